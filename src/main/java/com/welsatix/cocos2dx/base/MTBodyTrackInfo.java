/*
 * Holds body tracking results as a list of tracked bodies, each with an id, key-point coordinates,
 * a score per point and a point count.
 */
package com.welsatix.cocos2dx.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 人体关键点跟踪信息列表
 *
 */

public class MTBodyTrackInfo {
    private static final String TAG = "MTBodyTrackInfo";
    public static final int MT_BODY_POINT_NUM = 14;

    /* 人体的body信息列表*/
    public ArrayList<MTBodyTrackBean> bodyBeans = new ArrayList<>();

    /**
     * 人体跟踪类
     *
     */
    public static class MTBodyTrackBean {

        /**
         * Fields are filled independently; nothing keeps keyPointsCount equal to the list sizes.
         */
        public int id;

        //人体的关键点
        public List<Float> keyPoints = new ArrayList<>();

        //人体关键点信息得分
        public  List<Float> keyPointsScore =new ArrayList<>();

        //人体关键点数目
        public int keyPointsCount;

    }

}

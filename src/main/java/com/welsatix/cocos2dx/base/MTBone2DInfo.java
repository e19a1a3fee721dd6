/*
 * Holds 2D skeleton data as a list of nodes, each a list of floats.
 */
package com.welsatix.cocos2dx.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 骨骼信息列表
 */

public class MTBone2DInfo {
    private static final String TAG = "MTBone2DInfo";


    //骨骼的结点
    public ArrayList<MTBonePoint> bean = new ArrayList<>();

    /**
     * 骨骼关键点跟踪信息
     */
    public static class MTBonePoint {

        /**
         * Boxed Floats in a growable list; no length is enforced.
         */
        public List<Float> m_bone_joint = new ArrayList<>();

    }

}

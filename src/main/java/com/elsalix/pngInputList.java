/*
 * Builds an ordered list of frame entries for one numbered PNG sequence and hands them out front
 * to back. addAnimationInputs gives each frame a path, a time range and a display size. poll
 * removes the next entry, and release discards the list.
 */
package com.elsalix;

import com.nativecore.utils.LogDebug;

import java.util.ArrayList;
import java.util.List;

/*
 解码文件队列
 */

public class pngInputList {
    private final String tag = "pngInputList";
    //最后一帧的结束时间
    private static final int LAST_END_OFFSET = 500;

    public class pnginfo{
        String path;
        int startTime;
        int endTime;
        int width;
        int height;
    }
    private List<pnginfo> queue = null;
    public pngInputList(int sz){
        queue = new ArrayList<pnginfo>();
    }

    public int addAnimationInputs(String p,int numSubAnimations, int initialIndex, int frameDuration, int width, int height){
        String name;
        name = p;
        int idx;
        for(idx=0;idx<numSubAnimations;++idx){
            pnginfo item = new pnginfo();
            // Frames cover consecutive inclusive ranges: with frameDuration 40, frame 0 spans
            // 0..39 and frame 1 spans 40..79.
            item.startTime = idx * frameDuration;
            item.endTime = item.startTime + frameDuration - 1;
            // The last frame's end time is LAST_END_OFFSET past its start rather than one frame
            // duration.
            if(idx == numSubAnimations - 1)
                item.endTime = item.startTime + LAST_END_OFFSET;
            item.width = width;
            item.height = height;
            // The path is the prefix plus a number: with prefix "a/img", initialIndex 5 and three
            // frames, the paths are a/img5.png, a/img6.png and a/img7.png.
            item.path = name + (idx + initialIndex) + ".png";
            LogDebug.i(tag,"animation input url" + item.path);
            queue.add(item);
        }
        return 0;
    }
    public  pnginfo poll(){
        // Returns entries in insertion order, and null once the list is empty.
        if (queue.size() > 0)
            return queue.remove(0);
        else
            return null;
    }
    public int release(){
        if(queue != null){
            for(int i=0;i < queue.size();i++){
                pnginfo item = queue.remove(0);
            }
            queue = null;
        }
        return  0;
    }
}

/*
 * Holds one detected face box's left, top and width, each starting at 0.
 */
package com.draridor.localvideo.info;

public class FaceDetectInfo {
    public int left = 0;
    public int top  = 0;
    public int width = 0;
}

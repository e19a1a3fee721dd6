/*
 * One face's tracking data in public fields: whether a face was found, its landmark points, the
 * detection width and height, the camera side, five expression and head-movement flags, and three
 * angles.
 */
package com.bribenor;

import android.graphics.PointF;

/**
 * Holds the per-face data that LiveCameraManager.fillFaceUInfos fills in.
 */
public class FaceUBaseSurface {

    public static class FaceUFaceInfo {
        public boolean mDetected;
        public PointF[] mFacePoints;
        public int mFaceDetWidth;
        public int mFaceDetHeight;
        public boolean mFrontCamera;
        public boolean mOpenMouth;
        public boolean isHeadLR;
        public boolean isHeadUD;
        public boolean isEyebrowUp;
        public boolean isEyeBlink;
        public float mAngleX;
        public float mAngleY;
        public float mAngleZ;
    }
}

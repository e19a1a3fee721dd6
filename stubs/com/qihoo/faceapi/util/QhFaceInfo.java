package com.qihoo.faceapi.util;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * Stand-in for the face tracker's result bean: the face box, 95 points, expression flags and the
 * three head angles.
 */
public class QhFaceInfo {
    public Rect faceRect = new Rect();
    public int isMouthOpen;
    public int isHeadLR;
    public int isHeadUD;
    public int isEyebrowUp;
    public int isEyeBlink;
    public float[] attrs_3D = new float[3];
    private PointF[] points;

    public QhFaceInfo(Rect faceRect, PointF[] points) {
        this.faceRect = faceRect;
        this.points = points;
    }

    public PointF[] getPointsArray() {
        return points;
    }
}

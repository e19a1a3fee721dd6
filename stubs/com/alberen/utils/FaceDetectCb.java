package com.alberen.utils;

import android.graphics.PointF;

/**
 * Stand-in for the render engine's face callback: the engine pulls face points through it.
 */
public interface FaceDetectCb {
    boolean onGetFace(PointF[] points);

    boolean onGetFaces(FacesInfo faces);
}

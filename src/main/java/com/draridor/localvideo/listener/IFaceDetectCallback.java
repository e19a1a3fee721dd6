/*
 * Callback that receives face detection results as an array of FaceDetectInfo boxes.
 */
package com.draridor.localvideo.listener;

import com.draridor.localvideo.info.FaceDetectInfo;

public  interface  IFaceDetectCallback {
    void onFacesDetected(FaceDetectInfo[] info);
}

/*
 * Receives face detection output: point coordinates, face count and request time.
 */
package com.draridor.localvideo.videorender.base;

public interface IFaceCallBack {

  void onFaceResult(float[] facePoints, int faceCount, int requestTime);
}

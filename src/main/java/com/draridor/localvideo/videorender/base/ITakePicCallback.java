package com.draridor.localvideo.videorender.base;

import android.graphics.Bitmap;
import android.hardware.Camera;

/**
 * Registered through IBaseCameraControl.setTakePicCallback to receive each captured picture.
 */
public interface ITakePicCallback {

  /**
   * Called when a picture is taken.
   *
   * @param bitmap The bitmap of the captured picture.
   * @param camera The Camera service object.
   */
  void onPictureTaken(Bitmap bitmap, Camera camera);
}

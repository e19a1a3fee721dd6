/*
 * Runs the device camera through the legacy android.hardware.Camera API as a single shared
 * instance, picks a preview size and focus mode, and streams NV21 preview frames to a face tracker
 * on one background thread. onPreviewFrame copies a frame only when no earlier frame is still
 * pending. The executor downscales it by SCALE_FACTOR with LibYuv and detects faces with a
 * rotation built from display orientation, relative device rotation and mirroring. The results go
 * into facePoints and to LiveCameraManagerCallback, and consumers later pull them with
 * fillFaceUInfos, fetchFacePoints or fillFacesInfo. The expected call order is getInstance,
 * setCallback and setTrackerModel, openCamera or setPreviewTexture, setCallbackFlag to start frame
 * delivery, then closeCamera and release; pendingFrames is the counter every path shares to hold
 * back new frames.
 */
package com.draridor.localvideo.videorender.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.draridor.localvideo.info.FaceDetectInfo;
import com.draridor.localvideo.utils.ToastUtils;
import com.draridor.localvideo.videorender.base.IFaceCallBack;
import com.draridor.localvideo.videorender.base.ITakePicCallback;
import com.draridor.localvideo.videorender.camera.CameraHelper;
import com.draridor.localvideo.videorender.camera.CameraOrientationManager;
import com.draridor.localvideo.videorender.camera.CameraOrientationManager$IOrientationListener;
import com.bralefen.jni.LibYuv;
import com.bribenor.FaceUBaseSurface.FaceUFaceInfo;
import com.qihoo.faceapi.util.QhFaceInfo;
import com.alberen.utils.FacesInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives preview frames as the Camera.PreviewCallback, and receives relative device rotation
 * through onRelativeRotationChanged, which only stores the value for the next frame.
 */
public class LiveCameraManager implements Camera.PreviewCallback, CameraOrientationManager$IOrientationListener {
  private static final boolean DEBUG = false;
  private static final String TAG = LiveCameraManager.class.getSimpleName();
  private static final int MAX_FACES = 3; // 最大追踪人脸数
  /**
   * Used by setCallbackFlag to build the clearing mask; the AND there also clears every bit
   * outside 0x11111111.
   */
  private static final int ALL_FLAGS_MASK = 0x11111111;
  /**
   * Created by getInstance and cleared by release; between those calls every getInstance returns
   * this same object, whatever activity is passed.
   */
  private static LiveCameraManager sInstance;
  /**
   * Computed once per process in the static block below; when true, applyFocusMode prefers the
   * "auto" focus mode over continuous video focus.
   */
  public static boolean IS_SPECIAL_DEVICE = false;
  /**
   * Static, so a scene mode set before or between instances is reapplied on every openCamera;
   * setSceneMode stores "auto" back as null.
   */
  private static String sceneMode = null;

  public static final int FULL_HD_WIDTH = 1920;
  public static final int FULL_HD_HEIGHT = 1080;
  public static final int HD_WIDTH = 1280;
  public static final int HD_HEIGHT = 720;
  public static final int WIDE_WIDTH = 1600;
  public static final int WIDE_HEIGHT = 1200;
  public static final int ALT_WIDTH = 1440;
  public static final int ALT_HEIGHT = 1080;

  public static final int MODE_SINGLE = 1;

  /**
   * While false, both size selectors take their 4:3 branches.
   */
  private static boolean useWideRatio = false;


  public static final int BLOCK_SIZE = 16;
  public static final int BUFFER_UNIT = 256;
  public static final int MAX_BUFFER_SIZE = 4096;
  /**
   * Half the side of the touch focus square in window pixels, so the square is 400 by 400 before
   * it is mapped to camera coordinates.
   */
  public static final int FOCUS_HALF_SIZE = (int) (50 * 4);
  /**
   * Detection runs on frames shrunk by this factor on each side, and point coordinates are
   * multiplied by it to get back to preview pixels; for example, a 1440x1080 preview is detected
   * at 360x270.
   */
  public static final int SCALE_FACTOR = 4;

  private CameraOrientationManager orientationManager = null;


  static {
    // Matches Build.MODEL against a fixed list of substrings; any model containing "SM-N9008" is
    // excluded even when it also matches the list.
    if (Build.MODEL.contains("GT-I9505") || Build.MODEL.contains("GT-I9506") || Build.MODEL.contains("GT-I9500")
        || Build.MODEL.contains("SGH-I337") || Build.MODEL.contains("SGH-M919") || Build.MODEL.contains("SCH-I545")
        || Build.MODEL.contains("SPH-L720") || Build.MODEL.contains("GT-I9508") || Build.MODEL.contains("SHV-E300")
        || Build.MODEL.contains("SCH-R970") || Build.MODEL.contains("SM-N900") || Build.MODEL.contains("LG-D801")) {
      if (!Build.MODEL.contains("SM-N9008")) {
        IS_SPECIAL_DEVICE = true;
      }
    }
  }

  /**
   * Relative rotation in degrees, set in openCamera and by the orientation listener, and read on
   * the executor thread when the detection rotation is computed.
   */
  int rotation = 0;

  /**
   * Passed to initTracker on every frame and bitmap request, so the tracker is rebuilt after
   * closeCamera destroys it.
   */
  String trackerModel = null;


  public int defaultWidth = 504;
  public int defaultHeight = 896;

  public int altDefaultWidth = 750;
  public int altDefaultHeight = 668;

  private int smallWidth = 360;
  private int smallHeight = 640;

  /**
   * Zero until chooseSupportedPreviewSize sets them; after that they are kept across reopen and
   * switchCamera whenever the camera still lists the same size.
   */
  public int previewWidth = 0;
  public int previewHeight = 0;

  int displayOrientation = 0;
  private int tempWidth = 0;
  private int tempHeight = 0;
  private int savedWidth = defaultWidth;
  private int savedHeight = defaultHeight;
  /**
   * Counts consecutive frames with no detection result; notifyNoFace fires only when the count
   * hits exactly 3, not on every later empty frame, and a detection resets it to 0.
   */
  long noFaceCount = 0;

  private Camera camera = null;

  LiveCameraManagerCallback callback;

  AtomicBoolean cameraOpened = new AtomicBoolean(false);
  /**
   * -1 means that no camera has been chosen yet. On a first open the facing constant itself is
   * stored as the id, while switchCamera stores ids from findCameraIdByFacing.
   */
  int cameraId = -1;

  private boolean hasFlash = false;

  CameraHelper cameraHelper = null;
  private List<Camera.Size> previewSizes = null;

  private boolean torchOn = false;

  private WeakReference<Activity> activityRef;
  private SurfaceTexture previewTexture = null;

  /**
   * Bitmask of consumers that want frames; any nonzero value keeps the preview callback
   * registered, and zero makes onPreviewFrame return each buffer unused.
   */
  private int callbackFlags = 0; // 回调及处理标志


  private boolean useFrontCamera = true;

  boolean mirror = false;
  private AtomicBoolean isFrontCamera = new AtomicBoolean(false);

  // 对焦
  String focusMode = null;

  private int lastWidth = 0;
  private int lastHeight = 0;
  /**
   * Starts true so that the first executor task allocates frameBuffer; updateSizeChanged raises it
   * again when the preview size changes.
   */
  boolean sizeChanged = true;

  /**
   * When true, frames arrive in the three buffers that startPreviewCallback adds, and every path
   * in onPreviewFrame must hand the buffer back with addCallbackBuffer, or delivery stops once all
   * three are held.
   */
  boolean useCallbackBuffer = true;

  /**
   * Guards startPreviewCallback against registering twice and adding extra buffers;
   * stopPreviewCallback clears it.
   */
  boolean callbackSet = false;

  QhTracker tracker = null;
  private long lastTimestamp = 0;
  /**
   * Single copy of the latest frame, shared between the camera thread and the executor; it is
   * rewritten only while pendingFrames is at or below zero, so a running task never sees it
   * change.
   */
  byte[] previewData;

  /**
   * Makes the next fillLandmarks recompute the template points; set on camera switch and whenever
   * frameBuffer is reallocated for a new size.
   */
  boolean needUpdateLandmarks = true;
  byte[] frameBuffer = null;
  /**
   * Live frames add 1 and the bitmap paths add 100, so any positive value makes onPreviewFrame
   * drop incoming frames until the work finishes.
   */
  AtomicInteger pendingFrames = new AtomicInteger(0); // 已触发、未处理完毕、尚未结束的帧数

  ArrayBlockingQueue<byte[]> frameQueue = new ArrayBlockingQueue<>(1);
  /**
   * One thread runs all detection tasks in order, so frameBuffer, facePoints and faceInfos are
   * written from that thread only.
   */
  private ExecutorService executor = Executors.newSingleThreadExecutor(); // 回调线程
  AtomicBoolean faceDetected = new AtomicBoolean(false); // 人脸是否被检测到的标志

  /**
   * One slot per tracked face, filled by handleFaceInfos and read by the fill and fetch methods;
   * each slot's validity flag tells readers whether its points belong to the latest detection.
   */
  private OneFacePoints[] facePoints = new OneFacePoints[MAX_FACES]; // 人脸信息数组

  private PointF[] landmarkPoints = null;

  /**
   * Entries are created on first use per index and reused across frames; the whole array is passed
   * to onFacesDetected.
   */
  FaceDetectInfo[] faceInfos = new FaceDetectInfo[MAX_FACES];

  /**
   * The orientation manager exists only when an activity is given; the facePoints slots are
   * created here so that later code can call setValid on any index without null checks.
   */
  public LiveCameraManager(Activity activity) {
    callback = null;

    activityRef = new WeakReference<>(activity);
    if (activity != null) {
      orientationManager = new CameraOrientationManager(activity.getApplicationContext());
      orientationManager.setOrientationListener(this);
    }

    // 创建人脸地址数组
    for (int i = 0; i < facePoints.length; ++i) {
      facePoints[i] = new OneFacePoints();
    }
  }

  /**
   * Builds the instance on the first call with a live activity and initializes LibYuv only then;
   * on that first call it returns null when the activity is null or finishing.
   */
  public static LiveCameraManager getInstance(Activity activity) {
    if (sInstance == null && activity != null) {
      if (activity != null && !activity.isFinishing()) {
        sInstance = new LiveCameraManager(activity);

        LibYuv.init();

      } else {
        return null;
      }
    }

    return sInstance;
  }

  /**
   * Releases LibYuv and shuts down the executor, so this instance should not be used again; the
   * next getInstance builds a fresh one.
   */
  public void release() {
    LibYuv.uninit();
    executor.shutdown();
    if (sInstance != null) {
      sInstance = null;
    }
    if (activityRef != null) {
      activityRef = null;
    }
  }

  /**
   * Example: adding 0x1 and then 0x10 gives flags 0x11 and registers the callback on the first
   * add; removing 0x1 leaves 0x10 and frames keep flowing; removing 0x10 gives 0 and stops them.
   */
  public void setCallbackFlag(int flag, boolean add) {
    if (add) {
      callbackFlags |= flag;
      if (callbackFlags != 0) {
        startPreviewCallback();
      }
    } else {
      int mask = ALL_FLAGS_MASK ^ flag;
      callbackFlags &= mask;

      if (callbackFlags == 0) {
        stopPreviewCallback();
      }
    }
  }

  public void setUseFrontCamera(boolean useFront) {
    useFrontCamera = useFront;
  }

  public void setMirror(boolean mirr) {
    mirror = mirr;
  }

  public int getPreviewWidth() {
    return previewWidth;
  }

  public int getPreviewHeight() {
    return previewHeight;
  }

  /**
   * Recomputes the camera display orientation for the current screen rotation and reports the
   * value through onCameraError; failures are ignored and the previous orientation is kept.
   */
  public void updateDisplayOrientation() {
    Activity activity = activityRef.get();
    if (activity == null) {
      return;
    }

    if (null != cameraHelper && camera != null) {
      try {

        displayOrientation = CameraHelper.getDisplayOrientation(activity, cameraId);

        camera.setDisplayOrientation(displayOrientation);
        if (callback != null) {
          callback.onCameraError(displayOrientation);
        }
      } catch (Throwable t) {
      }

    }
  }

  /**
   * Synchronized with closeCamera and switchCamera, so opening and closing never interleave. It
   * reports onCameraClosed when the camera cannot be opened or sized, and onPreviewSizeChanged
   * followed by onCameraOpened on success.
   */
  public synchronized void openCamera() {
    Activity activity = activityRef.get();
    if (activity == null) {
      return;
    }
    if (orientationManager != null) {
      orientationManager.enable();
      int baseRotation = 0;
      // Converts the display's Surface rotation constant into degrees so that the orientation
      // manager can report rotation relative to the current screen orientation.
      switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
        case Surface.ROTATION_90:
          baseRotation = 90;
          break;
        case Surface.ROTATION_180:
          baseRotation = 180;
          break;
        case Surface.ROTATION_270:
          baseRotation = 270;
          break;
        case Surface.ROTATION_0:
        default:
          baseRotation = 0;
      }
      orientationManager.setBaseOrientation(baseRotation);
      rotation = orientationManager.getRelativeRotation();
    }

    if (null == camera) {
      if (cameraHelper == null) {
        cameraHelper = new CameraHelper();
      }

      // A stored id, for example one set by switchCamera, is reused; otherwise the useFrontCamera
      // preference decides which camera opens.
      if (cameraId != -1) {

        camera = cameraHelper.openCamera(cameraId);
      } else {
        if (useFrontCamera) {
          camera = cameraHelper.openFrontCamera();
          cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
          camera = cameraHelper.openDefaultCamera();
          cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

      }

      // One retry after blocking the caller for 500 ms. If the camera is still null,
      // setDisplayOrientation below throws, the catch calls closeCamera, and the null check after
      // it reports onCameraClosed.
      if (camera == null) {
        try {
          Thread.sleep(500);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        if (cameraHelper == null) {
          cameraHelper = new CameraHelper();
        }
        if (cameraId != -1) {
          camera = cameraHelper.openCamera(cameraId);
        } else {
          if (useFrontCamera) {
            camera = cameraHelper.openFrontCamera();
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
          } else {
            camera = cameraHelper.openDefaultCamera();
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
          }

        }

      }
      try {
        displayOrientation = CameraHelper.getDisplayOrientation(activity, cameraId);

        camera.setDisplayOrientation(displayOrientation);
        if (callback != null) {
          callback.onCameraError(displayOrientation);
        }
        // cameraOpened is raised only after orientation is applied, because startPreviewCallback
        // and stopPreviewCallback do nothing while it is false.
        cameraOpened.set(true);

      } catch (Throwable t) {
        t.printStackTrace();
        closeCamera();
      }

    }

    if (null == camera) {
      if (callback != null) {
        callback.onCameraClosed();
      }
      return;
    }

    Camera.Parameters cp = camera.getParameters();
    // A nonzero result means that no acceptable preview size exists, so the camera is closed again
    // before any parameters are applied.
    int result = chooseSupportedPreviewSize(cp);
    if (result != 0) {
      closeCamera();
      if (callback != null) {
        callback.onCameraClosed();
      }
      return;
    }

    // applyFocusMode writes its own setParameters with cp; the preview size and format are added
    // afterwards and applied by the second setParameters call.
    applyFocusMode(camera, cp);

    cp.setPreviewSize(previewWidth, previewHeight);

    cp.setPreviewFormat(ImageFormat.NV21);

    camera.setParameters(cp);
    // closeCamera cleared callbackSet, so this registers again and adds buffers sized for the
    // newly chosen preview dimensions.
    if (callbackFlags != 0) {
      startPreviewCallback();
    } else {
      stopPreviewCallback();
    }

    // hasFlash is only updated when the front camera opens; an exception, such as a null
    // flash-mode list, sets it to false.
    if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      // 检测闪光灯能力
      try {
        List<String> flashMode = camera.getParameters().getSupportedFlashModes();
        for (int i = 0; i < flashMode.size(); i++) {
          if (flashMode.get(i).equalsIgnoreCase("auto") || flashMode.get(i).equalsIgnoreCase("torch")) {
            hasFlash = true;
            break;
          }
        }
      } catch (Throwable t) {
        hasFlash = false;
      }
    }

    // Cached in an AtomicBoolean so that fillFacesInfo can read the facing without querying
    // cameraHelper.
    isFrontCamera.set(isCurrentFrontCamera());
    setSceneMode(sceneMode);

    // Must run after the preview size is set, so that the next executor task sees sizeChanged and
    // reallocates frameBuffer to match.
    updateSizeChanged();

    if (callback != null) {
      callback.onPreviewSizeChanged(previewWidth, previewHeight, SCALE_FACTOR);
      callback.onCameraOpened();
    }
  }

  /**
   * The mode is applied only when it is non-empty and a camera is open, and focus mode is
   * reapplied on the same parameters. "auto" is stored back as null, so later opens skip applying
   * it.
   */
  public void setSceneMode(String sceneMode2) {
    sceneMode = sceneMode2;
    try {
      if (!TextUtils.isEmpty(sceneMode) && null != camera) {
        Camera.Parameters pa = camera.getParameters();
        pa.setSceneMode(sceneMode);
        applyFocusMode(camera, pa);
        camera.setParameters(pa);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (TextUtils.equals(sceneMode, "auto")) {
      sceneMode = null;
    }
  }

  /**
   * Only stores the static value; it takes effect on the next openCamera through setSceneMode.
   */
  public static void setDefaultSceneMode(String sceneMode2) {
    sceneMode = sceneMode2;
  }

  /**
   * Expects a rectangle in the camera's -1000..1000 area space and applies it with weight 1000 as
   * a metering area, only when the camera supports metering areas; the focus-area limit is only
   * logged.
   */
  private void setFocusArea(Rect focusRect3) {

    if (null != camera) {
      try {
        Camera.Parameters param = camera.getParameters();
        Log.d(TAG, "parameters.getMaxNumFocusAreas() : " + param.getMaxNumFocusAreas());

        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
        focusAreas.add(new Camera.Area(focusRect3, 1000));
        if (param.getMaxNumMeteringAreas() > 0) {
          param.setMeteringAreas(focusAreas);
        }
        camera.setParameters(param);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }


  /**
   * Maps a 400x400 square around the touch point from window pixels to camera area space. Example:
   * x=540, y=960 in a 1080x1920 window gives the square 340,760,740,1160 and then, with integer
   * division, left -371, top -209, right 370, bottom 208, none of which needs clamping.
   */
  public void focusAtPoint(int x, int y, int winWidth, int winHeight) {
    Rect focusRect = new Rect(x - FOCUS_HALF_SIZE, y - FOCUS_HALF_SIZE, x + FOCUS_HALF_SIZE, y + FOCUS_HALF_SIZE);

    int left = (focusRect.left * 2000 / winWidth - 1000);
    int top = (focusRect.top * 2000 / winHeight - 1000);
    int right = (focusRect.right * 2000 / winWidth - 1000);
    int bottom = (focusRect.bottom * 2000 / winHeight - 1000);
    // 限制在 -1000 到 1000 的区域内
    if (left < -1000) {
      left = -1000;
    }
    if (top < -1000) {
      top = -1000;
    }
    if (right > 1000) {
      right = 1000;
    }
    if (bottom > 1000) {
      bottom = 1000;
    }

    Log.d(TAG, "setFocusTouch: left = " + left + ",top = " + top + ",right = " + right + ",bottom = " + bottom);

    setFocusArea(new Rect(left, top, right, bottom));

  }


  /**
   * Can also be called with no camera open; it then still disables orientation tracking, destroys
   * the tracker and resets pendingFrames, so the next frame after a reopen is never blocked by a
   * task lost on close.
   */
  public synchronized void closeCamera() {
    if (orientationManager != null) {
      orientationManager.disable();
    }
    faceDetected.set(false);
    if (null != camera) {
      try {
        // Callbacks are detached before stopPreview and release, so onPreviewFrame does not keep
        // pulling frames from a camera that is shutting down.
        stopPreviewCallback();
        cameraOpened.set(false);

        if (!BlackWhiteList.isEnabled()) {
          camera.setPreviewTexture(null);
        }
        camera.stopPreview();
      } catch (Throwable t) {
      }

      try {
        camera.release();
      } catch (Throwable t) {
      }

      camera = null;
    }
    cameraOpened.set(false);

    if (tracker != null) {
      tracker.destroyDetector();
      tracker = null;
    }

    faceDetected.set(false);
    if (null != pendingFrames) {
      // Reset to 0 so that a frame or bitmap task cut off by the close does not hold back frames
      // after the next open.
      pendingFrames.set(0);
    }
  }

  /**
   * Closes the current camera, flips cameraId between the back-facing and front-facing ids, and
   * reopens. previewWidth and previewHeight are kept, so the same size is reused when the new
   * camera supports it, and the landmark template is marked for recomputation.
   */
  public synchronized void switchCamera(boolean isFront) {
    Activity activity = activityRef.get();
    if (activity == null || activity.isFinishing()) {
      return;
    }
    if (!CameraHelper.hasFrontCamera()) {
      ToastUtils.showToast(activity, "没有前置摄像头");
      return;
    }

    torchOn = false;
    closeCamera();
    if (callback != null) {
      callback.onPreviewStopped();
    }
    // Only the back-facing id switches to front; any other id, including the facing constant
    // stored on a first open, switches to back.
    if (cameraId == CameraHelper.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_BACK)) {
      cameraId = CameraHelper.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    } else {
      cameraId = CameraHelper.findCameraIdByFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    previewSizes = null;
    openCamera();

    if (camera == null) {
      return;
    }
    if (callback != null) {
      callback.onFlashStateChanged(isCurrentFrontCamera());
    }

    needUpdateLandmarks = true;
  }

  /**
   * Queries the live parameters each time, unlike the hasFlash field, and returns false when no
   * camera is open or the query throws.
   */
  public boolean isFlashSupported() {
    boolean supportTorch = false;
    if (null != camera) {

      try {
        List<String> flashMode = camera.getParameters().getSupportedFlashModes();
        for (int i = 0; i < flashMode.size(); i++) {
          if (flashMode.get(i).equalsIgnoreCase("auto") || flashMode.get(i).equalsIgnoreCase("torch")) {
            supportTorch = true;
            break;
          }
        }
      } catch (Throwable t) {
      }

    }

    return supportTorch;
  }

  public boolean isTorchOn() {
    if (null == camera) {
      return false;
    }
    boolean torch = false;
    try {
      if (Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode())) {
        torch = true;
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }

    return torch;
  }

  /**
   * Uses the local torchOn flag, which switchCamera resets, rather than the camera's real flash
   * mode, and passes the new torch state to onFaceTrackingChanged before the torch is switched.
   */
  public void toggleFlash() {
    if (torchOn) {
      if (callback != null) {
        callback.onFaceTrackingChanged(false);
      }
      turnOffTorch();
    } else {
      if (callback != null) {
        callback.onFaceTrackingChanged(true);
      }
      turnOnTorch();
    }

    torchOn = !torchOn;
  }

  public void turnOnTorch() {
    if (null == camera) {
      return;
    }

    try {
      Camera.Parameters params = camera.getParameters();
      params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
      camera.setParameters(params);
    } catch (Throwable t) {
    }

  }

  public void turnOffTorch() {
    if (null == camera) {
      return;
    }

    try {
      Camera.Parameters params = camera.getParameters();
      params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
      camera.setParameters(params);
    } catch (Throwable t) {
    }
  }

  public boolean hasFrontCamera() {
    if (CameraHelper.hasFrontCamera()) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isCurrentFrontCamera() {
    if (null != cameraHelper) {
      return cameraHelper.isFrontFacing(cameraId);
    }
    return false;
  }

  /**
   * Order of preference is "auto" on the devices flagged in the static block, then continuous
   * video, then infinity. It returns true only when a mode was set and setParameters succeeded,
   * and in that case the focusMode field is left unchanged.
   */
  private boolean applyFocusMode(Camera camera, Camera.Parameters pa) {
    List<String> focusModes = pa.getSupportedFocusModes();
    if (focusModes == null) {
      return false;
    }

    String mode = null;

    if (IS_SPECIAL_DEVICE && focusModes.contains("auto")) {
      mode = "auto";
    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
      mode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
    } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
      mode = Camera.Parameters.FOCUS_MODE_INFINITY;
    }
    try {
      if (!TextUtils.isEmpty(mode)) {
        pa.setFocusMode(mode);
        camera.setParameters(pa);
        return true;
      }
    } catch (Exception e) {
      pa.setFocusMode(pa.getFocusMode());
    }
    focusMode = pa.getFocusMode();

    return false;
  }

  /**
   * Compares against the last size seen, so reopening at the same size keeps the existing
   * frameBuffer.
   */
  private void updateSizeChanged() {
    if (lastHeight != previewHeight || lastWidth != previewWidth) {
      sizeChanged = true;
      lastWidth = previewWidth;
      lastHeight = previewHeight;
    }
  }

  /**
   * Returns 1, 2 or 3 when the parameters, preview sizes or picture sizes are missing, and -1 when
   * no preview size is also a picture size. Candidates are preview sizes of the wanted ratio that
   * are also picture sizes, or any shared size when none have that ratio.
   */
  @SuppressWarnings("unused")
  private int chooseBestPreviewSize(Camera.Parameters params) {
    if (params == null) {
      return 1;
    }

    List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();

    List<Camera.Size> pictureSizeList = params.getSupportedPictureSizes();

    if (previewSizes == null || previewSizes.size() <= 0) {
      return 2;
    }
    if (pictureSizeList == null || pictureSizeList.size() <= 0) {
      return 3;
    }

    List<Camera.Size> targetSize = new ArrayList<Camera.Size>();
    int i = 0;
    int j = 0;

    if (useWideRatio) {
      // 按16:9来计算
      for (i = 0; i < previewSizes.size(); i++) {
        Camera.Size size1 = previewSizes.get(i);

        if (size1 != null && size1.width * 9 == size1.height * 16) { // 满足16:9的preview

          for (j = 0; j < pictureSizeList.size(); j++) {
            Camera.Size size2 = pictureSizeList.get(j);

            if (size1.width == size2.width && size1.height == size2.height) {

              targetSize.add(size1);
              break;
            }
          }
        }
      }
    } else {
      for (i = 0; i < previewSizes.size(); i++) {
        Camera.Size size1 = previewSizes.get(i);

        if (size1 != null && size1.width * 3 == size1.height * 4) { // 满足4:3的preview

          for (j = 0; j < pictureSizeList.size(); j++) {
            Camera.Size size2 = pictureSizeList.get(j);

            if (size1.width == size2.width && size1.height == size2.height) {

              targetSize.add(size1);
              break;
            }
          }
        }
      }
    }

    // 若上一步中没有找到支持的preview，则弱条件满足
    if (targetSize.size() == 0) {
      for (i = 0; i < previewSizes.size(); i++) {
        Camera.Size size1 = previewSizes.get(i);

        for (j = 0; j < pictureSizeList.size(); j++) {
          Camera.Size size2 = pictureSizeList.get(j);

          if (size1.width == size2.width && size1.height == size2.height) {

            targetSize.add(size1);
            break;
          }
        }
      }
    }

    Camera.Size finalSize = null;
    if (targetSize.size() > 0) {

      for (i = 0; i < targetSize.size(); i++) {
        Camera.Size temp = targetSize.get(i);

        // 分辨率超过1000*1000，小于2000*2000
        if (temp.width > 1000 && temp.height > 1000 && temp.width < 2000 && temp.height < 2000) {
          finalSize = temp;
          break;
        }
      }

      if (finalSize == null) {
        for (i = 0; i < targetSize.size(); i++) {
          Camera.Size temp = targetSize.get(i);

          if (temp.width > 1000 && temp.width < 2000) {// 只判断宽度
            finalSize = temp;
            break;
          }
        }
      }

      if (finalSize == null) {
        finalSize = targetSize.get(0);
      }


      previewWidth = finalSize.width;
      previewHeight = finalSize.height;


    } else {
      return -1;
    }
    return 0;
  }

  /**
   * Returns 0 when the current size is still supported. Otherwise it prefers 1600x1200, which wins
   * even when listed after 1440x1080 because 1440x1080 is only flagged, then 1440x1080, then the
   * largest exact 4:3 size. It returns 1 or 2 when nothing fits.
   */
  private int chooseSupportedPreviewSize(Camera.Parameters params) {
    if (params == null) {
      return 1;
    }

    previewSizes = params.getSupportedPreviewSizes();

    if (previewSizes == null || previewSizes.size() <= 0) {
      return 2;
    }

    // 先判断是否支持当前的previewWidth和previewHeight
    boolean supportCurrent = false;
    if (previewWidth != 0 && previewHeight != 0) {

      for (int i = 0; i < previewSizes.size(); i++) {
        Camera.Size size1 = previewSizes.get(i);
        if (size1.width == previewWidth && size1.height == previewHeight) {
          supportCurrent = true;
          break;
        }
      }
      if (supportCurrent) {
        return 0;// 支持则直接返回
      }
    }

    // 优先判断是否支持1600*1200或1440*1080
    boolean support1600 = false;
    for (int i = 0; i < previewSizes.size(); i++) {
      Camera.Size size1 = previewSizes.get(i);

      if (useWideRatio) {
        if (size1.width == FULL_HD_WIDTH && size1.height == FULL_HD_HEIGHT) {
          previewWidth = FULL_HD_WIDTH;
          previewHeight = FULL_HD_HEIGHT;
          return 0;
        }
        if (size1.width == HD_WIDTH && size1.height == HD_HEIGHT) {
          support1600 = true;
        }
      } else {
        if (size1.width == WIDE_WIDTH && size1.height == WIDE_HEIGHT) {
          previewWidth = WIDE_WIDTH;
          previewHeight = WIDE_HEIGHT;
          return 0;
        }
        if (size1.width == ALT_WIDTH && size1.height == ALT_HEIGHT) {
          support1600 = true;
        }
      }


    }

    if (support1600) {
      if (useWideRatio) {
        previewWidth = HD_WIDTH;
        previewHeight = HD_HEIGHT;
      } else {
        previewWidth = ALT_WIDTH;
        previewHeight = ALT_HEIGHT;
      }
      return 0;
    }

    // 判断是否支持4:3 以上的最大分辨率
    int optimumWidth = 0;
    Camera.Size bestSize = null;
    for (int i = 0; i < previewSizes.size(); i++) {
      Camera.Size size1 = previewSizes.get(i);

      // Each side is checked by cross-multiplication, e.g. 1280*1080 == 960*1440. A later size
      // replaces the best only when both its width and height are larger, so for 1280x960, 640x480
      // and 2048x1536 the result is 2048x1536.
      if (useWideRatio) {
        if (size1.width * 1080 == size1.height * 1920 && (bestSize == null || (size1.width > optimumWidth
            && size1.height > bestSize.height))) // 大于optimumWidth且大于bestSize的尺寸
        {
          bestSize = size1;
          optimumWidth = size1.width;
        }
      } else {
        if (size1.width * 1080 == size1.height * 1440 && (bestSize == null || (size1.width > optimumWidth
            && size1.height > bestSize.height))) // 大于optimumWidth且大于bestSize的尺寸
        {
          bestSize = size1;
          optimumWidth = size1.width;
        }
      }

    }

    if (bestSize != null) {
      previewWidth = bestSize.width;
      previewHeight = bestSize.height;
    } else {
      return 1;
    }

    return 0;
  }

  /**
   * Also called from the bitmap tasks on the executor thread; the callbackSet guard makes repeated
   * calls do nothing. Each buffer holds one NV21 frame of width*height*3/2 bytes, for example
   * 2,332,800 bytes at 1440x1080.
   */
  final void startPreviewCallback() {
    if (camera != null && cameraOpened.get() && !callbackSet) {
      callbackSet = true;
      if (useCallbackBuffer) {
        camera.setPreviewCallbackWithBuffer(this);
        camera.addCallbackBuffer(new byte[previewHeight * previewWidth * 3 / 2]);
        camera.addCallbackBuffer(new byte[previewHeight * previewWidth * 3 / 2]);
        camera.addCallbackBuffer(new byte[previewHeight * previewWidth * 3 / 2]);
      } else {
        camera.setPreviewCallback(this);
      }
    }

  }

  /**
   * callbackSet is cleared even when the camera is closed, so the next startPreviewCallback always
   * registers again.
   */
  private void stopPreviewCallback() {
    callbackSet = false;
    if (camera != null && cameraOpened.get()) {
      camera.setPreviewCallback(null);
      camera.setPreviewCallbackWithBuffer(null);
      faceDetected.set(false);
    }
  }

  /**
   * Creates a tracker only when none exists and a model name is set, so calling it on every frame
   * costs only the check.
   */
  public void initTracker(String model) {
    if (tracker == null && !TextUtils.isEmpty(model)) {
      tracker = new QhTracker();
      tracker.initDetector(model);
    }
  }

  /**
   * Runs on the camera's callback thread. With no flags set the buffer is returned at once; while
   * a frame or bitmap request is pending, the frame is dropped. Otherwise the data is copied and
   * the buffer returned before detection is queued, so the camera can reuse it right away.
   */
  @Override
  public void onPreviewFrame(byte[] data, Camera cam) {
    if (this.camera == null || data == null) {
      return;
    }
    if (callbackFlags == 0) {
      if (useCallbackBuffer) {
        camera.addCallbackBuffer(data);
      }

      return;
    }

    initTracker(trackerModel);


    if (pendingFrames.get() <= 0) {
      // The copy buffer is reallocated only when the frame length changes, such as after a preview
      // size change.
      if (previewData == null || data.length != previewData.length) {
        previewData = null;
        previewData = new byte[data.length];
      }

      // Incremented before the task is queued, so frames that arrive while it runs take the drop
      // branch below.
      pendingFrames.incrementAndGet();
      System.arraycopy(data, 0, previewData, 0, data.length);

      if (useCallbackBuffer) {
        camera.addCallbackBuffer(data);
      }

      executor.execute(new Runnable() {
        @Override
        public void run() {
          byte[] frame = previewData;
          if (frame == null) {
            pendingFrames.decrementAndGet();
            faceDetected.set(false);
            return;
          }
          if (frameBuffer == null || sizeChanged) {
            // Sized for an NV21 frame shrunk by 4 on each side; at 1440x1080 the expression
            // evaluates left to right to 145,800 bytes, which equals 360*270*3/2.
            frameBuffer = new byte[previewHeight / 4 * previewWidth / 4 * 3 / 2];
            sizeChanged = false;
            needUpdateLandmarks = true;
          }

          int displayRotation = displayOrientation;
          int currentRotation = 0;
          boolean isFront;

          if (cameraHelper != null && cameraHelper.isFrontFacing(cameraId)) {
            // 前置摄像头：按镜像设置修正显示方向，再减去相对旋转
            displayRotation = (mirror ? displayOrientation % 360 : (displayOrientation + 180) % 360) + 360;
            currentRotation = (displayRotation - rotation) % 360;  //rotation表示relative rotation
            isFront = true;
          } else {
            currentRotation = (displayRotation + rotation) % 360;
            isFront = false;
          }

          // Detection runs only while the camera is open and a tracker exists; otherwise the task
          // falls through to release its pending count.
          if (cameraOpened.get() && tracker != null) {
            LibYuv.turnAndRotation(frame, previewWidth, previewHeight, frameBuffer, previewWidth / SCALE_FACTOR,
                previewHeight / SCALE_FACTOR, 0, 0,
                1);

            long paramLong = System.currentTimeMillis();
            QhFaceInfo[] faces = tracker
                .detectFacesWithRotation(frameBuffer, previewWidth / SCALE_FACTOR, previewHeight / SCALE_FACTOR,
                    currentRotation);

            // previewData cannot be rewritten until this task decrements pendingFrames, so the
            // callback sees a stable full-resolution frame for the whole call.
            if (callback != null) {
              callback.onPreviewFrame(previewData, previewWidth, previewHeight, currentRotation, paramLong);
            }

            if (faces == null) {
              pendingFrames.decrementAndGet();
              faceDetected.set(false);
              ++noFaceCount;
              if (noFaceCount == 3) {
                notifyNoFace();
              }
              return;
            }
            noFaceCount = 0;

            // handleFaceInfos decrements pendingFrames itself, so this path returns without
            // decrementing.
            handleFaceInfos(isFront ? 1 : 0, rotation, faces);
            return;
          }
          pendingFrames.decrementAndGet();
          faceDetected.set(false);
        }
      });
    } else {
      if (useCallbackBuffer) {
        camera.addCallbackBuffer(data);
      }
    }
  }

  /**
   * Shared by both bitmap paths; a later request replaces the callback of one still running.
   */
  IFaceCallBack faceCallback = null;

  /**
   * Adds 100 to pendingFrames so that camera frames are dropped while the bitmap is converted to
   * NV21, shrunk by SCALE_FACTOR, and detected at a fixed rotation of 90 up to 20 times, 10 ms
   * apart. The rotation computed from the camera state is only passed on to the callback.
   */
  public void detectFaceInBitmap(final Bitmap bitmap, final IFaceCallBack callback) {
    pendingFrames.addAndGet(100);
    this.faceCallback = callback;
    initTracker(trackerModel);

    executor.execute(new Runnable() {
      @Override
      public void run() {
        byte[] data = bitmapToYuv(bitmap.getWidth(), bitmap.getHeight(), bitmap);

        // Sized from the bitmap rather than the preview; a 720x1280 bitmap evaluates to 86,400
        // bytes.
        byte[] newFrame = new byte[bitmap.getWidth() / SCALE_FACTOR * bitmap.getHeight() / SCALE_FACTOR * 3 / 2];

        int displayRotation = displayOrientation;
        int currentRotation = 0;

        if (cameraHelper != null && cameraHelper.isFrontFacing(cameraId)) {
          // 前置摄像头：按镜像设置修正显示方向，再减去相对旋转
          displayRotation = (mirror ? displayOrientation % 360 : (displayOrientation + 180) % 360) + 360;
          currentRotation = (displayRotation - rotation) % 360;  //rotation表示relative rotation
        } else {
          currentRotation = (displayRotation + rotation) % 360;
        }

        LibYuv.turnAndRotation(data, bitmap.getWidth(), bitmap.getHeight(), newFrame, bitmap.getWidth() / SCALE_FACTOR,
            bitmap.getHeight() / SCALE_FACTOR, 0, 0,
            1);
        dumpFrame(newFrame);
        QhFaceInfo[] faces = null;
        for (int i = 0; i < 20; i++) {
          faces = tracker
              .detectFacesWithRotation(newFrame, bitmap.getWidth() / SCALE_FACTOR, bitmap.getHeight() / SCALE_FACTOR, 90);
          if (faces != null) {
            break;
          } else {
            try {
              Thread.sleep(10);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
        if (faces == null) {
          if (faceCallback != null) {
            faceCallback.onFaceResult(null, 0, 0);
          }
        } else {
          notifyFacePoints(cameraHelper != null && cameraHelper.isFrontFacing(cameraId) ? 1 : 0, rotation, faces, currentRotation);
        }

        // Removes exactly the 100 added at the start, then registers the preview callback again if
        // a takePicture or close left it unregistered.
        pendingFrames.addAndGet(-100);
        startPreviewCallback();

      }
    });

  }

  /**
   * Copies the bitmap's raw pixel bytes and shrinks them with previewWidth and previewHeight as
   * the source size, so the bitmap is expected to match the preview size. It shares frameBuffer
   * with live frames and runs detection once with the camera-derived rotation.
   */
  public void detectFaceInBitmapAsync(final Bitmap bitmap, final IFaceCallBack callback) {
    pendingFrames.addAndGet(100);
    this.faceCallback = callback;

    executor.execute(new Runnable() {
      @Override
      public void run() {

        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);

        byte[] data = buffer.array();

        if (frameBuffer == null || sizeChanged) {
          frameBuffer = new byte[previewHeight / 4 * previewWidth / 4 * 3 / 2];
          sizeChanged = false;
          needUpdateLandmarks = true;
        }
        int displayRotation = displayOrientation;
        displayRotation = displayOrientation;
        boolean isFront = false;
        int currentRotation = 0;

        if (cameraHelper != null && cameraHelper.isFrontFacing(cameraId)) {
          // 前置摄像头：按镜像设置修正显示方向，再减去相对旋转
          displayRotation = (mirror ? displayOrientation % 360 : (displayOrientation + 180) % 360) + 360;
          currentRotation = (displayRotation - rotation) % 360;  //rotation表示relative rotation
          isFront = true;
        } else {
          currentRotation = (displayRotation + rotation) % 360;
          isFront = false;
        }

        LibYuv.turnAndRotation(data, previewWidth, previewHeight, frameBuffer, previewWidth / SCALE_FACTOR,
            previewHeight / SCALE_FACTOR, 0, 0, 2);
        dumpFrame(frameBuffer);
        QhFaceInfo[] faces = null;
        initTracker(trackerModel);
        faces = tracker
            .detectFacesWithRotation(frameBuffer, previewWidth / SCALE_FACTOR, previewHeight / SCALE_FACTOR, currentRotation);
        if (faces != null) {
          notifyFacePoints(isFront ? 1 : 0, rotation, faces, currentRotation);
        } else {
          if (faceCallback != null) {
            // With no faces the callback still receives the rotation, while detectFaceInBitmap
            // reports 0 in the same case.
            faceCallback.onFaceResult(null, 0, currentRotation);
          }
        }

        pendingFrames.addAndGet(-100);
        startPreviewCallback();

      }
    });
  }

  private void dumpFrame(byte[] data) {
    // In debug builds, writes the frame to a fixed path and overwrites the file on every call.
    if (!DEBUG) {
      return;
    }
    File file = new File("/sdcard/123.yuv");
    FileOutputStream os = null;
    try {
      os = new FileOutputStream(file);

      os.write(data);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Trims odd sizes down to even ones, because NV21 stores one VU pair per 2x2 block; a row stride
   * of evenWidth packs the pixels tightly. Example: 721x480 becomes 720x480 and a 518,400-byte
   * frame.
   */
  static byte[] bitmapToYuv(int wd, int ht, Bitmap bmp) {
    int evenWidth = wd % 2 == 0 ? wd : wd - 1;
    int evenHeight = ht % 2 == 0 ? ht : ht - 1;
    int[] pixels = new int[wd * ht];
    bmp.getPixels(pixels, 0, evenWidth, 0, 0, evenWidth, evenHeight);
    byte[] yuv = new byte[evenWidth * evenHeight * 3 / 2];
    argbToYuv(yuv, pixels, evenWidth, evenHeight);
    return yuv;
  }

  /**
   * Writes the full Y plane first and then interleaved V,U pairs starting at w*h. Example: pure
   * white (255,255,255) gives y = (56228>>8)+16 = 235, and u and v both 128.
   */
  private static void argbToYuv(byte[] yuv, int[] argb, int w, int h) {
    final int frameSize = w * h;

    int y, u, v;
    int index = 0;
    int yIndex = 0;
    int uvIndex = frameSize;
    int R, G, B;

    for (int j = 0; j < h; j++) {
      for (int i = 0; i < w; i++) {
        R = (argb[index] & 0xff0000) >> 16;
        G = (argb[index] & 0xff00) >> 8;
        B = (argb[index] & 0xff) >> 0;

        // well known RGB to YUV algorithm
        y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
        u = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
        v = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

        // NV21 has a plane of Y and interleaved planes of VU each sampled by a factor of 2
        //    meaning for every 4 Y pixels there are 1 V and 1 U.  Note the sampling is every other
        //    pixel AND every other scanline.
        yuv[yIndex++] = (byte) ((y < 0) ? 0 : ((y > 255) ? 255 : y));
        // Since w is always even here, index parity equals column parity, so a chroma pair is
        // written for every even row and even column.
        if (j % 2 == 0 && index % 2 == 0) {
          yuv[uvIndex++] = (byte) ((v < 0) ? 0 : ((v > 255) ? 255 : v));
          yuv[uvIndex++] = (byte) ((u < 0) ? 0 : ((u > 255) ? 255 : u));
        }

        index++;
      }
    }
  }

  /**
   * Packs raw tracker points into 190 floats per face, 95 points of x then y; point 3 of face 1
   * lands at 190+6 and 190+7. Unlike handleFaceInfos, the points are not passed through
   * mapFacePointsAnyCamera.
   */
  private void notifyFacePoints(int isFront, int rotation, QhFaceInfo[] faces, int cameraRotation) {
    int faceNum = faces.length;
    float[] facesPoint = new float[faceNum * 190];

    for (int i = 0; i < faceNum; i++) {
      QhFaceInfo curFace = faces[i];
      PointF[] newPoints = curFace.getPointsArray();
      if (newPoints != null) {
        for (int j = 0; j < newPoints.length; j++) {
          facesPoint[i * 190 + j * 2] = newPoints[j].x;
          facesPoint[i * 190 + j * 2 + 1] = newPoints[j].y;
        }
      }
    }
    if (faceCallback != null) {
      faceCallback.onFaceResult(facesPoint, faceNum, cameraRotation);
    }
  }

  /**
   * Runs on the executor. It marks slots past the face count invalid, copies each face's points
   * into its slot, derives a position and size for each FaceDetectInfo, and releases the pending
   * frame count as its last step.
   */
  private void handleFaceInfos(int isFront, int rotation, QhFaceInfo[] faces) {

    for (int i = faces.length; i < MAX_FACES; ++i) { // 标记无效
      facePoints[i].setValid(false);
    }

    boolean detected = false;
    for (int i = 0, j = 0; i < faces.length; ++i, ++j) {
      QhFaceInfo curFace = faces[i];

      PointF[] curPoint = facePoints[j].getPoints();

      PointF[] newPoints = curFace.getPointsArray();
      if (faceInfos[i] == null) {
        faceInfos[i] = new FaceDetectInfo();
      }
      // Called before the points are read below; the remaining lines use newPoints as they are
      // after this call.
      CameraOrientationManager.mapFacePointsAnyCamera(isFront, rotation, curFace, newPoints, mirror, previewWidth, previewHeight, SCALE_FACTOR);
      if (isFront == 1) {// 前置摄像头
        // Position is the midpoint of points 66 and 71, scaled to preview pixels and mirrored
        // against previewHeight for the front camera. Example: x values 100 and 120 give 440, so
        // the front camera at 1080 height gives 640.
        faceInfos[i].left = previewHeight - (int) (newPoints[66].x + newPoints[71].x) / 2 * SCALE_FACTOR;
        faceInfos[i].top = (int) (newPoints[66].y + newPoints[71].y) / 2 * SCALE_FACTOR;
      } else {
        faceInfos[i].left = (int) (newPoints[66].x + newPoints[71].x) / 2 * SCALE_FACTOR;
        faceInfos[i].top = (int) (newPoints[66].y + newPoints[71].y) / 2 * SCALE_FACTOR;
      }
      // Half the scaled diagonal of the face rectangle; a 60x80 rectangle gives sqrt(10000) = 100,
      // so 100*4/2 = 200.
      faceInfos[i].width =
          (int) Math.sqrt(Math.pow(curFace.faceRect.height(), 2) + Math.pow(curFace.faceRect.width(), 2)) * SCALE_FACTOR
              / 2;

      if (newPoints != null) {

        // Each slot's 95-point array is allocated once and then overwritten in place on later
        // frames.
        if (curPoint == null) {
          curPoint = new PointF[95];
          for (int k = 0; k < 95; ++k) {
            curPoint[k] = new PointF();
          }
          facePoints[j].setPoints(curPoint);
        }

        for (int k = 0; k < newPoints.length; ++k) {
          curPoint[k].x = newPoints[k].x;
          curPoint[k].y = newPoints[k].y;
        }

        facePoints[j].setValid(true);
        detected = true;
      } else {
        facePoints[j].setValid(false);
      }

      // The setter names do not match the source fields, but fillFaceUInfos reads them back in the
      // same pairs, so each tracker flag reaches the FaceUFaceInfo field of the same name.
      facePoints[j].setMouthOpen(curFace.isMouthOpen == 1);
      facePoints[j].setLeftEyeOpen(curFace.isHeadLR == 1);
      facePoints[j].setRightEyeOpen(curFace.isHeadUD == 1);
      facePoints[j].setSmiling(curFace.isEyebrowUp == 1);
      facePoints[j].setWearingGlasses(curFace.isEyeBlink == 1);
      facePoints[j].setYaw(curFace.attrs_3D[0]); // 水平
      facePoints[j].setPitch(curFace.attrs_3D[1]); // 俯仰
      if (isFront == 1) {
        facePoints[j].setRoll(curFace.attrs_3D[2]); // 翻滚
      } else {
        // Roll is negated for the back camera, so both cameras report roll in the same direction.
        float roll = -curFace.attrs_3D[2];
        facePoints[j].setRoll(roll);
      }
    }

    if (callback != null) {
      callback.onFacesDetected(faceInfos);
    }
    // Set before pendingFrames is released, so readers see the new flag no later than the next
    // frame is accepted.
    faceDetected.set(detected);

    pendingFrames.decrementAndGet();

  }

  /**
   * Sends null instead of an array, so the callback can tell that no face was found from an empty
   * detection.
   */
  final void notifyNoFace() {
    if (callback != null) {
      callback.onFacesDetected(null);
    }
  }

  /**
   * Builds a fixed point template, scaled from a 640x360 reference to the current preview size,
   * with the axes swapped when not mirrored. Only seven indices get values, and the rest stay at 0
   * or at their last values. Example: mirrored at 1440 width gives fw 2.25, so point 39's x is
   * about 218.2.
   */
  private void computeLandmarks() {
    if (landmarkPoints == null) {
      landmarkPoints = new PointF[95];
      for (int k = 0; k < 95; ++k) {
        landmarkPoints[k] = new PointF();
      }
    }
    float fw;
    float fh;

    if (mirror) {
      fw = previewWidth / 640.0f;
      fh = previewHeight / 360.0f;

      landmarkPoints[39].x = 96.98045f * fw;
      landmarkPoints[39].y = 36.768097f * fh;
      landmarkPoints[45].x = 90.18387f * fw;
      landmarkPoints[45].y = 36.525116f * fh;
      landmarkPoints[51].x = 80.76038f * fw;
      landmarkPoints[51].y = 36.355556f * fh;
      landmarkPoints[57].x = 73.83659f * fw;
      landmarkPoints[57].y = 36.46944f * fh;
      landmarkPoints[66].x = 90.85895f * fw;
      landmarkPoints[66].y = 44.215195f * fh;
      landmarkPoints[71].x = 80.53021f * fw;
      landmarkPoints[71].y = 44.147713f * fh;
      landmarkPoints[78].x = 85.84371f * fw;
      landmarkPoints[78].y = 50.88611f * fh;

    } else {
      fw = previewHeight / 360.0f;
      fh = previewWidth / 640.0f;

      landmarkPoints[39].x = 56.663044f * fw;
      landmarkPoints[39].y = 74.875465f * fh;
      landmarkPoints[45].x = 49.538357f * fw;
      landmarkPoints[45].y = 74.72132f * fh;
      landmarkPoints[51].x = 38.892017f * fw;
      landmarkPoints[51].y = 74.61875f * fh;
      landmarkPoints[57].x = 31.77602f * fw;
      landmarkPoints[57].y = 74.484604f * fh;
      landmarkPoints[66].x = 49.886257f * fw;
      landmarkPoints[66].y = 84.35812f * fh;
      landmarkPoints[71].x = 38.576107f * fw;
      landmarkPoints[71].y = 84.14751f * fh;
      landmarkPoints[78].x = 44.18642f * fw;
      landmarkPoints[78].y = 91.90639f * fh;
    }


    // For the back camera, x values are flipped across the width of the shrunk detection frame,
    // which is previewWidth/4 when mirrored and previewHeight/4 otherwise.
    if (cameraHelper != null && !cameraHelper.isFrontFacing(cameraId)) {
      if (mirror) {
        for (int i = 0; i < landmarkPoints.length; ++i) {
          landmarkPoints[i].x = previewWidth / 4 - landmarkPoints[i].x;
        }
      } else {
        for (int i = 0; i < landmarkPoints.length; ++i) {
          landmarkPoints[i].x = previewHeight / 4 - landmarkPoints[i].x;
        }
      }
    }
  }

  /**
   * Fills one entry per face slot index and returns true when at least one entry has points. The
   * detection width and height swap with the mirror setting, matching the axis swap in
   * computeLandmarks; the face attributes are copied only for detected entries.
   */
  public boolean fillFaceUInfos(FaceUFaceInfo[] infos, boolean useLandmarksIfNoFaces) {
    if (infos == null) {
      return false;
    }

    boolean ret = false;
    for (int i = 0; i < infos.length; ++i) {
      FaceUFaceInfo info = infos[i];
      info.mDetected = fetchFacePoints(info.mFacePoints, useLandmarksIfNoFaces, i);
      if (mirror) {
        info.mFaceDetWidth = previewWidth / 4;
        info.mFaceDetHeight = previewHeight / 4;
      } else {
        info.mFaceDetWidth = previewHeight / 4;
        info.mFaceDetHeight = previewWidth / 4;
      }
      info.mFrontCamera = isCurrentFrontCamera() ? true : false;
      if (info.mDetected) {
        ret = true;
        info.mOpenMouth = facePoints[i].isMouthOpen();
        info.isHeadLR = facePoints[i].isLeftEyeOpen();
        info.isHeadUD = facePoints[i].isRightEyeOpen();
        info.isEyebrowUp = facePoints[i].isSmiling();
        info.isEyeBlink = facePoints[i].isWearingGlasses();
        info.mAngleX = facePoints[i].getYaw();
        info.mAngleY = facePoints[i].getPitch();
        info.mAngleZ = facePoints[i].getRoll();
      }
    }
    return ret;
  }

  /**
   * Copies slot index points when the last detection found a face and that slot is valid.
   * Otherwise, when allowed, it copies the landmark template and returns true. It returns false
   * when neither applies.
   */
  public boolean fetchFacePoints(PointF[] points, boolean useLandmarksIfNoFaces, int index) {

    if (points == null) {
      points = new PointF[95];
    }
    // Fills all 95 entries with PointF objects when the first one is missing, so the copies below
    // can write x and y directly.
    if (points[0] == null) {
      for (int k = 0; k < 95; ++k) {
        points[k] = new PointF();
      }
    }
    if (faceDetected.get() && index < facePoints.length) {
      if (faceDetected.get()) {

        if (facePoints[index] != null && facePoints[index].getPoints() != null && facePoints[index].isValid()) {
          PointF[] srcPoints = facePoints[index].getPoints();
          for (int k = 0; k < srcPoints.length; ++k) {
            points[k].x = srcPoints[k].x;
            points[k].y = srcPoints[k].y;
          }
          return true;
        } else if (useLandmarksIfNoFaces) {
          return fillLandmarks(points);
        }
      } else if (useLandmarksIfNoFaces) {
        return fillLandmarks(points);
      }
    } else if (useLandmarksIfNoFaces) {
      return fillLandmarks(points);
    }

    return false;
  }

  /**
   * Counts the valid slots, sizes the flat array to 190 floats per face (380 for two), and copies
   * each valid slot at its own slot offset. It returns true only when detection is on and at least
   * one slot is valid.
   */
  public boolean fillFacesInfo(FacesInfo facesInfo) {
    if (faceDetected.get()) {
      facesInfo.faceNum = 0;
      facesInfo.isFrontCamera = isFrontCamera.get();
      if (facePoints != null) {
        for (int i = 0; i < facePoints.length; ++i) {
          if (facePoints[i] != null && facePoints[i].getPoints() != null && facePoints[i].isValid()) {
            facesInfo.faceNum++;
          }
        }
        if (facesInfo.facesPoint == null || facesInfo.facesPoint.length != facesInfo.faceNum * 190) {
          facesInfo.facesPoint = new float[facesInfo.faceNum * 190];
        }
        for (int i = 0; i < facePoints.length; ++i) {
          if (facePoints[i] != null && facePoints[i].getPoints() != null && facePoints[i].isValid()) {
            PointF[] srcPoints = facePoints[i].getPoints();
            for (int j = 0; j < srcPoints.length; ++j) {
              facesInfo.facesPoint[i * 190 + j * 2] = srcPoints[j].x;
              facesInfo.facesPoint[i * 190 + j * 2 + 1] = srcPoints[j].y;
            }
          }
        }

        if (facesInfo.faceNum > 0) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * The template is recomputed only after a size change or camera switch; it returns false only
   * when no template exists.
   */
  private boolean fillLandmarks(PointF[] points) {
    if (needUpdateLandmarks) {
      computeLandmarks();
      needUpdateLandmarks = false;
    }
    if (landmarkPoints != null) {
      for (int i = 0; i < landmarkPoints.length; ++i) {
        points[i].x = landmarkPoints[i].x;
        points[i].y = landmarkPoints[i].y;
      }
      return true;
    }
    return false;
  }

  /**
   * Opens the camera when needed, then attaches the texture and starts the preview; a failure
   * there is only printed, and the texture is stored only on success.
   */
  public void setPreviewTexture(SurfaceTexture texture) {

    if (null == camera) {
      openCamera();
    }

    if (null != texture) {
      try {
        camera.setPreviewTexture(texture);
        camera.startPreview();
        this.previewTexture = texture;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public boolean isZoomSupported3() {
    boolean isSupported = false;
    try {
      if (null != camera) {
        isSupported = camera.getParameters().isZoomSupported();
      }
    } catch (Exception e) {
    }
    return isSupported;
  }

  public int getMaxZoom3() {
    int maxZoom = 0;
    try {
      if (null != camera) {
        maxZoom = camera.getParameters().getMaxZoom();
      }
    } catch (Exception e) {
    }
    return maxZoom;
  }

  public int getZoom3() {
    int zoom = 0;
    try {
      if (null != camera) {
        zoom = camera.getParameters().getZoom();
      }
    } catch (Exception e) {
    }
    return zoom;
  }

  /**
   * Clamps the request to 0..getMaxZoom(); for example 45 with a maximum of 30 sets 30. It returns
   * false when no camera is open, zoom is unsupported, or any call throws.
   */
  public boolean setZoom(int zoom) {
    int z = zoom;
    boolean isSet = false;
    try {
      if (null != camera) {
        boolean isZoomSupported = camera.getParameters().isZoomSupported();
        if (isZoomSupported) {
          if (z < 0) {
            z = 0;
          } else {
            if (z > camera.getParameters().getMaxZoom()) {
              z = camera.getParameters().getMaxZoom();
            }
          }
          Camera.Parameters parameters = camera.getParameters();
          parameters.setZoom(z);
          camera.setParameters(parameters);
          isSet = true;
        }
      }
    } catch (Exception e) {
    }
    return isSet;
  }

  public void setAutoTracking(boolean auto) {

  }


  /**
   * Stores the model and builds the tracker at once if none exists; a model set after a tracker
   * exists has no effect until closeCamera destroys that tracker.
   */
  public void setTrackerModel(String model) {
    trackerModel = model;
    initTracker(trackerModel);
  }


  /**
   * Unregisters frame callbacks before capture and sets JPEG quality to 100. The callback decodes
   * the JPEG into a Bitmap, or passes null, and restarts the preview. Frame callbacks stay off
   * until startPreviewCallback runs again through setCallbackFlag, openCamera or a bitmap request.
   */
  public void takePicture(final ITakePicCallback takePicCallback) {
    if (null != camera && null != takePicCallback) {
      stopPreviewCallback();

      Camera.Parameters param = camera.getParameters();

      param.setJpegQuality(100);  //照片质量
      camera.setParameters(param);

      List sizes = camera.getParameters().getSupportedPictureSizes();

      for (int i = 0; i < sizes.size(); i++) {

        Log.e(TAG, "takePic: " + ((Camera.Size) sizes.get(i)).width + "," + ((Camera.Size) sizes.get(i)).height);

      }

      camera.takePicture(null, null, new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
          if (null != data) {
            ByteArrayInputStream is = new ByteArrayInputStream(data);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            Bitmap.Config config = bitmap.getConfig();

            takePicCallback.onPictureTaken(bitmap, camera);
          } else {
            takePicCallback.onPictureTaken(null, camera);
          }

          camera.startPreview();
        }
      });
    }
  }


  public void setCallback(LiveCameraManagerCallback callback) {
    this.callback = callback;
  }


  @Override
  public void onRelativeRotationChanged(int rotation) {
    this.rotation = rotation;
  }
}

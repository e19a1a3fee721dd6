/*
 * Test screen that shows a camera preview in a render view and, once that view reaches an accepted
 * portrait size, adds a local render item that carries a filter image. onCreate initialises
 * ModelManager with a storage path, then initCamera makes the view the control, opens the camera
 * and registers a layout listener. The listener stores each newly accepted size in viewWidth and
 * viewHeight and calls addVideoView, which builds the item from ModelManager paths and that size.
 * onDestroy releases the control. The surface callback and the size-change callback are empty, so
 * the view size is tracked only through layout passes.
 */
package com.dalvalor.camera.test;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.draridor.assetsfile.ModelManager;
import com.draridor.localvideo.base.BaseProc;
import com.draridor.localvideo.utils.FileUtils;
import com.draridor.localvideo.videorender.CameraRenderGLSurfaceView;
import com.draridor.localvideo.videorender.RenderItemInfo;
import com.draridor.localvideo.videorender.VideoRenderSurfaceViewCallback;
import com.draridor.localvideo.videorender.base.IDrariDorControl;
import com.bribenor.BaseRender;

import java.io.File;

public class Camera1Activity extends AppCompatActivity {
    final static String LOG_TAG = Camera1Activity.class.getSimpleName();

    /**
     * Same object as cameraControl once initCamera runs; kept as the concrete view type for size
     * reads and the layout listener.
     */
    public CameraRenderGLSurfaceView cameraView;
    private IDrariDorControl cameraControl;
    private static final boolean DEBUG = true;

    /**
     * Copied into RenderItemInfo.frontCamera; nothing shown changes it from true.
     */
    private boolean renderFlag = true;

    /**
     * Last size accepted by the layout listener, 0 until the first accepted layout; addVideoView
     * uses it as the preview rectangle.
     */
    int viewWidth = 0;
    int viewHeight = 0;
    /**
     * Nothing shown sets this to true, so the layout listener always takes its portrait branch.
     */
    boolean landscapeOnly = false;

    /**
     * Every method is empty, so registering this callback makes the activity react to no surface
     * or state events.
     */
    private VideoRenderSurfaceViewCallback surfaceCallback = new VideoRenderSurfaceViewCallback() {
        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onSurfaceCreated() {
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture) {
        }

        @Override
        public void onSurfaceDestroyed() {
        }

        @Override
        public void onFirstFrameAvailable(SurfaceTexture surfaceTexture) {
        }

        @Override
        public void onInfo(String what) {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
        }

        @Override
        public void onStateChanged(boolean backCamera, boolean cropFull, boolean nv21Output, boolean testRawOutput, boolean autoSavePhoto) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera1);
        // Runs before initCamera because addVideoView later reads ModelManager's model path and
        // config.
        ModelManager.init(this, "/sdcard/valdevan");
        initCamera();
    }

    @Override
    protected void onDestroy() {
        // cameraControl is only set in initCamera, so the null check keeps onDestroy from failing
        // if that never ran.
        if (null != cameraControl) {
            cameraControl.release();
        }
        super.onDestroy();
    }

    private void initCamera() {
        BaseProc.init();
        cameraView = findViewById(R.id.surfaceView);
        // The assignment compiles only because CameraRenderGLSurfaceView implements
        // IDrariDorControl, so the view and the control are one object.
        cameraControl = cameraView;
        cameraControl.setSurfaceCallback(surfaceCallback);
        // The size-change callback is empty; view sizes come from observeLayout instead.
        cameraControl.openCamera(this, 15, true, new IDrariDorControl.OnViewSizeChange() {
            @Override
            public void onViewSizeChanged(int width, int height) {
            }
        });
        cameraControl.setDisplayMode(BaseRender.DisplayMode.CLIP);
        // Registered after the camera is opened and the display mode is set, so any accepted
        // layout adds its item to an already configured control.
        observeLayout();

    }

    private void observeLayout() {
        if (cameraControl != null) {
            // The listener is never removed, so it runs on every layout pass; the stored size
            // turns repeat passes with the same size into no-ops.
            cameraView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (cameraView == null) {
                        return;
                    }
                    int videoWidth = cameraView.getWidth();
                    int videoHeight = cameraView.getHeight();
                    // Zero sizes are skipped, and so is any layout whose width and height both
                    // equal the last accepted values.
                    if (videoWidth != 0 && videoHeight != 0 && (videoWidth != viewWidth || videoHeight != viewHeight)) {
                        Log.d(LOG_TAG, "onGlobalLayout: " + "width = " + videoWidth + ",height = " + videoHeight);
                        if (landscapeOnly && videoWidth >= videoHeight) {
                            if (videoWidth != viewWidth || videoHeight != viewHeight) {
                                viewWidth = videoWidth;
                                viewHeight = videoHeight;
                                addVideoView();
                            }
                        } else {
                            // With landscapeOnly false, only sizes whose width is at most their
                            // height pass: a 1080x1920 layout calls addVideoView, while a
                            // 1920x1080 one is ignored and leaves the stored size unchanged.
                            if (videoWidth <= videoHeight && (videoWidth != viewWidth || videoHeight != viewHeight)) {
                                viewWidth = videoWidth;
                                viewHeight = videoHeight;
                                addVideoView();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Each call adds a new render item to the control, so it runs once per accepted size change,
     * not once per activity.
     */
    final void addVideoView() {
        Log.d(LOG_TAG, "addVideoView: start");
        RenderItemInfo i = new RenderItemInfo();
        i.renderType = RenderItemInfo.RenderType.LocalGl;
        i.uid = "123123";
        i.frontCamera = renderFlag;
        String savePath = ModelManager.getModelPath() + File.separator;
        // savePath ends with a separator, so the file name is appended directly.
        String str = savePath + "filter.png";
        File file = new File(str);
        // Re-copy the filter asset when it is missing or has an unexpected size
        if (!file.exists() || file.length() != 51076) {
            // The old file is deleted before the asset is copied to the same path.
            FileUtils.deleteFile(str);
            FileUtils.copyAsset(this, "filter.png", str);
        }
        // The filter image path goes in extraInfo1, and the model directory goes in extraInfo2 and
        // extraInfo3.
        i.extraInfo1 = str;
        Log.d(LOG_TAG, "addVideoView: info.extraInfo1 = " + i.extraInfo1);
        i.extraInfo2 = ModelManager.getModelPath();
        i.extraInfo3 = ModelManager.getModelPath();
        Log.d(LOG_TAG, "addVideoView: ");
        // The preview covers the whole view from its top-left corner, for example Rect(0, 0, 1080,
        // 1920) after a 1080x1920 layout.
        final Rect previewRect = new Rect(0, 0, viewWidth, viewHeight);
        cameraControl.addRenderItem(i, ModelManager.getModelConfig(), null, previewRect);
    }
}

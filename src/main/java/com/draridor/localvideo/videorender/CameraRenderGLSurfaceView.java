package com.draridor.localvideo.videorender;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.alberen.base.RenderManager;
import com.alberen.utils.EffectParams;
import com.bribenor.BaseGLRenderer.ScreenshotListener;
import com.bribenor.BaseRender.DisplayMode;
import com.draridor.localvideo.listener.IFaceDetectCallback;
import com.draridor.localvideo.videorender.base.IBaseCameraControl;
import com.draridor.localvideo.videorender.base.IDrariDorControl;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera preview view. Its render items (VideoRenderItemContainer, each with a camera renderer)
 * draw into the view's render texture; the view shows that texture in its render region, fitted
 * by the display mode, and takes screenshots of it on its render thread.
 * <p>
 * Several IDrariDorControl members are used by PreviewPresenter for other things than their names
 * say; each does what the presenter uses it for, through the camera control of the first item.
 */
public class CameraRenderGLSurfaceView extends SurfaceView implements IDrariDorControl {

    /**
     * Callback flag that has the camera hand each preview frame to the renderer, which pushes it to
     * the render engine as YUV.
     */
    private static final int FLAG_RENDER_FRAMES = 0x1;

    public interface BeautyFaceBitmapCallback {
    }

    private final List<VideoRenderItemContainer> items = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService renderThread;
    private Activity activity;
    private int previewFps;
    private OnViewSizeChange viewSizeChange;
    private VideoRenderSurfaceViewCallback surfaceCallback;
    private SurfaceTexture renderTexture;
    private volatile boolean firstFrameDrawn;
    private Rect renderRegion;
    private DisplayMode displayMode = DisplayMode.CLIP;
    private int clearColor = Color.BLACK;
    private boolean mirrorEnabled = true;
    private boolean watermarkEnabled;
    private String filterPath;
    private RenderItemInfo lastItemInfo;
    private BeautyFaceBitmapCallback beautyFaceCallback;
    private IFaceDetectCallback faceDetectCallback;

    public CameraRenderGLSurfaceView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public CameraRenderGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            reportViewSize();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderThread != null) {
            renderThread.shutdown();
            renderThread = null;
        }
    }

    /**
     * Makes the render texture when needed and tells the size listener, after the current layout
     * pass.
     */
    private void reportViewSize() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int w = getWidth();
                int h = getHeight();
                if (w <= 0 || h <= 0) {
                    return;
                }
                ensureRenderTexture(w, h);
                for (VideoRenderItemContainer item : items) {
                    item.setSurfaceSize(w, h);
                }
                if (viewSizeChange != null) {
                    viewSizeChange.onViewSizeChanged(w, h);
                }
            }
        });
    }

    private void ensureRenderTexture(int w, int h) {
        if (renderTexture == null) {
            renderTexture = new SurfaceTexture(0);
            renderTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    onFrameDrawn(surfaceTexture);
                }
            });
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceCreated();
                surfaceCallback.onSurfaceTextureAvailable(renderTexture);
            }
        }
        renderTexture.setDefaultBufferSize(w, h);
    }

    private void onFrameDrawn(SurfaceTexture surfaceTexture) {
        if (surfaceTexture != renderTexture) {
            return;
        }
        if (!firstFrameDrawn) {
            firstFrameDrawn = true;
            if (surfaceCallback != null) {
                surfaceCallback.onFirstFrameAvailable(surfaceTexture);
            }
        }
        invalidate();
    }

    private IBaseCameraControl cameraControl() {
        for (VideoRenderItemContainer item : items) {
            IBaseCameraControl control = item.getCameraControl();
            if (control != null) {
                return control;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect region = renderRegion != null ? renderRegion : new Rect(0, 0, getWidth(), getHeight());
        canvas.drawColor(clearColor);
        Bitmap frame = RenderManager.readPixels(renderTexture);
        if (frame != null && region.width() > 0 && region.height() > 0) {
            int saved = canvas.save();
            if (isFrontMirrored()) {
                canvas.scale(-1, 1, region.exactCenterX(), 0);
            }
            canvas.drawBitmap(frame, clipRect(frame.getWidth(), frame.getHeight(), region.width(), region.height()), region, null);
            canvas.restoreToCount(saved);
        }
    }

    /**
     * The part of a frame that DisplayMode.CLIP shows in a viewport: the largest centred rect of
     * the viewport's aspect.
     */
    static Rect clipRect(int frameWidth, int frameHeight, int viewportWidth, int viewportHeight) {
        if ((long) frameWidth * viewportHeight > (long) frameHeight * viewportWidth) {
            int w = (int) ((long) frameHeight * viewportWidth / viewportHeight);
            int left = (frameWidth - w) / 2;
            return new Rect(left, 0, left + w, frameHeight);
        }
        int h = (int) ((long) frameWidth * viewportHeight / viewportWidth);
        int top = (frameHeight - h) / 2;
        return new Rect(0, top, frameWidth, top + h);
    }

    /**
     * The shown part of a frame scaled to width x height, mirrored left to right when asked.
     */
    static Bitmap screenshot(Bitmap frame, int width, int height, boolean mirror) {
        int fw = frame.getWidth();
        int fh = frame.getHeight();
        int[] src = new int[fw * fh];
        frame.getPixels(src, 0, fw, 0, 0, fw, fh);
        Rect clip = clipRect(fw, fh, width, height);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            int sy = clip.top + (int) ((long) y * clip.height() / height);
            for (int x = 0; x < width; x++) {
                int sx = clip.left + (int) ((long) x * clip.width() / width);
                out[y * width + (mirror ? width - 1 - x : x)] = src[sy * fw + sx];
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    private boolean isFrontMirrored() {
        IBaseCameraControl control = cameraControl();
        return mirrorEnabled && control != null && control.isFrontFacing();
    }

    /* IDrariDorControl */

    /**
     * Stops and drops the render items, which closes the camera and releases the render engine.
     */
    @Override
    public void release() {
        for (VideoRenderItemContainer item : items) {
            item.release();
            item.setRenderItemInfo(null);
        }
        items.clear();
        firstFrameDrawn = false;
        if (renderTexture != null) {
            renderTexture.setOnFrameAvailableListener(null);
            renderTexture.release();
            renderTexture = null;
        }
        if (surfaceCallback != null) {
            surfaceCallback.onRelease();
        }
        invalidate();
    }

    /**
     * True once a frame has been drawn into the view.
     */
    @Override
    public boolean isCameraReady() {
        return firstFrameDrawn;
    }

    /**
     * Switches to the other camera, then gives the preview rate asked for in openCamera.
     */
    @Override
    public int getPreviewFps() {
        IBaseCameraControl control = cameraControl();
        if (control != null) {
            control.startPreview();
        }
        return previewFps;
    }

    /**
     * The camera's largest zoom value.
     */
    @Override
    public int getMaxZoomLevel() {
        IBaseCameraControl control = cameraControl();
        return control != null ? control.getCameraId() : 0;
    }

    @Override
    public void setSceneMode(String sceneMode) {
        IBaseCameraControl control = cameraControl();
        if (control != null) {
            control.setSceneMode(sceneMode);
        }
    }

    /**
     * The camera frame's width, its long side as the sensor gives it.
     */
    @Override
    public int getFrameWidth() {
        return items.isEmpty() ? 0 : Math.max(items.get(0).getVideoWidth(), 0);
    }

    @Override
    public int getFrameHeight() {
        return items.isEmpty() ? 0 : Math.max(items.get(0).getVideoHeight(), 0);
    }

    /**
     * True while the front camera is open.
     */
    @Override
    public boolean isPreviewRunning() {
        IBaseCameraControl control = cameraControl();
        return control != null && control.isFrontFacing();
    }

    /**
     * True when the camera can zoom.
     */
    @Override
    public boolean isPaused() {
        IBaseCameraControl control = cameraControl();
        return control != null && control.isFaceDetected();
    }

    /**
     * cameraId is the preview rate asked for. The size listener is called once the view has a
     * size, and again on each size change.
     */
    @Override
    public int openCamera(Activity context, int cameraId, boolean displayEncodeData, OnViewSizeChange viewSizeChange) {
        this.activity = context;
        this.previewFps = cameraId;
        this.viewSizeChange = viewSizeChange;
        if (getWidth() > 0 && getHeight() > 0) {
            reportViewSize();
        }
        return 0;
    }

    /**
     * Adds a render item drawing into the given region of the view, or hands a new info to the
     * item it matches. A new item opens its camera and has it send its frames to the renderer.
     */
    @Override
    public int addRenderItem(RenderItemInfo itemInfo, String imageSrc, String textStr, Rect cropRegion) {
        // An item added from a layout listener comes before the posted size report.
        if (renderTexture == null && getWidth() > 0 && getHeight() > 0) {
            ensureRenderTexture(getWidth(), getHeight());
        }
        if (activity == null || itemInfo == null || renderTexture == null) {
            return -1;
        }
        if (cropRegion != null) {
            renderRegion = new Rect(cropRegion);
        }
        // The filter loaded last stays the engine's beauty model.
        if (filterPath != null) {
            itemInfo.extraInfo1 = filterPath;
        }
        lastItemInfo = itemInfo;
        for (VideoRenderItemContainer item : items) {
            if (item.isSameItem(itemInfo)) {
                item.setRenderItemInfo(itemInfo);
                invalidate();
                return 0;
            }
        }
        VideoRenderItemContainer item = new VideoRenderItemContainer(activity);
        items.add(item);
        item.setRenderItemInfo(itemInfo);
        item.attachSurfaceTexture(renderTexture, getWidth(), getHeight());
        item.setSurfaceSize(getWidth(), getHeight());
        item.start(0);
        IBaseCameraControl control = item.getCameraControl();
        if (control != null) {
            control.setFeatureEnabled(FLAG_RENDER_FRAMES, true);
            if (faceDetectCallback != null) {
                control.setFaceDetectCallback(faceDetectCallback);
            }
        }
        invalidate();
        return 0;
    }

    @Override
    public int applyEffect(EffectParams effectParams) {
        IBaseCameraControl control = cameraControl();
        if (control == null || effectParams == null) {
            return -1;
        }
        control.setEffectParams(effectParams);
        return 0;
    }

    /**
     * Loads the filter file resourcePath from the folder resourceType into the render engine, as its
     * beauty model. Returns -1 when it does not exist.
     */
    @Override
    public int loadResource(String resourceType, String resourcePath) {
        File file = new File(resourceType, resourcePath);
        if (!file.isFile()) {
            return -1;
        }
        filterPath = file.getPath();
        if (lastItemInfo != null && !items.isEmpty()) {
            addRenderItem(lastItemInfo, null, null, null);
        }
        return 0;
    }

    /**
     * The colour, as red, green, blue and alpha from 0 to 1, shown outside the render region.
     */
    @Override
    public void setViewport(float x, float y, float width, float height) {
        clearColor = Color.argb(Math.round(height * 255), Math.round(x * 255), Math.round(y * 255), Math.round(width * 255));
        invalidate();
    }

    /**
     * outputWidth is the screenshot type, outputHeight and type its width and height. The listener
     * is called on the render thread with the render region's picture, or with null when nothing
     * has been drawn.
     */
    @Override
    public void takeScreenshot(final int outputWidth, final int outputHeight, final int type, final ScreenshotListener screenshotListener) {
        if (screenshotListener == null) {
            return;
        }
        if (renderThread == null) {
            renderThread = Executors.newSingleThreadExecutor();
        }
        final SurfaceTexture texture = renderTexture;
        final boolean mirror = isFrontMirrored();
        renderThread.execute(new Runnable() {
            @Override
            public void run() {
                if (outputHeight <= 0 || type <= 0) {
                    screenshotListener.onError(-1, outputWidth);
                    return;
                }
                Bitmap frame = RenderManager.readPixels(texture);
                screenshotListener.onScreenshot(outputWidth, frame == null ? null : screenshot(frame, outputHeight, type, mirror));
            }
        });
    }

    /**
     * Focuses the camera at (featureType, value) of the frame as shown (upright, and mirrored for
     * the front camera), or of the frame as the sensor gives it when enable is true.
     */
    @Override
    public void setBeautyParam(int featureType, int value, boolean enable) {
        IBaseCameraControl control = cameraControl();
        int fw = getFrameWidth();
        int fh = getFrameHeight();
        if (control == null || fw <= 0 || fh <= 0) {
            return;
        }
        int x = featureType;
        int y = value;
        if (!enable) {
            int rotation = items.get(0).getRotation();
            int uprightWidth = (rotation == 90 || rotation == 270) ? fh : fw;
            int ux = isFrontMirrored() ? uprightWidth - 1 - featureType : featureType;
            int uy = value;
            switch (rotation) {
                case 90:
                    x = uy;
                    y = fh - 1 - ux;
                    break;
                case 180:
                    x = fw - 1 - ux;
                    y = fh - 1 - uy;
                    break;
                case 270:
                    x = fw - 1 - uy;
                    y = ux;
                    break;
                default:
                    x = ux;
                    y = uy;
                    break;
            }
        }
        control.setCropRegion(x, y, fw, fh);
    }

    @Override
    public void setFaceDetectListener(IFaceDetectCallback faceDetectCallback) {
        this.faceDetectCallback = faceDetectCallback;
        IBaseCameraControl control = cameraControl();
        if (control != null) {
            control.setFaceDetectCallback(faceDetectCallback);
        }
    }

    @Override
    public void enableWatermark(boolean enable) {
        watermarkEnabled = enable;
    }

    @Override
    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
    }

    @Override
    public void setBeautyFaceCallback(BeautyFaceBitmapCallback callback) {
        beautyFaceCallback = callback;
    }

    @Override
    public void setSurfaceCallback(VideoRenderSurfaceViewCallback callback) {
        surfaceCallback = callback;
    }

    /**
     * Sets the camera's zoom; false when the camera can't zoom.
     */
    @Override
    public boolean isEffectEnabled(int type) {
        IBaseCameraControl control = cameraControl();
        return control != null && control.isFeatureSupported(type);
    }

    @Override
    public boolean isRecordingActive() {
        return false;
    }

    /**
     * Sets the first four beauty levels of the render engine.
     */
    @Override
    public void setTransform(float lensCount, float scale, float centerX, float centerY) {
        EffectParams params = new EffectParams();
        params.set_effect_param(0, lensCount);
        params.set_effect_param(1, scale);
        params.set_effect_param(2, centerX);
        params.set_effect_param(3, centerY);
        applyEffect(params);
    }

    /**
     * Sets the camera's scene mode.
     */
    @Override
    public void setEffectName(String effectName) {
        setSceneMode(effectName);
    }

    /**
     * Sets the render region; outputWidth is the aspect's mode.
     */
    @Override
    public void setRenderRegion(int outputWidth, Rect outputHeight) {
        if (outputHeight != null) {
            renderRegion = new Rect(outputHeight);
            invalidate();
        }
    }

    /**
     * The camera's current zoom value.
     */
    @Override
    public int getCameraFacing() {
        IBaseCameraControl control = cameraControl();
        return control != null ? control.getPreviewWidth() : 0;
    }

    /**
     * Turns the torch off.
     */
    @Override
    public int getMaxZoom() {
        IBaseCameraControl control = cameraControl();
        if (control != null) {
            control.switchCamera();
        }
        return 0;
    }

    @Override
    public boolean isFlashSupported() {
        IBaseCameraControl control = cameraControl();
        return control != null && control.isPreviewing();
    }

    /**
     * Turns the torch on.
     */
    @Override
    public int getBitrate() {
        IBaseCameraControl control = cameraControl();
        if (control != null) {
            control.stopPreview();
        }
        return 0;
    }

    /**
     * Whether the front camera's picture is shown mirrored.
     */
    @Override
    public void setMirrorEnabled(boolean enabled) {
        mirrorEnabled = enabled;
    }
}

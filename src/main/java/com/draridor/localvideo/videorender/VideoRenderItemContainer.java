/*
 * Wraps one concrete IVideoDoRenderItem renderer behind IVideoRenderItem, creating or replacing it
 * whenever setRenderItemInfo brings a new render type. The SurfaceTexture from
 * attachSurfaceTexture and the last size from setSurfaceSize are kept so that a renderer created
 * later can be attached at once. Every other call is forwarded to the renderer, and with no
 * renderer it does nothing or returns a default such as 0, false, null or -100.
 */
package com.draridor.localvideo.videorender;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.Surface;

import com.draridor.localvideo.videorender.base.IBaseCameraControl;

import java.lang.ref.WeakReference;

public class VideoRenderItemContainer implements IVideoRenderItem {
    /**
     * Null until setRenderItemInfo receives a non-null info, and null again after a null info.
     */
    private IVideoDoRenderItem renderer;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private RenderItemInfo renderItemInfo;
    private IVideoRenderItemCallback renderCallback;
    /**
     * Held weakly so the container does not keep the Activity alive; getActivity can therefore
     * return null.
     */
    private WeakReference<Activity> contextRef;
    public static final String TAG = "VideoRenderItemContainer";
    public static final boolean DEBUG = false;

    /**
     * Set only by setSurfaceSize; attachSurfaceTexture passes its own width and height to the
     * renderer without storing them here.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public VideoRenderItemContainer(Activity context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void setVideoEnabled(boolean enable) {
        if (renderer != null) {
            renderer.onPreviewChanged(enable);
        }
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        if (renderer != null) {
            renderer.onVisibilityChanged(enable);
        }
    }

    @Override
    public void stop(int recType) {
        if (renderer != null) {
            renderer.stopRender(recType);
        }
    }

    @Override
    public void start(int rotation) {
        if (renderer != null) {
            renderer.openCamera(rotation);
        }
    }

    @Override
    public void resume() {
        if (renderer != null) {
            renderer.onResume();
        }
    }

    @Override
    public void pause() {
        if (renderer != null) {
            renderer.onPause();
        }
    }

    @Override
    public void setRenderItemInfo(RenderItemInfo renderItemInfo) {
        // Reuses the renderer only when old and new info exist, share a render type and a renderer
        // is present; then just the info is updated.
        if (this.renderItemInfo != null
                && renderItemInfo != null
                && this.renderItemInfo.renderType == renderItemInfo.renderType
                && this.renderer != null) {
            this.renderer.setRenderInfo(renderItemInfo);
        } else {

            // Stops with record type 5 and releases the old renderer before a new one is built, so
            // two renderers never coexist.
            if (renderer != null) {
                renderer.stopRender(5);
                renderer.release();
                renderer = null;
            }


            if (renderItemInfo != null) {

                switch (renderItemInfo.renderType) {

                    case LinkGL:
                    case LiveGL:
                    case LocalGl: {
                        CameraHardRender r = new CameraHardRender();
                        r.setActivity(getActivity());
                        renderer = r;
                        if (surfaceTexture != null) {
                            // A hardware renderer may hand back a different Surface, which then
                            // replaces the stored one; the Test branch below ignores the return
                            // value.
                            surface = renderer.attachSurface(surface, surfaceTexture, surfaceWidth, surfaceHeight);
                        }
                        break;
                    }
                    case Test: {
                        TestRender r = new TestRender();
                        r.setActivity(getActivity());
                        renderer = r;
                        if (surfaceTexture != null) {
                            renderer.attachSurface(surface, surfaceTexture, surfaceWidth, surfaceHeight);
                        }
                        break;
                    }

                    default:
                        // LiveYUV, and any other type not listed above, ends here; the old
                        // renderer is already gone and renderItemInfo keeps its old value because
                        // the throw skips the assignment below.
                        throw new TypeNotPresentException(renderItemInfo.renderType.toString(), null);
                }
                // The info is given only after the surface is attached.
                renderer.setRenderInfo(renderItemInfo);
            }
        }
        // A null info is stored as well, which makes the match methods return false afterwards.
        this.renderItemInfo = renderItemInfo;
    }

    @Override
    public void setRenderCallback(IVideoRenderItemCallback objVideoRenderListener) {
        this.renderCallback = objVideoRenderListener;
    }

    @Override
    public void release() {
        if (renderer != null) {
            renderer.attachSurface(null, null, surfaceWidth, surfaceHeight);
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }

        if (surfaceTexture != null) {
            surfaceTexture = null;
        }
    }

    @Override
    public void attachSurfaceTexture(SurfaceTexture surface, int width, int height) {
        this.surfaceTexture = surface;
        this.surface = new Surface(surface);
        if (renderer != null) {
            this.surface = renderer.attachSurface(this.surface, this.surfaceTexture, width, height);
        }
    }

    @Override
    public int getRotation() {
        if (this.renderer != null) {
            return renderer.getOrientation2();
        }
        return 0;
    }

    @Override
    public boolean matchesSn(String sn) {
        if (renderItemInfo == null) return false;
        return TextUtils.equals(renderItemInfo.sn, sn);
    }

    @Override
    public boolean matchesUid(String uid) {
        if (renderItemInfo == null) return false;
        return TextUtils.equals(renderItemInfo.uid, uid);

    }

    @Override
    public void setMirror(boolean b) {
        if (this.renderer != null)
            renderer.setFrontFacing(b);
    }

    @Override
    public void setSurfaceSize(int width, int height) {
        if (renderer != null) {
            renderer.onPreviewSize(width, height);
        }
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public Activity getActivity() {
        if (contextRef != null) {
            return contextRef.get();
        }
        return null;
    }

    @Override
    public long getCurrentPosition() {
        if (renderer != null) {
            return renderer.getDuration();
        }
        return 0;
    }

    @Override
    public void reset() {
        if (renderer != null) {
            this.renderer.onStop();
        }
    }

    @Override
    public IBaseCameraControl getCameraControl() {
        if(renderer!=null){
            return renderer.getCameraControl();
        }
        return null;
    }

    @Override
    public boolean isSameItem(RenderItemInfo newRenderItemInfo) {
        if (this.renderItemInfo == null) return false;
        if (newRenderItemInfo == null) return false;
        if (this.renderItemInfo.renderType != newRenderItemInfo.renderType) return false;

        // sn优先
        if (TextUtils.isEmpty(this.renderItemInfo.sn)) {
            // uid 次选
            return TextUtils.equals(this.renderItemInfo.uid, newRenderItemInfo.uid);
        } else {
            return TextUtils.equals(this.renderItemInfo.sn, newRenderItemInfo.sn);
        }

    }

    @Override
    public int getFrameCount() {
        if (this.renderer != null) {
            return renderer.getState();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        // -100 marks the absence of a renderer, distinct from a real size or 0.
        if (this.renderer == null) return -100;
        return this.renderer.getOutputWidth();
    }

    @Override
    public int getVideoHeight() {
        if (this.renderer == null) return -100;
        return this.renderer.getOutputHeight();
    }

    @Override
    public void setMuted(boolean unMuted) {
        if (this.renderer != null) {
            this.renderer.onFaceDetectChanged(unMuted);
        }
    }

    @Override
    public boolean isReady() {
        if (this.renderer != null) {
            return this.renderer.isPaused();
        }
        return false;
    }

    @Override
    public void setStartTime(long time) {
        if (this.renderer != null) {
            this.renderer.onTimestamp(time);
        }
    }

    @Override
    public void setTimeOffset(long time) {
        if (this.renderer != null) {
            this.renderer.onRecordTime(time);
        }
    }

    @Override
    public void setTimeRange(long start, long end) {
        if (this.renderer != null) {
            this.renderer.onRecordProgress(start, end);
        }
    }

    @Override
    public long getDuration() {
        if (this.renderer != null) {
            return this.renderer.getElapsedTime();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "VideoRenderItemContainer{" +
                "mDoRenderItem=" + renderer +
                ", mSurfaceTexture=" + surfaceTexture +
                ", mSurface=" + surface +
                ", mRenderItemInfo=" + renderItemInfo +
                ", mRenderCallback=" + renderCallback +
                ", mContext=" + contextRef +
                '}';
    }
}

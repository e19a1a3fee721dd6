/*
 * Plays a configured video into a SurfaceTexture-backed surface and lays it out on a target. init
 * validates the path and creates the SurfaceTexture through the superclass with its own listener.
 * It then reads frame size, video name and repeat count from MTGiftInfoManager, queues the .webm
 * file on an SGEntry player, and starts it. The player's output Surface wraps the SurfaceTexture;
 * it is attached when the texture is created, or later when the player prepares a segment or
 * queries for a surface. Completion of all segments reaches the listener as VIDEO_STATE_EOF.
 * release and setViewportOnTarget act only on the work thread.
 */
package com.bribenor;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import com.welsatix.image.MTGiftInfoManager;
import com.welsatix.utils.MTFileUtils;
import com.aldania.entry.SGEntry;
import com.aldania.player.SGPlayerInfo;
import com.aldania.player.SGPlayerListen;
import com.nativecore.utils.LogDebug;

import java.io.File;
import java.nio.ByteBuffer;

public class VideoBaseSurface extends SurfaceTextureBaseSurface {
    private static final String TAG = "BaseRender.VideoBaseSurface";

    /**
     * Codes returned by init; a negative result from super.init is also passed through unchanged.
     */
    public static final int VIDEO_ERROR_CODE_OK = 0;
    public static final int VIDEO_ERROR_CODE_INIT_ERROR = -1;
    public static final int VIDEO_ERROR_CODE_FILE_NOT_EXIST = -101;
    public static final int VIDEO_ERROR_CODE_BAT_CONFIG = -102;
    public static final int VIDEO_ERROR_CODE_PLAYER_ERROR = -103;

    /**
     * States passed to onVideoStateChanged; this class only ever sends VIDEO_STATE_EOF.
     */
    public static final int VIDEO_STATE_ERROR = -1;
    public static final int VIDEO_STATE_EOF = 0;

    public interface VideoBaseSurfaceListener {
        void onVideoStateChanged(VideoBaseSurface source, int state, int extra);
    }

    /**
     * Assigned only after super.init succeeds, and cleared in releaseIntenal so no callback
     * reaches a released owner.
     */
    VideoBaseSurfaceListener mListener;
    private MTGiftInfoManager mGiftInfoManager;
    SGEntry mPlayer;
    /**
     * Created from the SurfaceTexture in onSurfaceTextureCreated and released in
     * onSurfaceTextureDestroyed.
     */
    Surface mPlayerSurface;

    /**
     * videoUrl acts as a directory prefix: the config's video name plus ".webm" is appended
     * directly, so "/data/gift/" with name "a" gives "/data/gift/a.webm".
     */
    public int init(String videoUrl, int repeat, VideoBaseSurfaceListener listener) {
        if (videoUrl == null || listener == null) {
            LogDebug.e(TAG, "init() error! videoUrl = " + videoUrl + ", listener = " + listener);
            return VIDEO_ERROR_CODE_INIT_ERROR;
        } else if (!MTFileUtils.isPathExists(videoUrl)) {
            LogDebug.e(TAG, "init() error! (!MTFileUtils.isPathExists())");
            return VIDEO_ERROR_CODE_FILE_NOT_EXIST;
        }

        // Calls the superclass two-argument init explicitly, because this class's own override of
        // it always returns -1.
        int ret = super.init(null, mSurfaceTextureListener);
        if (ret < 0) return ret;

        mListener = listener;

        // The do/while(false) lets every failure break to one cleanup path; errCode defaults to
        // BAT_CONFIG unless a step sets a more specific code.
        boolean err = true;
        int errCode = VIDEO_ERROR_CODE_BAT_CONFIG;
        mGiftInfoManager = new MTGiftInfoManager();
        do {
            ret = mGiftInfoManager.initWithLocalVideoConfig(videoUrl);

            if (ret != 0) {
                LogDebug.e(TAG, "init() error! mGiftInfoManager.initWithLocalConfig() = " + ret);
                // Result -23 from the config loader is reported as a missing file; any other
                // nonzero result is reported as a bad config.
                if (ret == -23) {
                    errCode = VIDEO_ERROR_CODE_FILE_NOT_EXIST;
                }
                break;
            }

            // Frame size comes from config entry 0, and both dimensions must be positive.
            int giftWidth = mGiftInfoManager.getGiftImageWidth(0);
            int giftHeight = mGiftInfoManager.getGiftImageHeight(0);

            if (giftWidth <= 0 || giftHeight <= 0) {
                break;
            }

            // If the texture already exists it is resized here; otherwise onSurfaceTextureCreated
            // sizes it from the surface size set on the next line.
            if (mSurfaceTexture != null) {
                mSurfaceTexture.setDefaultBufferSize(giftWidth, giftHeight);
            }
            setSurfaceSize(giftWidth, giftHeight);

            //2、拼接video视频文件路径
            String videoName = mGiftInfoManager.getVideoName(0);
            if (videoName == null || videoName.isEmpty()) {
                break;
            }
            String videoFile = videoUrl + videoName + ".webm";
            if (!new File(videoFile).exists()) {
                errCode = VIDEO_ERROR_CODE_FILE_NOT_EXIST;
                break;
            }

            //3、重复次数 = repeat * 配置中的重复次数，超过100则循环播放
            if (repeat < 0) repeat = 0;
            // Repeat counts are multiplied after clamping negatives to 0. For example, repeat 3
            // with config 5 queues 15 copies, while repeat 30 with config 5 gives 150, which
            // exceeds 100 and becomes 0, meaning loop. A zero from either factor also means loop.
            int repeatNum = mGiftInfoManager.getRepeatNum(0, 0);
            if (repeatNum < 0) repeatNum = 0;
            repeatNum = repeatNum*repeat;
            if (repeatNum > 100) {
                repeatNum = 0;
            }

            //4、mPlayer
            mPlayer = new SGEntry(0);
            mPlayer.set_listen(mPlayerListener);
            int i = 0;
            // The do/while always adds at least one entry, so repeatNum 0 still queues one copy
            // for looping.
            do {
                SGPlayerInfo spm = new SGPlayerInfo();
                spm.setUrl(videoFile);
                spm.setRangeStart(0);
                spm.setRangeEnd(0);
                spm.setCodecStyle(0);
                mPlayer.addMedia(spm);
            } while (++i < repeatNum);

            mPlayer.set_mainref(true);
            mPlayer.set_time_off(0);
            if (repeatNum == 0) {
                mPlayer.setLooping(true);
            }
            // begin
            ret = mPlayer.begin(0);
            if (ret < 0) {
                errCode = VIDEO_ERROR_CODE_PLAYER_ERROR;
                break;
            } else {
                err = false;
                break;
            }
        } while (false);

        // On any failure, the superclass resources and then the player and config are released
        // before the code is returned.
        if (err) {
            super.release();
            releaseIntenal();
            return errCode;
        }

        return VIDEO_ERROR_CODE_OK;
    }

    @Override
    public void release() {
        // A call off the work thread only logs an error and releases nothing.
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "release() error! (getWorkThread() != Thread.currentThread())");
            return;
        }

        super.release();
        releaseIntenal();
    }

    @Override
    public int setViewportOnTarget(BaseSurface target, BaseRender.DisplayMode mode, int x, int y, int width, int height) {
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "setViewportOnTarget() error! (getWorkThread() != Thread.currentThread())");
            return -1;
        }

        // Only LANDSCAPE and PORTRAIT are recomputed into an explicit rectangle; other modes pass
        // through unchanged.
        if (mode == BaseRender.DisplayMode.LANDSCAPE || mode == BaseRender.DisplayMode.PORTRAIT) {
            int ow = mGiftInfoManager.getGiftImageWidth(0);
            int oh = mGiftInfoManager.getGiftImageHeight(0);
            int imageType = mGiftInfoManager.getGiftImageType(0);
            double scale = 1.0;
            int w, h;
            // Type 0 keeps the aspect ratio, fitting height in landscape and width in portrait.
            // For example, 540x960 content at target height 1080 gives w = 540*1080/960 = 607.
            if (imageType == 0) {
                scale = mGiftInfoManager.getGiftImageStartY(0);
                if (mode == BaseRender.DisplayMode.LANDSCAPE) {
                    h = height;
                    w = ow * height / oh;
                } else {
                    w = width;
                    h = oh * width / ow;
                }
            } else {
                if (mode == BaseRender.DisplayMode.LANDSCAPE) {
                    scale = mGiftInfoManager.getGiftLandscapeStartY(0);
                } else {
                    scale = mGiftInfoManager.getGiftPortraitStartY(0);
                }
                // Types 1 and 2 take the shorter or the longer target side as width, and any other
                // type fails with -1. For example, a 1080x1920 target with type 1 gives w = 1080
                // and h = 960*1080/540 = 1920.
                switch (imageType) {
                    case 1:
                        w = Math.min(width, height);
                        break;
                    case 2:
                        w = Math.max(width, height);
                        break;
                    default:
                        return -1;
                }
                h = oh * w / ow;
            }

            // Centred horizontally. Not inverted, y = height*(1-scale) - h; inverted, y =
            // height*scale. For example, height 1920, scale 0.25 and h 960 give 480 either way.
            x = (width - w) / 2;
            if (mGiftInfoManager.getGiftImageInverse(0) == 0) {
                y = (int) (height * (1 - scale) - h);
            } else {
                y = (int) (height * scale);
            }
            // The computed rectangle is passed on as FULL mode.
            mode = BaseRender.DisplayMode.FULL;
            width = w;
            height = h;
        }

        return super.setViewportOnTarget(target, mode, x, y, width, height);
    }

    /**
     * Clears the listener first, then releases the player and the config manager; the null checks
     * let it run after a partial init.
     */
    private void releaseIntenal() {
        mListener = null;

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        if (mGiftInfoManager != null) {
            mGiftInfoManager.release();
            mGiftInfoManager = null;
        }
    }

    /**
     * Always fails, so the three-argument init is the only way to set up this surface.
     */
    @Override
    public int init(Handler handler, SurfaceTextureListener listener) {
        return -1;
    }

    private SurfaceTextureBaseSurface.SurfaceTextureListener mSurfaceTextureListener = new SurfaceTextureListener() {
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        @Override
        public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
            surfaceTexture.setDefaultBufferSize(getSurfaceWidth(), getSurfaceHeight());
            mPlayerSurface = new Surface(surfaceTexture);
            // The player may not exist yet if the texture is created during super.init;
            // onSegPrepared and onQuerySurface attach the surface later in that case.
            if (mPlayer != null) {
                mPlayer.setSurface(mPlayerSurface);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The player is detached before the Surface it renders into is released.
            if (mPlayer != null) {
                mPlayer.setSurface(null);
            }
            if (mPlayerSurface != null) {
                mPlayerSurface.release();
                mPlayerSurface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdating(SurfaceTexture surface) {

        }

        @Override
        public void onFrameAvailable(SurfaceTexture surface) {

        }
    };

    private SGPlayerListen mPlayerListener = new SGPlayerListen() {
        @Override
        public void onSegTotalComplete() {
            // EOF is reported once the player signals that every queued segment has finished, with
            // extra set to 0.
            if (mListener != null) {
                mListener.onVideoStateChanged(VideoBaseSurface.this, VIDEO_STATE_EOF, 0);
            }
        }

        @Override
        public void onSeekAnotherSeg(int arg0) {

        }

        @Override
        public void onSegComplete(int arg0) {

        }

        @Override
        public void onErr(int arg0, int arg1, int arg2) {
            // no need
        }

        @Override
        public void onRendVideoData(int arg0, ByteBuffer arg1, int arg2, int arg3, int arg4) {
            // no need
        }

        @Override
        public void onSegInfo(int arg0, int arg1, int arg2) {
            // no need
        }

        @Override
        public void onSegPrepared(int arg0, int arg1, int arg2) {
            // Re-attaches the stored Surface whenever a segment is prepared, if both the player
            // and the Surface exist.
            if (mPlayer != null && mPlayerSurface != null) {
                mPlayer.setSurface(mPlayerSurface);
            }
        }

        @Override
        public void onQuerySurface(int arg0) {
            if (mPlayer != null && mPlayerSurface != null) {
                mPlayer.setSurface(mPlayerSurface);
            }
        }
    };
}

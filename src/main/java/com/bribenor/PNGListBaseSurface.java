/*
 * A picture-sequence surface whose frames and layout come from a local config path read by
 * MTGiftInfoManager. init checks its arguments, initializes the PicturesBaseSurface base with the
 * listener, loads the config, sets the repeat count, and starts the base decode thread at a rate
 * derived from the per-image duration. getNextPictureUrl then supplies the manager's next image
 * path. setViewportOnTarget turns LANDSCAPE and PORTRAIT requests into an explicit FULL rectangle,
 * sized and placed from the config of image 0.
 */
package com.bribenor;

import com.welsatix.image.MTGiftInfoManager;
import com.welsatix.utils.MTFileUtils;
import com.nativecore.utils.LogDebug;

public class PNGListBaseSurface extends PicturesBaseSurface {
    private static final String TAG = "BaseRender.PNGListBaseSurface";

    /**
     * Return codes: -1 for null arguments; -101 when the path is missing or the config load
     * returns -23; -102 for any other config failure, a non-positive image duration, or a failed
     * decode thread start. Negative results from the base init are passed through unchanged.
     */
    public int init(String picturesUrl, int repeatTimes, PicturesBaseSurfaceListener listener) {
        if (picturesUrl == null || listener == null) {
            LogDebug.e(TAG, "init() error! picturesUrl = " + picturesUrl + ", listener = " + listener);
            return -1;
        }

        if (!MTFileUtils.isPathExists(picturesUrl)) {
            LogDebug.e(TAG, "init() error! (!MTFileUtils.isPathExists())");
            return -101;
        }

        int ret = super.init(listener);
        if (ret < 0) {
            return ret;
        }

        mGiftInfoManager = new MTGiftInfoManager();
        ret = mGiftInfoManager.initWithLocalConfig(picturesUrl);
        if (ret != 0) {
            LogDebug.e(TAG, "init() error! mGiftInfoManager.initWithLocalConfig() = " + ret);
            if (ret == -23) {
                ret = -101;
            } else {
                ret = -102;
            }
            release();

            return ret;
        }

        mGiftInfoManager.setRepeatTimes(repeatTimes);

        // Frames per second is 1000 divided by the per-image duration: 40 ms per image gives 25.
        // The decode size is taken from image 0.
        int msPerImage = mGiftInfoManager.getImageDurationInMS();
        if (msPerImage > 0) {
            ret = startDecodeThread(mGiftInfoManager.getGiftImageWidth(0), mGiftInfoManager.getGiftImageHeight(0), 1000/msPerImage);
            if (ret >= 0) {
                return 0;
            }
        }

        release();
        return -102;
    }

    @Override
    public void release() {
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "release() error! (getWorkThread() != Thread.currentThread())");
            return;
        }

        super.release();

        // getNextPictureUrl returns null once the manager is cleared here.
        if (mGiftInfoManager != null) {
            mGiftInfoManager.release();
            mGiftInfoManager = null;
        }
    }

    @Override
    public int setViewportOnTarget(BaseSurface targetSurface, BaseRender.DisplayMode displayMode, int viewportOffsetX, int viewportOffsetY, int viewportWidth, int viewportHeight) {
        if (getWorkThread() != Thread.currentThread()) {
            LogDebug.e(TAG, "setViewportOnTarget() error! (getWorkThread() != Thread.currentThread())");
            return -1;
        }

        // Worked example: type 0, PORTRAIT, image 300x200, viewport 720x1280, startY 0.25, inverse
        // 0. The width is 720 and the height is 200*720/300 = 480. offsetX is 0, and offsetY is
        // (int)(1280*0.75 - 480) = 480.
        if (displayMode == BaseRender.DisplayMode.LANDSCAPE || displayMode == BaseRender.DisplayMode.PORTRAIT) {
            int surfaceWidth = mGiftInfoManager.getGiftImageWidth(0);
            int surfaceHeight = mGiftInfoManager.getGiftImageHeight(0);
            int giftImageType = mGiftInfoManager.getGiftImageType(0);
            int giftImageWidth;
            int giftImageHeight;
            double giftImageStartY;

            if (giftImageType == 0) {   // 不区分横竖屏模式
                giftImageStartY = mGiftInfoManager.getGiftImageStartY(0);
                // LANDSCAPE fits the image to the viewport height; PORTRAIT fits it to the width.
                // Both keep the aspect ratio of image 0.
                if (displayMode == BaseRender.DisplayMode.LANDSCAPE) {
                    giftImageWidth = surfaceWidth * viewportHeight / surfaceHeight;
                    giftImageHeight = viewportHeight;
                } else {
                    giftImageWidth = viewportWidth;
                    giftImageHeight = surfaceHeight * giftImageWidth / surfaceWidth;
                }
            } else {
                giftImageStartY = displayMode == BaseRender.DisplayMode.LANDSCAPE ? mGiftInfoManager.getGiftLandscapeStartY(0) : mGiftInfoManager.getGiftPortraitStartY(0);
                // Type 1 uses the shorter viewport side as the width, and type 2 the longer side.
                // Any other type returns -1 without setting a viewport.
                switch (giftImageType) {
                    case 1:
                        giftImageWidth = Math.min(viewportWidth, viewportHeight);
                        break;
                    case 2:
                        giftImageWidth = Math.max(viewportWidth, viewportHeight);
                        break;
                    default:
                        return -1;
                }

                giftImageHeight = surfaceHeight * giftImageWidth / surfaceWidth;
            }

            // The image is centred horizontally. With inverse 0, its far edge lands at fraction 1
            // - startY of the height; otherwise its near edge starts at fraction startY.
            viewportOffsetX = (viewportWidth - giftImageWidth) / 2;
            if (mGiftInfoManager.getGiftImageInverse(0) == 0) {
                viewportOffsetY = (int) (viewportHeight * (1 - giftImageStartY) - giftImageHeight);
            } else {
                viewportOffsetY = (int) (viewportHeight * giftImageStartY);
            }

            viewportWidth = giftImageWidth;
            viewportHeight = giftImageHeight;
            // The base call receives the computed rectangle in FULL mode instead of the original
            // orientation mode.
            displayMode = BaseRender.DisplayMode.FULL;
        }

        return super.setViewportOnTarget(targetSurface, displayMode, viewportOffsetX, viewportOffsetY, viewportWidth, viewportHeight);
    }

    @Override
    protected String getNextPictureUrl() {
        // Returns null when no manager exists, before init or after release.
        if (mGiftInfoManager != null) {
            return mGiftInfoManager.getNextImageUrl();
        }
        return null;
    }

    private MTGiftInfoManager mGiftInfoManager = null;
}

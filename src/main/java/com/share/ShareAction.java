/*
 * Wraps one social channel as an action that shares a local image file. Callers use the final
 * share method, which checks that the path is non-empty and the file exists and shows a toast
 * otherwise. It then fills the image share info through shareImageWithTitle and calls the
 * subclass's doShare, which picks the channel. The five nested subclasses differ only in which
 * ImageShareManager channel method doShare calls.
 */
package com.share;

import android.app.Activity;
import android.text.TextUtils;

import com.rallavel.lib.asocial.share.ShareListener;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ToastUtils;
import com.dalvalor.camera.social.R;

import java.io.File;

public abstract class ShareAction {
    protected ImageShareManager imageShareManager;


    public ShareAction(Activity act, ShareListener listener) {
        // Each action owns a fresh manager with the default title, so no share state carries over
        // between actions.
        imageShareManager = new ImageShareManager(act);
        imageShareManager.setShareListener(listener);
    }

    /**
     * Final so that every subclass goes through the path and file checks; an empty path or a
     * missing file stops here with a toast, and doShare is never reached.
     */
    final void share(String imagePath) {
        if(TextUtils.isEmpty(imagePath)) {
            ToastUtils.showToast(AppEnv.getContext(), StringUtilsLite.getString(R.string.share_image_not_found));
            return;
        }
        File imageFile = new File(imagePath);
        if(!imageFile.exists()) {
            ToastUtils.showToast(AppEnv.getContext(), StringUtilsLite.getString(R.string.share_image_not_found));
            return;
        }
        // The info has to be filled before doShare, because the channel methods start the share
        // immediately. The empty title keeps the manager's default title and leaves the content
        // empty.
        shareImageWithTitle("", imagePath);
        doShare();
    }

    protected void shareImageWithTitle(String title, String imagePath) {
        // Source type 4 is passed for every image shared through these actions.
        imageShareManager.shareImage(imagePath, title, 4);
    }


    /**
     * Called only after shareImageWithTitle has filled the info; implementations just choose a
     * channel.
     */
    abstract void doShare();

    static class WXFriendAction extends ShareAction {

        public WXFriendAction(Activity act, ShareListener listener) {
            super(act, listener);
        }

        @Override
        void doShare() {
            imageShareManager.shareToWeixin();
        }
    }

    static class WXCircleAction extends ShareAction {

        public WXCircleAction(Activity act, ShareListener listener) {
            super(act, listener);
        }

        @Override
        void doShare() {
            imageShareManager.shareToWeixinCircle();
        }
    }

    static class SinaAction extends ShareAction {

        public SinaAction(Activity act, ShareListener listener) {
            super(act, listener);
        }

        @Override
        void doShare() {
            imageShareManager.shareToWeibo();
        }
    }

    static class QQAction extends ShareAction {

        public QQAction(Activity act, ShareListener listener) {
            super(act, listener);
        }

        @Override
        void doShare() {
            imageShareManager.shareToQq();
        }
    }

    static class QQZoneAction extends ShareAction {

        public QQZoneAction(Activity act, ShareListener listener) {
            super(act, listener);
        }

        @Override
        void doShare() {
            imageShareManager.shareToQzone();
        }
    }
}

/*
 * Builds ShareParam objects, sends them through a ShareSdk API for WeChat, QQ or Weibo, and
 * reports each result to a ShareListener. The image and file entry points build the param with
 * buildShareParam and keep the API in shareApi, where onActivityResult can reach it. dispatchShare
 * then loads any image, a local file through BitmapUtil or a URL through Fresco, and fills in full
 * image bytes and a thumbnail before it calls share. The mini-program path builds its own param
 * and fetches its cover image through Fresco before sharing.
 */
package com.bralefen.infra.baseui.recycleview.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.bralefen.infra.baseui.R;
import com.bralefen.infra.utils.AppEnv;
import com.bralefen.infra.utils.NumberUtils;
import com.bralefen.infra.utils.StringUtilsLite;
import com.bralefen.infra.utils.ToastUtils;
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader;
import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.base.ShareResult;
import com.bralefen.lib.share.utils.ShareUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ShareUtils {
    Activity activity;
    ShareListener listener;
    /**
     * Holds the API of the latest image or file share. Each new share replaces it, and
     * dispatchShare's callbacks read it when the image arrives.
     */
    IShareAPI shareApi;

    public ShareUtils(Activity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Always uses a WeChat session API; type is only echoed back in onShareSuccess. The API stays
     * in a local, so onActivityResult does not reach it.
     */
    public void shareMiniProgram(final ShareSdk.ShareType type,String miniProgName,String miniProgPath,String miniType,
                                 String description, String title, String imageUrl, String webUrl) {
        final IShareAPI api = ShareSdk.createShareApi(ShareSdk.ShareType.WXSession, activity);
        api.setCallBackListener(new ShareCallBackListener() {
            @Override
            public void onShareResult(ShareResult result) {
                // CODE_FAILURE goes to onShareError with the code as a string, CODE_SUCCESS to
                // onShareSuccess, and any other code to onShareFailed.
                if (result.resultCode == ShareResult.CODE_FAILURE) {
                    listener.onShareError(result.resultCode+"",result.resultMsg);
                } else if (result.resultCode == ShareResult.CODE_SUCCESS) {
                    listener.onShareSuccess(type);
                }else {
                    listener.onShareFailed();
                }
            }
        });

        // An unsupported API only shows a toast: the listener hears nothing, so the dialog is not
        // refreshed.
        if (!api.isSupported()) {
            Toast.makeText(activity, "不支持", Toast.LENGTH_SHORT).show();
            return;
        }



        // Sets message type 5 with the web URL and the mini-program name, path and type. The type
        // string goes through NumberUtils.parseIntOrDefault with 0 as its default.
        final ShareParam param = new ShareParam();
        param.setMessageType(5);
        param.setWebUrl(webUrl);
        param.setMiniProgName(miniProgName);
        param.setMiniProgPath(miniProgPath);
        param.setMiniProgType(NumberUtils.parseIntOrDefault(miniType,0));
        param.setTitle(title);
        param.setDescription(description);

        // Nothing is sent until Fresco delivers the cover image.
        FrescoImageLoader.getInstance().fetchDecodedWith(imageUrl, AppEnv.getAppContext(),
                new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {


                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        // PNG ignores the quality value, so these full image bytes are lossless.
                        // The thumbnail comes from ShareUtil.compressToMaxKb with 128, not the 32
                        // used for image shares.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        param.setImageData(os.toByteArray());

                        byte[] imageData = ShareUtil.compressToMaxKb(bitmap, 128);
                        param.setThumbData(imageData);

                        api.share(param);
                    }

                    // If the image fetch fails, no share is sent and the listener is told it failed.
                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        listener.onShareFailed();
                    }
                });
    }

    /**
     * Uses the same result mapping as shareMiniProgram, plus a toast: the result message on error
     * or failure, and a fixed success text on success.
     */
    public void shareImageWithParam(final ShareSdk.ShareType type,
                                    String shareTarget, String title, String description, String imageLocalUrl) {

        // buildShareParam takes image, title, webUrl and description in that order. An empty
        // shareTarget gives a local-image message; a non-empty one gives a web message whose image
        // is fetched by URL.
        final ShareParam param = buildShareParam(imageLocalUrl, title, shareTarget, description);
        shareApi = ShareSdk.createShareApi(type, activity);
        shareApi.setCallBackListener(new ShareCallBackListener() {
            @Override
            public void onShareResult(ShareResult result) {
                if (result.resultCode == ShareResult.CODE_FAILURE) {
                    listener.onShareError(result.resultCode+"",result.resultMsg);
                    Toast.makeText(activity, result.resultMsg, Toast.LENGTH_SHORT).show();
                } else if (result.resultCode == ShareResult.CODE_SUCCESS) {
                    listener.onShareSuccess(type);
                    Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    listener.onShareFailed();
                    Toast.makeText(activity, result.resultMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });


        dispatchShare(param);
    }

    /**
     * Needs an existing file: an empty path or a missing file shows R.string.ay and returns
     * without creating an API or calling the listener.
     */
    public void shareImageFile(final ShareSdk.ShareType type, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.show(AppEnv.getAppContext(), StringUtilsLite.getString2(R.string.ay));
            return;
        }

        File tempFile = new File(imagePath);
        if (!tempFile.exists()) {
            ToastUtils.show(AppEnv.getAppContext(), StringUtilsLite.getString2(R.string.ay));
            return;
        }

        // An empty title, web URL and description give the default strings and message type 3,
        // with the path as the local image.
        final ShareParam param = buildShareParam(imagePath, "", "", "");
        shareApi = ShareSdk.createShareApi(type, activity);
        shareApi.setCallBackListener(new ShareCallBackListener() {
            @Override
            public void onShareResult(ShareResult result) {
                // With no listener the result is dropped, toasts included.
                if (listener == null) {
                    return;
                }
                if (result.resultCode == ShareResult.CODE_FAILURE) {
                    listener.onShareError(result.resultCode+"",result.resultMsg);
                } else if (result.resultCode == ShareResult.CODE_SUCCESS) {
                    listener.onShareSuccess(type);
                    Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    listener.onShareFailed();
                    Toast.makeText(activity, result.resultMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });

        dispatchShare(param);


    }

    /**
     * Hands a result the host activity got on to the share in progress.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareApi != null) {
            shareApi.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A local path wins over a URL, and with neither the param is shared as built. Both image
     * branches call shareApi.share only from inside their callback.
     */
    private void dispatchShare(final ShareParam param) {

        if (!TextUtils.isEmpty(param.getImageLocalUrl())) {
            BitmapUtil.getInstance().loadBitmap(param.getImageLocalUrl(), new BitmapUtil.BitmapListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {

                    // A path that fails to decode gives null, and the share still goes out without
                    // image or thumbnail bytes.
                    if (bitmap != null) {
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        param.setImageData(os.toByteArray());

                        byte[] imageData = ShareUtil.compressToMaxKb(bitmap, 32);
                        param.setThumbData(imageData);
                        // Recycled only after both encodings, since the bitmap is not used again.
                        bitmap.recycle();
                    }

                    shareApi.share(param);

                }
            });
        } else {
            if (!TextUtils.isEmpty(param.getImageUrl())) {
                // Only buildShareParam's web branch sets imageUrl, so this branch serves shares
                // that carry a web URL.
                FrescoImageLoader.getInstance().fetchDecodedWith(param.getImageUrl(), AppEnv.getAppContext(), new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {

                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        param.setImageData(os.toByteArray());

                        byte[] imageData = ShareUtil.compressToMaxKb(bitmap, 32);
                        param.setThumbData(imageData);
                        shareApi.share(param);
                    }


                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // A failed fetch sends no share and reports onShareFailed.
                        listener.onShareFailed();
                    }
                });
            } else {
                // Reached when buildShareParam got an empty image path, so the share carries only
                // text and any web URL.
                shareApi.share(param);


            }

        }

    }


    /**
     * For example, ("a.png", "", "", "") yields the default title and description, type 3 and a
     * local image. With webUrl set, the same path is stored as imageUrl under type 2, so
     * dispatchShare fetches it through Fresco.
     */
    public ShareParam buildShareParam(String imageLocalUrl, String title,
                                      String webUrl, String description) {
        ShareParam param = new ShareParam();
        // A given title and description are used; the default string fills only an empty one.
        if (TextUtils.isEmpty(title)) {
            param.setTitle(activity.getResources().getString(R.string.N));
        } else {
            param.setTitle(title);
        }
        if (TextUtils.isEmpty(description)) {
            param.setDescription(activity.getResources().getString(R.string.N));
        } else {
            param.setDescription(description);
        }

        if (TextUtils.isEmpty(webUrl)) {
            param.setMessageType(3);
            param.setImageLocalUrl(imageLocalUrl);
        } else {
            param.setMessageType(2);
            param.setWebUrl(webUrl);
            param.setImageUrl(imageLocalUrl);
        }

        return param;
    }
}

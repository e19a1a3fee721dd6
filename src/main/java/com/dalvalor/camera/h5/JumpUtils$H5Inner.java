/*
 * Builds the Intent for an in-app H5 page and then starts it. withUrl stores the context and URL
 * and aims the Intent at ActivityH5Inner, so it must be called before launch; the other with*
 * methods only add extras and return this for chaining. open sends URLs that start with
 * "appscheme" to an external VIEW intent, after appending the authorId, liveId and giftId fields
 * as query parameters. It then nulls the Intent. Other URLs are started through launch.
 */
package com.dalvalor.camera.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class JumpUtils$H5Inner {
    protected Context context;
    protected String url;
    /**
     * Collects the extras from the with* methods. After open takes the browser path it is null,
     * and a later launch logs an error and returns.
     */
    protected Intent intent = new Intent();
    protected String liveId;
    protected String authorId;
    protected String giftId;

    /**
     * Stores the context that launch uses to start the activity and puts the URL under the "url"
     * extra.
     */
    public JumpUtils$H5Inner withUrl(Context context, String url) {
        this.context = context;
        this.url = url;
        intent.putExtra("url", this.url);
        intent.setClass(context, ActivityH5Inner.class);
        return this;
    }

    public JumpUtils$H5Inner withImage(String image) {
        intent.putExtra("image", image);
        return this;
    }

    public JumpUtils$H5Inner withShare(boolean share) {
        intent.putExtra("share", share);
        return this;
    }

    public JumpUtils$H5Inner withHideTopbar(boolean hideTopbar) {
        intent.putExtra("hideTopbar", hideTopbar);
        return this;
    }

    public JumpUtils$H5Inner withBackFinish(boolean backFinish) {
        intent.putExtra("backFinish", backFinish);
        return this;
    }

    /**
     * 屏幕方向
     */
    public JumpUtils$H5Inner withScreenOrientation(int orientation) {
        intent.putExtra("screen_orientation_type", orientation);
        return this;
    }

    /**
     * 右边文本按钮
     */
    public JumpUtils$H5Inner withRightText(String rightText) {
        intent.putExtra("rightText", rightText);
        return this;
    }

    /**
     * 右边按钮 文本颜色
     */
    public JumpUtils$H5Inner withRightTextColor(String rightTextColor) {
        intent.putExtra("rightTextColor", rightTextColor);
        return this;
    }

    /**
     * 右边按钮 静态资源指定url
     */
    public JumpUtils$H5Inner withRightUrl(String rightUrl) {
        intent.putExtra("rightUrl", rightUrl);
        return this;
    }

    /**
     * 指定H5地址,直接赋值h5_token
     */
    public JumpUtils$H5Inner withH5Token(String h5token) {
        intent.putExtra("h5token", h5token);
        return this;
    }

    /**
     * 支持弹框模式
     */
    public JumpUtils$H5Inner withSupportDialog(boolean supportDialog) {
        intent.putExtra("support_dialog", supportDialog);
        return this;
    }

    /**
     * 弹框模式下
     * true: 支持屏幕旋转
     */
    public JumpUtils$H5Inner withIfOrientationChange(boolean support) {
        intent.putExtra("if_orientation_change", support);
        return this;
    }

    /**
     * 弹框模式不需要黑幕
     */
    public JumpUtils$H5Inner withDialogNoDim(boolean ifDialogNoDim) {
        intent.putExtra("dialog_no_dim", ifDialogNoDim);
        return this;
    }

    /**
     * 设置弹框宽高比例
     */
    public JumpUtils$H5Inner withDialogRatio(float ratio) {
        intent.putExtra("dialog_ratio", ratio);
        return this;
    }

    /**
     * The context passed here is used only on the browser path; the activity path goes through
     * launch, which uses the context stored by withUrl.
     */
    public void open(Context context) {
        if (TextUtils.isEmpty(url)) {
            Log.e("JumpUtils", "url is null!");
            return;
        }

        if (url.startsWith("appscheme")) {
            url = buildDeepLink(url, authorId, liveId,giftId);
            launchBrowser(context);

            intent = null;
        } else {
            launch();
        }
    }

    /**
     * Fails quietly, with a log line only, when the URL is empty or the Intent has been cleared.
     */
    public void launch() {
        if (TextUtils.isEmpty(url)) {
            Log.e("JumpUtils", "url is null!");
            return;
        }
        if (intent == null) {
            Log.e("JumpUtils", "postcard is null, must create!");
            return;
        }

        context.startActivity(intent);
    }

    /**
     * Trims the URL before parsing it, so leading or trailing spaces do not reach the VIEW intent.
     */
    private void launchBrowser(Context context) {
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        viewIntent.setData(Uri.parse(url.trim()));
        viewIntent.setFlags(268435456);
        context.startActivity(viewIntent);
    }

    /**
     * Unlike launchBrowser, this parses the URL as given, without trimming.
     */
    public static void openInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
        viewIntent.setFlags(268435456);
        context.startActivity(viewIntent);
    }

    /**
     * Null or empty ids are left out. The ids that remain are appended in HashMap iteration order,
     * not in argument order.
     */
    public static String buildDeepLink(String url, String authorId, String liveId, String giftId) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(authorId)) {
            params.put("authorId", authorId);
        }

        if (!TextUtils.isEmpty(liveId)) {
            params.put("liveId", liveId);
        }
        if (!TextUtils.isEmpty(giftId)) {
            params.put("giftId", giftId);
        }
        return appendQueryParams(url, params);
    }

    /**
     * 追加url中尚无相同取值的查询参数
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url.trim());
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String key = param.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            String value = param.getValue();
            if (value == null) {
                value = "";
            }

            if (!TextUtils.equals(uri.getQueryParameter(key), value)) {
                builder.appendQueryParameter(key, value);
            }
        }
        return builder.toString();
    }

}

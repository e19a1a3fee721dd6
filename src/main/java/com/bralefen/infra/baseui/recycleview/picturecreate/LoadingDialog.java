/*
 * A dialog that shows a BlackBGViewLoading and forwards message, icon, drawable and background
 * calls to it, skipping each call if the view was not found. The content view is set in the
 * constructor, so these calls already work before the dialog is first shown.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bralefen.infra.baseui.R;

public class LoadingDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View rootView;
    private BlackBGViewLoading loadingView;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.context = context;
        initView();
    }

    public LoadingDialog(Context context, boolean isHori) {
        super(context, R.style.LoadingDialog);
        this.context = context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first created, normally on its first show. It writes a new width
        // and height into the window attributes, replacing those from the dialog style.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = -1;
        lp.height = -1;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Public, but a second call replaces the content view and looks up the loading view again.
     */
    public void initView() {
        setContentView(R.layout.loading_dialog);
        this.loadingView = findViewById(R.id.loading_view);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Blanks the text, which setMessage cannot do because it ignores empty strings.
     */
    public void clearMessage() {
        if (this.loadingView != null) {
            this.loadingView.clearMessage();
        }
    }

    public void setMessage(String msg) {
        if (this.loadingView != null) {
            this.loadingView.setMessage(msg);
        }
    }

    public void setProgressDrawable(Drawable drawable) {
        if (this.loadingView != null) {
            this.loadingView.setProgressDrawable(drawable);
        }
    }

    public void setIcon(int drawableId) {
        if (this.loadingView != null) {
            this.loadingView.setIcon(drawableId);
        }
    }

    public void clearBackground() {
        if (this.loadingView != null) {
            this.loadingView.clearBackground();
        }
    }
}

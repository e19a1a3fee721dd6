/*
 * A loading panel holding a progress bar, a message, an icon and a background view, inflated from
 * one layout and added as a child. Callers can change the message, swap the spinner for an icon,
 * clear the background or replace the spinner's drawable. Each of these methods does nothing if
 * its view was not found. Only the constructor that takes imgSrc presets the icon image.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;

public class BlackBGViewLoading extends RelativeLayout {
    private AnimationDrawable animationDrawable;
    private View backgroundView;
    private ImageView backgroundImage;
    private ImageView iconView;
    private TextView messageText;
    private ProgressBar progressBar;

    public BlackBGViewLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, 0);
    }

    public BlackBGViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, 0);
    }

    public BlackBGViewLoading(Context context) {
        super(context);
        initView(context, 0);
    }

    public BlackBGViewLoading(Context context, int imgSrc) {
        super(context);
        initView(context, imgSrc);
    }

    /**
     * An imgSrc of 0 keeps whatever icon the layout defines.
     */
    private void initView(Context context, int imgSrc) {
        setBackgroundResource(17170445);
        LayoutParams param = new LayoutParams(-1, -1);
        param.addRule(13);
        // Inflated without a parent, so the layout root's own layout attributes are ignored and
        // param alone decides its size and placement.
        ViewGroup parent = (ViewGroup) View.inflate(context, R.layout.black_bg_view_loading, null);
        this.progressBar = parent.findViewById(R.id.progress_bar);
        this.messageText = parent.findViewById(R.id.message_text);
        this.iconView = parent.findViewById(R.id.icon_view);
        if (imgSrc != 0) {
            this.iconView.setImageResource(imgSrc);
        }
        this.backgroundView = parent.findViewById(R.id.background_view);
        addView(parent, param);
    }

    public void setMessage(String msg) {
        // A null or empty message is ignored and the previous text stays. Use clearMessage to
        // blank it.
        if (this.messageText != null && !TextUtils.isEmpty(msg)) {
            this.messageText.setText(msg);
        }
    }

    public void clearMessage() {
        if (this.messageText != null) {
            this.messageText.setText("");
        }
    }

    /**
     * Same as setIcon except the image is kept: the icon is shown, and the progress bar is removed
     * with GONE so it takes no space.
     */
    public void showIcon() {
        if (this.iconView != null) {
            this.iconView.setVisibility(View.VISIBLE);
        }
        if (this.progressBar != null) {
            this.progressBar.clearAnimation();
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void clearBackground() {
        if (this.backgroundView != null) {
            // Only the inner background view turns transparent. This view's own background, set in
            // initView, is left as it is.
            this.backgroundView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setIcon(int drawableId) {
        if (this.iconView != null) {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageResource(drawableId);
        }
        if (this.progressBar != null) {
            this.progressBar.clearAnimation();
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void setProgressDrawable(Drawable drawable) {
        if (this.progressBar != null) {
            // Replaces only the drawable used while the bar is indeterminate.
            this.progressBar.setIndeterminateDrawable(drawable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.animationDrawable != null) {
            this.animationDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.animationDrawable != null) {
            this.animationDrawable.stop();
            this.animationDrawable = null;
        }
    }
}

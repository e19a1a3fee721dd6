/*
 * A fixed-height list footer that shows one of three states: a looping loading animation, a
 * no-more message, or a tappable error message. updateState turns the success and loading flags
 * into a state, with failure taking priority. setState then updates the text, the visibility and
 * the animation. Taps on the status text go to the listener with the flags from the last
 * updateState call, so the caller can retry after an error.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;
import com.bralefen.infra.utils.DisplayUtils;

public class AdapterLoadingView extends RelativeLayout implements View.OnClickListener {
    public static final String DEFAULT_ERROR_TEXT = "加载失败，点击重试";
    public static final String DEFAULT_NO_MORE_TEXT = "没有更多了";
    public static final int FIXED_HEIGHT = DisplayUtils.dpToPx(52.0f);
    /**
     * setState tests the loading case against a literal 0, so STATE_LOADING must stay 0.
     */
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 0;
    public static final int STATE_NORMAL = 1;
    private AnimationDrawable animationDrawable;
    private String errorText;
    private boolean loading;
    private ImageView loadingImage;
    private AdapterLoadingView$Listener listener;
    private String noMoreText;
    private int state;
    private TextView statusText;
    private boolean succeeded;
    private boolean textVisible;

    public AdapterLoadingView(Context context) {
        super(context);
        // The state field starts at loading, but the views are not adjusted to it until setState
        // or updateState runs. All three constructors set the same defaults.
        this.succeeded = true;
        this.state = STATE_LOADING;
        this.loadingImage = null;
        this.noMoreText = DEFAULT_NO_MORE_TEXT;
        this.errorText = DEFAULT_ERROR_TEXT;
        this.textVisible = true;
        initView(context);
    }

    public AdapterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.succeeded = true;
        this.state = STATE_LOADING;
        this.loadingImage = null;
        this.noMoreText = DEFAULT_NO_MORE_TEXT;
        this.errorText = DEFAULT_ERROR_TEXT;
        this.textVisible = true;
        initView(context);
    }

    public AdapterLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.succeeded = true;
        this.state = STATE_LOADING;
        this.loadingImage = null;
        this.noMoreText = DEFAULT_NO_MORE_TEXT;
        this.errorText = DEFAULT_ERROR_TEXT;
        this.textVisible = true;
        initView(context);
    }

    /**
     * Takes effect the next time setState enters the normal state. Text that is already shown does
     * not change.
     */
    public void setNoMoreText(String noMoreText) {
        this.noMoreText = noMoreText;
    }

    public String getNoMoreText() {
        return this.noMoreText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public String getErrorText() {
        return this.errorText;
    }

    private void initView(Context context) {
        // The two-argument inflate attaches the layout under this view.
        LayoutInflater.from(context).inflate(R.layout.adapter_loading_view, this);
        this.statusText = findViewById(R.id.status_text);
        this.statusText.setOnClickListener(this);
        this.loadingImage = findViewById(R.id.loading_image);
        this.loadingImage.setBackgroundResource(R.drawable.loading_animation);
        // The loading drawable set above must be an AnimationDrawable, or this cast throws.
        this.animationDrawable = (AnimationDrawable) this.loadingImage.getBackground();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always forced to exactly FIXED_HEIGHT, whatever the parent offers. Width is
        // measured normally.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(FIXED_HEIGHT, MeasureSpec.EXACTLY));
    }

    @Override
    public void onClick(View v) {
        // Only the status text has this view as its click listener. The flags passed come from the
        // last updateState, because setState alone leaves them unchanged.
        if (v.getId() == R.id.status_text && this.listener != null) {
            this.listener.onStatusClick(v, this, this.succeeded, this.loading);
        }
    }

    public void setListener(AdapterLoadingView$Listener listener) {
        this.listener = listener;
    }

    private void startLoadingAnimation() {
        if (this.loadingImage != null) {
            this.loadingImage.setVisibility(VISIBLE);
            this.animationDrawable.start();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void stopLoadingAnimation() {
        if (this.loadingImage != null) {
            // INVISIBLE rather than GONE keeps the image's space in the layout.
            this.loadingImage.setVisibility(INVISIBLE);
            this.animationDrawable.stop();
        }
    }

    /**
     * Failure outranks loading: (false, true) gives the error state, (true, true) gives loading,
     * and (true, false) gives normal.
     */
    public void updateState(boolean succeeded, boolean loading) {
        this.succeeded = succeeded;
        this.loading = loading;
        if (!succeeded) {
            setState(STATE_ERROR);
        } else if (loading) {
            setState(STATE_LOADING);
        } else {
            setState(STATE_NORMAL);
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
        }
    }

    /**
     * Values other than 0, 1 and 2 only change the stored state and leave the views as they were.
     */
    public void setState(int state) {
        this.state = state;
        // Loading removes the status text with GONE and starts the animation. The loading text is
        // set even though it is not shown.
        if (state == 0) {
            this.statusText.setVisibility(GONE);
            this.statusText.setText("正在加载");
            startLoadingAnimation();
        } else if (state == STATE_NORMAL) {
            this.statusText.setText(this.noMoreText);
            stopLoadingAnimation();
            // textVisible is read only here. INVISIBLE hides the no-more text but keeps its space.
            if (this.textVisible) {
                this.statusText.setVisibility(View.VISIBLE);
            } else {
                this.statusText.setVisibility(INVISIBLE);
            }
        } else if (state == STATE_ERROR) {
            this.statusText.setVisibility(View.VISIBLE);
            this.statusText.setText(this.errorText);
            stopLoadingAnimation();
        }
    }

    public int getState() {
        return this.state;
    }

    /**
     * Read only when setState next enters the normal state.
     */
    public void setTextVisible(boolean isVisible) {
        this.textVisible = isVisible;
    }
}

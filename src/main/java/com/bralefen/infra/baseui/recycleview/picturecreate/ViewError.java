/*
 * Builds an error-state panel the same way as the empty-state view: each constructor inflates
 * view_error with no parent, keeps its message, icon and action text, and adds it as a full-size
 * child. Callers set the message, may remove the action text, and can push the content down with
 * setContentTopMargin and later restore the full-size fill with resetContentLayout.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralefen.infra.baseui.R;

public class ViewError extends RelativeLayout {
    private TextView messageText;
    private ImageView iconView;
    /**
     * Public so callers can set text or listeners on the action text directly.
     */
    public TextView errorText;
    private View contentView;

    public ViewError(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ViewError(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewError(Context context) {
        super(context);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView(Context context)
    {
        // With no parent the XML root's layout params are dropped, so the params given to addView
        // below decide the content's size.
        contentView = RelativeLayout.inflate(context,
                R.layout.view_error, null);
        setBackgroundResource(R.color.state_view_background);
        messageText = contentView.findViewById(R.id.error_message);
        iconView = contentView.findViewById(R.id.error_icon);
        errorText = contentView.findViewById(R.id.error_text);

        // addView turns these into RelativeLayout params, which the casts in the two margin
        // methods depend on.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentView, layoutParams);
    }

    public void setMessage(String text)
    {
        messageText.setText(text);
    }

    /**
     * Uses GONE, so the action text also gives up its space in the layout.
     */
    public void hideText() {
        errorText.setVisibility(View.GONE);
    }

    /**
     * Shrinks the content to its own height and offsets it by topMargin pixels from the top;
     * resetContentLayout brings back the full-size fill with zero margins.
     */
    public void setContentTopMargin(int topMargin) {
        if (contentView != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams)contentView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, topMargin, 0, 0);
                contentView.setLayoutParams(layoutParams);
            }
        }
    }

    public void resetContentLayout() {
        if (contentView != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams)contentView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);
                contentView.setLayoutParams(layoutParams);
            }
        }
    }

    public void setBgColor(int color){
        setBackgroundColor(color);
    }
}

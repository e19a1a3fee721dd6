/*
 * Builds an empty-state panel: each constructor inflates the view_empty layout into a detached
 * content layout, keeps its message, icon, action text and placeholder views, and adds it as the
 * only child filling this view. Callers then fill it through the setters, show, hide or collapse
 * the action text, and may replace the placeholder with their own view through setCustomContent.
 * setContentTopMargin and resetContentLayout switch the content between a top-offset block only as
 * tall as its content and a full-size fill.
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

public class ViewEmpty extends RelativeLayout {
    private TextView messageText;
    private ImageView iconView;
    /**
     * Public so callers can reach the action text directly; the show, hide, collapse, text and
     * click methods below all work on this same view.
     */
    public TextView emptyText;
    private RelativeLayout contentLayout;
    private View placeholderView;

    public ViewEmpty(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public ViewEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewEmpty(Context context) {
        super(context);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView(Context context)
    {
        // Inflated with a null parent, so the root's own layout params from the XML are not kept;
        // the params passed to addView below decide its size.
        contentLayout = (RelativeLayout) RelativeLayout.inflate(context,
                R.layout.view_empty, null);
        setBackgroundResource(R.color.state_view_background);
        messageText = contentLayout.findViewById(R.id.empty_message);
        iconView = contentLayout.findViewById(R.id.empty_icon);
        emptyText = contentLayout.findViewById(R.id.empty_text);
        placeholderView = contentLayout.findViewById(R.id.empty_placeholder);

        // RelativeLayout.addView converts these LinearLayout params into RelativeLayout params,
        // which is what lets the margin methods below cast the content's params to
        // RelativeLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(contentLayout, layoutParams);
    }

    public void setIconResource(int resId)
    {
        iconView.setImageResource(resId);
    }

    public void setMessage(String text)
    {
        messageText.setText(text);
    }

    public void showText() {
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the text's space in the layout; collapseText uses GONE when that space
     * should be given back.
     */
    public void hideText() {
        emptyText.setVisibility(View.INVISIBLE);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void collapseText() {
        emptyText.setVisibility(View.GONE);
    }

    public void setTextClickListener(View.OnClickListener listener) {
        emptyText.setOnClickListener(listener);
    }

    public void setIconTopMargin(int topMargin)
    {
        // The cast requires the icon's parent in view_empty to be a LinearLayout. The margin is
        // changed in place and then applied with setLayoutParams.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams)iconView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.setMargins(0, topMargin, 0, 0);
            iconView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Turns the content from a full-size fill into a block only as tall as its content, pushed
     * down by topMargin pixels; for example 120 puts the block 120 px below this view's top.
     * resetContentLayout undoes it.
     */
    public void setContentTopMargin(int topMargin) {
        if (contentLayout != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, topMargin, 0, 0);
                contentLayout.setLayoutParams(layoutParams);
            }
        }
    }

    public void resetContentLayout() {
        if (contentLayout != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);
                contentLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Hides the placeholder and adds the given view to fill the content layout; each call adds one
     * more child, so views added by earlier calls stay in place.
     */
    public void setCustomContent(View view) {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }

        if (contentLayout != null) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.addView(view, params);
        }
    }

    public void setBgColor(int color){
        setBackgroundColor(color);
    }
    
    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setIconVisibility(int visivility) {
        iconView.setVisibility(visivility);
    }
}

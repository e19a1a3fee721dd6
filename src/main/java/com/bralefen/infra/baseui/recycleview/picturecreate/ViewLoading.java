/*
 * Shows a loading animation whose layout is inflated off the main thread: the constructors call
 * startInflate, and the AsyncLayoutInflater callback later adds the view_loading layout, picks up
 * the frame animation from its image background and sets isInflated. Until then contentView and
 * loadingAnimation are null, so setVisibility can only start or stop the animation once it exists,
 * and setContentTopMargin waits for the layout. After that, a visible view runs the animation and
 * any other visibility stops it.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.AsyncLayoutInflater;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralefen.infra.baseui.R;

public class ViewLoading extends RelativeLayout {
    AnimationDrawable loadingAnimation;
    ViewGroup contentView;
    /**
     * Set only in the inflate callback, after the content view has been added; setContentTopMargin
     * waits on it.
     */
    boolean isInflated = false;

    public ViewLoading(Context context) {
        super(context);
        startInflate(context, 0);
    }

    public ViewLoading(Context context, int progressBarWidth) {
        super(context);
        startInflate(context, 0);
    }

    public ViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);

        startInflate(context, 0);
    }

    public ViewLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        startInflate(context, 0);
    }

    private void startInflate(Context context, int progressBarWidth)
    {
        // In the layout editor nothing is inflated, so the fields stay null and isInflated stays
        // false.
        if (isInEditMode()) {
            return;
        }

        setBackgroundResource(android.R.color.transparent);
        int layoutId = R.layout.view_loading;
        AsyncLayoutInflater asyncLayout = new AsyncLayoutInflater(context);
        // Passing this as parent lets the inflater build layout params for the root, but the view
        // is not attached; the callback, which runs on the main thread, adds it itself.
        asyncLayout.inflate(layoutId, this, new AsyncLayoutInflater.OnInflateFinishedListener(){

            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                contentView = (ViewGroup)view;
                ImageView animView = view.findViewById(R.id.loading_image);
                loadingAnimation = (AnimationDrawable)animView.getBackground();

                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(view, params);
                // The view may have been made visible before inflation finished, when
                // setVisibility had no animation to start, so the current visibility is checked
                // here.
                if (getVisibility() == View.VISIBLE) {
                    loadingAnimation.start();
                }
                isInflated = true;
            }
        });

    }

    public void setContentTopMargin(final int topMargin) {
        // Each retry posts itself again 3 ms later with the same topMargin, so the margin is
        // applied on the first check after the callback sets isInflated.
        if (!isInflated) {
            // layout is inflated asynchronously; retry shortly until it is attached
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setContentTopMargin(topMargin);
                }
            }, 3);
            return;
        }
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

    /**
     * Has no inflation check: before the callback runs contentView is null and the call does
     * nothing, with no retry.
     */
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

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
        } else {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
        }
    }
}

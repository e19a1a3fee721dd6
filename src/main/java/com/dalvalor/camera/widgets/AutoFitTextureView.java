/*
 * A TextureView that, once given an aspect ratio, measures itself as the largest box of that ratio
 * fitting inside the space its parent offers. Until a ratio is set, it takes the full offered
 * size.
 */
package com.dalvalor.camera.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * 按照宽高比设置TextureView的尺寸
 */
public class AutoFitTextureView  extends TextureView {
    private int aspectWidth = 0;
    private int aspectHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置宽高
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed and means "no ratio", because onMeasure treats either side being zero as
        // unset.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        aspectWidth = width;
        aspectHeight = height;
        // Forces a new measure pass so onMeasure applies the new ratio.
        requestLayout();
    }

    /**
     * 测量宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (0 == aspectWidth || 0 == aspectHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Example: the parent offers 1080x1920 with ratio 3:4. Here 1920*3/4 = 1440 > 1080, so
            // width is the limit and the result is 1080 x 1080*4/3 = 1440. Integer division
            // truncates.
            if (width < height * aspectWidth / aspectHeight) {
                setMeasuredDimension(width, width * aspectHeight / aspectWidth);
            } else {
                setMeasuredDimension(height * aspectWidth / aspectHeight, height);
            }
        }
    }
}

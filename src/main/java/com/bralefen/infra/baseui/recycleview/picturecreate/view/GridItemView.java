/*
 * A Fresco SimpleDraweeView for grid cells whose height is measured against the same constraint as
 * its width.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class GridItemView extends SimpleDraweeView{
	public GridItemView(Context context) {
		super(context);
	}
	
	public GridItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	
	public GridItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@TargetApi(21)
	public GridItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * For example, inside a column given an EXACTLY 240px width spec, the height is measured
	 * against EXACTLY 240px as well, whatever height spec the parent passed.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 宽高一致：高度也按宽度的约束测量
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}

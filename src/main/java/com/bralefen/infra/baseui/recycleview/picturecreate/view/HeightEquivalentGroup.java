/*
 * A horizontal LinearLayout that first measures normally and then reads every child's measured
 * size. It re-measures each child to its own width and the tallest child's height, and finally
 * reports sizes built from the visible children's widths, margins and padding.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 高度等价的容器，其宽度为可见子View宽度与左右外边距之和，高度等于最高的子View
 */
class HeightEquivalentGroup extends LinearLayout{

	public HeightEquivalentGroup(Context context) {
		super(context);
		initLayout();
	}
	
	public HeightEquivalentGroup(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}
	
	public HeightEquivalentGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initLayout();
	}
	
	/**
	 * Called from every constructor so that children always sit in a centred row.
	 */
	private void initLayout(){
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass pass must run first, so that each child has a measured width and height
		// to read in the loops below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// The tallest height counts every child, even GONE ones, while width only counts VISIBLE
		// children. For example, two visible children 40 and 60 wide with 8px left and right
		// margins give 40+60+4*8=132.
		int childMaxHeight = 0;
		int childTotalWidth = 0;
		final int childCount = getChildCount();
		for (int i=0; i<childCount; i++){
			View childView = getChildAt(i);
			if (childView.getMeasuredHeight() > childMaxHeight){
				childMaxHeight = childView.getMeasuredHeight();
			}
			LinearLayout.LayoutParams params = (LayoutParams) childView.getLayoutParams();
			if (childView.getVisibility() == View.VISIBLE){
				childTotalWidth += params.leftMargin + childView.getMeasuredWidth() + params.rightMargin;
			}
		}
		
		// Every child, visible or not, is forced to keep its measured width and take the tallest
		// height. For example, children 30 and 50 high both end up 50 high.
		for (int i=0; i<childCount; i++){
			View childView = getChildAt(i);
			childView.measure(
					MeasureSpec.makeMeasureSpec(childView.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childMaxHeight, MeasureSpec.EXACTLY));
		}
		
		setMeasuredDimension(
				MeasureSpec.makeMeasureSpec(childTotalWidth + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(childMaxHeight + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
	}
}

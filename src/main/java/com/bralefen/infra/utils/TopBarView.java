/*
 * A title bar that inflates its layout into itself when constructed, caches the child views in
 * public fields, and wires the back button to finish the hosting Activity. Setters adjust the
 * right icon, a numeric badge, the divider and the background mode. A touch target set through
 * setTouchTarget gets a click when a release lands within its bounds. Subclasses can hook
 * onInitialized, which runs last in init.
 */
package com.bralefen.infra.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TopBarView extends RelativeLayout implements View.OnClickListener {
	public enum Mode {
		DEFAULT, TRANSPARENT
	}

	public TextView backButton;
	public TextView titleView;
	public TextView rightTextView;
	public View dividerView;;
	public ImageView rightImageView;
	public ImageView rightIconView;
	public TextView badgeView;

	private LayoutInflater inflater;

	private View touchTargetView;

	public TopBarView(Context context) {
		super(context);
		init(context);
	}

	public TopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TopBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// In the layout editor this returns before inflating, so every view field stays null and
		// onInitialized is not called.
		if (isInEditMode()) {
			return;
		}
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.c, this);

		backButton = findViewById(R.id.o);
		backButton.setOnClickListener(this);
		titleView = findViewById(R.id.n);
		rightTextView = findViewById(R.id.q);
		rightImageView = findViewById(R.id.r);
		dividerView = findViewById(R.id.j);
		rightIconView = findViewById(R.id.p);
		badgeView = findViewById(R.id.s);
		backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.o, 0, 0, 0);
		
		// This is a different color resource from the one setMode(DEFAULT) applies.
		setBackgroundColor(getResources().getColor(R.color.R));
		onInitialized();
	}

	public void setRightIconVisible(boolean visible) {
		if (rightIconView == null) {
			return;
		}
		if (visible) {
			rightIconView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the icon's space, so neighbouring views do not shift.
			rightIconView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Counts above 99 show 99+ with a 3 dp right margin, 10 to 99 use 5 dp, 1 to 9 use 9 dp, and
	 * zero or below hides the badge with GONE. The cast needs the badge's parent to be a
	 * RelativeLayout.
	 */
	public void setBadgeCount(int count) {
		if (count > 0) {
			badgeView.setVisibility(View.VISIBLE);
			if (count > 99) {
				badgeView.setText("99+");
				LayoutParams layoutParams = (LayoutParams) badgeView.getLayoutParams();
				layoutParams.rightMargin = DisplayUtils.dpToPx(AppEnv.getAppContext(), 3.0F);
				badgeView.setLayoutParams(layoutParams);
			} else {
				badgeView.setText(String.valueOf(count));

				if (count > 9) {
					LayoutParams layoutParams = (LayoutParams) badgeView.getLayoutParams();
					layoutParams.rightMargin = DisplayUtils.dpToPx(AppEnv.getAppContext(), 5.0F);
					badgeView.setLayoutParams(layoutParams);

				} else {

					LayoutParams layoutParams = (LayoutParams) badgeView.getLayoutParams();
					layoutParams.rightMargin = DisplayUtils.dpToPx(AppEnv.getAppContext(), 9.0F);
					badgeView.setLayoutParams(layoutParams);
				}
			}
		} else {
			badgeView.setVisibility(View.GONE);
		}
	}

	public void setDividerVisible(boolean visible) {
		if (dividerView != null) {
			dividerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public void setMode(Mode mode) {
		switch (mode) {
		case DEFAULT:
			setBackgroundColor(getResources().getColor(R.color.I));
			break;
		case TRANSPARENT:
			setBackgroundColor(Color.TRANSPARENT);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.o) {
			if (getContext() instanceof Activity) {
				((Activity) getContext()).finish();
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A release inside the touch target counts as a click on it, even outside its bounds in the hierarchy
		if (touchTargetView != null && touchTargetView.isShown() && touchTargetView.isEnabled()) {
			// Only ACTION_UP is intercepted, and only while the target is shown and enabled. A hit
			// returns the click result and skips super, so children never receive that release.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				if (isTouchInside(touchTargetView, ev)) {
					return touchTargetView.callOnClick();
				}
			}
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	public void setTouchTarget(View target) {
		touchTargetView = target;
	}
	
	private boolean isTouchInside(View target, MotionEvent event) {
		int location[] = new int[2];
		// The event's coordinates are relative to this bar but are compared with the target's
		// screen position raised by the status bar height. For example, a 100 by 80 target at
		// screen (600, 100) with a 72 px status bar accepts x 600 to 700 and y 28 to 108
		// inclusive.
		target.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1] - DisplayUtils.getStatusBarHeight(AppEnv.getAppContext());
		
		return !(event.getX() < x || event.getX() > (x + target.getMeasuredWidth()) ||
				event.getY() < y || event.getY() > (y + target.getMeasuredHeight()));
	}

	protected void onInitialized() {

	}

}

/*
 * A dialog pinned to the bottom of the screen at full width, offering two photo sources and a
 * cancel button. Each button dismisses the dialog first and then, for the two sources, calls the
 * matching OnSelectedListener method if a listener is set.
 */
package com.bralefen.infra.baseui.recycleview.picturecreate.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bralefen.infra.baseui.R;

/**
 * 选择图片来源的对话框
 * 
 */
public class PhotoSourceSelectionDialog extends Dialog {
	public PhotoSourceSelectionDialog.OnSelectedListener listener;
	private View cancelView;

	public PhotoSourceSelectionDialog(Context context) {
		super(context, R.style.photo_source_dialog);
	}

	public PhotoSourceSelectionDialog(Context context, int theme) {
		super(context, R.style.photo_source_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_source_selection_dialog);

		setCanceledOnTouchOutside(true);// 点击窗口外部可取消
		// The window attributes are changed after setContentView, so the dialog fills the width,
		// wraps its content's height and sits at the bottom like a sheet.
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);

		cancelView = findViewById(R.id.photo_source_cancel);
		findViewById(R.id.photo_source_first).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback, so the listener runs with the
				// dialog already closed. With no listener, the tap only closes it.
				dismiss();
				if (listener != null) {
					listener.onFirstSourceSelected();
				}
			}
		});

		findViewById(R.id.photo_source_second).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onSecondSourceSelected();
				}
			}
		});
		findViewById(R.id.photo_source_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * The listener is read at tap time, so setting it after show still takes effect.
	 */
	public void setOnSelectedListener(PhotoSourceSelectionDialog.OnSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Called once per tap with no arguments, after the dialog is dismissed; which source each
	 * method stands for is left to the implementer.
	 */
	public interface OnSelectedListener {
		void onFirstSourceSelected();

		void onSecondSourceSelected();
	}
}

/*
 * Dialog with optional title and message and confirm and cancel buttons, built from a fixed
 * layout. A button click notifies the optional listener and then dismisses. Every dismiss, from a
 * button or elsewhere, calls the listener's onDismiss with null before closing. Text setters store
 * the text in a field and in the view, so bindViews can reapply stored values after
 * setContentView.
 */
package com.bralefen.infra.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class CustomDialogNew extends Dialog implements View.OnClickListener {
	public TextView confirmButton;
	public TextView cancelButton;
	public TextView titleText;
	public TextView messageText;
	private String title, message, confirmText, cancelText;
	private View divider;
	private boolean showButtons, backDismissible;
	private Context context;
	private CustomDialogNew$DismissListener dismissListener = null;

	public CustomDialogNew(Context context) {
		super(context, R.style.custom_dialog);
		this.context = context;
		initView();
	}

	public CustomDialogNew(Context context, boolean showButtons) {
		super(context, R.style.custom_dialog);
		this.context = context;
		this.showButtons = showButtons;
		initView();
	}

	public void initView() {
		setContentView(R.layout.custom_dialog_new);
		bindViews();
	}

	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
	}

	/**
	 * Swallows any exception thrown while showing; showDialog lets it propagate.
	 */
	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
		}
	}

	public void showDialog() {
	    super.show();
    }

	/**
	 * Runs from initView after setContentView. The stored strings are still null at construction,
	 * so title and message start hidden. The two button setters ignore null, so the button labels
	 * stay as the layout defines them.
	 */
	public void bindViews() {
		confirmButton = findViewById(R.id.btn_confirm);
		cancelButton = findViewById(R.id.btn_cancel);
		titleText = findViewById(R.id.tv_title);
		messageText = findViewById(R.id.tv_message);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		divider = findViewById(R.id.divider);
		setTitleText(title);
		setMessageText(message);
		setConfirmText(confirmText);
		setCancelText(cancelText);
	}

	/**
	 * Null or empty text hides the title. The view guard skips even storing the value if called
	 * before binding.
	 */
	public void setTitleText(String promptText) {
		if (titleText == null)
			return;
		this.title = promptText;
		titleText.setText(promptText);
		titleText.setVisibility(TextUtils.isEmpty(promptText) ? View.GONE : View.VISIBLE);
	}

	public void setMessageText(String promptText) {
		if (messageText == null)
			return;
		this.message = promptText;
		messageText.setText(promptText);
		messageText.setVisibility(TextUtils.isEmpty(promptText) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Size is read as scaled pixels.
	 */
	public void setMessageTextSize(float textSize) {
		if (messageText == null) return;
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	/**
	 * Null or empty leaves both the label and the stored value unchanged.
	 */
	public void setCancelText(String cancelText) {
		if (!"".equals(cancelText) && cancelText != null) {
			this.cancelText = cancelText;
			cancelButton.setText(cancelText);
		}
	}

	public void setConfirmText(String confirmText) {
		if (!"".equals(confirmText) && confirmText != null) {
			this.confirmText = confirmText;
			confirmButton.setText(confirmText);
		}

	}

	/**
	 * true shows cancel and the divider, false hides both so only confirm remains; the confirm
	 * background is replaced either way.
	 */
	public void setButtonsVisible(boolean setOne) {
        cancelButton.setVisibility(setOne ? View.VISIBLE : View.GONE);
        confirmButton.setBackgroundResource(R.drawable.bg_dialog_confirm);
        divider.setVisibility(setOne ? View.VISIBLE : View.GONE);
	}

	public void setDismissListener(CustomDialogNew$DismissListener listener) {
		dismissListener = listener;
	}

	@Override
	public void dismiss() {
		// The listener always receives null here, whatever closed the dialog.
		if (dismissListener != null) {
			dismissListener.onDismiss(null);
		}
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_confirm) {
			if (dismissListener != null) {
				dismissListener.onConfirm();
			}
			// dismiss also fires the listener, so a confirm click gives onConfirm followed by
			// onDismiss(null).
			dismiss();
		} else if (id == R.id.btn_cancel) {
			if (dismissListener != null) {
				dismissListener.onCancel();
			}
			dismiss();
		}
	}

	public void setBackDismissible(boolean backDismissible) {
		this.backDismissible = backDismissible;
	}

	/**
	 * When the flag is set, default Back handling is skipped and the dialog stays open unless the
	 * listener closes it.
	 */
	@Override
	public void onBackPressed() {
		if (!backDismissible) {
			super.onBackPressed();
		} else {
			if (dismissListener != null) {
				dismissListener.onBackPressed();
			}
		}
	}

	/**
	 * Puts the built-in Chinese cancel and confirm labels on the buttons.
	 */
	public void setDefaultButtons() {
        setCancelText("取消");
        setConfirmText("确定");
    }
}

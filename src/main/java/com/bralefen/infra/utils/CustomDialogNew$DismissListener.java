/*
 * Callbacks for dialog confirm, cancel and dismiss; Back handling defaults to doing nothing.
 */
package com.bralefen.infra.utils;

public abstract class CustomDialogNew$DismissListener<T> {
		public abstract void onConfirm();

		public abstract void onDismiss(T bean);

		public abstract void onCancel();

		public void onBackPressed() {
		}
	}

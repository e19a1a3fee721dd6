/*
 * Adapter for ActivityEventListener in which every callback does nothing except
 * onConfigurationChanged, which stays abstract. A subclass therefore only has to handle
 * configuration changes. onBackPressed always returns false.
 */
package com.valdevan.core.viewcontroller;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public abstract class ActivityConfigurationChangedListener implements ActivityEventListener {
	
	@Override
	public void onPause() {
	}

	/**
	 * Redeclared abstract so the compiler forces every concrete subclass to supply this method.
	 */
	@Override
	public abstract void onConfigurationChanged(Configuration configuration);

	@Override
	public boolean onBackPressed(Activity activity) {
		return false;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent intent) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onAttach(Activity activity) {
	}

	@Override
	public void onDetach(Activity activity) {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onStart() {
	}
}

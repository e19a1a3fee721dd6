/*
 * Adapter that gives empty bodies to the other ActivityEventListener callbacks, so a subclass
 * handles only configuration changes.
 */
package com.bralefen.infra.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Description: to handle {@link android.app.Activity#onConfigurationChanged(Configuration)} callback.
 * Any implementation should override onConfigurationChanged
 * as this is the only abstract callback of {@link ActivityEventListener} here
 */
public abstract class ActivityConfigurationChangedListener implements ActivityEventListener{

    @Override
    public boolean onActivityBackPressed(Activity currentActivity) {
        // Returning false never consumes Back, so the event goes on to the next subscriber.
        return false;
    }

    /**
     * Redeclared abstract so that a concrete subclass will not compile until it handles the new
     * Configuration.
     */
    @Override
    public abstract void onConfigurationChanged(Configuration newConfig);

    @Override
    public void onActivityCreated(Activity currentActivity) {
    }

    @Override
    public void onActivityDestroyed(Activity currentActivity) {
    }

    @Override
    public void onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLowMemory() {
    }
}

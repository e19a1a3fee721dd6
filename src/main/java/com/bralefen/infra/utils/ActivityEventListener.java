package com.bralefen.infra.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Receives activity lifecycle and system callbacks forwarded from an activity. Only some callbacks
 * carry the activity. onResume, onPause, onDestroy, onStop, onLowMemory and onConfigurationChanged
 * do not, so an implementation that needs the activity must keep its own reference.
 */
public interface ActivityEventListener {
    /**
     * Called when a new activity is created.
     * @param activity the newly created activity
     */
     void onActivityCreated(Activity activity);

    /**
     * Called when a new activity is destroyed.
     * @param activity the newly destroyed activity
     */
     void onActivityDestroyed(Activity activity);
    /**
     * Called when a new activity receive a result from a
     * SubActivity, eg through {@link android.app.Activity#startActivityForResult
     * (Intent, int)}
     * @param activity the new activity
     * @param requestCode request code when sending this new activity
     * @param resultCode result coded sent from subactivity
     * @param data Intent data which can be null
     */
     void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    /**
     * callback for activity {@link android.app.Activity#onResume()}
     */
     void onResume();
    /**
     * callback for activity {@link android.app.Activity#onPause()}
     */
     void onPause();
    /**
     * callback for activity {@link android.app.Activity#onDestroy()}
     */
     void onDestroy();

    /**
     * callback for activity {@link android.app.Activity#onStop()}
     */
     void onStop();
    /**
     * callback for activity {@link android.app.Activity#onBackPressed()}
     * @param currentActivity the activity
     * @return true if this method consumes the Back button event, otherwise false to pass it to the next subscriber
     */
     boolean onActivityBackPressed(Activity currentActivity);
    /**
     * callback for activity {@link android.app.Activity#onLowMemory()}
     */
     void onLowMemory();

    /**
     * callback for activity {@link android.app.Activity#onConfigurationChanged(Configuration)}
     */
     void onConfigurationChanged(Configuration newConfig);
}

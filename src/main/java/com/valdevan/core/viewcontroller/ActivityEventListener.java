/*
 * Declares the callbacks through which a component follows an activity's lifecycle, activity
 * results, back presses, configuration changes and attach or detach events. Each method that
 * refers to an activity receives it as a parameter.
 */
package com.valdevan.core.viewcontroller;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * BasicActivity forwards only onStart, onResume, onPause, onStop, onDestroy and
 * onConfigurationChanged to implementers.
 */
public interface ActivityEventListener {
    void onResume();
    void onAttach(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent);
    void onConfigurationChanged(Configuration configuration);
    void onPause();
    void onDetach(Activity activity);
    void onStop();
    boolean onBackPressed(Activity activity);
    void onDestroy();
    void onStart();
}

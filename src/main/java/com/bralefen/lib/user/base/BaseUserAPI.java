/*
 * Gives OAuth providers a base whose authorize, result and release hooks do nothing, plus one path
 * for results. A share result arrives through onShareResult and is posted to the main thread,
 * where it reaches the listener set with setOauthListener. The activity is held weakly, so
 * subclasses must allow for it being gone.
 */
package com.bralefen.lib.user.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareResult;

import java.lang.ref.WeakReference;

public class BaseUserAPI implements ShareCallBackListener,IOAuthAPI<ShareResult>{

    /**
     * Static, so every instance shares one handler bound to the main looper, and listener calls
     * always run on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Weak, so this object does not keep the activity alive; get() returns null once the activity
     * has been collected.
     */
    protected WeakReference<Activity> activity;
    IOAuthAPI.OauthListener<ShareResult> oauthListener;


    public BaseUserAPI(Activity activity){
        this.activity = new WeakReference<Activity>(activity);
    }

    @Override
    public void authorize(){

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){}
    @Override
    public void onNewIntent(Intent intent){}

    @Override
    public void setOauthListener(IOAuthAPI.OauthListener<ShareResult> listener) {
        this.oauthListener = listener;
    }

    @Override
    public void setPreLoginListener(PreLoginListener<ShareResult> listener) {
    }

    @Override
    public boolean isSsoSupported() {
        // Returns true unless a subclass overrides it.
        return true;
    }

    @Override
    public void release(){

    }

    @Override
    public void onShareResult(final ShareResult result) {
        // The result may arrive on any thread, so it is posted to the main looper. The listener is
        // read when the runnable runs, so whatever listener is set at that moment gets the result,
        // and a null one drops it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (oauthListener != null) {
                    oauthListener.onResult(result);
                }
            }
        });
    }
}

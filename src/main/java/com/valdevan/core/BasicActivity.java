/*
 * Base activity that relays its lifecycle callbacks to registered ActivityEventListener objects
 * and tracks destroyed, stopped and resumed flags for subclasses and callers. Each relayed
 * callback calls super first, then walks the list in registration order and skips null entries.
 * Listeners join through addEventListener and leave through removeEventListener. onDestroy empties
 * the list after notifying it, so no listener hears anything after destruction. onCreate routes
 * the volume keys to the music stream.
 */
package com.valdevan.core;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valdevan.core.viewcontroller.ActivityEventListener;

import java.util.ArrayList;

public class BasicActivity extends FragmentActivity {

    /**
     * stopped becomes true in onStop and is cleared in onResume, not in onStart.
     */
    protected boolean destroyed,stopped;
    private boolean resumed = false;
    /**
     * Duplicates are allowed: a listener added twice receives each callback twice, and
     * removeEventListener drops only its first occurrence.
     */
    private ArrayList<ActivityEventListener>list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    
    @Override
    protected void onPause() {	
    	super.onPause();
	   	// A listener must not add or remove listeners from inside a callback, because the for-each
	   	// iterator over this ArrayList would throw ConcurrentModificationException.
	   	if(Utils.isNotEmpty(list)){
    		for (ActivityEventListener l:list) {
                if (l == null) continue;
    			l.onPause();
            }
	   	}
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopped = false;
        if(Utils.isNotEmpty(list)){
            for (ActivityEventListener l:list) {
                if (l == null) continue;
                l.onResume();
            }
        }
        // Set only after the listeners have run, so isActivityResumed() is still false while their
        // onResume executes.
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        if(Utils.isNotEmpty(list)){
            for (ActivityEventListener l:list) {
                if (l == null) continue;
                l.onStop();
            }
        }

        // resumed is cleared here, not in onPause, so isActivityResumed() stays true between pause and
        // stop.
        resumed = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if(Utils.isNotEmpty(list)){
            for (ActivityEventListener l:list) {
                if (l == null) continue;
                l.onDestroy();
            }
        }
        // The list is cleared only after the loop, so every listener receives onDestroy before the
        // list drops its references.
        list.clear();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(Utils.isNotEmpty(list)){
            for (ActivityEventListener l:list) {
                if (l == null) continue;
                l.onStart();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(Utils.isNotEmpty(list)){
            for (ActivityEventListener l:list) {
                if (l == null) continue;
                l.onConfigurationChanged(newConfig);
            }
        }
    }

    public void addEventListener(ActivityEventListener l){
        // Both addEventListener and removeEventListener ignore null without raising an error.
        if(l==null)	return;
        list.add(l);
    }

    public void removeEventListener(ActivityEventListener l) {
        if(l==null)	return;
        list.remove(l);
    }

    public boolean getDestroyed() {
        return destroyed;
    }

    public boolean isActivityResumed() {
        return resumed;
    }
}

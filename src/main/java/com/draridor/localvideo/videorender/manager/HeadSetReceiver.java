/*
 * Tracks whether a wired or Bluetooth headset is connected, using two static flags shared by every
 * instance. onReceive updates the flags from headset-plug, Bluetooth headset-state and
 * becoming-noisy broadcasts, then tells the listener the combined state. refreshState sets the
 * same flags by polling AudioManager instead. register must run before any broadcast arrives, and
 * unregister clears the shared instance so a later getInstance builds a new receiver.
 */
package com.draridor.localvideo.videorender.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;

public class HeadSetReceiver extends BroadcastReceiver {
    public static final String ACTION_HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";
    private Context context = null;
    private static boolean wiredHeadsetConnected;
    private static boolean bluetoothConnected;
    private static HeadSetReceiver instance;
    private HeadSetListener listener = null;

    public HeadSetReceiver(Context context) {
        // Only the application context is kept, so the receiver does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Creates the shared receiver on the first call; later calls ignore their context argument.
     */
    public static HeadSetReceiver getInstance(Context context) {
        if(instance == null) {
            instance = new HeadSetReceiver(context);
        }

        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if(intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                // A "state" extra of 0 clears the wired flag and 1 sets it. Any other value, or no
                // extra at all, leaves the flag as it was.
                if(intent.hasExtra("state")) {
                    if(intent.getIntExtra("state", 0) == 0) {
                        wiredHeadsetConnected = false;
                    } else if(intent.getIntExtra("state", 0) == 1) {
                        wiredHeadsetConnected = true;
                    }
                }
            } else if(intent.getAction().equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // Profile states follow BluetoothProfile: 0 is disconnected and 2 is connected.
                // States 1 and 3, connecting and disconnecting, leave bluetoothConnected
                // unchanged.
                if(adapter.getProfileConnectionState(1) == 0) {
                    bluetoothConnected = false;
                } else if(2 == adapter.getProfileConnectionState(1)) {
                    bluetoothConnected = true;
                }
            } else if(intent.getAction().equals("android.media.AUDIO_BECOMING_NOISY")) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if(adapter != null) {
                    if(adapter.getProfileConnectionState(1) == 0) {
                        bluetoothConnected = false;
                    } else if(2 == adapter.getProfileConnectionState(1)) {
                        bluetoothConnected = true;
                    }
                }
            }

            // The listener is called for every broadcast with a non-empty action, even one that
            // changed no flag. It receives the wired and Bluetooth flags combined with OR.
            if(this.listener != null) {
                this.listener.onHeadSetStateChanged(isAnyDeviceConnected());
            }

        }
    }

    public void register() {
        try {
            if(this.context == null) {
                return;
            }

            // If no shared receiver exists yet, this object becomes it. The registration below
            // always uses the shared instance, which may be another object than this.
            if(instance == null) {
                instance = this;
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.HEADSET_PLUG");
            filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            filter.addAction("android.media.AUDIO_BECOMING_NOISY");
            this.context.registerReceiver(instance, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void unregister() {
        try {
            if(this.context != null && instance != null) {
                this.context.unregisterReceiver(instance);
                // Clearing the shared field lets a later register or getInstance set up a fresh
                // receiver.
                instance = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Bluetooth is queried live from the adapter here, while wired status comes from the cached
     * flag.
     */
    public boolean isHeadsetConnected() {
        return this.isBluetoothHeadsetConnected() || wiredHeadsetConnected;
    }

    public boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter == null) {
            return false;
        } else {
            // -1 means no profile was found. The first of profiles 2, 1, 3 and 4, in that order,
            // whose state is 2 (connected) is recorded, so the result is true when any one of them
            // is connected.
            int a2dp = -1;
            int headset = adapter.getProfileConnectionState(2);
            int health = adapter.getProfileConnectionState(1);
            int gatt = adapter.getProfileConnectionState(3);
            int gattServer = adapter.getProfileConnectionState(4);
            if(headset == 2) {
                a2dp = headset;
            } else if(health == 2) {
                a2dp = health;
            } else if(gatt == 2) {
                a2dp = gatt;
            } else if(gattServer == 2) {
                a2dp = gattServer;
            }

            return a2dp != -1;
        }
    }

    public void refreshState() {
        if(this.context == null) {
            return;
        }

        // Polls the audio routing directly, so it can set the flags before any broadcast has
        // arrived.
        AudioManager audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
        // Wired output takes precedence. When it is on, the Bluetooth flag is left untouched; when
        // A2DP is on, the wired flag is cleared.
        if(audioManager.isWiredHeadsetOn()) {
            wiredHeadsetConnected = true;
        } else if(audioManager.isBluetoothA2dpOn()) {
            wiredHeadsetConnected = false;
            bluetoothConnected = true;
        } else {
            wiredHeadsetConnected = false;
            bluetoothConnected = false;
        }

    }

    /**
     * Reads only the cached flags, which stay as last set by a broadcast or by refreshState.
     */
    public static boolean isAnyDeviceConnected() {
        return wiredHeadsetConnected || bluetoothConnected;
    }

    public void setListener(HeadSetListener listener) {
        this.listener = listener;
    }

    public interface HeadSetListener {
        void onHeadSetStateChanged(boolean isHeadsetOn);
    }
}

package com.dalvalor.camera.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's side of native library loading: Robolectric's application has no native library
 * folder, and the app's image pipeline runs without native code (FrescoConfig), so SoLoader has
 * nothing to set up.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }
}

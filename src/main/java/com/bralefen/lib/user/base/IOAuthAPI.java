/*
 * Defines the contract for an OAuth login provider, with T as the result type. Callers forward
 * activity results and new intents, get results through the listeners, and call release when done.
 */
package com.bralefen.lib.user.base;

import android.content.Intent;

public interface IOAuthAPI<T> {

    interface OauthListener<K> {
        void onResult(K result);
    }

    interface PreLoginListener<K>{
        void onPreLogin(K result);
    }

    void authorize();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void setOauthListener(OauthListener<T> listener);

    void setPreLoginListener(PreLoginListener<T> listener);

    boolean isSsoSupported();

    void release();
}

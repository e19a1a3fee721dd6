/*
 * Adds register, login and account binding on top of the raw OAuth contract, with T as the account
 * input and K as the result passed to the listeners.
 */
package com.bralefen.lib.user.base;

/**
 * Base　API for User
 */

public interface IUserApi<T,K> extends IOAuthAPI {
    void setRegListener(IUserApi.OnRegListener<K> listener);
    void setLoginListener(IUserApi.OnLoginListener<K> listener);

    void register(T account);
    void login(T account);
    void bindAccount(T account);

    interface OnRegListener<T> {
        void onRegister(T result);
    }

    interface OnLoginListener<T> {
        void onLogin(T result);
    }

}

package com.dalvalor.camera.login;

import android.text.TextUtils;

import com.bralefen.infra.utils.user.LoginConfig;
import com.bralefen.infra.utils.user.UserBean;
import com.dalvalor.camera.network.HttpClientNative;
import com.dalvalor.camera.network.HttpError;
import com.dalvalor.camera.network.request.ModelRequest;
import com.dalvalor.camera.network.request.ModelRequestListener;

/**
 * Signs the user in at the app's sign-in server, with the stored token or with a token a login
 * channel gave. The server answers the model envelope with a UserBean as data; the callback runs
 * on the main thread.
 */
public class LoginUtils {

    static final String TOKEN_LOGIN_URL = "https://app-host.example/user/tokenLogin";
    static final String APP_LOGIN_URL = "https://app-host.example/user/appLogin";

    public interface HTTPCallback<T> {
        void onSuccess(T result);

        void onError();
    }

    /** Fails at once when no token is stored. */
    public void loginByToken(HTTPCallback<UserBean> callback) {
        String token = LoginConfig.getToken();
        if (TextUtils.isEmpty(token)) {
            callback.onError();
            return;
        }
        ModelRequest<UserBean> request = new ModelRequest<>(1, TOKEN_LOGIN_URL, listener(callback));
        request.addParam("token", token);
        HttpClientNative.addRequest(request);
    }

    public void loginByApp(String openId, String accessToken, HTTPCallback<UserBean> callback) {
        ModelRequest<UserBean> request = new ModelRequest<>(1, APP_LOGIN_URL, listener(callback));
        request.addParam("openid", openId);
        request.addParam("access_token", accessToken);
        HttpClientNative.addRequest(request);
    }

    private static ModelRequestListener<UserBean> listener(final HTTPCallback<UserBean> callback) {
        return new ModelRequestListener<UserBean>() {
            @Override
            public void onSuccess(UserBean model) {
                // Runs on the network thread; the user is handed on from onUpdate, on the main thread.
            }

            @Override
            public void onFailure(HttpError error, int errno, String errmsg, UserBean model) {
                callback.onError();
            }

            @Override
            public void onUpdate(UserBean model) {
                callback.onSuccess(model);
            }
        };
    }
}

/*
 * Typed callbacks used by ModelRequest: onSuccess runs directly, while onUpdate and onFailure are
 * posted.
 */
package com.dalvalor.camera.network.request;

import com.dalvalor.camera.network.HttpError;

public interface ModelRequestListener<T> {
    void onSuccess(T model);
    void onFailure(HttpError error, int errno, String errmsg, T model);
    void onUpdate(T model);
}

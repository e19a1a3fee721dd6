/*
 * Picks the permission request implementation for a Source by API level: Request from 23 upward,
 * LRequest below that.
 */
package com.bralefen.infra.permission.request;

import android.os.Build;

import com.bralefen.infra.permission.RequestPermission$PermissionRequestFactory;
import com.bralefen.infra.permission.source.Source;

public class RequestFactory extends RequestPermission$PermissionRequestFactory {
    @Override
    public RequestInterface createRequest(Source mSource) {
        return Build.VERSION.SDK_INT >= 23 ? new Request(mSource) : new LRequest(mSource);
    }

}

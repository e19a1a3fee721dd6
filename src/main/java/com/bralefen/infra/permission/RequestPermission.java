/*
 * Entry point for permission requests: it wraps a support Fragment or a Context in its matching
 * Source, has a new RequestFactory build the request, and returns that request with the given
 * permissions already set.
 */
package com.bralefen.infra.permission;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bralefen.infra.permission.request.RequestFactory;
import com.bralefen.infra.permission.request.RequestInterface;
import com.bralefen.infra.permission.source.ContextSource;
import com.bralefen.infra.permission.source.SupportFragmentSource;

public class RequestPermission {
    /**
     * Holds only the most recent request; each call to either request method replaces it.
     */
    private RequestInterface request;

    public RequestInterface request(Fragment fragment, String... permissions) {
        request = new RequestFactory().createRequest(new SupportFragmentSource(fragment));
        return request.setPermissions(permissions);
    }
    public RequestInterface request(Context context, String... permissions) {
        request = new RequestFactory().createRequest(new ContextSource(context));
        return request.setPermissions(permissions);
    }
}

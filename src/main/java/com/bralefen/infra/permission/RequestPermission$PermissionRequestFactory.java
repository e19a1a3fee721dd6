/*
 * Abstract factory that turns a permission Source into a RequestInterface.
 */
package com.bralefen.infra.permission;

import com.bralefen.infra.permission.request.RequestInterface;
import com.bralefen.infra.permission.source.Source;

/**
 * 权限请求的工厂
 */
public abstract class RequestPermission$PermissionRequestFactory {
    public abstract RequestInterface createRequest(Source source);
}

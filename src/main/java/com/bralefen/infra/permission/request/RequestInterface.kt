/*
 * Builder-style contract shared by LRequest and Request: set permissions and callback, then
 * execute or query the denied ones.
 */
package com.bralefen.infra.permission.request

import com.bralefen.infra.permission.PermissionCallBack

interface RequestInterface {
    fun setPermissions(vararg permissions: String) : RequestInterface
    fun setCallback(callback: PermissionCallBack) : RequestInterface
    fun getDeniedPermissions() : List<String>
    fun execute()
}

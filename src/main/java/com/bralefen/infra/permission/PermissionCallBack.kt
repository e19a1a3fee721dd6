/*
 * Callback contract through which a permission request reports its outcome.
 */
package com.bralefen.infra.permission

interface PermissionCallBack {
    fun onGranted(permissions: List<String>)
    fun onDenied(permissions: List<String>)
    fun showRationale(permissions: List<String>):Boolean
}

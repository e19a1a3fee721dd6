/*
 * Checks a set of permissions without ever prompting the user. execute runs each one through
 * StrictChecker.checkSingle against the source's context. It then reports either onGranted with
 * the whole list or onDenied with only the failing ones. setPermissions must be called before
 * execute or getDeniedPermissions, since both hand an empty or unset array to
 * PermissionException.throwIfArgumentsNull.
 */
package com.bralefen.infra.permission.request

import android.util.Log
import com.bralefen.infra.permission.PermissionCallBack
import com.bralefen.infra.permission.checker.StrictChecker
import com.bralefen.infra.permission.source.Source
import com.bralefen.infra.permission.util.PermissionException

class LRequest(private val source :Source): RequestInterface {
    private var permissions : Array<out String>? = null
    private var callback : PermissionCallBack? = null
    private val strictChecker = StrictChecker()
    override fun setPermissions(vararg permissions: String) : RequestInterface{
        this.permissions = permissions
        return this
    }

    override fun setCallback(callback: PermissionCallBack): RequestInterface {
        this.callback = callback
        return this
    }

    override fun execute() {
        if(permissions.isNullOrEmpty()){
            PermissionException.throwIfArgumentsNull()
        }else{
            val ungrantedPermissions = getUngrantedPermissions()
            if(ungrantedPermissions.isEmpty()) {
                notifyGranted()
            } else {
                notifyDenied(ungrantedPermissions)
            }
        }
    }
    private fun notifyGranted(){
        // Reports the full requested list; if onGranted throws, the same list goes to onDenied so
        // the caller still gets an outcome.
        val grantedPermissions = permissions!!.toList()
        try {
            callback?.onGranted(grantedPermissions)
        }catch (e : Exception){
            Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e)
            callback?.onDenied(grantedPermissions)
        }

    }
    private fun notifyDenied(deniedPermissions : List<String>){
        callback?.onDenied(deniedPermissions)
    }

    override fun getDeniedPermissions(): List<String> {
        if(permissions.isNullOrEmpty()){
            PermissionException.throwIfArgumentsNull()
            // Reached only if throwIfArgumentsNull returns normally.
            return ArrayList()
        }else{
            return getUngrantedPermissions()
        }
    }
    /**
     * Keeps the requested order; for example, [A, B, C] with only B passing gives [A, C]. Assumes
     * permissions has been set.
     */
    fun getUngrantedPermissions(): List<String> {
        val ungrantedPermissions = ArrayList<String>()
        permissions!!.forEach { permission ->
            if (!strictChecker.checkSingle(source.getSourceContext(), permission)) {
                ungrantedPermissions.add(permission)
            }
        }
        return ungrantedPermissions
    }
}

/*
 * Runs a runtime permission request. execute filters the requested permissions through
 * StandardChecker, and if any are missing it either asks the callback about a rationale or opens
 * PermissionActivity with this object as its listener. When the activity reports back,
 * onRequestCallback schedules dispatchResult, which re-checks all permissions with DoubleChecker
 * and calls onGranted or onDenied. Both checkers read the same permissions array, which
 * setPermissions must fill before execute or getDeniedPermissions.
 */
package com.bralefen.infra.permission.request

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.bralefen.infra.permission.PermissionCallBack
import com.bralefen.infra.permission.activity.PermissionActivity
import com.bralefen.infra.permission.checker.DoubleChecker
import com.bralefen.infra.permission.checker.PermissionChecker
import com.bralefen.infra.permission.checker.StandardChecker
import com.bralefen.infra.permission.source.Source
import com.bralefen.infra.permission.util.PermissionException
import com.bralefen.infra.permission.util.ThreadWorker
import java.lang.reflect.Method

class Request(private val source: Source): PermissionActivity.RequestListener, RequestInterface {
    private val standardChecker = StandardChecker()
    private val doubleChecker = DoubleChecker()
    private var permissions : Array<out String>? = null
    private var callback : PermissionCallBack? = null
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
        } else {
            // Example: requesting CAMERA and RECORD_AUDIO with CAMERA already granted gives
            // [RECORD_AUDIO]; an empty list skips the system dialog and goes straight to
            // dispatchResult.
            val ungrantedPermissions = getUngrantedPermissions(standardChecker)
            val ungrantedPerrmissionStringArray = ungrantedPermissions.toTypedArray()
            if(ungrantedPermissions.isEmpty()) {
                dispatchResult()
            } else {
                val rationalPermissions = filterRationaleNeeded(*ungrantedPerrmissionStringArray)
                if(rationalPermissions.isEmpty()){
                    PermissionActivity.requestPermissions(source.getSourceContext(), ungrantedPerrmissionStringArray, this)
                }else{
                    // A callback is required on this path. When showRationale returns true, the
                    // request stops here and onDenied receives all ungranted permissions, not only
                    // those needing a rationale; when it returns false, the system request
                    // proceeds.
                    if(!callback!!.showRationale(rationalPermissions)){
                        PermissionActivity.requestPermissions(source.getSourceContext(), ungrantedPerrmissionStringArray, this)
                    }else{
                        notifyDenied(ungrantedPermissions)
                    }
                }
            }
        }
    }
    private fun getUngrantedPermissions(checker: PermissionChecker): List<String> {
        val ungrantedPermissions = ArrayList<String>()
        permissions!!.forEach { permission ->
            if (!checker.check(source.getSourceContext(), permission)) {
                ungrantedPermissions.add(permission)
            }
        }
        return ungrantedPermissions
    }

    private fun notifyGranted(){
        // Sends the full requested list; an exception from onGranted is logged and turned into
        // onDenied with the same list.
        val grantedPermissions = permissions!!.toList()
        try {
            callback?.onGranted(grantedPermissions)
        }catch (e : Exception){
            Log.e("Request", "onGranted callback threw", e)
            callback?.onDenied(grantedPermissions)
        }

    }
    private fun notifyDenied(deniedPermissions : List<String>){
        callback?.onDenied(deniedPermissions)
    }
    private fun filterRationaleNeeded(vararg permissions: String): List<String> {
        val rationalePermissions = ArrayList<String>()
        permissions.forEach { permission ->
            if(shouldShowRationale(permission)){
                rationalePermissions.add(permission)
            }
        }
        return rationalePermissions
    }

    override fun getDeniedPermissions(): List<String> {
        if(permissions.isNullOrEmpty()){
            PermissionException.throwIfArgumentsNull()
            // Reached only if throwIfArgumentsNull returns normally.
            return ArrayList()
        }else{
            return getUngrantedPermissions(doubleChecker)
        }
    }

    override fun onRequestCallback() {
        // The outcome is not read here; dispatchResult is posted through ThreadWorker with a delay
        // of 100 and re-checks the permissions itself.
        ThreadWorker.postDelayed2(Runnable { dispatchResult() }, 100);
    }
    private fun dispatchResult(){
        // DoubleChecker, not StandardChecker, decides the final outcome, both after the dialog and
        // when nothing was missing at first.
        val ungrantedPermissions = getUngrantedPermissions(doubleChecker)
        if (ungrantedPermissions.isEmpty()) {
            notifyGranted()
        } else {
            notifyDenied(ungrantedPermissions)
        }
    }
    /**
     * 判断当前activity危险权限
     * 低于 Android 6.0 或反射调用失败时返回 false
     */
    fun shouldShowRationale(permission : String): Boolean {
        // On older versions filterRationaleNeeded therefore returns an empty list, so execute goes
        // straight to PermissionActivity whenever something is missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return  false
        val context = source.getSourceContext()
        if (context is Activity){
            return context.shouldShowRequestPermissionRationale(permission)
        }
        // Non-Activity contexts fall back to a public method named
        // shouldShowRequestPermissionRationale taking one String, looked up with getMethod on the
        // concrete PackageManager class.
        val pkm: PackageManager = source.getSourceContext().getPackageManager();
        val clazz : Class<*> = pkm.javaClass;
        try {
            val method : Method = clazz.getMethod("shouldShowRequestPermissionRationale", String::class.java);
            if (!method.isAccessible) {
                method.isAccessible = true;
            }
            return method.invoke(pkm, permission) as Boolean;
        } catch ( e : Exception) {
            return false;

        }
    }
}

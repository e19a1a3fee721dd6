package com.bralefen.infra.permission.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * A see-through screen that shows the system's permission prompt for the given permissions, tells
 * the request's listener when the user has answered, and closes. The request then checks what was
 * granted.
 */
class PermissionActivity : Activity() {

    interface RequestListener {
        fun onRequestCallback()
    }

    companion object {
        private const val KEY_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 1

        /** One prompt at a time: the listener of the latest request. */
        private var requestListener: RequestListener? = null

        @JvmStatic
        fun requestPermissions(context: Context, permissions: Array<String>, listener: RequestListener) {
            requestListener = listener
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(KEY_PERMISSIONS, permissions)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A screen re-created while its prompt is open gets the answer of that same prompt.
        if (savedInstanceState == null) {
            requestPermissions(intent.getStringArrayExtra(KEY_PERMISSIONS) ?: arrayOf(), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val listener = requestListener
        requestListener = null
        listener?.onRequestCallback()
        finish()
    }
}

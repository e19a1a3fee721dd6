/*
 * Adapts a plain Context to Source, so callers can launch activities from an Activity or from any
 * other Context, such as an application or service.
 */
package com.bralefen.infra.permission.source

import android.app.Activity
import android.content.Context
import android.content.Intent

class ContextSource: Source {

    var context: Context

    constructor(context: Context){
        this.context = context
    }

    override fun startActivity(intent: Intent) {
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity
        if (this.context is Activity) {
            context.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * With an Activity, the result returns to it under requestCode. Otherwise the intent is
     * started in a new task and requestCode is ignored, so no result comes back.
     */
    override fun startActivityForResult2(intent: Intent, requestCode: Int) {
        if (this.context is Activity) {
            (context as Activity).startActivityForResult(intent, requestCode)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getSourceContext(): Context {
        return context
    }

}

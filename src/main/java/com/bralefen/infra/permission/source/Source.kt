/*
 * Abstracts the host that launches activities, so callers can start them and get a Context without
 * knowing the host type.
 */
package com.bralefen.infra.permission.source

import android.content.Context
import android.content.Intent

abstract class Source {

    abstract fun startActivity(intent: Intent)

    abstract fun startActivityForResult2(intent: Intent, requestCode: Int)

    abstract fun getSourceContext(): Context

}

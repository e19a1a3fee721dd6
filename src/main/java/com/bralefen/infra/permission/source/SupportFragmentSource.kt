/*
 * Adapts a support-library Fragment to Source, so launched activities and their results go through
 * the fragment.
 */
package com.bralefen.infra.permission.source

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

class SupportFragmentSource: Source {

    var fragment: Fragment

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Throws if the fragment is not attached, since its context is then null.
     */
    override fun getSourceContext(): Context {
        return fragment.context!!
    }

    override fun startActivity(intent: Intent) {
        fragment.startActivity(intent)
    }

    override fun startActivityForResult2(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }
}

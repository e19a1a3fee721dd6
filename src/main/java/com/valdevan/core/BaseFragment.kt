package com.valdevan.core

import android.support.v4.app.Fragment

/**
 * A support Fragment with a name, which may take the back key before its activity.
 */
open class BaseFragment : Fragment(), OnBackPressed {

    open fun getFragmentName(): String = javaClass.simpleName

    override fun onBackPressed(): Boolean = false
}

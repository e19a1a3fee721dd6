package com.valdevan.core

import android.support.v4.app.Fragment
import com.dalvalor.camera.statistic.FragmentTracer

/**
 * A support Fragment with a name, which may take the back key before its activity. Its name is
 * traced as a page (statistics) while it is resumed and not hidden.
 */
open class BaseFragment : Fragment(), OnBackPressed {

    open fun getFragmentName(): String = javaClass.simpleName

    override fun onBackPressed(): Boolean = false

    override fun onResume() {
        super.onResume()
        if (!isHidden) FragmentTracer.startTrace(context, getFragmentName())
    }

    override fun onPause() {
        super.onPause()
        FragmentTracer.endTrace(context, getFragmentName())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) FragmentTracer.endTrace(context, getFragmentName())
        else if (isResumed) FragmentTracer.startTrace(context, getFragmentName())
    }
}

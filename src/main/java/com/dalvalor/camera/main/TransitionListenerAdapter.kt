/*
 * Gives empty bodies for every Transition.TransitionListener callback, so subclasses override only
 * the events they need.
 */
package com.dalvalor.camera.main

import android.transition.Transition

open class TransitionListenerAdapter : Transition.TransitionListener {
    /**
     * Each override here does nothing, so a subclass that leaves one out simply ignores that
     * event.
     */
    override fun onTransitionEnd(transition: Transition?) {

    }

    override fun onTransitionResume(transition: Transition?) {

    }

    override fun onTransitionPause(transition: Transition?) {

    }

    override fun onTransitionCancel(transition: Transition?) {

    }

    override fun onTransitionStart(transition: Transition?) {

    }
}

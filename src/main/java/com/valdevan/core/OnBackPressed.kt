package com.valdevan.core

/**
 * A screen part that may take the back key before its activity: true when it took it.
 */
interface OnBackPressed {
    fun onBackPressed(): Boolean
}

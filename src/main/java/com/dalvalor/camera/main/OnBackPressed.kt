/*
 * Reports a MainStatus; the nullable return lets an implementer return none.
 */
package com.dalvalor.camera.main

interface OnBackPressed {
    fun getStatus(): MainStatus?
}

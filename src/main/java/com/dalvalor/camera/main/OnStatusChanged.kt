/*
 * Reports a move from one MainStatus to another, passing both the old and the new status.
 */
package com.dalvalor.camera.main

interface OnStatusChanged {
    fun onStatusChanged(oldStatus: MainStatus, newStatus: MainStatus)
}

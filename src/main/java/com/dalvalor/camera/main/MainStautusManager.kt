/*
 * Keeps MainStatus objects on a stack and names three integer status codes: preview, result and
 * share.
 */
package com.dalvalor.camera.main

import java.util.Stack

class MainStautusManager{

    val statusStack = Stack<MainStatus>()

    companion object {
        const val STATUS_PREVIEW = 0
        const val STATUS_RESULT = 1
        const val STATUS_SHARE = 2
    }


}

/*
 * Calls a main fragment makes to its host: source tag, share, close and retry.
 */
package com.dalvalor.camera.main

import com.dalvalor.camera.share.SharePicInfo

interface MainFragmentListener {
    fun getSourceTag(): String?
    fun onShare(info: SharePicInfo)
    fun onClose()
    fun onRetry()
}

package com.dalvalor.camera.posture

/**
 * A pose in the list was picked; pos is its place in the list.
 */
interface OnPostureClick {
    fun onPostureItemClick(item: PostureItem, pos: Int)
}

package com.dalvalor.camera.posture

/**
 * A titled group of poses, one title in the pose panel.
 */
class PostureGroup(private val title: String, private val id: String, private val items: List<PostureItem>) {
    fun title() = title

    fun items() = items
}

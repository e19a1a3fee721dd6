package com.dalvalor.camera.posture

/**
 * One pose: a preview (the list thumbnail and the small picture over the camera) and a mask (the
 * outline over the camera). A built-in pose carries drawable ids and empty urls; a pose from the
 * remote config carries image urls and no ids.
 */
class PostureItem(
    private val previewUri: String,
    private val maskUri: String,
    private val id: String,
    private val previewResId: Int,
    private val maskResId: Int
) {
    fun id() = id

    fun isLocal() = previewResId != 0

    fun previewUri() = previewUri

    fun maskUri() = maskUri

    fun previewResId() = previewResId

    fun maskResId() = maskResId
}

/*
 * The top-level posture data: a version string plus its category groups.
 */
package com.dalvalor.camera.posture

data class PostureWrapper(
        val version: String/*版本号*/,
        val categories: List<PostureGroup>/*实际的数据项*/
)

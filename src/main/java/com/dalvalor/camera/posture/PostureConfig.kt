package com.dalvalor.camera.posture

import org.json.JSONException
import org.json.JSONObject

/**
 * The pose config: its content as the config file gives it (a version and the groups) and the
 * file's text, which is what the cache keeps.
 */
class PostureConfig(private val content: PostureWrapper, private val json: String) {
    /** 0 when the version is not a number. */
    fun version() = content.version.toIntOrNull() ?: 0

    fun groups() = content.categories

    fun json() = json
}

/**
 * Reads a config laid out as PostureManager.DEFAULT_POSTURE_JSON: a version and categories, each
 * with an id, a name and postures (id, preview url, mask url). Null when a field is missing or a
 * config has no group.
 */
fun JSONObject.parsePostureConfig(): PostureConfig? {
    try {
        val groups = ArrayList<PostureGroup>()
        val categories = getJSONArray("categories")
        for (i in 0 until categories.length()) {
            val category = categories.getJSONObject(i)
            val postures = category.getJSONArray("postures")
            val items = ArrayList<PostureItem>()
            for (j in 0 until postures.length()) {
                val posture = postures.getJSONObject(j)
                items.add(PostureItem(posture.getString("preview"), posture.getString("mask"), posture.getString("id"), 0, 0))
            }
            groups.add(PostureGroup(category.getString("name"), category.getString("id"), items))
        }
        return if (groups.isEmpty()) null else PostureConfig(PostureWrapper(getString("version"), groups), toString())
    } catch (e: JSONException) {
        return null
    }
}

/*
 * Keeps the list of pose groups the camera offers, starting from four built-in groups of
 * drawable-backed items and switching to server-provided groups when available. The object's
 * initializer fills the built-in item lists and allGroups, but postureGroups stays empty until
 * initData runs. initData first restores the last config saved under POSTURE_JSON_KEY. It then
 * asks one use case for a config URL and a second for the config at that URL, passing the cached
 * version. A newly received config replaces postureGroups, has its preview and mask images
 * prefetched through Fresco, and is saved to preferences for the next start.
 */
package com.dalvalor.camera.main.posture

import android.util.Log
import com.bralefen.valdevan.infra.utils.usecase.Failure
import com.bralefen.infra.utils.LivingLog
import com.bralefen.infra.utils.PreferenceCacheManagerLite
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader
import com.dalvalor.camera.R
import com.dalvalor.camera.posture.GetPostureGroupUseCase
import com.dalvalor.camera.posture.GetPostureGroupUseCaseParams
import com.dalvalor.camera.posture.GetPostureUrlUseCase
import com.dalvalor.camera.posture.LowVersionFailure
import com.dalvalor.camera.posture.PostureConfig
import com.dalvalor.camera.posture.PostureGroup
import com.dalvalor.camera.posture.PostureItem
import com.dalvalor.camera.posture.parsePostureConfig
import org.json.JSONObject

object PostureManager {
    const val TAG = "PostureManager"

    /**
     * Preference key under which initData reads and writes the JSON of the last received config.
     */
    const val POSTURE_JSON_KEY = "posture_json_key"

    /**
     * Built-in item lists, each holding three entries after init in the order they are added.
     */
    val girlItems: ArrayList<PostureItem> = ArrayList()
    val boyItems: ArrayList<PostureItem> = ArrayList()
    val partyItems: ArrayList<PostureItem> = ArrayList()
    val selfPortraitInMirrorItems: ArrayList<PostureItem> = ArrayList()

    /**
     * These groups are created while their lists are still empty, because Kotlin runs property
     * initializers and the init block in source order, so the items are only added later in init.
     */
    val girlGroup = PostureGroup("女生", "girl", girlItems)
    val boyGroup = PostureGroup("男生", "boy", boyItems)
    val partyGroup = PostureGroup("聚会", "party", partyItems)
    val selfPortraitInMirrorGroup = PostureGroup(" 对镜自拍", "selfPortraitInMirror", selfPortraitInMirrorItems)

    /**
     * A val with no initializer, so it must be assigned exactly once in init, and it is, as girl,
     * boy, party, mirror.
     */
    val allGroups: List<PostureGroup>

    /**
     * The groups currently offered. Each time it is replaced with a new list rather than changed
     * in place, either from the cache, from allGroups or from a fetched config.
     */
    var postureGroups: List<PostureGroup> = emptyList()

    init {
        // Built-in items leave the first two string fields empty and carry an id plus a pair of
        // drawable resources, the second one with the _1 suffix.
        girlItems.add(
            PostureItem(
                "",
                "",
                "girl_1",
                R.drawable.transform_girl_1,
                R.drawable.transform_girl_1_1
            )
        )
        girlItems.add(
            PostureItem(
                "",
                "",
                "girl_2",
                R.drawable.transform_girl_2,
                R.drawable.transform_girl_2_1
            )
        )
        girlItems.add(
            PostureItem(
                "",
                "",
                "girl_3",
                R.drawable.transform_girl_3,
                R.drawable.transform_girl_3_1
            )
        )

        boyItems.add(
            PostureItem(
                "",
                "",
                "boy_1",
                R.drawable.transform_boy_1,
                R.drawable.transform_boy_1_1
            )
        )
        boyItems.add(
            PostureItem(
                "",
                "",
                "boy_2",
                R.drawable.transform_boy_2,
                R.drawable.transform_boy_2_1
            )
        )
        boyItems.add(
            PostureItem(
                "",
                "",
                "boy_3",
                R.drawable.transform_boy_3,
                R.drawable.transform_boy_3_1
            )
        )

        partyItems.add(
            PostureItem(
                "",
                "",
                "party_1",
                R.drawable.transform_party_1,
                R.drawable.transform_party_1_1
            )
        )
        partyItems.add(
            PostureItem(
                "",
                "",
                "party_2",
                R.drawable.transform_party_2,
                R.drawable.transform_party_2_1
            )
        )
        partyItems.add(
            PostureItem(
                "",
                "",
                "party_3",
                R.drawable.transform_party_3,
                R.drawable.transform_party_3_1
            )
        )

        selfPortraitInMirrorItems.add(
            PostureItem(
                "",
                "",
                "selfPortraitInMirrorItems_1",
                R.drawable.transform_mirror_1,
                R.drawable.transform_mirror_1_1
            )
        )
        selfPortraitInMirrorItems.add(
            PostureItem(
                "",
                "",
                "selfPortraitInMirrorItems_2",
                R.drawable.transform_mirror_2,
                R.drawable.transform_mirror_2_1
            )
        )
        selfPortraitInMirrorItems.add(
            PostureItem(
                "",
                "",
                "selfPortraitInMirrorItems_3",
                R.drawable.transform_mirror_3,
                R.drawable.transform_mirror_3_1
            )
        )

        // Fixes the order of the fallback list that initData copies when no cached config exists.
        val groups = ArrayList<PostureGroup>()
        groups.add(girlGroup)
        groups.add(boyGroup)
        groups.add(partyGroup)
        groups.add(selfPortraitInMirrorGroup)
        allGroups = groups
    }

    /**
     * Call it before reading postureGroups. It sets the list synchronously from the cache or the
     * built-ins, and the use case callbacks may replace it again later.
     */
    fun initData() {
        // Use the cached config if present, then fetch the latest one from the server
        val postureJsonStr = PreferenceCacheManagerLite.getString(POSTURE_JSON_KEY)

        // An empty stored string, as on first run, gives a null config. A stored string that is
        // not valid JSON makes the JSONObject constructor throw JSONException, and initData ends
        // before any fetch.
        val postureConfig = if (postureJsonStr.isEmpty()) null else JSONObject(postureJsonStr).parsePostureConfig()

        if (postureConfig == null) {
            // Copies allGroups into a separate list instance. Built-in items use drawables, so
            // nothing is prefetched on this path.
            postureGroups = ArrayList(allGroups)
        } else {
            postureGroups = ArrayList(postureConfig.groups())
            // A cached config carries image URIs, so its previews and masks are prefetched at
            // once.
            preloadImages(postureGroups)
        }

        // Two chained asynchronous steps: this use case yields the config URL, and only when that
        // succeeds is the group config requested from it.
        GetPostureUrlUseCase(Unit) { result ->
            result.fold({
                // A URL failure is only logged, and postureGroups keeps whatever was set above.
                Log.e(TAG, "failed to get url")
            }, { postureUrl: String ->
                val version = postureConfig?.version() ?: 0
                // Passes the URL together with the cached config's version, or 0 when no cached
                // config was parsed. For example, a cached config of version 1 sends 1.
                GetPostureGroupUseCase()(GetPostureGroupUseCaseParams(postureUrl, version)) { result ->
                    result.fold({ failure: Failure ->
                        if (failure is LowVersionFailure) {
                            // A LowVersionFailure is logged with both versions. Any other failure
                            // is dropped silently, and the current groups stay in place.
                            LivingLog.e(TAG,"lower version ${failure.localVersion()} >= ${failure.remoteVersion()}")
                        }
                    }, { postureConfig: PostureConfig ->
                        postureGroups = ArrayList<PostureGroup>(postureConfig.groups())
                        // Prefetches the new list first, then stores the config's JSON so the next
                        // initData starts from it instead of the built-in groups.
                        preloadImages(postureGroups)
                        PreferenceCacheManagerLite.putString(POSTURE_JSON_KEY, postureConfig.json())
                    })
                }
            })
        }
    }

    /**
     * Walks every item of every group and asks the shared Fresco loader to prefetch both its
     * preview URI and its mask URI.
     */
    private fun preloadImages(postureGroups: List<PostureGroup>) {
        val imageLoader = FrescoImageLoader.getInstance()
        postureGroups.forEach { postureGroup: PostureGroup ->
            postureGroup.items().forEach { postureItem: PostureItem ->
                imageLoader.prefetch(postureItem.previewUri())
                imageLoader.prefetch(postureItem.maskUri())
            }
        }
    }

    /**
     * Config in the JSON shape: a version and a categories array, each category with an id, a name
     * and postures whose entries hold an id, a preview URL and a mask URL. This one has version 1,
     * ten single postures and four multi postures.
     */
    const val DEFAULT_POSTURE_JSON =
        """{
  "version":1,
  "categories":[
    {
      "id":"single",
      "name":"单人",
      "postures":[
        {
          "id":"single_1",
          "preview":"http://p8.img.example/t0176474545ffd49bdc.png",
          "mask":"http://p0.img.example/t01b90cf0d1a2f4da07.png"
        },
        {
          "id":"single_2",
          "preview":"http://p4.img.example/t01cd1a7165b281abaa.png",
          "mask":"http://p4.img.example/t016b4cf6c0ef26024c.png"
        },
        {
          "id":"single_3",
          "preview":"http://p8.img.example/t01eb9952879c204e1e.png",
          "mask":"http://p2.img.example/t0110263f9cd5f9013d.png"
        },
        {
          "id":"single_4",
          "preview":"http://p9.img.example/t011f1667ac164597c5.png",
          "mask":"http://p4.img.example/t01afc49988a05ea825.png"
        },
        {
          "id":"single_5",
          "preview":"http://p4.img.example/t01fb2a9057740d8ee8.png",
          "mask":"http://p9.img.example/t01f6227e3e0bf61142.png"
        },
        {
          "id":"single_6",
          "preview":"http://p6.img.example/t0119b156c59d45513a.png",
          "mask":"http://p3.img.example/t010def5c66acde2aae.png"
        },
        {
          "id":"single_7",
          "preview":"http://p8.img.example/t017fec876672e0ffc5.png",
          "mask":"http://p1.img.example/t01d2f12d5ae2960afd.png"
        },
        {
          "id":"single_8",
          "preview":"http://p5.img.example/t014da184ac8f453712.png",
          "mask":"http://p2.img.example/t0136564a0d92ca58a3.png"
        },
        {
          "id":"single_9",
          "preview":"http://p8.img.example/t0142d63635940e4a41.png",
          "mask":"http://p0.img.example/t01a675143ba73c8f17.png"
        },
        {
          "id":"single_10",
          "preview":"http://p4.img.example/t01afc354944c3e5f8a.png",
          "mask":"http://p0.img.example/t01c0b17b9002b70666.png"
        }
        ]
    },
    {
      "id":"multi",
      "name":"多人",
      "postures":[
        {
          "id":"multi_1",
          "preview":"http://p3.img.example/t0136287b6d2a70761c.png",
          "mask":"http://p3.img.example/t018af9063e6ae64b93.png"
        },
        {
          "id":"multi_2",
          "preview":"http://p0.img.example/t01c66a1be0f498086e.png",
          "mask":"http://p1.img.example/t014c7fc5e72fa07150.png"
        },
        {
          "id":"multi_3",
          "preview":"http://p8.img.example/t01e4257a235d939237.png",
          "mask":"http://p8.img.example/t019f3e30cdc625283b.png"
        },
        {
          "id":"multi_4",
          "preview":"http://p6.img.example/t012a96d3f7702d2132.png",
          "mask":"http://p1.img.example/t01543b53466aa59df2.png"
        }
        ]
    }
    ]
}"""
}

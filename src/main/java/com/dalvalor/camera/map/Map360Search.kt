package com.dalvalor.camera.map

import android.content.Context
import com.norbelix.mobile.lbs.search.Search
import com.norbelix.mobile.lbs.search.SearchResult

/**
 * The place search for the location picker: the map search around the device's current
 * coordinates ([Location]). Each request gets its own [Search]; only the newest request that has
 * not been cancelled reports to its listener, so a cancelled or replaced request stays silent.
 */
class Map360Search(private val context: Context) {

    private var current: Search? = null

    /** Places within [radius] metres of the current coordinates, matching [keyword] if not blank. */
    fun searchNearby(keyword: String, radius: Int, startIndex: Int, count: Int, extras: Map<String, String>?,
                     listener: Search.SearchListener) {
        start(listener).searchNearby(keyword, Location.latitude, Location.longitude, radius, startIndex, count, extras)
    }

    /** Places matching [keyword], nearest to the current coordinates first. */
    fun search(keyword: String, startIndex: Int, count: Int, extras: Map<String, String>?, listener: Search.SearchListener) {
        start(listener).search(keyword, startIndex, count, extras)
    }

    fun cancelSearch() {
        current?.cancelSearch()
        current = null
    }

    private fun start(listener: Search.SearchListener): Search {
        var search: Search? = null
        search = Search(context, object : Search.SearchListener {
            override fun onSearchNearby(result: SearchResult?) {
                if (search === current) listener.onSearchNearby(result)
            }

            override fun onSearchResult(result: SearchResult?) {
                if (search === current) listener.onSearchResult(result)
            }

            override fun onSearchSuggestion(result: SearchResult?) {
                if (search === current) listener.onSearchSuggestion(result)
            }

            override fun onSearchPoi(result: SearchResult?) {
                if (search === current) listener.onSearchPoi(result)
            }

            override fun onSearchBus(result: SearchResult?) {
                if (search === current) listener.onSearchBus(result)
            }

            override fun onSearchMapPoi(result: SearchResult?) {
                if (search === current) listener.onSearchMapPoi(result)
            }

            override fun onSearchMapDti(result: SearchResult?) {
                if (search === current) listener.onSearchMapDti(result)
            }
        })
        search.setLocation(Location.longitude, Location.latitude)
        current = search
        return search
    }
}

/*
 * Lets the user pick a place name and returns it to the caller. On creation it fills a nearby list
 * with the current city followed by named nearby results. Typing a keyword swaps in a second list
 * with keyword results, and clearing the text swaps back. Both adapters write into the shared
 * currentSelectIndex/currentSelectLocation pair through their select callbacks, and the right-hand
 * top bar text turns pink while a choice is held and grey otherwise. isLoading and the loading
 * overlay bracket every request, and they decide whether confirm and back are honoured.
 */
package com.dalvalor.camera.location

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.valdevan.core.BasicActivity
import com.bralefen.infra.baseui.recycleview.picturecreate.BlackBGViewLoading
import com.bralefen.infra.utils.DisplayUtils
import com.bralefen.infra.utils.LivingLog
import com.norbelix.mobile.lbs.search.Search
import com.norbelix.mobile.lbs.search.SearchResult
import com.dalvalor.camera.map.Location
import com.dalvalor.camera.map.Map360Search
import com.dalvalor.camera.widgets.TopBarView

/**
 * Implements TextWatcher so that every edit in the search box drives submitSearch.
 */
class LocationSelectActivity : BasicActivity(), TextWatcher {

    var topBar: TopBarView? = null//标题栏

    var editText: EditText? = null//搜索框

    var clearButton: ImageView? = null//清除按钮


    //附近位置列表
    var nearbyRecyclerView: RecyclerView? = null

    var nearbyAdapter: NearbyLocationAdapter? = null

    var itemDecoration: LocationAdapterItemDecoration? = null

    //搜索位置列表
    var searchRecyclerView: RecyclerView? = null

    var searchAdapter: SearchLocationAdapter? = null


    var rootView: ViewGroup? = null //跟布局

    var loadingView: BlackBGViewLoading? = null //加载视图

    var map360Search: Map360Search? = null //搜索对象

    /**
     * True while a nearby or keyword request is outstanding; it blocks confirm and makes back
     * cancel the request instead of leaving.
     */
    var isLoading: Boolean = false //是否正在加载请求地址数据

    /**
     * -1 means nothing is selected; either adapter's callback sets it, and resetNearbyState or a
     * search-list data change puts it back to -1.
     */
    var currentSelectIndex: Int = -1 //当前选中的是哪一个

    var currentSelectLocation: String? = null //当前选中的地址名称



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_location)

        rootView = findViewById(R.id.ll_root_view) as? ViewGroup

        DisplayUtils.adaptNotchScreen(this, rootView, R.color.full_blink_top_mask_color)

        topBar = findViewById(R.id.title_view) as? TopBarView
        topBar?.setTopBarClickListener(object : TopBarView.TopBarClickListener {
            override fun onTitleClick(view: View?) {

            }

            override fun onLeftIconClick(view: View?) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onRightTextClick(view: View?) {
                LivingLog.e(TAG, "**onRightBtnClick**" +
                        "currentSelectIndex=$currentSelectIndex," +
                        "currentSelectLocation=$currentSelectLocation,isLoadingData=$isLoading")
                // Confirm succeeds only with no pending request and a chosen row, so index 0 (the
                // city row) counts; anything else closes with RESULT_CANCELED.
                if (!isLoading && currentSelectIndex >= 0) {
                    // Reuses the launching intent as the result carrier, so the caller reads the
                    // name under SELECTED_LOCATION_KEY.
                    val intent = intent
                    intent.putExtra(SELECTED_LOCATION_KEY, currentSelectLocation)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }

        })

        editText = findViewById(R.id.et_search_key) as? EditText
        editText?.addTextChangedListener(this)
        editText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val keyword = v?.text.toString().trim()
                submitSearch(keyword)
                // Returning true marks the editor action as handled here.
                return true
            }
        })
        clearButton = findViewById(R.id.iv_location_clear) as? ImageView
        clearButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing the text fires afterTextChanged with empty text, which returns the
                // screen to the nearby list.
                editText?.setText(null)
            }
        })

        loadingView = findViewById(R.id.bbv_loading_view) as? BlackBGViewLoading
        // Starts hidden; the nearby request below shows it again.
        hideLoading()

        nearbyRecyclerView = findViewById(R.id.rv_nearby_location_list) as? RecyclerView
        val linearLayoutManager = LinearLayoutManager(this)
        nearbyRecyclerView?.layoutManager = linearLayoutManager
        itemDecoration = LocationAdapterItemDecoration(this)
        // The same decoration instance is also added to the search list, so it must exist before
        // that later non-null assertion.
        nearbyRecyclerView?.addItemDecoration(itemDecoration!!)

        nearbyAdapter = NearbyLocationAdapter()
        nearbyRecyclerView?.adapter = nearbyAdapter

        // The city is added first, so it is always row 0 and nearby results are appended after it.
        nearbyAdapter?.addItem(Location.city)

        nearbyAdapter?.setSelectCallback(object : LocationSelectCallback {
            override fun onLocationSelected(location: String, index: Int) {
                LivingLog.e(TAG, "**onLocationSelected**location=$location,position=$index")
                currentSelectIndex = index
                currentSelectLocation = location
                topBar?.rightTextView?.setTextColor(resources.getColor(R.color.color_ff176c))
            }
        })
        nearbyAdapter?.setDataChangedListener(object : AdapterDataChangedListener {
            override fun onDataChanged(list: List<Any>) {
                // A nearby data change only greys the confirm text and leaves currentSelectIndex
                // as it was.
                topBar?.rightTextView?.setTextColor(resources.getColor(R.color.color_acacac))
            }
        })

        map360Search = Map360Search(this)

        showLoading()
        // Disables the search box so no keyword search can start while the nearby list loads.
        updateLoadingState(true)
        // Only onSearchNearby is acted on; the other listener methods are left empty.
        map360Search?.searchNearby("", 1000, 0, 200, null, object :
                Search.SearchListener {
            override fun onSearchPoi(searchResult: SearchResult?) {}
            override fun onSearchBus(searchResult: SearchResult?) {}
            override fun onSearchResult(searchResult: SearchResult?) {}
            override fun onSearchSuggestion(searchResult: SearchResult?) {}
            override fun onSearchMapPoi(searchResult: SearchResult?) {}
            override fun onSearchMapDti(searchResult: SearchResult?) {}
            override fun onSearchNearby(searchResult: SearchResult?) {
                // Every branch hides the overlay and re-enables the box; status 0 is the only
                // success path, and unnamed POIs are dropped, e.g. 5 results with 2 blank names
                // append 3 rows after the city.
                if (searchResult?.poi != null) {
                    val status = searchResult.status
                    if (status == 0) {
                        val locationNamesList = ArrayList<String?>()
                        for (item in searchResult.poi) {
                            if (!TextUtils.isEmpty(item.name)) {
                                locationNamesList.add(item.name)
                            }
                        }
                        // With no named results the list keeps only the city row.
                        if (locationNamesList.size > 0) {
                            nearbyAdapter?.addItems(locationNamesList)
                        }
                        hideLoading()
                        updateLoadingState(false)
                    } else {
                        hideLoading()
                        updateLoadingState(false)
                        LivingLog.e(TAG, "**onSearchNearby**请求失败!!status=$status")
                    }
                } else {
                    hideLoading()
                    updateLoadingState(false)
                }
            }

        })

        searchRecyclerView = findViewById(R.id.rv_search_location_list) as? RecyclerView
        val searchLinearLayoutManager = LinearLayoutManager(this)
        searchRecyclerView?.layoutManager = searchLinearLayoutManager
        searchRecyclerView?.addItemDecoration(itemDecoration!!)
        searchAdapter = SearchLocationAdapter(this)
        searchAdapter?.setSelectCallback(object : LocationSelectCallback {
            override fun onLocationSelected(location: String, index: Int) {
                currentSelectIndex = index
                currentSelectLocation = location
                topBar?.rightTextView?.setTextColor(resources.getColor(R.color.color_ff176c))
            }
        })
        searchAdapter?.setDataChangedListener(object : AdapterDataChangedListener {
            override fun onDataChanged(list: List<Any>) {
                // New search results invalidate the old index, so the selection is cleared and
                // confirm is greyed.
                currentSelectIndex = -1
                currentSelectLocation = null
                topBar?.rightTextView?.setTextColor(resources.getColor(R.color.color_acacac))
            }

        })
        searchRecyclerView?.adapter = searchAdapter
    }


    override fun onBackPressed() {
        // While a request is pending, back cancels it and stays on screen; only a second press
        // leaves.
        if (isLoading) {
            map360Search?.cancelSearch()
            hideLoading()
            updateLoadingState(false)
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Cancels any pending request so that no callback touches views after destroy.
        map360Search?.cancelSearch()
        super.onDestroy()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        LivingLog.e(TAG, "**onTextChanged**s=$s")
        // The clear button shows only while the box holds text.
        if (TextUtils.isEmpty(s)) {
            clearButton?.visibility = View.GONE
        } else {
            clearButton?.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Each edit submits a search, so every keystroke issues a request; startSearchLocation
        // cancels the one still pending.
        val keyword = s?.trim().toString()
        submitSearch(keyword)
    }

    private fun submitSearch(keyword: String?) {
        // Whitespace-only input trims to empty and returns to the nearby list instead of
        // searching.
        val result = keyword?.trim()
        if (!TextUtils.isEmpty(result)) {
            startSearchLocation(result!!)
        } else {
            showNearbyList()
        }
    }

    //显示加载视图
    private fun showLoading() {
        if (loadingView != null) {
            if (loadingView?.visibility != View.VISIBLE) {
                loadingView?.visibility = View.VISIBLE
            }
        }
    }

    //隐藏加载视图
    private fun hideLoading() {
        if (loadingView != null) {
            if (loadingView?.visibility != View.GONE) {
                loadingView?.visibility = View.GONE
            }
        }
    }

    //更新加载状态，加载中禁用搜索框
    private fun updateLoadingState(loading: Boolean) {
        // The keyword path sets isLoading directly instead of calling this, so the box stays
        // editable while results load.
        isLoading = loading
        editText?.isEnabled = !loading
    }

    //开始搜索位置列表
    private fun startSearchLocation(keyword: String) {
        // The nearby selection is reset only when leaving a visible nearby list, so its index
        // cannot leak into the search list.
        if (nearbyRecyclerView?.visibility != View.GONE) {
            nearbyRecyclerView?.visibility = View.GONE
            resetNearbyState()
        }
        if (searchRecyclerView?.visibility != View.VISIBLE) {
            searchRecyclerView?.visibility = View.VISIBLE
        }
        showLoading()
        isLoading = true
        if (map360Search == null) {
            map360Search = Map360Search(this)
        }
        // Cancels the request left from an earlier keystroke before starting the new one.
        map360Search?.cancelSearch()
        map360Search?.search(keyword, 0, 200, null, object : Search.SearchListener {
            override fun onSearchPoi(searchResult: SearchResult?) {}
            override fun onSearchBus(searchResult: SearchResult?) {}
            override fun onSearchResult(searchResult: SearchResult?) {
                if (searchResult?.poi != null) {
                    val status = searchResult.status
                    if (status == 0) {
                        val locationNamesList = ArrayList<String>()
                        val poiList = searchResult.poi
                        // An empty POI list leaves the previous keyword and items in place but
                        // still ends loading.
                        if (poiList != null && poiList.size > 0) {
                            for (item in poiList) {
                                if (!TextUtils.isEmpty(item.name)) {
                                    locationNamesList.add(item.name)
                                }
                            }
                            LivingLog.e(TAG, "**onSearchResult**size=${locationNamesList.size},locationNamesList=${locationNamesList.toString()}")
                            // The keyword is handed over before the items for the same result set.
                            searchAdapter?.setKeyword(keyword)
                            searchAdapter?.setItems(locationNamesList)
                        }
                        hideLoading()
                        isLoading = false
                    } else {
                        hideLoading()
                        isLoading = false
                        LivingLog.e(TAG, "**onSearchResult**请求失败!!status=$status")
                    }
                } else {
                    hideLoading()
                    isLoading = false
                }
            }

            override fun onSearchSuggestion(searchResult: SearchResult?) {}
            override fun onSearchMapPoi(searchResult: SearchResult?) {}
            override fun onSearchMapDti(searchResult: SearchResult?) {}
            override fun onSearchNearby(searchResult: SearchResult?) {}
        })

    }

    //显示附近列表
    private fun showNearbyList() {
        // Search results are dropped before the lists are swapped.
        searchAdapter?.clearItems()

        if (searchRecyclerView?.visibility != View.GONE) {
            searchRecyclerView?.visibility = View.GONE
        }
        if (nearbyRecyclerView?.visibility != View.VISIBLE) {
            nearbyRecyclerView?.visibility = View.VISIBLE
            // The reset runs only when the nearby list was hidden, so repeated empty submissions
            // keep a nearby choice.
            resetNearbyState()
        }
        // Stops any pending keyword search and re-enables the box, so no stale result lands in the
        // hidden list.
        map360Search?.cancelSearch()
        hideLoading()
        updateLoadingState(false)
    }

    //重置选中的状态
    private fun resetNearbyState() {
        // Clears the adapter's highlight and the shared selection, and greys confirm together, so
        // the three never disagree.
        nearbyAdapter?.clearSelection()
        topBar?.rightTextView?.setTextColor(resources.getColor(R.color.color_acacac))
        currentSelectIndex = -1
        currentSelectLocation = null
    }


    companion object {
        const val TAG = "LocationSelectActivity"

        /**
         * The extras key under which the chosen name is returned on RESULT_OK.
         */
        const val SELECTED_LOCATION_KEY = "selected_location"

        const val REQUEST_CODE = 100
    }
}

/*
 * Runs the posture picker overlay on the camera screen. The first show() inflates posture_layout
 * into the root, wires the reset and toggle buttons, the horizontal item list and the group title
 * row, and each show() then applies a constraint set that hides the capture controls. Clicking an
 * item loads its mask and preview images through Fresco, from resource ids or URIs, makes both
 * visible and hands the item to the helper. Clicking the same item again, or dismissing, clears
 * the images, the adapter selection and the helper's preview. Title colors and button icons follow
 * the preview aspect through two AspectRes sets built at construction.
 */
package com.dalvalor.camera.main.posture

import android.content.Context
import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader
import com.dalvalor.camera.R
import com.dalvalor.camera.main.PreviewAspect
import com.dalvalor.camera.main.Ratio16_9
import com.dalvalor.camera.main.Ratio1_1
import com.dalvalor.camera.main.Ratio4_3
import com.dalvalor.camera.main.RatioFull
import com.dalvalor.camera.posture.OnPostureClick
import com.dalvalor.camera.posture.PostureGroup
import com.dalvalor.camera.posture.PostureItem
import com.dalvalor.camera.posture.PostureListAdapter

/**
 * Controller for posture selection interface.
 */
class PosturePresenter(
    var context: Context,
    private val mRoot: ConstraintLayout,
    private val mPostureMaskView: SimpleDraweeView,
    private val helper: PosturePresenterHelper
) {

    companion object {
        /**
         * Passed to adapter.setItems as the selected id when no item is selected.
         */
        const val EMPTY = ""
    }

    /**
     * Left inset in pixels for list items of view type 0, read in init from the landscape
     * dimension.
     */
    internal var fullScreenMargin: Int = 0

    /**
     * Left inset in pixels for items of any other view type.
     */
    internal var halfScreenMargin: Int = 0

    private var titleContainer: LinearLayout? = null

    private var recyclerView: RecyclerView? = null

    private var adapter: PostureListAdapter? = null

    /**
     * Looked up at construction, before show() inflates posture_layout, so the root must already
     * hold this id.
     */
    private val previewView: SimpleDraweeView = mRoot.findViewById(R.id.posture_preview_view)

    /**
     * Makes show() inflate and wire the overlay only on its first call.
     */
    private var initialized = false

    /**
     * Built once from main_activity_layout with the capture controls hidden and the close button shown.
     * It is applied on every show(), so later edits to it carry over.
     */
    private val constraintSet = ConstraintSet().apply {
        // clone copies constraints from the layout resource, not from the views' current state.
        clone(context, R.layout.main_activity_layout)
        setVisibility(R.id.button_switch_camera, View.GONE)
        setVisibility(R.id.button_capture, View.GONE)
        setVisibility(R.id.count_down_group, View.GONE)
        setVisibility(R.id.flash_controls, View.GONE)
        setVisibility(R.id.capture_mode_choose, View.GONE)
        setVisibility(R.id.button_close, View.VISIBLE)
    }

    /**
     * getAspectRes picks fullScreenRes for 16:9 and full aspects and halfScreenRes for 4:3 and
     * 1:1.
     */
    private val fullScreenRes: AspectRes
    private val halfScreenRes: AspectRes

    init {
        context.resources.apply {
            fullScreenMargin = getDimensionPixelOffset(R.dimen.posture_item_margin_landscape)
            halfScreenMargin = getDimensionPixelOffset(R.dimen.posture_item_margin_portrait)
            val fullScreenColorStateList = getColorStateList(R.color.posture_title_color)
            val halfScreenColorStateList = getColorStateList(R.color.filter_title_color_16_9)
            fullScreenRes = AspectRes(
                fullScreenColorStateList,
                R.drawable.ic_posture_hide,
                R.drawable.ic_posture_show
            )
            halfScreenRes = AspectRes(
                halfScreenColorStateList,
                R.drawable.ic_posture_hide_black,
                R.drawable.ic_posture_show_black
            )
        }
    }

    /**
     * The last clicked item. It survives group switches so the adapter can highlight it by id, and
     * only clearSelection resets it.
     */
    private var selectedItem: PostureItem? = null

    private var resetButton: ImageView? = null

    private var toggleButton: ImageView? = null

    /**
     * Called once from show(), after posture_layout is inflated, because the buttons, list and
     * title container live in that layout.
     */
    private fun initPostureList(aspect: PreviewAspect) {
        titleContainer = mRoot.findViewById(R.id.posture_title_container)
        val postureRes = getAspectRes(aspect)
        resetButton = mRoot.findViewById<ImageView>(R.id.posture_reset_button).apply {
            setImageResource(postureRes.hideIcon)
            setOnClickListener { dismiss() }
        }
        toggleButton = mRoot.findViewById<ImageView>(R.id.posture_toggle_btn).apply {
            setImageResource(postureRes.hideListIcon)
            setOnClickListener { helper.toggleFullScreen() }
        }
        recyclerView = mRoot.findViewById<RecyclerView>(R.id.posture_recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PostureListAdapter(context!!, object : OnPostureClick {
                override fun onPostureItemClick(item: PostureItem, pos: Int) {
                    // Clicking the selected item again clears the selection.
                    if (pos == this@PosturePresenter.adapter?.getSelectedPosition()) {
                        clearSelection()
                        return
                    }
                    this@PosturePresenter.adapter?.selectPosition(pos)
                    showPostureItem(item)
                }
            }).also { this@PosturePresenter.adapter = it }

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // A view type of 0 gets fullScreenMargin; any other type, or no holder, gets
                    // halfScreenMargin. For example, a type 1 item is inset by halfScreenMargin on
                    // the left only.
                    val vh = parent.getChildViewHolder(view)
                    val viewType = vh?.itemViewType
                    if (viewType == null || viewType != 0) {
                        outRect.set(halfScreenMargin, 0, 0, 0)
                    } else {
                        outRect.set(fullScreenMargin, 0, 0, 0)
                    }
                }
            })
        }
        // Must follow adapter creation, because loadPostures fills the list through
        // adapter?.setItems.
        loadPostures(aspect)
    }

    private fun showPostureItem(item: PostureItem) {
        selectedItem = item
        if (item.isLocal()) {
            FrescoImageLoader.getInstance().loadResId(mPostureMaskView, item.maskResId())
            FrescoImageLoader.getInstance().loadResId(previewView, item.previewResId())
        } else {
            FrescoImageLoader.getInstance().loadUrl(mPostureMaskView, item.maskUri())
            FrescoImageLoader.getInstance().loadUrl(previewView, item.previewUri())
        }
        showPreview()
        helper.applyPosture(item)
    }

    private fun loadPostures(aspect: PreviewAspect) {
        // Starts on group 0, with its title marked selected and no item highlighted.
        val groups = PostureManager.postureGroups
        // By default show the first group.
        refreshTitleContainer(groups, 0, aspect)
        adapter?.setItems(groups[0].items(), EMPTY)
    }

    /**
     * Rebuilds the title row with one TextView per group, marking only selectedIdx. A title click
     * selects only that title, scrolls the list to its start and loads that group's items with the
     * current selected id, so a selection made in another group stays highlighted.
     */
    private fun refreshTitleContainer(groups: List<PostureGroup>, selectedIdx: Int, aspect: PreviewAspect) {
        titleContainer?.run {
            removeAllViews()
            val layoutInflater = LayoutInflater.from(this@PosturePresenter.context)
            val titleColor = getAspectRes(aspect).titleColor
            groups.forEachIndexed { i, group ->
                val view = (layoutInflater.inflate(
                    R.layout.posture_group_title,
                    this,
                    false
                ) as TextView).apply {
                    text = group.title()
                    setTextColor(titleColor)
                    if (i == selectedIdx) {
                        isSelected = true
                    }
                }
                view.setOnClickListener { clickedItem ->
                    for (i in 0 until childCount) {
                        val childAt = getChildAt(i)
                        childAt.isSelected = (childAt == clickedItem)
                    }
                    (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                    adapter?.setItems(group.items(), selectedItem?.id() ?: EMPTY)
                }
                addView(view)
            }
        }
    }

    /**
     * After the first call this only reapplies the constraint set with an animated transition, so
     * a changed aspect must go through applyAspect.
     */
    fun show(aspect: PreviewAspect) {
        if (!initialized) {
            LayoutInflater.from(context).inflate(R.layout.posture_layout, mRoot)
            initPostureList(aspect)
            initialized = true
        }
        TransitionManager.beginDelayedTransition(mRoot)
        constraintSet.applyTo(mRoot)
    }

    /**
     * Changes only the stored set, so the new alpha takes effect at the next show().
     */
    fun setPreviewAlpha(alpha: Float) {
        constraintSet.setAlpha(R.id.posture_preview_view, alpha)
    }

    /**
     * Clears the selection and hides both image views, but leaves the applied constraint set in
     * place.
     */
    fun dismiss() {
        clearSelection()
        hidePreview()
    }

    fun hidePreview() {
        previewView.setVisibility(View.GONE)
        mPostureMaskView.setVisibility(View.GONE)
    }

    fun showPreview() {
        previewView.setVisibility(View.VISIBLE)
        mPostureMaskView.setVisibility(View.VISIBLE)
    }

    /**
     * setImageResource(0) empties both image views; the helper is then told to drop its preview.
     */
    private fun clearSelection() {
        selectedItem = null
        adapter?.clearSelection()
        previewView.setImageResource(0)
        mPostureMaskView.setImageResource(0)
        helper.clearPreview()
    }

    /**
     * Aligns the preview's bottom edge and the mask's bounds with the given rect.
     */
    fun updateLayoutMargins(rect: Rect) {
        (previewView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Puts the preview's bottom edge on rect.bottom using its layout-param height. For
            // example, a height of 200 and rect.bottom of 1500 give a topMargin of 1300.
            topMargin = rect.bottom - height
        }
        (mPostureMaskView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Makes the mask fill the rect. For example, a rect of (0, 200, 1080, 1640) gives a
            // topMargin of 200, a height of 1440 and a width of 1080.
            topMargin = rect.top
            height = rect.bottom - rect.top
            width = rect.right - rect.left
        }
    }


    /**
     * Shows both views and sends the remembered item to the helper again without reloading its
     * images.
     */
    fun restoreSelection() {
        showPreview()
        selectedItem?.let {
            helper.applyPosture(it)
        }
    }

    /**
     * Recolors the group titles and swaps the two button icons; the list items are left unchanged.
     */
    fun applyAspect(newAspect: PreviewAspect) {
        val postureRes = getAspectRes(newAspect)
        titleContainer?.run {
            for (i in 0 until childCount) {
                (getChildAt(i) as? TextView)?.let {
                    it.setTextColor(postureRes.titleColor)
                }
            }
        }
        resetButton?.setImageResource(postureRes.hideIcon)
        toggleButton?.setImageResource(postureRes.hideListIcon)
    }

    /**
     * The when has no else branch, so these four cases cover every PreviewAspect.
     */
    internal fun getAspectRes(aspect: PreviewAspect) = when (aspect) {
        is Ratio16_9, is RatioFull -> fullScreenRes
        is Ratio4_3, is Ratio1_1 -> halfScreenRes
    }

}

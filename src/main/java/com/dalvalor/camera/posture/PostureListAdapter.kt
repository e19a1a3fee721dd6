/*
 * Shows a private copy of the posture items and tracks one selected index. A full bind reloads the
 * image and clears the highlight, then sets it again only at selectedPosition. selectPosition,
 * deselectPosition and clearSelection instead call notifyItemChanged with a Boolean payload. The
 * payload overload of onBindViewHolder turns that payload into setHighlighted, so the image is not
 * reloaded.
 */
package com.dalvalor.camera.posture

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

internal class PostureListAdapter(val context: Context, val onPostureClick: OnPostureClick) : RecyclerView.Adapter<PostureItemViewHolder>() {

    private var postureItems: List<PostureItem> = ArrayList()
    /**
     * -1 means no selection, and isValidPosition treats any index outside 0 until size the same
     * way.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PostureItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_posture_item, viewGroup, false)
        return PostureItemViewHolder(view, onPostureClick)
    }

    override fun onBindViewHolder(viewHolder: PostureItemViewHolder, i: Int) {
        viewHolder.bindPostureItem(postureItems[i])
        if (i == selectedPosition) {//保证Item在创建和重新出现在页面上时一致
            viewHolder.setHighlighted(true)
        }
    }

    /**
     * When several payloads are merged, only the first one decides the state. Without a Boolean
     * payload, the call falls back to the full bind.
     */
    override fun onBindViewHolder(holder: PostureItemViewHolder, i: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads[0] is Boolean)
            holder.setHighlighted(payloads[0] as Boolean)
        else
            super.onBindViewHolder(holder, i, payloads)
    }

    override fun getItemCount(): Int {
        return postureItems.size
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setItems(items: List<PostureItem>, selectedId: String) {
        // indexOfFirst gives -1 when no id matches, so nothing is selected. If ids repeat, the
        // first match wins.
        selectedPosition = items.indexOfFirst { it.id() == selectedId }
        // A new list is used so that later additions or removals on the caller's list do not
        // change what the adapter shows.
        val copyList = ArrayList<PostureItem>()
        copyList.addAll(items)
        postureItems = copyList
        notifyDataSetChanged()
    }

    fun selectPosition(position: Int) {
        if (isValidPosition(selectedPosition))//取消上一项的选中状态
        {
            notifyItemChanged(selectedPosition, false)
        }
        if (isValidPosition(position))//选中新位置
        {
            notifyItemChanged(position, true)
        }
        // The position is stored even when it is invalid, so passing -1 clears the selection.
        selectedPosition = position
    }

    fun isValidPosition(index: Int): Boolean {
        return (index in 0 until postureItems.size)
    }

    /**
     * Only the given position is unhighlighted, whatever is stored, and the stored selection
     * always becomes -1.
     */
    fun deselectPosition(position: Int) {
        if (isValidPosition(position)) {
            notifyItemChanged(position, false)
        }
        selectedPosition = -1
    }

    fun clearSelection() {
        if (isValidPosition(selectedPosition))
            notifyItemChanged(selectedPosition, false)
        selectedPosition = -1
    }
}

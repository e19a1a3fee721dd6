/*
 * Footer row holder that puts a given end-of-list tip string into its text view.
 */
package com.dalvalor.camera.location.viewHolder

import android.view.View
import android.widget.TextView
import com.dalvalor.camera.R

class NoMoreContentViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Declared non-null, so a layout lacking tv_no_more_content_tips fails when the holder is
     * created.
     */
    private val tipsView: TextView = itemView.findViewById(R.id.tv_no_more_content_tips)
    fun showNoMoreContent(noMoreContentStr: String) {
        tipsView.text = noMoreContentStr
    }
}

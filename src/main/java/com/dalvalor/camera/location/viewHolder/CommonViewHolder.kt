/*
 * Holds a list row's title text and optional icon and lets the adapter show or hide the icon.
 */
package com.dalvalor.camera.location.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvalor.camera.R

class CommonViewHolder(itemView: View) : BaseViewHolder(itemView) {

    @JvmField
    var titleText : TextView? = itemView.findViewById(R.id.title)
    /**
     * Nullable because findViewById returns null when the row layout has no iconimg view.
     */
    var iconView : ImageView? = itemView.findViewById(R.id.iconimg)

    fun setIconVisible(visible: Boolean) {
        if (visible) {
            iconView?.visibility = View.VISIBLE
        } else {
            // GONE frees the icon's layout space, unlike INVISIBLE; the safe call skips rows
            // without an icon.
            iconView?.visibility = View.GONE
        }
    }

}

/*
 * Open base for the RecyclerView item holders below, passing the item view straight up.
 */
package com.dalvalor.camera.location.viewHolder

import android.support.v7.widget.RecyclerView
import android.view.View

open class BaseViewHolder : RecyclerView.ViewHolder {
    constructor(itemView: View) : super(itemView)
}

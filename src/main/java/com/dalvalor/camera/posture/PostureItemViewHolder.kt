/*
 * Binds one posture entry into a holder whose root view is itself the image, loading either a
 * bundled resource or a remote URI through the Fresco loader. Taps are passed on with the item,
 * and the highlight is drawn as a background that every full bind clears.
 */
package com.dalvalor.camera.posture

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.facebook.drawee.view.SimpleDraweeView
import com.bralefen.infra.utils.frescoutil.FrescoImageLoader

internal class PostureItemViewHolder(itemView: View, val onPostureClick: OnPostureClick) :
    RecyclerView.ViewHolder(itemView) {

    fun bindPostureItem(item: PostureItem) {
        val imageView = itemView as SimpleDraweeView
        if (item.isLocal()) {
            FrescoImageLoader.getInstance().loadResId(imageView, item.previewResId())
        } else {
            FrescoImageLoader.getInstance().loadUrl(imageView, item.previewUri())
        }
        // adapterPosition is read when the tap happens, not when the view is bound, so it follows
        // later moves of the item.
        imageView.setOnClickListener { onPostureClick.onPostureItemClick(item, adapterPosition) }
        setHighlighted(false)//初始化，当前item没有被点击
    }

    fun setHighlighted(highlighted: Boolean) {
        val imageView = itemView as ImageView
        if (highlighted)
            imageView.setBackgroundResource(R.drawable.bg_item_posture)
        else
            imageView.setBackgroundResource(0)
    }
}

/*
 * Separates RecyclerView rows by reserving a strip of space under each item and painting a bar
 * inside that strip. getItemOffsets adds the divider height below every item. onDraw then fills a
 * rectangle from each visible child's bottom edge down through that gap. The bar is inset 12dp
 * from the padded edges. The paint colour and the height are read from resources once, at
 * construction.
 */
package com.dalvalor.camera.location

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bralefen.infra.utils.DisplayUtils

class LocationAdapterItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()
    private var dividerHeight: Float = 0f


    init {
        paint.color = context.resources.getColor(R.color.strtransparent)
        dividerHeight = context.resources.getDimension(R.dimen.dimen_0_5)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The fractional height is truncated, so 1.5px becomes 1px; onDraw truncates the same way
        // so the bar fills exactly the reserved gap.
        outRect.bottom = dividerHeight.toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // With fewer than three children the loop range is empty, so nothing is drawn; for
        // example, 2 children give 0 until 0.
        val childCount = parent.childCount
        val paddingLeft = parent.paddingLeft + DisplayUtils.dpToPx(12F)
        val paddingRight = parent.width - parent.paddingRight - DisplayUtils.dpToPx(12F)


        // The last two children get no divider drawn below them
        for (i in 0 until childCount - 2) {
            val view = parent.getChildAt(i)
            val top = view.bottom
            // The bar spans exactly the offset added in getItemOffsets.
            val bottom = top + dividerHeight.toInt()
            c.drawRect(paddingLeft.toFloat(), top.toFloat(), paddingRight.toFloat(), bottom.toFloat(), paint);
        }
    }

}

/*
 * Shows a lazily built popup with two items; tapping one reports index 0 or 1 to the
 * OnFilterPopClick callback and then closes the popup.
 */
package com.dalvalor.camera.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.bralefen.infra.utils.DisplayUtils
import com.dalvalor.camera.R

class FilterPop(val mContext : Context,val onFilterPopClick:OnFilterPopClick) {

    private var popupWindow: PopupWindow? = null

    fun show(view:View){
        // The window is built on the first show and reused on later shows.
        if (popupWindow == null) {
            initPopupWindow()
        }
        // With NO_GRAVITY, x and y are window coordinates, so the popup sits 35dp right of and
        // 30dp below the anchor's top-left corner.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        popupWindow?.showAtLocation(
            view, Gravity.NO_GRAVITY,
            location[0] + DisplayUtils.dpToPx(35f),
            location[1] + DisplayUtils.dpToPx(30f)
        )
    }

    /**
     * Does nothing if the popup was never built or is not showing.
     */
    fun dismiss(){
        if(popupWindow != null){
            if(popupWindow!!.isShowing) {
                popupWindow?.dismiss()
            }
        }
    }


    /**
     * Builds a new window on every call; show calls it only when none exists yet.
     */
    fun initPopupWindow(){
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_filter_layout,null)
        popupWindow = PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Outside-touchable and focusable with a background drawable set, so a tap outside the
        // popup closes it.
        popupWindow?.isOutsideTouchable = true
        popupWindow?.update()
        popupWindow?.isTouchable = true
        popupWindow?.isFocusable = true
        popupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        firstItem = contentView.findViewById(R.id.item_top)
        firstItem!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // The top item reports position 0 and the bottom item reports position 1, and both
                // close the popup after the callback.
                onFilterPopClick.onFilterSelected(0)
                dismiss()
            }

        })
        secondItem = contentView.findViewById(R.id.item_bottom)
        secondItem!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onFilterPopClick.onFilterSelected(1)
                dismiss()
            }

        })
    }

    /**
     * Null until initPopupWindow runs and set from the inflated layout there.
     */
    private var firstItem: TextView? = null
    private var secondItem:TextView?= null

    interface OnFilterPopClick{
        fun onFilterSelected(position:Int)
    }

}

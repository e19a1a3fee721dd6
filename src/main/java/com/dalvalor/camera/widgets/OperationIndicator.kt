/*
 * A two-choice mode switcher that moves a label container under an indicator view and recolors the
 * two labels to show the chosen side. The choice changes when a label is tapped, when the user
 * flings horizontally over the content, or when switchMode is called. Every path goes through
 * updateLayout, which stores the mode and rebuilds the layout, and then notifyListener reports
 * that stored mode. The resource setters only change stored values, so their effect shows on the
 * next updateLayout.
 */
package com.dalvalor.camera.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bralefen.infra.utils.DisplayUtils

class OperationIndicator : RelativeLayout, View.OnClickListener {

    val TAG = "OperationIndicator"
    var mContext: Context? = null
    var contentView: View? = null
    var indicatorView: View? = null
    var containerLinearLayout: LinearLayout? = null
    // 两个模式
    var modeOneText: TextView? = null
    var modeTwoText: TextView? = null

    /**
     * Holds MODE_LEFT (0) or MODE_RIGHT (1). updateLayout writes it and notifyListener reads it,
     * so it must be set before the listener is called.
     */
    var mode = 0
    private var gestureDetector: GestureDetector? = null
    var colorMode1: Int? = null
    var colorMode2: Int? = null
    var indicatorRes: Drawable? = null
    private var indicatorClickListener: IndicatorClickListener? = null

    /* 用于保存已获得的view */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks up a child view lazily and caches it. A null lookup is stored too, but because the
     * cache check tests for null, that id is searched again on the next call.
     */
    fun findCachedView(resId : Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache?.get(resId)
        if (view == null) {
            view = findViewById(resId)
            viewCache?.put(resId, view)
        }
        return view
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache?.clear()
        }
    }

    constructor(context: Context) : super(context) {
       initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        mContext = context
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.operation_indicator, this)
        indicatorView = contentView?.findViewById(R.id.indicator)
        containerLinearLayout = contentView?.findViewById(R.id.lay_container)
        modeOneText = contentView?.findViewById(R.id.lay_indicator_one)
        modeTwoText = contentView?.findViewById(R.id.lay_indicator_two)
        modeOneText?.setOnClickListener(this)
        modeTwoText?.setOnClickListener(this)
        indicatorRes = context.resources.getDrawable(R.drawable.live_record)
        colorMode1 = context.resources.getColor(R.color.text)
        colorMode2 = context.resources.getColor(R.color.white)
        // Applies the starting mode 0 so the container and text colors are set before any user
        // input.
        updateLayout(mode)
        if (gestureDetector == null) {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Compares only the horizontal distance between the down and up events, measured
                // in the units of MotionEvent.x. For example, e1.x = 100 and e2.x = 90 gives 10 >
                // 5, so a left fling in MODE_LEFT switches to MODE_RIGHT. A fling toward the side
                // already selected falls through.
                if (e1.x - e2.x > swipeThreshold && mode == MODE_LEFT) {
                    updateLayout(MODE_RIGHT)
                    notifyListener()
                    Log.d(TAG, "左划")
                    return true
                } else if (e2.x - e1.x > swipeThreshold && mode == MODE_RIGHT) {
                    updateLayout(MODE_LEFT)
                    notifyListener()
                    Log.d(TAG, "右划")
                    return true
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        }) }
        // Making the content clickable lets it keep receiving the touch sequence, so the detector
        // can see the whole gesture and recognize a fling.
        contentView?.setClickable(true)
        contentView?.setLongClickable(true)
        contentView?.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return gestureDetector?.onTouchEvent(event) ?: false
            }
        })
    }

    override fun onClick(v: View) {
        // This local variable shadows the field. Any other view id leaves it at 0, which is the
        // left mode.
        var mode = 0
        when (v.id) {
            R.id.lay_indicator_one -> mode = 0
            R.id.lay_indicator_two -> mode = 1
        }
        updateLayout(mode)
        notifyListener()
    }

    private fun notifyListener() {
        indicatorClickListener?.onIndicatorClick(mode)
    }

    /**
     * Builds new layout params on each call and always places the container below the indicator. A
     * mode other than 0 or 1 keeps only that rule and leaves the text colors unchanged.
     */
    fun updateLayout(mode: Int) {
        this.mode = mode
        val layParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        layParams.addRule(RelativeLayout.BELOW, indicatorView!!.id)
        if (mode == MODE_LEFT) {
            layParams.addRule(RelativeLayout.ALIGN_LEFT, indicatorView!!.id)
            layParams.leftMargin = -DisplayUtils.dpToPx(26F)
            // The label for the selected side takes colorMode2, white by default, and the other
            // label takes colorMode1.
            modeOneText?.setTextColor(colorMode2!!)
            modeTwoText?.setTextColor(colorMode1!!)
        } else if (mode == MODE_RIGHT) {
            layParams.addRule(RelativeLayout.ALIGN_RIGHT, indicatorView!!.id)
            layParams.rightMargin = -DisplayUtils.dpToPx(13F)
            modeOneText?.setTextColor(colorMode1!!)
            modeTwoText?.setTextColor(colorMode2!!)
        }
        // Reapplies the stored drawable here, which is how a value from setIndicatorDrawableRes
        // becomes visible.
        indicatorView?.background = indicatorRes
        containerLinearLayout?.layoutParams = layParams
    }

    /**
     * This and the two color setters rely on mContext, which initViews sets. None of them redraws,
     * so call updateLayout or switchMode afterward.
     */
    fun setIndicatorDrawableRes(resId: Int) {
        indicatorRes = mContext!!.getResources().getDrawable(resId)
    }
    fun setTextColorTwoRes(resId: Int) {
        colorMode2 = mContext!!.getResources().getColor(resId)
    }
    fun setTextColorOneRes( resId: Int) {
        colorMode1 = mContext!!.getResources().getColor(resId)
    }

    fun setOnIndicatorClickListener(listener: IndicatorClickListener) {
        indicatorClickListener = listener
    }

    fun switchMode(mode: Int) {
        updateLayout(mode)
        notifyListener()
    }

    companion object {
        const val MODE_LEFT = 0
        const val MODE_RIGHT = 1
        /**
         * The minimum horizontal distance for a fling to count. It is shared by every instance
         * through the companion object.
         */
        private var swipeThreshold = 5
    }
    interface IndicatorClickListener {
        fun onIndicatorClick(mode: Int)
    }
}

/*
 * Drives the more-settings panel, covering touch capture, delayed capture, night capture and a
 * helper entry, and also shows the on-screen countdown for delayed shots. Each click handler
 * writes the new setting to PreferenceDB or PreferenceCacheManagerLite, calls refreshState to
 * rebuild icons and label colours from storage, and then shows a toast. Helper clicks,
 * night-capture changes and countdown stops are passed on to MorePresenterHelper. startCountDown
 * and stopCountDown share countDownTimer and isIdle, and stopCountDown resets both and hides the
 * number.
 */
package com.dalvalor.camera.main.more

import android.os.CountDownTimer
import android.support.constraint.ConstraintSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.bralefen.infra.utils.PreferenceCacheManagerLite
import com.bralefen.infra.utils.PreferenceDB
import com.bralefen.infra.utils.StringUtilsLite
import com.bralefen.infra.utils.ToastUtils
import com.dalvalor.camera.R
import com.dalvalor.camera.main.CountDownListener

/**
 * root must contain every view id looked up below, because all lookups run at construction.
 */
class MorePresenter(val root: ViewGroup, val helper: MorePresenterHelper) {
    companion object {
        const val TAG = "MorePresenter"
    }

    val context = root.context
    private val touchCaptureIcon: ImageView = root.findViewById<ImageView>(R.id.touch_capture)
    val touchCaptureLabel = root.findViewById<TextView>(R.id.touch_capture_label)
    val flashIcon = root.findViewById<ImageView>(R.id.flash_icon)
    val flashLabel = root.findViewById<TextView>(R.id.flash_label)
    val nightIcon = root.findViewById<ImageView>(R.id.night_icon)
    val nightLabel = root.findViewById<TextView>(R.id.night_label)
    val countDownNum = root.findViewById<TextView>(R.id.count_down_num)
    val helperIcon = root.findViewById<ImageView>(R.id.helper_icon)
    val helperLabel = root.findViewById<TextView>(R.id.helper_label)

    /**
     * Each icon and its label share a case, so tapping either one changes the same setting.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.touch_capture, R.id.touch_capture_label -> toggleTouchCapture()
            R.id.flash_icon, R.id.flash_label -> cycleFlashMode()
            R.id.night_icon, R.id.night_label -> toggleNightCapture()
            R.id.helper_icon, R.id.helper_label -> openHelper()
        }
    }

    val constraintSet: ConstraintSet? = ConstraintSet().apply {
        clone(context, R.layout.layout_more)
    }

    /**
     * Label colours for the off and on states, used by every row in refreshState.
     */
    private val colorOff = context.resources.getColor(R.color.color_white20)
    private val colorOn = context.resources.getColor(R.color.color_ffab2c)

    init {
        touchCaptureIcon.setOnClickListener(clickListener)
        touchCaptureLabel.setOnClickListener(clickListener)
        flashIcon.setOnClickListener(clickListener)
        flashLabel.setOnClickListener(clickListener)
        nightIcon.setOnClickListener(clickListener)
        nightLabel.setOnClickListener(clickListener)
        helperIcon.setOnClickListener(clickListener)
        helperLabel.setOnClickListener(clickListener)

        // Runs after the listeners are attached, so the panel opens showing the stored settings.
        refreshState()
    }

    fun refreshState() {
        val touchEnable = PreferenceDB.getTouchCapture()
        touchCaptureIcon.isSelected = touchEnable
        if (touchEnable == false) touchCaptureLabel?.setTextColor(colorOff) else touchCaptureLabel?.setTextColor(colorOn)
        // The delay in seconds, which cycleFlashMode writes as 0, 3 or 6, highlights the label
        // when it is nonzero and is passed directly as the icon's image level.
        val delay = PreferenceCacheManagerLite.getInt(PreferenceDB.delayCaptureKey, 0)
        if (delay == 0) flashLabel?.setTextColor(colorOff) else flashLabel?.setTextColor(colorOn)
        flashIcon?.setImageLevel(delay)
        val nightEnable = PreferenceDB.getNightCapture()
        if (nightEnable) nightLabel?.setTextColor(colorOn) else nightLabel?.setTextColor(colorOff)
        nightIcon?.isSelected = nightEnable
    }

    private fun toggleTouchCapture() {
        // The new state is the opposite of what the icon shows, and refreshState keeps the icon
        // equal to the stored value.
        val selected = !touchCaptureIcon.isSelected
        PreferenceDB.setTouchCapture(selected)
        refreshState()
        if (selected)
            ToastUtils.showCancelling(context, StringUtilsLite.getString2(R.string.touch_capture_on), false)
        else
            ToastUtils.showCancelling(context, StringUtilsLite.getString2(R.string.touch_capture_off), false)
    }

    /**
     * 循环切换延迟拍摄 延迟3秒->延迟6秒->取消延迟
     */
    private fun cycleFlashMode() {
        // Cycles 0 -> 3 -> 6 -> 0, and any other stored value also lands in the else branch and
        // resets to 0.
        var delay = PreferenceCacheManagerLite.getInt(PreferenceDB.delayCaptureKey, 0)
        when (delay) {
            0 -> delay = 3
            3 -> delay = 6
            else -> {
                delay = 0
                // stopCountDown also tells the helper that the countdown is inactive, and the
                // timer is set to null here as well in either case.
                if (countDownTimer != null) stopCountDown()
                countDownTimer = null
            }
        }
        PreferenceCacheManagerLite.putInt(PreferenceDB.delayCaptureKey, delay)
        refreshState()
        if (delay != 0)
            ToastUtils.showCancelling(context, StringUtilsLite.getString2(R.string.count_down_toast, delay), false)
        else
            ToastUtils.showCancelling(context, StringUtilsLite.getString2(R.string.count_down_toast_off), false)
    }

    private fun toggleNightCapture() {
        // If the night icon is missing, it is treated as on, so the toggle turns it off.
        var selected = nightIcon?.isSelected ?: true
        selected = !selected
        PreferenceDB.setNightCapture(selected)
        refreshState()
        if (selected)
            ToastUtils.showCancelling(context, StringUtilsLite.getString2(R.string.night_capture_on), false)
        else
            ToastUtils.showCancelling(context, StringUtilsLite.getString2(R.string.night_capture_off), false)

        // The helper is told only after the setting is saved and the toast is shown.
        helper.onNightCaptureChanged(selected)
    }

    private fun openHelper() {
        helper.onHelperClicked()
    }

    var countDownTimer: CountDownTimer? = null
    /**
     * One animation instance is reused for every tick, and each tick replaces its listener.
     */
    var countDownAnimation: Animation? = AnimationUtils.loadAnimation(root.context, R.anim.count_down)
    /**
     * False while a countdown runs, which lets animation callbacks that fire late see that
     * stopCountDown was called.
     */
    var isIdle: Boolean = true

    /**
     * @param pauseSecs 倒计时总时长, 单位为秒
     * @param tickSecs onTick时间间隔, 单位为秒
     */
    fun startCountDown(pauseSecs: Int, tickSecs: Int, listener: CountDownListener?) {
        this.isIdle = false
        // Seconds become milliseconds, so pauseSecs 3 and tickSecs 1 give a 3000 ms timer that
        // ticks every 1000 ms.
        countDownTimer = object : CountDownTimer((pauseSecs * 1000).toLong(), (tickSecs * 1000).toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds to the nearest second, so 2990 ms gives 2.99 + 0.5 = 3.49 and shows 3.
                var currentNum = (millisUntilFinished / 1000f + 0.5f).toInt() // 四舍五入
                if (countDownNum?.visibility != View.VISIBLE) {
                    countDownNum?.visibility = View.VISIBLE
                }
                countDownNum?.text = currentNum.toString()

                // 最后一次只显示1次
                countDownAnimation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // do nothing
                    }

                    // The final 1 is shown here rather than by a tick: when the 2 animation ends
                    // during a countdown, the number becomes 1 and animates once more. Because
                    // currentNum is then 1, the next end does nothing, so this step cannot repeat.
                    override fun onAnimationEnd(animation: Animation?) {
                        if (currentNum == 2 && !isIdle) {
                            // 最后一次只显示一次
                            currentNum = 1
                            countDownNum?.text = currentNum.toString()
                            countDownNum?.startAnimation(countDownAnimation)
                            Log.d(TAG, "**CountDownTimer#onTick**currentNum="
                                    + "$currentNum,millisUntilFinished=" + millisUntilFinished
                                    + ",System.currentTime=" + System.currentTimeMillis())
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
                countDownNum?.startAnimation(countDownAnimation)
                Log.d(TAG, "**CountDownTimer#onTick**currentNum="
                        + "$currentNum,millisUntilFinished=" + millisUntilFinished
                        + ",System.currentTime=" + System.currentTimeMillis())
                // The listener gets the raw remaining milliseconds, not the rounded number on
                // screen.
                listener?.onCountDownTick(millisUntilFinished)
            }

            override fun onFinish() {
                Log.d(TAG, "**CountDownTimer#onFinish**System.currentTime=" + System.currentTimeMillis())
                // The number is cleared and hidden before the listener is told the countdown has
                // finished.
                countDownNum?.clearAnimation()
                countDownNum?.visibility = View.GONE
                listener?.onCountDownFinished()
            }
        }
        countDownTimer?.start()
    }

    fun stopCountDown() {
        // This is set first, so an animation that ends afterwards does not show 1 again.
        this.isIdle = true
        countDownNum.text = ""
        countDownNum.clearAnimation()
        countDownNum.visibility = View.GONE
        // With no running timer, the cancel call is skipped, and the helper is still told that the
        // countdown is inactive.
        countDownTimer?.cancel()
        countDownTimer = null
        this.helper.setCountDownActive(false)
    }


}

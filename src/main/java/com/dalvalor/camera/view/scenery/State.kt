/*
 * Base for scenery overlay states: setup stores the controller, turns a rotation state name into a
 * canvas angle and a drawing size, then starts the subclass animation. Subclasses supply the
 * animation, drawing, reset and tip text.
 */
package com.dalvalor.camera.view.scenery

import android.graphics.Canvas
import android.graphics.Matrix

/**
 * 状态基类
 */
abstract class State {

    /**
     * Supplies the host view's size and a redraw request, which animation update listeners in
     * subclasses call on every frame.
     */
    interface ViewController {
        fun getWidth2(): Float
        fun getHeight2(): Float
        fun invalidate()
    }

    open var viewController: ViewController? = null

    //当前的旋转状态
    open var rotationState: String? = null

    /**
     * 使用这个矩阵计算最终点的位置
     */
    var matrix: Matrix = Matrix()

    //旋转角
    var rotation = 0f

    //绘制区域的宽高（横屏时宽高互换）
    var width: Float = 0f
    var height: Float = 0f

    /**
     * 执行状态的启动
     */
    fun setup(sceneryView: ViewController, rotationState: String) {
        viewController = sceneryView
        this.rotationState = rotationState
        // An unrecognised state name leaves rotation at its previous value.
        when (this.rotationState) {
            "LAND_RIGHT" -> {
                rotation = 90f
            }
            "LAND_LEFT" -> {
                rotation = 270f
            }
            "VER_TOP" -> {
                rotation = 0f
            }
            "VER_BOTTOM" -> {
                rotation = 180f
            }
        }

        // In landscape the drawing area's width and height are swapped against the view's, so
        // content rotated by 90 or 270 degrees still covers the view.
        if (this.rotationState == "LAND_RIGHT"
            || this.rotationState == "LAND_LEFT"
        ) {
            width = viewController?.getHeight2()!!
            height = viewController?.getWidth2()!!
        } else {
            width = viewController?.getWidth2()!!
            height = viewController?.getHeight2()!!
        }

        // Called last because subclasses read width, height and rotation while building their
        // animations.
        startAnimation()
    }

    /**
     * 开始动画
     */
    protected abstract fun startAnimation()

    /**
     * 重置动画
     */
    abstract fun reset()

    /**
     * 绘制
     */
    abstract fun draw(canvas: Canvas)

    /**
     * 返回文案
     */
    abstract fun getTip(): String
}

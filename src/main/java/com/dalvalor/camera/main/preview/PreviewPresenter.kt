/*
 * Drives a camera preview GL view. On resume it opens the camera, sizes the render region to a
 * chosen aspect, maps touch points between view and frame coordinates, turns taps and pinch scale
 * into focus and zoom calls on control, and saves screenshots as pictures. The openCamera size
 * callback stores viewWidth and viewHeight, then calls renderPreview, which runs computeViewport
 * and applyLayout and adds a render item. computeViewport fills the shared fields previewWidth,
 * previewHeight, the offsets, fitWidth and aspectMode, and sets needsLayout, so the next mapToView
 * or mapToPreview call recomputes scale and translation. On the first frame the saved filter index
 * is reloaded, zoom is restored or read, and helper.startPreview runs.
 */
package com.dalvalor.camera.main.preview

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.draridor.assetsfile.ModelManager
import com.draridor.localvideo.utils.FileUtils
import com.draridor.localvideo.utils.ThreadUtils
import com.draridor.localvideo.videorender.CameraRenderGLSurfaceView
import com.draridor.localvideo.videorender.RenderItemInfo
import com.draridor.localvideo.videorender.base.IDrariDorControl
import com.bralefen.infra.utils.AppEnv
import com.bralefen.infra.utils.LivingLog
import com.bralefen.infra.utils.PreferenceCacheManagerLite
import com.bralefen.infra.utils.PreferenceDB
import com.bralefen.infra.utils.StringUtilsLite
import com.bralefen.infra.utils.ToastUtils
import com.bralefen.infra.utils.WeakHandler
import com.bribenor.BaseGLRenderer
import com.bribenor.BaseRender
import com.dalvalor.camera.R
import com.dalvalor.camera.main.PreviewAspect
import com.dalvalor.camera.main.Ratio16_9
import com.dalvalor.camera.main.Ratio1_1
import com.dalvalor.camera.main.Ratio4_3
import com.dalvalor.camera.main.SimpleVideoRenderSurfaceViewCallback
import com.dalvalor.camera.view.CompositionViewController
import com.dalvalor.camera.widgets.TouchView
import java.io.File

/**
 * 控制 glview
 */
class PreviewPresenter(val mRoot: ViewGroup, val helper: PreviewPresenterHelper) : WeakHandler.IHandler, TouchView.MultiTouchCallback {
    companion object {
        const val TAG: String = "PreviewPresenter"
        /**
         * handleMessage acts on this message code only; selectFilter sends it HIDE_DELAY_MS after
         * showing a filter name.
         */
        const val MSG_HIDE_FILTER_NAME = 1
        const val HIDE_DELAY_MS = 2000L
    }

    var toastEnabled = true
    var mOpenGlView = mRoot.findViewById<CameraRenderGLSurfaceView>(R.id.glView)
    /**
     * control starts as the same GL view object as mOpenGlView, and all camera and render calls go
     * through it.
     */
    var control: IDrariDorControl = mOpenGlView
    val context = mRoot.context
    /**
     * Set by computeViewport: 0 for Ratio16_9, 1 for Ratio4_3, 2 for Ratio1_1 and 5 for any other
     * aspect; changeAspect passes it to setRenderRegion.
     */
    var aspectMode = 0
    /**
     * While true, updateTransform recomputes scale and translation on its next call and then
     * clears it; computeViewport and startPreview set it again.
     */
    var needsLayout = true
    /**
     * Frame pixels per preview pixel, written by updateTransform and used by both mapping methods.
     */
    var scale = 1.0f
    /**
     * takePic overwrites this with the inverse of the front camera mirroring preference on every
     * capture.
     */
    var mirror = true

    /**
     * Shows the focus ring where a tap focuses.
     */
    var compositionController: CompositionViewController? = null

    private val baseWidth = 100
    private val baseHeight = 100
    /**
     * Upper bound for selectFilter: valid indices run from 0 to filterCount - 1.
     */
    private val filterCount = IDrariDorControl.ASSET_FILTER_FILE_NAMES.size
    /**
     * -1.0 means no zoom has been recorded yet; the first frame callback then reads zoom from
     * control instead of applying a stored one.
     */
    private var zoom = -1.0
    private var filterNameView: TextView = mRoot.findViewById(R.id.filter_name)
    /**
     * Messages sent through this handler arrive in handleMessage, because the presenter is its
     * IHandler.
     */
    private var handler = WeakHandler(this)
    /**
     * touchView may be null; when present it reports taps and pinches to onFling and onScale.
     */
    val touchView: TouchView? = mRoot.findViewById<TouchView>(R.id.TouchView)?.apply {
        setMultiTouchCallback(this@PreviewPresenter)
    }
    private val mOnOpenGlViewListener = object : SimpleVideoRenderSurfaceViewCallback() {
        override fun onFirstFrameAvailable(surfaceTexture: SurfaceTexture?) {
            // The index defaults to 0 when none is saved; selectFilter ignores an index outside
            // the filter list.
            val index = PreferenceCacheManagerLite.getInt(PreferenceDB.filterFileIndexKey, 0)
            selectFilter(index)
            control.setTransform(0.64f, 0.3f, 0.3f, 0.2f)
            // The block updates touchView and starts the preview through helper, so it is handed
            // to ThreadUtils.runOnUiThread.
            ThreadUtils.runOnUiThread(object : Runnable {
                override fun run() {
                    // The first time, zoom is read from control and shown on touchView; after
                    // onScale has stored a value, that value is shown and applied again.
                    if (zoom == -1.0) {
                        zoom = getControlZoom()
                        touchView?.setScale(zoom)
                    } else {
                        touchView?.setScale(zoom)
                        applyZoom(zoom)
                    }
                    helper.startPreview()
                    // A torch left on before the camera was reopened is switched on again.
                    if (isTorchOn) {
                        setTorch(true)
                    }
                }
            })
        }
    }

    override fun handleMessage(message: Message?) {
        var messageCode = message?.what
        when (messageCode) {
            MSG_HIDE_FILTER_NAME -> {
                // A late message is a no-op when the name is already hidden.
                if (filterNameView.getVisibility() == View.GONE) {
                    return
                }
                filterNameView.setText("")
                filterNameView.visibility = View.GONE
            }
        }
    }

    /**
     * With touch capture on, a tap never focuses: it has the helper take a picture, or shows the
     * capturing toast while a capture is under way.
     */
    override fun onFling(event: MotionEvent?) {
        val touchCapture = PreferenceDB.getTouchCapture()
        if (touchCapture) {
            // When helper.isCameraReady() is false the tap calls helper.stopPreview() and stops
            // there; otherwise it only logs and shows the capturing toast.
            if (!helper.isCameraReady()) {
                helper.stopPreview()
                return
            }
            Log.d("MainFragment", StringUtilsLite.getString(R.string.camera_auto_mode_capturing))
            ToastUtils.showCancelling(context, StringUtilsLite.getString(R.string.camera_auto_mode_capturing), false)
            return
        }
        if (event != null) {
            // The touch point is in touchView coordinates; mapToView turns it into frame
            // coordinates, carried in the Size's width and height.
            val size = mapToView(event.getX().toInt(), event.getY().toInt())
            focusAt(size.width, size.height, helper.isPreviewActive())
            // Adding touchView's left and top moves the point from touchView coordinates into its
            // parent's, where the focus ring is drawn.
            compositionController?.setFocusPoint(event.x + (touchView?.left ?: 0), event.y + (touchView?.top ?: 0))
        }
    }

    override fun onScale(scaleValue: Double) {
        Log.d("MainFragment", "**MultiTouchCallback.onDoubleScale**scale=$scaleValue")
        // Stored so the first frame callback can apply it again after the camera reopens.
        zoom = scaleValue
        applyZoom(scaleValue)
    }

    fun onResume(aspect: PreviewAspect) {
        control.setSurfaceCallback(mOnOpenGlViewListener)
        control.openCamera(context as Activity, 15, true, object : IDrariDorControl.OnViewSizeChange {
            // Each size report replaces viewWidth and viewHeight and lays the preview out again
            // for the aspect given to onResume.
            override fun onViewSizeChanged(w: Int, h: Int) {
                viewWidth = w
                viewHeight = h
                renderPreview(aspect)
            }
        })
        control.setDisplayMode(BaseRender.DisplayMode.CLIP)
        val isAntiShake = PreferenceDB.getAntiShakeSwitch()
        // Anti-shake wins: the early return means the night scene is never set while anti-shake is
        // on.
        if (isAntiShake) {
            setFilterParam(IDrariDorControl.beautySceneModes[1])
            return
        }
        val isNightCapture = PreferenceDB.getNightCapture()
        if (isNightCapture) {
            setFilterParam(IDrariDorControl.beautySceneModes[2])
        }
    }

    private fun renderPreview(aspect: PreviewAspect) {
        val renderItemInfo = RenderItemInfo()
        renderItemInfo.renderType = RenderItemInfo.RenderType.LocalGl
        renderItemInfo.uid = "123123"
        // filterReady is the value startPreview last read from control.isPreviewRunning(), false
        // until then.
        renderItemInfo.frontCamera = filterReady
        val filterPath = "${ModelManager.getModelPath()}${File.separator}filter.png"
        val file = File(filterPath)
        // The asset is copied again when the file is missing or has any length other than 51076
        // bytes.
        if (!file.exists() || file.length() != 51076L) {
            FileUtils.deleteFile(filterPath)
            FileUtils.copyAsset(context, "filter.png", filterPath)
        }
        renderItemInfo.extraInfo1 = filterPath
        renderItemInfo.extraInfo2 = ModelManager.getModelPath()
        renderItemInfo.extraInfo3 = null
        // The render item is enabled only for aspects other than Ratio4_3 and Ratio1_1.
        if (aspect == Ratio4_3 || aspect == Ratio1_1) {
            renderItemInfo.enabled = false
        } else {
            renderItemInfo.enabled = true
        }
        // computeViewport must run before applyLayout and addRenderItem because it sets the
        // preview size and offsets they rely on.
        var rect = computeViewport(aspect)
        applyLayout(rect, aspect)
        control.addRenderItem(renderItemInfo, ModelManager.getFilterPath(), null, rect)
        updateClearColor(aspect)
    }

    /**
     * Passes 0, 0, 0, 1 to setViewport for Ratio16_9 and 1, 1, 1, 1 for every other aspect.
     */
    private fun updateClearColor(aspect: PreviewAspect) {
        if (aspect == Ratio16_9) {
            control.setViewport(0.0f, 0.0f, 0.0f, 1.0f)
        } else {
            control.setViewport(1.0f, 1.0f, 1.0f, 1.0f)
        }
    }

    /**
     * Sizes touchView to the render rect so touch coordinates start at the rect's top-left corner;
     * nothing changes unless touchView uses ConstraintLayout params.
     */
    private fun layoutTouchView(rect: Rect) {
        var layoutParams = touchView?.getLayoutParams()
        if (layoutParams is ConstraintLayout.LayoutParams) {
            var constraintLayout = layoutParams
            constraintLayout.topMargin = rect.top
            constraintLayout.width = rect.right - rect.left
            constraintLayout.height = rect.bottom - rect.top
            touchView?.requestLayout()
        }
    }

    /**
     * Each branch writes previewWidth, previewHeight, the offsets, fitWidth and aspectMode, then
     * returns the rect in view pixels. Integer division truncates: for Ratio4_3 with viewWidth
     * 1080, previewHeight is 1080 * 4 / 3 = 1440, so the rect is (0, Ratio4_3.mode, 1080,
     * Ratio4_3.mode + 1440).
     */
    private fun computeViewport(aspect: PreviewAspect): Rect {
        var rect: Rect
        topOffset = 0
        leftOffset = 0
        if (aspect == Ratio16_9) {
            control.setMirrorEnabled(true)
            if (fullScreen) {
                // Example: viewWidth 1080 and viewHeight 2340 give 1080 * 16 / 9 = 1920, which is
                // not above 2340, so the else branch uses a 1080 x 1920 rect.
                if (((viewWidth * 16) / 9) > viewHeight) {
                    fitWidth = true
                    leftOffset = 0
                    previewWidth = viewWidth
                    previewHeight = viewHeight
                    rect = Rect(0, 0, previewWidth, viewHeight)
                } else {
                    fitWidth = false
                    topOffset = 0
                    previewWidth = viewWidth
                    previewHeight = (viewWidth * 16) / 9
                    rect = Rect(0, topOffset, viewWidth, topOffset + (viewWidth * 16) / 9)
                }
            } else {
                fitWidth = true
                topOffset = 0
                previewWidth = viewWidth
                previewHeight = (viewWidth * 16) / 9
                leftOffset = 0
                rect = Rect(0, topOffset, viewWidth, topOffset + previewHeight)
            }
            aspectMode = 0
        } else if (aspect == Ratio4_3) {
            control.setMirrorEnabled(false)
            fitWidth = false
            topOffset = Ratio4_3.mode
            previewWidth = viewWidth
            previewHeight = (viewWidth * 4) / 3
            rect = Rect(0, topOffset, previewWidth, topOffset + previewHeight)
            aspectMode = 1
        } else if (aspect == Ratio1_1) {
            control.setMirrorEnabled(false)
            fitWidth = false
            topOffset = Ratio1_1.mode
            previewWidth = viewWidth
            previewHeight = viewWidth
            rect = Rect(0, topOffset, previewWidth, topOffset + previewHeight)
            aspectMode = 2
        } else {
            control.setMirrorEnabled(true)
            if (fullScreen) {
                if (((viewWidth * 16) / 9) < viewHeight) {
                    fitWidth = true
                } else {
                    fitWidth = false
                }
            } else if (((viewWidth * 4) / 3) < viewHeight) {
                fitWidth = true
            } else {
                fitWidth = false
            }
            previewWidth = viewWidth
            previewHeight = viewHeight
            rect = Rect(0, 0, viewWidth, viewHeight)
            aspectMode = 5
        }
        // Forces the next mapToView or mapToPreview to recompute against the new preview size.
        needsLayout = true
        return rect
    }

    /**
     * Forwards the frame coordinates and flag to control.setBeautyParam; onFling passes
     * helper.isPreviewActive() as the flag.
     */
    fun focusAt(focusX: Int, focusY: Int, focusFlag: Boolean) {
        control.setBeautyParam(focusX, focusY, focusFlag)
    }

    fun loadFilter(filterDir: String, filterFile: String) {
        control.loadResource(filterDir, filterFile)
    }

    fun isPreviewReady(): Boolean {
        return control.isCameraReady()
    }

    fun isFrontCamera(): Boolean {
        return control.isFlashSupported()
    }

    var isTorchOn = false
    /**
     * Without flash support the stored state becomes false whatever mode asks for; the return
     * value is the state that was stored.
     */
    fun setTorch(mode: Boolean): Boolean {
        if (!control.isFlashSupported()) {
            isTorchOn = false
        } else {
            isTorchOn = mode
            if (isTorchOn) {
                control.getBitrate()
            } else {
                control.getMaxZoom()
            }
        }
        return isTorchOn
    }

    interface TakePicCallback {
        fun onSuccess()
        fun onFailure(msgcode: Int)
    }

    /**
     * The fields below are shared by computeViewport, updateTransform, the mapping methods and
     * takePic.
     */
    private var filterReady = false
    var viewWidth = 0
    var viewHeight = 0
    var previewWidth = 0
    var previewHeight = 0
    var leftOffset = 0
    var topOffset = 0
    var picDegree = 0
    var translateX = 0
    var translateY = 0

    /**
     * Takes a screenshot of previewWidth x previewHeight as they are at call time and records the
     * orientation and mirror flag used later for drawing. Both failure paths pass -1 to onFailure,
     * and onScreenshot returns false in every path.
     */
    fun takePic(aspect: PreviewAspect, callback: TakePicCallback?) {
        var takePicCallback = callback
        val height = previewHeight
        val width = previewWidth
        picDegree = helper.getOrientation()
        mirror = !(PreferenceDB.getFrontCameraAutomaticMirroringSwitch())
        LivingLog.logError("PreviewPresenter", "开始拍照" + ",picDegree=" + picDegree + ",isMirror=" + mirror)
        mOpenGlView?.takeScreenshot(0, width,
                height, object : BaseGLRenderer.ScreenshotListener {
            override fun onScreenshot(which: Int, bitmap: Bitmap?): Boolean {
                // Counts as success only for a non-null bitmap with positive width and height.
                if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    if (toastEnabled) {
                        val finalToastMessage = "拍照成功"
                        // Toasts are posted through the GL view so they are shown from the view's
                        // message queue.
                        mOpenGlView?.post {
                            ToastUtils.show(AppEnv.getAppContext(), finalToastMessage)
                        }
                    }
                    val pictureCallback = takePicCallback
                    if (pictureCallback != null) {
                        pictureCallback.onSuccess()
                    }
                    var drawBitmap = bitmap
                    // The picture is mirrored only when the mirror flag is set and control reports
                    // the preview running; the bitmap goes to helper.drawPreview with the
                    // watermark preference.
                    helper.drawPreview(drawBitmap, aspect, picDegree, mirror && control.isPreviewRunning(), helper.getPreviewPath(), PreferenceDB.getLogoWatermarkSwitch())
                    return false
                }
                if (toastEnabled) {
                    Log.d("PreviewPresenter", "拍照失败 bitmap == null")
                    mOpenGlView?.post {
                        ToastUtils.show(AppEnv.getAppContext(), "拍照失败bitmap == null")
                    }
                }
                val pictureCallback = takePicCallback
                if (pictureCallback != null) {
                    pictureCallback.onFailure(-1)
                }
                return false
            }

            override fun onError(errorCode: Int, errorExtra: Int) {
                if (toastEnabled) {
                    var error = errorCode
                    var extra = errorExtra
                    val finalToastMessage = "拍照失败 = $error," +
                            "$extra"
                    mOpenGlView?.post {
                        ToastUtils.show(AppEnv.getAppContext(), finalToastMessage)
                    }
                    Log.d("PreviewPresenter", "拍照失败")
                }
                val pictureCallback = takePicCallback
                if (pictureCallback != null) {
                    pictureCallback.onFailure(-1)
                }
            }
        })
    }

    /**
     * Resets torch state and sets needsLayout so mapping is recomputed for the new frame size,
     * then reads zoom from control and pushes it to touchView.
     */
    fun startPreview(): Boolean {
        this.zoom = -1.0
        isTorchOn = false
        control.getPreviewFps()
        filterReady = control.isPreviewRunning()
        needsLayout = true
        zoom = getControlZoom()
        touchView?.setScale(zoom)
        return control.isPreviewRunning()
    }

    fun isPreviewRunning(): Boolean {
        return control.isPreviewRunning()
    }

    /**
     * Does the same layout as renderPreview but updates the existing render region through
     * setRenderRegion instead of adding a render item.
     */
    fun changeAspect(aspect: PreviewAspect) {
        var rect = computeViewport(aspect)
        applyLayout(rect, aspect)
        control.setRenderRegion(aspectMode, rect)
        updateClearColor(aspect)
    }

    private fun applyLayout(rect: Rect, aspect: PreviewAspect) {
        layoutTouchView(rect)
        helper.setPreviewRect(rect, aspect)
    }

    /**
     * Inverse of mapToView: divides by scale and subtracts translation, so with scale 2.0 and
     * translateX -10, x 100 maps to 100 / 2 + 10 = 60.
     */
    fun mapToPreview(x: Int, y: Int): Size {
        updateTransform()
        return Size((x / scale - translateX).toInt(), ((y * 1.0f) / scale - translateY).toInt())
    }

    /**
     * Swaps the frame dimensions while helper.isPreviewActive() is true. Example: a 1920 x 1080
     * frame swaps to width 1080 and height 1920; with fitWidth false, a 1080 x 1440 preview and
     * topOffset 0, translateY = (1080 * 1080 / 1920 - 1440) / 2 = (607 - 1440) / 2 = -416, and
     * scale = 1920 / 1080, about 1.78.
     */
    private fun updateTransform() {
        if (needsLayout) {
            var frameHeight = control.getFrameHeight()
            var frameWidth = control.getFrameWidth()
            if (helper.isPreviewActive()) {
                val swap = frameWidth
                frameWidth = frameHeight
                frameHeight = swap
            }

            // fitWidth centers the frame horizontally using previewHeight; otherwise it centers
            // vertically using previewWidth, and scale is 1.0 when that side already equals the
            // frame.
            if (fitWidth) {
                translateX = ((previewHeight * frameHeight) / frameWidth - previewWidth) / 2 - leftOffset
                translateY = -topOffset
                if (previewHeight == frameWidth) {
                    scale = 1.0f
                } else {
                    scale = (frameWidth * 1.0f) / previewHeight
                }

            } else {
                translateX = -leftOffset
                translateY = ((previewWidth * frameWidth) / frameHeight - previewHeight) / 2 - topOffset
                if (previewWidth == frameHeight) {
                    scale = 1.0f
                } else {
                    scale = (frameHeight * 1.0f) / previewWidth
                }
            }
            needsLayout = false
        }
    }

    private var fullScreen = false
    /**
     * Chooses the axis updateTransform centers on; computeViewport sets it for every aspect.
     */
    var fitWidth = false
    private fun updateFullTransform() {
        if (needsLayout) {
            var frameHeight = control.getFrameHeight()
            var frameWidth = control.getFrameWidth()
            if (helper.isPreviewActive()) {
                val swap = frameWidth
                frameWidth = frameHeight
                frameHeight = swap
            }

            if (fitWidth) {
                translateX = ((viewHeight * frameHeight) / frameWidth - previewWidth - leftOffset) / 2
                translateY = (-topOffset) / 2
                if (viewHeight == frameWidth) {
                    scale = 1.0f
                } else {
                    scale = (frameWidth * 1.0f) / viewHeight
                }
            } else {
                translateX = (-leftOffset) / 2
                translateY = ((viewWidth * frameWidth) / frameHeight - previewHeight - topOffset) / 2
                if (viewWidth == frameHeight) {
                    scale = 1.0f
                } else {
                    scale = (frameHeight * 1.0f) / viewWidth
                }

            }
            needsLayout = false
        }
    }

    fun setFilterParam(scene: String?) {
        control.setEffectName(scene)
    }

    /**
     * Zoom is applied only while control.isPaused() is true. The value is multiplied by
     * getMaxZoomLevel() and truncated, e.g. 1.5 * 10 = 15.
     */
    fun applyZoom(scaleValue: Double) {
        if (control.isPaused()) {
            var controlZoom = (scaleValue * control.getMaxZoomLevel()).toInt()
            control.isEffectEnabled(controlZoom)
        }
    }

    /**
     * Inverse of applyZoom: getCameraFacing() / getMaxZoomLevel(). Returns 0.0 when control.isPaused()
     * is false.
     */
    fun getControlZoom(): Double {
        if (control.isPaused()) {
            return (control.getCameraFacing() * 1.0f / control.getMaxZoomLevel()).toDouble()
        }
        return 0.0
    }

    /**
     * Adds translation and then multiplies by scale, truncating to whole pixels; with the example
     * in updateTransform, view point (540, 720) maps to (960, 540).
     */
    fun mapToView(x: Int, y: Int): Size {
        updateTransform()
        return Size(((x + translateX) * scale).toInt(), ((y + translateY) * scale).toInt())
    }

    fun refreshView() {
        mOpenGlView.release()
    }

    /**
     * Out-of-range indices are ignored and not saved. A valid index is saved only after its filter
     * is loaded; its name is then shown for HIDE_DELAY_MS.
     */
    fun selectFilter(index: Int) {
        val maxIndex = filterCount - 1
        if (index < 0 || maxIndex < index) {
            return
        }
        var filterDir = ModelManager.getFilterPath()
        var fileName = IDrariDorControl.ASSET_FILTER_FILE_NAMES[index]
        loadFilter(filterDir, fileName)
        PreferenceCacheManagerLite.putInt(PreferenceDB.filterFileIndexKey, index)
        // The filter's name shows until MSG_HIDE_FILTER_NAME hides it.
        handler.post {
            filterNameView.text = IDrariDorControl.labelTexts[index]
            filterNameView.visibility = View.VISIBLE
            // Removing the pending hide message first restarts the delay, so quick filter changes
            // never hide the newest name early.
            handler.removeMessages(MSG_HIDE_FILTER_NAME)
            handler.sendEmptyMessageDelayed(MSG_HIDE_FILTER_NAME, HIDE_DELAY_MS)
        }
    }
}

/*
 * Wires the camera screen's views to its presenters (preview, top bar, more panel, posture) and
 * runs the capture flow. The shutter and touch capture both go through capture(), which reads the
 * stored delay and either calls PreviewPresenter.takePic at once or starts a countdown on the more
 * panel first. Two flags coordinate this. capturing blocks a new capture until the picture arrives
 * in drawPreview, the capture fails, the countdown is cleared or the screen pauses.
 * countDownActive lets the shutter, back and onPause cancel a pending countdown. The chosen aspect
 * is kept here and pushed to both the preview and posture presenters on each change.
 */
package com.dalvalor.camera.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bralefen.infra.utils.PreferenceCacheManagerLite
import com.bralefen.infra.utils.PreferenceDB
import com.dalvalor.camera.R
import com.dalvalor.camera.main.more.MorePresenter
import com.dalvalor.camera.main.more.MorePresenterHelper
import com.dalvalor.camera.main.posture.PostureManager
import com.dalvalor.camera.main.posture.PosturePresenter
import com.dalvalor.camera.main.posture.PosturePresenterHelper
import com.dalvalor.camera.main.preview.PreviewPresenter
import com.dalvalor.camera.main.preview.PreviewPresenterHelper
import com.dalvalor.camera.map.Location
import com.dalvalor.camera.posture.PostureItem
import com.dalvalor.camera.share.SharePicInfo
import com.dalvalor.camera.view.CompositionViewController
import com.dalvalor.camera.view.FilterPop
import com.dalvalor.camera.view.drawbg.FaceBean
import com.dalvalor.camera.view.sensor.GradienterView
import com.draridor.localvideo.info.FaceDetectInfo
import com.draridor.localvideo.videorender.base.IDrariDorControl
import com.valdevan.core.BaseFragment

/**
 * The camera screen: the preview with its touch layer, the top bar, the "more" panel, the aspect
 * choice, the shutter and the last photo's thumbnail. It takes pictures (at once, after the stored
 * delay, or on a tap with touch capture on) and hands them to its host through
 * MainFragmentListener.onShare.
 */
class MainFragment : BaseFragment(), PreviewPresenterHelper, MainPresenterHelper, MorePresenterHelper,
    FilterPop.OnFilterPopClick, PosturePresenterHelper {

    companion object {
        const val TAG = "MainFragment"

        @JvmStatic
        fun newInstance(): MainFragment = MainFragment()
    }

    /**
     * Set by the host while the share screen shows a taken picture; the shutter does nothing then.
     */
    var isBusy = false

    /**
     * The shutter, pressed by the voice command that takes a photo.
     */
    var switchIcon: View? = null

    /**
     * The magic-photo button, pressed by the voice command for a magic photo.
     */
    var voiceButton: View? = null

    var previewPresenter: PreviewPresenter? = null
    var morePresenter: MorePresenter? = null
    private var mainPresenter: MainPrespenter? = null
    var posturePresenter: PosturePresenter? = null
    /**
     * Snapshot of the screen's constraints taken in onViewCreated; toggleFullScreen reapplies it
     * to return the screen to the layout it had then.
     */
    private val captureLayout = ConstraintSet()
    private var compositionController: CompositionViewController? = null
    private var gradienterView: GradienterView? = null
    private var listener: MainFragmentListener? = null
    private var thumbnail: ImageView? = null
    /**
     * Moves capture results back onto the main thread before they touch capturing or the host.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * changeAspect sets this together with both presenters; assigning it directly leaves them on
     * the old aspect, while captures and onResume would use the new one.
     */
    var aspect: PreviewAspect = Ratio16_9
    var previewRect: Rect? = null

    /**
     * The place put in a picture's watermark.
     */
    var location: String? = null
    /**
     * True from capture() until the picture arrives, the capture fails, setCountDownActive(false)
     * runs or the screen pauses; while true the shutter starts no new capture.
     */
    private var capturing = false
    /**
     * While a delay countdown runs, the shutter and back cancel it instead of acting normally.
     */
    private var countDownActive = false
    /**
     * Device rotation snapped to a quarter turn by the orientation listener, handed to the preview
     * through getOrientation.
     */
    private var orientation = 0
    private var orientationListener: OrientationEventListener? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Callbacks to the host only happen when it implements MainFragmentListener; otherwise
        // listener stays null and every call on it is skipped.
        listener = context as? MainFragmentListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_activity_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view as ConstraintLayout
        // 4:3 and 1:1 previews start below the top bar.
        val topBarHeight = resources.getDimensionPixelSize(R.dimen.main_top_bar_height)
        Ratio4_3.mode = topBarHeight
        Ratio1_1.mode = topBarHeight
        previewPresenter = PreviewPresenter(root, this)
        morePresenter = MorePresenter(root, this)
        mainPresenter = MainPrespenter(root, this)
        gradienterView = root.findViewById(R.id.composition_gradienter)
        compositionController = CompositionViewController(activity!!, gradienterView!!, root.findViewById(R.id.composition_view),
            root.findViewById(R.id.composition_scenery), root.findViewById(R.id.composition_focus))
        previewPresenter?.compositionController = compositionController
        // Faces reported by the renderer feed the composition guide through onFacesDetected.
        previewPresenter?.control?.setFaceDetectListener { faces -> onFacesDetected(faces) }
        switchIcon = root.findViewById<View>(R.id.button_capture).apply {
            setOnClickListener { onShutterClicked() }
        }
        voiceButton = root.findViewById(R.id.magic_button)
        root.findViewById<View>(R.id.torch).setOnClickListener { torch ->
            previewPresenter?.let { torch.isSelected = it.setTorch(!it.isTorchOn) }
        }
        root.findViewById<View>(R.id.filter).setOnClickListener { FilterPop(root.context, this).show(it) }
        root.findViewById<View>(R.id.aspect_16_9).setOnClickListener { changeAspect(Ratio16_9) }
        root.findViewById<View>(R.id.aspect_4_3).setOnClickListener { changeAspect(Ratio4_3) }
        root.findViewById<View>(R.id.aspect_1_1).setOnClickListener { changeAspect(Ratio1_1) }
        thumbnail = root.findViewById(R.id.thumbnail)
        PostureManager.initData()
        // Taken once every view is in place and before the posture presenter is built;
        // toggleFullScreen restores exactly this layout.
        captureLayout.clone(root)
        posturePresenter = PosturePresenter(root.context, root, root.findViewById(R.id.posture_mask_view), this)
        root.findViewById<View>(R.id.posture_button).setOnClickListener {
            showPosturePanel(View.VISIBLE)
            posturePresenter?.show(aspect)
            // Reapplying the current aspect makes the preview and the posture overlay fit the
            // layout with the panel shown.
            changeAspect(aspect)
        }
        // Shows the host's last saved photo, if it gives a path, as soon as the screen is built.
        listener?.getSourceTag()?.let { updateThumbnail(it) }
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(degree: Int) {
                if (degree != ORIENTATION_UNKNOWN) {
                    // Rounds to the nearest quarter turn: 350 gives 395 / 90 * 90 = 360, then 0;
                    // 100 gives 90; 44 gives 0.
                    orientation = (degree + 45) / 90 * 90 % 360
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        previewPresenter?.onResume(aspect)
        orientationListener?.enable()
        compositionController?.refresh()
        gradienterView?.visibility = View.VISIBLE
        gradienterView?.start(activity!!)
    }

    override fun onPause() {
        super.onPause()
        // A pause cancels a pending countdown and clears capturing, so after returning the shutter
        // is not left blocked by a capture that never finished.
        if (countDownActive) {
            morePresenter?.stopCountDown()
        }
        capturing = false
        orientationListener?.disable()
        compositionController?.reset()
        previewPresenter?.refreshView()
    }

    override fun onBackPressed(): Boolean {
        // Back cancels a running countdown and consumes the press; otherwise the host handles it.
        if (countDownActive) {
            morePresenter?.stopCountDown()
            return true
        }
        return false
    }

    fun changeAspect(aspect: PreviewAspect) {
        this.aspect = aspect
        previewPresenter?.changeAspect(aspect)
        posturePresenter?.applyAspect(aspect)
    }

    private fun showPosturePanel(visibility: Int) {
        for (id in intArrayOf(R.id.posture_title_container, R.id.posture_reset_button, R.id.posture_toggle_btn, R.id.posture_recycler_view)) {
            view?.findViewById<View>(id)?.visibility = visibility
        }
    }

    /**
     * Pressing the shutter during a delay countdown cancels it.
     */
    private fun onShutterClicked() {
        if (isBusy) {
            return
        }
        if (countDownActive) {
            morePresenter?.stopCountDown()
            return
        }
        // A press during a capture already under way is dropped.
        if (!capturing) {
            capture()
        }
    }

    /**
     * Takes a picture after the stored delay (0, 3 or 6 seconds).
     */
    private fun capture() {
        capturing = true
        val delay = PreferenceCacheManagerLite.getInt(PreferenceDB.delayCaptureKey, 0)
        // Zero or a negative stored delay captures at once without a countdown.
        if (delay <= 0) {
            takePicture()
            return
        }
        // Set before the countdown starts so a shutter press or back during it cancels it;
        // capturing stays true throughout.
        countDownActive = true
        morePresenter?.startCountDown(delay, 1, object : CountDownListener {
            override fun onCountDownTick(millisUntilFinished: Long) {}

            override fun onCountDownFinished() {
                // Cleared before takePicture so a shutter press while the picture is being taken
                // is not read as cancelling a countdown.
                countDownActive = false
                takePicture()
            }
        })
    }

    private fun takePicture() {
        val presenter = previewPresenter
        if (presenter == null) {
            // Without a preview there is nothing to capture, so capturing is released at once
            // rather than blocking the shutter.
            capturing = false
            return
        }
        presenter.takePic(aspect, object : PreviewPresenter.TakePicCallback {
            // Nothing to do on success: capturing is released when the picture arrives in
            // drawPreview.
            override fun onSuccess() {}

            override fun onFailure(msgcode: Int) {
                // Released through mainHandler, the same way drawPreview releases it.
                mainHandler.post { capturing = false }
            }
        })
    }

    /**
     * Sets the night scene mode, or back to anti-shake or auto.
     */
    fun switchNightMode(on: Boolean) {
        val modes = IDrariDorControl.beautySceneModes
        // Turning night off falls back to the anti-shake preference, not to whichever mode was set
        // before.
        val mode = if (on) modes[2] else if (PreferenceDB.getAntiShakeSwitch()) modes[1] else modes[0]
        previewPresenter?.setFilterParam(mode)
    }

    /**
     * Shows a saved photo, scaled down, as the thumbnail.
     */
    fun updateThumbnail(path: String) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val size = resources.getDimensionPixelSize(R.dimen.main_thumbnail_size)
        var sample = 1
        // Doubles the sample while both sides stay at least size: a 4000x3000 file with size 200
        // goes 1, 2, 4, 8 and stops since 3000 / 16 = 187 < 200, decoding 500x375. An unreadable
        // file leaves outWidth at -1, so the loop stops at 1; size > 0 keeps a zero size from
        // doubling without end.
        while (size > 0 && bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        // A file that won't decode leaves the previous thumbnail in place.
        if (bitmap != null) {
            thumbnail?.setImageBitmap(bitmap)
        }
    }

    /**
     * Hands the first face found to the composition guide in view pixels: the point between its
     * eyes, and half its box's diagonal as the score. No face gives a zero score.
     */
    private fun onFacesDetected(faces: Array<FaceDetectInfo?>?) {
        val presenter = previewPresenter ?: return
        val bean = FaceBean()
        // The location is the face's left and top mapped into preview coordinates, with the
        // returned size's width and height taken as x and y. The score is the face width divided
        // by the preview's scale. With no face, the bean goes out as constructed.
        faces?.firstOrNull()?.let { face ->
            val point = presenter.mapToPreview(face.left, face.top)
            bean.location = PointF(point.width.toFloat(), point.height.toFloat())
            bean.score = face.width / presenter.scale
        }
        compositionController?.onFaceDetected(bean)
    }

    /* PreviewPresenterHelper */

    override fun startPreview() {
        listener?.onRetry()
    }

    /**
     * Reports capturing, which stays true from capture() until the result arrives or the capture
     * is cancelled.
     */
    override fun isCameraReady(): Boolean = capturing

    override fun stopPreview() {
        if (!isBusy) {
            // Touch capture goes through capture(), so the stored delay applies to it too.
            capture()
        }
    }

    override fun isPreviewActive(): Boolean = isBusy

    override fun getOrientation(): Int = orientation

    override fun drawPreview(bitmap: Bitmap, aspect: PreviewAspect, degree: Int, mirror: Boolean, location: String?, logoWatermark: Boolean) {
        val info = SharePicInfo(bitmap, aspect, degree, mirror, location, logoWatermark)
        // Posted because this arrives off the UI thread; the host is reached only while the
        // fragment is still added, but capturing is released either way.
        mainHandler.post {
            capturing = false
            if (isAdded) {
                listener?.onShare(info)
            }
        }
    }

    /**
     * An explicitly set location wins over the last geocoded city; both may be null.
     */
    override fun getPreviewPath(): String? = location ?: Location.city

    override fun setPreviewRect(rect: Rect, aspect: PreviewAspect) {
        previewRect = rect
        // The posture overlay's margins track where the preview sits on screen.
        posturePresenter?.updateLayoutMargins(rect)
    }

    /* MainPresenterHelper */

    override fun onCloseClicked() {
        activity?.finish()
    }

    override fun onSwitchClicked() {
        previewPresenter?.startPreview()
    }

    override fun onSettingsClicked() {
        listener?.onClose()
    }

    /* FilterPop.OnFilterPopClick */

    override fun onFilterSelected(position: Int) {
        previewPresenter?.selectFilter(position)
    }

    /* MorePresenterHelper */

    override fun onHelperClicked() {}

    override fun onNightCaptureChanged(on: Boolean) {
        switchNightMode(on)
    }

    override fun setCountDownActive(active: Boolean) {
        countDownActive = active
        // Clearing the countdown also releases capturing, so a countdown stopped from outside does
        // not leave the shutter blocked.
        if (!active) {
            capturing = false
        }
    }

    /* PosturePresenterHelper */

    /** The presenter shows the picked pose itself; the screen has nothing more to change. */
    override fun applyPosture(item: PostureItem) {}

    override fun clearPreview() {}

    /**
     * Leaves the pose panel for the whole camera screen with its controls; the picked pose stays
     * over the preview. The pose button opens the panel again.
     */
    override fun toggleFullScreen() {
        showPosturePanel(View.GONE)
        captureLayout.applyTo(view as ConstraintLayout)
        // Reapplies the aspect so the preview and posture overlay refit the restored layout.
        changeAspect(aspect)
    }
}

/*
 * Shows a photo handed over by the host activity, places a date and location watermark over it,
 * and saves or shares a watermarked copy. onAttach obtains the host as a PreviewFragmentListener.
 * onViewCreated takes one SharePicInfo from the host, shows a rotated and mirrored copy sized to
 * the preview aspect, and calls updateWaterMark. The save and share buttons start a PicSaveTask,
 * whose onSaveComplete records savedPath and then opens the share dialog or closes the screen. The
 * fragment and its tasks share savedPath, savedLocation, currentLocation and pendingSaves.
 * Together these decide when a new save is needed and who recycles previewBitmap.
 */
package com.dalvalor.camera.share

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.draridor.localvideo.utils.BitmapUtils
import com.draridor.localvideo.utils.FileUtils
import com.draridor.localvideo.utils.ThreadUtils
import com.valdevan.core.BaseFragment
import com.bralefen.infra.baseui.recycleview.picturecreate.view.ShareDialog
import com.bralefen.infra.utils.DisplayUtils
import com.bralefen.infra.utils.JobWorker
import com.bralefen.infra.utils.LivingLog
import com.bralefen.infra.utils.PreferenceDB
import com.bralefen.infra.utils.StringUtilsLite
import com.bralefen.infra.utils.TimeUtils
import com.bralefen.infra.utils.ToastUtils
import com.dalvalor.camera.location.LocationSelectActivity
import com.dalvalor.camera.main.OnPicSaved
import com.dalvalor.camera.main.PicSaver
import com.dalvalor.camera.main.PreviewAspect
import com.dalvalor.camera.main.Ratio16_9
import com.dalvalor.camera.main.Ratio1_1
import com.dalvalor.camera.main.Ratio4_3
import com.dalvalor.camera.main.RatioFull

import java.io.File

class ShareFragment : BaseFragment() {

    private var listener: PreviewFragmentListener? = null
    /**
     * Only ever reset to false here; the PicSaveTask's own shareAfterSave field decides whether
     * the dialog opens after a save.
     */
    private var shareAfterSave: Boolean = false
    private var rootLayout: ConstraintLayout? = null
    private var photoIV: ImageView? = null
    private var previewBitmap: Bitmap? = null
    /**
     * Path of the last successful save; onSaveComplete sets it on success and clears it on
     * failure.
     */
    private var savedPath: String? = null
    private var locationIcon: ImageView? = null
    private var timeTV: TextView? = null
    private var locationTV: TextView? = null
    private var modifyIV: ImageView? = null
    private var modifyAnimIV: ImageView? = null
    private var modifyHintLayout: FrameLayout? = null
    private var myAnimation: Animation? = null
    /**
     * Full text shown in the location watermark, prefix and any truncation included; null while no
     * location is shown.
     */
    private var currentLocation: String? = null
    /**
     * Value of currentLocation when the last save started; isPhotoSavedForLocation compares it to
     * the current one.
     */
    private var savedLocation: String? = null
    /**
     * Count of PicSaveTask instances between construction and onSaveComplete; previewBitmap is
     * recycled only when it is zero.
     */
    private var pendingSaves: Int = 0
    private var degree: Int = 0
    private var isMirror: Boolean = true
    private var isAddLocWatetMark: Boolean = true
    /**
     * Reused for every watermark update, and re-cloned from rootLayout each time so it starts from
     * the current layout.
     */
    var watermarkConstraints: ConstraintSet = ConstraintSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args: Bundle? = arguments
    }

    override fun getFragmentName(): String {
        return TAG
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout is kept, so a recreated view hierarchy reuses the same
        // ConstraintLayout and its current state.
        if (rootLayout == null) {
            rootLayout = inflater.inflate(R.layout.fragment_share_layout, container, false) as ConstraintLayout
        }
        return rootLayout
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        photoIV = view.findViewById(R.id.iv_photo_cropped)
        locationIcon = view.findViewById(R.id.iv_location_icon_preview)
        timeTV = view.findViewById(R.id.tv_camera_time_et)
        locationTV = view.findViewById(R.id.tv_camera_location_et)
        modifyIV = view.findViewById(R.id.iv_camera_modify_location)

        myAnimation = AnimationUtils.loadAnimation(context, R.anim.mylife)
        myAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // Once the hint animation has run, the hint stays up for 3000 ms more and is then
            // hidden.
            override fun onAnimationEnd(animation: Animation) {
                modifyHintLayout!!.postDelayed({
                    modifyAnimIV!!.clearAnimation()
                    modifyHintLayout!!.setVisibility(View.GONE)
                }, 3000)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        modifyHintLayout = view.findViewById(R.id.fl_edit_location_hint_preview)
        // the hint overlay swallows clicks so they don't reach the views below it
        modifyHintLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })
        modifyAnimIV = view.findViewById(R.id.iv_edit_location_anim_preview)
        modifyAnimIV?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
            }
        })

        //获取截屏的bitmap
        if (listener != null) {
            val info: SharePicInfo? = listener!!.takeSharePicInfo()
            if (info != null) {
                val bitmap: Bitmap = info!!.bitmap
                this.degree = info!!.degree
                this.isMirror = info!!.isMirror

                LivingLog.logError(TAG, "**onViewCreated,getSharePicInfo**degree=" + degree +
                ",isMirror=" + isMirror)

                // Only the displayed copy is rotated; previewBitmap keeps the original, and degree
                // and isMirror are passed again to the watermarking step when saving.
                val newShowBitmap: Bitmap = BitmapUtils.rotateBitmap(bitmap, degree, isMirror, false)
                photoIV?.setImageBitmap(newShowBitmap)

                val ratio: PreviewAspect = info!!.previewAspect
                // For tall aspects in portrait, the photo fills the height above a 140 dp bottom
                // band and takes its width from the bitmap ratio. Example: a 2000 px real height
                // with 140 dp at 420 px gives 1580; a 1080x1920 bitmap gives 1580*1080/1920 =
                // 888.75, so the width is 888 px.
                if ((ratio is Ratio16_9) || (ratio is RatioFull)) {
                    if (degree == 0 || degree == 180) {
                        val cSet = ConstraintSet()
                        cSet.clone(rootLayout)
                        cSet.constrainHeight(photoIV!!.id, 0)
                        cSet.connect(photoIV!!.id, ConstraintSet.BOTTOM, ConstraintSet
                                        .PARENT_ID,
                                ConstraintSet.BOTTOM, DisplayUtils.dpToPx(140F))
                        val desiredHeight: Float =
                                (DisplayUtils.getRealScreenHeight() -
                                        DisplayUtils.dpToPx(140F)).toFloat()
                        val widthNew = desiredHeight * newShowBitmap.width / newShowBitmap
                                .height
                        cSet.constrainWidth(photoIV!!.id, widthNew.toInt())
                        cSet.applyTo(rootLayout)
                    } else {
                        val layoutParams: ConstraintLayout.LayoutParams = photoIV?.getLayoutParams()
                                as ConstraintLayout.LayoutParams
                        layoutParams.dimensionRatio = "h," + newShowBitmap.width + ":" + newShowBitmap.height
                        layoutParams.verticalBias = 0.5f
                    }
                } else if (ratio is Ratio1_1) {
                    val layoutParams: ConstraintLayout.LayoutParams = photoIV?.getLayoutParams()
                            as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = "h,1:1"
                    // The top margin is taken from the aspect's mode value.
                    layoutParams.topMargin = info!!.previewAspect.mode
                } else if (ratio is Ratio4_3) {
                    val layoutParams: ConstraintLayout.LayoutParams = photoIV?.getLayoutParams()
                            as ConstraintLayout.LayoutParams
                    // A 4:3 photo is shown 3:4 in portrait and 4:3 when rotated, where it is
                    // centred vertically instead of given a top margin.
                    if (degree == 0 || degree == 180) {
                        layoutParams.dimensionRatio = "h,3:4"
                        layoutParams.topMargin = info!!.previewAspect.mode
                    } else {
                        val layoutParams: ConstraintLayout.LayoutParams = photoIV?.getLayoutParams()
                                as ConstraintLayout.LayoutParams
                        layoutParams.dimensionRatio = "h,4:3"
                        layoutParams.verticalBias = 0.5f
                    }
                }

                // The unrotated source bitmap; PicSaveTask copies it, and onDetach or the last
                // task recycles it.
                this.previewBitmap = info!!.bitmap

                val vGaussZoom: View? = view.findViewById(R.id.vGaussZoom)
                if ((info!!.previewAspect == Ratio16_9) || (info!!.previewAspect is RatioFull)) {
                    vGaussZoom?.setBackgroundColor(0)
                } else {
                    vGaussZoom?.setBackgroundColor(0)
                }

                // Sets the watermark from the host's location and whether the location icon shows.
                updateWaterMark(info!!.location, info!!.isAddLogoWatetMark)
            }
        }

        val btnShare: View = view.findViewById(R.id.ll_share_main_top_container)
        btnShare.setOnClickListener(View.OnClickListener {
            shareAfterSave = false
            // An existing save is reused only if its file still exists and was made with the
            // location shown now; otherwise a save with sharing runs first.
            if ((savedPath != null) && isPhotoSavedForLocation()) {
                showShareDialog()
            } else {
                // The location is recorded before saving so the file can be matched to the
                // watermark it carries. If the save fails, savedPath is cleared, so this value
                // matters only once a save has succeeded.
                savedLocation = currentLocation
                JobWorker.execute(PicSaveTask(this, true))
            }
        })
        val btnSave: View = view.findViewById(R.id.ll_share_main_top_download_container)
        btnSave.setOnClickListener(View.OnClickListener {
            // With a matching saved file, the button only shows a toast and reports the path
            // again, without saving a second copy.
            if ((savedPath != null) && isPhotoSavedForLocation()) {
                ToastUtils.showCancelling(activity,"图片已保存至相册", false)
                listener?.onPhotoSaved(savedPath)
            } else {
                shareAfterSave = false
                savedLocation = currentLocation
                JobWorker.execute(PicSaveTask(this, false))
            }
        })
        val btnback: View = view.findViewById(R.id.iv_share_back)
        btnback.setOnClickListener(View.OnClickListener {
            listener?.closeShare()
        })
        modifyIV?.setOnClickListener(View.OnClickListener {
            dismissEditLocationHint()
            // Request code 100 is the one onActivityResult checks for a chosen location.
            startActivityForResult(Intent(activity, LocationSelectActivity::class.java), 100)
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A result without a location gives null, which hides the time and location watermark
            // while keeping the icon setting.
            updateWaterMark(data?.getStringExtra("selected_location"),
                    isAddLocWatetMark)
        }
        // QQ and Weibo answer a share through the host activity, which hands the result on here.
        shareDialog?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Storing the flag stops updateWaterMark from showing the edit hint again.
     */
    private fun dismissEditLocationHint() {
        PreferenceDB.setHadShownEditLocationTips(true)
        modifyAnimIV?.clearAnimation()
        modifyHintLayout?.setVisibility(View.GONE)
    }

    var shareDialogShowing: Boolean = false
    private var shareDialog: ShareDialog? = null

    /**
     * Shows or hides the location icon and the time and location texts. It sets currentLocation,
     * which both the next save and the saved-file check read, then widens the location text to at
     * least the width of the time text.
     */
    private fun updateWaterMark(loc: String?, isAddLocWatetMark: Boolean) {
        if (isAddLocWatetMark) {
            if ((locationIcon?.getVisibility() != View.VISIBLE)) {
                locationIcon?.setVisibility(View.VISIBLE)
            }
        } else {
            if ((locationIcon?.getVisibility() != View.GONE)) {
                locationIcon?.setVisibility(View.GONE)
            }
        }
        this.isAddLocWatetMark = isAddLocWatetMark

        // With no location the watermark is empty and currentLocation is null, so a save made now
        // carries no location text.
        if (TextUtils.isEmpty(loc)) {
            if ((timeTV?.getVisibility() != View.GONE)) {
                timeTV?.setVisibility(View.GONE)
            }
            if ((locationTV?.getVisibility() != View.GONE)) {
                locationTV?.setVisibility(View.GONE)
            }
            currentLocation = null
            locationTV?.text = ""

            if ((modifyIV?.getVisibility() != View.GONE)) {
                modifyIV?.setVisibility(View.GONE)
            }
            if ((modifyHintLayout?.getVisibility() != View.GONE)) {
                modifyAnimIV?.clearAnimation()
                modifyHintLayout?.setVisibility(View.GONE)
            }

        } else {
            if ((timeTV?.getVisibility() != View.VISIBLE)) {
                timeTV?.setVisibility(View.VISIBLE)
            }
            timeTV?.setText(TimeUtils.formatDate(System.currentTimeMillis(), "yyyy.MM.dd"))
            if ((locationTV?.getVisibility() != View.VISIBLE)) {
                locationTV?.setVisibility(View.VISIBLE)
            }

            // Locations longer than 19 characters are cut. For example, a 25-character name keeps
            // its first 19 characters plus an ellipsis, after the prefix string.
            if (loc!!.length <= 19) {
                currentLocation = StringUtilsLite.getString(R.string
                        .current_loc_str) + loc
                locationTV?.setText(currentLocation)
            } else {

                val subLocStr = loc.substring(0, 19) + "…"
                currentLocation = StringUtilsLite.getString(R.string
                        .current_loc_str) + subLocStr
                locationTV?.setText(currentLocation)
            }


            if ((modifyIV?.getVisibility() != View.VISIBLE)) {
                modifyIV?.setVisibility(View.VISIBLE)
            }
            // The edit hint and its animation appear only until dismissEditLocationHint has stored
            // that the hint was shown.
            if (!PreferenceDB.getHadShownEditLocationTips()) {
                if ((modifyHintLayout?.getVisibility() != View.VISIBLE)) {
                    modifyHintLayout?.setVisibility(View.VISIBLE)

                    modifyAnimIV?.startAnimation(myAnimation)
                }
            }

        }

        val timeWatermarkStrWidth = timeTV?.paint?.measureText(timeTV?.text.toString())
        val locationWatermarkStrWidth = locationTV?.paint?.measureText(locationTV?.
                text.toString())

        LivingLog.logError(TAG, "**updateWaterMark**timeWatermarkStrWidth=" +
        timeWatermarkStrWidth + ",locationWatermarkStrWidth=" + locationWatermarkStrWidth)

        watermarkConstraints.clone(rootLayout)
        // Example: if the date measures 180 px and the location text 120 px, the location view is
        // fixed at 180 px; when the location is wider it wraps its content.
        if (timeWatermarkStrWidth!!.toFloat() > locationWatermarkStrWidth!!.toFloat()) {
            watermarkConstraints.constrainWidth(locationTV!!.id, timeWatermarkStrWidth.toInt())
        } else {
            watermarkConstraints.constrainWidth(locationTV!!.id, ConstraintSet.WRAP_CONTENT)
        }
        watermarkConstraints.applyTo(rootLayout)
    }

    /**
     * A save becomes stale when its file is gone or when the location was changed after it. In
     * that case the buttons save again.
     */
    private fun isPhotoSavedForLocation(): Boolean {
        return savedPath != null && (File(savedPath).exists()) && savedLocation == currentLocation
    }

    private fun showShareDialog() {
        // The flag stops a second dialog while one is open; dismissing the dialog clears it.
        if (shareDialogShowing) {
            return
        }

        shareDialogShowing = true

        var dialog: ShareDialog = ShareDialog(activity)
        shareDialog = dialog
        dialog.setShareContent(ShareDialog.ShareFrom.image, "", "", "", savedPath)
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                shareDialogShowing = false
                listener?.onPhotoSaved(savedPath)
            }

        })

        dialog.show()
        // The host is told about the path 500 ms after the dialog opens and again when it is
        // dismissed, so onPhotoSaved can run more than once for the same path.
        ThreadUtils.runDelayed(Runnable {
            listener?.onPhotoSaved(savedPath)
        }, 500)
    }

    /**
     * Back always closes the share screen through the host and reports the event as handled.
     */
    override fun onBackPressed(): Boolean {
        listener?.closeShare()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement the listener makes attaching fail with a RuntimeException.
        if (context is PreviewFragmentListener) {
            listener = context as PreviewFragmentListener?
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // While a save is still running, the bitmap is left for the last PicSaveTask to recycle in
        // onSaveComplete.
        if (pendingSaves == 0 && previewBitmap != null && !previewBitmap!!.isRecycled) {
            previewBitmap!!.recycle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the fragment directly and reads its bitmap, rotation, mirror flag and location when
     * savePicture runs. Construction counts it in pendingSaves, and onSaveComplete takes it out.
     */
    class PicSaveTask(private val activityWeakRef: ShareFragment,
                      val shareAfterSave: Boolean) : JobWorker.Task<Any?>() {
        init {
            activityWeakRef.pendingSaves++
        }

        /**
         * Returns the saved path, or null, from savePicture.
         */
        override fun doInBackground(): Any? {
            return savePicture()
        }

        override fun onPostExecute(`object`: Any?) {
            onSaveComplete(`object` as String?)
        }

        var bitmap: Bitmap? = null
        var newShowBitmap: Bitmap? = null

        fun savePicture(): String? {
            var picPath: String? = null
            val source: Bitmap = activityWeakRef.previewBitmap!!
            // Watermarking works on a copy, so recycling the copy later leaves previewBitmap
            // usable for further saves; a null config falls back to ARGB_8888.
            bitmap = source.copy(source.config ?: Bitmap.Config.ARGB_8888, false)
            // The location used is whatever currentLocation holds when this runs, not when the
            // button was pressed.
            newShowBitmap = BitmapUtils.createWatermarkedBitmap(activityWeakRef.context, bitmap!!, activityWeakRef.degree,
                    activityWeakRef.isMirror, activityWeakRef.currentLocation, activityWeakRef.isAddLocWatetMark, true)
            // If watermarking returns null, picPath stays null. onSaveComplete then only recycles,
            // and savedPath is cleared.
            if (newShowBitmap != null) {
                picPath = PicSaver(newShowBitmap!!, object: OnPicSaved {
                    override fun onPictureSaved(path: String) {
                        // the saved path is handled in onSaveComplete
                    }
                }).saveToFile()
            }
            return picPath
        }

        /**
         * On success, records the path, reports it to the host, then opens the share dialog or
         * closes the screen. In every case it recycles both temporary bitmaps and lowers
         * pendingSaves.
         */
        fun onSaveComplete(picPath: String?) {
            super.onPostExecute(picPath)
            if (picPath != null) {
                activityWeakRef.savedPath = picPath
                ToastUtils.showCancelling(activityWeakRef.activity, "保存照片成功", false)
                FileUtils.scanFile(activityWeakRef.activity, picPath)
                activityWeakRef.listener?.onPhotoSaved(picPath)
                // The dialog needs an activity, so a fragment that is no longer attached skips
                // sharing and closes instead.
                if (shareAfterSave && activityWeakRef.activity != null) {
                    activityWeakRef.showShareDialog()
                } else {
                    activityWeakRef.listener?.closeShare()
                }

                activityWeakRef.shareAfterSave = false
            } else {
                activityWeakRef.savedPath = null
            }
            bitmap?.recycle()
            newShowBitmap?.recycle()
            activityWeakRef.pendingSaves--
            if (activityWeakRef.pendingSaves == 0 && activityWeakRef.activity == null) {
                // The fragment has already detached and this was the last pending save, so the
                // task recycles the source bitmap that onDetach left alone.
                activityWeakRef.previewBitmap?.recycle()
            }
        }
    }

    /**
     * The host's side of the share screen: it hands the picture over once, keeps the saved path
     * and closes the screen.
     */
    interface PreviewFragmentListener {
        /**
         * Called once from onViewCreated; a null result leaves the photo and watermark unset.
         */
        fun takeSharePicInfo(): SharePicInfo?
        fun onPhotoSaved(path: String?)
        fun closeShare()
    }

    companion object {

        /**
         * Used as the log tag and as the fragment name.
         */
        const val TAG: String = "ShareFragment"

        @JvmStatic
        fun newInstance(): ShareFragment {
            return ShareFragment()
        }
    }
}

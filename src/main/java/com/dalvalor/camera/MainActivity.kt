/*
 * Hosts the camera screen, swapping fragments in one container: the main fragment stays added and
 * is only hidden while a settings or share fragment sits on top of it. It also drives voice
 * control: startVoiceRecord configures the AIFE engine and starts audio capture, onEvent turns
 * recognized triggers into clicks on the main fragment's buttons, and onPause stops capture. The
 * last saved photo path is persisted in preferences and served through getSourceTag, while a share
 * payload is handed over once through takeSharePicInfo. Top-level helpers set immersive system UI
 * flags and read the platform navigation bar height.
 */
package com.dalvalor.camera

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import com.draridor.assetsfile.ModelManager
import com.valdevan.core.OnBackPressed
import com.bralefen.valdevan.SettingsFragment
import com.bralefen.valdevan.SettingsFragmentListener
import com.bralefen.valdevan.SettingsOperationCallback
import com.bralefen.infra.utils.AppEnv
import com.bralefen.infra.utils.DisplayUtils
import com.bralefen.infra.utils.FileUtilsLite
import com.bralefen.infra.utils.LivingLog
import com.bralefen.infra.utils.PreferenceCacheManagerLite
import com.qualerix.lothalsdk.AIFE
import com.qualerix.lothalsdk.EventCallback
import com.qualerix.lothalsdk.R2VoiceInfo
import com.dalvalor.camera.main.MainFragment
import com.dalvalor.camera.main.MainFragmentListener
import com.dalvalor.camera.map.Map360
import com.dalvalor.camera.permission.PermissionBasicActivity
import com.dalvalor.camera.record.AudioRecordManager
import com.dalvalor.camera.record.RecordManagerConfig
import com.dalvalor.camera.share.ShareFragment
import com.dalvalor.camera.share.SharePicInfo
import com.dalvalor.camera.statistic.Statistics

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class MainActivity : PermissionBasicActivity(),
    SettingsFragmentListener, SettingsOperationCallback,
    EventCallback, MainFragmentListener, ShareFragment.PreviewFragmentListener {

    /**
     * Stays null until initData assigns the engine singleton, so every use goes through a safe
     * call.
     */
    private var aife: AIFE? = null
    private var lock: ReentrantLock? = null
    private var condition: Condition? = null
    /**
     * Created lazily by findCachedView; entries are reused until clearViewCache empties the map.
     */
    private var viewCache2: HashMap<Int, View>? = null

    var rootView: RelativeLayout? = null
    /**
     * Created with the activity and never removed; onShare and onClose hide it, and closeShare and
     * onSettingsClosed show it again.
     */
    var mainFragment = MainFragment.newInstance()
    var sharePicInfo: SharePicInfo? = null
    var savedPath: String? = null

    var map360: Map360? = null

    var fragmentContainerId: Int = R.id.fragmentContainer
    var mainBg: View? = null

    /**
     * Stops startVoiceRecord from configuring the engine twice; only stopVoiceRecord resets it.
     */
    private var voiceStarted: Boolean = false

    /**
     * Set by onShare and cleared by closeShare, so only one share fragment can be added at a time.
     */
    var isShareShown = false


    override fun onPause() {
        super.onPause()
        // Capture is released whenever the activity pauses, and voiceStarted is reset so a later
        // startVoiceRecord sets the engine up again.
        stopVoiceRecord()
        LivingLog.e(LOG_TAG, "**onPause**");
    }

    override fun onDestroy() {
        super.onDestroy()
        map360?.stop()
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_main)
        rootView = findViewById(R.id.root_view_s)
        mainBg = findViewById(R.id.main_background)
        DisplayUtils.adaptNotchScreen(this,rootView,R.color.black_4d4d52)
        prepareStorage()
    }

    override fun initData(savedInstanceState: Bundle?) {
        ModelManager.init(BaseApplication.getContext(), FileUtilsLite.getRootDirectory())
        // Restores the last saved photo path, so getSourceTag has a value before any new photo is
        // taken.
        savedPath = PreferenceCacheManagerLite.getString(LAST_SAVE_PATH_KEY)
        supportFragmentManager.beginTransaction().replace(fragmentContainerId, mainFragment).commit()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Statistics.init(applicationContext, AppEnv.getChannel())
        aife = AIFE.getInstance()
        lock = ReentrantLock()
        // The condition is bound to this lock and is only usable while the lock is held.
        condition = lock?.newCondition()
    }

    override fun loadData() {
        applyImmersiveMode()
        // Any previous Map360 is stopped before a new one replaces it, so repeated loadData calls
        // never leave two instances running.
        this.map360?.stop()
        val map360 = Map360(this)
        map360.start()
        this.map360 = map360


        LivingLog.e(LOG_TAG, "startRecord onActivityResume ")
        startVoiceRecord()
    }

    private fun startVoiceRecord() {
        // The preference defaults to true, so voice control is on unless it has been explicitly
        // turned off.
        if (!PreferenceCacheManagerLite.getBoolean(
                "voice_control",
                true
            )
        ) {
            return
        }
        if (voiceStarted) return
        LivingLog.e(LOG_TAG, "startRecord start")
        val filesDir = FileUtilsLite.getCacheDirectory()
        val path = "${filesDir}/config/lothal.ini"
        // The flag is set before the engine calls, so a second call made during setup returns
        // early.
        voiceStarted = true
        aife?.initConfig(path)
        aife?.setEventCallback(this)
        // The full word list and its length are passed together.
        aife?.setWordsBatch(RecordManagerConfig.getAllWords(), RecordManagerConfig.getAllWords().size)
        AudioRecordManager.getInstance().start(aife, this)
    }

    private fun stopVoiceRecord() {
        voiceStarted = false;
        AudioRecordManager.getInstance().release()
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed on to the share fragment only if one is currently added under its
        // tag.
        supportFragmentManager.findFragmentByTag("ShareFragment")?.onActivityResult(requestCode, resultCode, data)
        Log.d("xchen_record", "**MainActivity.onActivityResult**,requestCode=$requestCode,resultCode=$resultCode");

    }

    private fun applyImmersiveMode() {
        setImmersiveFlags(window)
    }

    override fun onClose() {
        // Settings is added on top of the hidden main fragment; onSettingsClosed removes it by the
        // same tag.
        val settingsFragment = SettingsFragment.newInstance("", "")
        settingsFragment.setOperationCallback(this)
        supportFragmentManager.beginTransaction().apply {
            add(fragmentContainerId, settingsFragment, "SettingsFragment")
            hide(mainFragment)
            commit()
        }
    }

    override fun onRecordingStateChanged(isRecording: Boolean) {
        mainFragment.switchNightMode(isRecording)


    }


    /**
     * The isShareShown guard stops a second share fragment from being stacked. closeShare
     * resets it and clears isBusy.
     */
    override fun onShare(sharePicInfo: SharePicInfo) {
        if (!isShareShown) {
            this.sharePicInfo = sharePicInfo
            val shareFragment = ShareFragment.newInstance()
            supportFragmentManager.beginTransaction().apply {
                add(fragmentContainerId, shareFragment, "ShareFragment")
                hide(mainFragment)
                commit()
            }
            isShareShown = true
            mainFragment.isBusy = true
        }
    }

    override fun onSettingsClosed() {
        // A missing settings fragment is skipped, but the main fragment is still shown.
        val settingsFragment = supportFragmentManager.findFragmentByTag("SettingsFragment")
        supportFragmentManager.beginTransaction().apply {
            if (settingsFragment != null) {
                remove(settingsFragment)
            }
            show(mainFragment)
            commit()
        }
    }


    override fun closeShare() {
        supportFragmentManager.beginTransaction().apply {
            val findFragmentByTag = supportFragmentManager.findFragmentByTag("ShareFragment")
            if (findFragmentByTag != null) {
                remove(findFragmentByTag)
            }
            show(mainFragment)
            commit()
        }
        isShareShown = false;
        mainFragment.isBusy = false
    }

    /**
     * Hands the payload over only once: a second call returns null until onShare stores a new one.
     */
    override fun takeSharePicInfo(): SharePicInfo? {
        val sharePicInfo = this.sharePicInfo
        this.sharePicInfo = null
        return sharePicInfo
    }

    override fun onBackPressed() {

        // findFragmentById returns the most recently added fragment in the container, so an open
        // share or settings fragment gets the back press before the main fragment.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // The current fragment may consume the back press itself
        if (currentFragment is OnBackPressed && currentFragment.onBackPressed()) {

        } else
            super.onBackPressed()

    }

    override fun onRetry() {
        LivingLog.e(LOG_TAG, "startRecord onComplete ")
        rootView?.removeView(mainBg)
    }

    override fun onPhotoSaved(filePath: String?) {
        // A null path is ignored, leaving both the stored and the in-memory path unchanged.
        filePath ?: return
        PreferenceCacheManagerLite.putString(LAST_SAVE_PATH_KEY, filePath)
        this.savedPath = filePath
        mainFragment.updateThumbnail(filePath)
    }

    override fun getSourceTag(): String? {
        return savedPath

    }

    override fun onEvent(eventName: String?, info: R2VoiceInfo?) {
        // Events with an empty name are dropped before anything is logged.
        if (TextUtils.isEmpty(eventName)) return
        val r = info?.toString() ?: ""
        LivingLog.d(LOG_TAG, "onEvent---->eventName: $eventName")
        LivingLog.d(LOG_TAG, "onEvent---->R2VoiceInfo: $r")

        val trigger = info?.voiceTrigger
        // The null check makes the later !! safe. Match type 1 clicks the switch icon, 2 clicks
        // the voice button, and any other value clicks nothing.
        if (!TextUtils.isEmpty(trigger)) {
            val matchStyle = RecordManagerConfig.matchType(trigger!!)
            when(matchStyle){
                1->{
                    // The click is posted to the UI thread, since views must only be touched
                    // there.
                    runOnUiThread {
                        mainFragment.switchIcon?.performClick();
                    }
                }
                2->{
                    runOnUiThread {
                        mainFragment.voiceButton?.performClick();
                    }
                }



            }
            // Any non-empty trigger clears the tips flag, whether or not it matched.
            PreferenceCacheManagerLite.putBoolean("voice_control_tips", false)
        }
        // Sleep turns engine data output off and an incoming voice turns it back on; any other
        // event name changes nothing here.
        when (eventName) {

            "EVENT_VOICE_SLEEP" -> {
                aife?.shouldDataOutput(false)
            }

            "EVENT_VOICE_COMING" -> {
                aife?.shouldDataOutput(true)
            }

        }
    }

    override fun onVoiceOutput(pcm: ByteArray?, length: Int) {
    }

    fun prepareStorage() {
        FileUtilsLite.copyConfigFromAssets()
    }

    override fun findCachedView(viewId: Int): View? {
        if (viewCache2 == null) {
            viewCache2 = HashMap()
        }
        // A lookup miss falls back to findViewById, and the result is cached under the same id.
        var view = viewCache2!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache2!![viewId] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache2?.clear()
    }

    companion object {
        const val LOG_TAG="xchen_record"
        /**
         * The key is used exactly as spelled; changing it would orphan paths already stored under
         * it.
         */
        const val LAST_SAVE_PATH_KEY = "last_svae_path"
    }
}

/**
 * Sticky immersive mode hides the status and navigation bars, and they reappear only briefly after
 * a swipe. The layout flags keep content laid out as if the bars were absent.
 */
fun setImmersiveFlags(window: Window) {
    val decorView = window.decorView
    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
}

/**
 * Picks the platform dimen by orientation; in portrait the key is navigation_bar_height.
 * getIdentifier returns 0 when the name is not found, and the method then returns 0.
 */
fun getNavigationBarHeight(activity: Activity): Int {
    val key = if (activity.resources.configuration.orientation ==
        Configuration.ORIENTATION_PORTRAIT
    ) {
        "navigation_bar_height"
    } else {
        "navigation_bar_height_landscape"
    }

    val resourceId = activity.resources.getIdentifier(key, "dimen", "android")
    if (resourceId > 0) {
        return activity.resources.getDimensionPixelSize(resourceId)
    }
    return 0
}

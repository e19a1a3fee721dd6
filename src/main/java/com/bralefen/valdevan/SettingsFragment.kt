/*
 * Wires the settings layout to stored preferences. onViewCreated hooks the top bar's left icon to
 * close, and uses bind to give each toggle its stored value plus a lambda that writes changes
 * back. Only the anti-shake toggle also reports to the listener found in onAttach. Closing goes to
 * the callback given to setOperationCallback; while that is null, close does nothing.
 */
package com.bralefen.valdevan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralefen.infra.utils.PreferenceCacheManagerLite
import com.bralefen.infra.utils.PreferenceDB
import com.dalvalor.camera.R
import com.dalvalor.camera.widgets.ToggleButtonView
import com.dalvalor.camera.widgets.TopBarView
import com.valdevan.core.BaseFragment

/**
 * The settings screen: one switch per stored setting that the app reads (location, logo
 * watermark, anti-shake, front camera mirroring, voice control). Each switch shows the stored
 * value and stores a change at once. Its back icon and the back key close it.
 */
class SettingsFragment : BaseFragment() {

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String): SettingsFragment = SettingsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }

    /**
     * This is null unless the attaching Context implements SettingsFragmentListener. The as? cast
     * yields null instead of throwing, and anti-shake changes then go unreported.
     */
    private var listener: SettingsFragmentListener? = null
    /**
     * This is set from outside, not in onAttach. Until it is set, the back icon and back key close
     * nothing.
     */
    private var operationCallback: SettingsOperationCallback? = null

    fun setOperationCallback(callback: SettingsOperationCallback?) {
        operationCallback = callback
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        listener = context as? SettingsFragmentListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment keeps no reference to its former host.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TopBarView>(R.id.settings_top_bar).setTopBarClickListener(object : TopBarView.TopBarClickListener {
            override fun onLeftIconClick(v: View) {
                close()
            }

            override fun onTitleClick(v: View) {}

            override fun onRightTextClick(v: View) {}
        })
        // Each toggle reads its stored value only here, so a change made elsewhere while the
        // screen is shown does not appear.
        bind(view, R.id.settings_location, PreferenceDB.getLocationSwitch()) { PreferenceDB.setLocationSwitch(it) }
        bind(view, R.id.settings_logo_watermark, PreferenceDB.getLogoWatermarkSwitch()) { PreferenceDB.setLogoWatermarkSwitch(it) }
        bind(view, R.id.settings_anti_shake, PreferenceDB.getAntiShakeSwitch()) {
            PreferenceDB.setAntiShakeSwitch(it)
            // Night capture goes before anti-shake; without it the new anti-shake value decides.
            listener?.onRecordingStateChanged(PreferenceDB.getNightCapture())
        }
        bind(view, R.id.settings_front_mirroring, PreferenceDB.getFrontCameraAutomaticMirroringSwitch()) {
            PreferenceDB.setFrontCameraAutomaticMirroringSwitch(it)
        }
        // Voice control is stored through PreferenceCacheManagerLite rather than PreferenceDB, and
        // reads as true while nothing is stored.
        bind(view, R.id.settings_voice_control, PreferenceCacheManagerLite.getBoolean(PreferenceCacheManagerLite.voiceControlKey, true)) {
            PreferenceCacheManagerLite.putBoolean(PreferenceCacheManagerLite.voiceControlKey, it)
        }
    }

    /**
     * The starting state is set before the listener is attached, so setting it cannot call store.
     * If the layout lacks id, toggle is null and setting isChecked throws.
     */
    private fun bind(root: View, id: Int, checked: Boolean, store: (Boolean) -> Unit) {
        val toggle = root.findViewById<ToggleButtonView>(id)
        toggle.isChecked = checked
        toggle.setToggleButtonClickListener(object : ToggleButtonView.ToggleButtonClickListener {
            override fun onToggle(checked: Boolean) {
                store(checked)
            }
        })
    }

    private fun close() {
        operationCallback?.onSettingsClosed()
    }

    /**
     * Returns true so the back key is always consumed, even when operationCallback is null and
     * nothing closes.
     */
    override fun onBackPressed(): Boolean {
        close()
        return true
    }
}

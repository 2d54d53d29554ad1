/*
 * Shows a screen for choosing one of four PIR work modes (0 manual, 1 PIR, 2 photodiode, 3
 * combined) for the light held by BleManager. A mode click writes the number over BLE, stores it
 * in the shared light's pirCurrentMode and redraws the checks. Edit clicks open the matching
 * settings fragment through MainActivity. Bus events redraw the checks from that same field, so it
 * alone decides which mode appears selected.
 */
package com.quavidex.fty.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavidex.fty.activity.MainActivity
import com.quavidex.fty.bean.EventBusMessage
import com.quavidex.fty.bean.Light
import com.quavidex.fty.databinding.FragmentPirMainBinding
import com.quavidex.fty.manager.BleManager
import com.quavidex.fty.utils.DensityUtil
import com.quavidex.fty.utils.TitleBarUtil
import com.takusemba.spotlight.Spotlight

class PirMainFragment : BaseViewBindingFragment<FragmentPirMainBinding>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPirMainBinding {
        // Passes false for attaching, so the fragment framework adds the returned view to the
        // container itself.
        return FragmentPirMainBinding.inflate(inflater, container, false)
    }

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        // Top padding is the status bar height plus 50dp, keeping the mode list below both.
        bindView.llContainer.setPadding(
            0,
            TitleBarUtil.getStatusBarHeight() + DensityUtil.dp2px(50f),
            0,
            0
        )
        // Only the manual mode also navigates away, to its own fragment. The local mode is set
        // right after the write, so the checks change without waiting for a device reply.
        bindView.modeManual.modeClickListener = {
            BleManager.getInstance().writePirWorkMode(0)
            (activity as MainActivity).switchCenter(PirManualFragment::class.java)
            BleManager.getInstance().light.pirCurrentMode = 0
            refreshModeSelect()
        }
        bindView.modePir.modeClickListener = {
            BleManager.getInstance().writePirWorkMode(1)
            BleManager.getInstance().light.pirCurrentMode = 1
            refreshModeSelect()
        }
        bindView.modePhotodiode.modeClickListener = {
            BleManager.getInstance().writePirWorkMode(2)
            BleManager.getInstance().light.pirCurrentMode = 2
            refreshModeSelect()
        }
        bindView.modeCombined.modeClickListener = {
            BleManager.getInstance().writePirWorkMode(3)
            BleManager.getInstance().light.pirCurrentMode = 3
            refreshModeSelect()
        }
        bindView.modePir.editClickListener = {
            (activity as MainActivity).switchCenter(PirPIRFragment::class.java)
        }
        // Only this edit path requests a fresh work-mode read before opening its page.
        bindView.modePhotodiode.editClickListener = {
            BleManager.getInstance().readPirWorkMode()
            (activity as MainActivity).switchCenter(PirPhotodiodeFragment::class.java)
        }
        bindView.modeCombined.editClickListener = {
            (activity as MainActivity).switchCenter(PirCombinedFragment::class.java)
        }
        refreshModeSelect()

        Spotlight.Builder
    }

    override fun onEvent(eventBusMessage: EventBusMessage) {
        super.onEvent(eventBusMessage)
        when (eventBusMessage.message) {
            "MSG_EVENT_READ_PIR_INFO"->{
                val light = eventBusMessage.value as Light
                // Drops events whose MAC differs from the current light's. TextUtils.equals counts
                // two nulls as equal.
                if (!TextUtils.equals(
                        BleManager.getInstance().light.mac,
                        light.mac
                    )
                ) {
                    return
                }
                refreshModeSelect()
            }
            "MSG_EVENT_LIGHT_STATUS"->{
                refreshModeSelect()
            }

        }
    }

    /**
     * A mode outside 0 to 3, such as 4, leaves all four unchecked.
     */
    private fun refreshModeSelect() {
        bindView.modeManual.isChecked = BleManager.getInstance().light.pirCurrentMode.toInt() == 0
        bindView.modePir.isChecked = BleManager.getInstance().light.pirCurrentMode.toInt() == 1
        bindView.modePhotodiode.isChecked = BleManager.getInstance().light.pirCurrentMode.toInt() == 2
        bindView.modeCombined.isChecked = BleManager.getInstance().light.pirCurrentMode.toInt() == 3
    }


}

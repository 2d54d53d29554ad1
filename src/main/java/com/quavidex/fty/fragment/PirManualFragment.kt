/*
 * Screen for manually controlling a PIR light over BLE: brightness, colour temperature, on/off
 * state and a preset remote mode. Every control changes the manual-mode object held on
 * BleManager's current light, then sends that whole object through writePirManualInfo. Slider and
 * switch writes pass through a throttled RxJava stream that is built when the fragment is shown
 * and disposed when it is hidden or destroyed. Preset tiles write at once. initView copies the
 * manual mode into the widgets at setup and whenever a PIR info read arrives for the selected
 * light.
 */
package com.quavidex.fty.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.quavidex.fty.R
import com.quavidex.fty.activity.MainActivity
import com.quavidex.fty.bean.EventBusMessage
import com.quavidex.fty.bean.Light
import com.quavidex.fty.bean.PIRRemoteMode
import com.quavidex.fty.adapter.CommonAdapter
import com.quavidex.fty.databinding.FragmentPirManualBinding
import com.quavidex.fty.databinding.ItemPirColorBinding
import com.quavidex.fty.manager.BleManager
import com.quavidex.fty.utils.PopUtil
import com.quavidex.fty.utils.TitleBarUtil
import com.quavidex.fty.weidge.ArcSeekBar
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PirManualFragment : BaseViewBindingFragment<FragmentPirManualBinding>() {
    /**
     * Captured inside Observable.create, so it exists only after initDebounceListener has
     * subscribed. The listeners that call onNext before that throw
     * UninitializedPropertyAccessException, because the property is lateinit. A new emitter
     * replaces it each time the fragment is shown.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>
    /**
     * Subscription of the current throttle stream, disposed on hide and in onDestroy.
     */
    private var disposable: Disposable? = null
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPirManualBinding {
        return FragmentPirManualBinding.inflate(inflater, container, false)
    }

    /**
     * Only a PIR info read whose Light has the same MAC as BleManager's current light refreshes
     * the widgets, and every other message is ignored. The value is cast to Light without a check.
     */
    override fun onEvent(eventBusMessage: EventBusMessage) {
        super.onEvent(eventBusMessage)
        when (eventBusMessage.message) {
            "MSG_EVENT_READ_PIR_INFO" -> {
                val light = eventBusMessage.value as Light
                if (!TextUtils.equals(BleManager.getInstance().light.mac, light.mac)) return
                initView()
            }
        }
    }

    /**
     * Hiding disposes the stream, so an action still waiting in its 150 ms window is dropped
     * rather than sent. Showing builds a fresh stream and emitter.
     */
    override fun onShowFragment(isShow: Boolean) {
        super.onShowFragment(isShow)
        if (!isShow) {
            disposable?.apply {
                if (!isDisposed) {
                    dispose()
                }
            }
            return
        }
        initDebounceListener()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    /**
     * Pads the title bar by the status bar height, then pushes bright, colorW and lightSwitch into
     * the widgets and redraws the preset grid. When the brightness listener is attached and the
     * progress really changes, setting it programmatically fires onProgressChanged with fromUser
     * false, so no write is queued.
     */
    private fun initView() {
        val height = TitleBarUtil.createStatusView(activity)
        bindView.titleLayout.setPadding(0, height, 0, 0)
        val manualMode = BleManager.getInstance().light.getManualMode()
        bindView.run {
            seekBrightness.progress = manualMode.bright
            tvBrightnessPos.text = String.format("%s%%", seekBrightness.progress)
            seekTemperature.progress = manualMode.colorW
            ivSwitch.setImageResource(if (manualMode.lightSwitch == 1) R.mipmap.on else R.mipmap.off)
            rvClassic.adapter?.notifyDataSetChanged()
        }
    }

    // Throttles the queued write actions so the light is not flooded with BLE writes.
    private fun initDebounceListener() {
        // throttleLast emits only the newest action of each 150 ms window. For example, three drag
        // callbacks at progress 10, 11 and 12 inside one window run only the last lambda. Each
        // lambda reads the manual mode when it runs, so it sends the state as it is then.
        // observeOn moves the work to the main thread because the switch action also updates an
        // ImageView.
        disposable = Observable.create<() -> Unit> { emitter ->
            mDebounceSubscriber = emitter
        }.throttleLast(150, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t -> t.invoke() }
    }

    private fun initListener() {
        // Back returns to PirMainFragment through MainActivity.
        bindView.back.setOnClickListener {
            (activity as MainActivity).switchCenter(PirMainFragment::class.java)
        }
        bindView.ivSettings.setOnClickListener {
            // The settings icon uses its selected image while the popup is showing and goes back
            // to the plain image when the popup closes.
            PopUtil.showSettingsPop(activity, bindView.titleLayout) { isShow ->
                if (isShow) {
                    bindView.ivSettings.setImageResource(R.mipmap.settings_select)
                } else {
                    bindView.ivSettings.setImageResource(R.mipmap.settings)
                }
            }
        }
        // Values 1 to 6 carry a colour int in res, and values 7 to 9 carry a drawable resource id
        // in res. convert relies on this split.
        val list = ArrayList<PIRRemoteMode>()
        list.run {
            add(PIRRemoteMode("2700k", 1, Color.parseColor("#F8EBB1")))
            add(PIRRemoteMode("3200k", 2, Color.parseColor("#F1EBBC")))
            add(PIRRemoteMode("4000k", 3, Color.parseColor("#E5EACC")))
            add(PIRRemoteMode("5000k", 4, Color.parseColor("#DBE9DA")))
            add(PIRRemoteMode("5500k", 5, Color.parseColor("#CCE8EE")))
            add(PIRRemoteMode("6500k", 6, Color.parseColor("#C3E8F9")))
            add(PIRRemoteMode("日出", 7, R.mipmap.pir_manual_remote_sunrise))
            add(PIRRemoteMode("日落", 8, R.mipmap.pir_manual_remote_sunset))
            add(PIRRemoteMode("动态模式", 9, R.mipmap.pir_manual_remote_dynamic))
        }

        bindView.run {
            rvClassic.apply {
                // Six columns lay the nine tiles out as one full row and a second row of three.
                layoutManager = GridLayoutManager(activity, 6)
                adapter = object : CommonAdapter<PIRRemoteMode, ItemPirColorBinding>(
                    activity,
                    list
                ) {
                    override fun getViewBinding(): ItemPirColorBinding {
                        return ItemPirColorBinding.inflate(mInflater)
                    }

                    override fun convert(
                        v: ItemPirColorBinding,
                        t: PIRRemoteMode,
                        position: Int
                    ) {
                        // For 7, 8 and 9, res is used as a background resource. Every other value
                        // treats res as a colour and tints the tile's GradientDrawable. mutate
                        // gives this tile its own drawable state, so the tint does not carry over
                        // to other tiles that share the same background.
                        when (t.value) {
                            7, 8, 9 -> {
                                v.civIvRemote.visibility = View.VISIBLE
                                v.civIvRemote.setBackgroundResource(t.res)
                                v.civIvTemp.visibility = View.GONE
                            }
                            else -> {
                                v.civIvTemp.visibility = View.VISIBLE
                                v.civIvTemp.background = (v.civIvTemp.background.mutate() as GradientDrawable).apply {
                                    setColor(t.res)
                                }
                                v.civIvRemote.visibility = View.GONE
                            }
                        }
                        // Tapping a tile forces the switch on, stores the tile's value as
                        // remoteMode and writes immediately, without the throttle.
                        v.layItem.setOnClickListener {
                            openSwitch()
                            BleManager.getInstance().light.getManualMode().remoteMode = t.value
                            BleManager.getInstance()
                                .writePirManualInfo(BleManager.getInstance().light.getManualMode())
                        }
                    }
                }
            }
        }
        bindView.seekBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                bindView.tvBrightnessPos.text = String.format("%s%%", bindView.seekBrightness.progress)
                // bright follows every progress change. Only user changes reset remoteMode to 0
                // and queue a throttled write, so a drag leaves any selected preset.
                BleManager.getInstance().light.getManualMode().bright =
                    bindView.seekBrightness.progress
                if (fromUser) {
                    BleManager.getInstance().light.getManualMode().remoteMode = 0
                    mDebounceSubscriber.onNext {
                        BleManager.getInstance()
                            .writePirManualInfo(BleManager.getInstance().light.getManualMode())
                    }
                }
            }

            // Starting a drag turns the light on locally before any write is queued.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                openSwitch()
            }

            // Queues one more write carrying the final progress once the finger lifts.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                BleManager.getInstance().light.getManualMode().bright =
                    bindView.seekBrightness.progress
                mDebounceSubscriber.onNext {
                    BleManager.getInstance()
                        .writePirManualInfo(BleManager.getInstance().light.getManualMode())
                }
            }
        })
        bindView.seekTemperature.setOnProgressChangeListener(object : ArcSeekBar.OnProgressChangeListener {
                override fun onStartTrackingTouch(seekBar: ArcSeekBar) {
                }

                // colorW follows every change, and the grid is redrawn each time. User changes
                // also clear remoteMode, turn the switch on and queue a write.
                override fun onProgressChanged(seekBar: ArcSeekBar, progress: Int, isUser: Boolean) {
                    BleManager.getInstance().light.getManualMode().colorW =
                        bindView.seekTemperature.progress
                    bindView.rvClassic.adapter?.notifyDataSetChanged()
                    if (isUser) {
                        BleManager.getInstance().light.getManualMode().remoteMode = 0
                        openSwitch()
                        mDebounceSubscriber.onNext {
                            BleManager.getInstance()
                                .writePirManualInfo(BleManager.getInstance().light.getManualMode())
                        }
                    }
                }

                // Same finishing step as brightness, and the switch is forced on first.
                override fun onStopTrackingTouch(seekBar: ArcSeekBar) {
                    openSwitch()
                    BleManager.getInstance().light.getManualMode().colorW =
                        bindView.seekTemperature.progress
                    mDebounceSubscriber.onNext {
                        BleManager.getInstance()
                            .writePirManualInfo(BleManager.getInstance().light.getManualMode())
                    }
                }
            })

        bindView.ivSwitch.setOnClickListener {
            // The toggle itself runs inside the throttled action. Two taps within one 150 ms
            // window therefore run only the last action, which toggles once, so the light changes
            // state a single time. If remoteMode is 9 it becomes 10 before the write.
            mDebounceSubscriber.onNext {
                BleManager.getInstance().light.getManualMode().run {
                    lightSwitch = if (lightSwitch == 1) 0 else 1
                    if (remoteMode == 9) {
                        remoteMode = 10
                    }
                    bindView.run {
                        ivSwitch.setImageResource(
                            if (lightSwitch == 1) R.mipmap.on else R.mipmap.off
                        )
                    }
                }
                BleManager.getInstance()
                    .writePirManualInfo(BleManager.getInstance().light.getManualMode())
            }
        }
    }

    /**
     * Sets lightSwitch to 1 on the shared manual mode and shows the on icon. It does not write
     * anything; the caller's next write carries the change.
     */
    private fun openSwitch() {
        BleManager.getInstance().light.getManualMode().lightSwitch = 1
        bindView.ivSwitch.setImageResource(if (BleManager.getInstance().light.getManualMode().lightSwitch == 1) R.mipmap.on else R.mipmap.off)
    }

    override fun onBackPressed(): Boolean {
        // While the fragment is hidden it returns false so back handling goes elsewhere. Otherwise
        // it reuses the back button's navigation and consumes the event.
        if (!isShow) return false
        bindView.back.callOnClick()
        return true
    }
}

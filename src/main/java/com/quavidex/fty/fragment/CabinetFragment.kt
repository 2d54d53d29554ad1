/*
 * Shows and edits the manual mode of the light held by BleManager: brightness, color temperature,
 * an on/off switch and a grid of preset modes. initView copies the shared manual-mode object into
 * the widgets. The listeners write user changes back into that same object and send the whole
 * object with writePirManualInfo. Slider and switch writes go through an Rx emitter throttled to
 * the latest action per 150 ms. onShowFragment creates that emitter when the fragment is shown and
 * disposes it when the fragment is hidden, while preset taps write at once.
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
import com.quavidex.fty.adapter.CommonAdapter
import com.quavidex.fty.bean.EventBusMessage
import com.quavidex.fty.bean.Light
import com.quavidex.fty.bean.PIRRemoteMode
import com.quavidex.fty.databinding.FragmentCabinetBinding
import com.quavidex.fty.databinding.ItemPirColorBinding
import com.quavidex.fty.manager.BleManager
import com.quavidex.fty.utils.DensityUtil
import com.quavidex.fty.utils.TitleBarUtil
import com.quavidex.fty.weidge.ArcSeekBar
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CabinetFragment : BaseViewBindingFragment<FragmentCabinetBinding>() {
    /**
     * Holds the emitter captured when the throttle chain is subscribed. It is replaced each time
     * initDebounceListener runs, so queued actions always go to the chain created most recently.
     */
    private lateinit var mDebounceSubscriber: ObservableEmitter<() -> Unit>
    private var disposable: Disposable? = null
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentCabinetBinding.inflate(inflater, container, false)

    /**
     * Both events only re-read the shared manual mode into the widgets. PIR info is ignored unless
     * its MAC matches the light BleManager currently holds.
     */
    override fun onEvent(eventBusMessage: EventBusMessage) {
        super.onEvent(eventBusMessage)
        when (eventBusMessage.message) {
            "MSG_EVENT_READ_PIR_INFO" -> {
                val light = eventBusMessage.value as Light
                // TextUtils.equals counts two nulls as equal, so a light with a null MAC still
                // passes when the current light's MAC is also null.
                if (!TextUtils.equals(
                        BleManager.getInstance().light.mac, light.mac
                    )
                ) return
                initView()
            }

            "MSG_EVENT_LIGHT_STATUS" -> {
                initView()
            }
        }
    }

    override fun onShowFragment(isShow: Boolean) {
        super.onShowFragment(isShow)
        if (!isShow) {
            // Hiding disposes the throttle chain, so an action still waiting in the current 150 ms
            // window is dropped rather than sent.
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        } else {
            initView()
            // A fresh chain is built on every show, because the previous one was disposed on hide.
            initDebounceListener()
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    private fun initView() {
        // The top padding is the status bar height plus 50 dp.
        bindView.llContainer.setPadding(
            0, TitleBarUtil.getStatusBarHeight() + DensityUtil.dp2px(50f), 0, 0
        )
        val manualMode = BleManager.getInstance().light.getManualMode()
        bindView.seekBrightness.progress = manualMode.bright
        // Shows the progress as a percentage; for example, progress 40 displays "40%".
        bindView.tvBrightnessPos.text = String.format("%s%%", bindView.seekBrightness.progress)
        bindView.seekTemperature.progress = manualMode.colorW
        bindView.ivSwitch.setImageResource(if (manualMode.lightSwitch == 1) R.mipmap.on else R.mipmap.off)
    }

    // Throttles queued actions so only the latest one per 150 ms runs on the main thread
    private fun initDebounceListener() {
        // create runs its lambda when subscribe is called, which stores the emitter. throttleLast
        // passes on only the newest action at the end of each 150 ms window. For example, actions
        // queued at 10, 60 and 120 ms lead to one call, the third one, at about 150 ms.
        disposable = Observable.create { emitter: ObservableEmitter<() -> Unit> ->
            mDebounceSubscriber = emitter
        }.throttleLast(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { caller: () -> Unit -> caller.invoke() }
    }

    private fun initListener() {
        // With six columns, the ten modes fill one full row and four cells of a second row.
        bindView.rvClassic.layoutManager = GridLayoutManager(activity, 6)
        val listColor = ArrayList<PIRRemoteMode>()
        // The second argument is the code later written to remoteMode. The third is a color int
        // for the temperature entries and a drawable resource for codes 7, 8, 9 and 11.
        listColor.add(PIRRemoteMode("2700k", 1, Color.parseColor("#F8EBB1")))
        listColor.add(PIRRemoteMode("3200k", 2, Color.parseColor("#F1EBBC")))
        listColor.add(PIRRemoteMode("4000k", 3, Color.parseColor("#E5EACC")))
        listColor.add(PIRRemoteMode("5000k", 4, Color.parseColor("#DBE9DA")))
        listColor.add(PIRRemoteMode("5500k", 5, Color.parseColor("#CCE8EE")))
        listColor.add(PIRRemoteMode("6500k", 6, Color.parseColor("#C3E8F9")))
        listColor.add(PIRRemoteMode("日出", 7, R.mipmap.pir_manual_remote_sunrise))
        listColor.add(PIRRemoteMode("日落", 8, R.mipmap.pir_manual_remote_sunset))
        listColor.add(PIRRemoteMode("动态模式", 9, R.mipmap.pir_manual_remote_dynamic))
        listColor.add(PIRRemoteMode("夜间模式", 11, R.mipmap.pir_manual_remote_night))
        bindView.rvClassic.adapter = object :
            CommonAdapter<PIRRemoteMode, ItemPirColorBinding>(activity, listColor) {
            override fun getViewBinding() =
                ItemPirColorBinding.inflate(mInflater)


            override fun convert(v: ItemPirColorBinding, t: PIRRemoteMode, position: Int) {
                when (t.value) {
                    // These codes treat res as a drawable resource. All other codes treat res as a
                    // color for the round swatch.
                    7, 8, 9, 11 -> {
                        v.civIvRemote.visibility = View.VISIBLE
                        v.civIvRemote.setBackgroundResource(t.res)
                        v.civIvTemp.visibility = View.GONE
                    }

                    else -> {
                        v.civIvTemp.visibility = View.VISIBLE
                        // mutate keeps the color change from spreading to other items that share
                        // the same drawable state.
                        v.civIvTemp.background =
                            (v.civIvTemp.background.mutate() as GradientDrawable).apply {
                                setColor(
                                    t.res
                                )
                            }
                        v.civIvRemote.visibility = View.GONE
                    }
                }
                // A preset tap switches the light on, stores the mode code and writes straight
                // away, without the throttle.
                v.layItem.setOnClickListener {
                    openSwitch()
                    BleManager.getInstance().light.getManualMode().remoteMode = t.value
                    BleManager.getInstance()
                        .writePirManualInfo(BleManager.getInstance().light.getManualMode())
                }
            }
        }
        bindView.seekBrightness.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                bindView.tvBrightnessPos.text =
                    String.format("%s%%", bindView.seekBrightness.progress)
                // bright follows every change, including the one initView makes by setting
                // progress. Only user drags clear remoteMode to 0 and queue a write.
                BleManager.getInstance().light.getManualMode().bright = bindView.seekBrightness.progress
                if (fromUser) {
                    BleManager.getInstance().light.getManualMode().remoteMode = 0
                    mDebounceSubscriber.onNext {
                        BleManager.getInstance()
                            .writePirManualInfo(BleManager.getInstance().light.getManualMode())
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                openSwitch()
            }

            // Queues one more write of the final value. remoteMode is not reset here.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                BleManager.getInstance().light.getManualMode().bright = bindView.seekBrightness.progress
                mDebounceSubscriber.onNext {
                    BleManager.getInstance()
                        .writePirManualInfo(BleManager.getInstance().light.getManualMode())
                }
            }
        })
        bindView.seekTemperature.setOnProgressChangeListener(object :
            ArcSeekBar.OnProgressChangeListener {
            // Nothing happens at touch start; user moves switch the light on in onProgressChanged
            // instead.
            override fun onStartTrackingTouch(seekBar: ArcSeekBar) {}
            override fun onProgressChanged(
                seekBar: ArcSeekBar, progress: Int, fromUser: Boolean
            ) {
                BleManager.getInstance().light.getManualMode().colorW =
                    bindView.seekTemperature.progress
                if (fromUser) {
                    BleManager.getInstance().light.getManualMode().remoteMode = 0
                    openSwitch()
                    mDebounceSubscriber.onNext {
                        BleManager.getInstance()
                            .writePirManualInfo(BleManager.getInstance().light.getManualMode())
                    }
                }
            }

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
            // window therefore flip the switch only once, because only the last action runs.
            mDebounceSubscriber.onNext {
                val manualMode = BleManager.getInstance().light.getManualMode()
                manualMode.lightSwitch = if (manualMode.lightSwitch == 1) 0 else 1
                // Mode 9 becomes 10 whenever the switch is toggled, whether it is turned on or
                // off.
                if (manualMode.remoteMode == 9) manualMode.remoteMode = 10
                bindView.ivSwitch.setImageResource(if (manualMode.lightSwitch == 1) R.mipmap.on else R.mipmap.off)
                BleManager.getInstance()
                    .writePirManualInfo(BleManager.getInstance().light.getManualMode())
            }
        }
    }

    /**
     * Marks the light as on in the shared object and updates the icon. It sends nothing itself;
     * each caller writes afterwards.
     */
    private fun openSwitch() {
        BleManager.getInstance().light.getManualMode().lightSwitch = 1
        bindView.ivSwitch.setImageResource(
            if (BleManager.getInstance().light.getManualMode().lightSwitch == 1) R.mipmap.on else R.mipmap.off
        )
    }
}

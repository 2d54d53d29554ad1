/*
 * Runs a light's music-rhythm mode from a screen with a sensitivity slider, four effect buttons
 * and a start/stop toggle, sending user choices to the device through BleManager. The rhythmStart
 * flag is the shared state: startDeviceRhythm and stopDeviceRhythm keep it, the wave animation,
 * the toggle label and the device command in step, and the click, visibility and event-bus
 * handlers all act on it. Once the activity is attached, showing the fragment reloads slider and
 * effect from BleManager's current Light, and hiding it stops the rhythm. Effect changes go
 * through the activity-scoped MusicModeVM, while sensitivity is written to BleManager directly,
 * throttled during a drag and written again on release.
 */
package com.quavidex.fty.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.viewmodel.MusicModeVM;
import com.quavidex.fty.weidge.MDMRadioButton;
import com.quavidex.fty.weidge.WaveView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ExternalMicrophoneFragment extends BaseFragment {

    private static final String TAG = "ExternalMicrophoneFragment";
    @BindView(R.id.waveView)
    WaveView waveView;
    @BindView(R.id.rg_mode)
    RadioGroup rgMode;
    @BindView(R.id.rb_classic)
    MDMRadioButton rbClassic;
    @BindView(R.id.rb_soft)
    MDMRadioButton rbSoft;
    @BindView(R.id.rb_dynamic)
    MDMRadioButton rbDynamic;
    @BindView(R.id.rb_disco)
    MDMRadioButton rbDisco;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.sb_sensitivity)
    SeekBar sbSensitivity;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ivMaxWhiteCircle)
    ImageView ivMaxWhiteCircle;
    @BindView(R.id.tvStartStop)
    TextView tvStartStop;
    /**
     * Starts false, so the 200 ms check in initAllMembersData starts the rhythm only if a click or
     * rhythm-status event has set the flag before the timer fires.
     */
    private boolean rhythmStart = false;
    /**
     * The emitter is captured when initUI subscribes; with no subscribeOn, that capture happens
     * inside the subscribe call, before the slider listener that uses it is set.
     */
    private ObservableEmitter<Integer> mSensitivitySubscriber;
    private MusicModeVM musicModeVM;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_external_microphone;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initVM();
        initUI();
        initWaveView();
        // The timer is observed on the main thread because startDeviceRhythm updates the wave view
        // and the label.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (rhythmStart) {
                        startDeviceRhythm();
                    }
                });

    }

    private void initVM() {
        // Scoped to the activity, so every fragment of that activity asking for MusicModeVM gets
        // this same instance.
        musicModeVM = new ViewModelProvider(requireActivity()).get(MusicModeVM.class);
    }

    /**
     * throttleFirst passes the first value in each 150 ms window and drops the rest: drag values
     * at 0, 50 and 120 ms send only the first, and the next value sent is the first one from 150
     * ms on.
     */
    private void initUI() {
        //灵敏度滑动（150ms节流）
        Observable.create((ObservableOnSubscribe<Integer>) subscribe -> {
                    mSensitivitySubscriber = subscribe;
                })
                .throttleFirst(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> BleManager.getInstance().writeLightSensitivity((byte) integer.intValue()));
        //灵敏度
        sbSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvProgress.setText(progress + "%");
                // setProgress from initLight also lands here with fromUser false, so the label
                // follows the restored value but nothing is echoed back to the device.
                if (fromUser) {
                    mSensitivitySubscriber.onNext(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The release value bypasses the throttle, so the final position is written even
                // if its last drag event was dropped inside a window.
                int progress = seekBar.getProgress();
                tvProgress.setText(progress + "%");
                BleManager.getInstance().writeLightSensitivity((byte) progress);
            }
        });
        //模式选择
        rgMode.setOnCheckedChangeListener((group, checkedId) -> {
            // The second argument is the effect index 0 to 3, the same values initLight reads back
            // from Light; the first argument is the same for all four buttons. When initLight
            // changes the checked button, this listener fires and resends that effect through the
            // view model.
            if (checkedId == R.id.rb_classic) {
                musicModeVM.setLightMode((byte) -96, (byte) 0);
            } else if (checkedId == R.id.rb_soft) {
                musicModeVM.setLightMode((byte) -96, (byte) 1);
            } else if (checkedId == R.id.rb_dynamic) {
                musicModeVM.setLightMode((byte) -96, (byte) 2);
            } else if (checkedId == R.id.rb_disco) {
                musicModeVM.setLightMode((byte) -96, (byte) 3);
            }
        });
    }

    private void initWaveView() {
        new Handler().postDelayed(() -> {
            // getWidth returns 0 before layout, so the read is posted to run as a later
            // main-thread message; half the width is the starting radius, so a 200 px wide image
            // makes the waves start at radius 100.
            float imagewth = ivMaxWhiteCircle.getWidth();
            waveView.setStyle(Paint.Style.STROKE);
            waveView.setColor(ContextCompat.getColor(getActivity(), R.color.color_ffffff_alpha20));
            //设置波纹从半径为r的圆形开始向外扩散
            waveView.setmInitialParams(imagewth / 2);
        }, 0);
    }


    @Override
    protected void onShowFragment(boolean isShowStatus) {
        super.onShowFragment(isShowStatus);
        // Nothing is done, not even stopping, until an activity is attached.
        if (mBaseActivity == null) return;
        if (!isShowStatus) {
            stopDeviceRhythm();
        } else {
            Light light = BleManager.getInstance().getLight();
            initLight(light);
            // With the light on, the device is told to start or stop to match rhythmStart; the
            // wave and label are switched only when the flag is true, so a false flag leaves them
            // as they were.
            if (light.isOnOff()) {
                if (rhythmStart) {
                    waveView.start();
                    tvStartStop.setText(getResources().getText(R.string.microphone_stop));
                }
                BleManager.getInstance().writeLightRhythmStart(rhythmStart);
            }
        }
    }

    /**
     * setProgress triggers onProgressChanged with fromUser false, so no write goes out; an effect
     * value outside 0 to 3 leaves the current selection unchanged.
     */
    private void initLight(Light light) {
        //初始化灵敏度
        int sensitivity = light.getSensitivity();
        sbSensitivity.setProgress(sensitivity);
        //初始化节奏模式
        byte lightEffect = light.getLightEffect();

        if (lightEffect == 0) {
            rbClassic.setChecked(true);
        } else if (lightEffect == 1) {
            rbSoft.setChecked(true);
        } else if (lightEffect == 2) {
            rbDynamic.setChecked(true);
        } else if (lightEffect == 3) {
            rbDisco.setChecked(true);
        }
    }


    @Override
    public void getEventBus(EventBusMessage eventBusMessage) {
        super.getEventBus(eventBusMessage);
        // Events that arrive while the fragment is hidden are dropped; hiding has already stopped
        // the rhythm and cleared the flag.
        if (!isShow) return;
        switch (eventBusMessage.message) {
            // Only the wave, the label and the flag are reset here; unlike stopDeviceRhythm, no
            // BLE command is sent.
            case "MSG_EVENT_EMPTY_DEVICE":
                waveView.stop();
                tvStartStop.setText(getResources().getText(R.string.microphone_start));
                rhythmStart = false;
                break;
            case "MSG_EVENT_LIGHT_STATUS":
                Light light = (Light) eventBusMessage.value;
                //不是当前灯或是虚拟设备，直接退出
                if (!light.getMac().equals(BleManager.getInstance().getLight().getMac()))
                    return;
                if (light.getMac().equals("VirtualDevice"))
                    return;
                // Turning the light off stops the rhythm and sends the stop; turning it on resumes
                // only if the flag was still set.
                if (!light.isOnOff()) {
                    stopDeviceRhythm();
                } else {
                    if (rhythmStart) startDeviceRhythm();
                }
                break;
            case "MSG_EVENT_RHYTHM_STATUS":
                // A status reported from the device side updates the flag and the UI without
                // writing any command back.
                boolean rhythmStatus = (boolean) eventBusMessage.value;
                rhythmStart = rhythmStatus;
                if (rhythmStatus) {
                    waveView.start();
                    tvStartStop.setText(getResources().getText(R.string.microphone_stop));
                } else {
                    waveView.stop();
                    tvStartStop.setText(getResources().getText(R.string.microphone_start));
                }
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.slState)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.slState) {
            // The flag decides the direction, so each tap flips between the two states.
            if (rhythmStart) {
                stopDeviceRhythm();
            } else {
                startDeviceRhythm();
            }
        }
    }

    /**
     * Counterpart of stopDeviceRhythm: both change animation, label, device command and flag
     * together, and the flag is set last, after the write call.
     */
    private void startDeviceRhythm() {
        waveView.start();
        tvStartStop.setText(getResources().getText(R.string.microphone_stop));
        BleManager.getInstance().writeLightRhythmStart(true);
        rhythmStart = true;
    }

    private void stopDeviceRhythm() {
        waveView.stop();
        tvStartStop.setText(getResources().getText(R.string.microphone_start));
        BleManager.getInstance().writeLightRhythmStart(false);
        rhythmStart = false;
    }
}

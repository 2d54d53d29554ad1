/*
 * Drives a light through BleManager from the phone microphone. A RecordingThread hands audio
 * buffers to CannelDataUtil.setColorAudio, and the result is clamped to 1–100 and throttled to one
 * value per 30 ms. On the main thread that value is drawn on voiceLine and, when it moved by more
 * than 10, written to the light as rhythm brightness. record() and stop() switch the whole chain
 * together: rhythmStart, the recording thread, a bound MusicService with its notice, the device's
 * rhythm flag, the wave animation and the start/stop label. Sensitivity and effect controls write
 * through BleManager and MusicModeVM, while visibility changes and light-status events start or
 * stop recording.
 */
package com.quavidex.fty.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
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
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.recording.RecordingThread;
import com.quavidex.fty.service.MusicService;
import com.quavidex.fty.utils.CannelDataUtil;
import com.quavidex.fty.utils.PermissionUIUtil;
import com.quavidex.fty.utils.ThreadUtils;
import com.quavidex.fty.viewmodel.MusicModeVM;
import com.quavidex.fty.weidge.MDMRadioButton;
import com.quavidex.fty.weidge.VoiceLineView;
import com.quavidex.fty.weidge.WaveView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * @desc : 手机麦克风律动
 */


public class PhoneMicrophoneFragment extends BaseFragment {
    @BindView(R.id.voice_line)
    VoiceLineView voiceLine;
    @BindView(R.id.sb_sensitivity)
    SeekBar sbSensitivity;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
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
    @BindView(R.id.ivMaxWhiteCircle)
    ImageView ivMaxWhiteCircle;
    @BindView(R.id.waveView)
    WaveView waveView;
    @BindView(R.id.tvStartStop)
    TextView tvStartStop;

    private static final String TAG = "PhoneMicrophoneFragment";

    /**
     * Emitter of the sensitivity stream; it is set when that stream is subscribed, which happens
     * before the seek bar listener is installed, so it is non-null when the listener fires.
     */
    private ObservableEmitter<Integer> mSensitivitySubscriber;
    /**
     * Five hex colour strings added by initUI; lightOnOff reads them as index % 5.
     */
    private ArrayList<String> colors = new ArrayList<String>();

    /**
     * Created once in initRecord and set to null in onDestroy; its recording() result serves as
     * the live started/stopped state.
     */
    private RecordingThread mRecordingThread;
    private int lastBrightness;//上一次亮度
    private int lastDelay;//上一次时间
    private int index = 0;
    private Disposable subscribe1;//定时器
    boolean on = true;//闪烁 开关


    /**
     * True from record() until stop(); both the brightness stream and the lightOnOff timer drop
     * ticks while it is false, and onShowFragment and light-status events read it to decide
     * whether to resume.
     */
    private boolean rhythmStart = false;

    /**
     * Subscription of the brightness stream; disposed only in onDestroy, so it survives hide/show
     * cycles.
     */
    private Disposable subscribe;

    /**
     * Emitter that the recording callback pushes clamped levels into.
     */
    private ObservableEmitter<Integer> mEmitter;

    /**
     * Set true as soon as bindService accepts the request, before onServiceConnected runs, so each
     * bind is matched by one unbind.
     */
    private boolean serviceConnect = false;
    private MusicService musicService;

    private MusicModeVM musicModeVM;

    /**
     * The binder is cast to MusicService.MusicBinder, so only that service's binder fits here; on
     * connect the service shows a notice with the phone-mic label.
     */
    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.e("Marvelight", "---onServiceConnected----PhoneMic---");
            serviceConnect = true;
            MusicService.MusicBinder binder = (MusicService.MusicBinder) iBinder;
            musicService = binder.getService();
            musicService.showNotice(getString(R.string.phone_mic));
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e("Marvelight", "---onServiceDisconnected----PhoneMic---");
            // The system calls this when the service is lost, not after unbindService, so
            // unBindMusic cancels the notice itself.
            serviceConnect = false;
            if (musicService != null) {
                musicService.cancelNotice();
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.fragment_phone_microphone;
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        initVM();
        initUI();
        initWaveView();
        initRecord();

        //节流下发灵敏度
        Observable.<Integer>create(emitter -> mSensitivitySubscriber = emitter)
                .throttleFirst(150L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sensitivity -> BleManager.getInstance().writeLightSensitivity((byte) (sensitivity + 0)));
        // Dragging sends at most one sensitivity per 150 ms through the throttled stream, and
        // release writes the final position directly because throttleFirst keeps the first value
        // of each window and can drop the last. Changes made by code, as by setProgress in
        // initLight, only update the label. Example: 40, 45, 52 within 150 ms send 40, then
        // release sends 52.
        sbSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvProgress.setText(progress + "%");
                if (fromUser) {
                    mSensitivitySubscriber.onNext(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                tvProgress.setText(progress + "%");
                BleManager.getInstance().writeLightSensitivity((byte) (progress + 0));
            }
        });

        // Every effect button sends the same first byte -95 with effect 0 to 3; initLight maps a
        // light's stored effect back to these buttons with the same numbers.
        rgMode.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_classic) {
                musicModeVM.setLightMode((byte) -95, (byte) 0);
            } else if (checkedId == R.id.rb_soft) {
                musicModeVM.setLightMode((byte) -95, (byte) 1);
            } else if (checkedId == R.id.rb_dynamic) {
                musicModeVM.setLightMode((byte) -95, (byte) 2);
            } else if (checkedId == R.id.rb_disco) {
                musicModeVM.setLightMode((byte) -95, (byte) 3);
            }
        });

    }

    private void initVM() {
        // The activity is the owner, so any fragment of the same activity asking for MusicModeVM
        // gets this same instance.
        musicModeVM = new ViewModelProvider(requireActivity()).get(MusicModeVM.class);
    }


    /**
     * 获取一次刷新时间
     *
     * @param volume 为1时不切换颜色
     * @param delay  其间隔时间(毫秒)
     */
    private void lightOnOff(int volume, int delay) {
        // Same interval as the running timer: keep it rather than restart.
        if (lastDelay == delay) {
            return;
        }
        if (subscribe1 != null) {
            subscribe1.dispose();
        }
        this.lastDelay = delay;
        // Ticks start at once and repeat every delay ms, up to 1,000,000 ticks; they pass only
        // while the light is on, the fragment is shown and rhythm is running.
        subscribe1 = Flowable
                //计算周期
                .intervalRange(0, 1000000, 0, delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aLong -> BleManager.getInstance().getLight().isOnOff() && isShow && rhythmStart)
                .subscribe(aLong -> {
                    // index % 5 cycles the five colours, so index 7 picks colors[2]; with volume 1
                    // the index stays put and the same colour repeats.
                    String s = colors.get(index % 5);
                    if (volume != 1) {
                        index++;
                    }
                    int color = Color.parseColor(s);
                    Color.red(color);
                    Color.green(color);
                    Color.blue(color);
                    on = !on;
                });
    }

    private void initRecord() {
        // Keeps the first level in each 30 ms window and moves it to the main thread, where the
        // view and BleManager are used; levels are dropped while the light is off, the fragment is
        // hidden or rhythm is stopped.
        subscribe = Observable.<Integer>create(emitter -> mEmitter = emitter)
                .throttleFirst(30L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aLong -> BleManager.getInstance().getLight().isOnOff() && isShow && rhythmStart)
                .subscribe(ballLevel -> {
                    voiceLine.setVolume(ballLevel);
                    // getBrightness returns -1 for small changes, so only jumps of more than 10
                    // reach the device.
                    int brightness = getBrightness(ballLevel);
                    if (brightness != -1) {
                        BleManager.getInstance().writeLightRhythmBrightness((byte) brightness);
                    }
                });
        // Runs for each buffer the recording thread delivers; a volume of -1 from setColorAudio is
        // skipped entirely.
        mRecordingThread = new RecordingThread(audioData -> {
            final int maxVolume = CannelDataUtil.setColorAudio(audioData);//获取音量
            if (maxVolume != -1) {
                int level = maxVolume;
                // Clamps to 1–100: 0 becomes 1, 150 becomes 100, 57 stays 57.
                if (level < 1) {
                    level = 1;
                } else if (level >= 100) {
                    level = 100;
                }
                // mEmitter was set by the subscribe above, which runs before this thread exists.
                mEmitter.onNext(level);
            }
        });
    }

    /**
     * Reports a level only when it differs from the last reported one by more than 10, then
     * remembers it. lastBrightness starts at 0, so 15 gives 15; then 22 gives -1 (difference 7)
     * and 30 gives 30 (difference 15).
     */
    private int getBrightness(int ballLevel) {
        if (Math.abs(ballLevel - lastBrightness) > 10) {
            lastBrightness = ballLevel;
            return ballLevel;
        }
        return -1;
    }


    /**
     * 设置颜色
     */
    private void initUI() {
        colors.add("#FC30FF");//紫色
        colors.add("#FE7F00");//橙黄
        colors.add("#00FFFF");//浅蓝
        colors.add("#0000FF");//深蓝
        colors.add("#FFFFFF");//white
    }

    private void initWaveView() {
        // A view reports width 0 until it is laid out, so the width is read after 100 ms; half of
        // the circle's width becomes the wave's starting radius.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            float radius = ivMaxWhiteCircle.getWidth();
            waveView.setStyle(Paint.Style.STROKE);
            waveView.setColor(ContextCompat.getColor(getActivity(), R.color.color_ffffff_alpha20));
            waveView.setmInitialParams(radius / 2);
        }, 100);
    }

    /**
     * Nothing happens while mBaseActivity is null. Hiding always stops rhythm. On show the
     * controls are reset from the current light, and if that light is on, recording resumes when
     * rhythmStart is still true, otherwise stop() resets the UI and the device.
     */
    @Override
    protected void onShowFragment(boolean isShow) {
        super.onShowFragment(isShow);
        if (mBaseActivity == null) {
            return;
        }
        if (isShow == false) {
            stop();
            return;
        }
        Light mCurrentLight = BleManager.getInstance().getLight();
        if (mCurrentLight == null) {
            return;
        }
        initLight(mCurrentLight);
        if (mCurrentLight.isOnOff()) {
            if (rhythmStart) {
                startRecord();
            } else {
                stop();
            }
        }

    }

    /**
     * Effect values other than 0 to 3 leave the current radio check unchanged.
     */
    private void initLight(Light light) {
        int sensitivity = light.getSensitivity();
        sbSensitivity.setProgress(sensitivity);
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

    private void startRecord() {
        checkPermission();
    }

    /**
     * slState toggles: when the thread is not recording it goes through the permission check to
     * start, otherwise it stops everything.
     */
    @OnClick(R.id.slState)
    public void onViewClicked(View source) {
        if (source.getId() == R.id.slState) {
            if (!mRecordingThread.recording()) {
                checkPermission();
            } else {
                stop();
            }
        }
    }


    /**
     * Handled only while shown. A light-status event counts only for the current light's MAC and
     * never for the "VirtualDevice" entry. The light turning off stops active recording, and
     * turning on resumes it when rhythm was running and the thread is idle. An empty-device event
     * always stops.
     */
    @Override
    public void getEventBus(EventBusMessage event) {
        super.getEventBus(event);
        if (isShow == false) {
            return;
        }
        switch (event.message) {
            case "MSG_EVENT_LIGHT_STATUS":
                Light light = (Light) event.value;
                if (light.getMac().equals(BleManager.getInstance().getLight().getMac()) == false) {
                    return;
                }
                if (light.getMac().equals("VirtualDevice")) {
                    return;
                }
                if (light.isOnOff() == false) {
                    if (mRecordingThread.recording()) {
                        stop();
                    }
                } else {
                    //原来是律动  再去开灯  直接开灯
                    if (rhythmStart && !mRecordingThread.recording()) {
                        startRecord();
                    }
                }
                break;
            case "MSG_EVENT_EMPTY_DEVICE":
                stop();
                break;
            default:
                break;
        }
    }


    /**
     * Unbinds first, then clears rhythmStart so levels still in flight are filtered out, then
     * tells the device rhythm is off and stops the thread and timer. Running it while idle still
     * resends the rhythm-off command.
     */
    public void stop() {
        unBindMusic();
        rhythmStart = false;
        voiceLine.setVolume(0);
        BleManager.getInstance().writeLightRhythmStart(false);
        stopRhythm();
        waveView.stop();
        tvStartStop.setText(getResources().getText(R.string.microphone_start));
    }

    private void stopRhythm() {
        BleManager.getInstance().clearCmd((byte) 81);
        // stopRecording runs only while recording, so repeated stop() calls leave an idle thread
        // alone.
        if (mRecordingThread.recording()) {
            mRecordingThread.stopRecording();
        }
        if (subscribe1 != null) {
            subscribe1.dispose();
        }
    }


    /**
     * With RECORD_AUDIO already granted this records at once. Otherwise MainActivity's tips dialog
     * explains the request while RxPermissions asks. The dialog is dismissed whatever the answer,
     * and a refusal calls showPermissionDialog instead of recording. The host activity must be
     * MainActivity for the cast.
     */
    private void checkPermission() {
        boolean granted = PermissionUIUtil.getInstance().isGranted(mBaseActivity, PermissionUIUtil.PermissionType.RECORD_AUDIO);
        if (granted) {
            record();
        } else {
            ((MainActivity) getActivity()).permissionTipsDialog.
                    show(getChildFragmentManager(), getString(R.string.request_mic_permission), getString(R.string.record_audio_desc));
            RxPermissions rxPermissions = new RxPermissions(mBaseActivity);
            rxPermissions.request("android.permission.RECORD_AUDIO")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(granted1 -> {
                        if (granted1) {//允许后开启录音
                            record();
                        } else {//禁止后再次提醒，并打开允许页面
                            showPermissionDialog();
                        }
                        ((MainActivity) getActivity()).permissionTipsDialog.dismiss();
                    });
        }
    }

    /**
     * Binds MusicService, whose notice appears once connected, then starts capture and sets
     * rhythmStart so the brightness stream lets levels through. light is read now, so the mode
     * resent after 100 ms uses this light's effect.
     */
    private void record() {
        bindMusicService();
        mRecordingThread.startRecording();
        rhythmStart = true;
        Light light = BleManager.getInstance().getLight();

        BleManager.getInstance().writeLightRhythmStart(true);
        waveView.start();
        tvStartStop.setText(getResources().getText(R.string.microphone_stop));
        Observable
                .timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    //律动启动后再次下发模式
                    BleManager.getInstance().writeLightMode((byte) -95, light.getLightEffect());
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (subscribe1 != null) {
            subscribe1.dispose();
        }
        unBindMusic();

        mRecordingThread.stopRecording();
        BleManager.getInstance().writeLightRhythmStart(false);
        rhythmStart = false;
        mRecordingThread = null;
    }



    /**
     * Binds only when not already bound; BIND_AUTO_CREATE creates the service if needed, and a
     * false result leaves serviceConnect false so the next call tries again.
     */
    private void bindMusicService() {
        if (serviceConnect == false) {
            Intent intent = new Intent(mContext, MusicService.class);
            serviceConnect = mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * The flag is cleared before unbinding so a repeat call does nothing; unbindService does not
     * trigger onServiceDisconnected, so the notice is cancelled here.
     */
    private void unBindMusic() {
        if (serviceConnect == true) {
            serviceConnect = false;
            mContext.unbindService(conn);
            if (musicService != null) {
                musicService.cancelNotice();
            }
        }

    }

}

/*
 * Shows the preset modes on a wheel whose labels come from R.array.mode and whose commands come
 * from assets/mode.json, matched by position, alongside brightness and speed seekbars. Picking a
 * wheel entry goes through setSeekBar, which records the command, shows the speed row only for
 * adjustable modes and asks the parent ModeFragment to write the mode. Seekbar drags stream
 * through two throttled RxJava pipelines to BLE writes, and releasing a bar writes its final value
 * directly. Light status events and becoming visible redraw the wheel and bars from the light's
 * state.
 */
package com.quavidex.fty.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.bean.ModeBean;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.weidge.InterceptTouchFrameLayout;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ModePresetFragment extends BaseFragment {
    private static final String TAG = ModePresetFragment.class.getSimpleName();
    @BindView(R.id.picker_mode)
    WheelView pickerMode;
    @BindView(R.id.lay_brightness)
    InterceptTouchFrameLayout layBrightness;
    @BindView(R.id.seek_brightness)
    SeekBar seekBrightness;
    @BindView(R.id.tv_brightness_pos)
    TextView tvBrightness;
    @BindView(R.id.lay_speed)
    LinearLayout laySpeed;
    @BindView(R.id.seek_speed)
    SeekBar seekSpeed;
    @BindView(R.id.tv_speed_pos)
    TextView tvSpeed;


    /**
     * Parsed from mode.json; entry i must describe the same mode as label i of R.array.mode,
     * because the wheel position indexes both.
     */
    public List<ModeBean> modes = new ArrayList<>();

    /**
     * Unsigned command of the selected mode; ModeFragment reads it when switching tabs or when it
     * is shown.
     */
    private int curMode = 2;
    /**
     * Set to this in initAllMembersData; onShowFragment treats a non-null value as a sign that the
     * views are ready.
     */
    private ModePresetFragment fragment;

    /**
     * Captured when the pipelines in initDebounceListener subscribe, so the seekbar listeners must
     * not fire before that method has run.
     */
    private ObservableEmitter<Integer> mBrightnessSubscriber;
    private ObservableEmitter<Integer> mSpeedSubscriber;

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        fragment = this;

        Light light = BleManager.getInstance().getLight();
        if (light != null) {
            curMode = light.getLightMode() & 0xFF;
        }
        initPickerView();
        initDebounceListener();
        initListener();
    }

    /**
     * throttleFirst passes the first value in each 150 ms window and drops the rest, which limits
     * BLE writes during a drag; the writes then run on the main thread.
     */
    private void initDebounceListener() {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> mBrightnessSubscriber = emitter)
                .throttleFirst(150L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> BleManager.getInstance().writeLightBrightness((byte) i.intValue()));

        Observable.create((ObservableOnSubscribe<Integer>) emitter -> mSpeedSubscriber = emitter)
                .throttleFirst(150L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> BleManager.getInstance().writeLightSpeed((byte) i.intValue()));
    }

    private void initListener() {

        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress p shows p + 1 percent, so progress 0 reads 1%; only user drags feed the
                // throttle, not setProgress calls.
                tvBrightness.setText((i + 1) + "%");
                if (b) mBrightnessSubscriber.onNext(i + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the final value is written directly, since throttleFirst may have
                // dropped it.
                int progress = seekBar.getProgress() + 1;
                tvBrightness.setText(progress + "%");
                BleManager.getInstance().writeLightBrightness((byte) progress);
            }
        });

        seekSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Speed uses the progress as it is, without the brightness offset.
                tvSpeed.setText(i + "%");
                if (b) mSpeedSubscriber.onNext(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                tvSpeed.setText(progress + "%");
                BleManager.getInstance().writeLightSpeed((byte) progress);
            }
        });
    }

    @Override
    protected void onShowFragment(boolean show) {
        super.onShowFragment(show);
        if (!show) return;
        // fragment stays null until initAllMembersData runs, so shows before setup are ignored.
        if (fragment == null) return;
        Light light = BleManager.getInstance().getLight();
        if (light == null) return;
        if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) return;
        initLightView(light);
    }

    private void initLightView(Light light) {
        // Scrolls to the first mode whose command matches the light's mode and applies it through
        // setSeekBar, which also writes the mode back through the parent; with no match the wheel
        // stays where it is.
        int mode = light.getLightMode() & 0xFF;
        for (int i = 0; i < modes.size(); i++) {
            if (modes.get(i).getCommand() == mode) {
                pickerMode.scrollTo(i);
                setSeekBar(modes.get(i));
                break;
            }
        }
        // Reverses the brightness offset: a brightness of 50 sets progress 49.
        seekBrightness.setProgress(light.getBrightness() - 1);
        tvBrightness.setText(light.getBrightness() + "%");
        seekSpeed.setProgress(light.getSpeed());
        tvSpeed.setText(light.getSpeed() + "%");
    }

    @Override
    public void getEventBus(EventBusMessage busMessage) {
        if (!isShow) return;
        // Updates need both this child and the parent ModeFragment to be showing.
        if (!((ModeFragment) getParentFragment()).isShow) return;
        switch (busMessage.message) {
            case "MSG_EVENT_LIGHT_STATUS":
                Light light = (Light) busMessage.value;
                if (light == null) return;
                if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) return;
                initLightView(light);
                break;
            default:
                break;
        }
    }

    private void initPickerView() {
        String text = getTextFromAssets(mContext, "mode.json");
        modes = new Gson().fromJson(text, new TypeToken<List<ModeBean>>() {
        }.getType());
        // The label order must match the order of modes, since the wheel position indexes both
        // lists.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.mode));
        pickerMode.setData(list);
        pickerMode.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelScrolled(WheelView view, int offset) {

            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int state) {

            }

            @Override
            public void onWheelSelected(WheelView view, int position) {
                // The selected position indexes modes directly.
                ModeBean mode = modes.get(position);
                setSeekBar(mode);
            }

            @Override
            public void onWheelLoopFinished(WheelView view) {

            }
        });
    }

    /**
     * 设置对应模式的亮度和速度调节
     */
    public void setSeekBar(ModeBean mode) {
        curMode = mode.getCommand();
        // Brightness always stays adjustable, and INVISIBLE keeps the speed row's space when the
        // row is hidden.
        layBrightness.setEnabled(true);
        laySpeed.setVisibility(mode.isCanAdjustSpeed() ? View.VISIBLE : View.INVISIBLE);
        ((ModeFragment) getParentFragment()).setLightMode((byte) mode.getCommand());
    }

    /**
     * Returns null for null arguments or on an IOException. Otherwise it sizes the buffer from
     * available(), reads once and decodes the bytes as UTF-8, closing the stream in every case.
     */
    private String getTextFromAssets(Context mContext, String fileName) {
        if (mContext == null || fileName == null) {
            return null;
        }
        InputStream open = null;
        try {
            open = mContext.getAssets().open(fileName);
            byte[] buffer = new byte[open.available()];
            open.read(buffer);
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (open != null) {
                try {
                    open.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_mode_preset;
    }

    /**
     * 随机切换预置模式
     */
    public void modeShake() {
        // nextInt(28) yields 0 to 27, so modes needs at least 28 entries; the mode is sent before
        // the wheel scrolls.
        int index = new Random().nextInt(28);
        setSeekBar(modes.get(index));
        pickerMode.scrollTo(index);
    }


    public int getCurMode() {
        return curMode;
    }

    public void setCurMode(int curMode) {
        this.curMode = curMode;
    }

    /**
     * Logs at error level under the class tag.
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}

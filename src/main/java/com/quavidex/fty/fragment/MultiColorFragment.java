/*
 * Shows a light's colour controls (a hue ring, a full colour wheel and a white-temperature arc)
 * along with a brightness bar and two six-swatch grids, and sends the user's choices to the
 * current light through BleManager. On show and on light-status events, initView reads the Light
 * and picks which of the three pickers to display. onClick cycles between them and re-sends the
 * colour or temperature last remembered for the picker it opens. Continuous drags pass through
 * three RxJava emitters throttled to one value per 150 ms, while releases and swatch taps write at
 * once. writeColor and writeWhiteColor check the light's current mode and switch it first when it
 * differs.
 */
package com.quavidex.fty.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.R;
import com.quavidex.fty.adapter.DefaultColorAdapter;
import com.quavidex.fty.bean.CommonColorBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.utils.DensityUtil;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.weidge.ArcSeekBar;
import com.quavidex.fty.weidge.HSVRingColorView;
import com.quavidex.fty.weidge.sweepcolor.ColorObserver;
import com.quavidex.fty.weidge.sweepcolor.ColorWheelView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MultiColorFragment extends BaseFragment {
    private static final String TAG = MultiColorFragment.class.getSimpleName();

    @BindView(R.id.color_ring_view)
    HSVRingColorView ringColorView;
    @BindView(R.id.colorWheelView)
    ColorWheelView colorWheelView;
    @BindView(R.id.color_ring_white)
    ArcSeekBar ringWhite;
    @BindView(R.id.seek_brightness)
    SeekBar seekBrightness;
    @BindView(R.id.rv_common)
    RecyclerView rvCommon;
    @BindView(R.id.rv_classic)
    RecyclerView rvClassic;
    @BindView(R.id.tv_brightness_pos)
    TextView tvBrightnessPos;
    @BindView(R.id.color_switch)
    ImageView ivColorSwitch;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    private DefaultColorAdapter mCommonAdapter;
    /**
     * Backing list for the common grid, filled once in initData from the stored or default colours
     * and handed to mCommonAdapter, which later reads it back in initView.
     */
    private ArrayList<Integer> colorsCommon = new ArrayList<>();
    private ArrayList<Integer> colorsClassic = new ArrayList<>();
    private DefaultColorAdapter mClassicAdapter;


    /**
     * Emitters captured when initDebounceListener subscribes. They stay null until then, so
     * initListener must run after it, which initAllMembersData ensures.
     */
    private ObservableEmitter<Integer> mBrightnessSubscriber;
    private ObservableEmitter<Light.Color> mColorSubscriber;
    private ObservableEmitter<Integer> mTemperatureSubscriber;
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    /**
     * Values of wheel, naming which of the three pickers is visible; onClick reads it to choose
     * the next one.
     */
    private final static int WHEEL_WHITE = 0;
    private final static int WHEEL_CIRCLE = 1;
    private final static int WHEEL_COLORFUL = 2;

    /**
     * Last value per picker, restored and re-sent when onClick returns to that picker. Both
     * colours start as opaque red.
     */
    private int wheel;
    private int colorTempture;
    private int ringColor = 0xffff0000;
    private int hsvColor = 0xffff0000;

    /**
     * Fixed classic swatches; initView matches only their RGB channels against the light to pick a
     * selection.
     */
    private final int[] mLightColorClassic = {
            0xffff0000,
            0xff00ff00,
            0xff0000ff,
            0xff00ffff,
            0xffffff00,
            0xffff00ff,
    };

    /**
     * Defaults for the common grid, used only when queryCommonColor finds nothing stored.
     */
    private final int[] mLightColorCommon = {
            0xff00ffff,
            0xffff0000,
            0xff5533FF,
            0xff00ff00,
            0xff0000ff,
            0xffffff00,
    };

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        // Order matters: emitters must exist before listeners push into them, and the adapters
        // built in initUI must exist before initData fills them.
        initDebounceListener();
        initUI();
        initData();
        initListener();
    }

    private void initUI() {

        // The arc spans 0..255, so its progress fits one unsigned byte for the device.
        ringWhite.setMaxValue(255);
        ringWhite.setMinValue(0);

        //根据状态栏和标题栏的高度位置适当调整页面内容添加距顶部的间距,防止重叠
        llContainer.setPadding(0, TitleBarUtil.getStatusBarHeight() + DensityUtil.dp2px(50), 0, 0);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        mCommonAdapter = new DefaultColorAdapter(mBaseActivity);
        rvCommon.setLayoutManager(gridLayoutManager);
        rvCommon.setHasFixedSize(true);
        rvCommon.setNestedScrollingEnabled(false);
        rvCommon.setAdapter(mCommonAdapter);
        // A common tap clears the classic selection. Opaque non-white colours go out as RGB:
        // 0xff5533FF has alpha 255 and r 0x55, so it goes to writeColor. Pure white, or any alpha
        // below 255, takes the white path with alpha as the temperature.
        mCommonAdapter.setListener((position, color) -> {
            mClassicAdapter.setSelectPos(-1);

            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            int w = Color.alpha(color);

            if (w == 255 && (r != 255 || g != 255 || b != 255)) {
                writeColor((byte) r, (byte) g, (byte) b);
            } else {
                writeWhiteColor((byte) r, (byte) g, (byte) b, (byte) w);
            }
            updateColorView(color);
        });

        gridLayoutManager = new GridLayoutManager(mContext, 6);
        mClassicAdapter = new DefaultColorAdapter(mBaseActivity);
        rvClassic.setLayoutManager(gridLayoutManager);
        rvClassic.setHasFixedSize(true);
        rvClassic.setNestedScrollingEnabled(false);
        rvClassic.setAdapter(mClassicAdapter);
        // A classic tap clears the common selection. Position 6 sends full white, and any other
        // position sends the swatch's RGB.
        mClassicAdapter.setListener((position, color) -> {
            mCommonAdapter.setSelectPos(-1);
            if (position != 6) {
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                int colorW = Color.alpha(color);
                writeColor((byte) red, (byte) green, (byte) blue);
            } else {
                writeWhiteColor((byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff);
            }
            updateColorView(color);
        });

    }

    private void initData() {
        CommonColorBean one = GreenDaoManager.getInstance().queryCommonColor();
        // A null result means nothing is stored; defaults are then built from mLightColorCommon
        // and passed to updateCommonColor.
        if (one == null) {
            one = new CommonColorBean();
            one.setColorOne(mLightColorCommon[0]);
            one.setColorTwo(mLightColorCommon[1]);
            one.setColorThree(mLightColorCommon[2]);
            one.setColorFour(mLightColorCommon[3]);
            one.setColorFive(mLightColorCommon[4]);
            one.setColorSix(mLightColorCommon[5]);
            GreenDaoManager.getInstance().updateCommonColor(one);
        }
        // Display order is the stored order, as DefaultColorAdapter.updateColor writes it.
        colorsCommon.add(one.getColorOne());
        colorsCommon.add(one.getColorTwo());
        colorsCommon.add(one.getColorThree());
        colorsCommon.add(one.getColorFour());
        colorsCommon.add(one.getColorFive());
        colorsCommon.add(one.getColorSix());

        mCommonAdapter.setColors(colorsCommon);

        colorsClassic.add(mLightColorClassic[0]);
        colorsClassic.add(mLightColorClassic[1]);
        colorsClassic.add(mLightColorClassic[2]);
        colorsClassic.add(mLightColorClassic[3]);
        colorsClassic.add(mLightColorClassic[4]);
        colorsClassic.add(mLightColorClassic[5]);
        mClassicAdapter.setColors(colorsClassic);
    }

    private void initDebounceListener() {
        // Each create lambda stores its emitter when subscribe runs here. throttleLast keeps only
        // the newest value per 150 ms window, so a drag that emits 40, 41 and 42 within one window
        // writes 42 once, on the main thread.
        mDisposables.add(Observable.create((ObservableOnSubscribe<Integer>) e -> mBrightnessSubscriber = e).
                throttleLast(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Integer>) brightness -> BleManager.getInstance().writeLightBrightness(brightness.byteValue())));

        mDisposables.add(Observable.create((ObservableOnSubscribe<Light.Color>) e -> mColorSubscriber = e).
                throttleLast(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(color -> writeColor(color.getR(), color.getG(), color.getB())));

        mDisposables.add(Observable.create((ObservableOnSubscribe<Integer>) e -> mTemperatureSubscriber = e).
                throttleLast(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(colorTemperature -> {
                    logShow("temperature--colorTemperature--" + String.valueOf(colorTemperature));
                    // Devices reporting isBreezeDevice take the temperature as an int. Others get
                    // it through writeWhiteColor, where byteValue and the later & 0xFF round-trip
                    // 0..255: 200 becomes byte -56 and then 200 again.
                    if (BleManager.getInstance().getCurrentControlDevice().isBreezeDevice()) {
                        BleManager.getInstance().writeLightAppTemperature(colorTemperature);
                    } else {
                        writeWhiteColor((byte) 0x55, (byte) 0x55, (byte) 0x55, colorTemperature.byteValue());
                    }
                }));
    }

    @Override
    protected void onShowFragment(boolean visible) {
        super.onShowFragment(visible);
        // Refreshes only on becoming visible, and does nothing while no light is selected.
        if (!visible) {
            return;
        }
        Light light = BleManager.getInstance().getLight();
        if (light == null) {
            return;
        }
        initView(light);
    }

    /**
     * Whether the current light offers the white-temperature arc. It is set per MAC in initView
     * and read by onClick, updateColorView and showAllColor.
     */
    private boolean shouldShowWhite = false;

    private void initView(Light light) {
        // The bar is 0-based while brightness is a 1-based percentage, so brightness 50 sets
        // progress 49 and the label 50%.
        seekBrightness.setProgress(light.getBrightness() - 1);
        tvBrightnessPos.setText((int) light.getBrightness() + "%");

        Light.Color color = light.getColor();
        // Channels are signed bytes; & 0xFF turns byte -1 back into 255 before building ints or
        // comparing.
        ringColorView.setColor(color.getR() & 0xFF, color.getG() & 0xFF, color.getB() & 0xFF);

        shouldShowWhite = BleManager.getInstance().shouldShowWhite(light.getMac());

        if (light.getLightMode() == 0) {//白光模式
            // Lights without white support still open the colour wheel with their RGB; the others
            // show the arc at the stored temperature.
            if (!shouldShowWhite) {
                showAllColor(Color.argb(255, color.getR() & 0xFF, color.getG() & 0xFF, color.getB() & 0xFF));
            } else {
                showWhiteColor(light.getColorTemperature());
            }
        } else {
            updateColorView(Color.argb(255, color.getR() & 0xFF, color.getG() & 0xFF, color.getB() & 0xFF));
        }

        // Selections are cleared and then re-derived by matching RGB only. The common grid is
        // checked second and wins, clearing any classic match.
        mCommonAdapter.setSelectPos(-1);
        mClassicAdapter.setSelectPos(-1);

        //背景颜色更新
        for (int i = 0; i < colorsClassic.size(); i++) {
            Integer colorClassic = colorsClassic.get(i);
            int red = Color.red(colorClassic);
            int green = Color.green(colorClassic);
            int blue = Color.blue(colorClassic);

            if ((color.getR() & 0xFF) == red && (color.getG() & 0xFF) == green && (color.getB() & 0xFF) == blue) {
                mClassicAdapter.setSelectPos(i);
                break;
            }
        }

        for (int i = 0; i < mCommonAdapter.getColors().size(); i++) {
            Integer colorCommon = (Integer) mCommonAdapter.getColors().get(i);
            int red = Color.red(colorCommon);
            int green = Color.green(colorCommon);
            int blue = Color.blue(colorCommon);

            if ((color.getR() & 0xFF) == red && (color.getG() & 0xFF) == green && (color.getB() & 0xFF) == blue) {
                mClassicAdapter.setSelectPos(-1);
                mCommonAdapter.setSelectPos(i);
                break;
            }
        }
    }

    @Override
    public void getEventBus(EventBusMessage message) {
        // Ignored while hidden, and for status messages about a light other than the current one.
        if (!isShow) return;

        switch (message.message) {
            case "MSG_EVENT_LIGHT_STATUS":
                Light light = (Light) message.value;
                if (light == null) {
                    return;
                } else {
                    if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) {
                        return;
                    }
                }
                initView(light);
                break;
        }
    }

    @Override
    @OnClick({R.id.color_switch})
    public void onClick(View v) {
        if (v.getId() == R.id.color_switch) {
            // With white support the switch cycles arc, hue ring, wheel, arc. Without it, the
            // switch goes from the hue ring to the wheel and from any other state to the hue ring.
            // Each step writes the value remembered for the picker it opens, so the light matches
            // what is shown.
            if (shouldShowWhite) {
                if (wheel == WHEEL_WHITE) {
                    showCircleColor(ringColor);
                    writeColor((byte) Color.red(ringColor), (byte) Color.green(ringColor), (byte) Color.blue(ringColor));
                } else if (wheel == WHEEL_CIRCLE) {
                    showAllColor(hsvColor);
                    writeColor((byte) Color.red(hsvColor), (byte) Color.green(hsvColor), (byte) Color.blue(hsvColor));
                } else {
                    showWhiteColor(colorTempture);
                    // Same 0x55 fill that the throttled temperature path uses.
                    int saturation = 0x55;
                    writeWhiteColor((byte) saturation, (byte) saturation, (byte) saturation, (byte) colorTempture);
                }
            } else {
                if (wheel == WHEEL_CIRCLE) {
                    showAllColor(hsvColor);
                    writeColor((byte) Color.red(hsvColor), (byte) Color.green(hsvColor), (byte) Color.blue(hsvColor));
                } else {
                    showCircleColor(ringColor);
                    writeColor((byte) Color.red(ringColor), (byte) Color.green(ringColor), (byte) Color.blue(ringColor));
                }
            }
        }
    }

    private void updateColorView(int color) {
        int wTemperature = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Opaque colours other than pure white go to a colour picker: one with any zero channel,
        // like 0xffff0000, goes to the hue ring, and one with all channels set, like 0xff5533FF,
        // goes to the wheel. Pure white or translucent colours go to the wheel when white is
        // unsupported, or else to the arc with alpha as the temperature.
        if (wTemperature == 255 && (wTemperature != 255 || red != 255 || green != 255 || blue != 255)) {
            if (red == 0 || green == 0 || blue == 0) {
                showCircleColor(color);
            } else {
                showAllColor(color);
            }
        } else {
            if (!shouldShowWhite) {
                showAllColor(color);
            } else {
                showWhiteColor(wTemperature);
            }
        }
    }

    /**
     * Each show method sets wheel, the switch icon and which single picker is visible. The icon
     * matches what the next tap opens: color before the hue ring, colorful before the wheel, white
     * before the arc.
     */
    private void showWhiteColor(int colorTemperature) {
        wheel = WHEEL_WHITE;
        ivColorSwitch.setImageResource(R.mipmap.color);
        ringWhite.setVisibility(View.VISIBLE);
        ringColorView.setVisibility(View.GONE);
        colorWheelView.setVisibility(View.GONE);
        // Remembered so onClick can reopen the arc and resend this temperature.
        colorTempture = colorTemperature;
        ringWhite.setProgress(colorTemperature);
    }

    private void showCircleColor(int color) {
        wheel = WHEEL_CIRCLE;
        ivColorSwitch.setImageResource(R.mipmap.colorful);
        ringWhite.setVisibility(View.GONE);
        ringColorView.setVisibility(View.VISIBLE);
        colorWheelView.setVisibility(View.GONE);

        // A value component of 1 means full brightness, which turns on the ring's selection
        // circle. Colour 0 skips the check and keeps the previous setting.
        if (color != 0) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            ringColorView.setShowSelectCircle(hsv[2] == 1);
        }

        ringColor = color;
        ringColorView.setColor(color);
    }

    private void showAllColor(int color) {
        wheel = WHEEL_COLORFUL;
        if (!shouldShowWhite) {
            ivColorSwitch.setImageResource(R.mipmap.color);
        } else {
            ivColorSwitch.setImageResource(R.mipmap.white);
        }
        ringColorView.setVisibility(View.GONE);
        ringWhite.setVisibility(View.GONE);
        colorWheelView.setVisibility(View.VISIBLE);

        if (color != 0) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
        }
        // Remembered so onClick can return to the wheel and resend this colour.
        hsvColor = color;
        colorWheelView.setColor(color, true);
    }

    private void initListener() {
        seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..max maps to 1..max+1 percent, so brightness never reaches 0. Only
                // user drags feed the throttle; setProgress calls from initView do not.
                progress += 1;

                tvBrightnessPos.setText(progress + "%");
                if (fromUser) {
                    mBrightnessSubscriber.onNext(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Any manual brightness or temperature change clears both swatch selections.
                mCommonAdapter.setSelectPos(-1);
                mClassicAdapter.setSelectPos(-1);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the final value is written directly, without waiting for a throttle
                // window.
                int progress = seekBar.getProgress() + 1;
                tvBrightnessPos.setText(progress + "%");
                BleManager.getInstance().writeLightBrightness((byte) progress);
            }
        });

        ringColorView.setOnColorChangeListener(new HSVRingColorView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
            }

            @Override
            public void onColorSelecting(int r, int g, int b, int w) {
                mClassicAdapter.setSelectPos(-1);
                // Live ring colours go through the throttle. The release in onColorSelected writes
                // at once and records ringColor for onClick.
                Light.Color color = new Light.Color((byte) r, (byte) g, (byte) b);
                mColorSubscriber.onNext(color);
            }

            @Override
            public void onColorSelected(int r, int g, int b) {
                mClassicAdapter.setSelectPos(-1);
                writeColor((byte) r, (byte) g, (byte) b);
                ringColor = Color.argb(255, r, g, b);
            }
        });

        colorWheelView.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean b1) {
                if (!b1) {
                    //标识点击得到的颜色
                    mClassicAdapter.setSelectPos(-1);
                }

                int r = Color.red(color);
                int g = Color.green(color);
                int b = Color.blue(color);
                int w = Color.alpha(color);
                Log.d(TAG, "colorWheelView---argb(" + w + "," + r + "," + g + "," + b + ")");

                // Every wheel change is throttled to the light and kept as opaque hsvColor,
                // whatever b1 is.
                Light.Color color1 = new Light.Color((byte) r, (byte) g, (byte) b);
                mColorSubscriber.onNext(color1);
                hsvColor = Color.argb(255, r, g, b);
            }
        });

        ringWhite.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {
                logShow("temperature--progress--" + progress);
                // Progress is forwarded whatever fromUser is.
                mTemperatureSubscriber.onNext(progress);
            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
                mCommonAdapter.setSelectPos(-1);
                mClassicAdapter.setSelectPos(-1);
            }

            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
                mCommonAdapter.setSelectPos(-1);
                mClassicAdapter.setSelectPos(-1);
                Log.e("Marvelight", "----onStopTrackingTouch----");
                // The release value also goes through the throttle, so it is sent at the end of
                // the current 150 ms window.
                mTemperatureSubscriber.onNext(seekBar.getProgress());
            }
        });

    }

    private void writeColor(byte r, byte g, byte b) {
        // While a common swatch is selected, any colour written also recolours that swatch, so
        // dragging a picker after tapping a swatch edits the swatch.
        if (mCommonAdapter.getSelectPos() != -1) {
            mCommonAdapter.updateColor(mCommonAdapter.getSelectPos(), Color.argb(255, r & 0xFF, g & 0xFF, b & 0xFF));
        }

        // Mode 1 is already colour mode, so only the colour is written, with 0xFF. In any other
        // mode, the mode and the colour go in one write.
        if (BleManager.getInstance().getLight().getLightMode() == 1) {
            BleManager.getInstance().writeLightColor(r, g, b, (byte) 0xFF);
        } else {
            BleManager.getInstance().writeLightModeAndColor((byte) 0x01, r, g, b);
        }
    }

    private void writeWhiteColor(byte r, byte g, byte b, byte w) {
        // Mode 0 takes the temperature directly. From another mode the light is switched first,
        // and the temperature follows 150 ms later on a timer.
        if (BleManager.getInstance().getLight().getLightMode() == 0) {
            BleManager.getInstance().writeLightAppTemperature(w & 0xFF);
        } else {
            BleManager.getInstance().writeLightMode((byte) 0x00, (byte) 0x01);
            Observable.timer(150, TimeUnit.MILLISECONDS).subscribe(aLong -> BleManager.getInstance().writeLightAppTemperature(w & 0xFF));
        }
    }

    private void logShow(String con) {
        Log.e(TAG, con);
    }

    @Override
    public void onDestroy() {
        // Clearing disposes the three throttled pipelines, so their emitters stop reaching the
        // light.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_multicolor;
    }
}

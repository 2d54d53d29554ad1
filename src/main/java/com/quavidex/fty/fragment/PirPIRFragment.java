/*
 * Edits the PIR mode of the light held by BleManager. initView clones the light's PIRMode into
 * pirMode when it is null and copies it into the views; the seek bars, the switch and three
 * setting dialogs change only that clone, and save sends it with writePirPIRInfo. Showing the
 * screen, or a MSG_EVENT_READ_PIR_INFO for the current light's MAC, nulls the clone first, which
 * drops unsaved edits. enableText also formats the enable window for PirCombinedFragment.
 */
package com.quavidex.fty.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.bean.PirEnableTime;
import com.quavidex.fty.databinding.FragmentPirPirBinding;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.DialogUtils;
import com.quavidex.fty.utils.KotlinExtendUtilKt;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.weidge.ArcSeekBar;
import com.quavidex.fty.weidge.SwitchView;

/**
 * PIR模式: edits a copy of the light's PIRMode; save writes it.
 */
public class PirPIRFragment extends BaseViewBindingFragment<FragmentPirPirBinding> {
    /**
     * Private copy being edited; null tells initView to clone it afresh from the light.
     */
    private Light.PIRMode pirMode;

    @Override
    protected FragmentPirPirBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPirPirBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        bindView.titleLayout.setPadding(0, TitleBarUtil.createStatusView(getActivity()), 0, 0);
        bindView.back.setOnClickListener(v -> ((MainActivity) getActivity()).switchCenter(PirMainFragment.class));
        bindView.save.setOnClickListener(v -> BleManager.getInstance().writePirPIRInfo(pirMode));
        bindView.seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness is taken from the bar and shown as a percent; for example, 75 becomes
                // "75%".
                pirMode.bright = bindView.seekBrightness.getProgress();
                bindView.tvBrightnessPos.setText(String.format("%s%%", pirMode.bright));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bindView.seekTemperature.setOnProgressChangeListener(new ArcSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser) {
                // Colour temperature is stored as the arc bar's progress on every change.
                pirMode.colorW = seekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
            }
        });
        bindView.svEnable.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                pirMode.enableState = 1;
                // The switch is set opened here along with enableState, which is 1 for on and 0
                // for off.
                view.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                pirMode.enableState = 0;
                view.setOpened(false);
            }
        });
        bindView.sensitivityLayout.setOnClickListener(v -> DialogUtils.modifyPIRSensitivity(getActivity(), pirMode.pirSensitivity, (mode, level) -> {
            // A reported mode of 104 stores the chosen level instead of the mode. The redraw keeps
            // the other edits, because pirMode is not null.
            pirMode.pirSensitivity = mode == 104 ? level : mode;
            initView();
        }));
        bindView.delayLayout.setOnClickListener(v -> DialogUtils.modifyPIRDelayClose(getActivity(), pirMode.delayClose, second -> {
            pirMode.delayClose = second;
            initView();
        }));
        bindView.enableLayout.setOnClickListener(v -> DialogUtils.modifyPIREnable(getActivity(),
                new PirEnableTime(pirMode.enableStartHour, pirMode.enableStartMinute, pirMode.enableEndHour, pirMode.enableEndMinute), time -> {
                    pirMode.enableStartHour = time.getEnableStartHour();
                    pirMode.enableStartMinute = time.getEnableStartMinute();
                    pirMode.enableEndHour = time.getEnableEndHour();
                    pirMode.enableEndMinute = time.getEnableEndMinute();
                    initView();
                }));
    }

    private void initView() {
        // Only a null copy is cloned, so redraws after dialog edits keep the copy.
        if (pirMode == null) {
            try {
                pirMode = BleManager.getInstance().getLight().getPIRMode().clone();
            } catch (CloneNotSupportedException e) {
                // A clone failure is not expected, so it is raised as an AssertionError.
                throw new AssertionError(e);
            }
        }
        bindView.seekBrightness.setProgress(pirMode.bright);
        bindView.tvBrightnessPos.setText(String.format("%s%%", pirMode.bright));
        bindView.seekTemperature.setProgress(pirMode.colorW);
        bindView.svEnable.setOpened(pirMode.enableState == 1);
        bindView.tvSensitivity.setText(Light.sensitivity2Text(pirMode.pirSensitivity));
        bindView.tvDelayTime.setText(Light.delayTime2Text(pirMode.delayClose));
        bindView.tvEnableTime.setText(enableText(pirMode.enableStartHour, pirMode.enableStartMinute, pirMode.enableEndHour, pirMode.enableEndMinute));
    }

    /**
     * Package-private so PirCombinedFragment can reuse it. Each of the four numbers goes through
     * attachZero, and they are joined as start hour:start minute - end hour:end minute.
     */
    static String enableText(int startHour, int startMinute, int endHour, int endMinute) {
        return KotlinExtendUtilKt.attachZero(startHour) + ":" + KotlinExtendUtilKt.attachZero(startMinute) + " - "
                + KotlinExtendUtilKt.attachZero(endHour) + ":" + KotlinExtendUtilKt.attachZero(endMinute);
    }

    @Override
    public void onEvent(EventBusMessage message) {
        super.onEvent(message);
        // The cast relies on the value of MSG_EVENT_READ_PIR_INFO being a Light; reads for other
        // lights leave the copy and its edits alone.
        if (TextUtils.equals(message.message, "MSG_EVENT_READ_PIR_INFO")
                && TextUtils.equals(BleManager.getInstance().getLight().getMac(), ((Light) message.value).getMac())) {
            pirMode = null;
            initView();
        }
    }

    @Override
    protected void onShowFragment(boolean isShow) {
        super.onShowFragment(isShow);
        // Each time the screen is shown, the copy is rebuilt from the light, so unsaved edits from
        // an earlier visit are gone; nothing is done before the view exists.
        if (isShow && bindView != null) {
            pirMode = null;
            initView();
        }
    }

    @Override
    public boolean onBackPressed() {
        // When hidden, returning false lets back go elsewhere; when shown, back acts like the back
        // button.
        if (!isShow) return false;
        bindView.back.callOnClick();
        return true;
    }
}

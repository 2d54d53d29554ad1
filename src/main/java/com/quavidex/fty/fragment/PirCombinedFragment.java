/*
 * Edits the combined PIR settings of the light held by BleManager. initView clones the light's
 * CombinedMode into combinedMode when it is null and copies it into the views; the controls change
 * only that clone, and save sends it with writePirCombinedModeInfo. Showing the screen, or a
 * MSG_EVENT_READ_PIR_INFO for the same MAC, nulls the clone first, which drops unsaved edits.
 * Turning svOpen on asks the lamp for its sensed value, and the answering MSG_EVENT_READ_PIR_VALUE
 * becomes openValue.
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
import com.quavidex.fty.databinding.FragmentPirCombinedBinding;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.DialogUtils;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.weidge.ArcSeekBar;
import com.quavidex.fty.weidge.SwitchView;

import kotlin.Unit;

/**
 * 复合模式: PIR settings plus the turn-on light value (svOpen: default, or the value the lamp senses now, fetched
 * with writePirRefreshValue). Edits a copy of the light's CombinedMode; save writes it.
 */
public class PirCombinedFragment extends BaseViewBindingFragment<FragmentPirCombinedBinding> {
    /**
     * Private copy of the light's combined mode; null means initView must clone it again from the
     * light.
     */
    private Light.CombinedMode combinedMode;
    /**
     * True from the svOpen request until a matching value arrives or initView runs; a
     * MSG_EVENT_READ_PIR_VALUE is accepted only while this is true.
     */
    private boolean refreshing;

    @Override
    protected FragmentPirCombinedBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPirCombinedBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        bindView.titleLayout.setPadding(0, TitleBarUtil.createStatusView(getActivity()), 0, 0);
        bindView.back.setOnClickListener(v -> ((MainActivity) getActivity()).switchCenter(PirMainFragment.class));
        bindView.save.setOnClickListener(v -> BleManager.getInstance().writePirCombinedModeInfo(combinedMode));
        bindView.svOpen.setCheckChangeListener(isChecked -> {
            // openState is 1 for on and 0 for off, and refreshOpen is enabled or disabled to
            // match.
            combinedMode.openState = isChecked ? 1 : 0;
            bindView.refreshOpen.setEnableState(isChecked);
            if (isChecked) {
                refreshing = true;
                bindView.refreshOpen.startAnimator();
                // Only switching on starts a refresh; switching off keeps the last openValue in
                // the copy.
                BleManager.getInstance().writePirRefreshValue(1);
            }
            // The listener expects a Kotlin Unit result, which Java returns as Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        bindView.seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness is read from the bar and shown as a percent; for example, 40 becomes
                // "40%".
                combinedMode.bright = bindView.seekBrightness.getProgress();
                bindView.tvBrightnessPos.setText(String.format("%s%%", combinedMode.bright));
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
                combinedMode.colorW = seekBar.getProgress();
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
                combinedMode.enableState = 1;
                // The handler sets the switch's opened state itself, together with enableState.
                view.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                combinedMode.enableState = 0;
                view.setOpened(false);
            }
        });
        bindView.sensitivityLayout.setOnClickListener(v -> DialogUtils.modifyPIRSensitivity(getActivity(), combinedMode.pirSensitivity, (mode, level) -> {
            // When the dialog reports mode 104, the chosen level is stored; any other mode value
            // is stored as it is. initView then redraws without reloading, because combinedMode is
            // not null.
            combinedMode.pirSensitivity = mode == 104 ? level : mode;
            initView();
        }));
        bindView.delayLayout.setOnClickListener(v -> DialogUtils.modifyPIRDelayClose(getActivity(), combinedMode.delayClose, second -> {
            combinedMode.delayClose = second;
            initView();
        }));
        bindView.enableLayout.setOnClickListener(v -> DialogUtils.modifyPIREnable(getActivity(),
                new PirEnableTime(combinedMode.enableStartHour, combinedMode.enableStartMinute, combinedMode.enableEndHour, combinedMode.enableEndMinute), time -> {
                    combinedMode.enableStartHour = time.getEnableStartHour();
                    combinedMode.enableStartMinute = time.getEnableStartMinute();
                    combinedMode.enableEndHour = time.getEnableEndHour();
                    combinedMode.enableEndMinute = time.getEnableEndMinute();
                    initView();
                }));
    }

    private void initView() {
        // Only a null copy is cloned from the light, so redraws after local edits keep those
        // edits.
        if (combinedMode == null) {
            try {
                combinedMode = BleManager.getInstance().getLight().getCombinedMode().clone();
            } catch (CloneNotSupportedException e) {
                // CombinedMode is expected to support clone, so the checked exception is rethrown
                // as an AssertionError.
                throw new AssertionError(e);
            }
        }
        // A pending refresh is abandoned here, so a value still on its way is ignored. This also
        // happens after a sensitivity, delay or enable edit, since each of those calls initView.
        refreshing = false;
        bindView.seekBrightness.setProgress(combinedMode.bright);
        bindView.tvBrightnessPos.setText(String.format("%s%%", combinedMode.bright));
        bindView.seekTemperature.setProgress(combinedMode.colorW);
        bindView.svEnable.setOpened(combinedMode.enableState == 1);
        bindView.svOpen.setChecked(combinedMode.openState == 1);
        bindView.refreshOpen.setEnableState(combinedMode.openState == 1);
        bindView.refreshOpen.setProgress(combinedMode.openValue);
        bindView.tvSensitivity.setText(Light.sensitivity2Text(combinedMode.pirSensitivity));
        bindView.tvDelayTime.setText(Light.delayTime2Text(combinedMode.delayClose));
        bindView.tvEnableTime.setText(PirPIRFragment.enableText(combinedMode.enableStartHour, combinedMode.enableStartMinute,
                combinedMode.enableEndHour, combinedMode.enableEndMinute));
    }

    @Override
    public void onEvent(EventBusMessage message) {
        super.onEvent(message);
        switch (message.message) {
            case "MSG_EVENT_READ_PIR_INFO":
                // Only a PIR info read for the current light's MAC reloads the copy.
                if (TextUtils.equals(BleManager.getInstance().getLight().getMac(), ((Light) message.value).getMac())) {
                    combinedMode = null;
                    initView();
                }
                break;
            case "MSG_EVENT_READ_PIR_VALUE":
                byte[] value = (byte[]) message.value;
                if (refreshing && value.length > 0
                        && TextUtils.equals(BleManager.getInstance().getLight().getMac(), (String) message.other)) {
                    refreshing = false;
                    // The first byte is read unsigned, giving 0 to 255; for example, the byte -56
                    // gives 200.
                    combinedMode.openValue = value[0] & 0xff;
                    bindView.refreshOpen.setProgress(combinedMode.openValue);
                }
                break;
        }
    }

    @Override
    protected void onShowFragment(boolean isShow) {
        super.onShowFragment(isShow);
        // Nothing happens before the view exists, while bindView is null, or when the fragment is
        // hidden.
        if (isShow && bindView != null) {
            combinedMode = null;
            initView();
        }
    }

    @Override
    public boolean onBackPressed() {
        // When hidden, returning false leaves back handling to others; when shown, back acts like
        // the back button.
        if (!isShow) return false;
        bindView.back.callOnClick();
        return true;
    }
}

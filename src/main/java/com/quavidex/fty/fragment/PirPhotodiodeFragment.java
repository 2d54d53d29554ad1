/*
 * Edits the photodiode mode of the light held by BleManager through a clone, which save sends with
 * writePirPhotodiodeInfo. svOpen and svClose each start a refresh that asks the lamp for its
 * sensed value. The answering MSG_EVENT_READ_PIR_VALUE goes into openValue or closeValue,
 * depending on which PirRefresh was waiting. initView runs on show, on refreshReset and on a PIR
 * info read for the same MAC; it reclones from the light and cancels any pending refresh.
 */
package com.quavidex.fty.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.databinding.FragmentPirPhotodiodeBinding;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.weidge.ArcSeekBar;
import com.quavidex.fty.weidge.PirRefresh;

/**
 * 光敏模式: edits a copy of the light's PhotodiodeMode; svOpen/svClose take the value the lamp senses now
 * (writePirRefreshValue, answered by MSG_EVENT_READ_PIR_VALUE); refreshReset goes back to the lamp's values; save writes.
 */
public class PirPhotodiodeFragment extends BaseViewBindingFragment<FragmentPirPhotodiodeBinding> {
    /**
     * Private copy; null makes initView clone it again, which drops unsaved edits.
     */
    private Light.PhotodiodeMode photodiodeMode;
    /** The value being refreshed: refreshOpen, refreshClose, or null. */
    private PirRefresh refreshing;

    @Override
    protected FragmentPirPhotodiodeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentPirPhotodiodeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initAllMembersData(Bundle savedInstanceState) {
        bindView.titleLayout.setPadding(0, TitleBarUtil.createStatusView(getActivity()), 0, 0);
        bindView.back.setOnClickListener(v -> ((MainActivity) getActivity()).switchCenter(PirMainFragment.class));
        bindView.save.setOnClickListener(v -> BleManager.getInstance().writePirPhotodiodeInfo(photodiodeMode));
        bindView.svOpen.setOnClickListener(v -> refresh(bindView.refreshOpen));
        bindView.svClose.setOnClickListener(v -> refresh(bindView.refreshClose));
        // Reset drops the copy, so the views show the light's stored values again.
        bindView.refreshReset.setOnClickListener(v -> {
            photodiodeMode = null;
            initView();
        });
        bindView.seekBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                photodiodeMode.bright = bindView.seekBrightness.getProgress();
                bindView.tvBrightnessPos.setText(String.format("%s%%", photodiodeMode.bright));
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
                photodiodeMode.colorW = seekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(ArcSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(ArcSeekBar seekBar) {
            }
        });
    }

    private void refresh(PirRefresh target) {
        // Records which bar the next sensed value belongs to; a second tap before the answer
        // replaces the target, so the answer goes to the later one.
        refreshing = target;
        // The mask stays visible until the answer is stored or initView runs.
        bindView.mask.setVisibility(View.VISIBLE);
        target.startAnimator();
        // The answer comes back as MSG_EVENT_READ_PIR_VALUE and is handled in onEvent.
        BleManager.getInstance().writePirRefreshValue(1);
    }

    private void initView() {
        if (photodiodeMode == null) {
            try {
                photodiodeMode = BleManager.getInstance().getLight().getPhotodiodeMode().clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
        // Reloading abandons a pending refresh and hides the mask, so a late answer is ignored.
        refreshing = null;
        bindView.mask.setVisibility(View.GONE);
        bindView.seekBrightness.setProgress(photodiodeMode.bright);
        bindView.tvBrightnessPos.setText(String.format("%s%%", photodiodeMode.bright));
        bindView.seekTemperature.setProgress(photodiodeMode.colorW);
        bindView.refreshOpen.setProgress(photodiodeMode.openValue);
        bindView.refreshClose.setProgress(photodiodeMode.closeValue);
    }

    @Override
    public void onEvent(EventBusMessage message) {
        super.onEvent(message);
        switch (message.message) {
            case "MSG_EVENT_READ_PIR_INFO":
                if (TextUtils.equals(BleManager.getInstance().getLight().getMac(), ((Light) message.value).getMac())) {
                    photodiodeMode = null;
                    initView();
                }
                break;
            case "MSG_EVENT_READ_PIR_VALUE":
                byte[] value = (byte[]) message.value;
                // The answer is dropped when no refresh is pending, the payload is empty, or it
                // came from another MAC; return leaves onEvent at once.
                if (refreshing == null || value.length < 1
                        || !TextUtils.equals(BleManager.getInstance().getLight().getMac(), (String) message.other)) {
                    return;
                }
                // The target is compared by identity with the two bound PirRefresh views.
                if (refreshing == bindView.refreshOpen) {
                    // The byte is read unsigned; for example, 0xC8 (-56 as a byte) becomes 200.
                    photodiodeMode.openValue = value[0] & 0xff;
                } else {
                    photodiodeMode.closeValue = value[0] & 0xff;
                }
                refreshing.setProgress(value[0] & 0xff);
                // Clearing the target means one answer fills one value; later answers are ignored
                // until the next tap.
                refreshing = null;
                bindView.mask.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onShowFragment(boolean isShow) {
        super.onShowFragment(isShow);
        // Each show reloads from the light; this is skipped while bindView is null.
        if (isShow && bindView != null) {
            photodiodeMode = null;
            initView();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when hidden, so back is left to others.
        if (!isShow) return false;
        bindView.back.callOnClick();
        return true;
    }
}

/*
 * Shows and saves the light settings for the device or group BleManager currently holds. onCreate
 * finds the stored DeviceBean by the current device's MAC. initUI then wires four switches: svOn
 * and svOff send auto-connect and auto-disconnect flags through BleManager, svShake saves the
 * light-effect flag to the device row or else the group row, and svTimeFormat saves to shared
 * preferences. svOn and svOff are given a state only in onEvent, when a
 * MSG_EVENT_CON_DISCON_ON_OFF event for the current light arrives after onCreate's
 * readLightAutoSwitch call.
 */
package com.quavidex.fty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.dialog.RestoreFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.utils.DialogUtils;
import com.quavidex.fty.utils.SharePreferecnceUtils;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.weidge.SwitchView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.lay_root)
    LinearLayout layRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_on)
    SwitchView svOn;
    @BindView(R.id.sv_off)
    SwitchView svOff;
    @BindView(R.id.sv_shake)
    SwitchView svShake;
    @BindView(R.id.layout_shake)
    LinearLayout layShake;
    @BindView(R.id.sv_time_format)
    SwitchView svTimeFormat;
    /**
     * Database row for the current BLE device. It is null when BleManager has no current device or
     * no row matches its MAC, and then shake writes fall back to mGroup.
     */
    private DeviceBean deviceBean;
    /**
     * Read from BleManager in initUI; when set, the initial shake state comes from the first
     * record queryGroup returns for its id.
     */
    private GroupBean mGroup;

    /**
     * Takes no extras; the screen reads all its state from the BleManager and GreenDaoManager
     * singletons.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(layRoot, false);
        if (BleManager.getInstance().getDeviceBean() != null) {
            deviceBean = GreenDaoManager.getInstance().queryDevice(BleManager.getInstance().getDeviceBean().getDeviceMac());
        }
        initUI();
        BleManager.getInstance().readLightAutoSwitch();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }


    private void initUI() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        layRoot.setPadding(0, TitleBarUtil.createStatusView(this), 0, 0);
        tvTitle.setText(R.string.permission_setup);

        // Initial shake state, false unless a row is found. Reading prefers the group and then the
        // first command device, while the listeners below write to deviceBean first and to the
        // group only when deviceBean is null.
        boolean isShake = false;
        mGroup = BleManager.getInstance().getGroup();
        if (mGroup == null) {
            // With no group and an empty command-device list, isShake stays false; the MAC's row
            // is queried once to test for null and again to read it.
            if (BleManager.getInstance().getCmdDevices().size() > 0) {
                String deviceMac = BleManager.getInstance().getCmdDevices().get(0);
                if (GreenDaoManager.getInstance().queryDevice(deviceMac) != null) {
                    isShake = GreenDaoManager.getInstance().queryDevice(deviceMac).getLightEffect();
                }
            }
        } else {
            isShake = GreenDaoManager.getInstance().queryGroup(mGroup.getId()).get(0).getLightEffect();
        }
        svShake.setOpened(isShake);
        // The flag written is the inverse of the switch: turning svOn on sends
        // writeAutoConnectSwitch(false), and turning it off sends true. onEvent writes !connectOn
        // the same way, so both paths agree.
        svOn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                svOn.setOpened(true);
                BleManager.getInstance().writeAutoConnectSwitch(false);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                svOn.setOpened(false);
                BleManager.getInstance().writeAutoConnectSwitch(true);
            }
        });
        // Same inversion for the auto-disconnect flag.
        svOff.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                svOff.setOpened(true);
                BleManager.getInstance().writeAutoDisconnectedSwitch(false);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                svOff.setOpened(false);
                BleManager.getInstance().writeAutoDisconnectedSwitch(true);
            }
        });

        // Each direction updates the in-memory deviceBean and its row by MAC; only when deviceBean
        // is null is the first group record changed and saved with updateGroup.
        svShake.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                svShake.setOpened(true);
                if (deviceBean != null) {
                    deviceBean.setLightEffect(true);
                    GreenDaoManager.getInstance().updateDeviceEffect(deviceBean.getDeviceMac(), true);
                } else {
                    // With neither a device row nor a group, the switch has already moved but
                    // nothing is saved, and the tips dialog is skipped.
                    if (mGroup == null) return;
                    GreenDaoManager.getInstance().queryGroup(mGroup.getId()).get(0).setLightEffect(true);
                    GreenDaoManager.getInstance().updateGroup(mGroup.getId(), GreenDaoManager.getInstance().queryGroup(mGroup.getId()).get(0));
                }
                DialogUtils.showTipsDialog(mContext, mContext.getString(R.string.shake), mContext.getString(R.string.remind_message));
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                svShake.setOpened(false);
                if (deviceBean != null) {
                    deviceBean.setLightEffect(false);
                    GreenDaoManager.getInstance().updateDeviceEffect(deviceBean.getDeviceMac(), false);
                } else {
                    if (mGroup == null) return;
                    GreenDaoManager.getInstance().queryGroup(mGroup.getId()).get(0).setLightEffect(false);
                    GreenDaoManager.getInstance().updateGroup(mGroup.getId(), GreenDaoManager.getInstance().queryGroup(mGroup.getId()).get(0));
                }
            }
        });
        svTimeFormat.setOpened(SharePreferecnceUtils.getShareTimeFormat());
        svTimeFormat.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.setOpened(true);
                SharePreferecnceUtils.setShareTimeFormat(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                SharePreferecnceUtils.setShareTimeFormat(false);
            }
        });
        // A current device whose real name is exactly "PIR Light" hides the shake row and the
        // spacer with id space; any other name, or no current device, shows both.
        if (BleManager.getInstance().getDeviceBean() != null && TextUtils.equals(BleManager.getInstance().getDeviceBean().getRealDeviceName(), "PIR Light")) {
            layShake.setVisibility(View.GONE);
            findViewById(R.id.space).setVisibility(View.GONE);
        } else {
            layShake.setVisibility(View.VISIBLE);
            findViewById(R.id.space).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the four row clicks; lay_left closes this screen, while ll_about and
     * ll_user_guidance open screens on top of it.
     */
    @OnClick({R.id.ll_about, R.id.lay_left, R.id.ll_user_guidance, R.id.ll_restore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_left:
                finish();
                break;
            case R.id.ll_about:
                AboutActivity.startActivity(this);
                break;
            case R.id.ll_user_guidance:
                GuideActivity.startActivity(this);
                break;
            case R.id.ll_restore:
                final RestoreFragment fragment = new RestoreFragment();
                fragment.show(getSupportFragmentManager(), "");
                // Runs when the restore dialog calls its listener: shake is turned off in storage
                // and on screen, the background choice is reset to index 0, and
                // EVENT_CHANGE_BACKGROUND is posted on the default EventBus.
                fragment.setListener(() -> {
                    if (deviceBean != null) {
                        deviceBean.setLightEffect(false);
                        GreenDaoManager.getInstance().updateDeviceEffect(deviceBean.getDeviceMac(), false);
                    } else {
                        // This return leaves the whole callback, so with neither deviceBean nor
                        // mGroup the switch, background choice and event are all untouched.
                        if (mGroup == null) return;
                        GreenDaoManager.getInstance().queryGroup(mGroup.getId()).get(0).setLightEffect(false);
                        GreenDaoManager.getInstance().updateGroup(mGroup.getId(), GreenDaoManager.getInstance().queryGroup(mGroup.getId()).get(0));
                    }
                    svShake.setOpened(false);

                    SharePreferecnceUtils.setSelectBg(0);
                    EventBus.getDefault().post(new EventBusMessage("EVENT_CHANGE_BACKGROUND"));
                });
                break;
        }
    }

    /**
     * Runs on the main thread after BaseActivity's own handling in super.onEvent. Only
     * MSG_EVENT_CON_DISCON_ON_OFF does work here; device_disconnected and EVENT_CHANGE_BACKGROUND
     * are matched and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusMessage eventBusMessage) {
        super.onEvent(eventBusMessage);
        String message = eventBusMessage.message;
        switch (message) {
            case "MSG_EVENT_CON_DISCON_ON_OFF":
                Light light = (Light) eventBusMessage.value;
                // Events for any light other than BleManager's current one, compared by MAC, are
                // dropped.
                if (!light.getMac().equals(BleManager.getInstance().getLight().getMac())) {
                    return;
                }
                final boolean connectOn = light.isConnectAutoOpenLight();
                final boolean disconnectOn = light.isDisConnectAutoCloseLight();
                svOn.setOpened(connectOn);
                svOff.setOpened(disconnectOn);
                // After showing the reported states, both flags are written back inverted as in
                // the listeners, so connectOn true sends false.
                BleManager.getInstance().writeAutoConnectSwitch(!connectOn);
                // The disconnect write runs 100 ms later on the main thread rather than straight
                // after the connect write, spacing the two apart.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            BleManager.getInstance().writeAutoDisconnectedSwitch(!disconnectOn);
                        });
                break;
            case "device_disconnected":
                break;
            case "EVENT_CHANGE_BACKGROUND":
                break;
        }
    }

    @Override
    public boolean finishByDisconnect() {
        return true;
    }

}

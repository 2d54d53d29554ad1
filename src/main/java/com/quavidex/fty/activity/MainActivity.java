/*
 * Runs the main light-control screen. It has a drawer that lists stored groups and connected
 * devices, a title bar with a power switch and a settings popup, a bottom bar of four tabs, and a
 * center container whose fragment switchCenter swaps. BleManager is the shared source of the
 * current light, device, group and connected devices. The activity registers as its DeviceCallback
 * and reacts to EventBus messages, most of which end in updateData, notifyChange, updateTitle or
 * onTabSelect. On a fresh start it binds the BleApi service, and scanning starts only after that
 * binding reports connected. onDestroy disconnects, drops the callback and the receiver, and
 * unbinds if bound.
 */
package com.quavidex.fty.activity;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.favre.lib.dali.builder.nav.DaliBlurDrawerToggle;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.R;
import com.quavidex.fty.adapter.DeviceAdapter;
import com.quavidex.fty.adapter.GroupAdapter;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.GroupBean;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.ble.BleApi;
import com.quavidex.fty.broadcast.LocaleChangeReceiver;
import com.quavidex.fty.dialog.RemoteChangeModeTipsDialog;
import com.quavidex.fty.dialog.ToastNoDoneDialogFragment;
import com.quavidex.fty.fragment.BaseFragment;
import com.quavidex.fty.fragment.BaseViewBindingFragment;
import com.quavidex.fty.fragment.CabinetFragment;
import com.quavidex.fty.fragment.CameraFragment;
import com.quavidex.fty.fragment.ModeFragment;
import com.quavidex.fty.fragment.MultiColorFragment;
import com.quavidex.fty.fragment.PirCombinedFragment;
import com.quavidex.fty.fragment.PirMainFragment;
import com.quavidex.fty.fragment.PirManualFragment;
import com.quavidex.fty.fragment.PirPIRFragment;
import com.quavidex.fty.fragment.PirPhotodiodeFragment;
import com.quavidex.fty.fragment.VoiceFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.DeviceCallback;
import com.quavidex.fty.manager.DeviceControl;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.utils.AppUtils;
import com.quavidex.fty.utils.DensityUtil;
import com.quavidex.fty.utils.DialogUtils;
import com.quavidex.fty.utils.PermissionUIUtil;
import com.quavidex.fty.utils.PopUtil;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.viewmodel.MusicModeVM;
import com.quavidex.fty.weidge.decoration.SpacesItemDecoration;
import com.quavidex.fty.weidge.shadow.ShadowLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements DeviceCallback {

    /**
     * Log tag used by logShow, which writes every message at error level.
     */
    private final static String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.layout_drawer)
    DrawerLayout drawerLayout;
    private DaliBlurDrawerToggle mDrawerToggle;

    @BindView(R.id.tv_no_device)
    TextView tv_no_device;
    @BindView(R.id.pb_main_bluetooth)
    ProgressBar pb_main_bluetooth;
    /**
     * Shown with a connect prompt whenever updateTitle finds no real device selected. initView
     * pads it below the status bar plus 50dp.
     */
    @BindView(R.id.lay_no_device)
    FrameLayout layNoDevice;
    @BindView(R.id.main)
    FrameLayout llMain;
    //tab
    @BindView(R.id.main_tab_light_img)
    ImageView ivTabLight;
    @BindView(R.id.main_tab_light_text)
    TextView tvTabLight;
    @BindView(R.id.main_tab_mode_img)
    ImageView ivTabMode;
    @BindView(R.id.main_tab_mode_text)
    TextView tvTabMode;
    @BindView(R.id.main_tab_music_img)
    ImageView ivTabMusic;
    @BindView(R.id.main_tab_music_text)
    TextView tvTabMusic;
    @BindView(R.id.main_tab_camera_img)
    ImageView ivTabCamera;
    @BindView(R.id.main_tab_camera_text)
    TextView tvTabCamera;
    @BindView(R.id.slBottomTab)
    ShadowLayout slBottomTab;
    /**
     * Set by updateTitle. It shows the group name when a group is targeted, otherwise the stored
     * device name or the virtual-device string.
     */
    @BindView(R.id.main_title)
    TextView tvTitle;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    /**
     * Power toggle whose on/off image follows Light.isOnOff for the current light. initCmdChange
     * hides it for PIR and cabinet lights.
     */
    @BindView(R.id.iv_light_switch)
    ImageView ivLightSwitch;
    @BindView(R.id.drawer)
    RelativeLayout rlDrawer;
    @BindView(R.id.drawer_device_empty)
    RelativeLayout rlDrawerEmpty;
    //群组
    @BindView(R.id.drawer_groups)
    RecyclerView rvGroup;
    @BindView(R.id.drawer_group_numbers)
    TextView tvGroupNumbers;
    @BindView(R.id.iv_group_arrow)
    ImageView ivGroupArrow;
    //设备
    @BindView(R.id.drawer_devices)
    RecyclerView rvDevice;
    @BindView(R.id.drawer_device_numbers)
    TextView tvDeviceNumbers;
    @BindView(R.id.iv_device_arrow)
    ImageView ivDeviceArrow;
    //灯光关闭遮罩
    @BindView(R.id.light_off_mask)
    View vLightOffMask;
    @BindView(R.id.flLightOffMask)
    FrameLayout flLightOffMask;
    @BindView(R.id.rlDrawerBg)
    RelativeLayout rlDrawerBg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Not-supported overlay. onTabSelect shows it when a breeze light is current and any tab other
     * than light is chosen.
     */
    @BindView(R.id.rlNotSupport)
    RelativeLayout mRlNotSupport;
    @BindView(R.id.main_drawer_hide_show)
    RelativeLayout rlDrawerTrigger;
    /**
     * Registered in onCreate for ACTION_LOCALE_CHANGED and unregistered in onDestroy. The two
     * calls must stay paired, because unregisterReceiver throws for a receiver that is not
     * registered.
     */
    private LocaleChangeReceiver mLocaleChangeReceiver;

    /**
     * Fragment currently shown in R.id.main_fragment. switchCenter replaces it after hiding the
     * previous one, and the shake, PIR-mode and settings handlers branch on its type.
     */
    public Fragment mCurFragment;//当前显示的fragment

    private int[] colors = {0xFFF82100, 0xFF2BFC0A, 0xFF0228FE, 0xFFFC7E08, 0xFFFDFD00,
            0xFF23FDFA, 0xFFFC40F7};
    /**
     * Tab indices stored in curTabSelect and passed to onTabSelect. Any value outside 0..3
     * highlights no tab and switches no fragment.
     */
    private static final int TAB_INDEX_LIGHT = 0;
    private static final int TAB_INDEX_MODE = 1;
    private static final int TAB_INDEX_MUSIC = 2;
    private static final int TAB_INDEX_CAMERA = 3;

    /**
     * Starts at 0, the light tab. onTabSelect reads it first to clear the old tab's highlight,
     * then stores the new index.
     */
    private int curTabSelect = 0;//当前tab
    /**
     * Local copies refilled by initGroupData and initDeviceData. initDeviceAndGroupView reads
     * their sizes to decide whether the empty drawer placeholder shows.
     */
    private ArrayList<GroupBean> groups = new ArrayList<>();
    private ArrayList<DeviceBean> devices = new ArrayList<>();
    private DeviceAdapter mDeviceAdapter;
    private GroupAdapter mGroupAdapter;
    /**
     * Expanded state of the drawer's device list, flipped together with the arrow rotation in
     * onViewClicked.
     */
    private boolean deviceShow = true;
    /**
     * Expanded state of the drawer's group list, flipped with its arrow the same way.
     */
    private boolean groupShow = true;
    /**
     * Palette for the shake gesture, filled with eight ARGB values in initView and read by
     * getRandomColor.
     */
    private ArrayList<Integer> randomColors = new ArrayList<>();
    private MusicModeVM musicModeVM;
    private PopupWindow mSettingPop;
    private boolean needDelay;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logShow("MainActivity --- onCreate----savedInstanceState--" + savedInstanceState);
        // Marks the main screen as created in the application; onDestroy clears the flag again.
        LightLifeApplication.getInstance().setMainCreate(true);
        // Binds BleApi only when there is no saved state. When the activity is restored,
        // onRestoreInstanceState reinitialises BleManager and binds instead.
        if (savedInstanceState == null) initBleService(this);
        initVM();
        // Subscribes to initCmdChange callbacks from BleManager; onDestroy removes the
        // subscription.
        BleManager.getInstance().addDeviceCallback(this);
        initBle();
        initView();
        // Both adapters are created here, before initGroupData and before onResume's
        // initDeviceData push data into them. Reversing the order would reach null adapters.
        initDevice();
        initGroup();
        initGroupData();
        appUpdateCheck();
        pb_main_bluetooth = findViewById(R.id.pb_main_bluetooth);
        registerLocaleChangeListener();
    }

    private void initVM() {
        // A ViewModelProvider scoped to this activity returns the same MusicModeVM across
        // configuration changes.
        musicModeVM = new ViewModelProvider(this).get(MusicModeVM.class);
    }

    private void registerLocaleChangeListener() {
        mLocaleChangeReceiver = new LocaleChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(mLocaleChangeReceiver, filter);
    }

    private void initView() {
        // Content is drawn under a transparent status bar. The status height returned next is
        // added as top padding to each top-aligned view so nothing sits under the bar.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int statusHeight = TitleBarUtil.createStatusView(this);
        rlDrawer.setPadding(0, statusHeight, 0, 0);
        rlTitle.setPadding(0, statusHeight, 0, 0);
        flLightOffMask.setPadding(0, statusHeight, 0, 0);
        // The no-device and not-supported layouts sit a further 50dp lower than the other top
        // views.
        layNoDevice.setPadding(0, (statusHeight + DensityUtil.dp2px(50)), 0, 0);
        mRlNotSupport.setPadding(0, statusHeight + DensityUtil.dp2px(50), 0, 0);
        // Locking the drawer closed stops swipe gestures. The drawer button in onViewClicked still
        // opens and closes it in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // mCurFragment is still null at this point, so every fragment the FragmentManager restored
        // is hidden before the light tab is shown.
        hideFragment();
        onTabSelect(TAB_INDEX_LIGHT);
        Light light = BleManager.getInstance().getLight();
        // The switch shows on only for a non-null light that is on and whose mac is not
        // "VirtualDevice".
        boolean isOn = light != null && light.isOnOff() && (!light.getMac().equals("VirtualDevice"));
        ivLightSwitch.setImageResource(isOn ? R.mipmap.on : R.mipmap.off);
        //初始化颜色
        randomColors.add(0xFF00FF00);
        randomColors.add(0xFF0000FF);
        randomColors.add(0xFFEFEE0A);
        randomColors.add(0xFF00FFFF);
        randomColors.add(0xFFFC30FF);
        randomColors.add(0xFFFFFFFF);
        randomColors.add(0xFFFF0000);
        randomColors.add(0xFFFE7F00);
        initDrawer();

        /*开关切换status 提示弹窗*/
        remoteChangeTipsDialog = new RemoteChangeModeTipsDialog();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void initDrawer() {
    }

    /**
     * Single dialog instance created in initView. The PIR branch of onEvent shows it when the
     * reported pirCurrentMode changes the displayed page, and device_disconnected dismisses it.
     */
    private RemoteChangeModeTipsDialog remoteChangeTipsDialog;

    private void initDevice() {
        // The layout manager refuses vertical scrolling and nested scrolling is off, so the device
        // list never scrolls on its own inside the drawer.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mDeviceAdapter = new DeviceAdapter(this);
        rvDevice.setLayoutManager(layoutManager);
        rvDevice.setHasFixedSize(true);
        rvDevice.setNestedScrollingEnabled(false);
        rvDevice.setAdapter(mDeviceAdapter);
        rvDevice.addItemDecoration(new SpacesItemDecoration(1, false, 0, 0, 0, DensityUtil.dp2px(16)));
        mDeviceAdapter.setListener(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DeviceBean data) {
                // Makes the tapped device the command target in BleManager, then closes the
                // drawer.
                BleManager.getInstance().initCmdDevice(data);
                drawerLayout.closeDrawer(Gravity.LEFT);
            }

            @Override
            public void onSettingsClick(DeviceBean data) {
                // Opens the settings screen for that device, keyed by its MAC.
                DeviceSettingsActivity.startActivity(mContext, data.getDeviceMac());
            }
        });
    }

    private void initGroup() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mGroupAdapter = new GroupAdapter(this);
        rvGroup.setLayoutManager(layoutManager);
        rvGroup.setHasFixedSize(true);
        rvGroup.setNestedScrollingEnabled(false);
        rvGroup.setAdapter(mGroupAdapter);
        rvGroup.addItemDecoration(new SpacesItemDecoration(1, false, 0, 0, 0, DensityUtil.dp2px(16)));
        mGroupAdapter.setListener(new GroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupBean groupBean, int position) {
                GroupBean group = BleManager.getInstance().getGroup();
                DeviceBean deviceBean = BleManager.getInstance().getDeviceBean();
                //组内切换
                boolean isConnected;
                // Re-targets only when a group with a different id is tapped. Tapping the current
                // group counts as connected and just closes the drawer.
                if (group == null || !group.getId().equals(groupBean.getId())) {
                    isConnected = BleManager.getInstance().initCmdGroup(groupBean);
                } else {
                    isConnected = true;
                }
                // When initCmdGroup returns false, showConnectTip restores the previous target and
                // shows the connect tip.
                if (!isConnected) {
                    showConnectTip(group, deviceBean);
                } else {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }

            @Override
            public void onSwitchClick(GroupBean data) {
                GroupBean group = BleManager.getInstance().getGroup();
                DeviceBean deviceBean = BleManager.getInstance().getDeviceBean();
                boolean isConnected = true;
                // A tap on another group's switch first makes that group the target and does not
                // toggle it. Only a tap on the current group flips its switch.
                if (group == null || !group.getId().equals(data.getId())) {
                    isConnected = BleManager.getInstance().initCmdGroup(data);
                } else {
                    // Flip order: write the new state to the light, persist it in GreenDao, update
                    // the bean and its row, then broadcast the light so onEvent refreshes the
                    // title area and tabs.
                    boolean open = !data.isOpen();
                    BleManager.getInstance().writeLightSwitch(open);
                    GreenDaoManager.getInstance().updateGroupSwitch(data.getId(), open);
                    data.setOpen(open);
                    mGroupAdapter.updateSwitch(data);
                    Light light = BleManager.getInstance().getLight();
                    //更新设备状态  刷新页面
                    EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_LIGHT_STATUS", light));
                }
                if (!isConnected) {
                    showConnectTip(group, deviceBean);
                }
            }

            @Override
            public void onRenameClick(GroupBean group) {
                // Saves the new name and posts event_update_group. onEvent then reloads the drawer
                // lists and re-targets the current group from the stored data.
                DialogUtils.renameDevice(mContext, group.getGroupName(), new DialogUtils.OnEditNameCallback() {
                    @Override
                    public void onNameEdit(String name) {
                        group.setGroupName(name);
                        GreenDaoManager.getInstance().updateGroup(group.getId(), group);
                        EventBus.getDefault().post(new EventBusMessage("event_update_group"));
                    }
                });
            }

            @Override
            public void onEditClick(GroupBean groupBean) {
                Intent intent = new Intent(mContext, GroupEditActivity.class);
                intent.putExtra("intent_group_detail", groupBean);
                // false marks this as an edit of the passed group, in contrast to addGroup, which
                // passes true and no group.
                intent.putExtra("intent_group_add", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Restores the previous command target after a failed switch. With neither a group nor a
     * device it falls back to the virtual device, and a previous group takes priority over a
     * previous device. Either way it then shows the has_connect_device tip.
     */
    private void showConnectTip(GroupBean group, DeviceBean deviceBean) {
        if (group == null && deviceBean == null) {
            BleManager.getInstance().initVirtualDevice();
        } else if (group != null) {
            BleManager.getInstance().initCmdGroup(group);
        } else {
            BleManager.getInstance().initCmdDevice(deviceBean);
        }
        //弹窗dialog
        ToastNoDoneDialogFragment dialogFragment = new ToastNoDoneDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_toast_tip", getString(R.string.has_connect_device));
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Copies into the field list so the adapter keeps holding the same list object. The count uses
     * the freshly fetched list, which has the same size.
     */
    private void initDeviceData() {
        ArrayList<DeviceBean> devices = BleManager.getInstance().getConnectedDevices();
        this.devices.clear();
        this.devices.addAll(devices);
        mDeviceAdapter.setData(this.devices);
        tvDeviceNumbers.setText(getString(R.string.drawer_all_device_number, devices.size()));
    }

    /**
     * Reloads every group from GreenDao. The adapter receives the query result directly, while the
     * field keeps a copy for the empty check.
     */
    private void initGroupData() {
        List<GroupBean> groupBeans = GreenDaoManager.getInstance().queryGroups();
        this.groups.clear();
        this.groups.addAll(groupBeans);
        mGroupAdapter.setGroups(groupBeans);
        tvGroupNumbers.setText(getString(R.string.drawer_all_device_number, groups.size()));
    }

    /**
     * The placeholder shows only when both lists are empty. For example, 0 devices and 0 groups
     * show it, but 0 devices with 1 group hide it.
     */
    private void initDeviceAndGroupView() {
        if (devices.size() == 0 && groups.size() == 0) {
            rlDrawerEmpty.setVisibility(View.VISIBLE);
        } else {
            rlDrawerEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logShow("MainActivity----onResume");
        // Connected devices can change while another screen is on top, so each resume refreshes
        // the device list and the empty state. Groups are reloaded only through updateData.
        initDeviceData();
        initDeviceAndGroupView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        logShow("MainActivity----onPause");
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press by closing.
        if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            boolean back = false;
            // Every attached fragment of either base type is asked in FragmentManager order,
            // hidden ones included. The first one that returns true consumes the press.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    back = ((BaseFragment) fragment).onBackPressed();
                    if (back) break;
                } else if (fragment instanceof BaseViewBindingFragment) {
                    back = ((BaseViewBindingFragment) fragment).onBackPressed();
                    if (back) break;
                }
            }
            // If no fragment consumes the press, the task moves to the background and the activity
            // is not finished.
            if (!back) moveTaskToBack(true);
        } else drawerLayout.closeDrawer(Gravity.LEFT);
    }

    private void updateData() {
        initDeviceData();
        initGroupData();
        initDeviceAndGroupView();
    }

    /**
     * As a sticky subscriber it also receives an event_connect_first posted before registration.
     * It shows the connecting spinner and text, then removes the sticky event so the message is
     * handled only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventSticky(EventBusMessage msg) {
        switch (msg.message) {
            case "event_connect_first":
                logShow("=======show connecting tip");
                pb_main_bluetooth.setVisibility(View.VISIBLE);
                tv_no_device.setText(getResources().getText(R.string.connecting));
                EventBus.getDefault().removeStickyEvent(msg);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage msg) {
        super.onEvent(msg);
        switch (msg.message) {
            case "MSG_SHAKE_RANDOM":
                // Shakes are ignored while isPause is set.
                if (isPause) return;
                if (mCurFragment instanceof MultiColorFragment) {
                    LightLifeApplication.getInstance().startVibrato();
                    // A random palette color is split into its red, green and blue bytes for the
                    // write below.
                    int color = getRandomColor();
                    byte r = (byte) Color.red(color);
                    byte g = (byte) Color.green(color);
                    byte b = (byte) Color.blue(color);
                    // If the light is already in mode 1, only the color is written, with 0xff as
                    // the fourth byte. Otherwise mode 0x01 and the color are written together.
                    if (BleManager.getInstance().getLight().getLightMode() == 1) {
                        BleManager.getInstance().writeLightColor(r, g, b, (byte) 0xff);
                    } else {
                        BleManager.getInstance().writeLightModeAndColor((byte) 0x01, r, g, b);
                    }
                    EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_LIGHT_STATUS", BleManager.getInstance().getLight()));
                } else if (mCurFragment instanceof VoiceFragment) {
                    ((VoiceFragment) mCurFragment).modeShake();
                } else if (mCurFragment instanceof ModeFragment) {
                    LightLifeApplication.getInstance().startVibrato();
                    ((ModeFragment) mCurFragment).modeShake();
                }
                break;
            case "MSG_EVENT_LIGHT_STATUS"://灯光状态改变
                updateData();
                notifyChange();
                Light light = (Light) msg.value;
                // An empty type means no device bean is targeted (a group), so the PIR and cabinet
                // mask rules below do not match.
                String deviceType = BleManager.getInstance().getDeviceBean() == null ? "" // group mode
                        : DeviceControl.getInstance().deviceTypeByName(BleManager.getInstance().getDeviceBean().getRealDeviceName());

                // Only an event for the current light's mac updates the switch, the mask and the
                // tab. Events for other lights only refresh the lists.
                if (light.getMac().equals(BleManager.getInstance().getLight().getMac())) {
                    if (light.getMac().equals("VirtualDevice")) {
                        ivLightSwitch.setImageResource(R.mipmap.off);
                    } else {
                        // PIR and cabinet devices never show the off mask; other types show it
                        // while the light is off.
                        if (TextUtils.equals(deviceType, "PIR") || TextUtils.equals(deviceType, "CABINET"))
                            vLightOffMask.setVisibility(View.GONE);
                        else vLightOffMask.setVisibility(light.isOnOff() ? View.GONE : View.VISIBLE);
                        ivLightSwitch.setImageResource(light.isOnOff() ? R.mipmap.on : R.mipmap.off);
                    }
                    // Masking with 0xff reads the mode as 0..255. Tab choice: a breeze light goes
                    // to the light tab. Modes 0 and 1 go to the light tab unless camera is open.
                    // Above 30 but outside 192..200 goes to music, for example 40 or 255.
                    // Everything else goes to the mode tab, for example 5, 30 or 195.
                    int mode = light.getLightMode() & 0xff;
                    if (BleManager.getInstance().isBreeze(light.getMac())) {
                        onTabSelect(TAB_INDEX_LIGHT);
                    } else if (mode == 0 || mode == 1) {
                        // Returning here keeps the camera tab in place for modes 0 and 1.
                        if (curTabSelect == TAB_INDEX_CAMERA) return;
                        onTabSelect(TAB_INDEX_LIGHT);
                    } else if (mode > 30 && !(mode >= 192 && mode <= 200)) {
                        onTabSelect(TAB_INDEX_MUSIC);
                    } else {
                        onTabSelect(TAB_INDEX_MODE);
                    }
                }
                break;
            case "device_connected":
                // msg.value is the connected device's mac string and goes to initCmdDevice. The
                // lists then refresh, and a targeted group is re-read from GreenDao.
                initCmdDevice((String) msg.value);
                updateData();
                updateGroup();
                break;
            case "EVENT_BLUETOOTH_OFF":
                // Disconnects and passes null to initCmdDevice to clear the command device.
                initBle();
                BleManager.getInstance().disconnect();
                initCmdDevice(null);
                break;
            case "MSG_EVENT_READ_PIR_INFO":
                Light pirLightInfo = (Light) msg.value;
                DeviceBean deviceBean = BleManager.getInstance().getDeviceBean();
                // Skipped when no device is targeted, when the device type is CABINET, when the
                // event is for another light, or when the PIR main page is open.
                if (deviceBean == null) return;
                String currentDeviceType = DeviceControl.getInstance().deviceType(deviceBean.getDeviceMac(), deviceBean.getRealDeviceName());
                if (TextUtils.equals(currentDeviceType, "CABINET")) return;
                if (!TextUtils.equals(BleManager.getInstance().getLight().getMac(), pirLightInfo.getMac()))
                    return;
                if (mCurFragment instanceof PirMainFragment)
                    return;
                // pirCurrentMode 0 to 3 selects the manual, PIR, photodiode or combined page. The
                // tips dialog appears only when the page actually changes, and other values are
                // ignored.
                switch (pirLightInfo.pirCurrentMode) {
                    case 0x00:
                        if (!(mCurFragment instanceof PirManualFragment)) {
                            switchCenter(PirManualFragment.class);
                            remoteChangeTipsDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                    case 0x01:
                        if (!(mCurFragment instanceof PirPIRFragment)) {
                            switchCenter(PirPIRFragment.class);
                            remoteChangeTipsDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                    case 0x02:
                        if (!(mCurFragment instanceof PirPhotodiodeFragment)) {
                            switchCenter(PirPhotodiodeFragment.class);
                            remoteChangeTipsDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                    case 0x03:
                        if (!(mCurFragment instanceof PirCombinedFragment)) {
                            switchCenter(PirCombinedFragment.class);
                            remoteChangeTipsDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                }
                break;
            case "MSG_EVENT_NOTIFY_BLUE_SCAN":
                // Each notify cancels any pending timer, so a burst of notifications leads to a
                // single scan 2 seconds after the last one.
                if (scanSubscribe != null) scanSubscribe.dispose();
                // The timer fires on the io scheduler and the result is observed on the main
                // thread. The scan runs only if BleApi is bound by then.
                scanSubscribe = Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (isServiceConnected) {
                        startScanByBleOn();
                    }
                });
                break;
            case "EVENT_BLUETOOTH_ON":
                // Turning Bluetooth on starts a scan immediately, again only while BleApi is
                // bound.
                if (isServiceConnected) startScanByBleOn();
                break;
            case "event_update_group":
                updateData();
                updateGroup();
                break;
            case "device_disconnected":
                // A disconnect closes any open mode-change tip before the lists refresh.
                remoteChangeTipsDialog.dismiss();
                updateData();
                break;
            case "event_connect_gone":
                // Only replaces the connecting state set by event_connect_first. If the spinner is
                // already hidden, the text is left as is.
                if (pb_main_bluetooth.getVisibility() == View.VISIBLE) {
                    pb_main_bluetooth.setVisibility(View.GONE);
                    tv_no_device.setText(getResources().getText(R.string.connect_no_device));
                }
                break;
            case "MSG_EVENT_CHANGE_LOCALE":
                // Hides all fragments but the current one, then reselects the current tab so its
                // fragment is shown again with the new language.
                hideFragment();
                onTabSelect(curTabSelect);
                break;
            case "EVENT_MAIN_UPDATE_UI":
                notifyChange();
                updateTitle(BleManager.getInstance().getLight().getMac());
                break;
        }
    }

    /**
     * Picks one entry of randomColors with a new Random on each call.
     */
    private int getRandomColor() {
        Random random = new Random();
        // nextInt(8) yields 0..7, one index for each of the eight palette entries. A ninth entry
        // would never be chosen, and removing one would make index 7 throw.
        int index = random.nextInt(8);
        return randomColors.get(index);
    }

    /**
     * Full rebind of both drawer lists without replacing their data.
     */
    private void notifyChange() {
        mDeviceAdapter.notifyDataSetChanged();
        mGroupAdapter.notifyDataSetChanged();
    }

    /**
     * A targeted group always wins: its name becomes the title and the no-device layout hides.
     * Without a group, the title is the stored name for the mac. When there are no command
     * devices, or the mac is "VirtualDevice", the virtual title and no-device prompt show and
     * MSG_EVENT_EMPTY_DEVICE is posted.
     */
    private void updateTitle(String mac) {
        if (BleManager.getInstance().getGroup() == null) {
            if (BleManager.getInstance().getCmdDevices().size() > 0) {
                if (mac.equals("VirtualDevice")) {
                    tvTitle.setText(R.string.virtualdevice);
                    layNoDevice.setVisibility(View.VISIBLE);
                    tv_no_device.setText(getResources().getText(R.string.connect_no_device));
                    EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_EMPTY_DEVICE"));
                } else {
                    layNoDevice.setVisibility(View.GONE);
                    DeviceBean deviceBean = GreenDaoManager.getInstance().queryDevice(mac);
                    tvTitle.setText(deviceBean.getDeviceName());
                }
            } else {
                tvTitle.setText(R.string.virtualdevice);
                layNoDevice.setVisibility(View.VISIBLE);
                tv_no_device.setText(getResources().getText(R.string.connect_no_device));
                EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_EMPTY_DEVICE"));
            }
        } else {
            layNoDevice.setVisibility(View.GONE);
            tvTitle.setText(BleManager.getInstance().getGroup().getGroupName());
        }
    }

    /**
     * Re-reads the current group by id from GreenDao and re-targets it, so changes saved there
     * reach BleManager. If the query returns nothing, the old target stays.
     */
    private void updateGroup() {
        GroupBean group = BleManager.getInstance().getGroup();
        if (group != null) {
            List<GroupBean> groupBeans = GreenDaoManager.getInstance().queryGroup(group.getId());
            if (groupBeans.size() > 0) {
                GroupBean groupBean = groupBeans.get(0);
                BleManager.getInstance().initCmdGroup(groupBean);
            }
        }
    }

    /**
     * Pending delayed scan. A newer notify event and onDestroy both dispose it.
     */
    private Disposable scanSubscribe;

    @Override
    protected void startScanByBleOn() {
        logShow("startScanByBleOn");
        // On Android 12 (S) and above the scan waits for the requestBlueScan callback. In both
        // branches the connect call runs before startScan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBlueScan(() -> {
                BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
                BleManager.getInstance().executeConnectCoverSystemBound(bluetoothManager);
                BleManager.getInstance().startScan();
            });
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            // Below Android 12 the scan runs only if a location permission is already granted;
            // none is requested here.
            if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                    || rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {

                BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
                BleManager.getInstance().executeConnectCoverSystemBound(bluetoothManager);
                BleManager.getInstance().startScan();
            }
        }
    }

    /**
     * True between onServiceConnected and onServiceDisconnected. It gates scanning and the unbind
     * in onDestroy.
     */
    private boolean isServiceConnected = false;

    /**
     * Connection to BleApi. Scanning starts as soon as the service connects, and the application
     * flag mirrors the bound state.
     */
    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            logShow("---onServiceConnected----bleApi---");
            isServiceConnected = true;
            LightLifeApplication.getInstance().setBleApiServiceCreate(true);
            startScanByBleOn();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            logShow("---onServiceDisconnected----bleApi---");
            isServiceConnected = false;
            LightLifeApplication.getInstance().setBleApiServiceCreate(false);
        }
    };

    private void initBleService(Context context) {
        //初始化ble服务
        Intent intent = new Intent(context, BleApi.class);
        // BIND_AUTO_CREATE creates the service if it is not running. This is reached from onCreate
        // on a fresh start and from onRestoreInstanceState.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Single click handler for the drawer button, the four tabs, settings, the power switch, the
     * two list arrows and the two add buttons.
     */
    @OnClick({R.id.main_drawer_hide_show, R.id.main_tab_light, R.id.main_tab_mode, R.id.main_tab_music, R.id.main_tab_camera,
            R.id.iv_settings, R.id.iv_light_switch, R.id.drawer_add_group, R.id.drawer_add_light, R.id.iv_group_arrow, R.id.device_hide_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_drawer_hide_show:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.main_tab_light:
                // Pressing the current tab does nothing. Switching to light resends mode 0x01 with
                // the light's stored color bytes.
                if (curTabSelect == TAB_INDEX_LIGHT) return;
                onTabSelect(TAB_INDEX_LIGHT);
                Light light = BleManager.getInstance().getLight();
                byte r = light.getColor().getR();
                byte g = light.getColor().getG();
                byte b = light.getColor().getB();
                BleManager.getInstance().writeLightModeAndColor((byte) 0x01, r, g, b);
                break;
            case R.id.main_tab_mode:
                if (curTabSelect == TAB_INDEX_MODE) return;
                onTabSelect(TAB_INDEX_MODE);
                break;
            case R.id.main_tab_music:
                if (curTabSelect == TAB_INDEX_MUSIC) return;
                // musicModeVM.changeMode runs before the music tab and its fragment are shown.
                musicModeVM.changeMode();
                onTabSelect(TAB_INDEX_MUSIC);
                break;
            case R.id.main_tab_camera:
                // Camera has no same-tab guard, so every tap reselects it and resends mode 0x01
                // with the stored color.
                onTabSelect(TAB_INDEX_CAMERA);
                Light light1 = BleManager.getInstance().getLight();
                byte r1 = light1.getColor().getR();
                byte g1 = light1.getColor().getG();
                byte b1 = light1.getColor().getB();
                BleManager.getInstance().writeLightModeAndColor((byte) 0x01, r1, g1, b1);
                break;
            case R.id.iv_settings:
                // The PIR main page gets the settings-only popup. Both popups swap the settings
                // icon while they are shown.
                if (mCurFragment instanceof PirMainFragment) {
                    PopUtil.showOnlySettingsPop(MainActivity.this, rlTitle, isShow -> {
                        if (isShow) ivSettings.setImageResource(R.mipmap.settings_select);
                        else ivSettings.setImageResource(R.mipmap.settings);
                    });
                } else {
                    PopUtil.showSettingsPop(MainActivity.this, rlTitle, isShow -> {
                        if (isShow) ivSettings.setImageResource(R.mipmap.settings_select);
                        else ivSettings.setImageResource(R.mipmap.settings);
                    });
                }
                break;
            case R.id.iv_light_switch:
                viewAnim(ivLightSwitch);
                Light currentLight = BleManager.getInstance().getLight();
                // A missing light, or one with mac "VirtualDevice", only forces the icon to off.
                if (currentLight != null && !currentLight.getMac().equals("VirtualDevice")) {
                    boolean isOn = currentLight.isOnOff();
                    // Toggles ahead of any reply. It writes the inverse state, updates the icon
                    // and the cached Light, persists the group switch when a group is targeted,
                    // then broadcasts the light.
                    BleManager.getInstance().writeLightSwitch(!isOn);
                    ivLightSwitch.setImageResource(!isOn ? R.mipmap.on : R.mipmap.off);
                    currentLight.setOnOff(!isOn);
                    GroupBean groupBean = BleManager.getInstance().getGroup();
                    if (groupBean != null) {
                        GreenDaoManager.getInstance().updateGroupSwitch(groupBean.getId(), !isOn);
                    }
                    EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_LIGHT_STATUS", currentLight));
                    notifyChange();
                } else {
                    ivLightSwitch.setImageResource(R.mipmap.off);
                }
                break;
            case R.id.iv_group_arrow:
                // Collapsing rotates the arrow to -90 degrees and hides the list; expanding
                // reverses both.
                if (groupShow) {
                    groupShow = false;
                    rotateArrow(ivGroupArrow, false);
                    rvGroup.setVisibility(View.GONE);
                } else {
                    groupShow = true;
                    rotateArrow(ivGroupArrow, true);
                    rvGroup.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.device_hide_show:
                if (deviceShow) {
                    deviceShow = false;
                    rotateArrow(ivDeviceArrow, false);
                    rvDevice.setVisibility(View.GONE);
                } else {
                    deviceShow = true;
                    rotateArrow(ivDeviceArrow, true);
                    rvDevice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.drawer_add_group:
                addGroup();
                break;
            case R.id.drawer_add_light:
                startActivity(new Intent(mContext, DeviceScanActivity.class));
                break;
        }
    }

    private void addGroup() {
        // At most 6 stored groups. With 6 or more the add_group_max tip shows, with no connected
        // device the connect tip shows, and otherwise GroupEditActivity opens in add mode.
        if (GreenDaoManager.getInstance().queryGroups().size() >= 6) {
            //弹窗dialog
            ToastNoDoneDialogFragment dialogFragment = new ToastNoDoneDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_toast_tip", getString(R.string.add_group_max));
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "");
        } else if (BleManager.getInstance().getConnectedDevices().size() == 0) {
            //弹窗dialog
            ToastNoDoneDialogFragment dialogFragment = new ToastNoDoneDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_toast_tip", getString(R.string.has_connect_device));
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "");
        } else {
            Intent intent = new Intent(mContext, GroupEditActivity.class);
            intent.putExtra("intent_group_add", true);
            startActivity(intent);
        }
    }

    private void onTabSelect(int index) {
        // Resets the previous tab's icon and text color first. This has to happen before
        // curTabSelect is overwritten below. Reselecting the same index resets it and then
        // highlights it again.
        if (curTabSelect == TAB_INDEX_LIGHT) {
            ivTabLight.setImageResource(R.mipmap.light);
            tvTabLight.setTextColor(getResources().getColor(R.color.color_main_text_color_unselect));
        } else if (curTabSelect == TAB_INDEX_MODE) {
            ivTabMode.setImageResource(R.mipmap.mode);
            tvTabMode.setTextColor(getResources().getColor(R.color.color_main_text_color_unselect));
        } else if (curTabSelect == TAB_INDEX_MUSIC) {
            ivTabMusic.setImageResource(R.mipmap.music);
            tvTabMusic.setTextColor(getResources().getColor(R.color.color_main_text_color_unselect));
        } else if (curTabSelect == TAB_INDEX_CAMERA) {
            ivTabCamera.setImageResource(R.mipmap.camera_noselect);
            tvTabCamera.setTextColor(getResources().getColor(R.color.color_main_text_color_unselect));
        }
        // Highlights the new tab and shows its fragment through switchCenter.
        if (index == TAB_INDEX_LIGHT) {
            ivTabLight.setImageResource(R.mipmap.light_selected);
            tvTabLight.setTextColor(getResources().getColor(R.color.color_main_text_color));
            switchCenter(MultiColorFragment.class);
        } else if (index == TAB_INDEX_MODE) {
            ivTabMode.setImageResource(R.mipmap.mode_selected);
            tvTabMode.setTextColor(getResources().getColor(R.color.color_main_text_color));
            switchCenter(ModeFragment.class);
        } else if (index == TAB_INDEX_MUSIC) {
            ivTabMusic.setImageResource(R.mipmap.music_selected);
            tvTabMusic.setTextColor(getResources().getColor(R.color.color_main_text_color));
            switchCenter(VoiceFragment.class);
        } else if (index == TAB_INDEX_CAMERA) {
            ivTabCamera.setImageResource(R.mipmap.camera_selected);
            tvTabCamera.setTextColor(getResources().getColor(R.color.color_main_text_color));
            switchCenter(CameraFragment.class);
        }
        curTabSelect = index;
        Light light = BleManager.getInstance().getLight();
        // Breeze lights support only the light tab; any other tab shows the not-supported overlay.
        if (curTabSelect != TAB_INDEX_LIGHT && light != null && BleManager.getInstance().isBreeze(light.getMac())) {
            mRlNotSupport.setVisibility(View.VISIBLE);
        } else {
            mRlNotSupport.setVisibility(View.GONE);
        }
    }

    /**
     * 中间部分切换fragment
     */
    public void switchCenter(Class<? extends Fragment> fragmentClass) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Fragments are tagged with their class name, so each class has at most one instance. It
        // is hidden when left and shown again when reselected, never removed.
        Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (Fragment.InstantiationException | IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        // Hides the previous fragment unless it is the same instance being shown again.
        if (mCurFragment != null && mCurFragment != fragment) {
            transaction.hide(mCurFragment);
        }
        //add fragment
        if (!fragment.isAdded()) {
            // The first visit adds the fragment under its class-name tag, and later visits only
            // show it.
            transaction.add(R.id.main_fragment, fragment, fragmentClass.getName());
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets event handlers switch pages after onSaveInstanceState
        // without throwing. Such a change may be lost if the state is restored.
        transaction.commitAllowingStateLoss();

        mCurFragment = fragment;
        // The four PIR mode pages hide the title bar; every other fragment makes it visible again.
        if (TextUtils.equals(mCurFragment.getClass().getSimpleName(), PirManualFragment.class.getSimpleName()) ||
                TextUtils.equals(mCurFragment.getClass().getSimpleName(), PirPIRFragment.class.getSimpleName()) ||
                TextUtils.equals(mCurFragment.getClass().getSimpleName(), PirPhotodiodeFragment.class.getSimpleName()) ||
                TextUtils.equals(mCurFragment.getClass().getSimpleName(), PirCombinedFragment.class.getSimpleName())) {
            rlTitle.setVisibility(View.GONE);
            return;
        }
        rlTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏除当前显示外的所有fragment
     */
    private void hideFragment() {
        // Hides every attached fragment except mCurFragment in one transaction. When mCurFragment
        // is null, as at startup, all of them are hidden.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment == mCurFragment) continue;
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void logShow(String s) {
        Log.e(TAG, s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logShow("MainActivity----onDestroy");
        // Cancels any pending delayed scan before disconnecting, so it cannot start a scan after
        // teardown.
        if (scanSubscribe != null) scanSubscribe.dispose();
        LightLifeApplication.getInstance().setMainCreate(false);
        BleManager.getInstance().disconnect();
        BleManager.getInstance().removeCallback(this);
        unregisterReceiver(mLocaleChangeReceiver);
        // Unbinds only while isServiceConnected is true, because unbindService throws for a
        // connection that is not bound.
        if (isServiceConnected) unbindService(conn);
    }

    @Override
    public void initCmdChange(DeviceBean deviceBean) {
        // DeviceCallback entry for a new command device. It broadcasts that device's light,
        // refreshes the lists and sets the title.
        Light light = BleManager.getInstance().getLight(deviceBean.getDeviceMac());
        EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_LIGHT_STATUS", light));
        notifyChange();
        updateTitle(deviceBean.getDeviceMac());
        // The layout is chosen by real device name. PIR Light and Cabinet Light hide the switch
        // and the tabs and show their own page. Others restore the current tab and the switch,
        // with tabs hidden for breeze lights.
        if (TextUtils.equals(deviceBean.getRealDeviceName(), "PIR Light")) {
            ivLightSwitch.setVisibility(View.GONE);
            slBottomTab.setVisibility(View.GONE);
            switchCenter(PirMainFragment.class);
        } else if (TextUtils.equals(deviceBean.getRealDeviceName(), "Cabinet Light")) {
            ivLightSwitch.setVisibility(View.GONE);
            slBottomTab.setVisibility(View.GONE);
            switchCenter(CabinetFragment.class);
        } else {
            onTabSelect(curTabSelect);
            ivLightSwitch.setVisibility(View.VISIBLE);
            if (BleManager.getInstance().isBreeze(deviceBean.getDeviceMac())) {
                slBottomTab.setVisibility(View.GONE);
            } else slBottomTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rotates about the view's center over 100 ms, and fillAfter keeps the final angle.
     */
    private void rotateArrow(ImageView view, boolean upToDown) {
        float px = view.getWidth() / 2f;
        float py = view.getHeight() / 2f;
        float startDegree = 0f;
        float endDegree = -90f;
        // Expanding goes from -90 to 0 degrees; collapsing, the default, goes from 0 to -90.
        if (upToDown) {
            startDegree = -90f;
            endDegree = 0f;
        }
        RotateAnimation rotateAnimation = new RotateAnimation(startDegree, endDegree, px, py);
        rotateAnimation.setDuration(100);
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        logShow("MainActivity----onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logShow("MainActivity----onRestoreInstanceState");
        // Restored starts skip the bind in onCreate, so BleManager is initialised and BleApi bound
        // here instead.
        BleManager.getInstance().init(this);
        initBleService(this);
        // The retrieval service starts only when storage permission is granted.
        if (PermissionUIUtil.getInstance().isGranted(this, PermissionUIUtil.PermissionType.STORAGE))
            AppUtils.startRetrievalService(this);
    }
}

/*
 * Base screen for the app's activities. It nests each subclass layout inside a shared frame,
 * reacts to Bluetooth events posted on EventBus, runs the enable-Bluetooth, location and
 * permission steps that lead to a BLE scan, and owns the loading, disconnect and permission
 * dialogs. onCreate registers with EventBus and the application's activity list, and onDestroy
 * undoes both. Disconnect events pass through two offline checks. If the app is paused, those
 * checks record a pending disconnect in BleManager, and onResume later turns it into the dialog.
 * Scanning starts from initBle and continues through onActivityResult, the location check and the
 * permission requests until BleManager.startScan is called.
 */
package com.quavidex.fty.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.R;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.dialog.AppUpdateTipsDialog;
import com.quavidex.fty.dialog.PermissionTipsDialog;
import com.quavidex.fty.http.HttpReqManager;
import com.quavidex.fty.listener.SimpleCallback;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.utils.AppUtils;
import com.quavidex.fty.utils.DialogUtils;
import com.quavidex.fty.utils.PermissionUIUtil;
import com.quavidex.fty.utils.SharePreferecnceUtils;
import com.quavidex.fty.utils.TitleBarUtil;
import com.quavidex.fty.weidge.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply their layout through getContentView and may override finishByDisconnect to
 * leave for MainActivity after a disconnect is confirmed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and cleared in onDestroy; dismissLoadingDialog only acts while it is
     * non-null.
     */
    protected BaseActivity mContext;
    /**
     * At most one loading dialog exists at a time; both show methods dismiss the previous one
     * before creating a new one.
     */
    private AlertDialog mProgressDialog;
    private Unbinder mBind;
    protected boolean isDestroy;
    /**
     * True between onPause and onResume; a paused activity ignores device_disconnected events.
     */
    protected boolean isPause;
    /**
     * Public so other code can reach it; requestBlueScan recreates it if it is null.
     */
    public PermissionTipsDialog permissionTipsDialog;
    private AppUpdateTipsDialog appUpdateTipsDialog;
    private final static String TAG = "BaseActivity";
    /**
     * Both request codes are matched in onActivityResult to continue the scan setup chain.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    private static final int REQUEST_CODE_LOCATION_SETTINGS = 2;
    /**
     * The disconnect dialog; it is kept while showing so repeated disconnect events do not stack
     * dialogs, and it is reset to null on confirm.
     */
    private AlertDialog tipDialogFragment;
    private CommonDialog permissionDialog;
    /**
     * Time in milliseconds of the last accepted ACTION_DOWN; it starts at 0, so the first touch is
     * always accepted.
     */
    private long lastClickTime = 0;

    /**
     * Layout resource that onCreate inflates into the R.id.content frame of the shared base
     * layout.
     */
    protected abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        logShow("onCreate----savedInstanceState--" + savedInstanceState + "--context--" + mContext);
        // The shared base layout is set first, and the subclass view is then added into its
        // content frame.
        setContentView(R.layout.activity_base);
        EventBus.getDefault().register(this);
        FrameLayout mLayout = findViewById(R.id.content);
        View view = View.inflate(BaseActivity.this, getContentView(), null);
        mLayout.addView(view);

        // Binding must follow addView, because ButterKnife looks up the subclass views in this
        // activity's view hierarchy.
        mBind = ButterKnife.bind(this);

        // Registered in the application's activity list; onDestroy removes it again.
        LightLifeApplication.getInstance().addActivity(this, getClass());
        permissionTipsDialog = new PermissionTipsDialog();
        appUpdateTipsDialog = new AppUpdateTipsDialog();
    }

    /**
     * 状态栏
     *
     * @param title 根据子Activity传递回来的布局，动态顶发距离
     */
    protected void initTitle(View title, boolean darkMode) {
        //全透明实现
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 安卓6.0以下设置状态栏颜色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TitleBarUtil.setTitleBar(this);
        } else {
            TitleBarUtil.setTranslucentTitleBar(this, darkMode);
            // The value returned by createStatusView becomes the title's top padding, so the title
            // is not drawn under the translucent status bar.
            title.setPadding(0, TitleBarUtil.createStatusView(this), 0, 0);
        }
    }

    /**
     * Delivered on the main thread to every registered activity, and the string message selects
     * the case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {
        switch (event.message) {
            case "EVENT_BLUETOOTH_OFF":
                // When Bluetooth goes off, MainActivity stays open and every other BaseActivity
                // finishes itself.
                if (mContext instanceof MainActivity) {
                    return;
                } else {
                    finish();
                }
                break;
            case "device_disconnected":
                // 绑定模式不弹出断开窗口
                if (mContext instanceof DeviceScanActivity) {
                    // A null MAC resets the command target to the first connected device, or to
                    // the virtual device if none is connected.
                    initCmdDevice(null);
                    return;
                }
                String macAddress = (String) event.value;
                // The stored device is looked up by MAC so its name can be recorded if the
                // disconnect has to be deferred.
                DeviceBean deviceBean = GreenDaoManager.getInstance().queryDevice(macAddress);
                logShow("disconnect: " + deviceBean.toString());

                // 互动已经断开
                if (checkDeviceOfflineState(macAddress, deviceBean.getDeviceName())) {
                    return;
                }

                // 群组已经断开
                if (checkGroupOfflineState(macAddress)) {
                    return;
                }

                // 编辑分组进入后台
                if (LightLifeApplication.getInstance().isAppPause()) {
                    return;
                }

                // Because every registered activity receives the event, a paused activity returns
                // here and shows no dialog of its own.
                if (isPause) {
                    return;
                }
                showDisconnect();
                break;
            case "device_connected":
                // 正在连接的设备
                String connectMac = (String) event.value;
                logShow("EVENT_DEVICE_CONNECTED connectMac: " + connectMac);
                // If the device that reconnected is the one recorded as disconnected, the pending
                // record is cleared so onResume does not show a stale dialog.
                String connectDeviceMac = BleManager.getInstance().getDisConnectDeviceMac();
                logShow("EVENT_DEVICE_CONNECTED connectDeviceMac: " + connectDeviceMac);
                // 重新连接上
                if (!TextUtils.isEmpty(connectDeviceMac) && connectDeviceMac.equals(connectMac)) {
                    BleManager.getInstance().setDisConnectToMain(false);
                    BleManager.getInstance().setDisConnectDeviceName("");
                    BleManager.getInstance().setDisConnectDeviceMac("");
                }
                break;
        }
    }

    /**
     * Disables and dims the view to alpha 0.3 for 100 ms, then restores it. For example, a tap at
     * t=0 leaves the view disabled until t=100 ms. AutoDispose ties the timer to this activity's
     * lifecycle.
     */
    protected void viewAnim(View v) {
        v.setEnabled(false);
        v.setAlpha(0.3f);
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(timer -> {
                    v.setEnabled(true);
                    v.setAlpha(1f);
                });
    }

    /**
     * Returns true to suppress the dialog. When a single device is current, a disconnect of any
     * other MAC is ignored. If the app is paused, the name and MAC are recorded as pending for
     * onResume. It returns false when no current device is set, or when the disconnect matches and
     * the app is in the foreground.
     */
    private boolean checkDeviceOfflineState(String macAddress, String name) {
        DeviceBean connectDeviceBean = BleManager.getInstance().getDeviceBean();
        if (connectDeviceBean != null) {
            // 互动模式
            if (!connectDeviceBean.getDeviceMac().equals(macAddress)) {
                return true;
            }
            if (LightLifeApplication.getInstance().isAppPause()) {
                BleManager.getInstance().setDisConnectToMain(true);
                BleManager.getInstance().setDisConnectDeviceName(name);
                BleManager.getInstance().setDisConnectDeviceMac(macAddress);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles group mode. It returns true, suppressing the dialog, when checkGroupOnline reports
     * true. While the app is paused it records a pending disconnect with an empty name and leaves
     * the stored MAC as it was.
     */
    private boolean checkGroupOfflineState(String macAddress) {
        if (BleManager.getInstance().getGroup() != null) {
            // 群组模式，有设别已经断开链接
            if (BleManager.getInstance().checkGroupOnline()) {
                return true;
            }
            if (LightLifeApplication.getInstance().isAppPause()) {
                BleManager.getInstance().setDisConnectToMain(true);
                BleManager.getInstance().setDisConnectDeviceName("");
                return true;
            }
        }
        return false;
    }

    /**
     * Clears any loading dialog first. The confirm callback resets the command device, clears all
     * pending disconnect state, and goes to MainActivity and finishes only when the subclass's
     * finishByDisconnect returns true.
     */
    private void showDisconnect() {
        Log.d(TAG, "---showDisconnect dialog----");
        dismissLoadingDialog();
        if (tipDialogFragment != null && tipDialogFragment.isShowing()) {
            return;
        }
        tipDialogFragment = DialogUtils.showDisconnectDialog(BaseActivity.this,
                BleManager.getInstance().getName(), () -> {
                    initCmdDevice(null);
                    // 确认后，隐藏dialog
                    tipDialogFragment = null;
                    BleManager.getInstance().setDisConnectToMain(false);
                    BleManager.getInstance().setDisConnectDeviceName("");
                    BleManager.getInstance().setDisConnectDeviceMac("");
                    if (finishByDisconnect()) {
                        BaseActivity.this.startActivity(new Intent(BaseActivity.this, MainActivity.class));
                        BaseActivity.this.finish();
                    }
                });
    }

    /**
     * An empty or null MAC unbinds commands and rebinds them to the first connected device, or to
     * the virtual device if the list is empty. A non-empty MAC only takes effect outside group
     * mode, and only when no device is current or the current one is the "VirtualDevice"
     * placeholder; then the stored device for that MAC becomes the command target.
     */
    public void initCmdDevice(String macAddress) {
        logShow("initCmdDevice: " + macAddress);
        ArrayList<DeviceBean> deviceBeans = BleManager.getInstance().getConnectedDevices();
        if (TextUtils.isEmpty(macAddress)) {
            BleManager.getInstance().unInitCmd();
            if (deviceBeans.size() > 0) {
                BleManager.getInstance().initCmdDevice(deviceBeans.get(0));
            } else {
                // 让命令初始化
                BleManager.getInstance().initVirtualDevice();
            }
        } else {
            if (BleManager.getInstance().getGroup() == null) {
                DeviceBean deviceBean = BleManager.getInstance().getDeviceBean();
                if (deviceBean == null || deviceBean.getDeviceMac().equals("VirtualDevice")) {
                    deviceBean = GreenDaoManager.getInstance().queryDevice(macAddress);
                    // 重设命令的设别
                    BleManager.getInstance().initCmdDevice(deviceBean);
                }
            }
        }
    }

    /**
     * Skipped entirely once the user has chosen not to be reminded. The installed and
     * last-reminded version numbers are read before the request and compared inside the callback.
     */
    protected void appUpdateCheck() {
        // 查看是否该提醒
        if (!SharePreferecnceUtils.getBoolean("SF_KEY_APP_UPDATE_DONT_TIPS")) {
            int currentVersion = AppUtils.getVersionName2Number("");
            int tipsVersion = SharePreferecnceUtils.getInt("SF_KEY_APP_UPDATE_TIPS");
            if (appUpdateTipsDialog.isShowing()) {
                return;
            }
            HttpReqManager.getInstance().getAppVersion(AppUtils.getVersionName(),
                    appVersion -> {
                        int newVersion = AppUtils.getVersionName2Number(appVersion.getNewAppVersion());
                        // The dialog appears only if the remote version is newer than both stored
                        // numbers and the model flag equals 1. For example, with current 120 and
                        // tips 125, a remote 130 shows the dialog, but a remote 125 does not,
                        // because 125 is not above 125.
                        if (currentVersion < newVersion && tipsVersion < newVersion
                                && appVersion.isAppVersionModel() == 1) {
                            appUpdateTipsDialog.show(getSupportFragmentManager(), "", newVersion);
                        }
                    });
        }
    }


    /*====== 以下开启定位和蓝牙 =============*/

    protected void initBle() {
        // On API 31 and above, the BLUETOOTH_SCAN permission is obtained first, and this path then
        // enables the adapter or starts scanning with no location check.
        if (Build.VERSION.SDK_INT >= 31) {
            requestBlueScan(() -> {
                BluetoothAdapter adapter = ((BluetoothManager) BaseActivity.this
                        .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                if (!adapter.isEnabled()) {
                    Intent blueIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(blueIntent, REQUEST_ENABLE_BT);
                } else {
                    BleManager.getInstance().startScan();
                }
            });
        } else {
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            if (!ba.isEnabled()) {
                Intent blueIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(blueIntent, REQUEST_ENABLE_BT);
            } else {
                // On older versions with Bluetooth already on, only DeviceScanActivity and
                // MainActivity go on to the location check.
                if (mContext instanceof DeviceScanActivity
                        || mContext instanceof MainActivity) {
                    isLocationEnable();
                }
            }
        }
    }

    protected void startScanByBleOn() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result of the enable-Bluetooth request. A refusal finishes every activity except
        // MainActivity, and acceptance continues the chain that matches the API level.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode != RESULT_OK) {
                if (mContext instanceof MainActivity) {
                    return;
                }
                finish();
            } else {
                if (Build.VERSION.SDK_INT >= 31) {
                    requestBlueScan(() -> {
                        BleManager.getInstance().startScan();
                    });
                } else {
                    isLocationEnable();
                }
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            checkLocationPermission();
        }
    }

    private void isLocationEnable() {
        // Below API 23 this method does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean locationEnable = isLocationEnable(this);
            if (!locationEnable) {
                showOpenGPSTipDialog();
            } else {
                // 检查权限
                checkLocationPermission();
            }
        }
    }

    private void checkLocationPermission() {
        PermissionUIUtil mPermissionUIUtil = PermissionUIUtil.getInstance();
        boolean locationPermission = mPermissionUIUtil.isGranted(this,
                PermissionUIUtil.PermissionType.LOCATION);
        if (!locationPermission) {
            requestLocation();
        } else {
            BleManager.getInstance().startScan();
        }
    }

    /**
     * Location counts as enabled when either the network provider or the GPS provider is on.
     */
    public boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean part1 = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean part2 = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return part1 || part2;
    }

    /**
     * Not cancelable, so the user must choose: Quit only closes the dialog, and Open launches
     * location settings for a result.
     */
    private void showOpenGPSTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.remind);
        builder.setMessage(R.string.gps_desc);
        builder.setNegativeButton(R.string.quit, (dialog, which) -> {
        });
        builder.setPositiveButton(R.string.open, (dialog, which) -> setLocationService());
        builder.setCancelable(false);
        builder.show();
    }

    private void setLocationService() {
        // 转到手机设置界面，用户设置GPS
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS); // 设置完成后返回到原来的界面
    }


    /**
     * The explanatory tips dialog is shown only when neither coarse nor fine location is granted.
     * After the request, the settings dialog appears if both are still denied. The tips dialog is
     * dismissed in every outcome.
     */
    private void requestLocation() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (!rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                && !rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_location_permission),
                    getString(R.string.location_desc));
        }
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (!rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                            && !rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showPermissionDialog();
                    } else {
                        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        BleManager.getInstance().startScan();
                                    }
                                });
                    }
                    permissionTipsDialog.dismiss();
                });
    }

    /**
     * Runs the callback at once when BLUETOOTH_SCAN is already granted. Otherwise it shows the
     * tips dialog and requests scan, connect and advertise together. RxPermissions emits a single
     * true only when all three are granted, and any denial leads to the settings dialog.
     */
    protected void requestBlueScan(SimpleCallback callback) {
        if (permissionTipsDialog == null) {
            permissionTipsDialog = new PermissionTipsDialog();
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN)) {
            callback.callback();
        } else {
            permissionTipsDialog.show(getSupportFragmentManager(), getString(R.string.request_blue_scan_permission),
                    getString(R.string.blue_scan_desc));
            rxPermissions.request(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE)
                    .subscribe(permission -> {
                        if (permission) {
                            callback.callback();
                        } else {
                            showPermissionDialog();
                        }
                        permissionTipsDialog.dismiss();
                    });
        }
    }

    /**
     * Created lazily on first use and then reused. Its positive button opens the app's detail
     * settings through AppUtils.appDetail.
     */
    protected void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new CommonDialog();
            permissionDialog.setMessage(R.string.permission_leak);
            permissionDialog.setNegativeButton(R.string.permission_close, view -> {
                permissionDialog.dismiss();
            });
            permissionDialog.setPositiveButton(R.string.permission_setup, view -> {
                permissionDialog.dismiss();
                AppUtils.appDetail(mContext);
            });
        }

        permissionDialog.show(getSupportFragmentManager());
    }

    /**
     * Returning true consumes the event, so no child view receives an ACTION_DOWN that is too
     * close to the last one. Only ACTION_DOWN is checked, so other events of a gesture are still
     * dispatched.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastDoubleClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Example: a touch accepted at 1000 ms and the next at 1080 ms give a difference of 80, so the
     * second is swallowed and lastClickTime stays 1000. A touch at 1150 ms gives 150, so it is
     * accepted and recorded. A negative difference is also accepted.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= 0 && timeD <= 100) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * Starts the target activity from the given context rather than from this activity.
     */
    public void startActivity(Context context, Class<?> targetClass) {
        final Intent intent = new Intent(context, targetClass);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialogs are dismissed before mContext is cleared, because dismissLoadingDialog does
        // nothing once mContext is null.
        if (tipDialogFragment != null && tipDialogFragment.isShowing()) {
            tipDialogFragment.dismiss();
        }
        dismissLoadingDialog();
        mBind.unbind();
        isDestroy = true;
        EventBus.getDefault().unregister(this);
        mContext = null;
        LightLifeApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Shows a disconnect that was recorded while the app was paused, then clears the flag and
        // the name. The recorded MAC is left in place.
        if (BleManager.getInstance().isDisConnectToMain()) {
            showDisconnect();
        }
        BleManager.getInstance().setDisConnectToMain(false);
        BleManager.getInstance().setDisConnectDeviceName("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * msgId is a string resource. Dismissing first means a new call replaces any dialog already
     * showing with the new message.
     */
    public void showLoadingDialog(int msgId) {
        dismissLoadingDialog();
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.showLoadingProgress(BaseActivity.this, getResources().getString(msgId));
        }
    }

    public void showLoadingDialog(String msg) {
        dismissLoadingDialog();
        if (mProgressDialog == null) {
            mProgressDialog = DialogUtils.showLoadingProgress(BaseActivity.this, msg);
        }
    }

    public void dismissLoadingDialog() {
        if (mProgressDialog != null && mContext != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    private void logShow(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Defaults to false. Subclasses return true to be sent back to MainActivity after the
     * disconnect dialog is confirmed.
     */
    public boolean finishByDisconnect() {
        return false;
    }
}

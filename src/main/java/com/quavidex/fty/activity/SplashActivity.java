/*
 * Start-up screen: shows the app version, initialises BleManager, sets every stored device to
 * auto-connect on an IO thread, then moves on to MainActivity. A stored privacy confirmation picks
 * the path. Once confirmed, onResume waits 1500 ms and opens MainActivity; before that, it waits
 * 1500 ms and shows PrivacyTipsDialog, whose callback saves the confirmation and then opens
 * MainActivity or exits the app. The timer is disposed in onStop and started again on each
 * onResume, so leaving early only postpones the next step.
 */
package com.quavidex.fty.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavidex.fty.R;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.dialog.PrivacyTipsDialog;
import com.quavidex.fty.http.HttpReqManager;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.utils.AppUtils;
import com.quavidex.fty.utils.PermissionUIUtil;
import com.quavidex.fty.utils.SharePreferecnceUtils;
import com.quavidex.fty.utils.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.lay_root)
    LinearLayout layRoot;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    private PrivacyTipsDialog privacyTipsDialog;
    /**
     * Timer from the latest onResume; disposed in onStop.
     */
    private Disposable subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brought an existing task to the front closes this screen at once
        // instead of running start-up again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // layoutInDisplayCutoutMode exists only from API 28 (P); short-edges mode lets the window
        // extend into the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        initTitle(layRoot, false);
        tvVersion.setText(AppUtils.getVersion());
        BleManager.getInstance().init(this);
        // 重置设备连接状态
        resetConnectState();
        privacyTipsDialog = new PrivacyTipsDialog();
        privacyTipsDialog.setPrivacyCallback(confirm -> {
            // Saving the confirmation sends later onResume calls straight down the timed path to
            // MainActivity.
            if (confirm) {
                SharePreferecnceUtils.setPermissionConfirm(true);
                sendData();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            } else {
                //不同意退出
                AppUtils.appExit();
                finish();
            }
        });
    }

    /**
     * 重置设备连接状态
     */
    private void resetConnectState() {
        // Off the main thread, each stored device gets autoConnect set to true and is written back
        // one at a time. An empty table does nothing, and failure or cancel is ignored.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() {
                List<DeviceBean> list = GreenDaoManager.getInstance().queryDevices();
                DeviceBean device;
                for (int i = 0, size = list.size(); i < size; i++) {
                    device = list.get(i);
                    device.setAutoConnect(true);
                    GreenDaoManager.getInstance().getDaoSession().getDeviceBeanDao().update(device);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                Log.e(SplashActivity.class.getSimpleName(), "--resetConnectState--completed");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("Marvelight", "onResume---checkPermission---");
        // The storage check only decides whether the retrieval service starts. If either call
        // throws, the exception is printed and no timer is set, so this screen stays until the
        // next onResume.
        if (SharePreferecnceUtils.getPermissionConfirm()) {
            try {
                if (PermissionUIUtil.getInstance().isGranted(this, PermissionUIUtil.PermissionType.STORAGE)) {
                    AppUtils.startRetrievalService(this);
                }
                subscribe = Observable.timer(1500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            sendData();
                            startActivity(new Intent(this, MainActivity.class));
                            finish();
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            subscribe = Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // isAdded keeps the same dialog from being shown twice.
                        if (!privacyTipsDialog.isAdded()) {
                            privacyTipsDialog.show(getSupportFragmentManager(), "");
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (subscribe != null) subscribe.dispose();
    }

    private void sendData() {
        // The flag is set before the requests go out, so the user device id and use time are sent
        // at most once per stored flag, even if they fail.
        if (!SharePreferecnceUtils.getBoolean("sfKeyAddedUserDevice")) {
            SharePreferecnceUtils.setBoolean("sfKeyAddedUserDevice", true);
            HttpReqManager.getInstance().sendUserDeviceId();
            HttpReqManager.getInstance().sendAppUseTime(0);
        }
    }
}

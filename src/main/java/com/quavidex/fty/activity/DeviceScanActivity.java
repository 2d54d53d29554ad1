/*
 * Shows a list of Bluetooth devices: connected ones first, then scanned ones, with more added live
 * as scan events arrive, and lets the user connect or disconnect the selected devices. refreshScan
 * rebuilds the list from BleManager's cached lists and restarts a 10-second timer. When that timer
 * fires with an empty list, it shows or toggles a no-device dialog whose done action calls
 * refreshScan again. EventBus messages on the main thread append newly scanned devices and update
 * connection states in place. The adapter's device list is the shared state that every step reads
 * and changes.
 */
package com.quavidex.fty.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.fty.R;
import com.quavidex.fty.adapter.DeviceScanAdapter;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.dialog.NoDeviceDialogFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceScanActivity extends BaseActivity {
    private static final String TAG = DeviceScanActivity.class.getSimpleName();
    @BindView(R.id.lay_root)
    LinearLayout layRoot;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search_loading)
    ImageView ivSearchLoading;
    @BindView(R.id.rv_scan_device)
    RecyclerView rvScanDevice;
    @BindView(R.id.tv_connect_all_device)
    TextView tvConnectDevice;
    @BindView(R.id.tv_disconnect_device)
    TextView tvDisconnectDevice;
    @BindView(R.id.lay_searching)
    LinearLayout laySearching;
    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Owns the displayed device list, which is mutated directly through getDevices() and then
     * refreshed with notifyDataSetChanged.
     */
    private DeviceScanAdapter mAdapter;
    /**
     * Handle to the pending 10-second no-device timer; it is replaced on each startScan and
     * cancelled by stopScan.
     */
    private Disposable scanSubscribe;
    /**
     * Created lazily the first time a timed-out scan finds nothing, then reused by later timeouts.
     */
    private NoDeviceDialogFragment mNoDeviceDialogFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_device_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must run before refreshScan because it creates mAdapter, which refreshScan and
        // initData use at once.
        initTitle(layRoot, false);
        initUI();
        initBle();
        refreshScan();
    }

    /**
     * Connected devices are added first with state 2, the same value the device_connected event
     * sets. Scanned devices get state 0 and are appended after them. A scanned device is skipped
     * when the connected list's toString text contains its MAC, so a device in both lists appears
     * once.
     */
    private void initData() {
        ArrayList<DeviceBean> devices = BleManager.getInstance().getConnectedDevices();
        for (DeviceBean deviceBean : devices) {
            deviceBean.setDeviceState(2);
            mAdapter.getDevices().add(deviceBean);
        }
        ArrayList<DeviceBean> scanDevices = BleManager.getInstance().getScanDevices();
        for (DeviceBean deviceBean : scanDevices) {
            if (!devices.toString().contains(deviceBean.getDeviceMac())) {
                deviceBean.setDeviceState(0);
                mAdapter.getDevices().add(deviceBean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Example: 1 connected device and 2 scanned, one sharing that MAC, gives a list of 2. The
     * searching layout is hidden and the refresh spinner shows for 2 seconds. With no devices, the
     * searching layout shows instead and no spinner is started.
     */
    private void refreshScan() {
        // The list is cleared first so that repeated refreshes do not add the cached devices
        // again.
        mAdapter.getDevices().clear();
        mAdapter.notifyDataSetChanged();
        initData();
        if (mAdapter.getDevices().size() == 0) {
            laySearching.setVisibility(View.VISIBLE);
        } else {
            laySearching.setVisibility(View.GONE);
            refreshLayout.setRefreshing(true);
            // AutoDispose ties the timer to the activity lifecycle, so the spinner callback does
            // not run after the activity is torn down.
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(timer -> refreshLayout.setRefreshing(false));
        }
        // The no-device timer restarts on every refresh, even when the list is already non-empty.
        startScan();
    }

    private void initUI() {
        tvTitle.setText(R.string.connect_device);
        ivSearchLoading.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.loading_animation));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mAdapter = new DeviceScanAdapter(this);
        rvScanDevice.setLayoutManager(layoutManager);
        rvScanDevice.setHasFixedSize(true);
        rvScanDevice.setNestedScrollingEnabled(false);
        rvScanDevice.setAdapter(mAdapter);
        showDisConnectButton();
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent);
        // A pull while a connection is in progress is dropped and the spinner is stopped at once,
        // so the list is not rebuilt mid-connect.
        refreshLayout.setOnRefreshListener(() -> {
            if (BleManager.getInstance().isConnecting()) {
                refreshLayout.setRefreshing(false);
                return;
            }
            initBle();
            refreshScan();
            // This second 2-second timer covers the case where refreshScan found no devices and so
            // started no spinner timer of its own.
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(timer -> refreshLayout.setRefreshing(false));
        });
        // Pull-to-refresh is only enabled while the list is scrolled to the top
        rvScanDevice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An empty list counts as top 0, so refresh stays enabled. A negative top, or a
                // list that can still scroll up, disables it.
                int topRowVerticalPosition = recyclerView.getChildCount() == 0
                        ? 0 : recyclerView.getChildAt(0).getTop();
                refreshLayout.setEnabled(topRowVerticalPosition >= 0 && !recyclerView.canScrollVertically(-1));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Any selection state other than 0 or 2 hides both buttons.
     */
    public void showDisConnectButton() {
        int selectDeviceState = mAdapter.getSelectDeviceState();
        logShow("selectDeviceState: " + selectDeviceState);
        tvConnectDevice.setVisibility(selectDeviceState == 0 ? View.VISIBLE : View.GONE);
        tvDisconnectDevice.setVisibility(selectDeviceState == 2 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventBusMessage eventBusMessage) {
        super.onEvent(eventBusMessage);
        switch (eventBusMessage.message) {
            case "scan_device":
                // Any arriving device means the list is no longer empty, so an open no-device
                // dialog is closed.
                if (mNoDeviceDialogFragment != null
                        && mNoDeviceDialogFragment.getDialog() != null
                        && mNoDeviceDialogFragment.getDialog().isShowing()) {
                    mNoDeviceDialogFragment.dismiss();
                }
                String scanMac = (String) eventBusMessage.value;
                // Duplicate scan events are dropped when the MAC text already appears in the
                // list's string form.
                if (mAdapter.getDevices().toString().contains(scanMac)) {
                    return;
                }
                laySearching.setVisibility(View.GONE);
                DeviceBean deviceBean = GreenDaoManager.getInstance().queryDevice(scanMac);
                // Devices stored with auto-connect are added in state 1, others in state 0. Both
                // start unselected.
                if (deviceBean.getAutoConnect()) {
                    deviceBean.setDeviceState(1);
                } else {
                    deviceBean.setDeviceState(0);
                }
                deviceBean.setSelected(false);
                mAdapter.getDevices().add(deviceBean);
                mAdapter.notifyDataSetChanged();
                break;
            case "device_connected":
                String connectedMac = (String) eventBusMessage.value;
                // Only the first bean with an exactly equal MAC is updated. An unknown MAC changes
                // nothing.
                for (DeviceBean deviceBean1 : mAdapter.getDevices()) {
                    if (deviceBean1.getDeviceMac().equals(connectedMac)) {
                        deviceBean1.setDeviceState(2);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case "device_disconnected":
                String disConnectedMac = (String) eventBusMessage.value;
                for (DeviceBean deviceBean1 : mAdapter.getDevices()) {
                    if (deviceBean1.getDeviceMac().equals(disConnectedMac)) {
                        deviceBean1.setDeviceState(0);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops the no-device dialog from appearing while the activity is paused.
        // The check runs again only after the next refreshScan.
        stopScan();
    }

    private void startScan() {
        if (scanSubscribe != null && !scanSubscribe.isDisposed()) scanSubscribe.dispose();
        // After 10 seconds the timer cancels itself through stopScan. It then acts only if no
        // device has arrived.
        scanSubscribe = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timer -> {
                    stopScan();
                    if (mAdapter.getDevices().size() == 0) {
                        // If the dialog exists and is showing, this timeout dismisses it; if it
                        // exists but is hidden, it is shown again. A brand-new dialog gets its
                        // done listener, which restarts refreshScan.
                        if (mNoDeviceDialogFragment != null
                                && mNoDeviceDialogFragment.getDialog() != null) {
                            if (mNoDeviceDialogFragment.getDialog().isShowing()) {
                                mNoDeviceDialogFragment.dismiss();
                            } else {
                                mNoDeviceDialogFragment.show(getSupportFragmentManager(), "");
                            }
                        } else {
                            mNoDeviceDialogFragment = new NoDeviceDialogFragment();
                            mNoDeviceDialogFragment.show(getSupportFragmentManager(), "");
                            mNoDeviceDialogFragment.setDoneListener(() -> refreshScan());
                        }
                    }
                });
    }

    private void stopScan() {
        if (scanSubscribe != null && !scanSubscribe.isDisposed()) scanSubscribe.dispose();
    }

    @OnClick({R.id.lay_left, R.id.tv_connect_all_device, R.id.tv_disconnect_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_left:
                finish();
                break;
            case R.id.tv_connect_all_device:
                mAdapter.connectDevices();
                break;
            case R.id.tv_disconnect_device:
                mAdapter.disconnectDevices();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Selection flags are cleared on every listed bean. Any other screen holding the same bean
        // objects then starts unselected.
        for (DeviceBean deviceBean : mAdapter.getDevices()) {
            deviceBean.setSelected(false);
        }
    }

    /**
     * Every message is logged at error level under the class's simple name.
     */
    private void logShow(String msg) {
        Log.e(TAG, msg);
    }
}

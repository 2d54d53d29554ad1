/*
 * Shows one stored lamp's name, firmware version and settings, and runs firmware upgrades for it
 * over Bluetooth. The device's reported version goes to a server check, and a returned OTABean
 * enables the upgrade prompt on the version row. Upgrades take one of three paths: Breeze lamps
 * get a downloaded file passed to BreezeManager, "PIR Light" lamps hand the bytes to OTAManager,
 * and other lamps are sent chunk by chunk from this class, one chunk per device acknowledgement
 * event. The mutable OTA_* fields, file_array and mCurrentMtuBean are shared between the download
 * callbacks, the EventBus handler and mProgressHandler. mProgressHandler owns every progress,
 * success and failure dialog through message codes 1 to 5.
 */
package com.quavidex.fty.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.blelib.bleapi.BleUtils;
import com.quavidex.blelib.bleapi.BlockUtils;
import com.quavidex.fty.R;
import com.quavidex.fty.bean.DeviceBean;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.MtuBean;
import com.quavidex.fty.bean.OTABean;
import com.quavidex.fty.dialog.UpdateProgressDialog;
import com.quavidex.fty.http.BaseObserver;
import com.quavidex.fty.http.HttpReqManager;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.DeviceControl;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.manager.breeze.BreezeDeviceCallback;
import com.quavidex.fty.manager.breeze.BreezeManager;
import com.quavidex.fty.ota.callback.OTACallBack;
import com.quavidex.fty.ota.core.OTAManager;
import com.quavidex.fty.utils.DialogUtils;
import com.quavidex.fty.utils.FileUtils;
import com.quavidex.fty.utils.PopUtil;
import com.quavidex.fty.utils.SharePreferecnceUtils;
import com.quavidex.fty.utils.StringUtils;
import com.quavidex.fty.utils.ThreadUtils;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSettingsActivity extends BaseActivity {
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvDisconnectDevice)
    TextView tvDisconnectDevice;
    @BindView(R.id.ivNewVersionTip)
    ImageView mIvNewVersionTip;
    @BindView(R.id.tvDeviceVersion)
    TextView mTvDeviceVersion;

    /**
     * Byte length of the firmware downloaded for the in-memory paths, used to compute the packet
     * count and the size of the last chunk.
     */
    public int OTA_length = 0;
    /**
     * Total progress steps: the packet count on the chunked path, or 100 where progress is a
     * percentage. Message 1 uses it as the dialog maximum, and message 2 re-applies it.
     */
    public int OTA_N = 0;
    /**
     * Index of the chunk being sent on the chunked path, or the latest percentage on the PIR path.
     * Message 2 shows it as the current progress.
     */
    public int OTA_N_F = 0;
    /**
     * Firmware bytes kept for the whole chunked transfer, because every acknowledgement reads the
     * next chunk from here and the final checksum covers the whole array.
     */
    public byte[] file_array;
    /**
     * False when the firmware length is not a multiple of the split size, so the last packet
     * carries only the remainder.
     */
    private boolean isLengthDivisible = false;
    /**
     * Read once in initUI for this device. Its split size sets the chunk length, and its split hex
     * goes with each packet.
     */
    private MtuBean mCurrentMtuBean;
    private DeviceBean mDeviceBean;
    /**
     * Version reported by the device. It stays empty until a version arrives, and while empty the
     * version row offers no upgrade.
     */
    private String mOtaNumber = "";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.llRename)
    LinearLayout llRename;

    @BindView(R.id.llDeviceRestore)
    LinearLayout llRestore;

    @BindView(R.id.llRemoteSet)
    LinearLayout llRemoteSet;
    @BindView(R.id.tv_remote_mode)
    TextView tvRemoteMode;

    /**
     * Both confirm and tip dialogs are kept in fields so onDestroy can dismiss them if they are
     * still showing.
     */
    private AlertDialog mConfirmDialog;
    private AlertDialog mTipDialog;
    /**
     * Created lazily by showUpdateProgress and set to null after some dismissals, so every use
     * first checks for null and isShowing.
     */
    private UpdateProgressDialog updateDialog;

    /**
     * The MAC passed here is read back in onCreate to load the DeviceBean and in initUI to compare
     * with the connected device.
     */
    public static void startActivity(Context context, String deviceMac) {
        Intent intent = new Intent(context, DeviceSettingsActivity.class);
        intent.putExtra("deviceMac", deviceMac);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_device_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(llRoot, false);
        tvTitle.setText(R.string.device_info);
        // The second button opens AdjustmentActivity without passing the device.
        findViewById(R.id.button2).setOnClickListener(v -> AdjustmentActivity.startActivity(this));

        String deviceMac = getIntent().getStringExtra("deviceMac");
        // If no stored device has this MAC, initUI is skipped and the screen keeps only the
        // unknown-version text.
        mDeviceBean = GreenDaoManager.getInstance().queryDevice(deviceMac);
        mTvDeviceVersion.setText(R.string.unknown_version);

        if (mDeviceBean != null) {
            initUI();
        }
    }

    private void initUI() {
        tvDeviceName.setText(mDeviceBean.getDeviceName());

        // A version cached from an earlier read is shown right away, before the device answers the
        // new query.
        String version = SharePreferecnceUtils.getFirmwareVersion(mDeviceBean.getDeviceMac());
        if (!TextUtils.isEmpty(version)) {
            mTvDeviceVersion.setText(String.format("V%s", version));
        }

        mCurrentMtuBean = BleManager.getInstance().getMtuBean(mDeviceBean.getDeviceMac());

        // This is used for OTA．
        if (DeviceControl.getInstance().isSameDevice(mDeviceBean.getDeviceMac())) {
            if (mDeviceBean.isBreezeDevice()) {
                BreezeManager.Companion.getInstance().queryOTA(mDeviceBean.getDeviceMac(), mBreezeCallback);
            } else {
                BleManager.getInstance().otaVersion();
            }
        }

        String devcie = getIntent().getStringExtra("deviceMac");
        String devceMac = BleManager.getInstance().getDeviceBean() == null ? null // group mode
                : BleManager.getInstance().getDeviceBean().getDeviceMac();
        // Restore and remote-mode rows appear only for a "PIR Light" that is also the device
        // BleManager holds. Its current mode is read after 300 ms, and the reply comes back as
        // MSG_EVENT_READ_PIR_REMOTE.
        if (TextUtils.equals(mDeviceBean.getRealDeviceName(), "PIR Light") && TextUtils.equals(devcie, devceMac)) {
            llRestore.setVisibility(View.VISIBLE);
            llRemoteSet.setVisibility(View.VISIBLE);
            ThreadUtils.runOnUiThreadDelayed(() -> BleManager.getInstance().readPirRemote(), 300);
        } else {
            llRestore.setVisibility(View.GONE);//恢复出厂设置
            llRemoteSet.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.lay_left, R.id.llRename, R.id.llDeviceRestore, R.id.tvDisconnectDevice, R.id.llDeviceVersion, R.id.llRemoteSet})
    public void onClick(View view) {
        // Every bound view listed in the OnClick annotation lands in one case of this switch.
        switch (view.getId()) {
            case R.id.lay_left://返回
                finish();
                break;
            case R.id.llRename: //点击设备名
                // A new name updates the in-memory bean, the label and the database, then posts
                // EVENT_MAIN_UPDATE_UI so other screens can refresh.
                DialogUtils.renameDevice(mContext, mDeviceBean.getDeviceName(), new DialogUtils.OnEditNameCallback() {
                    @Override
                    public void onNameEdit(String name) {
                        mDeviceBean.setDeviceName(name);
                        tvDeviceName.setText(name);
                        GreenDaoManager.getInstance().updateDeviceName(mDeviceBean.getDeviceMac(), name);
                        EventBus.getDefault().post(new EventBusMessage("EVENT_MAIN_UPDATE_UI"));
                    }
                });
                break;
            case R.id.llDeviceVersion: {
                String name = mDeviceBean.getRealDeviceName();
                // The prompt needs three things: this is the targeted device, a version is known,
                // and the server check stored an OTABean. Even then, only Breeze lamps and the
                // three named models get the dialog.
                boolean isEnableUpgrade = DeviceControl.getInstance().isSameDevice(mDeviceBean.getDeviceMac())
                        && !TextUtils.isEmpty(mOtaNumber);
                if (isEnableUpgrade && mOtaBean != null) {
                    boolean isNoticeDevice = mDeviceBean.isBreezeDevice() || name.equals("Echo Light") || name.equals("Echo Bulb") || name.equals("PIR Light");
                    if (isNoticeDevice) {
                        showOtaDialog();
                    }
                }
            }
            break;

            case R.id.tvDisconnectDevice:
                DialogUtils.showConfirmWithoutTitleDialog(mContext, mContext.getString(R.string.device_disconnect, mDeviceBean.getDeviceName()), "", "", new DialogUtils.DialogConfirmClickCallback() {
                    @Override
                    public void sure() {
                        // The device's auto flag is set false in the database before the
                        // disconnect is sent.
                        GreenDaoManager.getInstance().updateDeviceAuto(mDeviceBean.getDeviceMac(), false);
                        BleManager.getInstance().disconnect(mDeviceBean.getDeviceMac());
                        if (BleManager.getInstance().getLight().getMac().equals(mDeviceBean.getDeviceMac())) { //若断开设备为选中设备，清空选中设备
                            initCmdDevice(null);
                        }
                        // The screen closes only when the disconnected lamp is not the one
                        // DeviceControl targets.
                        if (!DeviceControl.getInstance().isSameDevice(mDeviceBean.getDeviceMac())) {
                            finish();
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.llDeviceRestore://恢复出厂设置
                com.quavidex.fty.utils.DialogUtils.showConfirmWithoutTitleDialog(mContext,
                        getString(R.string.are_you_sure_restore)
                        , "", "", new com.quavidex.fty.utils.DialogUtils.DialogConfirmClickCallback() {
                            @Override
                            public void sure() {
                                // The mode is read again 300 ms after the restore command, so the
                                // label shows the value the lamp reports after restoring.
                                BleManager.getInstance().writePirRestore();
                                ThreadUtils.runOnUiThreadDelayed(() ->
                                        BleManager.getInstance().readPirRemote(), 300);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                break;
            case R.id.llRemoteSet:
                // The chosen tag is written to the lamp and the label changes at once, without
                // reading the mode back.
                PopUtil.showRemoteSettingsPop(DeviceSettingsActivity.this, tvRemoteMode, (tag, name) -> {
                    tvRemoteMode.setText(name);
                    BleManager.getInstance().sendPirRemote(tag);
                });

                break;
        }
    }

    /**
     * Confirming this dialog closes the activity, and cancelling leaves it open.
     */
    private void showNotSameDeviceTip(String msg) {
        mConfirmDialog = DialogUtils.showConfirmWithoutTitleDialog(this, msg, "", "", new DialogUtils.DialogConfirmClickCallback() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure() {
                finish();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {
        // The base class handles the event first, then this switch handles the messages specific
        // to this screen.
        super.onEvent(event);

        switch (event.message) {

            case "device_disconnected": {
                final String deviceMac = (String) event.getValue();
                // A disconnect of the targeted device closes any open progress dialog, so an
                // interrupted upgrade does not leave it on screen.
                if (DeviceControl.getInstance().isSameDevice(deviceMac)) {
                    if (updateDialog != null && updateDialog.isShowing()) {
                        updateDialog.dismiss();
                        updateDialog = null;
                    }
                }
            }
            break;
            case "EVENT_BLUETOOTH_OTA_VERSEION":

                // A version event without a payload is ignored, so no server check is made.
                if (event.getValue() == null)
                    break;
                // The parsed string, which may be empty, is stored and sent to the server check as
                // the current version.
                mOtaNumber = parseVersion((byte[]) event.getValue());
                OTA_Httpnet(mOtaNumber);

                break;

            case "EVENT_BLUETOOTH_OTA_TOUPGRADE":
                // For PIR lamps, each device reply goes to OTAManager tagged with its reply type,
                // and OTAManager builds the next frame. Otherwise this event follows the length
                // header sent by packtob1 and starts the transfer at chunk 0 with a full-size
                // chunk.
                if (mDeviceBean != null && TextUtils.equals(mDeviceBean.getRealDeviceName(), "PIR Light")) {
                    OTAManager.Companion.getInstance().receiveOTAData((byte) 0xb1, (byte[]) event.getOther());

                } else {

                    OTA_N_F = 0;
                    mProgressHandler.sendEmptyMessage(1);
                    sendTOOTA(OTA_N_F, file_array, mCurrentMtuBean.getMtuSplitNum());

                }

                break;
            case "EVENT_BLUETOOTH_OTA_UPGRADEING":
                if (mDeviceBean != null && TextUtils.equals(mDeviceBean.getRealDeviceName(), "PIR Light")) {
                    OTAManager.Companion.getInstance().receiveOTAData((byte) 0xb2, (byte[]) event.getOther());

                } else {

                    // Each upgrading event acknowledges one chunk. Once the counter reaches OTA_N,
                    // the checksum is sent instead of more data.
                    OTA_N_F = OTA_N_F + 1;
                    Log.e("TAG", "onEvent: 数据包" + OTA_N_F);
                    if (OTA_N_F == OTA_N) {
                        // All packets sent: send the checksum, byte order reversed
                        byte[] c32 = new byte[4];
                        // The checksum bytes are written in the reverse of the order getintToByte
                        // returns them.
                        byte[] bss = BleUtils.getintToByte(BlockUtils.calc32Check(file_array));
                        c32[0] = bss[3];
                        c32[1] = bss[2];
                        c32[2] = bss[1];
                        c32[3] = bss[0];
                        BleManager.getInstance().packtob3((byte) 0xb3, c32);
                    } else {

                        // Example: 1000 bytes with split 240 gives OTA_N = 5. Indices 0 to 3 send
                        // 240 bytes each, and index 4 sends 1000 % 240 = 40 bytes starting at
                        // offset 960.
                        if (!isLengthDivisible && (OTA_N_F == OTA_N - 1)) {
                            sendTOOTA(OTA_N_F, file_array, OTA_length % mCurrentMtuBean.getMtuSplitNum());
                        } else {
                            sendTOOTA(OTA_N_F, file_array, mCurrentMtuBean.getMtuSplitNum());
                        }

                        mProgressHandler.sendEmptyMessage(2);
                    }

                }

                break;
            case "EVENT_BLUETOOTH_OTA_COMPLETE":
                if (mDeviceBean != null && TextUtils.equals(mDeviceBean.getRealDeviceName(), "PIR Light")) {
                    OTAManager.Companion.getInstance().receiveOTAData((byte) 0xb3, (byte[]) event.getOther());
                } else {
                    // Message 3 closes the progress dialog and shows the reboot tip.
                    mProgressHandler.sendEmptyMessage(3);
                }
                break;


            case "MSG_EVENT_READ_PIR_REMOTE":
                byte[] value = (byte[]) event.getValue();
                // Mode bytes 1, 2 and 3 map to the three labels. Any other value leaves the label
                // as it was.
                switch (value[0]) {
                    case 0x01:
                        tvRemoteMode.setText(R.string.pir_mode_pir);
                        break;
                    case 0x02:
                        tvRemoteMode.setText(R.string.pir_mode_photodiode);
                        break;
                    case 0x03:
                        tvRemoteMode.setText(R.string.pir_mode_combined);
                        break;
                }
                break;
        }
    }

    /**
     * Nothing happens without a server result. Confirming starts a download from the OTABean's URL
     * and shows the progress dialog first.
     */
    private void showOtaDialog() {
        if (mOtaBean == null)
            return;
        mConfirmDialog = DialogUtils.showConfirmWithoutTitleDialog(this, getString(R.string.new_ota_tip), "", "", new DialogUtils.DialogConfirmClickCallback() {
            @Override
            public void sure() {
                try {
                    String otaVersion = mOtaBean.getOtaNumber();
                    String otaSrc = mOtaBean.getOtaSrc();
                    // OTA_N starts at 100 so the dialog has a percentage maximum during the
                    // download. The chunked path replaces it with the packet count once the bytes
                    // arrive.
                    OTA_N = 100;
                    OTA_N_F = 0;
                    mProgressHandler.sendEmptyMessage(1);
                    if (mDeviceBean.isBreezeDevice()) {
                        // Breeze lamps get the firmware saved as "<version>.bin" in the app's
                        // files directory, because startUpgradeOta takes a file path.
                        HttpReqManager.getInstance().getRequestService().downloadFileWithUrl(otaSrc)
                                .subscribeOn(Schedulers.io())
                                .map(new Function<okhttp3.ResponseBody, File>() {
                                    @Override
                                    public File apply(ResponseBody responseBody) {
                                        return FileUtils.saveFile(responseBody.byteStream(),
                                                getFilesDir().getAbsolutePath(), otaVersion + ".bin");
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<File>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(File file) {
                                        // An empty file counts as a failure (message 5). The
                                        // upgrade starts only if the activity is still alive when
                                        // the download finishes.
                                        if (file.length() > 0) {
                                            if (!mContext.isDestroyed() && !mContext.isFinishing()) {
                                                mProgressHandler.sendEmptyMessage(2);
                                                BreezeManager.Companion.getInstance().startUpgradeOta(mContext, mDeviceBean.getDeviceMac(),
                                                        otaVersion, file.getAbsolutePath(), mBreezeCallback);
                                            }
                                        } else {
                                            mProgressHandler.sendEmptyMessage(5);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mProgressHandler.sendEmptyMessage(5);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        // Other lamps keep the firmware in memory. RxJava 2 rejects a null from
                        // map, so an IOException here ends in onError and message 5.
                        HttpReqManager.getInstance().getRequestService().downloadFileWithUrl(otaSrc)
                                .subscribeOn(Schedulers.io())
                                .map(new Function<ResponseBody, byte[]>() {
                                    @Override
                                    public byte[] apply(ResponseBody responseBody) {
                                        try {
                                            return responseBody.bytes();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<byte[]>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(byte[] file_bytes) {
                                        if (file_bytes != null) {
                                            mProgressHandler.sendEmptyMessage(2);

                                            file_array = file_bytes;
                                            Log.e("TAG", "onResponse: " + file_bytes.length);
                                            OTA_length = file_array.length;
                                            // Example: a length of 960 with split 240 divides
                                            // evenly into 4 full packets. A length of 1000 gives
                                            // 1000 / 240 + 1 = 5 packets, with a short last one.
                                            if ((OTA_length % mCurrentMtuBean.getMtuSplitNum()) == 0) {
                                                isLengthDivisible = true;
                                                OTA_N = OTA_length / mCurrentMtuBean.getMtuSplitNum();
                                            } else {
                                                isLengthDivisible = false;
                                                OTA_N = (OTA_length / mCurrentMtuBean.getMtuSplitNum()) + 1;
                                            }
                                            // Firmware length, little endian
                                            byte[] rcvByte = {(byte) (OTA_length & 0xff), (byte) ((OTA_length >> 8) & 0xff), (byte) ((OTA_length >> 16) & 0xff), (byte) ((OTA_length >> 24) & 0xff)};
                                            // PIR lamps skip the length header. OTAManager gets
                                            // the whole file with a frame size of split + 2, and
                                            // OTA_N goes back to 100 because its progress is in
                                            // percent.
                                            if (TextUtils.equals(mDeviceBean.getRealDeviceName(), "PIR Light")) {
                                                OTA_N = 100;
                                                OTAManager.Companion.getInstance().startOTA(file_array, mCurrentMtuBean.getMtuSplitNum() + 2, mPirOtaCallBack);
                                            } else
                                            BleManager.getInstance().packtob1((byte) 0xb1, rcvByte);
                                        } else {
                                            mProgressHandler.sendEmptyMessage(5);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        mProgressHandler.sendEmptyMessage(5);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }
                } catch (Exception e) {
                    // Any exception while starting either download is reported as an upgrade
                    // failure.
                    e.printStackTrace();
                    mProgressHandler.sendEmptyMessage(5);
                }

            }

            @Override
            public void cancel() {
                // Cancelling the prompt also closes a progress dialog that is already showing.
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running Breeze upgrade is stopped and the callback is removed, so Breeze results stop
        // reaching this activity.
        if (mDeviceBean != null && mDeviceBean.isBreezeDevice()) {
            BreezeManager.Companion.getInstance().stopUpgrade(this, mDeviceBean.getDeviceMac());
            BreezeManager.Companion.getInstance().removeIOTACallback(mBreezeCallback);
        }
        dismissUpdateProgress();
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        dismissLoadingDialog();
        // Queued progress messages are dropped so none of codes 1 to 5 opens a dialog after
        // destruction.
        mProgressHandler.removeCallbacksAndMessages(null);
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    /**
     * isRequesting stops repeated version events from starting overlapping checks. The otaDevice
     * key is chosen from the real device name, and a non-Breeze name outside the three known
     * models returns with no request.
     */
    public void OTA_Httpnet(String mota) {
        if (isRequesting) return;
        isRequesting = true;

        String realName = mDeviceBean.getRealDeviceName();
        JsonObject object = new JsonObject();

        if (mDeviceBean.isBreezeDevice()) {
            if (realName.equals("Bulb"))
                object.addProperty("otaDevice", "JX002");
            else
                object.addProperty("otaDevice", "JX001");
        } else {
            if (realName.equals("Echo Bulb"))
                object.addProperty("otaDevice", "PAN1020_Q");
            else if (realName.equals("Echo Light"))
                object.addProperty("otaDevice", "PAN1020");
            else if (realName.equals("PIR Light"))
                object.addProperty("otaDevice", "PIR");
            else
                return;
        }
        object.addProperty("otaNumber", mota);
        Log.d("Marvelight", "----ota check update----");

        // The subscription is added to HttpReqManager's disposable container and removed from it
        // on completion.
        HttpReqManager.getInstance().getRequestService().checkOta("ota/getOTA", object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OTABean>() {
                    @Override
                    public void onComplete() {
                        HttpReqManager.getInstance().getDisposable().remove(getmD());
                    }

                    @Override
                    public void addDisposable(Disposable d) {
                        HttpReqManager.getInstance().getDisposable().add(d);
                    }

                    @Override
                    public void onSuccess(OTABean moTabean) {
                        // A successful check stores the OTABean that enables the version row and
                        // shows the new-version marker.
                        if (isDestroyed() || isFinishing()) return;
                        mOtaBean = moTabean;
                        isRequesting = false;
                        mIvNewVersionTip.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        isRequesting = false;
                    }
                });

    }

    /**
     * Copies ota_length bytes starting at split size × N_F and sends them as one packet. For
     * example, N_F = 2 with split 240 copies from offset 480.
     */
    private void sendTOOTA(int N_F, byte[] file_array, int ota_length) {
        byte[] t = new byte[ota_length];
        for (int i = 0; i < ota_length; i++) {
            t[i] = file_array[mCurrentMtuBean.getMtuSplitNum() * N_F + i];
        }
        BleManager.getInstance().packtoOTA((byte) 0xb2, t, mCurrentMtuBean.getMtuSplitHex());
    }

    /**
     * Set only by a successful server check. showOtaDialog and the version row both need it to be
     * non-null.
     */
    private OTABean mOtaBean = null;
    private boolean isRequesting = false;

    /**
     * A 5-byte payload uses bytes 0, 2 and 4 through StringUtils.AToString. A 3-byte payload is
     * printed in decimal, so {1, 4, 2} gives "1.4.2". Any other length returns an empty string,
     * and nothing is saved or shown.
     */
    private String parseVersion(byte[] data) {
        String result = "";
        try {
            if (data.length == 5)
                result = String.format("%s.%s.%s", StringUtils.AToString(data[0]), StringUtils.AToString(data[2]), StringUtils.AToString(data[4]));
            else if (data.length == 3)
                result = String.format("%d.%d.%d", data[0], data[1], data[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(result)) {
            SharePreferecnceUtils.saveFirmwareVersion(mDeviceBean.getDeviceMac(), result);
            mTvDeviceVersion.setText(String.format("V%s", result));
        }
        return result;
    }

    /**
     * breeze设备升级辅助类
     */
    private final BreezeDeviceCallback mBreezeCallback = new BreezeDeviceCallback() {
        // The Breeze path's version reply does the same job as EVENT_BLUETOOTH_OTA_VERSEION: it
        // caches and shows the version, then starts the server check.
        @Override
        public void resultVersion(String mac, String version) {
            mOtaNumber = version;
            Log.e("Marvelight", "---ota---" + mOtaNumber);
            SharePreferecnceUtils.saveFirmwareVersion(mac, version);
            if (mTvDeviceVersion != null)
                mTvDeviceVersion.setText(String.format("V%s", version));
            OTA_Httpnet(mOtaNumber);
        }

        @Override
        public void firmwareUpdateResult(String mac, boolean isUpdateComplete) {
            Log.d("TAG", "isUpdateComplete---" + isUpdateComplete);
            if (updateDialog != null && updateDialog.isShowing()) {
                BreezeManager.Companion.getInstance().stopUpgrade(DeviceSettingsActivity.this, mDeviceBean.getDeviceMac());
                updateDialog.updateState(isUpdateComplete);
                updateDialog.dismiss();
                updateDialog = null;
                if (isUpdateComplete)
                    mProgressHandler.sendEmptyMessage(3);
                else
                    mProgressHandler.sendEmptyMessage(5);
            }
        }

        @Override
        public void setOTAProgress(String mac, int progress, boolean isComplete) {
            Log.d("TAG", "isComplete---" + isComplete + "---progress--" + progress);
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.showProgressText(true);
                updateDialog.setProgress(progress);
            }
        }

        @Override
        public void setAllowUpgrade(String s, boolean allowUpgrade) {
            Log.d("TAG", "allow update---" + allowUpgrade);
            if (allowUpgrade) {
                showUpdateProgress(100);
            } else {
                if (updateDialog != null && updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                mProgressHandler.sendEmptyMessage(4);
            }

        }
    };


    /** PIR lamps: OTAManager builds the frames; progress is in percent (OTA_N = 100). */
    private final OTACallBack mPirOtaCallBack = new OTACallBack() {
        @Override
        public void onOTAStart() {
        }

        @Override
        public void onOTAProgress(int progress) {
            // The percentage is kept in OTA_N_F so message 2 can draw it against OTA_N = 100.
            OTA_N_F = progress;
            mProgressHandler.sendEmptyMessage(2);
        }

        @Override
        public void onOTASuccess() {
            mProgressHandler.sendEmptyMessage(3);
        }

        @Override
        public void onOTAError(int error, String desc) {
            mProgressHandler.sendEmptyMessage(5);
        }

        @Override
        public void executeOTASend(byte[] value) {
            // Frames built by OTAManager are written to the lamp as they are, with no further
            // packing.
            BleManager.getInstance().pureSendData(mDeviceBean.getDeviceMac(), value);
        }
    };

    /**
     * Closes the progress dialog and drops the reference, so the next showUpdateProgress creates a
     * new dialog.
     */
    private void dismissUpdateProgress() {
        if (isDestroyed() && isFinishing())
            return;
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    /**
     * The same dialog is reused while its field is set. Max and reset are applied in the show
     * listener, so they take effect only when the dialog actually opens, not when it is already
     * showing.
     */
    private void showUpdateProgress(int maxProgress) {
        if (isDestroyed() && isFinishing())
            return;
        if (updateDialog == null)
            updateDialog = UpdateProgressDialog.createDialog(this);
        updateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Log.d("TAG", "dialog show----");
                updateDialog.setMaxProgress(maxProgress);
                updateDialog.setProgress(0);
                updateDialog.showProgressText(true);
            }
        });
        if (!updateDialog.isShowing())
            updateDialog.show();
    }

    /**
     * Runs on the main looper, so progress updates from background callbacks reach the dialogs
     * safely. Codes: 1 open progress, 2 update, 3 success, 4 no new version, 5 failure.
     */
    private final Handler mProgressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    showUpdateProgress(OTA_N);
                }
                break;
                case 2: {
                    if (updateDialog != null && updateDialog.isShowing()) {
                        // The maximum is checked on every update because OTA_N can change after
                        // the dialog opens, for example from 100 to the packet count.
                        if (updateDialog.getMaxProgress() != OTA_N) {
                            updateDialog.setMaxProgress(OTA_N);
                        }
                        updateDialog.showProgressText(true);
                        updateDialog.setProgress(OTA_N_F);
                    }
                }

                break;
                case 3: {
                    if (updateDialog != null && updateDialog.isShowing()) {
                        updateDialog.dismiss();

                    }
                    // After success, tapping the reboot tip closes the screen.
                    mTipDialog = DialogUtils.showTipsDialogSingleClick(DeviceSettingsActivity.this, "", getString(R.string.firmware_reboot_tip), new DialogUtils.SingleActionClick() {
                        @Override
                        public void onActionClick() {
                            finish();
                        }
                    });
                }
                break;
                case 4:
                    mTipDialog = DialogUtils.showTipsDialogSingleClick(mContext, getString(R.string.remind), getString(R.string.no_new_version), new DialogUtils.SingleActionClick() {
                        @Override
                        public void onActionClick() {
                            dismissUpdateProgress();
                        }
                    });
                    break;

                case 5:
                    //升级失败
                    mConfirmDialog = DialogUtils.showConfirmWithoutTitleDialog(DeviceSettingsActivity.this, getString(R.string.firmware_upgrade_fail), "", getString(R.string.retry), new DialogUtils.DialogConfirmClickCallback() {

                        @Override
                        public void sure() {
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    if (updateDialog != null && updateDialog.isShowing()) {
                        updateDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean finishByDisconnect() {
        return true;
    }
}

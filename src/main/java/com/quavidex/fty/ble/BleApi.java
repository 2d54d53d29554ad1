/*
 * Runs as a bound Android service built on BlePublicApi. onCreate sets the reconnect and
 * send-interval options, then creates the channel helper, registers with BleManager and creates
 * the Protocol parser; those fields stay null until it runs. Writes and reads find a
 * characteristic by UUID or use the per-device write characteristic held by the helper. Incoming
 * data goes to Protocol, while write completions, MTU changes and post-connect sends go to
 * BleManager.
 */
package com.quavidex.fty.ble;

import android.app.Service;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.quavidex.blelib.bleapi.BlePublicApi;
import com.quavidex.blelib.bleapi.BleUtils;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.Protocol;

import java.util.UUID;

/**
 * Description :蓝牙核心api
 */
public class BleApi extends BlePublicApi {
    private static final String TAG = "BleApi";
    private static final boolean NEED_AUTO_RECONNECT = false;

    private final MyBinder binder = new MyBinder();

    /**
     * Package-private. getV2Gatt, getCommunication and isCommunicte all go through it.
     */
    CommunciationAllImp mCommunciation;

    private Protocol protocol;

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        // START_NOT_STICKY means the system does not recreate the service by itself after killing
        // the process. The service lives while bound or until it is started again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");

        //是否需要断开自动重连
        super.setNeedAutoReConnect(NEED_AUTO_RECONNECT);
        //蓝牙关闭后是否清空自动重连集合
        super.setNeedClearReConnectSetAfterBleOff(false);
        // ms ，设置连接后发送数据的间隔
        super.setCmdSendIntervalMs(20);
        mCommunciation = new CommunciationAllImp(this);

        BleManager.getInstance().initDeviceCallback(this);

        protocol = new Protocol();
    }

    @Override
    public void reliableWriteDataCallback(String address, byte[] value, int status) {
    }
    /**
     * @param llAddress      地址
     * @param datas          数据
     * @param ServiceUuid    服务UUID
     * @param CharacterUuid  字符Uuid
     * @return 返回是否写入数据
     */
    public boolean writeData(String llAddress, byte[] datas, UUID ServiceUuid, UUID CharacterUuid) {
        // Returns false without writing when the device has no such service or characteristic.
        BluetoothGattService service = getService(llAddress, ServiceUuid);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic charactistic = service.getCharacteristic(CharacterUuid);
        if (charactistic == null)
            return false;
        // Forces WRITE_TYPE_DEFAULT, the write that expects a response, before handing off to the
        // inherited writeDataDirect overload that takes a characteristic.
        charactistic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return writeDataDirect(llAddress, charactistic, datas);
    }

    /**
     *
     * @param addr 地址
     * @param mServiceUUID 服务UUID
     * @param mReadChractUUID 读取UUID
     * @return 返回是否发送读取状态
     */
    public boolean readData(String addr, UUID mServiceUUID, UUID mReadChractUUID) {
        BluetoothGattService mReadService = getService(addr, mServiceUUID);
        if (mReadService == null) {
            Log.e(TAG, "readData service is null");
            return false;
        }
        BluetoothGattCharacteristic mReadGatt = mReadService.getCharacteristic(mReadChractUUID);
        if (mReadGatt == null) {
            Log.e(TAG, "readData characteristic is null");
            return false;
        }

        // The returned flag is the library's answer to starting the read, not the data itself.
        boolean readData = super.readData(addr, mReadGatt);
        Log.e(TAG, "readData uuid: " + mReadChractUUID.toString() + "; readData: " + readData);
        return readData;
    }

    /**
     * 直接发送数据到蓝牙
     *
     * @param ll_address 蓝牙address地址
     * @param value 发送的byte数组
     * @return 返回是否写入数据
     */
    public boolean writeDataDirect(String ll_address, byte[] value) {
        // Unlike writeData, the target is the device's stored write characteristic rather than a
        // UUID lookup, and its current write type is kept.
        BluetoothGattCharacteristic gatt = getV2Gatt(ll_address);

        Log.e(TAG, "writeDataDirect: " + ll_address);
        Log.e(TAG, "writeDataDirect: " + BleUtils.byteArrayToString(value));
        // Null when no channel or write characteristic is known for the address. The data has
        // already been logged, but nothing is sent.
        if (gatt == null) {
            return false;
        } else {
            gatt.setWriteType(gatt.getWriteType());
            return writeDataDirect(ll_address, gatt, value);
        }
    }

    /**
     * 获取写入的描述对象
     *
     * @param addr 蓝牙地址
     * @return 返回写入char的对象
     */
    public BluetoothGattCharacteristic getV2Gatt(String addr) {
        // The helper returns Object, so this cast throws ClassCastException if anything other than
        // a CommunicationChannelBean comes back.
        CommunicationChannelBean communicationChannelBean = (CommunicationChannelBean) mCommunciation.getCommunicationChannel(addr);
        if (communicationChannelBean != null) {
            return communicationChannelBean.getWriteCharacteristic();
        } else {
            return null;
        }
    }

    @Override
    public void commucateInit(String addr) {
        mCommunciation.commucateInit(addr);
    }

    @Override
    public void commucateInitAall() {
        mCommunciation.commucateInitAall();
    }

    @Override
    public boolean getCommunication(String address) {
        return mCommunciation.getCommunication(address);
    }

    @Override
    public boolean isCommunicte(String address) {
        return mCommunciation.isCommunicte(address);
    }

    @Override
    public void sendCmdAfterConnected(String address) {
        BleManager.getInstance().sendCmdAfterConnected(address);
    }


    @Override
    public void prasedata(String addr, BluetoothGattCharacteristic characteristic) {
        // Both overloads feed the same Protocol parser: one from the library's characteristic
        // callback, the other from raw bytes passed in by other code.
        protocol.praseData(addr, characteristic);
    }

    public void prasedata(String addr, byte[] value) {
        protocol.praseData(addr, value);
    }

    /**
     * 写入回调
     *
     * @param address 蓝牙设备地址
     * @param bytes 写入的数据
     */
    @Override
    public void writeDataCallback(String address, byte[] bytes) {
        // Write completions and MTU results are forwarded unchanged to the BleManager singleton.
        BleManager.getInstance().writeDataCallback(address, bytes);
    }

    /**
     * mtu 协商完成之后回调
     *
     * @param address 蓝牙设备地址
     * @param mtu mtu 的值
     */
    @Override
    public void mtuChangedCallBack(String address, int mtu) {
        BleManager.getInstance().mtuChangedCallBack(address, mtu);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
    }

    public class MyBinder extends Binder {
        /**
         * Hands bound clients the service instance itself, so they call its methods directly.
         */
        public BleApi getService() {
            return BleApi.this;
        }
    }
}

/*
 * Wraps one CommunciationImp built from the BleApi service and guards its queries with null
 * checks. isCommunicte also requires the service's adapter state and connection state to equal
 * fixed values before it asks the helper.
 */
package com.quavidex.fty.ble;

import android.util.Log;

public class CommunciationAllImp {
    private static final String TAG = "CommunciationAllImp";

    BleApi mBleApi;
    CommunciationImp mCommunciationImp;

    public CommunciationAllImp(final BleApi bleApi) {
        this.mBleApi = bleApi;
        mCommunciationImp = new CommunciationImp(mBleApi);
    }

    public synchronized Object getCommunicationChannel(String addr) {
        // A null address is only logged; the lookup still goes ahead with it.
        if (addr == null) {
            Log.e(TAG, "removeCommunicationChannel addr == null");
        }
        if (mCommunciationImp == null) {
            return null;
        }
        return mCommunciationImp.getCommunicationChannel(addr);
    }

    public boolean getCommunication(String address) {

        if (mCommunciationImp == null) {
            return false;
        }
        return mCommunciationImp.getCommunication(address);
    }

    public boolean isCommunicte(String address) {
        if (mBleApi == null)
            return false;
        // 蓝牙适配器状态与连接状态取值由 blelib 定义
        if (mBleApi.getBleAdapterState() == 0) {
            if (mBleApi.getConnectState(address) == 8) {
                return mCommunciationImp.isCommunicte(address);
            }
        }

        return false;
    }

    public void commucateInit(String addr) {
    }

    public void commucateInitAall() {
    }
}

/*
 * Adds Bluetooth events to OnConfigListener: discovered scan results, pairing success and MTU
 * change. Only onBluetoothDeviceDiscovery lacks a default body, so implementers must define it.
 */
package cn.com.cynoro.networkconfig.callbacks

import android.bluetooth.le.ScanResult
import cn.com.cynoro.networkconfig.activator.CynoroSmartActivator

interface OnBluetoothConfigListener : OnConfigListener {

    /**
     * 蓝牙配对的过程中，检测到蓝牙设备的回调
     */
    fun onBluetoothDeviceDiscovery(device: ScanResult)

    /**
     * 蓝牙配对成功后的回调
     */
    fun onBluetoothPairingSuccess(activator: CynoroSmartActivator) {}

    /**
     * 蓝牙配网过程中，跟设备建立连接成功后，设置MTU之后的回调
     */
    fun onMTUChanged(activator: CynoroSmartActivator, mtu: Int) {}
}

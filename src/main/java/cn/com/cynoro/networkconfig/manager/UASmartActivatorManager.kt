/*
 * Serves as the single entry point for network configuration. init checks the credentials, keeps
 * the application context and starts the SDK token request. startConfigWifi then chains a BLE
 * scan, a connection to the device with the given MAC, Wi-Fi configuration over that connection,
 * and bind-state polling. Each step is reported through one ISmartActivatorStepCallback. init must
 * come first, because mContext is null until then and is passed to every
 * CynoroSmartActivator.getInstance call. onDestroy stops scanning, removes the listener, stops
 * configuration and resets SdkConfig.
 */
package cn.com.cynoro.networkconfig.manager

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.Context
import android.text.TextUtils
import android.util.Log
import cn.com.cynoro.networkconfig.activator.CynoroSmartActivator
import cn.com.cynoro.networkconfig.callbacks.IDeviceTokenCallback
import cn.com.cynoro.networkconfig.callbacks.ISmartActivatorStepCallback
import cn.com.cynoro.networkconfig.callbacks.OnBluetoothConfigListener
import cn.com.cynoro.networkconfig.entity.DeviceInfo
import cn.com.cynoro.networkconfig.enums.ConfigError
import cn.com.cynoro.networkconfig.enums.UAActivatorStep
import cn.com.cynoro.networkconfig.enums.UASActivatorMode
import cn.com.cynoro.sdk.common.SdkNetwork.SdkConfig
import cn.com.cynoro.sdk.common.callback.ISmartInitCallback
import cn.com.cynoro.sdk.common.error.UAException

 class UASmartActivatorManager {

     companion object {
         val instance: UASmartActivatorManager
             get() = ActivatorManagerHolder.manager
         const val TAG = "UASmartActivatorManager"
     }

     /**
      * Holds the application context rather than the caller's context. It is null until init, and
      * onDestroy leaves it set.
      */
     private var mContext: Context? = null

     private object ActivatorManagerHolder {
         val manager = UASmartActivatorManager()
     }

     fun getToken(callback: IDeviceTokenCallback) {
         val tokenManager = NetworkTokenManager.getInstance()
         tokenManager.fetchDeviceToken(callback)
     }

     /**
      * Both checks run before any state changes. An empty id or secret throws, leaving SdkConfig
      * and mContext untouched.
      */
     @Throws(Exception::class)
     fun init(context: Context, cynoroClientId: String, cynoroAppSecurity: String, callback: ISmartInitCallback) {
         if (cynoroClientId.isEmpty()) {
             throw Exception("ClientId not Empty")
         }
         if (cynoroAppSecurity.isEmpty()) {
             throw Exception("AppSecurity not Empty")
         }

         SdkConfig.init2(context)
         mContext = context.applicationContext


         val tokenManager = NetworkTokenManager.getInstance()
         tokenManager.initSdk(cynoroClientId, cynoroAppSecurity, callback)
     }

     fun onDestroy() {
         stopScanBluetoothDevice()
         CynoroSmartActivator.getInstance(mContext).init(null)
         CynoroSmartActivator.getInstance(mContext).stopConfigWifi()
         SdkConfig.reset()
     }

     fun startConfigWifi(
         mode: UASActivatorMode,
         wifiSSId: String,
         wifiPwd: String,
         deviceConnectToken: String,
         deviceMac: String,
         bindTimeout: Int,
         callback: ISmartActivatorStepCallback
     ) {
         // Scanning starts before the listener is registered with init(listener), and the results
         // reach onBluetoothDeviceDiscovery below.
         CynoroSmartActivator.getInstance(mContext).scanBluetoothDevice()
         CynoroSmartActivator.getInstance(mContext).init(object : OnBluetoothConfigListener {
             override fun onBluetoothDeviceDiscovery(result: ScanResult) {
                 //这里是扫描设备的回调，会返回result
                 val scanRecord = result?.scanRecord
                 val devicename = scanRecord?.deviceName
                 // Advertisements without a name are skipped. The name must contain "UA" ignoring
                 // case, so "ua-lamp" matches. The address must equal deviceMac exactly, and the
                 // String comparison is case-sensitive, so "aa:bb:…" does not match "AA:BB:…".
                 if (TextUtils.isEmpty(devicename))
                     return
                 if (devicename!!.contains("UA", true)) {
                     val device: BluetoothDevice = result!!.device
                     if (device.address == deviceMac) {
                         Log.d(
                             "leee",
                             "-----------onBluetoothDeviceDiscovery() returned: -------" + devicename + "----" + device.address
                         )
                         // Connects to the matching device and then reports the Found step.
                         CynoroSmartActivator.getInstance(mContext).connectBluetoothDevice(result.device)
                         callback.onResult(UAActivatorStep.UAActivatorStepFound.step, null)
                     }
                 }
             }

             // After pairing, the Wi-Fi credentials, connect token and timeout are handed to the
             // activator, and then the Registed step is reported.
             override fun onBluetoothPairingSuccess(activator: CynoroSmartActivator) {
                 CynoroSmartActivator.getInstance(mContext).startConfigWifi(mode, wifiSSId, wifiPwd, deviceConnectToken, bindTimeout)
                 callback.onResult(UAActivatorStep.UAActivatorStepRegisted.step, null)
             }

             override fun onConfigCompletion(
                 activator: CynoroSmartActivator,
                 isSuccess: Boolean,
                 e: ConfigError?,
                 info: DeviceInfo?,
             ) {
                 // The listener is cleared first, so later activator events no longer reach this
                 // callback.
                 CynoroSmartActivator.getInstance(mContext).init(null)
                 if (e != null) {
                     // A timeout is reported through onResult with the TimeOut step, matching how
                     // pollBindState reports its own timeout. Every other error goes to onFail.
                     if (e.code == ConfigError.TimeOut.code) {
                         callback.onResult(
                             UAActivatorStep.UAActivatorStepTimeOut.step,
                             UAException(e.code, e.msg)
                         )
                     } else {
                         callback.onFail(
                             UAException(e.code, e.msg)
                         )
                     }
                     return
                 }
                 // Polling uses the same token and bindTimeout. Because pollBindState counts from
                 // its own tick 0, the timeout window starts again for this phase.
                 callback.onResult(UAActivatorStep.UAActivatorStepIntialized.step, null)
                 val tokenManager = NetworkTokenManager.getInstance()
                 tokenManager.pollBindState(deviceConnectToken, bindTimeout, callback)
             }
         })

     }

     fun stopScanBluetoothDevice() {
         CynoroSmartActivator.getInstance(mContext).stopScanBluetoothDevice()
     }
 }

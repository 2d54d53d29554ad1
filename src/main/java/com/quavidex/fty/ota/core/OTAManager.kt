/*
 * Runs a firmware upgrade as a singleton state machine that sends frames through
 * OTACallBack.executeOTASend and advances only when the caller passes each device reply to
 * receiveOTAData. startOTA checks its input, copies the image, works out the packet split, sends a
 * B1 start frame carrying the length and a CRC16, and moves to the waiting state. A successful B1
 * reply starts the data frames, and each B2 reply sends the next one. After the last data frame, a
 * B3 frame carries a CRC32 and a checksum of the whole image, and the B3 reply reports success or
 * failure. Every send arms a two-second timer that the next reply cancels; if the timer fires
 * instead, the run returns to idle and reports an error.
 */
package com.quavidex.fty.ota.core

import android.text.TextUtils
import android.util.Log
import com.quavidex.fty.ota.callback.OTACallBack
import com.quavidex.fty.ota.utils.BleUtils
import com.quavidex.fty.ota.utils.BlockUtils
import com.quavidex.fty.ota.utils.OTAHexUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * OTA升级管理类
 */
class OTAManager private constructor() {

    private val TIMEOUT_WAIT = 2 * 1000L//等待OTA固件数据回复超时时间
    /**
     * startOTA refuses to start unless this is 0, and success, failure, timeout, a send exception
     * and release all set it back to 0.
     */
    private var otaState = 0//OTA当前升级状态：0 空闲，1 等待启动回复，2 升级中
    /**
     * This is only a default; startOTA sets it from the MTU before any data frame is built.
     */
    private var unit = 18
    private lateinit var fileArray: ByteArray
    private var currentPage = 0
    private var countPage = 0
    /**
     * Holds the size of the short final frame and is zeroed once that frame is sent, so the next
     * B2 reply moves on to the B3 frame.
     */
    private var end = 0
    private var otaCallBack: OTACallBack? = null

    private var timeoutDis: Disposable? = null

    companion object {
        private val TAG = OTAManager::class.simpleName

        /**
         * 单例
         */
        val instance: OTAManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { OTAManager() }
    }

    /**
     * 接收到的OTA升级发送回复数据
     */
    fun receiveOTAData(command: Byte, data: ByteArray?) {
        // Any reply, even one with an unknown command byte, cancels the pending timeout before it
        // is handled.
        timeoutDis?.let {
            it.dispose()
            timeoutDis = null
        }

        when (command) {
            (0xB1).toByte() -> {//启动OTA
                if (data != null && data.isNotEmpty()) {
                    // A first byte of 0x01 means the device is ready; any other value, or no data
                    // at all, ends the run before a data frame is sent.
                    if (data[0] == 0x01.toByte()) {
                        Log.e(TAG, "--> 升级开始 ")
                        handleOTAData()
                        otaState = 2
                        Log.e(TAG, "升级开始-》$otaState")
                        otaCallBack?.onOTAStart()
                    } else {
                        otaState = 0
                        otaCallBack?.onOTAError(0, "固件未准备好升级，升级失败")
                    }
                } else {
                    otaState = 0
                    otaCallBack?.onOTAError(0, "启动回复数据为空，未能启动OTA")
                }
            }

            (0xB2).toByte() -> {//发送升级数据
                // The reply data is not checked here; each B2 reply simply releases the next
                // frame.
                handleOTAData()
            }

            (0xB3).toByte() -> {//升级完成
                // If the B3 reply has no data, no callback fires and otaState keeps its current
                // value.
                if (data != null && data.isNotEmpty()) {
                    if (data[0] == 0x01.toByte()) {
                        otaCallBack?.onOTASuccess()
                        otaState = 0
                    } else {
                        otaCallBack?.onOTAError(0, "文件校验失败，OTA失败")
                        otaState = 0
                    }
                }
            }
        }
    }

    private fun sendOTAData(data: ByteArray) {
        // The timer is stored before the frame is handed to executeOTASend, so a reply delivered
        // during that call still finds the timer and cancels it.
        timeoutDis = Observable.timer(TIMEOUT_WAIT, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    otaState = 0
                    Log.e(TAG, "升级超时-》$otaState")
                    otaCallBack?.onOTAError(0, "等待固件回复超时，OTA升级失败 ")
                }, { })
        otaCallBack?.executeOTASend(data)
    }

    /**
     * Only the packet counters are cleared; otaState and fileArray are left as they are.
     */
    private fun reset() {
        countPage = 0
        currentPage = 0
        end = 0
    }

    /**
     * 启动OTA升级
     */
    fun startOTA(filePath: String, mtu: Int, otaCallBack: OTACallBack) {
        this.otaCallBack = otaCallBack
        if (TextUtils.isEmpty(filePath)) {
            otaCallBack.onOTAError(0, "文件地址为空")
            return
        }
        val file = File(filePath)
        if (file.isFile && file.exists()) {
            startOTA(file.readBytes(), mtu, otaCallBack)
        } else {
            otaCallBack.onOTAError(0, "文件不存在或者未校验文件")
        }
    }

    /**
     * 启动OTA升级
     *
     * @param origin 升级文件
     * @param mtu    MTU
     */
    fun startOTA(origin: ByteArray, mtu: Int, otaCallBack: OTACallBack) {
        this.otaCallBack = otaCallBack
        // A second start while a run is active is rejected, but the new callback has already
        // replaced the old one.
        if (otaState != 0) {
            otaCallBack.onOTAError(0, "OTA正在工作中，请等待OTA执行完再启动")
            return
        }
        if (mtu < 20) {
            otaCallBack.onOTAError(0, "MTU最少不能低于20")
            return
        }
        if (origin.isEmpty()) {
            otaCallBack.onOTAError(0, "OTA内容为空")
            return
        }
        // The image is cloned, so later changes to the caller's array do not affect the frames or
        // the final checksums.
        fileArray = origin.clone()
        if (fileArray.isEmpty()) {
            otaCallBack.onOTAError(0, "空文件")
            return
        }
        reset()
        // Each data frame carries two header bytes (0xB2 and the payload length), so payload per
        // packet is mtu - 2, at most 255 because the length header is one byte. Example: mtu 20
        // gives unit 18, and a 100-byte file gives countPage 5 and end 10.
        unit = minOf(mtu - 2, 255)
        countPage = fileArray.size / unit//获取总共包数
        end = fileArray.size % unit//获取最后一包的数据量
        // packToB1 copies this array into the frame from index 2 and keeps bytes 6 and 7 for the
        // CRC.
        packToB1(OTAHexUtil.lengthToArray(fileArray.size))
        // otaState is set after the B1 frame has been handed off.
        otaState = 1
    }

    /**
     * 指定的截开固定字节返回
     * 截取大小不能小于1
     *
     * @param start  截取目标数组开始位置
     * @param length 需要截取的大小
     * @return 返回截取参数
     */
    private fun getOTAData(data: ByteArray, start: Int, length: Int): ByteArray {
        val buffer = ByteArray(length)
        if (length > 0) {
            for (i in 0 until length) {
                buffer[i] = data[start + i]
            }
        }
        return buffer
    }

    /**
     * 指定的截开固定字节返回
     * 截取大小不能小于1
     *
     * @param n 截取目标数组需要获取第几组
     * @param nLength 需要截取的大小
     * @return 返回截取参数
     */
    private fun getOTAData(n: Int, data: ByteArray, nLength: Int): ByteArray {
        // Copies the n-th block of nLength bytes; for example, n 2 with nLength 18 copies bytes 36
        // to 53.
        val buffer = ByteArray(nLength)
        if (nLength > 0) {
            for (i in 0 until nLength) {
                buffer[i] = data[n * nLength + i]
            }
        }
        return buffer
    }

    private fun handleOTAData() {
        try {
            // Each call sends one frame. For 100 bytes and unit 18, calls 1 to 5 send pages 0 to
            // 4, call 6 sends the 10-byte tail from offset 90, and call 7 sends B3.
            if (currentPage < countPage) {
                //把数据分割好然后发送出去
                val otaData = getOTAData(currentPage, fileArray, unit)
                Log.e(TAG, "$currentPage -> $countPage ${otaData.size} ${Arrays.toString(otaData)}")
                ++currentPage
                // unit is at most 255, so toByte keeps its low eight bits even though values above
                // 127 read as negative.
                packToOTA(otaData, unit.toByte())//发送升级数据
                otaCallBack?.onOTAProgress(getOTAProgress())
            } else if (end > 0) {//最后一包的数据是否大于0
                //把数据分割好然后发送出去
                val otaData = getOTAData(fileArray, currentPage * unit, end)
                Log.e(TAG, "END->  $currentPage -> $countPage ${otaData.size} ${Arrays.toString(otaData)}")
                packToOTA(otaData, end.toByte())//发送最后一包升级数据
                // When the size is an exact multiple of unit, there is no tail, and the page
                // branch has already reported 100.
                otaCallBack?.onOTAProgress(100)
                end = 0
            } else {//固件数据发送完成，下一步开始B3校验
                packToB3()
                Log.e(TAG, "结束")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            otaCallBack?.onOTAError(0, "OTA数据发送异常，请重试")
            otaState = 0
        }
    }

    /**
     * 升级数据发送
     */
    private fun packToOTA(data: ByteArray, mtuSplitHex: Byte) {
        // A data frame is 0xB2, then the payload length, then the payload.
        val buffer = ByteArray(2 + data.size)
        buffer[0] = 0xB2.toByte()
        buffer[1] = mtuSplitHex
        System.arraycopy(data, 0, buffer, 2, data.size)
        sendOTAData(buffer)
    }

    /**
     * 升级启动启动协议
     *
     * @param data 升级文件的总长度
     */
    private fun packToB1(data: ByteArray) {
        val buffer = ByteArray(8)
        buffer[0] = 0xB1.toByte()
        // The second byte is the number of bytes after the two-byte header: 4 for the length plus
        // 2 for the CRC, just as B3 uses 8.
        buffer[1] = 0x06.toByte()

        // 固件总长度
        System.arraycopy(data, 0, buffer, 2, data.size)
        // The CRC covers all eight bytes, including bytes 6 and 7 while they are still zero.
        val add = BlockUtils.crc16Check(buffer)
        val ads = BleUtils.getShortToByte(add) // 自定义CRC
        // The two CRC bytes are stored in the reverse of the order getShortToByte returns them.
        buffer[6] = ads[1]
        buffer[7] = ads[0]
        sendOTAData(buffer)
    }

    /**
     * 升级结束校验
     */
    private fun packToB3() {
        val buffer = ByteArray(10)
        buffer[0] = 0xB3.toByte()
        buffer[1] = 0x08.toByte()
        val crc = BlockUtils.calc32Check(fileArray)
        Log.e(TAG, "--> crc32 $crc ")
        val crc32 = BleUtils.getintToByte(crc)
        // Both four-byte values are stored in the reverse of the order getintToByte returns them.
        buffer[2] = crc32[3]
        buffer[3] = crc32[2]
        buffer[4] = crc32[1]
        buffer[5] = crc32[0]
        val sum = BlockUtils.checkSum(fileArray)
        Log.e(TAG, "--> 校验和 $sum ")

        val checkSum = BleUtils.getintToByte(sum)
        buffer[6] = checkSum[3]
        buffer[7] = checkSum[2]
        buffer[8] = checkSum[1]
        buffer[9] = checkSum[0]
        sendOTAData(buffer)
        Log.e(TAG, "--> 升级完成 结束包 ")
    }


    /**
     * 升级进度（百分比）
     */
    private fun getOTAProgress(): Int {
        // This is only called from the page branch, where countPage is at least 1. Example:
        // currentPage 3 of 5 gives 60.
        return (currentPage.toFloat() / countPage * 100).toInt()
    }

    /**
     * Returns to idle, so startOTA will accept a new run.
     */
    fun release() {
        reset()
        otaState = 0
    }
}

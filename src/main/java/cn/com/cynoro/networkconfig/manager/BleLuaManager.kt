/*
 * Copies a Lua script from the app's assets into filesDir/lua, loads it into one shared LuaState,
 * and then calls named global functions of that script to build BLE packets and parse received
 * data. installLuaScript must finish loading before getInstance will return the instance, because
 * the `initialized` flag is set only by loadLuaScript. On the first install the copy and the load
 * run on a background thread, so the flag is set later than the call. On later installs the load
 * runs on the caller's thread. Every instance method pushes onto, and pops from, the same
 * companion-held LuaState.
 */
package cn.com.cynoro.networkconfig.manager

import android.content.Context
import android.util.Log
import ble.codec.HexUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.keplerproject.luajava.LuaState
import org.keplerproject.luajava.LuaStateFactory

/**
 * @description 负责蓝牙lua脚本工具管理，如需使用蓝牙操作功能，需要输入Lua脚本，并执行BleLuaManager.installLuaScript方法
 */
class BleLuaManager {

     companion object{
         const val TAG = "BleControlManager"

         // Lua脚本文件名称
         const val LUA_SCRIPT_NAME = "jx-blelight-json_no.lua"

         /**
          * Volatile because the flag can be written on LuaCopyThread and read by getInstance on
          * another thread.
          */
         @Volatile
         private var initialized = false

         /**
          * One LuaState is created when the companion is initialized. The globals the script
          * defines stay in it between the instance calls that use it.
          */
         private var luaState: LuaState = LuaStateFactory.newLuaState()

         private fun setInitialized(initialized: Boolean) {
            this.initialized = initialized
        }

        private fun isInitialized(): Boolean {
            return this.initialized
        }

        private fun getLuaState(): LuaState {
            return this.luaState
        }

        private fun setLuaState(luaState: LuaState) {
            this.luaState = luaState
        }

        /**
         * The holder object is initialized by the JVM only on first access, so the single instance
         * is created lazily on the first successful getInstance.
         */
        private object BleLuaHolder {
            val instance = BleLuaManager()
        }

        /**
         * Throws until loadLuaScript has run. After a first-time install this happens on a
         * background thread, so a call made right after installLuaScript can still throw.
         */
        fun getInstance(): BleLuaManager {
            if (isInitialized()) {
                return BleLuaHolder.instance
            } else {
                throw Exception("SDK not init")
            }
        }

         // 安装Lua脚本
         fun installLuaScript(context: Context) {
             // This directory must match the path rebuilt in loadLuaScript, which hardcodes "lua/"
             // plus the script name.
             val filePath = context.filesDir.absolutePath + File.separator + "lua"
             val file = File(filePath)
             if (!file.exists()) {
                 file.mkdirs()
             }

             val scriptFile = File(filePath, LUA_SCRIPT_NAME)
             // Only the file's existence is checked. An existing file is loaded as it is and is
             // never re-copied from assets.
             if (!scriptFile.exists()) {
                 // 新建一个Lua脚本文件
                 LuaCopyThread(context, scriptFile).start()
             } else {
                 loadLuaScript(context)
                 Log.d(TAG, "lua脚本已存在")
             }
         }

         /**
          * Runs the asset copy off the caller's thread. The load, and with it the initialized
          * flag, follows only if the file still exists, since copyAssetsFile deletes it when the
          * copy fails.
          */
         private class LuaCopyThread(private val context: Context, private val file: File) : Thread() {
             override fun run() {
                 copyAssetsFile(context, LUA_SCRIPT_NAME, file)
                 Log.d(TAG, "lua脚本拷贝完成")
                 if (file.exists()) {
                     loadLuaScript(context)
                 }
             }
         }

         /**
          * openLibs makes the Lua standard libraries available before LdoFile runs the script,
          * which defines the global functions the instance methods look up by name.
          */
         private fun loadLuaScript(context: Context) {
             val scriptPath =
                 context.filesDir.absolutePath + File.separator + "lua/" + LUA_SCRIPT_NAME
             getLuaState().openLibs()
             getLuaState().LdoFile(scriptPath)
             setInitialized(true)
         }



         private fun copyAssetsSingleFile(
             context: Context,
             fileOutPath: String,
             fileName: String
         ): Boolean {
             val file = File(fileOutPath)
             if (!file.exists() && !file.mkdirs()) {
                 Log.e("--Method--", "copyAssetsSingleFile: cannot create directory.")
                 return false
             }
             try {
                 // 打开assets目录下的文件
                 val `is` = context.assets.open(fileName)
                 // 在目标路径下创建一个空文件
                 val fos = FileOutputStream(File(file, fileName))
                 val buffer = ByteArray(1024)
                 var byteCount = 0
                 // 循环从输入流中读取 buffer字节
                 while (`is`.read(buffer).also { byteCount = it } != -1) {
                     // 将读取的输入流写入到输出流
                     fos.write(buffer, 0, byteCount)
                 }
                 `is`.close()
                 fos.flush()
                 fos.close()
                 return true
             } catch (e: IOException) {
                 e.printStackTrace()
             }
             return false
         }

         /**
          * Failures are logged and the partly written file is removed.
          */
         private fun copyAssetsFile(context: Context, fileName: String, file: File) {
             // Only readSize bytes are written per pass. A 2348-byte asset is written as 1024,
             // 1024 and then 300 bytes, with no leftover buffer contents.
             val buffer = ByteArray(1024)
             var readSize: Int
             var bis: BufferedInputStream? = null
             var bos: BufferedOutputStream? = null
             try {
                 bis = BufferedInputStream(context.assets.open(fileName))
                 bos = BufferedOutputStream(FileOutputStream(file))
                 // also() stores the read count before it is compared with -1, the end-of-stream
                 // marker.
                 while (bis.read(buffer).also {
                         readSize = it
                     } != -1) {
                     bos.write(buffer, 0, readSize)
                 }
                 bos.flush()
             } catch (e: java.lang.Exception) {
                 Log.e("copyAssetsFile", "copyAssetsVersionFile: ", e)
                 file.delete()
             } finally {
                 closeQuietly(bis)
                 closeQuietly(bos)
             }
         }

         /**
          * Close errors are swallowed so that closing bos still runs when closing bis fails.
          * Closing bos also flushes whatever its buffer holds.
          */
         private fun closeQuietly(closeable: Closeable?) {
             if (closeable != null) {
                 try {
                     closeable.close()
                 } catch (e: IOException) {
                 }
             }
         }

     }


     /**
      * Calls the script function with 0 arguments and 1 result. The result is read from the stack
      * top (-1), and pop(1) leaves the stack as it was before the call. The script's string is
      * passed to HexUtils.hexToBytes.
      */
     fun getBleDeviceStatusPackage() : ByteArray {
         getLuaState().getGlobal("GetBleDeviceStatusBlePackage")
         getLuaState().pcall(0, 1, 0)
         val ret: String = getLuaState().toString(-1)
         getLuaState().pop(1)
         Log.d(TAG, "getBleDeviceStatusBlePackage: $ret")
         return HexUtils.hexToBytes(ret)
     }

     /**
      * data is passed to ControlBleDevice as a single Lua string argument. The script's string
      * result goes through HexUtils.hexToBytes, as in the status call.
      */
     fun controlDevice(data: String): ByteArray{
         getLuaState().getGlobal("ControlBleDevice")
         getLuaState().pushString(data)
         getLuaState().pcall(1, 1, 0)
         val ret: String = getLuaState().toString(-1)
         getLuaState().pop(1)
         Log.d(TAG, "controlDevice: $ret")
         return HexUtils.hexToBytes(ret)
     }

     //创建计时器
     fun createCountdown(data: String): ByteArray{
         // Same push–pcall–read–pop pattern, with one string argument and one result converted by
         // HexUtils.hexToBytes.
         getLuaState().getGlobal("CreateCountdown")
         getLuaState().pushString(data)
         getLuaState().pcall(1, 1, 0)
         val ret: String = getLuaState().toString(-1)
         getLuaState().pop(1)
         Log.d(TAG, "createTimer: $ret")
         return HexUtils.hexToBytes(ret)
     }

     //删除计时器
     fun deleteCountdown(id: Int): String {
         // The id is pushed as a Lua integer. The script's string result is returned as it is,
         // without hex conversion.
         getLuaState().getGlobal("DeleteCountdown")
         getLuaState().pushInteger(id)
         getLuaState().pcall(1, 1, 0)
         val ret: String = getLuaState().toString(-1)
         getLuaState().pop(1)
         return ret
     }

     /**
      * The raw received bytes are pushed as a Lua string. The script's result string is returned
      * unchanged rather than converted to bytes.
      */
     fun resolveReceivedData(byte: ByteArray):String{
         getLuaState().getGlobal("BleRecieveDataResolv")
         getLuaState().pushString(byte)
         getLuaState().pcall(1, 1, 0)
         val ret: String = getLuaState().toString(-1)
         getLuaState().pop(1)
         return ret
     }


}

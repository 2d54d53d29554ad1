/*
 * Test screen that shows its layout, initializes Logger with both flags true, then writes one info
 * line.
 */
package app.log

import android.app.Activity
import android.os.Bundle
import cn.com.cynoro.networkconfig.R

/**
 *
 * des:日志工具封装类测试类
 *
 */

class LogTestActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.log_activity_test)
        Logger.LogSetup().init(this, true, true)
        Logger.info("javaClass", "122323232323233333333333333")
    }

}

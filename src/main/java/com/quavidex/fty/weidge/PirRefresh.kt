/*
 * Switches one slot between three children: a percent text, a spinning refresh icon and a default
 * text, with only one visible at a time. Enabled shows the percent, disabled shows the default
 * text, and startAnimator shows just the icon while it turns. The icon stays until setProgress or
 * setEnableState calls refreshEnable again. The companion maps a state code to a toast or a tip
 * dialog.
 */
package com.quavidex.fty.weidge

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavidex.fty.R
import com.quavidex.fty.utils.DialogUtils
import com.quavidex.fty.utils.ToastUI

class PirRefresh @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private lateinit var tvProgress: TextView
    private lateinit var ivRefresh: ImageView
    private lateinit var tvDefault: TextView

    private var isEnable = true

    private lateinit var rotationYAnimator: ObjectAnimator

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pir_refresh, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvProgress = findViewById(R.id.tv_progress)
        ivRefresh = findViewById(R.id.iv_refresh)
        tvDefault = findViewById(R.id.tv_default)
        // One full turn in 1000 ms; repeatCount 0 plays it once per start.
        rotationYAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = 0
        }
        // An empty listener makes the layout clickable, so taps stop here and do not reach views
        // behind it.
        findViewById<ConstraintLayout>(R.id.layout).setOnClickListener { }
        refreshEnable()
    }

    fun setEnableState(state: Boolean) {
        isEnable = state
        refreshEnable()
    }

    fun startAnimator() {
        // Needs onFinishInflate first, since the animator is lateinit.
        rotationYAnimator.start()
        ivRefresh.visibility = VISIBLE
        tvProgress.visibility = INVISIBLE
        tvDefault.visibility = INVISIBLE
    }

    fun setProgress(progress: Int) {
        // No clamping: 42 shows "42%", and 150 would show "150%".
        tvProgress.text = "$progress%"
        refreshEnable()
    }

    private fun refreshEnable() {
        if (isEnable) {
            tvProgress.visibility = VISIBLE
            ivRefresh.visibility = INVISIBLE
            tvDefault.visibility = INVISIBLE
        } else {
            tvProgress.visibility = INVISIBLE
            ivRefresh.visibility = INVISIBLE
            tvDefault.visibility = VISIBLE
        }
    }

    companion object {
        /**
         * Codes 1 to 19 except 13 show a message; 13 and any other value show nothing.
         */
        fun showTips(context: Context, state: Int) {
            when (state) {
                1 -> ToastUI.showShort(R.string.pir_photodiode_value_tips_1)
                2 -> ToastUI.showShort(R.string.pir_photodiode_value_tips_2)
                3 -> ToastUI.showShort(R.string.pir_photodiode_value_tips_3)
                in 4..7 -> ToastUI.showShort(R.string.pir_photodiode_value_tips_4)
                in 8..11 -> ToastUI.showShort(R.string.pir_photodiode_value_tips_5)
                // Codes 12 and 19 use a dialog with a title instead of a toast.
                12 -> DialogUtils.showTipsDialog(
                    context,
                    context.getString(R.string.pir_tips),
                    context.getString(R.string.pir_photodiode_value_tips_6)
                )
                14 -> ToastUI.showShort(R.string.pir_photodiode_value_tips_7)
                in 15..16 -> ToastUI.showShort(R.string.pir_photodiode_value_tips_8)
                in 17..18 -> ToastUI.showShort(R.string.pir_photodiode_value_tips_9)
                19 -> DialogUtils.showTipsDialog(
                    context,
                    context.getString(R.string.pir_tips),
                    context.getString(R.string.pir_photodiode_value_tips_10)
                )
            }
        }
    }
}

/*
 * Shows a two-sided switch: the left label means checked (true) and the right means unchecked, and
 * the selected side gets the rounded background. The state starts true; views are bound in
 * onFinishInflate, so the isChecked setter must wait until then.
 */
package com.quavidex.fty.weidge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavidex.fty.R

class PirRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private lateinit var tvLeft: TextView
    private lateinit var tvRight: TextView
    private var checkedState = true

    /**
     * Setting this in code repaints but never calls checkChangeListener.
     */
    var isChecked: Boolean
        get() = checkedState
        set(value) {
            checkedState = value
            refreshState()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pir_radio_group, this, true)
    }

    var checkChangeListener: ((isChecked: Boolean) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvLeft = findViewById(R.id.tv_start)
        tvRight = findViewById(R.id.tv_end)
        tvLeft.setOnClickListener {
            // Tapping the side already selected does nothing, so the listener fires only on a real
            // change.
            if (!isChecked) {
                checkedState = true
                refreshState()
                checkChangeListener?.invoke(isChecked)
            }
        }
        tvRight.setOnClickListener {
            if (isChecked) {
                checkedState = false
                refreshState()
                checkChangeListener?.invoke(isChecked)
            }
        }
    }

    /**
     * For example, false gives the right label the rounded drawable and the left a plain color.
     */
    private fun refreshState() {
        if (isChecked) {
            tvLeft.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10)
            tvRight.setBackgroundResource(R.color.color_000000_alpha100)
        } else {
            tvLeft.setBackgroundResource(R.color.color_000000_alpha100)
            tvRight.setBackgroundResource(R.drawable.bg_round18_ffffff_alpha10)
        }
    }
}

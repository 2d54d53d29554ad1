/*
 * Two-image toggle: init inflates the layout into this view, and onFinishInflate binds both images
 * and routes taps on either one to a shared handler. The handler sets the checked state from which
 * image was tapped, swaps the images through refreshState, then notifies checkChangeListener.
 */
package com.quavidex.fty.weidge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavidex.fty.R
import com.quavidex.fty.utils.ClickUtils

class PirSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Starts false, but no image is set until the first tap or setChecked call.
     */
    private var isChecked = false
    var checkChangeListener: ((isChecked: Boolean) -> Unit)? = null

    private lateinit var ivLeft: ImageView
    private lateinit var ivRight: ImageView
    private lateinit var layout: ConstraintLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pir_switch, this, true)
    }

    /**
     * The lateinit fields are only assigned here, so refreshState and setChecked throw if called
     * before this runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ivLeft = findViewById(R.id.iv_left)
        ivRight = findViewById(R.id.iv_right)
        layout = findViewById(R.id.layout)
        ClickUtils.applySingleDebouncing(arrayOf(ivLeft, ivRight), 700L) {
            // Tapping the right image checks the switch, the left one unchecks it
            isChecked = it.id != ivLeft.id
            refreshState()
            checkChangeListener?.invoke(isChecked)
        }
    }

    private fun refreshState() {
        if (isChecked) {
            ivLeft.setImageResource(R.mipmap.pir_value_default)
            ivRight.setImageResource(R.mipmap.pir_value_current_checked)
        } else {
            ivLeft.setImageResource(R.mipmap.pir_value_default_checked)
            ivRight.setImageResource(R.mipmap.pir_value_current)
        }
    }

    fun isChecked(): Boolean {
        return isChecked
    }

    /**
     * Unlike a tap, this does not invoke checkChangeListener.
     */
    fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
        refreshState()
    }
}

/*
 * Draws one selectable mode entry with a name, an icon and an edit icon, whose colors and images
 * follow the checked state. XML attributes are read once in init; the child views are bound in
 * onFinishInflate, which then applies the state and wires the clicks. refreshState reads those
 * lateinit views, so isChecked can be set only after inflation is done. Taps on the row go to
 * modeClickListener, while taps on the edit icon reach editClickListener only while checked.
 */
package com.quavidex.fty.weidge

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavidex.fty.R
import com.quavidex.fty.utils.ClickUtils

class PirMode @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private lateinit var tvName: TextView

    private val priModeName: String?
    private val pirModeImg: Int
    private val pirModeCheckedImg: Int

    private lateinit var ivMode: ImageView
    private lateinit var ivEdit: ImageView

    private val showEdit: Boolean

    private var checkedState = false

    var isChecked: Boolean
        get() = checkedState
        set(value) {
            checkedState = value
            refreshState()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pir_mode, this, true)
        // indices into R.styleable.PirMode
        val array = context.obtainStyledAttributes(attrs, R.styleable.PirMode)
        priModeName = array.getString(3)
        // Without the attribute both icons fall back to R.mipmap.mode, so checked and unchecked
        // look alike.
        pirModeImg = array.getResourceId(2, R.mipmap.mode)
        pirModeCheckedImg = array.getResourceId(1, R.mipmap.mode)
        showEdit = array.getBoolean(4, false)
        // Only stored here; it shows once onFinishInflate calls refreshState.
        checkedState = array.getBoolean(0, false)
        array.recycle()
    }

    var modeClickListener: (() -> Unit)? = null
    var editClickListener: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvName = findViewById(R.id.mode_name)
        ivMode = findViewById(R.id.mode_img)
        ivEdit = findViewById(R.id.mode_edit)
        // A null or empty name leaves the layout's own text in place.
        if (!TextUtils.isEmpty(priModeName)) {
            tvName.text = priModeName
        }
        refreshState()
        ClickUtils.applySingleDebouncing(ivEdit) {
            if (isChecked) editClickListener?.invoke()
        }
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.mode_layout)) { modeClickListener?.invoke() }
        // GONE, not INVISIBLE, so the hidden icon takes no room.
        if (showEdit) {
            ivEdit.visibility = VISIBLE
        } else {
            ivEdit.visibility = GONE
        }
    }

    private fun refreshState() {
        if (isChecked) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_2DDFFF))
            ivMode.setImageResource(pirModeCheckedImg)
            ivEdit.setImageResource(R.mipmap.edit_press)
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_white))
            ivMode.setImageResource(pirModeImg)
            ivEdit.setImageResource(R.mipmap.edit_normal)
        }
    }
}

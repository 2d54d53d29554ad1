/*
 * A RadioButton that centres its left compound drawable together with its text. Before normal
 * drawing it measures the text, the drawable width and the padding, then shifts the canvas right
 * by half of the unused width. Without a left drawable it draws as usual.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MDMRadioButton extends RadioButton {
    public MDMRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MDMRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDMRadioButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] rawdrawable = getCompoundDrawables();
        if (rawdrawable != null && rawdrawable[0] != null) {
            Drawable drawable = rawdrawable[0];
            Paint mPaint = getPaint();
            float textWidth = mPaint.measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            int drawableWidth = drawable.getIntrinsicWidth();
            // Example: width 300, text 80, icon 24, padding 8 gives a body of 112 and a shift of
            // 94.
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // Center the left drawable and text horizontally
            canvas.translate((getWidth() - bodyWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}

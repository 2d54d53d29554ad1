/*
 * Draws nine vertical bars centred on the view's middle line, each filling half of its slot, with
 * heights scaled by the last volume passed to setVolume.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of bars whose height follows the last volume (0..100).
 */
public class VoiceLineView extends View {
    private static final int BARS = 9;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mVolume;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) BARS;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            // Bars peak in the middle of the row.
            float weight = 1 - Math.abs(i - (BARS - 1) / 2f) / BARS;
            // Each bar keeps at least 2 px of half-height, so silence still shows a thin line.
            float half = Math.max(2, getHeight() / 2f * mVolume / 100f * weight);
            canvas.drawRect(i * slot + slot / 4, centerY - half, (i + 1) * slot - slot / 4, centerY + half, mPaint);
        }
    }
}

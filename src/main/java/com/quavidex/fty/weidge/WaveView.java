/*
 * Animates expanding rings from a list of creation times: while running, onDraw adds a ring every
 * 500 ms, draws each ring with a radius and fade set by its age, drops rings older than 2 s and
 * asks for the next frame about 16 ms later.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rings that grow from the initial radius to the edge of the view and fade out, while started.
 */
public class WaveView extends View {
    private static final long DURATION = 2000;
    private static final long SPEED = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each entry is a ring's creation time in ms, oldest first.
     */
    private final List<Long> mCircles = new ArrayList<>();
    private float mInitialRadius;
    private boolean mRunning;
    private long mLastCreate;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2);
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setmInitialParams(float initialRadius) {
        mInitialRadius = initialRadius;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            invalidate();
        }
    }

    public void stop() {
        mRunning = false;
        mCircles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // New rings are made only when a frame is drawn, so the gap between rings is at least 500
        // ms and grows if frames come late.
        if (mRunning && now - mLastCreate >= SPEED) {
            mCircles.add(now);
            mLastCreate = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The paint's own alpha is saved and restored so each ring's fade is taken from the same
        // base instead of compounding frame after frame.
        int alpha = mPaint.getAlpha();
        Iterator<Long> iterator = mCircles.iterator();
        while (iterator.hasNext()) {
            // Age as a share of the 2 s life: a ring made 500 ms ago gives 0.25, drawn a quarter
            // of the way from the initial radius to the edge, with 75% of the base alpha.
            float fraction = (now - iterator.next()) / (float) DURATION;
            if (fraction >= 1) {
                iterator.remove();
                continue;
            }
            mPaint.setAlpha((int) (alpha * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    mInitialRadius + (maxRadius - mInitialRadius) * fraction, mPaint);
        }
        mPaint.setAlpha(alpha);
        // Frames keep coming while running; stop() empties the list, so the loop ends at the next
        // draw.
        if (mRunning || !mCircles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}

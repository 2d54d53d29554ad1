/*
 * Draws a gradient arc with a white thumb and turns touches into an integer value: onSizeChanged
 * fits the arc and its shader to the view, onDraw places the thumb from the progress share of the
 * range, and each touch converts the finger's angle around the centre into a value that is stored
 * and reported to the listener.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Arc-shaped seek bar: a 270° arc open at the bottom, from minValue at the lower left to maxValue
 * at the lower right, with a thumb dragged along it.
 */
public class ArcSeekBar extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private int maxValue = 100;
    private int minValue = 0;
    private int progress;
    private OnProgressChangeListener listener;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float strokeWidth;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 24 * context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Re-clamps the current value to the new bounds: lowering max from 100 to 50 with progress
        // 80 leaves 50.
        setProgress(progress);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(minValue, Math.min(maxValue, progress));
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by a whole stroke width leaves half a stroke between the stroke's outer edge
        // and the view edge, room for the thumb, whose radius is 0.6 of a stroke.
        float r = Math.min(w, h) / 2f - strokeWidth;
        arcRect.set(w / 2f - r, h / 2f - r, w / 2f + r, h / 2f + r);
        // Warm white at the start of the arc, cool white at its end.
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f,
                new int[]{0xFF9FC9FF, 0xFFFFB55A, 0xFFFFE4C4, 0xFFFFFFFF, 0xFF9FC9FF},
                new float[]{0f, 0.375f, 0.6f, 0.85f, 1f});
        // Sweep positions are fractions of a clockwise turn from 3 o'clock, so 0.375 falls at
        // 135°, where the arc starts.
        arcPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // Canvas angles grow clockwise with y pointing down, so with range 0..100 and progress 50
        // the angle is 135 + 135 = 270°, straight above the centre.
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * fraction());
        float cx = (float) (arcRect.centerX() + arcRect.width() / 2 * Math.cos(angle));
        float cy = (float) (arcRect.centerY() + arcRect.height() / 2 * Math.sin(angle));
        canvas.drawCircle(cx, cy, strokeWidth * 0.6f, thumbPaint);
    }

    private float fraction() {
        return maxValue == minValue ? 0 : (progress - minValue) / (float) (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag; the request is lifted on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                updateByTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                updateByTouch(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateByTouch(event.getX(), event.getY());
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }

    private void updateByTouch(float x, float y) {
        float angle = (float) Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        // The double modulo maps the difference into [0, 360): a touch straight below the centre
        // (90°) gives ((90 - 135) % 360 + 360) % 360 = 315.
        float offset = ((angle - START_ANGLE) % 360 + 360) % 360;
        if (offset > SWEEP_ANGLE) {
            // In the gap at the bottom: snap to the nearer end.
            offset = offset > SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
        }
        // Linear in the offset and rounded: range 0..100 with offset 135 gives 50; the offset
        // stays in [0, 270], so the value stays between minValue and maxValue.
        int value = Math.round(minValue + (maxValue - minValue) * offset / SWEEP_ANGLE);
        // Reports only when the rounded value changes, so finger moves within one step send
        // nothing.
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) listener.onProgressChanged(this, progress, true);
        }
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(ArcSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(ArcSeekBar seekBar);

        void onStopTrackingTouch(ArcSeekBar seekBar);
    }
}

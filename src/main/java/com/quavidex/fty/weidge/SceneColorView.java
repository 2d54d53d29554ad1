/*
 * Draws a filled circle of a settable color centred in the view, with an optional thin ring in the
 * same color around it. onSizeChanged fixes the centre, the radii are fixed in dp at construction,
 * and both setters trigger a redraw.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SceneColorView extends View {
    private float innerRadius;
    private float outRadius;
    private float outStrokeWidth;
    private Paint mPaint;
    private boolean outCircle = false;
    private int color = 0xFFFF0000;
    private float centerX, centerY;

    public SceneColorView(Context context) {
        this(context, null);
    }

    public SceneColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        outStrokeWidth = dip2px(context, 1);
        // Example at density 2: (60 + 0.5) / 2 gives a 30.25px radius.
        innerRadius = dip2px(context, 30) / 2;
        // The stroke straddles the path, so taking off the stroke width keeps the ring near 40dp
        // across: at density 2, (80.5 - 2.5) / 2 = 39, and the outer edge lands at about 40.25px.
        outRadius = (dip2px(context, 40) - outStrokeWidth) / 2;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2.0f;
        centerY = h / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset on every draw because the ring pass leaves the shared paint in STROKE style.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        canvas.drawCircle(centerX, centerY, innerRadius, mPaint);
        if (outCircle) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(outStrokeWidth);
            canvas.drawCircle(centerX, centerY, outRadius, mPaint);
        }
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setOutCircle(boolean outCircle) {
        this.outCircle = outCircle;
        invalidate();
    }

    private float dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Unlike the int version in LinearWhiteView, this keeps the added 0.5 as a float instead
        // of rounding.
        return dpValue * scale + 0.5f;
    }
}

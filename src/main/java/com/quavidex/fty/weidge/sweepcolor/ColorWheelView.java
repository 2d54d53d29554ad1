/*
 * Draws an HSV colour disc with a ring selector: onSizeChanged builds the disc shader from a hue
 * sweep blended with a white radial fade, placeSelector turns the current colour's hue and
 * saturation back into a point, and each touch turns a point into a colour that is sent to every
 * subscribed ColorObserver.
 */
package com.quavidex.fty.weidge.sweepcolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Full colour wheel: hue by angle, saturation by distance from the centre, value 1. Setting a
 * colour from code only moves the selector; touches report the colour to the observers.
 */
public class ColorWheelView extends View {
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ColorObserver> observers = new ArrayList<>();
    private float radius;
    private float selX, selY;
    private int color = Color.RED;

    public ColorWheelView(Context context) {
        this(context, null);
    }

    public ColorWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setColor(Color.WHITE);
        selectorPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    public void setColor(int color, boolean fromUser) {
        this.color = color;
        placeSelector();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The disc fills 90% of half the smaller side, leaving a margin at the edge for the
        // selector ring.
        radius = Math.min(w, h) / 2f * 0.9f;
        // A zero-sized view gets no shader; radius stays 0, which the touch code treats as
        // saturation 0.
        if (radius <= 0) return;
        Shader hue = new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED}, null);
        // Opaque white at the centre and fully transparent at the rim, laid over the hue sweep
        // with SRC_OVER, so colours pale towards the middle.
        Shader sat = new RadialGradient(w / 2f, h / 2f, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(hue, sat, PorterDuff.Mode.SRC_OVER));
        // The selector point depends on the centre and radius, so it is placed again after each
        // size change.
        placeSelector();
    }

    private void placeSelector() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // The hue gradient runs counter-clockwise on screen (y grows downwards).
        double a = Math.toRadians(-hsv[0]);
        selX = (float) (getWidth() / 2f + Math.cos(a) * hsv[1] * radius);
        selY = (float) (getHeight() / 2f + Math.sin(a) * hsv[1] * radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, wheelPaint);
        canvas.drawCircle(selX, selY, radius / 12, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Claims the gesture on down so a scrolling parent does not intercept later moves.
        if (action == MotionEvent.ACTION_DOWN) getParent().requestDisallowInterceptTouchEvent(true);
        // Cancel and other actions are consumed without changing the colour, so a cancelled drag
        // keeps the last colour it moved to and sends no final report.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // Negating dy makes y point upward so the angle grows counter-clockwise like the hue
        // sweep; adding 360 before % 360 maps atan2's (-180, 180] to [0, 360), so a touch straight
        // above the centre gives hue 90.
        float hue = (float) ((Math.toDegrees(Math.atan2(-dy, dx)) + 360) % 360);
        // Touches outside the disc clamp to saturation 1, and the radius check avoids dividing by
        // zero before layout.
        float sat = radius <= 0 ? 0 : Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        // Value is fixed at 1, so the wheel gives only full-brightness colours.
        color = Color.HSVToColor(new float[]{hue, sat, 1f});
        placeSelector();
        invalidate();
        for (ColorObserver observer : observers) {
            observer.onColor(color, true, action == MotionEvent.ACTION_MOVE);
        }
        return true;
    }
}

/*
 * Shows loading progress as a left-aligned filled rectangle; any setProgress below 100 makes the
 * view visible again.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin bar that shows a web page's loading progress (0..100) and hides itself at 100.
 */
public class WebProgress extends View {

    private int progress;
    private final Paint paint = new Paint();

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x2D, 0xDF, 0xFF));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Values of 100 or more hide the view with GONE, so it also takes no layout space.
        setVisibility(progress >= 100 ? GONE : VISIBLE);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is progress percent of the view: 40 on a 500 px view fills 200 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}

// Stand-in for AndroidPicker's WheelView (library not served), from its callers: shows the current
// item with its neighbours; a tap above/below the middle selects the previous/next item.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private final List<Object> data = new ArrayList<>();
    private OnWheelChangedListener listener;
    private int position;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data) {
        this.data.clear();
        this.data.addAll(data);
        position = 0;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Moves to an item without reporting it, as the callers select the mode themselves. */
    public void scrollTo(int position) {
        if (position < 0 || position >= data.size()) return;
        this.position = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return position;
    }

    /**
     * Only a tap moves this wheel, one item at a time and never past either end. There is no drag
     * or fling, and onWheelScrolled, onWheelScrollStateChanged and onWheelLoopFinished are never
     * called, unlike the library's WheelView, which reports scrolling as it happens.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !data.isEmpty()) {
            int next = position + (event.getY() < getHeight() / 2f ? -1 : 1);
            if (next >= 0 && next < data.size()) {
                position = next;
                invalidate();
                if (listener != null) listener.onWheelSelected(this, position);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float line = paint.getTextSize() * 2;
        for (int i = -2; i <= 2; i++) {
            int p = position + i;
            if (p < 0 || p >= data.size()) continue;
            paint.setColor(i == 0 ? Color.WHITE : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(p)), getWidth() / 2f, getHeight() / 2f + i * line, paint);
        }
    }
}

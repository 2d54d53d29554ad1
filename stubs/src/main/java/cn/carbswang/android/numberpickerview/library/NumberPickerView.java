// Stand-in for NumberPickerView (cn.carbswang.android:NumberPickerView, not served): only the members the app calls.
// Values minValue..maxValue index the displayed strings; XML attr app:npv_TextArray preloads them; a tap steps to the next value.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private String[] displayedValues = new String[0];
    private int minValue, maxValue, value;
    private OnValueChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        int attr = getResources().getIdentifier("npv_TextArray", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            CharSequence[] texts = a.getTextArray(0);
            a.recycle();
            if (texts != null) refreshByNewDisplayedValues(toStrings(texts));
        }
    }

    private static String[] toStrings(CharSequence[] texts) {
        String[] s = new String[texts.length];
        for (int i = 0; i < texts.length; i++) s[i] = texts[i].toString();
        return s;
    }

    public void setDisplayedValues(String[] values) {
        displayedValues = values;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void refreshByNewDisplayedValues(String[] values) {
        displayedValues = values;
        minValue = 0;
        maxValue = values.length - 1;
        value = Math.max(minValue, Math.min(value, maxValue));
        invalidate();
    }

    public int getRawContentSize() {
        return displayedValues.length;
    }

    public void setMinValue(int min) {
        minValue = min;
        if (value < min) value = min;
    }

    public void setMaxValue(int max) {
        maxValue = max;
        if (value > max) value = max;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        value = Math.max(minValue, Math.min(v, maxValue));
        invalidate();
    }

    public String getContentByCurrValue() {
        int i = value - minValue;
        return i >= 0 && i < displayedValues.length ? displayedValues[i] : String.valueOf(value);
    }

    public void setOnValueChangedListener(OnValueChangeListener l) {
        listener = l;
    }

    /**
     * In this stub, every touch that ends steps the value once and wraps from maxValue back to
     * minValue. The library's picker instead scrolls its rows by drag and fling and reports the
     * value it settles on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int old = value;
            value = value >= maxValue ? minValue : value + 1;
            invalidate();
            if (listener != null) listener.onValueChange(this, old, value);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(160, widthMeasureSpec), resolveSize(240, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the current value, centred; the library's picker also draws the neighbouring
        // rows.
        canvas.drawText(getContentByCurrValue(), getWidth() / 2f, getHeight() / 2f, paint);
    }
}

/*
 * A SeekBar whose reported range starts at minValue instead of zero. The base bar stores progress
 * and max shifted down by minValue, and these overrides shift them back up. minValue is read from
 * the first RangeSeekBar styleable attribute, defaulting to 0.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.quavidex.fty.R;

public class RangeSeekBar extends AppCompatSeekBar {

    /**
     * 进度条范围最小值
     */
    private int minValue;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        minValue = ta.getInteger(0, 0);
        ta.recycle();
    }

    @Override
    public synchronized int getProgress() {
        // Example: with min 10 and max 50, the base bar stores 40, so a stored progress of 15
        // reads as 25; the result is capped at the real max.
        return Math.min(super.getProgress() + minValue, getMax() + minValue);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // Values below minValue clamp to a stored 0, which is the minimum.
        super.setProgress(Math.max(progress - minValue, 0));
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        // Reads the real max under the old minimum before swapping, so setMax stores it again
        // against the new minimum; the stored progress is untouched, so the reported progress
        // moves by the difference.
        int max = getMax() + this.minValue;
        this.minValue = minValue;
        setMax(max);
    }

    @Override
    public synchronized void setMax(int max) {
        // While the superclass constructor runs, minValue is still 0, so a max set there is stored
        // unshifted.
        super.setMax(max - minValue);
    }
}

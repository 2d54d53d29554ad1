/*
 * A FrameLayout given a 4 dp elevation on creation, so the platform draws its shadow from the
 * view's outline.
 */
package com.quavidex.fty.weidge.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container that lifts its content off the background with an elevation shadow.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density times 4 turns 4 dp into pixels: 12 px at density 3.
        setElevation(getResources().getDisplayMetrics().density * 4);
    }
}

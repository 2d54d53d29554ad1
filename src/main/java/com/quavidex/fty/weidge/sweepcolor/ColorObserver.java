package com.quavidex.fty.weidge.sweepcolor;

/**
 * Receives colours picked on a {@link ColorWheelView}. shouldPropagate is false for a tap or a
 * release, true while dragging.
 */
public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}

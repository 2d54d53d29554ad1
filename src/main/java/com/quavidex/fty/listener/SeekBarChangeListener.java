/*
 * Adapts SeekBar.OnSeekBarChangeListener so subclasses implement only two hooks: progress changes
 * go to onChanged with the same arguments, touch release goes to onStopTouch, and touch start is
 * ignored.
 */
package com.quavidex.fty.listener;

import android.widget.SeekBar;

public abstract class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onStopTouch(seekBar);
    }

    public abstract void onChanged(SeekBar seekBar, int progress, boolean fromUser);

    public abstract void onStopTouch(SeekBar seekBar);

}

package com.quavidex.fty.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quavidex.fty.manager.BleManager;

/**
 * Remembers the rhythm mode chosen on the music tab (-80 music, -95 phone mic, -96 device mic)
 * and its effect, and sends them to the lamp.
 */
public class MusicModeVM extends ViewModel {
    private byte mode = (byte) -80;
    private byte effect;

    public void setLightMode(byte mode, byte effect) {
        this.mode = mode;
        this.effect = effect;
        changeMode();
    }

    public void setLightMode(byte mode) {
        this.mode = mode;
        changeMode();
    }

    public void changeMode() {
        BleManager.getInstance().writeLightMode(mode, effect);
    }
}

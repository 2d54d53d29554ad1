/*
 * Maps a saved string back to the constant with that name, and returns SHAKE_NONE for null or
 * unknown values.
 */
package com.quavidex.fty.utils;

/**
 * Shake action saved by SharePreferecnceUtils.get/setShakeType.
 */
public enum AppMessage {
    SHAKE_NONE;

    public static AppMessage toEnum(String value) {
        for (AppMessage message : values()) {
            if (message.toString().equals(value)) {
                return message;
            }
        }
        return SHAKE_NONE;
    }
}

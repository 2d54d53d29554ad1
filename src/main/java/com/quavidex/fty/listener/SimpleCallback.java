/*
 * Callback interface with one argument-free method, for signalling that something happened.
 */
package com.quavidex.fty.listener;

public interface SimpleCallback {

    void callback();
}

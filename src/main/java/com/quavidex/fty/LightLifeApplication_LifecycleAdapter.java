/*
 * Routes process lifecycle events to LightLifeApplication: ON_RESUME calls appResume and ON_PAUSE
 * calls appPause. The onAny pass and every other event do nothing. When a MethodCallsLogger is
 * supplied, each method runs only if approveCall allows it. The lifecycle library uses that check
 * so a method is not called twice for one event.
 */
package com.quavidex.fty;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LightLifeApplication_LifecycleAdapter implements GeneratedAdapter {

    final LightLifeApplication mReceiver;

    LightLifeApplication_LifecycleAdapter(LightLifeApplication receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // LightLifeApplication declares no ON_ANY handler, so the onAny pass has nothing to call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With no logger the call always goes ahead; with a logger, approveCall decides.
            if (!hasLogger || logger.approveCall("appResume", 1)) {
                mReceiver.appResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("appPause", 1)) {
                mReceiver.appPause();
            }
            return;
        }
    }
}

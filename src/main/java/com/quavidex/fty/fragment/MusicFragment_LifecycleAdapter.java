/*
 * Routes lifecycle events from the observed owner to MusicFragment. callMethods does nothing on
 * the catch-all pass, and on ON_RESUME it calls appResume.
 */
package com.quavidex.fty.fragment;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MusicFragment_LifecycleAdapter implements GeneratedAdapter {

    final MusicFragment mReceiver;

    MusicFragment_LifecycleAdapter(MusicFragment receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is given, appResume runs only if approveCall allows it for this name
            // and call type.
            if (!hasLogger || logger.approveCall("appResume", 1)) {
                mReceiver.appResume();
            }
        }
    }
}

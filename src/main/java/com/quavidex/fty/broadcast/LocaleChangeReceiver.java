/*
 * Relays the system locale-change broadcast as an EventBusMessage on the default EventBus, so
 * subscribers can react to a language switch without registering their own receiver.
 */
package com.quavidex.fty.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quavidex.fty.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class LocaleChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Locale", "--------LocaleChangeReceiver-------");
        // The null and empty checks run first so that equals is never called on a missing action;
        // any other action is ignored after the log line.
        if(intent !=null && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)){
            Log.d("Locale", "--------Language change-------");
            EventBus.getDefault().post(new EventBusMessage("MSG_EVENT_CHANGE_LOCALE"));
        }
    }
}

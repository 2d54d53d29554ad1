/*
 * Lazily creates one shared TastyToast, which holds at most one Toast. The first show call builds
 * that Toast with the given context. Later calls only change its text and duration and show it
 * again, so their context argument is not used. Every message therefore goes through the same
 * Toast object.
 */
package com.quavidex.commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {

    private Toast mToast;
    /**
     * Volatile, so a thread that sees a non-null instance also sees it fully built, as
     * double-checked locking requires.
     */
    private static volatile TastyToast instance;

    public static TastyToast getInstance(){
        if (instance == null){
            synchronized (TastyToast.class){
                // A second check inside the lock, because another thread may have created the
                // instance while this one waited.
                if (instance == null){
                    instance = new TastyToast();
                }
            }
        }
        return instance;
    }


    public Toast show(Context context,int stringRes,int duration){
        if (mToast == null){
            mToast = Toast.makeText(context,stringRes,duration);
        }else {
            mToast.setText(stringRes);
            mToast.setDuration(duration);
        }
        mToast.show();
        return mToast;
    }

    public Toast show(Context context,String string,int duration){
        if (mToast == null){
            mToast = Toast.makeText(context,string,duration);
        }else {
            mToast.setText(string);
            mToast.setDuration(duration);
        }
        mToast.show();
        return mToast;
    }
}

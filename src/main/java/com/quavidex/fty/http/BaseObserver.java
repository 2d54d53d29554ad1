/*
 * Adapts an RxJava Observer to responses wrapped in BaseData: onSubscribe keeps the Disposable in
 * mD and hands it to addDisposable. onNext sends code 1 to onSuccess with the payload and any
 * other code to onFailure.
 */
package com.quavidex.fty.http;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseData<T>> {
    private final String TAG = BaseObserver.class.getSimpleName();
    private Disposable mD;

    public Disposable getmD() {
        return mD;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mD = d;
        addDisposable(d);
    }

    @Override
    public void onNext(BaseData<T> t) {
        if (t.getCode() != 1){
            onFailure(t.getCode(),t.getMessage());
            Log.e(TAG,"request fail----"+t.getMessage());
            return;
        }
        onSuccess(t.getData());
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors are only printed, not passed to onFailure.
        e.printStackTrace();
    }

    public abstract void addDisposable(Disposable d);
    public abstract void onSuccess(T t);
    public abstract void onFailure(int errNo, String err);
}

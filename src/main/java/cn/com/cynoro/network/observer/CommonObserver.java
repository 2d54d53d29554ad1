/*
 * Adapts an RxJava Observer to two callbacks: each item goes to onSuccess and an error goes to
 * onError(String), while subscription and completion do nothing.
 */
package cn.com.cynoro.network.observer;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Hands each item to onSuccess and an error's message to onError(String).
 */
public abstract class CommonObserver<T> implements Observer<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The message is null for exceptions created without one.
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}

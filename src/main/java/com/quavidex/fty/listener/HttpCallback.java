/*
 * Generic single-method callback that hands a response of type T to its receiver.
 */
package com.quavidex.fty.listener;

public interface HttpCallback<T> {

    void callback(T response);

}

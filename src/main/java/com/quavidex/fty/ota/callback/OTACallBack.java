/*
 * Callbacks for OTA start, progress, success and error, plus a byte-sending hook.
 */
package com.quavidex.fty.ota.callback;

public interface OTACallBack {

    void onOTAStart();

    void onOTAProgress(int progress);

    void onOTASuccess();

    void onOTAError(int error, String desc);

    void executeOTASend(byte[] value);
}

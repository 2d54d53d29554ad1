/*
 * Callback interface whose single method receives a DeviceBean through initCmdChange.
 */
package com.quavidex.fty.manager;

import com.quavidex.fty.bean.DeviceBean;

public interface DeviceCallback {

    void initCmdChange(DeviceBean deviceBean);

}

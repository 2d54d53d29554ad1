/*
 * Carries one firmware update entry as three strings: device, number and source path. Gson reads
 * and writes them under JSON keys that match the field names.
 */
package com.quavidex.fty.bean;

import com.google.gson.annotations.SerializedName;

public class OTABean {
    /**
     * otaDevice : DXD
     * otaNumber : 123456789
     * otaSrc : xxx/xxxx/x.bin
     */

    @SerializedName("otaDevice")
    private String otaDevice;
    /**
     * All three fields stay null until set. A key missing from the JSON leaves its field null when
     * Gson fills the object.
     */
    @SerializedName("otaNumber")
    private String otaNumber;
    @SerializedName("otaSrc")
    private String otaSrc;

    public String getOtaDevice() {
        return otaDevice;
    }

    public void setOtaDevice(String otaDevice) {
        this.otaDevice = otaDevice;
    }

    public String getOtaNumber() {
        return otaNumber;
    }

    public void setOtaNumber(String otaNumber) {
        this.otaNumber = otaNumber;
    }

    public String getOtaSrc() {
        return otaSrc;
    }

    public void setOtaSrc(String otaSrc) {
        this.otaSrc = otaSrc;
    }
}

/*
 * Base hosts and OTA paths; FINAL_OTA_URL is bound to OTA_URL rather than the dev path.
 */
package com.quavidex.fty.http;

public class HttpUrls {

    public static final String HOST_URL_BASE_FIR="http://203.0.113.1/";
    public static final String HOST_URL_BASE_FIR_DEV="https://dev.api.example/";


    public static final String OTA_URL = "ota/getOTA";

    public static final String OTA_URL_DEV = "public/app/ota/getOTA";

    public static final String FINAL_OTA_URL = OTA_URL;
}

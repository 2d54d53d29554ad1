package com.quavidex.commonlibrary;

/**
 * Track info a voice platform reports (VoicePlatformInterface.getMusicInfo); no platform is built in.
 */
public class RenderInfoBean {
}

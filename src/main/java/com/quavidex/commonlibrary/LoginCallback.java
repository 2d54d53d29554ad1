package com.quavidex.commonlibrary;

/**
 * Result of VoicePlatformInterface.login; no platform is built in.
 */
public interface LoginCallback {
}

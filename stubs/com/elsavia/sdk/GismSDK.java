package com.elsavia.sdk;

import android.util.Log;

/**
 * Stand-in for the Gism ad-tracking SDK, an ad service that is not rebuilt here: each call writes
 * one log line with the tag GismSDK that shows what was reported, and nothing is sent.
 */
public final class GismSDK {

    private static final String TAG = "GismSDK";

    public static void debug() {
        Log.d(TAG, "debug");
    }

    public static void init(GismConfig config) {
        Log.d(TAG, "init appID=" + config.appID + " appName=" + config.appName
                + " appChannel=" + config.appChannel);
    }

    public static void onLaunchApp() {
        Log.d(TAG, "onLaunchApp");
    }

    public static void onExitApp() {
        Log.d(TAG, "onExitApp");
    }

    public static void onEvent(GismEventBuilder.Event event) {
        Log.d(TAG, "onEvent " + event);
    }
}

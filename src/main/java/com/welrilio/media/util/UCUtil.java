/*
 * Sends app lifecycle, registration and payment events from the shared media interface to GismSDK.
 * init must run first, because it sets a static flag that the exit, register and payment methods
 * check before calling the SDK. Before init those methods send nothing, and the remaining
 * callbacks do nothing.
 */
package com.welrilio.media.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.elsavia.sdk.GismConfig;
import com.elsavia.sdk.GismEventBuilder;
import com.elsavia.sdk.GismSDK;
import com.welrilio.media.IMediaInterface;
import com.welrilio.media.bean.MediaInfo;
import com.welrilio.media.bean.MediaPayInfo;

public class UCUtil implements IMediaInterface {

    /**
     * Static, so one init call enables event reporting for every instance of this class.
     */
    private static Boolean isInit = false;


    /**
     * The context is cast to Application, so callers must pass the application context or the cast
     * throws. GismSDK.debug() runs before init, and the launch event is sent before the flag is
     * set.
     */
    @Override
    public void init(Context context, MediaInfo mediaInfo) {
        GismSDK.debug();
        GismSDK.init(GismConfig.newBuilder((Application) context)
                .appID(mediaInfo.getApp_id_content())
                .appName(mediaInfo.getApp_secret_key_content())
                .appChannel(mediaInfo.getChannel_content())
                .build());
        GismSDK.onLaunchApp();
        isInit = true;
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onExit() {
        if (isInit) {
            GismSDK.onExitApp();
        }
    }

    @Override
    public void active(Context context) {
        if (isInit) {

        }
    }

    @Override
    public void register(String[] strings) {
        // Uses strings[0] as the registration type, so the array must have at least one element.
        if (isInit) {
            GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true)
                    .registerType(strings[0]).build());
        }
    }

    @Override
    public void login(String[] strings) {
    }

    @Override
    public void payComplete(final MediaPayInfo mediaPayInfo) {
        if (isInit) {
            // The total charge is divided by 100, so 648 is reported as 6.48.
            GismSDK.onEvent(GismEventBuilder.onPayEvent().isPaySuccess(true)
                    .payAmount(mediaPayInfo.getTotal_charge() / 100.0F).build());
        }
    }

    @Override
    public void createRole() {
    }

    @Override
    public void upgrade(int count) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}

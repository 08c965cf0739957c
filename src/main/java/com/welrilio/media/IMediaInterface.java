/*
 * Declares the calls an app makes into one reporting channel: init with a MediaInfo, then
 * lifecycle, account, payment, role, level and permission events. UCUtilTest shows one
 * implementation reporting nothing until init has run.
 */
package com.welrilio.media;

import android.app.Activity;
import android.content.Context;

import com.welrilio.media.bean.MediaInfo;
import com.welrilio.media.bean.MediaPayInfo;

/**
 * The media events that an app forwards to one reporting channel.
 */
public interface IMediaInterface {

    void init(Context context, MediaInfo mediaInfo);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onExit();

    void active(Context context);

    void register(String[] strings);

    void login(String[] strings);

    void payComplete(MediaPayInfo mediaPayInfo);

    void createRole();

    void upgrade(int count);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}

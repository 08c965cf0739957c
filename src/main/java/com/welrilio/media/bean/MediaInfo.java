/*
 * Plain holder of a channel's three configuration strings, filled by the caller before
 * IMediaInterface.init; nothing is checked or defaulted, so unset fields stay null. UCUtilTest
 * expects the secret key field's value to reach the SDK as the app name.
 */
package com.welrilio.media.bean;

/**
 * What a reporting channel is configured with.
 */
public class MediaInfo {

    private String app_id_content;
    private String app_secret_key_content;
    private String channel_content;

    public String getApp_id_content() {
        return app_id_content;
    }

    public void setApp_id_content(String app_id_content) {
        this.app_id_content = app_id_content;
    }

    public String getApp_secret_key_content() {
        return app_secret_key_content;
    }

    public void setApp_secret_key_content(String app_secret_key_content) {
        this.app_secret_key_content = app_secret_key_content;
    }

    public String getChannel_content() {
        return channel_content;
    }

    public void setChannel_content(String channel_content) {
        this.channel_content = channel_content;
    }
}

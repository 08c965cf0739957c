package com.elsavia.openid;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the phone vendor's open anonymous device ID service, which this machine lacks: it
 * answers the ID that the device holds in its secure settings under "openid", or "" when none.
 */
public final class OpenIdProvider {

    public static String getOpenId(Context context) {
        String openId = Settings.Secure.getString(context.getContentResolver(), "openid");
        return openId == null ? "" : openId;
    }
}

/*
 * Drives DeviceInfo against Robolectric's shadowed Android services and checks what it returns.
 * Each test fakes one piece of device state, such as the telephony device ID, a secure setting,
 * the wifi.interface system property, connectivity and wifi state or the WebView user agent, then
 * calls DeviceInfo and compares. Caching tests change the faked value after the first non-empty
 * read to show that the old one is kept.
 */
package com.elsavia.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWebSettings;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * DeviceInfo keeps its caches in static fields that outlive one test method, so each cached value
 * is read in one method only.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void imeiAndAndroidIdAreCachedOnlyOnceNonEmpty() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty device ID is returned as is but not kept, so the next read sees the new ID;
        // after the first non-empty one, a changed ID is ignored.
        shadowOf(telephony).setDeviceId("");
        assertEquals("", DeviceInfo.getImei(app));
        shadowOf(telephony).setDeviceId("356938035643809");
        assertEquals("356938035643809", DeviceInfo.getImei(app));
        shadowOf(telephony).setDeviceId("490154203237518");
        assertEquals("356938035643809", DeviceInfo.getImei(app));

        // The same rule for ANDROID_ID, except that an unset value comes back as null rather than
        // "".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertNull(DeviceInfo.getAndroidId(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", DeviceInfo.getAndroidId(app));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        assertEquals("9774d56d682e549c", DeviceInfo.getAndroidId(app));
    }

    @Test
    public void utdidComesFromTheUtdidPackage() {
        // Nothing is faked here, so only a non-empty value and the same value on a second call are
        // checked.
        String utdid = DeviceInfo.getUtdid(app);
        assertFalse(utdid.isEmpty());
        assertEquals(utdid, DeviceInfo.getUtdid(app));
    }

    @Test
    public void openIdIsStoredOnlyWhenNonEmptyAndTheStoredValueWins() {
        // With no openid secure setting the stub provider answers "", which is returned but must
        // not be written to AppPrefs; values are checked because the test does not rely on the
        // key.
        assertEquals("", DeviceInfo.getOpenId(app));
        assertFalse(AppPrefs.getPreferences(app).getAll().containsValue(""));

        Settings.Secure.putString(app.getContentResolver(), "openid", "open-1");
        assertEquals("open-1", DeviceInfo.getOpenId(app));
        assertTrue(AppPrefs.getPreferences(app).getAll().containsValue("open-1"));

        // Once stored, the AppPrefs value is returned even though the provider now answers a
        // different ID.
        Settings.Secure.putString(app.getContentResolver(), "openid", "open-2");
        assertEquals("open-1", DeviceInfo.getOpenId(app));
    }

    @Test
    public void macAddressIsThatOfTheNamedWifiInterface() throws Exception {
        // Picks the last interface with a non-empty hardware address, since each match overwrites
        // the previous one.
        NetworkInterface wifi = null;
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = nif.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                wifi = nif;
            }
        }
        assertNotNull("this machine has no interface with a hardware address", wifi);
        // Points the wifi.interface system property at the chosen interface so DeviceInfo reads
        // that interface's address.
        ShadowSystemProperties.override("wifi.interface", wifi.getName());

        // Expected form is two upper-case hex digits per byte joined by colons; masking each
        // nibble with 0xF undoes sign extension, so byte 0xAB (-85) gives (-85 >> 4) & 0xF = 0xA
        // and 0xB, written AB, and 0x05 keeps its leading zero as 05.
        StringBuilder expected = new StringBuilder();
        for (byte b : wifi.getHardwareAddress()) {
            expected.append(expected.length() == 0 ? "" : ":")
                    .append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        assertEquals(expected.toString(), DeviceInfo.getMacAddress());
    }

    @Test
    public void cpuArchAndTotalMemoryAreRead() {
        // Both values come from the host, so only non-empty and positive are checked.
        assertFalse(DeviceInfo.getCpuArch().isEmpty());
        assertTrue(DeviceInfo.getTotalMemory() > 0);
    }

    @Test
    public void activeNetworkFallsBackToTheFirstConnectedOne() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        // Clearing the shadow's preset networks and active network leaves only the two set below.
        shadow.clearAllNetworks();
        shadow.setActiveNetworkInfo(null);
        // Mobile is available but not connected and wifi is connected; with no active network
        // DeviceInfo must store that same wifi NetworkInfo object, hence assertSame.
        shadow.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);

        DeviceInfo.refreshActiveNetworkInfo(app);
        assertSame(wifi, DeviceInfo.activeNetworkInfo);
    }

    @Test
    public void ipAddressIsDottedOnWifiAndEmptyWhenDisconnected() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        assertEquals("192.168.1.23", DeviceInfo.getIpAddress2(app));

        // The wifi info stays in place, so the empty result comes only from the active network now
        // being disconnected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        assertEquals("", DeviceInfo.getIpAddress2(app));
    }

    @Test
    public void userAgentIsTheDefaultOne() {
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 (Linux; Android 15)");
        assertEquals("Mozilla/5.0 (Linux; Android 15)", DeviceInfo.getUserAgent(app));
    }
}

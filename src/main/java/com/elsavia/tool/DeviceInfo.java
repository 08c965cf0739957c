/*
 * Collects device and network identifiers for an Android app: IMEI, Android ID, UTDID, OpenID,
 * Wi-Fi MAC, CPU architecture, total memory, user agent and local IPv4 address. Each getter
 * catches its own failures and returns an empty string, null or zero rather than throwing. IMEI,
 * Android ID and MAC are cached in static fields after the first non-empty read, and the OpenID is
 * cached in shared preferences. The getters do not depend on each other, so they can be called in
 * any order. refreshActiveNetworkInfo stores its result in a public static field for other code to
 * read.
 */
package com.elsavia.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elsavia.openid.OpenIdProvider;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class DeviceInfo {

    /**
     * Written only by refreshActiveNetworkInfo and null until it runs; it keeps its old value when
     * no ConnectivityManager is available.
     */
    public static NetworkInfo activeNetworkInfo;
    private static String imei = null;
    private static String androidId = null;
    private static String macAddress;

    /**
     * Reads the IMEI lazily and tries again on each call while the cached value is null or empty;
     * if the telephony call throws, the cache and the result stay null.
     */
    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei)) {
            try {
                imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception ignored) {
                // ignored
            }
        }
        return imei;
    }

    /**
     * Same lazy caching as getImei: a failed or empty read leaves the field empty, so the next
     * call queries Settings.Secure again.
     */
    public static String getAndroidId(Context context) {
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
                // ignored
            }
        }
        return androidId;
    }

    /**
     * Never returns null when the library call fails: any Throwable, including a missing class or
     * native error, yields the empty-string default.
     */
    public static synchronized String getUtdid(Context context) {
        String utdid = "";
        try {
            utdid = UTDevice.getUtdid(context);
        } catch (Throwable ignored) {
            // ignored
        }
        return utdid;
    }

    /**
     * Reads the stored value first and only asks OpenIdProvider when it is missing, then persists
     * a non-empty answer so later calls skip the provider. The result is never null; any Throwable
     * yields "".
     */
    public static synchronized String getOpenId(Context context) {
        String openid = "";
        try {
            SharedPreferences prefs = AppPrefs.getPreferences(context);
            if (prefs != null) {
                openid = prefs.getString("c0305229de32", "");
            }

            if (TextUtils.isEmpty(openid)) {
                openid = OpenIdProvider.getOpenId(context);

                if (!TextUtils.isEmpty(openid) && prefs != null) {
                    prefs.edit().putString("c0305229de32", openid).apply();
                }
            }

            if (openid == null) {
                openid = "";
            }
        } catch (Throwable ignored) {
            openid = "";
        }
        return openid;
    }

    /**
     * Returns the cached MAC once one has been found. Returns "" when no interfaces are listed,
     * and returns the cached field, which may still be null, when no matching interface has a
     * hardware address.
     */
    public static String getMacAddress() {
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        try {
            StringBuilder macBuilder = new StringBuilder();
            Enumeration<NetworkInterface> nifs = NetworkInterface.getNetworkInterfaces();

            if (null == nifs) {
                return "";
            }
            String wifiInterface = "wlan0";

            // The interface name comes from the hidden system property wifi.interface through
            // reflection, with "wlan0" as the default. If reflection throws, the catch below ends
            // the whole search.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            if (null != systemProperties) {
                Method get = systemProperties.getMethod("get", String.class, String.class);
                wifiInterface = (String) get.invoke(null, new Object[]{"wifi.interface", wifiInterface});
            }

            while (nifs.hasMoreElements()) {
                NetworkInterface nif = nifs.nextElement();
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    continue;
                }

                // Only the Wi-Fi interface counts; any other interface with a hardware address is
                // skipped.
                if (!wifiInterface.equalsIgnoreCase(nif.getName())) {
                    continue;
                }

                // Each byte becomes two uppercase hex digits plus a colon, so {0x02, 0x1A, ...}
                // builds "02:1A:...:"; the trailing colon is removed next.
                for (byte b : macBytes) {
                    macBuilder.append(String.format("%02X:", b));
                }

                if (macBuilder.length() > 0) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                String res = macBuilder.toString();
                if (!TextUtils.isEmpty(res)) {
                    macAddress = res;
                    return macAddress;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    public static String getCpuArch() {
        String result = "";

        // getprop is skipped on API levels 14 to 16 and run on all others. x86 is tested before
        // armeabi-v7a, and any other ABI leaves result empty for the fallback below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH
                || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            BufferedReader reader = null;
            Process exec = null;
            try {
                exec = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
                reader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
                String readLine = reader.readLine();
                if (readLine != null && readLine.contains("x86")) {
                    result = "x86";
                } else if (readLine != null && readLine.contains("armeabi-v7a")) {
                    result = "armv7";
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (exec != null) {
                    exec.destroy();
                }
            }
        }

        if (TextUtils.isEmpty(result)) {
            try {
                // If os.arch is absent, toLowerCase throws and result stays empty. An "i686" value
                // is mapped to "x86"; other values are returned as they are, lower-cased.
                result = System.getProperty("os.arch").toLowerCase();
                if (result != null && result.contains("i686")) {
                    result = "x86";
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Parses the second whitespace-separated token of the first /proc/meminfo line, so "MemTotal:
     * 3881244 kB" gives 3881244. Returns 0 if the file can't be read or the token is not a number.
     */
    public static long getTotalMemory() {
        long size = 0;
        BufferedReader reader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");// 获取内存相关信息
            reader = new BufferedReader(fileReader);
            String line = reader.readLine();
            if (line != null) {
                String[] arrStr = line.split("\\s+");
                if (arrStr != null && arrStr.length > 1 && arrStr[1] != null) {
                    size = Long.parseLong(arrStr[1].trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    public static void refreshActiveNetworkInfo(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

            // Falls back to the first connected entry in getAllNetworkInfo; if none is connected,
            // the field stays null.
            if (activeNetworkInfo == null) {
                NetworkInfo[] infos = connectivityManager.getAllNetworkInfo();
                if (infos != null) {
                    for (NetworkInfo info : infos) {
                        if (info != null && info.isConnected()) {
                            activeNetworkInfo = info;
                            break;
                        }
                    }
                }
            }

        }
    }

    @SuppressWarnings("deprecation")
    public static String getUserAgent(Context context) {
        Context applicationContext = context.getApplicationContext();
        String userAgentString = "";
        try {
            // From API 17 on, the static default is read without building a WebView. Older levels
            // create a throwaway WebView on the application context, read its agent string and
            // destroy it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return WebSettings.getDefaultUserAgent(applicationContext);
            }

            WebView webView = new WebView(applicationContext);
            webView.getSettings().setSavePassword(false);
            userAgentString = webView.getSettings().getUserAgentString();
            webView.destroy();
        } catch (Exception ignored) {
            userAgentString = "";
        }
        return userAgentString;
    }

    /**
     * Returns "" when there is no connected network, when its type is neither mobile nor Wi-Fi, or
     * when listing interfaces throws SocketException.
     */
    public static String getIpAddress2(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
                try {
                    // On mobile data this takes the first non-loopback IPv4 address of any
                    // interface, not only the cellular one.
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface networkInterface = en.nextElement();
                        Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                return (ipAddress & 0xFF) + "." +
                        ((ipAddress >> 8) & 0xFF) + "." +
                        ((ipAddress >> 16) & 0xFF) + "." +
                        (ipAddress >> 24 & 0xFF);
            }
        }
        return "";
    }
}

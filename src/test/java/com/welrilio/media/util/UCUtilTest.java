/*
 * Checks that UCUtil turns IMediaInterface calls into GismSDK reports only once init has run, by
 * reading back the log lines that the GismSDK stub writes under its tag. Payment amounts go in as
 * cents and are expected in the log as units.
 */
package com.welrilio.media.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrilio.media.IMediaInterface;
import com.welrilio.media.bean.MediaInfo;
import com.welrilio.media.bean.MediaPayInfo;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * UCUtil's init flag is static and outlives one test method, so the methods run in name order:
 * first the events before any init.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UCUtilTest {

    /**
     * Messages logged under the stub's tag, in the order they were written.
     */
    private static List<String> reported() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GismSDK")) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static MediaPayInfo payOf(int cents) {
        MediaPayInfo pay = new MediaPayInfo();
        pay.setTotal_charge(cents);
        return pay;
    }

    /**
     * Sets a fixed configuration; the secret key field's value is what the init log line is
     * expected to show as appName.
     */
    private static void init(IMediaInterface media) {
        MediaInfo info = new MediaInfo();
        info.setApp_id_content("app-42");
        info.setApp_secret_key_content("Demo App");
        info.setChannel_content("store");
        media.init(RuntimeEnvironment.getApplication(), info);
    }

    @Test
    public void a_reportsNothingBeforeInit() {
        IMediaInterface media = new UCUtil();
        media.register(new String[]{"phone"});
        media.payComplete(payOf(650));
        media.onExit();
        // No log line means UCUtil dropped all three events because init had not run yet.
        assertTrue(reported().isEmpty());
    }

    @Test
    public void b_initConfiguresTheSdkAndReportsLaunch() {
        init(new UCUtil());
        List<String> lines = reported();
        assertTrue(lines.contains("init appID=app-42 appName=Demo App appChannel=store"));
        // Launch must be reported last, after the SDK's init line.
        assertEquals("onLaunchApp", lines.get(lines.size() - 1));
    }

    @Test
    public void c_everyInstanceReportsRegisterPayAndExitAfterInit() {
        init(new UCUtil());
        // Init runs on another instance and its log lines are cleared, so the new instance must
        // report because the init flag is shared.
        ShadowLog.clear();
        IMediaInterface media = new UCUtil();
        media.register(new String[]{"phone"});
        media.payComplete(payOf(650));
        media.onExit();
        List<String> expected = new ArrayList<>();
        expected.add("onEvent register success=true type=phone");
        // 650 cents reach the SDK as 6.5, that is, divided by 100.
        expected.add("onEvent pay success=true amount=6.5");
        expected.add("onExitApp");
        assertEquals(expected, reported());
    }
}

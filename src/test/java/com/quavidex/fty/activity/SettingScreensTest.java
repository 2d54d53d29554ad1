/*
 * Drives the screens reached through the main screen's settings pop-up. It covers the auto on and
 * off switches written to the lamp and read back on reopening, the shake and time-format switches
 * with their stored values, and the restore action. It also covers the About screen's version and
 * long-press toasts, the pages served by StandInServer, and the app-update dialog with its
 * don't-remind choice. tap clicks and then idles the main looper. lampShake reads the light-effect
 * flag stored for the default lamp's MAC.
 */
package com.quavidex.fty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.dialog.AppUpdateTipsDialog;
import com.quavidex.fty.dialog.RestoreFragment;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.standin.StandInLamp;
import com.quavidex.fty.standin.StandInServer;
import com.quavidex.fty.utils.SharePreferecnceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Settings, About, Guide, the web pages and the app-update check, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    private static void tap(View v) {
        v.performClick();
        // Idling runs the work the click posted to the main looper, so callers can assert right
        // away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean lampShake() {
        return GreenDaoManager.getInstance().queryDevice(AppTestSupport.LAMP_MAC).getLightEffect();
    }

    @Test
    public void connectSwitchesReachLampAndReadBack() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        StandInLamp lamp = AppTestSupport.lamp;
        ActivityController<SettingActivity> screen = TimerActivityTest.openFromSettingsPop(main, R.id.llSetting, SettingActivity.class);
        SettingActivity setting = screen.get();
        // Waits until the new screen has sent the lamp both a 0x28 and a 0x2A frame before its
        // switches are checked.
        AppTestSupport.idleUntil(() -> !lamp.frames(0x28).isEmpty() && !lamp.frames(0x2A).isEmpty());
        assertFalse(setting.svOn.isOpened() || setting.svOff.isOpened());
        tap(setting.svOn);
        tap(setting.svOff);
        AppTestSupport.idleUntil(() -> lamp.autoOn == 1 && lamp.autoOff == 1);
        // Destroying the screen and opening a fresh one shows that the switch states come back
        // from the lamp, not from the old views.
        screen.pause().stop().destroy();

        SettingActivity again = TimerActivityTest.openFromSettingsPop(main, R.id.llSetting, SettingActivity.class).get();
        AppTestSupport.idleUntil(() -> again.svOn.isOpened() && again.svOff.isOpened());
    }

    @Test
    public void shakeAndTimeFormatPersistAndRestoreResets() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        ActivityController<SettingActivity> screen = TimerActivityTest.openFromSettingsPop(main, R.id.llSetting, SettingActivity.class);
        SettingActivity setting = screen.get();
        // The starting state is kept because tapping toggles it, so the stored value and the
        // reopened switch must both be its opposite.
        boolean format = setting.svTimeFormat.isOpened();
        tap(setting.svShake);
        tap(setting.svTimeFormat);
        assertTrue(lampShake());
        assertEquals(!format, SharePreferecnceUtils.getShareTimeFormat());
        screen.pause().stop().destroy();

        // A non-zero background choice is stored so the restore below can be seen to reset it to
        // 0.
        SharePreferecnceUtils.setSelectBg(3);
        SettingActivity again = TimerActivityTest.openFromSettingsPop(main, R.id.llSetting, SettingActivity.class).get();
        assertTrue(again.svShake.isOpened());
        assertEquals(!format, again.svTimeFormat.isOpened());
        tap(again.findViewById(R.id.ll_restore));
        RestoreFragment restore = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) if (f instanceof RestoreFragment) restore = (RestoreFragment) f;
        // The last RestoreFragment attached is the confirmation, and its tv_right button confirms
        // it.
        tap(restore.requireView().findViewById(R.id.tv_right));
        assertFalse(again.svShake.isOpened());
        assertFalse(lampShake());
        assertEquals(0, SharePreferecnceUtils.getSelectBg());
    }

    @Test
    public void aboutShowsVersionAndLampInfoOnLongPress() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        SettingActivity setting = TimerActivityTest.openFromSettingsPop(main, R.id.llSetting, SettingActivity.class).get();
        tap(setting.findViewById(R.id.ll_about));
        AboutActivity about = AppTestSupport.start(AboutActivity.class, shadowOf(setting).getNextStartedActivity()).get();
        assertEquals("V1.7.2", about.tvVersion.getText().toString());
        // Long-pressing the time icon toasts a duration split into days, hours, minutes and
        // seconds: 3725 = 3600 + 120 + 5 gives 0 days, 1 hour, 2 minutes and 5 seconds.
        about.iv_time.performLongClick();
        AppTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("0天1小时2分钟5秒", ShadowToast.getTextOfLatestToast()); // 3725 s, units as Protocol writes them
        about.rl_version.performLongClick();
        AppTestSupport.idleUntil(() -> "1.0.0".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void agreementAndHelpPagesLoadFromStandInServer() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        // The expected URLs are built from the fty.http.base system property, so the server
        // address is not written into the test.
        String base = System.getProperty("fty.http.base");
        SettingActivity setting = TimerActivityTest.openFromSettingsPop(main, R.id.llSetting, SettingActivity.class).get();
        tap(setting.findViewById(R.id.ll_about));
        AboutActivity about = AppTestSupport.start(AboutActivity.class, shadowOf(setting).getNextStartedActivity()).get();
        tap(about.findViewById(R.id.rl_user_agreement));
        PrivacyAgreementActivity page = AppTestSupport.start(PrivacyAgreementActivity.class, shadowOf(about).getNextStartedActivity()).get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(base + "page/user_agreement.html", url);
        // Fetching the URL over HTTP shows that the server actually serves the page, not only that
        // the WebView was pointed at it.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
            assertTrue(new String(in.readAllBytes()).contains("user_agreement"));
        }
        assertEquals(about.getString(R.string.user_agreement), page.binding.layTitle.tvTitle.getText().toString());

        tap(setting.findViewById(R.id.ll_user_guidance));
        GuideActivity guide = AppTestSupport.start(GuideActivity.class, shadowOf(setting).getNextStartedActivity()).get();
        tap(guide.findViewById(R.id.ll_guide_pir_light));
        PrivacyAgreementActivity help = AppTestSupport.start(PrivacyAgreementActivity.class, shadowOf(guide).getNextStartedActivity()).get();
        assertEquals(base + "page/guide_pir_light.html", shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void newerAppVersionShowsUpdateDialogAndDontRemindHolds() throws Exception {
        StandInServer server = AppTestSupport.server();
        // newAppVersion is cleared in finally so that a failed assertion does not leave the newer
        // version set for later users of the server.
        server.newAppVersion = "1.7.3";
        try {
            MainActivity main = AppTestSupport.startApp();
            AppTestSupport.idleUntil(() -> dialog(main) != null);
            tap(dialog(main).requireView().findViewById(R.id.tvCancel));
            // tvCancel is the don't-remind choice, as the stored SF_KEY_APP_UPDATE_DONT_TIPS flag
            // shows.
            assertTrue(SharePreferecnceUtils.getBoolean("SF_KEY_APP_UPDATE_DONT_TIPS"));
            server.newAppVersion = "1.8.0";
            // An even newer version is offered, yet the request count must stay the same and no
            // dialog may appear, so once the flag is set appUpdateCheck does not ask the server.
            long asked = server.count("getAppVersion");
            main.appUpdateCheck();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(asked, server.count("getAppVersion"));
            assertEquals(null, dialog(main));
        } finally {
            server.newAppVersion = null;
        }
    }

    private static AppUpdateTipsDialog dialog(MainActivity main) {
        // Only an added AppUpdateTipsDialog counts, so a dismissed one still known to the fragment
        // manager gives null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppUpdateTipsDialog && f.isAdded()) return (AppUpdateTipsDialog) f;
        }
        return null;
    }
}

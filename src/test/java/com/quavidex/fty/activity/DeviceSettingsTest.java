/*
 * Tests a lamp's settings screen, opened from the drawer after AppTestSupport has started the app
 * with a StandInLamp of a chosen name. Each test acts through real view clicks and
 * ShadowAlertDialog, then waits for lamp state (version bytes, received frames, RGB order,
 * connection) or stored database values. Firmware images are put into the shared server's firmware
 * map under a key per lamp type, and tearDown empties that map. Lamp hooks replace the lamp's
 * handling of one frame type, which lets a test observe or refuse an OTA step.
 */
package com.quavidex.fty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.standin.StandInLamp;
import com.quavidex.fty.standin.StandInServer;
import com.quavidex.fty.weidge.DownloadProgress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A lamp's settings from the drawer: rename, firmware version, firmware update (OTA), disconnect. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    private MainActivity main;
    private StandInLamp lamp;

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopApp();
        // The server is static and shared, so firmware left here would offer an update in the next
        // test.
        AppTestSupport.server().firmware.clear();
    }

    /** Starts the app with a lamp of this name and opens its settings from the drawer's settings icon. */
    private DeviceSettingsActivity open(String lampName) throws Exception {
        main = AppTestSupport.startApp(lampName);
        lamp = AppTestSupport.lamp;
        TimerActivityTest.selectLamp(main);
        RecyclerView devices = main.findViewById(R.id.drawer_devices);
        devices.getChildAt(0).findViewById(R.id.ivLightSetting).performClick();
        DeviceSettingsActivity settings = AppTestSupport.start(DeviceSettingsActivity.class, shadowOf(main).getNextStartedActivity()).get();
        // Waits until the version label starts with "V", so the lamp's version has been read
        // before a test acts.
        AppTestSupport.idleUntil(() -> settings.mTvDeviceVersion.getText().toString().startsWith("V"));
        return settings;
    }

    private static void tap(View v) {
        v.performClick();
        // Idling after the click runs the work it posted, so dialogs and text changes are visible
        // right after tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Firmware image for the stand-in server: first 3 bytes are its version. */
    private static byte[] image(int patch, int size) {
        // Filler bytes are (byte)(i * 7), followed by the version 1.0.patch in the first three
        // bytes. For example, image(1, 100) begins 1, 0, 1, 21 and is newer than the lamp's
        // V1.0.0.
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 7);
        b[0] = 1;
        b[1] = 0;
        b[2] = (byte) patch;
        return b;
    }

    /** Taps the version row, confirms the update dialog and waits for the lamp to take the new firmware. */
    private void update(DeviceSettingsActivity settings) throws Exception {
        AppTestSupport.idleUntil(() -> settings.mIvNewVersionTip.getVisibility() == View.VISIBLE);
        tap(settings.findViewById(R.id.llDeviceVersion));
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvSure));
        // Completion is taken as the lamp's third version byte becoming 1, so this helper only
        // fits images built with patch 1.
        AppTestSupport.idleUntil(() -> lamp.version[2] == 1);
    }

    @Test
    public void renameShowsNewName() throws Exception {
        DeviceSettingsActivity settings = open("Light Life");
        tap(settings.findViewById(R.id.llRename));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etRename)).setText("Desk lamp");
        tap(dialog.findViewById(R.id.tvSure));
        assertEquals("Desk lamp", settings.tvDeviceName.getText().toString());
        // The rename must reach both the label and the stored device record for this MAC.
        assertEquals("Desk lamp", GreenDaoManager.getInstance().queryDevice(AppTestSupport.LAMP_MAC).getDeviceName());
        RecyclerView devices = main.findViewById(R.id.drawer_devices);
        // The drawer row refreshes later, so this waits for a name of the form "Desk lamp(...".
        AppTestSupport.idleUntil(() -> ((TextView) devices.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString().startsWith("Desk lamp("));
    }

    @Test
    public void versionShownAndNoUpdateWithoutNewerFirmware() throws Exception {
        StandInServer server = AppTestSupport.server();
        // With patch 0 the offered image matches V1.0.0, so no update should be offered.
        server.firmware.put("PAN1020", image(0, 64)); // same version as the lamp
        DeviceSettingsActivity settings = open("Echo Light");
        assertEquals("V1.0.0", settings.mTvDeviceVersion.getText().toString());
        // The tip is checked only after the server has seen the OTA query and the looper has
        // handled the answer; checking earlier would pass even if the tip showed later.
        AppTestSupport.idleUntil(() -> server.count("ota/getOTA") > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, settings.mIvNewVersionTip.getVisibility());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(settings.findViewById(R.id.llDeviceVersion));
        // The same latest dialog before and after the tap shows that tapping the version row
        // opened no update dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == before);
    }

    @Test
    public void otaWithNewerFirmwareUpdatesLamp() throws Exception {
        AppTestSupport.server().firmware.put("PAN1020", image(1, 100));
        DeviceSettingsActivity settings = open("Echo Light");
        update(settings);
        // the lamp took it only with the right length and CRC-32, sent in several acknowledged packets
        assertTrue(lamp.frames.stream().filter(f -> (f[0] & 0xFF) == 0xB2).count() > 1);
        AppTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvDesc) != null
                && settings.getString(R.string.firmware_reboot_tip).equals(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvDesc)).getText().toString()));

        // A fresh settings screen from the same intent reads the version from the lamp again,
        // which shows V1.0.1 only if the lamp kept the new firmware.
        DeviceSettingsActivity again = AppTestSupport.start(DeviceSettingsActivity.class, settings.getIntent()).get();
        AppTestSupport.idleUntil(() -> again.mTvDeviceVersion.getText().toString().equals("V1.0.1"));
    }

    @Test
    public void pirOtaRunsTo100Percent() throws Exception {
        AppTestSupport.server().firmware.put("PIR", image(1, 50));
        DeviceSettingsActivity settings = open("PIR Light");
        long[] atFinish = {-1};
        // The hook reads the progress bar at the moment the lamp receives the 0xB3 frame, then
        // passes the frame to lamp.ota so the update still finishes.
        lamp.hooks.put(0xB3, f -> {
            Dialog progress = ShadowDialog.getLatestDialog();
            atFinish[0] = ((DownloadProgress) progress.findViewById(R.id.downloadProgress)).getProgress();
            lamp.ota(0xB3, f);
        });
        update(settings);
        assertEquals(100, atFinish[0]);
        assertEquals(10, lamp.frames.get(lamp.frames.size() - 1).length); // B3 08 crc32 sum
    }

    @Test
    public void otaFailsWhenLampRefusesStart() throws Exception {
        AppTestSupport.server().firmware.put("PIR", image(1, 50));
        DeviceSettingsActivity settings = open("PIR Light");
        // This hook replaces the lamp's normal handling of 0xB1 with a reply of 0xB1, 0.
        lamp.hooks.put(0xB1, f -> lamp.send(0xB1, 0));
        AppTestSupport.idleUntil(() -> settings.mIvNewVersionTip.getVisibility() == View.VISIBLE);
        tap(settings.findViewById(R.id.llDeviceVersion));
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvSure));
        AppTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvDesc) != null
                && settings.getString(R.string.firmware_upgrade_fail).equals(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvDesc)).getText().toString()));
        // Zero 0xB2 frames and an unchanged version byte show that no firmware data was sent after
        // the refusal.
        assertEquals(0, lamp.frames.stream().filter(f -> (f[0] & 0xFF) == 0xB2).count());
        assertEquals(0, lamp.version[2]);
    }

    @Test
    public void adjustmentFromDeviceSettingsSetsRgbOrder() throws Exception {
        DeviceSettingsActivity settings = open("Light Life");
        tap(settings.findViewById(R.id.button2));
        AdjustmentActivity adjust = AppTestSupport.start(AdjustmentActivity.class, shadowOf(settings).getNextStartedActivity()).get();
        long opened = System.currentTimeMillis(); // the stored order is replayed as taps within 200 ms
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() - opened > 500);
        tap(adjust.rbRedG);
        tap(adjust.rbGreenR);
        tap(adjust.rbBlueB);
        tap(adjust.findViewById(R.id.tv_sure));
        // After these three taps the lamp's orders must read R=1, G=0 and B=2.
        AppTestSupport.idleUntil(() -> lamp.orderR == 1);
        assertEquals(0, lamp.orderG);
        assertEquals(2, lamp.orderB);
    }

    @Test
    public void disconnectDropsLamp() throws Exception {
        DeviceSettingsActivity settings = open("Light Life");
        tap(settings.tvDisconnectDevice);
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvSure));
        AppTestSupport.idleUntil(() -> !lamp.isConnected());
        // Besides dropping the connection, disconnecting must store autoConnect as false for this
        // MAC and finish the settings screen.
        assertFalse(GreenDaoManager.getInstance().queryDevice(AppTestSupport.LAMP_MAC).getAutoConnect());
        assertTrue(settings.isFinishing());
    }
}

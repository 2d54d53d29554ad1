/*
 * Covers a single lamp from the main screen. The tests check connection and reads, listing in the
 * drawer and on the scan screen, and the light switch. They also check the no-device dialog when
 * only a non-lamp device is around, a handshake that gets no reply, and the disconnect dialog with
 * Bluetooth-off handling. Tests click through the UI, poll with AppTestSupport.idleUntil and read
 * the StandInLamp's logged frames and state. text flattens a view tree so that assertions can
 * match the shown strings.
 */
package com.quavidex.fty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.dialog.NoDeviceDialogFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.standin.StandInLamp;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The stand-in lamp found, connected, read and switched from the main screen; the scan screen. */
@RunWith(RobolectricTestRunner.class)
public class LampTest {

    @After
    public void tearDown() {
        // Clears RxJava scheduler hooks, so the TestScheduler set in noLampShowsNoDeviceDialog
        // does not carry into later tests in the same JVM.
        RxJavaPlugins.reset();
        AppTestSupport.stopApp();
    }

    /** All the text shown under a view. */
    static String text(View view) {
        // Each TextView adds its text plus a newline, and a ViewGroup recurses through its
        // children in order. A row holding "Light Life(66)" and "Added" therefore reads "Light
        // Life(66)\nAdded\n". Any other view adds nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void lampConnectsIsReadAndListed() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        StandInLamp lamp = AppTestSupport.lamp;
        AppTestSupport.idleUntil(() -> !lamp.frames(0x10).isEmpty()
                && BleManager.getInstance().getLight(lamp.mac).getBrightness() == lamp.brightness);
        // The count must be exactly one, so a repeated 0x01 write during connection fails the
        // test.
        assertEquals(1, lamp.frames(0x01).size());
        AppTestSupport.idleUntil(() -> text(main.findViewById(R.id.drawer_devices)).contains("Light Life(66)"));

        main.findViewById(R.id.drawer_add_light).performClick();
        DeviceScanActivity scan = AppTestSupport.start(DeviceScanActivity.class, shadowOf(main).getNextStartedActivity()).get();
        // The scan screen lists the connected lamp with "Added" on the line after its name.
        AppTestSupport.idleUntil(() -> text(scan.findViewById(R.id.rv_scan_device)).contains("Light Life(66)\nAdded"));
    }

    @Test
    public void switchTurnsLampOffAndOn() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        StandInLamp lamp = AppTestSupport.lamp;
        AppTestSupport.idleUntil(() -> !lamp.frames(0x10).isEmpty() && lamp.mac.equals(BleManager.getInstance().getLight().getMac()));
        main.findViewById(R.id.iv_light_switch).performClick();
        AppTestSupport.idleUntil(() -> !lamp.on);
        main.findViewById(R.id.iv_light_switch).performClick();
        AppTestSupport.idleUntil(() -> lamp.on);
    }

    @Test
    public void noLampShowsNoDeviceDialog() throws Exception {
        MainActivity main = AppTestSupport.startApp("Speaker"); // the only device around is no lamp
        // The hook is installed only once the app's scan is running. Rx computation work created
        // from here on, including the scan screen's, then runs on a virtual clock that the test
        // advances by hand.
        AppTestSupport.idleUntil(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);

        main.findViewById(R.id.drawer_add_light).performClick();
        DeviceScanActivity scan = AppTestSupport.start(DeviceScanActivity.class, shadowOf(main).getNextStartedActivity()).get();
        // Advancing 10 virtual seconds and then idling the main looper brings up the dialog
        // without waiting in real time.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = scan.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof NoDeviceDialogFragment && ((NoDeviceDialogFragment) dialog).getDialog().isShowing());
    }

    @Test
    public void handshakeTimeoutClosesLinkAndRetries() throws Exception {
        AppTestSupport.startApp();
        StandInLamp lamp = new StandInLamp("11:22:33:44:55:88", "Light Life");
        // The empty hook replaces the lamp's handling of 0x00 frames, so the lamp gives no reply
        // to them.
        lamp.hooks.put(0x00, data -> { });
        lamp.install();
        AppTestSupport.idleUntil(() -> lamp.frames(0x00).size() == 1 && lamp.isConnected());
        // Five seconds of main-looper time let the handshake wait run out. The test then expects
        // the link to close, a second 0x00 frame to arrive, and no 0x10 frame at any point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppTestSupport.idleUntil(() -> !lamp.isConnected());
        AppTestSupport.idleUntil(() -> lamp.frames(0x00).size() == 2);
        assertTrue(lamp.frames(0x10).isEmpty());
    }

    @Test
    public void droppedLampShowsDisconnectDialogAndBluetoothOffClosesScreens() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        StandInLamp lamp = AppTestSupport.lamp;
        AppTestSupport.idleUntil(() -> !lamp.frames(0x10).isEmpty() && lamp.mac.equals(BleManager.getInstance().getLight().getMac()));
        // A SettingActivity is opened on top so the test can check that dismissing the dialog
        // finishes it and starts MainActivity.
        SettingActivity setting = AppTestSupport.start(SettingActivity.class, new Intent(main, SettingActivity.class)).get();
        lamp.drop();
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(text(tip.getWindow().getDecorView()).contains("Light Life"));
        tip.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        SettingActivity again = AppTestSupport.start(SettingActivity.class, new Intent(main, SettingActivity.class)).get();
        // This broadcast reports Bluetooth as switched off, and the open SettingActivity is
        // expected to finish.
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        AppTestSupport.idleUntil(again::isFinishing);
    }
}

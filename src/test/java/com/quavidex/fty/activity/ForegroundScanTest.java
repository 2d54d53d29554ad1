/*
 * Checks that the app starts a Bluetooth LE scan when it returns to the foreground. It waits for
 * the lamp's first 0x10 frame and then stops the scan by hand. It sends the main activity through
 * pause and stop, confirms that no scan is active, then runs start and resume and waits for an
 * active scan on the shadowed scanner.
 */
package com.quavidex.fty.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Looper;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.manager.BleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** LightLifeApplication.appResume (through ProcessLifecycleOwner, bound to the first app of a JVM: one test here). */
@RunWith(RobolectricTestRunner.class)
public class ForegroundScanTest {

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    @Test
    public void comingBackToTheForegroundStartsAScan() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        AppTestSupport.idleUntil(() -> !AppTestSupport.lamp.frames(0x10).isEmpty());
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // The scan is stopped explicitly so that a scan seen after resume is a new one, not the
        // one left over from start-up.
        BleManager.getInstance().stopScan(false);
        AppTestSupport.idleUntil(() -> shadowOf(scanner).getActiveScans().isEmpty());
        AppTestSupport.controller(main).pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(scanner).getActiveScans().isEmpty());
        AppTestSupport.controller(main).start().resume();
        AppTestSupport.idleUntil(() -> !shadowOf(scanner).getActiveScans().isEmpty());
    }
}

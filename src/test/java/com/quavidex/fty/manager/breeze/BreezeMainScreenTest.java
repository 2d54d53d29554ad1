package com.quavidex.fty.manager.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.standin.StandInBreezeLamp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** From the start, with a Breeze lamp nearby: the app connects it, shows its state, and the main screen drives it. */
@RunWith(RobolectricTestRunner.class)
public class BreezeMainScreenTest {
    private static final String MAC = "C8:47:8C:00:B0:01";

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    @Test
    public void mainScreenControlsDriveTheBreezeLamp() throws Exception {
        StandInBreezeLamp lamp = new StandInBreezeLamp(MAC, "Breeze Light");
        lamp.install();
        lamp.on = false;
        // The other stand-in lamp gets a name the scan filter skips, so only the Breeze lamp connects.
        MainActivity main = AppTestSupport.startApp("Other Lamp");
        AppTestSupport.idleUntil(() -> !lamp.frames(0x10).isEmpty()
                && !BleManager.getInstance().getConnectedDevices().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(MAC, BleManager.getInstance().getDeviceBean().getDeviceMac());
        assertFalse(BleManager.getInstance().getLight(MAC).isOnOff());

        main.findViewById(R.id.iv_light_switch).performClick();
        AppTestSupport.idleUntil(() -> lamp.on);

        SeekBar brightness = main.findViewById(R.id.seek_brightness);
        brightness.setProgress(59);
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        AppTestSupport.idleUntil(() -> lamp.brightness == 60);

        RecyclerView classic = main.findViewById(R.id.rv_classic);
        System.out.println("DBGRV " + classic.getChildCount() + " " + classic.getWidth() + "x" + classic.getHeight() + " shown=" + classic.isShown() + " items=" + classic.getAdapter().getItemCount() + " lm=" + classic.getLayoutManager());
        classic.getChildAt(1).findViewById(R.id.civ_default_temperature).performClick();
        AppTestSupport.idleUntil(() -> lamp.red == 0 && lamp.green == 255 && lamp.blue == 0);

        classic.getChildAt(6).findViewById(R.id.civ_default_temperature).performClick();
        AppTestSupport.idleUntil(() -> lamp.temperature == 255);
        assertTrue(BleManager.getInstance().getLight(MAC).isOnOff());
    }
}

package com.quavidex.fty.manager.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.standin.StandInBreezeLamp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** From the start, with a Breeze lamp nearby: the app connects it, takes its state, and the main screen's switch, brightness and colour drive it. */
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
        lamp.brightness = 37;
        lamp.red = 10;
        lamp.green = 200;
        lamp.blue = 30;
        // The other stand-in lamp gets a name the scan filter skips, so only the Breeze lamp connects.
        MainActivity main = AppTestSupport.startApp("Other Lamp");
        AppTestSupport.idleUntil(() -> !lamp.frames(0x10).isEmpty()
                && !BleManager.getInstance().getConnectedDevices().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(MAC, BleManager.getInstance().getDeviceBean().getDeviceMac());
        assertFalse(BleManager.getInstance().getLight(MAC).isOnOff());
        // The status read gives every property, not only power.
        AppTestSupport.idleUntil(() -> {
            Light light = BleManager.getInstance().getLight(MAC);
            return light.getBrightness() == 37 && light.getColor().getR() == 10 && (light.getColor().getG() & 0xFF) == 200
                    && light.getColor().getB() == 30
                    && "37%".equals(((TextView) main.mCurFragment.requireView().findViewById(R.id.tv_brightness_pos)).getText().toString());
        });

        main.findViewById(R.id.iv_light_switch).performClick();
        AppTestSupport.idleUntil(() -> lamp.on);

        SeekBar brightness = main.findViewById(R.id.seek_brightness);
        brightness.setProgress(59);
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        AppTestSupport.idleUntil(() -> lamp.brightness == 60);

        // As a tap at 60 on the white arc: the lamp's report keeps the app's 0..255 scale.
        BleManager.getInstance().writeLightAppTemperature(60);
        AppTestSupport.idleUntil(() -> lamp.temperature == 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(60, BleManager.getInstance().getLight(MAC).getColorTemperature());

        // The colour button switches picker and sends that picker's colour; the lamp's reply sets the app's light.
        main.findViewById(R.id.color_switch).performClick();
        AppTestSupport.idleUntil(() -> !lamp.frames(0x15).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Light.Color shown = BleManager.getInstance().getLight(MAC).getColor();
        assertEquals(lamp.red, shown.getR() & 0xFF);
        assertEquals(lamp.green, shown.getG() & 0xFF);
        assertEquals(lamp.blue, shown.getB() & 0xFF);
        assertTrue(BleManager.getInstance().getLight(MAC).isOnOff());
    }
}

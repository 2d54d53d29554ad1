package com.quavidex.fty.manager.breeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.fty.LightLifeApplication;
import com.quavidex.fty.bean.EventBusMessage;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.standin.StandInBreezeLamp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.com.cynoro.networkconfig.manager.BleLuaManager;
import cn.com.cynoro.networkconfig.manager.BleOtaManager;

/** Breeze lamps: the Application's BreezeManager drives the stand-in lamp and decodes what it reports. */
@RunWith(RobolectricTestRunner.class)
public class BreezeManagerTest {
    private static final String MAC = "C8:47:8C:00:B0:01";
    private final List<Light> statuses = new ArrayList<>();
    private final StandInBreezeLamp lamp = new StandInBreezeLamp(MAC, "Breeze Light");
    /**
     * Obtained through the Companion's getInstance rather than constructed, so this test drives
     * whatever instance that accessor hands out.
     */
    private final BreezeManager breeze = BreezeManager.Companion.getInstance();
    private final List<String> links = new ArrayList<>();
    /**
     * Records each link event as one string, such as "disconnect C8:47:8C:00:B0:01 true", so
     * assertions can compare the MAC and the manual flag in one equality check.
     */
    private final BreezeDeviceCallback callback = new BreezeDeviceCallback() {
        @Override
        public void onConnect(String mac) {
            links.add("connect " + mac);
        }

        @Override
        public void onDisconnected(String mac, boolean isManualDisconnect) {
            links.add("disconnect " + mac + " " + isManualDisconnect);
        }
    };

    /**
     * While registered (from setUp to tearDown), this receives every EventBusMessage on the
     * default bus. It keeps only light-status messages, whose value must be a Light or the cast
     * throws.
     */
    @Subscribe
    public void onEvent(EventBusMessage message) {
        if ("MSG_EVENT_LIGHT_STATUS".equals(message.message)) {
            statuses.add((Light) message.value);
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof LightLifeApplication);
        // LightLifeApplication.onCreate ran BreezeManager.init; the Lua script is copied and loaded on a worker thread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // join blocks until each matching thread finishes, so the script is loaded before
            // connect or any command runs. A thread that has already ended is no longer listed and
            // is simply skipped.
            if (thread.getClass().getName().endsWith("LuaCopyThread")) {
                thread.join();
            }
        }
        BleLuaManager.Companion.getInstance();
        // Callbacks registered by earlier tests' apps (BleManager's) outlive them in the BleOtaManager singleton.
        BleOtaManager.Companion.getInstance().getCallbackMap().clear();
        // The lamp is installed before connect so that the connect call finds it.
        lamp.install();
        EventBus.getDefault().register(this);
        breeze.connect(MAC, callback);
        // Runs the main-looper work that connect queued, so the connect callback has already added
        // "connect <mac>" when the test reads links.get(0).
        idle();
    }

    @After
    public void tearDown() {
        // The default bus lives on after this test instance, so it must be unsubscribed here, or
        // it would keep collecting messages posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    private static void idle() {
        // Robolectric's main looper only runs queued tasks when told to. This runs everything that
        // is due now, so replies posted by the manager reach the callbacks and the EventBus
        // subscriber.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commandsChangeTheLampAndItsRepliesBecomeLightStatus() {
        assertEquals("connect " + MAC, links.get(0));
        // Setting the lamp off first gives a known starting state: the status read must decode
        // false before the on command can be shown to flip it.
        lamp.on = false;
        breeze.getDeviceStatus(MAC);
        idle();
        assertFalse(last().isOnOff());

        breeze.turnOnOffLight(1, MAC);
        idle();
        assertTrue(lamp.on);
        assertTrue(last().isOnOff());

        breeze.setBrightness(MAC, 200);
        idle();
        assertEquals(200, lamp.brightness);
        // Light keeps brightness as a byte, so 200 is compared as (byte) 200, which is -56.
        assertEquals((byte) 200, last().getBrightness());

        breeze.setLightColor(MAC, 255, 128, 0);
        idle();
        assertEquals(255, lamp.red);
        assertEquals(128, lamp.green);
        assertEquals(0, lamp.blue);
        assertEquals((byte) 128, last().getColor().getG());

        breeze.setColorTemperature(MAC, 4590);
        idle();
        // The lamp stores 128 for the requested 4590, and the decoded Light carries the same 128
        // rather than the value in kelvin.
        assertEquals(128, lamp.temperature);
        assertEquals(128, last().getColorTemperature());                  // kept in the app's 0..255 scale
        // Five commands were sent since connect, and five frames were recorded, one per command.
        assertEquals(5, lamp.frames.size());

        breeze.disconnect(MAC, callback);
        idle();
        // The flag is true because this disconnect was asked for through breeze.disconnect.
        assertEquals("disconnect " + MAC + " true", links.get(links.size() - 1));
    }

    /**
     * Returns the newest decoded status. If no status message has arrived yet, this throws
     * IndexOutOfBoundsException.
     */
    private Light last() {
        return statuses.get(statuses.size() - 1);
    }
}

/*
 * Drives the SDK end to end under Robolectric against the StandIn classes and checks both what the
 * app side reports and what the device side received. Wi-Fi provisioning goes through the
 * CynoroSmartActivator singleton, whose result arrives in a shared completion holder. The BLE and
 * cloud flows go through the UASmartActivatorManager and NetworkTokenManager singletons and
 * StandInCloud.shared(), so cloud counters and settings carry across tests. Results are reached by
 * polling with await, which runs the main looper and also gives real time to other threads. The
 * last test checks the frame and BLE packet codecs directly.
 */
package cn.com.cynoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import ble.codec.BleDataUtils;
import cn.com.cynoro.networkconfig.activator.CynoroSmartActivator;
import cn.com.cynoro.networkconfig.callbacks.IDeviceTokenCallback;
import cn.com.cynoro.networkconfig.callbacks.ISmartActivatorStepCallback;
import cn.com.cynoro.networkconfig.callbacks.OnConfigListener;
import cn.com.cynoro.networkconfig.entity.DeviceInfo;
import cn.com.cynoro.networkconfig.enums.ConfigError;
import cn.com.cynoro.networkconfig.enums.UASActivatorMode;
import cn.com.cynoro.networkconfig.manager.NetworkTokenManager;
import cn.com.cynoro.networkconfig.manager.UASmartActivatorManager;
import cn.com.cynoro.sdk.common.bean.DeviceBindStateBean;
import cn.com.cynoro.sdk.common.error.UAException;
import cn.com.cynoro.standin.StandInBleDevice;
import cn.com.cynoro.standin.StandInCloud;
import cn.com.cynoro.standin.StandInWifiDevice;
import protocol.frame.FrameEncoder;

/** The SDK's jobs: Wi-Fi provisioning in each mode, the cloud flow, request signing, the codecs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CynoroSdkTest {
    private Context ctx;
    /**
     * Holds {ok, error, info} from the last onConfigCompletion and stays null until one arrives;
     * JUnit makes a new test instance per method, so each test starts with null.
     */
    private final AtomicReference<Object[]> completion = new AtomicReference<>();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Clears the activator's cached static instance so the listener and state from an earlier
        // test do not carry into this one.
        ReflectionHelpers.setStaticField(CynoroSmartActivator.class, "instance", null);
    }

    /**
     * Each round moves the main looper clock 50 ms and sleeps 20 ms of real time for work on other
     * threads. That allows at most 600 rounds (30 s of looper time and at least 12 s of real time)
     * before the final assertion fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private CynoroSmartActivator activator() {
        CynoroSmartActivator activator = CynoroSmartActivator.getInstance(ctx);
        // Every call installs a new listener that overwrites completion, so a test should call
        // activator() only once.
        activator.init(new OnConfigListener() {
            @Override
            public void onConfigCompletion(CynoroSmartActivator a, boolean ok, ConfigError error, DeviceInfo info) {
                completion.set(new Object[]{ok, error, info});
            }
        });
        return activator;
    }

    @Test
    public void hotspotModeProvisionsStandInDevice() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // Unlike the broadcast test, this one gives the shadow WifiManager a connection info with
        // an address before hotspot provisioning starts.
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.9"));
        shadowOf((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        try (StandInWifiDevice device = StandInWifiDevice.hotspot("P-hot", "D-hot")) {
            activator().startConfigWifi(UASActivatorMode.UASActivatorModeHotspot, "HomeNet", "secret123", "tok-h", 20000);
            await(() -> completion.get() != null);
            // The expected list compares the callback's {ok, error, info} element by element, so
            // DeviceInfo equality decides the third entry.
            assertEquals(Arrays.asList(true, null, new DeviceInfo("P-hot", "D-hot")), Arrays.asList(completion.get()));
            assertEquals(Arrays.asList("HomeNet", "secret123", "tok-h"), Arrays.asList(device.ssid, device.password, device.token));
        }
    }

    @Test
    public void broadcastModeProvisionsStandInDevice() throws Exception {
        try (StandInWifiDevice device = StandInWifiDevice.airkiss("P-air", "D-air")) {
            CynoroSmartActivator activator = activator();
            activator.startConfigWifi(UASActivatorMode.UASActivatorModeBroadcast, "HomeNet", "secret123", "tok-a", 20000);
            // This waits for the device's token as well as the completion, because the completion
            // alone does not show that the device recorded what it was sent; stopConfigWifi is
            // called only once both have been seen.
            await(() -> completion.get() != null && device.token != null);
            activator.stopConfigWifi();
            assertEquals(Arrays.asList(true, null, new DeviceInfo("P-air", "D-air")), Arrays.asList(completion.get()));
            assertEquals(Arrays.asList("HomeNet", "secret123", "tok-a"), Arrays.asList(device.ssid, device.password, device.token));
        }
    }

    @Test
    public void cloudFlowProvisionsOverBleAndBindsDevice() throws Exception {
        provisionOverBle("AA:BB:CC:00:11:22", false);
    }

    @Test
    public void deviceAnsweringInOnePacketIsProvisioned() throws Exception {
        provisionOverBle("AA:BB:CC:00:11:23", true);
    }

    /**
     * Runs the cloud flow: init with the client credentials, fetch a token, then BLE provisioning
     * to the advertised device. onePacket switches how the device answers, and the two tests above
     * cover both answers.
     */
    private void provisionOverBle(String mac, boolean onePacket) throws Exception {
        StandInCloud cloud = StandInCloud.shared();
        // The cloud is shared and its refused counter only grows (the wrong-secret test adds 2),
        // so this baseline is compared at the end to show that no request in this flow was
        // refused.
        int refusedBefore = cloud.refused.get();
        StandInBleDevice device = new StandInBleDevice(mac, "P-ble", "D-ble", cloud);
        device.onePacket = onePacket;
        device.advertise("UA-Lamp");
        UASmartActivatorManager manager = UASmartActivatorManager.Companion.getInstance();
        AtomicReference<Object> init = new AtomicReference<>(), done = new AtomicReference<>();
        AtomicReference<String> token = new AtomicReference<>();
        // The init callback stores "ok" for a null error and otherwise the error object itself, so
        // the later assertEquals("ok", ...) fails if init reported an error.
        manager.init(ctx, StandInCloud.CLIENT_ID, StandInCloud.SECRET, e -> init.set(e == null ? "ok" : e));
        await(() -> init.get() != null);
        manager.getToken(tokenCallback(token, done));
        await(() -> token.get() != null);
        // Steps can arrive from threads other than the test thread, so they go into a thread-safe
        // list.
        List<Integer> steps = new CopyOnWriteArrayList<>();
        manager.startConfigWifi(UASActivatorMode.UASActivatorModeBLE, "HomeNet", "secret123", token.get(), device.mac, 30000,
                new ISmartActivatorStepCallback() {
                    @Override
                    public void onResult(int step, UAException error) {
                        steps.add(step);
                    }

                    @Override
                    public void onFail(UAException error) {
                        done.set(error);
                    }

                    @Override
                    public void onComplete(DeviceBindStateBean bean) {
                        done.set(bean);
                    }
                });
        await(() -> done.get() != null);
        manager.onDestroy();
        assertEquals("ok", init.get());
        // A successful flow completes with bind state 1 and the device's own ids, after step
        // callbacks 1, 2 and 3 in that order.
        assertEquals(Arrays.asList(1, "D-ble", "P-ble"), Arrays.asList(((DeviceBindStateBean) done.get()).getBindState(),
                ((DeviceBindStateBean) done.get()).getDeviceId(), ((DeviceBindStateBean) done.get()).getProductId()));
        assertEquals(Arrays.asList(1, 2, 3), steps);
        assertEquals(Arrays.asList("HomeNet", "secret123", token.get()), Arrays.asList(device.ssid, device.password, device.token));
        assertEquals(refusedBefore, cloud.refused.get());
    }

    @Test
    public void bindStatePollingEndsOnceOnTimeoutOrBind() throws Exception {
        StandInCloud cloud = StandInCloud.shared();
        AtomicReference<Object> init = new AtomicReference<>();
        UASmartActivatorManager.Companion.getInstance().init(ctx, StandInCloud.CLIENT_ID, StandInCloud.SECRET, e -> init.set("done"));
        await(() -> init.get() != null);
        List<Object> calls = new CopyOnWriteArrayList<>();
        ISmartActivatorStepCallback record = new ISmartActivatorStepCallback() {
            @Override
            public void onResult(int step, UAException error) {
                calls.add(step);
            }

            @Override
            public void onFail(UAException error) {
                calls.add(error);
            }

            @Override
            public void onComplete(DeviceBindStateBean bean) {
                calls.add(bean.getDeviceId());
            }
        };
        // a device that never binds: polling gives up after bindTimeout
        NetworkTokenManager.Companion.getInstance().pollBindState("ct-never", 2000, record);
        // The first poll, for a token never bound, must end on its own once its 2000 ms
        // bindTimeout runs out.
        await(() -> !calls.isEmpty());
        // answers slower than the poll interval: two queries are in flight when the bound state comes back
        cloud.bind("ct-slow", "P-slow", "D-slow");
        // Bind-state answers are delayed by 1500 ms, so several queries can be outstanding when
        // the bound state comes back.
        cloud.bindStateDelayMs = 1500;
        try {
            NetworkTokenManager.Companion.getInstance().pollBindState("ct-slow", 0, record);
            // After the first bound result, 2000 ms more of real time lets the later in-flight
            // answers arrive, so any duplicate completion would show up in calls.
            await(() -> calls.size() > 1);
            long end = System.currentTimeMillis() + 2000;
            await(() -> System.currentTimeMillis() > end);
        } finally {
            // The delay is reset even on failure, because the shared cloud would otherwise slow
            // every later test.
            cloud.bindStateDelayMs = 0;
        }
        // Expected calls are the never-bound poll ending with onResult(4), followed by exactly one
        // completion for the slow device.
        assertEquals(Arrays.asList(4, "D-slow"), calls);
    }

    @Test
    public void requestSignedWithWrongSecretIsRefused() throws Exception {
        StandInCloud cloud = StandInCloud.shared();
        int refusedBefore = cloud.refused.get();
        UASmartActivatorManager manager = UASmartActivatorManager.Companion.getInstance();
        AtomicReference<Object> init = new AtomicReference<>(), error = new AtomicReference<>();
        AtomicReference<String> token = new AtomicReference<>();
        manager.init(ctx, StandInCloud.CLIENT_ID, "not-the-secret", init::set);
        await(() -> init.get() != null);
        // Init with a wrong secret reports a UAException with code 1004 instead of "ok".
        assertEquals(1004, ((UAException) init.get()).getCode());
        manager.getToken(tokenCallback(token, error));
        await(() -> token.get() != null);
        assertEquals("", token.get());
        assertEquals(1004, ((UAException) error.get()).getCode());
        // Both the init and the token requests reach the cloud and are refused, so the counter
        // rises by exactly 2.
        assertEquals(refusedBefore + 2, cloud.refused.get());
    }

    private static IDeviceTokenCallback tokenCallback(AtomicReference<String> token, AtomicReference<Object> error) {
        return new IDeviceTokenCallback() {
            @Override
            public void onResult(String t, UAException e) {
                // error is set before token because the tests wait on token becoming non-null and
                // then read error; reversing the order could let them read a stale null.
                error.set(e);
                token.set(t);
            }

            @Override
            public void onFail(UAException e) {
                error.set(e);
                // An empty token marks failure, so waits on token != null end in both outcomes.
                token.set("");
            }
        };
    }

    @Test
    public void codecsKeepLongAndNonAsciiDataIntact() {
        // Each int in the encoder's buffer must lie in 1..0x1ff (511), even for SSIDs and
        // passwords with non-ASCII characters.
        for (int length : new FrameEncoder("Café-Wi-Fi", "pässwörd").getBuffer()) {
            assertTrue(length > 0 && length <= 0x1ff);
        }
        String ssid = "S".repeat(60), token = "T".repeat(40), password = "P".repeat(40);
        StringBuilder joined = new StringBuilder();
        for (String packet : BleDataUtils.splitPackets(ctx, ssid, token, password, false, 20)) {
            // Packets are hex strings with a 4-byte header whose fourth byte (chars 6..8) holds
            // the payload length. For example, a packet of 40 hex characters is 20 bytes, so that
            // byte must read 0x10, which is 16. Joining every payload from char 8 onward must
            // rebuild buildPayload exactly.
            assertEquals(packet.length() / 2 - 4, Integer.parseInt(packet.substring(6, 8), 16));
            joined.append(packet.substring(8));
        }
        assertEquals(BleDataUtils.buildPayload(ssid, token, password), joined.toString());
    }
}

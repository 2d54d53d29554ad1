package com.quavidex.fty;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.ble.BleApi;
import com.quavidex.fty.dialog.PrivacyTipsDialog;
import com.quavidex.fty.http.HttpReqManager;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.service.MusicService;
import com.quavidex.fty.standin.StandInLamp;
import com.quavidex.fty.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as the launcher does: HTTP stand-in (property "fty.http.base"), androidx.startup provider, the
 * system's part of binding ble.BleApi and MusicService, Bluetooth permissions granted, a stand-in lamp, then the launcher activity
 * read from the manifest. Call stopApp() in @After: singletons outlive a test.
 */
public final class AppTestSupport {
    public static final String LAMP_MAC = "11:22:33:44:55:66";
    private static StandInServer server;
    /** The stand-in lamp of the last prepare(). */
    public static StandInLamp lamp;
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    /** The HTTP stand-in, started once; HttpReqManager is pointed at it. */
    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = new StandInServer();
            System.setProperty("fty.http.base", server.start());
        }
        HttpReqManager.getInstance().initRetrofit();
        return server;
    }

    public static StandInLamp prepare() throws IOException {
        return prepare("Light Life");
    }

    /** Everything but the launch; returns the stand-in lamp (named lampName: "PIR Light", ...), shown in scans. */
    public static StandInLamp prepare(String lampName) throws IOException {
        server();
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.quavidex.fty.androidx-startup");
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        bindable(BleApi.class);
        bindable(MusicService.class);
        return lamp = new StandInLamp(LAMP_MAC, lampName).install();
    }

    /** The system's part of bindService, which Robolectric leaves out: creates the service and hands its binder over. */
    public static void bindable(Class<? extends Service> cls) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent bind = new Intent(app, cls);
        Service service = Robolectric.buildService(cls, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, cls), service.onBind(bind));
    }

    /** Launches the manifest's launcher activity (created, started, resumed). */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /** The controller that started this activity. */
    public static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : controllers) if (c.get() == activity) return c;
        return null;
    }

    /** The privacy dialog on the splash screen, or null. */
    public static PrivacyTipsDialog privacyDialog(Activity splash) {
        for (Fragment f : ((FragmentActivity) splash).getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyTipsDialog && f.isAdded()) return (PrivacyTipsDialog) f;
        }
        return null;
    }

    /** Runs the main looper, its clock kept with real time (Rx timers run on real threads), until done holds; fails after 20 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Launcher → (privacy dialog → Agree, on a first run) → MainActivity, returned resumed. */
    public static MainActivity startApp() throws Exception {
        return startApp("Light Life");
    }

    public static MainActivity startApp(String lampName) throws Exception {
        prepare(lampName);
        ActivityController<? extends Activity> launcher = launch();
        Activity splash = launcher.get();
        idleUntil(() -> privacyDialog(splash) != null || shadowOf(splash).peekNextStartedActivity() != null);
        PrivacyTipsDialog dialog = privacyDialog(splash);
        if (dialog != null) dialog.requireView().findViewById(R.id.tv_done).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = start(MainActivity.class, next).get();
        controllers.remove(launcher);
        launcher.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Destroys the activities still open, newest first, and waits until the lamps are disconnected, late ones included. */
    public static void stopApp() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isDestroyed()) controllers.get(i).pause().stop().destroy();
        }
        controllers.clear();
        try {
            idleUntil(() -> BleManager.getInstance().getConnectedDevices().isEmpty());
            // Lets timers the destroyed screens left running (MainActivity's 2 s scan) fire now, not in the next test.
            long end = System.currentTimeMillis() + 2500;
            idleUntil(() -> System.currentTimeMillis() > end);
            // A lamp those timers connected is dropped too: the BleManager singleton would keep it into the next test.
            idleUntil(() -> {
                if (!BleManager.getInstance().getConnectedDevices().isEmpty()) BleManager.getInstance().disconnect();
                return BleManager.getInstance().getConnectedDevices().isEmpty() && (lamp == null || !lamp.isConnected());
            });
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The build directory (target/ for a plain mvn run), read from Robolectric's filtered test config. */
    public static File buildDir() throws IOException {
        Properties p = new Properties();
        try (InputStream in = AppTestSupport.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            p.load(in);
        }
        return new File(p.getProperty("android_resource_apk")).getParentFile();
    }
}

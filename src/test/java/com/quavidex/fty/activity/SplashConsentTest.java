/*
 * Tests privacy consent on the splash screen. After startApp reaches MainActivity, the server's
 * phoneuser/addUser count rises by one. A second launch then shows no dialog, forwards to
 * MainActivity, finishes the splash and sends no further addUser. With only prepare and launch,
 * the dialog is left up while the activity is cycled through stop and restart. Refusing then
 * finishes the splash, kills the process and starts nothing.
 */
package com.quavidex.fty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** Privacy consent on the splash screen: agree opens Main, refuse exits (also after leaving and coming back), a second start skips the dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentTest {

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    @Test
    public void agreeOpensMainAndSecondStartSkipsDialog() throws Exception {
        StandInServer server = AppTestSupport.server();
        // The server keeps counting across calls, so only the difference from this value shows
        // this start's request.
        long users = server.count("phoneuser/addUser");
        MainActivity main = AppTestSupport.startApp();
        assertFalse(main.isFinishing());
        AppTestSupport.idleUntil(() -> server.count("phoneuser/addUser") == users + 1);

        Activity splash = AppTestSupport.launch().get();
        AppTestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertNull(AppTestSupport.privacyDialog(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(users + 1, server.count("phoneuser/addUser"));
    }

    @Test
    public void refuseExits() throws Exception {
        AppTestSupport.prepare();
        ActivityController<? extends Activity> controller = AppTestSupport.launch();
        Activity splash = controller.get();
        AppTestSupport.idleUntil(() -> AppTestSupport.privacyDialog(splash) != null);
        controller.pause().stop().restart().start().resume(); // the user leaves and comes back: the dialog is shown once
        // Idles for 2.5 seconds of wall-clock time so that timers the splash screen posted have
        // fired before the dialog is checked.
        long timerDone = System.currentTimeMillis() + 2500;
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > timerDone);
        // A width above zero means the dialog has been laid out, so the button edges compared next
        // are real.
        AppTestSupport.idleUntil(() -> AppTestSupport.privacyDialog(splash).requireView().getWidth() > 0);
        View dialog = AppTestSupport.privacyDialog(splash).requireView();
        assertTrue(dialog.findViewById(R.id.tv_cancel).getRight() <= dialog.findViewById(R.id.tv_done).getLeft()); // both buttons readable
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // ShadowProcess records the kill instead of ending the JVM, so the test can assert on it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

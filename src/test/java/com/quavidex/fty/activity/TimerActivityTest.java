/*
 * Checks the timer screen against the lamp's timer slots. Timers seeded on the StandInLamp appear
 * on screen, edits are sent as 0x34 frames into slot 2, and reopening shows them again. A lamp
 * holding only slot 1 must still accept a save. selectLamp and openFromSettingsPop are also used
 * by SettingScreensTest, which reaches its screens through the same pop-up.
 */
package com.quavidex.fty.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.dialog.LoadingDialogFragment;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.standin.StandInLamp;
import com.quavidex.fty.utils.SharePreferecnceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Timer screen (from the main screen's settings pop-up) against the stand-in lamp's timers. */
@RunWith(RobolectricTestRunner.class)
public class TimerActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    /** Waits for the stand-in lamp to connect and picks it in the drawer's device list, as a user does. */
    static void selectLamp(MainActivity main) throws Exception {
        RecyclerView devices = main.findViewById(R.id.drawer_devices);
        // The lamp must be connected in BleManager and its drawer row laid out before the row can
        // be clicked.
        AppTestSupport.idleUntil(() -> !BleManager.getInstance().getConnectedDevices().isEmpty() && devices.getChildCount() > 0);
        devices.getChildAt(0).findViewById(R.id.lay_item).performClick();
        // Selection is complete once BleManager's current light carries the default lamp's MAC.
        AppTestSupport.idleUntil(() -> AppTestSupport.LAMP_MAC.equals(BleManager.getInstance().getLight().getMac()));
    }

    /** Opens an entry of the main screen's settings pop-up and returns the screen it starts. */
    static <T extends Activity> ActivityController<T> openFromSettingsPop(MainActivity main, int row, Class<T> cls) throws Exception {
        selectLamp(main);
        main.findViewById(R.id.iv_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pop-up is not in the activity's view tree, so it is fetched from the application
        // shadow as the latest PopupWindow.
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(row).performClick();
        // Returns the controller so callers can pause, stop and destroy the screen to test
        // reopening it.
        return AppTestSupport.start(cls, shadowOf(main).getNextStartedActivity());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void timerShowsAndStoresLampTimers() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        StandInLamp lamp = AppTestSupport.lamp;
        lamp.timers.put(1, new byte[]{1, 1, 0x05, 7, 30, 0, 1}); // on at 07:30, Monday and Wednesday
        // Fixing the time-format setting first keeps the expected "07" hour text from depending on
        // a value left by another test.
        SharePreferecnceUtils.setShareTimeFormat(true);

        ActivityController<TimerActivity> screen = openFromSettingsPop(main, R.id.llTiming, TimerActivity.class);
        TimerActivity timer = screen.get();
        // The minute text is polled because the values arrive from the lamp after the screen
        // opens. By then the lamp has also been sent a clock, as lamp.clock shows.
        AppTestSupport.idleUntil(() -> "30".equals(timer.tvMinOn.getText().toString()));
        assertNotNull(lamp.clock);
        assertEquals("07", timer.tvHourOn.getText().toString());
        assertTrue(timer.tvMondayOn.isSelected() && timer.tvWednesdayOn.isSelected() && !timer.tvSundayOn.isSelected());
        assertTrue(timer.svOpen.isOpened());

        click(timer, R.id.lay_time_off);
        timer.mPickerHourOff.setValue(22);
        timer.mPickerMinuteOff.setValue(15);
        // each change is written at once; waiting for each write keeps them in order (BleManager
        // drains its queue with one more worker per init(), i.e. per test in this JVM)
        for (int id : new int[]{R.id.tv_save_off, R.id.tv_friday_off, R.id.sv_close}) {
            int written = lamp.frames(0x34).size();
            click(timer, id);
            AppTestSupport.idleUntil(() -> lamp.frames(0x34).size() > written);
        }
        // Slot 2 must hold exactly this array, which includes the 22 and 15 set on the pickers.
        assertArrayEquals(new byte[]{2, 1, 0x10, 22, 15, 0, 0}, lamp.timers.get(2));

        screen.pause().stop().destroy();
        TimerActivity again = openFromSettingsPop(main, R.id.llTiming, TimerActivity.class).get();
        AppTestSupport.idleUntil(() -> "15".equals(again.tvMinOff.getText().toString()));
        assertEquals("22", again.tvHourOff.getText().toString());
        assertTrue(again.tvFridayOff.isSelected() && again.svClose.isOpened());
        // The on-timer still reads 07, so editing the off-timer left slot 1 on the lamp as it was.
        assertEquals("07", again.tvHourOn.getText().toString());
    }

    @Test
    public void lampAnsweringWithOneTimerSlotKeepsTheScreenWorking() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        StandInLamp lamp = AppTestSupport.lamp;
        lamp.timers.remove(2);
        TimerActivity timer = openFromSettingsPop(main, R.id.llTiming, TimerActivity.class).get();
        // Loading counts as ended once a 0x35 frame has reached the lamp and no
        // LoadingDialogFragment is still added.
        AppTestSupport.idleUntil(() -> !lamp.frames(0x35).isEmpty() && timer.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof LoadingDialogFragment && f.isAdded()));
        click(timer, R.id.lay_time_off);
        click(timer, R.id.tv_save_off);
        // Saving the off-timer must create slot 2 on the lamp.
        AppTestSupport.idleUntil(() -> lamp.timers.containsKey(2));
    }
}

package com.quavidex.fty.fragment;

import static com.quavidex.fty.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.adapter.DefaultColorAdapter;
import com.quavidex.fty.bean.Light;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.manager.GreenDaoManager;
import com.quavidex.fty.standin.StandInLamp;
import com.quavidex.fty.utils.ShakeListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/** Light tab: pickers, brightness, classic and saved colours, shake, against the stand-in lamp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class LightTabTest {
    /**
     * Assigned by lightTab from AppTestSupport.lamp; it stays null until then, so lampColor and
     * the polling lambdas need lightTab to run first.
     */
    private StandInLamp lamp;

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    private View lightTab(String lampName) throws Exception {
        MainActivity main = AppTestSupport.startApp(lampName);
        lamp = AppTestSupport.lamp;
        // Waits for the fragment, its resumed state, the connection and the lamp's status
        // together. Touches sent before the status read could be overwritten when the status
        // arrives.
        idleUntil(() -> main.mCurFragment instanceof MultiColorFragment && main.mCurFragment.isResumed()
                && lamp.isConnected() && lampReported());
        return main.mCurFragment.requireView();
    }

    /** The app holds the lamp's own status (read after the handshake). */
    static boolean lampReported() {
        Light light = BleManager.getInstance().getLight();
        // Both the MAC and the brightness must match, so a Light object that exists but still
        // holds default or other values does not count as reported.
        return light != null && AppTestSupport.LAMP_MAC.equals(light.getMac()) && light.getBrightness() == AppTestSupport.lamp.brightness;
    }

    /**
     * Dispatches a DOWN, MOVE and UP sequence straight to the view, 0, 50 and 100 ms after one
     * start time, so coordinates are in the view's own frame. With equal start and end points it
     * acts as a tap.
     */
    static void touch(View v, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static View swatch(View root, int grid, int position) {
        // getChildAt takes the index among attached children, which equals the adapter position
        // only while the list is unscrolled and its first item is laid out.
        return ((RecyclerView) root.findViewById(grid)).getChildAt(position).findViewById(R.id.civ_default_temperature);
    }

    private boolean lampColor(int r, int g, int b) {
        return lamp.red == r && lamp.green == g && lamp.blue == b;
    }

    @Test
    public void pickersBrightnessAndPresetsReachTheLamp() throws Exception {
        // An "Echo Bulb" has white: its white lamp colour shows the white arc first.
        View root = lightTab("Echo Bulb");
        View arc = root.findViewById(R.id.color_ring_white);
        assertEquals(View.VISIBLE, arc.getVisibility());
        float c = arc.getWidth() / 2f;
        // The point lies 0.6c left of and 0.6c below the centre. For a width of 300, c is 150 and
        // the tap lands at (60, 240).
        touch(arc, c - c * 0.6f, c + c * 0.6f, c - c * 0.6f, c + c * 0.6f);   // start of the arc: warmest
        idleUntil(() -> lamp.mode == 0 && lamp.temperature == 0);

        root.findViewById(R.id.color_switch).performClick();                  // white → ring (red)
        idleUntil(() -> lampColor(255, 0, 0));
        View ring = root.findViewById(R.id.color_ring_view);
        // x = 10 at half height is the ring's left edge. Starting from red, that side must give
        // little red and much blue, so the check accepts ranges instead of exact values.
        touch(ring, 10, ring.getHeight() / 2f, 10, ring.getHeight() / 2f);    // far side of the ring
        idleUntil(() -> lamp.red < 64 && lamp.blue > 128);

        root.findViewById(R.id.color_switch).performClick();                  // ring → wheel
        View wheel = root.findViewById(R.id.colorWheelView);
        // The wheel's width must be known before the touch coordinates are computed. Switching
        // pickers also sends red again, which has to arrive before the next touch.
        idleUntil(() -> wheel.getWidth() > 0 && lampColor(255, 0, 0));
        float w = wheel.getWidth() / 2f;
        // DOWN at the centre, then MOVE and UP 0.85 of the radius below it. For a width of 400
        // this goes from (200, 200) to (200, 370).
        touch(wheel, w, w, w, w + w * 0.85f);                                 // bottom of the wheel: violet
        idleUntil(() -> lamp.green < 64 && lamp.blue > 200);

        View seek = root.findViewById(R.id.seek_brightness);
        // Drags the thumb from the middle to 30% of the bar's width. The lamp's brightness is
        // accepted anywhere strictly between 10 and 50.
        touch(seek, seek.getWidth() / 2f, seek.getHeight() / 2f, seek.getWidth() * 0.3f, seek.getHeight() / 2f);
        idleUntil(() -> lamp.brightness < 50 && lamp.brightness > 10);

        swatch(root, R.id.rv_classic, 1).performClick();                      // classic green
        idleUntil(() -> lampColor(0, 255, 0));
        // The first saved colour is 0xFF00FFFF, so the lamp must end at red 0, green 255, blue
        // 255.
        swatch(root, R.id.rv_common, 0).performClick();                       // saved 0xFF00FFFF
        idleUntil(() -> lampColor(0, 255, 255));
    }

    @Test
    public void savedColourSurvivesRestart() throws Exception {
        View root = lightTab("Light Life");
        // Selects saved entry 0 first, so the next ring touch replaces that entry.
        swatch(root, R.id.rv_common, 0).performClick();
        View ring = root.findViewById(R.id.color_ring_view);
        touch(ring, 10, ring.getHeight() / 2f, 10, ring.getHeight() / 2f);    // overwrites the selected saved colour
        idleUntil(() -> lamp.red < 64 && lamp.blue > 128);
        // Rebuilds an opaque ARGB int from the lamp's channels; shifts bind tighter than OR. For
        // red 40, green 0, blue 200 this gives 0xFF2800C8.
        int saved = 0xFF000000 | lamp.red << 16 | lamp.green << 8 | lamp.blue;

        AppTestSupport.stopApp();
        Application app = ApplicationProvider.getApplicationContext();
        // After stopApp the database manager is initialised again before a plain MainActivity
        // intent starts the app, this time without going through startApp.
        GreenDaoManager.getInstance().initGreenDao(app);
        MainActivity main = AppTestSupport.start(MainActivity.class, new Intent(app, MainActivity.class)).get();
        // Only the fragment is awaited here; the check reads stored colours and needs no lamp
        // connection.
        idleUntil(() -> main.mCurFragment instanceof MultiColorFragment && main.mCurFragment.isResumed());
        View again = main.mCurFragment.requireView();
        RecyclerView common = again.findViewById(R.id.rv_common);
        // The adapter's first colour is unboxed and must equal the value captured before the
        // restart.
        assertEquals(saved, (int) ((DefaultColorAdapter) common.getAdapter()).getColors().get(0));
    }

    @Test
    public void shakeSendsARandomColour() throws Exception {
        lightTab("Light Life");
        // Turns on the device effect flag for the lamp's MAC before shaking.
        GreenDaoManager.getInstance().updateDeviceEffect(AppTestSupport.LAMP_MAC, true);   // the lamp's "shake" setting
        Application app = ApplicationProvider.getApplicationContext();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // Robolectric has no accelerometer when the application starts listening: listen again now.
        ((ShakeListener) ReflectionHelpers.getField(app, "mShakeListener")).start();
        // Counts 0x15 frames already sent, since earlier colour sends produce them too.
        int before = lamp.frames(0x15).size();
        // Two readings with gravity 9.8 on z and x jumping from 0 to 60 form the shake.
        // Thread.sleep waits 120 ms of real time between them.
        for (float x : new float[]{0, 60}) {
            SensorEvent e = SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0, 9.8f}).build();
            shadowOf(sensors).sendSensorEventToListeners(e);
            Thread.sleep(120);
        }
        // Passes once any new 0x15 frame arrives; the colour is random, so its values are not
        // checked.
        idleUntil(() -> lamp.frames(0x15).size() > before);
    }
}

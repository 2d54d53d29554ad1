/*
 * Walks through the Camera tab with the camera permission granted and StandInCamera shadows
 * installed. It starts the camera, fires the preview surface callbacks by hand, and shows solid
 * colours so that the lamp's RGB values follow them. It then checks the aspect of the 4:3 mask
 * from the corner lines drawn on a canvas. Finally it confirms that after the lock button a new
 * colour does not reach the lamp.
 */
package com.quavidex.fty.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.R;
import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.manager.BleManager;
import com.quavidex.fty.standin.StandInCamera;
import com.quavidex.fty.standin.StandInLamp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

/**
 * The Camera tab from the start: the lamp takes the colour the camera sees, the lock keeps it, masks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = {StandInCamera.Session.class, StandInCamera.Frame.class})
public class CameraTabTest {

    @After
    public void tearDown() {
        AppTestSupport.stopApp();
    }

    // Each channel may differ by less than 8 out of 255. A lamp at red 250, green 3, blue 0
    // therefore matches Color.RED with differences of 5, 3 and 0.
    private static boolean lampIs(StandInLamp lamp, int color) {
        return Math.abs(lamp.red - Color.red(color)) < 8 && Math.abs(lamp.green - Color.green(color)) < 8
                && Math.abs(lamp.blue - Color.blue(color)) < 8;
    }

    @Test
    public void lampTakesCameraColourLockKeepsItMaskChosen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The permission is granted and StandInCamera installed before start, so the tab can open
        // the camera without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        StandInCamera.install(app);
        MainActivity main = AppTestSupport.startApp();
        StandInLamp lamp = AppTestSupport.lamp;
        // the lamp's status is in (it replaces initLight's sensitivity 100), so no later status switches tabs
        AppTestSupport.idleUntil(() -> BleManager.getInstance().getLight() != null
                && BleManager.getInstance().getLight().getSensitivity() == lamp.sensitivity);
        main.findViewById(R.id.main_tab_camera).performClick();
        AppTestSupport.idleUntil(() -> main.mCurFragment instanceof CameraFragment && main.mCurFragment.isResumed());
        View page = main.mCurFragment.getView();
        page.findViewById(R.id.btn_start).performClick();

        // the window system brings up the preview surfaces
        SurfaceView surfaceView = page.findViewById(R.id.surfaceView);
        // Every registered callback gets surfaceCreated with the view's own holder.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
        }
        ViewGroup layRoot = page.findViewById(R.id.lay_root);
        // The preview TextureView is added as the last child of lay_root, so the test waits until
        // that child is one.
        AppTestSupport.idleUntil(() -> layRoot.getChildAt(layRoot.getChildCount() - 1) instanceof TextureView);
        TextureView preview = (TextureView) layRoot.getChildAt(layRoot.getChildCount() - 1);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);

        StandInCamera.show(Color.RED);
        AppTestSupport.idleUntil(() -> lampIs(lamp, Color.RED));
        StandInCamera.show(Color.BLUE);
        AppTestSupport.idleUntil(() -> lampIs(lamp, Color.BLUE));

        page.findViewById(R.id.rb_4_3).performClick();
        View mask = page.findViewById(R.id.mask_cinema);
        Canvas canvas = new Canvas(Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888));
        mask.draw(canvas);
        // corner marks of the cut-out: top-left (first line) and bottom-right (seventh)
        ShadowCanvas.LinePaintHistoryEvent topLeft = shadowOf(canvas).getDrawnLine(0);
        ShadowCanvas.LinePaintHistoryEvent bottomRight = shadowOf(canvas).getDrawnLine(6);
        // The height runs from the top-left line's startY to the bottom-right line's stopY, and
        // the width between the two startX values. For example, (0, 40) and (300, 440) give 400 /
        // 300 ≈ 1.333, within 0.02 of 4/3.
        assertEquals(4 / 3f, (bottomRight.stopY - topLeft.startY) / (bottomRight.startX - topLeft.startX), 0.02f);

        page.findViewById(R.id.tv_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        page.findViewById(R.id.btn_lock).performClick();
        StandInCamera.show(Color.GREEN);
        // Half a second of real time passes after GREEN is shown, and the lamp must still be at
        // BLUE.
        long until = System.currentTimeMillis() + 500;
        AppTestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        assertTrue(lampIs(lamp, Color.BLUE));
    }
}

/*
 * Runs the README's start command as a test. It starts the app through AppTestSupport and waits
 * until BleManager reports a connected lamp. It then saves a PNG of the main screen, opens the
 * drawer and saves a second PNG. A text dump of shown views, for the main screen followed by the
 * drawer, goes to the build directory. The two assertions only check that the dump names the light
 * tab text and the add-light drawer entry.
 */
package com.quavidex.fty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavidex.fty.activity.MainActivity;
import com.quavidex.fty.manager.BleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start command (README): starts the app as the launcher does, accepts the privacy dialog as a new user,
 * lands on the main screen, waits for the stand-in lamp to connect and writes target/start-screen.png (+ start-drawer.png) and target/start-screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @After
    public void tearDown() {
        // Singletons outlive the test, so this closes activities and lamp connections before the
        // next test class runs.
        AppTestSupport.stopApp();
    }

    @Test
    public void startShowsMainScreen() throws Exception {
        MainActivity main = AppTestSupport.startApp();
        AppTestSupport.idleUntil(() -> !BleManager.getInstance().getConnectedDevices().isEmpty());
        // One second of looper time lets posted UI updates after the connection run before
        // anything is drawn or dumped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = main.getWindow().getDecorView().getRootView();
        File dir = AppTestSupport.buildDir();
        StringBuilder dump = new StringBuilder("== main screen\n");
        dump(root, dump);
        screenshot(root, new File(dir, "start-screen.png"));
        // The drawer is opened and looper time advanced before the second screenshot, so the
        // opened drawer is captured. Only the drawer's subtree is dumped under the second heading.
        main.findViewById(R.id.main_drawer_hide_show).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(root, new File(dir, "start-drawer.png"));
        dump.append("== drawer\n");
        dump(main.findViewById(R.id.drawer), dump);
        Files.write(new File(dir, "start-screen.txt").toPath(), dump.toString().getBytes(StandardCharsets.UTF_8));
        assertTrue(dump.toString().contains("main_tab_light_text"));
        assertTrue(dump.toString().contains("drawer_add_light"));
    }

    private static void screenshot(View root, File file) throws IOException {
        // The bitmap takes the root view's laid-out size. The NATIVE graphics mode on the class
        // lets draw() put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** One line per shown view with an id or text: class, id name, text. */
    private static void dump(View view, StringBuilder out) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) return;
        String id = "";
        try {
            // Ids without a resource entry name, such as generated ones, throw NotFoundException
            // and are written with an empty id.
            if (view.getId() > 0) id = view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException ignored) {
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(view.getClass().getSimpleName()).append(' ').append(id).append(' ').append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

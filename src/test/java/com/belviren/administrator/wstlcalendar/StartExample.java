/*
 * Walks the app's start-up chain. It resolves the launcher intent, builds that activity, lets the
 * looper run, captures the screen, runs the looper again and follows whichever activity was
 * started next, stopping when none was. Capturing relies on NATIVE graphics mode, in which
 * Robolectric draws real pixels.
 */
package com.belviren.administrator.wstlcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * Starts the app as Android would (the application, then the manifest's launcher activity and the
 * screens it opens) on the server stand-in, and saves a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(8086);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first screen is saved as splash; every later screen is written to main.png, so
        // after several follow-on screens the file holds the last one.
        for (String name = "splash"; intent != null; name = "main") {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // 2.5 s of looper time lets the screen lay out and server answers arrive before the
            // capture; the later 6 s give the screen time to start its successor.
            run(2500);
            save(activity, name);
            run(6000);
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Runs the main looper that long, with time for server answers. */
    private static void run(long millis) throws InterruptedException {
        // Each 100 ms step sleeps 20 ms of real time so other threads can work; run(2500)
        // therefore takes 25 steps and about 0.5 s of real sleeping.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since Bitmap.createBitmap rejects a width or
        // height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 has no effect; an existing file of the
            // same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

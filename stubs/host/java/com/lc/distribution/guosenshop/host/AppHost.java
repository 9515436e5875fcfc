/*
 * Starts the app the way Android does, with Robolectric as its host: the shop backend stand-in runs on a loopback
 * port, the JVM's proxy setting points the app's addresses at it, Robolectric creates BaseApplication from the
 * manifest and the launcher activity, the splash's 3 seconds pass, and the screen that opened is printed and saved
 * as target/app-start.png. Not a test: surefire does not pick it up.
 *
 * mvn -q test-compile exec:java -Dexec.mainClass=com.lc.distribution.guosenshop.host.AppHost -Dexec.classpathScope=test
 */
package com.lc.distribution.guosenshop.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lc.distribution.guosenshop.activity.WelcomeActivity;
import com.lc.distribution.guosenshop.backend.ShopBackend;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {

    public static final File SCREENSHOT = new File("target/app-start.png");

    public static void main(String[] args) throws Exception {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        ShopBackend backend = new ShopBackend();
        int port = backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        // Bugly's own reports go to the stand-in too, not out of this machine.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port));
        System.out.println("Backend stand-in on 127.0.0.1:" + port);
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        backend.stop();
        // Robolectric and the app leave worker threads behind
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {

        @org.junit.Test
        public void launch() throws Exception {
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(welcome).getNextStartedActivity();
            Activity screen = welcome;
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            // lets the screen's first requests come back from the backend
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("Screen opened: " + screen.getClass().getName());

            View decor = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            SCREENSHOT.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(SCREENSHOT)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + SCREENSHOT.getAbsolutePath());
        }
    }
}

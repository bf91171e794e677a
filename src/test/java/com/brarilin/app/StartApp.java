/*
 * Asks the package manager for the app's launcher activity, then builds and resumes it under
 * Robolectric with native graphics on a 360 by 640 dp xhdpi screen. It draws the resulting window
 * into a PNG file. If the manifest declares no launcher, it only reports that and stops the
 * server.
 */
package com.brarilin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.brarilin.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command (not a test: surefire runs it only when named): starts the server's
 * replacement, the app under Robolectric from the manifest's launcher, pointed at the server, and
 * saves a picture of the first screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = TestLogin.server();
        System.out.println("Server's replacement: " + server.domain() + "; the Application has started.");
        // Restricting the intent to the app's package keeps the query to this app's own
        // activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            System.out.println("The manifest names no launcher yet: only the Application ran.");
            server.stop();
            return;
        }
        // When several launchers match, the first one the package manager returns is used.
        String name = launchers.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(name);
        // The resolved class name is set on the intent, so the activity receives the launcher
        // intent it would get from a real launch. setup then runs the activity through create,
        // start and resume.
        Activity activity = Robolectric.buildActivity(launcher, main.setClassName(main.getPackage(), name)).setup().get();
        // Runs the work posted to the main looper during startup, so the screen drawn below
        // includes its results.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The picture has the decor view's laid-out size. With xhdpi (density 2), a window filling
        // the 360 by 640 dp screen gives 720 by 1280 pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        // The path is relative to the working directory, and try-with-resources closes the stream
        // even if compressing fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launched " + name + "; its first screen is in target/start.png");
        server.stop();
    }
}

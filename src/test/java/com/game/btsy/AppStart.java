/*
 * Launches the app's real launcher activity under Robolectric against the local stub server, lets
 * it run for a while, then saves a PNG screenshot and prints the visible texts. The server is
 * started and the update library's host is pointed at it before the activity is built, so the
 * requests made during startup go to the stub. A fixed three-second loop drains the main looper.
 * After that, the decor view is drawn into a bitmap and walked recursively for text.
 */
package com.game.btsy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the stand-in server, points the app at it, launches the manifest's
 * launcher activity under Robolectric (its update check asks the stand-in too), writes target/start-screen.png and prints the texts on the screen.
 * Run with: mvn -q test -Dtest=AppStart (left out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestApp.server().getBaseUrl());
        // This must be set before the activity is built, because the launcher's update check runs
        // during setup.
        com.cretin.www.cretinautoupdatelibrary.utils.CretinAutoUpdateUtils.host = TestApp.server().getBaseUrl();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main, launch).setup().visible().get();
        // Robolectric does not run posted work on its own. Idling every 50 ms for 3 s lets the
        // results of background loads reach the screen before the capture.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            TestApp.idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view is already laid out; the configured qualifiers make it 360×640 dp at
        // xxhdpi (density 3), giving a 1080×1920 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + main.getName() + "; screenshot: " + png.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A text is printed only if it is non-empty, shown and has some on-screen area, so hidden
        // or clipped views are skipped.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.game.btsy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.btsy.network.auxiliary.ApiConstants;
import com.game.btsy.stubserver.StubServer;

import java.util.function.BooleanSupplier;

/**
 * Test support: the stand-in server on 127.0.0.1 with the app's base URLs pointed at it, and a wait for
 * work that runs on background threads and posts back to the main looper.
 */
public final class TestApp {
    private static StubServer server;

    private TestApp() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer();
            try {
                server.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        enableClicks();
        ApiConstants.XL_BASE_URL = server.getBaseUrl();
        ApiConstants.API_BASE_URL = server.getBaseUrl();
        return server;
    }

    /**
     * ButterKnife's click listeners block every click until a runnable posted on the clicked view runs; a test
     * that ends before that leaves them blocked, so each test starts with them open again.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks a view and lets what the click posted run. */
    public static void click(android.view.View view) {
        enableClicks();
        view.performClick();
        idle();
    }

    /** Measures and lays out a view tree at a phone's size, 360×640 dp. */
    public static void layoutAtPhoneSize(android.view.View root) {
        float dp = root.getResources().getDisplayMetrics().density;
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec((int) (360 * dp), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec((int) (640 * dp), android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            idle();
        }
        assertTrue("timed out waiting", done.getAsBoolean());
    }
}

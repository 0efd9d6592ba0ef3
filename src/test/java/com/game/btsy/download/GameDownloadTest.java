/*
 * Tests the download button on GameDetailsActivity for game 101 in three cases: a full download, a
 * pause and resume across two page instances, and a 404. Each test opens the page with page(),
 * which waits for the game's data. It then taps the button and looks up the task OkDownload keeps
 * under the APK URL, waiting on its status. Downloaded bytes are compared with fetch(), which
 * requests the same URL with the header and parameter the task sends. clean() removes all tasks
 * and files before and after each test.
 */
package com.game.btsy.download;

import static com.game.btsy.download.DownloadSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.TestApp;
import com.game.btsy.model.ApkModel;
import com.game.btsy.module.game.GameDetailsActivity;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

/** The game page's download button. */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadTest {
    /**
     * Package and title of the first game in the server data; they build the APK URL and tell
     * page() when game 101 has loaded.
     */
    private static final String PKG = "com.example.game101";
    private static final String TITLE = "龙城霸业";

    @Before
    @After
    public void clean() throws Exception {
        clear();
    }

    private static TextView button(GameDetailsActivity a) {
        return a.findViewById(R.id.xiazai_btn_Progresstext);
    }

    /** The first tap downloads the APK to the end; the button offers 安装 and opens the installer, or 打开 once installed. */
    @Test
    public void downloadsToTheEnd() throws Exception {
        GameDetailsActivity a = page(101, TITLE).get();
        click(button(a));
        DownloadTask task = OkDownload.getInstance().getTask(apkUrl(PKG));
        waitStatus(task, Progress.FINISH);
        assertEquals("安装", button(a).getText().toString());
        // The saved file equals what the server serves, byte for byte. The stored Progress keeps
        // the ApkModel, with the game's name, as extra1.
        assertArrayEquals(fetch(apkUrl(PKG)), Files.readAllBytes(new File(task.progress.filePath).toPath()));
        assertEquals(TITLE, ((ApkModel) stored(apkUrl(PKG)).extra1).name);
        assertEquals(Progress.FINISH, stored(apkUrl(PKG)).status);

        // A second tap on a finished download starts a VIEW intent with the APK MIME type.
        click(button(a));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Once Robolectric's package manager lists the package as installed, a freshly opened page
        // offers 打开.
        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        shadowOf(a.getPackageManager()).installPackage(installed);
        assertEquals("打开", button(page(101, TITLE).get()).getText().toString());
    }

    /** A tap pauses; the page opened again shows the stored task; a tap goes on from the bytes already there. */
    @Test
    public void pausesAndResumesAcrossPages() throws Exception {
        ActivityController<GameDetailsActivity> first = page(101, TITLE);
        click(button(first.get()));
        DownloadTask task = OkDownload.getInstance().getTask(apkUrl(PKG));
        // The pause tap comes only after some bytes are written, so the file is left partial
        // rather than empty or complete.
        waitLoading(task);
        click(button(first.get()));
        waitStatus(task, Progress.PAUSE);
        assertEquals("暂停中...", button(first.get()).getText().toString());
        // Destroys the first page, so the second page has only the stored task to go by.
        first.pause().stop().destroy();

        File file = new File(task.progress.filePath);
        // The partial length must fall strictly between 0 and the full APK size.
        long part = file.length();
        byte[] whole = fetch(apkUrl(PKG));
        assertTrue(part > 0 && part < whole.length);
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.write(new byte[1024]); // marks the bytes already there: a restart would overwrite them
        }
        // The stored status survives the page being destroyed.
        assertEquals(Progress.PAUSE, stored(apkUrl(PKG)).status);

        GameDetailsActivity again = page(101, TITLE).get();
        assertEquals("暂停中...", button(again).getText().toString());
        click(button(again));
        waitStatus(task, Progress.FINISH);
        assertEquals("安装", button(again).getText().toString());
        byte[] got = Files.readAllBytes(file.toPath());
        assertEquals(whole.length, got.length);
        // The first 1024 bytes must still be the zeros written above, and every byte from 1024 on
        // must match the served file. A download restarted from zero would have replaced the
        // zeros.
        assertArrayEquals(new byte[1024], Arrays.copyOf(got, 1024));
        assertArrayEquals(Arrays.copyOfRange(whole, 1024, whole.length), Arrays.copyOfRange(got, 1024, got.length));
    }

    /** An APK the server does not have (404) shows 出错, reported once. */
    @Test
    public void notFoundShowsErrorOnce() throws Exception {
        GameDetailsActivity a = page(101, TITLE).get();
        // Changes the first game's package in the shared server data after the page has already
        // loaded. The finally block puts it back for later tests.
        JsonObject game = TestApp.server().data().getAsJsonArray("games").get(0).getAsJsonObject();
        game.addProperty("baoming", "com.example.gone");
        try {
            int[] errors = {0};
            button(a).performClick();
            DownloadTask task = OkDownload.getInstance().getTask(apkUrl(PKG));
            // Registered after the tap; it counts onError calls so the test can check the error is
            // reported only once.
            task.register(new DownloadListener("count") {
                public void onStart(Progress p) { }
                public void onProgress(Progress p) { }
                public void onError(Progress p) { errors[0]++; }
                public void onFinish(File f, Progress p) { }
                public void onRemove(Progress p) { }
            });
            // waitStatus keeps idling the main thread after ERROR, which gives a duplicate report
            // time to arrive before the count is read.
            waitStatus(task, Progress.ERROR);
            assertEquals("出错", button(a).getText().toString());
            assertEquals(1, errors[0]);
            // The task's exception message names the 404 status.
            assertTrue(task.progress.exception.getMessage().contains("404"));
        } finally {
            game.addProperty("baoming", PKG);
        }
    }
}

package com.game.btsy.download;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.game.btsy.TestApp;
import com.game.btsy.model.ApkModel;
import com.game.btsy.module.game.GameDetailsActivity;
import com.game.btsy.utils.ConstantUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the download tests: the game page, the APK URLs of the stand-in and a clean task store. */
final class DownloadSteps {
    private DownloadSteps() {
    }

    static String apkUrl(String pkg) {
        return TestApp.server().getBaseUrl() + "apk/" + pkg + ".apk";
    }

    /** The game page of game id, shown once its data has arrived. */
    static ActivityController<GameDetailsActivity> page(int id, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GameDetailsActivity.class)
                .putExtra(ConstantUtil.EXTRA_GAME_ID, id);
        ConstantUtil.Details_cur_data = null;
        ActivityController<GameDetailsActivity> c = Robolectric.buildActivity(GameDetailsActivity.class, i).setup();
        TestApp.waitFor(() -> ConstantUtil.Details_cur_data != null && title.equals(ConstantUtil.Details_cur_data.getTitle()));
        return c;
    }

    static void click(View v) {
        v.performClick();
        TestApp.idle();
    }

    /** A task as the game page makes it, saved but not started. */
    static DownloadTask task(String pkg, String name) {
        ApkModel apk = new ApkModel();
        apk.url = apkUrl(pkg);
        apk.packname = pkg;
        apk.name = name;
        apk.iconUrl = TestApp.server().img("cover_x");
        return OkDownload.request(apk.url, OkGo.<File>get(apk.url).headers("aaa", "111").params("bbb", "222"))
                .extra1(apk).save();
    }

    /** Waits for the status, then lets the main thread take what the download thread posted. */
    static void waitStatus(DownloadTask task, int status) throws InterruptedException {
        TestApp.waitFor(() -> task.progress.status == status);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            TestApp.idle();
        }
    }

    /**
     * Waits, without running the main thread, until the download thread has written some bytes: what
     * the main thread posted meanwhile would let a short download finish before the test can pause it.
     */
    static void waitLoading(DownloadTask task) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (task.progress.currentSize == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
        assertEquals(Progress.LOADING, task.progress.status);
    }

    /** The file as the stand-in serves it. */
    static byte[] fetch(String url) throws Exception {
        Request r = new Request.Builder().url(url + "?bbb=222").header("aaa", "111").build();
        return new OkHttpClient().newCall(r).execute().body().bytes();
    }

    /** Removes every task with its file, and lets clicks through again. */
    static void clear() throws Exception {
        TestApp.server();
        ConstantUtil.Details_cur_data = null;
        for (DownloadTask t : OkDownload.restore(DownloadManager.getInstance().getAll())) {
            t.remove(true);
        }
        TestApp.idle();
        TestApp.enableClicks();
    }

    static Progress stored(String url) {
        return DownloadManager.getInstance().get(url);
    }
}

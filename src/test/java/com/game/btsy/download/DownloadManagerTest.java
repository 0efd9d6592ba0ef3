/*
 * Checks the offline download list in OffLineDownloadActivity against tasks that
 * DownloadSteps.task() saved but did not start. Rows are read only after row() forces a measure
 * and layout pass, because RecyclerView creates no child views until it is laid out. clean() calls
 * clear() before and after each test, so every test begins with no stored tasks or files.
 */
package com.game.btsy.download;

import static com.game.btsy.download.DownloadSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.game.btsy.R;
import com.game.btsy.module.entry.OffLineDownloadActivity;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The download manager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Runs before and after each test, so a failed test's tasks and files do not reach the next
     * one.
     */
    @Before
    @After
    public void clean() throws Exception {
        clear();
    }

    /** The row at position, after a layout pass. */
    private static View row(OffLineDownloadActivity a, int position) {
        View root = a.getWindow().getDecorView();
        // Fixed 1080x1920 exact specs give the list room for both rows. getChildAt counts laid-out
        // children, which matches adapter position only while the list is unscrolled.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return ((RecyclerView) a.findViewById(R.id.download_scroll_view)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lists every stored task with name and state, starts all, and deletes a task with its file in edit mode. */
    @Test
    public void listsStartsAllAndDeletes() throws Exception {
        DownloadTask one = task("com.example.game101", "龙城霸业");
        DownloadTask two = task("com.example.game102", "第二款");
        OffLineDownloadActivity a = Robolectric.buildActivity(OffLineDownloadActivity.class).setup().visible().get();
        assertTrue(((TextView) a.findViewById(R.id.cache_size_text)).getText().toString().startsWith("已用空间"));
        // Both saved tasks are listed even though neither has been started.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.download_scroll_view)).getAdapter().getItemCount());
        assertEquals("龙城霸业", text(row(a, 0), R.id.download_name));
        assertEquals("点击下载", text(row(a, 1), R.id.download_state));

        // Start-all starts both tasks. waitStatus also drains what the download threads posted, so
        // the rows show the finished state.
        click(a.findViewById(R.id.btn_start_all));
        waitStatus(one, Progress.FINISH);
        waitStatus(two, Progress.FINISH);
        assertEquals("下载完成", text(row(a, 0), R.id.download_state));
        assertEquals("安装", text(row(a, 1), R.id.download_btn));

        // Edit mode makes a delete control visible on each row.
        click(a.findViewById(R.id.btn_download_edit));
        View delete = row(a, 0).findViewById(R.id.download_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Read before deleting, because the task's progress is what names the file.
        File file = new File(one.progress.filePath);
        click(delete);
        assertFalse(file.exists());
        assertNull(stored(one.progress.tag));
        // Deleting removes the file, the stored Progress and OkDownload's task, and the second
        // game moves up to row 0.
        assertFalse(OkDownload.getInstance().hasTask(one.progress.tag));
        assertEquals("第二款", text(row(a, 0), R.id.download_name));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.download_scroll_view)).getAdapter().getItemCount());
    }
}

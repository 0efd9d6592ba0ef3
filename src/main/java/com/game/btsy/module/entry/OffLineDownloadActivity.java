/*
 * Builds the list from the tasks that OkDownload restores out of every record DownloadManager
 * holds, shows them through a DownloadListAdapter, and shows how full the download folder's volume
 * is, both as text and as a percentage bar. The adapter is handed showStorage as a callback and is
 * unregistered in onDestroy. The edit button flips the adapter's edit mode and relabels itself to
 * match.
 */
package com.game.btsy.module.entry;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.btsy.R;
import com.game.btsy.adapter.DownloadListAdapter;
import com.game.btsy.base.RxBaseActivity;
import com.game.btsy.widget.progressbar.NumberProgressBar;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;

import java.io.File;

/**
 * The download manager, opened from the drawer, the user panel, the home menu and the game page:
 * the storage used and free, every stored download task, "start all" and an edit mode that deletes
 * tasks with their files.
 */
public class OffLineDownloadActivity extends RxBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress_bar)
    NumberProgressBar mProgressBar;
    @BindView(R.id.cache_size_text)
    TextView mCacheSize;
    @BindView(R.id.download_scroll_view)
    RecyclerView download_scroll_view;

    private DownloadListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_download;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // OkDownload.restore turns the stored records into task objects for the adapter, and
        // this::showStorage gives the adapter a way to redraw the storage figures.
        mAdapter = new DownloadListAdapter(download_scroll_view,
                OkDownload.restore(DownloadManager.getInstance().getAll()), this::showStorage);
        download_scroll_view.setLayoutManager(new LinearLayoutManager(this));
        download_scroll_view.setAdapter(mAdapter);
        showStorage();
    }

    @Override
    public void initToolBar() {
        mToolbar.setTitle("下载管理");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The storage of the download folder: used and free, as text and as a bar. */
    private void showStorage() {
        // mkdirs() makes the folder exist first, because getTotalSpace and getUsableSpace return 0
        // for a path that does not exist, a case the total > 0 check below then covers.
        File folder = new File(OkDownload.getInstance().getFolder());
        folder.mkdirs();
        // Both figures describe the whole volume that holds the folder, not the folder's own
        // files, so the used space counts everything else on that storage.
        long total = folder.getTotalSpace();
        long free = folder.getUsableSpace();
        mCacheSize.setText("已用空间 " + Formatter.formatFileSize(this, total - free)
                + "，剩余空间 " + Formatter.formatFileSize(this, free));
        mProgressBar.setMax(100);
        // The percentage used is computed in long before the cast. For example, total 64 GB and
        // free 16 GB gives 48*100/64 = 75. A total of 0 shows 0 instead of dividing by zero.
        mProgressBar.setProgress(total > 0 ? (int) ((total - free) * 100 / total) : 0);
    }

    @OnClick(R.id.btn_start_all)
    void btn_start_all() {
        OkDownload.getInstance().startAll();
    }

    @OnClick(R.id.btn_download_edit)
    void btn_download_edit() {
        // Toggle first, then read isEditMode() again so the label matches the new state: 完成 while
        // editing, 编辑 otherwise.
        mAdapter.setEditMode(!mAdapter.isEditMode());
        ((TextView) findViewById(R.id.btn_download_edit)).setText(mAdapter.isEditMode() ? "完成" : "编辑");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter.unRegister();
    }
}

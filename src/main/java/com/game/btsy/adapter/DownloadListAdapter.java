/*
 * Shows each download task as a row and lets the user drive it from that row. The constructor
 * registers a RowListener on every task, and that listener redraws the task's row when progress
 * arrives. onBindViewHolder reads the task's Progress and the ApkModel kept in its extra1 to fill
 * the row, and picks the state text and button label from the status. onAction acts on that same
 * status to start, pause, install or launch. In edit mode the delete button removes the task and
 * its file, drops it from the shared list and runs the removal callback; unRegister detaches every
 * listener by the shared tag.
 */
package com.game.btsy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.btsy.R;
import com.game.btsy.adapter.helper.AbsRecyclerViewAdapter;
import com.game.btsy.model.ApkModel;
import com.game.btsy.utils.ApkUtils;
import com.game.btsy.widget.progressbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

/**
 * The rows of the download manager: icon, name, size and state of each task, with a button that
 * starts, pauses, installs or opens it, and in edit mode a button that deletes it with its file.
 */
public class DownloadListAdapter extends AbsRecyclerViewAdapter {
    private static final String TAG = "DownloadListAdapter";

    /**
     * The caller's list, held without a copy; the delete button removes entries from it, so the
     * caller sees the shorter list too.
     */
    private final List<DownloadTask> mTasks;
    /**
     * Runs after a row is deleted and the list redrawn, so the owner can react, for example to an
     * emptied list.
     */
    private final Runnable mOnRemoved;
    /**
     * Percent format for the loading text; with the two fraction digits set in the constructor, a
     * fraction of 0.37512 prints as 37.51%.
     */
    private final NumberFormat numberFormat = NumberFormat.getPercentInstance();
    /**
     * When true, every bound row shows its delete button; setEditMode redraws all rows so the
     * change shows at once.
     */
    private boolean mEditMode;

    public DownloadListAdapter(RecyclerView recyclerView, List<DownloadTask> tasks, Runnable onRemoved) {
        super(recyclerView);
        mTasks = tasks;
        mOnRemoved = onRemoved;
        numberFormat.setMinimumFractionDigits(2);
        // Each listener carries TAG, which is how unRegister later finds and removes it on every
        // task.
        for (DownloadTask task : tasks) {
            task.register(new RowListener(task));
        }
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_download_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        DownloadTask task = mTasks.get(position);
        Progress progress = task.progress;
        // extra1 holds the ApkModel of the task; it supplies the icon, name and package name used
        // below.
        ApkModel apk = (ApkModel) progress.extra1;
        Context context = getContext();
        Glide.with(context)
                .load(apk.iconUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bili_default_image_tv)
                .dontAnimate()
                .into(itemViewHolder.mIcon);
        itemViewHolder.mName.setText(apk.name);
        // Shows downloaded over total size; a negative total is clamped so it prints as zero
        // rather than a negative size.
        itemViewHolder.mSize.setText(Formatter.formatFileSize(context, progress.currentSize) + "/"
                + Formatter.formatFileSize(context, Math.max(progress.totalSize, 0)));
        // Fraction 0.375 becomes 37 on the bar, truncated by the cast.
        itemViewHolder.mProgress.setProgress((int) (progress.fraction * 100));
        switch (progress.status) {
            case Progress.WAITING:
                itemViewHolder.mState.setText("等待中");
                itemViewHolder.mButton.setText("暂停");
                break;
            case Progress.LOADING:
                // While loading, the state shows the percentage and the speed per second, for
                // example 37.51% followed by 1.2 MB/s.
                itemViewHolder.mState.setText("已下载" + numberFormat.format(progress.fraction) + " "
                        + Formatter.formatFileSize(context, progress.speed) + "/s");
                itemViewHolder.mButton.setText("暂停");
                break;
            case Progress.PAUSE:
                itemViewHolder.mState.setText("暂停中...");
                itemViewHolder.mButton.setText("继续");
                break;
            case Progress.ERROR:
                itemViewHolder.mState.setText("出错");
                itemViewHolder.mButton.setText("重试");
                break;
            case Progress.FINISH:
                itemViewHolder.mState.setText("下载完成");
                // A finished download offers open if its package is already installed and install
                // otherwise, matching what onAction does for FINISH.
                itemViewHolder.mButton.setText(ApkUtils.isAvailableByPackname(context, apk.packname) ? "打开" : "安装");
                break;
            // Covers NONE and any other status: the task has not been started, so the row offers
            // to download.
            default:
                itemViewHolder.mState.setText("点击下载");
                itemViewHolder.mButton.setText("下载");
                break;
        }
        // The lambda captures this row's task, so a recycled row acts on whatever task it was last
        // bound to.
        itemViewHolder.mButton.setOnClickListener(v -> onAction(task));
        itemViewHolder.mDelete.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        // remove(true) also deletes the downloaded file; the task then leaves the list, every row
        // is redrawn because positions shift, and only after that is the owner told.
        itemViewHolder.mDelete.setOnClickListener(v -> {
            task.remove(true);
            mTasks.remove(task);
            notifyDataSetChanged();
            mOnRemoved.run();
        });
        // Called last so the base class hooks the row to the item click listener with this
        // position.
        super.onBindViewHolder(holder, position);
    }

    /** The row button: as the game page's download button. */
    private void onAction(DownloadTask task) {
        // NONE, PAUSE and ERROR start the task and WAITING or LOADING pause it, mirroring the
        // labels set in onBindViewHolder.
        switch (task.progress.status) {
            case Progress.NONE:
            case Progress.PAUSE:
            case Progress.ERROR:
                task.start();
                break;
            case Progress.WAITING:
            case Progress.LOADING:
                task.pause();
                break;
            case Progress.FINISH:
                ApkModel apk = (ApkModel) task.progress.extra1;
                // An installed package is launched through its launch intent; otherwise the file
                // at the task's path is handed to the installer.
                if (ApkUtils.isAvailableByPackname(getContext(), apk.packname)) {
                    getContext().startActivity(getContext().getPackageManager().getLaunchIntentForPackage(apk.packname));
                } else {
                    ApkUtils.install(getContext(), new File(task.progress.filePath));
                }
                break;
        }
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    /** Stops following the tasks; called when the screen closes. */
    public void unRegister() {
        // Only tasks still in the list are reached, since deleted tasks have already left mTasks.
        for (DownloadTask task : mTasks) {
            task.unRegister(TAG);
        }
    }

    @Override
    public int getItemCount() {
        return mTasks.size();
    }

    /** Redraws the row of its task on each event. */
    private class RowListener extends DownloadListener {
        private final DownloadTask task;

        RowListener(DownloadTask task) {
            // The shared TAG is the key that unRegister uses to drop this listener.
            super(TAG);
            this.task = task;
        }

        private void refresh() {
            // The position is looked up on each event because deletions shift rows; a task no
            // longer in the list gives -1 and nothing is redrawn.
            int position = mTasks.indexOf(task);
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Only progress events trigger a redraw; the other callbacks are left empty.
            refresh();
        }

        @Override
        public void onError(Progress progress) {
        }

        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    public class ItemViewHolder extends ClickableViewHolder {
        ImageView mIcon = $(R.id.download_icon);
        TextView mName = $(R.id.download_name);
        NumberProgressBar mProgress = $(R.id.download_progress);
        TextView mSize = $(R.id.download_size);
        TextView mState = $(R.id.download_state);
        TextView mButton = $(R.id.download_btn);
        TextView mDelete = $(R.id.download_delete);

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}

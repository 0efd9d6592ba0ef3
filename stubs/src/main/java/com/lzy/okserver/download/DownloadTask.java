// Replacement of OkServer 2's DownloadTask (com.lzy.okserver.download), which is not served: one
// download over OkHttp on a download thread into the OkDownload folder. start() leaves it WAITING and
// the thread sets LOADING; a paused or failed task goes on with a Range request from the bytes already
// in its file. Each change is written to the "download" table and reported on the main thread.
package com.lzy.okserver.download;

import android.net.Uri;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class DownloadTask implements Runnable {
    public Progress progress;
    /** Used on the main thread only. */
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private PriorityRunnable priorityRunnable;

    public DownloadTask(String tag, GetRequest<File> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.date = System.currentTimeMillis();
        progress.request = request;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Writes the task to the "download" table. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** Adds the listener; one registered earlier with the same tag is replaced. */
    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Queues a task that is new, paused or failed; it is WAITING until a download thread takes it. */
    public synchronized void start() {
        // Here start() has no precondition and ignores a FINISH task; OkServer 2's start() throws
        // IllegalStateException for a task not saved and added to OkDownload first, and for a
        // finished task posts onFinish again, or an error when its file is missing.
        if (progress.status == Progress.NONE || progress.status == Progress.PAUSE || progress.status == Progress.ERROR) {
            progress.speed = 0;
            progress.status = Progress.WAITING;
            progress.exception = null;
            DownloadManager.getInstance().update(progress);
            post(() -> {
                for (DownloadListener listener : listeners()) {
                    listener.onStart(progress);
                }
                for (DownloadListener listener : listeners()) {
                    listener.onProgress(progress);
                }
            });
            priorityRunnable = new PriorityRunnable(progress.priority, this);
            OkDownload.getInstance().getExecutor().execute(priorityRunnable);
        }
    }

    /** Pauses a waiting task at once and a loading one after the block it is writing. */
    public synchronized void pause() {
        OkDownload.getInstance().getExecutor().remove(priorityRunnable);
        if (progress.status == Progress.WAITING) {
            postPause();
        } else if (progress.status == Progress.LOADING) {
            progress.speed = 0;
            progress.status = Progress.PAUSE;
        }
    }

    /** Stops the task and forgets it; with isDeleteFile its file is deleted too. */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        DownloadManager.getInstance().delete(progress.tag);
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        post(() -> {
            for (DownloadListener listener : listeners()) {
                listener.onRemove(progress);
            }
            listeners.clear();
        });
        return task;
    }

    @Override
    public void run() {
        File file = progress.filePath == null ? null : new File(progress.filePath);
        long start = file != null && file.exists() ? file.length() : 0;
        if (start > 0 && start == progress.totalSize) {
            postOnFinish(file);
            return;
        }
        Response response;
        try {
            progress.request.headers("Range", "bytes=" + start + "-");
            response = progress.request.execute();
        } catch (IOException e) {
            postOnError(e);
            return;
        }
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                // paused or removed while the request ran
                response.close();
                return;
            }
            if (response.isSuccessful()) {
                progress.status = Progress.LOADING;
            }
        }
        if (!response.isSuccessful()) {
            response.close();
            postOnError(new IOException("HTTP " + response.code() + " for " + progress.url));
            return;
        }
        if (response.code() != 206) {
            start = 0;
        }
        if (start == 0 || progress.totalSize <= 0) {
            progress.totalSize = start + response.body().contentLength();
        }
        if (file == null) {
            // The file is named only from the last path segment of the URL; OkServer 2 takes the
            // name from the response, such as its Content-Disposition header, before falling back
            // to the URL.
            file = new File(progress.folder, Uri.parse(progress.url).getLastPathSegment());
            progress.filePath = file.getAbsolutePath();
        }
        file.getParentFile().mkdirs();
        try (InputStream in = response.body().byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(start);
            out.seek(start);
            progress.currentSize = start;
            byte[] buffer = new byte[8192];
            long lastTime = 0;
            long lastSize = start;
            int len;
            while (progress.status == Progress.LOADING && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                long now = System.currentTimeMillis();
                if (now - lastTime >= 300) {
                    progress.speed = lastTime == 0 ? 0 : (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                    lastTime = now;
                    lastSize = progress.currentSize;
                    postLoading();
                }
            }
        } catch (IOException e) {
            postOnError(e);
            return;
        }
        if (progress.status == Progress.PAUSE) {
            postPause();
        } else if (progress.status == Progress.LOADING && file.length() == progress.totalSize) {
            postOnFinish(file);
        } else if (progress.status == Progress.LOADING) {
            postOnError(new IOException("the file ended at " + file.length() + " of " + progress.totalSize + " bytes"));
        }
    }

    private void postLoading() {
        DownloadManager.getInstance().update(progress);
        post(() -> {
            for (DownloadListener listener : listeners()) {
                listener.onProgress(progress);
            }
        });
    }

    private void postPause() {
        progress.speed = 0;
        progress.status = Progress.PAUSE;
        postLoading();
    }

    private void postOnError(Throwable e) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = e;
        DownloadManager.getInstance().update(progress);
        post(() -> {
            for (DownloadListener listener : listeners()) {
                listener.onProgress(progress);
            }
            for (DownloadListener listener : listeners()) {
                listener.onError(progress);
            }
        });
    }

    private void postOnFinish(File file) {
        progress.speed = 0;
        progress.fraction = 1;
        progress.status = Progress.FINISH;
        DownloadManager.getInstance().update(progress);
        post(() -> {
            for (DownloadListener listener : listeners()) {
                listener.onProgress(progress);
            }
            for (DownloadListener listener : listeners()) {
                listener.onFinish(file, progress);
            }
        });
    }

    private ArrayList<DownloadListener> listeners() {
        return new ArrayList<>(listeners.values());
    }

    private static void post(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }

    /** Queued in OkDownload's executor: the higher priority runs first. */
    private static class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
        private final int priority;
        private final Runnable runnable;

        PriorityRunnable(int priority, Runnable runnable) {
            this.priority = priority;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }

        @Override
        public int compareTo(PriorityRunnable other) {
            return Integer.compare(other.priority, priority);
        }
    }
}

// Replacement of OkServer 2's OkDownload (com.lzy.okserver), which is not served: the tasks by tag,
// the download folder and three download threads that take waiting tasks by priority. The tasks kept
// in the "download" table are loaded when it is first used, so a game page finds its task again.
package com.lzy.okserver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {
    private static OkDownload instance;

    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
    private final Map<String, DownloadTask> taskMap = Collections.synchronizedMap(new LinkedHashMap<String, DownloadTask>());

    private OkDownload() {
        for (Progress progress : DownloadManager.getInstance().getAll()) {
            // a task that was running when the app stopped is paused
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                progress.status = Progress.PAUSE;
                DownloadManager.getInstance().update(progress);
            }
            taskMap.put(progress.tag, new DownloadTask(progress));
        }
    }

    public static synchronized OkDownload getInstance() {
        if (instance == null) {
            instance = new OkDownload();
        }
        return instance;
    }

    /** The task with this tag, created (state NONE) if there is none yet. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        Map<String, DownloadTask> map = getInstance().taskMap;
        synchronized (map) {
            DownloadTask task = map.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                map.put(tag, task);
            }
            return task;
        }
    }

    /** The tasks of these stored Progresses, in their order. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        Map<String, DownloadTask> map = getInstance().taskMap;
        synchronized (map) {
            for (Progress progress : progressList) {
                DownloadTask task = map.get(progress.tag);
                if (task == null) {
                    task = new DownloadTask(progress);
                    map.put(progress.tag, task);
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }

    /** Starts every task that is not running or finished. */
    public void startAll() {
        for (DownloadTask task : new ArrayList<>(taskMap.values())) {
            task.start();
        }
    }

    /** The app's external files folder "download", where new tasks put their files. */
    public String getFolder() {
        return new File(OkGo.getInstance().getContext().getExternalFilesDir(null), "download").getAbsolutePath();
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}

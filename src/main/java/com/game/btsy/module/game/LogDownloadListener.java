/*
 * Logs each okserver download callback (start, progress, error, finish, remove) through
 * LogUtil.all, prefixed with the event name and the task's tag; it changes no download state.
 */
package com.game.btsy.module.game;

import com.game.btsy.utils.LogUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Writes every event of a download task to the log.
 */
public class LogDownloadListener extends DownloadListener {

    public LogDownloadListener() {
        // The string passed up is this listener's own tag, which identifies it among the listeners
        // registered on a task.
        super("LogDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        LogUtil.all("onStart: " + progress.tag);
    }

    @Override
    public void onProgress(Progress progress) {
        // Sizes print as currentSize/totalSize in bytes, for example 512/2048 when a quarter of
        // the file has arrived.
        LogUtil.all("onProgress: " + progress.tag + " " + progress.status + " " + progress.currentSize + "/" + progress.totalSize);
    }

    @Override
    public void onError(Progress progress) {
        LogUtil.all("onError: " + progress.tag + " " + progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        LogUtil.all("onFinish: " + progress.tag + " " + file);
    }

    @Override
    public void onRemove(Progress progress) {
        LogUtil.all("onRemove: " + progress.tag);
    }
}

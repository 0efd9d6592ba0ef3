// Replacement of OkGo 3's Progress (com.lzy.okgo.model), which is not served: the state of one
// download task, as kept in the "download" table and handed to the listeners.
package com.lzy.okgo.model;

import com.lzy.okgo.request.GetRequest;

import java.io.Serializable;

public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public float fraction;
    public long totalSize;
    public long currentSize;
    /** Bytes per second, while loading. */
    public transient long speed;
    public volatile int status;
    public int priority;
    public long date;
    public GetRequest<?> request;
    public Serializable extra1;
    public transient Throwable exception;
}

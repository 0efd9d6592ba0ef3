// Replacement of OkGo 3's DownloadManager (com.lzy.okgo.db), which is not served: the SQLite table
// "download" that keeps each task's Progress (with its request and extra1) across pages and restarts.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    private static final String TABLE = "download";
    private static final DownloadManager INSTANCE = new DownloadManager();

    private SQLiteOpenHelper helper;
    private Context helperContext;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** The stored Progress of the task with this tag, or null. */
    public synchronized Progress get(String tag) {
        List<Progress> list = query("tag=?", new String[]{tag});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every stored Progress, oldest first. */
    public synchronized List<Progress> getAll() {
        return query(null, null);
    }

    /** Inserts the Progress, or replaces the row with its tag. */
    public synchronized void replace(Progress progress) {
        db().insertWithOnConflict(TABLE, null, values(progress), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Updates the row of the Progress's tag; a deleted task stays deleted. */
    public synchronized void update(Progress progress) {
        db().update(TABLE, values(progress), "tag=?", new String[]{progress.tag});
    }

    public synchronized void delete(String tag) {
        db().delete(TABLE, "tag=?", new String[]{tag});
    }

    /** The database of the context OkGo was last initialised with. */
    private SQLiteDatabase db() {
        Context context = OkGo.getInstance().getContext();
        if (helper == null || helperContext != context) {
            helperContext = context;
            // This stub creates only the download table in okgo.db, whereas OkGo's own database
            // also holds its cache, cookie and upload tables.
            helper = new SQLiteOpenHelper(context, "okgo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE + " (tag TEXT PRIMARY KEY, url TEXT, folder TEXT,"
                            + " filePath TEXT, fraction REAL, totalSize INTEGER, currentSize INTEGER, status INTEGER,"
                            + " priority INTEGER, date INTEGER, request BLOB, extra1 BLOB)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private List<Progress> query(String selection, String[] args) {
        List<Progress> list = new ArrayList<>();
        try (Cursor c = db().query(TABLE, null, selection, args, null, null, "date")) {
            while (c.moveToNext()) {
                Progress p = new Progress();
                p.tag = c.getString(c.getColumnIndex("tag"));
                p.url = c.getString(c.getColumnIndex("url"));
                p.folder = c.getString(c.getColumnIndex("folder"));
                p.filePath = c.getString(c.getColumnIndex("filePath"));
                p.fraction = c.getFloat(c.getColumnIndex("fraction"));
                p.totalSize = c.getLong(c.getColumnIndex("totalSize"));
                p.currentSize = c.getLong(c.getColumnIndex("currentSize"));
                p.status = c.getInt(c.getColumnIndex("status"));
                p.priority = c.getInt(c.getColumnIndex("priority"));
                p.date = c.getLong(c.getColumnIndex("date"));
                p.request = (GetRequest<?>) fromBytes(c.getBlob(c.getColumnIndex("request")));
                p.extra1 = fromBytes(c.getBlob(c.getColumnIndex("extra1")));
                list.add(p);
            }
        }
        return list;
    }

    private static ContentValues values(Progress p) {
        ContentValues v = new ContentValues();
        v.put("tag", p.tag);
        v.put("url", p.url);
        v.put("folder", p.folder);
        v.put("filePath", p.filePath);
        v.put("fraction", p.fraction);
        v.put("totalSize", p.totalSize);
        v.put("currentSize", p.currentSize);
        v.put("status", p.status);
        v.put("priority", p.priority);
        v.put("date", p.date);
        v.put("request", toBytes(p.request));
        v.put("extra1", toBytes(p.extra1));
        return v;
    }

    private static byte[] toBytes(Serializable object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Serializable fromBytes(byte[] bytes) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

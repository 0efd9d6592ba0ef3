/*
 * Stores saved login accounts in a local SQLite table and answers lookups on it. One shared
 * DBHelper comes from getInstance, which opens a writable database at once; every query and write
 * then uses that db handle until cleanup closes it. DBOpenHelper creates the user table on first
 * open and rebuilds it on a version change. AddUser deletes any row with the same username before
 * inserting, and the accounttype and issaved columns act as filters for the other queries.
 */
package com.game.btsy.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper {

    public static final String DB_NAME = "kysd_user.db";

    public static final int DB_VERSION = 1;

    public static final String USER_TABLE_NAME = "user_table";

    public static final String USER_COLS[] = {"username", "password", "last_update_time"};

    private static DBHelper instance = null;

    private DBOpenHelper dbOpenHelper;

    private SQLiteDatabase db;

    private DBHelper(Context context) {
        // 实例化“数据库连接/创建”对象
        dbOpenHelper = new DBOpenHelper(context);

        // 创建好一个“数据库实例”对象，供以后的CRUD提供服务
        establishDb();
    }

    /**
     * Creates the single shared instance on the first call; the Context given then is the one the
     * database opens with, and contexts passed on later calls are ignored.
     */
    public static DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }

        return instance;
    }

    /**
     * Opens only when no handle is held, so the constructor's call leaves db set for all later
     * queries.
     */
    private void establishDb() {
        if (db == null) {
            db = dbOpenHelper.getWritableDatabase();
        }
    }

    public Boolean HasUsers() {
        Cursor cursor = db.query(USER_TABLE_NAME, null, null,
                null, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    /**
     * Deleting first keeps at most one row per username, which GetUser's exactly-one check depends
     * on; the fresh last_update_time puts this account first in GetLastUser and GetUserList.
     * Returns the new row id, or -1 if SQLite rejects the insert.
     */
    public long AddUser(String userName, String password, int issaved, int accounttype) {
        if (HasUser(userName)) {
            DeleteUser(userName);
        }

        ContentValues values = new ContentValues();
        values.put("username", userName);
        values.put("password", password);
        values.put("last_update_time", System.currentTimeMillis());
        values.put("issaved", issaved);
        values.put("accounttype", accounttype);

        return db.insert(USER_TABLE_NAME, null, values);
    }

    public Boolean HasUser(String userName) {
        String selection = "username=?";
        String[] selectionArgs = new String[]{userName};

        Cursor cursor = db.query(USER_TABLE_NAME, null, selection, selectionArgs, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }


    /**
     * Returns null when no row matches username, otherwise a DBUser object.
     */
    public DBUser GetUserInfo(String username) {
        // 装载自定义查询的sql语句

        String sql;
        sql = "SELECT * FROM " + USER_TABLE_NAME + " WHERE username=?";

        String[] selectionArgs = new String[]{username};

        Cursor cursor = db.rawQuery(sql, selectionArgs);
        Log.i("demo", "根据订单号查询到的信息" + cursor);

        DBUser dbuser = null;
        if (cursor.getCount() > 0) {
            Log.i("demo", "查到的信息cursor大小" + cursor.getCount());
            dbuser = new DBUser();
            cursor.moveToFirst();
            Log.i("demo", "查到的信息cursor内容" + dbuser);

        }
        cursor.close();
        return dbuser;
    }

    /**
     * True when at least one row has accounttype 1; DeleteQuickUser removes all such rows.
     */
    public Boolean HasQuickUser() {
        String selection = "accounttype=?";
        String[] selectionArgs = new String[]{"1"};

        Cursor cursor = db.query(USER_TABLE_NAME, null, selection, selectionArgs, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    public void DeleteUser(String userName) {
        String whereClause = "username=?";
        String[] whereArgs = new String[]{userName};

        db.delete(USER_TABLE_NAME, whereClause, whereArgs);
    }

    public void DeleteQuickUser() {
        String whereClause = "accounttype=?";
        String[] whereArgs = new String[]{"1"};

        db.delete(USER_TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * Lists usernames whose accounttype and issaved are both 0, newest update first. With no match
     * count is 0, the loop never reads the cursor, and an empty array is returned.
     */
    public String[] GetUserList() {
        String selection = "accounttype=? and issaved=?";
        String[] selectionArgs = {"0", "0"};
        String orderBy = "last_update_time desc";

        Cursor cursor = db.query(USER_TABLE_NAME, null, selection, selectionArgs, null, null, orderBy);

        int count = cursor.getCount();
        String[] UserList = new String[count];
        cursor.moveToFirst();
        for (int i = 0; i < count; i++) {
            UserList[i] = cursor.getString(cursor.getColumnIndex("username"));
            cursor.moveToNext();
        }
        cursor.close();

        return UserList;
    }

    /**
     * Picks the row with the largest last_update_time, the account most recently written through
     * AddUser. Integer columns come back as text, so issaved 1 yields "1"; with an empty table all
     * four slots are empty strings.
     */
    public String[] GetLastUser() {
        // 装载自定义查询的sql语句
        String sql = "SELECT * FROM " + USER_TABLE_NAME + " ORDER BY last_update_time DESC LIMIT 1";
        Cursor cursor = db.rawQuery(sql, null);

        String[] user = new String[4];//name,password,issave,type

        if (cursor.getCount() == 1) {
            cursor.moveToFirst();

            user[0] = cursor.getString(cursor.getColumnIndex("username"));
            user[1] = cursor.getString(cursor.getColumnIndex("password"));
            user[2] = cursor.getString(cursor.getColumnIndex("issaved"));
            user[3] = cursor.getString(cursor.getColumnIndex("accounttype"));
        } else {
            user[0] = "";
            user[1] = "";
            user[2] = "";
            user[3] = "";
        }
        cursor.close();

        return user;
    }

    /**
     * Same layout as GetLastUser for one username; any row count other than exactly one, zero
     * included, gives four empty strings.
     */
    public String[] GetUser(String user) {
        // 装载自定义查询的sql语句
        String sql = "SELECT * FROM " + USER_TABLE_NAME + " WHERE username=?";

        String[] selectionArgs = {user};

        Cursor cursor = db.rawQuery(sql, selectionArgs);

        String[] u = new String[4];//name,password,issave,type

        if (cursor.getCount() == 1) {
            cursor.moveToFirst();

            u[0] = cursor.getString(cursor.getColumnIndex("username"));
            u[1] = cursor.getString(cursor.getColumnIndex("password"));
            u[2] = cursor.getString(cursor.getColumnIndex("issaved"));
            u[3] = cursor.getString(cursor.getColumnIndex("accounttype"));
        } else {
            u[0] = "";
            u[1] = "";
            u[2] = "";
            u[3] = "";
        }
        cursor.close();

        return u;
    }

    /**
     * Setting db to null after closing makes a second cleanup call do nothing.
     */
    public void cleanup() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    private static class DBOpenHelper extends SQLiteOpenHelper {
        public DBOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        // 当第一次连接数据库时，调用此方法创建用户表
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Schema used by every query above: _id is the integer primary key, and issaved and
            // accounttype are integers matched against the strings "0" and "1" in the selections.
            final String CREATE_TABLE_COLS = "create table " + USER_TABLE_NAME
                    + " (_id integer primary key,username text, password text,"
                    + " last_update_time long, issaved INTEGER, accounttype INTEGER)";
            db.execSQL(CREATE_TABLE_COLS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
            // Any version change drops the table, so all stored accounts are lost and onCreate
            // builds an empty one.
            db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE_NAME);
            onCreate(db);
        }
    }
}

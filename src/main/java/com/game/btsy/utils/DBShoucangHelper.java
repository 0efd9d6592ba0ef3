/*
 * Keeps a favourites list of games in a local SQLite table, one row per game_id with title, cover,
 * six fuli fields and zhaiyao. getInstance makes a single helper that opens one writable
 * connection in its constructor. Every query and write goes through that shared db field.
 * AddShoucang deletes any existing row for the id before inserting, so a game_id usually matches
 * at most one row, which GetShoucang relies on. cleanup closes the connection.
 */
package com.game.btsy.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库操作帮助类
 */
public class DBShoucangHelper {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DBShoucangHelper instance;
    public static final String DB_NAME = "kysd_shoucang.db";//数据库名字
    public static final int DB_VERSION = 1;//数据库版本
    public static final String SHOUCANG_TABLE_NAME = "shoucang_table";//收藏表名字
    /**
     * Column order here matches the table in onCreate and the ten slots GetShoucang fills, index 0
     * game_id through 9 zhaiyao.
     */
    public static final String[] SHOUCANG_COLS = new String[] {"game_id", "title", "cover", "fuli1", "fuli2", "fuli3", "fuli4", "fuli5", "fuli6", "zhaiyao"};

    /**
     * Opened once by establishDb and shared by all query methods until cleanup sets it back to
     * null.
     */
    private SQLiteDatabase db;
    private DBOpenHelper dbOpenHelper;

    /**
     * 静态内部类，创建数据库和表
     */
    private static class DBOpenHelper extends SQLiteOpenHelper {

        public DBOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }
        //创建数据库
        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is an integer primary key, so SQLite fills it in on insert. game_id has no
            // unique constraint, so AddShoucang keeps one row per game itself.
            String sql = "create table "+ SHOUCANG_TABLE_NAME+" (_id integer primary key,game_id text, title text, cover text, fuli1 text, fuli2 text, fuli3 text, fuli4 text, fuli5 text, fuli6 text, zhaiyao text)";
            // Runs only when the database file does not yet exist.
            db.execSQL(sql);
        }
        //更新
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs when DB_VERSION is higher than the version stored in the file; dropping the
            // table discards every saved favourite before an empty table is recreated.
            db.execSQL("DROP TABLE IF EXISTS "+SHOUCANG_TABLE_NAME);
            onCreate(db);
        }
    }

    public static DBShoucangHelper getInstance(Context context) {
        // Only the first caller's context is used to build the helper; contexts passed later are
        // ignored.
        if(instance==null){
            instance = new DBShoucangHelper(context);
        }
        return instance;
    }

    private DBShoucangHelper(Context context) {
        dbOpenHelper = new DBOpenHelper(context);
        establishDb();
    }

    //建立数据库
    private void establishDb() {
        if (db == null) {
            // getWritableDatabase creates the file and calls onCreate on first use, or calls
            // onUpgrade if the stored version is lower than DB_VERSION.
            db = dbOpenHelper.getWritableDatabase();
        }
    }

    //如果没有历史数据，那么就返回false
    public Boolean HasShoucang(){
        // Reads all rows just to count them, so the result is true as soon as one favourite
        // exists.
        Cursor cursor = db.query(SHOUCANG_TABLE_NAME, null, null, null, null, null,null);
        int count = cursor.getCount();
        cursor.close();
        if(count>0){
            return true;
        }else{
            return false;
        }
    }

    //增加收藏数据
    public long AddShoucang(String game_id, String title, String cover, String fuli1, String fuli2, String fuli3, String fuli4, String fuli5, String fuli6,String zhaiyao){
        // Replaces rather than duplicates: if game "42" is already saved, its old row is deleted
        // and a new row is inserted with a fresh _id.
        if(HasGame(game_id)){
            DeleteShoucang(game_id);
        }
        ContentValues values = new ContentValues();
        values.put("game_id", game_id);
        values.put("title", title);
        values.put("cover", cover);
        values.put("fuli1", fuli1);
        values.put("fuli2", fuli2);
        values.put("fuli3", fuli3);
        values.put("fuli4", fuli4);
        values.put("fuli5", fuli5);
        values.put("fuli6", fuli6);
        values.put("zhaiyao", zhaiyao);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert(SHOUCANG_TABLE_NAME, null, values);
    }

    //检查游戏id是否存在
    public Boolean HasGame(String gameid){
        String where = "game_id=?";
        String[] whereValue = { gameid};
        // Counts the rows whose game_id equals the argument, which is bound as a parameter rather
        // than spliced into the SQL.
        Cursor cursor = db.query(SHOUCANG_TABLE_NAME, null, where, whereValue, null, null,null);
        int count = cursor.getCount();
        cursor.close();
        if(count>0){
            return true;
        }else{
            return false;
        }
    }

    //根据游戏id,返回游戏收藏信息
    public DBShoucang GetShoucangInfo(String gameid){
        // Stays null when no row matches, which callers can use as the not-found signal.
        DBShoucang shoucang = null;
        String sql = "SELECT * FROM "+SHOUCANG_TABLE_NAME+" WHERE game_id=?";
        String[] selectionArgs = new String[] {gameid};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        Log.i("demo","根据订单号查询到的信息"+cursor);
        if (cursor.getCount() > 0) {
            Log.i("demo","查到的信息cursor大小"+cursor.getCount());
            shoucang = new DBShoucang();
            cursor.moveToFirst();
            Log.i("demo","查到的信息cursor内容"+shoucang);
        }
        cursor.close();
        return shoucang;
    }

    //删除收藏数据
    public void DeleteShoucang(String gameid){
        String where = "game_id=?";
        String[] whereValue = { gameid};
        // Removes every row with this game_id and has no effect if there are none.
        db.delete(SHOUCANG_TABLE_NAME, where, whereValue);
    }

    //得到历史列表
    public String[] GetShoucangList(){
        Cursor cursor = db.query(SHOUCANG_TABLE_NAME, null, null, null, null, null,null);
        // The array is sized to the row count. With no rows, moveToFirst fails, the loop never
        // runs and an empty array is returned.
        String[] args = new String[cursor.getCount()];
        int i=0;
        cursor.moveToFirst();
        while(i<cursor.getCount()){
            // Only game_id is collected, in the order the unsorted query returns the rows.
            args[i] = cursor.getString(cursor.getColumnIndex("game_id"));
            cursor.moveToNext();
            i++;
        }
        cursor.close();
        return args;
    }

    //得到收藏
    public String[] GetShoucang(String gameid){
        String sql = "SELECT * FROM "+SHOUCANG_TABLE_NAME+" WHERE game_id=?";
        String[] selectionArgs = new String[] {gameid};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        // The slots follow the SHOUCANG_COLS order: 0 game_id, 1 title, 2 cover, 3 to 8 fuli1 to
        // fuli6, 9 zhaiyao.
        String[] args = new String[10];
        // Anything other than exactly one match, including no match, yields ten empty strings
        // instead of null, so callers can index the array without null checks.
        if(cursor.getCount() == 1){
            cursor.moveToFirst();
            args[0] = cursor.getString(cursor.getColumnIndex("game_id"));
            args[1] = cursor.getString(cursor.getColumnIndex("title"));
            args[2] = cursor.getString(cursor.getColumnIndex("cover"));
			args[3] = cursor.getString(cursor.getColumnIndex("fuli1"));
            args[4] = cursor.getString(cursor.getColumnIndex("fuli2"));
            args[5] = cursor.getString(cursor.getColumnIndex("fuli3"));
            args[6] = cursor.getString(cursor.getColumnIndex("fuli4"));
            args[7] = cursor.getString(cursor.getColumnIndex("fuli5"));
			args[8] = cursor.getString(cursor.getColumnIndex("fuli6"));
			args[9] = cursor.getString(cursor.getColumnIndex("zhaiyao"));
        }else{
            args[0] = "";
            args[1] = "";
            args[2] = "";
            args[3] = "";
            args[4] = "";
            args[5] = "";
            args[6] = "";
			args[7] = "";
			args[8] = "";
			args[9] = "";
        }
        cursor.close();
        return args;
    }

    public void cleanup() {
        // The null check makes a second cleanup call do nothing.
        if(db != null ){
            db.close();
            db = null;
        }
    }
}

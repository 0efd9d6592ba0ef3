/*
 * Holds the column names of a user table as constants, with BaseColumns adding the standard _ID
 * and _COUNT names; each getter just returns its matching constant.
 */
package com.game.btsy.utils;

import android.provider.BaseColumns;

/**
 * 数据库模型的定义
 */
public final class DBUser {
    public DBUser(){}
    /**
     * Nested, so the names are referenced as DBUser.User.USERNAME and so on.
     */
    public static final class User implements BaseColumns{
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";
        public static final String ISSAVED = "issaved";
        public static final String ACCOUNTTYPE = "accounttype";
        public static final String LAST_UPDATE_TIME = "last_update_time";
        public static String getUsername() {
            return USERNAME;
        }

        public static String getPassword() {
            return PASSWORD;
        }

        public static String getIssaved() {
            return ISSAVED;
        }

        public static String getAccounttype() {
            return ACCOUNTTYPE;
        }

        public static String getLastUpdateTime() {
            return LAST_UPDATE_TIME;
        }
    }
}

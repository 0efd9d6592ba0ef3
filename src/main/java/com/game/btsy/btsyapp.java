package com.game.btsy;

import android.app.Application;

import com.game.btsy.utils.PreferenceUtil;
import com.lzy.okgo.OkGo;

/**
 * The application. Its instance is the context used by ToastUtil and PreferenceUtil, and it
 * initialises OkGo, whose download store needs a context.
 */
public class btsyapp extends Application {

    private static btsyapp mInstance;

    public static btsyapp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // user_data lives only in memory, so a "login" flag kept from an earlier run has no account behind it.
        PreferenceUtil.putBoolean("login", false);
        OkGo.getInstance().init(this);
    }
}

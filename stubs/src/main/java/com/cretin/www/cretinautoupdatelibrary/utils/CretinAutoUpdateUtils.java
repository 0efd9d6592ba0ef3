// Replacement of CretinAutoUpdate (com.cretin.www.cretinautoupdatelibrary), which is not served:
// asks the update URL for the newest version and offers it in a dialog.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cretin.www.cretinautoupdatelibrary.interfaces.ForceExitCallBack;
import com.cretin.www.cretinautoupdatelibrary.model.LibraryUpdateEntity;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The answer of the base URL is read as the transition object's class (a LibraryUpdateEntity).
 * When its versionCode is above the app's, a dialog shows the version and its notes; its button
 * opens the download link. A forced update cannot be dismissed: declining it calls exit().
 * <p>
 * The base URL names a fixed host. {@link #host} (system property "cretin.update.host", e.g.
 * "http://127.0.0.1:8080") replaces its scheme and host for runs and tests; while it is unset the
 * check does nothing, and an unreachable host or an unreadable answer shows nothing either.
 * The show type and request method are accepted as given: this replacement always asks with GET
 * and shows a dialog.
 */
public class CretinAutoUpdateUtils {

    public static String host = System.getProperty("cretin.update.host");

    private static Builder sBuilder;
    private static CretinAutoUpdateUtils sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Call mCall;
    private AlertDialog mDialog;

    private CretinAutoUpdateUtils(Context context) {
        mContext = context;
    }

    public static void init(Builder builder) {
        sBuilder = builder;
    }

    /** The checker of this context; a new context gets a new one. */
    public static synchronized CretinAutoUpdateUtils getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new CretinAutoUpdateUtils(context);
        }
        return sInstance;
    }

    public void check(ForceExitCallBack callBack) {
        if (host == null || sBuilder == null) {
            return;
        }
        Uri base = Uri.parse(sBuilder.baseUrl);
        String url = host.replaceAll("/+$", "") + base.getEncodedPath()
                + (base.getEncodedQuery() == null ? "" : "?" + base.getEncodedQuery());
        mCall = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (sBuilder.showLog) {
                    Log.d("CretinAutoUpdate", url + " -> " + body);
                }
                if (!response.isSuccessful()) {
                    return;
                }
                LibraryUpdateEntity entity;
                try {
                    entity = (LibraryUpdateEntity) new Gson().fromJson(body, sBuilder.transition.getClass());
                } catch (RuntimeException e) {
                    return;
                }
                if (entity != null) {
                    mHandler.post(() -> {
                        if (!call.isCanceled()) {
                            offer(entity, callBack);
                        }
                    });
                }
            }
        });
    }

    private void offer(LibraryUpdateEntity entity, ForceExitCallBack callBack) {
        int current;
        try {
            current = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return;
        }
        SharedPreferences ignored = mContext.getSharedPreferences("cretin_auto_update", Context.MODE_PRIVATE);
        boolean forced = entity.getIsForceUpdate() != 0;
        if (entity.getVersionCode() <= current || (!forced && ignored.getInt("ignore", -1) == entity.getVersionCode())) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext)
                .setIcon(sBuilder.iconRes)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateLog())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (d, which) ->
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownurl()))));
        if (forced) {
            dialog.setNegativeButton("退出", (d, which) -> callBack.exit());
        } else {
            dialog.setNegativeButton("以后再说", null);
            if (sBuilder.ignoreThisVersion) {
                dialog.setNeutralButton("忽略此版本", (d, which) ->
                        ignored.edit().putInt("ignore", entity.getVersionCode()).apply());
            }
        }
        mDialog = dialog.show();
    }

    /** Drops the pending request and the dialog of this checker. */
    public void destroy() {
        if (mCall != null) {
            mCall.cancel();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        synchronized (CretinAutoUpdateUtils.class) {
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    public static class Builder {
        private String baseUrl;
        private boolean ignoreThisVersion;
        private int iconRes;
        private boolean showLog;
        private Object transition;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /** Offers a button that hides this version's dialog from then on (not for forced updates). */
        public Builder setIgnoreThisVersion(boolean ignoreThisVersion) {
            this.ignoreThisVersion = ignoreThisVersion;
            return this;
        }

        public Builder setShowType(int showType) {
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Builder setRequestMethod(int requestMethod) {
            return this;
        }

        /** An instance of the class the answer is read as; it implements LibraryUpdateEntity. */
        public Builder setTransition(Object transition) {
            this.transition = transition;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}

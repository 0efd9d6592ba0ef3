/*
 * Shows toasts in two ways. The methods that take a Context call Toast directly, so they must run
 * on a thread with a Looper, normally the UI thread. LongToast and ShortToast post to the main
 * looper and use the application instance from btsyapp, so they can be called from any thread. The
 * int overloads take a string resource id.
 */
package com.game.btsy.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.game.btsy.btsyapp;

public class ToastUtil {

    public static void showShort(final Context mContext,String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(final Context mContext,int id) {
        // The int is looked up as a string resource, not shown as a number.
        Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(final Context mContext,String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(final Context mContext,int id) {
        Toast.makeText(mContext, id, Toast.LENGTH_LONG).show();
    }

    /**
     * Toast 提示语 长时间显示
     *
     * @param message   提示语
     */
    public static void LongToast(final String message) {
        // Posting returns at once, and the toast appears when the main thread handles the message.
        new Handler(Looper.getMainLooper()).post(()->
                Toast.makeText(btsyapp.getInstance(), message, Toast.LENGTH_LONG).show()
        );
    }

    /**
     * Toast 提示语 长时间显示
     *
     * @param StringId 提示语的ID
     */
    public static void LongToast(final int StringId) {
        new Handler(Looper.getMainLooper()).post(()->
                Toast.makeText(btsyapp.getInstance(), StringId, Toast.LENGTH_LONG).show()
        );
    }

    /**
     * Toast 提示语 短时间显示
     *
     * @param message   提示语
     */
    public static void ShortToast(final String message) {
        new Handler(Looper.getMainLooper()).post(()->
                Toast.makeText(btsyapp.getInstance(), message,Toast.LENGTH_SHORT).show()
        );
    }

    /**
     * Toast 提示语 短时间显示
     *
     * @param StringId 提示语的ID
     */
    public static void ShortToast(final int StringId) {
        new Handler(Looper.getMainLooper()).post(()->
                        Toast.makeText(btsyapp.getInstance(), StringId, Toast.LENGTH_SHORT).show()
        );
    }
}

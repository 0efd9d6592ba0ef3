/*
 * Shows a short Snackbar with the message text, anchored to the given view.
 */
package com.game.btsy.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {

    public static void showMessage(View v, String message) {
        Snackbar.make(v, message, Snackbar.LENGTH_SHORT).show();
    }

}

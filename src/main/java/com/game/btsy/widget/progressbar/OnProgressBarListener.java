/*
 * A single callback that reports a new current value together with its maximum.
 */
package com.game.btsy.widget.progressbar;

/**
 * 设置进度条回调接口
 */

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}

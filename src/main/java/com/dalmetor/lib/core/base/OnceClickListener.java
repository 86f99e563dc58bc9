/*
 * Drops any click that comes within 300 ms of the last forwarded click, and passes the others to
 * OnceClick.
 */
package com.dalmetor.lib.core.base;

import android.view.View;

import java.util.Calendar;

/**
 * 单击事件回调，300毫秒内的重复点击被忽略
 */

public abstract class OnceClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    public abstract void OnceClick(View view);

    @Override
    public void onClick(View v) {
        long time = Calendar.getInstance().getTimeInMillis();
        // Clicks at 1000 and 1250 ms forward only the first one.
        if (time - lastClickTime > 300) {
            lastClickTime = time;
            OnceClick(v);
        }
    }
}

/*
 * Data-binding adapters that wrap a view's click listener in a 500 ms repeat-click guard and can
 * also set whether the view is clickable.
 */
package io.lorrivio.djpda.view.bindAdapter;

import android.os.SystemClock;
import android.view.View;

import androidx.databinding.BindingAdapter;

public class ClickBindingAdpter {

    @BindingAdapter(value = {"onClick", "clickable"}, requireAll = false)
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        // Must run before setClickable, because setting a click listener marks the view clickable
        // and would override the flag.
        setOnClick(view, clickListener);
        // 设置是否可点击
        view.setClickable(clickable);
    }

    @BindingAdapter("onClick")
    public static void setOnClick(View view, View.OnClickListener clickListener) {
        long[] mHits = new long[2];
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止重复点击：记录最近两次点击时间，与上一次点击间隔超过500毫秒才响应
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // Example: clicks at 1000 and 1300 leave [1000,1300]; 1000 < 800 is false, so the
                // second click is ignored.
                if (clickListener != null && mHits[0] < (SystemClock.uptimeMillis() - 500)) {
                    clickListener.onClick(v);
                }
            }
        });
    }

}

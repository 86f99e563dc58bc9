// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: the row under the list with a progress
// image and a title telling that the next page loads or that there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends LinearLayout {
    private final ImageView mProgressView;
    private final TextView mTitleText;

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(10);
        setPadding(0, padding, 0, padding);
        mProgressView = new ImageView(context);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(10);
        addView(mProgressView, progressParams);
        mTitleText = new TextView(context);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(RefreshState.None, false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Title text size in dp.
     */
    public ClassicsFooter setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ClassicsFooter setProgressResource(int resId) {
        mProgressView.setImageResource(resId);
        return this;
    }

    /**
     * Called by SmartRefreshLayout when its state or its no-more-data flag changes.
     */
    public void onStateChanged(RefreshState state, boolean noMoreData) {
        boolean loading = state == RefreshState.Loading;
        mProgressView.setVisibility(loading ? VISIBLE : GONE);
        mTitleText.setText(loading ? "正在加载..." : noMoreData ? "没有更多数据了" : "上拉加载更多");
    }
}

// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout: a vertical layout whose content child
// fills it, with its ClassicsFooter child below, shown while a page loads or, once there is no more
// data, to tell so. autoRefresh()/autoLoadMore() start a refresh / a load (when enabled and idle)
// and call the listener; finishRefresh()/finishLoadMore() end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, this layout has no header, no pulling by touch and no automatic load at the
 * list's end, so refreshes and loads start only through autoRefresh() and autoLoadMore().
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mNoMoreData = false;
    private boolean mDisableContentWhenRefresh = false;
    private boolean mDisableContentWhenLoading = false;
    private boolean mFooterFollowWhenLoadFinished = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private ClassicsFooter mFooter;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.height = 0;
                params.weight = 1;
            }
        }
        if (mFooter != null) {
            removeView(mFooter);
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateFooter();
    }

    /**
     * While refreshing or loading, the content gets no touch when so set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if ((mState == RefreshState.Refreshing && mDisableContentWhenRefresh)
                || (mState == RefreshState.Loading && mDisableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * This only stores the listener, whereas the library also turns load-more on when a listener
     * is set and setEnableLoadMore was never called; here load-more stays off until
     * setEnableLoadMore(true).
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        updateFooter();
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
    }

    public void setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mFooterFollowWhenLoadFinished = enabled;
        updateFooter();
    }

    /**
     * With no more data, autoLoadMore() starts nothing.
     */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooter();
    }

    public RefreshState getState() {
        return mState;
    }

    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        // The state changes and the listener runs at once, where the library first animates the
        // header.
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.None);
        }
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * Ends the load; success only tells how it ended, the rows loaded so far stay.
     */
    public void finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
        }
    }

    private void setState(RefreshState state) {
        mState = state;
        updateFooter();
    }

    private void updateFooter() {
        if (mFooter == null) {
            return;
        }
        boolean shown = mEnableLoadMore
                && (mState == RefreshState.Loading || (mNoMoreData && mFooterFollowWhenLoadFinished));
        mFooter.setVisibility(shown ? VISIBLE : GONE);
        mFooter.onStateChanged(mState, mNoMoreData);
    }
}

// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as its listeners get it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();

    RefreshState getState();
}

// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as its listeners get it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

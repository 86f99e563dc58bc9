package io.lorrivio.djpda.view.pageListView;

/**
 * States are plain ints kept in pageState and sent to the view through a handler Message.
 */
public interface PageState {
    int NONE = 0;//无状态 请指定其他任意状态  具体请点开查看此类
    int LOADING = 1;//加载状态（显示加载进度）
    int EMPTY = 2;//数据为空（显示数据为空，点击再次加载）
    int ERROR = 3;//加载失败（显示加载失败，点击再次加载）
    int LIST = 4;//设置数据加载到adapter
    int REFRESH = 5;//刷新 监听下拉刷新去设置该属性，不建议人为设置状态
    int MORE = 6;//加载更多 监听上拉加载更多去设置该属性，不建议人为设置状态
    int NO_MORE = 7;//没有更多了 数据加载到最后一页（提示没有更多了）防止由于网络等原因造成的加载为空而造成的错觉，不作为加载异常错误
    int NO_MORE_ERROR = 8;//没有更多了 数据加载到最后一页（提示加载错误）防止由于网络等原因造成的加载异常
}

package io.lorrivio.djpda.view.wheelView;

/**
 * 自定义view item的滚动监听器
 */
public interface OnItemScrollListener {

    /**
     * item滚动状态改变
     * scrollPostion为当前position
     */
    void onItemScrollStateChanged(WheelView wheelView, int scrollPostion, int state,
                              int itemsSize, int itemHeight);

    /**
     * item滚动过程中的回调
     */
    void onItemScrolling(WheelView wheelView, int selectPosition, int itemsSize, int itemHeight);
}

package io.lorrivio.djpda.view.wheelView;

/**
 * item 滚动或者停止滚动所执行的接口
 */
public interface OnItemSelectedListener {

    /**
     * item停止滚动以后,所执行的回调事件
     * selectPosition 的值等于当前选择的item的position
     */
    void onItemSelected(int selectPosition);
}

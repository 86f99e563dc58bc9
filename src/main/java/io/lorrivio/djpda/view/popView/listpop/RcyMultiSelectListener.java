/*
 * Callback that receives the selected item list and clicked position.
 */
package io.lorrivio.djpda.view.popView.listpop;

import java.util.List;

public interface RcyMultiSelectListener<T> {
    void onItemClick(List<T> item, int position);
}

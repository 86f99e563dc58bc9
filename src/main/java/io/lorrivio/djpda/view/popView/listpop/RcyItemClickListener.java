/*
 * Callback that receives one clicked item and its position.
 */
package io.lorrivio.djpda.view.popView.listpop;

public interface RcyItemClickListener<T> {
    void onItemClick(T item, int position);
}

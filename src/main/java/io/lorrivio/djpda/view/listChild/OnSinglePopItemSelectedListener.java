/*
 * Callback that receives the picked item, or null when a selection is cleared.
 */
package io.lorrivio.djpda.view.listChild;

public interface OnSinglePopItemSelectedListener<T> {

    void onItemSelect(T item);
}

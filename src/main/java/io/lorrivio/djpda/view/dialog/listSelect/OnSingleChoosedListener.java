/*
 * Receives the single item chosen when Save is tapped, possibly null.
 */
package io.lorrivio.djpda.view.dialog.listSelect;

import io.lorrivio.djpda.entity.ListOption;

/**
 * 单选监听
 */
public interface OnSingleChoosedListener<T extends ListOption> {
    void onItemChoosed(T item);
}

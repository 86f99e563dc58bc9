/*
 * Receives the items chosen in a multi-choice dialog when Save is tapped.
 */
package io.lorrivio.djpda.view.dialog.listSelect;

import io.lorrivio.djpda.entity.ListOption;

import java.util.List;

/**
 * 多选监听
 */
public interface OnMultiChoosedListener<T extends ListOption> {
    void onMultiChoosed(List<T> list);
}

/*
 * Callbacks from StorageSelectDialog: handleOk gets the chosen storage, which may be null, and
 * handleCancel reports a cancel.
 */
package io.lorrivio.djpda.view.dialog.storageSelectDialog;

import io.lorrivio.djpda.entity.StorageDto;

public interface OnStorageSelectListener {
    /**
     * 确定
     *
     * @param storage
     */
    void handleOk(StorageDto storage);

    /**
     * 取消
     */
    void handleCancel();
}

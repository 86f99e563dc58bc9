/*
 * Callback pair for a dialog's confirm and cancel outcomes.
 */
package io.lorrivio.djpda.view.dialog;

public interface OnDialogHandleListener {
    void handleOk();

    void handleCancel();
}

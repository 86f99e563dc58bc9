/*
 * Callback the bill dialog fires when its edit text is tapped.
 */
package io.lorrivio.djpda.view.dialog.billInfo;

public interface OnEditClickListener {
    void onEditClicked();
}

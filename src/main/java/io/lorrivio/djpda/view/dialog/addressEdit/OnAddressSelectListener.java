/*
 * Receives the address dialog's result: cancelled, or confirmed with the filled address.
 */
package io.lorrivio.djpda.view.dialog.addressEdit;

import io.lorrivio.djpda.entity.AddressEditInfo;

public interface OnAddressSelectListener {

    void onCancel();

    void onConfirm(AddressEditInfo info);
}

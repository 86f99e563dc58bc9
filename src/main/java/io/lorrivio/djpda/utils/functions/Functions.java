/*
 * Function ids passed as functionId to MenuUtils.findFuncPermission with a menu id; each starts
 * with its menu's id from Menus, e.g. IN_BILL_ADD 120101 under IN_BILL 1201.
 */
package io.lorrivio.djpda.utils.functions;

public interface Functions {
    String IN_BILL_ADD = "120101";
    String IN_BILL_EDIT = "120102";
    String IN_BILL_SUBMIT = "120103";
    String IN_BILL_CANCEL = "120104";

    String OUT_BILL_ADD = "110101";
    String OUT_BILL_EDIT = "110102";
    String OUT_BILL_SUBMIT = "110103";
    String OUT_BILL_CANCEL = "110104";
    String OUT_BILL_PACK = "110105";
    String OUT_BILL_PICK = "110106";
    String OUT_BILL_EXPRESS = "110107";

    String INVENTORY_ADD = "140201";
    String INVENTORY_EDIT = "140202";
    String INVENTORY_SUBMIT = "140203";
    String INVENTORY_CANCEL = "140204";
    String INVENTORY_ADD_CODE = "140205";
    String INVENTORY_DEL_CODE = "140206";
}

/*
 * Integer codes shared across screens: kinds of operation on inventory, packing and bill records,
 * address roles, and box scan modes. The inventory and packing groups use the same values 0 to 7,
 * so a code only has meaning together with the group it was taken from.
 */
package io.lorrivio.djpda.utils;

public interface HandleTypes {
    int INVENTORY_HANDLE_COMMIT = 0;
    int INVENTORY_HANDLE_INVALID = 1;
    int INVENTORY_HANDLE_ADD_CODE = 2;
    int INVENTORY_HANDLE_DEL_CODE = 3;
    int INVENTORY_HANDLE_DEL_SKU = 4;
    int INVENTORY_HANDLE_EDIT_SKU = 5;
    int INVENTORY_HANDLE_DEL_SPU = 6;
    int INVENTORY_HANDLE_EDIT_SPU = 7;

    int PACKING_HANDLE_INVALID = 1;
    int PACKING_HANDLE_COMMIT = 0;
    int PACKING_HANDLE_ADD_CODE = 2;
    int PACKING_HANDLE_DEL_CODE = 3;
    int PACKING_HANDLE_DEL_SKU = 4;
    int PACKING_HANDLE_EDIT_SKU = 5;
    int PACKING_HANDLE_DEL_SPU = 6;
    int PACKING_HANDLE_EDIT_SPU = 7;


    int ADDRESS_RECEIVER = 0;
    int ADDRESS_SENDER = 1;

    //箱子扫描配置相关的
    int BOX_SCAN_AUTO = 0; //自动扫描
    int BOX_SCAN_HANDCODE = 1;  //手动录入
    int BOX_SCAN_SUB_BOX = 2;  //子箱 -拆零
    int BOX_SCAN_UNICODE = 3;  //Unicode箱 -拆零



    int BILL_HANDLE_COMMIT = 0;
    int BILL_HANDLE_INVALID = 1;
    int BILL_HANDLE_PACK = 2;  //打包
    int BILL_HANDLE_PICK = 3;  //拣货
}

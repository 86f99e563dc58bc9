/*
 * Second-level menu ids, each starting with its parent's two-digit id from Modules, e.g. OUT_BILL
 * 1101 under OUT_STOCK_MANAGER 11; used as menuId in MenuUtils.
 */
package io.lorrivio.djpda.utils.functions;

public interface Menus {
    //第二层菜单id
    String HAND_PACK = "1001";
    String HAND_UNPACK = "1002";
    String HAND_CODE_REPRINT = "1003";
    String BOX_PACK = "1004";
    String BOX_UNPACK = "1005";
    String BOX_CODE_REPRINT = "1006";
    String OUT_BILL = "1101";
    String PICKING = "1102";
    String PACKING = "1103";
    String IN_BILL = "1201";
    String STORE_LOACTION = "1301";
    String ON_SHELF = "1302";
    String OFF_SHELF = "1303";
    String SHIFT = "1304";
    String STOCK = "1401";
    String INVENTORY = "1402";
}

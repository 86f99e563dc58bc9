/*
 * Top-level module ids passed as moduleId to MenuUtils' module and menu checks.
 */
package io.lorrivio.djpda.utils.functions;

public interface Modules {
    //第一层菜单id
    String BOX_HAND_MANAGER = "10";
    String OUT_STOCK_MANAGER = "11";
    String IN_STOCK_MANAGER = "12";
    String STOCK_LOCATION_MANAGER = "13";
    String STOCK_MANAGER = "14";
}

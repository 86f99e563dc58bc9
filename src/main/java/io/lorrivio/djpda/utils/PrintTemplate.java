/*
 * Two integer template choices; unlike the codes in HandleTypes they start at 1.
 */
package io.lorrivio.djpda.utils;

public interface PrintTemplate {
    //扫码打印条码模板1,2,
    int HAND_CODE_PRINT_TEMPLATE_ONE = 1;
    int HAND_CODE_PRINT_TEMPLATE_TWO =2;

}

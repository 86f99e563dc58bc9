/*
 * Groups a SKU id, rule number and scan code, all strings fixed by the constructor; the class has
 * no getters or setters.
 */
package io.lorrivio.djpda.entity;

public class HandPackItemInfo {
    private String skuId;
    private String ruleNum;
    private String scanCode;

    public HandPackItemInfo(String skuId, String ruleNum, String scanCode) {
        this.skuId = skuId;
        this.ruleNum = ruleNum;
        this.scanCode = scanCode;
    }
}

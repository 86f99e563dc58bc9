/*
 * Same shape as HandPackItemInfo plus a hand id: four strings set once by the constructor, with no
 * getters or setters.
 */
package io.lorrivio.djpda.entity;

public class HandUnPackItemInfo {
    private String skuId;
    private String ruleNum;
    private String scanCode;
    private String handId;

    public HandUnPackItemInfo(String skuId, String ruleNum, String scanCode, String handId) {
        this.skuId = skuId;
        this.ruleNum = ruleNum;
        this.scanCode = scanCode;
        this.handId = handId;
    }
}

/*
 * Carries an spuId, skuId and billNum, all fixed by the constructor and exposed by no getter.
 */
package io.lorrivio.djpda.entity;

public class InventorySkuItem {
    private String spuId;
    private String skuId;
    private String billNum;


    public InventorySkuItem(String spuId, String skuId, String billNum) {
        this.spuId = spuId;
        this.skuId = skuId;
        this.billNum = billNum;
    }
}

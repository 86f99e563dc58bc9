/*
 * Bundles spuId, skuId and billNum, set once in the constructor; the class exposes no getters.
 */
package io.lorrivio.djpda.entity;

public class PackingBoxSkuItem {
    private String spuId;
    private String skuId;
    private String billNum;

    public PackingBoxSkuItem(String spuId, String skuId, String billNum) {
        this.spuId = spuId;
        this.skuId = skuId;
        this.billNum = billNum;
    }
}

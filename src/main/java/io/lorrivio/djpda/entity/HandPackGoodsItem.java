/*
 * Goods entry tied to a hand through handId. It has getters only, so every field is null unless
 * filled by reflection.
 */
package io.lorrivio.djpda.entity;

public class HandPackGoodsItem {
    private String skuId;
    private String scanCode;
    private String sizeName;
    private String handId;

    public String getSkuId() {
        return skuId;
    }

    public String getScanCode() {
        return scanCode;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getHandId() {
        return handId;
    }
}

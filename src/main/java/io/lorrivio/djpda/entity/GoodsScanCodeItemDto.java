/*
 * Goods line returned for one scanned code, with getters only. The strings stay null and num stays
 * 0 unless filled by reflection.
 */
package io.lorrivio.djpda.entity;

public class GoodsScanCodeItemDto {
    private String skuId;
    private String spuId;
    private String spuCode;
    private String colorId;
    private String colorName;
    private String sizeName;
    private String goodsName;
    private String mainPicUrl;
    /**
     * A primitive int, so a missing count reads as 0.
     */
    private int num;

    public String getSkuId() {
        return skuId;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMainPicUrl() {
        return mainPicUrl;
    }

    public int getNum() {
        return num;
    }
}

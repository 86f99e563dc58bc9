/*
 * Mutable record for one unique code in a hand. Every field starts null, or 0 for num, until its
 * setter runs. goodsName, spuCode, colorId and mainPicUrl have setters but no getters.
 */
package io.lorrivio.djpda.entity;

/**
 * One scanned unique code of a hand being packed or unpacked.
 */
public class PackGoodsInfo {
    private String spuId;
    private String skuId;
    private String uniCode;
    private String goodsName;
    private String spuCode;
    private String colorId;
    private String colorName;
    private String sizeName;
    private String mainPicUrl;
    /**
     * Links this code to its hand; null until setHandId is called.
     */
    private String handId;
    /**
     * A primitive int, so an unset count is 0.
     */
    private int num;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getUniCode() {
        return uniCode;
    }

    public void setUniCode(String uniCode) {
        this.uniCode = uniCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    public String getHandId() {
        return handId;
    }

    public void setHandId(String handId) {
        this.handId = handId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

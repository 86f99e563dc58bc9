/*
 * Record of one unique code. The constructor sets the display fields: code, SPU code, color, size
 * and count. Box code and the four ids have setters only and stay null until they are set.
 */
package io.lorrivio.djpda.entity;

/**
 * One unique code recorded by the single/hand in- and out-stock screens.
 */
public class UniCodeVo {
    private String uniCode;
    private String spuCode;
    private String colorName;
    private String sizeName;
    /**
     * A primitive int taken from the constructor; nothing limits its range.
     */
    private int billNum;
    private String boxCode;
    private String spuId;
    private String skuId;
    private String colorId;
    private String sizeId;

    /**
     * The ids and boxCode are not set here, so a value built only through this constructor holds
     * null for each of them.
     */
    public UniCodeVo(String uniCode, String spuCode, String colorName, String sizeName, int billNum) {
        this.uniCode = uniCode;
        this.spuCode = spuCode;
        this.colorName = colorName;
        this.sizeName = sizeName;
        this.billNum = billNum;
    }

    public String getUniCode() {
        return uniCode;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getColorName() {
        return colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public int getBillNum() {
        return billNum;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }
}

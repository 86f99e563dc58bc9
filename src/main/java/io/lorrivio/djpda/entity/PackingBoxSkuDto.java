/*
 * Row model for one sku inside a packing box list. It can be built by either of two constructors.
 * It reports item type 2 to a multi-type adapter, so it renders apart from the type-1 spu rows of
 * PackingBoxSpuDto.
 */
package io.lorrivio.djpda.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PackingBoxSkuDto implements MultiItemEntity {
    private String picUrl;
    private String boxId;
    private String spuId;
    private String skuId;
    private String skuInfo;
    private String skuCode;
    private double price;
    private String packingNum;
    private String billNum;

    /**
     * Used when only display data is at hand; boxId, spuId, skuId and skuCode stay null.
     */
    public PackingBoxSkuDto(String picUrl, String skuInfo, String packingNum, String billNum, double price) {
        this.picUrl = picUrl;
        this.skuInfo = skuInfo;
        this.packingNum = packingNum;
        this.billNum = billNum;
        this.price = price;
    }

    /**
     * Carries the sku's ids but leaves billNum null until setBillNum is called.
     */
    public PackingBoxSkuDto(String picUrl, String boxId, String spuId, String skuId, String skuInfo, String skuCode, String packingNum, double price) {
        this.picUrl = picUrl;
        this.boxId = boxId;
        this.spuId = spuId;
        this.skuId = skuId;
        this.skuInfo = skuInfo;
        this.skuCode = skuCode;
        this.packingNum = packingNum;
        this.price = price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuInfo() {
        return skuInfo;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public double getPrice() {
        return price;
    }

    public String getPackingNum() {
        return packingNum;
    }

    /**
     * packingNum and billNum are the only mutable fields, so a row's counts can change without
     * rebuilding it.
     */
    public void setPackingNum(String packingNum) {
        this.packingNum = packingNum;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

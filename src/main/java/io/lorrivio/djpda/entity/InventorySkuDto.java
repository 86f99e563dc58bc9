/*
 * Describes one sku row beneath an spu in a multi-type list: a picture URL, attribute text, codes,
 * paper and counted quantities as strings, and a price. It implements MultiItemEntity with type 2,
 * which sets it apart from InventorySpuDto rows of type 1. Only paperNum and billNum can change
 * after construction.
 */
package io.lorrivio.djpda.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * (盘点单item)商品信息
 */
public class InventorySkuDto implements MultiItemEntity {
    private String picUrl;
    private String takingCode;        //商品维度编号
    private String spuId;
    private String skuId;
    private String skuInfo;//属性
    private String skuCode;        //sku编号
    private String paperNum;
    private String billNum;
    private double price;        //盘点价格

    /**
     * Short form for display, in which takingCode, spuId, skuId and skuCode stay null.
     */
    public InventorySkuDto(String picUrl, String skuInfo, String paperNum, String billNum, double price) {
        this.picUrl = picUrl;
        this.skuInfo = skuInfo;
        this.paperNum = paperNum;
        this.billNum = billNum;
        this.price = price;
    }

    /**
     * Full form with ids and codes; paperNum is not taken here and stays null until setPaperNum is
     * called.
     */
    public InventorySkuDto(String picUrl, String takingCode, String spuId, String skuId, String skuInfo, String skuCode, String billNum, double price) {
        this.picUrl = picUrl;
        this.takingCode = takingCode;
        this.spuId = spuId;
        this.skuId = skuId;
        this.skuInfo = skuInfo;
        this.skuCode = skuCode;
        this.billNum = billNum;
        this.price = price;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTakingCode() {
        return takingCode;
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

    public String getPaperNum() {
        return paperNum;
    }

    public void setPaperNum(String paperNum) {
        this.paperNum = paperNum;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    /**
     * MultiItemEntity list adapters pick this row's layout by this value, so it must stay distinct
     * from the spu type 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}

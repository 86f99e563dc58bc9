/*
 * Header row for one spu in a multi-type list, with item type 1, holding its codes, name, string
 * quantities and the list of its sku rows. Only the quantities and the sku list can change after
 * construction.
 */
package io.lorrivio.djpda.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class InventorySpuDto implements MultiItemEntity {
    private String spuId;
    private String takingCode;//维度编号
    private String spuName;
    private String spuCode;//spu编号 商品编码
    private String paperNum;
    private String billNum;

    /**
     * Stays null until setSkuList is called; the list is stored as passed, so later changes the
     * caller makes to it show here.
     */
    private List<MultiItemEntity> skuList;

    /**
     * Takes takingCode first and spuId second, unlike the three-argument form, which starts with
     * spuId and leaves takingCode null.
     */
    public InventorySpuDto(String takingCode, String spuId, String spuName, String spuCode) {
        this.takingCode = takingCode;
        this.spuName = spuName;
        this.spuCode = spuCode;
        this.spuId = spuId;
    }

    public InventorySpuDto(String spuId, String spuName, String spuCode) {
        this.spuId = spuId;
        this.spuName = spuName;
        this.spuCode = spuCode;
    }

    public String getTakingCode() {
        return takingCode;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSpuCode() {
        return spuCode;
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

    public void setSkuList(List<MultiItemEntity> skuList) {
        this.skuList = skuList;
    }

    public List<MultiItemEntity> getSkuList() {
        return skuList;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}

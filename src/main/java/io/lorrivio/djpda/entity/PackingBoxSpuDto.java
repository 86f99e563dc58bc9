/*
 * Group row for one spu in a packing box list. It reports item type 1 and holds its sku rows as a
 * list of MultiItemEntity. This lets the spu and its skus share one multi-type adapter.
 */
package io.lorrivio.djpda.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PackingBoxSpuDto implements MultiItemEntity {
    private String boxId;
    private String spuId;
    private String spuName;
    private String spuCode;
    private String packingNum;
    private String billNum;
    private List<MultiItemEntity> skuList;

    public PackingBoxSpuDto(String boxId, String spuId, String spuName, String spuCode) {
        this.boxId = boxId;
        this.spuName = spuName;
        this.spuCode = spuCode;
        this.spuId = spuId;
    }

    /**
     * Leaves boxId null, so getBoxId returns null for rows built this way.
     */
    public PackingBoxSpuDto(String spuId, String spuName, String spuCode) {
        this.spuId = spuId;
        this.spuName = spuName;
        this.spuCode = spuCode;
    }

    public String getBoxId() {
        return boxId;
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

    public String getPackingNum() {
        return packingNum;
    }

    public void setPackingNum(String packingNum) {
        this.packingNum = packingNum;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    /**
     * Stores the given list reference as is; skuList stays null until this is called, so
     * getSkuList can return null.
     */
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

/*
 * Describes one packing box for a multi-type list adapter: read-only box data (ids, code, packed
 * quantity, brand, suggested-price total, empty flag) plus two mutable view fields, an expand flag
 * and a child goods list.
 */
package io.lorrivio.djpda.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PackingBoxCodeDto implements MultiItemEntity {
    private String billId;
    private String boxId;
    private String boxCode;
    private String packingNum;
    private String brandId;
    private MoneyDto totalSuggestPrice;
    private Integer emptyFlag;

    /**
     * Starts false, and setExpand and setGoodsList are the only mutators.
     */
    private boolean isExpand;
    private List<MultiItemEntity> goodsList;

    public void setExpand(boolean expand) {
        this.isExpand = expand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public List<MultiItemEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MultiItemEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBillId() {
        return billId;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public String getPackingNum() {
        return packingNum;
    }

    public MoneyDto getTotalSuggestPrice() {
        return totalSuggestPrice;
    }

    public Integer getEmptyFlag() {
        return emptyFlag;
    }

    @Override
    public int getItemType() {
        // Constant 0 for every box, which the adapter uses to choose this row's layout.
        return 0;
    }
}

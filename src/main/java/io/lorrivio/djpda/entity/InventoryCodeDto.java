/*
 * Represents one inventory-taking bill as a parent row for a BaseRecyclerViewAdapterHelper
 * multi-type list: bill id, brand, taking code, bill count and MoneyDto amount, plus a goodsList
 * of child entries and an expand flag.
 */
package io.lorrivio.djpda.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 二维码盘点任务单
 */
public class InventoryCodeDto implements MultiItemEntity {

    private String billId;
    private String brandId;
    private String takingCode;
    private String billNum;
    private MoneyDto billAmount;
    private List<MultiItemEntity> goodsList;


    /**
     * Changed only through setExpand, so a new instance reports isExpand() false until
     * setExpand(true) is called.
     */
    private boolean isExpand;

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBillId() {
        return billId;
    }

    public String getTakingCode() {
        return takingCode;
    }

    public String getBillNum() {
        return billNum;
    }

    public MoneyDto getBillAmount() {
        return billAmount;
    }

    public List<MultiItemEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MultiItemEntity> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getItemType() {
        // Returns 0 for every bill; the goodsList children are MultiItemEntity objects that report
        // their own types.
        return 0;
    }
}

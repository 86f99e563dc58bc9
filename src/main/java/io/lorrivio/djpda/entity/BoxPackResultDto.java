/*
 * Holds a box's code, name and type, four stored counts, a sub-brand name and its BoxGoodsInfo
 * items, and extends BaseObservable for data binding. Only setting the sub-brand name notifies
 * observers.
 */
package io.lorrivio.djpda.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.List;

public class BoxPackResultDto extends BaseObservable {
    private String boxCode;
    private String boxName;
    private int boxType;
    //单色码数 = 单色Code的数量
    private int singleNum;
    //手数 = 套装Code的数量
    private int handsNum;
    //边箱数 = 套装Code的Num总数
    private int subBoxNum;
    //箱数 = 套装Code的Num总数 + 箱码容量总数
    private int goodsNum;

    private String childBrandName;
    private List<BoxGoodsInfo> items;

    public int getBoxType() {
        return boxType;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public String getBoxName() {
        return boxName;
    }

    public int getSubBoxNum() {
        return subBoxNum;
    }

    public int getHandsNum() {
        return handsNum;
    }

    public void setChildBrandName(String childBrandName) {
        this.childBrandName = childBrandName;
        notifyPropertyChanged(5);
    }

    public int getSingleNum() {
        return singleNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    @Bindable
    public String getChildBrandName() {
        return childBrandName;
    }

    public List<BoxGoodsInfo> getItems() {
        return items;
    }

    /**
     * Replaces the items without touching the counts: swapping in a list of two box codes of
     * capacity 10 leaves goodsNum as it was, not raised by 20, and fires no change notification.
     */
    public void setItems(List<BoxGoodsInfo> items) {
        this.items = items;
    }
}

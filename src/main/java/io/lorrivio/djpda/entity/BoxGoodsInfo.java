/*
 * Describes one goods code inside a box: its box id, code, type and capacity, rule and label
 * names, the style and colour it belongs to, a picture link, sub-brand data and a deleted flag.
 * Lists of it are carried by BoxGoodsPackInfo and BoxPackResultDto. Only the deleted flag can be
 * changed through methods; everything else is read-only here.
 */
package io.lorrivio.djpda.entity;

public class BoxGoodsInfo {
    //箱码Id
    private String boxId;
    //云码Code
    private String goodsCode;
    //云码类型(1:箱码, 2:套装码, 3:单色码)
    private int goodsType;
    //云码容量(箱)
    private int goodsNum;
    //云码规则Code
    private String ruleCode;
    //云码标签名称
    private String handName;
    //货号编码/SPUCode
    private String spuCode;
    //货号/SPUName
    private String spuName;
    //颜色编码/SKU
    private String colorCode;
    //颜色名称
    private String colorName;
    //货号原图url
    private String picUrl;
    //子品牌Id
    private String childBrandId;
    //子品牌Code
    private String childBrandCode;
    //子品牌名称
    private String childBrandName;
    //active状态
    private boolean deleted;

    public String getBoxId() {
        return boxId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public int getGoodsType() {
        return goodsType;
    }

    /**
     * The capacity as stored; the box total in BoxPackResultDto is described as a sum of such
     * capacities, but this class does no summing itself.
     */
    public int getGoodsNum() {
        return goodsNum;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public String getHandName() {
        return handName;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getChildBrandId() {
        return childBrandId;
    }

    public String getChildBrandCode() {
        return childBrandCode;
    }

    public String getChildBrandName() {
        return childBrandName;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Lets a caller mark an entry as deleted in place, for instance inside a list it is editing,
     * without removing it from that list.
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}

/*
 * Describes one SPU-and-colour group of goods: product, colour and brand display data, a rule code
 * with Object-typed scale and type, hand type, code and name, plus three collections. skuMap links
 * keys to SkuMapItem entries holding an SKU id, rule number, rule id and size id, sizeNameMap maps
 * keys to names, and items lists HandPackGoodsItem entries. All members are plain getters and
 * setters, so keeping the maps and the list consistent with each other is left to the code that
 * fills them.
 */
package io.lorrivio.djpda.entity;

import java.util.List;
import java.util.Map;

public class HandsPackGoodsDto {

    private String entId;
    private String spuId;
    private String colorId;
    private String spuCode;
    private String spuName;
    private String colorCode;
    private String colorName;
    private String picUrl;
    private String childBrandName;
    /**
     * setSkuMap stores the given map itself, not a copy, so later changes made through the
     * caller's reference show through getSkuMap; this class fixes no meaning for the keys.
     */
    private Map<String, SkuMapItem> skuMap;
    private Map<String, String> sizeNameMap;
    /**
     * goodsNum and childBrandName have getters but no setters, so they read as 0 and null unless
     * filled some other way.
     */
    private int goodsNum;
    /**
     * Nullable Integer; unboxing it in a comparison throws NullPointerException when unset.
     */
    private Integer handType;
    private String ruleCode;
    /**
     * ruleScale and ruleType, like SkuMapItem.ruleId, are typed Object, so callers must inspect or
     * cast the value before use.
     */
    private Object ruleScale;
    private Object ruleType;
    private String handCode;
    private String handName;
    private List<HandPackGoodsItem> items;


    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public Object getRuleScale() {
        return ruleScale;
    }

    public void setRuleScale(Object ruleScale) {
        this.ruleScale = ruleScale;
    }

    public Object getRuleType() {
        return ruleType;
    }

    public void setRuleType(Object ruleType) {
        this.ruleType = ruleType;
    }

    public Integer getHandType() {
        return handType;
    }

    public void setHandType(Integer handType) {
        this.handType = handType;
    }

    public String getHandCode() {
        return handCode;
    }

    public void setHandCode(String handCode) {
        this.handCode = handCode;
    }

    public String getHandName() {
        return handName;
    }

    public void setHandName(String handName) {
        this.handName = handName;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getChildBrandName() {
        return childBrandName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public List<HandPackGoodsItem> getItems() {
        return items;
    }

    public void setItems(List<HandPackGoodsItem> items) {
        this.items = items;
    }

    public Map<String, SkuMapItem> getSkuMap() {
        return skuMap;
    }

    public void setSkuMap(Map<String, SkuMapItem> skuMap) {
        this.skuMap = skuMap;
    }

    public Map<String, String> getSizeNameMap() {
        return sizeNameMap;
    }

    public void setSizeNameMap(Map<String, String> sizeNameMap) {
        this.sizeNameMap = sizeNameMap;
    }

    public static class SkuMapItem {

        private String skuId;
        /**
         * Nullable Integer, so reading it into an int throws NullPointerException for an item
         * whose rule number was never set.
         */
        private Integer ruleNum;
        private Object ruleId;
        private String sizeId;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public Integer getRuleNum() {
            return ruleNum;
        }

        public void setRuleNum(Integer ruleNum) {
            this.ruleNum = ruleNum;
        }

        public Object getRuleId() {
            return ruleId;
        }

        public void setRuleId(Object ruleId) {
            this.ruleId = ruleId;
        }

        public String getSizeId() {
            return sizeId;
        }

        public void setSizeId(String sizeId) {
            this.sizeId = sizeId;
        }
    }
}

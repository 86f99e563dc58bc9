/*
 * Describes one SPU in one color, together with its size names, manual rules and SKU quantities.
 * The top-level skuMap covers the color's SKUs, while each HandRulesDTO carries its own skuMap for
 * that rule. HandRulesDTO plugs into popup option lists by mapping the rule id, code and type to
 * the option id, name and type. SkuMapDTO ties a size and a rule to a quantity.
 */
package io.lorrivio.djpda.entity;

import java.util.List;
import java.util.Map;

public class SkcRules {
    //手动规则的两个ID：免费、买手
    public static final String HAND_RULES_FREE_ID = "1";
    public static final String HAND_RULES_CUS_ID = "2";

    private String     entId            ;//    店铺ID
    private String     spuId            ;//    SPU ID
    private String     spuCode          ;//    SPU code
    private String     spuName          ;//    SPU名称
    private String     colorId          ;//    颜色ID
    private String     colorCode        ;//    颜色code
    private String     colorName        ;//    颜色名称
    private String     picUrl           ;//    图片url

    private Map<String, String>     sizeNameMap        ;//    尺码名称
    private List<HandRulesDTO> handRules  ;//手动规则
    /**
     * Has the same key and value types as HandRulesDTO.skuMap, so entries from either map are
     * handled through the same SkuMapDTO accessors.
     */
    private Map<String, SkuMapDTO> skuMap           ;//sku列表

    public Map<String, SkuMapDTO> getSkuMap() {
        return skuMap;
    }

    public void setSkuMap(Map<String, SkuMapDTO> skuMap) {
        this.skuMap = skuMap;
    }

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

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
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

    public Map<String, String> getSizeNameMap() {
        return sizeNameMap;
    }

    public void setSizeNameMap(Map<String, String> sizeNameMap) {
        this.sizeNameMap = sizeNameMap;
    }

    public List<HandRulesDTO> getHandRules() {
        return handRules;
    }

    public void setHandRules(List<HandRulesDTO> handRules) {
        this.handRules = handRules;
    }

    /**
     * Adapts a manual rule to ListPopOptions. getId, getName and getType return ruleId, ruleCode
     * and ruleType, so the option list shows the rule code as its label.
     */
    public static class HandRulesDTO extends ListPopOptions{
        private String     entId    ;//店铺ID
        private String     spuId    ;//SPU ID
        private String     colorId  ;//颜色ID
        private String     ruleId   ;//规则ID
        private String     ruleCode ;//规则code
        private int ruleType ;//规则类型 1：免费 2：买手

        private Map<String, SkuMapDTO> skuMap    ;//sku列表

        /**
         * Sets only the rule fields, leaving entId, spuId, colorId and skuMap null until their
         * setters are called.
         */
        public HandRulesDTO(String ruleId, String ruleCode, int ruleType) {
            this.ruleId = ruleId;
            this.ruleCode = ruleCode;
            this.ruleType = ruleType;
        }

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

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public String getRuleCode() {
            return ruleCode;
        }

        public void setRuleCode(String ruleCode) {
            this.ruleCode = ruleCode;
        }

        public Map<String, SkuMapDTO> getSkuMap() {
            return skuMap;
        }

        public void setSkuMap(Map<String, SkuMapDTO> skuMap) {
            this.skuMap = skuMap;
        }

        /**
         * Reads ruleId live, so a later setRuleId call also changes the option's id; the same
         * holds for setRuleCode and the name.
         */
        @Override
        public String getId() {
            return ruleId;
        }

        @Override
        public String getName() {
            return ruleCode;
        }

        @Override
        public int getType() {
            return ruleType;
        }

        /**
         * Always returns null, so any list code that displays a type string must handle null for
         * rule options.
         */
        @Override
        public String getTypeStr() {
            return null;
        }
    }

    /**
     * One entry of a SKU breakdown: the size and rule it belongs to, the SKU id, and how many
     * units fall under that rule.
     */
    public static class SkuMapDTO {
        private String     sizeId ;//尺码ID
        private String     ruleId ;//规则ID
        /**
         * Boxed Integer, so it is null until set; unboxing it without a null check throws
         * NullPointerException.
         */
        private Integer    ruleNum;//规则下的数量
        private String     skuId  ;//SKU ID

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

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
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

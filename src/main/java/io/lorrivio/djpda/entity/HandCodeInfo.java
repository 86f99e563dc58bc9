package io.lorrivio.djpda.entity;

import java.util.List;

/**
 * The "pack" request body of a hand pack or unpack, sent as JSON; I is the type of its items.
 */
public abstract class HandCodeInfo<I> {
    private String entId;
    private String spuId;
    private String colorId;
    private String ruleCode;
    private String ruleType;
    private String handType;
    private String handCode;
    private String handName;
    private String spuName;
    private String spuCode;
    private String colorCode;
    private String colorName;
    /**
     * The setter stores the caller's list reference, not a copy, so later changes to that list
     * show in the body.
     */
    private List<I> items;

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setHandType(String handType) {
        this.handType = handType;
    }

    public void setHandCode(String handCode) {
        this.handCode = handCode;
    }

    public void setHandName(String handName) {
        this.handName = handName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    /**
     * Passing null leaves the body with no item list rather than an empty one.
     */
    public void setItems(List<I> items) {
        this.items = items;
    }
}

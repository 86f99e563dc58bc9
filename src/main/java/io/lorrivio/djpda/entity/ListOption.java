/*
 * Selectable option with an id, a display value, an optional numeric or string code and a selected
 * flag. Each constructor fills at most one code, so the other keeps its default of 0 or null.
 */
package io.lorrivio.djpda.entity;

public class ListOption {
    /**
     * Protected, so subclasses read and set these fields directly.
     */
    protected String optionId;
    protected String optionValue;
    protected int optionCodeNum;
    protected String optionCodeStr;
    /**
     * Private, unlike the other fields, and false until setSelected is called.
     */
    private boolean isSelected;

    public ListOption(String optionId, String optionValue) {
        this.optionId = optionId;
        this.optionValue = optionValue;
    }

    public ListOption(String optionId, String optionValue, int optionCodeNum) {
        this.optionId = optionId;
        this.optionValue = optionValue;
        this.optionCodeNum = optionCodeNum;
    }

    public ListOption(String optionId, String optionValue, String optionCodeStr) {
        this.optionId = optionId;
        this.optionValue = optionValue;
        this.optionCodeStr = optionCodeStr;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionValue() {
        return optionValue;
    }

    /**
     * Replaces optionValue; bean-style tools see this as a property called value, not optionValue.
     */
    public void setvalue(String optionValue) {
        this.optionValue = optionValue;
    }

    public int getOptionCodeNum() {
        return optionCodeNum;
    }

    public void setOptionCodeNum(int optionCodeNum) {
        this.optionCodeNum = optionCodeNum;
    }

    public String getOptionCodeStr() {
        return optionCodeStr;
    }

    public void setOptionCodeStr(String optionCodeStr) {
        this.optionCodeStr = optionCodeStr;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * Holds a standard code together with its SPU code, color name, size name and a count. All five
 * values are set by the constructor and can each be replaced later through its setter.
 */
package io.lorrivio.djpda.entity;

public class StandardCodeVo {
    private String standardCode;
    private String spuCode;
    private String colorName;
    private String sizeName;
    /**
     * A primitive int, so unlike the string fields it can never be null and always holds the value
     * last passed in.
     */
    private int num;

    public StandardCodeVo(String standardCode, String spuCode, String colorName, String sizeName, int num) {
        this.standardCode = standardCode;
        this.spuCode = spuCode;
        this.colorName = colorName;
        this.sizeName = sizeName;
        this.num = num;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public int getNum() {
        return num;
    }

    /**
     * Has no range check, so zero or negative counts are stored exactly as given.
     */
    public void setNum(int num) {
        this.num = num;
    }
}

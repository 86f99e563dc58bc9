/*
 * Holds a box code record for reprinting: brand, enterprise, the code with its type, name and rule
 * code, creation and modification audit data, and print history. It has getters only, so its
 * fields are filled reflectively and cannot be changed through its own methods.
 */
package io.lorrivio.djpda.entity;

public class BoxCodeReprinterDto {
    private String brand;
    private String entId;
    private String code;
    /**
     * type and printNum are Integer, so either may be null when absent; unboxing one into an int
     * without a null check throws NullPointerException.
     */
    private Integer type;
    private String name;
    private String createTime;
    private String creatorId;
    private String creatorName;
    private String lastModifyTime;
    private String lastModifierId;
    private String lastModifierName;
    /**
     * Times are kept as plain strings and are not parsed here.
     */
    private String printTime;
    private Integer printNum;
    private String printerId;
    private String printerName;

    private String ruleCode;

    public String getBrand() {
        return brand;
    }

    public String getEntId() {
        return entId;
    }

    public String getCode() {
        return code;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public Integer getPrintNum() {
        return printNum;
    }

    public String getPrinterId() {
        return printerId;
    }

    public String getPrinterName() {
        return printerName;
    }

    public String getPrintTime() {
        return printTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLastModifierId() {
        return lastModifierId;
    }

    public String getLastModifierName() {
        return lastModifierName;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }
}

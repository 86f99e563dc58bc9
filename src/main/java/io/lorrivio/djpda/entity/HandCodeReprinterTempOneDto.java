/*
 * Holds one record with a code, Integer type, name, rule code, print count, printer, creator and
 * last-modifier details and timestamp strings, readable through getters only.
 */
package io.lorrivio.djpda.entity;

public class HandCodeReprinterTempOneDto {

    private String entId;
    private String code;
    /**
     * type and printNum are boxed Integers that read as null when unset, and unboxing them, as in
     * printNum + 1, then throws NullPointerException.
     */
    private Integer type;
    private String name;
    private String ruleCode;
    private Integer printNum;
    private String printerId;
    private String printerName;
    /**
     * printTime, createTime and lastModifyTime are plain strings; no parsing or format check
     * happens here.
     */
    private String printTime;
    private String creatorId;
    private String creatorName;
    private String createTime;
    private String lastModifierId;
    private String lastModifierName;
    private String lastModifyTime;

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

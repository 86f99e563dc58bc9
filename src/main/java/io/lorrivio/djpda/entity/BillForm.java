/*
 * Row of a bill comparison holding spu and sku codes, specification text and demand, bill and
 * difference counts, all kept as strings.
 */
package io.lorrivio.djpda.entity;

public class BillForm {
    private String spuCode;
    private String skuCode;
    private String specs;//规格
    private String demandNum;
    private String billNum;
    private String diffNum;

    /**
     * Leaves every field null, and with no setters they stay null.
     */
    public BillForm() {
    }

    /**
     * Stores the arguments as given, and diffNum is not computed from demandNum and billNum here.
     */
    public BillForm(String spuCode, String skuCode, String specs, String demandNum, String billNum, String diffNum) {
        this.spuCode = spuCode;
        this.skuCode = skuCode;
        this.specs = specs;
        this.demandNum = demandNum;
        this.billNum = billNum;
        this.diffNum = diffNum;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSpecs() {
        return specs;
    }

    public String getDemandNum() {
        return demandNum;
    }

    public String getBillNum() {
        return billNum;
    }

    public String getDiffNum() {
        return diffNum;
    }
}

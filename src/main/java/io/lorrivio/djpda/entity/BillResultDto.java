/*
 * Wraps one BillInfo together with settings that travel with it: flags for location, difference
 * bills, printing after submit, box scanning, more accounts and editing dates on submit, plus the
 * uniCodeCtrl number and an untyped expOrder. Every field is read through a getter only.
 */
package io.lorrivio.djpda.entity;

public class BillResultDto {
    private BillInfo bill;
    private Integer uniCodeCtrl;
    /**
     * These flags are Boolean objects, so each can be null when not supplied; unboxing a null one
     * in a condition throws NullPointerException, so test with Boolean.TRUE.equals(...).
     */
    private Boolean locationOpen;
    private Boolean diffOutBillEnabled;
    private Boolean diffInBillEnabled;
    private Boolean outPrintAfterSubmitted;
    private Boolean inPrintAfterSubmitted;
    private Boolean scanBoxEnabled;
    private Boolean hasMoreAccounts;
    //是否允许在单据提交时修改出库时间
    private Boolean editOutDateOnSubmit;
    //是否允许在单据提交时修改入库时间
    private Boolean editInDateOnSubmit;
    //是否允许在单据提交时修改未执行数时间
    private Boolean editDiffDateOnSubmit;

    /**
     * Typed as Object, so callers must check its runtime type before casting.
     */
    private Object expOrder;

    public BillInfo getBill() {
        return bill;
    }

    public Integer getUniCodeCtrl() {
        return uniCodeCtrl;
    }

    public Boolean getLocationOpen() {
        return locationOpen;
    }

    public Boolean getDiffOutBillEnabled() {
        return diffOutBillEnabled;
    }

    public Boolean getDiffInBillEnabled() {
        return diffInBillEnabled;
    }

    public Boolean getOutPrintAfterSubmitted() {
        return outPrintAfterSubmitted;
    }

    public Boolean getInPrintAfterSubmitted() {
        return inPrintAfterSubmitted;
    }

    public Boolean getScanBoxEnabled() {
        return scanBoxEnabled;
    }

    public Boolean getHasMoreAccounts() {
        return hasMoreAccounts;
    }

    public Boolean getEditOutDateOnSubmit() {
        return editOutDateOnSubmit;
    }

    public Boolean getEditInDateOnSubmit() {
        return editInDateOnSubmit;
    }

    public Boolean getEditDiffDateOnSubmit() {
        return editDiffDateOnSubmit;
    }

    public Object getExpOrder() {
        return expOrder;
    }
}

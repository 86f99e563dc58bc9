package io.lorrivio.djpda.view.dialog.result;

/**
 * Outcome of one bill's batch action. Status: 0 waiting, 1 processing, 2 success, 3 failure.
 * extraBillId carries a bill the action produced (e.g. the packing bill of a pack action).
 */
public class BillHandleResult {
    private int status;
    private String billId;
    private String billCode;
    private String resultMsg;
    private String extraBillId;

    public BillHandleResult() {
    }

    public BillHandleResult(int status, String billId, String billCode) {
        this.status = status;
        this.billId = billId;
        this.billCode = billCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getExtraBillId() {
        return extraBillId;
    }

    public void setExtraBillId(String extraBillId) {
        this.extraBillId = extraBillId;
    }
}

/*
 * Scan result for one code. The code, count and scan mode are fixed by the constructor. The goods
 * details and message are filled in later through setters. setState moves the record on from its
 * starting state.
 */
package io.lorrivio.djpda.entity;

/**
 * One scanned code on the bill scan screen. state: 1 started, 2 succeeded, 3 failed.
 */
public class BillScanResult {
    private String code;
    private int num;
    private String scanMode;
    private String colorName;
    private String sizeName;
    private String spuCode;
    /**
     * Null until setResultMsg is called, as are colorName, sizeName and spuCode until their
     * setters run.
     */
    private String resultMsg;
    /**
     * Nothing checks the value, so setState accepts any int.
     */
    private int state;

    public BillScanResult(String code, int num, String scanMode) {
        this.code = code;
        this.num = num;
        this.scanMode = scanMode;
        // Every new result starts in state 1, whatever the code or mode.
        this.state = 1;
    }

    public String getCode() {
        return code;
    }

    public int getNum() {
        return num;
    }

    public String getScanMode() {
        return scanMode;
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

    public String getSpuCode() {
        return spuCode;
    }

    public void setSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

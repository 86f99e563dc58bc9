/*
 * Pairs a scanned code with the list of GoodsScanCodeItemDto entries for it; getScanSkus returns
 * the stored ArrayList itself, so a caller's changes to that list show up in this object.
 */
package io.lorrivio.djpda.entity;

import java.util.ArrayList;

public class GoodsScanCodeResultDto {

    private String scanCode;
    private ArrayList<GoodsScanCodeItemDto> scanSkus;

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public ArrayList<GoodsScanCodeItemDto> getScanSkus() {
        return scanSkus;
    }

    public void setScanSkus(ArrayList<GoodsScanCodeItemDto> scanSkus) {
        this.scanSkus = scanSkus;
    }
}

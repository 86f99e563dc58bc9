/*
 * Supplier record with getters only. Every field is a String that stays null unless filled by
 * reflection.
 */
package io.lorrivio.djpda.entity;

public class SupplierAtom {
    private String supplierId;
    private String supplierCode;
    private String supplierName;
    private String linkMan;
    private String linkPhone;
    /**
     * Province, city and region are held as separate code strings, apart from the free-text
     * detailAddress.
     */
    private String provinceCode;
    private String cityCode;
    private String regionCode;
    private String detailAddress;

    public String getSupplierId() {
        return supplierId;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }
}

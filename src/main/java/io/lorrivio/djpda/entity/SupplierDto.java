/*
 * Represents a supplier as a selectable list option. It carries extra display text for the
 * supplier's location codes, model, status and type, plus a list of integer report types. The
 * three option getters return the id, value and code given to the constructor until a SupplierAtom
 * is set. After that they read the supplier's id, name and code instead, so the same object can
 * start as a plain option and later be backed by a full supplier record.
 */
package io.lorrivio.djpda.entity;

import java.util.ArrayList;

public class SupplierDto extends ListOption {
    /**
     * When non-null, this takes precedence over the inherited option fields in all three option
     * getters; setting it back to null makes them return the constructor values again.
     */
    private SupplierAtom supplier;
    private String cityCodeDesc;
    private String countyCodeDesc;
    private String provinceCodeDesc;
    private String regionCodeDesc;
    private ArrayList<Integer> reportTypes;
    private String supplierModelDesc;
    private String supplierStatusDesc;
    private String supplierTypeDesc;

    public SupplierDto(String optionId, String optionValue, String optionCodeStr) {
        super(optionId, optionValue, optionCodeStr);
    }

    @Override
    public String getOptionId() {
        // For example, an instance built with option id "A" returns "A" here until setSupplier is
        // called, then returns that supplier's id, even if that id is null.
        return this.supplier == null ? this.optionId : this.supplier.getSupplierId();
    }

    @Override
    public String getOptionValue() {
        return this.supplier == null ? this.optionValue : this.supplier.getSupplierName();
    }

    @Override
    public String getOptionCodeStr() {
        return this.supplier == null ? this.optionCodeStr : this.supplier.getSupplierCode();
    }

    public String getCityCodeDesc() {
        return cityCodeDesc;
    }

    public void setCityCodeDesc(String cityCodeDesc) {
        this.cityCodeDesc = cityCodeDesc;
    }

    public String getCountyCodeDesc() {
        return countyCodeDesc;
    }

    public void setCountyCodeDesc(String countyCodeDesc) {
        this.countyCodeDesc = countyCodeDesc;
    }

    public String getProvinceCodeDesc() {
        return provinceCodeDesc;
    }

    public void setProvinceCodeDesc(String provinceCodeDesc) {
        this.provinceCodeDesc = provinceCodeDesc;
    }

    public String getRegionCodeDesc() {
        return regionCodeDesc;
    }

    public void setRegionCodeDesc(String regionCodeDesc) {
        this.regionCodeDesc = regionCodeDesc;
    }

    public ArrayList<Integer> getReportTypes() {
        return reportTypes;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getReportTypes.
     */
    public void setReportTypes(ArrayList<Integer> reportTypes) {
        this.reportTypes = reportTypes;
    }

    public String getSupplierModelDesc() {
        return supplierModelDesc;
    }

    public void setSupplierModelDesc(String supplierModelDesc) {
        this.supplierModelDesc = supplierModelDesc;
    }

    public String getSupplierStatusDesc() {
        return supplierStatusDesc;
    }

    public void setSupplierStatusDesc(String supplierStatusDesc) {
        this.supplierStatusDesc = supplierStatusDesc;
    }

    public String getSupplierTypeDesc() {
        return supplierTypeDesc;
    }

    public void setSupplierTypeDesc(String supplierTypeDesc) {
        this.supplierTypeDesc = supplierTypeDesc;
    }

    public SupplierAtom getSupplier() {
        return this.supplier;
    }

    public void setSupplier(SupplierAtom supplier) {
        this.supplier = supplier;
    }
}

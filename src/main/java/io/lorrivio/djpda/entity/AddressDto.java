/*
 * Read-only address record with the contact person and phone, province, city and area names with
 * their codes, and a target and a detail address line.
 */
package io.lorrivio.djpda.entity;

/**
 * There are no setters or constructors, so every getter returns null on an instance built with
 * new.
 */
public class AddressDto {

    private String area;
    private String linkPhone;
    private String areaCode;
    private String province;
    private String city;
    private String provinceCode;
    private String cityCode;
    private String targetAddress;
    private String detailAddress;
    private String linkman;

    public String getArea() {
        return area;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getTargetAddress() {
        return targetAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getLinkman() {
        return linkman;
    }

}

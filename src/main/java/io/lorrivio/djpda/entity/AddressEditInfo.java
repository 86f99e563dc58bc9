/*
 * Mutable address form in which province, city and area are held as RegionDto objects, next to a
 * contact name, phone number and detail address. Each of these can be read and written on its own.
 */
package io.lorrivio.djpda.entity;

public class AddressEditInfo {

    /**
     * Each setter stores its argument as given, null included.
     */
    private RegionDto province;
    private RegionDto city;
    private RegionDto area;
    private String name;
    private String phoneNum;

    public RegionDto getProvince() {
        return province;
    }

    public void setProvince(RegionDto province) {
        this.province = province;
    }

    public RegionDto getCity() {
        return city;
    }

    public void setCity(RegionDto city) {
        this.city = city;
    }

    public RegionDto getArea() {
        return area;
    }

    public void setArea(RegionDto area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * Declared after its accessors but an ordinary field that stays null until setDetailAddress is
     * called.
     */
    private String detailAddress;

}

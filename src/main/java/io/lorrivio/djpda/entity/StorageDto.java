/*
 * Adapts a storage record for use as a list option and carries display data about it alongside.
 * The three option getters read through to the attached StorageAtom when one is set, and otherwise
 * return the values given to the constructor. That lets a caller build an option either from bare
 * strings or from a full record. The remaining fields are plain holders: descriptions, names and
 * codes set by whoever builds the object, none of them derived here from the atom.
 */
package io.lorrivio.djpda.entity;

public class StorageDto extends ListOption {

    /**
     * This reads 0 until set, and no range is checked.
     */
    private int stockStatus;
    /**
     * This is Object, so its runtime type must be checked before numeric use. Nothing here
     * computes it from the atom's longitude and latitude.
     */
    private Object distance;

    /**
     * This is null after construction. Once set, it takes over all three option getters. Setting
     * it back to null restores the constructor's values, which stay stored the whole time.
     */
    private StorageAtom atom;
    private String companyName;
    /**
     * The Desc fields are separate from the atom's coded fields. Changing atom.status, for
     * example, does not update statusDesc, so the two must be kept in step by the caller.
     */
    private String statusDesc;
    private String typeDesc;
    private String propertyDesc;
    private String payTypeDesc;
    private Object propertyTypeDesc;
    private Object priceTypeDesc;
    private Object vipStorageCode;
    private Object hopiStorageCode;
    private Object inventoryScale;
    private Object channelErpUniqueId;
    private String channelCode;
    private String channelName;
    /**
     * This is independent of StorageAtom's field of the same name. Each is set on its own object,
     * and neither getter reads the other.
     */
    private Object wechatPicUrl;
    private Object countyCodeDesc;
    private String provinceCodeDesc;
    private String cityCodeDesc;
    private String regionCodeDesc;
    private Object gradeName;
    private String area1Name;
    private String area1Code;
    private Object area2Name;
    private Object area2Code;
    private String tacticsName;

    private Object storeManager;
    private Object phoneNum;
    private Object deilverGoodsName;
    private Object salesReturnName;
    private Object storageGroup;
    private Object childBrandIds;
    private Object gradeWeight;

    /**
     * The choice depends only on whether an atom is attached, not on its values. Example: new
     * StorageDto("s1", "Shop", "C1") returns "s1", and after setAtom with a storageId of "42" it
     * returns "42". If the attached atom's storageId is null, it returns null even though "s1" is
     * still stored.
     */
    @Override
    public String getOptionId() {
        return atom==null?optionId:atom.getStorageId();
    }

    /**
     * This follows the same rule as getOptionId, using the atom's name. Example: it returns "Shop"
     * from the constructor until an atom is attached, then whatever atom.getName() holds, null
     * included.
     */
    @Override
    public String getOptionValue() {
        return atom==null?optionValue:atom.getName();
    }

    /**
     * This follows the same rule, using the atom's storageCode. With no atom it returns the third
     * constructor argument.
     */
    @Override
    public String getOptionCodeStr() {
        return atom==null?optionCodeStr:atom.getStorageCode();
    }


    /**
     * Only the three option values are passed up; the atom and all other fields stay at their
     * defaults. The option getters therefore return exactly these arguments until setAtom is
     * called.
     */
    public StorageDto(String optionId, String optionValue, String optionCodeStr) {
        super(optionId, optionValue, optionCodeStr);
    }



    public StorageAtom getAtom() {
        return atom;
    }

    /**
     * This stores the reference as given, without copying, so later changes to that atom's id,
     * name or code show up through the option getters.
     */
    public void setAtom(StorageAtom atom) {
        this.atom = atom;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getPropertyDesc() {
        return propertyDesc;
    }

    public void setPropertyDesc(String propertyDesc) {
        this.propertyDesc = propertyDesc;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public Object getPropertyTypeDesc() {
        return propertyTypeDesc;
    }

    public void setPropertyTypeDesc(Object propertyTypeDesc) {
        this.propertyTypeDesc = propertyTypeDesc;
    }

    public Object getPriceTypeDesc() {
        return priceTypeDesc;
    }

    public void setPriceTypeDesc(Object priceTypeDesc) {
        this.priceTypeDesc = priceTypeDesc;
    }

    public Object getVipStorageCode() {
        return vipStorageCode;
    }

    public void setVipStorageCode(Object vipStorageCode) {
        this.vipStorageCode = vipStorageCode;
    }

    public Object getHopiStorageCode() {
        return hopiStorageCode;
    }

    public void setHopiStorageCode(Object hopiStorageCode) {
        this.hopiStorageCode = hopiStorageCode;
    }

    public Object getInventoryScale() {
        return inventoryScale;
    }

    public void setInventoryScale(Object inventoryScale) {
        this.inventoryScale = inventoryScale;
    }

    public Object getChannelErpUniqueId() {
        return channelErpUniqueId;
    }

    public void setChannelErpUniqueId(Object channelErpUniqueId) {
        this.channelErpUniqueId = channelErpUniqueId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Object getWechatPicUrl() {
        return wechatPicUrl;
    }

    public void setWechatPicUrl(Object wechatPicUrl) {
        this.wechatPicUrl = wechatPicUrl;
    }

    public Object getCountyCodeDesc() {
        return countyCodeDesc;
    }

    public void setCountyCodeDesc(Object countyCodeDesc) {
        this.countyCodeDesc = countyCodeDesc;
    }

    public String getProvinceCodeDesc() {
        return provinceCodeDesc;
    }

    public void setProvinceCodeDesc(String provinceCodeDesc) {
        this.provinceCodeDesc = provinceCodeDesc;
    }

    public String getCityCodeDesc() {
        return cityCodeDesc;
    }

    public void setCityCodeDesc(String cityCodeDesc) {
        this.cityCodeDesc = cityCodeDesc;
    }

    public String getRegionCodeDesc() {
        return regionCodeDesc;
    }

    public void setRegionCodeDesc(String regionCodeDesc) {
        this.regionCodeDesc = regionCodeDesc;
    }

    public Object getGradeName() {
        return gradeName;
    }

    public void setGradeName(Object gradeName) {
        this.gradeName = gradeName;
    }

    public String getArea1Name() {
        return area1Name;
    }

    public void setArea1Name(String area1Name) {
        this.area1Name = area1Name;
    }

    public String getArea1Code() {
        return area1Code;
    }

    public void setArea1Code(String area1Code) {
        this.area1Code = area1Code;
    }

    public Object getArea2Name() {
        return area2Name;
    }

    public void setArea2Name(Object area2Name) {
        this.area2Name = area2Name;
    }

    public Object getArea2Code() {
        return area2Code;
    }

    public void setArea2Code(Object area2Code) {
        this.area2Code = area2Code;
    }

    public String getTacticsName() {
        return tacticsName;
    }

    public void setTacticsName(String tacticsName) {
        this.tacticsName = tacticsName;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(int stockStatus) {
        this.stockStatus = stockStatus;
    }

    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public Object getStoreManager() {
        return storeManager;
    }

    public void setStoreManager(Object storeManager) {
        this.storeManager = storeManager;
    }

    public Object getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(Object phoneNum) {
        this.phoneNum = phoneNum;
    }

    public Object getDeilverGoodsName() {
        return deilverGoodsName;
    }

    public void setDeilverGoodsName(Object deilverGoodsName) {
        this.deilverGoodsName = deilverGoodsName;
    }

    public Object getSalesReturnName() {
        return salesReturnName;
    }

    public void setSalesReturnName(Object salesReturnName) {
        this.salesReturnName = salesReturnName;
    }

    public Object getStorageGroup() {
        return storageGroup;
    }

    public void setStorageGroup(Object storageGroup) {
        this.storageGroup = storageGroup;
    }

    public Object getChildBrandIds() {
        return childBrandIds;
    }

    public void setChildBrandIds(Object childBrandIds) {
        this.childBrandIds = childBrandIds;
    }

    public Object getGradeWeight() {
        return gradeWeight;
    }

    public void setGradeWeight(Object gradeWeight) {
        this.gradeWeight = gradeWeight;
    }


}

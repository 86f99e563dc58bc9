/*
 * Holds one storage point's record as plain mutable fields. Each field has a getter and a setter
 * with no validation, copying or conversion between them. StorageDto wraps an instance and reads
 * its id, name and code in place of its own list-option values, so changing those three fields
 * here changes what that wrapper reports. Primitive int and boolean fields read 0 or false until
 * set, so an unset value cannot be told apart from an explicit 0 or false. The Object-typed fields
 * accept any value, and readers must check its runtime type before casting.
 */
package io.lorrivio.djpda.entity;

/**
 * No constructor is declared, so only the implicit no-argument one exists. Every field starts at
 * its Java default: null for String and Object, 0 for int, false for boolean.
 */
public class StorageAtom {
    /**
     * StorageDto.getOptionId returns this whenever the wrapper has an atom, so it becomes the
     * option identifier for any wrapped record.
     */
    private String storageId;
    private String channelId;
    private String entId;//企业id
    private String linkMan;//联系人
    private String linkPhone;//联系电话
    /**
     * StorageDto.getOptionCodeStr returns this when an atom is attached, and a null here comes
     * back as null rather than the wrapper's own code.
     */
    private String storageCode;//编码
    /**
     * StorageDto.getOptionValue returns this when an atom is attached, and a null here is passed
     * through unchanged instead of falling back to the wrapper's value.
     */
    private String name;//名称
    /**
     * The star-level and county codes are typed Object, unlike the String province, city and
     * region codes. Whatever type was stored comes back unchanged, and nothing here turns it into
     * a number or code.
     */
    private Object levelCode;//商铺星级
    private Object countyCode;//县编码
    private String provinceCode;//省编码
    private String cityCode;//城市编码
    private String regionCode;//区/县编码
    private String detailAddress;//详细地址
    private Object postCode;//邮编
    /**
     * Longitude and latitude are both Object, so neither is guaranteed to be numeric. They must be
     * converted and null-checked before any arithmetic.
     */
    private Object longitude;//经度
    private Object latitude;//纬度
    /**
     * Any int is accepted, with no range check, and it reads 0 when never set.
     */
    private int status;//状态
    private Object remark;//备注
    /**
     * The type, property and payType fields are ints with no allowed-value check. Each reads 0
     * when unset, so a record that never received them looks the same as one explicitly set to 0.
     */
    private int type;//网点类型
    private int property;//渠道性质
    private int payType;//价格类型
    /**
     * The noted flag values are 0 and 1, but the field is Object, so it may hold an Integer, a
     * String or another type depending on how it was filled. Integer 1 and the text "1" are not
     * equal under equals, so compare after checking the type.
     */
    private Object shareFlag;//是否共享：0不共享，1共享
    private Object supplyDiscount;//供应折扣
    private Object purchaseDiscount;//采购折扣
    private Object logoUrl;//logoUrl
    private Object taskContent;//任务内容
    /**
     * The sort value defaults to 0, so records that never had it set share the same key and keep
     * no defined order among themselves.
     */
    private int weight;//排序
    /**
     * The start and end work times are held as text with no format enforced or parsed here.
     * Sorting or comparing them as strings only works if every value uses the same fixed-width
     * format.
     */
    private String startWorkDate;//开始工作时间
    private String endWorkDate;//结束工作时间
    private Object erpUniqueId;//uUid
    private Object storageGradeId;//网点等级
    private String area1Id;//客户经理
    private String area2Id;//维护员
    private Object acreage;//面积
    private Object startBusinessDate;//开业时间
    /**
     * As a primitive boolean this starts false, which matches the noted default. The noted 0/1
     * coding must be mapped to false/true by whoever fills the field, because it cannot hold an
     * int.
     */
    private boolean circulationFlag;//是否流转网点0否1是(默认否)
    private String tacticsId;//策略Id
    private Object closeDate;//关店时间
    private Object closeReason;//关店原因
    private Object propertyType;//市场性质类型
    private Object priceType;//价格类型
    private Object deliveryAreaId;//代发区域
    private Object deliveryLevel1;//代发等级1
    private Object deliveryLevel2;//代发等级2
    private Object deliveryLevel;//代发等级
    private Object stockSalesRatio;//库存销售比
    private Object maxStockAmount;//最大库存金额
    private Object passengerflowStorageId;//客流分给网点
    private Object passengerflowUserId;//客流分给人
    private Object wechatPicUrl;//微信公众号图片Url
    private Object wechatWeixinUrl;//微商城小程序路径
    /**
     * This is an int, not a boolean, so values other than the noted 0 and 1 are stored exactly as
     * given.
     */
    private int storageLocationFlag;//是否启用网点仓位0否1是
    private Object oidChannelId;//归属渠道id
    /**
     * This is a primitive boolean like circulationFlag, so the noted 0/1 values arrive here as
     * false/true, and it reads false until set.
     */
    private boolean uniCodeTrace;//是否开启唯一码追踪0否1是
    private Object custPayMethod;//协议支付方式
    private Object salesReturnId;//同收退货地id
    private Object deilverGoodsId;//默认代发货地id
    /**
     * The noted source codes are held as text, so they must be compared as strings such as "0",
     * not as int 0. The setter does not restrict the value to the four noted choices.
     */
    private String suggestPriceSource;//建议售价来源:0建议售价(price_source),1售价(sale_price_source),2成本价(cost_price_source),3进货批发价(purchase_price_source)
    private String costPriceSource;//成本价来源
    private String salePriceSource;//预设销售价
    private String purchasePriceSource;//预设进货价
    /**
     * This is a primitive boolean, so it can never hold null; it reads false until set.
     */
    private boolean enableLicense;//是否绑定个网店（默认为空）
    private String createId;//创建人ID
    private String createName;//创建人名称
    /**
     * Creation and operation dates are plain Strings; no parsing or ordering is done on them here.
     */
    private String createDate;//创建日期
    private String operationId;//操作人ID
    private String operationName;//操作人名称
    private String operationDate;//操作时间
    private String opChannelId;
    private String opChannelPath;
    /**
     * This reads 0 until set, and nothing in this class checks it against opChannelPath or
     * opChannelId.
     */
    private int opChannelLevel;
    private String lastModifyTime;//最后编辑时间
    /**
     * This reads false until set. Nothing in this class filters or hides a record because of it,
     * so any check on deleted records must be done by the code that reads it.
     */
    private boolean deleted;//是否已删除

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * This getter uses a field declared further down the class body; Java allows methods to refer
     * to fields declared later.
     */
    public Object getWechatPicId() {
        return wechatPicId;
    }

    public void setWechatPicId(Object wechatPicId) {
        this.wechatPicId = wechatPicId;
    }

    /**
     * The field sits among the accessors rather than with the other fields. It has no initializer,
     * so its position does not change its starting value of null.
     */
    private Object wechatPicId;

    public Object getRelationIds() {
        return relationIds;
    }

    public void setRelationIds(Object relationIds) {
        this.relationIds = relationIds;
    }

    /**
     * This has no declared element type. Readers must check what it holds before casting, since
     * the setter accepts any object, including null.
     */
    private Object relationIds;
    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getStorageCode() {
        return storageCode;
    }

    public void setStorageCode(String storageCode) {
        this.storageCode = storageCode;
    }

    /**
     * StorageDto.getOptionValue also reads this getter, so a rename here must also be made in
     * StorageDto.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(Object levelCode) {
        this.levelCode = levelCode;
    }

    public Object getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(Object countyCode) {
        this.countyCode = countyCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Object getPostCode() {
        return postCode;
    }

    public void setPostCode(Object postCode) {
        this.postCode = postCode;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public Object getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(Object shareFlag) {
        this.shareFlag = shareFlag;
    }

    public Object getSupplyDiscount() {
        return supplyDiscount;
    }

    public void setSupplyDiscount(Object supplyDiscount) {
        this.supplyDiscount = supplyDiscount;
    }

    public Object getPurchaseDiscount() {
        return purchaseDiscount;
    }

    public void setPurchaseDiscount(Object purchaseDiscount) {
        this.purchaseDiscount = purchaseDiscount;
    }

    public Object getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(Object logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Object getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(Object taskContent) {
        this.taskContent = taskContent;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getStartWorkDate() {
        return startWorkDate;
    }

    public void setStartWorkDate(String startWorkDate) {
        this.startWorkDate = startWorkDate;
    }

    public String getEndWorkDate() {
        return endWorkDate;
    }

    public void setEndWorkDate(String endWorkDate) {
        this.endWorkDate = endWorkDate;
    }

    public Object getErpUniqueId() {
        return erpUniqueId;
    }

    public void setErpUniqueId(Object erpUniqueId) {
        this.erpUniqueId = erpUniqueId;
    }

    public Object getStorageGradeId() {
        return storageGradeId;
    }

    public void setStorageGradeId(Object storageGradeId) {
        this.storageGradeId = storageGradeId;
    }

    public String getArea1Id() {
        return area1Id;
    }

    public void setArea1Id(String area1Id) {
        this.area1Id = area1Id;
    }

    public String getArea2Id() {
        return area2Id;
    }

    public void setArea2Id(String area2Id) {
        this.area2Id = area2Id;
    }

    public Object getAcreage() {
        return acreage;
    }

    public void setAcreage(Object acreage) {
        this.acreage = acreage;
    }

    public Object getStartBusinessDate() {
        return startBusinessDate;
    }

    public void setStartBusinessDate(Object startBusinessDate) {
        this.startBusinessDate = startBusinessDate;
    }

    /**
     * The "is" prefix follows the JavaBeans rule for primitive boolean getters, so bean-based
     * mappers see a property named circulationFlag. The same applies to isUniCodeTrace,
     * isEnableLicense and isDeleted.
     */
    public boolean isCirculationFlag() {
        return circulationFlag;
    }

    public void setCirculationFlag(boolean circulationFlag) {
        this.circulationFlag = circulationFlag;
    }

    public String getTacticsId() {
        return tacticsId;
    }

    public void setTacticsId(String tacticsId) {
        this.tacticsId = tacticsId;
    }

    public Object getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Object closeDate) {
        this.closeDate = closeDate;
    }

    public Object getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(Object closeReason) {
        this.closeReason = closeReason;
    }

    public Object getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(Object propertyType) {
        this.propertyType = propertyType;
    }

    public Object getPriceType() {
        return priceType;
    }

    public void setPriceType(Object priceType) {
        this.priceType = priceType;
    }

    public Object getDeliveryAreaId() {
        return deliveryAreaId;
    }

    public void setDeliveryAreaId(Object deliveryAreaId) {
        this.deliveryAreaId = deliveryAreaId;
    }

    public Object getDeliveryLevel1() {
        return deliveryLevel1;
    }

    public void setDeliveryLevel1(Object deliveryLevel1) {
        this.deliveryLevel1 = deliveryLevel1;
    }

    public Object getDeliveryLevel2() {
        return deliveryLevel2;
    }

    public void setDeliveryLevel2(Object deliveryLevel2) {
        this.deliveryLevel2 = deliveryLevel2;
    }

    public Object getDeliveryLevel() {
        return deliveryLevel;
    }

    public void setDeliveryLevel(Object deliveryLevel) {
        this.deliveryLevel = deliveryLevel;
    }

    public Object getStockSalesRatio() {
        return stockSalesRatio;
    }

    public void setStockSalesRatio(Object stockSalesRatio) {
        this.stockSalesRatio = stockSalesRatio;
    }

    public Object getMaxStockAmount() {
        return maxStockAmount;
    }

    public void setMaxStockAmount(Object maxStockAmount) {
        this.maxStockAmount = maxStockAmount;
    }

    public Object getPassengerflowStorageId() {
        return passengerflowStorageId;
    }

    public void setPassengerflowStorageId(Object passengerflowStorageId) {
        this.passengerflowStorageId = passengerflowStorageId;
    }

    public Object getPassengerflowUserId() {
        return passengerflowUserId;
    }

    public void setPassengerflowUserId(Object passengerflowUserId) {
        this.passengerflowUserId = passengerflowUserId;
    }

    public Object getWechatPicUrl() {
        return wechatPicUrl;
    }

    public void setWechatPicUrl(Object wechatPicUrl) {
        this.wechatPicUrl = wechatPicUrl;
    }

    public Object getWechatWeixinUrl() {
        return wechatWeixinUrl;
    }

    public void setWechatWeixinUrl(Object wechatWeixinUrl) {
        this.wechatWeixinUrl = wechatWeixinUrl;
    }

    public int getStorageLocationFlag() {
        return storageLocationFlag;
    }

    public void setStorageLocationFlag(int storageLocationFlag) {
        this.storageLocationFlag = storageLocationFlag;
    }

    public Object getOidChannelId() {
        return oidChannelId;
    }

    public void setOidChannelId(Object oidChannelId) {
        this.oidChannelId = oidChannelId;
    }

    public boolean isUniCodeTrace() {
        return uniCodeTrace;
    }

    public void setUniCodeTrace(boolean uniCodeTrace) {
        this.uniCodeTrace = uniCodeTrace;
    }

    public Object getCustPayMethod() {
        return custPayMethod;
    }

    public void setCustPayMethod(Object custPayMethod) {
        this.custPayMethod = custPayMethod;
    }

    public Object getSalesReturnId() {
        return salesReturnId;
    }

    public void setSalesReturnId(Object salesReturnId) {
        this.salesReturnId = salesReturnId;
    }

    public Object getDeilverGoodsId() {
        return deilverGoodsId;
    }

    public void setDeilverGoodsId(Object deilverGoodsId) {
        this.deilverGoodsId = deilverGoodsId;
    }

    public String getSuggestPriceSource() {
        return suggestPriceSource;
    }

    public void setSuggestPriceSource(String suggestPriceSource) {
        this.suggestPriceSource = suggestPriceSource;
    }

    public String getCostPriceSource() {
        return costPriceSource;
    }

    public void setCostPriceSource(String costPriceSource) {
        this.costPriceSource = costPriceSource;
    }

    public String getSalePriceSource() {
        return salePriceSource;
    }

    public void setSalePriceSource(String salePriceSource) {
        this.salePriceSource = salePriceSource;
    }

    public String getPurchasePriceSource() {
        return purchasePriceSource;
    }

    public void setPurchasePriceSource(String purchasePriceSource) {
        this.purchasePriceSource = purchasePriceSource;
    }

    public boolean isEnableLicense() {
        return enableLicense;
    }

    public void setEnableLicense(boolean enableLicense) {
        this.enableLicense = enableLicense;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public String getOpChannelId() {
        return opChannelId;
    }

    public void setOpChannelId(String opChannelId) {
        this.opChannelId = opChannelId;
    }

    public String getOpChannelPath() {
        return opChannelPath;
    }

    public void setOpChannelPath(String opChannelPath) {
        this.opChannelPath = opChannelPath;
    }

    public int getOpChannelLevel() {
        return opChannelLevel;
    }

    public void setOpChannelLevel(int opChannelLevel) {
        this.opChannelLevel = opChannelLevel;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}

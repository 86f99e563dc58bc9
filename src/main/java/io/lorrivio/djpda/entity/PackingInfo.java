/*
 * Holds the header of one packing bill. It covers bill identity, type, source and state; origin
 * and target storages and channels; totals kept as strings, with MoneyDto amounts; and creator,
 * operator, completion and cancellation data. It also holds express and shipping details, box
 * totals, and full sender and receiver addresses. Every field is read through a getter, and
 * isChecked is the only one with a setter, so it is the one value other code can change on a
 * loaded bill. Many fields are typed Object, so callers must test and cast what they read.
 */
package io.lorrivio.djpda.entity;

public class PackingInfo {
    private String billId;
    private String brandId;
    private String billCode;
    /**
     * billType and billSource are Integer and may be null; billSourceDesc carries the text form of
     * the source.
     */
    private Integer billType;
    private Integer billSource;
    private String billSourceDesc;

    private String outboundId;
    private String origStorageId;
    private String origStorageCode;
    private String origStorageName;
    private String targetStorageId;
    private String targetStorageCode;
    private String targetStorageName;

    /**
     * Counts are Strings, so sums or comparisons need parsing first; compared as text, "10" sorts
     * before "9".
     */
    private String skuNum;
    private String spuNum;
    private String billNum;
    private String packingNum;
    private String diffNum;
    private String profitNum;
    private String lossesNum;
    /**
     * The getters return these MoneyDto references directly, so changes made through a returned
     * value show on this bill.
     */
    private MoneyDto diffPrice;
    private MoneyDto totalSuggestPrice;

    private String billDate;
    /**
     * Typed Object, so the stored runtime type is kept and callers must check it before casting.
     */
    private Object packingRange;
    /**
     * billState is a numeric code and billStateName its label; either may be null.
     */
    private Integer billState;
    private String billStateName;
    private String billRemark;

    private String createId;
    private String createName;
    private String createDate;

    private String operationId;
    private String operationName;
    private String operationDate;

    private Integer refBillType;
    private String refBillId;
    private String refBillCode;

    /**
     * Completion and cancellation values are Object and any may be null; a caller must cast before
     * treating one as text or a date.
     */
    private Object completorId;
    private Object completorName;
    private Object completeDate;

    private Object cancelId;
    private Object cancelName;
    private Object cancelDate;
    private Object cancelReason;

    private Object srcBillId;
    private Object srcBillCode;

    private String lastModifyTime;

    private String targetChannelId;
    private String targetChannelCode;
    private String targetChannelName;

    private String origChannelId;
    private String origChannelCode;
    private String origChannelName;

    private String opChannelId;
    private String opChannelPath;

    /**
     * Typed Object like the down-bill fields after it; read these with an instanceof check.
     */
    private Object uniCodeCtrl;
    private Object downBillId;
    private Object downBillCode;

    /**
     * expCompCode is Object while the id and name beside it are String, so the three need
     * different handling.
     */
    private String expCompId;
    private Object expCompCode;
    private String expCompName;
    private String expOrderNo;

    /**
     * shippingMethod is a nullable Integer code, with shippingMethodDesc as its text.
     */
    private Integer shippingMethod;
    private String shippingMethodDesc;

    /**
     * Box totals are Object, so numeric use needs a type check; a value held as Double must be
     * cast to Double, not Integer.
     */
    private Object boxNum;
    private Object boxWeight;
    private Object boxVolume;

    /**
     * Boxed Boolean: null here is neither true nor false, and an if test on it would unbox and
     * throw NullPointerException.
     */
    private Boolean diffOutBillEnabled;
    private Boolean editOutDateOnSubmit;

    /**
     * Primitive booleans default to false when not set.
     */
    private boolean isHandWork;
    /**
     * The only field with a setter; false by default.
     */
    private boolean isChecked;

    private String senderProvince;
    private String senderProvinceCode;
    private String senderCity;
    private String senderCityCode;
    private String senderArea;
    private String senderAreaCode;
    /**
     * senderTown and senderZipCode are Object while the other sender parts are String.
     */
    private Object senderTown;
    private String senderDetailAddress;
    private String senderLinkman;
    private String senderLinkPhone;
    private Object senderZipCode;

    /**
     * The receiver address mirrors the sender block field for field, with town and zip code again
     * typed Object.
     */
    private String receiverProvince;
    private String receiverProvinceCode;
    private String receiverCity;
    private String receiverCityCode;
    private String receiverArea;
    private String receiverAreaCode;
    private Object receiverTown;
    private String receiverDetailAddress;
    private String receiverLinkman;
    private String receiverLinkPhone;
    private Object receiverZipCode;

    /**
     * diffReason and the shipping settlement pair are Object and may be null.
     */
    private Object diffReason;
    private Object shippingSettlementMethod;
    private Object shippingSettlementMethodDesc;

    /**
     * Reads the flag that setChecked writes; false until then.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The only mutator in the class; it updates this bill in place, so every holder of the same
     * instance sees the change.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Has no setter, so it keeps whatever value the object was built with, false by default.
     */
    public boolean isHandWork() {
        return isHandWork;
    }

    public String getBillId() {
        return billId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBillCode() {
        return billCode;
    }

    /**
     * Returns null when no type was given; unboxing that to int would throw.
     */
    public Integer getBillType() {
        return billType;
    }

    public Integer getBillSource() {
        return billSource;
    }

    public String getBillSourceDesc() {
        return billSourceDesc;
    }

    public String getOutboundId() {
        return outboundId;
    }

    public String getOrigStorageId() {
        return origStorageId;
    }

    public String getOrigStorageCode() {
        return origStorageCode;
    }

    public String getOrigStorageName() {
        return origStorageName;
    }

    public String getTargetStorageId() {
        return targetStorageId;
    }

    public String getTargetStorageCode() {
        return targetStorageCode;
    }

    public String getTargetStorageName() {
        return targetStorageName;
    }

    /**
     * Returned as text; parse it before arithmetic.
     */
    public String getSkuNum() {
        return skuNum;
    }

    public String getSpuNum() {
        return spuNum;
    }

    public String getBillNum() {
        return billNum;
    }

    public String getPackingNum() {
        return packingNum;
    }

    public String getDiffNum() {
        return diffNum;
    }

    public String getProfitNum() {
        return profitNum;
    }

    public String getLossesNum() {
        return lossesNum;
    }

    public MoneyDto getDiffPrice() {
        return diffPrice;
    }

    public MoneyDto getTotalSuggestPrice() {
        return totalSuggestPrice;
    }

    public String getBillDate() {
        return billDate;
    }

    /**
     * Returns Object; inspect its runtime type before use.
     */
    public Object getPackingRange() {
        return packingRange;
    }

    public Integer getBillState() {
        return billState;
    }

    public String getBillStateName() {
        return billStateName;
    }

    public String getBillRemark() {
        return billRemark;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOperationId() {
        return operationId;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public Integer getRefBillType() {
        return refBillType;
    }

    public String getRefBillId() {
        return refBillId;
    }

    public String getRefBillCode() {
        return refBillCode;
    }

    public Object getCompletorId() {
        return completorId;
    }

    public Object getCompletorName() {
        return completorName;
    }

    public Object getCompleteDate() {
        return completeDate;
    }

    public Object getCancelId() {
        return cancelId;
    }

    public Object getCancelName() {
        return cancelName;
    }

    public Object getCancelDate() {
        return cancelDate;
    }

    public Object getCancelReason() {
        return cancelReason;
    }

    public Object getSrcBillId() {
        return srcBillId;
    }

    public Object getSrcBillCode() {
        return srcBillCode;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getTargetChannelId() {
        return targetChannelId;
    }

    public String getTargetChannelCode() {
        return targetChannelCode;
    }

    public String getTargetChannelName() {
        return targetChannelName;
    }

    public String getOrigChannelId() {
        return origChannelId;
    }

    public String getOrigChannelCode() {
        return origChannelCode;
    }

    public String getOrigChannelName() {
        return origChannelName;
    }

    public String getOpChannelId() {
        return opChannelId;
    }

    public String getOpChannelPath() {
        return opChannelPath;
    }

    public Object getUniCodeCtrl() {
        return uniCodeCtrl;
    }

    public Object getDownBillId() {
        return downBillId;
    }

    public Object getDownBillCode() {
        return downBillCode;
    }

    public String getExpCompId() {
        return expCompId;
    }

    public Object getExpCompCode() {
        return expCompCode;
    }

    public String getExpCompName() {
        return expCompName;
    }

    public String getExpOrderNo() {
        return expOrderNo;
    }

    public Integer getShippingMethod() {
        return shippingMethod;
    }

    public String getShippingMethodDesc() {
        return shippingMethodDesc;
    }

    public Object getBoxNum() {
        return boxNum;
    }

    public Object getBoxWeight() {
        return boxWeight;
    }

    public Object getBoxVolume() {
        return boxVolume;
    }

    /**
     * May return null; test with Boolean.TRUE.equals rather than unboxing.
     */
    public Boolean getDiffOutBillEnabled() {
        return diffOutBillEnabled;
    }

    /**
     * Same null rule as getDiffOutBillEnabled.
     */
    public Boolean getEditOutDateOnSubmit() {
        return editOutDateOnSubmit;
    }

    public String getSenderProvince() {
        return senderProvince;
    }

    public String getSenderProvinceCode() {
        return senderProvinceCode;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public String getSenderCityCode() {
        return senderCityCode;
    }

    public String getSenderArea() {
        return senderArea;
    }

    public String getSenderAreaCode() {
        return senderAreaCode;
    }

    public Object getSenderTown() {
        return senderTown;
    }

    public String getSenderDetailAddress() {
        return senderDetailAddress;
    }

    public String getSenderLinkman() {
        return senderLinkman;
    }

    public String getSenderLinkPhone() {
        return senderLinkPhone;
    }

    /**
     * Returns Object, so a zip code held as a number and one held as text reach callers as
     * different types.
     */
    public Object getSenderZipCode() {
        return senderZipCode;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getReceiverProvinceCode() {
        return receiverProvinceCode;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverCityCode() {
        return receiverCityCode;
    }

    public String getReceiverArea() {
        return receiverArea;
    }

    public String getReceiverAreaCode() {
        return receiverAreaCode;
    }

    public Object getReceiverTown() {
        return receiverTown;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public String getReceiverLinkman() {
        return receiverLinkman;
    }

    public String getReceiverLinkPhone() {
        return receiverLinkPhone;
    }

    /**
     * Same Object typing as getSenderZipCode.
     */
    public Object getReceiverZipCode() {
        return receiverZipCode;
    }

    public Object getDiffReason() {
        return diffReason;
    }

    public Object getShippingSettlementMethod() {
        return shippingSettlementMethod;
    }

    public Object getShippingSettlementMethodDesc() {
        return shippingSettlementMethodDesc;
    }
}

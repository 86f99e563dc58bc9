/*
 * Mutable holder for one price tactic: its id, owner, name and type, an effective period and a
 * priority. It holds scope codes with condition values for spu, channel and storage, plus price,
 * discount and premium. It also holds refund terms, small money and mantissa settings, closed and
 * deleted flags, and creation and operation audit data. Each field has a plain getter and setter
 * pair with no checks, so any value, null included, is stored and read back unchanged. Many fields
 * are typed Object, so their contents keep whatever runtime type was put in.
 */
package io.lorrivio.djpda.entity;

public class PriceTacticsAtom {
    private String tacticsId;
    private String entId;
    private String name;
    private String tacticsTypeId;
    /**
     * The period bounds are Object, not a date type, so callers must check what they hold before
     * comparing them.
     */
    private Object effectiveStartDate;
    private Object effectiveEndDate;
    /**
     * priority is a String, so ordering by it needs parsing; String.compareTo would rank "10"
     * ahead of "9".
     */
    private String priority;
    /**
     * Scope values are nullable Integer codes; each pairs with the matching spu, channel or
     * storage condition value of type Object below.
     */
    private Integer spuScope;
    private Object settlementType;
    /**
     * price, discount and premium are Object, so numeric work needs a type check and cast first.
     */
    private Object price;
    private Object discount;
    private Object premium;
    private Integer channelScope;
    private Integer storageScope;
    private Object channelConditionVal;
    private Object storageConditionVal;
    private Object spuConditionVal;
    /**
     * Boxed Boolean, so isClosed can be null as well as true or false.
     */
    private Boolean isClosed;
    private Object refundsRate;
    private Object refundsEndDays;
    private Object refundsEndDate;
    /**
     * smallMoney is a nullable Integer, while mantissa beside it is Object.
     */
    private Integer smallMoney;
    private Object mantissa;
    private String createId;
    private String createName;
    private String createDate;
    private String operationId;
    private String operationName;
    private String operationDate;
    private String opChannelId;
    private String opChannelPath;
    /**
     * opChannelLevel is Integer and may be null, unlike the String id and path beside it.
     */
    private Integer opChannelLevel;
    /**
     * deleted is a nullable Boolean; test it with Boolean.TRUE.equals to avoid unboxing null.
     */
    private Boolean deleted;
    private String lastModifyTime;
    private Object bizId;

    public String getTacticsId() {
        return tacticsId;
    }

    /**
     * Setters store the argument as given, with no null or format check.
     */
    public void setTacticsId(String tacticsId) {
        this.tacticsId = tacticsId;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTacticsTypeId() {
        return tacticsTypeId;
    }

    public void setTacticsTypeId(String tacticsTypeId) {
        this.tacticsTypeId = tacticsTypeId;
    }

    public Object getEffectiveStartDate() {
        return effectiveStartDate;
    }

    /**
     * Accepts any Object, so one instance may hold a String here and another a different type.
     */
    public void setEffectiveStartDate(Object effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public Object getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public void setEffectiveEndDate(Object effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public String getPriority() {
        return priority;
    }

    /**
     * Stores the text unparsed, so a non-numeric value is only noticed when some caller parses it.
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Integer getSpuScope() {
        return spuScope;
    }

    public void setSpuScope(Integer spuScope) {
        this.spuScope = spuScope;
    }

    public Object getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(Object settlementType) {
        this.settlementType = settlementType;
    }

    public Object getPrice() {
        return price;
    }

    /**
     * Any object can be set as the price; a caller's later cast throws ClassCastException if the
     * type is not the one it expects.
     */
    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getDiscount() {
        return discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Object getPremium() {
        return premium;
    }

    public void setPremium(Object premium) {
        this.premium = premium;
    }

    public Integer getChannelScope() {
        return channelScope;
    }

    public void setChannelScope(Integer channelScope) {
        this.channelScope = channelScope;
    }

    public Integer getStorageScope() {
        return storageScope;
    }

    public void setStorageScope(Integer storageScope) {
        this.storageScope = storageScope;
    }

    public Object getChannelConditionVal() {
        return channelConditionVal;
    }

    public void setChannelConditionVal(Object channelConditionVal) {
        this.channelConditionVal = channelConditionVal;
    }

    public Object getStorageConditionVal() {
        return storageConditionVal;
    }

    public void setStorageConditionVal(Object storageConditionVal) {
        this.storageConditionVal = storageConditionVal;
    }

    public Object getSpuConditionVal() {
        return spuConditionVal;
    }

    public void setSpuConditionVal(Object spuConditionVal) {
        this.spuConditionVal = spuConditionVal;
    }

    /**
     * Named getIsClosed rather than isClosed, and returns the boxed value, which may be null.
     */
    public Boolean getIsClosed() {
        return isClosed;
    }

    /**
     * Passing null leaves getIsClosed returning null, not false.
     */
    public void setIsClosed(Boolean isClosed) {
        this.isClosed = isClosed;
    }

    public Object getRefundsRate() {
        return refundsRate;
    }

    public void setRefundsRate(Object refundsRate) {
        this.refundsRate = refundsRate;
    }

    public Object getRefundsEndDays() {
        return refundsEndDays;
    }

    public void setRefundsEndDays(Object refundsEndDays) {
        this.refundsEndDays = refundsEndDays;
    }

    public Object getRefundsEndDate() {
        return refundsEndDate;
    }

    public void setRefundsEndDate(Object refundsEndDate) {
        this.refundsEndDate = refundsEndDate;
    }

    /**
     * Returns null if never set; unboxing that to int would throw NullPointerException.
     */
    public Integer getSmallMoney() {
        return smallMoney;
    }

    public void setSmallMoney(Integer smallMoney) {
        this.smallMoney = smallMoney;
    }

    public Object getMantissa() {
        return mantissa;
    }

    public void setMantissa(Object mantissa) {
        this.mantissa = mantissa;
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

    public Integer getOpChannelLevel() {
        return opChannelLevel;
    }

    /**
     * Accepts null, which getOpChannelLevel then returns as is.
     */
    public void setOpChannelLevel(Integer opChannelLevel) {
        this.opChannelLevel = opChannelLevel;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    /**
     * Passing null makes getDeleted return null, not false.
     */
    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * Returns Object; check its type before use.
     */
    public Object getBizId() {
        return bizId;
    }

    /**
     * Stores any object, null included, without checks.
     */
    public void setBizId(Object bizId) {
        this.bizId = bizId;
    }
}

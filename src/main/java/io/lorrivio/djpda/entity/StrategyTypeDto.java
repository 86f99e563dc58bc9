/*
 * Holds a typed record that is exposed as a list option. The option id and value fall back to the
 * record's own id and name when StringUtil.isNull reports the constructor's value as null. The
 * precedence is the reverse of StorageDto: here the explicit constructor values win, and the
 * record fields are only the fallback. Only getters are declared, and nothing in the class assigns
 * the record fields, so the fields read null unless filled from outside these methods.
 */
package io.lorrivio.djpda.entity;

import com.dalmetor.lib.utils.StringUtil;

public class StrategyTypeDto extends ListOption {

    private String id;
    private Object entId;
    private String code;
    private String name;
    private String sysPropCode;
    private Object depositRate;
    private Object checkDeliveryGoods;
    private Object changeBillAmount;
    private Object deliveryAccountType;
    private Object refundAccountType;
    private Object financeBookbuildTactics;
    private Object days;
    /**
     * This field is a boxed Double, and editPrice and deleted are boxed Boolean. All of them can
     * be null, and unboxing a null one into a primitive throws NullPointerException.
     */
    private Double discount;
    private Object refundsRate;
    private Object refundsEndDays;
    private Object refundsEndDate;
    private Boolean editPrice;
    private Object createId;
    private Object createName;
    private Object createDate;
    private Object operationId;
    private Object operationName;
    private Object operationDate;
    private Object opChannelId;
    private Object opChannelPath;
    private Object opChannelLevel;
    private Boolean deleted;
    private Object lastModifyTime;


    /**
     * Only an id and a value are passed up. getOptionCodeStr is not overridden here, so it behaves
     * as ListOption defines it.
     */
    public StrategyTypeDto(String optionId, String optionValue) {
        super(optionId, optionValue);
    }


    /**
     * Example: if the constructor got "9", this returns "9" whatever id holds. If it got null and
     * id holds "5", it returns "5". Whether an empty string counts as null is decided by
     * StringUtil.isNull.
     */
    @Override
    public String getOptionId() {
        return StringUtil.isNull(optionId)?id:optionId;
    }

    /**
     * This follows the same fallback as getOptionId but with name. A non-null constructor value
     * always wins, and if both are null the result is null.
     */
    @Override
    public String getOptionValue() {
        return StringUtil.isNull(optionValue)?name:optionValue;
    }

    public String getId() {
        return id;
    }

    public Object getEntId() {
        return entId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSysPropCode() {
        return sysPropCode;
    }

    public Object getDepositRate() {
        return depositRate;
    }

    public Object getCheckDeliveryGoods() {
        return checkDeliveryGoods;
    }

    public Object getChangeBillAmount() {
        return changeBillAmount;
    }

    public Object getDeliveryAccountType() {
        return deliveryAccountType;
    }

    public Object getRefundAccountType() {
        return refundAccountType;
    }

    public Object getFinanceBookbuildTactics() {
        return financeBookbuildTactics;
    }

    public Object getDays() {
        return days;
    }

    public Double getDiscount() {
        return discount;
    }

    public Object getRefundsRate() {
        return refundsRate;
    }

    public Object getRefundsEndDays() {
        return refundsEndDays;
    }

    public Object getRefundsEndDate() {
        return refundsEndDate;
    }

    public Boolean getEditPrice() {
        return editPrice;
    }

    public Object getCreateId() {
        return createId;
    }

    public Object getCreateName() {
        return createName;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public Object getOperationId() {
        return operationId;
    }

    public Object getOperationName() {
        return operationName;
    }

    public Object getOperationDate() {
        return operationDate;
    }

    public Object getOpChannelId() {
        return opChannelId;
    }

    public Object getOpChannelPath() {
        return opChannelPath;
    }

    public Object getOpChannelLevel() {
        return opChannelLevel;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public Object getLastModifyTime() {
        return lastModifyTime;
    }
}

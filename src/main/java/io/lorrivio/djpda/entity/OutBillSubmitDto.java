/*
 * Carries one bill record as private fields exposed through plain getters. The fields cover ids
 * and codes, state codes with matching description strings, and links to upstream, downstream,
 * packing, picking and reversal bills. They also cover outgoing and incoming channel and storage,
 * quantities, money and weight totals, sender and receiver contact data, and who performed each
 * step and when. There are no setters, no constructor and no logic, and each getter reads only its
 * own field, so call order does not matter. An instance created with new keeps every field null,
 * and values can only get in by writing the fields directly, for example through reflection.
 */
package io.lorrivio.djpda.entity;

/**
 * Does not override equals, hashCode or toString, so two instances holding identical values are
 * still unequal, and printing one shows the class name with a hash code.
 */
public class OutBillSubmitDto {
    /**
     * Identifier fields are plain Strings, and nothing in this class checks them for null, blank
     * text or format.
     */
    private String billId;
    private String entId;
    private String billCode;
    /**
     * Coded values like this one are boxed Integers and may be null. The readable text lives in a
     * separate field (billTypeDesc), and nothing here keeps the two in agreement.
     */
    private Integer billType;
    private Integer billSource;
    private Integer armyType;
    /**
     * Dates and times held in String fields are kept as text and never parsed here, so their
     * format is whatever was written into the field.
     */
    private String billDate;
    private Integer billState;
    /**
     * billPrintNum is the bill's own counter, distinct from packingPrintNum further down, and both
     * are boxed Integers that may be null.
     */
    private Integer billPrintNum;
    private String billRemark;
    /**
     * Boxed Boolean with three states: true, false and null. Its getter is named getHandWork,
     * without the is prefix.
     */
    private Boolean isHandWork;
    /**
     * pushToFinance is an Integer code, while pushToThird next to it is Object-typed. Each has its
     * own description field further down, and the two descriptions are also of different types.
     */
    private Integer pushToFinance;
    /**
     * Object-typed fields carry no static type, so a reader must check instanceof before casting,
     * and a wrong cast throws ClassCastException.
     */
    private Object pushToThird;
    private String upBillId;
    private String upBillCode;
    private Integer upBillType;
    private String upBillDate;
    /**
     * The downstream links are Object-typed while the upstream links above are Strings, so values
     * cannot move between the two sides without a cast.
     */
    private Object downBillId;
    private Object downBillCode;
    private Object downBillState;
    private Object downBillType;
    private Object bizType;
    private Object flowEngine;
    private Object adjustType;
    private String diffReason;
    /**
     * Quantities such as lockNum are Strings, so they must be parsed before arithmetic and
     * otherwise compare as text: "10".compareTo("9") is negative.
     */
    private String lockNum;
    private Boolean isPacking;
    /**
     * packingState is an Integer with a String description, while the matching picking pair
     * (pickingState, pickingStateDesc) is Object-typed on both sides.
     */
    private Integer packingState;
    private Object packingBillId;
    private Object packingBillCode;
    private Integer packingPrintNum;
    private Integer packingBoxNum;
    private Object pickingBillId;
    private Object pickingBillCode;
    private Object pickingState;
    private Boolean isPicking;
    /**
     * The outgoing and incoming sides each store id, code, name, path and level for a channel,
     * plus id, code, name and type for a storage. These are independent fields, and no link
     * between channel and storage is enforced.
     */
    private String outChannelId;
    private String outChannelCode;
    private String outChannelName;
    private String outChannelPath;
    private Integer outChannelLevel;
    private String outStorageId;
    private String outStorageCode;
    private String outStorageName;
    private Integer outStorageType;
    private String inChannelId;
    private String inChannelCode;
    private String inChannelName;
    private String inChannelPath;
    private Integer inChannelLevel;
    private String inStorageId;
    private String inStorageCode;
    private String inStorageName;
    private Integer inStorageType;
    /**
     * strategyTypeId is Object-typed while strategyId is a String, so the two ids need different
     * handling when read.
     */
    private Object strategyTypeId;
    private String strategyTypeName;
    private String strategyId;
    private String strategyName;
    /**
     * No code here derives diffNum, profitNum or lossesNum from demandNum and billNum. Each holds
     * only what was written to it.
     */
    private String demandNum;
    private String billNum;
    private String diffNum;
    private String profitNum;
    private String lossesNum;
    /**
     * Money totals are boxed Doubles: null means unset, which is distinct from 0.0, and unboxing a
     * null one throws NullPointerException. As binary floating point, sums can drift: 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private Double suggestAmount;
    private Double costAmount;
    private Double outSuggestAmount;
    private Double outCostAmount;
    private Double inSuggestAmount;
    private Double inCostAmount;
    private Double demandAmount;
    private Double billAmount;
    private Double diffAmount;
    private Double profitAmount;
    private Double lossesAmount;
    private Double outAmount;
    private Double inAmount;
    /**
     * The sender address keeps each level as a name String plus a code String. senderTown and
     * senderZipCode are Object-typed, unlike their neighbours.
     */
    private String senderProvince;
    private String senderProvinceCode;
    private String senderCity;
    private String senderCityCode;
    private String senderArea;
    private String senderAreaCode;
    private Object senderTown;
    private String senderDetailAddress;
    private String senderLinkman;
    private String senderLinkPhone;
    private Object senderZipCode;
    /**
     * The receiver fields mirror the sender layout field for field, including the Object-typed
     * town and zip code.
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
     * Planned and closing dates are Object-typed, unlike billDate and createTime, which are
     * Strings.
     */
    private Object planArrivalDate;
    private Object planOutDate;
    private Object outClosingDate;
    /**
     * countReturnRate is a boxed Boolean read through getCountReturnRate, so it keeps the get
     * prefix like the other non-is fields.
     */
    private Boolean countReturnRate;
    /**
     * The settle amounts sit side by side. No method here computes available, ending or remaining
     * from total and locked, so they agree only if whoever wrote them made them agree.
     */
    private Double totalSettleAmount;
    private Double lockSettleAmount;
    private Double availableSettleAmount;
    private Double endingSettleAmount;
    private Double remainingSettleAmount;
    /**
     * Ratios and rates are Doubles with no scale fixed in this class, and taxAmount is not derived
     * from taxRate here.
     */
    private Double depositRatio;
    private Double depositAmount;
    private Double taxRate;
    private Double taxAmount;
    private Object expCompId;
    private Object expCompCode;
    private Object expCompName;
    private Object expOrderNo;
    private Object expPrintNum;
    private Integer shippingMethod;
    private Integer externalSysCode;
    private Object externalBillCode;
    private Object externalOrderType;
    private Object bizSourceCode;
    private Object bizSourceName;
    private Object orderType;
    private Object orderTypeDesc;
    private Object orderSource;
    private Object orderSourceDesc;
    private String sourceShopId;
    private String thirdShopName;
    private Object thirdTradeId;
    /**
     * These four amounts are declared Double, but their getters return Object, so callers must
     * cast back to Double before doing arithmetic.
     */
    private Double shippingAmount;
    private Double discountAmount;
    private Double payAmount;
    private Double serviceAmount;
    private Object payTime;
    private Object orderTime;
    private Object contractNo;
    private Object merchandiserName;
    private Object merchandiserNo;
    /**
     * The creator, operator, submitter and completor fields are Strings, while the cancel,
     * approver and reverser fields are Object-typed. Each step's id, name and time are separate
     * fields.
     */
    private String creatorId;
    private String creatorName;
    private String createTime;
    private String operatorId;
    private String operatorName;
    private String operateDate;
    private Integer operateType;
    private Object cancelId;
    private Object cancelName;
    private Object cancelTime;
    private Object cancelReason;
    private String submitterId;
    private String submitterName;
    private String submitTime;
    private Object approverId;
    private Object approverName;
    private Object approveTime;
    private Object completeStatus;
    private String completorId;
    private String completorName;
    private String completeTime;
    private Object reverserId;
    private Object reverserName;
    private Object reverseTime;
    private Object reverseReason;
    private Object reverseBillId;
    private Object reverseBillCode;
    /**
     * unicodeCtrl is a boxed Integer with no description field alongside it.
     */
    private Integer unicodeCtrl;
    private String originalBillCode;
    private String financeBillCode;
    private Object diffBillId;
    private Object diffBillCode;
    /**
     * Two Integer flags. Only the finance one has a description field (operFinanceDesc); the stock
     * one has none.
     */
    private Integer operStockFlag;
    private Integer operFinanceFlag;
    /**
     * refundClosingDate is a String, whereas outClosingDate above is Object-typed, so the two
     * closing dates are read differently.
     */
    private String refundClosingDate;
    /**
     * refundableAmount is a Double but refundableNum is a String, matching the split between money
     * and quantity fields elsewhere.
     */
    private Double refundableAmount;
    private String refundableNum;
    private Object prepayMethodCode;
    private Object prepayMethodDesc;
    private Object prepaymentRatio;
    /**
     * Declared Double, yet getPrepaymentAmount returns Object. prepaymentRatio beside it is
     * Object-typed outright.
     */
    private Double prepaymentAmount;
    private Integer hasMultiRecords;
    private String completedNum;
    private String lastModifyTime;
    /**
     * Ten generic Object slots, ext0 to ext9, each with one getter and no meaning fixed in this
     * class.
     */
    private Object ext0;
    private Object ext1;
    private Object ext2;
    private Object ext3;
    private Object ext4;
    private Object ext5;
    private Object ext6;
    private Object ext7;
    private Object ext8;
    private Object ext9;
    /**
     * Each description pairs with a coded field by name only, so changing a code never updates its
     * description.
     */
    private String billTypeDesc;
    private String billSourceDesc;
    private String armyTypeDesc;
    private String billStateDesc;
    private String packingStateDesc;
    private Object pickingStateDesc;
    private Object bizTypeDesc;
    private Object adjustTypeDesc;
    private Object downBillStateDesc;
    private Object completeStatusDesc;
    private String upBillTypeDesc;
    private Object downBillTypeDesc;
    private String operateTypeDesc;
    private String shippingMethodDesc;
    private String operFinanceDesc;
    private String hasMultiRecordsDesc;
    private Object accountId;
    private String accountName;
    /**
     * isSuspended is read through getSuspended, which drops the is prefix the same way
     * getHandWork, getPacking and getPicking do.
     */
    private Boolean isSuspended;
    private Object suspendReason;
    private Object suspendName;
    /**
     * spuCount and skuCount are Integers, unlike the String quantities above, so they compare
     * numerically.
     */
    private Integer spuCount;
    private Integer skuCount;
    private Object custChannelId;
    private Object custChannelCode;
    private Object custChannelName;
    private Object custStorageId;
    private Object custStorageCode;
    private Object custStorageName;
    private Double outUntaxedAmount;
    private Double inUntaxedAmount;
    private Double billFee;
    /**
     * isShareFee and isShareDiscount are Object-typed. Their getters keep the Is prefix
     * (getIsShareFee), so a JavaBeans introspector names the property isShareFee rather than
     * shareFee.
     */
    private Object isShareFee;
    private Double billDiscount;
    private Object isShareDiscount;
    /**
     * Weights and fees are boxed Doubles, with the same null and rounding behaviour as the money
     * fields.
     */
    private Double demandWeight;
    private Double billWeight;
    private Double totalWeight;
    private Double demandFee;
    private Object impBillCode;
    private String supplyBillCode;
    private Object shippingSettlementMethod;
    private Object shippingSettlementMethodDesc;
    private Object expOrderId;
    private String pushToFinanceDesc;
    private Object pushToThirdDesc;
    private Object extend;
    /**
     * These sender and receiver code and name Strings are separate from the address contact fields
     * above, and nothing ties senderName to senderLinkman.
     */
    private String senderCode;
    private String senderName;
    private String receiverCode;
    private String receiverName;
    /**
     * Getters return the stored reference as-is. String, Integer, Double and Boolean values cannot
     * be altered through it, but an Object-typed field holding a mutable value is shared with
     * every caller.
     */
    public String getBillId() {
        return billId;
    }

    public String getEntId() {
        return entId;
    }

    public String getBillCode() {
        return billCode;
    }

    public Integer getBillType() {
        return billType;
    }

    public Integer getBillSource() {
        return billSource;
    }

    public Integer getArmyType() {
        return armyType;
    }

    public String getBillDate() {
        return billDate;
    }

    public Integer getBillState() {
        return billState;
    }

    public String getBillRemark() {
        return billRemark;
    }

    /**
     * Returns the boxed field directly, so if (dto.getHandWork()) unboxes it and throws
     * NullPointerException when it is null. Bean tools see this property as handWork.
     */
    public Boolean getHandWork() {
        return isHandWork;
    }

    public Integer getPushToFinance() {
        return pushToFinance;
    }

    public Object getPushToThird() {
        return pushToThird;
    }

    public String getUpBillId() {
        return upBillId;
    }

    public String getUpBillCode() {
        return upBillCode;
    }

    public Integer getUpBillType() {
        return upBillType;
    }

    public String getUpBillDate() {
        return upBillDate;
    }

    public Object getDownBillId() {
        return downBillId;
    }

    public Object getDownBillCode() {
        return downBillCode;
    }

    public Object getDownBillState() {
        return downBillState;
    }

    public Object getDownBillType() {
        return downBillType;
    }

    public Object getBizType() {
        return bizType;
    }

    public Object getFlowEngine() {
        return flowEngine;
    }

    public Object getAdjustType() {
        return adjustType;
    }

    public String getDiffReason() {
        return diffReason;
    }

    public String getLockNum() {
        return lockNum;
    }

    public Boolean getPacking() {
        return isPacking;
    }

    public Integer getPackingState() {
        return packingState;
    }

    public Object getPackingBillId() {
        return packingBillId;
    }

    public Object getPackingBillCode() {
        return packingBillCode;
    }

    public Integer getPackingPrintNum() {
        return packingPrintNum;
    }

    /**
     * Reads billPrintNum, not packingPrintNum, even though it sits among the packing getters.
     */
    public Integer getBillPrintNum() {
        return billPrintNum;
    }

    public Integer getPackingBoxNum() {
        return packingBoxNum;
    }

    public Object getPickingBillId() {
        return pickingBillId;
    }

    public Object getPickingBillCode() {
        return pickingBillCode;
    }

    public Object getPickingState() {
        return pickingState;
    }

    /**
     * A boxed Boolean like getPacking, returning null when picking was never set.
     */
    public Boolean getPicking() {
        return isPicking;
    }

    public String getOutChannelId() {
        return outChannelId;
    }

    public String getOutChannelCode() {
        return outChannelCode;
    }

    public String getOutChannelName() {
        return outChannelName;
    }

    public String getOutChannelPath() {
        return outChannelPath;
    }

    public Integer getOutChannelLevel() {
        return outChannelLevel;
    }

    public String getOutStorageId() {
        return outStorageId;
    }

    public String getOutStorageCode() {
        return outStorageCode;
    }

    public String getOutStorageName() {
        return outStorageName;
    }

    public Integer getOutStorageType() {
        return outStorageType;
    }

    public String getInChannelId() {
        return inChannelId;
    }

    public String getInChannelCode() {
        return inChannelCode;
    }

    public String getInChannelName() {
        return inChannelName;
    }

    public String getInChannelPath() {
        return inChannelPath;
    }

    public Integer getInChannelLevel() {
        return inChannelLevel;
    }

    public String getInStorageId() {
        return inStorageId;
    }

    public String getInStorageCode() {
        return inStorageCode;
    }

    public String getInStorageName() {
        return inStorageName;
    }

    public Integer getInStorageType() {
        return inStorageType;
    }

    public Object getStrategyTypeId() {
        return strategyTypeId;
    }

    public String getStrategyTypeName() {
        return strategyTypeName;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public String getDemandNum() {
        return demandNum;
    }

    public String getBillNum() {
        return billNum;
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

    public Double getSuggestAmount() {
        return suggestAmount;
    }

    public Double getCostAmount() {
        return costAmount;
    }

    public Double getOutSuggestAmount() {
        return outSuggestAmount;
    }

    public Double getOutCostAmount() {
        return outCostAmount;
    }

    public Double getInSuggestAmount() {
        return inSuggestAmount;
    }

    public Double getInCostAmount() {
        return inCostAmount;
    }

    public Double getDemandAmount() {
        return demandAmount;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public Double getDiffAmount() {
        return diffAmount;
    }

    public Double getProfitAmount() {
        return profitAmount;
    }

    public Double getLossesAmount() {
        return lossesAmount;
    }

    public Double getOutAmount() {
        return outAmount;
    }

    public Double getInAmount() {
        return inAmount;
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

    public Object getReceiverZipCode() {
        return receiverZipCode;
    }

    public Object getPlanArrivalDate() {
        return planArrivalDate;
    }

    public Object getPlanOutDate() {
        return planOutDate;
    }

    public Object getOutClosingDate() {
        return outClosingDate;
    }

    public Boolean getCountReturnRate() {
        return countReturnRate;
    }

    public Double getTotalSettleAmount() {
        return totalSettleAmount;
    }

    public Double getLockSettleAmount() {
        return lockSettleAmount;
    }

    public Double getAvailableSettleAmount() {
        return availableSettleAmount;
    }

    public Double getEndingSettleAmount() {
        return endingSettleAmount;
    }

    public Double getRemainingSettleAmount() {
        return remainingSettleAmount;
    }

    public Double getDepositRatio() {
        return depositRatio;
    }

    public Double getDepositAmount() {
        return depositAmount;
    }

    public Double getTaxRate() {
        return taxRate;
    }

    public Double getTaxAmount() {
        return taxAmount;
    }

    public Object getExpCompId() {
        return expCompId;
    }

    public Object getExpCompCode() {
        return expCompCode;
    }

    public Object getExpCompName() {
        return expCompName;
    }

    public Object getExpOrderNo() {
        return expOrderNo;
    }

    public Object getExpPrintNum() {
        return expPrintNum;
    }

    public Integer getShippingMethod() {
        return shippingMethod;
    }

    public Integer getExternalSysCode() {
        return externalSysCode;
    }

    public Object getExternalBillCode() {
        return externalBillCode;
    }

    public Object getExternalOrderType() {
        return externalOrderType;
    }

    public Object getBizSourceCode() {
        return bizSourceCode;
    }

    public Object getBizSourceName() {
        return bizSourceName;
    }

    public Object getOrderType() {
        return orderType;
    }

    public Object getOrderTypeDesc() {
        return orderTypeDesc;
    }

    public Object getOrderSource() {
        return orderSource;
    }

    public Object getOrderSourceDesc() {
        return orderSourceDesc;
    }

    public String getSourceShopId() {
        return sourceShopId;
    }

    public String getThirdShopName() {
        return thirdShopName;
    }

    public Object getThirdTradeId() {
        return thirdTradeId;
    }

    /**
     * The stored Double comes back as Object, so ((Double) dto.getShippingAmount()).doubleValue()
     * is needed for arithmetic, and that expression throws NullPointerException when the field is
     * null.
     */
    public Object getShippingAmount() {
        return shippingAmount;
    }

    public Object getDiscountAmount() {
        return discountAmount;
    }

    public Object getPayAmount() {
        return payAmount;
    }

    public Object getServiceAmount() {
        return serviceAmount;
    }

    public Object getPayTime() {
        return payTime;
    }

    public Object getOrderTime() {
        return orderTime;
    }

    public Object getContractNo() {
        return contractNo;
    }

    public Object getMerchandiserName() {
        return merchandiserName;
    }

    public Object getMerchandiserNo() {
        return merchandiserNo;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public Object getCancelId() {
        return cancelId;
    }

    public Object getCancelName() {
        return cancelName;
    }

    public Object getCancelTime() {
        return cancelTime;
    }

    public Object getCancelReason() {
        return cancelReason;
    }

    public String getSubmitterId() {
        return submitterId;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public Object getApproverId() {
        return approverId;
    }

    public Object getApproverName() {
        return approverName;
    }

    public Object getApproveTime() {
        return approveTime;
    }

    public Object getCompleteStatus() {
        return completeStatus;
    }

    public String getCompletorId() {
        return completorId;
    }

    public String getCompletorName() {
        return completorName;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public Object getReverserId() {
        return reverserId;
    }

    public Object getReverserName() {
        return reverserName;
    }

    public Object getReverseTime() {
        return reverseTime;
    }

    public Object getReverseReason() {
        return reverseReason;
    }

    public Object getReverseBillId() {
        return reverseBillId;
    }

    public Object getReverseBillCode() {
        return reverseBillCode;
    }

    public Integer getUnicodeCtrl() {
        return unicodeCtrl;
    }

    public String getOriginalBillCode() {
        return originalBillCode;
    }

    public String getFinanceBillCode() {
        return financeBillCode;
    }

    public Object getDiffBillId() {
        return diffBillId;
    }

    public Object getDiffBillCode() {
        return diffBillCode;
    }

    public Integer getOperStockFlag() {
        return operStockFlag;
    }

    public Integer getOperFinanceFlag() {
        return operFinanceFlag;
    }

    public String getRefundClosingDate() {
        return refundClosingDate;
    }

    public Double getRefundableAmount() {
        return refundableAmount;
    }

    public String getRefundableNum() {
        return refundableNum;
    }

    public Object getPrepayMethodCode() {
        return prepayMethodCode;
    }

    public Object getPrepayMethodDesc() {
        return prepayMethodDesc;
    }

    public Object getPrepaymentRatio() {
        return prepaymentRatio;
    }

    /**
     * Same widening as getShippingAmount: the Double prepaymentAmount is returned as Object.
     */
    public Object getPrepaymentAmount() {
        return prepaymentAmount;
    }

    public Integer getHasMultiRecords() {
        return hasMultiRecords;
    }

    public String getCompletedNum() {
        return completedNum;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    /**
     * The ext getters return raw Objects, so callers inspect the runtime type before use.
     */
    public Object getExt0() {
        return ext0;
    }

    public Object getExt1() {
        return ext1;
    }

    public Object getExt2() {
        return ext2;
    }

    public Object getExt3() {
        return ext3;
    }

    public Object getExt4() {
        return ext4;
    }

    public Object getExt5() {
        return ext5;
    }

    public Object getExt6() {
        return ext6;
    }

    public Object getExt7() {
        return ext7;
    }

    public Object getExt8() {
        return ext8;
    }

    public Object getExt9() {
        return ext9;
    }

    /**
     * Description getters return stored text only and never compute it from getBillType or the
     * other codes.
     */
    public String getBillTypeDesc() {
        return billTypeDesc;
    }

    public String getBillSourceDesc() {
        return billSourceDesc;
    }

    public String getArmyTypeDesc() {
        return armyTypeDesc;
    }

    public String getBillStateDesc() {
        return billStateDesc;
    }

    public String getPackingStateDesc() {
        return packingStateDesc;
    }

    public Object getPickingStateDesc() {
        return pickingStateDesc;
    }

    public Object getBizTypeDesc() {
        return bizTypeDesc;
    }

    public Object getAdjustTypeDesc() {
        return adjustTypeDesc;
    }

    public Object getDownBillStateDesc() {
        return downBillStateDesc;
    }

    public Object getCompleteStatusDesc() {
        return completeStatusDesc;
    }

    public String getUpBillTypeDesc() {
        return upBillTypeDesc;
    }

    public Object getDownBillTypeDesc() {
        return downBillTypeDesc;
    }

    public String getOperateTypeDesc() {
        return operateTypeDesc;
    }

    public String getShippingMethodDesc() {
        return shippingMethodDesc;
    }

    public String getOperFinanceDesc() {
        return operFinanceDesc;
    }

    public String getHasMultiRecordsDesc() {
        return hasMultiRecordsDesc;
    }

    public Object getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public Boolean getSuspended() {
        return isSuspended;
    }

    public Object getSuspendReason() {
        return suspendReason;
    }

    public Object getSuspendName() {
        return suspendName;
    }

    public Integer getSpuCount() {
        return spuCount;
    }

    public Integer getSkuCount() {
        return skuCount;
    }

    public Object getCustChannelId() {
        return custChannelId;
    }

    public Object getCustChannelCode() {
        return custChannelCode;
    }

    public Object getCustChannelName() {
        return custChannelName;
    }

    public Object getCustStorageId() {
        return custStorageId;
    }

    public Object getCustStorageCode() {
        return custStorageCode;
    }

    public Object getCustStorageName() {
        return custStorageName;
    }

    public Double getOutUntaxedAmount() {
        return outUntaxedAmount;
    }

    public Double getInUntaxedAmount() {
        return inUntaxedAmount;
    }

    public Double getBillFee() {
        return billFee;
    }

    public Object getIsShareFee() {
        return isShareFee;
    }

    public Double getBillDiscount() {
        return billDiscount;
    }

    public Object getIsShareDiscount() {
        return isShareDiscount;
    }

    public Double getDemandWeight() {
        return demandWeight;
    }

    public Double getBillWeight() {
        return billWeight;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public Double getDemandFee() {
        return demandFee;
    }

    public Object getImpBillCode() {
        return impBillCode;
    }

    public String getSupplyBillCode() {
        return supplyBillCode;
    }

    public Object getShippingSettlementMethod() {
        return shippingSettlementMethod;
    }

    public Object getShippingSettlementMethodDesc() {
        return shippingSettlementMethodDesc;
    }

    public Object getExpOrderId() {
        return expOrderId;
    }

    public String getPushToFinanceDesc() {
        return pushToFinanceDesc;
    }

    public Object getPushToThirdDesc() {
        return pushToThirdDesc;
    }

    public Object getExtend() {
        return extend;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverCode() {
        return receiverCode;
    }

    /**
     * No field in the class has a setter, so these getters are the whole public surface.
     */
    public String getReceiverName() {
        return receiverName;
    }

}

/*
 * Holds one bill's header data: identity, type, source and state codes with their descriptions,
 * outbound and inbound channels and storages, strategy, sender and receiver addresses, shipping
 * and settlement, demand counts, an extension map and several flags. Every field is private and
 * only isChecked has a setter, so every other value has to be written into the object
 * reflectively; through its own methods the object is read-only apart from that one flag. Numeric
 * fields that are never written read back as Java defaults, except the shipping method, settlement
 * method and tax rate, which start at -1.
 */
package io.lorrivio.djpda.entity;

import java.util.Map;

/**
 * Each numeric code (type, source, state, shipping, settlement) sits beside its own description
 * string, and nothing here derives one from the other, so a description matches its code only if
 * the written data does.
 */
public class BillInfo {
    //单据基本信息
    //单据id
    private String billId;
    //企业id
    private String entId;
    //单据编号
    private String billCode;
    //单据类型
    private int billType;
    //单据来源
    private int billSource;
    //单据来源描述
    private String billSourceDesc;
    //单据状态
    private int billState;
    //单据状态描述
    private String billStateDesc;
    //出库渠道Id
    private String outChannelId;
    //出库渠道Code
    private String outChannelCode;
    //出库渠道名称
    private String outChannelName;
    //出库渠道全路径
    private String outChannelPath;
    //出库渠道所在层级
    private int outChannelLevel;
    //出库仓库id
    private String outStorageId;
    //出库仓库code
    private String outStorageCode;
    //出库仓库名称
    private String outStorageName;
    //出库仓库类型
    private int outStorageType;
    //入库仓库id
    private String inStorageId;
    //入库仓库code
    private String inStorageCode;
    //入库仓库名称
    private String inStorageName;
    //入库仓库类型
    private int inStorageType;
    //入库渠道id
    private String inChannelId;
    //入库渠道code
    private String inChannelCode;
    //入库渠道名称
    private String inChannelName;
    //入库渠道全路径
    private String inChannelPath;
    //入库渠道所在层级
    private int inChannelLevel;
    //策略类型id
    private String strategyTypeId;
    //策略类型名称
    private String strategyTypeName;
    //策略id
    private String strategyId;
    //策略名称
    private String strategyName;
    //单据日期
    private String billDate;
    //业务员
    private String merchandiserName;
    //发件人省
    private String senderProvince;
    //发件人省Code
    private String senderProvinceCode;
    //发件人市
    private String senderCity;
    //发件人市Code
    private String senderCityCode;
    //发件人区
    private String senderArea;
    //发件人区Code
    private String senderAreaCode;
    //发件人街道/乡
    private String senderTown;
    //发件人详细地址
    private String senderDetailAddress;
    //发运名称
    private String senderName;
    //发运联系人
    private String senderLinkman;
    //发运手机
    private String senderLinkPhone;
    //邮编
    private String senderZipCode;
    //收件人省
    private String receiverProvince;
    //收件人省Code
    private String receiverProvinceCode;
    //收件人市
    private String receiverCity;
    //收件人市Code
    private String receiverCityCode;
    //收件人区
    private String receiverArea;
    //收件人区Code
    private String receiverAreaCode;
    //收件人街道/乡
    private String receiverTown;
    //收件人详细地址
    private String receiverDetailAddress;
    //收件人名称
    private String receiverName;
    //收件人联系人
    private String receiverLinkman;
    //收件人手机
    private String receiverLinkPhone;
    //物流方式
    private int shippingMethod = -1;
    //物流方式描述
    private String shippingMethodDesc;
    //物流商Id(物流公司/承运商/物流仓)
    private String expCompId;
    //物流商名称/渠道名(物流公司/承运商/物流仓)
    private String expCompName;
    //物流单号
    private String expOrderNo;
    //结算方式
    private int shippingSettlementMethod = -1;
    //结算方式描述
    private String shippingSettlementMethodDesc;
    //合同编号
    private String contractNo;
    //供货单据编号
    private String supplyBillCode;
    //是否入账：1入账，0不入账
    private String operFinanceFlag;

    //单据备注
    private String billRemark;
    //出手封装单据
    private String packingBillId;

    //需求单需求数
    private String demandNum;
    //需求单已执行数
    private String billNum;
    //需求单未执行数
    private String diffNum;

    //扩展字段
    private Map<String, Object> extend;

    //是否人工入库
    private boolean isHandWork;
    /**
     * Unlike the other three flags, this one can be changed after loading through setChecked; like
     * them, it starts false.
     */
    private boolean isChecked;
    //是否分拣单
    private boolean isPicking;
    //是否封装单
    private boolean isPacking;

    //配货站点税率(仅调入时用到)
    private double taxRate = -1D;

    //出库日期(即截单时间, 仅用于调出最终确认页面提交选择)
    private String outClosingDate;

    /**
     * The field and the getter share the name isHandWork; under JavaBeans naming a boolean getter
     * isHandWork maps to a property called handWork, so tools that bind by property name see that
     * name.
     */
    public boolean isHandWork() {
        return isHandWork;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The only setter in the class; under JavaBeans naming it pairs with isChecked() as a property
     * called checked, while the backing field is named isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getBillId() {
        return billId;
    }

    public String getEntId() {
        return entId;
    }

    public String getBillCode() {
        return billCode;
    }

    /**
     * Returns an int code, 0 if never written; BillTypeEntity keeps its bill type as a String, so
     * matching the two needs a conversion.
     */
    public int getBillType() {
        return billType;
    }

    public int getBillSource() {
        return billSource;
    }

    public String getBillSourceDesc() {
        return billSourceDesc;
    }

    public int getBillState() {
        return billState;
    }

    public String getBillStateDesc() {
        return billStateDesc;
    }

    /**
     * Picking and packing are separate flags; nothing here stops both from being true at once.
     */
    public boolean isPicking() {
        return isPicking;
    }

    public boolean isPacking() {
        return isPacking;
    }

    /**
     * Read separately from isPacking; no code here links the id to that flag, so either may be set
     * without the other.
     */
    public String getPackingBillId() {
        return packingBillId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverName() {
        return receiverName;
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

    /**
     * The level is stored beside the channel path and is not computed from it, so the two agree
     * only if the written data does.
     */
    public int getOutChannelLevel() {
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

    public int getOutStorageType() {
        return outStorageType;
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

    public int getInStorageType() {
        return inStorageType;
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

    public int getInChannelLevel() {
        return inChannelLevel;
    }

    public String getStrategyTypeId() {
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

    /**
     * Dates come back as the raw strings stored; this class neither parses nor checks their
     * format.
     */
    public String getBillDate() {
        return billDate;
    }

    public String getMerchandiserName() {
        return merchandiserName;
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

    public String getSenderTown() {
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

    public String getSenderZipCode() {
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

    public String getReceiverTown() {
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
     * Returns -1 when no shipping method was written, since the field starts at -1 rather than 0;
     * a stored 0 is therefore a real value, not an absence.
     */
    public int getShippingMethod() {
        return shippingMethod;
    }

    public String getShippingMethodDesc() {
        return shippingMethodDesc;
    }

    public String getExpCompId() {
        return expCompId;
    }

    public String getExpCompName() {
        return expCompName;
    }

    public String getExpOrderNo() {
        return expOrderNo;
    }

    /**
     * Same -1 default as the shipping method, so -1 means no settlement method was supplied.
     */
    public int getShippingSettlementMethod() {
        return shippingSettlementMethod;
    }

    public String getShippingSettlementMethodDesc() {
        return shippingSettlementMethodDesc;
    }

    /**
     * The demand, executed and unexecuted counts are Strings, so callers must parse them before
     * doing arithmetic and handle null when a count was never written.
     */
    public String getDemandNum() {
        return demandNum;
    }

    public String getBillNum() {
        return billNum;
    }

    /**
     * Returned as stored, not computed: with a demand of "10" and an executed count of "4", this
     * returns whatever was written for diffNum, which need not be "6".
     */
    public String getDiffNum() {
        return diffNum;
    }

    public String getBillRemark() {
        return billRemark;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getSupplyBillCode() {
        return supplyBillCode;
    }

    /**
     * A String flag, so compare it with "1".equals(...) rather than as a number; null means the
     * flag was never written.
     */
    public String getOperFinanceFlag() {
        return operFinanceFlag;
    }

    /**
     * Returns -1.0 unless a rate was written; a check such as rate < 0 separates an unset rate
     * from a real rate of 0.
     */
    public double getTaxRate() {
        return taxRate;
    }

    /**
     * Kept apart from getBillDate; the two dates are stored independently.
     */
    public String getOutClosingDate() {
        return outClosingDate;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it change this bill too; it is
     * null if no map was written.
     */
    public Map<String, Object> getExtend() {
        return extend;
    }
}

/*
 * Holds the header of one stock-taking bill: warehouse, dates, status, blind-count flag and scope.
 * It also carries paper, counted, difference, profit and loss quantities as strings, the matching
 * money totals as MoneyDto, creator and channel data, and a local checked flag. Every field except
 * isChecked is private with a getter and no setter. Those values can therefore only be filled by
 * code inside this class or by reflection, and isChecked is the only state callers can change.
 */
package io.lorrivio.djpda.entity;

/**
 * (盘点单详情)单据信息
 */
public class InventoryInfo {
    private String billId;//        盘点单据id
    private String brandId;//        品牌id
    private String storageId;//        仓库id
    private String storageCode;//        仓库code
    private String storageName;//        仓库名称
    private String billCode;//        单据编号
    private String billDate;//        盘点日期
    /**
     * Integer rather than int, so a missing status stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer billStatus;//        单据状态
    private String billStatusDesc;//单据状态描述
    /**
     * Boxed Boolean, so getBlind can return null when the flag was never set; test it with
     * Boolean.TRUE.equals rather than unboxing.
     */
    private Boolean isBlind;//是否盲盘
    private String isBlindDesc;//是否盲盘描述
    private Integer takingScope;//        盘点范围
    private String takingScopeDesc;//盘点范围描述
    /**
     * Quantities are kept as strings, so arithmetic on them needs parsing first, and the caller
     * must handle an empty or null value.
     */
    private String paperNum;//        账面数
    private String billNum;//        盘点单数量
    private String diffNum;//        差异数
    private String profitNum;//        盘盈数
    private String lossesNum;//        盘亏数
    private MoneyDto diffAmount;//        差异金额
    private MoneyDto profitAmount;//        盘盈金额
    private MoneyDto lossesAmount;//        盘亏金额
    private MoneyDto paperAmount;//        账面金额
    private MoneyDto billAmount;//        盘点金额
    private String comments;//        备注
    private String creatorId;//        创建人id
    private String creatorName;//        创建人名称
    private String createDate;//        创建时间
    /**
     * Like the quantities above, these counts are strings, not numbers.
     */
    private String spuCount;
    private String skuCount;
    private String skcCount;
    private String channelId;
    private String channelName;
    private String opChannelId;
    private String opChannelPath;
    private Integer opChannelLevel;
    private String productTypeDesc;
    private Integer pushToThird;
    /**
     * Primitive boolean, so a new object starts unchecked (false); it is the only field with a
     * setter.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getBillId() {
        return billId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getStorageId() {
        return storageId;
    }

    public String getStorageCode() {
        return storageCode;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getBillDate() {
        return billDate;
    }

    public Integer getBillStatus() {
        return billStatus;
    }

    public String getBillStatusDesc() {
        return billStatusDesc;
    }

    /**
     * Named getBlind rather than getIsBlind, so bean-style tools see a property called blind for
     * the field isBlind.
     */
    public Boolean getBlind() {
        return isBlind;
    }

    public String getIsBlindDesc() {
        return isBlindDesc;
    }

    public Integer getTakingScope() {
        return takingScope;
    }

    public String getTakingScopeDesc() {
        return takingScopeDesc;
    }

    public String getPaperNum() {
        return paperNum;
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

    public MoneyDto getPaperAmount() {
        return paperAmount;
    }

    public MoneyDto getBillAmount() {
        return billAmount;
    }

    public MoneyDto getDiffAmount() {
        return diffAmount;
    }

    public MoneyDto getProfitAmount() {
        return profitAmount;
    }

    public MoneyDto getLossesAmount() {
        return lossesAmount;
    }

    public String getComments() {
        return comments;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSpuCount() {
        return spuCount;
    }

    public String getSkuCount() {
        return skuCount;
    }

    public String getSkcCount() {
        return skcCount;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getOpChannelId() {
        return opChannelId;
    }

    public String getOpChannelPath() {
        return opChannelPath;
    }

    public Integer getOpChannelLevel() {
        return opChannelLevel;
    }

    /**
     * Integer that may be null; nothing in this class limits it to particular values.
     */
    public Integer getPushToThird() {
        return pushToThird;
    }

    public String getProductTypeDesc() {
        return productTypeDesc;
    }
}

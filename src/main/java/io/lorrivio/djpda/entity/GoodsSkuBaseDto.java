/*
 * Describes one goods SKU as a flat Serializable bean: brand and child-brand ids, SPU/SKU/SKC ids,
 * code strings, Money prices, stock counts, category, colour and size attributes, ERP ids, picture
 * and status. Every field has a plain getter and setter with no checks, so no field is computed
 * from another. GoodsUniCodeDto nests one instance beside a GoodsUniCodeAtom.
 */
package io.lorrivio.djpda.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets whole instances go through Java object serialization, which then
 * also needs any non-null Money object held in the price fields to be serializable.
 */
public class GoodsSkuBaseDto implements Serializable {

    /**
     * The first five fields are identifiers held as strings; nothing here checks that brandSpuId,
     * brandSkuId and brandSkcId refer to the same goods item.
     */
    private String brandId;
    private String brandSpuId;
    private String brandSkuId;
    private String brandSkcId;
    private String childBrandId;
    private String childBrandName;
    private String title; // 品名简称
    private String spuMerchantCode; // 款号
    private String merchantCode; // 货号
    private String standardCode; // 条码（国际通用条码）
    private String gbCode; // 国标码
    /**
     * The four prices (suggestPrice, salePrice, costPrice, purchasePrice) use the Money type
     * rather than a number, so arithmetic and formatting go through Money, and each stays null
     * until set.
     */
    private Money suggestPrice;
    private Money salePrice;
    /**
     * auctionCount, storageStock and allianceStock are kept as strings, so a caller needing a
     * number must parse them; Integer.parseInt("5") gives 5, while a blank or non-numeric value
     * throws NumberFormatException.
     */
    private String auctionCount; // 铺货数量
    private String storageStock;
    private String allianceStock;
    private String catId; // 分类id
    private String catName; // 分类名称
    private String colorId;
    private String colorName;
    private String sizeCode;
    /**
     * colorSortOrder and sizeSortOrder are nullable Integers; a comparator that unboxes them, for
     * example through Integer.compare, throws NullPointerException for an unset value.
     */
    private Integer colorSortOrder;
    private String sizeId;
    private String sizeName;
    private Integer sizeSortOrder;
    /**
     * erpSpuId and erpUniqueId are stored beside the brand ids without any link between them, so
     * setting one never updates another.
     */
    private String erpSpuId;
    private String erpUniqueId;
    /**
     * mainPicId and mainPicUrl are stored separately, so setting one leaves the other unchanged.
     */
    private String mainPicId;
    private String mainPicUrl;
    private Money costPrice;
    /**
     * Stays null until set, and unboxing it to int then throws NullPointerException.
     */
    private Integer status; // 状态
    private Money purchasePrice; // 进货价
    /**
     * Separate from catId and catName; setting it changes neither of them.
     */
    private String customCatName; // 自定义分类

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandSpuId() {
        return brandSpuId;
    }

    public void setBrandSpuId(String brandSpuId) {
        this.brandSpuId = brandSpuId;
    }

    public String getBrandSkuId() {
        return brandSkuId;
    }

    public void setBrandSkuId(String brandSkuId) {
        this.brandSkuId = brandSkuId;
    }

    public String getBrandSkcId() {
        return brandSkcId;
    }

    public void setBrandSkcId(String brandSkcId) {
        this.brandSkcId = brandSkcId;
    }

    public String getChildBrandId() {
        return childBrandId;
    }

    public void setChildBrandId(String childBrandId) {
        this.childBrandId = childBrandId;
    }

    public String getChildBrandName() {
        return childBrandName;
    }

    public void setChildBrandName(String childBrandName) {
        this.childBrandName = childBrandName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpuMerchantCode() {
        return spuMerchantCode;
    }

    public void setSpuMerchantCode(String spuMerchantCode) {
        this.spuMerchantCode = spuMerchantCode;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getGbCode() {
        return gbCode;
    }

    public void setGbCode(String gbCode) {
        this.gbCode = gbCode;
    }

    public Money getSuggestPrice() {
        return suggestPrice;
    }

    public void setSuggestPrice(Money suggestPrice) {
        this.suggestPrice = suggestPrice;
    }

    public Money getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Money salePrice) {
        this.salePrice = salePrice;
    }

    public String getAuctionCount() {
        return auctionCount;
    }

    public void setAuctionCount(String auctionCount) {
        this.auctionCount = auctionCount;
    }

    public String getStorageStock() {
        return storageStock;
    }

    public void setStorageStock(String storageStock) {
        this.storageStock = storageStock;
    }

    public String getAllianceStock() {
        return allianceStock;
    }

    public void setAllianceStock(String allianceStock) {
        this.allianceStock = allianceStock;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public Integer getColorSortOrder() {
        return colorSortOrder;
    }

    public void setColorSortOrder(Integer colorSortOrder) {
        this.colorSortOrder = colorSortOrder;
    }

    public String getSizeId() {
        return sizeId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public Integer getSizeSortOrder() {
        return sizeSortOrder;
    }

    public void setSizeSortOrder(Integer sizeSortOrder) {
        this.sizeSortOrder = sizeSortOrder;
    }

    public String getErpSpuId() {
        return erpSpuId;
    }

    public void setErpSpuId(String erpSpuId) {
        this.erpSpuId = erpSpuId;
    }

    public String getErpUniqueId() {
        return erpUniqueId;
    }

    public void setErpUniqueId(String erpUniqueId) {
        this.erpUniqueId = erpUniqueId;
    }

    public String getMainPicId() {
        return mainPicId;
    }

    public void setMainPicId(String mainPicId) {
        this.mainPicId = mainPicId;
    }

    public String getMainPicUrl() {
        return mainPicUrl;
    }

    public void setMainPicUrl(String mainPicUrl) {
        this.mainPicUrl = mainPicUrl;
    }

    public Money getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(Money costPrice) {
        this.costPrice = costPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Money getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(Money purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getCustomCatName() {
        return customCatName;
    }

    public void setCustomCatName(String customCatName) {
        this.customCatName = customCatName;
    }
}

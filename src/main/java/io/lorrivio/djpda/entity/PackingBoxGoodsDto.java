/*
 * Holds one goods line of a packing box: identifiers for the bill, box, outbound, sku and spu;
 * colour and size attributes with their sort orders; counts kept as strings; money values as
 * MoneyDto; and a round-mode and scale pair for each of quantity, weight, price, amount, tax and
 * discount. The class has only getters and no declared constructor, so other code can only read
 * these values. Each value stays at its default (null, or 0.0 for totalWeight) unless something
 * sets the private fields by reflection.
 */
package io.lorrivio.djpda.entity;

public class PackingBoxGoodsDto {
    private String billItemId;
    private String brandId;
    private String billId;
    private String boxId;
    private String boxCode;
    private String outboundId;
    private String skuId;
    private String skuCode;
    private String barCode;
    private String spuId;
    private String spuCode;
    private String spuName;
    private String originalCode;
    private String childBrandId;
    private String childBrandName;
    private String colorId;
    private String colorCode;
    private String colorName;
    private String sizeGroupId;
    private String sizeId;
    private String sizeCode;
    private String sizeName;
    /**
     * Integer wrappers rather than int, so an absent sort order is null and any sorting code must
     * handle null before unboxing or comparing.
     */
    private Integer colorSortOrder;
    private Integer sizeSortOrder;

    /**
     * billNum, packingNum and diffNum are Strings, so they must be parsed before any arithmetic; a
     * null or non-numeric value throws on parse rather than reading as zero.
     */
    private String billNum;
    private String packingNum;
    private String diffNum;
    private String picUrl;
    /**
     * 商品建议零售价
     */
    private MoneyDto suggestPrice;
    /**
     * 总的商品建议零售价
     */
    private MoneyDto totalSuggestPrice;
    private MoneyDto diffPrice;
    private String lastModifyTime;
    /**
     * Primitive double, so an absent weight reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    private double totalWeight;

    /**
     * Each value category has a paired round mode and scale, both Integer, so either may be null
     * and must be checked before unboxing to int.
     */
    private Integer quantityRoundMode;
    private Integer quantityScale;
    private Integer weightRoundMode;
    private Integer weightScale;
    private Integer priceRoundMode;
    private Integer priceScale;
    private Integer amountRoundMode;
    private Integer amountScale;
    private Integer taxRoundMode;
    private Integer taxScale;
    private Integer discountRoundMode;
    private Integer discountScale;

    private String measureModeDesc;
    /**
     * In and out stock each come as a total and an available figure, all Integer and possibly
     * null.
     */
    private Integer inStockNum;
    private Integer inStockAvailableNum;

    private Integer outStockNum;
    private Integer outStockAvailableNum;

    /**
     * Returns the boxed value; assigning a null result to an int throws NullPointerException.
     */
    public Integer getQuantityRoundMode() {
        return quantityRoundMode;
    }

    public Integer getQuantityScale() {
        return quantityScale;
    }

    public Integer getWeightRoundMode() {
        return weightRoundMode;
    }

    public Integer getWeightScale() {
        return weightScale;
    }

    public Integer getPriceRoundMode() {
        return priceRoundMode;
    }

    public Integer getPriceScale() {
        return priceScale;
    }

    public Integer getAmountRoundMode() {
        return amountRoundMode;
    }

    public Integer getAmountScale() {
        return amountScale;
    }

    public Integer getTaxRoundMode() {
        return taxRoundMode;
    }

    public Integer getTaxScale() {
        return taxScale;
    }

    public Integer getDiscountRoundMode() {
        return discountRoundMode;
    }

    public Integer getDiscountScale() {
        return discountScale;
    }

    /**
     * Never null; returns 0.0 when no weight was set.
     */
    public double getTotalWeight() {
        return totalWeight;
    }

    public String getMeasureModeDesc() {
        return measureModeDesc;
    }

    public String getBillItemId() {
        return billItemId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBillId() {
        return billId;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public String getOutboundId() {
        return outboundId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getOriginalCode() {
        return originalCode;
    }

    public String getChildBrandId() {
        return childBrandId;
    }

    public String getChildBrandName() {
        return childBrandName;
    }

    public String getColorId() {
        return colorId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    public String getSizeGroupId() {
        return sizeGroupId;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeName() {
        return sizeName;
    }

    /**
     * May return null, so a Comparator built on this or on getSizeSortOrder must place nulls
     * explicitly.
     */
    public Integer getColorSortOrder() {
        return colorSortOrder;
    }

    public Integer getSizeSortOrder() {
        return sizeSortOrder;
    }

    /**
     * Returned as text, not a number, so callers parse it before computing with it.
     */
    public String getBillNum() {
        return billNum;
    }

    public String getPackingNum() {
        return packingNum;
    }

    public String getDiffNum() {
        return diffNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Returns the held MoneyDto reference itself, so changes made through the result show on this
     * object.
     */
    public MoneyDto getSuggestPrice() {
        return suggestPrice;
    }

    public MoneyDto getTotalSuggestPrice() {
        return totalSuggestPrice;
    }

    public MoneyDto getDiffPrice() {
        return diffPrice;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    /**
     * May return null when no stock count is present.
     */
    public Integer getInStockNum() {
        return inStockNum;
    }

    public Integer getInStockAvailableNum() {
        return inStockAvailableNum;
    }

    public Integer getOutStockNum() {
        return outStockNum;
    }

    public Integer getOutStockAvailableNum() {
        return outStockAvailableNum;
    }
}

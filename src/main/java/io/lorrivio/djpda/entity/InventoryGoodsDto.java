/*
 * Holds one goods line of an inventory bill: product, colour and size data, MoneyDto prices and
 * three count strings (billNum, paperNum, diffNum). Getters expose the raw fields, and each count
 * also has a display form, giving "--" when StringUtil.isNull returns true, and a numeric form,
 * giving 0 in that case and otherwise parsing the string.
 */
package io.lorrivio.djpda.entity;

import com.dalmetor.lib.utils.StringUtil;

public class InventoryGoodsDto {

    private String brandId;
    private String billId;
    private String picUrl;
    private String spuId;
    private String skuId;
    private String spuCode;
    private String spuName;
    private String skuCode;
    private String barCode;
    private String colorId;
    private String colorCode;
    private String colorName;
    private Integer colorSortOrder;
    private String sizeId;
    private String sizeCode;
    private String sizeName;
    private Integer sizeSortOrder;
    private MoneyDto suggestPrice;
    private String billNum;
    private MoneyDto costPrice;
    private MoneyDto billAmount;
    private String takingCode;
    private String paperNum;
    private String diffNum;
    private String billItemId;

    public String getBillItemId() {
        return billItemId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBillId() {
        return billId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSpuCode() {
        return spuCode;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getBarCode() {
        return barCode;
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

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeName() {
        return sizeName;
    }

    public Integer getColorSortOrder() {
        return colorSortOrder;
    }

    public Integer getSizeSortOrder() {
        return sizeSortOrder;
    }

    public MoneyDto getSuggestPrice() {
        return suggestPrice;
    }

    public MoneyDto getCostPrice() {
        return costPrice;
    }

    public String getBillNum() {
        return billNum;
    }

    public MoneyDto getBillAmount() {
        return billAmount;
    }

    public String getTakingCode() {
        return takingCode;
    }

    public String getPaperNum() {
        return paperNum;
    }

    public String getDiffNum() {
        return diffNum;
    }

    /**
     * Reads paperNum: "12" gives "12", and a value for which StringUtil.isNull returns true gives
     * "--"; String.format("%s", s) returns the text of s unchanged.
     */
    public String getDemandNumStr() {
        return StringUtil.isNull(paperNum) ? "--" : String.format("%s", paperNum);
    }

    /**
     * Parses paperNum with Integer.parseInt, so "12" gives 12 and a value StringUtil.isNull
     * accepts gives 0, but a non-integer such as "3.5" or "12 " throws NumberFormatException; the
     * int result is boxed to Integer.
     */
    public Integer getDemandNumber() {
        return StringUtil.isNull(paperNum) ? 0 : Integer.parseInt(paperNum);
    }

    public String getBillNumStr() {
        return StringUtil.isNull(billNum) ? "--" : String.format("%s", billNum);
    }

    /**
     * Same rule applied to billNum: "7" gives 7, and a value StringUtil.isNull accepts gives 0.
     */
    public Integer getBillNumber() {
        return StringUtil.isNull(billNum) ? 0 : Integer.parseInt(billNum);
    }

    public String getDiffNumStr() {
        return StringUtil.isNull(diffNum) ? "--" : String.format("%s", diffNum);
    }

    /**
     * diffNum is parsed as it stands, so a signed value such as "-3" gives -3, while a value
     * StringUtil.isNull accepts gives 0.
     */
    public Integer getDiffNumber() {
        return StringUtil.isNull(diffNum) ? 0 : Integer.parseInt(diffNum);
    }
}

/*
 * Goods line of a bill: one goods record with demand, bill and difference counts, and text forms
 * of those counts for display. Each Str getter formats its count with %s, which prints an Integer
 * in plain decimal, and shows "--" when the count is null.
 */
package io.lorrivio.djpda.entity;

public class BillGoodsItemDto {

    private GoodsDto goods;
    /**
     * Boxed counts, so a missing value is null and not 0.
     */
    private Integer demandNum;
    private Integer billNum;
    private Integer diffNum;

    /**
     * Returns null if the line has no goods set, and no setter exists here.
     */
    public GoodsDto getGoods() {
        return goods;
    }

    public Integer getDemandNum() {
        return demandNum;
    }

    public Integer getBillNum() {
        return billNum;
    }

    public Integer getDiffNum() {
        return diffNum;
    }

    public String getDemandNumStr() {
        // A count of 12 gives "12", -3 gives "-3" and null gives "--".
        return demandNum==null ? "--" : String.format("%s",demandNum);
    }

    public String getBillNumStr() {
        return billNum==null ? "--" : String.format("%s",billNum);
    }

    public String getDiffNumStr() {
        return diffNum==null ? "--" : String.format("%s",diffNum);
    }

    /**
     * Goods detail for the line: spu and sku ids and codes, name, bar code, remark, supplier, two
     * prices, and colour and size ids, names, codes and sort orders.
     */
    public static class GoodsDto {

        private String spuId;
        private String spuCode;
        private String spuName;
        /**
         * Prices are primitive doubles, so an unset price reads as 0.0.
         */
        private double suggestPrice;
        private String remark;
        private double costPrice;
        private String supplierName;
        private String skuId;
        private String skuCode;
        private String barCode;
        private String colorId;
        private String colorName;
        private String colorCode;
        /**
         * Primitive sort orders default to 0 when unset.
         */
        private int colorSortOrder;
        private String sizeId;
        private String sizeName;
        private String sizeCode;
        private int sizeSortOrder;


        public String getSpuId() {
            return spuId;
        }

        public String getSpuCode() {
            return spuCode;
        }

        public String getSpuName() {
            return spuName;
        }

        public double getSuggestPrice() {
            return suggestPrice;
        }

        public String getRemark() {
            return remark;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public String getSupplierName() {
            return supplierName;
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

        public String getColorId() {
            return colorId;
        }

        public String getColorName() {
            return colorName;
        }

        public String getColorCode() {
            return colorCode;
        }

        public int getColorSortOrder() {
            return colorSortOrder;
        }

        public String getSizeId() {
            return sizeId;
        }

        public String getSizeName() {
            return sizeName;
        }

        public String getSizeCode() {
            return sizeCode;
        }

        public int getSizeSortOrder() {
            return sizeSortOrder;
        }
    }
}

/*
 * Read-only result of scanning a bill code: the scanned text, a numeric scan type and the list of
 * SKUs it matched. Each SKU carries spu, sku, colour and size ids, codes and names, plus a goods
 * name.
 */
package io.lorrivio.djpda.entity;

import java.util.List;

public class BillCodeScanResDto {

    private String scanCode;
    /**
     * Boxed, so getScanType returns null when no type was set.
     */
    private Integer scanType;
    private List<ScanSkusDTO> scanSkus;

    public Integer getScanType() {
        return scanType;
    }

    public String getScanCode() {
        return scanCode;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<ScanSkusDTO> getScanSkus() {
        return scanSkus;
    }

    /**
     * Static nested, so a row can be built without an outer instance, and it has getters only.
     */
    public static class ScanSkusDTO {

        private String colorCode;
        private String colorId;
        private String colorName;
        private String sizeCode;
        private String spuId;
        private String sizeName;
        private String spuCode;
        private String sizeId;
        private String skuCode;
        private String goodsName;
        public String getSpuId() {
            return spuId;
        }

        public String getGoodsName() {
            return goodsName;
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

        public String getSizeId() {
            return sizeId;
        }

        public String getSizeName() {
            return sizeName;
        }

        public String getSizeCode() {
            return sizeCode;
        }

        public String getSpuCode() {
            return spuCode;
        }

        public String getSkuCode() {
            return skuCode;
        }

    }
}

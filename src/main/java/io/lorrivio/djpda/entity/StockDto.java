/*
 * Carries a stock record for one SKU in one storage location. It combines SPU, color, size and
 * storage ids, codes and names with real and expected quantities and a main picture URL. The class
 * declares no setters and no constructor taking values, so its fields are read through getters
 * only.
 */
package io.lorrivio.djpda.entity;

public class StockDto {
    private String storageId;
    private String spuId;
    private String spuCode;
    private String spuName;
    /**
     * Quantities are held as strings, so callers must parse them before doing arithmetic, and a
     * non-numeric value fails at that parse.
     */
    private String realNum;
    private String expectedNum;
    private String skuId;
    private String skuCode;
    private String colorId;
    private String colorName;
    private String colorCode;
    private String sizeId;
    private String sizeName;
    private String sizeCode;
    private String storageName;
    private String storageCode;
    /**
     * Boxed sort orders may be null, so sorting by color or size needs a null check before
     * comparing or unboxing.
     */
    private Integer colorSortOrder;
    private Integer sizeSortOrder;
    private String mainPicUrl;

    public String getMainPicUrl() {
        return mainPicUrl;
    }

    public String getStorageId() {
        return storageId;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getStorageCode() {
        return storageCode;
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

    public String getRealNum() {
        return realNum;
    }

    public String getExpectedNum() {
        return expectedNum;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuCode() {
        return skuCode;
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

    public Integer getColorSortOrder() {
        return colorSortOrder;
    }

    public Integer getSizeSortOrder() {
        return sizeSortOrder;
    }
}

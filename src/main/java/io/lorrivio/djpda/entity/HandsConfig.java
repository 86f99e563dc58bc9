package io.lorrivio.djpda.entity;

/**
 * One size of a hand: its ratio count (num) and how many codes of it are scanned (scanNum).
 */
public class HandsConfig {
    private String skuId;
    private String sizeName;
    private int num;
    private int scanNum;

    public HandsConfig(String sizeName, int num) {
        this.sizeName = sizeName;
        this.num = num;
    }

    public HandsConfig(String skuId, String sizeName, int num) {
        this(sizeName, num);
        this.skuId = skuId;
    }

    /**
     * A null count is taken as 0.
     */
    public HandsConfig(String skuId, String sizeName, Integer num, Integer scanNum) {
        this(skuId, sizeName, num == null ? 0 : num);
        this.scanNum = scanNum == null ? 0 : scanNum;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public int getNum() {
        return num;
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }
}

/*
 * Pack request item built in one step by its constructor. Only deleted can change afterwards, and
 * no field has a getter.
 */
package io.lorrivio.djpda.entity;

public class PackItemInfo {
    private String spuId;
    private String skuId;
    private String uniCode;
    private int num;
    /**
     * False unless setDeleted(true) is called.
     */
    private boolean deleted;

    public PackItemInfo(String spuId, String skuId, String uniCode, int num) {
        this.spuId = spuId;
        this.skuId = skuId;
        this.uniCode = uniCode;
        this.num = num;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}

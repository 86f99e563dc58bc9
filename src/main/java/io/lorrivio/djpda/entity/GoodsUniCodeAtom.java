/*
 * Represents one unique-code record: its own id and code text, the enterprise, SPU and SKU ids it
 * belongs to, and a box code, all strings with plain getters and setters.
 */
package io.lorrivio.djpda.entity;

import java.io.Serializable;

/**
 * Serializable like the GoodsSkuBaseDto it is paired with inside GoodsUniCodeDto, though that
 * wrapper class itself does not implement Serializable.
 */
public class GoodsUniCodeAtom implements Serializable {

    private String uniCodeId;
    private String uniCode;
    private String entId;
    private String spuId;
    private String skuId;
    private String boxCode;

    public String getUniCodeId() {
        return uniCodeId;
    }

    public void setUniCodeId(String uniCodeId) {
        this.uniCodeId = uniCodeId;
    }

    public String getUniCode() {
        return uniCode;
    }

    public void setUniCode(String uniCode) {
        this.uniCode = uniCode;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }
}

/*
 * Wraps a GoodsUniCodeAtom together with the GoodsSkuBaseDto it refers to, so one object carries
 * both the code record and its SKU details; either reference stays null until set.
 */
package io.lorrivio.djpda.entity;

public class GoodsUniCodeDto {

    private GoodsUniCodeAtom atom;
    private GoodsSkuBaseDto skuBaseDto;

    public GoodsUniCodeAtom getAtom() {
        return atom;
    }

    public void setAtom(GoodsUniCodeAtom atom) {
        this.atom = atom;
    }

    public GoodsSkuBaseDto getSkuBaseDto() {
        return skuBaseDto;
    }

    public void setSkuBaseDto(GoodsSkuBaseDto skuBaseDto) {
        this.skuBaseDto = skuBaseDto;
    }
}

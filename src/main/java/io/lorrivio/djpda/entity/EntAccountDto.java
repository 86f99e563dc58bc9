/*
 * Wraps an EntAccountAtom with extended account data: a key, country name, brand WeChat name, QR
 * code and header picture links, menu and function text, extra info and a list of
 * EntAccountAuthDto grants. All members are plain getters and setters with no checks.
 */
package io.lorrivio.djpda.entity;

import java.util.List;

public class EntAccountDto {
    private EntAccountAtom atom;

    //扩展信息
    private String key;
    private String countryName;
    private String brandWeChatName;
    private String qrcodePicUrl;
    private String headerPicUrl;
    /**
     * Menu and function data are held as raw strings; nothing here parses or validates them.
     */
    private String menuJson;
    private String functionJson;
    /**
     * This otherInfos is separate from the one in each EntAccountAuthDto; nothing here keeps them
     * in step.
     */
    private EntOtherInfos otherInfos;
    private List<EntAccountAuthDto> auths;

    public EntAccountAtom getAtom() {
        return atom;
    }

    public void setAtom(EntAccountAtom atom) {
        this.atom = atom;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getBrandWeChatName() {
        return brandWeChatName;
    }

    public void setBrandWeChatName(String brandWeChatName) {
        this.brandWeChatName = brandWeChatName;
    }

    public String getQrcodePicUrl() {
        return qrcodePicUrl;
    }

    public void setQrcodePicUrl(String qrcodePicUrl) {
        this.qrcodePicUrl = qrcodePicUrl;
    }

    public String getHeaderPicUrl() {
        return headerPicUrl;
    }

    public void setHeaderPicUrl(String headerPicUrl) {
        this.headerPicUrl = headerPicUrl;
    }

    public String getMenuJson() {
        return menuJson;
    }

    public void setMenuJson(String menuJson) {
        this.menuJson = menuJson;
    }

    public String getFunctionJson() {
        return functionJson;
    }

    public void setFunctionJson(String functionJson) {
        this.functionJson = functionJson;
    }

    public EntOtherInfos getOtherInfos() {
        return otherInfos;
    }

    public void setOtherInfos(EntOtherInfos otherInfos) {
        this.otherInfos = otherInfos;
    }

    public List<EntAccountAuthDto> getAuths() {
        return auths;
    }

    /**
     * Keeps the given list itself, so adding to it later changes this account's grants; getAuths
     * returns null until a list is set.
     */
    public void setAuths(List<EntAccountAuthDto> auths) {
        this.auths = auths;
    }
}

/*
 * Carries one express record as a flat bean: string ids, names and codes, two Integer flags, date
 * strings kept as text, and several Object-typed fields. Every field has a matching getter and
 * setter with no checks or derived values, so each getter returns exactly what was last stored.
 */
package io.lorrivio.djpda.entity;

public class ExpressInfo {

    private String expressId;
    private String entId;
    /**
     * Declared as Object rather than String, so this field and the other Object-typed ones
     * (logoUrl, mainUrl and the three opChannel fields) accept a value of any type, and callers
     * must inspect or cast it before use.
     */
    private Object entExpressName;
    private String expressName;
    private String expressCode;
    private Object logoUrl;
    private Object mainUrl;
    private String descs;
    /**
     * status and faceSheetOpen are boxed Integers that stay null until set, so a comparison such
     * as status == 1 unboxes them and throws NullPointerException when unset.
     */
    private Integer status;
    private Integer faceSheetOpen;
    /**
     * createDate and lastModifyTime are plain strings, so nothing here parses or checks their
     * format; comparing or ordering them is left to callers.
     */
    private String createDate;
    private Object opChannelId;
    private Object opChannelPath;
    private Object opChannelLevel;
    private String lastModifyTime;

    public String getExpressId() {
        return expressId;
    }

    public void setExpressId(String expressId) {
        this.expressId = expressId;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public Object getEntExpressName() {
        return entExpressName;
    }

    public void setEntExpressName(Object entExpressName) {
        this.entExpressName = entExpressName;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public Object getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(Object logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Object getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(Object mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getFaceSheetOpen() {
        return faceSheetOpen;
    }

    public void setFaceSheetOpen(Integer faceSheetOpen) {
        this.faceSheetOpen = faceSheetOpen;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getOpChannelId() {
        return opChannelId;
    }

    public void setOpChannelId(Object opChannelId) {
        this.opChannelId = opChannelId;
    }

    public Object getOpChannelPath() {
        return opChannelPath;
    }

    public void setOpChannelPath(Object opChannelPath) {
        this.opChannelPath = opChannelPath;
    }

    public Object getOpChannelLevel() {
        return opChannelLevel;
    }

    public void setOpChannelLevel(Object opChannelLevel) {
        this.opChannelLevel = opChannelLevel;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }
}

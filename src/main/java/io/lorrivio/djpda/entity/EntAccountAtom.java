/*
 * Account record of an enterprise user, exposed through getters only. Without setters or
 * constructor arguments, every field is null unless filled by reflection.
 */
package io.lorrivio.djpda.entity;

public class EntAccountAtom {
    /**
     * Every id is a String, so ids compare with equals, not ==.
     */
    private String entAccountId;
    private String entId;
    private String staffId;
    private String displayName;
    private String headerPicUrl;
    private String mobilePhone;
    private String brandWechatName;
    private String qrcodePicUrl;

    public String getEntAccountId() {
        return entAccountId;
    }

    public String getEntId() {
        return entId;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHeaderPicUrl() {
        return headerPicUrl;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getBrandWechatName() {
        return brandWechatName;
    }

    public String getQrcodePicUrl() {
        return qrcodePicUrl;
    }
}

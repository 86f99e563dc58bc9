/*
 * Staff detail holder with getters only; fields stay null unless filled by reflection.
 */
package io.lorrivio.djpda.entity;

/**
 * The staff detail returned by get_detail. "storgeName" is the server's spelling.
 */
public class StaffDto {
    private StaffAtom staffAtom;
    private String portraitUrl;
    private String storgeName;

    public StaffAtom getStaffAtom() {
        return staffAtom;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getStorgeName() {
        return storgeName;
    }

    /**
     * Static nested class, so it can be created without a StaffDto instance.
     */
    public static class StaffAtom {
        private String realName;
        private String mobilePhone;

        public String getRealName() {
            return realName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }
    }
}

/*
 * Holds one function-permission record: ids, names, a boolean permission flag and an int enabled
 * value, exposed through getters only. Nothing in the class assigns its fields, so unless they are
 * filled some other way they read as null, false and 0.
 */
package io.lorrivio.djpda.entity;

public class FunctionPermissionEntity {

    private String functionId;
    private String menuId;
    private String sysCode;
    private boolean permission;
    private String functionName;
    private String groupName;
    private int enabled;
    private String createDate;
    private String lastModifyTime;

    public String getFunctionId() {
        return functionId;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public boolean isPermission() {
        return permission;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

}

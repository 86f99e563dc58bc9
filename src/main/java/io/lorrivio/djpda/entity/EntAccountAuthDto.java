/*
 * Describes one role grant on an enterprise account: reference id, enterprise, role id and name,
 * account id, scope, creation and modification times, and extra info. Each field has a plain
 * getter and setter, and the times stay strings.
 */
package io.lorrivio.djpda.entity;

public class EntAccountAuthDto {
    private String refId;
    private String entId;
    private String roleId;
    private String roleName;
    private String entAccountId;
    private String scopeId;
    private String createDate;
    private String lastModifyTime;
    private EntOtherInfos otherInfos;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getEntAccountId() {
        return entAccountId;
    }

    public void setEntAccountId(String entAccountId) {
        this.entAccountId = entAccountId;
    }

    /**
     * The scope id is a bare string; this class does not check it against the enterprise or role
     * ids.
     */
    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public EntOtherInfos getOtherInfos() {
        return otherInfos;
    }

    /**
     * Stores the given reference as is, not a copy, so changes made later to that EntOtherInfos
     * object are visible through getOtherInfos.
     */
    public void setOtherInfos(EntOtherInfos otherInfos) {
        this.otherInfos = otherInfos;
    }
}

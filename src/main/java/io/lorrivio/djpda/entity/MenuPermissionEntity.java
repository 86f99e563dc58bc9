/*
 * One node of a menu permission tree: ids, names, path, url, sort order, enabled flag and config,
 * with children holding nested nodes of the same type. All fields are private with getters only,
 * so they can be filled only by code inside the class or by reflection.
 */
package io.lorrivio.djpda.entity;

import java.util.List;

public class MenuPermissionEntity {

    private String menuId;
    private String parentId;
    private String name;
    private String groupName;
    private String type;
    private String contextPath;
    private Object url;
    private int sort;
    private boolean enabled;
    private String sysCode;
    private String iconInfo;
    private String extraConfig;
    private String createDate;
    private String lastModifyTime;
    /**
     * Never initialised here, so it is null unless filled; check it before iterating.
     */
    private List<MenuPermissionEntity> children;
    private boolean systemSupport;

    public String getMenuId() {
        return menuId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getType() {
        return type;
    }

    public String getContextPath() {
        return contextPath;
    }

    public Object getUrl() {
        return url;
    }

    public int getSort() {
        return sort;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getSysCode() {
        return sysCode;
    }

    /**
     * This getter and getExtraConfig return String fields typed as Object, so callers must cast to
     * use them as text.
     */
    public Object getIconInfo() {
        return iconInfo;
    }

    public Object getExtraConfig() {
        return extraConfig;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public List<MenuPermissionEntity> getChildren() {
        return children;
    }

    public boolean getSystemSupport() {
        return systemSupport;
    }
}

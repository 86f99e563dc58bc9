/*
 * Answers permission questions from two static lists: modulePermissionDatas holds top-level
 * modules with child menus, and funcPermissionDatas holds per-function flags stored by
 * FunctionHelper. The find methods scan these lists and return false or null when a list is null
 * or empty, so checks made before data arrives deny access. The view helpers turn each answer into
 * visibility: a denied module becomes GONE, while denied menus and functions become INVISIBLE and
 * keep their layout space.
 */
package io.lorrivio.djpda.utils.functions;

import android.text.TextUtils;
import android.view.View;

import io.lorrivio.djpda.entity.FunctionPermissionEntity;
import io.lorrivio.djpda.entity.MenuPermissionEntity;

import java.util.List;

public class MenuUtils {
    public static List<MenuPermissionEntity> modulePermissionDatas;
    public static List<FunctionPermissionEntity> funcPermissionDatas;

    public static boolean findModulePermission(String moduleId) {
        boolean isPermission = false;
        if (modulePermissionDatas == null || modulePermissionDatas.size() <= 0) {
            return isPermission;
        }
        // Every item is scanned with no early exit, so the last enabled match decides; a module
        // counts only if it has at least one child menu.
        for (MenuPermissionEntity item : modulePermissionDatas) {
            if (TextUtils.equals(item.getMenuId(), moduleId) && item.getEnabled()) {
                isPermission = item.getChildren() != null && !item.getChildren().isEmpty();
            }
        }
        return isPermission;
    }

    public static List<MenuPermissionEntity> getMenuDatas(String moduleId) {
        List<MenuPermissionEntity> menuList = null;
        if (modulePermissionDatas == null || modulePermissionDatas.size() <= 0) {
            return menuList;
        }
        for (MenuPermissionEntity item : modulePermissionDatas) {
            if (TextUtils.equals(item.getMenuId(), moduleId) && item.getEnabled()) {
                // Ends with the children of the last enabled matching module, or null when none
                // matches.
                menuList = item.getChildren();
            }
        }
        return menuList;
    }

    public static boolean findMenuPermission(String moduleId, String menuId) {
        boolean isPermission = false;
        // The menu must be enabled and sit under an enabled module, e.g. ("11", "1101") looks only
        // at module 11's children.
        List<MenuPermissionEntity> menuEntities = getMenuDatas(moduleId);
        if (menuEntities == null || menuEntities.size() <= 0) {
            return isPermission;
        }
        for (MenuPermissionEntity item : menuEntities) {
            if (TextUtils.equals(item.getMenuId(), menuId) && item.getEnabled()) {
                isPermission = true;
            }
        }
        return isPermission;
    }

    public static boolean findFuncPermission(String menuId, String functionId) {
        boolean isPermission = false;
        if (funcPermissionDatas == null || funcPermissionDatas.size() <= 0) {
            return isPermission;
        }
        for (FunctionPermissionEntity item : funcPermissionDatas) {
            // All three must hold on one entry, because a function id is checked within its menu.
            if (TextUtils.equals(item.getMenuId(), menuId)
                    && TextUtils.equals(item.getFunctionId(), functionId)
                    && item.isPermission()) {
                isPermission = true;
            }
        }
        return isPermission;
    }

    public static void hideUnEnableView(View view, String menuId, String functionId) {
        if (MenuUtils.findFuncPermission(menuId, functionId)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void enableModule(View view, String moduleId) {
        if (MenuUtils.findModulePermission(moduleId)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static void enableMenu(View view, String moduleId, String menuId) {
        if (MenuUtils.findMenuPermission(moduleId, menuId)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}

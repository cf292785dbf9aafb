/*
 * Flattens a menu tree into a Long array of ids, and boxes primitive long arrays. The id walk
 * fills one shared HashSet. It first adds each list entry that has no parent, then recursively
 * adds every descendant of each entry. Repeated ids collapse, and the output order follows the
 * set, not the tree.
 */
package com.ixderio.agsupport.webservice.util;

import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.webservice.dto.MenuDTO;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * MenuDTO转换工具类
 */
public class ConvertorUtils {

    /**
     * 菜单（包括子菜单）列表转为id[]
     *
     * @return 返回id[]
     */
    public static Long[] menuListToIdList(List<MenuDTO> menuList) {
        // A null or empty list yields null, not an empty array.
        if (menuList != null && menuList.size() > 0) {
            Set<Long> set = new HashSet<Long>();
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).getParentMenuId() == null) {//父菜单
                    set.add(menuList.get(i).getId());
                }
            }
            // Children are walked for every entry, parent or not. For [A (no parent, child B), C
            // (parent 5, child D)] the result holds A, B and D but not C.
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).getChildren() != null && menuList.get(i).getChildren().size() > 0) {//子菜单
                    List<MenuDTO> listIncludeChildren = menuList.get(i).getChildren();
                    getChildrenMenu(listIncludeChildren, set);//获取菜单的子菜单
                }
            }
            return CollectionUtils.toLongArray(set);
        }
        return null;
    }

    /**
     * 获取菜单的子菜单（支持多个子菜单递归）
     */
    public static void getChildrenMenu(List<MenuDTO> listIncludeChildren, Set<Long> set) {
        // Adds each node's id before descending, and passes the caller's set down so that ids
        // found at any depth land in one place.
        for (int i = 0; i < listIncludeChildren.size(); i++) {
            set.add(listIncludeChildren.get(i).getId());
            if (listIncludeChildren.get(i).getChildren() != null && listIncludeChildren.get(i).getChildren().size() > 0) {//子菜单
                getChildrenMenu(listIncludeChildren.get(i).getChildren(), set);
            }
        }
    }

    /**
     * long[]转Long[]
     *
     * @return 返回Long[]
     */
    public static Long[] longToLongArray(long[] longArray) {
        // Null or zero-length input returns null rather than an empty array.
        if (longArray != null && longArray.length > 0) {
            Long[] resultArray = new Long[longArray.length];
            for (int i = 0; i < longArray.length; i++) {
                resultArray[i] = new Long(longArray[i]);
            }
            return resultArray;
        }
        return null;
    }
}

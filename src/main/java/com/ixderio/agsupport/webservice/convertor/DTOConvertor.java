/*
 * Maps web-service DTOs onto user form and menu types. A UserDTO becomes an OmUserForm carrying
 * only its id, login name and user name. Menus are converted two ways: convertMenuDTOToAcMenuList
 * gives a flat list of AcMenu and ignores children, while convertMenuDTOToAcMenuFormList rebuilds
 * the AcMenuForm tree by recursing into each node's children. Both parse sort numbers through
 * parseSortNo and give every menu the same fixed large-icon path.
 */
package com.ixderio.agsupport.webservice.convertor;

import com.ixderio.ads.org.sc.ac.web.form.AcMenuForm;
import com.ixderio.ads.org.sc.common.entity.AcMenu;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.webservice.dto.MenuDTO;
import com.ixderio.agsupport.webservice.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

public class DTOConvertor {

    /**
     * Requires a non-null userDTO. Org, department and position data on the DTO is dropped.
     */
    public static OmUserForm convertUserDTOToOmUserForm(UserDTO userDTO) {
        OmUserForm omUserForm = new OmUserForm();
        omUserForm.setUserId(userDTO.getUserId());
        omUserForm.setLoginName(userDTO.getLoginName());
        omUserForm.setUserName(userDTO.getUserName());

        return omUserForm;
    }


    public static List<AcMenu> convertMenuDTOToAcMenuList(List<MenuDTO> menuList) {
        // Null or empty input returns null rather than an empty list. Nested children are not
        // converted here.
        if (menuList != null && menuList.size() > 0) {
            List<AcMenu> list = new ArrayList<AcMenu>();
            for (int i = 0; i < menuList.size(); i++) {
                AcMenu acMenu = new AcMenu();
                MenuDTO menuDTO = menuList.get(i);
                acMenu.setMenuId(menuDTO.getId());
                acMenu.setMenuCode(menuDTO.getMenuCode());
                acMenu.setMenuName(menuDTO.getMenuName());
                acMenu.setParentMenuId(menuDTO.getParentMenuId());
                acMenu.setMenuUrl(menuDTO.getMenuUrl());
                acMenu.setIsLeaf(menuDTO.getIsLeaf());
                // A blank or non-numeric sortNo becomes a null sort number instead of failing the
                // whole conversion.
                acMenu.setSortNo(parseSortNo(menuDTO.getSortNo()));

                acMenu.setBigImgPath("/agsupport/resources/images/icons/48_48/125.png");

                list.add(acMenu);
            }
            return list;
        } else {
            return null;
        }
    }


    public static List<AcMenuForm> convertMenuDTOToAcMenuFormList(List<MenuDTO> menuList) {
        if (menuList != null && menuList.size() > 0) {
            List<AcMenuForm> list = new ArrayList<AcMenuForm>();
            for (int i = 0; i < menuList.size(); i++) {
                AcMenuForm acMenuForm = new AcMenuForm();
                MenuDTO menuDTO = menuList.get(i);
                acMenuForm.setMenuId(menuDTO.getId());
                acMenuForm.setMenuCode(menuDTO.getMenuCode());
                acMenuForm.setMenuName(menuDTO.getMenuName());
                acMenuForm.setParentMenuId(menuDTO.getParentMenuId());
                acMenuForm.setMenuUrl(menuDTO.getMenuUrl());
                acMenuForm.setIsLeaf(menuDTO.getIsLeaf());
                acMenuForm.setSortNo(parseSortNo(menuDTO.getSortNo()));
                // Recursion stops at nodes whose children list is null or empty, because that call
                // returns null. A leaf therefore ends with null children, not an empty list.
                acMenuForm.setChildren(convertMenuDTOToAcMenuFormList(menuDTO.getChildren()));

                acMenuForm.setBigImgPath("/agsupport/resources/images/icons/48_48/125.png");

                list.add(acMenuForm);
            }
            return list;
        } else {
            return null;
        }
    }

    // 排序号转为整数，空值或非数字时返回null
    private static Integer parseSortNo(String sortNo) {
        try {
            // Trimming lets " 12 " parse as 12. Text that is empty after trimming fails
            // Integer.valueOf and is caught below.
            return sortNo == null ? null : Integer.valueOf(sortNo.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

}

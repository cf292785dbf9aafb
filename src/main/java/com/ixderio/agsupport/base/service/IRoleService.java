/*
 * Resolves roles from a position id, either as a list of role DTOs or as a single role code. It
 * also resolves the current user's role code from the HTTP session, using a login user service
 * that the caller passes in.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.dto.RoleDTO;

import java.util.List;

import javax.servlet.http.HttpSession;

public interface IRoleService {
    /*
     *  根据岗位id获取所有的角色
     * */
    List<RoleDTO> getRolesByPosId(long posId);

    /*
     *  根据岗位id获取用户角色编码
     * return 角色编码
     * */
    String getRoleCode(Long posId);

    /*
     *  获取当前登录用户角色编码
     * return 角色编码
     * */
    String getRoleCode(HttpSession session, IAgLoginUserService agLoginUserService);

}

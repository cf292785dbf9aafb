package com.ixderio.agsupport.webservice;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserPosForm;

import java.util.List;

import org.springside.modules.orm.Page;

/**
 * 用户
 */
public interface IOmUserWebService {
    /**
     * 获得用户
     * @param id 用户主键
     * @return 用户对象
     */
    OmUserForm getUser(Long id);

    /**
     * 保存用户集合
     * @param users 用户对象数组
     */
    void saveUsers(OmUserForm... users);

    /**
     * 删除用户集合
     * @param ids 用户主键数组
     */
    void deleteUsers(Long... ids);

    /**
     * 获得用户
     * @param userCode 登录名称
     * @return 用户对象
     */
    OmUserForm getUser(String userCode);

    /**
     * 判断用户名和密码是否匹配
     * @param username 用户名
     * @param password 密码
     * @return 真：是; 假：否
     */
    public boolean isValid(String username, String password);

    /**
     * 获得有效用户
     * @param username 用户名
     * @param password 密码
     * @return 有效用户对象
     */
    OmUserForm getValidUser(String username, String password);

    /**
     * 级联删除用户
     * @param userId 用户主键
     */
    void deleteUserCascade(Long userId);

    /**
     * 解除从属组织机构与用户集合的关系
     * 注意: 该渠道禁止用于删除用户主要的组织机构的记录，需要额外的提示组织机构的显示顺序
     * @param userId 用户主键
     * @param orgId 组织机构主键
     */
    void deleteUserFromOrg(Long userId, Long orgId);

    /**
     * 删除用的职位关系
     * @param userId 用户主键
     * @param posId 职位主键
     */
    void disassociateUserPos(Long userId, Long posId);

    /**
     * 解除从属群组与用户集合的关系
     * @param userId 用户主键
     * @param groupId 群组主键
     */
    void deleteUserFromGroup(Long userId, Long groupId);

    /**
     * 获得在集合内的所有用户
     * @param form 用户对象
     * @param userIds 用户主键集合
     * @return 用户分页集合
     */
    Page<OmUserForm> getUsersInUserIds(Page<OmUserForm> page, OmUserForm form, Long[] userIds);

    /**
     * 获得未在集合内的所有用户
     * @param form 用户对象
     * @param userIds 用户主键集合
     * @return 用户分页集合
     */
    Page<OmUserForm> getUsersNotInUserIds(Page<OmUserForm> page, OmUserForm form, Long[] userIds);

    /**
     * 根据职位ID获得用户
     * @param posId 职位主键
     * @return 用户列表（按生效日期排序）
     */
    List<OmUserForm> getUsersByPosId(Long posId);

    /**
     * 根据职位ID获得用户
     * @param p 分页对象
     * @param posId 职位主键
     * @return 用户列表（按生效日期排序）
     */
    Page<OmUserForm> getUsersByPosId(Long posId, Page<OmUserForm> p);

    /**
     * 获得某个组织机构下的所有用户对象，如果一个用户同时在多个组织机构下，则只取该用户在这个组织内的职位list, 内存中处理
     * @param orgId 组织机构主键
     * @return 用户列表
     */
    List<OmUserForm> getUsersByOrgId(Long orgId);

    /**
     * 获得某个组织机构下的所有用户对象，如果一个用户同时在多个组织机构下，则只取该用户在这个组织内的职位list, 内存中处理
     * @param orgId 组织机构主键
     * @param p 分页对象
     * @return 用户分页对象
     */
    Page<OmUserForm> getUsersByOrgId(Long orgId, Page<OmUserForm> p);

    /**
     * 获得群组所有用户
     * @param groupId 群组主键
     * @param p 分页对象
     * @return 用户分页对象
     */
    Page<OmUserForm> getUsersByGroupId(Long groupId, Page<OmUserForm> p);

    /**
     * 移动用户到新的职位
     * @param userId 用户主键
     * @param fromPosId 来源职位主键
     * @param toPosId   到达职位主键
     */
    void moveUserToPos(Long userId, Long fromPosId, Long toPosId);

    /**
     * 移动用户到新的组织机构
     * @param userId 用户主键
     * @param fromOrgId 来源组织机构
     * @param toOrgId   到达组织机构
     */
    void moveUserToOrg(Long userId, Long fromOrgId, Long toOrgId);

    /**
     * 判断用户是否超级管理员
     * @param id 用户主键
     * @return 真：是; 假：否
     */
    boolean isSystemAdmin(Long id);

    /**
     * 添加用户到新的组织机构
     * @param user 用户对象
     * @param orgId 要添加的组织机构主键
     */
    void addUserToOrg(OmUserForm user, Long orgId);

    /**
     * 关联用户到组织机构
     * @param userId 用户主键
     * @param orgId 组织机构主键
     */
    void associateUserToOrg(Long userId, Long orgId);

    /**
     * 添加用户到新的职位
     * @param user 用户对象
     * @param posId 要添加的职位主键
     */
    void addUserToOrgPos(OmUserForm user, Long posId);

    /**
     * 判断userId是否有权限操作某个用户,当前用户没有该用户所有的机构和职位中的一个管理权限，则没有权限
     * @param userId
     * @param userIds
     * @return 是否可操作
     */
    boolean canAdminUser(Long userId, Long... userIds);

    /**
     * 管理员有权删除某个用户要满足的条件参见canAdminUser  管理员删除用户的时候同时删除该用户关联的部门 职位 群组
     * @param userId
     * @param ids
     * @return
     */
    ResultForm<Object> deleteAdminUsers(Long userId, Long... ids);

    /**
     * 管理员级联删除用户
     *
     * @param userId
     * @param ids
     * @return
     */
    ResultForm<Object> deleteAdminUserCascade(Long userId, Long ids);

    /**
     * 根据userId的所有的机构和职位来确定获取用户的权限
     * @param userId
     * @param ids
     * @return result: true:加载成功 userfrom:加载到的用户对象,false:加载失败  falsemsg为你没有权限加载该用户
     */
    ResultForm<OmUserForm> getAdminUser(Long userId, Long ids);

    /**
     * userId保存多个用户前，先检查这些被保存人的下级机构
     * @param userId
     * @param orgId orgId为Null,表示登录人在根机构下创建用户
     * @return 返回orgId层级关系里面  从高到低的所有能够创建该用户的下级机构  fristorg级别最高的那一个
     */
    List<OmUserForm> getAdminUsersByOrgId(Long userId, Long orgId);

    /**
     * 同上，过程中获取orgid
     * @param userId
     * @param posId
     * @return result 是否补全orgid成功
     * true:补全成功,该用户在该部门自动返回所有能够创建该用户的下级机构
     * false:自动补全失败，用户自己必须选择，并且指定的部门必须在自动补全的机构内
     */
    ResultForm<List<OmUserForm>> getAdminUsersByPosId(Long userId, Long posId);

    /**
     * userId按照orgId和posId为前台传过来的用户集合设置正确的部门和职位
     * @param userId
     * @param list
     * @return isOrgError  addError都是false表示设置有效，否则设置无效
     * <p/>
     * addError true 子机构不能有二级机构创建用户
     * false 新增用户成功
     * <p/>
     * isOrgError true 必须选择子机构创建用户
     * false 该用户在指定的机构创建
     * <p/>
     * 如果还有其他异常,比如ID重复等用户抛出的异常则全部由抛出的异常阻止
     */
    ResultForm<Object> saveAdminUsers(Long userId, OmUserForm... list);

    /**
     * 高级用户的高级查询
     * @param page
     * @param user
     * @return
     */
    Page<OmUserForm> searchAdminUsers(Long userId, OmUserForm user, Page<OmUserForm> page);

    /**
     * Paged listing of all users with no filter form, unlike searchUsers and searchAdminUsers.
     */
    Page<OmUserForm> getAllUsers(Page<OmUserForm> page);

    /**
     * 解除用户与功能的关联
     */
    void disassociateFuncsByUserId(Long userId);

    /**
     * Removes the role links of userId, alongside disassociateFuncsByUserId for function links.
     */
    void disassociateRolesByUserId(Long userId);

    /**
     * Removes the shortcut links of userId, following the same per-user pattern as the function
     * and role variants.
     */
    void disassociateShortcutsByUserId(Long userId);

    /**
     * 根据机构ID获得未在相同的群组已存在的所有用户
     * @param orgId
     * @param groupId
     * @param form
     * @param page
     * @return
     */
    Page<OmUserForm> getAllUsersNotInGroupByOrgId(Long orgId, Long groupId, OmUserForm form, Page<OmUserForm> page);

    /**
     * 根据机构ID获得未在相同的职位已存在的所有用户，说明：一人多个职位的情况
     * @param orgId
     * @param posId
     * @param form
     * @param page
     * @return
     */
    Page<OmUserForm> getAllUsersNotInPosByOrgId(Long orgId, Long posId, OmUserForm form, Page<OmUserForm> page);

    /**
     * 添加用户时，设置的拥有权限用户搜索的方式
     * 根据机构ID获得未在相同的机构已存在的所有用户
     * @param orgId
     * @param form
     * @param page
     * @return
     */
    Page<OmUserForm> getUsersNotInOrg(Long orgId, OmUserForm form, Page<OmUserForm> page);

    /**
     * 获得所有用户与机构的关联数据
     * @param page
     * @param userId
     * @return
     */
    Page<OmUserOrgForm> getUserOrgsByUserId(Page<OmUserOrgForm> page, Long userId);

    /**
     * 获得所有用户与群组的关联数据
     * @param page
     * @param userId
     * @return
     */
    Page<OmUserGroupForm> getUserGroupsByUserId(Page<OmUserGroupForm> page, Long userId);

    /**
     * 获得所有用户与职位的关联数据
     * @param page
     * @param userId
     * @param orgId  可选机构，可以为null
     * @return
     */
    Page<OmUserPosForm> getUserPossByUserId(Page<OmUserPosForm> page, Long userId, String orgId);

    /**
     * 删除用户与机构的关联关系
     * @param userOrgId
     */
    void deleteUserOrg(Long[] userOrgId);

    /**
     * 删除用户与群组的关联关系
     * @param userGroupId
     */
    void deleteUserGroup(Long[] userGroupId);

    /***
     * 删除用户与职位的关联关系（同删除该职位下的人员动作一样）
     * @param userPosId
     */
    void deleteUserPos(Long[] userPosId);

    /**
     * 设置某人默认的部门
     * @param userId
     * @param orgId 注意，必须是人员在下面有职位的机构
     */
    void setMainOrg(Long userId, Long orgId);

    /**
     * 设置某人默认的职位
     */
    void setMainPos(Long userId, Long posId);

    /**
     * Takes an orgCode, not a user key or login name, and returns a single name as a String.
     */
    String getUserName(String orgCode);

    /**
     * Looks up users for an array of login names; the parameter is typed String[] although it is
     * named objects.
     */
    List<OmUserForm> getUsersByLoginNames(String[] objects);

    /**
     * List-based counterpart of getUsersByPosId for several positions at once, with no paging.
     */
    List<OmUserForm> getUsersByPosIds(List<Long> posIds);

    /**
     * List-based counterpart of getUsersByOrgId for several organizations at once, with no paging.
     */
    List<OmUserForm> getUsersByOrgIds(List<Long> omOrgIds);
    
    /**
	 * 根据功能id获得关联用户权限
	 * @param funcId 功能主键
	 * @return 主键集合
	 */
    Long[] getUserIdsByFuncId(Long funcId);
    
    /**
     * 根据组织获取所有用户id (包括从属机构)
     * @param orgIds 组织id
     * @return
     */
    Long[] getAllUserIdsByOrgIds(Long[] orgIds);
    /**
     * 根据功能获取可用的全部用户id  通过角色功能，用户功能授权获取
     * @param funcId
     * @return
     */
    Long[] getUserIdsByPermittedFuncId(Long funcId);
    /**
     * 根据功能获取可用的拒绝访问的用户id  通过角色功能，用户功能授权获取
     * @param funcId
     * @return
     */
    Long[] getUserIdsByForbidenFuncId(Long funcId);
    
    /**
     * 取得该角色直接被赋予的用户
     * @param roleId
     * @return
     */
    List<OmUserForm> getDirectUsersByRoleId(Long roleId);
    
    /**
     * 取得该角色直接被赋予的用户(带分页)
     * @param roleId
     * @return
     */
    Page<OmUserForm> getDirectUsersByRoleId(Page<OmUserForm> page, Long roleId);
    
    /**
     * Paged listing of users not linked to roleId, narrowed by the fields of form. It is the
     * counterpart of getDirectUsersByRoleId(Page, Long).
     */
    Page<OmUserForm> getUsersNotAssociateRole(Page<OmUserForm> page, Long roleId, OmUserForm form);
    
    /**
     * 根据群组id得到群组下的用户
     * @param groupId
     * @return
     */
    List<OmUserForm> getUsersByGroupId(Long groupId);
    
    /**
     * 根据群组ID获得没有职位的用户
     * @param groupId
     * @return
     */
    List<OmUserForm> getUsersNotInPosByGroupId(Long groupId);
    
    /**
     * 根据群组id得到群组下的用户
     * @param groupId
     * @return
     */
    Long[] getUserIdsByGroupId(Long groupId);
    
    /**
     * 根据职位得到职位下的人id
     * @param orgId 机构id 可以为空
     * @param posId 职位id
     * @return
     */
    List<Long> getUsersInPosByParty(Long orgId, String posId);
    /**
     * 获得机构下没有职位的用户
     * @param orgId
     * @return
     */
    List<OmUserForm> getUsersNotInPosByOrgId(Long orgId);
    
    
    /**
   	 * 根据用户名称keyword左模糊查询，判断是否包含
   	 * @param userId 用户ID
   	 * @param keyword  关键字
   	 * @return 是否包含
   	 * */
    boolean matchUserNameByLeftLikeKeyword(Long userId, String keyword) ;

    /**
     * 根据角色ID获取用户
     * @param roleId
     * @return
     */
    List<OmUserForm> getUsersByRoleId(Long roleId);
    
    /**
   	 * 根据用户名称keyword左模糊查询，判断是否包含
   	 * @param omUserList  用户集合
   	 * @param keyword  关键字
   	 * @return 是否包含
   	 * */
    boolean matchUserNameByLeftLikeKeyword(List<OmUserForm> omUserList, String keyword) ;

    /**
     * 根据组织机构集合及关键字获取用户
     * @param omOrgFormList
     * @return
     */
    List<OmUserForm> getUserByOrgListAndKeyword(List<OmOrgForm> omOrgFormList, String keyword) ;

    /**
     * 根据职位集合及关键字获取用户
     * @param omPositionFormList
     * @return
     */
    List<OmUserForm> getUserByposListAndKeyword(List<OmPosForm> omPositionFormList, String keyword) ;

    /**
     * General paged user search filtered by param, with the page first. searchAdminUsers puts the
     * page last and also takes the admin userId.
     */
    Page<OmUserForm> searchUsers(Page<OmUserForm> page, OmUserForm param);
}

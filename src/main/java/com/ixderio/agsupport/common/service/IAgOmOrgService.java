package com.ixderio.agsupport.common.service;

import com.ixderio.ads.fw.common.form.ResultForm;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

public interface IAgOmOrgService {

	/**
	 * 根据组织ID获取组织
	 * 
	 * @param orgId
	 * @return
	 */
	public OmOrgForm getOrg(Long orgId);

	/**
	 * 获取组织实体 可直接在Action类调用此方法，传入返回值
	 * 
	 * @param orgId
	 * @return
	 */
	public OmOrg getOrgEntity(Long orgId);

	/**
	 * 根据组织ID获取包含上级机构信息的组织Form 可直接在Action类调用此方法，传入返回值
	 * 
	 * @param orgId
	 * @return
	 */
	public OmOrgForm getOrgWithParentInfo(Long orgId);

	/**
	 * 根据组织Id获取组织名称
	 * 
	 * @param orgId
	 * @return
	 */
	public String getOrgName(Long orgId);

	/**
	 * 根据组织Id获取组织form列表
	 * 
	 * @param orgIds
	 * @return
	 */
	public List<OmOrgForm> getOrgs(Long[] orgIds);

	/**
	 * 保存一个或多个组织，包含递归保存子组织
	 * 
	 * @param orgs
	 */
	public void saveOrgs(OmOrgForm... orgs);

	/**
	 * 删除一个或多个组织（仅组织），其自身相关的关系保持不变。
	 * 
	 * @param orgIds
	 */
	public void deleteOrgs(Long... orgIds);

	/**
	 * 将一个组织移动到新的父组织下面，其自身的结构保持不变，但是需要调整其自身所有子组织的结构。
	 * 
	 * @param orgId
	 * @param newParentId
	 *            null 代表移动到最上层
	 */
	public void moveOrg(final Long orgId, final Long newParentId);

	/** 递归删除组织id相关联的记录 **/
	public void deleteOrgsCascade(Long... orgIds);

	/**
	 * 删除某个组织及其每一递子组织，包括其下面的角色、用户和岗位。
	 * 
	 * @param orgId
	 */
	public void deleteAllChildOrgsCascade(Long orgId);

	/**
	 * 删除某个的机构（不是上述删除所有子机构）
	 * 
	 * @param orgId
	 */
	public void deleteOrgCascade(Long orgId);

	/**
	 * 获取当前orgId的所有下级机构
	 * 
	 * @param orgId
	 *            ：父级机构ID
	 * @return List<OmOrgForm>
	 */
	public List<OmOrgForm> getAllChildOrgs(Long orgId);

	/**
	 * 获取系统下面的所有子机构，递归。
	 * 
	 * @param orgId
	 *            : 机构ID
	 * @return 机构ID的List集合
	 */
	public List<Long> getAllChildOrgIds(Long orgId);

	/**
	 * 获取当前orgId的所有下级机构
	 * 
	 * @param orgId
	 *            ：父级机构ID
	 * @param pageExt3
	 *            : 分页对象
	 * @return Page<OmOrgForm> : 分页数据
	 */
	public Page<OmOrgForm> getAllChildOrgs(Long orgId, Page<OmOrgForm> pageExt3);

	/**
	 * 获取直接上级机构
	 * 
	 * @param orgId
	 * @return
	 */
	public Long getDirectParentOrgId(Long orgId);

	/**
	 * 获取间接上级机构(不包括直接上级的直接上级)。
	 * 
	 * @param orgId
	 * @return
	 */
	public List<Long> getIndirectParentOrgIds(Long orgId);

	/**
	 * 获取所有的上级机构，包括间接上级机构和直接上级机构。
	 * 
	 * @param orgId
	 * @return
	 */
	public List<Long> getAllParentOrgIds(Long orgId);
	
	/***
	 * 获取用户所属机构及其上级机构数据集合
	 * @param userId
	 * @return
	 */
	public List<Long> getAllParentOrgIdsByUserId(Long userId);

	/**
	 * 获取当前orgId的子机构 (不递归)
	 * 
	 * @param orgId
	 *            ：父级机构ID
	 * @return List<OmOrgForm>
	 */
	public List<OmOrgForm> getChildOrgs(Long orgId);

	/**
	 * 获取当前orgId的子机构 (不递归)
	 * 
	 * @param orgId
	 *            ：父级机构ID
	 * @param pageExt3
	 *            : 分页对象
	 * @return Page<OmOrgForm> : 分页数据
	 */
	public Page<OmOrgForm> getChildOrgs(Long orgId, Page<OmOrgForm> pageExt3);

	/**
	 * 递归获取当前orgId的所有下级机构、
	 * 
	 * @param orgId
	 *            :上级机构ID
	 * @return List<OmOrgForm>
	 */
	public List<OmOrgForm> treeGetAllChildOrgs(Long orgId);

	/**
	 * 获取所有顶级组织
	 * 
	 * @return
	 */
	public List<OmOrgForm> getTopOrgs();

	/**
	 * 根据人员id获取所属主岗所属部门
	 * 
	 * @param userId
	 * @return
	 */
	public OmOrgForm getMainOrgByuserId(Long userId);

	/**
	 * 获取排除掉特定用户的一些用户，但是这些用户都没有任何岗位。
	 * 
	 * @param orgId
	 * @param userId
	 *            ：该用户是可以设置为管理员的
	 * @return
	 */
	public List<OmUserForm> getAdminUsersWithNoPos(Long orgId, Long userId);

	/**
	 * 判断一个人员是否有权限管理下面的所有orgIds
	 * 
	 * @param userId
	 * @param orgIds
	 * @return
	 */
	public boolean canAdminOrgs(Long userId, Long... orgIds);

	/**
	 * 删除一个用户的管理权限
	 * 
	 * @param adminId
	 * @param orgIds
	 */
	public ResultForm<Object> deleteAdminOrgs(Long adminId, Long... orgIds);

	/**
	 * 递归删除一个用户的管理权限
	 * 
	 * @param adminId
	 * @param orgIds
	 * @return
	 */
	public ResultForm<Object> deleteAdminOrgsCascade(Long adminId, Long... orgIds);

	/**
	 * 根据ID获取组织机构
	 * 
	 * @param adminId
	 * @param orgId
	 * @return 如果orgId为null，则查询根。
	 */
	public ResultForm<OmOrgForm> getAdminOrg(Long adminId, Long orgId);

	/**
	 * 根据用户的登录信息获取其所拥有权限的组织机构Ids。
	 * 
	 * @param userId
	 * @return
	 */
	public List<Long> getAuthedOrgIds(Long userId);

	/**
	 * 管理员: 查询他所管理的所有组织机构，不递归
	 * 
	 * @param adminId
	 * @return
	 */
	public List<OmOrgForm> getAdminOrgs(Long adminId);

	/**
	 * 管理员 : 获取他所管理范围内的最上层的组织机构。不递归。
	 * 
	 * @param adminId
	 * @return
	 */
	public List<OmOrgForm> getAdminTopOrgs(Long adminId);

	/**
	 * 获取一个人所拥有管理权限的最上层组织机构
	 * 
	 * @param userId
	 * @return
	 */
	public List<OmOrgForm> getAuthTopOrgs(Long userId);

	/**
	 * 管理员: 根据ID递归查询下级组织机构。
	 * 
	 * @param adminId
	 * @param orgId
	 *            ：如果orgId 为null，则查询根
	 * @return
	 */
	public List<OmOrgForm> getAdminChildOrgs(Long adminId, Long orgId);

	/**
	 * 根据用户的登录信息获取其所拥有权限的所有子机构信息( 递归 ) 。
	 * 
	 * @param userId
	 * @param parentId
	 * @return
	 */
	public List<OmOrgForm> getAuthChildOrgs(Long userId, Long parentId);

	/**
	 * 管理员: 新建一个组织机构，并赋予当前这个人目前这个组织机构的管理权限
	 * 
	 * @param adminId
	 * @param orgForm
	 * @return
	 */
	public ResultForm<Object> saveAdminOrg(Long adminId, OmOrgForm orgForm);

	/**
	 * 管理员: 搜索他所管理的所有组织机构 (分页方式)
	 * 
	 * @param adminId
	 * @param pageExt3
	 * @return
	 */
	public Page<OmOrgForm> searchAdminOrg(Long adminId, OmOrgForm omOrgForm, Page<OmOrgForm> pageExt3);

	/**
	 * 获取组下面用户所在的角色信息
	 * 
	 * @param orgId
	 * @param userId
	 * @param pageExt3
	 * @return
	 */
	public Page<OmGroupForm> searchAdminGroupsByOrgId(Long orgId, Long userId, OmGroupForm form, Page<OmGroupForm> pageExt3);

	/**
	 * 获取所有组织机构
	 * 
	 * @return
	 */
	public List<OmOrgForm> getAllOrgs();

	/**
	 * 搜索所有组织机构 (分页方式)
	 * 
	 * @param pageExt3
	 * @return
	 */
	public Page<OmOrgForm> getAllOrgs(Page<OmOrgForm> pageExt3);

	/**
	 * 根据管理员ID获取所管理的组织机构IDs。
	 * 
	 * @param adminId
	 * @return
	 */
	public List<Long> getAdminOrgIds(Long adminId);

	/**
	 * 根据一个用户获取它所能管理的组织机构
	 * 
	 * @param userId
	 * @return
	 */
	public List<OmOrgForm> getAuthOrgs(Long userId);

	public void addAdminOrgs(Long adminId, Long operatorId, String operatorName, Long... orgIds);

	/**
	 * 仅根据orgId获取下级组织，并包含下级组下面的用户
	 * 
	 * @param orgId
	 * @return
	 */
	public List<OmOrgForm> getChildOrgsWithGroup(Long orgId, Long includeUserId);

	/**
	 * 获取所有组织机构，并包含其下的角色组
	 * 
	 * @return
	 */
	public List<OmOrgForm> getOrgsWithGroup();

	/**
	 * 获取管理员orgId可以管理的定权组或角色
	 * 
	 * @param orgId
	 *            机构id
	 * @param operatorId
	 *            操作员id
	 * @return 定权组或角色的定权 <br>
	 *         Array(id0,id1)<br>
	 *         返回指定机构的角色组或锁定权限组id
	 */
	@Transactional(readOnly = true)
	public Long[] getAdminGroupIdsByOrgId(Long orgId, Long operatorId);

	/**
	 * 根据用户的登录信息获取其所拥有权限的组织机构信息( 递归 ) 。
	 * 
	 * @param userId
	 * @return
	 */
	public List<OmOrgForm> getAdminTopOrgsWithGroup(Long userId);

	/**
	 * 根据机构代码获取所有机构
	 * 
	 * @param orgCodes
	 * @return
	 */
	public List<OmOrgForm> getOrgsByCodeList(List<String> orgCodes);

	/**
	 * 根据机构代码获取机构
	 * 
	 * @param orgCode
	 * @return
	 */
	public OmOrgForm getOrgByOrgCode(String orgCode);

	/**
	 * 根据角色Id获取机构Id
	 * 
	 * @param roleId
	 * @return
	 */
	public Long[] getOrgIdsByRoleId(Long roleId);

	/**
	 * 根据角色Id获取机构列表
	 * 
	 * @param pageExt3
	 * @param roleId
	 * @return
	 */
	public Page<OmOrgForm> getOrgsByRoleId(Page<OmOrgForm> pageExt3, Long roleId);

	/**
	 * 获取未关联角色的机构列表
	 * 
	 * @param pageExt3
	 * @param roleId
	 * @return
	 */
	public Page<OmOrgForm> getOrgsNotAssociateRole(Page<OmOrgForm> pageExt3, Long roleId, OmOrgForm omOrgForm);

	/**
	 * 根据关键词左匹配过滤机构或user的名字
	 * 
	 * @param orgs
	 * @param keyword
	 * @return
	 */
	public boolean matchOrgNameOrUserNameByLeftLikeKeyword(List<OmOrgForm> orgs, String keyword);

	public boolean matchOrgNameOrUserNameByLeftLikeKeyword(Long id, String keyword);

	/***
	 * 本机构下所有人员
	 * 
	 * @Title: getUsers
	 * @param orgId
	 */
	public List<OmUserForm> getUsers(Long orgId);

	/***
	 * 本机构下所有岗位(不递归)
	 * 
	 * @Title: getPositions
	 * @param orgId
	 */
	@Transactional(readOnly = true)
	public List<OmPosForm> getPositions(Long orgId);

	public Page<OmOrgForm> findViaPage(Page<OmOrgForm> pageExt3);

	List<OmOrg> findByProperties(final String propertyName, final Object... values);

	List<AgOpusDeptPositionUserForm> findInnerOrg(Long orgId);

	public List<AuthUser> getAuthUsersByPosId(Long posId, String powerCode, Long omOrgId, String userName);

}

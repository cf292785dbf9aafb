/*
 * Reads and writes users, looking them up by id or login name, and joins them to positions, orgs
 * and groups through link entities. Credential checks load the user by login name and compare the
 * stored password with the given one by exact string equality. Role checks join users to roles and
 * compare role codes case-insensitively. Keyword searches match a user-name prefix within a given
 * set of orgs or positions and return converted forms.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.ads.org.sc.om.convert.OmUserConverter;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 用户DAO
 *
 */
@Repository
public class OmUserDao extends BaseDao<OmUser, java.lang.Long> {
	
	/**
	 * Joins users to one position through OmUserPos; unlike the org and group queries, it sets no
	 * ordering.
	 */
	public static final String HQL_GET_USERS_BY_POS_ID = "select user from OmUser user, OmUserPos up where user.userId=up.userId and up.posId=?";
	
	/**
	 * Users linked to one org through OmUserOrg, ordered by sortNo.
	 */
	public static final String HQL_GET_USERS_BY_ORG_ID = "select user from OmUser user, OmUserOrg uo where uo.orgId =? and uo.userId=user.userId order by user.sortNo asc";
	
	public static final String HQL_GET_USERS_BY_GROUP_ID = "select user from OmUser user, OmUserGroup ug where ug.groupId =? and ug.userId=user.userId order by user.sortNo asc";
	
	/**
	 * 根据登录名获取用户实体信息
	 * @param loginName
	 * @return
	 */
	public OmUser getUserEntity(String loginName) {
		// A null or blank login returns null without a query.
		if (loginName != null && loginName.trim().length() > 0) {
			
			// 由于登录名的唯一性约束，可使用该方法
			return super.findUniqueBy("loginName", loginName);
		}
		return null;
	}
	
	/**
	 * 根据用户ID获取用户信息
	 * @param userId
	 * @return
	 */
	public OmUserForm getUser(Long userId) {
		if (userId != null) {
			OmUser entity = super.get(userId);
			if (entity != null) {
				return OmUserConverter.convertToForm(entity);
			}
		}
		return null;
	}
	
	/**
     * 根据登录名获取用户的form对象
     * @param loginName
     * @return
     */
    public OmUserForm getUser(String loginName) {
    	OmUserForm form = null;
    	// Blank-name handling is left to getUserEntity, so a blank name yields null.
    	OmUser entity = getUserEntity(loginName);
    	if (entity != null) {
				form = OmUserConverter.convertToForm(entity);
    	}
		return form;
    }
    
    /**
	 * 验证用户名和密码是否在系统中注册
	 * @param loginName 登录名
	 * @param password 密码
	 * @return
	 */
	public boolean isValid(String loginName, String password) {
		boolean result = false;
		// A blank login or password gives false. Otherwise the stored password must equal the
		// given string exactly, including case and whitespace.
		if (loginName != null && loginName.trim().length() > 0 && password != null && password.trim().length() > 0) {
			OmUser user = getUserEntity(loginName);
			if (user != null && user.getPassword().equals(password))
				result = true;
		}
		return result;
	}
	
	/**
	 * 获取有效的用户对象
	 * @param loginName
	 * @param password
	 * @return
	 */
	public OmUserForm getValidUser(String loginName, String password) {
		OmUserForm result = null;
		// Runs the same checks as isValid but returns the converted form on success and null
		// otherwise.
		if (loginName != null && loginName.trim().length() > 0 && password != null && password.trim().length() > 0) {
			OmUser user = getUserEntity(loginName);
			if (user != null && user.getPassword().equals(password))
				result = OmUserConverter.convertToForm(user);
		}
		return result;
	}
    
    /**
     * 保存用户form对象
     *
     */
    public void saveUser(OmUserForm form) {

    	if (form != null) {
    		OmUser entity = null;
    		
    		// An id reloads the existing user so fields the converter skips are kept; no id
    		// creates a new user, whose id is copied back to the form after saving.
    		if(form != null && form.getUserId() != null) {
    			entity = super.get(form.getUserId());
    		}else {
    			entity = new OmUser();
    		}
    		
   			OmUserConverter.convertToEntity(form, entity);
            //保存
   			super.save(entity);
   			
   			// 更新支持级联的属性
   			form.setUserId(entity.getUserId());
    	}
    }
    
    /**
     * 根据岗位ID获取用户列表
     * @param Long posId
     * @return
     */
    public List<OmUserForm> getUsersByPosId(Long posId) {
    	if (posId != null) {
			String hql = HQL_GET_USERS_BY_POS_ID;
			List<OmUser> list = super.find(hql, posId);
			return OmUserConverter.convertToFormList(list);
    	}
    	return null;
    }
    
    /**
     * 根据组织ID获取用户列表
     * @param Long orgId
     * @return
     */
    public List<OmUserForm> getUsersByOrgId(Long orgId) {
    	if (orgId != null) {
			String hql = HQL_GET_USERS_BY_ORG_ID;
			List<OmUser> list = super.find(hql, orgId);
			return OmUserConverter.convertToFormList(list);
    	}
    	return null;
    }
    
    /**
	 * 判断用户是否系统管理员，即AOS 管理员
	 * @param userId
	 * @return
	 */
	public boolean isSystemAdmin(Long userId) {
		boolean result = false;
		if (userId != null) {
			// Lower-casing both the stored code and the argument makes the match case-insensitive,
			// and any matching row gives true.
			String hql = "select r.roleId from AcRole r, AcUserRole ur, OmUser u where u.userId=ur.userId and ur.roleId =r.roleId and lower(r.roleCode)=? and u.userId=?";
			List<Long>list = super.find(hql, "aosadmin".toLowerCase(), userId);
			if (list != null && list.size() > 0) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 判断用户是否系统超级管理员
	 * @param userId
	 * @return
	 */
	public boolean isSuperAdmin(Long userId) {
		boolean result = false;
		if (userId != null) {
			String hql = "select r.roleId from AcRole r, AcUserRole ur, OmUser u where u.userId=ur.userId and ur.roleId =r.roleId and lower(r.roleCode)=? and u.userId=?";
			// toLowerCase turns "superAdmin" into "superadmin" to match lower(r.roleCode), so a
			// role coded "SuperAdmin" also qualifies.
			List<Long>list = super.find(hql, "superAdmin".toLowerCase(), userId);
			if (list != null && list.size() > 0) {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * 根据组织ID集合和关键字获取用户信息
	 * @param list 组织集合
	 * @param keyword 关键字
	 * @return List<OmUserForm>
	 */
	public List<OmUserForm> getUserByOrgListAndKeyword(List<OmOrgForm> list,String keyword){
		List<OmUserForm> formList = null;
		// Returns null unless a non-empty list and a non-blank keyword are both given.
		if(list!=null&&list.size()>0&&keyword!=null&&keyword.trim().length()>0) {
			StringBuffer sb = new StringBuffer("select "+"ps from OmUser ps"
					+",OmUserOrg ts where ps.userId = ts.userId and "
					+"ps.userName like ?");
			// The false 1=2 seed lets every org add an OR clause of the same form: orgs 4 and 7
			// give "(1=2 or ts.orgId=4 or ts.orgId=7)". The keyword is bound with a trailing % so
			// it matches as a name prefix.
			sb.append(" and (1=2");
			for (OmOrgForm org : list) {
				sb.append(" or "+"ts.orgId="+org.getOrgId());
			}
			sb.append(")");
			List<OmUser> entityList = super.find(sb.toString(), keyword+"%");
			formList = OmUserConverter.convertToFormList(entityList);
			
		}
		return formList;
	}
	
	/**
	 * 根据岗位ID集合和关键字获取用户信息
	 * @param list 岗位集合
	 * @param keyword 关键字
	 * @return List<OmUserForm>
	 */
	public List<OmUserForm> getUserByPosListAndKeyword(List<OmPosForm> list,String keyword){
		List<OmUserForm> formList = null;
		if(list!=null&&list.size()>0&&keyword!=null&&keyword.trim().length()>0) {
			StringBuffer sb = new StringBuffer("select "+"ps from OmUser ps"
					+",OmUserPos ts where ps.userId = ts.userId and "
					+"ps.userName like ?");
			// Same shape as the org search, but it filters on the position ids in OmUserPos.
			sb.append(" and (1=2");
			for (OmPosForm pos : list) {
				sb.append(" or "+"ts.posId="+pos.getPosId());
			}
			sb.append(")");
			List<OmUser> entityList = super.find(sb.toString(), keyword+"%");
			formList = OmUserConverter.convertToFormList(entityList);
			
		}
		return formList;
	}
	
	/**
	 * 判断关键字是否有匹配到用户信息
	 * @param keyword 关键字
	 * @return boolean
	 */
	public boolean hasUserLikeKeyword(String keyword) {
		if(keyword!=null&&keyword.trim().length()>0) {
			String hql = "from OmUser ps where ps.userName like ?";
			// Prefix match on userName that is true when at least one user matches.
			List<OmUser> list = super.find(hql, keyword+"%");
			return list!=null&&list.size()>0;
		}
		return false;
	}
}

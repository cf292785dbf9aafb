/*
 * Loads and updates users and organisations through native SQL. getUser and getUserById join
 * om_user to om_user_org and hand the first row to getUserBean. That method maps the user columns
 * and, when ORG_ID is present, runs a second query against om_org to attach a Department.
 * getSecondLevelOrgInfo walks the organisation tree upward and maps the result with getOrgBean.
 * The two update methods return the number of rows changed, not the updated user.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.agcom.system.bean.Department;
import com.ixderio.agcom.system.bean.OmOrg;
import com.ixderio.agcom.system.bean.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComUserDao extends BaseDao<OmUser, Long> {
	
	
	/**
	 * Expects one ALIAS_TO_ENTITY_MAP row. Text columns default to an empty string and numeric ids
	 * to null. USER_ID and ORG_ID are parsed with Long.valueOf, so a non-numeric value throws
	 * NumberFormatException.
	 */
	public User getUserBean(Object obj) {
		@SuppressWarnings("unchecked")
		Map<String,Object> map = (Map<String,Object>) obj;
		User user = new User();
		user.setId(map.get("USER_ID") !=null ? Long.valueOf(map.get("USER_ID").toString()) : null);
		user.setLoginName(map.get("LOGIN_NAME") !=null ? map.get("LOGIN_NAME").toString() : "");
		user.setPassword(map.get("PASSWORD") !=null ? map.get("PASSWORD").toString() : "");
		user.setUserCode(map.get("USER_CODE") !=null ? map.get("USER_CODE").toString() : "");
		user.setUserName(map.get("USER_NAME") !=null ? map.get("USER_NAME").toString() : "");
		user.setSex(map.get("SEX") !=null ? map.get("SEX").toString() : "");
		user.setTitle(map.get("TITLE") !=null ? map.get("TITLE").toString() : "");
		user.setOfficeTel(map.get("OFFICE_TEL") !=null ? map.get("OFFICE_TEL").toString() : "");
		user.setMobile(map.get("MOBILE") !=null ? map.get("MOBILE").toString() : "");
		user.setRtx(map.get("RTX") !=null ? map.get("RTX").toString() : "");
		user.setEmail(map.get("EMAIL") !=null ? map.get("EMAIL").toString() : "");
		user.setQq(map.get("QQ") !=null ? map.get("QQ").toString() : "");
		user.setSeatNo(map.get("SEAT_NO") !=null ? map.get("SEAT_NO").toString() : "");
		user.setRemark(map.get("REMARK") !=null ? map.get("REMARK").toString() : "");
		user.setIsActive(map.get("IS_ACTIVE") !=null ? map.get("IS_ACTIVE").toString() : "");
		
		
		Long orgId = map.get("ORG_ID") != null ? Long.valueOf(map.get("ORG_ID").toString()) : null;
        // ORG_ID comes from the outer-joined om_user_org, so a user with no organisation row has
        // it null and gets no Department.
        if (orgId != null) {
            String disql = "select org_id ,org_code ,org_name ,org_type ,org_grade from om_org where org_id = ?";
            List dilist = this.createSQLQuery(disql,orgId)
                    .setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
            // If the org id matches no om_org row, the user is returned without a department
            // instead of failing.
            if (dilist != null && dilist.size() > 0) {
                @SuppressWarnings("unchecked")
				Map<String,Object> dimap = (Map<String,Object>) dilist.get(0);
                Department department = new Department();
                department.setId(dimap.get("ORG_ID") != null ? Long.valueOf(dimap.get("ORG_ID").toString()) : null);
                department.setCode(dimap.get("ORG_CODE") != null ? dimap.get("ORG_CODE").toString() : "");
                department.setName(dimap.get("ORG_NAME") != null ? dimap.get("ORG_NAME").toString() : "");
                department.setType(dimap.get("ORG_TYPE") != null ? dimap.get("ORG_TYPE").toString() : "");
                department.setGrade(dimap.get("ORG_GRADE") != null ? dimap.get("ORG_GRADE").toString() : "");
                user.setDepartment(department);
            }
        }
		return user;
	}

	/**
	 * 获取用户信息
	 * @param userName
	 * @return
	 */
	public User getUser(String userName) {
		// The left outer join keeps users who have no organisation. A user in several
		// organisations yields several rows, and only the first is mapped, with no ORDER BY to
		// decide which.
		String sql = "select * from om_user t left outer join om_user_org o on t.user_id = o.user_id where t.login_name = ?";
		List list = this.createSQLQuery(sql,userName).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		if(list !=null && list.size()>0)
		{
			return getUserBean(list.get(0));
		}else{
			return null;
		}
	}

	/**
	 * 获取用户信息
	 * @param userId
	 * @return
	 */
	public User getUserById(String userId) {
		// Uses the same join as getUser, keyed on user_id instead of login_name, and returns null
		// when no user matches.
		String sql = "select * from om_user t left outer join om_user_org o on t.user_id = o.user_id where t.user_id = ?";
		List list = this.createSQLQuery(sql,userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		if(list !=null && list.size()>0)
		{
			return getUserBean(list.get(0));
		}else{
			return null;
		}
	}

	/**
	 * 修改用户信息
	 * @param user
	 */
	public Integer updateUserMessage(User user){
		// Every listed column is overwritten with the value from user, so callers need to pass the
		// full current record. LOGIN_NAME and IS_ACTIVE are not touched by this statement.
		StringBuffer sb = new StringBuffer();
		sb.append("update om_user set ");
		sb.append("PASSWORD = :PASSWORD, ");
		sb.append("USER_CODE = :USER_CODE, ");
		sb.append("USER_NAME = :USER_NAME, ");
		sb.append("SEX = :SEX, ");
		sb.append("TITLE = :TITLE, ");
		sb.append("OFFICE_TEL = :OFFICE_TEL, ");
		sb.append("MOBILE = :MOBILE, ");
		sb.append("RTX = :RTX, ");
		sb.append("EMAIL = :EMAIL, ");
		sb.append("QQ = :QQ, ");
		sb.append("SEAT_NO = :SEAT_NO, ");
		sb.append("REMARK = :REMARK ");
		sb.append("where USER_ID = :USER_ID");

		Map<String,Object> map = new HashMap<String,Object>();
		map.put("PASSWORD",user.getPassword());
		map.put("USER_CODE",user.getUserCode());
		map.put("USER_NAME",user.getUserName());
		map.put("SEX",user.getSex());
		map.put("TITLE",user.getTitle());
		map.put("OFFICE_TEL",user.getOfficeTel());
		map.put("MOBILE",user.getMobile());
		map.put("RTX",user.getRtx());
		map.put("EMAIL",user.getEmail());
		map.put("QQ",user.getQq());
		map.put("SEAT_NO",user.getSeatNo());
		map.put("REMARK",user.getRemark());
		// The WHERE key comes from getId(). The returned count is the number of matched rows, 0
		// when the id is unknown.
		map.put("USER_ID",user.getId());
		return this.createSQLQuery(sb.toString(), map).executeUpdate();
	}

	/**
	 * 修改用户密码
	 * @param password
	 * @param userId
	 * @return
	 */
	public Integer updateUserPassWord(String password,String userId){
		// Writes the given password string into PASSWORD unchanged and returns the affected row
		// count.
		String sql = "update om_user set PASSWORD = ? where USER_ID = ?";
		return this.createSQLQuery(sql, password, userId).executeUpdate();
	}

	/**
	 * 获取用户的二级组织信息
	 * @param userId
	 * @return
	 */
	public OmOrg getSecondLevelOrgInfo(String userId){
		// Oracle hierarchical query. It starts at the user's organisation and, through prior
		// parent_org_id = org_id, climbs one parent per step, keeping only the ancestor at
		// org_level 2. For example, a user in org 30 whose parent 20 is level 2, under 10 at level
		// 1, gives org 20. The subquery is compared with =, so the user needs at most one
		// om_user_org row.
		String sql = "select *  from om_org t where t.org_level = 2 start with t.org_id =(select org_id from om_user_org where user_id  =?) connect by prior t.parent_org_id = t.org_id";
		List list = this.createSQLQuery(sql, userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		if(list !=null && list.size()>0){
			// If the user's own organisation is already level 2, the starting row itself is
			// returned. If nothing matches, the method returns null.
			return getOrgBean(list.get(0));
		}else {
			return null;
		}
	}

	/**
	 * 将map数据装入orgBean中
	 * @param object
	 * @return
	 */
	public OmOrg getOrgBean(Object object){
		@SuppressWarnings("unchecked")
		Map<String,Object> map = (Map<String,Object>)object;
		OmOrg org = new OmOrg();
		org.setOrgId(map.get("ORG_ID") != null ? Long.valueOf(map.get("ORG_ID").toString()) : null);
		org.setOrgCode(map.get("ORG_CODE") != null ? map.get("ORG_CODE").toString() : "");
        org.setOrgName(map.get("ORG_NAME") != null ? map.get("ORG_NAME").toString() : "");
        org.setOrgType(map.get("ORG_TYPE") != null ? map.get("ORG_TYPE").toString() : "");
        // ORG_LEVEL is parsed through Long and then narrowed to int, so "2" becomes 2, while a
        // value with a fractional part throws NumberFormatException.
        org.setOrgLevel(map.get("ORG_LEVEL") != null ? Integer.valueOf(Long.valueOf(map.get("ORG_LEVEL").toString()).intValue()) : null);
        org.setOrgGrade(map.get("ORG_GRADE") != null ? map.get("ORG_GRADE").toString() : "");
		org.setParentOrgId(map.get("PARENT_ORG_ID") != null ? Long.valueOf(map.get("PARENT_ORG_ID").toString()) : null);
		org.setOrgSeq(map.get("ORG_SEQ") != null ? map.get("ORG_SEQ").toString() : "");
        return org;
	}
}

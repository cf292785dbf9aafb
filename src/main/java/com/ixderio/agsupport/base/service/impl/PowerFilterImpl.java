/*
 * Decides what the logged-in user may see from roles and organisation levels, reading the user
 * from the session through the inherited getSession and getLoginUserId. Most checks apply only
 * when WebsConstantsUtil.APP_ABOVE_LAYER_NAME is "ORG"; otherwise checkUserRole passes,
 * checkPowerLevel returns null and queryPowerOrgs returns an empty list, while querySameLevelOrgs
 * does not check the flag. The level logic collects the levels of the user's related
 * organisations, takes the smallest (1 when there are none) and keeps the organisations at that
 * level. Their codes are shortened by formatCode, which strips trailing zeros.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.common.struts2.BaseAction;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.dao.UserPowerDao;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.common.service.IAgAcRoleService;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.common.service.IAgOmUserService;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class PowerFilterImpl extends BaseAction implements IPowerFilter {
	@Autowired
	private IAcRoleService acRoleService;
	@Autowired
	private IAgAcRoleService agAcRoleService;
	@Autowired
	private IAgOmUserService agOmUserService;
	@Autowired
	private IAgOmOrgService omOrgService;
	@Autowired
	private UserPowerDao userPowerDao;
	@Transactional(readOnly = true)
	@Override
	public boolean checkUserRole() {
		boolean result = false;
		// 按组织结构展示时，判断当前用户是否拥有系统级角色；否则直接通过
		if("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
				// Role ids come from the login user stored in the session, so a session without a
				// login user cannot be checked here.
				List<AcRoleForm> rolesList = acRoleService.getRoles(AdsOrgContext.getLoginUser(getSession()).getRoleIds());
				List<AcRoleForm> superList = agAcRoleService.getRolesByType("系统级");
				// The result becomes true when any of the user's roles shares an id with a role of
				// type "系统级"; the loops do not stop at the first match, but the result stays true.
				for(AcRoleForm f : superList){
					for(AcRoleForm fs : rolesList){
						if(fs.getRoleId() != null && f.getRoleId()!= null&&fs.getRoleId().equals(f.getRoleId())){
							result = true;
						}
					}
				}
		}else{
			result = true;
		}
		return result;
	}
	
	/**
	 * 根据用户获取权限等级，返回code
	 */
	@Transactional(readOnly = true)
	@Override
	public String checkPowerLevel() {
			Long userId = getLoginUserId();
			String powerCodeResult = null;
			if("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
				List<Long> orgIds = agOmUserService.getRelatedOrgs(userId);
				List<Integer> levels = new ArrayList<Integer>();
				if(orgIds != null && orgIds.size() > 0){
					for(int i=0;i<orgIds.size();i++){
						OmOrgForm omOrgForm = omOrgService.getOrg(orgIds.get(i));
						Integer level = omOrgForm.getOrgLevel();
						levels.add(level);
					}
				}
				// With no related organisations the level defaults to 1.
				Integer minLevel = 1;
				if(levels!= null && levels.size()>0){
					// Collections.min uses Integer's natural order, so levels [3, 2, 2] give 2.
					minLevel = Collections.min(levels);
				}
				
				List<String> results = new ArrayList<String>();
				if(orgIds != null && orgIds.size() > 0){
					for(int i=0;i<orgIds.size();i++){
						// Each organisation is fetched again here to select those at the minimum
						// level.
						OmOrgForm omOrgForm = omOrgService.getOrg(orgIds.get(i));
						Integer level = omOrgForm.getOrgLevel();
						if(level == minLevel || (level != null && level.equals(minLevel))){
							String powerCode = omOrgForm.getOrgCode();
							powerCode = this.formatCode(powerCode);
							results.add(powerCode);
						}
					}
				}
				
				if(results != null && results.size() > 0){
					// Only the first matching organisation's code is returned, following the order
					// of the related-organisation list.
					powerCodeResult = results.get(0);
				}
			}
			return powerCodeResult;
	}
	
	/**
	 * 查询与当前登录用户同级的用户所属单位
	 */
	@Override
	public List<OmOrgForm> querySameLevelOrgs(){
		Long userId = getLoginUserId();
		List<Long> orgIds = agOmUserService.getRelatedOrgs(userId);
		List<Integer> levels = new ArrayList<Integer>();
		if(orgIds != null && orgIds.size() > 0){
			for(int i=0;i<orgIds.size();i++){
				OmOrgForm omOrgForm = omOrgService.getOrg(orgIds.get(i));
				Integer level = omOrgForm.getOrgLevel();
				levels.add(level);
			}
		}
		Integer minLevel = 1;
		if(levels!= null && levels.size()>0){
			minLevel = Collections.min(levels);
		}
		// All organisations at the user's minimum level are returned, not only those the user
		// belongs to.
		return userPowerDao.getOrgsByLevel(minLevel);
	}
	
	/**
	 * 获取用户所拥有的相关权限机构，根据用户级别和拥有的权限做判断
	 */
	@Override
	public List<OmOrgForm> queryPowerOrgs(){
		Long userId = getLoginUserId();
		List<OmOrgForm> results = new ArrayList<OmOrgForm>();
		if("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
				List<Long> orgIds = agOmUserService.getRelatedOrgs(userId);
				List<Integer> levels = new ArrayList<Integer>();
				if(orgIds != null && orgIds.size() > 0){
					for(int i=0;i<orgIds.size();i++){
						OmOrgForm omOrgForm = omOrgService.getOrg(orgIds.get(i));
						Integer level = omOrgForm.getOrgLevel();
						levels.add(level);
					}
				}
				Integer minLevel = 1;
				if(levels!= null && levels.size()>0){
					minLevel = Collections.min(levels);
				}
				if(orgIds!= null && orgIds.size()>0){
					for(int i=0;i<orgIds.size();i++){
						OmOrgForm omOrgForm = omOrgService.getOrg(orgIds.get(i));
						Integer level = omOrgForm.getOrgLevel();
						if(level == minLevel || (level != null && level.equals(minLevel))){
							String powerCode = omOrgForm.getOrgCode();
							powerCode = this.formatCode(powerCode);
							// The form returned by getOrg is changed so its code holds the
							// shortened value before it is added to the results.
							omOrgForm.setOrgCode(powerCode);
							results.add(omOrgForm);
						}
					}
				}
		}
		return results;
	}
    //格式化数据：去掉编码末尾的0
	public String formatCode(String powerCode){
		// Null or empty input returns null.
		if(powerCode != null && !"".equals(powerCode)){
			char[] chars = powerCode.trim().toCharArray();
			int index = 0;
			// index ends at the last non-'0' character of the trimmed code: "3201000" gives index
			// 3 and returns "3201". For an all-zero code such as "000" index stays 0 and "0" is
			// returned.
			for(int i=0;i<chars.length; i++){
				char c = chars[i];
				if('0' != c){
					index = i;
				}
			}
			return powerCode.substring(0, index+1);
		}
		return null;
	}
}

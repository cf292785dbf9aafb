/*
 * Keeps two static in-memory lookups that addUser fills: organisation name to the user forms in
 * it, and login name to user name. Readers look these up by organisation, by one login name, or by
 * a list of login names. The maps are plain HashMaps that every caller shares.
 */
package com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil;

import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.ServriceOrgUserForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgUseDictionary {
	
	//Key：组织名称，Value：组织机构下登录名结合
	public static Map<String,List<ServriceOrgUserForm>> orgUser = new HashMap<String, List<ServriceOrgUserForm>>();
	
	//Key：login_name，Value：user_name
	public static Map<String,String> login_userName = new HashMap<String, String>();
	
	public static List<ServriceOrgUserForm> getUserByOrg(String org){
		List<ServriceOrgUserForm> user = null;
		if(orgUser != null){
			user = orgUser.get(org);
		}
		return user;
	}
	
	/**
	 * Creates an organisation's list the first time that organisation is seen. A repeated login
	 * name is appended to its organisation list again, while login_userName keeps only the latest
	 * user name for it.
	 */
	public static void addUser(ServriceOrgUserForm servrice) {
		String orgName = servrice.getOrgName();
		List<ServriceOrgUserForm> list = orgUser.get(orgName);
		if (list != null) {
			list.add(servrice);
		} else {
			list = new ArrayList<ServriceOrgUserForm>();
			list.add(servrice);
			orgUser.put(orgName, list);
		}
		login_userName.put(servrice.getLoginName(), servrice.getUserName());
	}
	
	public static String getUserName(String loginName) {
		return login_userName.get(loginName);
	}
	
	/**
	 * Returns at most one form per organisation, and returns an empty list when either input is
	 * null or empty. Example: org A holds [u1, u2] and loginNames is [u2, u1]; the result for A is
	 * u1's form, because the outer loop in getOrgName walks forms, not names.
	 */
	public static List<ServriceOrgUserForm> getOrgNameByLoginName(List<String> loginNames) {
		List<ServriceOrgUserForm> servOrgUser = new ArrayList<ServriceOrgUserForm>();
		if(orgUser == null || orgUser.size() <= 0){
			return servOrgUser;
		}
		if(loginNames == null || loginNames.size() <= 0){
			return servOrgUser;
		}
		for(List<ServriceOrgUserForm> serOrgForms : orgUser.values()){
			ServriceOrgUserForm serOrgForm = getOrgName(serOrgForms, loginNames);
			if(serOrgForm != null){
				servOrgUser.add(serOrgForm);
			}
		}
		return servOrgUser;
	}
	
	
	/**
	 * Returns the first form whose login name is in loginNames, or null. loginNames must be
	 * non-null whenever serOrgForms is non-empty.
	 */
	public static ServriceOrgUserForm getOrgName(List<ServriceOrgUserForm> serOrgForms,List<String> loginNames){
		ServriceOrgUserForm servriceOrgUser = null;
		if(serOrgForms != null && serOrgForms.size() > 0){
			for (ServriceOrgUserForm serOrgForm : serOrgForms) {
				for(String loginName : loginNames){
					if(loginName.equals(serOrgForm.getLoginName())){
						servriceOrgUser = serOrgForm;
						return servriceOrgUser;
					} 
				}
			}
		}
		return servriceOrgUser;
	}
	

}

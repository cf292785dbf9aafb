/*
 * Holds fixed user-facing error texts for login failure and missing management rights over
 * organisations, users and positions, plus helpers that mark a ResultForm as failed. Each helper
 * sets success to false and the matching message on the form it receives, then returns that same
 * instance so a caller can return it directly.
 */
package com.ixderio.ads.org.util;

import com.ixderio.ads.fw.common.form.ResultForm;

public class MsgUtils {

	public static final String MSG_INVALID_USER = "用户名或密码错误，请重新输入！";
		
	public static final String MSG_NO_ORG_PRIVILEGE = "管理用户没有该机构的管理权限";

	public static final String MSG_NO_PARENTORG_PRIVILEGE = "管理用户没有该机构的父机构管理权限";
	
	public static final String MSG_NO_USER_PRIVILEGE = "管理用户没有该用户的管理权限";
	
	public static final String MSG_NO_POSITION_PRIVILEGE = "管理用户没有该岗位的管理权限";
	
	public static final String MSG_NO_PARENTPOSITION_PRIVILEGE = "管理用户没有该岗位的父岗位的管理权限";
	
	public static final String MSG_NO_HAS_NO_FUNCS = "您没有访问任何系统功能的权限，请联系系统管理员";
	
	/**
	 * A null form fails on the first setter call, since nothing checks it first; any message
	 * already on the form is overwritten.
	 */
	public static ResultForm addNoOrgPrivilegeError(ResultForm emr){
		emr.setSuccess(false);
		emr.setMessage(MSG_NO_ORG_PRIVILEGE);
		return emr;
	}
	
	public static ResultForm addNoParentOrgPrivilegeError(ResultForm emr){
		emr.setSuccess(false);
		emr.setMessage(MSG_NO_PARENTORG_PRIVILEGE);
		return emr;
	}
	
	
	public static ResultForm addNoUserPrivilegeError(ResultForm emr){
		emr.setSuccess(false);
		emr.setMessage(MSG_NO_USER_PRIVILEGE);
		return emr;
	}
	
	public static ResultForm addNoPosPrivilegeError(ResultForm emr){
		emr.setSuccess(false);
		emr.setMessage(MSG_NO_POSITION_PRIVILEGE);
		return emr;
	}
	
	public static ResultForm addNoParentPosPrivilegeError(ResultForm emr){
		emr.setSuccess(false);
		emr.setMessage(MSG_NO_PARENTPOSITION_PRIVILEGE);
		return emr;
	}
	
}

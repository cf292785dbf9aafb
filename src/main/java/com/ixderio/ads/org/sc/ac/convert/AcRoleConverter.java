/*
 * Copies fields between the role entity and its form, and between the three link entities that tie
 * roles to parties, functions and users and their forms. Each pair has a convertToForm overload
 * and a convertToEntity overload, and Java chooses between them by the argument's declared type.
 * So a bare null literal passed to either name will not compile. Only roles have a list mapping.
 */
package com.ixderio.ads.org.sc.ac.convert;

import com.ixderio.ads.org.sc.ac.web.form.AcPartyRoleForm;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleFuncForm;
import com.ixderio.ads.org.sc.ac.web.form.AcUserRoleForm;
import com.ixderio.ads.org.sc.common.entity.AcPartyRole;
import com.ixderio.ads.org.sc.common.entity.AcRole;
import com.ixderio.ads.org.sc.common.entity.AcRoleFunc;
import com.ixderio.ads.org.sc.common.entity.AcUserRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色 实体与表单的转换（含角色与机构、功能、用户的关系）
 */
public class AcRoleConverter {

	/**
	 * AcRole 转换为 AcRoleForm，entity 为 null 时返回 null
	 */
	public static AcRoleForm convertToForm(AcRole entity) {
		if (entity != null) {
			AcRoleForm form = new AcRoleForm();
			form.setRoleId(entity.getRoleId());
			form.setRoleCode(entity.getRoleCode());
			form.setRoleName(entity.getRoleName());
			form.setRoleType(entity.getRoleType());
			form.setIsActive(entity.getIsActive());
			form.setSortNo(entity.getSortNo());
			form.setCreator(entity.getCreator());
			// The audit fields creator, createTime, updator and updateTime are copied with the
			// rest, so the form shows them as stored.
			form.setCreateTime(entity.getCreateTime());
			form.setUpdator(entity.getUpdator());
			form.setUpdateTime(entity.getUpdateTime());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcRoleForm 的属性复制到 AcRole
	 */
	public static void convertToEntity(AcRoleForm form, AcRole entity) {
		if (form != null && entity != null) {
			// The audit fields are copied back from the form too. A form that lacks them clears
			// them on the entity, as it does every other listed field, the id included.
			entity.setRoleId(form.getRoleId());
			entity.setRoleCode(form.getRoleCode());
			entity.setRoleName(form.getRoleName());
			entity.setRoleType(form.getRoleType());
			entity.setIsActive(form.getIsActive());
			entity.setSortNo(form.getSortNo());
			entity.setCreator(form.getCreator());
			entity.setCreateTime(form.getCreateTime());
			entity.setUpdator(form.getUpdator());
			entity.setUpdateTime(form.getUpdateTime());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * AcRole 列表转换为 AcRoleForm 列表，list 为 null 时返回 null
	 */
	public static List<AcRoleForm> convertToFormList(List<AcRole> list) {
		// A null list gives null, not an empty list. Null elements become null entries.
		if (list != null) {
			List<AcRoleForm> result = new ArrayList<AcRoleForm>();
			for (AcRole entity : list) {
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}
	/**
	 * AcPartyRole 转换为 AcPartyRoleForm，entity 为 null 时返回 null
	 */
	public static AcPartyRoleForm convertToForm(AcPartyRole entity) {
		if (entity != null) {
			AcPartyRoleForm form = new AcPartyRoleForm();
			// partyType and partyId are copied as they are, with no check that the pair names an
			// existing party.
			form.setPrId(entity.getPrId());
			form.setRoleId(entity.getRoleId());
			form.setPartyType(entity.getPartyType());
			form.setPartyId(entity.getPartyId());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcPartyRoleForm 的属性复制到 AcPartyRole
	 */
	public static void convertToEntity(AcPartyRoleForm form, AcPartyRole entity) {
		if (form != null && entity != null) {
			// All four fields are overwritten, the id included. A null form or entity leaves
			// everything unchanged.
			entity.setPrId(form.getPrId());
			entity.setRoleId(form.getRoleId());
			entity.setPartyType(form.getPartyType());
			entity.setPartyId(form.getPartyId());
		}
	}
	/**
	 * AcRoleFunc 转换为 AcRoleFuncForm，entity 为 null 时返回 null
	 */
	public static AcRoleFuncForm convertToForm(AcRoleFunc entity) {
		if (entity != null) {
			AcRoleFuncForm form = new AcRoleFuncForm();
			// Besides the role and function ids, moduleId and appId are copied, so the form
			// carries the function's module and application without a further lookup.
			form.setRfId(entity.getRfId());
			form.setRoleId(entity.getRoleId());
			form.setFuncId(entity.getFuncId());
			form.setModuleId(entity.getModuleId());
			form.setAppId(entity.getAppId());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcRoleFuncForm 的属性复制到 AcRoleFunc
	 */
	public static void convertToEntity(AcRoleFuncForm form, AcRoleFunc entity) {
		if (form != null && entity != null) {
			// All five fields are overwritten, so a form with only roleId and funcId set clears
			// moduleId and appId on the entity.
			entity.setRfId(form.getRfId());
			entity.setRoleId(form.getRoleId());
			entity.setFuncId(form.getFuncId());
			entity.setModuleId(form.getModuleId());
			entity.setAppId(form.getAppId());
		}
	}
	/**
	 * AcUserRole 转换为 AcUserRoleForm，entity 为 null 时返回 null
	 */
	public static AcUserRoleForm convertToForm(AcUserRole entity) {
		if (entity != null) {
			AcUserRoleForm form = new AcUserRoleForm();
			// Only the link id and the two foreign keys are copied; no user or role details are
			// loaded.
			form.setUrId(entity.getUrId());
			form.setUserId(entity.getUserId());
			form.setRoleId(entity.getRoleId());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcUserRoleForm 的属性复制到 AcUserRole
	 */
	public static void convertToEntity(AcUserRoleForm form, AcUserRole entity) {
		if (form != null && entity != null) {
			// All three fields are overwritten, the id included.
			entity.setUrId(form.getUrId());
			entity.setUserId(form.getUserId());
			entity.setRoleId(form.getRoleId());
		}
	}
}

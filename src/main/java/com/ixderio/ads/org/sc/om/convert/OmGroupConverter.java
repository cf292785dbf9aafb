/*
 * Copies work-group data field by field between the OmGroup entity and the OmGroupForm web form,
 * and builds form lists for display. The enriched list method first runs the plain list
 * conversion, then fills in the organisation name, the parent group name and dictionary labels
 * from lists the caller has already loaded, so no lookups go to the database here. The user-group
 * overload only forwards to OmUserGroupConverter. All methods are static and hold no state.
 */
package com.ixderio.ads.org.sc.om.convert;

import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;
import com.ixderio.ads.org.sc.common.entity.OmGroup;
import com.ixderio.ads.org.sc.common.entity.OmUserGroup;
import com.ixderio.ads.org.sc.om.web.form.OmGroupForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserGroupForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作组 实体与表单的转换（含用户工作组关系）
 */
public class OmGroupConverter {

	/**
	 * OmGroup 转换为 OmGroupForm，entity 为 null 时返回 null
	 */
	public static OmGroupForm convertToForm(OmGroup entity) {
		// A null entity gives a null form; the list conversions rely on this and pass such nulls
		// through.
		if (entity != null) {
			OmGroupForm form = new OmGroupForm();
			form.setGroupId(entity.getGroupId());
			form.setGroupCode(entity.getGroupCode());
			form.setGroupName(entity.getGroupName());
			form.setGroupType(entity.getGroupType());
			form.setGroupLevel(entity.getGroupLevel());
			form.setGroupSeq(entity.getGroupSeq());
			form.setParentGroupId(entity.getParentGroupId());
			form.setOrgId(entity.getOrgId());
			form.setIsLeaf(entity.getIsLeaf());
			form.setSubCount(entity.getSubCount());
			form.setStatus(entity.getStatus());
			form.setSortNo(entity.getSortNo());
			form.setCreator(entity.getCreator());
			form.setCreateTime(entity.getCreateTime());
			form.setUpdator(entity.getUpdator());
			form.setUpdateTime(entity.getUpdateTime());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 OmGroupForm 的属性复制到 OmGroup
	 */
	public static void convertToEntity(OmGroupForm form, OmGroup entity) {
		// If either argument is null nothing is copied and no error is raised; otherwise every
		// field, including the id and audit fields, is overwritten, so a null in the form clears
		// the entity's value.
		if (form != null && entity != null) {
			entity.setGroupId(form.getGroupId());
			entity.setGroupCode(form.getGroupCode());
			entity.setGroupName(form.getGroupName());
			entity.setGroupType(form.getGroupType());
			entity.setGroupLevel(form.getGroupLevel());
			entity.setGroupSeq(form.getGroupSeq());
			entity.setParentGroupId(form.getParentGroupId());
			entity.setOrgId(form.getOrgId());
			entity.setIsLeaf(form.getIsLeaf());
			entity.setSubCount(form.getSubCount());
			entity.setStatus(form.getStatus());
			entity.setSortNo(form.getSortNo());
			entity.setCreator(form.getCreator());
			entity.setCreateTime(form.getCreateTime());
			entity.setUpdator(form.getUpdator());
			entity.setUpdateTime(form.getUpdateTime());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * OmGroup 列表转换为 OmGroupForm 列表，list 为 null 时返回 null
	 */
	public static List<OmGroupForm> convertToFormList(List<OmGroup> list) {
		if (list != null) {
			List<OmGroupForm> result = new ArrayList<OmGroupForm>();
			// Each element maps to one result element in the same order, and a null entity becomes
			// a null element, so the result has the same size as the input.
			for (OmGroup entity : list) {
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}

	/**
	 * OmGroup 列表转换为 OmGroupForm 列表（同 convertToFormList）
	 */
	public static List<OmGroupForm> convertToForms(List<OmGroup> list) {
		// Same result as convertToFormList, kept under a second name for callers that use it.
		return convertToFormList(list);
	}

	/**
	 * OmUserGroupForm 的属性复制到 OmUserGroup
	 */
	public static void convertToEntity(OmUserGroupForm form, OmUserGroup entity) {
		// The copying rules live in OmUserGroupConverter; this overload only chooses that
		// converter from the argument types.
		OmUserGroupConverter.convertToEntity(form, entity);
	}

	/**
	 * OmGroup 列表转换为 OmGroupForm 列表，并填写所属组织名称、上级工作组名称以及类型、状态的显示值
	 */
	public static List<OmGroupForm> convertToFormList(List<OmGroup> list, List<OmOrgForm> orgs, List<OmGroupForm> groups,
			List<SysCodeForm> groupTypes, List<SysCodeForm> statuses) {
		// Reusing the plain conversion means a null list still returns null, and each loop below
		// skips the null elements it produced.
		List<OmGroupForm> result = convertToFormList(list);
		if (result != null) {
			for (OmGroupForm form : result) {
				if (form == null) {
					continue;
				}
				// Linear scan that stops at the first organisation whose id equals orgId; for
				// example orgId 7 with orgs ids 3, 7, 7 takes the name of the second entry, and no
				// match leaves orgName unset.
				if (orgs != null && form.getOrgId() != null) {
					for (OmOrgForm org : orgs) {
						if (form.getOrgId().equals(org.getOrgId())) {
							form.setOrgName(org.getOrgName());
							break;
						}
					}
				}
				// The parent name is looked up in the supplied group forms by groupId, so a parent
				// missing from that list leaves parentGroupName unset instead of failing.
				if (groups != null && form.getParentGroupId() != null) {
					for (OmGroupForm group : groups) {
						if (form.getParentGroupId().equals(group.getGroupId())) {
							form.setParentGroupName(group.getGroupName());
							break;
						}
					}
				}
				// Labels fall back to the raw code when the dictionary lacks it, so a group type
				// "05" that is not listed is displayed as "05".
				form.setGroupTypeValue(getItemName(groupTypes, form.getGroupType()));
				form.setStatusValue(getItemName(statuses, form.getStatus()));
			}
		}
		return result;
	}

	/**
	 * 在数据字典项目中按代码取名称，找不到时返回代码本身
	 */
	private static String getItemName(List<SysCodeForm> items, String code) {
		// Returns the first matching item's name, skipping null items; with a null list or null
		// code it returns code unchanged, which is null in the second case, e.g. items with code
		// "02" named Team give Team for "02" and "09" for "09".
		if (items != null && code != null) {
			for (SysCodeForm item : items) {
				if (item != null && code.equals(item.getItemCode())) {
					return item.getItemName();
				}
			}
		}
		return code;
	}
}

/*
 * Copies uoId, userId, orgId and isMain between OmUserOrg and OmUserOrgForm in both directions,
 * and maps query results, either bare entities or rows that also carry an organisation name, to
 * form lists.
 */
package com.ixderio.ads.org.sc.om.convert;

import com.ixderio.ads.org.sc.common.entity.OmUserOrg;
import com.ixderio.ads.org.sc.om.web.form.OmUserOrgForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户组织关系 实体与表单的转换
 */
public class OmUserOrgConverter {

	/**
	 * OmUserOrg 转换为 OmUserOrgForm，entity 为 null 时返回 null
	 */
	public static OmUserOrgForm convertToForm(OmUserOrg entity) {
		if (entity != null) {
			OmUserOrgForm form = new OmUserOrgForm();
			form.setUoId(entity.getUoId());
			form.setUserId(entity.getUserId());
			form.setOrgId(entity.getOrgId());
			form.setIsMain(entity.getIsMain());
			return form;
		}
		return null;
	}

	/**
	 * 将 OmUserOrgForm 的属性复制到 OmUserOrg
	 */
	public static void convertToEntity(OmUserOrgForm form, OmUserOrg entity) {
		// A null form or entity makes this a no-op; the entity passed in is changed in place.
		if (form != null && entity != null) {
			entity.setUoId(form.getUoId());
			entity.setUserId(form.getUserId());
			entity.setOrgId(form.getOrgId());
			entity.setIsMain(form.getIsMain());
		}
	}

	/**
	 * 查询结果转换为 OmUserOrgForm 列表：元素可为 OmUserOrg，或 Object[]{OmUserOrg, orgName, ...}
	 */
	public static List<OmUserOrgForm> convertToForm(List list) {
		if (list != null) {
			List<OmUserOrgForm> result = new ArrayList<OmUserOrgForm>();
			// Order is kept and nulls are not filtered out, so the result has one entry per input
			// element.
			for (Object obj : list) {
				if (obj instanceof Object[]) {
					Object[] objs = (Object[]) obj;
					OmUserOrgForm form = convertToForm((OmUserOrg) objs[0]);
					// e.g. {entity, "Head Office"} fills orgName; a one-slot row or a null name
					// leaves orgName unset.
					if (form != null && objs.length > 1 && objs[1] != null) {
						form.setOrgName(objs[1].toString());
					}
					result.add(form);
				} else {
					result.add(convertToForm((OmUserOrg) obj));
				}
			}
			return result;
		}
		return null;
	}
}

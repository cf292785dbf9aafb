/*
 * Copies the four fields of an organisation-admin record (id, user id, org id and auth value)
 * between OmOrgAdmin and OmOrgAdminForm, and converts entity lists to form lists. All methods are
 * static and stateless.
 */
package com.ixderio.ads.org.sc.om.convert;

import com.ixderio.ads.org.sc.common.entity.OmOrgAdmin;
import com.ixderio.ads.org.sc.om.web.form.OmOrgAdminForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织管理员 实体与表单的转换
 */
public class OmOrgAdminConverter {

	/**
	 * OmOrgAdmin 转换为 OmOrgAdminForm，entity 为 null 时返回 null
	 */
	public static OmOrgAdminForm convertToForm(OmOrgAdmin entity) {
		if (entity != null) {
			OmOrgAdminForm form = new OmOrgAdminForm();
			form.setOaId(entity.getOaId());
			form.setUserId(entity.getUserId());
			form.setOrgId(entity.getOrgId());
			form.setAuth(entity.getAuth());
			return form;
		}
		return null;
	}

	/**
	 * 将 OmOrgAdminForm 的属性复制到 OmOrgAdmin
	 */
	public static void convertToEntity(OmOrgAdminForm form, OmOrgAdmin entity) {
		// Does nothing when either argument is null; otherwise every field is overwritten, nulls
		// included.
		if (form != null && entity != null) {
			entity.setOaId(form.getOaId());
			entity.setUserId(form.getUserId());
			entity.setOrgId(form.getOrgId());
			entity.setAuth(form.getAuth());
		}
	}

	/**
	 * OmOrgAdmin 列表转换为 OmOrgAdminForm 列表，list 为 null 时返回 null
	 */
	public static List<OmOrgAdminForm> convertToFormList(List<OmOrgAdmin> list) {
		if (list != null) {
			List<OmOrgAdminForm> result = new ArrayList<OmOrgAdminForm>();
			for (OmOrgAdmin entity : list) {
				// Null entities become null forms, so the result keeps the input's size and order;
				// a null list returns null.
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}
}

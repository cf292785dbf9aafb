/*
 * Copies the ugId, userId and groupId fields between the OmUserGroup entity and OmUserGroupForm,
 * and turns query results into form lists by running each element through the single-entity
 * converter.
 */
package com.ixderio.ads.org.sc.om.convert;

import com.ixderio.ads.org.sc.common.entity.OmUserGroup;
import com.ixderio.ads.org.sc.om.web.form.OmUserGroupForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户工作组关系 实体与表单的转换
 */
public class OmUserGroupConverter {

	/**
	 * OmUserGroup 转换为 OmUserGroupForm，entity 为 null 时返回 null
	 */
	public static OmUserGroupForm convertToForm(OmUserGroup entity) {
		if (entity != null) {
			OmUserGroupForm form = new OmUserGroupForm();
			form.setUgId(entity.getUgId());
			form.setUserId(entity.getUserId());
			form.setGroupId(entity.getGroupId());
			return form;
		}
		return null;
	}

	/**
	 * 将 OmUserGroupForm 的属性复制到 OmUserGroup
	 */
	public static void convertToEntity(OmUserGroupForm form, OmUserGroup entity) {
		if (form != null && entity != null) {
			entity.setUgId(form.getUgId());
			entity.setUserId(form.getUserId());
			entity.setGroupId(form.getGroupId());
		}
	}

	/**
	 * 查询结果转换为 OmUserGroupForm 列表：元素可为 OmUserGroup，或 Object[]{OmUserGroup, groupName, ...}
	 */
	public static List<OmUserGroupForm> convertToForm(List list) {
		if (list != null) {
			List<OmUserGroupForm> result = new ArrayList<OmUserGroupForm>();
			// Input order is kept and nothing is dropped: a null element, or a row whose first
			// slot is null, becomes a null entry in the result.
			for (Object obj : list) {
				if (obj instanceof Object[]) {
					Object[] objs = (Object[]) obj;
					OmUserGroupForm form = convertToForm((OmUserGroup) objs[0]);
					// Only the second slot is read, via toString, e.g. {entity, "Sales"} sets
					// groupName "Sales"; any further slots are ignored.
					if (form != null && objs.length > 1 && objs[1] != null) {
						form.setGroupName(objs[1].toString());
					}
					result.add(form);
				} else {
					result.add(convertToForm((OmUserGroup) obj));
				}
			}
			return result;
		}
		return null;
	}
}

/*
 * Copies upId, userId, posId and isMain between OmUserPos and OmUserPosForm in both directions,
 * and converts query results into form lists, where a row's optional second slot supplies the
 * position name.
 */
package com.ixderio.ads.org.sc.om.convert;

import com.ixderio.ads.org.sc.common.entity.OmUserPos;
import com.ixderio.ads.org.sc.om.web.form.OmUserPosForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户岗位关系 实体与表单的转换
 */
public class OmUserPosConverter {

	/**
	 * OmUserPos 转换为 OmUserPosForm，entity 为 null 时返回 null
	 */
	public static OmUserPosForm convertToForm(OmUserPos entity) {
		if (entity != null) {
			OmUserPosForm form = new OmUserPosForm();
			form.setUpId(entity.getUpId());
			form.setUserId(entity.getUserId());
			form.setPosId(entity.getPosId());
			form.setIsMain(entity.getIsMain());
			return form;
		}
		return null;
	}

	/**
	 * 将 OmUserPosForm 的属性复制到 OmUserPos
	 */
	public static void convertToEntity(OmUserPosForm form, OmUserPos entity) {
		// Does nothing unless both arguments are non-null; the caller's entity is filled in place.
		if (form != null && entity != null) {
			entity.setUpId(form.getUpId());
			entity.setUserId(form.getUserId());
			entity.setPosId(form.getPosId());
			entity.setIsMain(form.getIsMain());
		}
	}

	/**
	 * 查询结果转换为 OmUserPosForm 列表：元素可为 OmUserPos，或 Object[]{OmUserPos, posName, ...}
	 */
	public static List<OmUserPosForm> convertToForm(List list) {
		// A null list yields null, but an empty list yields an empty list.
		if (list != null) {
			List<OmUserPosForm> result = new ArrayList<OmUserPosForm>();
			for (Object obj : list) {
				if (obj instanceof Object[]) {
					Object[] objs = (Object[]) obj;
					OmUserPosForm form = convertToForm((OmUserPos) objs[0]);
					// e.g. {entity, "Clerk"} sets posName "Clerk"; a one-slot row or a null name
					// leaves posName unset.
					if (form != null && objs.length > 1 && objs[1] != null) {
						form.setPosName(objs[1].toString());
					}
					result.add(form);
				} else {
					result.add(convertToForm((OmUserPos) obj));
				}
			}
			return result;
		}
		return null;
	}
}

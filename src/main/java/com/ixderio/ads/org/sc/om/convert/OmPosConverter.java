/*
 * Copies position data field by field between the OmPos entity and OmPosForm, and converts entity
 * lists to form lists. Unlike the group and organisation converters it adds no dictionary labels
 * or names. All methods are static and keep no state.
 */
package com.ixderio.ads.org.sc.om.convert;

import com.ixderio.ads.org.sc.common.entity.OmPos;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗位 实体与表单的转换
 */
public class OmPosConverter {

	/**
	 * OmPos 转换为 OmPosForm，entity 为 null 时返回 null
	 */
	public static OmPosForm convertToForm(OmPos entity) {
		// A null entity returns null, and convertToFormList passes that through as a null element.
		if (entity != null) {
			OmPosForm form = new OmPosForm();
			form.setPosId(entity.getPosId());
			form.setPosCode(entity.getPosCode());
			form.setPosName(entity.getPosName());
			form.setPosType(entity.getPosType());
			form.setPartyId(entity.getPartyId());
			form.setParentPosId(entity.getParentPosId());
			form.setPosLevel(entity.getPosLevel());
			form.setPosSeq(entity.getPosSeq());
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
	 * 将 OmPosForm 的属性复制到 OmPos
	 */
	public static void convertToEntity(OmPosForm form, OmPos entity) {
		// Nothing is copied if either side is null; otherwise all fields, id and audit fields
		// included, are replaced, so a null in the form clears the entity's value.
		if (form != null && entity != null) {
			entity.setPosId(form.getPosId());
			entity.setPosCode(form.getPosCode());
			entity.setPosName(form.getPosName());
			entity.setPosType(form.getPosType());
			entity.setPartyId(form.getPartyId());
			entity.setParentPosId(form.getParentPosId());
			entity.setPosLevel(form.getPosLevel());
			entity.setPosSeq(form.getPosSeq());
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
	 * OmPos 列表转换为 OmPosForm 列表，list 为 null 时返回 null
	 */
	public static List<OmPosForm> convertToFormList(List<OmPos> list) {
		if (list != null) {
			List<OmPosForm> result = new ArrayList<OmPosForm>();
			// The result has one element per input element in the same order; a null input list
			// returns null rather than an empty list.
			for (OmPos entity : list) {
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}
}

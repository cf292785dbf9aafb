/*
 * Copies organisation data field by field between the OmOrg entity and OmOrgForm, and turns entity
 * lists into form lists. The enriched list method first runs the plain list conversion, then
 * replaces nothing but adds display values for organisation type, grade and status looked up in
 * dictionary lists the caller passes in. Nothing here reads the database or keeps state, and null
 * inputs yield null outputs rather than exceptions.
 */
package com.ixderio.ads.org.sc.om.convert;

import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织机构 实体与表单的转换
 */
public class OmOrgConverter {

	/**
	 * OmOrg 转换为 OmOrgForm，entity 为 null 时返回 null
	 */
	public static OmOrgForm convertToForm(OmOrg entity) {
		// Returns null for a null entity, which the list conversion passes through as a null
		// element.
		if (entity != null) {
			OmOrgForm form = new OmOrgForm();
			form.setOrgId(entity.getOrgId());
			form.setOrgCode(entity.getOrgCode());
			form.setOrgName(entity.getOrgName());
			form.setOrgType(entity.getOrgType());
			form.setOrgLevel(entity.getOrgLevel());
			form.setOrgGrade(entity.getOrgGrade());
			form.setParentOrgId(entity.getParentOrgId());
			form.setOrgSeq(entity.getOrgSeq());
			form.setOrgAddr(entity.getOrgAddr());
			form.setZipCode(entity.getZipCode());
			form.setDirectorPosId(entity.getDirectorPosId());
			form.setDirectorUserId(entity.getDirectorUserId());
			form.setLinkMan(entity.getLinkMan());
			form.setLinkTel(entity.getLinkTel());
			form.setEmail(entity.getEmail());
			form.setWebUrl(entity.getWebUrl());
			form.setStatus(entity.getStatus());
			form.setArea(entity.getArea());
			form.setCreator(entity.getCreator());
			form.setCreateTime(entity.getCreateTime());
			form.setUpdator(entity.getUpdator());
			form.setUpdateTime(entity.getUpdateTime());
			form.setSortNo(entity.getSortNo());
			form.setIsLeaf(entity.getIsLeaf());
			form.setSubCount(entity.getSubCount());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 OmOrgForm 的属性复制到 OmOrg
	 */
	public static void convertToEntity(OmOrgForm form, OmOrg entity) {
		// With either argument null nothing happens; otherwise all fields, including the id and
		// audit fields, are overwritten, so nulls in the form clear the entity.
		if (form != null && entity != null) {
			entity.setOrgId(form.getOrgId());
			entity.setOrgCode(form.getOrgCode());
			entity.setOrgName(form.getOrgName());
			entity.setOrgType(form.getOrgType());
			entity.setOrgLevel(form.getOrgLevel());
			entity.setOrgGrade(form.getOrgGrade());
			entity.setParentOrgId(form.getParentOrgId());
			entity.setOrgSeq(form.getOrgSeq());
			entity.setOrgAddr(form.getOrgAddr());
			entity.setZipCode(form.getZipCode());
			entity.setDirectorPosId(form.getDirectorPosId());
			entity.setDirectorUserId(form.getDirectorUserId());
			entity.setLinkMan(form.getLinkMan());
			entity.setLinkTel(form.getLinkTel());
			entity.setEmail(form.getEmail());
			entity.setWebUrl(form.getWebUrl());
			entity.setStatus(form.getStatus());
			entity.setArea(form.getArea());
			entity.setCreator(form.getCreator());
			entity.setCreateTime(form.getCreateTime());
			entity.setUpdator(form.getUpdator());
			entity.setUpdateTime(form.getUpdateTime());
			entity.setSortNo(form.getSortNo());
			entity.setIsLeaf(form.getIsLeaf());
			entity.setSubCount(form.getSubCount());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * OmOrg 列表转换为 OmOrgForm 列表，list 为 null 时返回 null
	 */
	public static List<OmOrgForm> convertToFormList(List<OmOrg> list) {
		if (list != null) {
			List<OmOrgForm> result = new ArrayList<OmOrgForm>();
			for (OmOrg entity : list) {
				// Keeps one element per input element in the same order, with null entities
				// becoming null forms.
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}

	/**
	 * OmOrg 列表转换为 OmOrgForm 列表（同 convertToFormList）
	 */
	public static List<OmOrgForm> convertToForm(List<OmOrg> list) {
		// Overloads the single-entity convertToForm by parameter type, so a List argument lands
		// here and gets the same result as convertToFormList.
		return convertToFormList(list);
	}

	/**
	 * OmOrg 列表转换为 OmOrgForm 列表，并按数据字典填写组织类型、等级、状态的显示值
	 */
	public static List<OmOrgForm> convertToFormList(List<OmOrg> list, List<SysCodeForm> orgTypes,
			List<SysCodeForm> orgGrades, List<SysCodeForm> statuses) {
		// A null list returns null; the loop then skips null forms produced from null entities.
		List<OmOrgForm> result = convertToFormList(list);
		if (result != null) {
			for (OmOrgForm form : result) {
				if (form != null) {
					// Each label is the dictionary name for the code, or the code itself when the
					// dictionary lacks it or is null, e.g. status "1" with no matching item shows
					// as "1".
					form.setOrgTypeValue(getItemName(orgTypes, form.getOrgType()));
					form.setOrgGradeValue(getItemName(orgGrades, form.getOrgGrade()));
					form.setStatusValue(getItemName(statuses, form.getStatus()));
				}
			}
		}
		return result;
	}

	/**
	 * 在数据字典项目中按代码取名称，找不到时返回代码本身
	 */
	private static String getItemName(List<SysCodeForm> items, String code) {
		// Linear scan returning the first item whose itemCode equals code, skipping null items; a
		// null list returns the code, and a null code returns null.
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

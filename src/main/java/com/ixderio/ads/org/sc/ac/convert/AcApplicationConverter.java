/*
 * Copies each field between the AcApplication entity and its AcApplicationForm in both directions,
 * and maps entity lists to form lists. The list mapping calls convertToForm for each element.
 */
package com.ixderio.ads.org.sc.ac.convert;

import com.ixderio.ads.org.sc.ac.web.form.AcApplicationForm;
import com.ixderio.ads.org.sc.common.entity.AcApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用 实体与表单的转换
 */
public class AcApplicationConverter {

	/**
	 * AcApplication 转换为 AcApplicationForm，entity 为 null 时返回 null
	 */
	public static AcApplicationForm convertToForm(AcApplication entity) {
		if (entity != null) {
			AcApplicationForm form = new AcApplicationForm();
			form.setAppId(entity.getAppId());
			form.setAppCode(entity.getAppCode());
			form.setAppName(entity.getAppName());
			form.setAppType(entity.getAppType());
			form.setAppUrl(entity.getAppUrl());
			form.setServId(entity.getServId());
			form.setIsActive(entity.getIsActive());
			form.setSortNo(entity.getSortNo());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcApplicationForm 的属性复制到 AcApplication
	 */
	public static void convertToEntity(AcApplicationForm form, AcApplication entity) {
		if (form != null && entity != null) {
			// Every listed field is overwritten, the id included, so a null in the form clears the
			// entity's value. A null form or entity leaves everything unchanged.
			entity.setAppId(form.getAppId());
			entity.setAppCode(form.getAppCode());
			entity.setAppName(form.getAppName());
			entity.setAppType(form.getAppType());
			entity.setAppUrl(form.getAppUrl());
			entity.setServId(form.getServId());
			entity.setIsActive(form.getIsActive());
			entity.setSortNo(form.getSortNo());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * AcApplication 列表转换为 AcApplicationForm 列表，list 为 null 时返回 null
	 */
	public static List<AcApplicationForm> convertToFormList(List<AcApplication> list) {
		// A null list gives null, not an empty list. A null element becomes a null entry, so the
		// result keeps the size and order of the input.
		if (list != null) {
			List<AcApplicationForm> result = new ArrayList<AcApplicationForm>();
			for (AcApplication entity : list) {
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}
}

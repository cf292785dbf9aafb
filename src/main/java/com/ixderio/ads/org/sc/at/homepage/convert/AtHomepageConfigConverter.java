/*
 * Copies homepage configuration data field by field between entity AtHomepageConfig and its form,
 * in both directions and for lists. Both directions copy the same eleven fields, key included. A
 * field added to either type must be added to both methods here, or it will be dropped without any
 * error. The list method builds each element through the single-item method.
 */
package com.ixderio.ads.org.sc.at.homepage.convert;

import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.ads.org.sc.common.entity.AtHomepageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页配置 实体与表单的转换
 */
public class AtHomepageConfigConverter {

	/**
	 * AtHomepageConfig 转换为 AtHomepageConfigForm，entity 为 null 时返回 null
	 */
	public static AtHomepageConfigForm convertToForm(AtHomepageConfig entity) {
		if (entity != null) {
			AtHomepageConfigForm form = new AtHomepageConfigForm();
			form.setHcId(entity.getHcId());
			form.setHomepageCode(entity.getHomepageCode());
			form.setHomepageName(entity.getHomepageName());
			form.setHomepageUrl(entity.getHomepageUrl());
			form.setLoadMenuLevel(entity.getLoadMenuLevel());
			form.setLoadByTree(entity.getLoadByTree());
			form.setModelName(entity.getModelName());
			form.setIsActive(entity.getIsActive());
			form.setIsDefault(entity.getIsDefault());
			form.setSortNo(entity.getSortNo());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 AtHomepageConfigForm 的属性复制到 AtHomepageConfig
	 */
	public static void convertToEntity(AtHomepageConfigForm form, AtHomepageConfig entity) {
		// If either argument is null, nothing is copied and no error is raised.
		if (form != null && entity != null) {
			// Copies the key too, so a form with a null hcId clears the entity's ID, and a
			// different ID replaces it.
			entity.setHcId(form.getHcId());
			entity.setHomepageCode(form.getHomepageCode());
			entity.setHomepageName(form.getHomepageName());
			entity.setHomepageUrl(form.getHomepageUrl());
			entity.setLoadMenuLevel(form.getLoadMenuLevel());
			entity.setLoadByTree(form.getLoadByTree());
			entity.setModelName(form.getModelName());
			entity.setIsActive(form.getIsActive());
			entity.setIsDefault(form.getIsDefault());
			entity.setSortNo(form.getSortNo());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * AtHomepageConfig 列表转换为 AtHomepageConfigForm 列表，list 为 null 时返回 null
	 */
	public static List<AtHomepageConfigForm> convertToFormList(List<AtHomepageConfig> list) {
		if (list != null) {
			List<AtHomepageConfigForm> result = new ArrayList<AtHomepageConfigForm>();
			for (AtHomepageConfig entity : list) {
				// A null entry in the list yields a null element in the result, since
				// convertToForm returns null for it; an empty list gives an empty result.
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}
}

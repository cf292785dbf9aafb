/*
 * Copies each module field between the AcModule entity and its AcModuleForm in both directions,
 * and maps entity lists to form lists. The list mapping calls convertToForm for each element.
 */
package com.ixderio.ads.org.sc.ac.convert;

import com.ixderio.ads.org.sc.ac.web.form.AcModuleForm;
import com.ixderio.ads.org.sc.common.entity.AcModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块 实体与表单的转换
 */
public class AcModuleConverter {

	/**
	 * AcModule 转换为 AcModuleForm，entity 为 null 时返回 null
	 */
	public static AcModuleForm convertToForm(AcModule entity) {
		if (entity != null) {
			AcModuleForm form = new AcModuleForm();
			form.setModuleId(entity.getModuleId());
			form.setModuleCode(entity.getModuleCode());
			form.setModuleName(entity.getModuleName());
			form.setParentModuleId(entity.getParentModuleId());
			form.setModuleLevel(entity.getModuleLevel());
			form.setModuleSeq(entity.getModuleSeq());
			form.setAppId(entity.getAppId());
			form.setIsLeaf(entity.getIsLeaf());
			form.setSubCount(entity.getSubCount());
			form.setSortNo(entity.getSortNo());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcModuleForm 的属性复制到 AcModule
	 */
	public static void convertToEntity(AcModuleForm form, AcModule entity) {
		if (form != null && entity != null) {
			// Every listed field is copied, the id and tree fields parentModuleId, moduleLevel,
			// isLeaf and subCount included, so null values in the form overwrite the entity's
			// values.
			entity.setModuleId(form.getModuleId());
			entity.setModuleCode(form.getModuleCode());
			entity.setModuleName(form.getModuleName());
			entity.setParentModuleId(form.getParentModuleId());
			entity.setModuleLevel(form.getModuleLevel());
			entity.setModuleSeq(form.getModuleSeq());
			entity.setAppId(form.getAppId());
			entity.setIsLeaf(form.getIsLeaf());
			entity.setSubCount(form.getSubCount());
			entity.setSortNo(form.getSortNo());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * AcModule 列表转换为 AcModuleForm 列表，list 为 null 时返回 null
	 */
	public static List<AcModuleForm> convertToFormList(List<AcModule> list) {
		// A null list gives null, not an empty list. A null element becomes a null entry, so the
		// output matches the input size and order.
		if (list != null) {
			List<AcModuleForm> result = new ArrayList<AcModuleForm>();
			for (AcModule entity : list) {
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}
}

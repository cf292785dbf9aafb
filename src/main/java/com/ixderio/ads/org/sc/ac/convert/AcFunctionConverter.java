/*
 * Copies fields between function and user-function entities and their forms, and maps function
 * lists to form lists. One variant fills in each function type's display name from a list of code
 * items. That variant first builds the forms with the plain list mapping, then looks up each
 * funcType with getItemName.
 */
package com.ixderio.ads.org.sc.ac.convert;

import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;
import com.ixderio.ads.org.sc.ac.web.form.AcFunctionForm;
import com.ixderio.ads.org.sc.ac.web.form.AcUserFuncForm;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.sc.common.entity.AcUserFunc;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 实体与表单的转换（含用户功能统一授权）
 */
public class AcFunctionConverter {

	/**
	 * AcFunction 转换为 AcFunctionForm，entity 为 null 时返回 null
	 */
	public static AcFunctionForm convertToForm(AcFunction entity) {
		if (entity != null) {
			AcFunctionForm form = new AcFunctionForm();
			form.setFuncId(entity.getFuncId());
			form.setFuncCode(entity.getFuncCode());
			form.setFuncName(entity.getFuncName());
			form.setFuncType(entity.getFuncType());
			form.setFuncUrl(entity.getFuncUrl());
			form.setModuleId(entity.getModuleId());
			form.setIsMenu(entity.getIsMenu());
			form.setIsActive(entity.getIsActive());
			form.setSortNo(entity.getSortNo());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcFunctionForm 的属性复制到 AcFunction
	 */
	public static void convertToEntity(AcFunctionForm form, AcFunction entity) {
		if (form != null && entity != null) {
			// Every listed field is copied, the id included, so null values in the form overwrite
			// the entity's values.
			entity.setFuncId(form.getFuncId());
			entity.setFuncCode(form.getFuncCode());
			entity.setFuncName(form.getFuncName());
			entity.setFuncType(form.getFuncType());
			entity.setFuncUrl(form.getFuncUrl());
			entity.setModuleId(form.getModuleId());
			entity.setIsMenu(form.getIsMenu());
			entity.setIsActive(form.getIsActive());
			entity.setSortNo(form.getSortNo());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * AcFunction 列表转换为 AcFunctionForm 列表，list 为 null 时返回 null
	 */
	public static List<AcFunctionForm> convertToFormList(List<AcFunction> list) {
		if (list != null) {
			List<AcFunctionForm> result = new ArrayList<AcFunctionForm>();
			for (AcFunction entity : list) {
				// A null entity becomes a null entry, and the loop in the overload below skips
				// such entries.
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}

	/**
	 * AcFunction 列表转换为 AcFunctionForm 列表，并按数据字典填写功能类型的显示值
	 */
	public static List<AcFunctionForm> convertToFormList(List<AcFunction> list, List<SysCodeForm> funcTypes) {
		List<AcFunctionForm> result = convertToFormList(list);
		if (result != null) {
			for (AcFunctionForm form : result) {
				if (form != null) {
					// For example, with items [{itemCode "1", itemName "Page"}], funcType "1"
					// gives "Page", while "9" is not found and stays "9".
					form.setFuncTypeValue(getItemName(funcTypes, form.getFuncType()));
				}
			}
		}
		return result;
	}
	/**
	 * AcUserFunc 转换为 AcUserFuncForm，entity 为 null 时返回 null
	 */
	public static AcUserFuncForm convertToForm(AcUserFunc entity) {
		if (entity != null) {
			AcUserFuncForm form = new AcUserFuncForm();
			form.setUfId(entity.getUfId());
			form.setUserId(entity.getUserId());
			form.setFuncId(entity.getFuncId());
			form.setAuthType(entity.getAuthType());
			form.setModuleId(entity.getModuleId());
			form.setAppId(entity.getAppId());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcUserFuncForm 的属性复制到 AcUserFunc
	 */
	public static void convertToEntity(AcUserFuncForm form, AcUserFunc entity) {
		if (form != null && entity != null) {
			// Copies all six fields, so a null userId or funcId in the form clears the one stored
			// on the entity.
			entity.setUfId(form.getUfId());
			entity.setUserId(form.getUserId());
			entity.setFuncId(form.getFuncId());
			entity.setAuthType(form.getAuthType());
			entity.setModuleId(form.getModuleId());
			entity.setAppId(form.getAppId());
		}
	}

	/**
	 * 在数据字典项目中按代码取名称，找不到时返回代码本身
	 */
	private static String getItemName(List<SysCodeForm> items, String code) {
		// Matching is exact and case-sensitive, and the first matching item wins. A null code
		// returns null, and a null item list returns the code itself.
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

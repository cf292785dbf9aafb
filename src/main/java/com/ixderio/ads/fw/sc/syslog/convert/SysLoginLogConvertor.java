/*
 * Converts login log records between the persistent entity and the web form by copying same-named
 * properties with Spring's BeanUtils. Entity-to-form conversion builds a new form, while
 * form-to-entity writes into an entity the caller already holds and leaves its id untouched. The
 * list variant applies the single conversion to each element.
 */
package com.ixderio.ads.fw.sc.syslog.convert;

import com.ixderio.ads.fw.sc.common.entity.SysLoginLog;
import com.ixderio.ads.fw.sc.syslog.web.form.SysLoginLogForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 登录日志实体与表单的转换.
 */
public class SysLoginLogConvertor {

	/**
	 * Only static methods are offered, so instances are blocked.
	 */
	private SysLoginLogConvertor() {
	}

	/**
	 * 实体转为表单。
	 * @param entity 实体
	 * @return 表单，实体为null时为null
	 */
	public static SysLoginLogForm convertVoToForm(SysLoginLog entity) {
		if (entity == null) {
			return null;
		}
		SysLoginLogForm form = new SysLoginLogForm();
		// Copies each readable entity property into a writable form property of the same name and
		// compatible type; properties without a match keep their defaults.
		BeanUtils.copyProperties(entity, form);
		return form;
	}

	/**
	 * 表单内容写入实体（不改变实体的Id）。
	 * @param form 表单
	 * @param entity 实体
	 */
	public static void convertFormToVo(SysLoginLogForm form, SysLoginLog entity) {
		if (form != null && entity != null) {
			// Excluding id keeps the key of a loaded entity even when the form's id is null or
			// different; a null argument makes the call a no-op.
			BeanUtils.copyProperties(form, entity, "id");
		}
	}

	/**
	 * 实体列表转为表单列表。
	 * @param list 实体列表
	 * @return 表单列表
	 */
	public static List<SysLoginLogForm> convertVoListToFormList(List<SysLoginLog> list) {
		List<SysLoginLogForm> forms = new ArrayList<SysLoginLogForm>();
		if (list != null) {
			for (SysLoginLog entity : list) {
				// A null entry yields a null form, so the result keeps the input's size and order;
				// a null list gives an empty list, never null.
				forms.add(convertVoToForm(entity));
			}
		}
		return forms;
	}
}

/*
 * Converts trace log records between the entity and the web form with Spring's BeanUtils, copying
 * properties by name. The single conversion can skip the exception text, and the list conversion
 * always skips it to keep list results small. Form-to-entity writes into a caller-held entity
 * without touching its id.
 */
package com.ixderio.ads.fw.sc.syslog.convert;

import com.ixderio.ads.fw.sc.common.entity.SysTraceLog;
import com.ixderio.ads.fw.sc.syslog.web.form.SysTraceLogForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 跟踪日志实体与表单的转换.
 */
public class SysTraceLogConvertor {

	private SysTraceLogConvertor() {
	}

	/**
	 * 实体转为表单。
	 * @param entity 实体
	 * @param withException 是否带上异常信息（列表中不带，以减少数据量）
	 * @return 表单，实体为null时为null
	 */
	public static SysTraceLogForm convertVoToForm(SysTraceLog entity, boolean withException) {
		if (entity == null) {
			return null;
		}
		SysTraceLogForm form = new SysTraceLogForm();
		if (withException) {
			BeanUtils.copyProperties(entity, form);
		} else {
			// With logException excluded, the form's logException stays null whatever the entity
			// holds.
			BeanUtils.copyProperties(entity, form, "logException");
		}
		return form;
	}

	/**
	 * 表单内容写入实体（不改变实体的Id）。
	 * @param form 表单
	 * @param entity 实体
	 */
	public static void convertFormToVo(SysTraceLogForm form, SysTraceLog entity) {
		if (form != null && entity != null) {
			// The id is never overwritten, so a loaded entity keeps its key; null on either side
			// does nothing.
			BeanUtils.copyProperties(form, entity, "id");
		}
	}

	/**
	 * 实体列表转为表单列表（不带异常信息）。
	 * @param list 实体列表
	 * @return 表单列表
	 */
	public static List<SysTraceLogForm> convertVoListToFormList(List<SysTraceLog> list) {
		List<SysTraceLogForm> forms = new ArrayList<SysTraceLogForm>();
		if (list != null) {
			for (SysTraceLog entity : list) {
				// Passing false drops the stack text from every element; a null element becomes
				// null and a null list gives an empty list.
				forms.add(convertVoToForm(entity, false));
			}
		}
		return forms;
	}
}

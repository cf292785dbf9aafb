/*
 * Static helpers that copy SysCode entity properties to and from SysCodeForm by matching property
 * names through Spring's BeanUtils. Each helper tolerates null input, and there is a list variant.
 */
package com.ixderio.ads.fw.sc.syscode.convert;

import com.ixderio.ads.fw.sc.common.entity.SysCode;
import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 系统代码实体与表单的转换.
 */
public class SysCodeConvertor {

	private SysCodeConvertor() {
	}

	/**
	 * 实体转为表单。
	 * @param entity 实体
	 * @return 表单，实体为null时为null
	 */
	public static SysCodeForm convertVoToForm(SysCode entity) {
		if (entity == null) {
			return null;
		}
		SysCodeForm form = new SysCodeForm();
		// Copies every readable entity property to the writable form property of the same name,
		// including id.
		BeanUtils.copyProperties(entity, form);
		return form;
	}

	/**
	 * 表单内容写入实体（不改变实体的Id）。
	 * @param form 表单
	 * @param entity 实体
	 */
	public static void convertFormToVo(SysCodeForm form, SysCode entity) {
		if (form != null && entity != null) {
			// id is excluded, so an existing row keeps its key; a new entity gets its id from the
			// sequence when saved.
			BeanUtils.copyProperties(form, entity, "id");
		}
	}

	/**
	 * 实体列表转为表单列表。
	 * @param list 实体列表
	 * @return 表单列表
	 */
	public static List<SysCodeForm> convertVoListToFormList(List<SysCode> list) {
		List<SysCodeForm> forms = new ArrayList<SysCodeForm>();
		if (list != null) {
			for (SysCode entity : list) {
				// A null element in the list yields a null form at the same position rather than
				// being skipped.
				forms.add(convertVoToForm(entity));
			}
		}
		return forms;
	}
}

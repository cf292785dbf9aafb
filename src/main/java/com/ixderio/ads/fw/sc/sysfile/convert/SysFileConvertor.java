/*
 * Static helpers that convert SysFile entities to and from SysFileForm with Spring's BeanUtils by
 * copying matching property names, plus a list variant that keeps null entries in place.
 */
package com.ixderio.ads.fw.sc.sysfile.convert;

import com.ixderio.ads.fw.sc.common.entity.SysFile;
import com.ixderio.ads.fw.sc.sysfile.web.form.SysFileForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * 系统文件实体与表单的转换.
 */
public class SysFileConvertor {

	private SysFileConvertor() {
	}

	/**
	 * 实体转为表单。
	 * @param entity 实体
	 * @return 表单，实体为null时为null
	 */
	public static SysFileForm convertVoToForm(SysFile entity) {
		if (entity == null) {
			return null;
		}
		SysFileForm form = new SysFileForm();
		BeanUtils.copyProperties(entity, form);
		// The entity id is also set on sysFileId, the property the service reads to tell an
		// existing record from a new one.
		form.setSysFileId(entity.getId());
		return form;
	}

	/**
	 * 表单内容写入实体（不改变实体的Id）。
	 * @param form 表单
	 * @param entity 实体
	 */
	public static void convertFormToVo(SysFileForm form, SysFile entity) {
		if (form != null && entity != null) {
			// The entity id is never overwritten from the form; the service picks the target
			// entity by sysFileId instead.
			BeanUtils.copyProperties(form, entity, "id");
		}
	}

	/**
	 * 实体列表转为表单列表。
	 * @param list 实体列表
	 * @return 表单列表
	 */
	public static List<SysFileForm> convertVoListToFormList(List<SysFile> list) {
		List<SysFileForm> forms = new ArrayList<SysFileForm>();
		if (list != null) {
			for (SysFile entity : list) {
				forms.add(convertVoToForm(entity));
			}
		}
		return forms;
	}
}

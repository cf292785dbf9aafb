/*
 * Copies the seven server fields (ID, code, name, IP address, port, protocol, remark) one by one
 * between the AcServer entity and its form, in either direction. The list method maps each element
 * through the single-entity conversion.
 */
package com.ixderio.ads.org.sc.ac.convert;

import com.ixderio.ads.org.sc.ac.web.form.AcServerForm;
import com.ixderio.ads.org.sc.common.entity.AcServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用服务器 实体与表单的转换
 */
public class AcServerConverter {

	/**
	 * AcServer 转换为 AcServerForm，entity 为 null 时返回 null
	 */
	public static AcServerForm convertToForm(AcServer entity) {
		if (entity != null) {
			AcServerForm form = new AcServerForm();
			form.setServId(entity.getServId());
			form.setServCode(entity.getServCode());
			form.setServName(entity.getServName());
			form.setIpAddress(entity.getIpAddress());
			form.setPort(entity.getPort());
			form.setProtocol(entity.getProtocol());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}

	/**
	 * 将 AcServerForm 的属性复制到 AcServer
	 */
	public static void convertToEntity(AcServerForm form, AcServer entity) {
		// Does nothing when either argument is null, so the entity is left unchanged; a non-null
		// form overwrites every field, including with nulls.
		if (form != null && entity != null) {
			entity.setServId(form.getServId());
			entity.setServCode(form.getServCode());
			entity.setServName(form.getServName());
			entity.setIpAddress(form.getIpAddress());
			entity.setPort(form.getPort());
			entity.setProtocol(form.getProtocol());
			entity.setRemark(form.getRemark());
		}
	}

	/**
	 * AcServer 列表转换为 AcServerForm 列表，list 为 null 时返回 null
	 */
	public static List<AcServerForm> convertToFormList(List<AcServer> list) {
		if (list != null) {
			List<AcServerForm> result = new ArrayList<AcServerForm>();
			for (AcServer entity : list) {
				// A null element in the input list becomes a null element in the result, since
				// convertToForm returns null for it.
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}
}

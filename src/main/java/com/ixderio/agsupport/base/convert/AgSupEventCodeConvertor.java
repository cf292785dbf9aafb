/*
 * Converts event-code entities into web-service DTOs and into web forms, and merges a submitted
 * form back onto an entity. Every method is static and keeps no state. The list methods call the
 * single-item methods once per element and keep the input order. Null input gives a null result
 * instead of an empty object. The merge only overwrites entity fields for which the form carries a
 * usable value.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupEventCode;
import com.ixderio.agsupport.base.web.codelog.form.AgSupEventCodeForm;
import com.ixderio.agsupport.webservice.dto.EventCodeDTO;

import java.util.ArrayList;
import java.util.List;

public class AgSupEventCodeConvertor {

	/**
	 * 事件代码模型转换器
	 * 
	 * @param agSupEventCode
	 * @return EventCodeDTO
	 */
	public static EventCodeDTO convertVOToDTO(AgSupEventCode agSupEventCode) {
		// A null entity returns null, so callers receive null rather than a DTO with empty fields.
		if (agSupEventCode != null) {
			EventCodeDTO dto = new EventCodeDTO();
			dto.setId(agSupEventCode.getId());
			dto.setEventName(agSupEventCode.getEventName());
			dto.setAppEventCode(agSupEventCode.getAppEventCode());
			dto.setEventCode(agSupEventCode.getEventCode());
			dto.setRemark(agSupEventCode.getRemark());

			return dto;
		}

		return null;
	}

	/**
	 * 事件代码模型列表转换器
	 * 
	 * @param agSupEventCodes
	 * @return List<EventCodeDTO>
	 */
	public static List<EventCodeDTO> convertVOListToDTOList(List<AgSupEventCode> agSupEventCodes) {
		// Empty input yields an empty list, unlike convertToFormList, which returns null. A null
		// element becomes a null entry at the same index, because convertVOToDTO returns null for
		// it.
		List<EventCodeDTO> dtos = new ArrayList<EventCodeDTO>();
		for (AgSupEventCode agSupEventCode : agSupEventCodes) {
			dtos.add(convertVOToDTO(agSupEventCode));
		}
		return dtos;
	}

	/**
	 * VO->FORM
	 */
	public static AgSupEventCodeForm convertToForm(AgSupEventCode agSupEventCode) {
		if (agSupEventCode != null) {
			AgSupEventCodeForm agSupEventCodeForm = new AgSupEventCodeForm();
			agSupEventCodeForm.setId(agSupEventCode.getId());
			agSupEventCodeForm.setEventCode(agSupEventCode.getEventCode());
			agSupEventCodeForm.setAppEventCode(agSupEventCode.getAppEventCode());
			agSupEventCodeForm.setEventName(agSupEventCode.getEventName());
			agSupEventCodeForm.setRemark(agSupEventCode.getRemark());

			return agSupEventCodeForm;
		}
		return null;
	}

	/**
	 * VO列表转换当FORM列表
	 */
	public static List<AgSupEventCodeForm> convertToFormList(List<AgSupEventCode> agSupEventCodes) {
		// Both a null list and an empty list return null, so callers must null-check the result
		// before iterating.
		if (agSupEventCodes != null && agSupEventCodes.size() > 0) {
			List<AgSupEventCodeForm> agSupEventCodeForms = new ArrayList<AgSupEventCodeForm>();

			for (AgSupEventCode agSupEventCode : agSupEventCodes) {
				agSupEventCodeForms.add(convertToForm(agSupEventCode));
			}

			return agSupEventCodeForms;
		}

		return null;
	}

	/**
	 * FORM->VO
	 * 
	 * @param form
	 * @param agSupEventCode
	 */
	public static void convertToEntity(AgSupEventCodeForm form, AgSupEventCode agSupEventCode) {
		// This is a partial merge into an existing entity: the id is copied only when non-null,
		// and each string only when it is non-blank. For example, a remark of "   " keeps the
		// entity's current remark. Values that pass are stored untrimmed, so " A01 " is saved with
		// its spaces.
		if (form != null && agSupEventCode != null) {

			if (form.getId() != null)
				agSupEventCode.setId(form.getId());
			if (form.getEventCode() != null && form.getEventCode().trim().length() > 0)
				agSupEventCode.setEventCode(form.getEventCode());
			if (form.getEventName() != null && form.getEventName().trim().length() > 0)
				agSupEventCode.setEventName(form.getEventName());
			if (form.getAppEventCode() != null && form.getAppEventCode().trim().length() > 0)
				agSupEventCode.setAppEventCode(form.getAppEventCode());
			if (form.getRemark() != null && form.getRemark().trim().length() > 0)
				agSupEventCode.setRemark(form.getRemark());
		}
	}
}

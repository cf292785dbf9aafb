/*
 * Converts AgSupAppCode entities to AppCodeDTO for the web service side, and to and from
 * AppCodeForm, field by field over id, app name, event code, app code and remark. The two list
 * methods treat empty input differently, so check which one you call.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupAppCode;
import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *中间层销号secode与AppCode转换器
 */
public class AgSupAppCodeConvertor {
	
	
	/**
	 * 将异常日志表AgSupAppCode转换为异常日志AppCodeDTO
	 * @param entity
	 * @return
	 */
	public static AppCodeDTO convertVOToDTO(AgSupAppCode entity){
		if(entity != null){
			AppCodeDTO dto = new AppCodeDTO();
			dto.setId(entity.getId());
			dto.setAppName(entity.getAppName());
			dto.setAppEventCode(entity.getAppEventCode());
			dto.setAppCode(entity.getAppCode());
			dto.setRemark(entity.getRemark());
			return dto;
		}
		return null;
	}
	
	/**
	 * 将异常日志表AgSupAppCode列表转换为异常日志AppCodeDTO列表
	 * @param entitys
	 * @return
	 */
	public static List<AppCodeDTO> convertVOListToDTOList(List<AgSupAppCode> entitys){
		// There is no null check on the list: a null list throws NullPointerException, an empty
		// list gives an empty list, and null elements become null DTOs.
		List<AppCodeDTO> dtos = new ArrayList<AppCodeDTO>();
		for(AgSupAppCode entity : entitys ){
			dtos.add(convertVOToDTO(entity));
		}
		return dtos;
	}
	
    /**
     * 实体类转换成Form
     * @param entity
     * @return
     */
	public static AppCodeForm convertToForm(AgSupAppCode entity){
		if(entity != null){
			AppCodeForm form = new AppCodeForm();
			form.setId(entity.getId());
			form.setAppCode(entity.getAppCode());
			form.setAppEventCode(entity.getAppEventCode());
			form.setAppName(entity.getAppName());
			form.setRemark(entity.getRemark());
			return form;
		}
		return null;
	}
	
	/**
	 * 实体类转换成Form
	 * @param entitys
	 * @return
	 */
	public static List<AppCodeForm> convertToFormList(List<AgSupAppCode> entitys){
		// Returns null for null or empty input, not an empty list.
		if(entitys != null && entitys.size() > 0){
			List<AppCodeForm> result = new ArrayList<AppCodeForm>();
			for(AgSupAppCode entity : entitys ){
				result.add(convertToForm(entity));
			}
			return result;
		}
		return null;
	}
	
	/**
	 * Form转换成实体类
	 * @param form
	 * @param entity
	 */
	public static void convertToEntity(AppCodeForm form,AgSupAppCode entity){
		// Copies into the existing entity only a non-null id and non-blank strings. The strings
		// are stored untrimmed, so " X " stays " X ", while a blank value keeps the entity's old
		// one.
		if(form != null && entity != null){
			if(form.getId() != null){
				entity.setId(form.getId());
			}
			if(form.getAppCode() != null && form.getAppCode().trim().length() > 0){
				entity.setAppCode(form.getAppCode());
			}
			if(form.getAppName() != null && form.getAppName().trim().length() > 0){
				entity.setAppName(form.getAppName());
			}
			if(form.getAppEventCode() != null && form.getAppEventCode().trim().length() > 0){
				entity.setAppEventCode(form.getAppEventCode());
			}
			if(form.getRemark() != null && form.getRemark().trim().length() > 0){
				entity.setRemark(form.getRemark());
			}
		}
	}
}

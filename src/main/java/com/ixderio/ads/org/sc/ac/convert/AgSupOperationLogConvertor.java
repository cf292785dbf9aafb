/*
 * Copies operation-log data between the persistent entity, the web form and the web-service
 * LogDTO, one object at a time or as lists. Entity-to-form and entity-to-DTO copies carry each
 * value unchanged, nulls included. Form-to-entity copies merge: only non-null values are written,
 * and text values are trimmed and skipped when blank, so the target keeps what it already holds
 * for omitted fields. The list methods loop over the single-object converters, creating a fresh
 * entity for each form. All methods are static and keep no state.
 */
package com.ixderio.ads.org.sc.ac.convert;

import com.ixderio.agsupport.base.entity.AgSupOperationLog;
import com.ixderio.agsupport.base.web.form.AgSupOperationLogForm;
import com.ixderio.agsupport.webservice.dto.LogDTO;

import java.util.ArrayList;
import java.util.List;

/**
 *操作日志Convertor
 */
public class AgSupOperationLogConvertor {

    /**
     * 将Vo换Form
     */
    public static AgSupOperationLogForm convertVoToForm(AgSupOperationLog agSupLog){
        // A null entity gives a null form rather than an exception, which is why the list
        // conversion can hold null entries.
        if(agSupLog != null){
            AgSupOperationLogForm agSupLogForm = new AgSupOperationLogForm();
            // Straight copy with no trimming or null checks, so blank strings and nulls in the
            // entity reach the form as they are.
            agSupLogForm.setId(agSupLog.getId());

            agSupLogForm.setOperationTime(agSupLog.getOperationTime());

            agSupLogForm.setOperationIp(agSupLog.getOperationIp());

            agSupLogForm.setOperationOrgId(agSupLog.getOperationOrgId());

            agSupLogForm.setOperationOrgName(agSupLog.getOperationOrgName());

            agSupLogForm.setOperationPositionId(agSupLog.getOperationPositionId());

            agSupLogForm.setOperationPositionName(agSupLog.getOperationPositionName());

            agSupLogForm.setOperationUserId(agSupLog.getOperationUserId());

            agSupLogForm.setOperationUserName(agSupLog.getOperationUserName());

            agSupLogForm.setOperationModuleType(agSupLog.getOperationModuleType());

            agSupLogForm.setOperationModuleName(agSupLog.getOperationModuleName());

            agSupLogForm.setOperation(agSupLog.getOperation());

            agSupLogForm.setEventCode(agSupLog.getEventCode());

            agSupLogForm.setDigitalCertificate(agSupLog.getDigitalCertificate());

            agSupLogForm.setOrgId(agSupLog.getOrgId());

            agSupLogForm.setOrgName(agSupLog.getOrgName());

            agSupLogForm.setPositionId(agSupLog.getPositionId());

            agSupLogForm.setPositionName(agSupLog.getPositionName());

            agSupLogForm.setUserId(agSupLog.getUserId());

            agSupLogForm.setUserName(agSupLog.getUserName());

            agSupLogForm.setPeriodDate(agSupLog.getPeriodDate());

            agSupLogForm.setAppId(agSupLog.getAppId());

            agSupLogForm.setAppName(agSupLog.getAppName());

            agSupLogForm.setFunctionId(agSupLog.getFunctionId());

            agSupLogForm.setFunctionName(agSupLog.getFunctionName());

            agSupLogForm.setRoleId(agSupLog.getRoleId());

            agSupLogForm.setRoleName(agSupLog.getRoleName());

            agSupLogForm.setMenuId(agSupLog.getMenuId());

            agSupLogForm.setMenuName(agSupLog.getMenuName());

            agSupLogForm.setLayerId(agSupLog.getLayerId());

            agSupLogForm.setLayerName(agSupLog.getLayerName());

            agSupLogForm.setDataRange(agSupLog.getDataRange());

            agSupLogForm.setEntity(agSupLog.getEntity());

            agSupLogForm.setEntityId(agSupLog.getEntityId());

            agSupLogForm.setPropertyName(agSupLog.getPropertyName());

            agSupLogForm.setOldValue(agSupLog.getOldValue());

            agSupLogForm.setNewValue(agSupLog.getNewValue());

            agSupLogForm.setPropertyComment(agSupLog.getPropertyComment());

            agSupLogForm.setOperationDetail(agSupLog.getOperationDetail());

            agSupLogForm.setOwnAppId(agSupLog.getOwnAppId());

            agSupLogForm.setOwnAppName(agSupLog.getOwnAppName());

            // A new form is built on every call; the entity itself is never modified.
            return agSupLogForm;
        }
        // Reached only when agSupLog is null.
        return null;
    }

    /**
     * 将Form转换为Vo
     */
    public static void convertFormToVo(AgSupOperationLogForm form,AgSupOperationLog agSupLog){
    	// Both arguments must be non-null; if either is null the method does nothing and the
    	// entity keeps all its values.
    	if(form != null && agSupLog != null){
			// Id, date and other non-text fields use a null check only, so any non-null form value
			// overwrites the entity's value, including its id.
			if(form.getId() != null){
				agSupLog.setId(form.getId());
			}
			if(form.getOperationTime() != null){
				agSupLog.setOperationTime(form.getOperationTime());
			}
			// Text fields are trimmed and written only when something remains, e.g. " host " is
			// stored as "host", while null, "" or "   " leaves the entity's current value in
			// place.
			if(form.getOperationIp() != null && form.getOperationIp().trim().length() > 0){
				agSupLog.setOperationIp(form.getOperationIp().trim());
			}
			if(form.getOperationOrgId() != null){
				agSupLog.setOperationOrgId(form.getOperationOrgId());
			}
			if(form.getOperationOrgName() != null && form.getOperationOrgName().trim().length() > 0){
				agSupLog.setOperationOrgName(form.getOperationOrgName().trim());
			}
			if(form.getOperationPositionId() != null){
				agSupLog.setOperationPositionId(form.getOperationPositionId());
			}
			if(form.getOperationPositionName() != null && form.getOperationPositionName().trim().length() > 0){
				agSupLog.setOperationPositionName(form.getOperationPositionName().trim());
			}
			if(form.getOperationUserId() != null){
				agSupLog.setOperationUserId(form.getOperationUserId());
			}
			if(form.getOperationUserName() != null && form.getOperationUserName().trim().length() > 0){
				agSupLog.setOperationUserName(form.getOperationUserName().trim());
			}
			if(form.getOperationModuleType() != null){
				agSupLog.setOperationModuleType(form.getOperationModuleType());
			}
			if(form.getOperationModuleName() != null && form.getOperationModuleName().trim().length() > 0){
				agSupLog.setOperationModuleName(form.getOperationModuleName().trim());
			}
			// Under this rule an empty string from the form never clears an existing value on the
			// entity; it is simply skipped.
			if(form.getOperation() != null && form.getOperation().trim().length() > 0){
				agSupLog.setOperation(form.getOperation().trim());
			}
			if(form.getEventCode() != null && form.getEventCode().trim().length() > 0){
				agSupLog.setEventCode(form.getEventCode().trim());
			}
			if(form.getDigitalCertificate() != null && form.getDigitalCertificate().trim().length() > 0){
				agSupLog.setDigitalCertificate(form.getDigitalCertificate().trim());
			}
			if(form.getOrgId() != null){
				agSupLog.setOrgId(form.getOrgId());
			}
			if(form.getOrgName() != null && form.getOrgName().trim().length() > 0){
				agSupLog.setOrgName(form.getOrgName().trim());
			}
			if(form.getPositionId() != null){
				agSupLog.setPositionId(form.getPositionId());
			}
			if(form.getPositionName() != null && form.getPositionName().trim().length() > 0){
				agSupLog.setPositionName(form.getPositionName().trim());
			}
			if(form.getUserId() != null){
				agSupLog.setUserId(form.getUserId());
			}
			if(form.getUserName() != null && form.getUserName().trim().length() > 0){
				agSupLog.setUserName(form.getUserName().trim());
			}
			// periodDate follows the non-text rule: copied whenever it is not null.
			if(form.getPeriodDate() != null){
				agSupLog.setPeriodDate(form.getPeriodDate());
			}
			if(form.getAppId() != null){
				agSupLog.setAppId(form.getAppId());
			}
			if(form.getAppName() != null && form.getAppName().trim().length() > 0){
				agSupLog.setAppName(form.getAppName().trim());
			}
			if(form.getFunctionId() != null){
				agSupLog.setFunctionId(form.getFunctionId());
			}
			if(form.getFunctionName() != null && form.getFunctionName().trim().length() > 0){
				agSupLog.setFunctionName(form.getFunctionName().trim());
			}
			if(form.getRoleId() != null){
				agSupLog.setRoleId(form.getRoleId());
			}
			if(form.getRoleName() != null && form.getRoleName().trim().length() > 0){
				agSupLog.setRoleName(form.getRoleName().trim());
			}
			if(form.getMenuId() != null){
				agSupLog.setMenuId(form.getMenuId());
			}
			if(form.getMenuName() != null && form.getMenuName().trim().length() > 0){
				agSupLog.setMenuName(form.getMenuName().trim());
			}
			if(form.getLayerId() != null){
				agSupLog.setLayerId(form.getLayerId());
			}
			if(form.getLayerName() != null && form.getLayerName().trim().length() > 0){
				agSupLog.setLayerName(form.getLayerName().trim());
			}
			if(form.getDataRange() != null && form.getDataRange().trim().length() > 0){
				agSupLog.setDataRange(form.getDataRange().trim());
			}
			if(form.getEntity() != null && form.getEntity().trim().length() > 0){
				agSupLog.setEntity(form.getEntity().trim());
			}
			// entityId is checked for null only and is not trimmed, unlike the surrounding text
			// fields.
			if(form.getEntityId() != null){
				agSupLog.setEntityId(form.getEntityId());
			}
			if(form.getPropertyName() != null && form.getPropertyName().trim().length() > 0){
				agSupLog.setPropertyName(form.getPropertyName().trim());
			}
			if(form.getOldValue() != null && form.getOldValue().trim().length() > 0){
				agSupLog.setOldValue(form.getOldValue().trim());
			}
			if(form.getNewValue() != null && form.getNewValue().trim().length() > 0){
				agSupLog.setNewValue(form.getNewValue().trim());
			}
			if(form.getPropertyComment() != null && form.getPropertyComment().trim().length() > 0){
				agSupLog.setPropertyComment(form.getPropertyComment().trim());
			}
			if(form.getOperationDetail() != null && form.getOperationDetail().trim().length() > 0){
				agSupLog.setOperationDetail(form.getOperationDetail().trim());
			}
			if(form.getOwnAppId() != null){
				agSupLog.setOwnAppId(form.getOwnAppId());
			}
			// Last field of the merge; nothing is returned, the caller's entity carries the
			// result.
			if(form.getOwnAppName() != null && form.getOwnAppName().trim().length() > 0){
				agSupLog.setOwnAppName(form.getOwnAppName().trim());
			}
    	}
    }

    /**
     * 将Vo数组转换为From数组
     */
    public static List<AgSupOperationLogForm> convertVoListToFormList(List<AgSupOperationLog> list){
    	// The result is never null: null or empty input yields an empty list.
    	List<AgSupOperationLogForm> formList = new ArrayList<AgSupOperationLogForm>();
    	if(list != null && list.size() > 0){
    		for (AgSupOperationLog agSupLog : list) {
				// Order is kept, and a null element becomes a null entry because convertVoToForm
				// returns null for it.
				formList.add(convertVoToForm(agSupLog));
			}
    		// Returns the same list as the fallthrough below; both paths give a non-null list.
    		return formList;
    	}
    	return formList;
    }

    /**
     * 将Form数组转换为Vo数组
     */
    public static List<AgSupOperationLog> convertFormListToVoList(List<AgSupOperationLogForm> list){
    	// Unlike convertVoListToFormList, the input list must be non-null, since iterating over
    	// null throws NullPointerException.
    	List<AgSupOperationLog> entityList = new ArrayList<AgSupOperationLog>();
    	AgSupOperationLog agSupLog = null;
    	for (AgSupOperationLogForm agOpusLogForm : list) {
    		// A new entity for each form, so the merge starts from an empty entity and fields the
    		// form omits or leaves blank stay at the entity's defaults.
    		agSupLog = new AgSupOperationLog();
    		// A null form element adds an entity with nothing set, since convertFormToVo skips
    		// null input.
    		convertFormToVo(agOpusLogForm,agSupLog);
			entityList.add(agSupLog);
		}
    	return entityList;
    }
    
    /**
     * 将Entity数组转换为DTO数组
     */
    public static List<LogDTO> converVoListToDTOList(List<AgSupOperationLog> list){
    	// The result list is never null, but the input list must be, as the loop below
    	// dereferences it.
    	List<LogDTO> dtoList = new ArrayList<LogDTO>();
    	for (AgSupOperationLog agSupLog : list) {
			// A null entity element yields a null DTO in the same position.
			dtoList.add(convertVoToDTO(agSupLog));
		}
    	return dtoList;
    }
    
    /**
     * 将Entity转换为DTO
     */
    private static LogDTO convertVoToDTO(AgSupOperationLog agOpusLog){
        
    	// Stays null when the input is null, so the caller receives null.
    	LogDTO dto = null;
        
    	if(agOpusLog != null){
           
    		dto = new LogDTO();
            // Direct copy with no trimming or null checks, matching convertVoToForm field for
            // field.
            dto.setId(agOpusLog.getId());
            dto.setOperationTime(agOpusLog.getOperationTime());
            dto.setOperationIp(agOpusLog.getOperationIp()); 
            dto.setOperationOrgId(agOpusLog.getOperationOrgId()); 
            dto.setOperationOrgName(agOpusLog.getOperationOrgName()); 
            dto.setOperationPositionId(agOpusLog.getOperationPositionId());
            dto.setOperationPositionName(agOpusLog.getOperationPositionName());
            dto.setOperationUserId(agOpusLog.getOperationUserId());
            dto.setOperationUserName(agOpusLog.getOperationUserName());
            dto.setOperationModuleType(agOpusLog.getOperationModuleType());
            dto.setOperationModuleName(agOpusLog.getOperationModuleName());
            dto.setOperation(agOpusLog.getOperation());
            dto.setEventCode(agOpusLog.getEventCode());
            dto.setDigitalCertificate(agOpusLog.getDigitalCertificate());
            dto.setOrgId(agOpusLog.getOrgId());
            dto.setOrgName(agOpusLog.getOrgName());
            dto.setPositionId(agOpusLog.getPositionId());
            dto.setPositionName(agOpusLog.getPositionName());
            dto.setUserId(agOpusLog.getUserId());
            dto.setUserName(agOpusLog.getUserName());
            dto.setPeriodDate(agOpusLog.getPeriodDate());
            dto.setAppId(agOpusLog.getAppId());
            dto.setAppName(agOpusLog.getAppName());
            dto.setFunctionId(agOpusLog.getFunctionId());
            dto.setFunctionName(agOpusLog.getFunctionName());
            dto.setRoleId(agOpusLog.getRoleId());
            dto.setRoleName(agOpusLog.getRoleName());
            dto.setMenuId(agOpusLog.getMenuId());
            dto.setMenuName(agOpusLog.getMenuName());
            dto.setLayerId(agOpusLog.getLayerId());
            dto.setLayerName(agOpusLog.getLayerName());
            dto.setDataRange(agOpusLog.getDataRange());

            // The entity, property and old/new value fields are copied as stored, so the DTO shows
            // the recorded change unchanged.
            dto.setEntity(agOpusLog.getEntity());
            dto.setEntityId(agOpusLog.getEntityId());
            dto.setPropertyName(agOpusLog.getPropertyName());
            dto.setOldValue(agOpusLog.getOldValue());
            dto.setNewValue(agOpusLog.getNewValue());
            dto.setPropertyComment(agOpusLog.getPropertyComment());
            dto.setOperationDetail(agOpusLog.getOperationDetail());
            dto.setOwnAppId(agOpusLog.getOwnAppId());
            dto.setOwnAppName(agOpusLog.getOwnAppName());
        }
        // The DTO is a new object per call; the entity is not modified.
        return dto;
    }
}

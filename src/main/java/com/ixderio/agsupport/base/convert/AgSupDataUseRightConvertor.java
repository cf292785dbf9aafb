/*
 * Converts data-use-right records between the AgSupDataUseRight entity and its form, one at a time
 * or as lists. The records carry ids and names for the data, user, job and organisation and for an
 * impower user and job, plus division and extent ids, an impower time and a count of valid days.
 * Single conversions build a new object, copy every field unchanged and return null for null
 * input. The list methods return null for null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupDataUseRight;
import com.ixderio.agsupport.base.web.datauseright.form.AgSupDataUseRightForm;

import java.util.ArrayList;
import java.util.List;

public class AgSupDataUseRightConvertor {
    /**
     * 表单转vo
     * @param form
     * @return
     */
    public static AgSupDataUseRight convertFormToVo(AgSupDataUseRightForm form){
        // Starts as null so that a null form returns null without building an entity.
        AgSupDataUseRight entity = null;
        if(form!=null){
            entity = new AgSupDataUseRight();
            entity.setId(form.getId());
            entity.setDataId(form.getDataId());
            entity.setDivId(form.getDivId());
            entity.setExtentId(form.getExtentId());
            entity.setJobId(form.getJobId());
            entity.setJobName(form.getJobName());
            entity.setUserId(form.getUserId());
            entity.setUserName(form.getUserName());
            entity.setDataName(form.getDataName());
            entity.setImpowerJobId(form.getImpowerJobId());
            entity.setImpowerJobName(form.getImpowerJobName());
            entity.setImpowerUserId(form.getImpowerUserId());
            entity.setImpowerUserName(form.getImpowerUserName());
            entity.setOrgId(form.getOrgId());
            entity.setOrgName(form.getOrgName());
            entity.setImpowerTime(form.getImpowerTime());
            entity.setValidDay(form.getValidDay());
        }
        return entity;
    }

    /**
     * vo转表单
     * @param entity
     * @return
     */
    public static AgSupDataUseRightForm convertVoToForm(AgSupDataUseRight entity){
        // Follows the same null-in, null-out rule as convertFormToVo and copies back all seventeen
        // fields, in a different order but one for one.
        AgSupDataUseRightForm form = null;
        if(entity!=null){
            form=new AgSupDataUseRightForm();
            form.setDataId(entity.getDataId());
            form.setDivId(entity.getDivId());
            form.setExtentId(entity.getExtentId());
            form.setId(entity.getId());
            form.setJobId(entity.getJobId());
            form.setJobName(entity.getJobName());
            form.setUserId(entity.getUserId());
            form.setUserName(entity.getUserName());
            form.setDataName(entity.getDataName());
            form.setImpowerJobId(entity.getImpowerJobId());
            form.setImpowerJobName(entity.getImpowerJobName());
            form.setImpowerUserId(entity.getImpowerUserId());
            form.setImpowerUserName(entity.getImpowerUserName());
            form.setOrgId(entity.getOrgId());
            form.setOrgName(entity.getOrgName());
            form.setImpowerTime(entity.getImpowerTime());
            form.setValidDay(entity.getValidDay());
        }
        return form;
    }

    /**
     *form列表转Vo列表
     * @param forms
     * @return
     */
    public static List<AgSupDataUseRight> convertToVoList(List<AgSupDataUseRightForm> forms){
        // Stays null unless the input has at least one element, so both returns give null for null
        // or empty input.
        List<AgSupDataUseRight> entitys =null;
        if(forms!=null&&forms.size()>0){
            entitys = new ArrayList<AgSupDataUseRight>();
            for(AgSupDataUseRightForm form:forms){
                // A null form yields a null entry, which keeps the result the same size and order
                // as the input.
                AgSupDataUseRight entity =convertFormToVo(form);
                entitys.add(entity);
            }
            return entitys;
        }
        return entitys;
    }

    /**
     * vo列表转form列表
     * @param entitys
     * @return
     */
    public static List<AgSupDataUseRightForm> convertToFormList(List<AgSupDataUseRight> entitys){
        // Mirrors convertToVoList: it returns null for null or empty input and gives one form per
        // entity, with null for a null entity.
        List< AgSupDataUseRightForm> forms =null;
        if(entitys!=null&&entitys.size()>0){
            forms = new ArrayList<AgSupDataUseRightForm>();
            for(AgSupDataUseRight entity:entitys){
                AgSupDataUseRightForm form =convertVoToForm(entity);
                forms.add(form);
            }
            return forms;
        }
        return forms;
    }
}

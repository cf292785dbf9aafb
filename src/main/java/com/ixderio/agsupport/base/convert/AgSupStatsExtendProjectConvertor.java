/*
 * Converts records that link a statistic to a project between entity, form and plain map. Single
 * conversions copy the id, project id and statistic id. The list methods apply them element by
 * element. The map variant renders each record as three string entries keyed projectId, statsId
 * and id.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupStatsExtendProject;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendProjectForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupStatsExtendProjectConvertor {
    /**
     * 将领域对象AgSupStatsExtendProject转换为表现层对象AgSupStatsExtendProjectForm
     *
     * @param entity 需要转换的领域对象
     * @return AgSupStatsExtendProjectForm对象表示层对象
     */
    public static AgSupStatsExtendProjectForm convertVoToForm(AgSupStatsExtendProject entity) {
        // A null entity returns null, stored as a null element by the list converter.
        if (entity != null) {
            AgSupStatsExtendProjectForm form = new AgSupStatsExtendProjectForm();
            form.setId(entity.getId());
            //项目ID
            form.setProjectId(entity.getProjectId());
            //统计Id
            form.setStatsId(entity.getStatsId());
            return form;
        }
        return null;
    }


	/**
	 * 将表现层对象AgSupStatsExtendProjectForm转换为领域对象AgSupStatsExtendProject
	 * @param form 表现层对象
	 * @param entity 领域对象
    */
    public static void convertFormToVo(AgSupStatsExtendProjectForm form, AgSupStatsExtendProject entity){
        // Requires both arguments to be non-null; all three fields are then overwritten, nulls
        // included.
        if(entity!=null && form!=null){
                    entity.setId(form.getId());
                    //项目ID
                    entity.setProjectId(form.getProjectId());
                    //统计Id
                    entity.setStatsId(form.getStatsId());
        }
    }

    /**
     * 将领域对象列表转换为表现层对象列表
     * @param agSupStatsExtendProjectList 需要转换的领域对象列表
     * @return AgSupStatsExtendProjectForm表示层对象列表
     */
    public static List<AgSupStatsExtendProjectForm>
    convertVoListToFormList(List<AgSupStatsExtendProject> agSupStatsExtendProjectList) {
        // Returns null for null or empty input; a null element becomes a null form.
        if(agSupStatsExtendProjectList!=null && agSupStatsExtendProjectList.size()>0){
            List<AgSupStatsExtendProjectForm> agSupStatsExtendProjectFormList = new ArrayList();
            for (int i = 0; i < agSupStatsExtendProjectList.size(); i++) {
                agSupStatsExtendProjectFormList.add(convertVoToForm(agSupStatsExtendProjectList.get(i)));
            }
            return agSupStatsExtendProjectFormList;
        }
        return null;
    }


    /**
     * Builds one HashMap per record with string values: a null field becomes the empty string and
     * any other uses toString, so projectId 7 maps to "7". Null or empty input returns null. Each
     * element must be non-null, because its getters are called directly.
     */
    public static List<Map>
    convertVoListToMapList(List<AgSupStatsExtendProject> agSupStatsExtendProjectList){
        if(agSupStatsExtendProjectList!=null && agSupStatsExtendProjectList.size()>0){
            List<Map> mapList = new ArrayList();
            for (int i = 0; i < agSupStatsExtendProjectList.size(); i++) {
                AgSupStatsExtendProject entity = agSupStatsExtendProjectList.get(i);
                Map<String,String> map = new HashMap();
                map.put("projectId",entity.getProjectId()==null?"":entity.getProjectId().toString());
                map.put("statsId",entity.getStatsId()==null?"":entity.getStatsId().toString());
                map.put("id",entity.getId()==null?"":entity.getId().toString());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * 将表现对象列表转换为领域层对象列表
     * @param agSupStatsExtendProjectFormList 需要转换的表现层对象列表
     * @return AgSupStatsExtendProject领域对象列表
     */
    public static List<AgSupStatsExtendProject>
    convertFormListToVoList(List<AgSupStatsExtendProjectForm> agSupStatsExtendProjectFormList) {
        // A fresh entity is created for each form. A null form is skipped by convertFormToVo, so
        // its entity stays at its constructor defaults but is still added to the list.
        if(agSupStatsExtendProjectFormList!=null && agSupStatsExtendProjectFormList.size()>0){
            List<AgSupStatsExtendProject> agSupStatsExtendProjectList = new ArrayList();
            for (int i = 0; i < agSupStatsExtendProjectFormList.size(); i++) {
                AgSupStatsExtendProject agSupStatsExtendProject = new AgSupStatsExtendProject();
                convertFormToVo(agSupStatsExtendProjectFormList.get(i),agSupStatsExtendProject);
                agSupStatsExtendProjectList.add(agSupStatsExtendProject);
            }
            return agSupStatsExtendProjectList;
        }
        return null;
    }
}

/*
 * Converts records linking a function id to a project id between entity, form and string-map
 * shapes, singly or in lists. Each list method walks its input in order and calls the single-item
 * converter for every element. All methods are static and hold no state. Null or empty lists
 * return null. Unlike the other convertors, the form-to-entity copy has no blank checks: all three
 * ids are copied exactly as they are.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupFuncExtendProject;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendProjectForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupFuncExtendProjectConvertor {

    /**
     * @description : entity转换为 form
     * @param : [agSupFuncExtendProject]
     */
    public static AgSupFuncExtendProjectForm convertVoToForm(AgSupFuncExtendProject agSupFuncExtendProject) {
        // A null entity returns null. Otherwise the id, projectId and agFuncId are copied into a
        // new form.
        if (agSupFuncExtendProject != null) {
            AgSupFuncExtendProjectForm agSupFuncExtendProjectForm = new AgSupFuncExtendProjectForm();
            agSupFuncExtendProjectForm.setId(agSupFuncExtendProject.getId());
            agSupFuncExtendProjectForm.setProjectId(agSupFuncExtendProject.getProjectId());
            agSupFuncExtendProjectForm.setAgFuncId(agSupFuncExtendProject.getAgFuncId());

            return agSupFuncExtendProjectForm;
        }
        return null;
    }

    /**
     * @description form转换成实体
     * @param : [agSupFuncExtendProjectForm, agSupFuncExtendProject] 属性拷贝
     * @return : void
     */
    public static void convertFormToVo(AgSupFuncExtendProjectForm agSupFuncExtendProjectForm, AgSupFuncExtendProject agSupFuncExtendProject) {
        // Both objects must be non-null for anything to happen. All three values overwrite the
        // entity, including nulls, so a form without an id clears the entity's id.
        if (agSupFuncExtendProject != null && agSupFuncExtendProjectForm != null) {
            agSupFuncExtendProject.setId(agSupFuncExtendProjectForm.getId());
            agSupFuncExtendProject.setProjectId(agSupFuncExtendProjectForm.getProjectId());
            agSupFuncExtendProject.setAgFuncId(agSupFuncExtendProjectForm.getAgFuncId());

        }
    }

    /**
     * @description entity列表 转换成 form列表
     * @param : [agSupFuncExtendProjectList]
     * @return : List<AgSupFuncExtendProjectForm>
     */
    public static List<AgSupFuncExtendProjectForm> convertVoListToFormList(List<AgSupFuncExtendProject> agSupFuncExtendProjectList) {
        // Null or empty input returns null. Each element maps one-to-one and in order, and a null
        // element becomes a null entry.
        if (agSupFuncExtendProjectList != null && agSupFuncExtendProjectList.size() > 0) {
            List<AgSupFuncExtendProjectForm> agSupFuncExtendProjectFormList = new ArrayList<AgSupFuncExtendProjectForm>();

            for (int i = 0; i < agSupFuncExtendProjectList.size(); i++) {
                agSupFuncExtendProjectFormList.add(convertVoToForm(agSupFuncExtendProjectList.get(i)));
            }
            return agSupFuncExtendProjectFormList;
        }
        return null;
    }

    /**
     * @description entity列表 转换成 map列表
     * @param : [agSupFuncExtendProjectList]
     * @return : List<Map>
     */
    public static List<Map> convertVoListToMapList(List<AgSupFuncExtendProject> agSupFuncExtendProjectList) {

        // Returns null for null or empty input. Otherwise it returns one map per element in a raw
        // List<Map>.
        if (agSupFuncExtendProjectList != null && agSupFuncExtendProjectList.size() > 0) {
            List<Map> mapList = new ArrayList<>();
            for (int i = 0; i < agSupFuncExtendProjectList.size(); i++) {
                // A null element would make the getter calls below throw NullPointerException.
                AgSupFuncExtendProject entity = agSupFuncExtendProjectList.get(i);
                Map<String, String> map = new HashMap<>();
                // All three values are converted to strings, with null written as "". For example,
                // a null projectId gives "" and a projectId of 7 gives "7".
                map.put("projectId", entity.getProjectId() == null ? "" : entity.getProjectId().toString());

                map.put("agFuncId", entity.getAgFuncId() == null ? "" : entity.getAgFuncId().toString());
                map.put("id", entity.getId() == null ? "" : entity.getId().toString());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * @description : form列表转换成 entity 列表
     * @param : [agSupFuncExtendProjectFormList]
     * @return : List<AgSupFuncExtendProject>
     */
    public static List<AgSupFuncExtendProject> convertFormListToVoList(List<AgSupFuncExtendProjectForm> agSupFuncExtendProjectFormList) {
        // Every form is copied into a new entity, and a null form leaves its entity empty. Null or
        // empty input returns null.
        if (agSupFuncExtendProjectFormList != null && agSupFuncExtendProjectFormList.size() > 0) {
            List<AgSupFuncExtendProject> agSupFuncExtendProjectList = new ArrayList<AgSupFuncExtendProject>();
            for (int i = 0; i < agSupFuncExtendProjectFormList.size(); i++) {
                AgSupFuncExtendProject agSupFuncExtendProject = new AgSupFuncExtendProject();
                convertFormToVo(agSupFuncExtendProjectFormList.get(i), agSupFuncExtendProject);
                agSupFuncExtendProjectList.add(agSupFuncExtendProject);
            }
            return agSupFuncExtendProjectList;
        }
        return null;
    }
}

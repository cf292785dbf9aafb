/*
 * Converts statistic project definitions between entity and form, singly and as lists.
 * Entity-to-form copies every field as it is. Form-to-entity writes into an entity the caller
 * supplies and trims text fields, and three of those fields are written only when the form has
 * non-blank text. The form-list path creates one fresh entity per form and fills it through the
 * single converter.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupStatsProject;
import com.ixderio.agsupport.base.web.form.AgSupStatsProjectForm;

import java.util.ArrayList;
import java.util.List;

public class AgSupStatsProjectConvertor {
    /**
     * 将领域对象AgSupStatsProject转换为表现层对象AgSupStatsProjectForm
     *
     * @param entity 需要转换的领域对象
     * @return AgSupStatsProjectForm对象表示层对象
     */
    public static AgSupStatsProjectForm convertVoToForm(AgSupStatsProject entity) {
        // A null entity returns null, which the list converter stores as a null element.
        if (entity != null) {
            AgSupStatsProjectForm form = new AgSupStatsProjectForm();
            form.setStatsName(entity.getStatsName());
            form.setStatsType(entity.getStatsType());
            form.setStatsWay(entity.getStatsWay());
            form.setStatsDesc(entity.getStatsDesc());
            form.setLayerShapeCids(entity.getLayerShapeCids());
            form.setLayerShowField(entity.getLayerShowField());
            form.setLayerSiftField(entity.getLayerSiftField());
            form.setTableName(entity.getTableName());
            form.setDsId(entity.getDsId());
            form.setRemark(entity.getRemark());
            form.setStatsUnit(entity.getStatsUnit());
            form.setStatsSortAlias(entity.getStatsSortAlias());
            form.setId(entity.getId());
            return form;
        }
        return null;
    }


	/**
	 * 将表现层对象AgSupStatsProjectForm转换为领域对象AgSupStatsProject
	 * @param form 表现层对象
	 * @param entity 领域对象
     */
    public static void convertFormToVo(AgSupStatsProjectForm form, AgSupStatsProject entity){
        // Does nothing unless both arguments are non-null. Fields fall into three groups.
        // statsType, statsWay, dsId and id are copied directly. Most text fields are trimmed when
        // non-blank and copied unchanged when null or blank. statsName, layerShowField and
        // tableName are written only when non-blank.
        if(entity!=null && form!=null){
            //统计名称
            if(form.getStatsName()!=null && form.getStatsName().trim().length()>0){
                // For statsName a null or blank form value leaves the entity's current name in
                // place, so '  ' does not clear an existing name.
                entity.setStatsName(form.getStatsName().trim());
            }
            //统计类型
               entity.setStatsType(form.getStatsType());
                //渲染方式
                entity.setStatsWay(form.getStatsWay());
                //统计描述
                if(form.getStatsDesc()!=null && form.getStatsDesc().trim().length()>0){
                    // Blank text is not skipped here: ' ' is stored as ' ' and null as null,
                    // overwriting the entity's value.
                    entity.setStatsDesc(form.getStatsDesc().trim());
                }else{
                    entity.setStatsDesc(form.getStatsDesc());
                }
		            //面状图层
                if(form.getLayerShapeCids()!=null && form.getLayerShapeCids().trim().length()>0){
                    entity.setLayerShapeCids(form.getLayerShapeCids().trim());
                }else{
                    entity.setLayerShapeCids(form.getLayerShapeCids());
                }
                //图层附带属性
                if(form.getLayerShowField()!=null && form.getLayerShowField().trim().length()>0){
                    // As with statsName, a blank layerShowField keeps the entity's existing value.
                    entity.setLayerShowField(form.getLayerShowField().trim());
                }
		            //数据筛选条件
                if(form.getLayerSiftField()!=null && form.getLayerSiftField().trim().length()>0){
                    entity.setLayerSiftField(form.getLayerSiftField().trim());
                }else{
                    entity.setLayerSiftField(form.getLayerSiftField());
                }
                //数据表
                if(form.getTableName()!=null && form.getTableName().trim().length()>0){
                    // tableName follows the same keep-existing rule; on a fresh entity the field
                    // simply stays at its default.
                    entity.setTableName(form.getTableName().trim());
                }
                //数据源id
                entity.setDsId(form.getDsId());
                //备注
                if(form.getRemark()!=null && form.getRemark().trim().length()>0){
                    entity.setRemark(form.getRemark().trim());
                }else{
                    entity.setRemark(form.getRemark());
                }
		            //统计单位
                if(form.getStatsUnit()!=null && form.getStatsUnit().trim().length()>0){
                    entity.setStatsUnit(form.getStatsUnit().trim());
                }else{
                    entity.setStatsUnit(form.getStatsUnit());
                }
                //统计显示字段别名
                if(form.getStatsSortAlias()!=null && form.getStatsSortAlias().trim().length()>0){
                    entity.setStatsSortAlias(form.getStatsSortAlias().trim());
                }else{
                    entity.setStatsSortAlias(form.getStatsSortAlias());
                }
                // The id is copied even when null, so a form without an id clears the id on the
                // supplied entity.
                entity.setId(form.getId());
        }
    }

    /**
     * 将领域对象列表转换为表现层对象列表
     * @param agSupStatsProjectList 需要转换的领域对象列表
     * @return AgSupStatsProjectForm表示层对象列表
     */
    public static List<AgSupStatsProjectForm>
    convertVoListToFormList(List<AgSupStatsProject> agSupStatsProjectList) {
        // Null or empty input returns null rather than an empty list.
        if(agSupStatsProjectList!=null && agSupStatsProjectList.size()>0){
            List<AgSupStatsProjectForm> agSupStatsProjectFormList = new ArrayList();
            for (int i = 0; i < agSupStatsProjectList.size(); i++) {
                agSupStatsProjectFormList.add(convertVoToForm(agSupStatsProjectList.get(i)));
            }
            return agSupStatsProjectFormList;
        }
        return null;
    }

    /**
     * 将表现对象列表转换为领域层对象列表
     * @param agSupStatsProjectFormList 需要转换的表现层对象列表
     * @return AgSupStatsProject领域对象列表
     */
    public static List<AgSupStatsProject>
    convertFormListToVoList(List<AgSupStatsProjectForm> agSupStatsProjectFormList) {
        // Because each form fills a new entity, statsName, layerShowField and tableName end up at
        // the entity's defaults when the form leaves them blank. A null form yields an entity left
        // entirely at its defaults.
        if(agSupStatsProjectFormList!=null && agSupStatsProjectFormList.size()>0){
            List<AgSupStatsProject> agSupStatsProjectList = new ArrayList();
            for (int i = 0; i < agSupStatsProjectFormList.size(); i++) {
                AgSupStatsProject agSupStatsProject = new AgSupStatsProject();
                convertFormToVo(agSupStatsProjectFormList.get(i),agSupStatsProject);
                agSupStatsProjectList.add(agSupStatsProject);
            }
            return agSupStatsProjectList;
        }
        return null;
    }
}

/*
 * Converts colour-range records between entity and form, singly and as lists. Entity-to-form is a
 * plain field copy. Form-to-entity writes into an entity the caller supplies and trims the colour
 * and marker URL. The form-list path creates a fresh entity for each form before filling it.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupStatsBetweenColor;
import com.ixderio.agsupport.base.web.form.AgSupStatsBetweenColorForm;

import java.util.ArrayList;
import java.util.List;

public class AgSupStatsBetweenColorConvertor {
    /**
     * 将领域对象AgSupStatsBetweenColor转换为表现层对象AgSupStatsBetweenColorForm
     *
     * @param entity 需要转换的领域对象
     * @return AgSupStatsBetweenColorForm对象表示层对象
     */
    public static AgSupStatsBetweenColorForm convertVoToForm(AgSupStatsBetweenColor entity) {
        // A null entity returns null, which the list converter stores as a null element.
        if (entity != null) {
            AgSupStatsBetweenColorForm form = new AgSupStatsBetweenColorForm();
            form.setId(entity.getId());
            form.setStatsId(entity.getStatsId());
            form.setMaxvalue(entity.getMaxvalue());
            form.setMinvalue(entity.getMinvalue());
            form.setColor(entity.getColor());
            form.setMarkUrl(entity.getMarkUrl());
            return form;
        }
        return null;
    }


	/**
	 * 将表现层对象AgSupStatsBetweenColorForm转换为领域对象AgSupStatsBetweenColor
	 * @param form 表现层对象
	 * @param entity 领域对象
    */
    public static void convertFormToVo(AgSupStatsBetweenColorForm form, AgSupStatsBetweenColor entity){
        // Does nothing unless both arguments are non-null; otherwise it overwrites all six fields
        // of the given entity, including id, so a null form id clears the entity's id.
        if(entity!=null && form!=null){
            //统计样式
                    if(form.getColor()!=null && form.getColor().trim().length()>0){
                    		// Non-blank text is trimmed, so ' red ' becomes 'red'; null and
                    		// all-whitespace values are copied unchanged, so '  ' stays '  '
                    		// rather than becoming empty or null.
                    		entity.setColor(form.getColor().trim());
                    }else{
                    		entity.setColor(form.getColor());
                    }
                    //图标地址
                    if(form.getMarkUrl()!=null && form.getMarkUrl().trim().length()>0){
                    		// The marker URL follows the same rule: trimmed when non-blank, copied
                    		// unchanged otherwise.
                    		entity.setMarkUrl(form.getMarkUrl().trim());
                    }else{
                    		entity.setMarkUrl(form.getMarkUrl());
                    }
                    //最大值
                    entity.setMaxvalue(form.getMaxvalue());
                    //最小值
                    entity.setMinvalue(form.getMinvalue());
                    //所属统计id
                    entity.setStatsId(form.getStatsId());
                    entity.setId(form.getId());
        }
    }

    /**
     * 将领域对象列表转换为表现层对象列表
     * @param agSupStatsBetweenColorList 需要转换的领域对象列表
     * @return AgSupStatsBetweenColorForm表示层对象列表
     */
    public static List<AgSupStatsBetweenColorForm>
    convertVoListToFormList(List<AgSupStatsBetweenColor> agSupStatsBetweenColorList) {
        // Null or empty input yields null rather than an empty list.
        if(agSupStatsBetweenColorList!=null && agSupStatsBetweenColorList.size()>0){
            List<AgSupStatsBetweenColorForm> agSupStatsBetweenColorFormList = new ArrayList();
            for (int i = 0; i < agSupStatsBetweenColorList.size(); i++) {
                agSupStatsBetweenColorFormList.add(convertVoToForm(agSupStatsBetweenColorList.get(i)));
            }
            return agSupStatsBetweenColorFormList;
        }
        return null;
    }

    /**
     * 将表现对象列表转换为领域层对象列表
     * @param agSupStatsBetweenColorFormList 需要转换的表现层对象列表
     * @return AgSupStatsBetweenColor领域对象列表
     */
    public static List<AgSupStatsBetweenColor>
    convertFormListToVoList(List<AgSupStatsBetweenColorForm> agSupStatsBetweenColorFormList) {
        // Each form gets a new entity, so the result never shares instances with the caller. A
        // null form is skipped by convertFormToVo and leaves a blank entity in the list.
        if(agSupStatsBetweenColorFormList!=null && agSupStatsBetweenColorFormList.size()>0){
            List<AgSupStatsBetweenColor> agSupStatsBetweenColorList = new ArrayList();
            for (int i = 0; i < agSupStatsBetweenColorFormList.size(); i++) {
                AgSupStatsBetweenColor agSupStatsBetweenColor = new AgSupStatsBetweenColor();
                convertFormToVo(agSupStatsBetweenColorFormList.get(i),agSupStatsBetweenColor);
                agSupStatsBetweenColorList.add(agSupStatsBetweenColor);
            }
            return agSupStatsBetweenColorList;
        }
        return null;
    }
}

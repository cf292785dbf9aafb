/*
 * Converts map-correction records between entity, form and string-map shapes. The list methods
 * pass each element through convertVoToForm or convertFormToVo and return null for null or empty
 * input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.MapCorrect;
import com.ixderio.agsupport.base.web.MapCorrect.form.MapCorrectForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapCorrectConvertor {

	/**
	 * Copies all eight fields unchanged, and a null entity yields null.
	 */
	public static MapCorrectForm convertVoToForm(MapCorrect entity){
    	if(entity!=null){
    		MapCorrectForm form=new MapCorrectForm();
			form.setId(entity.getId());
			form.setTitle(entity.getTitle());
			form.setContact(entity.getContact());
			form.setContent(entity.getContent());
			form.setPosition(entity.getPosition());
			form.setStatus(entity.getStatus());
			form.setRemark(entity.getRemark());
			form.setOpinion(entity.getOpinion());
			return form;
    	}
    	return null;
    }
	
	/**
	 * Writes into the given entity and does nothing if either argument is null. Only the id is
	 * copied unconditionally. Every text field, status included, is trimmed and applied only when
	 * non-blank. So a form with an empty opinion keeps the stored opinion, and blank input through
	 * this method never clears a field.
	 */
	public static void convertFormToVo(MapCorrectForm form, MapCorrect entity){
    	if(entity!=null&&form!=null){
			entity.setId(form.getId());
			if(form.getTitle()!=null&&form.getTitle().trim().length()>0){
				entity.setTitle(form.getTitle().trim());
			}
			if(form.getContact()!=null&&form.getContact().trim().length()>0){
				entity.setContact(form.getContact().trim());
			}
			if(form.getContent()!=null&&form.getContent().trim().length()>0){
				entity.setContent(form.getContent().trim());
			}
			if(form.getPosition()!=null&&form.getPosition().trim().length()>0){
				entity.setPosition(form.getPosition().trim());
			}
			if(form.getStatus()!=null&&form.getStatus().trim().length()>0){
				entity.setStatus(form.getStatus().trim());
			}
			if(form.getRemark()!=null&&form.getRemark().trim().length()>0){
				entity.setRemark(form.getRemark().trim());
			}
			if(form.getOpinion()!=null&&form.getOpinion().trim().length()>0){
				entity.setOpinion(form.getOpinion().trim());
			}
    	}
	}
	
    public static List<MapCorrectForm> convertVoListToFormList(List<MapCorrect> mapCorrectList) {
    	if (mapCorrectList != null && mapCorrectList.size() > 0) {
    		List<MapCorrectForm> mapCorrectFormList=new ArrayList<MapCorrectForm>();
    		for(int i=0;i<mapCorrectList.size();i++){
    			mapCorrectFormList.add(convertVoToForm(mapCorrectList.get(i)));
    		}
    		return (mapCorrectFormList);
    	}else{
    		return null;
    	}
    }
    
    /**
     * Only the id needs converting, and it becomes an empty string when null; the other fields are
     * already strings and are put even when null.
     */
    public static List<Map> convertVoListToMapList(List<MapCorrect> mapCorrectList) {
    	if (mapCorrectList != null && mapCorrectList.size() > 0) {
    		List<Map> mapList=new ArrayList<Map>();
    		for(int i=0;i<mapCorrectList.size();i++){
    			MapCorrect entity=mapCorrectList.get(i);
        		Map<String,String> map=new HashMap<String,String>();
        		map.put("id", entity.getId()==null?"":entity.getId().toString());
    			map.put("title", entity.getTitle());
    			map.put("contact", entity.getContact());
    			map.put("content", entity.getContent());
    			map.put("position", entity.getPosition());
    			map.put("status", entity.getStatus());
    			map.put("remark", entity.getRemark());
    			map.put("opinion", entity.getOpinion());
    			mapList.add(map);
    		}
    		return (mapList);
    	}else{
    		return null;
    	}
    }
    
    /**
     * Each form fills a fresh MapCorrect, so fields left blank on the form keep the new entity's
     * initial values.
     */
    public static List<MapCorrect> convertFormListToVoList(List<MapCorrectForm> mapCorrectFormList) {
    	if (mapCorrectFormList != null && mapCorrectFormList.size() > 0) {
    		List<MapCorrect> mapCorrectList=new ArrayList<MapCorrect>();
    		for(int i=0;i<mapCorrectFormList.size();i++){
    			MapCorrect mapCorrect=new MapCorrect();
    			convertFormToVo(mapCorrectFormList.get(i),mapCorrect);
    			mapCorrectList.add(mapCorrect);
    		}
    		return (mapCorrectList);
    	}else{
    		return null;
    	}
    }
}

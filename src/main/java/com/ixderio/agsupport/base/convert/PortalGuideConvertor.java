/*
 * Converts portal guide entries, each holding a name, a link and an image URL, between entity,
 * form and string-map shapes. The list methods pass each element through the single-record
 * converters and return null for null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.PortalGuide;
import com.ixderio.agsupport.base.web.portalManage.form.PortalGuideForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalGuideConvertor {

	public static PortalGuideForm convertVoToForm(PortalGuide entity){
    	if(entity!=null){
    		PortalGuideForm form=new PortalGuideForm();
			form.setId(entity.getId());
			form.setName(entity.getName());
			form.setLink(entity.getLink());
			form.setImageUrl(entity.getImageUrl());
			return form;
    	}
    	return null;
    }
	
	/**
	 * Updates the entity in place and does nothing when either argument is null. The id is copied
	 * even when null, while name, link and image URL are trimmed and set only when non-blank. For
	 * example, a link of " /a " becomes "/a", and an empty link leaves the old one in place.
	 */
	public static void convertFormToVo(PortalGuideForm form, PortalGuide entity){
    	if(entity!=null&&form!=null){
			entity.setId(form.getId());
			if(form.getName()!=null&&form.getName().trim().length()>0){
				entity.setName(form.getName().trim());
			}
			if(form.getLink()!=null&&form.getLink().trim().length()>0){
				entity.setLink(form.getLink().trim());
			}
			if(form.getImageUrl()!=null&&form.getImageUrl().trim().length()>0){
				entity.setImageUrl(form.getImageUrl().trim());
			}
    	}
	}
	
    public static List<PortalGuideForm> convertVoListToFormList(List<PortalGuide> portalGuideList) {
    	if (portalGuideList != null && portalGuideList.size() > 0) {
    		List<PortalGuideForm> portalGuideFormList=new ArrayList<PortalGuideForm>();
    		for(int i=0;i<portalGuideList.size();i++){
    			portalGuideFormList.add(convertVoToForm(portalGuideList.get(i)));
    		}
    		return (portalGuideFormList);
    	}else{
    		return null;
    	}
    }
    
    /**
     * The id becomes an empty string when null, and the three text fields pass through unchanged,
     * nulls included.
     */
    public static List<Map> convertVoListToMapList(List<PortalGuide> portalGuideList) {
    	if (portalGuideList != null && portalGuideList.size() > 0) {
    		List<Map> mapList=new ArrayList<Map>();
    		for(int i=0;i<portalGuideList.size();i++){
    			PortalGuide entity=portalGuideList.get(i);
        		Map<String,String> map=new HashMap<String,String>();
        		map.put("id", entity.getId()==null?"":entity.getId().toString());
    			map.put("name", entity.getName());
    			map.put("link", entity.getLink());
    			map.put("imageUrl", entity.getImageUrl());
    			mapList.add(map);
    		}
    		return (mapList);
    	}else{
    		return null;
    	}
    }
    
    /**
     * A new entity is built for each form, so blank fields on a form keep the fresh entity's
     * initial values.
     */
    public static List<PortalGuide> convertFormListToVoList(List<PortalGuideForm> portalGuideFormList) {
    	if (portalGuideFormList != null && portalGuideFormList.size() > 0) {
    		List<PortalGuide> portalGuideList=new ArrayList<PortalGuide>();
    		for(int i=0;i<portalGuideFormList.size();i++){
    			PortalGuide portalGuide=new PortalGuide();
    			convertFormToVo(portalGuideFormList.get(i),portalGuide);
    			portalGuideList.add(portalGuide);
    		}
    		return (portalGuideList);
    	}else{
    		return null;
    	}
    }
}

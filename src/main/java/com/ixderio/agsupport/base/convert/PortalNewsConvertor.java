/*
 * Converts portal news items between entity, form and string-map shapes. The list methods map each
 * element through the single-record converters and return null for null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.agsupport.base.entity.PortalNews;
import com.ixderio.agsupport.base.web.portalManage.form.PortalNewsForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PortalNewsConvertor {

	/**
	 * Copies all seven fields directly, and a null entity yields null.
	 */
	public static PortalNewsForm convertVoToForm(PortalNews entity){
    	if(entity!=null){
    		PortalNewsForm form=new PortalNewsForm();
			form.setId(entity.getId());
			form.setTitle(entity.getTitle());
			form.setAuthor(entity.getAuthor());
			form.setContent(entity.getContent());
			form.setSubmitTime(entity.getSubmitTime());
			form.setNewsType(entity.getNewsType());
			form.setImageUrl(entity.getImageUrl());
			return form;
    	}
    	return null;
    }
	
	/**
	 * Fills the given entity in place and does nothing if either argument is null. Id and
	 * submitTime are copied even when null. Title, author, content, newsType and imageUrl are
	 * trimmed and applied only when non-blank, so a blank field on the form keeps the entity's
	 * current value.
	 */
	public static void convertFormToVo(PortalNewsForm form, PortalNews entity){
    	if(entity!=null&&form!=null){
			entity.setId(form.getId());
			if(form.getTitle()!=null&&form.getTitle().trim().length()>0){
				entity.setTitle(form.getTitle().trim());
			}
			if(form.getAuthor()!=null&&form.getAuthor().trim().length()>0){
				entity.setAuthor(form.getAuthor().trim());
			}
			if(form.getContent()!=null&&form.getContent().trim().length()>0){
				entity.setContent(form.getContent().trim());
			}
			entity.setSubmitTime(form.getSubmitTime());
			if(form.getNewsType()!=null&&form.getNewsType().trim().length()>0){
				entity.setNewsType(form.getNewsType().trim());
			}
			if(form.getImageUrl()!=null&&form.getImageUrl().trim().length()>0){
				entity.setImageUrl(form.getImageUrl().trim());
			}
    	}
	}
	
    public static List<PortalNewsForm> convertVoListToFormList(List<PortalNews> portalNewsList) {
    	if (portalNewsList != null && portalNewsList.size() > 0) {
    		List<PortalNewsForm> portalNewsFormList=new ArrayList<PortalNewsForm>();
    		for(int i=0;i<portalNewsList.size();i++){
    			portalNewsFormList.add(convertVoToForm(portalNewsList.get(i)));
    		}
    		return (portalNewsFormList);
    	}else{
    		return null;
    	}
    }
    
    /**
     * The id becomes an empty string when null, submitTime is written with the yyyy-MM-dd pattern
     * so only the date remains, and the string fields are put as they are.
     */
    public static List<Map> convertVoListToMapList(List<PortalNews> portalNewsList) {
    	if (portalNewsList != null && portalNewsList.size() > 0) {
    		List<Map> mapList=new ArrayList<Map>();
    		for(int i=0;i<portalNewsList.size();i++){
    			PortalNews entity=portalNewsList.get(i);
        		Map<String,String> map=new HashMap<String,String>();
        		map.put("id", entity.getId()==null?"":entity.getId().toString());
    			map.put("title", entity.getTitle());
    			map.put("author", entity.getAuthor());
    			map.put("content", entity.getContent());
    			map.put("submitTime", DateUtils.dateTimeToString(entity.getSubmitTime(),"yyyy-MM-dd"));
    			map.put("newsType", entity.getNewsType());
    			map.put("imageUrl", entity.getImageUrl());
    			mapList.add(map);
    		}
    		return (mapList);
    	}else{
    		return null;
    	}
    }
    
    /**
     * A new entity is built for each form, so text fields that are blank on a form keep the fresh
     * PortalNews's initial values.
     */
    public static List<PortalNews> convertFormListToVoList(List<PortalNewsForm> portalNewsFormList) {
    	if (portalNewsFormList != null && portalNewsFormList.size() > 0) {
    		List<PortalNews> portalNewsList=new ArrayList<PortalNews>();
    		for(int i=0;i<portalNewsFormList.size();i++){
    			PortalNews portalNews=new PortalNews();
    			convertFormToVo(portalNewsFormList.get(i),portalNews);
    			portalNewsList.add(portalNews);
    		}
    		return (portalNewsList);
    	}else{
    		return null;
    	}
    }
}

/*
 * Converts layer-import records between the persisted entity, the web form and plain string maps,
 * both one record at a time and as lists. The list methods hand each element to convertVoToForm or
 * convertFormToVo, so a change to the field mapping belongs in those two methods. Every list
 * method returns null, not an empty list, when its input is null or empty.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.agsupport.base.entity.LayerImport;
import com.ixderio.agsupport.base.web.LayerImport.form.LayerImportForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayerImportConvertor {

	/**
	 * Copies every field across unchanged and returns null for a null entity, so the list
	 * converters add a null element for a null entry.
	 */
	public static LayerImportForm convertVoToForm(LayerImport entity){
    	if(entity!=null){
    		LayerImportForm form=new LayerImportForm();
			form.setId(entity.getId());
			form.setUserId(entity.getUserId());
			form.setTime(entity.getTime());
			form.setLayerId(entity.getLayerId());
			form.setFileName(entity.getFileName());
			form.setBackupFileName(entity.getBackupFileName());
			form.setStatus(entity.getStatus());
			form.setReason(entity.getReason());
			form.setRemark(entity.getRemark());
			form.setOrgId(entity.getOrgId());
			form.setFlag(entity.getFlag());
			return form;
    	}
    	return null;
    }
	
	/**
	 * Updates the given entity in place and does nothing if either argument is null. Id, user,
	 * time, layer, status, org and flag are copied as they are, even when null. The four text
	 * fields are trimmed and written only when non-blank: a file name of " a.shp " is stored as
	 * "a.shp", and a file name of "   " leaves the entity's current value untouched.
	 */
	public static void convertFormToVo(LayerImportForm form, LayerImport entity){
    	if(entity!=null&&form!=null){
			entity.setId(form.getId());
			entity.setUserId(form.getUserId());
			entity.setTime(form.getTime());
			entity.setLayerId(form.getLayerId());
			if(form.getFileName()!=null&&form.getFileName().trim().length()>0){
				entity.setFileName(form.getFileName().trim());
			}
			if(form.getBackupFileName()!=null&&form.getBackupFileName().trim().length()>0){
				entity.setBackupFileName(form.getBackupFileName().trim());
			}
			entity.setStatus(form.getStatus());
			entity.setOrgId(form.getOrgId());
			if(form.getReason()!=null&&form.getReason().trim().length()>0){
				entity.setReason(form.getReason().trim());
			}
			if(form.getRemark()!=null&&form.getRemark().trim().length()>0){
				entity.setRemark(form.getRemark().trim());
			}
			entity.setFlag(form.getFlag());
    	}
	}
	
    public static List<LayerImportForm> convertVoListToFormList(List<LayerImport> layerImportList) {
    	if (layerImportList != null && layerImportList.size() > 0) {
    		List<LayerImportForm> layerImportFormList=new ArrayList<LayerImportForm>();
    		for(int i=0;i<layerImportList.size();i++){
    			layerImportFormList.add(convertVoToForm(layerImportList.get(i)));
    		}
    		return (layerImportFormList);
    	}else{
    		return null;
    	}
    }
    
    /**
     * Each row must be an Object[] with the LayerImport at index 0, followed by the layer name,
     * org name and user name at indexes 1 to 3. Indexes 1 to 3 must be non-null because toString
     * is called on each of them. The parameter is a raw List because the rows are untyped arrays.
     */
    public static List<LayerImportForm> convertVoListToHasNameFormList(List layerImportList) {
    	if (layerImportList != null && layerImportList.size() > 0) {
    		List<LayerImportForm> layerImportFormList=new ArrayList<LayerImportForm>();
    		for(int i=0;i<layerImportList.size();i++){
    			Object[] obj=(Object[])layerImportList.get(i);
    			LayerImportForm form=convertVoToForm((LayerImport)obj[0]);
    			form.setLayerName(obj[1].toString());
    			form.setOrgName(obj[2].toString());
    			form.setUserName(obj[3].toString());
    			// The relative download path joins the layer id and the file name, so layer 5 with
    			// file "roads.zip" gives "/download/5/roads.zip".
    			form.setDownLoadLink("/download/"+form.getLayerId()+"/"+form.getFileName());
    			layerImportFormList.add(form);
    		}
    		return (layerImportFormList);
    	}else{
    		return null;
    	}
    }
    
    /**
     * Produces one String map per entity. Non-string values that are null become empty strings,
     * while string fields such as fileName, reason and remark are put as null when they are null.
     */
    public static List<Map> convertVoListToMapList(List<LayerImport> layerImportList) {
    	if (layerImportList != null && layerImportList.size() > 0) {
    		List<Map> mapList=new ArrayList<Map>();
    		for(int i=0;i<layerImportList.size();i++){
    			LayerImport entity=layerImportList.get(i);
    			Map<String,String> map=new HashMap<String,String>();
    			map.put("id", entity.getId()==null?"":entity.getId().toString());
    			map.put("userId", entity.getUserId()==null?"":entity.getUserId().toString());
    			// The yyyy-MM-dd pattern keeps only the date part of time.
    			map.put("time", DateUtils.dateTimeToString(entity.getTime(),"yyyy-MM-dd"));
    			map.put("layerId", entity.getLayerId()==null?"":entity.getLayerId().toString());
    			map.put("fileName", entity.getFileName());
    			map.put("backupFileName", entity.getBackupFileName());
    			map.put("status", entity.getStatus()==null?"":entity.getStatus().toString());
    			map.put("reason", entity.getReason());
    			map.put("remark", entity.getRemark());
    			map.put("orgId", entity.getOrgId()==null?"":entity.getOrgId().toString());
    			map.put("flag", entity.getFlag()==null?"":entity.getFlag().toString());
    			mapList.add(map);
    		}
    		return (mapList);
    	}else{
    		return null;
    	}
    }
    
    public static List<LayerImport> convertFormListToVoList(List<LayerImportForm> layerImportFormList) {
    	if (layerImportFormList != null && layerImportFormList.size() > 0) {
    		List<LayerImport> layerImportList=new ArrayList<LayerImport>();
    		for(int i=0;i<layerImportFormList.size();i++){
    			// Each form is written into a fresh entity, so text fields that are blank on the
    			// form keep whatever value a new LayerImport starts with.
    			LayerImport layerImport=new LayerImport();
    			convertFormToVo(layerImportFormList.get(i),layerImport);
    			layerImportList.add(layerImport);
    		}
    		return (layerImportList);
    	}else{
    		return null;
    	}
    }
}

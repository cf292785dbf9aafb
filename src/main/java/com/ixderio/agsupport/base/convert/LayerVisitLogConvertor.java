/*
 * Converts layer visit-log records between entity, form and string-map shapes, and turns aggregate
 * query rows into statistics forms. Rows from grouped queries first go through
 * buildTicktDataStatFormList or buildStatFormList, which produce LayerVisitLogForm objects.
 * ConvertFormListToStatFormList can then copy those forms into LayerVisitLogStatForm objects. The
 * entity list converters return null on null or empty input, and the statistics builders also
 * return null in that case.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.agsupport.base.entity.LayerVisitLog;
import com.ixderio.agsupport.base.web.LayerVisitLog.form.LayerVisitLogForm;
import com.ixderio.agsupport.base.web.LayerVisitLog.form.LayerVisitLogStatForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayerVisitLogConvertor {

	/**
	 * Copies only the stored fields one to one; statistics fields such as totalSize and count are
	 * not set here.
	 */
	public static LayerVisitLogForm convertVoToForm(LayerVisitLog entity){
    	if(entity!=null){
    		LayerVisitLogForm form=new LayerVisitLogForm();
			form.setId(entity.getId());
			form.setLayerId(entity.getLayerId());
			form.setDataSize(entity.getDataSize());
			form.setIp(entity.getIp());
			form.setVisitDate(entity.getVisitDate());
			form.setUserId(entity.getUserId());
			form.setTicktId(entity.getTicktId());
			return form;
    	}
    	return null;
    }
	
	/**
	 * Changes the entity in place, and null arguments make it a no-op. Ip, userId and ticktId are
	 * trimmed and applied only when non-blank, so a blank value keeps the entity's existing one.
	 * LayerId, visitDate and dataSize are copied even when null.
	 */
	public static void convertFormToVo(LayerVisitLogForm form, LayerVisitLog entity){
    	if(entity!=null&&form!=null){
			entity.setId(form.getId());
			entity.setLayerId(form.getLayerId());
			if(form.getIp()!=null&&form.getIp().trim().length()>0){
				entity.setIp(form.getIp().trim());
			}
			if(form.getUserId()!=null&&form.getUserId().trim().length()>0){
				entity.setUserId(form.getUserId().trim());
			}
			if(form.getTicktId()!=null&&form.getTicktId().trim().length()>0){
				entity.setTicktId(form.getTicktId().trim());
			}
			entity.setVisitDate(form.getVisitDate());
			entity.setDataSize(form.getDataSize());
    	}
	}
	
    public static List<LayerVisitLogForm> convertVoListToFormList(List<LayerVisitLog> layerVisitLogList) {
    	if (layerVisitLogList != null && layerVisitLogList.size() > 0) {
    		List<LayerVisitLogForm> layerVisitLogFormList=new ArrayList<LayerVisitLogForm>();
    		for(int i=0;i<layerVisitLogList.size();i++){
    			layerVisitLogFormList.add(convertVoToForm(layerVisitLogList.get(i)));
    		}
    		return (layerVisitLogFormList);
    	}else{
    		return null;
    	}
    }
    
    /**
     * Numeric fields become empty strings when null, and ip, userId and ticktId go in as they are,
     * possibly null. visitDate is written with the yyyy-MM-dd pattern, which keeps only the date.
     */
    public static List<Map> convertVoListToMapList(List<LayerVisitLog> layerVisitLogList) {
    	if (layerVisitLogList != null && layerVisitLogList.size() > 0) {
    		List<Map> mapList=new ArrayList<Map>();
    		for(int i=0;i<layerVisitLogList.size();i++){
    			LayerVisitLog entity=layerVisitLogList.get(i);
        		Map<String,String> map=new HashMap<String,String>();
        		map.put("id", entity.getId()==null?"":entity.getId().toString());
    			map.put("layerId", entity.getLayerId()==null?"":entity.getLayerId().toString());
    			map.put("dataSize", entity.getDataSize()==null?"":entity.getDataSize().toString());
    			map.put("ip", entity.getIp());
    			map.put("userId", entity.getUserId());
    			map.put("ticktId", entity.getTicktId());
    			map.put("visitDate",  DateUtils.dateTimeToString(entity.getVisitDate(),"yyyy-MM-dd"));
    			mapList.add(map);
    		}
    		return (mapList);
    	}else{
    		return null;
    	}
    }
    
    public static List<LayerVisitLog> convertFormListToVoList(List<LayerVisitLogForm> layerVisitLogFormList) {
    	if (layerVisitLogFormList != null && layerVisitLogFormList.size() > 0) {
    		List<LayerVisitLog> layerVisitLogList=new ArrayList<LayerVisitLog>();
    		for(int i=0;i<layerVisitLogFormList.size();i++){
    			LayerVisitLog layerVisitLog=new LayerVisitLog();
    			convertFormToVo(layerVisitLogFormList.get(i),layerVisitLog);
    			layerVisitLogList.add(layerVisitLog);
    		}
    		return (layerVisitLogList);
    	}else{
    		return null;
    	}
    }

	/**
	 * Takes raw rows from a per-ticket aggregate, each an Object[] of ticket id and summed size,
	 * and turns each row into a form through buildTicktStatForm.
	 */
	public static List<LayerVisitLogForm> buildTicktDataStatFormList(List list) {
		List<LayerVisitLogForm> formList=null;
		if(list!=null&&list.size()>0){
			formList=new ArrayList<LayerVisitLogForm>();
			for(int i=0;i<list.size();i++){
				Object[] objs=(Object[]) list.get(i);
				LayerVisitLogForm form=buildTicktStatForm(objs);
				formList.add(form);
			}
		}
		return formList;
	}

	private static LayerVisitLogForm buildTicktStatForm(Object[] objs) {
		LayerVisitLogForm form=null;
		if(objs!=null){
			form=new LayerVisitLogForm();
			// A null ticket id becomes an empty string and a null size becomes 0. Any other size
			// must print as a whole number for Long.valueOf, so the row {"T1", 2048} gives ticktId
			// "T1" and totalSize 2048.
			form.setTicktId((objs[0]==null?"":objs[0].toString()));
			form.setTotalSize(Long.valueOf(objs[1]==null?"0":objs[1].toString()));
		}
		return form;
	}
	
	/**
	 * Copies the working forms field by field into the statistics form type, and returns null
	 * instead of an empty list for null or empty input.
	 */
	public static List<LayerVisitLogStatForm> ConvertFormListToStatFormList(List<LayerVisitLogForm> formList) {
		List<LayerVisitLogStatForm> statFormList=null;
		if(formList!=null&&formList.size()>0){
			statFormList=new ArrayList<LayerVisitLogStatForm>();
			for(int i=0;i<formList.size();i++){
				LayerVisitLogForm form=formList.get(i);
				LayerVisitLogStatForm statForm=new LayerVisitLogStatForm();
				statForm.setBeginDate(form.getBeginDate());
				statForm.setEndDate(form.getEndDate());
				statForm.setCount(form.getCount());
				statForm.setDataSize(form.getDataSize());
				statForm.setIp(form.getIp());
				statForm.setLayerId(form.getId());
				statForm.setLayerName(form.getLayerName());
				statForm.setTicktId(form.getTicktId());
				statForm.setVisitDate(form.getVisitDate());
				statForm.setUserId(form.getUserId());
				statForm.setTotalSize(form.getTotalSize());
				statFormList.add(statForm);
			}
		}
		return statFormList;
	}

	/**
	 * Rows here come from a per-layer aggregate with three columns: layer name, total size and
	 * visit count.
	 */
	public static List<LayerVisitLogForm> buildStatFormList(List list) {
		List<LayerVisitLogForm> formList=null;
		if(list!=null&&list.size()>0){
			formList=new ArrayList<LayerVisitLogForm>();
			for(int i=0;i<list.size();i++){
				Object[] objs=(Object[]) list.get(i);
				LayerVisitLogForm form=buildStatForm(objs);
				formList.add(form);
			}
		}
		return formList;
	}
	
	private static LayerVisitLogForm buildStatForm(Object[] objs) {
		LayerVisitLogForm form=null;
		if(objs!=null){
			form=new LayerVisitLogForm();
			// Null columns default to an empty name and to 0 for size and count, so the row
			// {"roads", null, 7} yields totalSize 0 and count 7. Non-null numeric columns must
			// print as whole numbers, or Long.valueOf throws NumberFormatException.
			form.setLayerName((objs[0]==null?"":objs[0].toString()));
			form.setTotalSize(Long.valueOf(objs[1]==null?"0":objs[1].toString()));
			form.setCount(Long.valueOf(objs[2]==null?"0":objs[2].toString()));
		}
		return form;
	}
}

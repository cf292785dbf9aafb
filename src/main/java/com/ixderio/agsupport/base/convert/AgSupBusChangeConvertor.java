/*
 * Converts bus-change settings between the AgSupBusChange entity and its form, one at a time, as
 * lists, and as string maps for the page. The settings hold a name, a maximum search distance and
 * a data source id. They also hold a layer id, database name and code field for stations and for
 * routes, three numbered auxiliary layers each with a layer id, database name and name field, and
 * a road id. Both single-object methods copy every field straight across with no trimming or blank
 * handling, and the list methods return null for null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupBusChange;
import com.ixderio.agsupport.base.web.BusChange.form.AgSupBusChangeForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers only; the class keeps no state.
 */
public class AgSupBusChangeConvertor {

	/**
	 * 值对象转化为表单
	 * @param entity
	 * @return
	 */
	public static AgSupBusChangeForm convertVoToForm(AgSupBusChange entity){
		//值对象为空
		if(entity!=null){
			// Each call builds a new form, and values, nulls included, are copied unchanged.
			AgSupBusChangeForm form = new AgSupBusChangeForm();
			form.setId(entity.getId());
			form.setName(entity.getName());
			form.setMaxSearchDistance(entity.getMaxSearchDistance());
			form.setDsId(entity.getDsId());
			form.setStationLayerId(entity.getStationLayerId());
			form.setStationDbName(entity.getStationDbName());
			form.setStationCodeField(entity.getStationCodeField());

			form.setRouteLayerId(entity.getRouteLayerId());
			form.setRouteDbName(entity.getRouteDbName());
			form.setRouteCodeField(entity.getRouteCodeField());

			form.setAuxiliaryLayerId1(entity.getAuxiliaryLayerId1());
			form.setAuxiliaryDbName1(entity.getAuxiliaryDbName1());
			form.setAuxiliaryDbNameField1(entity.getAuxiliaryDbNameField1());

			form.setAuxiliaryLayerId2(entity.getAuxiliaryLayerId2());
			form.setAuxiliaryDbName2(entity.getAuxiliaryDbName2());
			form.setAuxiliaryDbNameField2(entity.getAuxiliaryDbNameField2());

			form.setAuxiliaryLayerId3(entity.getAuxiliaryLayerId3());
			form.setAuxiliaryDbName3(entity.getAuxiliaryDbName3());
			form.setAuxiliaryDbNameField3(entity.getAuxiliaryDbNameField3());

			form.setRoadId(entity.getRoadId());


			return form;
		}
		return null;
	}

	/**
	 * 表单转为值对象
	 * @param form
	 * @param entity
	 */
	public static void convertFormToVo(AgSupBusChangeForm form, AgSupBusChange entity){
		//值对象为空，表单为空 不更新
		if(entity!=null&&form!=null){
			// Writes into the caller's entity and overwrites every field, with null where the form
			// holds null; nothing happens when either argument is null.
			entity.setId(form.getId());
			entity.setName(form.getName());
			entity.setMaxSearchDistance(form.getMaxSearchDistance());
			entity.setDsId(form.getDsId());
			entity.setStationLayerId(form.getStationLayerId());
			entity.setStationDbName(form.getStationDbName());
			entity.setStationCodeField(form.getStationCodeField());

			entity.setRouteLayerId(form.getRouteLayerId());
			entity.setRouteDbName(form.getRouteDbName());
			entity.setRouteCodeField(form.getRouteCodeField());

			// The three auxiliary groups are copied the same way, each keeping its own numbered
			// layer id, database name and name field.
			entity.setAuxiliaryLayerId1(form.getAuxiliaryLayerId1());
			entity.setAuxiliaryDbName1(form.getAuxiliaryDbName1());
			entity.setAuxiliaryDbNameField1(form.getAuxiliaryDbNameField1());

			entity.setAuxiliaryLayerId2(form.getAuxiliaryLayerId2());
			entity.setAuxiliaryDbName2(form.getAuxiliaryDbName2());
			entity.setAuxiliaryDbNameField2(form.getAuxiliaryDbNameField2());


			entity.setAuxiliaryLayerId3(form.getAuxiliaryLayerId3());
			entity.setAuxiliaryDbName3(form.getAuxiliaryDbName3());
			entity.setAuxiliaryDbNameField3(form.getAuxiliaryDbNameField3());

			entity.setRoadId(form.getRoadId());
		}
	}
	
	
	/**
	 * 值对象转表单列表
	 * @param voList
	 * @return
	 */
	public static List<AgSupBusChangeForm> convertVoListToFormList(List<AgSupBusChange> voList){
		//值对象列表为空
		if((voList!=null)&&(voList.size()>0)){
			// A null or empty list gives null, not an empty list, and a null element gives a null
			// entry.
			List<AgSupBusChangeForm> formList = new ArrayList<AgSupBusChangeForm>();
			for(int i = 0;i < voList.size();i ++){
				AgSupBusChangeForm form = convertVoToForm(voList.get(i));
				formList.add(form);
			}
			return formList;
		}
		return null;
	}
	/**
	 * 值对象转为Map传前台
	 * @param voList
	 * @return
	 */
	public static List<Map<String,String>> convertVoListToMapList(List<AgSupBusChange> voList){
		//值对象列表为空
		if((voList!=null)&&(voList.size()>0)){
			List<Map<String,String>> mapList=new ArrayList<Map<String,String>>();
			for(int i = 0;i < voList.size();i ++){
				AgSupBusChange busChange = voList.get(i);
				Map<String, String> busChangeMap=new HashMap<String, String>();
				// Each non-text value (id, distance, data source, layer ids, road id) is turned
				// into a string with null mapped to "", so a distance of 500 becomes "500"; text
				// values go in unchanged and may be null.
				busChangeMap.put("id", busChange.getId()==null?"":busChange.getId().toString());
				busChangeMap.put("name", busChange.getName());
				busChangeMap.put("maxSearchDistance",busChange.getMaxSearchDistance()==null?"":busChange.getMaxSearchDistance().toString());
				busChangeMap.put("dsId",busChange.getDsId()==null?"":busChange.getDsId().toString());
				busChangeMap.put("stationLayerId",busChange.getStationLayerId()==null?"":busChange.getStationLayerId().toString());
				busChangeMap.put("stationDbName",busChange.getStationDbName());
				busChangeMap.put("stationCodeField",busChange.getStationCodeField());

				busChangeMap.put("routeLayerId",busChange.getRouteLayerId()==null?"":busChange.getRouteLayerId().toString());
				busChangeMap.put("routeDbName",busChange.getRouteDbName());
				busChangeMap.put("routeCodeField",busChange.getRouteCodeField());

				// Auxiliary layer ids follow the numeric rule, and their database names and name
				// fields follow the text rule.
				busChangeMap.put("auxiliaryLayerId1",busChange.getAuxiliaryLayerId1()==null?"":busChange.getAuxiliaryLayerId1().toString());
				busChangeMap.put("auxiliaryDbName1",busChange.getAuxiliaryDbName1());
				busChangeMap.put("auxiliaryDbNameField1",busChange.getAuxiliaryDbNameField1());

				busChangeMap.put("auxiliaryLayerId2",busChange.getAuxiliaryLayerId2()==null?"":busChange.getAuxiliaryLayerId2().toString());
				busChangeMap.put("auxiliaryDbName2",busChange.getAuxiliaryDbName2());
				busChangeMap.put("auxiliaryDbNameField2",busChange.getAuxiliaryDbNameField2());

				busChangeMap.put("auxiliaryLayerId3",busChange.getAuxiliaryLayerId3()==null?"":busChange.getAuxiliaryLayerId3().toString());
				busChangeMap.put("auxiliaryDbName3",busChange.getAuxiliaryDbName3());
				busChangeMap.put("auxiliaryDbNameField3",busChange.getAuxiliaryDbNameField3());

				// roadId also follows the numeric rule, with null becoming "".
				busChangeMap.put("roadId",busChange.getRoadId()==null?"":busChange.getRoadId().toString());

				mapList.add(busChangeMap);
			}
			return mapList;
		}
		return null;
	}
	/**
	 * 表单转值对象列表
	 * @param formList
	 * @return
	 */
	public static List<AgSupBusChange> convertFormListToVoList(List<AgSupBusChangeForm> formList){
		//表单为空
		if((formList!=null)&&(formList.size()>0)){
			List<AgSupBusChange> voList = new ArrayList<AgSupBusChange>();
			for(int i = 0;i < formList.size();i ++){
				// A new entity is created for each form and filled by convertFormToVo, so a null
				// form leaves that entity with every field unset while still adding it to the
				// list.
				AgSupBusChange vo = new AgSupBusChange();
				convertFormToVo(formList.get(i), vo);
				voList.add(vo);
			}
			return voList;
		}
		return null;
	}
	
	
	
	
}

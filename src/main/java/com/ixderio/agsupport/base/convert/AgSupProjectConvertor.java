/*
 * Converts thematic project records between entity, form and string-map shapes, and adds related
 * names to the forms. Those names come either from extra columns of query rows passed as Object
 * arrays or, in the Ws variants, from a per-project lookup on the supplied organisation service.
 * Form-to-entity copying trims text fields and skips blank ones so existing values survive, while
 * other fields are copied unconditionally. The list helpers return null for null or empty input,
 * and one helper keeps a single project per organisation.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupProject;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AgSupProjectConvertor {

	/**
	 * Copies entity fields straight onto a new form. Organisation and map parameter names are left
	 * unset here; the row-based list helpers set them afterwards.
	 */
	public static AgSupProjectForm convertVoToForm(AgSupProject entity) {
		if (entity != null) {
			AgSupProjectForm form = new AgSupProjectForm();
			form.setId(entity.getId());
			form.setProjectName(entity.getProjectName());
			form.setState(entity.getState());
			form.setCreateTime(entity.getCreateTime());
			form.setCreator(entity.getCreator());
			form.setOrgId(entity.getOrgId());
			form.setRemark(entity.getRemark());
			form.setMapParamId(entity.getMapParamId());
			form.setPowerCode(entity.getPowerCode());
			form.setSortNo(entity.getSortNo());
			form.setProjectIcon(entity.getProjectIcon());
			form.setImgHeight(entity.getImgHeight());
			form.setImgWidth(entity.getImgWidth());
			form.setImgWidth(entity.getImgWidth());
			form.setAdminCreate(entity.getAdminCreate());
			return form;
		} else {
			return null;
		}
	}
	
	/**
	 * Same copy as the one-argument version, plus the map parameter name passed in, which is
	 * stored in the form's name field.
	 */
	public static AgSupProjectForm convertVoToForm(AgSupProject entity,String mapParamName) {
		if (entity != null) {
			AgSupProjectForm form = new AgSupProjectForm();
			form.setId(entity.getId());
			form.setProjectName(entity.getProjectName());
			form.setState(entity.getState());
			form.setCreateTime(entity.getCreateTime());
			form.setCreator(entity.getCreator());
			form.setOrgId(entity.getOrgId());
			form.setRemark(entity.getRemark());
			form.setMapParamId(entity.getMapParamId());
			form.setName(mapParamName);
			form.setPowerCode(entity.getPowerCode());
			form.setSortNo(entity.getSortNo());
			form.setProjectIcon(entity.getProjectIcon());
			form.setImgHeight(entity.getImgHeight());
			form.setImgWidth(entity.getImgWidth());
			form.setAdminCreate(entity.getAdminCreate());
			return form;
		} else {
			return null;
		}
	}

	/**
	 * Updates the given entity in place; nothing happens when either argument is null.
	 */
	public static void convertFormToVo(AgSupProjectForm form,
			AgSupProject entity) {
		if (entity != null && form != null) {
			entity.setId(form.getId());
			// Text fields are written trimmed and only if non-blank: "  Roads  " becomes "Roads",
			// while "" or null keeps the entity's current project name.
			if (form.getProjectName() != null
					&& form.getProjectName().trim().length() > 0) {
				entity.setProjectName(form.getProjectName().trim());
			}
			if (form.getState() != null && form.getState().trim().length() > 0) {
				entity.setState(form.getState().trim());
			}
			if (form.getCreateTime() != null
					&& form.getCreateTime().trim().length() > 0) {
				entity.setCreateTime(form.getCreateTime().trim());
			}
			if (form.getCreator() != null
					&& form.getCreator().trim().length() > 0) {
				entity.setCreator(form.getCreator().trim());
			}
			// orgId, mapParamId, powerCode, sortNo and the image fields are copied even when null.
			entity.setOrgId(form.getOrgId());
			if (form.getRemark() != null
					&& form.getRemark().trim().length() > 0) {
				entity.setRemark(form.getRemark().trim());
			}
			entity.setMapParamId(form.getMapParamId());
			entity.setPowerCode(form.getPowerCode());
			entity.setSortNo(form.getSortNo());
			if (form.getProjectIcon() != null
					&& form.getProjectIcon().trim().length() > 0) {
				entity.setProjectIcon(form.getProjectIcon().trim());
			}
			entity.setImgHeight(form.getImgHeight());
			entity.setImgWidth(form.getImgWidth());
			entity.setAdminCreate(form.getAdminCreate());
		}
	}

	/**
	 * Each element must be an Object array holding the entity, the organisation name and the map
	 * parameter name at indexes 0, 1 and 2.
	 */
	public static List<AgSupProjectForm> convertVoListToFormList(
			List agSupProjectList) {
		if (agSupProjectList != null && agSupProjectList.size() > 0) {
			List<AgSupProjectForm> agSupProjectFormList = new ArrayList<AgSupProjectForm>();
			for (int i = 0; i < agSupProjectList.size(); i++) {
				Object[] objs = (Object[]) agSupProjectList.get(i);
				AgSupProjectForm form = convertVoToForm(
						(AgSupProject) objs[0]);
				form.setOrgName((String)objs[1]);
				form.setName((String)objs[2]);
				agSupProjectFormList.add(form);
			}
			return agSupProjectFormList;
		} else {
			return null;
		}
	}
	/**
	 * Like convertVoToForm, but resolves the organisation name through the service. The call is
	 * made once for each project with a non-null orgId, so a list of n projects can mean n
	 * lookups.
	 */
	public static AgSupProjectForm convertVoToFormWs(AgSupProject entity,IAgOmOrgService omOrgService) {
		if (entity != null) {
			AgSupProjectForm form = new AgSupProjectForm();
			form.setId(entity.getId());
			form.setProjectName(entity.getProjectName());
			form.setState(entity.getState());
			form.setCreateTime(entity.getCreateTime());
			form.setCreator(entity.getCreator());
			form.setOrgId(entity.getOrgId());
			if(entity.getOrgId()!=null){
				OmOrgForm omOrgForm=omOrgService.getOrg(entity.getOrgId());
				// If the service finds no organisation, the name stays unset and the rest of the
				// form is still filled.
				if(omOrgForm!=null){
					form.setOrgName(omOrgForm.getOrgName());
				}
			}	
			form.setRemark(entity.getRemark());
			form.setMapParamId(entity.getMapParamId());
			form.setPowerCode(entity.getPowerCode());
			form.setSortNo(entity.getSortNo());
			form.setProjectIcon(entity.getProjectIcon());
			form.setImgHeight(entity.getImgHeight());
			form.setImgWidth(entity.getImgWidth());
			form.setAdminCreate(entity.getAdminCreate());
			return form;
		} else {
			return null;
		}
	}
	/**
	 * Rows here hold only two values: the entity at index 0 and the map parameter name at index 1.
	 * The organisation name comes from the service instead.
	 */
	public static List<AgSupProjectForm> convertVoListToFormListWs(
			List agSupProjectList,IAgOmOrgService omOrgService) {
		if (agSupProjectList != null && agSupProjectList.size() > 0) {
			List<AgSupProjectForm> agSupProjectFormList = new ArrayList<AgSupProjectForm>();
			for (int i = 0; i < agSupProjectList.size(); i++) {
				Object[] objs = (Object[]) agSupProjectList.get(i);
				AgSupProjectForm form = convertVoToFormWs(
						(AgSupProject) objs[0],omOrgService);
				form.setName((String)objs[1]);
				agSupProjectFormList.add(form);
			}
			return agSupProjectFormList;
		} else {
			return null;
		}
	}
	
	/**
	 * Typed counterpart that takes plain entities: organisation names are looked up, but no map
	 * parameter name is set.
	 */
	public static List<AgSupProjectForm> convertVoListToForm(
			List<AgSupProject> agSupProjectList,IAgOmOrgService omOrgService) {
		if (agSupProjectList != null && agSupProjectList.size() > 0) {
			 List<AgSupProjectForm> agSupProjectFormList=new ArrayList<AgSupProjectForm>();
			for(AgSupProject ag:agSupProjectList){
				AgSupProjectForm form = convertVoToFormWs(ag,omOrgService);
				agSupProjectFormList.add(form);
			}
			return agSupProjectFormList;
		} else {
			return null;
		}
	}
	
	
	/**
	 * Accepts a raw list whose elements must themselves be AgSupProject instances, not query rows;
	 * any other element type fails at the cast.
	 */
	public static List<AgSupProjectForm> convertToFormList(List agSupProjectList) {
		if (agSupProjectList != null && agSupProjectList.size() > 0) {
			List<AgSupProjectForm> agSupProjectFormList = new ArrayList<AgSupProjectForm>();
			for (int i = 0; i < agSupProjectList.size(); i++) {				
				AgSupProjectForm form = convertVoToForm(
						(AgSupProject) agSupProjectList.get(i));
				agSupProjectFormList.add(form);
			}
			return agSupProjectFormList;
		} else {
			return null;
		}
	}

	/**
	 * Null numeric fields become "" while text fields are put unchanged, possibly as null.
	 */
	public static List<Map> convertVoListToMapList(
			List<AgSupProject> agSupProjectList) {
		if (agSupProjectList != null && agSupProjectList.size() > 0) {
			List<Map> mapList = new ArrayList<Map>();
			for (int i = 0; i < agSupProjectList.size(); i++) {
				AgSupProject entity = agSupProjectList.get(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", entity.getId() == null ? "" : entity.getId()
						.toString());
				map.put("projectName", entity.getProjectName());
				map.put("state", entity.getState());
				map.put("createTime", entity.getCreateTime());
				map.put("creator", entity.getCreator());
				map.put("orgId", entity.getOrgId() == null ? "" : entity
						.getOrgId().toString());
				map.put("remark", entity.getRemark());
				map.put(
						"mapParamId",
						entity.getMapParamId() == null ? "" : entity
								.getMapParamId().toString());
				map.put("powerCode", entity.getPowerCode());
				map.put(
						"sortNo",
						entity.getSortNo() == null ? "" : entity.getSortNo()
								.toString());
				map.put("imgWidth", entity.getImgWidth()==null ?"":entity.getImgWidth().toString());
				map.put("imgHeight", entity.getImgHeight()==null ?"":entity.getImgHeight().toString());
				map.put("adminCreate", entity.getAdminCreate()==null ?"":entity.getAdminCreate().toString());
				map.put("projectIcon", entity.getProjectIcon());
				
				mapList.add(map);
			}
			return mapList;
		} else {
			return null;
		}
	}

	/**
	 * Every form goes through convertFormToVo into a new entity, so blank text fields stay at the
	 * new entity's defaults.
	 */
	public static List<AgSupProject> convertFormListToVoList(
			List<AgSupProjectForm> agSupProjectFormList) {
		if (agSupProjectFormList != null && agSupProjectFormList.size() > 0) {
			List<AgSupProject> agSupProjectList = new ArrayList<AgSupProject>();
			for (int i = 0; i < agSupProjectFormList.size(); i++) {
				AgSupProject agSupProject = new AgSupProject();
				convertFormToVo(agSupProjectFormList.get(i), agSupProject);
				agSupProjectList.add(agSupProject);
			}
			return agSupProjectList;
		} else {
			return null;
		}
	}
	
	/**
	 * 根据机构ID来区分，去掉重复数据
	 * @param datalist
	 */
	public static List<AgSupProject> filterOmgDuplicateData(List<AgSupProject> datalist){
		// Keeps the first project seen for each organisation and drops projects without an orgId.
		// Because a TreeMap is used, the result is ordered by ascending orgId rather than by input
		// order: input orgIds 5, 2, 5, null yield two projects, the one with 2 and then the first
		// one with 5.
		List<AgSupProject> result=new ArrayList<AgSupProject>();
		
		Map<Long, AgSupProject> map=new TreeMap<Long, AgSupProject>();
		for(AgSupProject asp:datalist){
			Long orgId=asp.getOrgId();
			if(orgId!=null&&!map.containsKey(orgId)){
				map.put(orgId, asp);
			}
		}
		for(Long key:map.keySet()){
			result.add(map.get(key));
		}
		return result;
	}
	/**
	 * 将专题实体列表转换为表单列表
	 * @param proList
	 */
	public static List<AgSupProjectForm> convertVoListToFormListYS(
			List<AgSupProject> proList) {
		// Gives the same result as convertToFormList but takes a typed list; null or empty input
		// gives null.
		if (proList != null && proList.size() > 0) {
			List<AgSupProjectForm> formList = new ArrayList<AgSupProjectForm>();
			for (AgSupProject project : proList) {
				formList.add(convertVoToForm(project));
			}
			return formList;
		} else {
			return null;
		}
	}
}

/*
 * Deletes organisations together with the data tied to them, replying to an Ext client. delete
 * goes through each requested org. It first clears dependent data for every child org reported by
 * getAllChildOrgs, then for the org itself. Only after all requested orgs are processed does it
 * remove the org rows with deleteOrgsCascade. deleteMsgCascadeOrg clears, in order: user project
 * permissions, district codes, org layers, layer references, datasets, and projects with their
 * project-layer data. list and save do nothing, and prepareModel loads the org form by orgId.
 */
package com.ixderio.agsupport.base.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDiscodeService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectService;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 级联删除机构信息Action类
 */
public class OmOrgDeleteAction extends Ext3CrudActionSupport<OmOrgForm>{
	@Autowired
	private IAgOmOrgService omOrgService;
	@Autowired
	private IAgSupUserOrgProjectService agSupUserOrgProjectService;
	@Autowired
	private IAgSupDiscodeService agSupDiscodeService;
	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	@Autowired
	private IAgSupProjectService agSupProjectService;
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	private OmOrgForm omOrgForm;
	private Long orgId;
	private Long[] orgIds;
	
	/**
	 * Removes every record linked to one org but not the org row itself. delete removes that row
	 * afterwards.
	 */
	public void deleteMsgCascadeOrg(Long orgId){
		//删除机构用户项目权限
		agSupUserOrgProjectService.deleteByOrgId(orgId);
		//删除机构管辖行政区划
		agSupDiscodeService.deleteByOrgId(orgId);
		//删除机构图层信息
		agSupOrgLayerService.deleteLayerByOrgId(orgId);
		//删除图层引用关系
		List<AgSupLayer> layers = agSupLayerService.queryLayerByOrgId(orgId);
		if(layers!=null && layers.size()>0){
			// Layer ids are gathered into an array because deleteLayerReference takes a batch. A
			// null or empty list skips the call entirely.
			Long[] arrayLayerId = new Long[layers.size()];
			for(int i=0;i<layers.size();i++){
				arrayLayerId[i] = layers.get(i).getId();
			}
			agSupLayerService.deleteLayerReference(arrayLayerId);
		}
		//删除机构数据集信息
		List<AgSupDataset> datasets = agSupDatasetService.queryDatasetByOrgId(orgId);
		// The same batching is used for datasets. For example, two datasets with ids 7 and 9 give
		// one delete call with {7, 9}.
		if(datasets!=null && datasets.size()>0){
			Long[] arrayDatasetId = new Long[datasets.size()];
			for(int j=0;j<datasets.size();j++){
				arrayDatasetId[j] = datasets.get(j).getId();
			}
			agSupDatasetService.delete(arrayDatasetId);
		}
		//删除项目信息
		List<AgSupProjectForm> projectForms = agSupProjectService.findProjectByOrgId(orgId);
		// There are no braces, so this if guards the whole for loop that follows.
		if(projectForms!=null && projectForms.size()> 0)
			for(AgSupProjectForm agSupProjectForm:projectForms){
				Long projectId = agSupProjectForm.getId();
				//删除项目关联图层
				List<AgSupProjectLayer> proejctLayers = agSupProjectLayerService.findByProjectId(projectId);
				if(proejctLayers!=null && proejctLayers.size()>0){
					for(int j=0;j<proejctLayers.size();j++){
						Long projectLayerId = proejctLayers.get(j).getId();
						// Data hanging off each project layer is cleared one id at a time before
						// the project itself is deleted below.
						agSupProjectService.deleteMsgByProjectLayerId(projectLayerId);
					}
				}

				// Wrapped in a one-element array because the service's delete takes a batch of
				// ids.
				agSupProjectService.delete(new Long[] {projectId});
		}
	}
	
	public String delete() throws Exception {
		// orgIds must be set. The loop reads it without a null check.
		for(Long orgId:orgIds){
			// Children are cleared before their parent. A child listed under two requested orgs is
			// cleared once for each.
			List<Long> childOrgIds = agSupOrgLayerService.getAllChildOrgs(orgId);
			if(childOrgIds!=null && childOrgIds.size()>0){
				for(Long childOrgId:childOrgIds){
					deleteMsgCascadeOrg(childOrgId);
				}
			}
			deleteMsgCascadeOrg(orgId);
		}
		// All org rows are removed in one batch, after every dependent record for every org has
		// been cleared.
		omOrgService.deleteOrgsCascade(orgIds);
		extRenderSuccess();
		return null;
	}

	@Override
	public String list() throws Exception {
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		if(orgId!=null){
			omOrgForm = omOrgService.getOrg(orgId);
		}else{
			omOrgForm = new OmOrgForm(); 
		}
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public OmOrgForm getModel() {
		return omOrgForm;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long[] getOrgIds() {
		return orgIds;
	}

	public void setOrgIds(Long[] orgIds) {
		this.orgIds = orgIds;
	}

}

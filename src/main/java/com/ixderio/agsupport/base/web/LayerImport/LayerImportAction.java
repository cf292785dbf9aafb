/*
 * Struts2 action that answers Ext grid and form requests for layer-import records, and streams zip
 * files from two configured directories back to the browser. prepareModel sets `form` from the
 * request id, or to a fresh form when there is none. That form is the model that request
 * parameters bind to, and it is the object the list, input, save and deleteFlag handlers work on.
 * Every handler writes JSON or file bytes straight to the response and returns null. list passes
 * the current user's id as a search criterion unless that user holds a role of the type named in
 * list.
 */
package com.ixderio.agsupport.base.web.LayerImport;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.om.service.IOmUserService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.ILayerImportService;
import com.ixderio.agsupport.base.utils.ReadSettingFilePath;
import com.ixderio.agsupport.base.web.LayerImport.form.LayerImportForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.uploadMetadata.AgSupUploadMetadataAction;
import com.ixderio.agsupport.common.service.IAgAcRoleService;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.ServletOutputStream;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
		@Result(name = "reload", location = "layer-import.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/LayerImport/LayerImport.jsp") })
public class LayerImportAction extends Ext3CrudActionSupport<LayerImportForm> {
	
	@Autowired
	private ILayerImportService layerImportService;
	@Autowired
	private IAcRoleService acRoleService;
	@Autowired
	private IAgAcRoleService agAcRoleService;
	@Autowired
	private IAgOmOrgService omOrgService;
	@Autowired
	private IOmUserService omUserService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	
	// Model object set by prepareModel and exposed through getModel, so request parameters are
	// bound onto it before a handler runs.
	private LayerImportForm form;
	private Long id;
	// Bound from the request and used only by delete.
	private Long[] ids;
	private String backUpFileName;
	private String upLoadFileName;
	
	// Paging state: filled from the Ext grid parameters, then given its rows and totals by the
	// service search.
	private Page<LayerImportForm> page = new Page<LayerImportForm>();
	
	// Initialises `page` from the grid parameters, but renders the complete org list from the
	// service rather than a page of it.
	public String allOrgList() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		List<OmOrgForm> list = omOrgService.getAllOrgs();
		extRenderGridJson(list);
		return null;
	}
	
	// Takes the file path from the request parameter, not from the `backUpFileName` field. It
	// accepts the path only if isInsideDir places it under the layerImport folder of the
	// configured fileUploadPath, and sends it with the fixed download name upLoadFile.zip.
	public String upLoadDownLoad() throws IOException{
		String backUpFileName = getRequest().getParameter("backUpFileName");
		if(!AgSupUploadMetadataAction.isInsideDir(new File(ReadSettingFilePath.getSettingPath("fileUploadPath")+"/layerImport"), new File(backUpFileName))){
			// When the path check fails, Ext failure JSON is rendered and no file bytes are
			// written.
			extRenderFailture();
			return null;
		}
		ServletOutputStream sop = getResponse().getOutputStream();
	    getResponse().setContentType("application/octet-stream");
	    getResponse().setHeader("Content-Disposition", "attachment; filename=\"upLoadFile.zip\"");
	    InputStream is = new FileInputStream(backUpFileName);
	    try {
	    int length = 0;
	    byte[] buffer = new byte[1024];
	    // Copies in 1024-byte chunks until read returns -1 at end of file.
	    while(is != null && (length = is.read(buffer)) != -1){
	      sop.write(buffer, 0, length);
	    }
	    sop.flush();
	    sop.close();
	    } finally {
	    // The input file is closed here whether or not the copy finished.
	    is.close();
	    }
		return null;
	}
	
	// Same streaming as upLoadDownLoad, but the path must lie under the layerBackup folder, and
	// the download is named backup.zip.
	public String backDownLoad() throws IOException{
		String backUpFileName = getRequest().getParameter("backUpFileName");
		if(!AgSupUploadMetadataAction.isInsideDir(new File(ReadSettingFilePath.getSettingPath("fileUploadPath")+"/layerBackup"), new File(backUpFileName))){
			extRenderFailture();
			return null;
		}
		ServletOutputStream sop = getResponse().getOutputStream();
	    getResponse().setContentType("application/octet-stream");
	    getResponse().setHeader("Content-Disposition", "attachment; filename=\"backup.zip\"");
	    InputStream is = new FileInputStream(backUpFileName);
	    try {
	    int length = 0;
	    byte[] buffer = new byte[1024];
	    while(is != null && (length = is.read(buffer)) != -1){
	      sop.write(buffer, 0, length);
	    }
	    sop.flush();
	    sop.close();
	    } finally {
	    is.close();
	    }
		return null;
	}

	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		List<AcRoleForm> rolesList = acRoleService.getRoles(AdsOrgContext.getLoginUser(getSession()).getRoleIds());
	    List<AcRoleForm> superList = agAcRoleService.getRolesByType("系统级");
	    // Set to true when any role id of the logged-in user equals any role id of the role type
	    // named above; a null id on either side never matches.
	    boolean flag = false;
	    for(AcRoleForm form : superList){
	    	for(AcRoleForm rolesForm : rolesList){
	    		if(rolesForm.getRoleId() != null && form.getRoleId() != null && rolesForm.getRoleId().equals(form.getRoleId())){
	    			flag = true;
		    	}
		    }
	    }
	    System.out.println("flag == "+flag);
	    // Both branches run the same search. The only difference is that a user without such a
	    // role has their own id written into the criteria form first.
	    if(!flag){
	    	form.setUserId(this.getLoginUserId());	
	    	layerImportService.search(page, form);
	    }
	    else{
	    	layerImportService.search(page, form);
	    }
	    
		extRenderGridJson(page);
		return null;
	}

	// Looks up display names for the form's user, org and layer ids and adds them before
	// rendering, so it expects a form loaded by id in prepareModel.
	public String input() throws Exception {
		String userName = (omUserService.getUser(form.getUserId())).getUserName();
    	String orgName = omOrgService.getOrgName(form.getOrgId());
    	String layerName = agSupLayerService.get(form.getLayerId()).getLayerName();
		form.setUserName(userName);
    	form.setOrgName(orgName);
    	form.setLayerName(layerName);
		extRenderFormJson(form);
		return null;
	}

	public String save() throws Exception {
		// The service takes an array, so the single form is wrapped in one.
		layerImportService.save(new LayerImportForm[]{form});
		extRenderSuccess();
		return null;
	}

	public String delete() throws Exception {
		layerImportService.delete(ids);
		extRenderSuccess();
		return null;
	}
	
	// Marks the record with flag 1 and saves it instead of removing the row; delete is the handler
	// that removes rows, by `ids`.
	public String deleteFlag(){
	    form.setFlag(new Long(1));
		layerImportService.save(new LayerImportForm[]{form});
		extRenderSuccess();
		return null;
	}

	// Loads the stored record when an id was supplied, otherwise builds an empty form, so the
	// handlers never see a null model.
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = layerImportService.get(id);
		} else {
			form = new LayerImportForm();
		}
	}
	
	@Override
	public LayerImportForm getModel() {
		return form;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public Page<LayerImportForm> getPage() {
		return page;
	}

	public void setPage(Page<LayerImportForm> page) {
		this.page = page;
	}

	public String getBackUpFileName() {
		return backUpFileName;
	}

	public void setBackUpFileName(String backUpFileName) {
		this.backUpFileName = backUpFileName;
	}

	public String getUpLoadFileName() {
		return upLoadFileName;
	}

	public void setUpLoadFileName(String upLoadFileName) {
		this.upLoadFileName = upLoadFileName;
	}
}

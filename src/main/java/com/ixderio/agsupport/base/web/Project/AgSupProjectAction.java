/*
 * Backs the admin screen for projects: it lists projects visible to the logged-in user, loads one
 * for editing, saves it with an optional uploaded icon, reorders projects, deletes them with their
 * dependent records, and checks whether the user may act on selected projects. Each request first
 * runs prepareModel, which loads or creates the shared form from id, then the request parameters
 * fill it before the action method runs. Icons are stored as bare file names: input prefixes a
 * display path for the client, and save strips everything up to the last slash again. Most methods
 * write JSON or text straight to the response and return null or "none", so the declared JSP
 * result is reached only through other actions.
 */
package com.ixderio.agsupport.base.web.Project;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agsupport.base.entity.AgSupProject;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupFuncExtendProjectService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.IAgSupStatsExtendProjectService;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.utils.ReadImagePathUtil;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ibm.icu.text.SimpleDateFormat;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results(value = { 
		@Result(name = "reload", location = "ag-sup-project.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/AppMgt/Project/AgSupProject.jsp") })
public class AgSupProjectAction extends Ext3CrudActionSupport<AgSupProjectForm> {

	@Autowired
	private IAgSupProjectService agSupProjectService;
	@Autowired
	private IPowerFilter powerFilter;
	@Autowired
	private IAgSupUserOrgProjectService agSupUserOrgProjectService;
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	@Autowired
	private IAgSupFuncExtendProjectService agSupFuncExtendProjectService;
	@Autowired
	private IAgSupStatsExtendProjectService agSupStatsExtendProjectService;
	@Autowired
	private AsmSubSysService asmSubSysService;
	@Autowired
	private IOmOrgService omOrgService;

	// Model shared by prepareModel, getModel and every action method within one request.
	private AgSupProjectForm form;
	private Long id;
	// Project keys to remove in delete; a null array makes the loop throw before any response is
	// written.
	private Long[] ids;
	private Page<AgSupProjectForm> page = new Page<AgSupProjectForm>();

	// Nothing is written to the response when the role check fails, so the grid receives an empty
	// reply rather than an error.
	public String list() throws Exception {
		boolean flag=powerFilter.checkUserRole();
		if(flag){
			String powerCode=powerFilter.checkPowerLevel();
			// Paging and sort values come from the Ext grid parameters on the request before the
			// search fills page with results.
			ExtUtils.initPageFromExtGridParam(getRequest(), page);
			Long[] posIds=AdsOrgContext.getLoginUser(getSession()).getPosIds();
			Long orgId=AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
			agSupProjectService.search(page,form,getLoginUserId(),powerCode,orgId,posIds);
			this.extRenderGridJson(page);
		}
		return null;
	}
	
	public String getUserAuthOrgs() throws Exception {
		return null;
	}

	// Expects prepareModel to have loaded the project by id; the stored bare icon name is turned
	// into a displayable path, e.g. "x.png" becomes displayPath + "/x.png".
	@Override
	public String input() throws Exception {
		String fileName = form.getProjectIcon();
		String displayPath = ReadImagePathUtil.getProjectPath();
		form.setProjectIcon(displayPath+"/"+fileName);
		
		String orgName = omOrgService.getOrgName(form.getOrgId());
		form.setOrgName(orgName);
		
		this.extRenderFormJson(form);
		
		return null;
	}

	// Returns the value of the first SysConfig under SYS_ICON_UPLOAD_PATH, or null when none
	// exists.
	public String getUploadPath() {
		String path = null;
		List<SysConfig> configs = asmSubSysService.getSysConfigByKey("SYS_ICON_UPLOAD_PATH");
		if (configs != null && configs.size() > 0) {
			SysConfig sysConfig = configs.get(0);
			path = sysConfig.getValue();
		}
		return path;
	}

	// Each attachment is validated and stored under a timestamped name; any rejected or failed
	// upload ends the request with success false before anything is saved.
	@Override
	public String save() throws Exception {
		boolean upload = false;
        boolean uploadFunc = false;
		List<Attachment> attachments = getAttachmentList();
		if (attachments != null && attachments.size() > 0) {
			for (Attachment attachment : attachments) {
				String upFileName = attachment.getFileFileName();
				// Case-insensitive match on the name's ending, so "logo.PNG" passes while
				// "logo.png.txt" or a missing name is rejected.
				if (upFileName == null || !upFileName.matches("(?i).*\\.(png|jpg|jpeg|gif|bmp|ico)")) {
					renderHtml("{'success':false}");
					return "none";
				}
				// The name is the current time as yyyyMMddHHmmss plus the original extension from
				// the last dot, e.g. "logo.PNG" becomes "<timestamp>.PNG".
				SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
    			String fileName = dateformat.format(new Date());
    			if (upFileName.indexOf(".") != -1) {
    				fileName += upFileName.substring(upFileName.lastIndexOf("."), upFileName.length());
    			}
    			// With several attachments, the icon field keeps the name of the last one stored.
    			form.setProjectIcon(fileName);
    			
                String ptroductPath =getApplication().getRealPath("/")+"/"+"agsupport/upload/style";
                uploadFunc = uploadFile(ptroductPath, fileName, attachment, true, true, true);
                if (!uploadFunc) {
                    renderHtml("{'success':false}");
                    return "none";
                }
			}
		}
		// Reduces a path coming back from input to the bare file name, e.g. "icons/x.png" becomes
		// "x.png"; names without a slash are left unchanged.
		String fileName = form.getProjectIcon();
		if (fileName != null && !"".equals(fileName)) {
			if (fileName.indexOf("/") != -1) {
				fileName = fileName.substring(fileName.lastIndexOf("/")+1, fileName.length());
				form.setProjectIcon(fileName);
			}
		}
		Long projectId = form.getId();
		// Only new projects get a sort number, one past the current maximum, or 1 when no project
		// exists yet.
		if (projectId == null) {
			Long maxSortNo = agSupProjectService.queryMaxSortNo();
			Long sortNo = 1l;
			if (maxSortNo != null) {
				sortNo = maxSortNo + 1;
			}
			form.setSortNo(sortNo);
		}
		agSupProjectService.save(form);
		
		if ("1".equals(form.getPowerCode())) {
			// 如果是默认专题，将其他专题更改为非默认
			List<AgSupProjectForm> projectList = agSupProjectService.findNotDefaultProject(form.getId());
			if (projectList != null && projectList.size() > 0) {
				for (AgSupProjectForm agSupProjectForm : projectList) {
					agSupProjectForm.setPowerCode("0");
					agSupProjectService.save(agSupProjectForm);
				}
			}
		}
        renderHtml("{'success':true}");
		return "none";
	}

	// Expects a JSON array of project forms in the "data" parameter; array order becomes the sort
	// order, so the first element gets 1, the second 2, and so on.
	public String sortProject() {
		String jsonData = getRequest().getParameter("data");
		JSONArray jsonArray = JSONArray.fromObject(jsonData);
		Object[] obj = new Object[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			obj[i] = JSONObject.toBean(jsonObject,AgSupProjectForm.class);
		}
		for (int i = 0; i < obj.length; i++) {
			AgSupProjectForm agSupProjectForm = (AgSupProjectForm)obj[i];
			Long sortNo = new Long(i+1);
			agSupProjectForm.setSortNo(sortNo);
			agSupProjectService.save(agSupProjectForm);
		}
		this.extRenderSuccess();
		return null;
	}

	@Override
	public String delete() {
		boolean flag = false;
		boolean allDeleted = true;
		// Each id is handled on its own; a failure while removing the user links or layer messages
		// of one project skips the rest of its deletion but not the other ids.
		for (int i = 0; i < ids.length; i++) {
			try {
				// 删除用户组织专题
				agSupUserOrgProjectService.deleteByProjectId(ids[i]);
				// 删除专题图层组织标注标绘后删除专题
				List<AgSupProjectLayer> proejctLayers = agSupProjectLayerService.findByProjectId(ids[i]);
				if (proejctLayers != null && proejctLayers.size() > 0) {
					for (int j = 0; j < proejctLayers.size(); j++) {
						Long projectLayerId = proejctLayers.get(j).getId();
						agSupProjectService.deleteMsgByProjectLayerId(projectLayerId);
					}
				}
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
				allDeleted = false;
			}
			// Order matters: the extension records, attachments and icon file are cleared while
			// the project can still be read, and the project row goes last.
			if (flag) {
				Long projectId = ids[i];
				agSupFuncExtendProjectService.deleteFuncByProjectId(projectId);
				agSupStatsExtendProjectService.deleteStatsByProjectId(projectId);
				// 只刪除了附件，附件和用戶沒有對應關係，無法刪除
				delete(AgSupProject.class.getSimpleName(),projectId==null?"":projectId.toString());
				// 删除专题图标
				AgSupProjectForm agSupProjectForm = agSupProjectService.get(projectId);
				String fileName = agSupProjectForm.getProjectIcon();
				// The icon is looked for under the configured upload path from getUploadPath.
				String filePath = getUploadPath() + "/" + fileName;
				File file = new File(filePath);
				if (file.exists()) {
					file.delete();
				}
				agSupProjectService.delete(projectId);
			}
		}
		// Reports failure if any id failed its first stage, even when others were deleted.
		if (allDeleted) {
			this.extRenderSuccess();
		} else {
			renderHtml("{'success':false}");
		}
		return null;
	}
	
	/**
	 * 检查专题是否有权限
	 */
	public String checkProjectPower() {
		try {
			boolean flag=powerFilter.checkUserRole();
			// When the configured upper layer name is "ORG", the check writes nothing, which the
			// client takes as permission.
			if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
				return null;
			}else{
				if (flag) {
					// Each comma-separated id passes only if its project has no org or belongs to
					// the user's default org; the first failing id writes the refusal and stops.
					if (getParameter("ids") != null && getParameter("ids").trim().length() > 0) {
						String ids = getParameter("ids");
						// 获取当前用户选中的专题ID
						String[] strLayerIds = ids.split(",");
						for (String strId : strLayerIds) {
							boolean existFlag = false;
							Long projectId = Long.valueOf(strId.trim());
				    		AgSupProjectForm agSupProjectForm=agSupProjectService.get(projectId);
				    		Long orgId=AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
				    		if(agSupProjectForm.getOrgId()==null||agSupProjectForm.getOrgId().equals(orgId)){
								existFlag = true;
							}
							if (!existFlag) {
								getResponse().setContentType("text/html;charset=utf-8");
								getResponse().getWriter().write("你没有权限操作此专题！");
								return null;
							}
				    	}
					}
				}else{
					getResponse().setContentType("text/html;charset=utf-8");
					getResponse().getWriter().write("你没有权限操作此专题！");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = agSupProjectService.get(id);
		} else {
			form = new AgSupProjectForm();
		}
	}

	@Override
	public AgSupProjectForm getModel() {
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

	public Page<AgSupProjectForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupProjectForm> page) {
		this.page = page;
	}
	//查询出不属于通用功能内的专题
	public String findProNoCommonFunc(){
		List<AgSupProjectForm> listOpenPro=agSupProjectService.findOpenPro();
		this.extRenderGridJson(listOpenPro);
		return null;
	}
	
	/**
	 * 检查当前用户组织下是否已有默认专题
	 */
	public String check() {
		Long orgId;
		String str;
		String orgIdStr = getRequest().getParameter("orgId");
        if (orgIdStr != null) {
            try {
            	orgId = Long.valueOf(orgIdStr);
            	str = agSupProjectService.isHaveDefault(orgId);
            	this.getResponse().getWriter().write(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
	}

}

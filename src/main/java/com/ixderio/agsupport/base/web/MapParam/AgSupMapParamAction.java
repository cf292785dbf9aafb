/*
 * Serves the admin screen for map parameters. Each public handler reads request-bound fields (id,
 * ids, page and the form), calls the map parameter service and related services, writes its own
 * Ext JSON or HTML response, and returns null or "none", so no result page is dispatched for it.
 * prepareModel supplies the form that input and save work on: the stored record when an id is
 * given, otherwise a blank one. deleteParamAndProject goes from each map parameter to its projects
 * and their layers and clears dependent records first. Two upload handlers parse an attached file
 * and return its content as a JSON message.
 */
package com.ixderio.agsupport.base.web.MapParam;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupBusChangeService;
import com.ixderio.agsupport.base.service.IAgSupFieldEnumService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.service.IAgSupLayerStyleService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectService;
import com.ixderio.agsupport.base.service.IAgSupUserOrgProjectService;
import com.ixderio.agsupport.base.utils.ReadUrlUtil;
import com.ixderio.agsupport.base.web.BusChange.form.AgSupBusChangeForm;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 本类用作系统管理员对地图配置参数进行添加、编辑、删除操作。
 * 
 */
@Results( {
		@Result(name = "reload", location = "ag-sup-map-param.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/SystemSet/MapParam/AgSupMapParam.jsp") })
public class AgSupMapParamAction extends Ext3CrudActionSupport<AgSupMapParamForm> {

	@Autowired
	private IAgSupMapParamService agSupMapParamService;
	
	@Autowired
	private IAgSupProjectService agSupProjectService;
	
	@Autowired
	private IAgSupUserOrgProjectService agSupUserOrgProjectService; 
	
	@Autowired
	private IAgSupLayerUrlService urlAssociationService;
	
	@Autowired
	private IAgSupLayerMisService agSupLayerMisService;
	
	@Autowired
	private IAgSupFieldEnumService agSupFieldEnumService;
	
	@Autowired
	private IAgSupLayerFiledService agSupLayerFieldService;
	
	@Autowired
	private IAgSupLayerStyleService agSupLayerStyleService;
	
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	@Autowired
	private IAgSupBusChangeService agSupBusChangeService;
	
    // Model bound to the request and filled by prepareModel, so input and save act on the stored
    // record whenever id is present.
    private AgSupMapParamForm form;
    
	// Id of a single record; when set, prepareModel loads that record and save leaves its default
	// flag unchanged.
	private Long id;
	
	// Batch of ids for delete, deleteParamAndProject and findProjectByMapParamId, each of which
	// loops over it directly.
	private Long[] ids;
	
	// Starts as an empty Page so list can copy the grid's paging values into it without a null
	// check.
	private Page<AgSupMapParamForm> page = new Page<>();

    public String list() throws Exception {
    	// Copies the Ext grid's paging parameters from the request into page; the search then
    	// fills page with the matching rows before it is rendered.
    	ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
    	agSupMapParamService.search(page, form);
    	this.extRenderGridJson(page);
        return null;
    }
    
	@Override
	public String input() throws Exception {
		// Renders the form prepared by prepareModel, which is blank when no id was sent.
		this.extRenderFormJson(this.form);
		return null;
	}
	
	/**
	 * 保存地图参数，若尚无任何地图参数则将其设为默认地图，并更新关联公交换乘的道路
	 *  */
	@Override
	public String save() throws Exception {
		// The default flag depends on how many parameters exist, not on this record. The first one
		// saved becomes the default (1). A later save of a new form sets 0; a form loaded by id
		// keeps its stored flag.
		int count = agSupMapParamService.queryMapParamCount();
		if (count == 0) {
			form.setIsDefault(1L);
		} else if (id == null) {
			form.setIsDefault(0L);
		}
		agSupMapParamService.save(form);
		// The bus change is touched only when both ids are set: it is loaded, its road id is
		// replaced with this parameter's road path id, and it is saved back.
		if (form.getBusChangeId() != null && form.getRoadPathId() != null) {
			AgSupBusChangeForm busChangeForm = agSupBusChangeService.get(form.getBusChangeId());
			busChangeForm.setRoadId(form.getRoadPathId());
			agSupBusChangeService.save(busChangeForm);
		}
		this.extRenderSuccess();
		return null;
	}
	
	/**
	 * 删除地图参数
	 *  */
	@Override
	public String delete() throws Exception {
		// Removes only the map parameter rows; unlike deleteParamAndProject, it leaves the
		// projects that refer to them untouched.
		agSupMapParamService.delete(ids);
		this.extRenderSuccess();
		return null;
	}
	
	/**
	 * 删除所选地图参数以及其与专题的关联关系表记录
	 *  */
	public String deleteParamAndProject() throws Exception {
		boolean allDeleted = true;
		// Each id is handled on its own. A failure in one id's projects keeps that parameter and
		// marks the overall result as failed, but later ids are still processed.
		for(Long id : ids){
			List<AgSupProjectForm>  projects = agSupProjectService.findByMapParamId(id);
			boolean deleteFlag = true;
			if(projects != null && projects.size() > 0 ){
				for(AgSupProjectForm agSupProjectForm : projects ){
					long projectId = agSupProjectForm.getId();
					try {
						// Order: user and organisation links of the project first, then each
						// layer's URLs, MIS records, field enums, GIS fields and styles, then the
						// layer itself, and the project last, so each row goes after the rows that
						// hang off it.
						agSupUserOrgProjectService.deleteByProjectId(projectId);
						List<AgSupProjectLayer> proejctLayers = agSupProjectLayerService.findByProjectId(projectId);
						if (proejctLayers != null && proejctLayers.size() > 0) {
							for (int i = 0; i < proejctLayers.size(); i++) {
								Long projectLayerId = proejctLayers.get(i).getId();
								urlAssociationService.deleteUrlByProjectLayerId(projectLayerId);
								agSupLayerMisService.deleteMisByProjectLayerId(projectLayerId);
								agSupFieldEnumService.deleteFieldEnumByFieldId(projectLayerId);
								agSupLayerFieldService.deleteLayerFields(projectLayerId, "GIS");
								agSupLayerStyleService.deleteLayerStyles(projectLayerId);
								agSupProjectLayerService.delete(projectLayerId);
							}
						}
						agSupProjectService.delete(projectId);
					} catch (Exception e) {
						e.printStackTrace();
						deleteFlag = false;
					}
				}
			}
			// One response is rendered after all ids: success only if every id was removed.
			if(deleteFlag){
				agSupMapParamService.delete(id);
			} else {
				allDeleted = false;
			}
			
		}
		if (allDeleted) {
			this.extRenderSuccess();
		} else {
			this.renderHtml("{'success':false}");
		}
		return null;
	}
	
	/**
	 * 查询与所选地图参数关联的专题名称
	 *  */
	public String findProjectByMapParamId() throws IOException {
		// Writes escaped project names separated by commas, with a break after every fifth name.
		// Six names a..f give "a,b,c,d,e,<br/>f". Output for each further id starts after a
		// break. An id with no projects adds the fixed message.
		StringBuilder sb = new StringBuilder();
		for(Long id : ids){
			if (sb.length() > 0) {
				sb.append("<br/>");
			}
			List<AgSupProjectForm> projects = agSupProjectService.findByMapParamId(id);
			if (projects != null && projects.size() > 0) {
				for (int i = 0; i < projects.size(); i++) {
					AgSupProjectForm agSupProject = projects.get(i);
					// Names are HTML-escaped because they come from stored data and the response
					// is written as text/html.
					sb.append(escapeHtml(agSupProject.getProjectName()));
					if (i != projects.size() - 1) {
						sb.append(",");
					}
					if ((i+1) % 5 == 0) {
						sb.append("<br/>");
					}
				}
			} else {
				sb.append("没有与之关联的专题！");
			}
		}
		// The content type is set before getWriter is called so the writer encodes the Chinese
		// message as UTF-8.
		AgSupMapParamAction.getResponse().setContentType("text/html;charset=utf-8");
		AgSupMapParamAction.getResponse().getWriter().write(sb.toString());
		return null;
	}
	
	
	public String loadMapextent() throws Exception{
		// The first attachment whose name fails the check ends the request with a failure. The
		// first non-empty file is parsed and returned. Empty files are skipped, and if no file
		// qualifies, nothing is rendered.
		List<Attachment> attachments = getAttachmentList();
		if(attachments!=null&&attachments.size()>0){
			Iterator<Attachment> iterator = attachments.iterator();
			while(iterator.hasNext()){
				Attachment attachment = iterator.next();
				String fileName = attachment.getFileFileName();
				// The check is a substring match, so both map.cdi and map.cdi.txt pass.
				if(fileName.indexOf(".cdi") == -1){
					this.renderHtml("{'success':false}");
					return "none";
				}
				if(attachment != null && attachment.getFile() != null && attachment.getFile().length() > 0){
					String resolutionXML = ReadUrlUtil.loadMapextent(attachment,2048); 
					// The parsed text is flattened into one JSON string value: line breaks are
					// removed, double quotes are dropped so they cannot end the string, and &, <
					// and > become unicode escapes.
					String message = resolutionXML.replaceAll("\r?\n", "");
					  message = message.replace("\"", "");
					  message = escapeMarkupInJson(message);
					this.renderHtml("{\"success\":true,\"message\":\""+message+"\"}");
					return "none";
				}
			}
			return "none";
		}else{
			return "none";
		}
	}
	
	// Same flow as loadMapextent, but for file names containing .xml, parsed with
	// ReadUrlUtil.loadResolution.
	public String loadResolution() throws Exception{
		List<Attachment> attachments = getAttachmentList();
		if(attachments!=null&&attachments.size()>0){
			Iterator<Attachment> iterator = attachments.iterator();
			while(iterator.hasNext()){
				Attachment attachment = iterator.next();
				String fileName = attachment.getFileFileName();
				if(fileName.indexOf(".xml") == -1){
					this.renderHtml("{'success':false}");
					return "none";
				}
				if(attachment != null && attachment.getFile() != null && attachment.getFile().length() > 0){
					String resolutionXML = ReadUrlUtil.loadResolution(attachment,2048); 
					String message = resolutionXML.replaceAll("\r?\n", "");
					  message = message.replace("\"", "");
					  message = escapeMarkupInJson(message);
					this.renderHtml("{\"success\":true,\"message\":\""+message+"\"}");
					return "none";
				}
			}
			return "none";
		}else{
			return "none";
		}
	}

	// Replaces & first so the entities added for the other characters are not escaped again;
	// "<a&b>" becomes "&lt;a&amp;b&gt;". Null stays null.
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	private static String escapeMarkupInJson(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("&", "\\u0026").replace("<", "\\u003c").replace(">", "\\u003e");
	}

	@Override
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = agSupMapParamService.get(id);
		} else {
			form = new AgSupMapParamForm();
		}
	}

	@Override
	public AgSupMapParamForm getModel() {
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

	public Page<AgSupMapParamForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupMapParamForm> page) {
		this.page = page;
	}

    
}

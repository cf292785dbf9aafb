/*
 * Struts actions for layer legend images: listing legend records, deleting them together with
 * their image files, looking up a layer's tile URL, its tables and a legend URL, and storing
 * legend images that are either cut by the service or uploaded as attachments. Stored images go
 * under agsupport/upload/legend in the application's real path, named with a yyyyMMddHHmmss
 * timestamp, an underscore, a random UUID and ".png". The record's url keeps the web-relative form
 * /agsupport/upload/legend/<name>, which delete later joins back onto the real root. Every request
 * method returns null or NONE instead of a named result.
 */
package com.ixderio.agsupport.base.web.legend;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.service.IAgSupLayerLegendService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.legend.form.AgSupLayerLegendForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results( {
			@Result(name = "reload", location = "ag-sup-layer-legend.action", type = "redirect"),
			@Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/agcom/agsupport/DataManage/Legend/legend.jsp") })
public class AgSupLayerLegendAction extends Ext3CrudActionSupport<AgSupLayerLegendForm> {
	// This is the model built by prepareModel; the two legend-saving methods set paths on it
	// before it is saved.
	private AgSupLayerLegendForm form;
	private Long id;
	private Long[] ids;
	private Page<AgSupLayerLegendForm> page = new Page<AgSupLayerLegendForm>();
	@Autowired								   
	private IAgSupLayerLegendService agSupLayerLegendService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	
	@Override
	public String list() throws Exception {
		// All matching records are fetched at once with no paging, and the whole list goes to the
		// grid.
		List<AgSupLayerLegendForm> totalList = agSupLayerLegendService.searchNoPage(form);
		this.extRenderGridJson(totalList);
		return null;
	}

	@Override
	public String input() throws Exception {
		// Renders the prepared form, so an id that is null or -1 yields empty fields.
		extRenderFormJson(form);
		return null;
	}

	@Override
	public String save() throws Exception {
		extRenderSuccess();
		return null;
	}

	@Override
	public String delete() throws Exception {
		// Each id is handled on its own: its record is read first to learn the image path, then
		// the file is removed if it is a regular file, then the record is deleted. A null or empty
		// ids array goes straight to the success reply.
		if(ids != null && ids.length >0){
			for (int i = 0; i < ids.length; i++) {
				//根据id 删除本地是否有图片
				AgSupLayerLegendForm legendForm = agSupLayerLegendService.get(ids[i]);
				if(legendForm != null && legendForm.getUrl() != null){
					// Because url is web-relative, for example "/agsupport/upload/legend/a.png",
					// prefixing the real root path gives the file's location on disk.
					String legendPath = getApplication().getRealPath("/") + legendForm.getUrl();
					File file = new File(legendPath);
					if(file.isFile() && file.exists()){
						file.delete();
					}
				}
				// The delete runs once per id, wrapped in a one-element array, after the file
				// step; it runs even when no record was found.
				agSupLayerLegendService.delete(new Long[]{ids[i]});
			}
		}
		extRenderSuccess();
		return null;
	}
	
	/**
	 * 加载图例管理的图层树
	 */
	public String layerLegendTree(){
		// The "id" parameter is the parent node and must be numeric; if it is missing or not a
		// number, new Long throws NumberFormatException.
		String pid = getRequest().getParameter("id");
		String dirType = getRequest().getParameter("dirType");
		String layerType  = getRequest().getParameter("layerType");
		List<ExtNotLeafNode> treeNodeList = agSupLayerLegendService.getLayerLegendDefaultOrgLayerTree(getLoginUserId(),new Long(pid),layerType,dirType);
		extRenderListJson(treeNodeList,false);
		return null;
	}
	/**
	 * 根据图层Id获取服务地址
	 * @throws Exception
	 */
	public String getServiceUrl() throws Exception {
		String param = getRequest().getParameter("layerId");
		// A missing or empty layerId, or an unknown layer, produces no reply body at all.
		if(param != null && !"".equals(param)){
			AgSupLayerForm layer = agSupLayerService.get(new Long(param));
			if(layer != null){
				this.extRenderSuccess(layer.getTileUrl());
			}
		}
		return null;
	}
	
	
	public String getLayerTable() throws Exception {
		String param = getRequest().getParameter("layerId"); 
		if(param != null && !"".equals(param)){
			List<BasicCombo> comboList = agSupLayerLegendService.getLayerTable(new Long(param));
			extRenderListJson(comboList, true);
		}
		return null;
	} 
	
	public String getLegendUrl() throws Exception {
		String layerTable = getRequest().getParameter("layerTable");
		String serviceUrl = getRequest().getParameter("serviceUrl");
		// Only layerTable must be non-empty; serviceUrl is passed through unchecked.
		if(layerTable != null && !"".equals(layerTable)){
			String legendUrl = agSupLayerLegendService.getLegendUrl(serviceUrl, layerTable);
			extRenderSuccess(legendUrl);
		}
		return null;
	}
	
	public String saveCutLegend() throws Exception {
		String legendPath = getApplication().getRealPath("/") + "/" + "agsupport/upload/legend";
		// The name is a 14-digit timestamp, an underscore, a UUID and ".png". The UUID keeps names
		// distinct when two requests fall in the same second.
		String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID().toString() + ".png";
		this.form.setLegendPath(legendPath + "/" + fileName);
		// The service writes the cut image to legendPath. Only when it reports success are url set
		// and the record saved, so a failed cut leaves no record.
		boolean isSave = agSupLayerLegendService.saveCutLegend(form);
		if(isSave){
			//将路径保存到数据库
			this.form.setUrl("/agsupport/upload/legend/" + fileName);
			agSupLayerLegendService.save(this.form);
			extRenderSuccess();
		}else{
			extRenderFailture();
		}
		return null;
	}
	
	public String saveUploadLegend() throws Exception {
		boolean upload = false;
		List<Attachment> attachments = getAttachmentList();
		if(attachments != null && attachments.size() > 0){
			// Each attachment gets its own timestamped name, and url is overwritten each time, so
			// with several files the saved record points at the last one.
			for (Attachment attachment : attachments) {
				String legendPath = getApplication().getRealPath("/") + "/" + "agsupport/upload/legend";
				String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + UUID.randomUUID().toString() + ".png";
				//将路径保存到数据库
				this.form.setUrl("/agsupport/upload/legend/" + fileName);
				upload = uploadFile(legendPath, fileName, attachment, true, true , true);
				// On the first failed upload the reply is success false and the method returns
				// without saving the form.
				if(!upload){
					renderHtml("{'success':false}", new String[0]);
					return NONE;
				}
			}
			agSupLayerLegendService.save(form);
			renderHtml("{'success':true}", new String[0]);
		}else{
			// With no attachments the form is saved as it is, and its url is not changed.
			agSupLayerLegendService.save(form);
			renderHtml("{'success':true}", new String[0]);
		}
		return NONE;
	}
	
	
	@Override
	protected void prepareModel() throws Exception {
		// An id of -1 is treated like no id and gives a new record.
		if (id != null && id != -1) {
			form = agSupLayerLegendService.get(id);
		} else {
			form = new AgSupLayerLegendForm();
		}
	}

	@Override
	public AgSupLayerLegendForm getModel() {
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

	public Page<AgSupLayerLegendForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupLayerLegendForm> page) {
		this.page = page;
	}

	

}

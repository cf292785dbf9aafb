/*
 * Struts2 action for map-correction records that answers Ext grid and form requests. prepareModel
 * sets `form` from the id, or to an empty form. In storage the contact field holds space-separated
 * values. input turns that into labelled "Tel:" and "Email:" parts for display, and save strips
 * the labels again before storing.
 */
package com.ixderio.agsupport.base.web.MapCorrect;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.service.IMapCorrectService;
import com.ixderio.agsupport.base.web.MapCorrect.form.MapCorrectForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
		@Result(name = "reload", location = "map-correct.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/MapCorrect/MapCorrect.jsp") })
public class MapCorrectAction extends Ext3CrudActionSupport<MapCorrectForm> {
	
	@Autowired
	private IMapCorrectService mapCorrectService;
	
	private MapCorrectForm form;
	private Long id;
	private Long[] ids;
	
	private Page<MapCorrectForm> page = new Page<MapCorrectForm>();

	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		mapCorrectService.search(page, form);
		extRenderGridJson(page);
		return null;
	}

	public String input() throws Exception {
		String[] str=form.getContact().split(" ");
		String contact="";
		for(int i=0;i<str.length;i++){
			if(str[i].indexOf("@")!=-1){
				contact+=" Email:"+str[i];
			}else{
				contact+=(contact.length()>0?" ":"")+"Tel:"+str[i];
			}
		}
		if(str.length==1){
			contact=contact.trim();
		}
		form.setContact(contact);
		extRenderFormJson(form);
		return null;
	}

	public String save() throws Exception {
		String[] str=form.getContact().split(" ");
		String contact="";
		for(int i=0;i<str.length;i++){
			String part=str[i].trim();
			if(part.length()==0){
				continue;
			}
			contact+=part.substring(part.indexOf(":")+1)+" ";
		}
		form.setContact(contact);
		mapCorrectService.save(new MapCorrectForm[]{form});
		extRenderSuccess();
		return null;
	}

	public String delete() throws Exception {
		// Removes every record whose id is in `ids`.
		mapCorrectService.delete(ids);
		extRenderSuccess();
		return null;
	}

	protected void prepareModel() throws Exception {
		if (id != null) {
			form = mapCorrectService.get(id);
		} else {
			form = new MapCorrectForm();
		}
	}
	
	@Override
	public MapCorrectForm getModel() {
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

	public Page<MapCorrectForm> getPage() {
		return page;
	}

	public void setPage(Page<MapCorrectForm> page) {
		this.page = page;
	}
}

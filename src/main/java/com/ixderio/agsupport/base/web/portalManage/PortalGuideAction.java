/*
 * Manages portal guide entries, each a link text with an optional image, behind an Ext grid and
 * form. prepareModel loads the entry for a bound id or starts a new form, and list, input and save
 * all work on that form. save rejects a new entry whose name already exists. saveGuideMsg then
 * checks each uploaded image, stores it under the application's portal_upload/portalGuide folder
 * and saves the record. delete removes each checked entry's attachments, then its image file, then
 * the record. Handlers return null or NONE and write JSON straight to the response.
 */
package com.ixderio.agsupport.base.web.portalManage;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.entity.PortalGuide;
import com.ixderio.agsupport.base.service.IPortalGuideService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalGuideForm;

import java.io.File;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 *
 * 信息设置，信息导航
 *
 * Action的定义
 *
 */
@Results( {
        @Result(name = "reload", location = "portal-guide.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/portalManage/PortalGuide/PortalGuide.jsp"),
        @Result(name = "input", location = "/agsupport/agcom/agsupport/portalManage/PortalGuide/PortalGuide-input.jsp") })
public class PortalGuideAction extends Ext3CrudActionSupport<PortalGuideForm> {

    @Autowired
    private IPortalGuideService portalGuideService;
    
    private PortalGuideForm form;

    private Long id;

    private Long[] checkedIds;

    private Page<PortalGuideForm> page = new Page<PortalGuideForm>();
    
    public String list() throws Exception {
        // The grid's paging parameters are copied into page before the search fills it, and the
        // filled page is rendered as grid JSON.
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        this.portalGuideService.search(page, form);
        this.extRenderGridJson(page);
        return null;
    }
    
    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }
    
    public String getUploadPath(){
    	// Built from the web root's real path, so the images sit inside the deployed application;
    	// saving and deleting both use this same folder.
    	return getApplication().getRealPath("/") + "/portal_upload/portalGuide"; 
    }
    
    @Override
    public String save() throws Exception {
    	String name=form.getName();
		// Only a new entry (no id yet) is checked for a duplicate name; an update skips the check.
		// The failure reply carries a message, while success is answered by saveGuideMsg.
		if(form.getId()==null){
			boolean flag=portalGuideService.isExistName(name);
			if(flag){
				this.getResponse().setContentType("text/javascript;charset=UTF-8"); 
				this.renderHtml("{'success':false,msg:'链接文字已经存在!'}");
				return NONE;
			}else{
				return saveGuideMsg();
			}
		}else{
			return saveGuideMsg();
		}
    }
    
    public String saveGuideMsg(){
    	//文件保存
    	boolean upload=false;
    	List<Attachment> attachments=getAttachmentList();
    	if(attachments!=null&&attachments.size()>0){
			for (Attachment a : attachments) {
				String filePath = getUploadPath();
				// The file name must end in png, jpg, jpeg, gif, bmp or ico in any letter case,
				// e.g. logo.PNG passes while logo.png.txt and a missing name fail; a failure ends
				// the request before the record is saved.
				if(a.getFileFileName()==null||!a.getFileFileName().matches("(?i).*\\.(png|jpg|jpeg|gif|bmp|ico)")){
					this.renderHtml("{'success':false}");
					return NONE;
				}
				// imageUrl keeps only the file name, and with several attachments the last one
				// processed wins.
				form.setImageUrl(a.getFileFileName());
				// A new entry has no id yet, so an empty string is passed as the key.
				upload = upload(PortalGuide.class.getSimpleName(), form.getId()==null?"":form.getId().toString(), filePath, null, "", "", a);
				if(!upload){
					this.renderHtml("{'success':false}");
					return NONE;
				}
			}
			// The record is saved here only after every attachment passed the name check and
			// uploaded; without attachments the else branch saves it directly.
			this.portalGuideService.save(form);
			this.renderHtml("{'success':true}");
			return NONE;
		}else{
			this.portalGuideService.save(form);
			this.renderHtml("{'success':true}");
			return NONE;
		}
    }

    @Override
    public String delete() throws Exception {
        if(checkedIds != null && checkedIds.length > 0){
        	for(Long id:checkedIds){
        		// Attachments registered under the class name and id are removed first; the image
        		// file is then found by joining the last path segment of the stored name to the
        		// upload folder, and a missing name gives a path ending in /null.
        		delete(PortalGuide.class.getSimpleName(), id==null?"":id.toString());
        		PortalGuideForm selForm=this.portalGuideService.get(id);
            	String fileName=selForm.getImageUrl();
            	String filePath=getUploadPath()+"/"+(fileName==null?null:new File(fileName).getName());
            	File file=new File(filePath);
            	if(file.isFile()){
            		file.delete();
            	}
        		// The record is deleted last, after its files, one id at a time.
        		this.portalGuideService.delete(new Long[]{id});
        	}
        };
        extRenderSuccess();
        return null;
    }

    protected void prepareModel() throws Exception {
        if (id != null) {
            form = this.portalGuideService.get(id);
        } else {
            form = new PortalGuideForm();
        }
    }

    public PortalGuideForm getModel() {
        return form;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long[] getCheckedIds() {
        return checkedIds;
    }

    public void setCheckedIds(Long[] checkedIds) {
        this.checkedIds = checkedIds;
    }

    public Page<PortalGuideForm> getPage() {
        return page;
    }

    public void setPage(Page<PortalGuideForm> page) {
        this.page = page;
    }
    
    
}

/*
 * Manages portal news announcements, each with a title, an optional image and a submit time,
 * behind an Ext grid and form. prepareModel loads the item for a bound id or starts a new form,
 * and list, input and save then use that form as the model. save refuses a new item whose title
 * already exists. saveNewsMsg then checks and stores uploaded images under
 * portal_upload/portalNews, stamps the submit time and saves the item. delete clears each checked
 * item's attachments, its image file and its record in turn. Handlers return null or NONE and
 * write their JSON replies straight to the response.
 */
package com.ixderio.agsupport.base.web.portalManage;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.entity.PortalNews;
import com.ixderio.agsupport.base.service.IPortalNewsService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalNewsForm;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 *
 * 公告管理，新闻公告
 *
 * Action的定义
 *
 */
@Results( {
        @Result(name = "reload", location = "portal-news.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/portalManage/PortalNews/PortalNews.jsp"),
        @Result(name = "input", location = "/agsupport/agcom/agsupport/portalManage/PortalNews/PortalNews-input.jsp") })
public class PortalNewsAction extends Ext3CrudActionSupport<PortalNewsForm> {

    @Autowired
    private IPortalNewsService portalNewsService;
    
    private PortalNewsForm form;

    private Long id;

    private Long[] checkedIds;

    private Page<PortalNewsForm> page = new Page<PortalNewsForm>();
    
    public String list() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        this.portalNewsService.search(page, form);
        this.extRenderGridJson(page);
        return null;
    }
    
    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }
    
    public String getUploadPath(){
    	return getApplication().getRealPath("/") + "/portal_upload/portalNews"; 
    }
    
    @Override
    public String save() throws Exception {
      //防止重复保存
      		String title=form.getTitle();
      		// The duplicate-title check applies only to new items; editing an existing item skips
      		// it and goes straight to saving.
      		if(form.getId()==null){
      			boolean flag=portalNewsService.isExistTitle(title);
      			if(flag){
      				this.getResponse().setContentType("text/javascript;charset=UTF-8"); 
      				this.renderHtml("{'success':false,msg:'标题已经存在!'}");
      				return NONE;
      			}else{
      				return saveNewsMsg();
      			}
      		}else{
      			return saveNewsMsg();
      		}
      }
    
    public String saveNewsMsg() throws ParseException{
		//文件保存
		boolean upload=false;
		List<Attachment> attachments=getAttachmentList();
		if(attachments!=null&&attachments.size()>0){
			for (Attachment a : attachments) {
				String filePath = getUploadPath();
				// The name must end in png, jpg, jpeg, gif, bmp or ico in any letter case, e.g.
				// photo.JPG passes and photo.pdf fails; one bad file ends the request before the
				// record is saved.
				if(a.getFileFileName()==null||!a.getFileFileName().matches("(?i).*\\.(png|jpg|jpeg|gif|bmp|ico)")){
					this.renderHtml("{'success':false}");
					return NONE;
				}
				form.setImageUrl(a.getFileFileName());
				// A new item has no id yet, so an empty string is passed as the key; imageUrl
				// holds the last processed file's name.
				upload = upload(PortalNews.class.getSimpleName(), form.getId()==null?"":form.getId().toString(), filePath, null, "", "", a);
				if(!upload){
					this.renderHtml("{'success':false}");
					return NONE;
				}
			}
		}
		// Saving continues here whether or not images came with the request, and every save, new
		// or edited, sets submitTime to the current time.
		Date date =new Date();  
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");		
		// Formatting and parsing back drops the milliseconds, so 10:15:30.789 becomes
		// 10:15:30.000; a parse failure would surface as the ParseException this method declares.
		Date newDate = sdf.parse(sdf.format(date));
		form.setSubmitTime(newDate);
        this.portalNewsService.save(form);
        this.renderHtml("{'success':true}");
        return NONE;
	}

    @Override
    public String delete() throws Exception {
        if(checkedIds != null && checkedIds.length > 0){
        	for(Long id:checkedIds){
        		delete(PortalNews.class.getSimpleName(), id==null?"":id.toString());
            	PortalNewsForm selForm=this.portalNewsService.get(id);
            	String fileName=selForm.getImageUrl();
            	// String.valueOf turns a null image name into "null", so the path then ends in
            	// /null; only the last path segment of the stored name is joined to the upload
            	// folder.
            	String filePath=getUploadPath()+"/"+new File(String.valueOf(fileName)).getName();
            	File file=new File(filePath);
            	if(file.exists()){
            		file.delete();
            	}
        		// The record is removed last, after its attachments and image file, one id at a
        		// time.
        		this.portalNewsService.delete(new Long[]{id});
        	}
        };
        extRenderSuccess();
        return null;
    }

    protected void prepareModel() throws Exception {
        if (id != null) {
            form = this.portalNewsService.get(id);
        } else {
            form = new PortalNewsForm();
        }
    }

    public PortalNewsForm getModel() {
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

    public Page<PortalNewsForm> getPage() {
        return page;
    }

    public void setPage(Page<PortalNewsForm> page) {
        this.page = page;
    }
    
    
}

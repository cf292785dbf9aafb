/*
 * Serves the application appearance template screens as Struts actions that answer the Ext grid
 * and form with JSON. Each template points at one appearance info record through infoId. save
 * first stores the uploaded logo files, then saves the info record, then the template. delete
 * removes the linked info record before the template. funcTree and saveFuncTree use the tempId
 * request parameter to build the function tree and to store the chosen function ids on the linked
 * info record. prepareModel fills the shared form from id, and getModel exposes that form to the
 * other methods.
 */
package com.ixderio.agsupport.base.web.appvisual;

import com.ixderio.ads.fw.common.extmodel.base.LinkCheckTreeNode;
import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.convert.AgSupAppVisualTempConvertor;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupAppVisualInfoService;
import com.ixderio.agsupport.base.service.IAgSupAppVisualTempService;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualInfoForm;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualTempForm;

import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * The "reload" result redirects back to this action and "success" forwards to the JSP page; the
 * JSON-writing methods return null or NONE, so neither result is used by them.
 */
@Results({@Result(name = "reload", location = "ag-sup-app-visual-temp.action", type = "redirect"), 
		@Result(name = "success", location = "/agsupport/agcom/agsupport/appVisual/AgSupAppVisualTemp.jsp")
	})
public class AgSupAppVisualTempAction extends Ext3CrudActionSupport<AgSupAppVisualTempForm>
{
	@Autowired
	private IAgSupAppVisualTempService agSupAppVisualTempService;
	
	// 应用外观
	@Autowired
	private IAgSupAppVisualInfoService agSupAppVisualInfoService;
	
	// 应用子系统
	@Autowired
	private AsmSubSysService asmSubSysService;
	
	// Shared model: prepareModel sets it from id, getModel returns it, and list, input and save
	// read it.
	private AgSupAppVisualTempForm form;
	
	// Record key used by prepareModel; null means a new, empty form.
	private Long id;

	// delete reads the raw "ids" request parameter, not this field.
	private String ids;

	// Created up front so list can fill it without a null check.
	private Page<AgSupAppVisualTempForm> page = new Page<AgSupAppVisualTempForm>();

	public String list() throws Exception
	{
		// Copies the grid's paging and sorting parameters from the request into page; search then
		// fills it with rows filtered by form.
		ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
		agSupAppVisualTempService.search(this.page, this.form);
		this.extRenderGridJson(page);
		return null;
	}

	public String input() throws Exception
	{
		// Only runs for an existing template: the stored template is used just to check that it
		// exists, and then the linked info record's values are copied onto the form before it is
		// rendered.
		if (form != null && form.getId() != null)
		{
			// 应用外观模板
			AgSupAppVisualTempForm tempForm = agSupAppVisualTempService.get(form.getId());
			if (tempForm != null && form.getInfoId() != null)
			{
				AgSupAppVisualInfoForm infoForm = agSupAppVisualInfoService.get(form.getInfoId());
				// 保持数据一致
				AgSupAppVisualTempConvertor.convertInfoFormToTempForm(form, infoForm);
			}
		}
		
		this.extRenderFormJson(form);
		return null;
	}
	
	public String save() throws Exception
	{
		boolean upload = false;
		boolean uploadFunc = false;
		// Every attachment is checked and stored in turn. The first bad name or failed store ends
		// the request with a failure message before any record is saved. Because logoIcon is set
		// on each pass, the last file stored wins.
		List<Attachment> attachments = getAttachmentList();
		// 如果上传了图片
		if (attachments != null && attachments.size() > 0)
		{
			for (Attachment attachment : attachments)
			{
				// Drops any client-side directory part, e.g. "C:\pics\a.png" becomes "a.png".
				String upFileName = baseFileName(attachment.getFileFileName());
				// An empty name or "." or ".." would point at the logo folder or its parent, and a
				// name without an image extension is not a logo, so the upload is refused before
				// anything is saved.
				if (upFileName == null || upFileName.length() == 0 || ".".equals(upFileName) || "..".equals(upFileName)
						|| !isImageFileName(upFileName))
				{
					getResponse().setContentType("text/html;charset=UTF-8");
					super.renderHtml("{'success':false,msg:'图片上传失败!'}");
					return NONE;
				}
				
				// 图片显示路径
				this.form.setLogoIcon("/agsupport/upload/logo/" + upFileName);
				
				// 上传路径
				String agsupportPath = getApplication().getRealPath("/") + "/agsupport/upload/logo";
				// A false return ends the request with the same failure message as a bad name.
				uploadFunc = uploadFile(agsupportPath, upFileName, attachment, true, true, true);
				
				if(!uploadFunc){
					getResponse().setContentType("text/html;charset=UTF-8");
					super.renderHtml("{'success':false,msg:'图片上传失败!'}");
					return NONE;
				}
			}
		}
		
		// 保存应用外观信息
		AgSupAppVisualInfoForm infoForm = AgSupAppVisualTempConvertor.convertTempFormToInfoForm(this.form);
		// The info record is saved first so that its id can be copied into the template's infoId;
		// the other order would save the template without that link.
		this.agSupAppVisualInfoService.save(infoForm);
		// 更新应用外观表中的INFO_ID
		this.form.setInfoId(infoForm.getId());
		// 保存应用外观模板
		this.agSupAppVisualTempService.save(this.form);
	
		// Success is reported only after both saves have returned.
		getResponse().setContentType("text/html;charset=UTF-8");
		super.renderHtml("{'success':true}");
		return NONE;
	}
	
	// 取文件名中的最后一段
	private static String baseFileName(String fileName)
	{
		if (fileName == null)
		{
			return null;
		}
		// Takes the text after the last '/' or '\'. With neither present lastIndexOf gives -1, so
		// idx + 1 = 0 keeps the whole name. For example "a/b\c.png" gives max(1, 3) = 3, so the
		// result is "c.png". A trailing separator gives "", which save refuses.
		int idx = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		return fileName.substring(idx + 1).trim();
	}
	
	// 判断是否为图片文件名
	private static boolean isImageFileName(String fileName)
	{
		// Locale.ROOT keeps the lower-casing independent of the server locale, so "LOGO.PNG"
		// matches ".png" everywhere.
		String lower = fileName.toLowerCase(Locale.ROOT);
		return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
				|| lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".ico");
	}
	
	// 获取上传路径
	public String getUploadPath()
	{
		String path = null;
		// 1.获取图片上传路径 - 界面
		List<SysConfig> configs = this.asmSubSysService.getSysConfigByKey("SYS_ICON_UPLOAD_PATH");
		if (configs != null && configs.size() > 0)
		{
			SysConfig sysConfig = configs.get(0);
			path = sysConfig.getValue();
		}
		return path;
	}

	public String delete() throws Exception
	{
		try
		{
			if (getRequest().getParameter("ids") != null)
			{
				// ids arrives URL-encoded and comma-separated, e.g. "3,7". Any exception in the
				// loop, such as a NumberFormatException from a blank or non-numeric entry in
				// "3,,7", stops the loop and renders failure.
				String ids = URLDecoder.decode(getRequest().getParameter("ids"), "utf-8");

				if (ids != null && ids.trim().length() > 0)
				{
					String[] arrayStrIds = ids.split(",");
					for (String strId : arrayStrIds)
					{
						Long id = Long.valueOf(strId);
						
						// 应用外观模板
						AgSupAppVisualTempForm tempForm = agSupAppVisualTempService.get(id);
						if (tempForm != null && tempForm.getInfoId() != null)
						{
							// The linked info record is deleted before its template, for each id.
							agSupAppVisualInfoService.delete(tempForm.getInfoId());
						}
						this.agSupAppVisualTempService.delete(id);
					}
				}
			}
			extRenderSuccess();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			extRenderFailture();
		}

		return null;
	}
	
	public String funcTree() throws Exception
	{
		// 应用外观模板ID
		String tempId = getRequest().getParameter("tempId");
		// 功能树的ID
		String pid = getRequest().getParameter("id");
		// pid is the tree node being expanded; a missing or empty tempId renders failure instead
		// of a tree.
		if(tempId != null && !"".equals(tempId)){
			List<LinkCheckTreeNode> treeNodeList = this.agSupAppVisualTempService.createFuncTree(pid, tempId);
			this.extRenderListJson(treeNodeList, false);
		} else {
			this.extRenderFailture();
		}
		return null;
	}
	
	public String saveFuncTree() throws Exception
	{
		// 应用外观模板ID
		String tempId = getRequest().getParameter("tempId");
		
		// 已选中的SysFuncID集合
		String funcIdsStr = getRequest().getParameter("funcIdsStr");

		// A non-numeric tempId makes Long.valueOf throw out of this method, since nothing here
		// catches it.
		if(tempId != null && !"".equals(tempId))
		{
			// 应用外观模板
			AgSupAppVisualTempForm tempForm = agSupAppVisualTempService.get(Long.valueOf(tempId));
			
			if (tempForm != null && tempForm.getInfoId() != null)
			{
				// 应用外观信息
				AgSupAppVisualInfoForm infoForm = agSupAppVisualInfoService.get(tempForm.getInfoId());
				// Replaces the stored function list with the raw parameter as sent, or with null
				// when funcIdsStr is absent.
				infoForm.setAppFunc(funcIdsStr);
				agSupAppVisualInfoService.save(infoForm);
				this.extRenderSuccess();
			} else {
				this.extRenderFailture();
			}
		} else {
			this.extRenderFailture();
		}

		return null;
	}

	protected void prepareModel() throws Exception
	{
		if (this.id != null)
		{
			// Loads the stored template when an id was bound; otherwise an empty form takes part
			// in binding.
			this.form = agSupAppVisualTempService.get(this.id);
		}
		else
		{
			this.form = new AgSupAppVisualTempForm();
		}
	}

	@Override
	public AgSupAppVisualTempForm getModel()
	{
		return form;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public Page<AgSupAppVisualTempForm> getPage()
	{
		return page;
	}

	public void setPage(Page<AgSupAppVisualTempForm> page)
	{
		this.page = page;
	}

	public String getIds()
	{
		return ids;
	}

	public void setIds(String ids)
	{
		this.ids = ids;
	}

	public AgSupAppVisualTempForm getForm()
	{
		return form;
	}

	public void setForm(AgSupAppVisualTempForm form)
	{
		this.form = form;
	}
}

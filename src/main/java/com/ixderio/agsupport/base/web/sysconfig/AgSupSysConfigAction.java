/*
 * Struts2 action that serves JSON for a system configuration screen through two service keys,
 * SYS_ICON_UPLOAD_PATH and SYS_CONFIG_HOMEPAGE. loadData reads both values, shows the homepage
 * code "menuaccordionforagcom" with the suffix "(建议)", and stores a session flag that tells
 * saveData whether to update or insert the upload path. loadHomePage lists the active homepage
 * configs with the same suffix. saveData strips that suffix before storing the homepage code, so
 * loadData must run earlier in the same session for the update branch to be taken. The inherited
 * save, delete and list do no work.
 */
package com.ixderio.agsupport.base.web.sysconfig;

import com.ixderio.ads.fw.common.struts2.BaseAction;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.at.homepage.service.IAtHomepageConfigService;
import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.agsupport.base.service.IAgSupSysConfigService;
import com.ixderio.agsupport.base.web.sysconfig.form.AgSupSysConfigForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;
import org.springside.modules.utils.web.ServletUtils;

/** 
 * 系统配置Controller
 */
@Results({
	@Result(name = "reload", location = "ag-sup-sys-config.action",type="redirect"),
	@Result(name="success" ,location="/agsupport/agcom/agsupport/SystemSet/SysConfig/Sysconfig.jsp"),
	@Result(name="input" ,location="/agsupport/AgSupStyle/AgSupStyle-input.jsp")
})
public class AgSupSysConfigAction extends Ext3CrudActionSupport<AgSupSysConfigForm> {
	
	@Autowired
	private IAtHomepageConfigService atHomepageConfigService;
	
	@Autowired
	private IAgSupSysConfigService agSupSysConfigService;

	// Created at construction so getModel has a form to return even before prepareModel runs.
	private AgSupSysConfigForm form=new AgSupSysConfigForm();

	private Long id;
	private Page<AgSupSysConfigForm> page=new Page<AgSupSysConfigForm>();
	
	/** 以下用于方法initResponseHeader(String contentType, String... headers) */
	private static final String HEADER_ENCODING = "encoding";
	private static final String HEADER_NOCACHE = "no-cache";
	private static final boolean DEFAULT_NOCACHE = true;
	
	@Override
	protected void prepareModel() throws Exception {
		// Both branches create a fresh empty form, so id has no effect on the model here.
		if (id != null) {
			form = new AgSupSysConfigForm();
		} else {
			form = new AgSupSysConfigForm();
		}
	}
	
	public String loadData(){
		String uploadPath = agSupSysConfigService.queryByKey("SYS_ICON_UPLOAD_PATH");
		// A null or empty upload path selects the insert branch, and any other value selects
		// update.
		if(uploadPath != null && !"".equals(uploadPath)){
			
			form.setUploadPath(uploadPath);
			// For example, a stored "menuaccordionforagcom" is shown as
			// "menuaccordionforagcom(建议)", and any other code is shown unchanged.
			if("menuaccordionforagcom".equals(agSupSysConfigService.queryByKey("SYS_CONFIG_HOMEPAGE"))){
				form.setHomepageCode(agSupSysConfigService.queryByKey("SYS_CONFIG_HOMEPAGE")+"(建议)");
			}else{
				form.setHomepageCode(agSupSysConfigService.queryByKey("SYS_CONFIG_HOMEPAGE"));
			}
			// saveData reads this session flag to decide whether the upload path row already
			// exists.
			BaseAction.getSession().setAttribute("sysConfigFlag", "update");
		}else{
			BaseAction.getSession().setAttribute("sysConfigFlag", "insert");
			if("menuaccordionforagcom".equals(agSupSysConfigService.queryByKey("SYS_CONFIG_HOMEPAGE"))){
				form.setHomepageCode(agSupSysConfigService.queryByKey("SYS_CONFIG_HOMEPAGE")+"(建议)");
			}else{
				form.setHomepageCode(agSupSysConfigService.queryByKey("SYS_CONFIG_HOMEPAGE"));
			}
		}
		System.out.println("jsons:"+super.extGetFormJson(form));
		// "no-cache:false" leaves out the cache-disabling headers, and the body is sent as
		// application/json with charset utf-8.
		HttpServletResponse response = initResponseHeader("application/json","encoding:utf-8","no-cache:false");
		try {
			response.getWriter().write(super.extGetFormJson(form));
			response.getWriter().flush();
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		// Returning null tells Struts not to run a result, because the JSON has already been
		// written to the response.
		return null;
	}
	
	public String loadHomePage(){
		List<AtHomepageConfigForm> list = atHomepageConfigService.getActiveHomepageConfigs();
		List<AtHomepageConfigForm> homeList=new ArrayList<AtHomepageConfigForm>();
		// A null or empty list renders an empty grid. The suffix is set on the form objects
		// returned by the service.
		if(list != null && list.size()>0){
			for(AtHomepageConfigForm homeForm:list){
				if("menuaccordionforagcom".equals(homeForm.getHomepageCode())){
					homeForm.setHomepageCode(homeForm.getHomepageCode()+"(建议)");
					homeList.add(homeForm);
				}else{
					homeList.add(homeForm);
				}
			}
		}
		super.extRenderGridJson(homeList);
		return null;
	}
	
	public String saveData(){
		// The flag is null if loadData has not run in this session, and then the insert branch is
		// used.
		String sysConfigFlag = (String) BaseAction.getSession().getAttribute("sysConfigFlag");
		String uploadPath = BaseAction.getRequest().getParameter("uploadPath");
		String homePageCode = BaseAction.getRequest().getParameter("homePageCode");
		if("update".equals(sysConfigFlag)){
			agSupSysConfigService.updateByKey("SYS_ICON_UPLOAD_PATH", uploadPath);
			// The homePageCode parameter must be present, because indexOf is called on it
			// directly.
			if(homePageCode.indexOf("(")==-1){
				agSupSysConfigService.updateByKey("SYS_CONFIG_HOMEPAGE", homePageCode);
			}else{
				// For example, "menuaccordionforagcom(建议)" splits into "menuaccordionforagcom" and
				// "建议", and only the first part is stored.
				String[] homePageCodes = homePageCode.split("\\(");
				String pageCode=homePageCodes[0];
				System.out.println("pageCode:"+pageCode);
				agSupSysConfigService.updateByKey("SYS_CONFIG_HOMEPAGE", pageCode);
			}
		}else{
			// Only the upload path is inserted as a new row, while the homepage code is still
			// written through updateByKey.
			SysConfig sc = new SysConfig();
			sc.setKey("SYS_ICON_UPLOAD_PATH");
			sc.setValue(uploadPath);
			sc.setMemo("图标上传路径");
			agSupSysConfigService.insertSysConfig(sc);
			if(homePageCode.indexOf("(")==-1){
				agSupSysConfigService.updateByKey("SYS_CONFIG_HOMEPAGE", homePageCode);
			}else{
				String[] homePageCodes = homePageCode.split("\\(");
				String pageCode=homePageCodes[0];
				agSupSysConfigService.updateByKey("SYS_CONFIG_HOMEPAGE", pageCode);
			}
		}
		super.extRenderSuccess();
		return null;
	}

	// save, delete and list are overridden only to return null, and they do no work.
	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public String delete() throws Exception {
		return null;
	}

	public AgSupSysConfigForm getForm() {
		return form;
	}

	public void setForm(AgSupSysConfigForm form) {
		this.form = form;
	}

	@Override
	public AgSupSysConfigForm getModel() {
		return form;
	}
	

	
	@Override
	public String list() throws Exception {
		return null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Page<AgSupSysConfigForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupSysConfigForm> page) {
		this.page = page;
	}
	
	/** 
	 * 新建Response并设置Header的辅助函数
	 * 
	 * @param contentType
	 *            contenType类型, 如"text/html"
	 * @param headers
	 *            固定值为"header名:header值"数组,可以是"encoding:xxx", 也可以是"no-cache:true",
	 *            若不传,encoding应为"utf-8","no-cache"为默认为true
	 */
	private static HttpServletResponse initResponseHeader(String contentType, String... headers) {

		// The defaults are encoding utf-8 and noCache true, unless a header argument overrides
		// them.
		String encoding = "utf-8";
		boolean noCache = DEFAULT_NOCACHE;

		// 解析headers
		for (String header : headers) {
			// Each header is split at its first colon, so "no-cache:false" yields the name
			// "no-cache" and the value "false". Any other name throws IllegalArgumentException.
			String headerName = StringUtils.substringBefore(header, ":");
			String headerValue = StringUtils.substringAfter(header, ":");

			if (StringUtils.equalsIgnoreCase(headerName, HEADER_ENCODING)) {
				encoding = headerValue;
			} else if (StringUtils.equalsIgnoreCase(headerName, HEADER_NOCACHE)) {
				// parseBoolean returns true only for "true" in any letter case, so any other value
				// turns caching headers off.
				noCache = Boolean.parseBoolean(headerValue);
			} else {
				throw new IllegalArgumentException(headerName + "不是一个合法的header类型");
			}
		}

		// 设置headers参数
		HttpServletResponse response = ServletActionContext.getResponse();
		// For example, "application/json" with utf-8 becomes "application/json;charset=utf-8".
		String fullContentType = contentType + ";charset=" + encoding;
		response.setContentType(fullContentType);
		if (noCache) {
			ServletUtils.setDisableCacheHeader(response);
		}

		return response;
	}

}

/*
 * Backs the Ext JS pages that manage spatial database connection records. Each public handler
 * reads request parameters or the bound form, calls the datasource service, and writes JSON or
 * text straight to the response, then returns null so no result view is rendered. Passwords are
 * stored DESede-encrypted: save and saveWfs encrypt before persisting, and input decrypts before
 * sending the record back. save first opens a JDBC connection, and an ArcSDE connection when the
 * geo type is ARCSDE, with the plain password, and stores the record only when that probe gets
 * through. For records typed GIS数据源, save rebuilds the connection pool afterwards and delete
 * removes it before the record goes.
 */
package com.ixderio.agsupport.base.web.datasource;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.sc.syscode.service.ISysCodeService;
import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agcom.dbpool.DBPoolConfigurator;
import com.ixderio.agcom.system.bean.DataSource;
import com.ixderio.agcom.system.service.IAgComSystemService;
import com.ixderio.agsupport.base.entity.AsmSubSys;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;

import java.io.IOException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springside.modules.orm.Page;

/**
 * 空间数据库连接配置Action
 * 
 *
 */
public class AgSupDatasourceAction extends Ext3CrudActionSupport<AgSupDatasourceForm> {

	/**
	 * Loads, searches, saves and deletes the datasource records; the setter further down lets it
	 * be replaced.
	 */
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;
	
	@Autowired
	private AsmSubSysService asmSubSysService;
	
	@Autowired
	private ISysCodeService sysCodeService;
	
	@Autowired
	private IAgOmOrgService agOmOrgService;
	
	@Autowired
	private IAgComSystemService agComSystemService;
	
	/**
	 * Bound from the request for save, saveWfs, list and the connection tests; input and the
	 * combo-box handlers assign it themselves.
	 */
	private AgSupDatasourceForm form;
	private Long id;
	private String ids;
	/**
	 * Created up front so ExtUtils can write paging and sort settings into it before the search
	 * fills its result.
	 */
	private Page<AgSupDatasourceForm> page = new Page<AgSupDatasourceForm>();
	
	/**
	 * 数据库连接配置的输入页面
	 */
	@Override
	public String input() throws Exception {
		if (getRequest().getParameter("id")!=null){
			Long id =  Long.valueOf(getRequest().getParameter("id"));
			try {
				form = agSupDatasourceService.get(id);
				if (form==null||form.getId()==null){
					extRenderFailture();
				}else{
					// Stored passwords are DESede ciphertext; decrypting here lets the edit form
					// show the plain value, which save encrypts again.
					if(form.getPassword()!=null&&form.getPassword().trim().length()>0){
						form.setPassword(DESedeUtil.desDecrypt(form.getPassword()));
					}
					
					// The owner field holds an org id, so the org name is looked up for display.
					String orgName = agOmOrgService.getOrgName(form.getOwner());
					form.setOrgName(orgName);	
					
					getRequest().setAttribute("type", form.getType());
					
					extRenderFormJson(form);
				}
			} catch (Exception e) {
				e.printStackTrace();
				extRenderFailture();
			}
		}
		return null;
	}
	
	/**
	 * 获取应用展示系统的请求url
	 */
	public String getDisplayPath(){
		String path = null;
		// Only the first sub-system registered under this name is used; with none found the method
		// returns null.
		List<AsmSubSys> list = asmSubSysService.getServerUrlByName("AGCOM-应用展示系统");
		if(list != null && list.size()>0){
			AsmSubSys asmSubSys = list.get(0);
			path = asmSubSys.getSubSysUrl();
		}
		return path;
	}
	
	@Override
	public String save() throws Exception {
		try {
			// realPw keeps the plain password for the probes below, while the form carries the
			// encrypted one to be stored; a blank password leaves realPw empty and the form
			// unchanged.
			String realPw ="";
			if (form.getPassword()!=null&&form.getPassword().trim().length()>0){
				realPw = form.getPassword();
				form.setPassword(DESedeUtil.desEncrypt(realPw));
			}
			
			// 验证能否连接dbUrl.
			String strDriver = SrcDbUtil.getDriverClassStr(form.getDbType());
			// SrcDbUtil derives the driver class and JDBC URL from db type, host, port and SID;
			// both are written onto the record only after the probe succeeds.
			String urlStr = SrcDbUtil.getDbUrlStr(form.getDbType(), form.getIp(), 
			        form.getPort(), form.getSid());
			// 加载驱动程序
			Class.forName(strDriver);
			// 获取连接
			Connection conn = DriverManager.getConnection(urlStr,
					form.getUserName(), realPw);
			// The connection is only a probe and is closed at once; a failed connect throws into
			// the generic catch, so nothing is saved.
			if (conn != null) {
				conn.close();
				// 测试通过
				/*
				 * 如果GeoDbType为ARCSDE,才进行测试空间数据库...
				 */
				String geoDbType = form.getGeoDbType();
				// The ArcSDE probe uses the geo port, the fixed instance name sde and the same
				// user and plain password; a failed connect throws SeException, which gets its own
				// message and skips the save.
				if (geoDbType!=null&&geoDbType.equalsIgnoreCase("ARCSDE")){
					SeConnection sdeConn = new SeConnection(form.getIp(),
							form.getGeoPort(), "sde", form.getUserName(),
							realPw);
	
					if (sdeConn == null) {
						getResponse().setContentType("text/html;charset=utf-8");
						getResponse().getWriter().write("{success:false,msg:'用户连接数据库失败，请检查ArcSDE输入的信息！'}");
					} else {
						sdeConn.close();
					}
				}
				
				form.setDbUrl(urlStr);
				form.setDriverClass(strDriver);
				// Runs before the pool rebuild, which reads the stored record back by the form's
				// id.
				agSupDatasourceService.save(form);
				
				//这里判断如果是GIS数据源的话需要新数据库池重新加载
				String type = form.getType();
				// Only records typed exactly GIS数据源 have a connection pool; delete removes the
				// same pool by the id as a string.
				if (type != null && !"".equals(type) && "GIS数据源".equals(type)) {
					DataSource ds = agComSystemService.getDataSourceInfoById(form.getId());
					DBPoolConfigurator.createDBPool(ds);
				}
				
				extRenderSuccess();
			} else {
				// 返回错误信息是，注意，如果是ajax请求，不要使用extRenderFailture(), 这样返回的是html，
				// 使用自定义的json,extjs才能正常的拦截
				getResponse().setContentType("text/html;charset=utf-8");
				getResponse().getWriter().write("{success:false,msg:'当前信息不能连接数据库,所以不能保存!'}");
			}
		} catch (SeException se) {
			getResponse().setContentType("text/html;charset=utf-8");
			getResponse().getWriter().write("{success:false,msg:'ArcSDE测试连接失败，请检查ArcSDE输入的信息！'}");
		} catch (Exception e) {
			getResponse().setContentType("text/html;charset=utf-8");
			getResponse().getWriter().write("{success:false,msg:'保存信息失败!当前信息不能连接数据库.'}");
		}
		
		return null; // 上面会返回值.
	}
	
	/**
	 * 分配权限时 获取数据库所属用户.
	 * @return
	 */
	public String getDatasourceOwner(){
		// With a missing or empty datasourceId, or when the record or its org is not found,
		// nothing is written to the response.
		String datasourceId = getRequest().getParameter("datasourceId");
		if (datasourceId==null || "".equals(datasourceId)){
			
		}else{
			AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(Long.valueOf(datasourceId));
			if (datasourceForm!=null){
				OmOrgForm orgForm = agOmOrgService.getOrg(datasourceForm.getOwner());
				if (orgForm!=null){
					// Replies with the org id and name joined by a comma, e.g. org 12 named
					// Planning gives "12,Planning".
					extRenderSuccess(orgForm.getOrgId()+","+orgForm.getOrgName());
				}
			}
		}
		return null;
	}
	
	/**
	 * 只有WFS时的保存方法.
	 * 
	 * @return
	 * @throws Exception
	 */
	public String saveWfs() throws Exception {
		try {
			// Unlike save, no connection is probed; the password is encrypted when not blank and
			// the record is stored as submitted.
			String realPw = form.getPassword();
			
			if (StringUtils.isNotBlank(realPw)) {
				form.setPassword(DESedeUtil.desEncrypt(realPw));
			}
			
			agSupDatasourceService.save(form);
			
			WebApplicationContextUtils.getWebApplicationContext(getRequest().getSession().getServletContext());
			
			extRenderSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			extRenderFailture();
		}
		return null;
	}
	
	public String delete() throws Exception {	
		try {
			if (getRequest().getParameter("ids")!=null){
				// ids arrives URL-encoded, e.g. "3%2C7" decodes to "3,7", so records 3 and 7 are
				// deleted in turn.
				String ids =  URLDecoder.decode(getRequest().getParameter("ids"),"utf-8");
				if (ids!=null&&ids.trim().length()>0){
					String[] arrayStrIds = ids.split(",");
					for (String strId:arrayStrIds){
						// A non-numeric entry throws and the catch reports failure; records
						// earlier in the list are already deleted by then.
						Long id =  Long.valueOf(strId);
						AgSupDatasourceForm agSupDatasourceForm = agSupDatasourceService.get(id);
						//这里判断如果是GIS数据源的话需要新数据库池重新加载
						String type = agSupDatasourceForm.getType();
						if (type != null && !"".equals(type) && "GIS数据源".equals(type)) {
							DBPoolConfigurator.removeDBPool(id.toString());
						}
						agSupDatasourceService.delete(id);
					}
				}
			}
			extRenderSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			extRenderFailture();
		}
		return null;
	}
	
	
	/**
	 * 使用ext的grid进行排序过滤的分页查询
	 */
	public String list() throws Exception{
		// Paging, sorting and filters come from the Ext grid parameters; the search also receives
		// the login user id.
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupDatasourceService.search(page,form, getLoginUserId());
		
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * 构造ComboBox数据字典项目数据源
	 */
	public String comboboxSysCodeItem() {
		// Without a non-blank typeCode nothing is written to the response.
		if (getRequest().getParameter("typeCode")!=null && getRequest().getParameter("typeCode").trim().length()>0){
			Page<SysCodeForm> sysCodePage = new Page<SysCodeForm>();
			SysCodeForm sysCodeForm = new SysCodeForm();
			sysCodeForm.setTypeCode(getRequest().getParameter("typeCode"));
			sysCodeService.searchItem(sysCodePage,sysCodeForm);
			extRenderGridJson(sysCodePage);
		}
		return null;
	}
	/**
	 * 构造ComboBox数据字典项目数据源
	 */
	public String comboboxSysCodeItemAllowNull() {
		if (getRequest().getParameter("typeCode")!=null && getRequest().getParameter("typeCode").trim().length()>0){
			Page<SysCodeForm> sysCodePage = new Page<SysCodeForm>();
			SysCodeForm sysCodeForm = new SysCodeForm();
			sysCodeForm.setTypeCode(getRequest().getParameter("typeCode"));
			sysCodeService.searchItem(sysCodePage,sysCodeForm);
			
			// A placeholder with a null item code goes first so the combo can be left unselected.
			SysCodeForm first = new SysCodeForm();
			first.setItemCode(null);
			first.setItemName("请选择...");
			sysCodePage.getResult().add(0, first);
		
			extRenderGridJson(sysCodePage);
		}
		return null;
	}
	
	/**
	 * 构建数据库类型文本框的静态Brand Combobox数据源
	 * @return
	 */
	public String comboxListForDbType() {
		try {
			getResponse().setContentType("text/javascript;charset=UTF-8");
			// Only Oracle is offered; the list is fixed in code rather than read from the
			// dictionary.
			getResponse().getWriter().write("{result:[{name:'Oracle'}],success:true}");
			System.out.println("DbType: {result:[{name:'Oracle'}],success:true}");

		} catch (Exception e) {
			e.printStackTrace();
			extRenderFailture();
		}
		return null;
	}
	
	
	/**
	 * 构建GIS数据库类型文本框的静态Brand Combobox数据源
	 * @return
	 */
	public String comboxListForGeoDbType() {
		try {
			getResponse().setContentType("text/javascript;charset=UTF-8");
			// Only ArcSDE is offered, fixed in code like the db type list.
			getResponse().getWriter().write("{result:[{name:'ArcSDE'}],success:true}");
			System.out.println("GeoType: {result:[{name:'ArcSDE'}],success:true}");

		} catch (Exception e) {
			e.printStackTrace();
			extRenderFailture();
		}
		return null;
	}
	
	/**
	 * 测试连接用户空间数据库
	 * 
	 * @return
	 */
	private String testToSDEConn() {
		// Uses the SID as the ArcSDE instance and the form password as submitted; success means
		// the constructor did not throw.
		String msg = "";
		try {
			// 连接空间数据库
			new SeConnection(form.getIp(), form.getGeoPort(), form
					.getSid(), form.getUserName(), form.getPassword());
			msg = "连接SDE成功！";
		} catch (Exception e) {
			msg = "连接SDE失败，请检查输入信息！";
			e.printStackTrace();
		}

		return msg;
	}

	/**
	 * 测试连接用户数据库
	 * 
	 * @return
	 */
	private String testToDbConn() {
		// Both probes use the form password as submitted. When the geo type is ARCSDE the ArcSDE
		// outcome overwrites the JDBC message, and exceptions are turned into failure messages
		// instead of propagating.
		String msg = "";
		try {
			String dbType = form.getDbType();
			String geoDbType = form.getGeoDbType();
			
			String strDriver = SrcDbUtil.getDriverClassStr(dbType);
			String strConn = SrcDbUtil.getDbUrlStr(dbType, form.getIp(), 
			        form.getPort(), form.getSid());
						
			// 加载驱动程序
			Class.forName(strDriver);
			// 获取连接
			Connection conn = DriverManager.getConnection(strConn, form
					.getUserName(), form.getPassword());

			if (conn != null) {
				// 测试通过
				msg = "用户连接数据库成功！";
				conn.close();
			} else {
				msg = "用户连接数据库失败，请检查输入的信息！";
			}
			
			if (geoDbType!=null&&geoDbType.equalsIgnoreCase("ARCSDE")){
			// 连接空间数据库
				SeConnection sdeConn = new SeConnection(form.getIp(), form
						.getGeoPort(), "sde", form.getUserName(), form
						.getPassword());
	
				// 测试通过
				if (sdeConn != null) {
					msg = "用户连接数据库成功";
					sdeConn.close();
				} else {
					msg = "用户连接数据库失败，请检查ArcSDE输入的信息！";
				}
			}
		} catch (SeException se) {
			// SeException must be caught before Exception, its supertype, both so ArcSDE failures
			// get their own message and because the reverse order would not compile.
			msg = "用户连接数据库失败，请检查ArcSDE输入的信息！";
			System.out.println("　＃＃＃＃＃＃＃＃＃＃＃＃＃＃　ArcSDE测试连接失败，请检查ArcSDE输入的信息！");
		} catch (Exception e) {
			msg = "用户连接数据库失败，请检查输入的信息！";
			System.out.println(" ############ 用户测试连接库失败，请检查输入的信息！");
		}
		return msg;
	}

	/**
	 * 测试数据库连接,包括用户连接库和用户连接空间数据库
	 */
	public String testAllConn() {
		// The reply always has success:true and the outcome sits in msg, e.g. a passing JDBC-only
		// test writes {success:true,msg:"用户连接数据库成功！ "}.
		StringBuilder msg = new StringBuilder("{success:true,msg:\"");
		
		// 注意，如果是ajax请求，不要使用extRenderFailture(), 这样返回的是html，
		// 使用自定义的json,extjs才能正常的拦截
		getResponse().setContentType("text/html;charset=UTF-8");
		try {
			msg.append(testToDbConn());
			msg.append(" ");
			msg.append("\"}");
			getResponse().getWriter().write(msg.toString());
		} catch (Exception e) {
			// If the first write fails, a fixed message is tried once more and a second failure is
			// dropped.
			try {
				getResponse().getWriter().write(
						"{success:true,msg:\"测试连接失败，请检查输入信息与网络！\"}");
				e.printStackTrace();
			} catch (Exception e1) {
				
			}
		}
		return null;
	}
	
	/**
	 * Combo Box数据源数据库连接列表
	 */
	public String comboBoxDatasourceList(){
		// Replaces any bound form so only the type parameter filters the search.
		form = new AgSupDatasourceForm();
		form.setType(getRequest().getParameter("type"));
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		
		agSupDatasourceService.search(page,form, getLoginUserId());
	
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * Combo Box数据源数据库连接列表AllowNull,能选择 空
	 */
	public String comboBoxDatasourceAllowNullList(){
		form = new AgSupDatasourceForm();
		form.setType(getRequest().getParameter("type"));
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		AgSupDatasourceForm first = new AgSupDatasourceForm();
		
		// This search is called without the login user id, unlike the other lists here.
		agSupDatasourceService.search(page,form);
		
		// Two fixed entries go ahead of the results, id 0 请选择... at index 0 and id -1 空 at index
		// 1, so a search returning records 5 and 8 renders as 0, -1, 5, 8.
		first.setId(0L);
		first.setName("请选择...");
		// A null result is replaced by an empty list so the two inserts have somewhere to go.
		if (page.getResult() == null) {
			page.setResult(new ArrayList<AgSupDatasourceForm>());
		}
		page.getResult().add(0, first);
		
		AgSupDatasourceForm second = new AgSupDatasourceForm();
		second.setName("空");
		second.setId(-1L);
		page.getResult().add(1, second);
	
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * Combo Box数据源数据库连接列表AllowNull,无法选择 
	 */
	public String comboBoxDatasourceAllowNormalList(){
		// No type filter is set, and only the id 0 请选择... entry is added, without the id -1 空
		// entry of the AllowNull list.
		form = new AgSupDatasourceForm();
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		AgSupDatasourceForm first = new AgSupDatasourceForm();
		
		agSupDatasourceService.search(page,form,getLoginUserId());
		
		first.setId(0L);
		first.setName("请选择...");
		page.getResult().add(0, first);
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * 根据数据库id判断其类型是否为POSTGIS
	 * @return
	 * @throws IOException
	 */
	public String checkTypeByDatasourceId() throws IOException{
		// Replies in plain text: Postgis when the record's geo type equals POSTGIS in any letter
		// case, otherwise false, which includes a missing or empty datasourceId.
		String resultMsg = "false";
		String datasource = getRequest().getParameter("datasourceId");
		if(datasource != null && !"".equals(datasource)){
			Long datasourceId = Long.parseLong(datasource);
			AgSupDatasourceForm agSupDatasourceForm = agSupDatasourceService.get(datasourceId);
			
			String geoDbType = agSupDatasourceForm.getGeoDbType();
			if(geoDbType != null && "POSTGIS".equals(geoDbType.toUpperCase())){
				resultMsg = "Postgis";
			}
		}
		getResponse().setContentType("text/html;charset=utf-8");
		getResponse().getWriter().write(resultMsg);
		return null;
	}
	
	public Page<AgSupDatasourceForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupDatasourceForm> page) {
		this.page = page;
	}

	public AgSupDatasourceForm getForm() {
		return form;
	}

	public void setForm(AgSupDatasourceForm form) {
		this.form = form;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIds() {
		return this.ids;
	}

	public IAgSupDatasourceService getAgSupDatasourceService() {
		return agSupDatasourceService;
	}

	public void setAgSupDatasourceService(
			IAgSupDatasourceService agSupDatasourceService) {
		this.agSupDatasourceService = agSupDatasourceService;
	}

	@Override
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public AgSupDatasourceForm getModel() {
		return null;
	}
	
	
}

/*
 * Struts2 action behind the data-owner authorization screens, which lists organizations and the
 * authorization tree grid, saves new authorizations and deletes existing ones. Each action reads
 * request parameters, hands them to the data-owner service and, where it produces data, writes
 * JSON straight to the response. getAllOrg, list, save and delete return null, so no result page
 * is chosen for them. Save and delete first build a log record from the session's organization,
 * job and user and the request's remote address. The service gets that record together with the
 * request data.
 */
package com.ixderio.agsupport.base.web.dataowner;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.service.IDataOwnerService;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.dataowner.form.DataOwnerForm;
import com.ixderio.agsupport.base.web.dataowner.form.TreeGridForm;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * "success" is rendered in place, while the other three results send a redirect; toAuthorized and
 * AuthorsizedEnd point at the same page.
 */
@SuppressWarnings("serial")
@Results( { @Result(name = "success", location = "/agsupport/agcom/agsupport/datapower/dataowner/dataowner.jsp"),
		@Result(name = "NoAuthority", location = "/agsupport/agcom/agsupport/dataPowerManage/common/NoAuthority.jsp", type = "redirect"),
		@Result(name = "AuthorsizedEnd", location = "/agsupport/agcom/agsupport/datapower/authorsizedEnd.jsp", type = "redirect"),
		@Result(name = "toAuthorized", location = "/agsupport/agcom/agsupport/datapower/authorsizedEnd.jsp", type = "redirect") })
public class DataOwnerAction extends Ext3CrudActionSupport<DataOwnerForm> {
	@Autowired
	private IDataOwnerService dataOwnerService;
	@Autowired
	private AuthorityUtil authorityUtil;
	// The model object that list fills with search criteria, created by prepareModel and exposed
	// through getModel; list dereferences it, so it must be non-null by then.
	private DataOwnerForm form;

	@Override
	public String execute() {
		return SUCCESS;
	}

	/**
	 * 获取所有组织
	 */
	public String getAllOrg() {
		// Organizations are chosen for the logged-in user id, then rendered in grid JSON form.
		List<AgSupDirTypeForm> forms = dataOwnerService.getAllOrg(getLoginUserId());
		Ext3CrudActionSupport.extRenderGridJson(forms);
		return null;
	}

	/**
	 * 删除数据授权
	 */
	public String delete() throws Exception {
		LogDTO log = this.initLog();
		String layerData = Ext3CrudActionSupport.getParameter("layerData");
		// layerData is passed through unparsed, so its format is whatever the service expects;
		// nothing is rendered back to the client.
		dataOwnerService.deletePower(layerData, getLoginUserId(), log);
		return null;
	}

	// 获取数据分类 列表
	public String list() throws Exception {
		//当前登录账号的角色代码
		String roleCode = this.getRoleCode();
		//是否为系统管理员
		boolean admin = "BAPPADMIN".equals(roleCode) ? true : false;
		//当前登录账号用户拥有的职位
		Long jobId = this.getLoginPosId();

		// 获取ext发送过来的参数
		String sitemId = Ext3CrudActionSupport.getParameter("itemId"); // 数据分类id，从左侧树获取
		String sdirId = Ext3CrudActionSupport.getParameter("dirId"); // 目录id，从左侧树获取
		String scheck = Ext3CrudActionSupport.getParameter("checked"); // 是否已授权
		String sdsId = Ext3CrudActionSupport.getParameter("dsId"); // 数据集id

		String lnId = Ext3CrudActionSupport.getParameter("lnId"); // 图层名称
		// A blank parameter becomes null, which the service receives as "no filter"; a non-numeric
		// value makes parseLong throw NumberFormatException.
		Long itemId = StringUtils.isNotBlank(sitemId) ? Long.parseLong(sitemId) : null;
		Long dirId = StringUtils.isNotBlank(sdirId) ? Long.parseLong(sdirId) : null;
		Long dsId = StringUtils.isNotBlank(sdsId) ? Long.parseLong(sdsId) : null;
		// 是否已授权状态 true：已授权状态 false：未授权状态
		boolean checked = StringUtils.isNotBlank(scheck) ? Boolean.valueOf(scheck) : false;
		// Boolean.valueOf yields true only for "true" in any case, so "1" or "yes" counts as not
		// authorized, as does a blank value.
		this.form.setChecked(checked);

		// 设置搜索条件
		this.form.setDirId(dirId);
		this.form.setItemId(itemId);
		this.form.setSearchDatasetId(dsId);
		this.form.setSearchLayerName(lnId);
		// admin is true only when the role code equals "BAPPADMIN" exactly; the service gets the
		// filled form, the job id, that flag and the user id.
		List<TreeGridForm> forms = dataOwnerService.getUserDataRight(form, jobId, admin, getLoginUserId());
		Ext3CrudActionSupport.renderJson(forms);
		return null;
	}

	protected void prepareModel() throws Exception {
		// A form that already exists is kept, so values placed on it earlier are not reset.
		if (form == null) {
			this.form = new DataOwnerForm();
		}
	}

	/**
	 * 授权保存
	 */
	public String save() throws Exception {
		LogDTO log = this.initLog();
		// 初始 化 授权参数
		Map<String, String> authorizedData = this.initParam();
		// The authorizing user comes from authorityUtil, not from request parameters.
		AuthUser authuser = this.authorityUtil.getUserMessage();
		// 授权
		dataOwnerService.authorized(authorizedData, authuser, log);
		extRenderSuccess();
		return null;
	}

	/**
	 * 实例化ModelForm
	 */
	@Override
	public DataOwnerForm getModel() {
		return form;
	}

	@SuppressWarnings("static-access")
	public Long getLoginPosId() {
		// The job id is read from the session; list uses it as a query argument and initLog
		// records it.
		return authorityUtil.getLoginJobId(this.getSession());
	}

	@SuppressWarnings("static-access")
	public Long getLoginOrgId() {
		return authorityUtil.getLoginOrgId(this.getSession());
	}

	@SuppressWarnings("static-access")
	public String getLoginOrgName() {
		return authorityUtil.getLoginOrgName(this.getSession());
	}

	/*
	 * 跳转授权
	 */
	public String toAuthorized() {
		return "toAuthorized";
	}

	/**
	 * 获取用户角色代码
	 */
	@SuppressWarnings("static-access")
	public String getRoleCode() {
		return authorityUtil.getRoleCode(this.getSession());
	}

	/**
	 * 获取root上下文
	 * 
	 * @return
	 */
	public String getEnginePath() {
		return WebsConstantsUtil.ENGINE_PATH;
	}

	/**
	 * 初始化授权的字段属性
	 * 
	 * @return
	 */
	private Map<String, String> initParam() {
		// 获取授权 参数
		String layerData = Ext3CrudActionSupport.getParameter("AUTHORIZATIONDATA");
		String orgUserData = Ext3CrudActionSupport.getParameter("AUTHORIZAPER");
		String userData = Ext3CrudActionSupport.getParameter("AUTHORIZATIONUSER");
		String authtime = Ext3CrudActionSupport.getParameter("AUTHTIME");
		String dayhow = Ext3CrudActionSupport.getParameter("DAY_HOW");
		String datascope = Ext3CrudActionSupport.getParameter("DATASCOPE");
		String hkarea = Ext3CrudActionSupport.getParameter("hkarea");
		String extent = Ext3CrudActionSupport.getParameter("EXTENT");
		// 初始化授权数据
		Map<String, String> authorizedData = new HashMap<String, String>();
		// The keys match the parameter names exactly, including the lowercase "hkarea", so the
		// service must look them up under these spellings; a null from getParameter is stored as
		// is, since HashMap accepts null values.
		authorizedData.put("AUTHORIZATIONDATA", layerData);
		authorizedData.put("AUTHORIZAPER", orgUserData);
		authorizedData.put("AUTHORIZATIONUSER", userData);
		authorizedData.put("AUTHTIME", authtime);
		authorizedData.put("DAY_HOW", dayhow);
		authorizedData.put("DATASCOPE", datascope);
		authorizedData.put("hkarea", hkarea);
		authorizedData.put("EXTENT", extent);
		return authorizedData;
	}

	/**
	 * 创建一个日志
	 * 
	 * @return 含操作者IP、操作时间、组织、职位和用户信息的日志
	 */
	@SuppressWarnings("static-access")
	public LogDTO initLog() {
		// Each field is looked up separately, from the session or the current request, at the
		// moment of the call.
		LogDTO log = new LogDTO();
		// 操作者IP
		String operationIp = Ext3CrudActionSupport.getRequest().getRemoteAddr();
		// 操作时间
		Date operationTime = new Date();
		// 所属组织ID
		Long orgId = this.getLoginOrgId();
		// 所属组织名称
		String orgName = this.getLoginOrgName();
		// 用户所属职位ID
		Long positionId = this.getLoginPosId();
		// 用户所属职位名称
		String positionName = authorityUtil.getLoginJobName(this.getSession());
		// 用户ID
		Long userId = this.getLoginUserId();
		// 用户名称
		String userName = authorityUtil.getLoginUserName(this.getSession());
		log.setOperationIp(operationIp);
		log.setOperationTime(operationTime);
		log.setOrgId(orgId);
		log.setOrgName(orgName);
		log.setPositionId(positionId);
		log.setPositionName(positionName);
		log.setUserId(userId);
		log.setUserName(userName);
		return log;
	}

}

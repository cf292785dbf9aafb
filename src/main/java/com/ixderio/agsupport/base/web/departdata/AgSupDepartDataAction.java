/*
 * Struts2 action that lists, enables, disables and deletes department data authorization records,
 * and returns list queries as JSON. stop, open and deletePower first check hasDataRight. They then
 * act on each id in the "ids" request parameters through the depart data service and send one
 * entry per id to a remote log web service through dataInnerLog. Each finishes by calling
 * queryByOrgId to render the refreshed page. queryByOrgId sets filters on the shared form model
 * from searchFlag and the user's role code, then has the service fill page. The login helpers read
 * the session's login user and ask loginUserService to initialise position or organisation data
 * when it is absent.
 */
package com.ixderio.agsupport.base.web.departdata;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.base.service.IAgSupDataUseRightService;
import com.ixderio.agsupport.base.service.IAgSupDepartDataService;
import com.ixderio.agsupport.base.service.IRoleService;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.departdata.form.AgSupDepartDataForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.ILogWebService;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Maps result names to JSP views; queryByOrgIdtab returns the second name, while queryByOrgId
 * writes JSON and returns null when it succeeds.
 */
@Results({
		@Result(name = "queryByOrgId", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/details/list_org_data.jsp"),
		@Result(name = "queryByOrgIdtab", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/details/index_list_org.jsp") })

public class AgSupDepartDataAction extends CrudActionSupport<AgSupDepartDataForm> {
	private static final long serialVersionUID = 1L;
	// 搜索标识
	private String searchFlag;
	// Passed to searchForDepart as a separate argument next to page.
	private int pageSize; // 每页显示多少条数据
	private String orgName;

	// Model object returned by getModel; queryByOrgId and queryByOrgIdtab read and write it, so it
	// must exist before they run.
	private AgSupDepartDataForm form;
	// Starts empty, is filled from the grid paging parameters, and is then filled with rows by the
	// service.
	private Page<AgSupDepartDataForm> page = new Page<AgSupDepartDataForm>(); // 封装分页信息的page对象

	@Autowired
	private IAgSupDepartDataService agSupDepartDataService;
	@Autowired
	private IRoleService roleService;
	@Autowired
	private IAgSupDataUseRightService agSupDataUseRightService;
	@Autowired
	private IAgLoginUserService loginUserService;

	public String list() throws Exception {
		return null;
	}

	public String delete() throws Exception {
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Keeps a form already bound through setForm and creates one only when none exists.
		if (this.form == null)
			this.form = new AgSupDepartDataForm();
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public AgSupDepartDataForm getModel() {
		return this.form;
	}

	/**
	 * 停用
	 */
	public String stop() throws Exception {
		// Administrators pass; other users need at least one data right granted to their first
		// position.
		if (!this.hasDataRight())
			return "NoAuthority";
		// Each id goes through Long.parseLong, so a non-numeric value throws NumberFormatException
		// after earlier ids were already saved and logged.
		String[] ids = getRequest().getParameterValues("ids");
		if (ids != null && ids.length > 0) {
			for (String strid : ids) {
				Long id = Long.parseLong(strid);
				AgSupDepartDataForm dpform = this.agSupDepartDataService.get(id);
				dpform.setDataState(DataDictionary.DATASTATE_1);
				this.agSupDepartDataService.save(dpform);
				// 写入日志
				Long userid = AdsOrgContext.getLoginUser(getSession()).getUserId();
				String userName = AdsOrgContext.getLoginUser(getSession()).getUserName();
				Long orgId = this.getLoginOrgId();
				// dataInnerLog takes a primitive long, so a null Long would fail on unboxing;
				// missing or negative ids are logged as 0.
				if (orgId == null || orgId < 0)
					orgId = 0L;

				String orgName = this.getLoginOrgName();
				// A blank organisation name is replaced by fixed placeholder text before logging.
				if ("".equals(orgName) || orgName == null)
					orgName = "为空!";
				// getLoginPosId returns 0L rather than null when no position exists, so unboxing
				// into dataInnerLog cannot fail here.
				Long posId = this.getLoginPosId();
				String posName = this.getLoginPosName();
				String ip = getRequest().getRemoteAddr();
				// The same timestamp goes into the detail text and the operationTime argument.
				Date operationTime = new java.util.Date();
				// For example, user "admin" and id 12 give "admin把图层id:12的权限,在时间为：<date>的时候停用".
				String params = userName + "把图层id:" + id + "的权限,在时间为：" + operationTime + "的时候停用";
				// The record id argument is 0, and attName, comment, oldValue and newValue are all
				// "1"; the layer id appears only inside the detail text.
				dataInnerLog(userid, userName, orgId, orgName, posId, posName, operationTime, ip, "A_YWPT",
						"数据授权", "01-001-003-0002",
						"证书", "修改",
						"ag_sup_depart_data", 0, "1", "1", "1", "1", params);
			}
		}
		// Re-runs the query, so the request must also carry an orgId parameter.
		return this.queryByOrgId();
	}

	/**
	 * 启用
	 */
	public String open() throws Exception {
		if (!this.hasDataRight())
			return "NoAuthority";
		String[] ids = getRequest().getParameterValues("ids");
		if (ids != null && ids.length > 0) {
			for (String strid : ids) {
				Long id = Long.parseLong(strid);
				AgSupDepartDataForm dpform = this.agSupDepartDataService.get(id);
				// Same flow as stop, but sets DATASTATE_0 and logs a different event code.
				dpform.setDataState(DataDictionary.DATASTATE_0);
				this.agSupDepartDataService.save(dpform);
				// 写入日志
				Long userid = AdsOrgContext.getLoginUser(getSession()).getUserId();
				String userName = AdsOrgContext.getLoginUser(getSession()).getUserName();
				Long orgId = this.getLoginOrgId();
				if (orgId == null || orgId < 0)
					orgId = 0L;

				String orgName = this.getLoginOrgName();
				if ("".equals(orgName) || orgName == null)
					orgName = "为空!";
				Long posId = this.getLoginPosId();
				String posName = this.getLoginPosName();
				String ip = getRequest().getRemoteAddr();
				Date operationTime = new java.util.Date();
				String params = userName + "把图层id:" + id + "的权限,在时间为：" + operationTime + "的时候启用";
				dataInnerLog(userid, userName, orgId, orgName, posId, posName, operationTime, ip, "A_YWPT",
						"数据授权", "01-001-001-0006",
						"证书", "修改",
						"ag_sup_depart_data", 0, "1", "1", "1", "1", params);
			}
		}

		return this.queryByOrgId();
	}

	@Override
	public String deleteMore() throws Exception {
		return null;
	}

	/**
	 * 按登录用户的角色查询部门数据授权列表,结果以JSON输出
	 * 
	 */
	public String queryByOrgId() throws Exception {
		// 初始化page
		ExtUtils.initPageFromExtGridParam(CrudActionSupport.getRequest(), page);
		
		// The orgId parameter is required; a missing or non-numeric value makes Long.parseLong
		// throw.
		Long orgId = Long.parseLong(getRequest().getParameter("orgId"));
		String keyWord = getRequest().getParameter("keyword");
		System.out.println("---orgId=" + orgId + "----keyWord=" + keyWord);
		// A searchFlag of "0" or "1" sets the data state filter to 0 or 1; any other value leaves
		// whatever dataState the form already holds.
		if (!"".equals(searchFlag) && searchFlag != null) {
			if ("0".equals(searchFlag)) {
				form.setDataState(0L);
			} else if ("1".equals(searchFlag)) {
				form.setDataState(1L);
			} else if ("2".equals(searchFlag)) {
			}
		}
		String flagvalue = "";
		// 获取角色编码
		String roleCode = this.getRoleCode();
		// BAPPADMIN keeps an empty flag and adds no position or organisation filter. APPADMIN gets
		// "GLY" and is filtered by login organisation. Any other role needs a positive grant count
		// to get "ZDR" and a position filter, and otherwise returns NoAuthority without rendering.
		if (!"BAPPADMIN".equals(roleCode)) {
			if ("APPADMIN".equals(roleCode)) {// 系统管理员
				// 判断是否授予权限
				Long posId = this.getLoginPosId();// 岗位Id
				int userdatanumber = this.agSupDataUseRightService.IsImpowerByPosId(posId);
				if (userdatanumber > 0) {// 有权限
					flagvalue = "GLY";
				} else {
					flagvalue = "GLY";
				}
				// 机构Id
				Long orgidforuser = this.getLoginOrgId();
				form.setPosOrgId(orgidforuser);
			} else {// 终端用户
					// 判断是否授予权限
				Long posId = this.getLoginPosId();// 岗位Id
				int userdatanumber = this.agSupDataUseRightService.IsImpowerByPosId(posId);
				if (userdatanumber > 0) {// 有权限
					flagvalue = "ZDR";
					form.setPostId(posId);
				} else {// 无权限
					return "NoAuthority";
				}
			}
		}
		// The form carries the flag and filters into searchForDepart, which fills page; renderJson
		// writes it, and null means no view is rendered.
		form.setSystemUserFlag(flagvalue);
		this.agSupDepartDataService.searchForDepart(page, form, pageSize);
		renderJson(page);
		return null;
	}

	/**
	 * 删除
	 */
	public String deletePower() throws Exception {
		if (!this.hasDataRight())
			return "NoAuthority";
		String[] ids = getRequest().getParameterValues("ids");
		if (ids != null && ids.length > 0) {
			for (String strid : ids) {
				Long id = Long.parseLong(strid);
				// Removes the record outright instead of changing its state as stop and open do.
				this.agSupDepartDataService.delete(id);

				// 写入日志
				Long userid = AdsOrgContext.getLoginUser(getSession()).getUserId();
				String userName = AdsOrgContext.getLoginUser(getSession()).getUserName();
				String orgName = this.getLoginOrgName();
				String posName = this.getLoginPosName();
				Long orgId = this.getLoginOrgId();
				// Same unboxing guard as in stop.
				if (orgId == null || orgId < 0)
					orgId = 0L;
				Long posId = this.getLoginPosId();
				String ip = getRequest().getRemoteAddr();
				Date operationTime = new java.util.Date();
				String params = userName + "把图层id:" + id + "的权限,在时间为：" + operationTime + "的时候删除";
				dataInnerLog(userid, userName, orgId, orgName, posId, posName, operationTime, ip, "A_YWPT",
						"数据授权", "01-001-003-0003",
						"证书", "删除",
						"ag_sup_depart_data", 0, "1", "1", "1", "1", params);
			}
		}
		return this.queryByOrgId();
	}

	public String queryByOrgIdtab() throws Exception {
		// Encodings are set before any parameter is read.
		getRequest().setCharacterEncoding("utf-8");
		getResponse().setCharacterEncoding("utf-8");
		// orgId comes from the bound form, not from a request parameter.
		getRequest().setAttribute("orgId", form.getOrgId());
		String orgName_org = getRequest().getParameter("orgName_org");
		// A missing orgName_org passes null to URLDecoder.decode, which throws
		// NullPointerException.
		orgName_org = URLDecoder.decode(orgName_org, "utf-8");
		getRequest().setAttribute("orgName_post", orgName_org);
		return "queryByOrgIdtab";
	}

	/***
	 * 日志记录(内部) userName:操作人 orgId:机构ID orgName:机构名称 posId：岗位ID posName:岗位名称
	 * operationTime:操作时间 ip:IP appCode:应用编码 moduleName:模块名称 eventCode:事件编码
	 * digitalCertificate:数字证书 operation:增删改查等 tableName:表名 Id:table表中的ID
	 * attName:属性名称 comment:描述 oldValue:属性旧值 newValue：属性新值 detail:详情
	 * 
	 */
	public void dataInnerLog(long userid, String userName, long orgId, String orgName, long posId, String posName, Date operationTime,
			String ip, String appCode, String moduleName, String eventCode, String digitalCertificate, String operation, String tableName,
			long Id, String attName, String comment, String oldValue, String newValue, String detail) {
		// Builds a new CXF JAX-WS proxy on every call, with its address made from WEBSERVICE_URL
		// plus "LogWebService?wsdl". The call is synchronous, so a remote failure propagates into
		// the calling action.
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(ILogWebService.class); // 接口类
		factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "LogWebService?wsdl"); // 服务中心的webservice地址
		ILogWebService service = (ILogWebService) factory.create();
		service.log(userid, userName, orgId, orgName, posId, posName, operationTime, ip, appCode, moduleName, eventCode,
				digitalCertificate, operation, tableName, Id, attName, comment, oldValue, newValue, detail);
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}


	public AgSupDepartDataForm getForm() {
		return form;
	}

	public void setForm(AgSupDepartDataForm form) {
		this.form = form;
	}

	public Page<AgSupDepartDataForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupDepartDataForm> page) {
		this.page = page;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getSearchFlag() {
		return searchFlag;
	}

	public void setSearchFlag(String searchFlag) {
		this.searchFlag = searchFlag;
	}

	/**
	 * 获取登录用户的角色code
	 */
	public String getRoleCode() {
		// Null means no administrator role was found, including when the list is null or empty.
		String roleCode = null;
		Long posId = this.getLoginPosId();
		List<RoleDTO> webRoles = this.roleService.getRolesByPosId(posId);
		if (webRoles != null && webRoles.size() > 0) {
			for (RoleDTO role : webRoles) {
				// BAPPADMIN takes precedence and ends the scan. APPADMIN is only recorded, so a
				// later BAPPADMIN still overrides it: [APPADMIN, BAPPADMIN] yields BAPPADMIN.
				if ("BAPPADMIN".equals(role.getRoleCode())) {
					roleCode = "BAPPADMIN";
					break;
				} else if ("APPADMIN".equals(role.getRoleCode())) {
					roleCode = "APPADMIN";
				}
			}
		}
		return roleCode;
	}

	/**
	 * 获取登录人的岗位Id
	 */
	public Long getLoginPosId() {
		Long posIds[] = AdsOrgContext.getLoginUser(getSession()).getPosIds();
		// When no positions are loaded, initLoginPosition fills them on the session's login user,
		// and the array is read again afterwards.
		if (posIds == null || posIds.length == 0) {
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());

			// 初始化用户岗位信息到loginUser
			this.loginUserService.initLoginPosition(loginUser);
		}
		// 重新获取用户岗位列表
		posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
		Long posId = 0L;
		if (posIds != null && posIds.length > 0) {
			// Only the first position is used; the result stays 0L if initialisation still
			// produced none.
			posId = posIds[0];
		}
		return posId;
	}

	/**
	 * 获取登录用户的岗位名称
	 */
	public String getLoginPosName() {
		String[] posNames = AdsOrgContext.getLoginUser(getSession()).getPosNames();
		// Unlike getLoginPosId, this does not trigger initialisation and returns an empty string
		// when no names exist.
		if (posNames == null || posNames.length == 0)
			return "";
		return posNames[0];
	}

	/**
	 * 判断登录用户是否为管理员或已被授予数据权限
	 */
	private boolean hasDataRight() {
		String roleCode = this.getRoleCode();
		if ("BAPPADMIN".equals(roleCode) || "APPADMIN".equals(roleCode))
			return true;
		// Any positive grant count for the first position counts as having rights.
		return this.agSupDataUseRightService.IsImpowerByPosId(this.getLoginPosId()) > 0;
	}

	/**
	 * 获取登录的OrgId
	 */
	public Long getLoginOrgId() {
		Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();

		// A null or zero default org triggers initLoginOrg; the re-read value can still be null.
		if (orgId == null || orgId == 0) {
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());

			this.loginUserService.initLoginOrg(loginUser);
		}

		orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
		return orgId;
	}

	/**
	 * 获取登录人的OrgName
	 */
	public String getLoginOrgName() {
		String orgName = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgName();

		// A null or empty name triggers initLoginOrg; the re-read value can still be null or
		// empty.
		if (orgName == null || "".equals(orgName)) {
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(getSession());

			this.loginUserService.initLoginOrg(loginUser);
		}
		orgName = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgName();
		return orgName;
	}
}

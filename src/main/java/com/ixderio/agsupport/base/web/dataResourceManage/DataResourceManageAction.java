/*
 * Serves the Struts pages and JSON feeds used to authorize data-resource directories and layers
 * for organizations, departments and positions. Most actions first resolve the caller's role
 * through getRoleCode, which reads the session login user via getLoginPosId and the role service,
 * then pick what to load for that role. Results go out through the dataResourceFormHead and
 * dataResourceFormContent fields, which the JSPs read through their getters, and through request
 * attributes; the returned name chooses a JSP from the @Results table. Actions that call
 * renderJson return null so that no JSP follows. The orgId and state fields are filled through
 * their setters and are read by later actions in the same request.
 */
package com.ixderio.agsupport.base.web.dataResourceManage;

import com.ixderio.ads.fw.common.struts2.CrudActionSupport;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.service.IAgSupDataUseRightService;
import com.ixderio.agsupport.base.service.IDataResourceManageService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.service.IRoleService;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;
import com.ixderio.agsupport.base.web.dataResourceManage.web.LayerPowerForm;
import com.ixderio.agsupport.base.web.dataResourceManage.web.OmOrgVo;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusAreaOrgForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusOrgForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.dto.RoleDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 数据资源管理Action
 */
@Results({
	// Each string returned by an action below must match one of these names, or Struts finds no
	// result; NoAuthority is a redirect, so request attributes set before it are not carried to
	// that page.
	@Result(name = "toopenList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/DirectoryAuthorizedOpen.jsp"),
	@Result(name = "orgList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/DirectoryAuthorized.jsp"),
	@Result(name = "toListLay", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeManage/SystemAuthorizedLeft.jsp"),
	@Result(name = "toList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/SystemAuthorized.jsp"),
	@Result(name="getDirTypeData",location="/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/dirTypeData.jsp"),
	@Result(name = "getUserByOrgId", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/orgUserData.jsp"),
	@Result(name = "getDepartUserByOrgId", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/orgUserData.jsp"),
	@Result(name = "orgListForAgcom", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeManage/SystemAuthorizedLayer.jsp"),
	@Result(name = "orgListForAgcomTest", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/DirectoryAuthorizeds.jsp"),

	@Result(name = "getAllOrg", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/orgData.jsp"),//全部机构
	@Result(name = "departList", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/DataAuthorized.jsp"),
	@Result(name = "getDepartDirData", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/dirTypeData.jsp"),
	@Result(name="getDirTypeDataBySearch",location="/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/dirTypeDataBySearch.jsp"),
	@Result(name="getDepaertDirTypeDataBySearch",location="/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/dirTypeDataBySearch.jsp"),
	@Result(name="searchForOrg",location="/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/searchOrgData.jsp"),
	@Result(name="getDepartUserByInnerOrgId",location="/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/innerOrgUserSearch.jsp"),
	@Result(name="getDepartAllOrg",location="/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/orgData.jsp"),//全部机构
	@Result(name="searchDepartForOrg",location="/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/searchOrgData.jsp"),
	@Result(name = "findOrgByAreaId", location = "/agsupport/agcom/agsupport/dataPowerManage/schemePowerManage/findOrgDataByAreaId.jsp"),
	@Result(name = "findOrgByAreaId_depart", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeDepartManage/findOrgDataByAreaId.jsp"),
	@Result(name = "findOrgByAreaId_useright", location = "/agsupport/agcom/agsupport/dataPowerManage/schemeUseRightManage/findOrgDataByAreaId.jsp"),
	@Result(name = "NoAuthority", location = "/agsupport/agcom/agsupport/dataPowerManage/common/NoAuthority.jsp", type = "redirect") })
public class DataResourceManageAction extends
		CrudActionSupport<DataResourceForm> {

	@Autowired
	private IOmOrgService omOrgService;

	@Autowired
	private IDataResourceManageService dataResourceManageService;

	// checkUserRole on this filter gates getLayersByDirId and getDepartDataDirByOrgId; those two
	// skip getRoleCode.
	@Autowired
	private IPowerFilter powerFilter;

	@Autowired
	private IAgOpusQueryOrgService agOpusQueryOrgService;

	@Autowired
	private IAgLoginUserService loginUserService;

	@Autowired
	private IRoleService roleService;

	@Autowired
	private IAgSupDataUseRightService agSupDataUseRightService;

	// Only read and written through its getter and setter in this class.
	private int  impowerCount;
	// The first-level directory items (the table head); several actions load it before the role
	// check, so it is filled even on a NoAuthority result.
	private List<DataResourceForm> dataResourceFormHead;
	private List<DataResourceForm> dataResourceFormContent;
	// Kept as a string and parsed with Long.parseLong by findChildOrg and the user-listing
	// actions, so a missing or non-numeric value throws NumberFormatException there.
	private String orgId;
	// Passed unchanged as the state filter to the department search and listing services.
	private Long state;

	@Override
	public String delete() throws Exception {
		return null;
	}


	@Override
	public String deleteMore() throws Exception {
		return null;
	}


	@Override
	protected void prepareModel() throws Exception {
        
	}

	@Override
	public String save() throws Exception {
		return null;
	}

	@Override
	public DataResourceForm getModel() {
		return null;
	}



	// Sets flagbigOrauth by role: BAPPADMIN always gets "3"; APPADMIN gets "3" if its position has
	// at least one grant, else "1"; any other role gets "2" only when it has grants. A null role,
	// or another role with a count of 0 or less, gets NoAuthority. Only the two admin roles
	// receive listOrg.
	public String listLay() throws Exception {
		String roleCode = this.getRoleCode();
		dataResourceFormHead = dataResourceManageService.getAllFirstItem();
		if (roleCode == null) {
			return "NoAuthority";
		}
		if ("BAPPADMIN".equals(roleCode)) {
			List<AgOpusAreaOrgForm> areaOrgForm = agOpusQueryOrgService
					.findOrgList(null);
			this.getRequest().setAttribute("listOrg", areaOrgForm);
			this.getRequest().setAttribute("flagbigOrauth", "3");
		} else if ("APPADMIN".equals(roleCode)) {
			List<AgOpusAreaOrgForm> areaOrgForm = agOpusQueryOrgService
					.findOrgList(null);
			this.getRequest().setAttribute("listOrg", areaOrgForm);
			Long postId = this.getLoginPosId();

			int userdatanumber = agSupDataUseRightService
					.IsImpowerByPosId(postId);
			if (userdatanumber > 0) {
				this.getRequest().setAttribute("flagbigOrauth", "3");
			} else {
				this.getRequest().setAttribute("flagbigOrauth", "1");
			}
		} else {
			Long postId = this.getLoginPosId();
			int userdatanumber = agSupDataUseRightService
					.IsImpowerByPosId(postId);

			if (userdatanumber <= 0) {
				return "NoAuthority";
			}

			this.getRequest().setAttribute("flagbigOrauth", "2");
		}
		this.getRequest().setAttribute("flagAgData", "0");
		return "toListLay";
	}

	// A null role gets NoAuthority. BAPPADMIN drops the second head item and loads content for the
	// first. Any other role with grants gets a built one-item head and one content node holding
	// its granted directory types. Any other role without grants still gets toopenList, with the
	// head from getAllFirstItem and no content set.
	public String openlist() throws Exception {
		String roleCode = this.getRoleCode();
		dataResourceFormHead = dataResourceManageService.getAllFirstItem();
		if (roleCode == null) {
			return "NoAuthority";
		}
		if ("BAPPADMIN".equals(roleCode)) {
			dataResourceFormHead = dataResourceManageService
					.getAllFirstItem();

			// Example: a head of [A, B, C] becomes [A, C], and content is then loaded for A.
			if (dataResourceFormHead != null
					&& dataResourceFormHead.size() > 1) {
				dataResourceFormHead.remove(1);
			}

			if (dataResourceFormHead != null
					&& dataResourceFormHead.size() > 0) {
				Long id = dataResourceFormHead.get(0).getId();
				dataResourceFormContent = dataResourceManageService
						.getAllItemByFirstItemId(id);
			}
		} else {
			Long postId = this.getLoginPosId();
			int userdatanumber = agSupDataUseRightService
					.IsImpowerByPosId(postId);
			List<DataResourceForm> listset = new ArrayList<DataResourceForm>();
			if (userdatanumber > 0) {
				String psoname = this.getLoginOrgName();
				List<DataResourceForm> dataResource = new ArrayList<DataResourceForm>();
				// The fixed head entry uses id 1 and a fixed label rather than data from the
				// service.
				DataResourceForm resform = new DataResourceForm();
				resform.setId(1L);
				resform.setItemName("机构分类");
				dataResource.add(resform);
				dataResourceFormHead = dataResource;
				List<DataResourceForm> listdata = agSupDataUseRightService
						.getuseralldirtype(postId);
				// Despite its name, psoname holds the login org name; the node is keyed by the
				// position id.
				DataResourceForm dataform = new DataResourceForm();
				dataform.setChildrenDir(listdata);
				dataform.setId(postId);
				dataform.setItemName(psoname);
				listset.add(dataform);
				dataResourceFormContent = listset;
			}
		}

		return "toopenList";
	}

	// Only BAPPADMIN reaches toList; every other role, including a null one, gets NoAuthority.
	// With an empty head, content, listOrg and flagAgData are left unset.
	public String list() throws Exception {
		String roleCode = this.getRoleCode();
		dataResourceFormHead = dataResourceManageService.getAllFirstItem();
		if (roleCode == null) {
			return "NoAuthority";
		}
		if ("BAPPADMIN".equals(roleCode)) {
			dataResourceFormHead = dataResourceManageService
					.getAllFirstItem();
			if (dataResourceFormHead != null
					&& dataResourceFormHead.size() > 0) {
				Long id = dataResourceFormHead.get(0).getId();
				dataResourceFormContent = dataResourceManageService
						.getAllItemByFirstItemId(id);
				List<AgOpusAreaOrgForm> areaOrgForm = agOpusQueryOrgService
						.findOrgList(null);
				this.getRequest().setAttribute("listOrg", areaOrgForm);
				this.getRequest().setAttribute("flagAgData", "1");
			}
		} else {
			return "NoAuthority";
		}
		return "toList";
	}

	// BAPPADMIN gets content for every org; APPADMIN gets content limited to its login org, plus
	// that org's department users with grant counts. Any other non-null role still reaches
	// orgList, with only the head and flagAgData set.
	public String listByOrgId() throws Exception {
		String roleCode = this.getRoleCode();
		dataResourceFormHead = dataResourceManageService.getAllFirstItem();
		if (roleCode == null) {
			return "NoAuthority";
		}
		if ("BAPPADMIN".equals(roleCode)) {
			if (dataResourceFormHead != null
					&& dataResourceFormHead.size() > 0) {
				Long id = dataResourceFormHead.get(0).getId();
				dataResourceFormContent = dataResourceManageService
						.getAllItemByFirstItemId(id);
				List<AgOpusAreaOrgForm> areaOrgForm = agOpusQueryOrgService
						.findOrgList(null);
				this.getRequest().setAttribute("listOrg", areaOrgForm);
			}
		} else if ("APPADMIN".equals(roleCode)) {
			if (dataResourceFormHead != null
					&& dataResourceFormHead.size() > 0) {
				Long id = dataResourceFormHead.get(0).getId();
				Long orgId = this.getLoginOrgId();
				dataResourceFormContent = dataResourceManageService
						.getAllItemByFirstItemId(id, orgId);
				List<AgOpusDeptPositionUserForm> departUserForm = this
						.getUserByOrgId(orgId, null);
				this.getRequest().setAttribute("departUser", departUserForm);
			}
		}
		this.getRequest().setAttribute("flagAgData", "0");
		return "orgList";
	}

	// Builds the frame page that loads listLay through USERURL. The attribute named loginPosId
	// carries the login org id, not a position id.
	public String listByOrgRole() throws Exception {
		String userUrl = "/agsupport/data-resource-manage/data-resource-manage!listLay.action";

		this.getRequest().setAttribute("USERURL", userUrl);
		Long orgID = this.getLoginOrgId();
		String orgName = this.getLoginOrgName();
		this.getRequest().setAttribute("flagAgData", "0");
		this.getRequest().setAttribute("loginPosId", orgID);
	    this.getRequest().setAttribute("loginUserPosName", orgName);

		return "orgListForAgcom";
	}

	// Same as listByOrgRole but returns the orgListForAgcomTest page.
	public String listByOrgRoleTest() throws Exception {
		String userUrl = "/agsupport/data-resource-manage/data-resource-manage!listLay.action";

		this.getRequest().setAttribute("USERURL", userUrl);
		Long orgID = this.getLoginOrgId();
		String orgName = this.getLoginOrgName();
		this.getRequest().setAttribute("flagAgData", "0");
		this.getRequest().setAttribute("loginPosId", orgID);
	    this.getRequest().setAttribute("loginUserPosName", orgName);

		return "orgListForAgcomTest";
	}


	// Sends the child orgs of orgId as JSON; returning null stops Struts from rendering a JSP
	// afterwards.
	public String findChildOrg() {
		Long org_Id = Long.parseLong(orgId);
		List<AgOpusOrgForm> orgForm = agOpusQueryOrgService
				.findChildOrg(org_Id);
		renderJson(orgForm);
		return null;
	}

	public String getUserByOrgId() {
		Long org_Id = Long.parseLong(orgId);
		String position = this.getParameter("position");
		List<AgOpusDeptPositionUserForm> departUserForm = this
				.getUserByOrgId(org_Id, position);
		this.getRequest().setAttribute("departUser", departUserForm);
		return "getUserByOrgId";
	}

	// Enriches each position user in each department of the org with powerCount, the grant count
	// for that user's position. The service result is iterated without a null check, so it must
	// return a list, and each user form must have a position.
	private List<AgOpusDeptPositionUserForm> getUserByOrgId(Long orgId,
			String position) {
		List<AgOpusDeptPositionUserForm> departUserForm = agOpusQueryOrgService
				.getAllDeptPositionUserFormList(orgId, position);
		for (AgOpusDeptPositionUserForm departForm : departUserForm) {
			List<AgOpusPositionUserForm> positionUserFormList = departForm
					.getPositionUserFormList();
			if (positionUserFormList != null && positionUserFormList.size() > 0) {
				for (AgOpusPositionUserForm userForm : positionUserFormList) {
					Long posId = userForm.getPosition().getId();
					int powerCount = dataResourceManageService
							.IsImpowerByPosId(posId);
					userForm.setPowerCount(powerCount);
				}
			}
		}
		return departUserForm;
	}
    // Wraps each top org with its children for the listOrg attribute. It overwrites the orgId on
    // the returned forms with a running counter, so three top orgs become ids 0, 1 and 2 in list
    // order.
    public void getAgSupDirTypeList(){
    	List<OmOrgVo> listreq = new ArrayList<OmOrgVo>();
    	List<OmOrgForm> list = omOrgService.getTopOrgs();
    	long orgId = 0;
    	if (list != null && list.size() > 0) {
    		for (OmOrgForm omOrgForm : list) {
    			OmOrgVo vo = new OmOrgVo();
    			omOrgForm.setOrgId(orgId++);
    			vo.setOmOrgForm(omOrgForm);
    			vo.setList(omOrgForm.getChildren());
    			listreq.add(vo);
    		}
    	}
    	this.getRequest().setAttribute("listOrg", listreq);
    }

	// Repeats the power-count pass of the private getUserByOrgId for orgId, but renders the
	// department search page.
	public String getDepartUserByInnerOrgId(){
		Long org_Id = Long.parseLong(orgId);
		String position = this.getParameter("position");
		List<AgOpusDeptPositionUserForm> departUserForm = agOpusQueryOrgService.getAllDeptPositionUserFormList(org_Id, position);
		for (AgOpusDeptPositionUserForm departForm : departUserForm) {
			List<AgOpusPositionUserForm> positionUserFormList = departForm.getPositionUserFormList();
			if(positionUserFormList != null && positionUserFormList.size() > 0){
				for (AgOpusPositionUserForm userForm : positionUserFormList) {
					Long posId = userForm.getPosition().getId();
					int powerCount = dataResourceManageService.IsImpowerByPosId(posId);
					userForm.setPowerCount(powerCount);
				}
			}
		}
		this.getRequest().setAttribute("departUser", departUserForm);
		return "getDepartUserByInnerOrgId";
	}

	// The id parameter is parsed before the role check, so a missing id throws even for a caller
	// with no role. Roles other than the two admin ones fall through with content unset.
	public String queryByFirstItem() {
		String roleCode = this.getRoleCode();
		Long id = Long.parseLong(this.getRequest().getParameter("id"));
		if (roleCode == null) {
			return "NoAuthority";
		}
		if ("BAPPADMIN".equals(roleCode)) {
			dataResourceFormContent = dataResourceManageService
					.getAllItemByFirstItemId(id);
		} else if ("APPADMIN".equals(roleCode)) {
			Long orgId = this.getLoginOrgId();
			dataResourceFormContent = dataResourceManageService
					.getAllItemByFirstItemId(id, orgId);
		}

		return "getDirTypeData";
	}
	// type is 0 unless the parameter is exactly "-1"; any other value, or none, also gives 0. When
	// checkUserRole fails, nothing is rendered.
	public String getLayersByDirId() throws Exception {
		boolean flag = powerFilter.checkUserRole();
		if (flag) {
			Long dirId = Long.parseLong(this.getRequest()
					.getParameter("dirId"));
			Long posId = this.getLoginPosId();
			int type = 0;
			String typeStr = this.getParameter("type");
			if ("-1".equals(typeStr)) {
				type = -1;
			}
			List<LayerPowerForm> layers = dataResourceManageService
					.getLayerByDirIdAndPosId(dirId, posId, type);
			renderJson(layers);
		}
		return null;
	}

	// BAPPADMIN passes no org filter and APPADMIN passes its login org. Any other non-null role
	// also leaves the org filter null and goes on to the search.
	public String getLayersBySearch() throws Exception {
		String roleCode = this.getRoleCode();
		int type = 0;

		String typeStr = this.getParameter("type");
		if ("-1".equals(typeStr)) {
			type = -1;
		}
		Long orgIdParam = null;

		if (roleCode == null) {
			return "NoAuthority";
		}

		if ("BAPPADMIN".equals(roleCode)) {
			orgIdParam = null;
		} else if ("APPADMIN".equals(roleCode)) {
			orgIdParam = this.getLoginOrgId();
		}
		Long dirId = Long.parseLong(this.getRequest().getParameter("id"));
		String keyword = this.getRequest().getParameter("keyword");
		dataResourceFormContent = dataResourceManageService
				.searchKeyWordByItemId(dirId, keyword, type, orgIdParam);

		return "getDirTypeDataBySearch";
	}

	// A null or empty orgName lists every org on the full page; any other value renders the
	// search-result page.
	public String getAllOrg() {
		String orgName = this.getParameter("orgName");
		List<AgOpusAreaOrgForm> areaOrgForm = agOpusQueryOrgService
				.findOrgList(orgName);
		this.getRequest().setAttribute("listOrg", areaOrgForm);
		if (orgName != null && !"".equals(orgName)) {
			return "searchForOrg";
		}
		return "getAllOrg";
	}
	// Merges two directory lists for the login org's first head item: the two-argument query and
	// the four-argument one with null filters. If the first is null, the second replaces it. If
	// both exist, the second is appended to the first. If the second is null, the first stays as
	// is.
	public String getDepartDataDirByOrgId(){
		boolean flag = powerFilter.checkUserRole();
		if (flag) {
			Long orgId = this.getLoginOrgId();

			if (orgId != null) {
				dataResourceFormHead = dataResourceManageService
						.getAllFirstItem();
				if (dataResourceFormHead != null
						&& dataResourceFormHead.size() > 0) {
					Long dirId = dataResourceFormHead.get(0).getId();

					// showtime stamps mark each step; the string is printed to standard output
					// once all steps finish.
					String timeStr = showtime(1)+"\n";
					dataResourceFormContent = dataResourceManageService
							.getDepartDataResourceByOrgId(dirId, orgId);
					timeStr=timeStr+showtime(2)+"\n";
					List<DataResourceForm> dataResourceFromDepart = dataResourceManageService
							.getDepartDataResourceByOrgId(dirId, orgId,
									null, null);
					if(dataResourceFormContent == null && dataResourceFromDepart != null){
						dataResourceFormContent = dataResourceFromDepart;
					}else if(dataResourceFormContent != null && dataResourceFromDepart != null){
						dataResourceFormContent.addAll(dataResourceFromDepart);
					}

					timeStr=timeStr+showtime(3)+"\n";
					List<AgOpusDeptPositionUserForm> departUserForm = agOpusQueryOrgService
							.getAllDeptPositionUserFormList(orgId, null); //该部门下 部门列表+所有人员列表
					timeStr=timeStr+showtime(4)+"\n";
					this.getRequest()
							.setAttribute("innerOrgUser", departUserForm);

					timeStr=timeStr+showtime(5)+"\n";
					System.out.println(timeStr);
				}

			}

		}

		return "departList";
	}
	// Unlike getUserByOrgId, this does not fill in grant counts.
	public String getDepartUserByOrgId() {
		Long org_Id = Long.parseLong(orgId);
		String position = this.getParameter("position");
		List<AgOpusDeptPositionUserForm> departUserForm = agOpusQueryOrgService
				.getAllDeptPositionUserFormList(org_Id, position);
		this.getRequest().setAttribute("departUser", departUserForm);
		return "getDepartUserByOrgId";
	}

	// Takes the org straight from the session's default org, without the init fallback of
	// getLoginOrgId, so it may be null.
	public String getDepartLayersBySearch() {
		
		Long dirId =Long.parseLong(this.getParameter("id"));
		Long orgId=AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
		
		String keyword = this.getParameter("keyword");
		dataResourceFormContent = dataResourceManageService
				.searchDepaertKeyWordByItemId(dirId,orgId, keyword, state);

		return "getDepaertDirTypeDataBySearch";
	}

	// Returns null, with nothing rendered, unless the role is BAPPADMIN or APPADMIN. When state
	// equals STATE_1, the unfiltered list is merged with the state-filtered one, as in
	// getDepartDataDirByOrgId; any other state loads only the filtered list.
	public String getDepartUsable() {
		String roleCode = this.getRoleCode();
		if (!"BAPPADMIN".equals(roleCode)
				&& !"APPADMIN".equals(roleCode)) {
			return null;
		}
		Long orgId = AdsOrgContext.getLoginUser(getSession())
				.getDefaultOrgId();
		Long dirId = Long.parseLong(this.getParameter("dirId"));
		if (DataDictionary.STATE_1 == state) {
			dataResourceFormContent = dataResourceManageService
					.getDepartDataResourceByOrgId(dirId, orgId);
			List<DataResourceForm> dataResourcefroms = dataResourceManageService
					.getDepartDataResourceByOrgId(dirId, orgId, state,null);
			if(dataResourceFormContent == null && dataResourcefroms != null){
				dataResourceFormContent = dataResourcefroms;
			}else if(dataResourceFormContent != null && dataResourcefroms != null){
				dataResourceFormContent.addAll(dataResourcefroms);
			}
		} else {
			dataResourceFormContent = dataResourceManageService
					.getDepartDataResourceByOrgId(dirId, orgId, state,null);
		}
		return "getDepartDirData";
	}

	
	   // Formats the current minute and second without zero padding; at 14:05:09, showtime(2)
	   // returns "---2--->5:9".
	   public String showtime(int i)
	    {
	        //取得当前时间的一个日历对象
	        Calendar c=Calendar.getInstance();
	        //获取当前分钟数
	        int strMin=c.get(Calendar.MINUTE);
	        //获取当前秒数
	        int strSec=c.get(Calendar.SECOND);
	        return "---"+i+"--->"+strMin+":"+strSec;
	    }
	// Layers for a directory, filtered by state, the session default org and the login position,
	// sent as JSON.
	public String getDepartLayerByDirId() {
		Long orgId =  AdsOrgContext.getLoginUser(getSession())
				.getDefaultOrgId();
		Long dirId = Long.parseLong(this.getParameter("dirId"));

		Long posId = getLoginPosId();
		List<LayerPowerForm> layerForms = dataResourceManageService.getDepartLayerByDirIdsAndOrgId(
				dirId, state, orgId,posId);
		renderJson(layerForms);

		return null;
	}

	// Mirrors getAllOrg, but routes to the department pages.
	public String getDepartAllOrg() {
		String orgName = this.getParameter("orgName");
		List<AgOpusAreaOrgForm> areaOrgForm = agOpusQueryOrgService.findOrgList(orgName);
		this.getRequest().setAttribute("listOrg", areaOrgForm);
		if(orgName!=null&&!"".equals(orgName)){
			return "searchDepartForOrg";
		}
		return "getDepartAllOrg";
	}

	public List<DataResourceForm> getDataResourceFormHead() {
		return dataResourceFormHead;
	}

	public void setDataResourceFormHead(
			List<DataResourceForm> dataResourceFormHead) {
		this.dataResourceFormHead = dataResourceFormHead;
	}

	public List<DataResourceForm> getDataResourceFormContent() {
		return dataResourceFormContent;
	}

	public void setDataResourceFormContent(
			List<DataResourceForm> dataResourceFormContent) {
		this.dataResourceFormContent = dataResourceFormContent;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public Long getState() {
		return state;
	}

	public void setState(Long state) {
		this.state = state;
	}

	// If the session user has no position ids, asks loginUserService to fill them, then reads
	// again. Returns the first id, or 0L if there is still none, so callers such as getRoleCode
	// then query with position 0.
	public Long getLoginPosId(){
		Long [] posIds=AdsOrgContext.getLoginUser(getSession()).getPosIds();
		if(posIds==null||posIds.length==0){
			LoginUserForm loginUser =AdsOrgContext.getLoginUser(getSession());
			loginUserService.initLoginPosition(loginUser);
		}
		posIds=AdsOrgContext.getLoginUser(getSession()).getPosIds();
		Long posId =0L;
		if(posIds!=null&&posIds.length>0){
			posId=posIds[0];
		}
		return posId;
	}
	
	// Assumes the session user has at least one position name; unlike getLoginPosId, there is no
	// init fallback.
	public String getLoginPosName(){
		return AdsOrgContext.getLoginUser(getSession()).getPosNames()[0];
	}

    // A null or 0 default org triggers initLoginOrg and a re-read. The value returned may still be
    // null if the init sets nothing.
    public Long getLoginOrgId(){
		Long orgId=AdsOrgContext.getLoginUser(this.getSession()).getDefaultOrgId();
		if(orgId==null||orgId==0){
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(this.getSession());
			loginUserService.initLoginOrg(loginUser);
		}
		orgId =AdsOrgContext.getLoginUser(this.getSession()).getDefaultOrgId();
		return orgId;
	}
    
    // Same lazy init as getLoginOrgId, triggered by a null or empty name.
    public String getLoginOrgName(){
		String orgName=AdsOrgContext.getLoginUser(this.getSession()).getDefaultOrgName();
		if(orgName==null||"".equals(orgName)){
			LoginUserForm loginUser = AdsOrgContext.getLoginUser(this.getSession());
			loginUserService.initLoginOrg(loginUser);
		}
		orgName =AdsOrgContext.getLoginUser(this.getSession()).getDefaultOrgName();
		return orgName;
	}
	// BAPPADMIN wins as soon as it is seen; APPADMIN is only noted while the scan goes on. Roles
	// [APPADMIN, X, BAPPADMIN] give "BAPPADMIN", and [X, APPADMIN] give "APPADMIN". With neither
	// code, or no roles, it returns null, which most actions treat as NoAuthority.
	public String getRoleCode() {
		String roleCode = null;
		Long posId = this.getLoginPosId();
		List<RoleDTO> roles = roleService.getRolesByPosId(posId);
		if (roles != null && roles.size() > 0) {
			for (RoleDTO role : roles) {
				if ("BAPPADMIN"
						.equals(role.getRoleCode())) {
					roleCode = "BAPPADMIN";
					break;
				} else if ("APPADMIN".equals(role
						.getRoleCode())) {
					roleCode = "APPADMIN";
				}
			}
		}
		return roleCode;
	}

	public int getImpowerCount() {
		return impowerCount;
	}

	public void setImpowerCount(int impowerCount) {
		this.impowerCount = impowerCount;
	}

	
	/**
	 * 获取引擎地址字符串
	 */
	public String getEnginePath(){
		return WebsConstantsUtil.ENGINE_PATH;
	}
	// areaId must parse as a long. A type of "1" picks the department page, "2" the use-right
	// page, and any other value, or none, the default page.
	public String findOrgByAreaId(){
		String paramId = this.getParameter("areaId");
		String type = this.getParameter("type");

		Long areaId = Long.parseLong(paramId);
		AgOpusAreaOrgForm areaOrgForm = agOpusQueryOrgService.findOpusAreaOrgById(areaId);
		this.getRequest().setAttribute("areaOrgForm",areaOrgForm);
		if("1".equals(type)){
			return "findOrgByAreaId_depart";
		}else if("2".equals(type)){
			return "findOrgByAreaId_useright";
		}
	    return "findOrgByAreaId";
	}
	
}

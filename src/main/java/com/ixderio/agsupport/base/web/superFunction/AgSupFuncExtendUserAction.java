/*
 * Grants and revokes function rights for users, units and positions through Ext requests, reading
 * ids mostly from raw request parameters and writing JSON directly. Several paths work out a
 * change set. modifyUserRightByFuncId diffs the submitted user ids against the stored ones and
 * saves or deletes the difference. impowerFuncToPos only adds users not yet linked. The authorize,
 * switch and delete actions hand the service a LogDTO built from the session and the client
 * address. getUserRightCheckTreeByFuncId first runs a role check, then builds its user tree from
 * either the local service or the web service, depending on a configured layer name.
 */
package com.ixderio.agsupport.base.web.superFunction;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.AgSupFuncExtendUserConvertor;
import com.ixderio.agsupport.base.service.IAgSupFuncExtendUserService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendUserForm;
import com.ixderio.agsupport.base.web.form.TreeFuncExtendUserForm;
import com.ixderio.agsupport.base.web.superFunction.form.OrgFuncForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.IAgSupFuncExtendUserWebService;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
        @Result(name = "reload", location = "ag-sup-func-extend-user.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/superFunction/AgSupSuperFunction.jsp"),
        @Result(name = "input", location = "/agsupport/agcom/agsupport/superFunction/AgSupSuperFunction-input.jsp")
})
public class AgSupFuncExtendUserAction extends Ext3CrudActionSupport<AgSupFuncExtendUserForm> {
    @Autowired
    private IAgSupFuncExtendUserService agSupFuncExtendUserService;

	@Autowired
	private IAgSupFuncExtendUserWebService agSupFuncExtendUserWebService;

	@Autowired
	private AuthorityUtil authorityUtil;

	@Autowired
	private IPowerFilter powerFilter;

    private AgSupFuncExtendUserForm form;

    private Long id;

    //选中的项目功能
    private Long[] checkedIds;

    // Grid paging state that list fills from the request; it is exposed through getPage and
    // setPage.
    private Page<AgSupFuncExtendUserForm> page = new Page<AgSupFuncExtendUserForm>();

	//需要重新给用户授权的列表，该列表所有用户的ID用逗号隔开
	private String newUserIds;

    public String list() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupFuncExtendUserService.search(page, form);
        extRenderGridJson(page);
        return null;
    }

    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }

    /**
     * 保存
     */
    public String save() throws Exception {
        agSupFuncExtendUserService.save(form);
        extRenderSuccess();
        return null;
    }

	public String getUserRightCheckTreeByFuncId() {
		// When the role check fails nothing is rendered, so the caller gets an empty response
		// rather than an error.
		boolean flag = powerFilter.checkUserRole();
		if(flag) {
			// With the layer name ORG, the tree is limited to units at the same level as the
			// current one, as returned by powerFilter. Any other value asks the web service for
			// the tree by function id alone. Both branches convert the same OrgFuncForm list into
			// check-tree nodes, and a missing funcId makes parseLong throw.
			if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
				List<OmOrgForm> omOrgForms = powerFilter.querySameLevelOrgs();
				String userFuncId = getRequest().getParameter("funcId");
				Long funcId = Long.parseLong(userFuncId);
				List<OrgFuncForm> list = agSupFuncExtendUserService.getUserTreeByFuncId(funcId, omOrgForms);
				List<ExtCheckTreeNode> orgNodeList = AgSupFuncExtendUserConvertor.convertUsersToTree(list);
				extRenderListJson(orgNodeList, false);
			} else {
				String userFuncId = getRequest().getParameter("funcId");
				Long funcId = Long.parseLong(userFuncId);
				List<OrgFuncForm> list = agSupFuncExtendUserWebService.getUserTreeByFuncId(funcId);
				List<ExtCheckTreeNode> orgNodeList = AgSupFuncExtendUserConvertor.convertUsersToTree(list);
				extRenderListJson(orgNodeList, false);
			}
		}
		return null;
	}

	public String authorizedByFuncId(){
		// initLog records the client address, the time and the login org, position and user.
		// initParam builds the grant from request parameters. The service receives both in one
		// call.
		LogDTO log = initLog();
		AgSupFuncExtendUserForm form = initParam();
		agSupFuncExtendUserService.authorized(form,log);
		extRenderSuccess();
		return null;

	}

	/**
	 * 功能模块消息。
	 * @return
	 */
	private AgSupFuncExtendUserForm initParam() {
		// A missing parameter stays null. funcId and funcOpen are parsed whenever present, so a
		// non-numeric value throws NumberFormatException. authorizationObject is also left null
		// when it is an empty string.
		String orgUserData = getParameter("orgUserData") == null ? null : getParameter("orgUserData");
		String authobject = getParameter("authorizationObject") == null ? null : getParameter("authorizationObject");
		Long funcId = getParameter("funcId") == null ? null : Long.valueOf(Long.parseLong(getParameter("funcId")));
		String funcOpen = getParameter("funcOpen") == null ? null : getParameter("funcOpen");

		AgSupFuncExtendUserForm agSupFuncExtendUserForm = new AgSupFuncExtendUserForm();
		agSupFuncExtendUserForm.setOrgUserData(orgUserData);
		Long authorizationObject = (authobject != null && authobject.length() > 0) ? Long.valueOf(Long.parseLong(authobject)) : null;
		agSupFuncExtendUserForm.setAuthorizationObject(authorizationObject);
		agSupFuncExtendUserForm.setFuncId(funcId);
		agSupFuncExtendUserForm.setImpowerTime(new Date());
		agSupFuncExtendUserForm.setIsOpen(funcOpen == null ? null : Long.valueOf(Long.parseLong(funcOpen)));

		// The grant is stamped with the current time above, and here the session user read through
		// authorityUtil is attached to it.
		HttpSession session = getSession();
		AuthUser authUser = authorityUtil.getUserMessage(session);
		agSupFuncExtendUserForm.setAuthUser(authUser);
		return agSupFuncExtendUserForm;
	}

	/**
	 * 操作日志。
	 * @return
	 */
	public LogDTO initLog(){
		LogDTO log = new LogDTO();
		// getRemoteAddr gives the address of the immediate client connection.
		String operationIp = getRequest().getRemoteAddr();
		Date date = new Date();
		Long orgId = getLoginOrgId();
		String orgName = getLoginOrgName();
		Long posId = getLoginPosId();
		// Position and user names come from authorityUtil and the session. The ids come from the
		// helper methods below, which read the same session.
		String posName = authorityUtil.getLoginJobName(getSession());
		Long userId = getLoginUserId();
		String userName = authorityUtil.getLoginUserName(getSession());
		log.setOperationIp(operationIp);
		log.setOperationTime(date);
		log.setOrgId(orgId);
		log.setOrgName(orgName);
		log.setPositionId(posId);
		log.setPositionName(posName);
		log.setUserId(userId);
		log.setUserName(userName);
		return log;
	}


	// These helpers read the login position, org id and org name from the session through
	// authorityUtil. initLog uses them.
	public Long getLoginPosId(){
		return authorityUtil.getLoginJobId(getSession());
	}
	public Long getLoginOrgId(){
		return authorityUtil.getLoginOrgId(getSession());
	}

	public String getLoginOrgName(){
		return authorityUtil.getLoginOrgName(getSession());
	}

    public String modifyUserRightByFuncId() {
        String userFuncId = getRequest().getParameter("funcId");
        Long funcId = Long.parseLong(userFuncId);
        String funcOpen = getRequest().getParameter("funcOpen");
        List<Long> needAddUsers = new ArrayList<Long>();
        List<Long> needDeleteUsers = new ArrayList<Long>();
		//页面传来的ID
        Long[] newIds = StringUtils.splitStringToArray(newUserIds, ",");
		//数据库现有的ID
		List<Long> oldIdList = agSupFuncExtendUserService.getFuncUserId(funcId);
        // There are three cases. With no stored ids, every submitted id is added. With a null
        // submitted list, every stored id is deleted. When both exist, the two sets are diffed. A
        // non-null but empty newIds with stored ids matches none of these, so nothing changes.
        if ((oldIdList == null || oldIdList.size() == 0) && (newIds != null && newIds.length > 0)) {
			for(int i = 0; i < newIds.length; i++) {
					needAddUsers.add(newIds[i]);
			}
        }
		if (newIds == null && oldIdList != null && oldIdList.size() > 0) {
			needDeleteUsers = oldIdList;
		}
		if((newIds != null && newIds.length > 0) && (oldIdList != null && oldIdList.size() > 0)) {
			// The stored list is copied into an array so that it can be sorted and searched with
			// Arrays.
			Long[] oldIds = new Long[oldIdList.size()];
            for (int i = 0; i < oldIdList.size(); i++) {
                oldIds[i] = oldIdList.get(i);
            }
			//需要增加为本功能授权的用户
			Arrays.sort(oldIds);
			// binarySearch needs a sorted array, so each side is sorted before the other is
			// searched against it. Example: stored {4, 2} and submitted {2, 9}. oldIds is sorted
			// to {2, 4}; 9 is not found, so it is added. newIds is sorted to {2, 9}; 4 is not
			// found, so it is deleted. 2 stays.
			for (Long newId : newIds) {
				if (Arrays.binarySearch(oldIds, newId) < 0) {
					needAddUsers.add(newId);
				}
			}
            //需要删除本功能授权的用户
            Arrays.sort(newIds);
            for (Long oldId : oldIds) {
                if (Arrays.binarySearch(newIds, oldId) < 0) {
                    needDeleteUsers.add(oldId);
                }
            }
		}
        if (needAddUsers != null && needAddUsers.size() > 0) {
			for (int i = 0; i < needAddUsers.size(); i++) {
				AgSupFuncExtendUserForm agSupFuncExtendUserForm = new AgSupFuncExtendUserForm();
				agSupFuncExtendUserForm.setFuncId(funcId);
				agSupFuncExtendUserForm.setUserId(needAddUsers.get(i));
				// isOpen is set only when funcOpen is exactly "1"; any other value leaves it unset
				// on the new record.
				if ("1".equals(funcOpen)){
					agSupFuncExtendUserForm.setIsOpen(Long.parseLong(funcOpen));
				}
				agSupFuncExtendUserService.save(agSupFuncExtendUserForm);
			}

        }
		// Each revoked user gets its own service call, keyed by user id and function id. This runs
		// after all additions are saved.
		if (needDeleteUsers != null && needDeleteUsers.size() > 0) {
            for (Long userId : needDeleteUsers) {
                agSupFuncExtendUserService.deleteByUserIdAndFuncId(userId, funcId);
                }
			}

        extRenderSuccess();
        return null;
    }

	/**
	 * 点击功能，查询该功能授权单位信息。
	 */
	public String authorizedFunc(){
		String fId = getParameter("funcId");
		// Without a funcId the action returns without rendering anything. orgId, pid and checked
		// are optional. checked defaults to false, and Boolean.valueOf yields true only for the
		// text true, ignoring case.
		if(StringUtils.isEmpty(fId)){
			return null;
		}
		Long funcId = Long.parseLong(fId);
		Long orgId = StringUtils.isNotEmpty(getParameter("orgId"))?Long.valueOf(getParameter("orgId")):null;
		Long id = StringUtils.isNotEmpty(getParameter("pid"))?Long.valueOf(Long.parseLong(getParameter("pid"))):null;
		boolean checked = StringUtils.isNotEmpty(getParameter("checked"))?Boolean.valueOf(getParameter("checked")):false;
		// The values are written into the prepared model form, which the service then receives as
		// the query together with the checked flag.
		form.setId(id);
		form.setFuncId(funcId);
		form.setOrgId(orgId);
		List<TreeFuncExtendUserForm> tlist = agSupFuncExtendUserService.SearchFuncUserAuthorized(form,checked);
		renderJson(tlist);
		return null;
	}

	/**
	 * 开启授权。
	 */
	public String openFuncAuthorized(){
		// Opening and stopping differ only in the state passed: 1 opens and 0 stops. Neither
		// renders a response.
		switchAuthorized(1L);
		return null;
	}
	/**
	 * 关闭授权。
	 */
	public String stopFuncAuthorized(){
		switchAuthorized(0L);
		return null;
	}

	/**
	 * 删除授权。
	 * @return
	 */
	public String deleteFuncAuthorized(){
		// funcId, orgIds and ids go to the service as raw strings, and no response is rendered
		// afterwards.
		LogDTO log = initLog();
		String funcId = getParameter("funcId");
		String orgIds = getParameter("orgIds");
		String ids = getParameter("ids");
		agSupFuncExtendUserService.deleteAuthorized(funcId,orgIds,ids,log);
		return null;
	}

	private String switchAuthorized(Long state) {
		LogDTO log = initLog();
		String funcId = getParameter("funcId");
		String allOrgIds = getParameter("orgIds");
		String allIds = getParameter("ids");
		agSupFuncExtendUserService.switchAuthorized(funcId, allOrgIds, allIds, state, log);
		return null;
	}

	/**
	 * 功能授权所选择的岗位里的用户。
	 * @return
	 */
	public String impowerFuncToPos() {
		String userFuncId = getRequest().getParameter("funcId");
		Long funcId = Long.parseLong(userFuncId);
		String funcOpen = getRequest().getParameter("funcOpen");

		// This path only adds. The set drops duplicates in newUserIds, and users already linked to
		// the function according to queryByUserIdAndFuncId are skipped. Example: "5,5,8" with 8
		// already linked saves one record, for user 5. Nothing is rendered.
		Long[] newIds = StringUtils.splitStringToArray(newUserIds, ",");
		Set<Long> userIdsSet = new HashSet<Long>();
		for (int i = 0; i < newIds.length; i++) {
			userIdsSet.add(newIds[i]);
		}
		Long[] userIds = CollectionUtils.toLongArray(userIdsSet);

		for (int i = 0; i < userIds.length; i++) {
			boolean result = agSupFuncExtendUserService.queryByUserIdAndFuncId(userIds[i], funcId);
			if (!result) {
				AgSupFuncExtendUserForm agSupFuncExtendUserForm = new AgSupFuncExtendUserForm();
				agSupFuncExtendUserForm.setFuncId(funcId);
				agSupFuncExtendUserForm.setUserId(userIds[i]);
				if ("1".equals(funcOpen)){
					agSupFuncExtendUserForm.setIsOpen(Long.parseLong(funcOpen));
				}
				agSupFuncExtendUserService.save(agSupFuncExtendUserForm);
			}
		}
		return null;
	}

    /**
     * 删除
     */
    public String delete() throws Exception {
        agSupFuncExtendUserService.delete(id);
        return "reload";
    }

    public String comboBoxOrgList() {
		// A missing funcId is passed to the service as null, and the resulting list is rendered as
		// grid JSON.
		Long funcId = getParameter("funcId") == null ? null : Long.valueOf(Long.parseLong(getParameter("funcId")));
		List<AgSupFuncExtendUserForm> orgNames = agSupFuncExtendUserService.getComboBoxOrgList(funcId);
		this.extRenderGridJson(orgNames);
        return null;
    }

    protected void prepareModel() throws Exception {
        // An id of -1 is treated like a missing id, so both give a new empty form instead of a
        // service lookup.
        if (id != null && id != -1) {
            form = agSupFuncExtendUserService.get(id);
        } else {
            form = new AgSupFuncExtendUserForm();
        }
    }

    public AgSupFuncExtendUserForm getModel() {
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

    public Page<AgSupFuncExtendUserForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupFuncExtendUserForm> page) {
        this.page = page;
    }

	public String getNewUserIds() {
		return newUserIds;
	}

	public void setNewUserIds(String newUserIds) {
		this.newUserIds = newUserIds;
	}
}

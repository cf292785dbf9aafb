/*
 * Struts2 action that serves Ext JS grid and form JSON for records linking a statistics scheme to
 * user ids, plus endpoints that show and edit which users may see a scheme. prepareModel loads or
 * creates the form, and getModel hands it to the framework before list, input and save act on it.
 * The request parameter statsId and the comma-separated newUserIds property drive the permission
 * endpoints. modifyUserRightByStatsId diffs the posted ids against the stored ones and saves or
 * deletes only the difference, while impowerStatsProjectToPos only adds links. Most endpoints
 * write JSON to the response and return null; delete instead returns the "reload" redirect.
 */
package com.ixderio.agsupport.base.web.statsProject;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.AgSupStatsExtendUserConvertor;
import com.ixderio.agsupport.base.service.IAgSupStatsExtendUserService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendUserForm;
import com.ixderio.agsupport.base.web.statsProject.form.OrgStatsForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.IAgSupStatsExtendUserWebService;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({ @Result(name = "reload", location = "ag-sup-stats-extend-user.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject.jsp"),
	@Result(name = "input", location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject-input.jsp") })
public class AgSupStatsExtendUserAction extends Ext3CrudActionSupport<AgSupStatsExtendUserForm> {

    @Autowired
    private IAgSupStatsExtendUserService agSupStatsExtendUserService;

    @Autowired
    private IAgSupStatsExtendUserWebService agSupStatsExtendUserWebService;

    @Autowired
    private IPowerFilter powerFilter;

    private AgSupStatsExtendUserForm form;
    private Long id;
    private Long[] checkedIds;

    // Filled from the Ext grid paging parameters in list, then passed to the service search and
    // rendered as grid JSON.
    private Page<AgSupStatsExtendUserForm> page = new Page<AgSupStatsExtendUserForm>();
    // Comma-separated user ids bound from the request and parsed with
    // StringUtils.splitStringToArray by both permission endpoints.
    private String newUserIds;

    // -- CRUD Action 方法 --//
    @Override
    public String list() throws Exception {
	ExtUtils.initPageFromExtGridParam(getRequest(), page);
	agSupStatsExtendUserService.search(page, form);
	extRenderGridJson(page);
	return null;
    }

    /**
     * form的修改界面
     */
    @Override
    public String input() throws Exception {
	extRenderFormJson(form);
	return null;
    }

    /**
     * 保存修改
     */
    @Override
    public String save() throws Exception {
	agSupStatsExtendUserService.save(form);
	extRenderSuccess();
	return null;
    }

    // 获取某个统计指标下有权限查看的用户
    public String getUserRightCheckTreeByStatsId() {
	// When checkUserRole returns false nothing is rendered, so the response body stays empty.
	boolean flag = powerFilter.checkUserRole(); // 当前用户是否是管理员
	if (flag) {
	    // With the "ORG" setting the tree is built locally from the same-level orgs; otherwise the
	    // web service builds it. Both paths convert the result to ExtCheckTreeNode and render it
	    // as a JSON list.
	    if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {
		List<OmOrgForm> omOrgForms = powerFilter.querySameLevelOrgs();
		String userStatsId = getRequest().getParameter("statsId"); // 统计方案id
		// Long.parseLong throws NumberFormatException if statsId is missing or not numeric.
		Long statsId = Long.parseLong(userStatsId);
		List<OrgStatsForm> list = agSupStatsExtendUserService.getUserTreeByStatsId(statsId, omOrgForms);
		List<ExtCheckTreeNode> orgNodeList = AgSupStatsExtendUserConvertor.convertUsersToTree(list);
		extRenderListJson(orgNodeList, false);
	    } else {
		String userStatsId = getRequest().getParameter("statsId"); // 统计方案id
		Long statsId = Long.parseLong(userStatsId);
		List<OrgStatsForm> list = agSupStatsExtendUserWebService.getUserTreeByStatsId(statsId);
		List<ExtCheckTreeNode> orgNodeList = AgSupStatsExtendUserConvertor.convertUsersToTree(list);
		extRenderListJson(orgNodeList, false);
	    }
	}
	return null;
    }

    @SuppressWarnings("unused")
    public String modifyUserRightByStatsId() {
	String userStatsId = getRequest().getParameter("statsId"); // 统计方案id
	Long statsId = Long.parseLong(userStatsId);
	List<Long> needAddUsers = new ArrayList<Long>();
	List<Long> needDeleteUsers = new ArrayList<Long>();
	// 前台传递过来的用户id的数组
	Long[] newIds = StringUtils.splitStringToArray(newUserIds, ",");
	// 库里存在的用户id数组
	List<Long> oldIdList = agSupStatsExtendUserService.getStatsUserId(statsId);

	// Nothing stored yet, so every posted id is added. Example: stored {} and posted {5, 7} add 5
	// and 7.
	if ((oldIdList == null || oldIdList.size() == 0) && newIds != null && newIds.length > 0) { // 如果数据库里统计方案中选择的用户为空，并且数据中统计方案有用户，则需要将这些新加入的用户存储入库
	    for (int i = 0; i < newIds.length; i++) {
		needAddUsers.add(newIds[i]);
	    }
	}
	// Posted ids are null while some are stored, so the whole stored list returned by the service
	// becomes the delete list. Example: stored {3} and posted null delete 3.
	if (newIds == null && oldIdList != null && oldIdList.size() > 0) { // 如果数据库里有此统计方案选择的用户列表，并且数据中没有用户，则需要将这些就用户删除
	    needDeleteUsers = oldIdList;
	}
	// Both sides are non-empty, so the code computes a two-way difference. Example: stored {3, 5}
	// and posted {5, 7} add 7 and delete 3.
	if (newIds != null && newIds.length > 0 && oldIdList != null && oldIdList.size() > 0) {
	    // 将前后版本的权限用户数组排序，进行对比
	    Long[] oldIds = new Long[oldIdList.size()];
	    for (int i = 0; i < oldIdList.size(); i++) {
		oldIds[i] = oldIdList.get(i);
	    }
	    // Arrays.binarySearch needs a sorted array; oldIds is sorted before it is searched, and
	    // newIds is sorted before the second loop searches it.
	    Arrays.sort(oldIds);
	    // 对比
	    for (Long newId : newIds) {
		if (Arrays.binarySearch(oldIds, newId) < 0) {
		    needAddUsers.add(newId);
		}
	    }
	    Arrays.sort(newIds);
	    for (Long oldId : oldIds) {
		if (Arrays.binarySearch(newIds, oldId) < 0) {
		    needDeleteUsers.add(oldId);
		}
	    }
	}
	// Each addition saves a new link form for this scheme; deletions remove by the user id and
	// scheme id pair.
	if (needAddUsers != null && needAddUsers.size() > 0) {
	    for (int i = 0; i < needAddUsers.size(); i++) {
		AgSupStatsExtendUserForm agSupStatsExtendUserForm = new AgSupStatsExtendUserForm();
		agSupStatsExtendUserForm.setStatsId(statsId);
		agSupStatsExtendUserForm.setUserId(needAddUsers.get(i));
		agSupStatsExtendUserService.save(agSupStatsExtendUserForm);
	    }
	}
	if (needDeleteUsers != null && needDeleteUsers.size() > 0) {
	    for (Long userId : needDeleteUsers) {
		agSupStatsExtendUserService.deleteByUserIdAndStatsId(userId, statsId);
	    }
	}
	extRenderSuccess();
	return null;
    }

    public String impowerStatsProjectToPos() {
	String userStatsId = getRequest().getParameter("statsId"); // 统计方案id
	Long statsId = Long.parseLong(userStatsId);
	// 前台传递过来的用户id的数组
	Long[] newIds = StringUtils.splitStringToArray(newUserIds, ",");
	// The HashSet drops duplicate posted ids. Each remaining id is saved only when
	// queryByUserIdAndStatsId returns false, so existing links are kept and none are removed.
	Set<Long> userIdsSet = new HashSet<Long>();
	for (int i = 0; i < newIds.length; i++) {
	    userIdsSet.add(newIds[i]);
	}
	Long[] userIds = CollectionUtils.toLongArray(userIdsSet);
	for (int i = 0; i < userIds.length; i++) {
	    boolean result = agSupStatsExtendUserService.queryByUserIdAndStatsId(userIds[i], statsId);
	    if (!result) { // 若不重复，则存入数据库
		AgSupStatsExtendUserForm agSupStatsExtendUserForm = new AgSupStatsExtendUserForm();
		agSupStatsExtendUserForm.setStatsId(statsId);
		agSupStatsExtendUserForm.setUserId(userIds[i]);
		agSupStatsExtendUserService.save(agSupStatsExtendUserForm);
	    }
	}

	// Unlike modifyUserRightByStatsId, this renders no success JSON.
	return null;
    }

    @Override
    public String delete() throws Exception {
	// Deletes the single record whose id was bound from the request, then redirects through
	// "reload".
	agSupStatsExtendUserService.delete(new Long[] { id });
	return "reload";
    }

    @Override
    protected void prepareModel() throws Exception {
	// A null id or -1 yields a new empty form; any other id loads the stored record.
	if (id != null && id.longValue() != -1) {
	    form = agSupStatsExtendUserService.get(id);
	} else {
	    form = new AgSupStatsExtendUserForm();
	}
    }

    @Override
    public AgSupStatsExtendUserForm getModel() {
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

    public Page<AgSupStatsExtendUserForm> getPage() {
	return page;
    }

    public void setPage(Page<AgSupStatsExtendUserForm> page) {
	this.page = page;
    }

    public String getNewUserIds() {
	return newUserIds;
    }

    public void setNewUserIds(String newUserIds) {
	this.newUserIds = newUserIds;
    }

}

/*
 * Service contract over AgSupUserOrgProjectForm with Long ids, linking projects to users and
 * organisations and exposing tree and authorisation views. Links can be added or removed from
 * either side: per user or org with an array of project ids, or per project with an array of user
 * or org ids. The tree methods return OrgForm lists, and some build them from a supplied list of
 * OmOrgForm. Each authorisation change takes a LogDTO along with its data.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.AgSupUserOrgProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.TreeUserDataForm;
import com.ixderio.agsupport.base.web.dataauthorized.authform.SaveAuthData;
import com.ixderio.agsupport.webservice.dto.LogDTO;

import java.util.List;

import org.springside.modules.orm.Page;

public interface IAgSupUserOrgProjectService extends ICrudService<AgSupUserOrgProjectForm, Long> {

    /**
     * Takes a whole list of forms in one call instead of a single form.
     */
    void save(List<AgSupUserOrgProjectForm> agSupUserOrgProjectForms);

    /**
     * The form's fields act as the search criteria, and the result comes back in the supplied Page
     * type.
     */
    Page<AgSupUserOrgProjectForm> search(Page<AgSupUserOrgProjectForm> page, AgSupUserOrgProjectForm form);

    /**
     * Every tree method takes the admin id adminId first.
     */
    List<OrgForm> getProjectTree(Long adminId,Long userId);

    /**
     * Builds the tree from the supplied OmOrgForm list instead of taking only ids.
     */
    List<OrgForm> getOrgTreeByProject(Long adminId, Long projectId, List<OmOrgForm> forms);

    List<OrgForm> getOrgProjectTree(Long adminId, Long orgId);

    /**
     * Returns ids as one String, as getORGIDS and getUserIds do; this signature does not fix the
     * String's format.
     */
    String getProjectIds();

    String getORGIDS();

    String getUserIds();
    /**
     * 应用授权给用户
     * @param userId
     * @param newProjectIds
     */
    void associateProjectToUser(Long userId, Long[] newProjectIds);

    /**
     * The user- and org-first methods take (id, projectIds[]), while the ...ToProject methods take
     * (ids[], projectId).
     */
    void disAssociateProjectFromUser(Long userId, Long[] oldProjectIds);

    /**
     * Org-side counterpart of associateProjectToUser; it also takes the single id first and the
     * project id array second.
     */
    void associateProjectToOrg(Long orgId, Long[] newProjectIds);

    void disAssociateProjectFromOrg(Long orgId, Long[] oldProjectIds);

    /**
     * Project-side form: the org id array comes first and the single project id last.
     */
    void associateOrgsToProject(Long[] orgs, Long projectId);

    void associateUsersToProject(Long[] userIds, Long projectId);

    /**
     * Reverses associateOrgsToProject with the same argument order.
     */
    void disAssociateOrgsFromProject(Long[] orgs, Long projectId);

    void disAssociateUsersFromProject(Long[] userIds, Long projectId);

    /**
     * 得到可分配的列表树
     */
    List<OrgForm> getUserTreeByProject(Long adminId, Long projectId, List<OmOrgForm> orgForms);
    /**
     * 清除用户项目中所有对应项目Id
     */

    void deleteByProjectId(Long projectId);

    /**
     * 清除用于项目中所有应用用户
     *
     * @param userId
     */
    void deleteByUserId(Long userId);

    /**
     * 清除用户项目中所有组织
     *
     * @param orgId
     */
    void deleteByOrgId(Long orgId);

    /**
     * Takes the project id first and returns a boolean, like queryByProjectAndPos.
     */
    boolean queryByProjectAndOrg(Long projectId,Long orgId);
    boolean queryByProjectAndPos(Long projectId,Long posId);

    /**
     * Unlike IDataAuthorizedService.authorized, this takes only the SaveAuthData and the LogDTO,
     * with no user id.
     */
    void authorized(SaveAuthData data, LogDTO log);

    /**
     * The boolean flag selects which authorised data to return along with the form criteria.
     */
    List<TreeUserDataForm> searchAuthorizedData(AgSupUserOrgProjectForm form, boolean checked);

    /**
     * Ids arrive as Strings and are not typed Longs.
     */
    void switchAuthorized(String projectId, String orgIdsStr, String idsStr, Long dataState, LogDTO logDTO);

    /**
     * Takes the same String id arguments as switchAuthorized, minus the data state.
     */
    void deleteAuthorized(String projectId, String orgIdsStr, String idsStr, LogDTO logDTO);
}

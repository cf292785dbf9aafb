/*
 * Declares read-only lookups over organization, position and user data: by name, by id, by parent
 * id or by a list of ids, returning form, DTO or entity types. Two further methods return only an
 * organization or position name. The methods share no declared state and need no call order.
 */
package com.ixderio.agsupport.base.service.opus;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusPosition;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusAreaOrgForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusOrgForm;
import com.ixderio.agsupport.webservice.dto.OrgDTO;

import java.util.List;

public interface IAgOpusQueryOrgService {

	List<AgOpusAreaOrgForm> findOrgList(String name);

	/**
	 * Takes an organization id together with a position name that narrows the
	 * department-position-user results.
	 */
	List<AgOpusDeptPositionUserForm> getAllDeptPositionUserFormList(Long orgId, String posName);
    // 根据区域组织ID，查询当前区域和所有父级行政区域组织
	AgOpusAreaOrgForm findOpusAreaOrgById(Long countyDept);

	List<AgOpusOrgForm> findChildOrg(Long parentId);

    /**
     * Returns DTOs with no filter argument, unlike the id-based getOrgById overloads below.
     */
    List<OrgDTO> getAllTopOrgs();

    /**
     * Overloaded with the List form below, so a bare null argument does not compile; cast it to
     * pick one.
     */
    OrgDTO getOrgById(Long orgId);


    /**
     * 根据多个组织id获取组织信息
     * @param orgIdList 组织id列表
     * @return 组织信息
     */
    List<OrgDTO> getOrgById(List<Long> orgIdList);

	/**
	 * 通过组织id获取组织名
	 * @param orgId 组织id
	 */
	String getOrgNameById(Long orgId);

    /**
     * 查询所有的部门
     *
     * @return orgs
     */
    List<OmOrgForm> getAllOrgs();

    /**
     * 通过岗位id获取岗位名称
     *
     * @param posId 岗位id
     * @return 岗位名称
     */
    String getPosNameById(Long posId);

    List<AgOpusPosition> queryPositionListByDeptId(Long deptId);

    /**
     * Takes the department id and name together and returns AuthUser records.
     */
    List<AuthUser> queryPosUser(Long deptId, String deptName);
}

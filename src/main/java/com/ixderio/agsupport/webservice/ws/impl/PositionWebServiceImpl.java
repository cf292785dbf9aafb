/*
 * Serves the position web service from this system's position and organization tables through the
 * shared query helpers of OpusDataSupport. Most methods pass straight to one helper.
 * getPossByOrgId walks the organization tree, and the role lookups select position grants from
 * AcPartyRole by party type.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.agsupport.webservice.dto.PositionDTO;
import com.ixderio.agsupport.webservice.ws.IPositionWebService;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

import org.springframework.transaction.annotation.Transactional;

/**
 * 统一用户服务的岗位接口，数据取自本系统的岗位表；岗位所属组织作为部门，部门的上级组织作为单位。
 */
@WebService(serviceName = "PositionWebService", portName = "PositionWebServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.IPositionWebService",
		targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class PositionWebServiceImpl extends OpusDataSupport implements IPositionWebService {

	@Override
	public PositionDTO getPositionById(long posId) {
		return findPosition(posId);
	}

	/**
	 * 单位下的全部岗位：单位自身及其下各级组织（部门）的岗位
	 */
	@Override
	public List<PositionDTO> getPossByOrgId(long orgId) {
		List<PositionDTO> list = new ArrayList<PositionDTO>();
		// The walk is depth-first: an organization's own positions come before those of its
		// children, and the children are visited in sortNo, orgId order.
		collectPositions(orgId, list);
		return list;
	}

	@Override
	public List<PositionDTO> getPossByDeptId(long deptId) {
		return findPositionsOfOrg(deptId);
	}

	@Override
	public List<PositionDTO> getPossByUserId(long userId) {
		return findPositionsOfUser(userId);
	}

	@Override
	public Long[] getPosIdsByRoleId(long roleId) {
		List<Long> ids = new ArrayList<Long>();
		// Only party rows of PARTY_TYPE_POSITION count, so user and organization grants of the
		// same role are left out.
		addIds(ids, find("select pr.partyId from AcPartyRole pr where pr.roleId = ? and pr.partyType = ?", roleId, PARTY_TYPE_POSITION));
		return ids.toArray(new Long[ids.size()]);
	}

	@Override
	public List<PositionDTO> getPositionsByRole(long roleId) {
		return toPositionDTOList(find(POS_COLUMNS + ", AcPartyRole pr where pr.partyId = p.posId and pr.roleId = ? and pr.partyType = ?"
				+ " order by p.sortNo, p.posId", roleId, PARTY_TYPE_POSITION));
	}

	private void collectPositions(Long orgId, List<PositionDTO> list) {
		list.addAll(findPositionsOfOrg(orgId));
		// Child ids are read with a query of their own rather than through findChildOrgs, and each
		// is converted with toLong before the recursive call.
		for (Object childId : find("select o.orgId from OmOrg o where o.parentOrgId = ? order by o.sortNo, o.orgId", orgId)) {
			collectPositions(toLong(childId), list);
		}
	}
}

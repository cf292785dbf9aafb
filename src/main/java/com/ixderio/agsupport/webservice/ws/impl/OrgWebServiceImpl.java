/*
 * Answers the organization web service from this system's organization table through the query
 * helpers inherited from OpusDataSupport. Lookups return a single organization, a flat list, or a
 * tree built by fillChildren, which walks findChildOrgs recursively. In the cascade variants,
 * fillChildren also attaches departments from findDepts: the child organizations, each with its
 * positions and the user on each position. setIsLeaf and setAllOrgSeqAndSortAndLevel rewrite the
 * isLeaf, orgSeq and orgLevel columns from the parent links, and each import or cleanup operation
 * only writes a log line.
 */
package com.ixderio.agsupport.webservice.ws.impl;

import com.ixderio.agsupport.webservice.dto.DeptDTO;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.dto.PositionDTO;
import com.ixderio.agsupport.webservice.dto.SortDTO;
import com.ixderio.agsupport.webservice.dto.UserInfoDTO;
import com.ixderio.agsupport.webservice.ws.IOrgWebService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

import org.apache.log4j.Logger;
import org.springframework.transaction.annotation.Transactional;

/**
 * 统一用户服务的组织接口，数据取自本系统的组织机构表。
 * 组织的下级组织作为它的部门，部门下的岗位及岗位上的用户一并给出（Cascade）。
 */
@WebService(serviceName = "OrgWebService", portName = "OrgWebServicePort",
		endpointInterface = "com.ixderio.agsupport.webservice.ws.IOrgWebService",
		targetNamespace = "http://agcom.ixderio.com")
@Transactional
public class OrgWebServiceImpl extends OpusDataSupport implements IOrgWebService {

	private static Logger logger = Logger.getLogger(OrgWebServiceImpl.class);

	@Override
	public OrgDTO getOrgById(long orgId) {
		return findOrg(orgId);
	}

	@Override
	public List<OrgDTO> getAllOrgs() {
		// The appended clause refers to alias o of ORG_COLUMNS, and ties in sortNo fall back to
		// orgId, so the order is stable.
		return toOrgDTOList(find(ORG_COLUMNS + " order by o.sortNo, o.orgId"));
	}

	@Override
	public List<OrgDTO> getAllTopOrgs() {
		return findTopOrgs();
	}

	@Override
	public List<OrgDTO> treegetAllOrgs() {
		// Each top organization becomes the root of a full tree without departments, and the roots
		// keep the order findTopOrgs gives.
		List<OrgDTO> tops = findTopOrgs();
		for (OrgDTO org : tops) {
			fillChildren(org, true, false);
		}
		return tops;
	}

	@Override
	public List<OrgDTO> getChildOrgs(long orgId) {
		return findChildOrgs(orgId);
	}

	@Override
	public List<OrgDTO> getAllChildOrgs(long orgId) {
		List<OrgDTO> result = new ArrayList<OrgDTO>();
		// The walk is depth-first preorder: for org 1 with children 2 and 3, where 2 has child 4,
		// the list is [2, 4, 3], and org 1 itself is not included.
		collectChildren(orgId, result);
		return result;
	}

	@Override
	public List<OrgDTO> treegetAllChildOrgs(long orgId) {
		List<OrgDTO> children = findChildOrgs(orgId);
		for (OrgDTO child : children) {
			fillChildren(child, true, false);
		}
		return children;
	}

	@Override
	public List<OrgDTO> treegetAllChildOrgsCascade(long orgId) {
		// Works like treegetAllChildOrgs, except that every node of each subtree, the direct
		// children included, also carries its departments; the organization orgId itself is not
		// returned.
		List<OrgDTO> children = findChildOrgs(orgId);
		for (OrgDTO child : children) {
			fillChildren(child, true, true);
		}
		return children;
	}

	@Override
	public List<OrgDTO> getOrgWithChildOrgs(long orgId) {
		List<OrgDTO> result = new ArrayList<OrgDTO>();
		OrgDTO org = findOrg(orgId);
		if (org != null) {
			result.add(org);
			// Only one level, kept flat: the organization comes first, then its direct children,
			// and an unknown orgId gives an empty list rather than null.
			result.addAll(findChildOrgs(orgId));
		}
		return result;
	}

	@Override
	public OrgDTO treegetOrgWithAllChildOrgs(long orgId) {
		OrgDTO org = findOrg(orgId);
		if (org != null) {
			fillChildren(org, true, false);
		}
		return org;
	}

	@Override
	public OrgDTO getOrgWithChildOrgsCascade(long orgId) {
		OrgDTO org = findOrg(orgId);
		if (org != null) {
			// Because allLevels is false, only the direct children are attached, and the
			// organization and each of those children get their departments.
			fillChildren(org, false, true);
		}
		return org;
	}

	@Override
	public OrgDTO treegetOrgWithAllChildOrgsCascade(long orgId) {
		OrgDTO org = findOrg(orgId);
		if (org != null) {
			fillChildren(org, true, true);
		}
		return org;
	}

	@Override
	public OrgDTO getOrgByIdCascade(long orgId) {
		OrgDTO org = findOrg(orgId);
		if (org != null) {
			// Only departments are set here; the children list is not filled.
			org.setDeptList(findDepts(orgId));
		}
		return org;
	}

	/**
	 * 调用方传入的是用户ID（登录时取用户的默认组织），返回该用户的主组织
	 */
	@Override
	public OrgDTO getMainOrg(long orgId) {
		return findMainOrgOfUser(orgId);
	}

	/**
	 * 单位类型即组织类型（orgType），返回该类型的顶级组织
	 */
	@Override
	public List<OrgDTO> getOrgsByUnitType(String UnitType) {
		return toOrgDTOList(find(ORG_COLUMNS + " where o.orgType = ? and (o.parentOrgId is null or o.parentOrgId = 0)"
				+ " order by o.sortNo, o.orgId", UnitType));
	}

	/**
	 * 按组织类型给顶级组织分类，每类一个SortDTO，序号从1起
	 */
	@Override
	public List<SortDTO> getAllSortCascadeTopOrg() {
		Map<String, List<OrgDTO>> sorts = new LinkedHashMap<String, List<OrgDTO>>();
		for (OrgDTO org : findTopOrgs()) {
			// A null orgType is keyed as the empty string, so null and empty types land in one
			// group.
			String type = org.getOrgType() == null ? "" : org.getOrgType();
			if (!sorts.containsKey(type)) {
				sorts.put(type, new ArrayList<OrgDTO>());
			}
			sorts.get(type).add(org);
		}
		List<SortDTO> result = new ArrayList<SortDTO>();
		long no = 1;
		// LinkedHashMap keeps the order in which each type was first met, so the numbering follows
		// findTopOrgs: tops typed A, B, A give sort 1 = A with two orgs and sort 2 = B with one.
		for (Map.Entry<String, List<OrgDTO>> entry : sorts.entrySet()) {
			SortDTO sort = new SortDTO();
			sort.setId(no);
			sort.setNo(no);
			sort.setName(entry.getKey());
			sort.setTopOrgs(entry.getValue());
			result.add(sort);
			no++;
		}
		return result;
	}

	/**
	 * 重算每个组织的是否叶子节点：有下级组织为"0"，否则为"1"
	 */
	@Override
	public void setIsLeaf() {
		// The order matters: every row is first reset to leaf, then any organization that appears
		// as a parentOrgId is set to '0'. Swapping the two statements would leave every row marked
		// '1'.
		omOrgDao.batchExecute("update OmOrg o set o.isLeaf = '1'");
		omOrgDao.batchExecute("update OmOrg o set o.isLeaf = '0' where o.orgId in (select c.parentOrgId from OmOrg c where c.parentOrgId is not null)");
	}

	/**
	 * 按上下级关系重算每个组织的序列（.id.id.）与层级，顶级为1级
	 */
	@Override
	public void setAllOrgSeqAndSortAndLevel() {
		for (OrgDTO top : findTopOrgs()) {
			// Each top starts a path such as '.5.' at level 1, and updateSeqAndLevel then descends
			// through its children.
			updateSeqAndLevel(top.getId(), "." + top.getId() + ".", 1);
		}
	}

	private void updateSeqAndLevel(Long orgId, String seq, int level) {
		// A row is written before its children are visited, and each child extends its parent's
		// path: top 5, child 12 and grandchild 30 give '.5.12.' at level 2 and '.5.12.30.' at
		// level 3.
		omOrgDao.batchExecute("update OmOrg o set o.orgSeq = ?, o.orgLevel = ? where o.orgId = ?", seq, Integer.valueOf(level), orgId);
		for (OrgDTO child : findChildOrgs(orgId)) {
			updateSeqAndLevel(child.getId(), seq + child.getId() + ".", level + 1);
		}
	}

	// 以下为从统一用户旧库导入、整理数据的维护操作。本系统的组织机构表就是数据来源，没有旧库可导，只记录调用。

	@Override
	public void impOrgTable() {
		logger.info("impOrgTable: 组织机构数据已在本系统中，无需导入");
	}

	@Override
	public void impDeptTable() {
		logger.info("impDeptTable: 部门数据已在本系统中，无需导入");
	}

	@Override
	public void impPosTable() {
		logger.info("impPosTable: 岗位数据已在本系统中，无需导入");
	}

	@Override
	public void impUserTable() {
		logger.info("impUserTable: 用户数据已在本系统中，无需导入");
	}

	@Override
	public void impUserPosition() {
		logger.info("impUserPosition: 用户岗位数据已在本系统中，无需导入");
	}

	@Override
	public void setParentOrgId() {
		logger.info("setParentOrgId: 上级组织已在本系统的组织机构表中");
	}

	@Override
	public void impUserPwd() {
		logger.info("impUserPwd: 用户密码已在本系统中，无需导入");
	}

	@Override
	public void impUserPhoto() {
		logger.info("impUserPhoto: 本系统无旧库用户照片可导入");
	}

	@Override
	public void changeDBField() {
		logger.info("changeDBField: 本系统无旧库字段需要转换");
	}

	@Override
	public void addTopVirtualOrgs() {
		logger.info("addTopVirtualOrgs: 本系统不使用虚拟顶级组织");
	}

	@Override
	public void delCompanies() {
		logger.info("delCompanies: 本系统无旧库企业数据需要删除");
	}

	@Override
	public void setTopOrgSortId() {
		logger.info("setTopOrgSortId: 顶级组织按组织类型分类，无需设置");
	}

	@Override
	public void impOrgSort() {
		logger.info("impOrgSort: 组织分类取自组织类型，无需导入");
	}

	@Override
	public void setOrgSortAndBWBPid() {
		logger.info("setOrgSortAndBWBPid: 本系统无编办上级组织数据");
	}

	@Override
	public void setBWBPid() {
		logger.info("setBWBPid: 本系统无编办上级组织数据");
	}

	@Override
	public void setBWBOrder() {
		logger.info("setBWBOrder: 本系统无编办排序数据");
	}

	@Override
	public void setNoShortNameOrg() {
		logger.info("setNoShortNameOrg: 组织简称取自组织名称");
	}

	@Override
	public void mergeDept() {
		logger.info("mergeDept: 部门即下级组织，无需合并");
	}

	// ----------------------------------------------------------------- 树

	private void collectChildren(Long orgId, List<OrgDTO> result) {
		for (OrgDTO child : findChildOrgs(orgId)) {
			result.add(child);
			collectChildren(child.getId(), result);
		}
	}

	/**
	 * 填入下级组织：allLevels为true时逐级填到底，否则只填一级；cascade为true时每个组织都带上部门
	 */
	private void fillChildren(OrgDTO org, boolean allLevels, boolean cascade) {
		if (cascade) {
			org.setDeptList(findDepts(org.getId()));
		}
		List<OrgDTO> children = findChildOrgs(org.getId());
		// children is set only when there are any, so a leaf's children field is left as it was
		// built.
		if (!children.isEmpty()) {
			org.setChildren(children);
			for (OrgDTO child : children) {
				// With allLevels, the recursive call also sets the child's departments, so the
				// else-if branch is needed only for the one-level case.
				if (allLevels) {
					fillChildren(child, true, cascade);
				} else if (cascade) {
					child.setDeptList(findDepts(child.getId()));
				}
			}
		}
	}

	/**
	 * 组织的部门（即下级组织），每个部门带岗位，岗位带岗位上的用户（空缺时为null）
	 */
	private List<DeptDTO> findDepts(Long orgId) {
		List<DeptDTO> depts = new ArrayList<DeptDTO>();
		for (OrgDTO child : findChildOrgs(orgId)) {
			DeptDTO dept = new DeptDTO();
			dept.setDeptId(child.getId());
			dept.setDeptName(child.getOrgName());
			List<PositionDTO> posList = findPositionsOfOrg(child.getId());
			for (PositionDTO pos : posList) {
				// findUserRowOfPosition is called for every position, and the position stays in
				// posList even when no user row comes back.
				Object[] userRow = findUserRowOfPosition(pos.getId());
				UserInfoDTO user = userRow == null ? null : toUserInfoDTO(userRow);
				pos.setUserDTO(user);
			}
			dept.setPosList(posList);
			depts.add(dept);
		}
		return depts;
	}
}

/*
 * Stores which users may open a layer URL as AgSupLayerUrlUser rows, each pairing a urlId with a
 * userId. It also builds the tree of orgs, positions and users that is used to edit those rights,
 * one level per call. getUserTreeByUrlId returns the children of one node, and the create*TreeNode
 * helpers build each child. Those helpers query the child's own children to decide whether it is a
 * leaf, and read the URL-user rows to set its expansion and check state. modifyUrlUserRight
 * rebuilds the whole user set for a URL from org, position and user ids.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.org.sc.common.dao.OmOrgAdminDao;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmPosDao;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupLayerUrlUserConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerMisUserDao;
import com.ixderio.agsupport.base.dao.AgSupLayerUrlUserDao;
import com.ixderio.agsupport.base.dao.AgSupUserLayerDao;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlUser;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlUserService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.AgSupLayerUrlUserForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.OrgLayerUrlUserForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNoCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupLayerUrlUserServiceImpl implements IAgSupLayerUrlUserService {

	@Autowired
	private AgSupLayerUrlUserDao agSupLayerUrlUserDao;
	@Autowired
	private AgSupLayerMisUserDao agSupLayerMisUserDao;
	@Autowired
	private AgSupUserLayerDao agSupUserLayerDao;
	@Autowired
	private OmUserDao omUserDao;
	@Autowired
    private OmOrgDao omOrgDao;
	@Autowired
	private OmPosDao omPosDao;
	@Autowired
    private IAgOmOrgService agOmOrgService;
	@Autowired
	private IOmPosService omPosService;
	@Autowired
    private IPowerFilter powerFilter;
	@Autowired
	private IOmOrgService omOrgService;
	@Autowired
	private AgSupLayerDao agSupLayerDao;
	@Autowired
	private OmOrgAdminDao omOrgAdminDao;

	@Override
	public void deleteByUserIdAndUrlId(Long userId, Long urlId) {
		// The DAO takes urlId first and userId second, the reverse of this method's parameters;
		// when no row matches, nothing is deleted.
		AgSupLayerUrlUser entity = this.agSupLayerUrlUserDao.getUrlUserByUrlIdAndUserId(urlId, userId);
		if (entity != null) {
			this.agSupLayerUrlUserDao.delete(entity);
		}
		
	}

	@Override
	public void deleteUrlUserByUrlId(Long urlId) {
		this.agSupLayerUrlUserDao.deleteUrlUserByUrlId(urlId);
	}

	@Override
	public List<Long> getUrlUserId(Long urlId) {
		// The id is concatenated into the HQL text, and the query returns the userId column of
		// every row for that URL.
		String hql = new StringBuilder("select userId from AgSupLayerUrlUser where urlId=").append(urlId).toString();
		return this.agSupLayerUrlUserDao.find(hql, new Object[0]);
	}
	//获取当前图层的分权树
	@Override
	public List<ExtNotLeafNode> getUserTreeByUrlId(Long urlId, Long curUserId, Long pid, String orgType, String checked) {
		// Returns an empty list when pid is not -1 and orgType is neither "ORG" nor "POSITION".
		List<ExtNotLeafNode> result = new ArrayList<>();
		
		Map<Long,OmOrgForm> childOrgMap = null;
		List<OmPosForm> childPositionList = null;
		Map<Long,OmPosForm> childPositionMap = null;
		List<OmUserForm> childUserList = null;
		Map<Long,OmUserForm> childUserMap = null;
		// String flag read by createOrgTreeNode; only the value "true" gives an org a checkbox.
		String isCheckBox = "false";
		
		// Orgs the current user administers, keyed by org id; an org gets a checkbox only when its
		// id is a key here.
		Map<Long,OmOrgForm> adminOrgMap = this.omOrgService.getManageOrgs(curUserId);
		// A pid of -1 asks for the root level, which holds the top orgs the current user manages.
		if (pid.longValue() == -1L) {
			childOrgMap = this.omOrgService.getManageTopOrgs(curUserId);
			if ((childOrgMap != null) && (childOrgMap.size() > 0)) {
				for (Long key : childOrgMap.keySet()) {
					if (adminOrgMap.get(key) != null) {
						isCheckBox = "true";
					}
					ExtNotLeafNode orgNode = createOrgTreeNode(childOrgMap.get(key), curUserId, checked, pid, urlId, isCheckBox);
					result.add(orgNode);
					// Reset after each org so that one administered org does not give checkboxes
					// to the orgs after it.
					isCheckBox = "false";
				}
			}

		} else {
			// Under an org the children come in a fixed order: sub-orgs, then positions, then
			// users who hold no position, all limited to what curUserId manages.
			if ("ORG".equals(orgType)) {
				childOrgMap = this.omOrgService.getManageChildOrgs(curUserId, pid);
				if ((childOrgMap != null) && (childOrgMap.size() > 0)) {
					for (Long key : childOrgMap.keySet()) {
						if (adminOrgMap.get(key) != null) {
							isCheckBox = "true";
						}
						ExtNotLeafNode orgNode = createOrgTreeNode(childOrgMap.get(key), curUserId, checked, pid, urlId, isCheckBox);
						result.add(orgNode);
						isCheckBox = "false";
					}

				}
				// Position nodes always get a checkbox, because createPositionTreeNode always
				// builds an ExtCheckTreeNode.
				childPositionMap = this.omPosService.getManagePossByOrgId(curUserId, pid);
				if ((childPositionMap != null) && (childPositionMap.size() > 0)) {
					for (Long key : childPositionMap.keySet()) {
						ExtNotLeafNode posNode = createPositionTreeNode(childPositionMap.get(key), curUserId, checked, pid, urlId);
						result.add(posNode);
					}
				}
				childUserMap = this.omOrgService.getManageUsersWithNoPos(curUserId, pid);
				if ((childUserMap != null) && (childUserMap.size() > 0)) {
					for (Long key : childUserMap.keySet()) {
						ExtNotLeafNode userNode = createUserTreeNode(childUserMap.get(key), curUserId, checked, pid, urlId);
						result.add(userNode);
					}

				}
			} else if ("POSITION".equals(orgType)) {
				// Under a position, child positions and users come straight from the DAOs and are
				// not filtered by curUserId.
				childPositionList = this.omPosDao.getChildPoss(pid);
				if ((childPositionList != null) && (childPositionList.size() > 0)) {
					for (OmPosForm posForm : childPositionList) {
						ExtNotLeafNode posNode = createPositionTreeNode(posForm, curUserId, checked, pid, urlId);
						result.add(posNode);
					}
				}
				childUserList = this.omUserDao.getUsersByPosId(pid);
				if ((childUserList != null) && (childUserList.size() > 0)) {
					for (OmUserForm userForm : childUserList) {
						// Passing false stops createUserTreeNode from looking up this position id
						// as an org id.
						ExtNotLeafNode userNode = createUserTreeNode(userForm, curUserId, checked, pid, urlId, false);
						result.add(userNode);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Builds an org node whose id is "ORG#<orgId>#<pid>", so org 12 at the root gets "ORG#12#-1".
	 * The node is a leaf only when it has no managed sub-orgs, positions or users without a
	 * position. It is expanded when its id is among the parent orgs returned by
	 * getUrlUserAllParentOrg.
	 */
	private ExtNotLeafNode createOrgTreeNode(OmOrgForm orgForm, Long curUserId, String checked, Long pid, Long urlId, String checkbox) {
		Map<Long,OmOrgForm> childOrgMap = this.omOrgService.getManageChildOrgs(curUserId, orgForm.getOrgId());
		Map<Long,OmPosForm> childPositionMap = this.omPosService.getManagePossByOrgId(curUserId, orgForm.getOrgId());
		Map<Long,OmUserForm> childUsersMap = this.omOrgService.getManageUsersWithNoPos(curUserId, orgForm.getOrgId());
		if ("true".equals(checkbox)) {
			ExtCheckTreeNode orgNode = new ExtCheckTreeNode();
			orgNode.setId(new StringBuilder("ORG#").append(orgForm.getOrgId()).append("#").append(pid).toString());
			orgNode.setText(orgForm.getOrgName());
			if ("true".equals(checked)) {
				orgNode.setChecked(true);
			} else {
				orgNode.setChecked(false);
			}
			// The DAO returns BigDecimal ids, so both sides are compared as long values.
			List<BigDecimal> orgIdList = this.agSupLayerUrlUserDao.getUrlUserAllParentOrg(urlId);
			for (BigDecimal orgId : orgIdList) {
				if (orgForm.getOrgId().longValue() == orgId.longValue()) {
					orgNode.setExpanded(true);
				}
			}
			orgNode.setIconCls("icon-org");
			orgNode.setOrgType("ORG");
			if (((childOrgMap == null) || (childOrgMap.size() <= 0)) && ((childPositionMap == null) || (childPositionMap.size() <= 0))
					&& ((childUsersMap == null) || (childUsersMap.size() <= 0))) {
				orgNode.setLeaf(true);
			} else {
				orgNode.setLeaf(false);
			}
			return orgNode;
		}
		// Without a checkbox the node carries no checked state; the id, expansion and leaf rules
		// are the same as in the checkbox branch.
		ExtNoCheckTreeNode orgNode = new ExtNoCheckTreeNode();
		orgNode.setId(new StringBuilder("ORG#").append(orgForm.getOrgId()).append("#").append(pid).toString());
		orgNode.setText(orgForm.getOrgName());
		List<BigDecimal> orgIdList = this.agSupLayerUrlUserDao.getUrlUserAllParentOrg(urlId);
		for (BigDecimal orgId : orgIdList) {
			if (orgForm.getOrgId().longValue() == orgId.longValue()) {
				orgNode.setExpanded(true);
			}
		}
		orgNode.setIconCls("icon-org");
		orgNode.setOrgType("ORG");
		if (((childOrgMap == null) || (childOrgMap.size() <= 0)) && ((childPositionMap == null) || (childPositionMap.size() <= 0))
				&& ((childUsersMap == null) || (childUsersMap.size() <= 0))) {
			orgNode.setLeaf(true);
		} else {
			orgNode.setLeaf(false);
		}
		return orgNode;
	}

	/**
	 * Builds a position node with id "POSITION#<posId>#<pid>". It is expanded when the position id
	 * is among those returned by getUrlUserAllParentPos, and it is a leaf only when it has no
	 * child positions and no users.
	 */
	private ExtNotLeafNode createPositionTreeNode(OmPosForm posForm, Long curUserId, String checked, Long pid, Long urlId) {
		ExtCheckTreeNode posNode = new ExtCheckTreeNode();
		posNode.setId(new StringBuilder("POSITION#").append(posForm.getPosId()).append("#").append(pid).toString());
		posNode.setText(posForm.getPosName());
		if ("true".equals(checked)) {
			posNode.setChecked(true);
		} else {
			posNode.setChecked(false);
		}
		List<BigDecimal> orgIdList = this.agSupLayerUrlUserDao.getUrlUserAllParentPos(urlId);
		for (BigDecimal orgId : orgIdList) {
			// Each value in the list is compared with the position id.
			if (posForm.getPosId().longValue() == orgId.longValue()) {
				posNode.setExpanded(true);
			}
		}

		posNode.setIconCls("icon-position");
		posNode.setOrgType("POSITION");
		List<OmPosForm> childPositions = this.omPosDao.getChildPoss(posForm.getPosId());
		List<OmUserForm> childUsers = this.omUserDao.getUsersByPosId(posForm.getPosId());
		if (((childPositions == null) || (childPositions.size() <= 0)) && ((childUsers == null) || (childUsers.size() <= 0))) {
			posNode.setLeaf(true);
		} else {
			posNode.setLeaf(false);
		}
		return posNode;
	}

	/**
	 * Treats pid as an org id, which matches its use in the ORG branch of getUserTreeByUrlId.
	 */
	private ExtNotLeafNode createUserTreeNode(OmUserForm userForm, Long curUserId, String checked, Long pid, Long urlId) {
		return createUserTreeNode(userForm, curUserId, checked, pid, urlId, true);
	}

	/**
	 * Builds a user node with id "USER#<userId>#<pid>"; user nodes are always leaves and always
	 * have checkboxes.
	 */
	private ExtNotLeafNode createUserTreeNode(OmUserForm userForm, Long curUserId, String checked, Long pid, Long urlId, boolean pidIsOrg) {
		ExtCheckTreeNode userNode = new ExtCheckTreeNode();
		userNode.setId(new StringBuilder("USER#").append(userForm.getUserId()).append("#").append(pid).toString());
		userNode.setText(userForm.getUserName());

		// nodeId and nodeName stay unset when pid is not an org id or no org has the id pid.
		OmOrg omOrg = pidIsOrg ? this.omOrgDao.get(pid) : null;
		if (omOrg != null) {
			userNode.setNodeId(String.valueOf(omOrg.getOrgId()));
			userNode.setNodeName(omOrg.getOrgName());
		}
		userNode.setLeaf(true);
		userNode.setOrgType("USER");
		// A null sex gives the male icon, as does a value equal to Gender.MALE.getValue(); any
		// other value gives the female icon.
		if (userForm.getSex() != null) {
			userNode.setIconCls(userForm.getSex().equals(Gender.MALE.getValue()) ? "icon-user-male" : "icon-user-female");
		} else {
			userNode.setIconCls("icon-user-male");
		}
		// The checked argument only sets the starting state; a stored row for this URL and user
		// then forces checked to true. So "false" cannot hide a user who already has access.
		if ("true".equals(checked)) {
			userNode.setChecked(true);
		} else {
			userNode.setChecked(false);
		}
		AgSupLayerUrlUser agSupLayerUrlUser = this.agSupLayerUrlUserDao.getUrlUserByUrlIdAndUserId(urlId, userForm.getUserId());
		if (agSupLayerUrlUser != null) {
			userNode.setChecked(true);
		}
		return userNode;
	}

	public Page<AgSupLayerUrlUserForm> search(Page<AgSupLayerUrlUserForm> page, List<PropertyFilter> filters) {
		return null;
	}

	@Override
	public Page<AgSupLayerUrlUserForm> search(Page<AgSupLayerUrlUserForm> page, AgSupLayerUrlUserForm form) {
		return null;
	}

	@Override
	public void delete(Long... ids) {
		this.agSupLayerUrlUserDao.delete(ids);
	}

	@Override
	public AgSupLayerUrlUserForm get(Long id) {
		AgSupLayerUrlUser entity = this.agSupLayerUrlUserDao.get(id);

		return AgSupLayerUrlUserConvertor.convertVoToForm(entity);
	}

	/**
	 * Each form is converted and saved in turn; a null or empty array does nothing.
	 */
	@Override
	public void save(AgSupLayerUrlUserForm... forms) {
		if ((forms != null) && (forms.length > 0)) {
			for (AgSupLayerUrlUserForm form : forms) {
				AgSupLayerUrlUser entity = AgSupLayerUrlUserConvertor.convertFormToVo(form);
				this.agSupLayerUrlUserDao.save(entity);
			}
		}
	}

	/**
	 * Builds HQL that matches the ids of the given forms. For ids 1 and 2 the query is "select org
	 * from OmOrg org where 1=1  and (orgId=1 or orgId=2)". A null or empty list adds no clause, so
	 * every OmOrg is returned.
	 */
	private List<OrgLayerUrlUserForm> getAllOrgs(List<OmOrgForm> omOrgForms) {
		// "1=1" lets the optional clause be appended with a leading " and".
		String hql = "select org from OmOrg org where 1=1 ";
		if ((omOrgForms != null) && (omOrgForms.size() > 0)) {
			String orgIds = " and (";
			for (int i = 0; i < omOrgForms.size(); i++) {
				orgIds = new StringBuilder().append(orgIds).append("orgId=").append(omOrgForms.get(i).getOrgId()).toString();
				// " or " goes between ids but not after the last one.
				if (i < omOrgForms.size() - 1) {
					orgIds = new StringBuilder().append(orgIds).append(" or ").toString();
				}
			}
			orgIds = new StringBuilder().append(orgIds).append(")").toString();
			hql = new StringBuilder().append(hql).append(orgIds).toString();
		}

		List tmpList = this.agSupLayerUrlUserDao.find(hql, new Object[0]);
		return AgSupLayerUrlUserConvertor.convertToOrgForm(tmpList);
	}

	@Transactional(readOnly = true)
	private OrgLayerUrlUserForm buildOrgUserTreeByUrlId(OrgLayerUrlUserForm curOrg, Long userId, Long urlId) {
		List<OrgLayerUrlUserForm> childOrgs = this.agSupLayerUrlUserDao.getChildOrgs(curOrg.getOrgId());
		curOrg.setChildrenOrg(childOrgs);

		List<OmUserForm> users = this.agOmOrgService.getUsers(curOrg.getOrgId());
		List<UserForm> childUsers = new ArrayList<>();
		if ((users != null) && (users.size() > 0)) {
			for (OmUserForm form : users) {
				UserForm userForm = convertOmUserFormToUserForm(form);
				AgSupLayerUrlUser agSupLayerUrlUser = this.agSupLayerUrlUserDao.getUrlUserByUrlIdAndUserId(urlId, form.getUserId());
				if (agSupLayerUrlUser != null) {
					userForm.setChecked(true);
				}
				childUsers.add(userForm);
			}
		}
		curOrg.setUsers(childUsers);
		if ((childOrgs != null) && (childOrgs.size() > 0)) {
			for (OrgLayerUrlUserForm childOrg : childOrgs) {
				// The recursive result is not needed, because the call fills in the same child
				// object that curOrg's children list already holds.
				buildOrgUserTreeByUrlId(childOrg, userId, urlId);
			}
			return curOrg;
		}
		return curOrg;
	}

	//判断mis里图层的可访问性
	@Override
	public boolean queryByUserIdAndUrlId(Long userId, Long urlId) {
		// True only when a row exists for this exact user and URL pair.
		boolean result = false;
		AgSupLayerUrlUser entity = this.agSupLayerUrlUserDao.getUrlUserByUrlIdAndUserId(urlId, userId);
		if (entity != null) {
			result = true;
		}
		return result;
	}

	/**
	 * Copies field by field from OmUserForm to UserForm and returns null for null input. The
	 * checked flag is not copied; buildOrgUserTreeByUrlId sets it afterwards.
	 */
	private UserForm convertOmUserFormToUserForm(OmUserForm omUserForm) {
		if (omUserForm != null) {
			UserForm form = new UserForm();
			form.setCertMode(omUserForm.getCertMode());
			form.setCreateTime(omUserForm.getCreateTime());
			form.setCreator(omUserForm.getCreator());
			form.setCssStyle(omUserForm.getCssStyle());
			form.setDirectorUserId(omUserForm.getDirectorUserId());
			form.setEmail(omUserForm.getEmail());
			form.setEndDate(omUserForm.getEndDate());
			form.setIsActive(omUserForm.getIsActive());
			form.setLoginName(omUserForm.getLoginName());
			form.setMobile(omUserForm.getMobile());
			form.setMsn(omUserForm.getMsn());
			form.setOfficeTel(omUserForm.getOfficeTel());
			form.setPassword(omUserForm.getPassword());
			form.setPosition(omUserForm.getPosition());
			form.setPositionLabel(omUserForm.getPositionLabel());
			form.setQq(omUserForm.getQq());
			form.setRemark(omUserForm.getRemark());
			form.setRtx(omUserForm.getRtx());
			form.setSeatNo(omUserForm.getSeatNo());
			form.setSex(omUserForm.getSex());
			form.setSexLabel(omUserForm.getSexLabel());
			form.setSortNo(omUserForm.getSortNo());
			form.setStartDate(omUserForm.getStartDate());
			form.setTitle(omUserForm.getTitle());
			form.setUpdateTime(omUserForm.getUpdateTime());
			form.setUpdator(omUserForm.getUpdator());
			form.setUserCode(omUserForm.getUserCode());
			form.setUserId(omUserForm.getUserId());
			form.setUserName(omUserForm.getUserName());

			return form;
		}
		return null;
	}

	@Override
	public void modifyUrlUserRight(Long urlId, String newOrgIds, String newPosIds, String newUserIds) {
		// Each argument is a comma-separated id list, for example "3,7" giving {3, 7}; a null
		// array result is handled by the null checks below.
		Long[] orgIds = StringUtils.splitStringToArray(newOrgIds, ",");
		Long[] posIds = StringUtils.splitStringToArray(newPosIds, ",");
		Long[] userIds = StringUtils.splitStringToArray(newUserIds, ",");

		// Every existing row for the URL is removed first, so the rows written afterwards form the
		// complete new set.
		this.agSupLayerUrlUserDao.deleteUrlUserByUrlId(urlId);
		if ((orgIds != null) && (orgIds.length > 0)) {
			for (Long orgId : orgIds) {
				// findInnerOrg returns departments with their position-user entries; entries that
				// have no user are skipped.
				List<AgOpusDeptPositionUserForm> departUserForms = this.agOmOrgService.findInnerOrg(orgId);
				if ((departUserForms != null) && (departUserForms.size() > 0)) {
					for (AgOpusDeptPositionUserForm departForm : departUserForms) {
						List<AgOpusPositionUserForm> positionUserFormList = departForm.getPositionUserFormList();
						if ((positionUserFormList != null) && (positionUserFormList.size() > 0)) {
							for (AgOpusPositionUserForm userForm : positionUserFormList) {
								if (userForm.getUser() != null) {
									Long userId = userForm.getUser().getUserId();
									// Each pair is looked up before saving, and a row is written
									// only when none is found. The same rule is used for users
									// reached through positions and for direct user ids.
									AgSupLayerUrlUser urlUser = this.agSupLayerUrlUserDao.getUrlUserByUrlIdAndUserId(urlId, userId);

									if (urlUser == null) {
										urlUser = new AgSupLayerUrlUser();
										urlUser.setUrlId(urlId);
										urlUser.setUserId(userId);
										this.agSupLayerUrlUserDao.save(urlUser);
									}
								}
							}
						}
					}
				}
			}
		}
		if ((posIds != null) && (posIds.length > 0)) {
			for (Long posId : posIds) {
				// Grants access to every user that holds each listed position.
				List<OmUserForm> userlist = this.omUserDao.getUsersByPosId(posId);
				if ((userlist != null) && (userlist.size() > 0)) {
					for (OmUserForm userForm : userlist) {
						AgSupLayerUrlUser urlUser = this.agSupLayerUrlUserDao.getUrlUserByUrlIdAndUserId(urlId, userForm.getUserId());

						if (urlUser == null) {
							urlUser = new AgSupLayerUrlUser();
							urlUser.setUrlId(urlId);
							urlUser.setUserId(userForm.getUserId());
							this.agSupLayerUrlUserDao.save(urlUser);
						}
					}
				}
			}
		}

		// Direct user ids are granted as given, with no check that the user exists.
		if ((userIds != null) && (userIds.length > 0))
			for (Long userId : userIds) {
				AgSupLayerUrlUser urlUser = this.agSupLayerUrlUserDao.getUrlUserByUrlIdAndUserId(urlId, userId);
				if (urlUser == null) {
					urlUser = new AgSupLayerUrlUser();
					urlUser.setUrlId(urlId);
					urlUser.setUserId(userId);
					this.agSupLayerUrlUserDao.save(urlUser);
				}
			}
	}
}

/*
 * Converts function-to-user grant records between entities, forms and string maps. It also
 * converts organisation records into OrgFuncForm objects and turns an organisation tree with
 * attached users into check-box tree nodes. The list converters call the single-item ones for each
 * element in order, and return null when the input is null or empty. convertUsersToTree calls
 * itself on each organisation's child list. It places child organisations before the
 * organisation's users, and marks user node ids with a "USER#" prefix. Every method is static and
 * holds no shared state.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.entity.AgSupFuncExtendUser;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendUserForm;
import com.ixderio.agsupport.base.web.superFunction.form.OrgFuncForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ibm.icu.text.SimpleDateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupFuncExtendUserConvertor {

	/**
	 * @description : entity转换为 form
	 * @param : [agSupFuncExtendUser]
	 */
	public static AgSupFuncExtendUserForm convertVoToForm(AgSupFuncExtendUser agSupFuncExtendUser) {
		// A null entity returns null. Otherwise all fifteen grant properties, including the
		// grantor fields and impowerTime, are copied one to one.
		if (agSupFuncExtendUser != null) {
			AgSupFuncExtendUserForm agSupFuncExtendUserForm = new AgSupFuncExtendUserForm();
			agSupFuncExtendUserForm.setId(agSupFuncExtendUser.getId());
			agSupFuncExtendUserForm.setFuncId(agSupFuncExtendUser.getFuncId());
			agSupFuncExtendUserForm.setUserId(agSupFuncExtendUser.getUserId());
			agSupFuncExtendUserForm.setIsOpen(agSupFuncExtendUser.getIsOpen());
			agSupFuncExtendUserForm.setJobId(agSupFuncExtendUser.getJobId());
			agSupFuncExtendUserForm.setJobName(agSupFuncExtendUser.getJobName());
			agSupFuncExtendUserForm.setUserName(agSupFuncExtendUser.getUserName());
			agSupFuncExtendUserForm.setAuthorizationObject(agSupFuncExtendUser.getAuthorizationObject());
			agSupFuncExtendUserForm.setOrgId(agSupFuncExtendUser.getOrgId());
			agSupFuncExtendUserForm.setOrgName(agSupFuncExtendUser.getOrgName());
			agSupFuncExtendUserForm.setImpowerJobId(agSupFuncExtendUser.getImpowerJobId());
			agSupFuncExtendUserForm.setImpowerJobName(agSupFuncExtendUser.getImpowerJobName());
			agSupFuncExtendUserForm.setImpowerUserId(agSupFuncExtendUser.getImpowerUserId());
			agSupFuncExtendUserForm.setImpowerUserName(agSupFuncExtendUser.getImpowerUserName());
			agSupFuncExtendUserForm.setImpowerTime(agSupFuncExtendUser.getImpowerTime());

			return agSupFuncExtendUserForm;
		}
		return null;
	}

	/**
	 * @description form转换成实体
	 * @param : [agSupFuncExtendUserForm, agSupFuncExtendUser] 属性拷贝
	 * @return : void
	 */
	public static void convertFormToVo(AgSupFuncExtendUserForm agSupFuncExtendUserForm, AgSupFuncExtendUser agSupFuncExtendUser) {
		// Nothing happens unless both objects are non-null. Every property is copied without
		// checks, so null values in the form overwrite the entity's values.
		if (agSupFuncExtendUser != null && agSupFuncExtendUserForm != null) {
			agSupFuncExtendUser.setId(agSupFuncExtendUserForm.getId());
			agSupFuncExtendUser.setFuncId(agSupFuncExtendUserForm.getFuncId());
			agSupFuncExtendUser.setUserId(agSupFuncExtendUserForm.getUserId());
			agSupFuncExtendUser.setIsOpen(agSupFuncExtendUserForm.getIsOpen());
			agSupFuncExtendUser.setJobId(agSupFuncExtendUserForm.getJobId());
			agSupFuncExtendUser.setJobName(agSupFuncExtendUserForm.getJobName());
			agSupFuncExtendUser.setUserName(agSupFuncExtendUserForm.getUserName());
			agSupFuncExtendUser.setAuthorizationObject(agSupFuncExtendUserForm.getAuthorizationObject());
			agSupFuncExtendUser.setOrgId(agSupFuncExtendUserForm.getOrgId());
			agSupFuncExtendUser.setOrgName(agSupFuncExtendUserForm.getOrgName());
			agSupFuncExtendUser.setImpowerJobId(agSupFuncExtendUserForm.getImpowerJobId());
			agSupFuncExtendUser.setImpowerJobName(agSupFuncExtendUserForm.getImpowerJobName());
			agSupFuncExtendUser.setImpowerUserId(agSupFuncExtendUserForm.getImpowerUserId());
			agSupFuncExtendUser.setImpowerUserName(agSupFuncExtendUserForm.getImpowerUserName());
			agSupFuncExtendUser.setImpowerTime(agSupFuncExtendUserForm.getImpowerTime());
		}
	}

	/**
	 * @description entity列表 转换成 form列表
	 * @param : [agSupFuncExtendUserList]
	 * @return : List<AgSupFuncExtendUserForm>
	 */
	public static List<AgSupFuncExtendUserForm> convertVoListToFormList(List<AgSupFuncExtendUser> agSupFuncExtendUserList) {
		// Null or empty input returns null. A null element yields a null form in the same
		// position.
		if (agSupFuncExtendUserList != null && agSupFuncExtendUserList.size() > 0) {
			List<AgSupFuncExtendUserForm> agSupFuncExtendUserFormList = new ArrayList<AgSupFuncExtendUserForm>();

			for (int i = 0; i < agSupFuncExtendUserList.size(); i++) {
				agSupFuncExtendUserFormList.add(convertVoToForm(agSupFuncExtendUserList.get(i)));
			}
			return agSupFuncExtendUserFormList;
		}
		return null;
	}

	/**
	 * @description entity列表 转换成 map列表
	 * @param : [agSupFuncExtendUserList]
	 * @return : List<Map>
	 */
	public static List<Map> convertVoListToMapList(List<AgSupFuncExtendUser> agSupFuncExtendUserList) {

		// Returns null for null or empty input. Otherwise it returns one map per element in a raw
		// List<Map>.
		if (agSupFuncExtendUserList != null && agSupFuncExtendUserList.size() > 0) {
			List<Map> mapList = new ArrayList<>();
			for (int i = 0; i < agSupFuncExtendUserList.size(); i++) {
				// A null element would make the getter calls below throw NullPointerException.
				AgSupFuncExtendUser entity = agSupFuncExtendUserList.get(i);
				Map<String, String> map = new HashMap<>();
				// Every value becomes a string, with null written as "", so the consumer never
				// sees a null value in these maps.
				map.put("isOpen", entity.getIsOpen() == null ? "" : entity.getIsOpen().toString());
				map.put("userId", entity.getUserId() == null ? "" : entity.getUserId().toString());
				map.put("funcId", entity.getFuncId() == null ? "" : entity.getFuncId().toString());
				map.put("id", entity.getId() == null ? "" : entity.getId().toString());

				map.put("jobId", entity.getJobId() == null ? "" : entity.getJobId().toString());
				map.put("jobName", entity.getJobName() == null ? "" : entity.getJobName().toString());
				map.put("userName", entity.getUserName() == null ? "" : entity.getUserName().toString());
				map.put("authorizationObject", entity.getAuthorizationObject() == null ? "" : entity.getAuthorizationObject().toString());
				map.put("orgId", entity.getOrgId() == null ? "" : entity.getOrgId().toString());
				map.put("orgName", entity.getOrgName() == null ? "" : entity.getOrgName().toString());
				map.put("impowerJobId", entity.getImpowerJobId() == null ? "" : entity.getImpowerJobId().toString());
				map.put("impowerJobName", entity.getImpowerJobName() == null ? "" : entity.getImpowerJobName().toString());
				map.put("impowerUserId", entity.getImpowerUserId() == null ? "" : entity.getImpowerUserId().toString());
				map.put("impowerUserName", entity.getImpowerUserName() == null ? "" : entity.getImpowerUserName().toString());
				// impowerTime is formatted with the ICU SimpleDateFormat as a four-digit year,
				// month and day separated by hyphens. The time of day is dropped. A new formatter
				// is built for each row.
				map.put("impowerTime", entity.getImpowerTime() == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(entity.getImpowerTime()));


				mapList.add(map);
			}
			return mapList;
		}
		return null;
	}

	/**
	 * @description : form列表转换成 entity 列表
	 * @param : [agSupFuncExtendUserFormList]
	 * @return : List<AgSupFuncExtendUser>
	 */
	public static List<AgSupFuncExtendUser> convertFormListToVoList(List<AgSupFuncExtendUserForm> agSupFuncExtendUserFormList) {
		// Each form fills a new entity, and a null form leaves its entity unfilled. Null or empty
		// input returns null.
		if (agSupFuncExtendUserFormList != null && agSupFuncExtendUserFormList.size() > 0) {
			List<AgSupFuncExtendUser> agSupFuncExtendUserList = new ArrayList<AgSupFuncExtendUser>();
			for (int i = 0; i < agSupFuncExtendUserFormList.size(); i++) {
				AgSupFuncExtendUser agSupFuncExtendUser = new AgSupFuncExtendUser();
				convertFormToVo(agSupFuncExtendUserFormList.get(i), agSupFuncExtendUser);
				agSupFuncExtendUserList.add(agSupFuncExtendUser);
			}
			return agSupFuncExtendUserList;
		}
		return null;
	}

	/**
	 * 组织转换为表单（仅组织ID）
	 * @param omOrg
	 * @return
	 */
	public static OrgFuncForm convertToOrgForm(OmOrg omOrg){
		// Only orgId is copied, and every other form field stays unset. A null organisation
		// returns null.
		if(omOrg != null){
			OrgFuncForm form = new  OrgFuncForm();
			form.setOrgId(omOrg.getOrgId());
			return form;
		}
		return null;
	}

	/**
	 * Copies all organisation attributes into an OrgFuncForm and returns null for a null
	 * organisation. The form's child-organisation and user lists are not filled here.
	 */
	public static OrgFuncForm convertOmOrgToForm(OmOrg omOrg) {
		if (omOrg != null) {
			OrgFuncForm orgFuncForm = new OrgFuncForm();
			orgFuncForm.setOrgId(omOrg.getOrgId());
			orgFuncForm.setOrgCode(omOrg.getOrgCode());
			orgFuncForm.setOrgName(omOrg.getOrgName());
			orgFuncForm.setOrgType(omOrg.getOrgType());
			orgFuncForm.setOrgLevel(omOrg.getOrgLevel());
			orgFuncForm.setOrgGrade(omOrg.getOrgGrade());
			orgFuncForm.setParentOrgId(omOrg.getParentOrgId());
			orgFuncForm.setOrgSeq(omOrg.getOrgSeq());
			orgFuncForm.setOrgAddr(omOrg.getOrgAddr());
			orgFuncForm.setZipCode(omOrg.getZipCode());
			orgFuncForm.setDirectorPosId(omOrg.getDirectorPosId());
			orgFuncForm.setDirectorUserId(omOrg.getDirectorUserId());
			orgFuncForm.setLinkMan(omOrg.getLinkMan());
			orgFuncForm.setLinkTel(omOrg.getLinkTel());
			orgFuncForm.setEmail(omOrg.getEmail());
			orgFuncForm.setWebUrl(omOrg.getWebUrl());
			orgFuncForm.setStatus(omOrg.getStatus());
			orgFuncForm.setArea(omOrg.getArea());
			orgFuncForm.setCreator(omOrg.getCreator());
			orgFuncForm.setCreateTime(omOrg.getCreateTime());
			orgFuncForm.setUpdator(omOrg.getUpdator());
			orgFuncForm.setUpdateTime(omOrg.getUpdateTime());
			orgFuncForm.setSortNo(omOrg.getSortNo());
			orgFuncForm.setIsLeaf(omOrg.getIsLeaf());
			orgFuncForm.setSubCount(omOrg.getSubCount());
			orgFuncForm.setRemark(omOrg.getRemark());
			return orgFuncForm;
		}
		return null;
	}

	/**
	 * Null or empty input returns null. A null element becomes a null entry, because
	 * convertOmOrgToForm returns null for it.
	 */
	public static List<OrgFuncForm> convertOmOrgToFormList(List<OmOrg> omOrgList) {
		if (omOrgList != null && omOrgList.size() > 0) {
			List<OrgFuncForm> orgFuncFormList = new ArrayList<OrgFuncForm>();

			for (OmOrg omOrg : omOrgList) {
				OrgFuncForm orgFuncForm = convertOmOrgToForm(omOrg);
				orgFuncFormList.add(orgFuncForm);
			}

			return orgFuncFormList;
		}

		return null;
	}

	/**
	 * 组织结构列表转换
	 * @param orgList
	 * @return
	 */
	public static List<OrgFuncForm> convertToOrgForm(List orgList){
		// The raw list is read as OmOrg objects, so every element must be a non-null OmOrg. Any
		// other type fails the cast with ClassCastException. A null element makes convertToOrgForm
		// return null, and setOrgName then throws NullPointerException.
		if(orgList != null && orgList.size() > 0){
			List<OrgFuncForm> orgForms = new ArrayList<OrgFuncForm>();

			for (int i = 0; i < orgList.size(); i++){
				OmOrg org = (OmOrg)orgList.get(i);
				OrgFuncForm orgForm = convertToOrgForm(org);
				// convertToOrgForm copies only the id, so the name is added here. The result forms
				// carry just orgId and orgName.
				orgForm.setOrgName(org.getOrgName());
				orgForms.add(orgForm);
			}

			return orgForms;
		}
		return null;
	}



	/**
	 * 组织用户树转换为带勾选框的 ExtCheckTreeNode
	 * @param orgUserTreeList
	 * @return
	 */
	public static List<ExtCheckTreeNode> convertUsersToTree(List<OrgFuncForm> orgUserTreeList) {
		// The result stays null for null or empty input, so callers and the recursion below must
		// handle a null return.
		List<ExtCheckTreeNode> result = null;
		if (orgUserTreeList != null && orgUserTreeList.size() > 0) {
			result = new ArrayList<ExtCheckTreeNode>();
			for (OrgFuncForm orgUser : orgUserTreeList) {
				// Null entries in the list are skipped and produce no node.
				if (orgUser != null) {
					ExtCheckTreeNode nodelt = new ExtCheckTreeNode();
					// Each organisation's orgId must be non-null, because toString is called on
					// it. The node id is the plain id, such as "10".
					nodelt.setId(orgUser.getOrgId().toString());
					nodelt.setText(orgUser.getOrgName());
					nodelt.setChecked(orgUser.isChecked());
					nodelt.setIconCls("icon-org");
					// A node is a leaf only when both lists are null. An organisation with an
					// empty but non-null child or user list becomes a non-leaf with no children.
					if (orgUser.getChildrenOrg() == null && orgUser.getUsers() == null)
						nodelt.setLeaf(true);
					else {
						nodelt.setLeaf(false);
						// Children are gathered in a fixed order: child organisations first, then
						// the organisation's users.
						List<ExtCheckTreeNode> chlidResult = new ArrayList<>();
						if (orgUser.getChildrenOrg() != null) {
							List<OrgFuncForm> orgList = orgUser.getChildrenOrg();
							// This recursive call builds the subtree for the child organisations.
							// It returns null when the child list is empty, which the check below
							// handles.
							List<ExtCheckTreeNode> orgsList = convertUsersToTree(orgList);
							if (orgsList != null) {
								for (ExtCheckTreeNode childnode : orgsList)
									chlidResult.add(childnode);
							}
						}

						if (orgUser.getUsers() != null) {
							List<UserForm> usersList = orgUser.getUsers();
							for (UserForm userForm : usersList) {
								ExtCheckTreeNode childnode = new ExtCheckTreeNode();
								// The "USER#" prefix keeps user node ids apart from organisation
								// ids. For example, user 5 gets "USER#5", while organisation 5
								// stays "5". Each userId must be non-null.
								childnode.setId("USER#" + userForm.getUserId().toString());
								childnode.setText(userForm.getUserName());
								childnode.setLeaf(true);
								// A sex equal to Gender.MALE's value gets the male icon, and any
								// other non-null value gets the female icon. A null sex also falls
								// back to the male icon.
								if (userForm.getSex() != null)
									childnode.setIconCls(userForm.getSex().equals(Gender.MALE.getValue()) ? "icon-user-male" : "icon-user-female");
								else
									childnode.setIconCls("icon-user-male");
								childnode.setChecked(userForm.isChecked());
								chlidResult.add(childnode);
							}
						}
						// For example, organisation 10 with child organisation 11 and user 5 gets
						// the children ["11", "USER#5"] in that order, and node 11 carries its own
						// subtree.
						nodelt.setChildren(chlidResult);
					}
					result.add(nodelt);
				}
			}
		}
		return result;
	}
}

/*
 * Converts records that pair a mis id with a user id between AgSupLayerMisUser and
 * AgSupLayerMisUserForm, turns org data (OmOrg entities or OmOrgForm forms) into
 * OrgLayerMisUserForm, and turns a tree of such forms with their users into ExtCheckTreeNode
 * nodes. Some org conversions copy only orgId and orgName, while convertOmOrgToForm copies every
 * org field, so the choice depends on what the caller reads. The tree builder recurses through
 * childrenOrg, so the input forms must already carry their children and users. List methods return
 * null for null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupLayerMisUser;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.misuserlayer.form.AgSupLayerMisUserForm;
import com.ixderio.agsupport.base.web.misuserlayer.form.OrgLayerMisUserForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.util.ArrayList;
import java.util.List;

public class AgSupLayerMisUserConvertor {
	/**
	 * AgSupLayerMisUser实体转换成AgSupLayerMisUserForm
	 * @param entity
	 * @return
	 */
	public static AgSupLayerMisUserForm convertVoToForm(AgSupLayerMisUser entity){
		if (entity!=null){
			AgSupLayerMisUserForm agSupLayerMisUserForm=new AgSupLayerMisUserForm();

			agSupLayerMisUserForm.setId(entity.getId());

			agSupLayerMisUserForm.setMisId(entity.getMisId());

			agSupLayerMisUserForm.setUserId(entity.getUserId());

			return agSupLayerMisUserForm;
		}
		return null;
	}
	
	/**
	 * AgSupLayerMisUserForm转换成AgSupLayerMisUser实体
	 * @param form
	 * @return
	 */
	public static AgSupLayerMisUser convertFormToVo(AgSupLayerMisUserForm form){
		// Unlike the other convertors here, this builds and returns a new entity instead of
		// filling one passed in, copying all three ids as they are.
		if (form!=null){
			AgSupLayerMisUser agSupLayerMisUser=new AgSupLayerMisUser();
			agSupLayerMisUser.setId(form.getId());

			agSupLayerMisUser.setMisId(form.getMisId());

			agSupLayerMisUser.setUserId(form.getUserId());

			return agSupLayerMisUser;
		}
		return null;
	}

	/**
	 * List<AgSupLayerMisUser>转换成List<AgSupLayerMisUserForm>
	 * @param entitys
	 * @return
	 */
	public static List<AgSupLayerMisUserForm> convertVoListToFormList(List<AgSupLayerMisUser> entitys){
		if (entitys!=null&&entitys.size()>0){
			List<AgSupLayerMisUserForm> formList=new ArrayList<AgSupLayerMisUserForm>();
			// Null elements become null entries, keeping positions aligned.
			for (AgSupLayerMisUser entity:entitys){
				AgSupLayerMisUserForm form=convertVoToForm(entity);
				formList.add(form);
			}
			return formList;
		}
		return null;		
	}

	/**
	 * List<AgSupLayerMisUserForm>转换成List<AgSupLayerMisUser>
	 * @param forms
	 * @return
	 */
	public static List<AgSupLayerMisUser> convertFormListToVoList(List<AgSupLayerMisUserForm> forms){
		if (forms!=null&&forms.size()>0){
			List<AgSupLayerMisUser> entityList=new ArrayList<AgSupLayerMisUser>();
			for (AgSupLayerMisUserForm form:forms){
				AgSupLayerMisUser entity=convertFormToVo(form);
				entityList.add(entity);
			}
			return entityList;
		}
		return null;		
	}

	/**
	 * Elements are cast to OmOrg and must be non-null, since the OmOrg overload's result is used
	 * directly; each form carries only orgId and orgName.
	 */
	public static List<OrgLayerMisUserForm> convertToOrgForm(List list) {
		if (list != null && list.size() > 0) {
			List<OrgLayerMisUserForm> result =new ArrayList<OrgLayerMisUserForm>();
			for (int i=0;i<list.size();i++){
				OmOrg entity=(OmOrg)list.get(i);
				OrgLayerMisUserForm form = convertToOrgForm(entity);
				form.setOrgName(entity.getOrgName());
				result.add(form);
			}
			return result;
		}
		return null;
	}
	/**
	 * 组织架构转成组织form
	 * @param entity
	 * @return
	 */
	public static OrgLayerMisUserForm convertToOrgForm(OmOrg entity){
		// Only orgId is set; callers add any other fields themselves.
		if (entity!=null){
			OrgLayerMisUserForm form =new OrgLayerMisUserForm();
			form.setOrgId(entity.getOrgId());
			return form;
		}
		return null;
	}
	/**
	 * 组织架构实体转换成表单集合
	 * @param list
	 * @return
	 */
	public static List<OrgLayerMisUserForm> convertOmOrgToFormList(List<OmOrg> list){
		if (list!=null&&list.size()>0){
			List<OrgLayerMisUserForm> result=new ArrayList<OrgLayerMisUserForm>();
			for (OmOrg entity:list){
				OrgLayerMisUserForm form=convertOmOrgToForm(entity);
				result.add(form);
			}
			return result;
		}
		return null;
	}
	/**
	 * 组织架构实体转换成表单
	 * @param entity
	 * @return
	 */
	public static OrgLayerMisUserForm convertOmOrgToForm(OmOrg entity){
		// Copies every org field unchanged, for callers that need the full record.
		if (entity!=null){
			OrgLayerMisUserForm form=new OrgLayerMisUserForm();

			form.setOrgId(entity.getOrgId());

			form.setOrgCode(entity.getOrgCode());

			form.setOrgName(entity.getOrgName());

			form.setOrgType(entity.getOrgType());

			form.setOrgLevel(entity.getOrgLevel());

			form.setOrgGrade(entity.getOrgGrade());

			form.setParentOrgId(entity.getParentOrgId());

			form.setOrgSeq(entity.getOrgSeq());

			form.setOrgAddr(entity.getOrgAddr());

			form.setZipCode(entity.getZipCode());

			form.setDirectorPosId(entity.getDirectorPosId());

			form.setDirectorUserId(entity.getDirectorUserId());

			form.setLinkMan(entity.getLinkMan());

			form.setLinkTel(entity.getLinkTel());

			form.setEmail(entity.getEmail());

			form.setWebUrl(entity.getWebUrl());

			form.setStatus(entity.getStatus());

			form.setArea(entity.getArea());

			form.setCreator(entity.getCreator());

			form.setCreateTime(entity.getCreateTime());

			form.setUpdator(entity.getUpdator());

			form.setUpdateTime(entity.getUpdateTime());

			form.setSortNo(entity.getSortNo());

			form.setIsLeaf(entity.getIsLeaf());

			form.setSubCount(entity.getSubCount());

			form.setRemark(entity.getRemark());

			return 	form;

		}
		return null;
	}
	/**
	 * 组织及其下属用户转换成树状节点
	 *
	 */
	public static List<ExtCheckTreeNode> convertUsersToTree(List<OrgLayerMisUserForm> list) {
		// result stays null for null or empty input, so callers and the recursive call below must
		// check for null.
		List<ExtCheckTreeNode> result = null;
		if (list != null && list.size() > 0) {
			result = new ArrayList<ExtCheckTreeNode>();
			for (OrgLayerMisUserForm form : list) {
				// Null forms are skipped, so the result may be shorter than the input.
				if (form != null) {
					ExtCheckTreeNode node = new ExtCheckTreeNode();
					// orgId must be non-null. Its text becomes the node id, while user nodes below
					// get a "USER#" prefix, so an org and a user with the same number get
					// different node ids: org 7 gives "7" and user 7 gives "USER#7".
					node.setId(form.getOrgId().toString());
					node.setText(form.getOrgName());
					node.setChecked(form.isChecked());
					node.setIconCls("icon-org");

					// 判断有没有子节点，如没有，设置为叶子节点
					if (form.getChildrenOrg() == null && form.getUsers() == null) {
						node.setLeaf(true);
					} else {
						node.setLeaf(false);
						List<ExtCheckTreeNode> chlidResult = new ArrayList<ExtCheckTreeNode>();
						if (form.getChildrenOrg() != null) {
							List<OrgLayerMisUserForm> orgList = form.getChildrenOrg();
							// Recursion handles the sub-orgs, and their nodes come before this
							// org's users: an org with 2 child orgs and 3 users gets 5 children,
							// orgs first.
							List<ExtCheckTreeNode> orgsList = convertUsersToTree(orgList);
							if (orgsList != null) {
								for (ExtCheckTreeNode childnode : orgsList) {
									chlidResult.add(childnode);
								}
							}
						}
						if (form.getUsers() != null) {
							List<UserForm> usersList = form.getUsers();
							for (UserForm userForm : usersList) {
								ExtCheckTreeNode childnode = new ExtCheckTreeNode();
								childnode.setId("USER#" + userForm.getUserId().toString());
								childnode.setText(userForm.getUserName());
								childnode.setLeaf(true);
								// A sex equal to Gender.MALE's value picks the male icon, any
								// other value picks the female icon, and a missing sex falls back
								// to male.
								if (userForm.getSex() != null) {
									childnode.setIconCls(userForm.getSex().equals(Gender.MALE.getValue()) ? "icon-user-male" : "icon-user-female");
								} else {
									childnode.setIconCls("icon-user-male");
								}
								childnode.setChecked(userForm.isChecked());
								chlidResult.add(childnode);
							}
						}
						node.setChildren(chlidResult);
					}
					result.add(node);
				}
			}
			return result;
		}

		return result;
	}

	/*
	 *  把OmOrgForm实体转换成OrgLayerMisUserForm
	 */
	public static List<OrgLayerMisUserForm> convertToOrgLayerMisUserForm(List<OmOrgForm> list){
		// Each form keeps only orgId and orgName; elements must be non-null, as the result of the
		// OmOrgForm overload is used directly.
		if (list != null && list.size() > 0){
			List<OrgLayerMisUserForm> result =new ArrayList<OrgLayerMisUserForm>();
			for (int i=0;i<list.size();i++){
				OmOrgForm orgForm=list.get(i);
				OrgLayerMisUserForm form = convertToOrgForm(orgForm);
				form.setOrgName(orgForm.getOrgName());
				result.add(form);
			}
			return result;
		}
		return null;
	}

	public static OrgLayerMisUserForm convertToOrgForm(OmOrgForm orgForm) {
		if (orgForm!=null){
			OrgLayerMisUserForm form =new OrgLayerMisUserForm();
			form.setOrgId(orgForm.getOrgId());
			return form;
		}
		return null;
	}

}

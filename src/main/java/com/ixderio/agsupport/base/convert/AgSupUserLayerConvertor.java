/*
 * Static helpers turn user-layer links, layer forms and organisation records into the form types
 * used by the web layer, and build a check tree of organisations and their users. Organisations
 * come from OmOrg entities or OmOrgForm objects and become OrgLayerForm or OrgForm objects,
 * carrying either just id and name or the full record. convertUsersToTree then walks a nested
 * OrgLayerForm hierarchy recursively, emitting organisation nodes with user leaves under them. No
 * state is held between calls. The list methods return null rather than an empty list for null or
 * empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupUserLayer;
import com.ixderio.agsupport.base.web.UserLayer.form.AgSupUserLayerForm;
import com.ixderio.agsupport.base.web.UserLayer.form.LayerForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.vectorlayer.form.OrgLayerForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @类功能说明 转化器
 */
public class AgSupUserLayerConvertor {

	/**
	 * Copies the fourteen shared fields from AgSupLayerForm into a new LayerForm. Null input gives
	 * null.
	 */
	public static LayerForm convertAgSupLayerFormToLayerForm(
			AgSupLayerForm form) {
		if (form != null) {
			LayerForm layerForm = new LayerForm();
			layerForm.setId(form.getId());
			layerForm.setBsLayerFilename(form.getBsLayerFilename());
			layerForm.setDatasetId(form.getDatasetId());
			layerForm.setDatasetName(form.getDatasetName());
			layerForm.setFeatureType(form.getFeatureType());
			layerForm.setGdbObjclsId(form.getGdbObjclsId());
			layerForm.setLayerName(form.getLayerName());
			layerForm.setLayerTable(form.getLayerTable());
			layerForm.setManualAddFlag(form.getManualAddFlag());
			layerForm.setMetadataExist(form.getMetadataExist());
			layerForm.setOrgName(form.getOrgName());
			layerForm.setOwner(form.getOwner());
			layerForm.setRemark(form.getRemark());
			layerForm.setStrDatasetIds(form.getStrDatasetIds());
			return layerForm;
		}
		return null;
	}

	/**
	 * Copies id, layer id and user id into a new form, or returns null for a null entity.
	 */
	public static AgSupUserLayerForm convertVoToForm(AgSupUserLayer entity) {
		if (entity != null) {
			AgSupUserLayerForm form = new AgSupUserLayerForm();
			form.setId(entity.getId());
			form.setLayerId(entity.getLayerId());
			form.setUserId(entity.getUserId());
			return form;
		} else {
			return null;
		}
	}

	/**
	 * Writes the three fields into the caller's entity in place, and does nothing if either
	 * argument is null.
	 */
	public static void convertFormToVo(AgSupUserLayerForm form,
			AgSupUserLayer entity) {
		if (entity != null && form != null) {
			entity.setId(form.getId());
			entity.setLayerId(form.getLayerId());
			entity.setUserId(form.getUserId());
		}
	}

	/**
	 * A null element maps to a null form through convertVoToForm, so the output has the same size
	 * and order as the input.
	 */
	public static List<AgSupUserLayerForm> convertVoListToFormList(
			List<AgSupUserLayer> agSupUserLayerList) {
		if (agSupUserLayerList != null && agSupUserLayerList.size() > 0) {
			List<AgSupUserLayerForm> agSupUserLayerFormList = new ArrayList<AgSupUserLayerForm>();
			for (int i = 0; i < agSupUserLayerList.size(); i++) {
				agSupUserLayerFormList.add(convertVoToForm(agSupUserLayerList
						.get(i)));
			}
			return agSupUserLayerFormList;
		} else {
			return null;
		}
	}

	/**
	 * Flattens each entity into a map of strings with the keys id, layerId and userId, putting ""
	 * in place of any null value.
	 */
	public static List<Map> convertVoListToMapList(
			List<AgSupUserLayer> agSupUserLayerList) {
		if (agSupUserLayerList != null && agSupUserLayerList.size() > 0) {
			List<Map> mapList = new ArrayList<Map>();
			for (int i = 0; i < agSupUserLayerList.size(); i++) {
				AgSupUserLayer entity = agSupUserLayerList.get(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", entity.getId() == null ? "" : entity.getId()
						.toString());
				map.put("layerId",
						entity.getLayerId() == null ? "" : entity.getLayerId()
								.toString());
				map.put("userId", entity.getUserId() == null ? "" : entity
						.getUserId().toString());
				mapList.add(map);
			}
			return mapList;
		} else {
			return null;
		}
	}

	/**
	 * Each element gets a new entity. A null form leaves that entity with no fields set instead of
	 * producing a null entry.
	 */
	public static List<AgSupUserLayer> convertFormListToVoList(
			List<AgSupUserLayerForm> agSupUserLayerFormList) {
		if (agSupUserLayerFormList != null && agSupUserLayerFormList.size() > 0) {
			List<AgSupUserLayer> agSupUserLayerList = new ArrayList<AgSupUserLayer>();
			for (int i = 0; i < agSupUserLayerFormList.size(); i++) {
				AgSupUserLayer agSupUserLayer = new AgSupUserLayer();
				convertFormToVo(agSupUserLayerFormList.get(i), agSupUserLayer);
				agSupUserLayerList.add(agSupUserLayer);
			}
			return agSupUserLayerList;
		} else {
			return null;
		}
	}

	/**
	 * Only the organisation id and name reach the result: the single-entity convertToOrgForm
	 * overload sets the id, and the name is copied here.
	 */
	public static List<OrgLayerForm> convertToOrgForm(List<OmOrg> list) {
		if (list != null && list.size() > 0) {
			List<OrgLayerForm> result = new ArrayList<OrgLayerForm>();
			for (int i = 0; i < list.size(); i++) {
				OmOrg entity = list.get(i);
				OrgLayerForm form = convertToOrgForm(entity);
				form.setOrgName(entity.getOrgName());
				result.add(form);
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Same as the OmOrg list overload but starting from OmOrgForm objects, again keeping only id
	 * and name.
	 */
	public static List<OrgLayerForm> convertToOrgLayerForm(List<OmOrgForm> list) {
		if (list != null && list.size() > 0) {
			List<OrgLayerForm> result = new ArrayList<OrgLayerForm>();
			for (int i = 0; i < list.size(); i++) {
				OmOrgForm orgForm = list.get(i);
				OrgLayerForm form = convertToOrgForm(orgForm);
				form.setOrgName(orgForm.getOrgName());
				result.add(form);
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Sets only the organisation id. The list callers add the name afterwards.
	 */
	public static OrgLayerForm convertToOrgForm(OmOrg entity) {
		if (entity != null) {
			OrgLayerForm form = new OrgLayerForm();
			form.setOrgId(entity.getOrgId());
			return form;
		} else {
			return null;
		}
	}

	/**
	 * Same as the OmOrg overload. It sets only the id and returns null for null input.
	 */
	public static OrgLayerForm convertToOrgForm(OmOrgForm orgForm) {
		if (orgForm != null) {
			OrgLayerForm form = new OrgLayerForm();
			form.setOrgId(orgForm.getOrgId());
			return form;
		} else {
			return null;
		}
	}

	/**
	 * Unlike convertToOrgForm, this path copies the full organisation record through
	 * convertOmOrgToForm. A null element becomes a null entry.
	 */
	public static List<OrgLayerForm> convertOmOrgToFormList(List<OmOrg> list) {
		if (list != null && list.size() > 0) {
			List<OrgLayerForm> result = new ArrayList<OrgLayerForm>();
			for (OmOrg entity : list) {
				OrgLayerForm form = convertOmOrgToForm(entity);
				result.add(form);
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Copies all twenty-six organisation fields. The checked flag, child organisations and users
	 * are left at their defaults, so a tree built from these forms has them filled elsewhere.
	 */
	public static OrgLayerForm convertOmOrgToForm(OmOrg entity) {
		if (entity != null) {
			OrgLayerForm form = new OrgLayerForm();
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
			return form;
		} else {
			return null;
		}
	}

	/**
	 * Depth-first build: each organisation becomes a node whose children are its
	 * sub-organisations, built by recursion, followed by its users, in that order. Returns null
	 * for a null or empty list and skips null forms.
	 */
	public static List<ExtCheckTreeNode> convertUsersToTree(
			List<OrgLayerForm> list) {
		List<ExtCheckTreeNode> result = null;
		if (list != null && list.size() > 0) {
			result = new ArrayList<ExtCheckTreeNode>();
			// 递归实现数的深度遍历
			for (OrgLayerForm form : list) {
				if (form != null) {
					ExtCheckTreeNode node = new ExtCheckTreeNode();
					// id=ORG#orgId,表示为组织
					// id=USER#userId,user表示用户，nodeId为所属的组织
					node.setId("ORG#" + form.getOrgId().toString());
					node.setText(form.getOrgName());
					node.setChecked(form.isChecked());
					node.setIconCls("icon-org");
					// A node is a leaf only when both the child organisation list and the user
					// list are null. Empty lists still make it a branch, possibly with no
					// children.
					if (form.getChildrenOrg() == null
							&& form.getUsers() == null) {
						node.setLeaf(true);
					} else {
						node.setLeaf(false);
						List<ExtCheckTreeNode> chlidResult = new ArrayList<ExtCheckTreeNode>();
						if (form.getChildrenOrg() != null) {
							// 添加子组织：
							List<OrgLayerForm> orgList = form.getChildrenOrg();
							List<ExtCheckTreeNode> orgsList = convertUsersToTree(orgList);
							// Recursion on an empty child list returns null, so this check is
							// needed before adding child nodes.
							if (orgsList != null) {
								for (ExtCheckTreeNode childnode : orgsList) {
									chlidResult.add(childnode);
								}
							}
						}

						if (form.getUsers() != null) {
							// 添加所属用户：
							List<UserForm> usersList = form.getUsers();
							for (UserForm userForm : usersList) {
								ExtCheckTreeNode childnode = new ExtCheckTreeNode();
								childnode.setId("USER#"
										+ userForm.getUserId().toString());
								childnode.setText(userForm.getUserName());
								// Each user leaf records the id and name of its parent
								// organisation. For example, user 7 under organisation 3 gets the
								// id "USER#7" and the node id "3".
								childnode.setNodeId(form.getOrgId().toString());
								childnode.setNodeName(form.getOrgName());
								childnode.setLeaf(true);
								// The sex value picks the icon: a value equal to Gender.MALE's
								// value gives the male icon, any other non-null value gives the
								// female one, and a null value falls back to male.
								if (userForm.getSex() != null) {
									childnode
											.setIconCls(userForm
													.getSex()
													.equals(Gender.MALE
															.getValue()) ? "icon-user-male"
													: "icon-user-female");
								} else {
									childnode.setIconCls("icon-user-male");
								}
								// The user's own checked flag is used, independent of the parent
								// organisation's flag.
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
		} else {
			return result;
		}

	}

	/**
	 * Takes a raw list and casts each element to OmOrg, so a list holding any other type fails
	 * with a ClassCastException. The resulting forms carry only organisation id and name.
	 */
	public static List<OrgForm> convertToOrgFormList(List list) {
		if (list != null && list.size() > 0) {
			List<OrgForm> result = new ArrayList<OrgForm>();
			for (int i = 0; i < list.size(); i++) {
				OmOrg entity = (OmOrg) list.get(i);
				OrgForm form = convertOmOrgToOrgForm(entity);
				form.setOrgName(entity.getOrgName());
				result.add(form);
			}
			return result;
		} else {
			return null;
		}
	}

	/**
	 * Sets only the organisation id on a new OrgForm, and returns null for null input.
	 */
	public static OrgForm convertOmOrgToOrgForm(OmOrg entity) {
		if (entity != null) {
			OrgForm form = new OrgForm();
			form.setOrgId(entity.getOrgId());
			return form;
		} else {
			return null;
		}
	}
}

/*
 * Converts statistic-to-user link records between entity, form and map, in the same way as the
 * project-link converter: field copies, per-element list loops and string maps. It also turns
 * organisation records into OrgStatsForm objects and then into checkable tree nodes. An OmOrg goes
 * through convertOmOrgToForm for a full copy, or convertToOrgForm for the id, with the name added
 * in the list version. convertUsersToTree recursively turns OrgStatsForm hierarchies and their
 * attached users into ExtCheckTreeNode trees.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.entity.AgSupStatsExtendUser;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendUserForm;
import com.ixderio.agsupport.base.web.statsProject.form.OrgStatsForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgSupStatsExtendUserConvertor {
    /**
     * 将领域对象AgSupStatsExtendUser转换为表现层对象AgSupStatsExtendUserForm
     *
     * @param entity 需要转换的领域对象
     * @return AgSupStatsExtendUserForm对象表示层对象
     */
    public static AgSupStatsExtendUserForm convertVoToForm(AgSupStatsExtendUser entity) {
        // A null entity returns null.
        if (entity != null) {
            AgSupStatsExtendUserForm form = new AgSupStatsExtendUserForm();
            form.setId(entity.getId());
            //所属统计
            form.setStatsId(entity.getStatsId());
            //所属用户
            form.setUserId(entity.getUserId());
            return form;
        }
        return null;
    }


	/**
	 * 将表现层对象AgSupStatsExtendUserForm转换为领域对象AgSupStatsExtendUser
	 * @param form 表现层对象
	 * @param entity 领域对象
    */
    public static void convertFormToVo(AgSupStatsExtendUserForm form, AgSupStatsExtendUser entity){
        // Both arguments must be non-null; the id, statistic id and user id are then overwritten,
        // nulls included.
        if(entity!=null && form!=null){
                    entity.setId(form.getId());
                    //所属统计
                    entity.setStatsId(form.getStatsId());
                    //所属用户
                    entity.setUserId(form.getUserId());
        }
    }

    /**
     * 将领域对象列表转换为表现层对象列表
     * @param agSupStatsExtendUserList 需要转换的领域对象列表
     * @return AgSupStatsExtendUserForm表示层对象列表
     */
    public static List<AgSupStatsExtendUserForm>
    convertVoListToFormList(List<AgSupStatsExtendUser> agSupStatsExtendUserList) {
        // Null or empty input returns null; a null element becomes a null form.
        if(agSupStatsExtendUserList!=null && agSupStatsExtendUserList.size()>0){
            List<AgSupStatsExtendUserForm> agSupStatsExtendUserFormList = new ArrayList();
            for (int i = 0; i < agSupStatsExtendUserList.size(); i++) {
                agSupStatsExtendUserFormList.add(convertVoToForm(agSupStatsExtendUserList.get(i)));
            }
            return agSupStatsExtendUserFormList;
        }
        return null;
    }


    public static List<Map>
    convertVoListToMapList(List<AgSupStatsExtendUser> agSupStatsExtendUserList){
        // Uses the same map layout as the project-link converter but is keyed userId, statsId and
        // id. Null fields become empty strings, so userId 12 becomes "12".
        if(agSupStatsExtendUserList!=null && agSupStatsExtendUserList.size()>0){
            List<Map> mapList = new ArrayList();
            for (int i = 0; i < agSupStatsExtendUserList.size(); i++) {
                AgSupStatsExtendUser entity = agSupStatsExtendUserList.get(i);
                Map<String,String> map = new HashMap();
                map.put("userId",entity.getUserId()==null?"":entity.getUserId().toString());
                map.put("statsId",entity.getStatsId()==null?"":entity.getStatsId().toString());
                map.put("id",entity.getId()==null?"":entity.getId().toString());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * 将表现对象列表转换为领域层对象列表
     * @param agSupStatsExtendUserFormList 需要转换的表现层对象列表
     * @return AgSupStatsExtendUser领域对象列表
     */
    public static List<AgSupStatsExtendUser>
    convertFormListToVoList(List<AgSupStatsExtendUserForm> agSupStatsExtendUserFormList) {
        // Each form fills a new entity, and a null form leaves that entity at its defaults.
        if(agSupStatsExtendUserFormList!=null && agSupStatsExtendUserFormList.size()>0){
            List<AgSupStatsExtendUser> agSupStatsExtendUserList = new ArrayList();
            for (int i = 0; i < agSupStatsExtendUserFormList.size(); i++) {
                AgSupStatsExtendUser agSupStatsExtendUser = new AgSupStatsExtendUser();
                convertFormToVo(agSupStatsExtendUserFormList.get(i),agSupStatsExtendUser);
                agSupStatsExtendUserList.add(agSupStatsExtendUser);
            }
            return agSupStatsExtendUserList;
        }
        return null;
    }


    /**
     * Copies only the organisation id; the list overload further down adds the name afterwards.
     */
    public static OrgStatsForm convertToOrgForm(OmOrg entity) {
        if (entity != null) {
            OrgStatsForm form = new OrgStatsForm();
            form.setOrgId(entity.getOrgId());
            return form;
        }
        return null;
    }

    /**
     * Copies every organisation field listed here. The checked flag, child organisations and users
     * are not set, so they stay at the form's defaults.
     */
    public static OrgStatsForm convertOmOrgToForm(OmOrg entity) {
        if (entity != null) {
            OrgStatsForm form = new OrgStatsForm();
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
        }
        return null;
    }


    /**
     * Null or empty input returns null; a null element becomes a null form.
     */
    public static List<OrgStatsForm> convertOmOrgToFormList(List<OmOrg> list) {
        if(list!=null && list.size()>0) {
            List<OrgStatsForm> result = new ArrayList<>();
            for (OmOrg entity : list) {
                OrgStatsForm form = convertOmOrgToForm(entity);
                result.add(form);
            }
            return result;
        }
        return null;
    }

    /**
     * 将OmOrg列表转换为只含机构id和名称的OrgStatsForm列表
     * */
    public static List<OrgStatsForm> convertToOrgForm(List list) {
        // The list is raw, so each element is cast to OmOrg. Every element must be a non-null
        // OmOrg, because the cast and the setOrgName call on the returned form depend on it.
        if(list!=null && list.size()>0) {
            List<OrgStatsForm> result = new ArrayList<OrgStatsForm>();
            for (int i = 0; i < list.size(); i++) {
                OmOrg entity = (OmOrg)list.get(i);
                OrgStatsForm form = convertToOrgForm(entity);
                form.setOrgName(entity.getOrgName());
                result.add(form);
            }
            return result;
        }
        return null;
    }


    /**
     * 将OrgStatsForm转换成树节点ExtCheckTreeNode
     * @param list 需要转换的机构form列表
     * @return ExtCheckTreeNode
     */
    public static List<ExtCheckTreeNode> convertUsersToTree(List<OrgStatsForm> list){
        // The result stays null for null or empty input. The recursive call relies on this: an
        // empty child-organisation list adds no child nodes.
        List<ExtCheckTreeNode> result = null;
        if(list!=null && list.size()>0){
            result = new ArrayList<ExtCheckTreeNode>();
            for(OrgStatsForm form : list){
                // Null forms are skipped, so the result can be shorter than the input, or empty
                // when every entry is null.
                if(form!=null){
                    ExtCheckTreeNode node = new ExtCheckTreeNode();
                    // Organisation nodes use the bare org id, so getOrgId must be non-null. User
                    // nodes below carry a USER# prefix, so the two kinds of node can be told
                    // apart.
                    node.setId(form.getOrgId().toString());
                    node.setText(form.getOrgName());
                    node.setChecked(form.isChecked());
                    node.setIconCls("icon-org");
                    //既没有子机构也没有用户时为叶子节点
                    if(form.getChildrenOrg()==null && form.getUsers()==null){
                        node.setLeaf(true);
                    }else{
                        // A non-null but empty children or users list still makes the node a
                        // non-leaf, with an empty child list.
                        node.setLeaf(false);
                        List<ExtCheckTreeNode> chlidResult = new ArrayList<ExtCheckTreeNode>();
                        //遍历子节点信息
                        if(form.getChildrenOrg()!=null){
                            // Child organisations are converted first by recursion, so they come
                            // before this organisation's users. An org with one sub-org and two
                            // users gets three children in that order.
                            List<OrgStatsForm> orgList = form.getChildrenOrg();
                            List<ExtCheckTreeNode> orgsList = convertUsersToTree(orgList);
                            if(orgsList!=null){
                                for(ExtCheckTreeNode childnode : orgsList){
                                    chlidResult.add(childnode);
                                }
                            }
                        }
                        //遍历下面的用户节点
                        if(form.getUsers()!=null){
                            List<UserForm> usersList = form.getUsers();
                            for(UserForm userForm : usersList){
                                ExtCheckTreeNode childnode = new ExtCheckTreeNode();
                                // A user with id 15 gets the node id USER#15; getUserId must be
                                // non-null.
                                childnode.setId("USER#" + userForm.getUserId().toString());
                                childnode.setText(userForm.getUserName());
                                childnode.setLeaf(true);
                                if(userForm.getSex()!=null){
                                    // Sex is compared with the value of Gender.MALE: a match gives
                                    // the male icon and any other value the female icon. A missing
                                    // value falls back to the male icon.
                                    childnode.setIconCls(userForm.getSex().equals(Gender.MALE.getValue())?"icon-user-male":"icon-user-female");
                                }else{
                                    childnode.setIconCls("icon-user-male");
                                }
                                childnode.setChecked(userForm.isChecked());
                                chlidResult.add(childnode);
                            }
                        }
                        // Children are set only on non-leaf nodes; leaf organisation nodes never
                        // get a children list.
                        node.setChildren(chlidResult);
                    }
                    result.add(node);
                }
            }
        }
        return result;
    }
}

/*
 * Turns organisation forms into check-tree nodes for a client tree widget, and copies
 * user-org-project grant records between entity, form and map shapes, plus organisation entities
 * into forms. The four tree builders share one shape: each walks a list of OrgForm, makes one node
 * per non-null org with the org id as node id, recurses into child orgs, and appends leaf nodes
 * for projects or users under ids prefixed with "PROJECT#" or "USER#". The remaining methods are
 * flat field-by-field copies. All methods are static and keep no state, and most return null
 * rather than an empty list for null or empty input.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProject;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.AgSupUserOrgProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers, so it is never instantiated and nothing is kept between calls.
 */
public class AgSupUserOrgProjectConvertor {

    /**
     * Builds an org tree with projects hung under their orgs, child orgs first and then projects.
     * Returns null for a null or empty list. Example: org 5 with child org 7 (children and
     * projects both null) and checked project 12 gives node "5" (leaf false) whose children are
     * "7" (leaf) and "PROJECT#12" (leaf, checked).
     */
    public static List<ExtCheckTreeNode> convertProjectsToTree(List<OrgForm> list){
        List<ExtCheckTreeNode> result = null;
        if(list!=null&&list.size()>0){
            result = new ArrayList<ExtCheckTreeNode>();
            for(OrgForm form : list){
                if(form != null){
                    ExtCheckTreeNode node = new ExtCheckTreeNode();
                    // The org id must be set, since it is turned into the node id with toString.
                    node.setId(form.getOrgId().toString());
                    node.setText(form.getOrgName());
                    node.setIconCls("icon-org");
                    // Only both-null counts as a leaf; a non-null but empty list still gives an
                    // expandable node with an empty children list.
                    if(form.getProjects() == null && form.getChildren() == null){
                        node.setLeaf(true);
                    }else{
                        node.setLeaf(false);
                        List<ExtCheckTreeNode> chlidResult = new ArrayList<ExtCheckTreeNode>();
                        if(form.getChildren() != null ){
                            List<OrgForm> orgList = form.getChildren();
                            // The recursive call returns null for an empty list, so that case is
                            // swapped for a fresh list to keep the loop below from iterating null.
                            List<ExtCheckTreeNode> orgsList = orgList.isEmpty() ? new ArrayList<ExtCheckTreeNode>() : convertProjectsToTree(orgList);
                            for(ExtCheckTreeNode childnode : orgsList){
                                chlidResult.add(childnode);
                            }
                        }
                        if(form.getProjects() != null){
                            List<AgSupProjectForm> projectsList = form.getProjects();
                            for(AgSupProjectForm projectForm : projectsList){
                                ExtCheckTreeNode childnode = new ExtCheckTreeNode();
                                // The prefix sets project ids apart from the plain org ids in the
                                // same tree, so a project node can be told from an org node by its
                                // id alone.
                                childnode.setId("PROJECT#"+projectForm.getId().toString());
                                childnode.setText(projectForm.getProjectName());
                                childnode.setLeaf(true);
                                // Project leaves take their check state from the form; org nodes
                                // do not (see below).
                                childnode.setChecked(projectForm.isChecked());

                                chlidResult.add(childnode);
                            }
                        }

                        node.setChildren(chlidResult);
                    }
                    // Org nodes are always unchecked here, whatever the form's own flag is; only
                    // project leaves carry a check state.
                    node.setChecked(false);
                    result.add(node);
                }
            }
            return result;
        }
        return result;
    }
    /**
     * Builds an org-only tree; projects and users on the forms are ignored. Unlike the project
     * tree, each org node keeps the form's checked flag, and a node is a leaf only when its
     * children list is null. Null or empty input gives null.
     */
    public static List<ExtCheckTreeNode> convertOrgsToTree(List<OrgForm> list){
        List<ExtCheckTreeNode> result = null;
        if(list!=null&&list.size()>0){
            result = new ArrayList<ExtCheckTreeNode>();
            for(OrgForm form : list){
                if(form != null){
                    ExtCheckTreeNode node = new ExtCheckTreeNode();
                    node.setId(form.getOrgId().toString());
                    node.setText(form.getOrgName());
                    node.setChecked(form.isChecked());
                    node.setIconCls("icon-org");
                    if(form.getChildren() == null){
                        node.setLeaf(true);
                    }else{
                        node.setLeaf(false);
                        List<ExtCheckTreeNode> chlidResult = new ArrayList<ExtCheckTreeNode>();
                        if(form.getChildren() != null ){
                            List<OrgForm> orgList = form.getChildren();
                            // Same empty-list guard as the project tree, since recursion returns
                            // null for an empty list.
                            List<ExtCheckTreeNode> orgsList = orgList.isEmpty() ? new ArrayList<ExtCheckTreeNode>() : convertOrgsToTree(orgList);
                            for(ExtCheckTreeNode childnode : orgsList){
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

    /**
     * Builds an org tree with users hung under their orgs, child orgs first and then one leaf per
     * user. Org nodes keep the form's checked flag, and a node is a leaf only when both children
     * and users are null. Null or empty input gives null.
     */
    public static List<ExtCheckTreeNode> convertUsersToTree(List<OrgForm> list){
        List<ExtCheckTreeNode> result = null;
        if(list!=null&&list.size()>0){
            result = new ArrayList<ExtCheckTreeNode>();
            for(OrgForm form : list){
                if(form != null){
                    ExtCheckTreeNode node = new ExtCheckTreeNode();
                    node.setId(form.getOrgId().toString());
                    node.setText(form.getOrgName());
                    node.setChecked(form.isChecked());
                    node.setIconCls("icon-org");
                    if(form.getChildren() == null && form.getUsers()==null){
                        node.setLeaf(true);
                    }else{
                        node.setLeaf(false);
                        List<ExtCheckTreeNode> chlidResult = new ArrayList<ExtCheckTreeNode>();
                        if(form.getChildren() != null ){
                            List<OrgForm> orgList = form.getChildren();
                            List<ExtCheckTreeNode> orgsList = orgList.isEmpty() ? new ArrayList<ExtCheckTreeNode>() : convertUsersToTree(orgList);
                            for(ExtCheckTreeNode childnode : orgsList){
                                chlidResult.add(childnode);
                            }
                        }
                        if(form.getUsers() != null){
                            List<UserForm> usersList = form.getUsers();
                            for(UserForm userForm : usersList){
                                ExtCheckTreeNode childnode = new ExtCheckTreeNode();
                                // The user id must be set; the "USER#" prefix sets user ids apart
                                // from org ids in the same tree.
                                childnode.setId("USER#"+userForm.getUserId().toString());
                                childnode.setText(userForm.getUserName());
                                childnode.setLeaf(true);
                                // icon by gender, male when unknown
                                if(userForm.getSex() != null){
                                    // Any non-null value that does not equal Gender.MALE's value
                                    // gets the female icon, not only a value meaning female.
                                    childnode.setIconCls(userForm.getSex().equals(Gender.MALE.getValue())?"icon-user-male":"icon-user-female");
                                }else{
                                    childnode.setIconCls("icon-user-male");
                                }

                                // User leaves carry the form's own check state.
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

    /**
     * Same tree as convertProjectsToTree, except that org nodes get no iconCls; project leaves get
     * none in either method. Org nodes are unchecked and project leaves take the form's checked
     * flag. Null or empty input gives null.
     */
    public static List<ExtCheckTreeNode> convertProjectsToDefaultStyleTree(List<OrgForm> list){
        List<ExtCheckTreeNode> result = null;
        if(list!=null&&list.size()>0){
            result = new ArrayList<ExtCheckTreeNode>();
            for(OrgForm form : list){
                if(form != null){
                    ExtCheckTreeNode node = new ExtCheckTreeNode();
                    node.setId(form.getOrgId().toString());
                    node.setText(form.getOrgName());
                    if(form.getProjects() == null && form.getChildren() == null){
                        node.setLeaf(true);
                    }else{
                        node.setLeaf(false);
                        List<ExtCheckTreeNode> chlidResult = new ArrayList<ExtCheckTreeNode>();
                        if(form.getChildren() != null ){
                            List<OrgForm> orgList = form.getChildren();
                            // Recursion stays in this method, so nested orgs also come out without
                            // an icon.
                            List<ExtCheckTreeNode> orgsList = orgList.isEmpty() ? new ArrayList<ExtCheckTreeNode>() : convertProjectsToDefaultStyleTree(orgList);
                            for(ExtCheckTreeNode childnode : orgsList){
                                chlidResult.add(childnode);
                            }
                        }
                        if(form.getProjects() != null){
                            List<AgSupProjectForm> projectsList = form.getProjects();
                            for(AgSupProjectForm projectForm : projectsList){
                                ExtCheckTreeNode childnode = new ExtCheckTreeNode();
                                childnode.setId("PROJECT#"+projectForm.getId().toString());
                                childnode.setText(projectForm.getProjectName());
                                childnode.setLeaf(true);
                                childnode.setChecked(projectForm.isChecked());

                                chlidResult.add(childnode);
                            }
                        }

                        node.setChildren(chlidResult);
                    }
                    node.setChecked(false);
                    result.add(node);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Copies each grant field from the entity into a new form; a null entity gives null. The field
     * set matches convertFormToVo one for one, so the two stay mirror images.
     */
    public static AgSupUserOrgProjectForm convertVoToForm(AgSupUserOrgProject entity) {
        if (entity != null) {
            AgSupUserOrgProjectForm form = new AgSupUserOrgProjectForm();
            form.setId(entity.getId());
            form.setUserId(entity.getUserId());
            form.setOrgId(entity.getOrgId());
            form.setProjectId(entity.getProjectId());
            form.setUserName(entity.getUserName());
            form.setJobId(entity.getJobId());
            form.setJobName(entity.getJobName());
            form.setValidDay(entity.getValidDay());
            form.setSysId(entity.getSysId());
            form.setSysName(entity.getSysName());
            form.setImpowerTime(entity.getImpowerTime());
            form.setState(entity.getState());
            form.setImpowerType(entity.getImpowerType());
            form.setImpowerJobName(entity.getImpowerJobName());
            form.setImpowerJobId(entity.getImpowerJobId());
            form.setImpowerUserId(entity.getImpowerUserId());
            form.setImpowerUserName(entity.getImpowerUserName());
            form.setDataState(entity.getDataState());
            form.setOrgName(entity.getOrgName());
            form.setDataType(entity.getDataType());
            form.setAuthorizationObject(entity.getAuthorizationObject());
            form.setPowerCode(entity.getPowerCode());
            return form;
        }
        return null;
    }

    /**
     * Writes every form field into the caller's entity in place, id included, so an existing
     * entity takes on the form's id. Does nothing if either argument is null.
     */
    public static void convertFormToVo(AgSupUserOrgProjectForm form, AgSupUserOrgProject entity) {
        if ((entity != null) && (form != null)) {
            entity.setId(form.getId());
            entity.setUserId(form.getUserId());
            entity.setOrgId(form.getOrgId());
            entity.setProjectId(form.getProjectId());
            entity.setUserName(form.getUserName());
            entity.setJobId(form.getJobId());
            entity.setJobName(form.getJobName());
            entity.setValidDay(form.getValidDay());
            entity.setSysId(form.getSysId());
            entity.setSysName(form.getSysName());
            entity.setImpowerTime(form.getImpowerTime());
            entity.setState(form.getState());
            entity.setImpowerType(form.getImpowerType());
            entity.setImpowerJobName(form.getImpowerJobName());
            entity.setImpowerJobId(form.getImpowerJobId());
            entity.setImpowerUserId(form.getImpowerUserId());
            entity.setImpowerUserName(form.getImpowerUserName());
            entity.setDataState(form.getDataState());
            entity.setOrgName(form.getOrgName());
            entity.setDataType(form.getDataType());
            entity.setAuthorizationObject(form.getAuthorizationObject());
            entity.setPowerCode(form.getPowerCode());
        }
    }

    /**
     * Keeps input order; a null element becomes a null entry, because convertVoToForm returns null
     * for it. Null or empty input gives null.
     */
    public static List<AgSupUserOrgProjectForm> convertVoListToFormList(List<AgSupUserOrgProject> agSupUserOrgProjectList) {
        if ((agSupUserOrgProjectList != null) && (agSupUserOrgProjectList.size() > 0)) {
            List<AgSupUserOrgProjectForm> agSupUserOrgProjectFormList = new ArrayList<AgSupUserOrgProjectForm>();
            for (int i=0; i<agSupUserOrgProjectList.size(); i++) {
                agSupUserOrgProjectFormList.add(convertVoToForm(agSupUserOrgProjectList.get(i)));
            }
            return agSupUserOrgProjectFormList;
        }
        return null;
    }

    /**
     * Builds light maps with only id, userId, orgId, projectId and powerCode. Null ids become ""
     * while powerCode is put as is and may be null. Example: id 3, orgId 8, projectId null gives
     * id "3", orgId "8", projectId "". Elements must be non-null, since their getters are called
     * directly.
     */
    public static List<Map> convertVoListToMapList(List<AgSupUserOrgProject> agSupUserOrgProjectList) {
        if ((agSupUserOrgProjectList != null) && (agSupUserOrgProjectList.size() > 0)) {
            List<Map> mapList = new ArrayList<Map>();
            for (int i=0; i<agSupUserOrgProjectList.size(); i++) {
                AgSupUserOrgProject entity = agSupUserOrgProjectList.get(i);
                Map<String,String> map = new HashMap<String,String>();
                map.put("id", entity.getId()==null?"":entity.getId().toString());
                map.put("userId", entity.getUserId()==null?"":entity.getUserId().toString());
                map.put("orgId", entity.getOrgId()==null?"":entity.getOrgId().toString());
                map.put("projectId", entity.getProjectId()==null?"":entity.getProjectId().toString());
                map.put("powerCode", entity.getPowerCode());
                mapList.add(map);
            }
            return mapList;
        }
        return null;
    }

    /**
     * Makes a fresh entity for each form and fills it, so a null form is not skipped but leaves
     * its entity as the constructor made it. Null or empty input gives null.
     */
    public static List<AgSupUserOrgProject> convertFormListToVoList(List<AgSupUserOrgProjectForm> agSupUserOrgProjectFormList) {
        if ((agSupUserOrgProjectFormList != null) && (agSupUserOrgProjectFormList.size() > 0)) {
            List<AgSupUserOrgProject> agSupUserOrgProjectList = new ArrayList<AgSupUserOrgProject>();
            for (int i=0; i<agSupUserOrgProjectFormList.size(); i++) {
                AgSupUserOrgProject agSupUserOrgProject = new AgSupUserOrgProject();
                convertFormToVo(agSupUserOrgProjectFormList.get(i), agSupUserOrgProject);
                agSupUserOrgProjectList.add(agSupUserOrgProject);
            }
            return agSupUserOrgProjectList;
        }
        return null;
    }

    /**
     * One form per entity in input order; a null entity gives a null entry. Null or empty input
     * gives null.
     */
    public static List<OrgForm> convertOmOrgToFormList(List<OmOrg> omOrgList) {
        if ((omOrgList != null) && (omOrgList.size() > 0)) {
            List<OrgForm> result = new ArrayList<OrgForm>();
            for (OmOrg entity : omOrgList) {
                OrgForm form = convertOmOrgToForm(entity);
                result.add(form);
            }
            return result;
        }
        return null;
    }

    /**
     * Copies the organisation columns into a new OrgForm; a null entity gives null. Children,
     * projects, users and the checked flag are not set here, so they stay as a new OrgForm holds
     * them until the caller fills them in.
     */
    public static OrgForm convertOmOrgToForm(OmOrg entity) {
        if (entity != null) {
            OrgForm form = new OrgForm();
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

}

/*
 * Manages links between users and layers (AgSupUserLayer rows pairing a userId with a layerId) and
 * builds the organization, position and user trees used to pick those users. Single-row CRUD
 * converts between forms and entities with AgSupUserLayerConvertor and persists through
 * agSupUserLayerDao, and the associate and disassociate methods loop over layer ids on top of it.
 * getUserTreeByLayerId builds a whole org tree at once, marking users already linked to a layer.
 * getOrgUserTreeByUserId instead returns one level below a parent id, limited to what the current
 * user manages, through the createXxxTreeNode helpers. The layer queries collect the layers an
 * admin's orgs own or are linked to, then split them by whether a given user holds a link.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmPosDao;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.common.entity.OmPos;
import com.ixderio.ads.org.sc.common.entity.OmUser;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.convert.AgSupUserLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupUserLayerDao;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupUserLayer;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.web.UserLayer.form.AgSupUserLayerForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.vectorlayer.form.OrgLayerForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNoCheckTreeNode;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * Desc: 用户图层ServiceImpl
 */
@Service
@Transactional
public class AgSupUserLayerServiceImpl implements IAgSupUserLayerService {

    /**
     * DAO for the user-layer link rows; this class also runs its own HQL through it against OmOrg,
     * AgSupLayer, AgSupOrgLayer and OmOrgAdmin.
     */
    @Autowired
    private AgSupUserLayerDao agSupUserLayerDao;

    /**
     * Reads active user ids and users by id, and runs the userId-by-layer query; also lists the
     * users directly under a position for the lazy tree.
     */
    @Autowired
    private OmUserDao omUserDao;

    /**
     * Loads an org by id so tree nodes can carry their parent org's id and name, and runs the
     * admin-filtered child-org query.
     */
    @Autowired
    private OmOrgDao omOrgDao;

    /**
     * Lists child positions of a position and loads a position so its owning org can be reached
     * through partyId.
     */
    @Autowired
    private OmPosDao omPosDao;

    /**
     * Supplies the users directly under an org when the full tree is built.
     */
    @Autowired
    private IAgOmOrgService agOmOrgService;

    /**
     * Supplies the positions under an org that the current user may manage.
     */
    @Autowired
    private IOmPosService omPosService;

    /**
     * Supplies the current user's manage scope: managed orgs, managed top and child orgs, users
     * with no position, and the owner string used to query layers.
     */
    @Autowired
    private IOmOrgService omOrgService;

    /**
     * Queries layers by an owner string built from the admin's managed orgs.
     */
    @Autowired
    private AgSupLayerDao agSupLayerDao;

    /**
     * Read-only lookup by primary key, with the entity converted to a form before it is returned.
     */
    @Override
    @Transactional(readOnly = true)
    public AgSupUserLayerForm get(Long id){
        AgSupUserLayer entity = agSupUserLayerDao.get(id);
        return AgSupUserLayerConvertor.convertVoToForm(entity);
    }

    /**
     * Hands all ids to the DAO in one call; an empty varargs array is passed through unchanged.
     */
    @Override
    public void delete(Long... ids){
        agSupUserLayerDao.delete(ids);
    }

    /**
     * A null array is ignored. Each form is saved in turn through the single-form overload, so
     * each form gets its generated id written back.
     */
    @Override
    public void save(AgSupUserLayerForm... forms){
        if(forms != null ) {
            for(AgSupUserLayerForm form : forms){
                save(form);
            }
        }
    }

    /**
     * A form with an id updates the stored row: the entity is loaded first so fields the convertor
     * doesn't touch keep their values. A form without an id inserts a new row. Either way the
     * entity's id is copied back into the form after saving, so callers such as
     * associateLayerToUser can read the key.
     */
    public void save(AgSupUserLayerForm form) {
        if (form == null) return;
        AgSupUserLayer entity = null;
        if (form != null && form.getId() != null){
            entity = agSupUserLayerDao.get(form.getId());
        }else{
            entity = new AgSupUserLayer();
        }

        AgSupUserLayerConvertor.convertFormToVo(form, entity);
        agSupUserLayerDao.save(entity);
        form.setId(entity.getId());
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupUserLayerForm> search(Page<AgSupUserLayerForm> page, AgSupUserLayerForm form) {
        // Creates an entity-typed page from the caller's form page so the DAO has something to
        // fill. The result is later copied back into the caller's page.
        Page<AgSupUserLayer> pg = PageUtils.newPageInstance(page);
        // The always-true "1=1" lets the order-by clause be appended directly. The values list
        // stays empty because the query has no placeholders.
        StringBuffer hql = new StringBuffer("from AgSupUserLayer ps where 1=1");
        List<Object> values = new ArrayList<Object>();
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupUserLayerDao.findPage(pg, hql.toString(), values);
        List<AgSupUserLayerForm> list = AgSupUserLayerConvertor.convertVoListToFormList(pg.getResult());
        // Copies the paging results into the caller's page with the converted forms as its
        // content, and that same page object is returned.
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupUserLayerForm> search(Page<AgSupUserLayerForm> page, List<PropertyFilter> filters) {
        // Same flow as the HQL search, except the DAO builds the criteria from the PropertyFilter
        // list.
        Page<AgSupUserLayer> pg = PageUtils.newPageInstance(page);
        pg = agSupUserLayerDao.findPage(pg, filters);
        List<AgSupUserLayerForm> list = AgSupUserLayerConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    @Transactional(readOnly = true)
    public List<Long> getAllUserId(){
        // Only users whose isActive column equals '1' are returned.
        String hql = " select userId from OmUser where isActive='1' ";
        return omUserDao.find(hql);
    }

    @Override
    @Transactional(readOnly = true)
    public List<Long> getLayerUserId(Long  layerId){
        // The layer id is concatenated into the query text, so a null id produces "layerId=null".
        // The query runs through omUserDao even though it selects from AgSupUserLayer.
        String hql = "select userId from AgSupUserLayer where layerId=" + layerId ;
        return omUserDao.find(hql);
    }

    @Override
    @Transactional(readOnly = true)
    public List<OmUser> getUsersByIds(List<Long> userIds){
        return omUserDao.get(userIds);
    }

    @Override
    public void deleteByLayerId(Long layerId) {
        // Removes every link for the layer in one DAO call.
        agSupUserLayerDao.deleteByLayerId(layerId);
    }

    @Override
    public void deleteByUserId(Long userId) {
        // Removes every link held by the user in one DAO call.
        agSupUserLayerDao.deleteByUserId(userId);
    }

    @Override
    public void deleteByUserIdAndLayerId(Long userId, Long layerId){
        // Removes only the row the DAO returns for the pair. If there is no link for this pair,
        // nothing happens.
        AgSupUserLayer entity=agSupUserLayerDao.getUserLayerByUserIdAndLayerId(userId,layerId);
        if(entity!=null){
            agSupUserLayerDao.delete(entity);
        }
    }

    /**
     * 构造ORG User树
     * @param layerId
     * @return
     */
    @Override
    public List<OrgLayerForm> getUserTreeByLayerId(Long layerId, List<OmOrgForm> omOrgForms) {
        // Stays null, not an empty list, when getAllOrgs finds nothing, so callers must handle a
        // null result.
        List<OrgLayerForm> result = null;
        //获取所有顶层机构
        List<OrgLayerForm> topOrgs = getAllOrgs(omOrgForms);
        // getAllOrgs adds no parent condition. With no forms given, every org becomes a root and
        // is expanded with its descendants, so a child org also shows up nested under its parent.
        if (null != topOrgs && topOrgs.size() > 0){
            result = new ArrayList<OrgLayerForm>();
            for(OrgLayerForm org : topOrgs){
                // The root form is filled in place, recursively, and the same object is added to
                // the result.
                OrgLayerForm orgLayerForm = buildOrgUserTreeByLayerId(org,layerId);
                result.add(orgLayerForm);
            }
            return result;
        }
        return result;
    }

    @Override
    public List<ExtNotLeafNode> getOrgUserTreeByUserId(Long layerId,Long curUserId,Long pid, String orgType, String checked, String checkbox, String treeType){
        // Lazy tree loading: only the direct children of pid are returned. pid -1 means the root,
        // and orgType says whether pid is an org or a position. A checkbox value of "true" asks
        // for checkable nodes, but org nodes get one only if the current user administers that
        // org. A treeType of "USER" adds positions and users under orgs.
        List<ExtNotLeafNode> result = new ArrayList<ExtNotLeafNode>();
        Map<Long,OmOrgForm> childOrgMap = null;
        List<OmPosForm> childPositionList = null;
        Map<Long,OmPosForm> childPositionMap = null;
        List<OmUserForm> childUserList = null;
        Map<Long,OmUserForm> childUserMap = null;
        // Reset after each org node, so one administered org does not make the orgs that follow it
        // checkable.
        String isCheckBox = "false";
        // 当前用户权限机构管理
        Map<Long,OmOrgForm> adminOrgMap = omOrgService.getManageOrgs(curUserId);
        // 根目录
        if (pid.longValue() == -1){
            // At the root only the user's managed top orgs are listed. A null or empty map falls
            // through to the final return, which gives back an empty list.
            childOrgMap = omOrgService.getManageTopOrgs(curUserId);
            if (null != childOrgMap && childOrgMap.size() > 0) {
                for (Long key : childOrgMap.keySet()) {
                    if("true".equals(checkbox) && null != adminOrgMap.get(key)){
                        isCheckBox = "true";
                    }
                    // "ORG" is passed whatever orgType the caller sent, because root children are
                    // always orgs.
                    ExtNotLeafNode orgNode = createOrgTreeNode(childOrgMap.get(key),curUserId,checked,pid,"ORG",isCheckBox, treeType);
                    result.add(orgNode);
                    isCheckBox = "false";
                }
                return result;
            }
        }else{
            if ("ORG".equals(orgType)){
                // Children of an org are limited to the orgs the current user manages beneath it.
                childOrgMap = omOrgService.getManageChildOrgs(curUserId,pid);
                if (null != childOrgMap){
                    for (Long key : childOrgMap.keySet()) {
                        if("true".equals(checkbox) && null != adminOrgMap.get(key)){
                            isCheckBox = "true";
                        }
                        ExtNotLeafNode orgNode = createOrgTreeNode(childOrgMap.get(key),curUserId,checked,pid,orgType,isCheckBox, treeType);
                        result.add(orgNode);
                        isCheckBox = "false";
                    }
                }

                // Position and user nodes get the raw checkbox flag from the caller, with no admin
                // check like the one applied to orgs.
                if ("USER".equals(treeType)){
                    //获取下级岗位
                    childPositionMap = omPosService.getManagePossByOrgId(curUserId, pid);
                    if (null != childPositionMap){
                        for (Long key : childPositionMap.keySet()) {
                            ExtNotLeafNode posNode = createPositionTreeNode(childPositionMap.get(key), curUserId, checked, pid, orgType, checkbox, treeType);
                            result.add(posNode);
                        }
                    }

                    //获取下级用户
                    childUserMap = omOrgService.getManageUsersWithNoPos(curUserId, pid);
                    if (null != childUserMap){
                        for(Long key : childUserMap.keySet()){
                            ExtNotLeafNode userNode = createUserTreeNode(childUserMap.get(key),curUserId,checked,pid,orgType,checkbox, treeType);
                            result.add(userNode);
                        }
                        // Returning here gives the same list as the final return; it only skips
                        // the rest of the method.
                        return result;
                    }
                }
            }else if("POSITION".equals(orgType)) {
                // Under a position, child positions and users come straight from the DAOs, without
                // the curUserId filter and whatever treeType is.
                childPositionList = omPosDao.getChildPoss(pid);
                if (null != childPositionList && childPositionList.size() > 0){
                    for(OmPosForm posForm : childPositionList){
                        ExtNotLeafNode posNode = createPositionTreeNode(posForm,curUserId,checked,pid,orgType,checkbox, treeType);
                        result.add(posNode);
                    }
                }
                childUserList = omUserDao.getUsersByPosId(pid);
                if (null != childUserList && childUserList.size() > 0){
                    for(OmUserForm userForm : childUserList){
                        ExtNotLeafNode userNode = createUserTreeNode(userForm,curUserId,checked,pid,orgType,checkbox, treeType);
                        result.add(userNode);
                    }
                    return result;
                }
            }
        }

        // Reached when pid is -1 and there are no top orgs, when orgType is neither "ORG" nor
        // "POSITION", or when nothing is found; the list may be empty.
        return result;
    }

    private ExtNotLeafNode createOrgTreeNode(OmOrgForm orgForm, Long curUserId, String checked, Long pid, String orgType, String checkbox, String treeType){
        // Both branches build the same node, except that a check node also carries the checked
        // state. The id has the form "ORG#<orgId>#<pid>", so org 12 at the root gets "ORG#12#-1".
        // For a USER tree the node stays expandable if the user manages any child org or position
        // under it, or if there are users with no position; otherwise only child orgs count. Each
        // node costs up to three lookups.
        if("true".equals(checkbox)) {
            ExtCheckTreeNode orgNode = new ExtCheckTreeNode();
            orgNode.setId("ORG#" + orgForm.getOrgId() + "#" + pid);
            orgNode.setText(orgForm.getOrgName());
            orgNode.setNodeId(orgForm.getOrgId().toString());
            orgNode.setNodeName(orgForm.getOrgName());
            if (pid.longValue() != -1) {
                // dependId comes from the parent org loaded by pid, so the parent org row must
                // exist whenever pid is not -1.
                OmOrg omOrg = omOrgDao.get(pid);
                orgNode.setDependId(omOrg.getOrgId().toString());
            }
            // Only the exact string "true" checks the node; null or any other value leaves it
            // unchecked.
            if (null != checked && checked.equals("true")) {
                orgNode.setChecked(true);
            } else {
                orgNode.setChecked(false);
            }
            orgNode.setIconCls("icon-org");
            orgNode.setOrgType("ORG");

            //如果子机构为空，就设置为叶子节点
            Map<Long, OmOrgForm> childOrgMap = omOrgService.getManageChildOrgs(curUserId, orgForm.getOrgId());
            if ("USER".equals(treeType)) {
                Map<Long, OmPosForm> childPositionMap = omPosService.getManagePossByOrgId(curUserId,orgForm.getOrgId());
                Map<Long, OmUserForm> childUsersMap = omOrgService.getManageUsersWithNoPos(curUserId, orgForm.getOrgId());
                if ((null != childOrgMap && childOrgMap.size() > 0)
                        || (null != childPositionMap && childPositionMap.size() > 0)
                        || (null != childUsersMap && childUsersMap.size() > 0)) {
                    orgNode.setLeaf(false);
                } else {
                    orgNode.setLeaf(true);
                }
            } else {
                //如果子机构为空，就设置为叶子节点
                if (null != childOrgMap && childOrgMap.size() > 0) {
                    orgNode.setLeaf(false);
                } else {
                    orgNode.setLeaf(true);
                }
            }
            return orgNode;
        }else{
            // Same node as the checkable branch, with no checked state.
            ExtNoCheckTreeNode  orgNode =new ExtNoCheckTreeNode();
            orgNode.setId("ORG#"+orgForm.getOrgId()+"#"+pid);
            orgNode.setText(orgForm.getOrgName());
            orgNode.setNodeId(orgForm.getOrgId().toString());
            orgNode.setNodeName(orgForm.getOrgName());
            if(pid.longValue()!=-1){
                OmOrg omOrg=omOrgDao.get(pid);
                orgNode.setDependId(omOrg.getOrgId().toString());
            }

            orgNode.setIconCls("icon-org");
            orgNode.setOrgType("ORG");

            //如果子机构为空，就设置为叶子节点
            Map<Long,OmOrgForm> childOrgMap=omOrgService.getManageChildOrgs(curUserId,orgForm.getOrgId());
            if ("USER".equals(treeType)){
                Map<Long, OmPosForm> childPositionMap=omPosService.getManagePossByOrgId(curUserId,orgForm.getOrgId());
                Map<Long, OmUserForm> childUsersMap= omOrgService.getManageUsersWithNoPos(curUserId, orgForm.getOrgId());
                if((null!=childOrgMap&&childOrgMap.size()>0)
                        ||(null!=childPositionMap&&childPositionMap.size()>0)
                        ||(null!=childUsersMap&&childUsersMap.size()>0)){
                    orgNode.setLeaf(false);
                }else{
                    orgNode.setLeaf(true);
                }
            }else {
                //如果子机构为空，就设置为叶子节点
                if(null!=childOrgMap && childOrgMap.size()>0){
                    orgNode.setLeaf(false);
                }else{
                    orgNode.setLeaf(true);
                }
            }
            return orgNode;
        }
    }

    private ExtNotLeafNode createPositionTreeNode(OmPosForm posForm, Long curUserId, String checked, Long pid, String orgType, String checkbox, String treeType){
        // The id has the form "POSITION#<posId>#<pid>". The node and position fields describe the
        // node's parent rather than the position itself. For example, position 7 under org 3 gets
        // the id "POSITION#7#3", nodeId "3" and posId "", because the org branch blanks the
        // position values set just above. Under a position, posId and posName become the parent
        // position's, and nodeId and nodeName become the org found through its partyId.
        if("true".equals(checkbox)) {
            ExtCheckTreeNode posNode = new ExtCheckTreeNode();
            posNode.setId("POSITION#" + posForm.getPosId() + "#" + pid);
            posNode.setText(posForm.getPosName());
            posNode.setPosId(posForm.getPosId().toString());
            posNode.setPosName(posForm.getPosName());
            if ("ORG".equals(orgType)) {
                OmOrg omOrg = omOrgDao.get(pid);
                posNode.setNodeName(omOrg.getOrgName());
                posNode.setNodeId(omOrg.getOrgId().toString());
                posNode.setPosName("");
                posNode.setPosId("");
            } else if ("POSITION".equals(orgType)) {
                OmPos omPos = omPosDao.get(pid);
                posNode.setPosName(omPos.getPosName());
                posNode.setPosId(omPos.getPosId().toString());
                // partyId is taken to be the owning org's id; the org loaded from it supplies
                // nodeId and nodeName.
                OmOrg omOrg = omOrgDao.get(omPos.getPartyId());
                posNode.setNodeName(omOrg.getOrgName());
                posNode.setNodeId(omOrg.getOrgId().toString());
            }
            if (null != checked && checked.equals("true")) {
                posNode.setChecked(true);
            } else {
                posNode.setChecked(false);
            }
            posNode.setIconCls("icon-position");
            posNode.setOrgType("POSITION");
            // The node stays expandable when it has child positions or users, without any
            // manage-scope filter.
            List<OmPosForm> childPositions = omPosDao.getChildPoss(posForm.getPosId());
            List<OmUserForm> childUsers = omUserDao.getUsersByPosId(posForm.getPosId());
            if ((null != childPositions && childPositions.size() > 0) || (null != childUsers && childUsers.size() > 0)) {
                posNode.setLeaf(false);
            } else {
                posNode.setLeaf(true);
            }
            return posNode;
        }else{
            // Same node as the checkable branch, with no checked state.
            ExtNoCheckTreeNode posNode=new ExtNoCheckTreeNode();
            posNode.setId("POSITION#"+posForm.getPosId()+"#"+pid);
            posNode.setText(posForm.getPosName());
            posNode.setPosId(posForm.getPosId().toString());
            posNode.setPosName(posForm.getPosName());
            if("ORG".equals(orgType)){
                OmOrg omOrg=omOrgDao.get(pid);
                posNode.setNodeName(omOrg.getOrgName());
                posNode.setNodeId(omOrg.getOrgId().toString());
                posNode.setPosName("");
                posNode.setPosId("");
            }else if("POSITION".equals(orgType)){
                OmPos omPos=omPosDao.get(pid);
                posNode.setPosName(omPos.getPosName());
                posNode.setPosId(omPos.getPosId().toString());
                OmOrg omOrg=omOrgDao.get(omPos.getPartyId());
                posNode.setNodeName(omOrg.getOrgName());
                posNode.setNodeId(omOrg.getOrgId().toString());
            }

            posNode.setIconCls("icon-position");
            posNode.setOrgType("POSITION");
            List<OmPosForm> childPositions=omPosDao.getChildPoss(posForm.getPosId());
            List<OmUserForm> childUsers=omUserDao.getUsersByPosId(posForm.getPosId());
            if((null!=childPositions && childPositions.size()>0) || (null!=childUsers && childUsers.size()>0)){
                posNode.setLeaf(false);
            }else{
                posNode.setLeaf(true);
            }
            return posNode;
        }
    }

    private ExtNotLeafNode createUserTreeNode(OmUserForm userForm, Long curUserId, String checked, Long pid, String orgType, String checkbox, String treeType){
        // User nodes are always leaves, with the id form "USER#<userId>#<pid>". The parent org or
        // position fields are filled the same way as for position nodes. The icon is male when sex
        // equals Gender.MALE's value or sex is null, and female for any other value.
        if("true".equals(checkbox)) {
            ExtCheckTreeNode userNode = new ExtCheckTreeNode();
            userNode.setId("USER#" + userForm.getUserId() + "#" + pid);
            userNode.setText(userForm.getUserName());
            if ("ORG".equals(orgType)) {
                OmOrg omOrg = omOrgDao.get(pid);
                userNode.setNodeName(omOrg.getOrgName());
                userNode.setNodeId(omOrg.getOrgId().toString());
                userNode.setPosName("");
                userNode.setPosId("");
            } else if ("POSITION".equals(orgType)) {
                OmPos omPos = omPosDao.get(pid);
                userNode.setPosName(omPos.getPosName());
                userNode.setPosId(omPos.getPosId().toString());
                OmOrg omOrg = omOrgDao.get(omPos.getPartyId());
                userNode.setNodeName(omOrg.getOrgName());
                userNode.setNodeId(omOrg.getOrgId().toString());
            }
            userNode.setLeaf(true);
            userNode.setOrgType("USER");
            if (null != userForm.getSex()) {
                userNode.setIconCls(userForm.getSex().equals(Gender.MALE.getValue()) ? "icon-user-male" : "icon-user-female");
            } else {
                userNode.setIconCls("icon-user-male");
            }
            if (null != checked && checked.equals("true")) {
                userNode.setChecked(true);
            } else {
                userNode.setChecked(false);
            }
            return userNode;
        }else{
            ExtNoCheckTreeNode userNode=new ExtNoCheckTreeNode();
            userNode.setId("USER#"+userForm.getUserId()+"#"+pid);
            userNode.setText(userForm.getUserName());
            if("ORG".equals(orgType)){
                OmOrg omOrg=omOrgDao.get(pid);
                userNode.setNodeName(omOrg.getOrgName());
                userNode.setNodeId(omOrg.getOrgId().toString());
                userNode.setPosName("");
                userNode.setPosId("");
            }else if("POSITION".equals(orgType)){
                OmPos omPos=omPosDao.get(pid);
                userNode.setPosName(omPos.getPosName());
                userNode.setPosId(omPos.getPosId().toString());
                OmOrg omOrg=omOrgDao.get(omPos.getPartyId());
                userNode.setNodeName(omOrg.getOrgName());
                userNode.setNodeId(omOrg.getOrgId().toString());
            }
            userNode.setLeaf(true);
            userNode.setOrgType("USER");
            if(null!=userForm.getSex()){
                userNode.setIconCls(userForm.getSex().equals(Gender.MALE.getValue())?"icon-user-male":"icon-user-female");
            }else{
                userNode.setIconCls("icon-user-male");
            }

            return userNode;
        }
    }

    /**
     * Builds an OR chain over the given org ids. Forms with ids 5 and 9 give "... where 1=1  and
     * (orgId=5 or orgId=9)"; a null id in a form adds "orgId=null". A null or empty list adds no
     * filter, so every org is selected.
     */
    private List<OrgLayerForm> getAllOrgs(List<OmOrgForm> omOrgForms){
        String hql = "select org from OmOrg org where 1=1 ";

        if(omOrgForms != null && omOrgForms.size() > 0){
            String orgIds = " and (";
            for(int i = 0; i < omOrgForms.size(); i++){
                orgIds += "orgId=" + omOrgForms.get(i).getOrgId();
                if(i < omOrgForms.size() - 1){
                    orgIds +=  " or ";
                }
            }
            orgIds += ")";
            hql += orgIds;
        }

        // The result is a raw list of OmOrg entities, which the convertor turns into tree forms.
        List tmpList = agSupUserLayerDao.find(hql);
        return AgSupUserLayerConvertor.convertToOrgForm(tmpList);
    }

    @Transactional(readOnly = true)
    private OrgLayerForm buildOrgUserTreeByLayerId(OrgLayerForm curOrg, Long layerId){
        //根据orgId获取下级机构
        List<OrgLayerForm> childOrgs = agSupUserLayerDao.getChildOrgs(curOrg.getOrgId());
        curOrg.setChildrenOrg(childOrgs);
        //根据orgId获得下级用户
        List<OmUserForm> users = agOmOrgService.getUsers(curOrg.getOrgId());
        List<UserForm> childUsers = new ArrayList<UserForm>();
        if(users != null && users.size() > 0){
            for(OmUserForm form : users){
                UserForm userForm = convertOmUserFormToUserForm(form);
                if(layerId != null){
                    AgSupUserLayer agSupUserLayer = agSupUserLayerDao.getUserLayerByUserIdAndLayerId(form.getUserId(),layerId);
                    if(agSupUserLayer != null){
                        userForm.setChecked(true);
                    }
                }
                childUsers.add(userForm);
            }
        }
        curOrg.setUsers(childUsers);
        //停止递归
        if(childOrgs == null || childOrgs.size() < 1){

        }else{
            //递归
            for(OrgLayerForm childOrg:childOrgs) {
                // Only orgs with children reach this loop, so the recursion ends at orgs with no
                // sub-orgs.
                buildOrgUserTreeByLayerId(childOrg,layerId);
            }
        }
        return curOrg;
    }

    @Transactional(readOnly = true)
    private OrgLayerForm buildOrgUserTree(OrgLayerForm curOrg,Long userId, Long layerId){
        //根据orgId获取下级机构
        List<OrgLayerForm> childOrgs = getChildOrgs(curOrg.getOrgId(), userId);
        curOrg.setChildrenOrg(childOrgs);
        //根据orgId获得下级用户
        List<OmUserForm> users = agOmOrgService.getUsers(curOrg.getOrgId());
        List<UserForm> childUsers = new ArrayList<UserForm>();
        if(users != null && users.size() > 0){
            for(OmUserForm form : users){
                UserForm userForm = convertOmUserFormToUserForm(form);
                if(layerId != null){
                    AgSupUserLayer agSupUserLayer = agSupUserLayerDao.getUserLayerByUserIdAndLayerId(form.getUserId(),layerId);
                    if(agSupUserLayer != null){
                        userForm.setChecked(true);
                    }
                }
                childUsers.add(userForm);
            }
        }
        curOrg.setUsers(childUsers);
        //停止递归
        if(childOrgs == null || childOrgs.size() < 1){

        }else{
            //递归
            for(OrgLayerForm childOrg:childOrgs) {
                buildOrgUserTree(childOrg , userId ,layerId);
            }
        }
        return curOrg;
    }

    private List<OrgLayerForm> getChildOrgs(Long orgId, Long userId){
        // Selects direct children of orgId that also appear in the user's OmOrgAdmin rows. For org
        // 4 and user 10 this reads "parentOrgId = 4 and orgId in (select b.orgId ... where
        // b.userId = 10)".
        String hql = "select a from OmOrg a where a.parentOrgId = "+orgId+" and a.orgId in "
        +"(select b.orgId from OmOrgAdmin b where b.userId = "+userId+")";

        List<OmOrg> orgList = omOrgDao.find(hql);
        return AgSupUserLayerConvertor.convertToOrgForm(orgList);
    }

    private UserForm convertOmUserFormToUserForm(OmUserForm omUserForm){
        // Copies the user properties field by field, password included. The checked flag is left
        // unset for the tree builders to decide. A null input returns null.
        if(omUserForm != null){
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
    public AgSupUserLayer getByUserIdAndLayerId(Long userId, Long layerId){
       // Returns the entity itself rather than a form.
       return agSupUserLayerDao.getEntityByUserIdAndLayerId(userId, layerId);
    }

    @Override
    public List<Long> getLayerIdsByUserId(Long userId){
        // The user id is concatenated into the query text, giving every layer id linked to that
        // user.
        String hql = "select layerId from AgSupUserLayer where userId=" + userId;
        return agSupUserLayerDao.find(hql);
    }

    @Override
    public void associateLayersToUser(Long[] newIds, Long userId){
        // Nothing happens when userId is null or the array is null or empty; null entries are
        // skipped one by one.
        if(userId != null && newIds != null && newIds.length > 0){
            for (Long newId : newIds){
                associateLayerToUser(newId, userId);
            }
        }
    }

    private void associateLayerToUser(Long newId, Long userId){
        // Inserts only when no link exists for the pair, so repeated calls add no duplicate rows.
        // Saving goes through save(form), which assigns the new id.
        if(userId != null && newId != null){
            AgSupUserLayer agSupUserLayer = agSupUserLayerDao.getEntityByUserIdAndLayerId(userId, newId);
            if(agSupUserLayer == null){
                AgSupUserLayerForm form = new AgSupUserLayerForm();
                form.setLayerId(newId);
                form.setUserId(userId);
                save(form);
            }
        }
    }

    @Override
    public void disAssociateLayersFromUser(Long[] oldIds, Long userId){
        // Mirrors associateLayersToUser: a null user or a null or empty array does nothing.
        if(userId != null && oldIds != null && oldIds.length > 0){
            for (Long oldId : oldIds){
                disAssociateLayerToUser(oldId, userId);
            }
        }
    }

    private void disAssociateLayerToUser(Long oldId, Long userId){
        if(userId != null && oldId != null){
            // Fetches every row id for the pair, so any duplicate links for it are all removed.
            // The list is turned into an array to fit the varargs delete.
            List<Long> list = agSupUserLayerDao.getIDsByUserIdAndLayerId(userId, oldId);
            if(list != null && list.size() > 0){
                Long[] ids = CollectionUtils.toLongArray(list);
                agSupUserLayerDao.delete(ids);
            }
        }
    }

    /**
     * 根据管理员id获取管理机构id集合
     * @param adminId
     * @return
     */
    @Override
    public List<Long> getOrgIdsByUserId(Long adminId) {
        // Uses a positional parameter bound from values, and returns the ids of the orgs this
        // admin has OmOrgAdmin rows for.
        String hql = "select ood.orgId from OmOrgAdmin ood where  ood.userId=?";
        List<Object> values = new ArrayList<Object>();
        values.add(adminId);
        return agSupUserLayerDao.find(hql, values);
    }

    /**
     * 根据机构id获取该机构下的图层
     * @param orgId
     * @return
     */
    @Override
    public List<AgSupLayerForm> getLayersByOrgId(Long orgId){
        // Only layers whose owner equals the org id are returned, not layers merely linked to the
        // org.
        String hql = "from AgSupLayer ps where ps.owner=?";
        List<Object> values = new ArrayList<Object>();
        values.add(orgId);
        List<AgSupLayer> agSupLayerList = agSupUserLayerDao.find(hql, values);
        List<AgSupLayerForm>result = AgSupLayerConvertor.convertVoListToFormList(agSupLayerList);
        return result;
    }

    /**
     * 根据机构id获取该机构关联的图层
     * @param orgId
     * @return
     */
    private List<AgSupLayerForm> getRalationLayersByOrgId(Long orgId){
        // Joins layers to AgSupOrgLayer in the where clause, returning the layers linked to the
        // org whether or not the org owns them.
        String hql = "select ps " +
                "from AgSupLayer ps , AgSupOrgLayer orgLayer " +
                "where ps.id = orgLayer.layerId and orgLayer.orgId=?";
        List<Object> values = new ArrayList<Object>();
        values.add(orgId);
        List<AgSupLayer> agSupLayerList = agSupUserLayerDao.find(hql, values);
        List<AgSupLayerForm>list = AgSupLayerConvertor.convertVoListToFormList(agSupLayerList);
        return list;
    }

    /**
     * 根据PowerCode获取图层
     * @param powerCode
     * @return
     */
    public List<AgSupLayer> getLayersByPower(String powerCode) {
        StringBuffer hql = null;
        List<Object> values = new ArrayList<Object>();
        // A layer matches if its owner org, or any org linked to it, has an orgCode containing
        // powerCode. Both placeholders get the same pattern: "A01" becomes "%A01%", and a null
        // code becomes "%null%".
        hql = new StringBuffer("select ps from AgSupLayer ps where 1=1 and " +
                " (ps.owner in (select orgId from OmOrg where orgCode like ? )  or ps.id in (select a.layerId from AgSupOrgLayer a,OmOrg b where a.orgId=b.orgId and b.orgCode like ? ))");
        values.add("%" + powerCode + "%");
        values.add("%" + powerCode + "%");
        return agSupUserLayerDao.find(hql.toString(),values);
    }

    /**
     * 根据管理员id获取权限范围内的图层
     * @param adminId
     * @return
     */
    @Override
    public List<AgSupLayer> getAdminManageLayersList(Long adminId) {
        // The format of the owner string is set by omOrgService.getManageOrgsStr and read by
        // queryLayerByOwner.
        String owners = omOrgService.getManageOrgsStr(adminId);
        return agSupLayerDao.queryLayerByOwner(owners);
    }

    /**
     * 根据用户ID获取已授权图层集合
     * @param loginUserId
     * @param userId
     * @return
     */
    @Override
    public List<AgSupLayer> getAuthLayersList(Long loginUserId, Long userId){
        // loginUserId sets the scope of layers to consider; userId is the user being checked. A
        // layer is kept when at least one link row exists for the pair, which costs one query per
        // layer. An empty scope gives an empty list, not null.
        List<AgSupLayer> totalList = getAdminManageLayersList(loginUserId);
        List<AgSupLayer> resultList = new ArrayList<>();
        if(totalList != null && totalList.size() > 0){
            for(AgSupLayer form : totalList){
               List<AgSupUserLayer> list = agSupUserLayerDao.getRaletionByUserIdAndLayerId(userId, form.getId());
               if(list!=null&&list.size()>0){
                   resultList.add(form);
               }
            }
            return resultList;
        }
        return resultList;
    }

    /**
     * 根据用户ID获取未授权图层集合
     * @param loginUserId
     * @param userId
     * @return
     */
    @Override
    public List<AgSupLayer> getDisAuthLayersList(Long loginUserId, Long userId){
        // The complement of getAuthLayersList over the same scope: a layer is kept when the link
        // query returns null or no rows. On the same data, each managed layer lands in exactly one
        // of the two lists.
        List<AgSupLayer> totalList = getAdminManageLayersList(loginUserId);
        List<AgSupLayer> resultList = new ArrayList<>();
        if(totalList != null && totalList.size() > 0){
            for(AgSupLayer form : totalList){
                List<AgSupUserLayer> list = agSupUserLayerDao.getRaletionByUserIdAndLayerId(userId, form.getId());
                if(list==null||(list!=null&&list.size()==0)){
                    resultList.add(form);
                }
            }
            return resultList;
        }
        return resultList;
    }

    /**
     * 根据机构id获取该机构下的图层
     * @param orgId
     * @param agSupLayerForm
     * @return
     */
    public List<AgSupLayerForm> getLayersByOrgIdByQuery(Long orgId,AgSupLayerForm agSupLayerForm){
        // Optional filters are added in the same order as their values, so the placeholders line
        // up. Blank table or layer names are skipped, and the owner filter applies only when it is
        // non-null and non-zero. Because ps.owner=? is already bound to orgId, an owner filter of
        // 5 with orgId 3 matches no rows.
        StringBuffer hql = new StringBuffer("from AgSupLayer ps where ps.owner=?");
        List<Object> values = new ArrayList<Object>();
        values.add(orgId);
        if(agSupLayerForm!=null){
            if(StringUtils.isNotBlank(agSupLayerForm.getLayerTable())){
                hql.append(" and ps.layerTable like ?");
                values.add("%"+agSupLayerForm.getLayerTable()+"%");
            }
            if(StringUtils.isNotBlank(agSupLayerForm.getLayerName())){
                hql.append(" and ps.layerName like ?");
                values.add("%"+agSupLayerForm.getLayerName()+"%");
            }
            if(agSupLayerForm.getOwner()!=null&&!"".equals(agSupLayerForm.getOwner())&& agSupLayerForm.getOwner()!=0){
                hql.append(" and ps.owner = ?");
                values.add(agSupLayerForm.getOwner());
            }
        }
        List<AgSupLayer> agSupLayerList = agSupUserLayerDao.find(hql.toString(), values);
        List<AgSupLayerForm>result = AgSupLayerConvertor.convertVoListToFormList(agSupLayerList);
        return result;
    }

    /**
     * 根据机构id及查询条件获取该机构关联的图层
     * @param orgId
     * @param agSupLayerForm
     * @return
     */
    private List<AgSupLayerForm> getRalationLayersByOrgIdByQuery(Long orgId,AgSupLayerForm agSupLayerForm){
        // Takes the same optional filters as getLayersByOrgIdByQuery. Here the owner filter
        // narrows linked layers to those owned by that owner, whichever org they are linked to.
        StringBuffer hql = new StringBuffer("select ps " +
                "from AgSupLayer ps , AgSupOrgLayer orgLayer " +
                "where ps.id = orgLayer.layerId and orgLayer.orgId=?");
        List<Object> values = new ArrayList<Object>();
        values.add(orgId);
        if(agSupLayerForm!=null){
            if(StringUtils.isNotBlank(agSupLayerForm.getLayerTable())){
                hql.append(" and ps.layerTable like ?");
                values.add("%"+agSupLayerForm.getLayerTable()+"%");
            }
            if(StringUtils.isNotBlank(agSupLayerForm.getLayerName())){
                hql.append(" and ps.layerName like ?");
                values.add("%"+agSupLayerForm.getLayerName()+"%");
            }
            if(agSupLayerForm.getOwner()!=null&&!"".equals(agSupLayerForm.getOwner())&& agSupLayerForm.getOwner()!=0){
                hql.append(" and ps.owner = ?");
                values.add(agSupLayerForm.getOwner());
            }
        }
        List<AgSupLayer> agSupLayerList = agSupUserLayerDao.find(hql.toString(), values);
        List<AgSupLayerForm>list = AgSupLayerConvertor.convertVoListToFormList(agSupLayerList);
        return list;
    }

    /**
     * 获取管理范围内图层
     * @param adminId
     * @param agSupLayerForm
     * @return
     */
    @Override
    public List<AgSupLayerForm> getAdminManageLayersListByQuery(Long adminId, AgSupLayerForm agSupLayerForm) {
        //查询管理员所管理的orgIds
        List<Long> orgIds = getOrgIdsByUserId(adminId);
        // For each org the admin manages, adds the layers it owns and then the layers linked to
        // it, with no removal of repeats. A layer owned by one managed org and linked to another
        // appears twice.
        List<AgSupLayerForm> totalList = new ArrayList<AgSupLayerForm>();
        if(orgIds != null && orgIds.size() > 0){
            for(Long orgId : orgIds){
                //获取该机构下的所有图层
                List<AgSupLayerForm> orgLayerList = getLayersByOrgIdByQuery(orgId,agSupLayerForm);
                //获取该机构下的所有可关联的图层
                List<AgSupLayerForm> orgRaletionLayerList = getRalationLayersByOrgIdByQuery(orgId,agSupLayerForm);
                if(orgLayerList != null && orgLayerList.size() > 0){
                    for(AgSupLayerForm form : orgLayerList){
                        totalList.add(form);
                    }
                }
                if(orgRaletionLayerList != null && orgRaletionLayerList.size() > 0){
                    for(AgSupLayerForm form : orgRaletionLayerList){
                        totalList.add(form);
                    }
                }
            }
            return totalList;
        }
        return totalList;
    }

    /**
     * 删除所有用户图层关联
     */
    @Override
    public void deleteAllUserLayer() {
        // Removes every user-layer link, whoever the user or layer.
        agSupUserLayerDao.deleteAllUserLayer();
    }
}

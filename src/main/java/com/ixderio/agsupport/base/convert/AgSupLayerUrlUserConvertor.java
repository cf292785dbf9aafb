/*
 * Converts link-to-user association records between entity and form. It also builds organisation
 * forms and turns them into tree nodes that carry a checked state. The association methods create
 * new objects instead of filling an instance passed in, and their list versions return null for
 * null or empty input. The organisation helpers turn OmOrg entities or OmOrgForm objects into
 * OrgLayerUrlUserForm, and most of them set just orgId and orgName. convertUsersToTree walks these
 * forms recursively through each one's childrenOrg and users lists. It produces ExtCheckTreeNode
 * nodes in which an organisation's child organisations come before its users.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.ads.fw.constant.Gender;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlUser;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.AgSupLayerUrlUserForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.OrgLayerUrlUserForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.util.ArrayList;
import java.util.List;

/***
 * 资源链接与人员关系的转换器
 *
 */
public class AgSupLayerUrlUserConvertor {

    /**
     * vo 转换为 form
     * @param entity vo
     * @return form
     */
    public static AgSupLayerUrlUserForm convertVoToForm(AgSupLayerUrlUser entity){

        // Null gives null. Otherwise id, urlId and userId are copied directly.
        if(entity != null){

            AgSupLayerUrlUserForm form  = new AgSupLayerUrlUserForm();

            form.setId(entity.getId());

            form.setUrlId(entity.getUrlId());

            form.setUserId(entity.getUserId());

            return form;

        }
        return null;

    }

    /**
     * form转换为vo
     * @param form
     * @return vo
     */
    public static AgSupLayerUrlUser convertFormToVo(AgSupLayerUrlUserForm form){

        // Returns a new entity with id, urlId and userId copied, or null for a null form.
        if(form != null){

            AgSupLayerUrlUser entity = new AgSupLayerUrlUser();

            entity.setId(form.getId());

            entity.setUrlId(form.getUrlId());

            entity.setUserId(form.getUserId());

            return entity;
        }
        return null;

    }

    /**
     * 将vo列表转换成form列表
     * @param entitys vo列表
     * @return form列表
     */
    public static List<AgSupLayerUrlUserForm> convertVoListToFormList(List<AgSupLayerUrlUser> entitys){

        // Null or empty input returns null. A null element becomes a null entry.
        if(entitys != null && entitys.size()>0){

            List<AgSupLayerUrlUserForm> forms = new ArrayList<AgSupLayerUrlUserForm>();
            for(AgSupLayerUrlUser entity:entitys)
            {
                AgSupLayerUrlUserForm form = convertVoToForm(entity);
                forms.add(form);
            }

            return forms;
        }

        return null;

    }

    /**
     * 将form列表转换为vo列表
     *
     * @param forms form列表
     * @return vo列表
     */
    public static List<AgSupLayerUrlUser> convertFormListToVoList(List<AgSupLayerUrlUserForm> forms){


        // Null or empty input yields null. A null form becomes a null entry, because
        // convertFormToVo returns null for it.
        if(forms != null && forms.size()>0){

            List<AgSupLayerUrlUser> entitys = new ArrayList<AgSupLayerUrlUser>();

            for(AgSupLayerUrlUserForm form:forms)
            {
                AgSupLayerUrlUser entity = convertFormToVo(form);
                entitys.add(entity);
            }

            return entitys;
        }

        return null;

    }

    /**
     * Takes a raw list and casts each element to OmOrg, so any other element type throws
     * ClassCastException. Because of that static type, the OmOrg overload of convertToOrgForm is
     * the one called, and it sets orgId and orgName. A null element fails when orgName is set on
     * the null form.
     */
    public static List<OrgLayerUrlUserForm> convertToOrgForm(List list){
        if(list !=null && list.size()>0){
            List<OrgLayerUrlUserForm> forms=new ArrayList<OrgLayerUrlUserForm>();
            for(int i=0;i<list.size();i++){
                OmOrg entity=(OmOrg)list.get(i);
                OrgLayerUrlUserForm form=convertToOrgForm(entity);
                form.setOrgName(entity.getOrgName());
                forms.add(form);
            }
            return forms;
        }
        return null;
    }

    /**
     * Copies only orgId and orgName. To copy the full set of organisation properties, use
     * convertOmOrgToForm.
     */
    public static OrgLayerUrlUserForm convertToOrgForm(OmOrg entity){
        if (entity!=null){
            OrgLayerUrlUserForm form=new OrgLayerUrlUserForm();
            form.setOrgId(entity.getOrgId());
            form.setOrgName(entity.getOrgName());
            return form;
        }
        return null;
    }


    /**
     * 将OmOrg列表转换为OrgForm列表
     * @return
     */
    public static List<OrgLayerUrlUserForm> convertOmOrgToFormList(List<OmOrg> list){

        // Each form comes from convertToOrgForm, so only orgId and orgName are filled, and a null
        // org becomes a null entry. Null or empty input returns null.
        if(list !=null && list.size()>0){
            List<OrgLayerUrlUserForm> forms=new ArrayList<OrgLayerUrlUserForm>();
            for(OmOrg org:list){
                OrgLayerUrlUserForm form=convertToOrgForm(org);
                forms.add(form);
            }
            return forms;
        }
        return null;
    }
    /**
     * 将OmOrg转换为OrgForm
     * @return
     */
    public static OrgLayerUrlUserForm convertOmOrgToForm(OmOrg entity){
        // Copies twenty-six properties one to one, with no trimming or default values. Unlike
        // convertToOrgForm, it also carries parent, sequence, audit and leaf data. A null entity
        // gives null.
        if (entity!=null){
            OrgLayerUrlUserForm form=new OrgLayerUrlUserForm();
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
     * 将数据转换成树节点
     * @param list  组织数据
     * @return
     */
    public static List<ExtCheckTreeNode> convertUsersToTree(List<OrgLayerUrlUserForm> list) {
        // result stays null for null or empty input. The recursive call below depends on this and
        // checks for null.
        List<ExtCheckTreeNode> result=null;
        if (list != null && list.size() > 0) {
            result = new ArrayList<ExtCheckTreeNode>();
            for (OrgLayerUrlUserForm form : list) {
                // Null forms are skipped, so the result can be shorter than the input. Each
                // organisation must have a non-null orgId, which becomes the node id as a string:
                // orgId 15 gives id "15".
                if (form != null) {
                    ExtCheckTreeNode node = new ExtCheckTreeNode();
                    node.setId(form.getOrgId().toString());
                    node.setText(form.getOrgName());
                    node.setChecked(form.isChecked());
                    node.setIconCls("icon-org");
                    // A node is a leaf only when both childrenOrg and users are null. An empty but
                    // non-null list still makes a non-leaf node.
                    if (form.getChildrenOrg()==null&&form.getUsers()==null){
                        node.setLeaf(true);
                    }else {
                        node.setLeaf(false);
                        List<ExtCheckTreeNode> chlidResult = new ArrayList<ExtCheckTreeNode>();
                        // Child organisations are converted by recursion and added before users,
                        // so organisations come first in every branch. The recursion goes as deep
                        // as the organisations are nested.
                        if (form.getChildrenOrg()!=null){
                            List<OrgLayerUrlUserForm> orgList=form.getChildrenOrg();
                            List<ExtCheckTreeNode> orgsList=convertUsersToTree(orgList);
                            // 子组织列表为空时返回null
                            if (orgsList!=null){
                                for (ExtCheckTreeNode childnode:orgsList){
                                    chlidResult.add(childnode);
                                }
                            }
                        }

                        if (form.getUsers()!=null){
                            List<UserForm> usersList=form.getUsers();
                            for (UserForm userForm:usersList){
                                ExtCheckTreeNode childnode=new ExtCheckTreeNode();
                                // The USER# prefix keeps user node ids apart from organisation ids
                                // in the same tree: userId 42 gives "USER#42", while orgId 42
                                // gives "42". userId must be non-null.
                                childnode.setId("USER#"+userForm.getUserId().toString());
                                childnode.setText(userForm.getUserName());
                                childnode.setLeaf(true);
                                // A sex equal to Gender.MALE's value picks the male icon. Any
                                // other non-null value picks the female icon.
                                if(userForm.getSex()!=null){
                                    childnode.setIconCls(userForm.getSex().equals(Gender.MALE.getValue())?"icon-user-male":"icon-user-female");
                                }else {
                                    childnode.setIconCls("icon-user-male");//如果用户未设置性别就设置为男生
                                }
                                childnode.setChecked(userForm.isChecked());
                                chlidResult.add(childnode);
                            }
                        }

                        // children is set even when it ends up empty. For example, this happens
                        // when childrenOrg is an empty list and users is null.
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
     * Null or empty input returns null. Each form gets orgId from convertToOrgForm(OmOrgForm) and
     * orgName here. A null element fails at setOrgName.
     */
    public static List<OrgLayerUrlUserForm> convertToOrgLayerUrlUserForm(List<OmOrgForm> list){

        if(list !=null && list.size()>0){
            List<OrgLayerUrlUserForm> result=new ArrayList<OrgLayerUrlUserForm>();
            for (int i=0;i<list.size();i++){
                OmOrgForm orgForm=list.get(i);
                OrgLayerUrlUserForm form=convertToOrgForm(orgForm);
                form.setOrgName(orgForm.getOrgName());
                result.add(form);
            }
            return result;
        }


        return null;
    }

    public static OrgLayerUrlUserForm convertToOrgForm(OmOrgForm orgForm){
        // Sets only orgId, and callers add any other fields, as convertToOrgLayerUrlUserForm does
        // with orgName. Null gives null.
        if (orgForm!=null){
            OrgLayerUrlUserForm form=new OrgLayerUrlUserForm();
            form.setOrgId(orgForm.getOrgId());
            return form;
        }
        return null;
    }
}

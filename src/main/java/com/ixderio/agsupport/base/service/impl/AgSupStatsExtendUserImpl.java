/*
 * Manages the rows that link users to a statistics id and builds an organization tree that marks
 * which users are linked. Plain get, save, delete and search go through AgSupStatsExtendUserDao,
 * and AgSupStatsExtendUserConvertor turns entities into forms and back. getUserTreeByStatsId loads
 * the root organizations with getAllOrgs and hands each root to buildOrgUserTreeByStatsId. That
 * method recurses through child organizations, takes each organization's users from
 * agOmOrgService, and marks a user checked when a link row exists for that user and statsId. The
 * class-level @Transactional makes methods run in write transactions unless they are marked
 * readOnly.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupStatsExtendUserConvertor;
import com.ixderio.agsupport.base.dao.AgSupStatsExtendUserDao;
import com.ixderio.agsupport.base.entity.AgSupStatsExtendUser;
import com.ixderio.agsupport.base.service.IAgSupStatsExtendUserService;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendUserForm;
import com.ixderio.agsupport.base.web.statsProject.form.OrgStatsForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 用户统计表 Service接口实现
 */
@Service
@Transactional
public class AgSupStatsExtendUserImpl implements IAgSupStatsExtendUserService {

    @Autowired
    private AgSupStatsExtendUserDao agSupStatsExtendUserDao;
    /**
     * Supplies the users of each organization while the tree is being built.
     */
    @Autowired
    private IAgOmOrgService agOmOrgService;

    @Override
    @Transactional(readOnly = true)
    public AgSupStatsExtendUserForm get(Long id) {
        AgSupStatsExtendUser entity = agSupStatsExtendUserDao.get(id);
        return AgSupStatsExtendUserConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids) {
        agSupStatsExtendUserDao.delete(ids);
    }

    /**
     * A null array is ignored. Each form is passed in turn to the single-form save, so every form
     * gets its id written back.
     */
    @Override
    public void save(AgSupStatsExtendUserForm... forms) {
        if(forms!=null){
            for(AgSupStatsExtendUserForm form : forms){
                save(form);
            }
        }
    }

    /**
     * Acts as an upsert. A form with an id loads the stored entity and overwrites its fields from
     * the form; a form without an id creates a new entity.
     */
    public void save(AgSupStatsExtendUserForm form){
        if(form!=null){
            AgSupStatsExtendUser entity =null;
            if(form!=null && form.getId()!=null){
                entity = agSupStatsExtendUserDao.get(form.getId());
            }else{
                entity = new AgSupStatsExtendUser();
            }
            AgSupStatsExtendUserConvertor.convertFormToVo(form,entity);
            agSupStatsExtendUserDao.save(entity);
            // Copies the id back so that, after an insert, the caller's form carries the id of the
            // new row.
            form.setId(entity.getId());
        }
    }

    /**
     * Queries every link row, sorted by the page's order settings, then converts the entity page
     * into forms.
     */
    @Override
    @Transactional(readOnly = true)
    public Page<AgSupStatsExtendUserForm> search(Page<AgSupStatsExtendUserForm> page, AgSupStatsExtendUserForm form) {
        Page<AgSupStatsExtendUser> pg = PageUtils.newPageInstance(page);
        // The "where 1=1" base lets further conditions be appended with a leading "and".
        StringBuffer hql = new StringBuffer("from AgSupStatsExtendUser ps where 1=1");
        List<Object> values = new ArrayList<Object>();
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupStatsExtendUserDao.findPage(pg, hql.toString(), values);
        List<AgSupStatsExtendUserForm> list = AgSupStatsExtendUserConvertor.convertVoListToFormList(pg.getResult());
        // Copies the converted results and paging data into the caller's page, and that page is
        // what gets returned.
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * Same conversion path as the form-based search, but the DAO builds the query from the
     * property filters.
     */
    @Transactional(readOnly = true)
    public Page<AgSupStatsExtendUserForm> search(Page<AgSupStatsExtendUserForm> page, List<PropertyFilter> filters) {
        Page<AgSupStatsExtendUser> pg = PageUtils.newPageInstance(page);
        pg = agSupStatsExtendUserDao.findPage(pg, filters);
        List<AgSupStatsExtendUserForm> list = AgSupStatsExtendUserConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }


    @Override
    public void deleteByUserIdAndStatsId(Long userId, Long statsId) {
        // Deletes the one link for this pair, or does nothing when no link exists.
        AgSupStatsExtendUser entity = agSupStatsExtendUserDao.getUserStatsByUserIdAndStatsId(userId,statsId);
        if(entity!=null){
            agSupStatsExtendUserDao.delete(entity);
        }
    }

    @Override
    public List<Long> getStatsUserId(Long statsId) {
        // The stats id is written straight into the HQL text, and the query returns only the
        // userId column of the matching rows.
        String hql = new StringBuilder("select userId from AgSupStatsExtendUser where statsId=").append(statsId).toString();
        return agSupStatsExtendUserDao.find(hql);
    }

    /**
     * 获取所有组织
     */
    private List<OrgStatsForm> getAllOrgs(List<OmOrgForm> omOrgForms){
        // With a null or empty list the query returns every OmOrg. Otherwise it is limited to an
        // or-chain of ids; for example ids 3 and 7 give " and (orgId=3 or orgId=7)".
        String hql = "select org from OmOrg org where 1=1 ";
        if(omOrgForms!=null&&omOrgForms.size()>0){
            String orgIds = " and (";
            for(int i=0; i<omOrgForms.size(); i++){
                orgIds+="orgId="+omOrgForms.get(i).getOrgId();
                // The separator goes only between entries, so none follows the last id.
                if(i<omOrgForms.size()-1){
                    orgIds+=" or ";
                }
            }
            orgIds+=")";
            hql+=orgIds;
        }
        List tmpList = agSupStatsExtendUserDao.find(hql);
        // The query returns an untyped list of OmOrg rows, and the convertor turns it into tree
        // nodes.
        return AgSupStatsExtendUserConvertor.convertToOrgForm(tmpList);
    }

    /**
     * 根据统计ID获取组织用户树
     * @param curOrg 当前组织
     * @param statsId 统计ID
     */
    @Transactional(readOnly = true)
    private OrgStatsForm buildOrgUserTreeByStatsId(OrgStatsForm curOrg, Long statsId){
        // Fills curOrg in place with its child organizations and users, then recurses into each
        // child so the whole subtree is filled. It returns the same object it was given.
        List<OrgStatsForm> childOrgs = agSupStatsExtendUserDao.getChildOrgs(curOrg.getOrgId());

        curOrg.setChildrenOrg(childOrgs);
        List<OmUserForm> users = agOmOrgService.getUsers(curOrg.getOrgId());
        List<UserForm> childUsers = new ArrayList<UserForm>();
        if(users!=null && users.size()>0){
            for(OmUserForm form : users){
               UserForm userForm = convertOmUserFormToUserForm(form);
               // Makes one DAO lookup per user. Any existing link row for this user and statsId
               // sets checked; otherwise the form's default value is kept.
               AgSupStatsExtendUser agSupStatsExtendUser = agSupStatsExtendUserDao.getUserLayerByUserIdAndLayerId(form.getUserId(),statsId);
                if(agSupStatsExtendUser!=null){
                    userForm.setChecked(true);
                }
                childUsers.add(userForm);
            }
        }
        curOrg.setUsers(childUsers);
        // The recursion stops at organizations that have no children.
        if(childOrgs!=null && childOrgs.size()>0){
            for(OrgStatsForm childOrg : childOrgs){
                buildOrgUserTreeByStatsId(childOrg,statsId);
            }
        }

        return curOrg;
    }


    /**
     * 查询全部用户树
     */
    @Override
    public List<OrgStatsForm> getUserTreeByStatsId(Long statsId,List<OmOrgForm> omOrgForms) {
        // Stays null, not an empty list, when no organizations are found, so callers must handle
        // null.
        List<OrgStatsForm> result = null;
        // Every organization that getAllOrgs returns becomes a root, even one that is a descendant
        // of another root.
        List<OrgStatsForm> topOrgs = getAllOrgs(omOrgForms);

        if(topOrgs!=null&&topOrgs.size()>0){
            result = new ArrayList<OrgStatsForm>();
            for(OrgStatsForm org: topOrgs){
                OrgStatsForm orgStatsForm = buildOrgUserTreeByStatsId(org,statsId);
                result.add(orgStatsForm);
            }
            return result;
        }

        return result;
    }

    /**
     * Copies each field one by one, password left empty; checked keeps its default. A null input
     * gives null.
     */
    private UserForm convertOmUserFormToUserForm(OmUserForm omUserForm){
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
            form.setPassword(null);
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
    public void deleteStatsByStatsId(Long statsId) {
        // Delegates the bulk removal of all links for the stats id to the DAO.
        agSupStatsExtendUserDao.deleteStatsByStatsId(statsId);
    }

    @Override
    public boolean queryByUserIdAndStatsId(Long userId, Long statsId) {
        boolean result = false;
        // Uses the same lookup that the tree uses to mark users checked, so this answer matches
        // the tree's checked flag.
        AgSupStatsExtendUser entity = agSupStatsExtendUserDao.getUserLayerByUserIdAndLayerId(userId, statsId);
        if(entity!=null){
            result = true;
        }
        return result;
    }
}

/*
 * Manages the rows that link a user id to a mis id (AgSupLayerMisUser) through
 * AgSupLayerMisUserDao, with get, save, delete and lookup of the user ids tied to a mis id.
 * getUserTreeByMisId builds the user-picking tree the same way as the function-user service. It
 * takes the top organizations from agOpusQueryOrgService and attaches each organization's users
 * from agSupUserOrgProjectWebService. A user is marked checked when a link row exists for that
 * user and mis id. Users placed in the tree are copied into UserForm objects with the password
 * left out.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupLayerMisUserConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerMisUserDao;
import com.ixderio.agsupport.base.entity.AgSupLayerMisUser;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.misuserlayer.form.AgSupLayerMisUserForm;
import com.ixderio.agsupport.base.web.misuserlayer.form.OrgLayerMisUserForm;
import com.ixderio.agsupport.webservice.IAgSupLayerMisUserWebService;
import com.ixderio.agsupport.webservice.IAgSupUserOrgProjectWebService;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.util.OrgDTOConvertor;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 图层任督脉接口实现类
 * */
@Service
@Transactional
public class AgSupLayerMisUserWebServiceImpl implements IAgSupLayerMisUserWebService {
    @Autowired
    private AgSupLayerMisUserDao agSupLayerMisUserDao;
    /**
     * Supplies the users of an organization by org id when the tree is filled.
     */
    @Autowired
    private IAgSupUserOrgProjectWebService agSupUserOrgProjectWebService;
    /**
     * Supplies the top-level organizations that form the roots of the tree.
     */
    @Autowired
    private IAgOpusQueryOrgService agOpusQueryOrgService;

    public Page<AgSupLayerMisUserForm> search(Page<AgSupLayerMisUserForm> page, List<PropertyFilter> filters) {
        return null;
    }

    @Override
    public Page<AgSupLayerMisUserForm> search(Page<AgSupLayerMisUserForm> page, AgSupLayerMisUserForm form) {
        return null;
    }

    @Override
    public void delete(Long... ids) {
        agSupLayerMisUserDao.delete(ids);
    }

    @Override
    public AgSupLayerMisUserForm get(Long id) {
        AgSupLayerMisUser entity = agSupLayerMisUserDao.get(id);
        return AgSupLayerMisUserConvertor.convertVoToForm(entity);
    }

    @Override
    public void save(AgSupLayerMisUserForm... forms) {
        // A null or empty array returns at once without touching the DAO.
        if(forms==null || forms.length<=0){
            return;
        }
        for(AgSupLayerMisUserForm form : forms){
            // Unlike the function-user save, no existing entity is looked up by id here: the
            // convertor produces the entity saved, and no id is written back to the form.
            AgSupLayerMisUser entity = AgSupLayerMisUserConvertor.convertFormToVo(form);
            agSupLayerMisUserDao.save(entity);
        }
    }


    @Override
    public List<OrgLayerMisUserForm> getUserTreeByMisId(Long misId) {
        // Stays null when there are no top organizations; otherwise the list has one filled entry
        // per top organization, in the order they were returned.
        List<OrgLayerMisUserForm> result = null;
        List<OrgLayerMisUserForm> topOrgs = getAllOrgs();
        if(topOrgs != null && topOrgs.size()>0){
            result = new ArrayList<>();
            for(OrgLayerMisUserForm org:topOrgs){
                OrgLayerMisUserForm orgLayerForm = buildOrgUserTreeByMisId(org,misId);
                result.add(orgLayerForm);
            }
            return result;
        }
        return result;
    }

    private List<OrgLayerMisUserForm> getAllOrgs() {
        // The top organization DTOs are converted to OrgLayerMisUserForm so users can be attached
        // to them.
        List<OrgDTO> orgDTOList = agOpusQueryOrgService.getAllTopOrgs();
        return OrgDTOConvertor.orgDTOListToOrgLayerMisUserFormList(orgDTOList);
    }


    /**
     * 根据组织 构建组织用户树
     */
    @Transactional(readOnly = true)
    private OrgLayerMisUserForm buildOrgUserTreeByMisId(OrgLayerMisUserForm curOrg, Long misId){
        // Mutates and returns the same curOrg; an org without users gets an empty list, not null.
        List<OmUserForm> users = agSupUserOrgProjectWebService.getPossByOrgId(curOrg.getOrgId());
        List<UserForm> childUsers = new ArrayList<>();
        if(users != null && users.size()>0){
            for(OmUserForm form:users){
                UserForm userForm =  convertOmUserFormToUserForm(form);
                // One DAO lookup per user; a found row means the user is already linked to this
                // mis id, so the user is shown checked.
                AgSupLayerMisUser agSupLayerMisUser = agSupLayerMisUserDao.getMisUserByUserIdAndMisId(form.getUserId(), misId);
                if(agSupLayerMisUser!=null){
                    userForm.setChecked(true);
                }
                childUsers.add(userForm);
            }
        }
        curOrg.setUsers(childUsers);
        return curOrg;
    }

    /**
     * Returns null for null input. Otherwise each field is copied one by one into a new form,
     * checked and password excepted.
     */
    private UserForm convertOmUserFormToUserForm(OmUserForm omUserForm){
        if(omUserForm!=null){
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
    @Transactional(readOnly = true)
    public List<Long> getMisUserId(Long misId) {
        // The id is appended into the query text, so misId 4 gives "select userId from
        // AgSupLayerMisUser where misId=4", returning the userId of every matching row.
        String hql = new StringBuilder("select userId from AgSupLayerMisUser where misId=")
                .append(misId).toString();
        return agSupLayerMisUserDao.find(hql);
    }

    @Override
    public void deleteByUserIdAndMisId(Long userId, Long misId){
        // Removes at most the one row found for this user and mis id; when none exists the call
        // does nothing.
        AgSupLayerMisUser entity = agSupLayerMisUserDao.getMisUserByUserIdAndMisId(userId,misId);
        if(entity!=null){
            agSupLayerMisUserDao.delete(entity);
        }
    }

    /**
     * 根据图层任督脉ID删除关系
     * */
    @Override
    public void deleteMisUserByMisId(Long misID) {
        agSupLayerMisUserDao.deleteMisUserByMisId(misID);
    }
}

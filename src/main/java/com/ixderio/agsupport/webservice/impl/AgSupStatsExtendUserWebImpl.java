/*
 * Stores and queries the links between users and statistics items (AgSupStatsExtendUser), and
 * builds a per-organisation list of users that marks which users already have a link. Create,
 * update, delete and paged search go through agSupStatsExtendUserDao, and
 * AgSupStatsExtendUserConvertor converts between entities and forms. The user tree starts from the
 * top-level organisations returned by agOpusQueryOrgService. For each one,
 * agSupUserOrgProjectWebService supplies its users, and a DAO lookup per user decides whether that
 * user is checked. Child organisations are fetched separately from a remote SOAP service through a
 * CXF proxy.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupStatsExtendUserConvertor;
import com.ixderio.agsupport.base.dao.AgSupStatsExtendUserDao;
import com.ixderio.agsupport.base.entity.AgSupStatsExtendUser;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendUserForm;
import com.ixderio.agsupport.base.web.statsProject.form.OrgStatsForm;
import com.ixderio.agsupport.webservice.IAgSupStatsExtendUserWebService;
import com.ixderio.agsupport.webservice.IAgSupUserOrgProjectWebService;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.util.OrgDTOConvertor;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.IOrgWebService;

import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupStatsExtendUserWebImpl implements IAgSupStatsExtendUserWebService {
    @Autowired
    private AgSupStatsExtendUserDao agSupStatsExtendUserDao;

    @Autowired
    private IAgSupUserOrgProjectWebService agSupUserOrgProjectWebService;

    @Autowired
    private IAgOpusQueryOrgService agOpusQueryOrgService;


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

    @Override
    public void save(AgSupStatsExtendUserForm... forms) {
        // A null array is ignored. All forms are saved inside one transaction, so a runtime
        // exception on any form rolls back the whole batch.
        if (forms != null) {
            for (AgSupStatsExtendUserForm form : forms) {
                save(form);
            }
        }
    }


    /**
     * Works as an upsert. A form with an id loads the stored entity and copies the form's fields
     * onto it; a form without an id starts a new entity. For example, a form with a null id
     * becomes a new entity, and after save the entity's id is written back into the form.
     */
    public void save(AgSupStatsExtendUserForm form) {
        if (form != null) {
            AgSupStatsExtendUser entity = null;
            if (form != null && form.getId() != null) {
                entity = agSupStatsExtendUserDao.get(form.getId());
            } else {
                entity = new AgSupStatsExtendUser();
            }
            AgSupStatsExtendUserConvertor.convertFormToVo(form, entity);
            agSupStatsExtendUserDao.save(entity);
            // Copying the id back lets callers know which row a new form became.
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupStatsExtendUserForm> search(Page<AgSupStatsExtendUserForm> page, AgSupStatsExtendUserForm form) {
        // The query fills a separate entity page, pg. Its results are then converted to forms, and
        // PageUtils.copy moves them into the caller's page, which is the object returned.
        Page pg = PageUtils.newPageInstance(page);
        // The "1=1" base lets further clauses be appended with " and ...". Only the ORDER BY built
        // from the page's sort settings is added, so values stays empty.
        StringBuffer hql = new StringBuffer("from AgSupStatsExtendUser ps where 1=1");
        List values = new ArrayList();
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        agSupStatsExtendUserDao.findPage(pg, hql.toString(), values);
        List<AgSupStatsExtendUserForm> list = AgSupStatsExtendUserConvertor.convertVoListToFormList(pg.getResult());

        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupStatsExtendUserForm> search(Page<AgSupStatsExtendUserForm> page, List<PropertyFilter> filters) {
        Page<AgSupStatsExtendUser> pg = PageUtils.newPageInstance(page);
        agSupStatsExtendUserDao.findPage(pg, filters);
        List<AgSupStatsExtendUserForm> list = AgSupStatsExtendUserConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public void deleteByUserIdAndStatsId(Long userId, Long statsId) {
        // Removes the single link for this user and statistics pair. If no such pair exists,
        // nothing happens.
        AgSupStatsExtendUser entity = agSupStatsExtendUserDao.getUserStatsByUserIdAndStatsId(userId, statsId);
        if (entity != null) {
            agSupStatsExtendUserDao.delete(entity);
        }
    }

    @Override
    public List<Long> getStatsUserId(Long statsId) {
        // Selects only the userId column of each link row for the item, so the result holds one id
        // per matching row.
        String hql = new StringBuilder("select userId from AgSupStatsExtendUser where statsId=").append(statsId).toString();
        return agSupStatsExtendUserDao.<Long>find(hql);
    }

    private List<OrgStatsForm> getAllOrgs(List<OmOrgForm> omOrgForms) {
        // For two forms with org ids 1 and 2, the query becomes "select org from OmOrg org where
        // 1=1  and (orgId=1 or orgId=2)". A null or empty list adds no condition and selects every
        // OmOrg.
        String hql = "select org from OmOrg org where 1=1 ";
        if (omOrgForms != null && omOrgForms.size() > 0) {
            String orgIds = " and (";
            for (int i = 0; i < omOrgForms.size(); i++) {
                orgIds = orgIds + "orgId=" + omOrgForms.get(i).getOrgId();
                // Puts " or " between ids but not after the last one, so the parenthesised
                // condition stays valid HQL.
                if (i < omOrgForms.size() - 1) {
                    orgIds += " or ";
                }
            }
            orgIds += ")";
            hql += orgIds;
        }
        List tmpList = agSupStatsExtendUserDao.find(hql);
        return AgSupStatsExtendUserConvertor.convertToOrgForm(tmpList);
    }


    public List<OrgStatsForm> getChildOrgs(Long parentOrgId) {
        // Builds a new JAX-WS proxy on every call, pointed at WEBSERVICE_URL plus
        // "OrgWebService?wsdl". It then asks the remote service for the children of parentOrgId
        // and converts the returned DTOs into OrgStatsForm.
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(IOrgWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "OrgWebService?wsdl");
        IOrgWebService service = (IOrgWebService) factory.create();
        List<OrgDTO> orgDTOList = service.getChildOrgs(parentOrgId);
        return OrgDTOConvertor.orgDTOListToOrgStatsFormList(orgDTOList);
    }

    @Transactional(readOnly = true)
    private OrgStatsForm buildOrgUserTreeByStatsId(OrgStatsForm curOrg, Long layerId) {
        //获取该机构下所有用户
        List<OmUserForm> users = agSupUserOrgProjectWebService.getPossByOrgId(curOrg.getOrgId());
        // The list is created before the null check, so an organisation with no users ends up with
        // an empty user list rather than null.
        List<UserForm> childUsers = new ArrayList<>();
        //遍历用户，若该用户与该统计项存在关联则标记为选中
        if (users != null && users.size() > 0) {
            for (OmUserForm form : users) {
                UserForm userForm = convertOmUserFormToUserForm(form);
                // A link row for this user and layerId marks the user as checked; users without
                // one stay unchecked.
                AgSupStatsExtendUser agSupStatsExtendUser = agSupStatsExtendUserDao.getUserLayerByUserIdAndLayerId(form.getUserId(), layerId);
                if (agSupStatsExtendUser != null) {
                    userForm.setChecked(true);
                }
                childUsers.add(userForm);
            }
        }
        // curOrg is modified in place, so the object returned is the same one that was passed in.
        curOrg.setUsers(childUsers);

        return curOrg;
    }

    private List<OrgStatsForm> getAllOrgs() {
        // Returns only top-level organisations; their children are not loaded here.
        List<OrgDTO> orgDTOList = agOpusQueryOrgService.getAllTopOrgs();
        return OrgDTOConvertor.orgDTOListToOrgStatsFormList(orgDTOList);
    }

    @Override
    public List<OrgStatsForm> getUserTreeByStatsId(Long statsId) {
        // Returns null, not an empty list, when there are no top-level organisations.
        List<OrgStatsForm> result = null;
        List<OrgStatsForm> topOrgs = getAllOrgs();
        if (topOrgs != null && topOrgs.size() > 0) {
            result = new ArrayList<>();
            for (OrgStatsForm org : topOrgs) {
                // Each top organisation gets only its own users, with statsId passed on as the
                // layerId for the link lookup. Child organisations are not descended into.
                OrgStatsForm orgStatsForm = buildOrgUserTreeByStatsId(org, statsId);
                result.add(orgStatsForm);
            }
            return result;
        }
        return result;
    }


    /**
     * Copies each field across one by one. A null input returns null, so callers adding the result
     * to a list must allow for that.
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
    public void deleteStatsByStatsId(Long statsId){
        // Bulk-removes every user link for the given statistics item in a single DAO call.
        agSupStatsExtendUserDao.deleteStatsByStatsId(statsId);
    }

}

/*
 * Manages the rows that link a user id to a function id (AgSupFuncExtendUser) through
 * AgSupFuncExtendUserDao, with get, save, delete, paged search and lookup of the user ids tied to
 * a function. getUserTreeByFuncId builds the user-picking tree in three steps. It takes the top
 * organizations from agOpusQueryOrgService, fills each one with its users from
 * agSupUserOrgProjectWebService, and marks a user checked when a link row exists for that user and
 * function. getChildOrgs reads child organizations from a remote org web service. The other two
 * collaborators are Spring-injected.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupFuncExtendUserConvertor;
import com.ixderio.agsupport.base.dao.AgSupFuncExtendUserDao;
import com.ixderio.agsupport.base.entity.AgSupFuncExtendUser;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendUserForm;
import com.ixderio.agsupport.base.web.superFunction.form.OrgFuncForm;
import com.ixderio.agsupport.webservice.IAgSupFuncExtendUserWebService;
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
public class AgSupFuncExtendUserWebImpl implements IAgSupFuncExtendUserWebService {

    @Autowired
    private AgSupFuncExtendUserDao agSupFuncExtendUserDao;

    @Autowired
    private IAgSupUserOrgProjectWebService agSupUserOrgProjectWebService;

    @Autowired
    private IAgOpusQueryOrgService agOpusQueryOrgService;

    @Override
    @Transactional(readOnly = true)
    public AgSupFuncExtendUserForm get(Long id) {
        AgSupFuncExtendUser entity = agSupFuncExtendUserDao.get(id);
        return AgSupFuncExtendUserConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids) {
        agSupFuncExtendUserDao.delete(ids);
    }

    @Override
    public void save(AgSupFuncExtendUserForm... forms) {
        if(forms!=null){
            for(AgSupFuncExtendUserForm form : forms){
                save(form);
            }
        }
    }

    public void save(AgSupFuncExtendUserForm form){
        if(form!=null){
            AgSupFuncExtendUser entity = null;
            // With an id, the stored entity is loaded and overwritten from the form, which is an
            // update; without one, a fresh entity is filled and saved as an insert.
            if(form != null && form.getId() != null){
                entity = agSupFuncExtendUserDao.get(form.getId());
            }else{
                entity = new AgSupFuncExtendUser();
            }
            AgSupFuncExtendUserConvertor.convertFormToVo(form, entity);
            agSupFuncExtendUserDao.save(entity);
            // Copying the id back lets the caller see the id assigned to a newly inserted row
            // through the same form object.
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupFuncExtendUserForm> search(Page<AgSupFuncExtendUserForm> page, AgSupFuncExtendUserForm form) {
        Page pg = PageUtils.newPageInstance(page);
        // The "1=1" clause gives a valid where clause that later conditions can extend with " and
        // ..."; no conditions or parameters are added here, so values stays empty.
        StringBuffer hql = new StringBuffer("from AgSupFuncExtendUser ps where 1=1");
        List values = new ArrayList();

        // Sorting comes from the page's order settings, applied to the alias ps.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        agSupFuncExtendUserDao.findPage(pg , hql.toString() , values);
        // The DAO fills pg with entities; they are converted to forms and copied, with the paging
        // totals, into the caller's page, which is the object returned.
        List<AgSupFuncExtendUserForm> list = AgSupFuncExtendUserConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }
    @Transactional(readOnly = true)
    public Page<AgSupFuncExtendUserForm> search(Page<AgSupFuncExtendUserForm> page, List<PropertyFilter> filters) {
        // Same flow as the other search, but the DAO builds the criteria from the PropertyFilter
        // list.
        Page<AgSupFuncExtendUser> pg = PageUtils.newPageInstance(page);
        agSupFuncExtendUserDao.findPage(pg, filters);
        List<AgSupFuncExtendUserForm> list = AgSupFuncExtendUserConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public void deleteByUserIdAndFuncId(Long userId, Long funcId) {
        // Removes at most the one row the DAO finds for this user and function; when none exists
        // the call does nothing.
        AgSupFuncExtendUser entity = agSupFuncExtendUserDao.getUserLayerByUserIdAndFuncId(userId,funcId);
        if(entity!=null){
            agSupFuncExtendUserDao.delete(entity);
        }
    }

    @Override
    public List<Long> getFuncUserId(Long funcId) {
        // The id is appended into the query text, so funcId 7 gives "select userId from
        // AgSupFuncExtendUser where funcId=7", returning the userId of every matching row.
        String hql = new StringBuilder("select userId from AgSupFuncExtendUser where funcId=")
                .append(funcId).toString();
        return agSupFuncExtendUserDao.find(hql);
    }

    /**
     * 查询组织，可按给定的组织集合过滤
     * @param omOrgForms  组织集合 {@link OmOrgForm}
     */
    private List<OrgFuncForm> getAllOrgs(List<OmOrgForm> omOrgForms) {

        // With org forms holding ids 3 and 5 the query becomes "... where 1=1  and (orgId=3 or
        // orgId=5)"; a null or empty list selects every OmOrg row.
        String hql = "select org from OmOrg org where 1=1 ";

        if(omOrgForms!=null && omOrgForms.size()>0){
            String orgIds = " and (";
            for(int i =0; i< omOrgForms.size(); i++){
                orgIds+="orgId="+omOrgForms.get(i).getOrgId();
                // " or " goes only between terms, never after the last one.
                if(i < omOrgForms.size()-1){
                    orgIds+=" or ";
                }
            }
            orgIds+=")";
            hql+=orgIds;
        }
        List tmpList = agSupFuncExtendUserDao.find(hql, new Object[]{});
        return AgSupFuncExtendUserConvertor.convertToOrgForm(tmpList);
    }

    public List<OrgFuncForm> getChildOrgs(Long parentOrgId){
        // A new CXF JAX-WS proxy is built on each call from WebsConstantsUtil.WEBSERVICE_URL plus
        // "OrgWebService?wsdl", and the returned DTOs are converted to OrgFuncForm.
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(IOrgWebService.class);
        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "OrgWebService?wsdl");
        IOrgWebService service = (IOrgWebService)factory.create();
        List<OrgDTO> orgDTOList = service.getChildOrgs(parentOrgId);
        return OrgDTOConvertor.orgDTOListToOrgFuncFormList(orgDTOList);
    }

    /**
     * 根据组织 构建组织用户树
     */
    @Transactional(readOnly = true)
    private OrgFuncForm buildOrgUserTreeByFuncId(OrgFuncForm curOrg, Long layerId){
        // Mutates and returns the same curOrg. Each user costs one DAO lookup against layerId, and
        // an org without users gets an empty list, not null.
        List<OmUserForm> users = agSupUserOrgProjectWebService.getPossByOrgId(curOrg.getOrgId());
        List<UserForm> childUsers = new ArrayList<>();
        if(users != null && users.size()>0){
            for(OmUserForm form:users){
                UserForm userForm =  convertOmUserFormToUserForm(form);
                AgSupFuncExtendUser agSupFuncExtendUser = agSupFuncExtendUserDao.getUserLayerByUserIdAndFuncId(form.getUserId(),layerId);
                if(agSupFuncExtendUser!=null){
                    userForm.setChecked(true);
                }
                childUsers.add(userForm);
            }
        }
        curOrg.setUsers(childUsers);
        return curOrg;
    }

    /**
     * Only top-level organizations are loaded; their children are not attached here.
     */
    private List<OrgFuncForm> getAllOrgs(){
        List<OrgDTO> orgDTOList = agOpusQueryOrgService.getAllTopOrgs();
        return OrgDTOConvertor.orgDTOListToOrgFuncFormList(orgDTOList);
    }


    /**
     * 根据功能Id 获取用户树
     * @param funcId 功能模块Id
     */
    @Override
    public List<OrgFuncForm> getUserTreeByFuncId(Long funcId) {
        // Stays null when there are no top organizations; otherwise the list has one filled entry
        // per top organization, in the order they were returned.
        List<OrgFuncForm> result = null;
        List<OrgFuncForm> topOrgs = getAllOrgs();
        if(topOrgs != null && topOrgs.size()>0){
            result = new ArrayList<>();
            for(OrgFuncForm org:topOrgs){
                // The function id is passed as the layerId argument. A user is marked checked only
                // when getUserLayerByUserIdAndFuncId finds a row for that user and this id.
                OrgFuncForm orgFuncForm = buildOrgUserTreeByFuncId(org,funcId);
                result.add(orgFuncForm);
            }
            return result;
        }
        return result;
    }

    /**
     * Null in gives null out; otherwise field values, password included, are copied into a new
     * UserForm, with checked left for the caller to set.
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
    public void deleteFuncByFuncId(Long funcId) {
        // The bulk removal of all user links for this function is done entirely by the DAO.
        agSupFuncExtendUserDao.deleteFuncByFuncId(funcId);
    }
}

/*
 * Links users to a layer URL and shows those links as an org-and-user tree. Link records are
 * saved, fetched and deleted through AgSupLayerUrlUserDao, with AgSupLayerUrlUserConvertor
 * converting between entity and form. getUserTreeByUrlId first takes the top orgs from
 * agOpusQueryOrgService via getAllOrgs. For each org it then fetches the org's users from
 * agSupUserOrgProjectWebService and marks a user checked when a link between that user and the URL
 * exists. The class keeps no state beyond its injected collaborators, and the class-level
 * @Transactional wraps each public call in a transaction.
 */
package com.ixderio.agsupport.webservice.impl;

import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupLayerUrlUserConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerUrlUserDao;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlUser;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.UserOrgProject.form.UserForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.AgSupLayerUrlUserForm;
import com.ixderio.agsupport.base.web.urluserlayer.form.OrgLayerUrlUserForm;
import com.ixderio.agsupport.webservice.IAgSupLayerUrlUserWebService;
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

@Service
@Transactional
public class AgSupLayerUrlUserWebServiceImpl implements IAgSupLayerUrlUserWebService {
	@Autowired
	private AgSupLayerUrlUserDao agSupLayerUrlUserDao;
	@Autowired
	private IAgSupUserOrgProjectWebService agSupUserOrgProjectWebService;
	@Autowired
	private IAgOpusQueryOrgService agOpusQueryOrgService;

	@Override
	public void deleteByUserIdAndUrlId(Long userId, Long urlId) {		
		// The DAO lookup takes the URL id first and the user id second; when no link exists the
		// call does nothing rather than failing.
		AgSupLayerUrlUser entity=agSupLayerUrlUserDao.getUrlUserByUrlIdAndUserId(urlId, userId);
		if(entity!=null){
			agSupLayerUrlUserDao.delete(entity);
		}			

	}

	@Override
	public void deleteUrlUserByUrlId(Long urlId) {
		agSupLayerUrlUserDao.deleteUrlUserByUrlId(urlId);
		
	}

	
	@Override
	public List<Long> getUrlUserId(Long urlId) {
		// Only the userId column is selected, so the list holds the ids of users linked to this
		// URL, one per stored link.
		String hql = "select userId from AgSupLayerUrlUser where urlId="+urlId;
		return agSupLayerUrlUserDao.find(hql);
	}
	
	@Override
	public List<OrgLayerUrlUserForm> getUserTreeByUrlId(Long urlId) {
		// Stays null when there are no top orgs, so callers get null rather than an empty list in
		// that case.
		List<OrgLayerUrlUserForm> result=null;
		List<OrgLayerUrlUserForm> topOrgs=getAllOrgs();
		if(topOrgs!=null&&topOrgs.size()>0){
			result=new ArrayList<OrgLayerUrlUserForm>();
			for(OrgLayerUrlUserForm org:topOrgs){
				// The returned form is the same object as org, now carrying its users, so result
				// keeps the order that getAllOrgs gave.
				OrgLayerUrlUserForm orgLayerForm=buildOrgUserTreeByUrlId(org,urlId);
				result.add(orgLayerForm);
			}
		}else{
			return result;
		}
		
		
		return result;
	}

	public Page<AgSupLayerUrlUserForm> search(Page<AgSupLayerUrlUserForm> page, List<PropertyFilter> filters) {
		return null;
	}

	@Override
	public Page<AgSupLayerUrlUserForm> search(Page<AgSupLayerUrlUserForm> page, AgSupLayerUrlUserForm agSupLayerUrlUserForm) {
		return null;
	}

	@Override
	public void delete(Long... ids) {
		agSupLayerUrlUserDao.delete(ids);
	}

	@Override
	public AgSupLayerUrlUserForm get(Long id) {
		AgSupLayerUrlUser entity = agSupLayerUrlUserDao.get(id);
		return AgSupLayerUrlUserConvertor.convertVoToForm(entity);
	}

	@Override
	public void save(AgSupLayerUrlUserForm... agSupLayerUrlUserForm) {
		// A null or empty argument saves nothing; each form becomes its own entity and is saved in
		// turn within the one transaction.
		if(agSupLayerUrlUserForm!=null&&agSupLayerUrlUserForm.length>0){
			for(AgSupLayerUrlUserForm form:agSupLayerUrlUserForm){
				AgSupLayerUrlUser entity=AgSupLayerUrlUserConvertor.convertFormToVo(form);
				agSupLayerUrlUserDao.save(entity);
			}
		}
	}
	
	private List<OrgLayerUrlUserForm> getAllOrgs(){
		// Only the top-level orgs are fetched, so the tree built from them is one level deep:
		// users directly under each top org.
		List<OrgDTO> orgDTOList =agOpusQueryOrgService.getAllTopOrgs();
		return OrgDTOConvertor.orgDTOListToOrgLayerUrlUserFormList(orgDTOList);
	}
	@Transactional(readOnly=true)
	private OrgLayerUrlUserForm buildOrgUserTreeByUrlId(OrgLayerUrlUserForm curOrg,Long urlId){		
		// Users come from this org's own id only; child orgs are not walked here.
		List<OmUserForm> users=agSupUserOrgProjectWebService.getPossByOrgId(curOrg.getOrgId());
		List<UserForm> childUsers=new ArrayList<UserForm>();
		if(users!=null&&users.size()>0){
			for(OmUserForm form:users){
				UserForm userForm=convertOmUserFormToUserForm(form);
				// One DAO lookup per user: an org with three users, two of them linked to urlId,
				// costs three lookups and yields two checked entries.
				AgSupLayerUrlUser agSupLayerUrlUser=agSupLayerUrlUserDao.getUrlUserByUrlIdAndUserId(urlId, form.getUserId());
				if(agSupLayerUrlUser!=null){
					userForm.setChecked(true);
				}				
				childUsers.add(userForm);
			}
		}
		// Set even when no users came back, so after this the org's user list is an empty list,
		// not null.
		curOrg.setUsers(childUsers);
		
		return curOrg;

	}
	/**
	 * Copies the user fields one by one, leaving the password empty; a null input gives null.
	 */
	private UserForm convertOmUserFormToUserForm(OmUserForm omUserForm){
		if(omUserForm!=null){
			UserForm form=new UserForm();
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

}

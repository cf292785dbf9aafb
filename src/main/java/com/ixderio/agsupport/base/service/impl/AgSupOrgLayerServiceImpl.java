/*
 * Manages the links between organizations and layers, each stored as one organization-layer
 * record. Linking creates a record only when the pair has none, and unlinking deletes every record
 * found for the pair. The authorized and unauthorized lookups take the layers a login user
 * manages, as reported by the user-layer service. They split those layers by whether a record for
 * the given organization exists, so each managed layer lands in exactly one of the two lists. The
 * service also lists child organization ids and deletes links in bulk.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.agsupport.base.convert.AgSupOrgLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupOrgLayerDao;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupOrgLayer;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.web.form.AgSupOrgLayerForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupOrgLayerServiceImpl implements IAgSupOrgLayerService {
	@Autowired
	private IAgSupUserLayerService agSupUserLayerService;
	
	@Autowired
	private AgSupOrgLayerDao agSupOrgLayerDao;
	@Autowired
	private IAgOmOrgService omOrgService;
	@Autowired
	private OmOrgDao omOrgDao;
	@Override
	@Transactional(readOnly=true)
	public AgSupOrgLayerForm get(Long id) {
		AgSupOrgLayer entity=agSupOrgLayerDao.get(id);
		return AgSupOrgLayerConvertor.convertVoToForm(entity);
	}
	@Override
	public void delete(Long... ids) {
		agSupOrgLayerDao.delete(ids);
	}
	@Override
	public void save(AgSupOrgLayerForm... forms) {
		if (forms!=null) {
			for (AgSupOrgLayerForm form : forms) {
				save(form);
			}
		}
	}
	
	/**
	 * An id means the stored link is loaded and overwritten; no id creates a new one. The
	 * generated id is written back into the form.
	 */
	public void save(AgSupOrgLayerForm form) {
		if (form!=null) {
			AgSupOrgLayer entity=null;
			if (form!=null && form.getId()!=null) {
				entity=agSupOrgLayerDao.get(form.getId());
			} else {
				entity=new AgSupOrgLayer();
			}
			
			AgSupOrgLayerConvertor.convertFormToVo(form, entity);
			agSupOrgLayerDao.save(entity);
			form.setId(entity.getId());		
		}
	}
	@Override
	@Transactional(readOnly=true)
	public Page<AgSupOrgLayerForm> search(Page<AgSupOrgLayerForm> page, AgSupOrgLayerForm form) {
		Page<AgSupOrgLayer> pg = PageUtils.<AgSupOrgLayer>newPageInstance(page);
		StringBuffer hql=null;
		// No filter conditions are added here; only the page's ordering is appended.
		hql = new StringBuffer("from AgSupOrgLayer ps where 1=1");
		List<Object> values = new ArrayList<Object>();
	    hql.append(HqlUtils.buildOrderBy(page, "ps"));

	    pg = agSupOrgLayerDao.findPage(pg, hql.toString(), values);
		List<AgSupOrgLayerForm> list = AgSupOrgLayerConvertor.convertVoListToFormList(pg.getResult());
	    PageUtils.copy(pg, list, page);
		return page;
	}
	@Transactional(readOnly=true)
	public Page<AgSupOrgLayerForm> search(Page<AgSupOrgLayerForm> page, List<PropertyFilter> filters) {
		Page<AgSupOrgLayer> pg = PageUtils.<AgSupOrgLayer>newPageInstance(page);
		pg = agSupOrgLayerDao.findPage(pg, filters);
		List<AgSupOrgLayerForm> list = AgSupOrgLayerConvertor.convertVoListToFormList(pg.getResult());
	    PageUtils.copy(pg, list, page);
		return page;
	}
	@Override
	public List<AgSupLayer> getAdminManageLayersList( Long adminId) {
		List<AgSupLayer> totalList = agSupUserLayerService.getAdminManageLayersList(adminId);

		return totalList;
	}
	@Override
	public List<AgSupOrgLayer> findByProperties(String sql, Object... values) {

		// Runs the caller-supplied query with its positional values directly through the DAO.
		return agSupOrgLayerDao.find(sql, values);
	}
	@Override
	public void associateLayersToOrg(Long [] ids, Long orgId) {
		// Nothing happens for a null organization or a null or empty id array; each layer id is
		// linked independently.
		if(orgId!=null&&ids!=null&&ids.length>0){
			for(Long id:ids){
				associateLayerToOrg(id,orgId);
			}
		}
	}
	private void associateLayerToOrg(Long id, Long orgId) {
		if(orgId!=null&&id!=null){
			// Checking for an existing record keeps each pair single: linking layer 5 to an
			// organization twice creates one record.
			List<AgSupOrgLayer> list=agSupOrgLayerDao.getEntityByOrgIdAndLayerId(orgId,id);
			if(list==null||(list!=null&&list.size()==0)){
				AgSupOrgLayerForm form = new AgSupOrgLayerForm();
				form.setLayerId(id);
				form.setOrgId(orgId);
				this.save(form);
			}
		}
	}
	@Override
	public void disAssociateLayersFromOrg(Long[] ids, Long orgId) {
		if(orgId!=null&&ids!=null&&ids.length>0){
			for(Long id:ids){
				disAssociateLayerToOrg(id,orgId);
			}
		}
	}
	private void disAssociateLayerToOrg(Long id, Long orgId) {
		if(orgId!=null&&id!=null){
			// Collects the ids of every record for the pair, so duplicate links are removed
			// together.
			List<Long> list=agSupOrgLayerDao.getIDsByOrgIdAndLayerId(orgId,id);
			if(list!=null&&list.size()>0){
				// Converted to an array to match the DAO's varargs delete.
				Long[] ids=CollectionUtils.toLongArray(list);
				agSupOrgLayerDao.delete(ids);
			}
		}
	}
	@Override
	public List<AgSupLayer> getAuthLayersList( Long loginUserId,Long orgId) {
		List<AgSupLayer> totalList = this.getAdminManageLayersList(loginUserId);
		List<AgSupLayer> resultList= new ArrayList<AgSupLayer>();
		if(totalList!=null&&totalList.size()>0){
			for (AgSupLayer form : totalList) {
				// One query per managed layer; the layer is kept when at least one link record
				// exists for it and the organization.
				List<AgSupOrgLayer> list = agSupOrgLayerDao.getRaletionByOrgIdAndLayerId(orgId,form.getId());
				if(list!=null&&list.size()>0){
					resultList.add(form);
				}
			}
			return resultList;
		}
		return resultList;
	}
	@Override
	public List<AgSupLayer> getDisAuthLayersList( Long loginUserId,Long orgId) {
		List<AgSupLayer> totalList = this.getAdminManageLayersList(loginUserId);
		List<AgSupLayer> resultList= new ArrayList<AgSupLayer>();
		if(totalList!=null&&totalList.size()>0){
			for (AgSupLayer form : totalList) {
				List<AgSupOrgLayer> list = agSupOrgLayerDao.getRaletionByOrgIdAndLayerId(orgId,form.getId());
				// The complement of the authorized list: with managed layers 1, 2 and 3 and only
				// layer 2 linked, this returns 1 and 3.
				if(list==null||(list!=null&&list.size()==0)){
					resultList.add(form);
				}
			}
			return resultList;
		}
		return resultList;
	}
	@Override
	public List<Long> getAllChildOrgs(Long parentOrgId) {
		List<Long> ids=null;
		// A null parent returns null rather than an empty list.
		if(parentOrgId!=null){
			ids=omOrgDao.getAllChildOrgIds(parentOrgId);
			return ids;
		}
		return ids;
	}
	@Override
	public void deleteLayerByOrgId(Long orgId) {
		// Bulk removal of every layer link belonging to one organization, delegated to the DAO.
		agSupOrgLayerDao.deleteLayerByOrgId(orgId);
	}
	@Override
	public void deleteAllOrgLayer() {
		agSupOrgLayerDao.deleteAllOrgLayer();
	}
}

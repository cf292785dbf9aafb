/*
 * Manages layer-import records. Save converts forms to entities and writes the generated id back
 * into the form. Get and the filter search convert entities to forms, and deletes go straight to
 * the DAO. The form-based search builds an HQL join of each import with its layer, organisation
 * and user so every row carries their names, and adds optional conditions with matching positional
 * values. It pages through the DAO and copies the result into the caller's page. Read methods run
 * in read-only transactions, overriding the class-wide default.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.LayerImportConvertor;
import com.ixderio.agsupport.base.dao.LayerImportDao;
import com.ixderio.agsupport.base.entity.LayerImport;
import com.ixderio.agsupport.base.service.ILayerImportService;
import com.ixderio.agsupport.base.web.LayerImport.form.LayerImportForm;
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
public class LayerImportServiceImpl implements ILayerImportService{
	@Autowired
	private LayerImportDao layerImportDao;
	@Autowired
	private IAgOmOrgService omOrgService;
	
	@Transactional(readOnly=true)
	public LayerImportForm get(Long id) {
		LayerImport entity = layerImportDao.get(id);
		return LayerImportConvertor.convertVoToForm(entity);
	}

	public void delete(Long... ids) {
		layerImportDao.delete(ids);
	}

	/**
	 * Saves each form in turn through the single-form save; a null array does nothing, and null
	 * entries are skipped there.
	 */
	public void save(LayerImportForm... forms) {
		if(forms != null){
			for (LayerImportForm form:forms){
				this.save(form);
			}
		}
	}
	
	public void save(LayerImportForm form) {
		if(form == null){
			return;
		}
		LayerImport entity = null;
		// A form with an id updates the stored entity, which is loaded and overwritten from the
		// form; a form without one creates a new entity.
		if(form != null && form.getId() != null){
			entity = layerImportDao.get(form.getId());
		}else{
			entity = new LayerImport();
		}
		LayerImportConvertor.convertFormToVo(form, entity);
		layerImportDao.save(entity);
		// Copies the id back so the caller learns the key of a newly created record.
		form.setId(entity.getId());
	}	
	
	@Transactional(readOnly=true)
	public Page<LayerImportForm> search(Page<LayerImportForm> page, LayerImportForm form) {
		// Builds an entity page with the caller's paging settings; the results are converted and
		// copied back into the caller's page.
		Page pg = PageUtils.newPageInstance(page);
		// Each row holds the import entity plus layer name, org name and user name. The joins are
		// inner joins on layerId, orgId and userId, so an import without a matching layer, org or
		// user is not returned.
		StringBuffer hql=new StringBuffer(" select ps , layer.layerName , org.orgName,user.userName from LayerImport ps , AgSupLayer layer , OmOrg org , OmUser user  where 1=1 and ps.layerId = layer.id  and ps.orgId = org.orgId and user.userId = ps.userId ");
		List values=new ArrayList();
		if(form!=null){
			//根据起始日期查询
			if(form.getBeginDate()!=null &&form.getEndDate()!=null){
				hql.append(" and ps.time between ? and ? ");
				values.add(form.getBeginDate());
				values.add(form.getEndDate());
			}
			//根据layerName查询
			if(form.getLayerName()!=null && form.getLayerName().trim().length()>0){
				hql.append(" and  layer.layerName like ? ");
				values.add("%"+form.getLayerName()+"%");
			}
			//添加条件，区别查询条件中标识符是否存在，进而区别到底要查询那种类型的数据：删除的还是未删除的（0,1）
			if(form.getFlag()!=null){
				// A flag of 0 or 1 filters on that value; any other non-null flag adds no flag
				// condition.
				if(form.getFlag()==1 || form.getFlag()==0 ){
					hql.append(" and  ps.flag = ? ");
					values.add(form.getFlag());
				}
			}else{
				// When the form carries no flag, only records with flag 0 are listed.
				hql.append(" and  ps.flag = 0 ");
			}
			
			//查找出userId和orgId其中一个符合条件的数据
			if(form.getUserId()!=null && form.getOrgId()!=null){
				// With both ids, a record matches on either one; e.g. userId 5 and orgId 9 return
				// the imports of user 5 plus all imports of org 9.
				hql.append(" and (user.userId = ? or org.orgId = ?)");
				values.add(form.getUserId());
				values.add(form.getOrgId());
			}else if(form.getUserId()!=null){
				// Filters through both the joined user and the import's own userId, so the same
				// value is bound twice.
				hql.append(" and user.userId = ?");
				hql.append(" and ps.userId = ?");
				values.add(form.getUserId());
				values.add(form.getUserId());
			}else if(form.getOrgId()!=null){
				hql.append(" and org.orgId = ? ");
				values.add(form.getOrgId());
			}
		}
		// The ordering comes from the page's sort settings, applied to alias ps.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));  
		pg = layerImportDao.findPage(pg, hql.toString() , values);
		// The converter reads the combined rows, which include the three names.
		List<LayerImportForm> list = LayerImportConvertor.convertVoListToHasNameFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly=true)
	public Page<LayerImportForm> search(Page<LayerImportForm> page,List<PropertyFilter> filters) {
		Page<LayerImport> pg = PageUtils.newPageInstance(page);
		pg = layerImportDao.findPage(pg, filters);
		List<LayerImportForm> list = LayerImportConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	public void deleteAllLayerImport(){
		layerImportDao.deleteAllLayerImport();
	}
}

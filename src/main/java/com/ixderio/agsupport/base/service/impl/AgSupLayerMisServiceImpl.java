/*
 * Spring transactional service for layer MIS records. It does create, read and delete through the
 * DAO and converter, runs paged HQL searches, and copies a project layer's MIS records together
 * with their field records to another project layer. Read methods run in read-only transactions.
 * copyMisInfo relies on save(form) writing the generated id back into the form, because that id
 * becomes the parent id of the copied field records.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerFiledConvertor;
import com.ixderio.agsupport.base.convert.AgSupLayerMisConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerMisDao;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupLayerMis;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerMisForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 
 * 图层信息维护Service实现
 * 
 */
@Service
@Transactional
public class AgSupLayerMisServiceImpl implements IAgSupLayerMisService {

	@Autowired
	private AgSupLayerMisDao agSupLayerMisDao;
	
	@Autowired
	private IAgSupLayerFiledService agSupLayerFiledService;

	@Override
	@Transactional(readOnly=true)
	public AgSupLayerMisForm get(Long id) {
		AgSupLayerMis entity = agSupLayerMisDao.get(id);
		return AgSupLayerMisConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupLayerMisDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerMisForm... forms) {
		if (forms != null) {
			for (AgSupLayerMisForm form :forms){
				save(form);
			}
		}	
	}

	/**
	 * With an id, the stored entity is loaded and updated. Without one, a new entity is inserted.
	 * Either way, the id after saving is copied back into the form.
	 */
	public void save(AgSupLayerMisForm form){
		if(form != null){
			AgSupLayerMis entity = null;
			if (form != null && form.getId() != null) {
				entity = agSupLayerMisDao.get(form.getId());
			} else {
				entity = new AgSupLayerMis();
			}
			AgSupLayerMisConvertor.convertFormToVo(form, entity);
			agSupLayerMisDao.save(entity);
			form.setId(entity.getId());
		}
	}

	@Override
	@Transactional(readOnly=true)
	public Page<AgSupLayerMisForm> search(Page<AgSupLayerMisForm> page, AgSupLayerMisForm form) {
		// 转换成Entity中待处理的Page类型
		Page<AgSupLayerMis> pg = PageUtils.newPageInstance(page);
		// HQL 
		StringBuffer hql = new StringBuffer("from AgSupLayerMis ps where 1=1");
		List values = new ArrayList();
		if (form != null && form.getProjectLayerId() != null) {
				hql.append(" and ps.projectLayerId = ?");
				values.add(form.getProjectLayerId());
		}
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		// The query runs on an entity page created from the form page. Its results are converted,
		// and the paging data is copied back into the caller's page, which is the object returned.
		pg = agSupLayerMisDao.findPage(pg, hql.toString(), values);
		// 转换
		List<AgSupLayerMisForm> list = AgSupLayerMisConvertor.convertVoListToFormList(pg.getResult());
		// 回写分页信息到Form
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	@Transactional(readOnly=true)
	public Page<AgSupLayerMisForm> searchMisList(Page<AgSupLayerMisForm> page, AgSupLayerMisForm form){
		// 转换成Entity中待处理的Page类型
				Page<AgSupLayerMis> pg = PageUtils.newPageInstance(page);
				// HQL 
				StringBuffer hql = new StringBuffer("from AgSupLayerMis ps where 1=1"
						+ " and ps.projectLayerId in ("
						+ "select r.id from AgSupProjectLayer r where r.projectId =0 ) ");
				List values = new ArrayList();
				hql.append(HqlUtils.buildOrderBy(page, "ps"));
				pg = agSupLayerMisDao.findPage(pg, hql.toString(), values);
				// 转换
				List<AgSupLayerMisForm> list = AgSupLayerMisConvertor.convertVoListToFormList(pg.getResult());
				// 回写分页信息到Form
				PageUtils.copy(pg, list, page);
				return page;
	}
	
	@Transactional(readOnly=true)
	public Page<AgSupLayerMisForm> search(Page<AgSupLayerMisForm> page,
			List<PropertyFilter> filters) {
		Page<AgSupLayerMis> pg = PageUtils.newPageInstance(page);
		pg = agSupLayerMisDao.findPage(pg, filters);
		// 转换
		List<AgSupLayerMisForm> list = AgSupLayerMisConvertor.convertVoListToFormList(pg.getResult());
		// 回写分页信息到Form
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupLayerMis> queryByProjectLayerId(Long projectLayerId) {
		return agSupLayerMisDao.queryByProjectLayerId(projectLayerId);
	}

	@Override
	public void copyMisInfo(Long newProjectLayerId, Long oldProjectLayerId) {
		//1.查找mis
		List<AgSupLayerMis> list = agSupLayerMisDao.queryByProjectLayerId(oldProjectLayerId);
		if(list != null && list.size() > 0){
			for(int i=0; i<list.size(); i++){
				AgSupLayerMis agSupLayerMis =  list.get(i);
				// 保持原mis的主键值
				Long oldMisId = agSupLayerMis.getId();
		  		AgSupLayerMisForm agSupLayerMisForm = AgSupLayerMisConvertor.convertVoToForm(agSupLayerMis);
		  		//2.保存mis
		  		// 新生成主键值
		  		agSupLayerMisForm.setId(null);
		  		agSupLayerMisForm.setProjectLayerId(newProjectLayerId);
		  	    // Must run before the field copy, because newMisId is read from the form only
		  	    // after save has filled in the generated id.
		  	    this.save(agSupLayerMisForm);
		  	    //新MISID
		  	    Long newMisId = agSupLayerMisForm.getId();
		  	    //3.查找对应的字段
		  	  List<AgSupLayerFiled> agSupLayerFileds =  agSupLayerFiledService.findlayerFieldByProjectLayerIdAndLayerMisId(oldProjectLayerId, oldMisId, "MIS");
		  	 //4.保存字段
		  	 if(agSupLayerFileds != null && agSupLayerFileds.size()>0){
		  		for(int j=0; j<agSupLayerFileds.size(); j++){
		  			AgSupLayerFiled agSupLayerFiled = agSupLayerFileds.get(j);  
		  			AgSupLayerFiledForm agSupLayerFiledForm =  AgSupLayerFiledConvertor.convertVoToForm(agSupLayerFiled);
		  			//新生成主键值
			  	    agSupLayerFiledForm.setId(null);
		  			agSupLayerFiledForm.setProjectLayerId(newProjectLayerId);
		  			agSupLayerFiledForm.setLayerMisId(newMisId);
		  			agSupLayerFiledService.save(new AgSupLayerFiledForm[]{agSupLayerFiledForm});
		  		}
		  	 }
			}
		}
		
	}

	@Override
	public void deleteMisByProjectLayerId(Long projectLayerId) {
		agSupLayerMisDao.deleteMisByProjectLayerId(projectLayerId);
		
	}

	@Override
	public void deleteMisByDatasourceId(Long datasourceId) {
		agSupLayerMisDao.deleteMisByDatasourceId(datasourceId);
		
	}

	@Override
	public void deleteAllLayerMis() {
		agSupLayerMisDao.deleteAllLayerMis();
		
	}

	@Override
	public List<AgSupLayerMis> findByProperties(String sql,Object... objects) {
		return agSupLayerMisDao.find(sql, objects);
	}
}

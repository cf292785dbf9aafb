/*
 * Stores and reports layer visit logs. Save, get, delete and the filter search work on the mapped
 * entity through the DAO and its converter. The two statistics methods run native SQL on
 * layer_visit_log through the DAO's Hibernate session, and both pass the raw rows to
 * LayerVisitLogConvertor.buildStatFormList. The per-layer summary groups the logs by layer,
 * optionally within a visit-date range, and returns all groups in one page object instead of
 * paging in the database.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.LayerVisitLogConvertor;
import com.ixderio.agsupport.base.dao.LayerVisitLogDao;
import com.ixderio.agsupport.base.entity.LayerVisitLog;
import com.ixderio.agsupport.base.service.ILayerVisitLogService;
import com.ixderio.agsupport.base.web.LayerVisitLog.form.LayerVisitLogForm;

import java.util.List;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class LayerVisitLogServiceImpl implements ILayerVisitLogService{
	@Autowired
	private LayerVisitLogDao layerVisitLogDao;
	
	@Transactional(readOnly=true)
	public LayerVisitLogForm get(Long id) {
		LayerVisitLog entity = layerVisitLogDao.get(id);
		return LayerVisitLogConvertor.convertVoToForm(entity);
	}

	public void delete(Long... ids) {
		layerVisitLogDao.delete(ids);
	}

	public void save(LayerVisitLogForm... forms) {
		if(forms != null){
			for (LayerVisitLogForm form:forms){
				this.save(form);
			}
		}
	}
	
	public void save(LayerVisitLogForm form) {
		if(form == null){
			return;
		}
		LayerVisitLog entity = null;
		// A form with an id updates the loaded entity; one without an id creates a new log.
		if(form != null && form.getId() != null){
			entity = layerVisitLogDao.get(form.getId());
		}else{
			entity = new LayerVisitLog();
		}
		LayerVisitLogConvertor.convertFormToVo(form, entity);
		layerVisitLogDao.save(entity);
		// Writes the stored id back into the form for the caller.
		form.setId(entity.getId());
	}	
	
	@Transactional(readOnly=true)
	public List<LayerVisitLogForm> statDataByTicktIds(Long[] ticktIds){
		// Native SQL, despite the variable name: sums DATA_SIZE for each ticket id in the given
		// array. The WHERE condition comes from HqlUtils.buildOrCondition.
		StringBuffer hql = new StringBuffer("select log.TICKT_ID , sum(log.DATA_SIZE) from layer_visit_log log where ");
		hql.append(HqlUtils.buildOrCondition("log", "TICKT_ID", ticktIds));
		hql.append("group by log.TICKT_ID");
		Query sqlQuery = layerVisitLogDao.getSession().createSQLQuery(hql.toString());
		return LayerVisitLogConvertor.buildStatFormList(sqlQuery.list());
	}
	
	@Transactional(readOnly=true)
	public Page<LayerVisitLogForm> search(Page<LayerVisitLogForm> page,
			LayerVisitLogForm form) {
		Page pg = PageUtils.newPageInstance(page);
		// Each row holds the layer name, the total data size and the number of visits. decode
		// turns a null sum into 0, e.g. a layer whose logs all have null sizes shows 0.
		StringBuffer hql=new StringBuffer(" select layer.layer_name , decode(sum(log.data_size),null,0,sum(log.data_size)), count(*)  from layer_visit_log log " +
				",ag_sup_layer layer  where log.layer_id = layer.id ");
		if(form!=null){
			//根据起始日期查询
			if(form.getBeginDate()!=null &&form.getEndDate()!=null){
				// Placeholders are added only when both dates are present. The same test below
				// decides whether to bind them, so the two blocks must stay in step.
				hql.append(" and log.visit_date between ? and ? ");
			}
		}
		hql.append("group by log.layer_id ,layer.layer_name");
		Query sqlQuery = layerVisitLogDao.getSession().createSQLQuery(hql.toString());
		if(form!=null){
			//根据起始日期查询
			if(form.getBeginDate()!=null &&form.getEndDate()!=null){
				// Binds the begin and end dates to positional parameters 0 and 1, in the order the
				// placeholders appear.
				sqlQuery.setDate(0, form.getBeginDate());
				sqlQuery.setDate(1, form.getEndDate());
			}
		}
		List<LayerVisitLogForm> list = LayerVisitLogConvertor.buildStatFormList(sqlQuery.list());
		
		// All grouped rows are copied into the caller's page; the query itself applies no paging.
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly=true)
	public Page<LayerVisitLogForm> search(Page<LayerVisitLogForm> page,List<PropertyFilter> filters) {
		// Pages the entities with the caller's filters, converts them to forms and copies the
		// result into the caller's page.
		Page<LayerVisitLog> pg = PageUtils.newPageInstance(page);
		pg = layerVisitLogDao.findPage(pg, filters);
		List<LayerVisitLogForm> list = LayerVisitLogConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
}

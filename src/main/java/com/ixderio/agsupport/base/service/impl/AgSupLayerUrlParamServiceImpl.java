/*
 * Stores and reads the parameters attached to a layer url, converting between
 * AgSupLayerUrlParamForm objects and AgSupLayerUrlParam entities held through
 * AgSupLayerUrlParamDao. Saves load or create an entity, copy the form onto it and write the
 * generated id back into the form. The two delete-by-url methods differ only in whether the
 * url-user rows held by AgSupLayerUrlUserDao are removed too.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerUrlParamConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerUrlParamDao;
import com.ixderio.agsupport.base.dao.AgSupLayerUrlUserDao;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlParam;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlParamService;
import com.ixderio.agsupport.base.web.UrlAssociation.form.AgSupLayerUrlParamForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupLayerUrlParamServiceImpl implements IAgSupLayerUrlParamService {

	@Autowired
	private AgSupLayerUrlParamDao agSupLayerUrlParamDao;
	@Autowired
	private AgSupLayerUrlUserDao agSupLayerUrlUserDao;
	@Override
	@Transactional(readOnly = true)
	public AgSupLayerUrlParamForm get(Long id) {
		AgSupLayerUrlParam entity = agSupLayerUrlParamDao.get(id);
		return AgSupLayerUrlParamConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupLayerUrlParamDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerUrlParamForm... forms) {
		if(forms!=null){
			for(AgSupLayerUrlParamForm form:forms){
				// Routes each form through the single-form save in the same transaction, and a
				// null varargs array does nothing.
				this.save(form);
			}
		}
	}

	public void save(AgSupLayerUrlParamForm form) {
		if(form!=null){
			AgSupLayerUrlParam entity = null;
			// With an id the existing row is loaded and overwritten, and without one a new entity
			// is created.
			if(form!=null&&form.getId()!=null){
				entity = agSupLayerUrlParamDao.get(form.getId());
			}else{
				entity = new AgSupLayerUrlParam();
			}
			AgSupLayerUrlParamConvertor.convertFormToVo(form, entity);
			agSupLayerUrlParamDao.save(entity);
			// The caller's form ends up holding the key of the row just inserted or updated.
			form.setId(entity.getId());
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLayerUrlParamForm> search(Page<AgSupLayerUrlParamForm> page,
			AgSupLayerUrlParamForm form) {
		Page pg = PageUtils.newPageInstance(page);
		// No filter is appended, so every parameter row is paged, sorted by the page's order
		// settings under the alias ps.
		StringBuffer hql = new StringBuffer("from AgSupLayerUrlParam ps where 1=1");
		List values = new ArrayList();
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupLayerUrlParamDao.findPage(pg, hql.toString(), values);
		//转换成AgSupLayerUrlParamForm,然后构造成springside Page
		List<AgSupLayerUrlParamForm> list = AgSupLayerUrlParamConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	@Transactional(readOnly = true)
	public Page<AgSupLayerUrlParamForm> search(Page<AgSupLayerUrlParamForm> page,
			List<PropertyFilter> filters) {
		Page<AgSupLayerUrlParam> pg = PageUtils.newPageInstance(page);
		// The PropertyFilter list is handed unchanged to the DAO's findPage. The entity results
		// are then converted and copied into the caller's page, which is what gets returned.
		pg = agSupLayerUrlParamDao.findPage(pg, filters);
		List<AgSupLayerUrlParamForm> list = AgSupLayerUrlParamConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupLayerUrlParam> findUrlParamByUrlId(Long urlId) {
		return agSupLayerUrlParamDao.findUrlParamByUrlId(urlId);
	}

	@Override
	public void deleteByUrlId(Long urlId) {
		// Removes the url's parameters and then its url-user rows within this method's
		// transaction, so a runtime failure in the second call rolls back the first.
		agSupLayerUrlParamDao.deleteByUrlId(urlId);
		agSupLayerUrlUserDao.deleteUrlUserByUrlId(urlId);
	}

	@Override
	public void deleteByUrlid(Long urlId) {
		// Unlike deleteByUrlId above, only the parameter rows are removed, and url-user rows for
		// the url stay in place.
		agSupLayerUrlParamDao.deleteByUrlId(urlId);
	}
	 /**
     * 删除全部图层外部地址的参数
     */
	@Override
    public void deleteAllLayerUrlParam(){
    	agSupLayerUrlParamDao.deleteAllLayerUrlParam();
    }
	

}

/*
 * Stores, searches, copies and deletes external layer urls, kept as AgSupLayerUrl entities through
 * AgSupLayerUrlDao and exposed as AgSupLayerUrlForm objects. Saves load or create an entity, copy
 * the form onto it and write the generated id back into the form, and copyUrls needs that id to
 * link copied parameters to their new url. Searches either build HQL or pass PropertyFilters to
 * the DAO, then copy the converted forms into the caller's page. Copying and deleting by project
 * layer also reach url parameters: new ones are inserted through IAgSupLayerUrlParamService, while
 * reads and deletes go to AgSupLayerUrlParamDao directly.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupLayerUrlConvertor;
import com.ixderio.agsupport.base.convert.AgSupLayerUrlParamConvertor;
import com.ixderio.agsupport.base.dao.AgSupLayerUrlDao;
import com.ixderio.agsupport.base.dao.AgSupLayerUrlParamDao;
import com.ixderio.agsupport.base.entity.AgSupLayerUrl;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlParam;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlParamService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.web.UrlAssociation.form.AgSupLayerUrlForm;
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
public class AgSupLayerUrlServiceImpl implements IAgSupLayerUrlService {

	@Autowired
	private AgSupLayerUrlDao agSupLayerUrlDao;
	@Autowired
	private AgSupLayerUrlParamDao agSupLayerUrlParamDao;
	/**
	 * Injected as a Spring bean, so its save joins the transaction already open in copyUrls.
	 */
	@Autowired
	private IAgSupLayerUrlParamService agSupLayerUrlParamService;
	
	@Override
	@Transactional(readOnly = true)
	public AgSupLayerUrlForm get(Long id) {
		AgSupLayerUrl entity = agSupLayerUrlDao.get(id);
		return AgSupLayerUrlConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		agSupLayerUrlDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerUrlForm... forms) {
		if(forms!=null){
			for(AgSupLayerUrlForm form:forms){
				this.save(form);
			}
		}
	}

	public void save(AgSupLayerUrlForm form) {
		if(form!=null){
			AgSupLayerUrl entity = null;
			if(form!=null&&form.getId()!=null){
				entity = agSupLayerUrlDao.get(form.getId());
			}else{
				entity = new AgSupLayerUrl();
			}
			AgSupLayerUrlConvertor.convertFormToVo(form, entity);
			agSupLayerUrlDao.save(entity);
			// copyUrls reads this id to attach copied parameters to the new url.
			form.setId(entity.getId());
		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLayerUrlForm> search(Page<AgSupLayerUrlForm> page,
			AgSupLayerUrlForm form) {
		Page pg = PageUtils.newPageInstance(page);
		// The 1=1 seed lets each optional condition below be appended with a leading and.
		StringBuffer hql = new StringBuffer("from AgSupLayerUrl ps where 1=1");
		List values = new ArrayList();
		if(form!=null){
			if(StringUtils.isNotBlank(form.getUrlName())){
				hql.append(" and ps.urlName like ?");
				// The name is wrapped in wildcards for a contains match, so road becomes %road%.
				// Values are added in the same order as their ? placeholders.
				values.add(new StringBuilder("%").append(form.getUrlName()).append("%").toString());
			}
			// A blank name and a null layer id add no condition, so a null or empty form pages
			// over all urls.
			if(form.getProjectLayerId()!=null){
				hql.append(" and ps.projectLayerId = ?");
				values.add(form.getProjectLayerId());
			}
		}
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupLayerUrlDao.findPage(pg, hql.toString(), values);
		//转换成AgSupLayerUrlForm,然后构造成springside Page
		List<AgSupLayerUrlForm> list = AgSupLayerUrlConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	@Override
	@Transactional(readOnly = true)
	public  Page<AgSupLayerUrlForm> searchUrlList(Page<AgSupLayerUrlForm> page,
			AgSupLayerUrlForm form) {
		Page pg = PageUtils.newPageInstance(page);
		// Restricts results to urls whose project layer has projectId 0, using a subquery on
		// AgSupProjectLayer.
		StringBuffer hql = new StringBuffer("from AgSupLayerUrl ps where 1=1 and ps.projectLayerId in (select r.id from AgSupProjectLayer r where r.projectId =" + 0 + " ) "  );
		List values = new ArrayList();
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupLayerUrlDao.findPage(pg, hql.toString(), values);
		//转换成AgSupLayerUrlForm,然后构造成springside Page
		List<AgSupLayerUrlForm> list = AgSupLayerUrlConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	@Transactional(readOnly = true)
	public Page<AgSupLayerUrlForm> search(Page<AgSupLayerUrlForm> page,
			List<PropertyFilter> filters) {
		Page<AgSupLayerUrl> pg = PageUtils.newPageInstance(page);
		pg = agSupLayerUrlDao.findPage(pg, filters);
		List<AgSupLayerUrlForm> list = AgSupLayerUrlConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupLayerUrl> findByProjectLayerId(Long projectLayerId) {
		return agSupLayerUrlDao.findByProjectLayerId(projectLayerId);
	}

	@Override
	public void copyUrls(Long newProjectLayerId, Long oldProjectLayerId) {
		List<AgSupLayerUrl> list = agSupLayerUrlDao.findByProjectLayerId(oldProjectLayerId);
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// 复制图层的url
				AgSupLayerUrl agSupLayerUrl = list.get(i);
				AgSupLayerUrlForm agSupLayerUrlForm = AgSupLayerUrlConvertor.convertVoToForm(agSupLayerUrl);
				// A null id makes save insert a new url instead of overwriting the source, and
				// save then stores the new id in this form.
				agSupLayerUrlForm.setId(null);
				agSupLayerUrlForm.setProjectLayerId(newProjectLayerId);
				save(agSupLayerUrlForm);
				// Parameters are looked up by the source url's id, which is unchanged because only
				// the form was altered.
				List<AgSupLayerUrlParam> urlParams = agSupLayerUrlParamDao
						.findUrlParamByUrlId(agSupLayerUrl.getId());
				// 复制图层url的参数
				List<AgSupLayerUrlParamForm> urlParamForms = AgSupLayerUrlParamConvertor.convertVoListToFormList(urlParams);
				if (urlParamForms != null && urlParamForms.size() > 0) {
					for (AgSupLayerUrlParamForm agSupLayerUrlParamForm : urlParamForms) {
						agSupLayerUrlParamForm.setId(null);
						// Each copied parameter is given the new url's id. For example, url 4 with
						// two parameters copied to a new url 11 yields two new parameter rows
						// pointing at 11.
						agSupLayerUrlParamForm.setUrlId(agSupLayerUrlForm.getId());
						agSupLayerUrlParamService.save(agSupLayerUrlParamForm);
					}
				}
			}
		}
	}

	@Override
	public void deleteUrlByProjectLayerId(Long projectLayerId) {
		// 根据图层id获取图层对应的urlId并删除url

		List<AgSupLayerUrl> layerUrls = agSupLayerUrlDao.deleteUrlByProjectLayerId(projectLayerId);
		if (layerUrls != null && layerUrls.size() > 0) {
			// 遍历删除urlId对应的urlParam
			for (AgSupLayerUrl agSupLayerUrl : layerUrls) {
				// Goes straight to the parameter DAO, so url-user rows tied to these urls are not
				// deleted here.
				agSupLayerUrlParamDao.deleteByUrlId(agSupLayerUrl.getId());
			}
		}
	}

	@Override
	public void deleteAllLayerUrl(){
		agSupLayerUrlDao.deleteAllLayerUrl();
	}

	@Override
	public List<AgSupLayerUrl> findByProperties(String sql, Object... objects) {
		return agSupLayerUrlDao.find(sql,objects);
	}

	
}

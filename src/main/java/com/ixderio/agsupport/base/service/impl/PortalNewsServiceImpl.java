/*
 * Manages PortalNews records through PortalNewsDao, using PortalNewsConvertor for entity-to-form
 * mapping. It also offers a paged search by title and news type, a title-existence check, and a
 * lookup of entities by news type. The form-based search turns each stored image name into a path
 * under the portal_upload/portalNews folder of the web application. That path comes from the
 * Struts servlet context, so it depends on an active request.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.PortalNewsConvertor;
import com.ixderio.agsupport.base.dao.PortalNewsDao;
import com.ixderio.agsupport.base.entity.PortalNews;
import com.ixderio.agsupport.base.service.IPortalNewsService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalNewsForm;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.ServletActionContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class PortalNewsServiceImpl implements IPortalNewsService {
	@Autowired
	private PortalNewsDao portalNewsDao;

	@Transactional(readOnly = true)
	public PortalNewsForm get(Long id) {
		PortalNews entity = portalNewsDao.get(id);
		return PortalNewsConvertor.convertVoToForm(entity);
	}

	public void delete(Long... ids) {
		portalNewsDao.delete(ids);
	}

	/**
	 * A null array is ignored, and each form is saved in turn inside the transaction opened for
	 * this call.
	 */
	public void save(PortalNewsForm... forms) {
		if (forms != null) {
			for (PortalNewsForm form : forms) {
				this.save(form);
			}
		}
	}

	/**
	 * Forms with an id update the existing entity, and forms without one create a new entity. The
	 * resulting id is copied back onto the form.
	 */
	public void save(PortalNewsForm form) {
		if (form != null) {
			PortalNews entity = null;
			// 如果ID不为空，则更新，否则新增
			if (form != null && form.getId() != null) {
				entity = portalNewsDao.get(form.getId());
			} else {
				entity = new PortalNews();
			}
			PortalNewsConvertor.convertFormToVo(form, entity);
			portalNewsDao.save(entity);
			form.setId(entity.getId());
		}
	}

	/**
	 * Builds the news upload folder from the servlet context's real root path, read through Struts
	 * during a request.
	 */
	public static String getUploadPath() {
		String path = ServletActionContext.getServletContext().getRealPath(
				"/")
				+ "/portal_upload/portalNews";
		return path;
	}

	@Transactional(readOnly = true)
	public Page<PortalNewsForm> search(Page<PortalNewsForm> page, PortalNewsForm form) {
		Page<PortalNews> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer("from PortalNews ps where 1=1");
		// 列表查询的参数
		List<Object> values = new ArrayList<Object>();
		if(form != null) {
			// Title and news type are both trimmed and matched as substrings, and both conditions
			// must hold when both are given.
			if(StringUtils.isNotBlank(form.getTitle())) {
				hql.append(" and ps.title like ?");
				values.add('%' + form.getTitle().trim() + '%');
			}
			
			if(StringUtils.isNotBlank(form.getNewsType())) {
				hql.append(" and ps.newsType like ?");
				values.add('%' + form.getNewsType().trim() + '%');
			}
		}
		// Ordering taken from the page is appended only after every where condition.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));

		pg = portalNewsDao.findPage(pg, hql.toString(), values);

		List<PortalNewsForm> list = PortalNewsConvertor.convertVoListToFormList(pg.getResult());
		List<PortalNewsForm> Newlist = new ArrayList<PortalNewsForm>();
		if(list!=null&&list.size()>0){
			for(int i=0;i < list.size();i++){
				PortalNewsForm portalNewsForm = list.get(i);
				String imageUrl = portalNewsForm.getImageUrl();
				// Non-empty image names get the upload path and a slash in front, so "n.jpg"
				// becomes getUploadPath() + "/n.jpg". Null or empty names pass through unchanged.
				if(imageUrl != null && !"".equals(imageUrl)){
					imageUrl = getUploadPath()+"/"+imageUrl;
				}
				portalNewsForm.setImageUrl(imageUrl);
				Newlist.add(portalNewsForm);
			}
		}
		
		// The caller's page receives the paging data of pg together with the rewritten forms.
		PageUtils.copy(pg, Newlist, page);
		return page;
	}

	/**
	 * This filter-based variant leaves image names as stored, with no upload path added.
	 */
	@Transactional(readOnly = true)
	public Page<PortalNewsForm> search(Page<PortalNewsForm> page, List<PropertyFilter> filters) {
		Page<PortalNews> pg = PageUtils.newPageInstance(page);
		pg = portalNewsDao.findPage(pg, filters);
		List<PortalNewsForm> list = PortalNewsConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	

	/**
	 * The title check is delegated straight to the DAO.
	 */
	@Override
	public boolean isExistTitle(String title) {
		
		return portalNewsDao.isExistTitle(title);
	}

	/**
	 * Returns entities, not forms, exactly as the DAO provides them for the given news type.
	 */
	@Override
	public List<PortalNews> queryPortalNews(String newsType) {
		return portalNewsDao.queryPortalNews(newsType);
	}
}

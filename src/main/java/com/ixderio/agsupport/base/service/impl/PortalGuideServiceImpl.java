/*
 * Manages PortalGuide records: loading, deleting and saving them through PortalGuideDao, with
 * PortalGuideConvertor mapping entities to forms, plus a paged name search and a name-existence
 * check. The form-based search rewrites each stored image name into a path under the web
 * application's portal_upload/portalGuide folder. That folder is computed from the current Struts
 * servlet context, so this search must run while a request is being handled.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.PortalGuideConvertor;
import com.ixderio.agsupport.base.dao.PortalGuideDao;
import com.ixderio.agsupport.base.entity.PortalGuide;
import com.ixderio.agsupport.base.service.IPortalGuideService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalGuideForm;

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
public class PortalGuideServiceImpl implements IPortalGuideService {
	@Autowired
	private PortalGuideDao portalGuideDao;

	@Transactional(readOnly = true)
	public PortalGuideForm get(Long id) {
		PortalGuide entity = portalGuideDao.get(id);
		return PortalGuideConvertor.convertVoToForm(entity);
	}
	
	public void delete(Long... ids) {
		portalGuideDao.delete(ids);
	}

	/**
	 * A null array is ignored, and each form is saved by the single-form overload within the same
	 * transaction.
	 */
	public void save(PortalGuideForm... forms) {
		if (forms != null) {
			for (PortalGuideForm form : forms) {
				this.save(form);
			}
		}
	}

	/**
	 * An id means the loaded entity is updated, and no id means a new entity is inserted. The
	 * entity id is then written back to the form for the caller.
	 */
	public void save(PortalGuideForm form) {
		if (form != null) {
			PortalGuide entity = null;
			// 如果ID不为空，则更新，否则新增
			if (form != null && form.getId() != null) {
				entity = portalGuideDao.get(form.getId());
			} else {
				entity = new PortalGuide();
			}
			PortalGuideConvertor.convertFormToVo(form, entity);
			portalGuideDao.save(entity);
			form.setId(entity.getId());
		}
	}
	
	/**
	 * Joins the servlet context's real filesystem root with the guide upload folder. The context
	 * is read through Struts, so this works only during request handling.
	 */
	public static String getUploadPath() {
		String path = ServletActionContext.getServletContext().getRealPath("/")
				+ "/portal_upload/portalGuide";
		return path;
	}

	@Transactional(readOnly = true)
	public Page<PortalGuideForm> search(Page<PortalGuideForm> page, PortalGuideForm form) {
		Page<PortalGuide> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer("from PortalGuide ps where 1=1");
		// 列表查询的参数
		List<Object> values = new ArrayList<Object>();
		if(form != null) {
			if(StringUtils.isNotBlank(form.getName())) {
				hql.append(" and ps.name like ?");
				// The name is trimmed before the % wildcards are added, so surrounding spaces do
				// not affect the substring match.
				values.add('%' + form.getName().trim() + '%');
			}
		}
		// Sort order from the page is appended after the where conditions.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));

		pg = portalGuideDao.findPage(pg, hql.toString(), values);

		List<PortalGuideForm> list = PortalGuideConvertor.convertVoListToFormList(pg.getResult());
		List<PortalGuideForm> Newlist = new ArrayList<PortalGuideForm>();
		if(list!=null&&list.size()>0){
			for(int i=0;i < list.size();i++){
				PortalGuideForm portalGuideForm = list.get(i);
				String imageUrl = portalGuideForm.getImageUrl();
				// A non-empty image name is prefixed with the upload path, so "a.png" becomes
				// getUploadPath() + "/a.png". A null or empty name is kept unchanged.
				if(imageUrl != null && !"".equals(imageUrl)){
					imageUrl = getUploadPath()+"/"+imageUrl;
				}
				portalGuideForm.setImageUrl(imageUrl);
				Newlist.add(portalGuideForm);
			}
		}
		// Newlist holds the same form objects in the same order, now carrying the rewritten image
		// paths.
		PageUtils.copy(pg, Newlist, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<PortalGuideForm> search(Page<PortalGuideForm> page, List<PropertyFilter> filters) {
		Page<PortalGuide> pg = PageUtils.newPageInstance(page);
		pg = portalGuideDao.findPage(pg, filters);
		List<PortalGuideForm> list = PortalGuideConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * The duplicate-name check is answered entirely by the DAO.
	 */
	@Override
	public boolean isExistName(String name) {
		return portalGuideDao.isExistName(name);
	}
}

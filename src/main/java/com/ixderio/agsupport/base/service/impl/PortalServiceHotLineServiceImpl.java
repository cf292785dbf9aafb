/*
 * Hot-line service records are managed here: forms from the web layer are mapped to persisted
 * entities by PortalServiceHotLineConvertor, and PortalServiceHotLineDao stores and queries them.
 * Reads and searches run in read-only transactions, and writes use the class-level transaction.
 * Saving updates the stored entity when the form carries an id and creates one when it does not,
 * then writes the entity id back onto the form. Both search variants fetch a page of entities,
 * convert its rows to forms and copy the rows and paging data onto the caller's page object.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.PortalServiceHotLineConvertor;
import com.ixderio.agsupport.base.dao.PortalServiceHotLineDao;
import com.ixderio.agsupport.base.entity.PortalServiceHotLine;
import com.ixderio.agsupport.base.service.IPortalServiceHotLineService;
import com.ixderio.agsupport.base.web.portalManage.form.PortalServiceHotLineForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * <p>热线服务Service实现</p>.
 */
@Service
@Transactional
public class PortalServiceHotLineServiceImpl implements IPortalServiceHotLineService {

	@Autowired
	private PortalServiceHotLineDao portalServiceHotLineDao;

	
	/** 
	 * <p>根据Id获取热线服务Form</p>.
	 * @param id
	 * @return
	 */
	@Transactional(readOnly = true)
	@Override
	public PortalServiceHotLineForm get(Long id) {
		PortalServiceHotLine entity = portalServiceHotLineDao.get(id);
		return PortalServiceHotLineConvertor.convertVoToForm(entity);
	}

	/** 
	 * <p>根据Id数组删除热线服务</p>.
	 * @param ids
	 * @see com.ixderio.agsupport.base.service.IPortalServiceHotLineService#delete(java.lang.Long[])
	 */
	@Override
	public void delete(Long... ids) {
		portalServiceHotLineDao.delete(ids);
	}

	/** 
	 * <p>保存热线服务Form</p>.
	 * @param forms
	 * @see com.ixderio.agsupport.base.service.IPortalServiceHotLineService#save(com.ixderio.agsupport.base.web.portalManage.form.PortalServiceHotLineForm[])
	 */
	@Override
	public void save(PortalServiceHotLineForm... forms) {
		if (forms != null) {
			for (PortalServiceHotLineForm form : forms) {
				// Each form goes through the single-form save below, so null elements are skipped
				// there and every saved form gets its id filled in.
				save(form);
			}
		}
	}
	
	/** 
	 * 保存热线服务Form
	 * @param form
	 */
	public void save(PortalServiceHotLineForm form) {
		if (form != null) {
			PortalServiceHotLine entity = null;
			if (form != null && form.getId() != null) {
				entity = portalServiceHotLineDao.get(form.getId());
			} else {
				entity = new PortalServiceHotLine();
			}
			PortalServiceHotLineConvertor.convertFormToVo(form, entity);
			portalServiceHotLineDao.save(entity);
			// Copying the id back lets the caller learn the key of a newly inserted row.
			form.setId(entity.getId());
		}
	}

	/** 
	 * 根据热线服务Form的内容搜索，若Form为空，则返回所有热线服务
	 * @param page
	 * @param form
	 * @return
	 */
	@Transactional(readOnly = true)
	@Override
	public Page<PortalServiceHotLineForm> search(
			Page<PortalServiceHotLineForm> page, PortalServiceHotLineForm form) {
		Page<PortalServiceHotLine> pg = PageUtils.newPageInstance(page);
		// The "where 1=1" base lets each optional condition be appended the same way, as " and
		// ...".
		StringBuffer hql = new StringBuffer("from PortalServiceHotLine ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			if (StringUtils.isNotBlank(form.getContactWay())) {
				hql.append(" and ps.contactWay like ?");
				// The value is trimmed and wrapped in % for a substring match, so " 8888 " becomes
				// "%8888%". Values are added in the same order as their ? placeholders, which the
				// positional binding depends on.
				values.add("%" + form.getContactWay().trim() + "%");
			}
			if (StringUtils.isNotBlank(form.getContactContent())) {
				hql.append(" and ps.contactContent like ?");
				values.add("%" + form.getContactContent().trim() + "%");
			}
		}
		// Ordering is taken from the caller's page and must come after all conditions.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = portalServiceHotLineDao.findPage(pg, hql.toString(), values);
		List<PortalServiceHotLineForm> list = PortalServiceHotLineConvertor.convertVoListToFormList(pg.getResult());
		// The converted rows and the totals from the entity page are copied onto the caller's
		// page, which is what gets returned.
		PageUtils.copy(pg, list, page);
		return page;		
	}

	/** 
	 * <p>Discription:自定义搜索条件获取热线服务Form列表</p>
	 * @param page
	 * @param filters
	 * @return
	 */
	@Transactional(readOnly = true)
	public Page<PortalServiceHotLineForm> search(Page<PortalServiceHotLineForm> page,
			List<PropertyFilter> filters) {	
		Page<PortalServiceHotLine> pg = PageUtils.newPageInstance(page);
		pg = portalServiceHotLineDao.findPage(pg, filters);
		// Filter parsing and query building are left entirely to the DAO; this method only
		// converts and copies the result page.
		List<PortalServiceHotLineForm> list = PortalServiceHotLineConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

}

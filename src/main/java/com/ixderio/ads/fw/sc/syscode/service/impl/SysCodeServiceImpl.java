/*
 * Transactional service for code items that converts between SysCode entities and SysCodeForm
 * objects and delegates storage to SysCodeDao. Reads run in read-only transactions. save updates
 * the row named by a form's id or inserts a new one, then writes the resulting id back to the
 * form. searchItem builds HQL from the non-blank filters, ordered either by the page's requested
 * order or by sort number then id, and search simply calls it.
 */
package com.ixderio.ads.fw.sc.syscode.service.impl;

import com.ixderio.ads.fw.sc.common.dao.SysCodeDao;
import com.ixderio.ads.fw.sc.common.entity.SysCode;
import com.ixderio.ads.fw.sc.syscode.convert.SysCodeConvertor;
import com.ixderio.ads.fw.sc.syscode.service.ISysCodeService;
import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 系统代码（数据字典）服务实现.
 */
@Service
@Transactional
public class SysCodeServiceImpl implements ISysCodeService {

	@Autowired
	private SysCodeDao sysCodeDao;

	@Transactional(readOnly = true)
	@Override
	public SysCodeForm get(Long id) {
		return SysCodeConvertor.convertVoToForm(sysCodeDao.get(id));
	}

	@Override
	public void save(SysCodeForm... forms) {
		if (forms != null) {
			for (SysCodeForm form : forms) {
				if (form != null) {
					SysCode entity = null;
					// A form id that matches no row falls through to a new entity, so a stale id
					// produces an insert with a fresh sequence id, not an error.
					if (form.getId() != null) {
						entity = sysCodeDao.get(form.getId());
					}
					if (entity == null) {
						entity = new SysCode();
					}
					SysCodeConvertor.convertFormToVo(form, entity);
					sysCodeDao.save(entity);
					// Writing the id back lets callers see the generated key of a new item; null
					// forms in the array are skipped.
					form.setId(entity.getId());
				}
			}
		}
	}

	@Override
	public void delete(Long... ids) {
		sysCodeDao.delete(ids);
	}

	@Transactional(readOnly = true)
	@Override
	public List<SysCodeForm> getItems(String typeCode) {
		// Ties on sortNo are broken by id, so the order is repeatable.
		List<SysCode> list = sysCodeDao.find("from SysCode ps where ps.typeCode = ? order by ps.sortNo asc, ps.id asc", typeCode);
		return SysCodeConvertor.convertVoListToFormList(list);
	}

	@Transactional(readOnly = true)
	@Override
	public Page<SysCodeForm> searchItem(Page<SysCodeForm> page, SysCodeForm form) {
		Page<SysCode> pg = PageUtils.newPageInstance(page);
		// 1=1 lets every filter be appended uniformly with "and".
		StringBuffer hql = new StringBuffer("from SysCode ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			if (form.getTypeCode() != null && form.getTypeCode().trim().length() > 0) {
				hql.append(" and ps.typeCode = ?");
				// The type code is trimmed and matched exactly, while item code and name below are
				// wrapped in % for a contains match; for example, itemName " red " becomes
				// "%red%".
				values.add(form.getTypeCode().trim());
			}
			if (form.getItemCode() != null && form.getItemCode().trim().length() > 0) {
				hql.append(" and ps.itemCode like ?");
				values.add("%" + form.getItemCode().trim() + "%");
			}
			if (form.getItemName() != null && form.getItemName().trim().length() > 0) {
				hql.append(" and ps.itemName like ?");
				values.add("%" + form.getItemName().trim() + "%");
			}
		}
		// Sort fields chosen on the page take precedence; otherwise the same ordering as getItems
		// is used.
		if (page != null && page.isOrderBySetted()) {
			hql.append(HqlUtils.buildOrderBy(page, "ps"));
		} else {
			hql.append(" order by ps.sortNo asc, ps.id asc");
		}
		// pg is an entity-typed page derived from the caller's page by PageUtils. After the query,
		// its results are converted to forms and passed with pg to PageUtils.copy, and then the
		// caller's page object is returned.
		pg = sysCodeDao.findPage(pg, hql.toString(), values);
		List<SysCodeForm> list = SysCodeConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	@Override
	public Page<SysCodeForm> search(Page<SysCodeForm> page, SysCodeForm form) {
		// Delegates to searchItem, so both share the same filters and ordering.
		return searchItem(page, form);
	}
}

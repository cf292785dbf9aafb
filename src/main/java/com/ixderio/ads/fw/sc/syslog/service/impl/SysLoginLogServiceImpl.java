/*
 * Implements CRUD and paged search for login logs on top of the DAO, translating between entities
 * and forms through SysLoginLogConvertor. Writes run in the class-wide transaction and reads in
 * read-only ones. Search builds an HQL string with positional parameters from the optional filter
 * fields and appends ordering from the page. It then lets the DAO fill an entity page, converts
 * its rows, and copies the result into the caller's page, which is returned.
 */
package com.ixderio.ads.fw.sc.syslog.service.impl;

import com.ixderio.ads.fw.sc.common.dao.SysLoginLogDao;
import com.ixderio.ads.fw.sc.common.entity.SysLoginLog;
import com.ixderio.ads.fw.sc.syslog.convert.SysLoginLogConvertor;
import com.ixderio.ads.fw.sc.syslog.service.ISysLoginLogService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysLoginLogForm;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 登录日志服务实现.
 */
@Service
@Transactional
public class SysLoginLogServiceImpl implements ISysLoginLogService {

	@Autowired
	private SysLoginLogDao sysLoginLogDao;

	/**
	 * Overrides the class-level transaction as read-only; an unknown id gives a null entity and so
	 * a null form.
	 */
	@Transactional(readOnly = true)
	@Override
	public SysLoginLogForm get(Long id) {
		SysLoginLog entity = sysLoginLogDao.get(id);
		return SysLoginLogConvertor.convertVoToForm(entity);
	}

	/**
	 * All forms in one call share one transaction; a null array or null entries are skipped.
	 */
	@Override
	public void save(SysLoginLogForm... forms) {
		if (forms != null) {
			for (SysLoginLogForm form : forms) {
				if (form != null) {
					SysLoginLog entity = null;
					// An id with no matching row falls through to a new entity; because the
					// convertor never copies id, the new entity's key comes from the DAO save.
					if (form.getId() != null) {
						entity = sysLoginLogDao.get(form.getId());
					}
					if (entity == null) {
						entity = new SysLoginLog();
					}
					SysLoginLogConvertor.convertFormToVo(form, entity);
					sysLoginLogDao.save(entity);
					// Writes the stored key back so the caller's form can be used for later
					// updates.
					form.setId(entity.getId());
				}
			}
		}
	}

	@Override
	public void delete(Long... ids) {
		sysLoginLogDao.delete(ids);
	}

	@Transactional(readOnly = true)
	@Override
	public Page<SysLoginLogForm> search(Page<SysLoginLogForm> page, SysLoginLogForm form) {
		Page<SysLoginLog> pg = PageUtils.newPageInstance(page);
		// The always-true 1=1 lets every optional filter start with " and"; each appended ? must
		// line up, in order, with the value added to values.
		StringBuffer hql = new StringBuffer("from SysLoginLog ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			if (form.getUserName() != null && form.getUserName().trim().length() > 0) {
				hql.append(" and ps.userName like ?");
				// Trimmed input is wrapped in % for a substring match, e.g. " adm " becomes
				// "%adm%".
				values.add("%" + form.getUserName().trim() + "%");
			}
			if (form.getClientIp() != null && form.getClientIp().trim().length() > 0) {
				hql.append(" and ps.clientIp like ?");
				values.add("%" + form.getClientIp().trim() + "%");
			}
			if (form.getLoginState() != null && form.getLoginState().trim().length() > 0) {
				hql.append(" and ps.loginState = ?");
				// Login state matches exactly after trimming, unlike the two substring filters.
				values.add(form.getLoginState().trim());
			}
		}
		// Ordering goes after all filters; HqlUtils.buildOrderBy returns an empty string when no
		// sort is set and throws IllegalArgumentException for a sort field with characters other
		// than letters, digits, underscore and dot.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = sysLoginLogDao.findPage(pg, hql.toString(), values);
		List<SysLoginLogForm> list = SysLoginLogConvertor.convertVoListToFormList(pg.getResult());
		// The caller's page object is what is returned, so the converted rows and paging data
		// reach it here.
		PageUtils.copy(pg, list, page);
		return page;
	}
}

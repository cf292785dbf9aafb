/*
 * Implements CRUD and paged search for trace logs over the DAO, converting through
 * SysTraceLogConvertor. Single reads include the exception text, while search results leave it
 * out. Search assembles HQL with positional parameters from the optional user name and level
 * filters, adds ordering from the page, and copies the converted rows into the caller's page,
 * which is returned.
 */
package com.ixderio.ads.fw.sc.syslog.service.impl;

import com.ixderio.ads.fw.sc.common.dao.SysTraceLogDao;
import com.ixderio.ads.fw.sc.common.entity.SysTraceLog;
import com.ixderio.ads.fw.sc.syslog.convert.SysTraceLogConvertor;
import com.ixderio.ads.fw.sc.syslog.service.ISysTraceLogService;
import com.ixderio.ads.fw.sc.syslog.web.form.SysTraceLogForm;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 跟踪日志服务实现.
 */
@Service
@Transactional
public class SysTraceLogServiceImpl implements ISysTraceLogService {

	@Autowired
	private SysTraceLogDao sysTraceLogDao;

	@Transactional(readOnly = true)
	@Override
	public SysTraceLogForm get(Long id) {
		SysTraceLog entity = sysTraceLogDao.get(id);
		// Passing true keeps the full exception text for a single-record view; an unknown id gives
		// a null form.
		return SysTraceLogConvertor.convertVoToForm(entity, true);
	}

	@Override
	public void save(SysTraceLogForm... forms) {
		if (forms != null) {
			for (SysTraceLogForm form : forms) {
				if (form != null) {
					SysTraceLog entity = null;
					// An id with no stored row falls through to a new entity whose key is assigned
					// on save, since the convertor never copies id.
					if (form.getId() != null) {
						entity = sysTraceLogDao.get(form.getId());
					}
					if (entity == null) {
						entity = new SysTraceLog();
					}
					SysTraceLogConvertor.convertFormToVo(form, entity);
					sysTraceLogDao.save(entity);
					// The stored key is written back so the caller's form refers to the saved row.
					form.setId(entity.getId());
				}
			}
		}
	}

	@Override
	public void delete(Long... ids) {
		sysTraceLogDao.delete(ids);
	}

	@Transactional(readOnly = true)
	@Override
	public Page<SysTraceLogForm> search(Page<SysTraceLogForm> page, SysTraceLogForm form) {
		Page<SysTraceLog> pg = PageUtils.newPageInstance(page);
		// 1=1 lets each optional filter begin with " and"; placeholders and values must be added
		// in the same order.
		StringBuffer hql = new StringBuffer("from SysTraceLog ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			if (form.getUserName() != null && form.getUserName().trim().length() > 0) {
				hql.append(" and ps.userName like ?");
				// Trimmed user name is matched as a substring, e.g. " bob " becomes "%bob%".
				values.add("%" + form.getUserName().trim() + "%");
			}
			if (form.getLogLevel() != null && form.getLogLevel().trim().length() > 0) {
				// Log level matches exactly after trimming.
				hql.append(" and ps.logLevel = ?");
				values.add(form.getLogLevel().trim());
			}
		}
		// An empty string comes back when no sort is set, and an invalid sort field throws
		// IllegalArgumentException.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = sysTraceLogDao.findPage(pg, hql.toString(), values);
		List<SysTraceLogForm> list = SysTraceLogConvertor.convertVoListToFormList(pg.getResult());
		// Results reach the caller by being copied into the page object that is returned.
		PageUtils.copy(pg, list, page);
		return page;
	}
}

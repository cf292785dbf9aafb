/*
 * Operation-log records (SysTraceLog) are read, deleted, saved and searched here, with
 * SysTraceLogConvertor mapping between forms and entities and SysTraceLogDao handling storage.
 * Reads and searches run read-only, and writes use the class-level transaction. A save updates the
 * stored log when the form has an id, otherwise inserts a new one, and returns the id on the form.
 * Searches filter by user name and log level and return the converted page on the caller's page
 * object.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.sc.common.dao.SysTraceLogDao;
import com.ixderio.ads.fw.sc.common.entity.SysTraceLog;
import com.ixderio.ads.fw.sc.syslog.convert.SysTraceLogConvertor;
import com.ixderio.ads.fw.sc.syslog.web.form.SysTraceLogForm;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.service.ISysOperateLogService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * <p>操作日志Service实现</p>.
 */
@Service
@Transactional
public class SysOperateLogServiceImpl implements ISysOperateLogService {
	@Autowired
	private SysTraceLogDao sysTraceLogDao;

	
	/** 
	 * <p>根据Id获取操作日志Form</p>.
	 * @param id
	 * @return
	 */
	@Transactional(readOnly = true)
	@Override
	public SysTraceLogForm get(Long id) {
		SysTraceLog entity = sysTraceLogDao.get(id);
		// This single-record read uses the convertor's two-argument form with true, while the
		// searches use the list conversion.
		return SysTraceLogConvertor.convertVoToForm(entity, true);
	}

	/** 
	 * <p>根据Id数组删除操作日志</p>.
	 * @param ids
	 */
	@Override
	public void delete(Long... ids) {
		sysTraceLogDao.delete(ids);
	}

	/** 
	 * <p>保存操作日志Form</p>.
	 * @param forms
	 * @see com.ixderio.agsupport.base.service.ISysOperateLogService#save(com.ixderio.ads.fw.sc.syslog.web.form.SysTraceLogForm[])
	 */
	@Override
	public void save(SysTraceLogForm... forms) {
		if (forms != null) {
			for (SysTraceLogForm form : forms) {
				// Null elements are skipped by the single-form save below.
				save(form);
			}
		}
	}
	
	/** 
	 * 保存操作日志Form
	 * @param form
	 */
	public void save(SysTraceLogForm form) {
		if (form != null) {
			SysTraceLog entity = null;
			// An id loads and overwrites the stored log; no id creates a new entry.
			if (form != null && form.getId() != null) {
				entity = sysTraceLogDao.get(form.getId());
			} else {
				entity = new SysTraceLog();
			}
			SysTraceLogConvertor.convertFormToVo(form, entity);
			sysTraceLogDao.save(entity);
			// The new or existing id is copied back so the caller can refer to the saved log.
			form.setId(entity.getId());
		}
	}

	/** 
	 * 根据操作日志Form的内容搜索，若Form为空，则返回所有操作日志
	 * @param page
	 * @param form
	 * @return
	 */
	@Transactional(readOnly = true)
	@Override
	public Page<SysTraceLogForm> search(
			Page<SysTraceLogForm> page, SysTraceLogForm form) {
		Page<SysTraceLog> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer("from SysTraceLog ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			if (form != null && form.getUserName() != null && form.getUserName().trim().length() > 0) {
				hql.append(" and ps.userName like ?");
				// The blank check trims, but the pattern uses the name as entered, so " admin "
				// searches for "% admin %" with its spaces.
				values.add("%" + form.getUserName() + "%");
			}
			//按日志级别过滤
			if (form != null && form.getLogLevel() != null && form.getLogLevel().trim().length() > 0) {
				// Log level is an exact match, unlike the substring match on user name.
				hql.append(" and ps.logLevel = ?");
				values.add(form.getLogLevel());
			}
		}
		// Sort order from the caller's page is appended after all conditions.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = sysTraceLogDao.findPage(pg, hql.toString(), values);
		List<SysTraceLogForm> list = SysTraceLogConvertor.convertVoListToFormList(pg.getResult());
		// The converted rows and totals are copied onto the caller's page, which is returned.
		PageUtils.copy(pg, list, page);
		return page;		
	}

	/** 
	 * <p>Discription:自定义搜索条件获取操作日志Form列表</p>
	 * @param page
	 * @param filters
	 * @return
	 */
	@Transactional(readOnly = true)
	public Page<SysTraceLogForm> search(Page<SysTraceLogForm> page,
			List<PropertyFilter> filters) {	
		Page<SysTraceLog> pg = PageUtils.newPageInstance(page);
		// Custom filters are passed directly to the DAO, which builds the query from them.
		pg = sysTraceLogDao.findPage(pg, filters);
		List<SysTraceLogForm> list = SysTraceLogConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

}

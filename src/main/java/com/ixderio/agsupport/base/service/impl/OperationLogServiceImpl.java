/*
 * Runs a paged search over operation log records, building HQL from the non-blank fields of a log
 * form plus an optional time window. Each non-blank text field appends a substring like condition
 * and adds its bound value in matching order. The DAO then loads one page, and
 * AgSupOperationLogConvertor turns the entities into forms that are copied into the caller's page.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.ac.convert.AgSupOperationLogConvertor;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.OperationLogDao;
import com.ixderio.agsupport.base.service.IOperationLogService;
import com.ixderio.agsupport.base.web.form.AgSupOperationLogForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 操作日志类
 * 
 */

@Service
@Transactional
public class OperationLogServiceImpl implements IOperationLogService{
	@Autowired
	private OperationLogDao agSupOperationLogDao;
	
	@Autowired
	private OmOrgDao omOrgDao;
	
	@Autowired
	private AgSupLayerDao agSupLayerDao;
	
	@Autowired
	private AgSupDatasetDao agSupDatasetDao;

	/**
	 * The form must not be null, because its getters are called without a guard. kssj and jssj are
	 * optional bounds on operationTime, and blank values skip their condition.
	 */
	public Page<AgSupOperationLogForm> searchLogs(Page<AgSupOperationLogForm> page,
			AgSupOperationLogForm agSupOperationLogForm,String kssj,String jssj) {
		// The entity query's page is created from the caller's page settings.
		Page pg = PageUtils.newPageInstance(page);
		// The 1=1 lets every optional condition begin with " and", whichever ones are present.
		StringBuilder sb = new StringBuilder("  from AgSupOperationLog ps where 1=1 ");
		// 查询参数，按占位符顺序绑定
		List<Object> values = new ArrayList<Object>();
		
		if(StringUtils.isNotBlank(agSupOperationLogForm.getAppName())){
			sb.append(" and eventCode like ? ");
			values.add("%" + agSupOperationLogForm.getAppName() + "%");
		}
		if(StringUtils.isNotBlank(agSupOperationLogForm.getOperationModuleName())){
			sb.append(" and operationModuleName like ? ");
			values.add("%" + agSupOperationLogForm.getOperationModuleName() + "%");
		}
		if(StringUtils.isNotBlank(agSupOperationLogForm.getOperationOrgName())){
			sb.append(" and operationOrgName like ? ");
			values.add("%" + agSupOperationLogForm.getOperationOrgName() + "%");
		}
		if(StringUtils.isNotBlank(agSupOperationLogForm.getOperationPositionName())){
			sb.append(" and operationPositionName like ? ");
			values.add("%" + agSupOperationLogForm.getOperationPositionName() + "%");
		}
		if(StringUtils.isNotBlank(agSupOperationLogForm.getEventCode())){
			sb.append(" and eventCode like ? ");
			values.add("%" + agSupOperationLogForm.getEventCode() + "%");
		}
		if(StringUtils.isNotBlank(agSupOperationLogForm.getOperationUserName())){
			sb.append(" and operationUserName like ? ");
			values.add("%" + agSupOperationLogForm.getOperationUserName() + "%");
		}
		if(StringUtils.isNotBlank(agSupOperationLogForm.getOperationIp())){
			sb.append(" and operationIp like ? ");
			values.add("%" + agSupOperationLogForm.getOperationIp() + "%");
		}
		if(StringUtils.isNotBlank(agSupOperationLogForm.getOperationDetail())){
			sb.append(" and operationDetail like ? ");
			values.add("%" + agSupOperationLogForm.getOperationDetail() + "%");
		}
		// The lower bound is exclusive and the upper bound inclusive, so windows that share an
		// endpoint never count a record twice. Both strings are parsed by the database's to_date
		// and must follow the yyyy-mm-dd hh24:mi:ss pattern, or the database rejects the query.
		if(StringUtils.isNotBlank(kssj)){
			sb.append(" and operationTime > to_date(?,'yyyy-mm-dd hh24:mi:ss') ");
			values.add(kssj);
		}
		if(StringUtils.isNotBlank(jssj)){
			sb.append(" and operationTime <= to_date(?,'yyyy-mm-dd hh24:mi:ss') ");
			values.add(jssj);
		}
		// The values go to the DAO as an array, and its order must match the placeholders appended
		// above.
		pg = agSupOperationLogDao.findPage(pg,sb.toString(),values.toArray());
		// The converted forms and paging data are copied into the caller's page, which is the
		// object returned.
		List<AgSupOperationLogForm> list = AgSupOperationLogConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	@Override
	public AgSupOperationLogForm get(Long id) {
		return null;
	}

	@Override
	public void delete(Long... ids) {
		
	}

	@Override
	public void save(AgSupOperationLogForm... forms) {
		
	}

	@Override
	public Page<AgSupOperationLogForm> search(Page<AgSupOperationLogForm> page,
			AgSupOperationLogForm form) {
		return null;
	}

	
}

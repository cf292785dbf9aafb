/*
 * Extends the Long-keyed ICrudService over AgSupDatasourceForm with four list queries by kind, all
 * returning AgSupDatasource entities. It also adds a bulk delete, a finder taking a query string
 * and values that returns forms, and a paged search scoped by user id.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupDatasource;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

public interface IAgSupDatasourceService extends ICrudService<AgSupDatasourceForm,Long> {

	/**
	 * 查询管理数据源列表
	 * @return
	 */
	public List<AgSupDatasource> queryMisDatasource();

	/**
	 * 查询GIS数据源列表
	 * @return
	 */
	public List<AgSupDatasource> queryGisDatasource();

	/**
	 * 查询SDE数据源列表
	 * @return
	 */
	public List<AgSupDatasource> querySdeDatasource();

	/**
	 * 查询WFS地址列表
	 * @return
	 */
	public List<AgSupDatasource> queryWfsDatasource();

	/**
	 * Takes no filter and returns nothing, so callers get no count of the records removed.
	 */
	public void deleteAllDatasource();

	/**
	 * 根据key查询数据源对象
	 * @param hql
	 * @param values
	 * @return
	 */
	public List<AgSupDatasourceForm> find(final String hql, final Object... values);

	/**
	 * 根据关键字和部门ID查询数据源列表
	 * @param datasource
	 * @param userId
	 * @return
	 */
	@Transactional(readOnly = true)
	public Page<AgSupDatasourceForm> search(final Page<AgSupDatasourceForm> page, final AgSupDatasourceForm datasource, final Long userId);
	
}

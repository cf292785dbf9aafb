package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;

import java.util.List;

import org.springside.modules.orm.Page;

/**
 * The finder methods return entities (AgSupDataset, AgSupLayer, AgSupProjectLayer,
 * AgSupLayerFiled), while the paged and owner queries return AgSupDatasetForm.
 */
public interface IAgSupDatasetService extends ICrudService<AgSupDatasetForm,Long>{

	/**
	 * 根据属性查询数据集
	 * @param sql
	 * @param values
	 * @return
	 */
	public List<AgSupDataset> findByProperties(final String sql, final Object... values);
	
	/**
	 * Raw List: the element type is not fixed here, so callers must cast each element.
	 */
	public List findProperties(final String sql, final Object... values);

	public List<AgSupLayer> findByAgSupLayerProperties(final String sql, final Object... values);

	/**
	 * Despite its name, this takes an HQL query and varargs values like the other finders, not
	 * a layer id.
	 */
	public List<AgSupProjectLayer> findByLayId(final String sql, final Object... values);

	/**
	 * Takes an HQL query and values like the other finders, not a project layer id.
	 */
	public List<AgSupLayerFiled> findFieldByProjectLayerId(final String sql, final Object... values);

	/**
	 * 根据属性查询数据集，分页查询
	 * @param page
	 * @param sql
	 * @param values
	 * @return
	 */
	public Page<AgSupDatasetForm> findPageByProperties(Page<AgSupDatasetForm> page, final String sql, final Object... values);

	/**
	 * 根据部门ID查询数据集列表
	 * @param orgId
	 * @return
	 */
	public List<AgSupDataset> queryDatasetByOrgId(final Long orgId);

	/**
	 * 删除全部的数据集
	 */
	public void deleteAllDataset();

	/**
	 * 根据数据源ID获取数据集列表
	 * @param datasourceId
	 * @return
	 */
	public List<AgSupDataset> queryDatasetsByDatasourceId(final Long datasourceId);

	/**
	 * 获取数据集关联的部门列表
	 * @param params
	 * @return
	 */
	public List<OmOrg> queryOrgByDataset(final Object...params);

	/**
	 * 根据名称模糊查询数据集
	 * @param datasetForm
	 * @return
	 */
	public Page<AgSupDatasetForm> search(final Page<AgSupDatasetForm> page, AgSupDatasetForm datasetForm, final Long userId);

	/**
	 * 根据所有者查询空间数据集
	 * @param owner
	 * @return
	 */
	public List<AgSupDatasetForm> queryDatasetByOwner(String owner);
	
}

package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.web.form.AgSupLayerDirTypeForm;

import java.util.List;

public interface IAgSupLayerDirTypeService extends ICrudService<AgSupLayerDirTypeForm, Long> {

	/**
	 * Has the same shape as findByPerporties below. Both take an HQL query and varargs values
	 * and return entities.
	 */
	public List<AgSupLayerDirType> findByProperties(
			final String sql, final Object... values);
	
	public void deleteAllLayerDirType();

	/**
	 * 根据目录类型id查询目录与图层关系
	 * @param id
	 * @return
	 */
	public List<AgSupLayerDirTypeForm> getByDirTypeId(Long id);

	public List<AgSupLayerDirType> findByPerporties(String sql,
			Object... values);
	
	/**
	 * Takes varargs ids, so a caller may pass one layer id, several, or none.
	 */
	public void deleteLayerDirTypeByLayerId(Long ... layerId);
	
	public List<AgSupLayerDirTypeForm> getLayerDirTypeByLayerId(Long layerId);
	
	/***
	 * 通过ID和当前用户所在的组织查询关联表
	 * @param id
	 * @param owners
	 * @return
	 */
	public  List<AgSupLayerDirTypeForm>  getLayerDirByDirIdAndAuthOrg(Long id,String owners);
}

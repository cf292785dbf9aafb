package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;

import java.util.List;

/**
 * CRUD service for AgSupDirTypeForm. getById and the list lookups return entities, while the org,
 * dataset and layer lookups return forms.
 */
public interface IAgSupDirTypeService extends ICrudService<AgSupDirTypeForm,Long>{

	
	/**
	 * Keep this spelling as it stands, because implementations and callers must use exactly this
	 * name.
	 */
	public List<AgSupDirType> findByPerporties(String sql,Object... values);
	
	/**
	 * 查找根据ID
	 * @param id
	 * @return
	 */
	public AgSupDirType getById(Long id);
	
	/**
	 * 得到组织机构传递过来的ID
	 * @param orgId
	 * @return
	 */
	public AgSupDirTypeForm getOrgById(Long orgId);
	
	/**
	 * 得到数据集传递过来的ID
	 * @param datasetId
	 * @return
	 */
	public AgSupDirTypeForm getDatasetById(Long datasetId);
	
	/**
	 * 获取目录类型通过图层ID
	 * @param layerId
	 * @return
	 */
	public List<AgSupDirTypeForm> getDirTypeByLayerId(Long layerId);
	
	/**
	 * 获取所有的业务字典的ROOT节点
	 * @return
	 */
	public List<AgSupDirType> getAllRootItem();
	/***
	 * 获取dependId 按disorder进行排序
	 * @return
	 */
	public List<AgSupDirType> getDirTypeByDependId(Long dependId);
	
}

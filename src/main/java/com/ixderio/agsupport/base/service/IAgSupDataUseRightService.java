/*
 * Extends the Long-keyed ICrudService over AgSupDataUseRightForm with lookups by dataset id,
 * position id and area name, plus validation of imported LayerDataForm rows.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.dataResourceManage.web.DataResourceForm;
import com.ixderio.agsupport.base.web.datauseright.form.AgSupDataUseRightForm;
import com.ixderio.agsupport.base.web.datauseright.form.LayerDataForm;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public interface IAgSupDataUseRightService extends ICrudService<AgSupDataUseRightForm, Long> {

	public List<AgSupDataUseRightForm> getByDataId(Long datasetId);

	public AgSupDataUseRightForm getUniqueByDataId(Long datasetId);

	public List<DataResourceForm> getuseralldirtype(Long posId);

	/**
	 * Answers by dataset id as a boolean, while IsImpowerByPosId below answers by position id as
	 * an int, so the two results are read differently.
	 */
	public boolean IsImPowerByDataId(Long datasetId);

	public int IsImpowerByPosId(Long positionId);

	/**
	 * 
	 * @Title getAreaId
	 * @return Long
	 */
	public Long getAreaId(String xzqmc);

	/**
	 * 
	 * @Title getExtentId
	 * @return Long
	 */
	public Long getExtentId(String countryName);

	/**
	 * Takes the list of LayerDataForm rows and returns raw Vector rows, so callers receive untyped
	 * elements and must cast them.
	 */
	public List<Vector> validData(List<LayerDataForm> headList);

	/**
	 * 验证导入表是否合法(包含图纸类型及密点类型)
	 * @param list
	 * @return
	 */
	public List<LayerDataForm> valiData_2(List<LayerDataForm> list);

	/**
	 * @param datasetId
	 * @Title getLoginNameByDataId
	 * @return String
	 */
	public String getLoginNameByDataId(Long datasetId);

	/**
	 * Returns the owner details as a String-to-String map, not as a form.
	 */
	public Map<String, String> getOwner(Long DataId);
}

/*
 * Extends the Long-keyed ICrudService over AgSupDiscodeForm with queries and updates on
 * AgSupDiscode entities, their locate records and AgSupMapParam entries. Most finders return
 * entities rather than forms, while the two tree methods return DiscodeTreeForm or
 * TreeDiscodeDataForm lists.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupDiscodeLocate;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.Discode.form.DiscodeTreeForm;
import com.ixderio.agsupport.base.web.Discode.form.TreeDiscodeDataForm;

import java.util.List;

public interface IAgSupDiscodeService extends ICrudService<AgSupDiscodeForm, Long> {
	/**
	 * Receives the dataset service as an argument instead of holding one, so the caller supplies
	 * an IAgSupDatasetService instance. The flag is a free String.
	 */
	public List<TreeDiscodeDataForm> searchDisData(AgSupDiscodeForm form,String flag,IAgSupDatasetService datasetService);

	public void updateLocateIdByDisCodeId(Long id, Long locateId);

	public List<AgSupDiscode> getParentNullList();

	public void updateDiscodeById(Long id, String disName, String discode);

	public void updateAugSupMapById(Long id, Long disCodeId);

	public List<AgSupMapParam> getAllAugSupMapList();

	public List<AgSupMapParam> getAugSupMapById(Long id);

	public List<AgSupDiscode> getAllList();

	public List<AgSupDiscode> getAllListByLocateId(Long id);

	public List<AgSupDiscodeLocate> getAllLocateList();

	public List<AgSupMapParam> getAugSupMapListByDiscodeId(Long id);

	/**
	 * Despite the List in its name, it returns a single AgSupDiscode.
	 */
	public AgSupDiscode getListById(Long id);

	/**
	 * Takes the code first and the name second, which is the reverse of the order in the method
	 * name.
	 */
	public List<AgSupDiscode> getListByDisCodeNameAndCode(String disCode,String disCodeName);

	public List<AgSupDiscode> getListByDisCodeName(String disCodeName);

	/**
	 * Here the name comes before the code, unlike in getListByDisCodeNameAndCode above.
	 */
	public List<AgSupDiscode> getListByNameAndParent(Long parentDisCodeId,String disCodeName, String disCode);

	public List<AgSupDiscode> getListByParentId(Long parentDisCodeId);
	
	public void deleteDiscodeCascade(Long id);

	public List<DiscodeTreeForm> getDiscodeTreeByUserId(Long userId);
	
	public List<AgSupDiscode> queryByDiscodeLevel(Long level);
	
	public List<AgSupDiscode> queryByLevelAndParentId(Long parentId, Long level);

	public void deleteByOrgId(Long id);
}

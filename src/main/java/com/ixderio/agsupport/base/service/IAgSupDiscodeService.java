package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupDiscodeLocate;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.Discode.form.DiscodeTreeForm;
import com.ixderio.agsupport.base.web.Discode.form.TreeDiscodeDataForm;

import java.util.List;

/**
 * Lookups here return AgSupDiscode, AgSupMapParam and AgSupDiscodeLocate entities, not forms.
 */
public abstract interface IAgSupDiscodeService extends ICrudService<AgSupDiscodeForm, Long> {
	/**
	 * The dataset service comes in as an argument instead of being reached through this interface.
	 */
	public abstract List<TreeDiscodeDataForm> searchDisData(AgSupDiscodeForm discode,String name,IAgSupDatasetService datasetService);

	public abstract void updateLocateIdByDisCodeId(Long id, Long locateId);

	public abstract List<AgSupDiscode> getParentNullList();

	public abstract void updateDiscodeById(Long levels, String iconPath, String remarks);

	public abstract void updateAugSupMapById(Long id, Long type);

	public abstract List<AgSupMapParam> getAllAugSupMapList();

	public abstract List<AgSupMapParam> getAugSupMapById(Long id);

	public abstract List<AgSupDiscode> getAllList();

	public abstract List<AgSupDiscode> getAllListByLocateId(Long id);

	public abstract List<AgSupDiscodeLocate> getAllLocateList();

	public abstract List<AgSupMapParam> getAugSupMapListByDiscodeId(Long id);

	public abstract AgSupDiscode getListById(Long id);

	public abstract List<AgSupDiscode> getListByDisCodeNameAndCode(String disCodeName,String disCode);

	public abstract List<AgSupDiscode> getListByDisCodeName(String disCodeName);

	/**
	 * Filters on parent id, name and code together, yet still returns a list.
	 */
	public abstract List<AgSupDiscode> getListByNameAndParent(Long parentDisCodeId,String disCodeName, String disCode);

	public abstract List<AgSupDiscode> getListByParentId(Long parentDisCodeId);
	
	public abstract void deleteDiscodeCascade(Long id);

	public abstract List<DiscodeTreeForm> getDiscodeTreeByUserId(Long groupId);
	
	public abstract List<AgSupDiscode> queryByDiscodeLevel(Long level);
	
	/**
	 * Filters on both level and parent id, whereas queryByDiscodeLevel filters on level alone.
	 */
	public abstract List<AgSupDiscode> queryByLevelAndParentId(Long level, Long parentId);

	public abstract void deleteByOrgId(Long id);
}

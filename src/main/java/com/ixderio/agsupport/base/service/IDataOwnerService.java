package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.dataowner.form.DataOwnerForm;
import com.ixderio.agsupport.base.web.dataowner.form.TreeGridForm;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.webservice.dto.LogDTO;

import java.util.List;
import java.util.Map;

/**
 * Not a CRUD service; every method here is declared directly.
 */
public interface IDataOwnerService {

	List<AgSupDirTypeForm> getAllOrg(Long pid);
    /**
     * 查询所有的应用的节点
     * @param disId 字典源头
     * @return
     */
    List<AgSupDirTypeForm> getAppOrg(Long disId);

	/**
	 * Takes two Long ids, avarata and id, next to the form and the depart flag.
	 */
	List<TreeGridForm> getUserDataRight(DataOwnerForm agSupStatsForm,Long avarata,boolean isDepart,Long id);
	
	//数据授权
	void authorized(Map<String,String> param,AuthUser user,LogDTO dto);

	/**
	 * Power ids are passed as one String, while IDataAuthorizedService takes id arrays.
	 */
	void deletePower(String powerIds, Long id, LogDTO dto);
}

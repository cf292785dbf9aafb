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

	List<AgSupDirTypeForm> getAllOrg(Long userId);
    /**
     * 查询所有的应用的节点
     * @param orgId 机构id
     * @return
     */
    List<AgSupDirTypeForm> getAppOrg(Long orgId);

	/**
	 * Takes two Long ids, jobId and loginUserId, next to the form and the admin flag.
	 */
	List<TreeGridForm> getUserDataRight(DataOwnerForm agSupStatsForm,Long jobId,boolean admin,Long loginUserId);
	
	//数据授权
	void authorized(Map<String,String> param,AuthUser user,LogDTO dto);

	/**
	 * The layers come as one JSON String, while IDataAuthorizedService takes id arrays.
	 */
	void deletePower(String layerData, Long userId, LogDTO dto);
}

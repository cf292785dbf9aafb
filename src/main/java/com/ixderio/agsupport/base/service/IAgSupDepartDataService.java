/*
 * Extends the Long-keyed ICrudService over AgSupDepartDataForm. One method returns Long ids for an
 * org id, narrowed by state and impowerType values, and the other pages records using a filter
 * form and an int owner flag.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.departdata.form.AgSupDepartDataForm;

import java.util.List;

import org.springside.modules.orm.Page;

public interface IAgSupDepartDataService extends ICrudService<AgSupDepartDataForm,Long>{

	    public List<Long> getDataIdByOrgId(Long omOrgId, Long state, Long impowerType);
	    
	    public Page<AgSupDepartDataForm> searchForDepart(Page<AgSupDepartDataForm> Page, AgSupDepartDataForm form,int ownerFlag);
}

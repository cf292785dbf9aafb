/*
 * Inherits only the ICrudService operations over AgSupBusChangeForm with Long keys and adds
 * nothing.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.BusChange.form.AgSupBusChangeForm;

public interface IAgSupBusChangeService extends ICrudService<AgSupBusChangeForm,Long>{

}

/*
 * Binds the generic CRUD contract to registration forms keyed by Long ids, with no added
 * operations.
 */
package com.ixderio.agsupport.zzgx.agsupport.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.zzgx.agsupport.web.serviceregist.form.AgSupServiceRegistForm;

public interface IAgSupServiceRegistService
    extends ICrudService<AgSupServiceRegistForm, Long> {

}

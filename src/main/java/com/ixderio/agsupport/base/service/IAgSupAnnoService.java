/*
 * Exposes only the inherited ICrudService operations over AgSupAnnoForm, keyed by Long, and adds
 * no methods.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.Anno.form.AgSupAnnoForm;

public interface IAgSupAnnoService extends ICrudService<AgSupAnnoForm, Long> {

}

/*
 * Service contract that inherits generic CRUD operations over OgcServiceForm objects keyed by Long
 * ids.
 */
package com.ixderio.agsupport.zzgx.servicemanage.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.zzgx.servicemanage.web.form.OgcServiceForm;

public interface IOgcService extends ICrudService<OgcServiceForm,Long> {
}

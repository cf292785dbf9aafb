/*
 * Adds to the Long-keyed ICrudService over AgSupLayerForm one check that takes a layer form and
 * reports its result as a String.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

public interface IAgServiceListenService extends ICrudService<AgSupLayerForm, Long>{

	/**
	 * 校验服务能否被访问
	 * @param layerForm
	 * @return
	 */
	public String checkLayerService(AgSupLayerForm layerForm);
}

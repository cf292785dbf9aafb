/*
 * Extends the generic CRUD contract for map parameter forms with a list lookup by map path ID and
 * a record count returned as int.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;

import java.util.List;

/**
 * agsupport_src_maintain_maps：地图模型表。接口类
 */
public interface IAgSupMapParamService extends ICrudService<AgSupMapParamForm, Long> {
	
	List<AgSupMapParamForm> queryByMapPathId(Long mapPathId);
	
	int queryMapParamCount();
	
}

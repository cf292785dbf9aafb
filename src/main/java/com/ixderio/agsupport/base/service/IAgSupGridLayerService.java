package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

import java.util.List;

import org.springside.modules.orm.Page;

public interface IAgSupGridLayerService extends ICrudService<AgSupLayerForm, Long> {
	List<AgSupLayerForm> queryServerList();
	/**
	 * Its many filters are positional and some share a type, so keep the argument order: userId,
	 * powerCode, layerType, orgId, then posIds.
	 */
	Page<AgSupLayerForm> search(final Page<AgSupLayerForm> page, final AgSupLayerForm layer,final Long userId, String powerCode, String layerType, Long orgId, Long[] posIds);
	Page<AgSupLayerForm> searchByCheckTime(final Page<AgSupLayerForm> page, final AgSupLayerForm layer);
	List<AgSupLayerForm> queryServerListByState();
}

/*
 * Stands alone without ICrudService. It pages AgSupEventCodeForm records filtered by a form and an
 * app code, saves and deletes them in batches, and lists AgSupEventCode entities for one app code.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.entity.AgSupEventCode;
import com.ixderio.agsupport.base.web.codelog.form.AgSupEventCodeForm;

import java.util.List;

import org.springside.modules.orm.Page;

public interface IAgSupEventCodeService {

	public Page<AgSupEventCodeForm> getCodeEvents(Page<AgSupEventCodeForm> page,
			AgSupEventCodeForm eventCodeForm, String appCode);

	void saveEventCodes(List<AgSupEventCodeForm> eventCodes);

	void deleteEventCodesCascade(Long[] ids);

	/**
	 * 通过应用简称获取事件代码列表
	 * @param appCode
	 * @return
	 */
	List<AgSupEventCode> getEventsByAppCode(String appCode);


}

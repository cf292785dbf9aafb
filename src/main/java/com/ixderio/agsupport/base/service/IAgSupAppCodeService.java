/*
 * Stands alone rather than extending ICrudService. It lists app codes as AppCodeDTO objects, pages
 * AppCodeForm records against a filter form, and saves or deletes them in batches.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;
import com.ixderio.agsupport.webservice.dto.AppCodeDTO;

import java.util.List;

import org.springside.modules.orm.Page;

public interface IAgSupAppCodeService {

	/**
	 * 获取所有应用简称
	 * @return
	 */
	public List<AppCodeDTO> getAllAppCode();

	Page<AppCodeForm> getApps(Page<AppCodeForm> page, AppCodeForm appCodeForm);

	/**
	 * 保存应用简称
	 * @param appCodes
	 */
	void saveApps(List<AppCodeForm> appCodes);

	/**
	 * 级联删除应用简称和应用事件
	 * @param ids
	 */
	void deleteAppsCascade(Long[] ids);

}

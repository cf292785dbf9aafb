/*
 * Service contract for service-application records, with CRUD from ICrudService plus paged
 * searches where search fills the given page with forms matched by a parameter map.
 */
package com.ixderio.agsupport.zzgx.servapply.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.zzgx.servapply.web.form.AgSupServApplyForm;

import java.util.Map;

import org.springside.modules.orm.Page;

public interface IAgSupServApplyService extends ICrudService<AgSupServApplyForm, Long>{
	
	/**
	 * 列出申请服务的权限信息列表
	 */
	public void listServRight(Page<AgSupServApplyForm> page,
			AgSupServApplyForm form);

	public Page<AgSupServApplyForm> search(Page<AgSupServApplyForm> page,
			Map<String, Object> para);
	
}

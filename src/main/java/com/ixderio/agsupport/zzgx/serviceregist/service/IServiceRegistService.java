/*
 * Declares the registration operations on top of the generic Long-keyed CRUD contract for service
 * forms, adding approval, combined service-and-metadata editing and a service name check.
 */
package com.ixderio.agsupport.zzgx.serviceregist.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.serviceregist.web.form.ServiceRigistBeanForm;

public interface IServiceRegistService extends ICrudService<ServiceBeanForm,Long> {

	public void Approve(String[] ids);

	public void Unapprove(String[] ids);

	public ServiceRigistBeanForm input(ServiceBeanForm form);

	public void update(ServiceRigistBeanForm srb);

	public void save(ServiceRigistBeanForm srbForm);

	/**
	 * The ids arrive as one comma-separated string.
	 */
	public void delete(String idsStr);

	/**
	 * 验证服务名称是否存在
	 */
	public boolean validateServiceName(ServiceBeanForm sbform);
}

/*
 * Declares the service layer for registered services: the form-based CRUD inherited from
 * ICrudService plus entity-level reads and saves, operation lookup, WSDL counting, lookup by
 * organization and invoking an operation with string arguments.
 */
package com.ixderio.agsupport.zzgx.service.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.zzgx.service.entity.OperationBean;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;

import java.util.List;

public interface IServiceBeanService extends ICrudService<ServiceBeanForm, Long> {
	public Object test(Long serviceId,Long operationId,String... args);
	
	/**
	 * 对象来源的查询方法
	 * @param id
	 * @return
	 */
	public ServiceBean getBean(Long id);
	
	public OperationBean getOperation(Long id);
	
	public void save(ServiceBean serviceBean);
	
	/**
	 * 根据wsdl查找对应的已经存在的服务个数
	 * @param wsdl
	 * @return
	 */
	public int getCountByWsdl(String wsdl);
	
	/**
	 * 根据组织ID获取服务列表
	 * */
	public List<ServiceBean> getBeanByOrgId(Long owner);
}

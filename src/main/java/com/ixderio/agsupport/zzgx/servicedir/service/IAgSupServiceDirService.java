package com.ixderio.agsupport.zzgx.servicedir.service;

import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;
import com.ixderio.agsupport.zzgx.serviceregist.web.form.ServiceRigistBeanForm;

import java.sql.SQLException;
import java.util.List;

import org.springside.modules.orm.Page;

/**
 * 服务列表数据访问接口
 */
public interface IAgSupServiceDirService {
	
	/**
	 * 获取服务目录列表
	 */
	public List<ServiceDirTreeForm> getServiceType(ServiceDirTreeForm form) throws SQLException;
	
	/**
	 * 根据目录信息获取服务列表数据
	 */
	public Page<ServiceBeanForm> search(Page<ServiceBeanForm> page, ServiceBeanForm bean);

	/**
	 * 我的申请中的服务申请数据
	 */
	public Page<ServiceBeanForm> applyData(Page<ServiceBeanForm> page, ServiceBeanForm bean);

	/**
	 * 注册信息
	 */
	public ServiceRigistBeanForm input(ServiceBeanForm bean);
}

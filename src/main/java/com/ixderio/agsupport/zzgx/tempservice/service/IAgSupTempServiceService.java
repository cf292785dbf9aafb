package com.ixderio.agsupport.zzgx.tempservice.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.zzgx.tempservice.web.form.AgSupTempServiceForm;

import java.util.List;

/**
 * CRUD on temporary services by Long id, plus fetching new services, permission lookup and syncing
 * proxy URLs to service beans.
 */
public interface IAgSupTempServiceService extends ICrudService<AgSupTempServiceForm,Long> {
	
	/**
	 * 判断临时服务是否存在
	 * @param serviceKey  服务标识
	 */
	public boolean isExistService(String serviceKey);
	
	/**
	 * 查询服务关联的机构id
	 */		
	public List<Long> queryOrgIdsByService();
	
	/**
	 *	查询用户对服务方法的权限
	 *	@param userName  用户名
	 *	@param serviceName  服务名称
	 *	@param methodName  方法名
	 */
	public String[][] queryRight(String userName,String serviceName ,String methodName);
	
	/**
	 * 采集服务
	 */
	public void fetchService() throws Exception ;
	

	/**
	 * 查询所有目录类型
	 */		
	public List<Long> queryDirIds();
	
	/**
	 * 将临时服务的代理地址同步到对应服务
	 */
	public void synchronization(String idsStr);
}

/*
 * Declares the service-authorization operations the web action relies on: directory trees and
 * organization lists scoped by role code and login job id, a job's data-power count, and starting,
 * stopping, deleting and copying authorizations named by id strings.
 */
package com.ixderio.agsupport.zzgx.serviceauthorized.service;

import com.ixderio.agsupport.zzgx.serviceauthorized.web.form.ServiceAuthorizedGridForm;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;

import java.util.List;

/**
 * 服务授权相关接口
 */
public interface IServiceAuthorizedService {
	public List<ServiceDirTreeForm> getTreeList(String pkid,String publisher,String checked,Long jobId,String roleCode,boolean copyRight);
	public int dataPowerNumber(Long jobId);
	public void saveService();
	public List<ServiceDirTreeForm> orgList(String roleCode,Long loginJobId);
	public List<ServiceDirTreeForm> orgListForGrid(ServiceAuthorizedGridForm form);
	//分配权限
	public void switchAuthorized(String serviceId,String orgIds,String ids,String status);
	public void deleteAuthorized(String serviceId,String orgIds,String ids);
	public List<ServiceAuthorizedGridForm> Serach(ServiceAuthorizedGridForm form);
	public void copyRightSave(String serviceId,String ids,String dirIds);	
}

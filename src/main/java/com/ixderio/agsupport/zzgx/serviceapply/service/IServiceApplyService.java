package com.ixderio.agsupport.zzgx.serviceapply.service;

import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServiceApplyDataForm;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServiceApplyForm;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.springside.modules.orm.Page;

/*
 * 服务授权接口
 */
public interface IServiceApplyService {
	/**
	 * 根据父节点数查询所有子节点
	 * @param parentId 传入目录树父节点id
	 * @return List<ServiceDirTreeForm> 返回类型 
	 */
	public List<ServiceDirTreeForm> getServiceType(String parentId);
	
	/**
	 * 查询已生效的授权信息
	 * @param page
	 * @param form
	 * @param user
	 * @return Page<ServiceApplyForm> 返回类型 
	 */
	public Page<ServiceApplyForm> search(Page<ServiceApplyForm> page,ServiceApplyForm form,AuthUser user);
	/**
	 * 服务授权
	 * @param impowerOrgId 授权机构id
	 * @param impowerJobId 授权角色id
	 * @param serviceIds   服务编号集合
	 * @param session 
	 */
	public void serviceApply(String impowerOrgId,String impowerJobId,String serviceIds,HttpSession session);
	
	/**
	 * 根据id查询机构信息
	 * @param orgIds
	 * @return List<OrgDTO> 返回类型 
	 */
	public List<OrgDTO> getOrgById(String... orgIds);
	
	/**
	 * 授权申请查看
	 * @param applyId 授权申请表id
	 * @return List<ServiceApplyDataForm> 返回类型 
	 */
	public List<ServiceApplyDataForm> showApply(String applyId);
	
	/**
	 * 审核申请列表显示（未审核的申请）
	 * @param page 
	 * @param form 
	 * @param user 
	 * @return Page<ServiceApplyForm> 返回类型 
	 */
	public Page<ServiceApplyForm> approveList(Page<ServiceApplyForm> page, ServiceApplyForm form, AuthUser user);

	/**
	 * 审核用户授权信息
	 * @param applyId 申请表主键
	 * @param status 审核状态
	 * @param opinion 审核意见
	 * @param user
	 */
	public void serviceApprove(String applyId, String status,String opinion,AuthUser user);

	/**
	 * 查看审核列表单条记录的详细申请信息(申请数据)
	 * @param applyId 申请表主键
	 * @return ServiceApplyForm 返回类型 
	 */
	public ServiceApplyForm showApplyDetail(String applyId);

	/**
	 * 查询所有服务
	 * @return List<ServiceBeanForm> 返回类型 
	 */
	public List<ServiceBeanForm> queryServiceName();

}

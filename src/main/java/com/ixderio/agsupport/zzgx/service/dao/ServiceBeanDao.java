/*
 * Reads ServiceBean and OperationBean rows through HQL run on BaseDao's find, findBy, findUnique
 * and get helpers, and also invokes a stored operation. Most queries keep only services whose
 * status equals ServDictionary.STATUS_1 and filter by publisher, jobId or serviceType. The
 * publisher column holds the organization id as a string, so Long ids are converted with toString
 * before binding. Where a clause is optional, its text and its value are appended together so the
 * positional ? markers and the values list stay in the same order.
 */
package com.ixderio.agsupport.zzgx.service.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.zzgx.service.entity.OperationBean;
import com.ixderio.agsupport.zzgx.service.entity.ParameterInfo;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.utils.MethodInvoker;
import com.ixderio.agsupport.zzgx.util.ServDictionary;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ServiceBeanDao extends BaseDao<ServiceBean, Long> {
	
	
	/**
	 * Loads one operation by id and walks its parameter list so the one-to-many collection, lazy
	 * by JPA default, is filled while the persistence session is still open; callers such as
	 * ServiceBeanService.getOperation and test can then read the parameters outside it.
	 */
	public OperationBean getOperation(Long id)
	{
		String hql="from OperationBean ob where ob.id=?";
	 	List values=new ArrayList();
	 	values.add(id);
	 	OperationBean ob=(OperationBean) this.findUnique(hql, values);
	 	List<ParameterInfo> pis=ob.getParameters();
	 	
	 	// 访问每个参数以加载延迟集合
	 	Iterator<ParameterInfo> pit = pis.iterator();
	 	while(pit.hasNext())
	 	{
	 		ParameterInfo pi=pit.next();
	 		pi.getName();
	 	}
	 	return ob;
	}
	/**
	 * Fetches the service and the fully loaded operation, hands both plus the string arguments to
	 * MethodInvoker.invoke, prints the result to standard error and returns it unchanged.
	 */
	public Object test(Long serviceId,Long operationId,String... args)
	{
		ServiceBean sb=this.get(serviceId);
		OperationBean operationBean=this.getOperation(operationId);
		Object results=MethodInvoker.invoke(sb, operationBean, args);
		System.err.println(results);
		return results;
	}
	/**
	 * Counts services whose wsdllocation equals the given string exactly.
	 */
	public int getCountByWsdl(String wsdl)
	{
		List<ServiceBean> sbs=findBy("wsdllocation", wsdl);
		return sbs.size();
	}
	
	/** 查询已经注册了服务的所有组织id的集合
	 * @return
	 */
	public HashSet<Long> queryOrgIdsByService()
	{
		// Loads every ServiceBean regardless of status and collects the distinct publisher values
		// that parse as Long; for example publishers "12", "12", "abc" and a blank one yield the
		// set {12}.
		String hql = "from ServiceBean";
		List<ServiceBean> list = this.find(hql);
		HashSet<Long> hashset =new HashSet<Long>();
		// A null or empty result still returns the empty set, never null.
		if(list!=null && list.size()>0)
		{
			for(ServiceBean serviceBean: list)
			{
				String orgStr = serviceBean.getPublisher();
				if(JSPUtil.isCheckNull(orgStr))
				{
					continue;
				}
				
				Long orgId = null;
				try
				{
					orgId = Long.parseLong(orgStr);
				}
				catch(NumberFormatException e)
				{
					// A non-numeric publisher is skipped instead of failing the whole scan.
					continue;
				}
				
				hashset.add(orgId);
			}
			return hashset;
		}
		else
		{
			return hashset;
		}
	}
	
	
	/**
	 * 查询某一用户的服务列表
	 * */
	public List<ServiceBean> queryLayerByOwner(Long owner){
		// A null owner returns null rather than an empty list, so callers must check for it; the
		// match is on the string form of owner, so 42 binds as "42".
		List<ServiceBean> list=null;
		if(owner!=null){
			String hql="from ServiceBean ps where ps.publisher=? order by ps.id asc";
			List values=new ArrayList();
			values.add(owner.toString());
			list=this.find(hql, values);
		}
		return list;
	}
	
	/**
	 * 根据组织ID获取服务列表
	 * */
	public List<ServiceBean> getBeanByOrgId(Long owner){
		// Same query, ordering and null behaviour as queryLayerByOwner.
		List<ServiceBean> list=null;
		if(owner!=null){
			String publisher=owner.toString();
			String hql="from ServiceBean ps where ps.publisher=? order by ps.id asc";
			List values=new ArrayList();
			values.add(publisher);
			list=this.find(hql, values);
		}
		return list;
	}
	
	/**
	 * 查询所有提供服务的的organizationId.
	 * @return
	 */
	public List<Long> queryAllOrgIds(Long jobId){
		// Returns one publisher per matching service without grouping, so an organization with
		// three active services appears three times; a non-null jobId narrows the result.
		StringBuffer hql=new StringBuffer("select sb.publisher from ServiceBean sb where sb.status = ? ");
		List<Object> values = new ArrayList<Object>();
		values.add(ServDictionary.STATUS_1);
		if(jobId!=null)
		{
			hql.append(" and sb.jobId = ?");
			values.add(jobId);
		}
		return this.find(hql.toString(),values);
	}
	
	/**查询具有某一服务类型的org
	 * @param serviceType 服务类型
	 * @return
	 */
	public List<Long> queryOrgIdsBySerType(String serviceType)
	{
		// Grouping by publisher makes each organization appear once.
		String hql = "select sb.publisher from ServiceBean sb where sb.status =?  and sb.serviceType = ? group by sb.publisher ";
		List<Object> values = new ArrayList<Object>();
		values.add(ServDictionary.STATUS_1);
		values.add(serviceType);
		return this.find(hql,values);
	}
	
	/**
	 * 根据Org.id查询服务类型
	 * @param orgId
	 * @return
	 */
	public List<String> queryServiceByOrgId(Long orgId,Long jobId){
		// orgId must be non-null because it is converted with toString.
		StringBuffer hql = new StringBuffer("select sb.serviceType from ServiceBean sb where sb.status = ? and sb.publisher = ? ");
		List<Object> values = new ArrayList<Object>();
		values.add(ServDictionary.STATUS_1);
		values.add(orgId.toString());
		if(jobId != null)
		{
			hql.append(" and sb.jobId = ? ");
			values.add(jobId);
		}	
		// The group by is appended last because it must follow every where condition, including
		// the optional jobId one; each service type comes back once.
		hql.append(" group by sb.serviceType ");
		return this.find(hql.toString(), values);
	}
	
	
	/**查询所有发布服务
	 * @param jobId 工作类型id
	 * @return
	 */
	public List<ServiceBean> queryServiceByJobId(Long jobId)
	{
		String hql =" from ServiceBean sb where sb.status = ? and sb.jobId = ?";
		List<Object> values = new ArrayList<Object>();
		values.add(ServDictionary.STATUS_1);
		values.add(jobId);
		return this.find(hql, values);
	}
	
	
	/**查询某工作类型的所有服务类型
	 * @param jobId
	 * @return
	 */
	public List<String> queryServiceTypeByJobId(Long jobId)
	{
		// Unlike most queries here, no status filter is applied, so types of inactive services are
		// included.
		String hql = "select sb.serviceType from ServiceBean sb where sb.jobId = ? group by sb.serviceType ";
		List<Long> values = new ArrayList<Long>();
		values.add(jobId);
		return this.find(hql, values);
	}
	
	
	/**查询所有服务类型
	 * @return
	 */
	public List<String> queryServiceTypeByJobId()
	{
		// Overload with no arguments that lists every distinct serviceType across all services; an
		// empty values list matches a query with no ? markers.
		String hql = "select sb.serviceType from ServiceBean sb group by sb.serviceType ";
		return this.find(hql, new ArrayList<Object>());
	}
	
	
	/**根据工作类型和服务类型查询服务
	 * @param serviceType 服务类型
	 * @param jobId 工作类型id
	 * @return
	 */
	public List<ServiceBean> queryServiceByTypeAndJobId(String serviceType,Long jobId)
	{
		String hql =" from ServiceBean sb where sb.status = ? and sb.jobId = ? and sb.serviceType = ?";
		List<Object> values = new ArrayList<Object>();
		values.add(ServDictionary.STATUS_1);
		values.add(jobId);
		values.add(serviceType);
		return this.find(hql, values);
	}
	
	
	/**根据服务类型查询服务
	 * @param serviceType 服务类型
	 * @return
	 */
	public List<ServiceBean> queryServiceByTypeAndJobId(String serviceType)
	{
		// Overload without the jobId condition.
		String hql =" from ServiceBean sb where sb.status = ?  and sb.serviceType = ?";
		List<Object> values = new ArrayList<Object>();
		values.add(ServDictionary.STATUS_1);
		values.add(serviceType);
		return this.find(hql, values);
	}

	
	/**查询某组织某一种类型的服务
	 * @param orgId 组织id
	 * @param serviceType 服务类型
	 * @return 
	 */
	public List<ServiceBean> queryServiceByOrgIdAndType(Long orgId ,String serviceType,Long jobId)
	{
		// orgId must be non-null; the optional jobId is appended with its value last, after
		// serviceType, matching the marker order.
		StringBuffer hql = new StringBuffer(" from ServiceBean sb where sb.status = ?  and   sb.publisher = ? and sb.serviceType = ? ");
		List<Object> values = new ArrayList<Object>();
		
		values.add(ServDictionary.STATUS_1);
		values.add(orgId.toString());
		values.add(serviceType);
		if(jobId!=null)
		{
			hql.append(" and sb.jobId = ?");
			values.add(jobId);
		}
		return this.find(hql.toString(), values);
	}
	
	
	/**
	 * 根据名称查询对象
	 * @param servName
	 * @return
	 */
	public ServiceBean queryByServiceName(String servName){
		ServiceBean serviceBean=null;
		// Returns the first match or null when there is none; with duplicate names, which one
		// comes first depends on the query's unspecified order.
		List<ServiceBean> serviceBeans=this.findBy("name", servName);
		if(serviceBeans!=null&&serviceBeans.size()>0){
			serviceBean=serviceBeans.get(0);
		}
		return serviceBean;
	}
}

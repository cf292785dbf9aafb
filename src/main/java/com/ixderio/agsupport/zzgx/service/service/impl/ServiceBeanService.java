/*
 * Implements the service layer by translating between ServiceBeanForm and ServiceBean with
 * ServiceBeanConverter and delegating persistence and queries to ServiceBeanDao. The class-level
 * @Transactional gives writes a read-write transaction, while the read methods override it with
 * readOnly. Entities handed to callers first have their lazy collections traversed inside the
 * transaction so the data is still readable after it closes.
 */
package com.ixderio.agsupport.zzgx.service.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.OperationBean;
import com.ixderio.agsupport.zzgx.service.entity.ParameterInfo;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.service.IServiceBeanService;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class ServiceBeanService implements IServiceBeanService {
	
	@Autowired
	private ServiceBeanDao serviceBeanDao;

	@Transactional(readOnly = true)
	public Page<ServiceBeanForm> search(Page<ServiceBeanForm> page,
			ServiceBeanForm form) {
		
		
		Page<ServiceBean> pg = PageUtils.newPageInstance(page);
		// The always-true 1=1 lets each optional filter be appended with a leading and, whichever
		// filters are present.
		StringBuffer hql = new StringBuffer("from ServiceBean ps where 1=1");
		List values = new ArrayList();
		if (form != null) {
			// Each non-blank field adds a contains-style like condition, so a chineseName of
			// "road" binds as "%road%".
			if (form.getChineseName() != null
					&& !"".equals(form.getChineseName().trim())) {
				hql.append(" and ps.chineseName like ?");
				values.add(new StringBuilder("%").append(form.getChineseName())
						.append("%").toString());
			}
			
		
			if (form.getServiceType() != null
					&& !"".equals(form.getServiceType().trim())) {
				hql.append(" and ps.serviceType like ?");
				values.add(new StringBuilder("%")
						.append(form.getServiceType()).append("%").toString());
			}
			if (form.getPublisher() != null
					&& !"".equals(form.getPublisher().trim())) {
				hql.append(" and ps.publisher like ?");
				values.add(new StringBuilder("%")
						.append(form.getPublisher()).append("%").toString());
			}
			if (form.getStatus() != null
					&& !"".equals(form.getStatus().toString().trim())) {
				// Status is matched as text, so a status of 1 also matches 10, 11 or 21.
				hql.append(" and str(ps.status) like ?");
				values.add(new StringBuilder("%")
						.append(form.getStatus()).append("%").toString());
			}
			

		}
		// Ordering from the page settings is appended after every filter so it follows the where
		// clause.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		serviceBeanDao.findPage(pg, hql.toString(), values);
		List<ServiceBeanForm> list = ServiceBeanConverter.convertToFormList(pg
				.getResult());

		// The paging data of the entity page and the converted forms are copied into the caller's
		// page, which is what gets returned.
		PageUtils.copy(pg, list, page);
		return page;
	}

	
	public void delete(Long... ids) {
		serviceBeanDao.delete(ids);
	}

	
	@Transactional(readOnly = true)
	public ServiceBeanForm get(Long id) {
		ServiceBean entity = serviceBeanDao.get(id);
		
		return ServiceBeanConverter.convertToForm(entity);
	}
	@Transactional(readOnly = true)
	public ServiceBean getBean(Long id) {
		ServiceBean sb=serviceBeanDao.get(id);
		// Walks every operation and each of its parameters so the nested lazy lists load before
		// the read-only transaction closes.
		List<OperationBean> obs=sb.getOperations();
		
		// 访问每个操作的参数以加载延迟集合
		Iterator<OperationBean> it = obs.iterator();
		while(it.hasNext())
		{
			OperationBean ob=it.next();
			List<ParameterInfo> pis=ob.getParameters();
		 	
		 	Iterator<ParameterInfo> pit = pis.iterator();
		 	while(pit.hasNext())
		 	{
		 		ParameterInfo pi=pit.next();
		 		pi.getName();
		 	}
		}
		return sb;
	}

	@Transactional(readOnly = true)
	public OperationBean getOperation(Long id) {
		return serviceBeanDao.getOperation(id);
	}
	
	public void save(ServiceBeanForm... forms) {
		for (ServiceBeanForm form : forms) {
			ServiceBean entity = null;
			String oldWsdl=null;
			// An existing id loads the stored entity and remembers its WSDL before the form
			// overwrites it; convertToEntity has to run before the comparison so it sees the new
			// value.
			if (form.getId() != null) {
				entity = serviceBeanDao.get(form.getId());
				oldWsdl=entity.getWsdllocation();
			}
			else {
				entity = new ServiceBean();
			}
			ServiceBeanConverter.convertToEntity(form, entity);
			if(oldWsdl!=null&&!oldWsdl.equals(entity.getWsdllocation()))
			{
				// wsdl已改变，删除旧记录后作为新记录保存
				this.delete(entity.getId());
				// Clearing the id after the delete keeps the save from targeting the removed row's
				// id.
				entity.setId(null);
			}
			
			serviceBeanDao.save(entity);
			
			// The form receives the id the entity holds after saving, which can differ from the
			// submitted one after a WSDL change.
			form.setId(entity.getId());
		}
	}
	
	public void save(ServiceBean serviceBean)
	{
		
			
			serviceBeanDao.save(serviceBean);
			
		
	}
	public void saveOrUpdate() {
	}
	
	/**
	 * 调用服务的指定操作并返回结果
	 */
	public Object test(Long serviceId, Long operationId, String... args) {
		// Runs in a read-write transaction through the class annotation; loading and invocation
		// both happen in the DAO.
		return serviceBeanDao.test(serviceId, operationId, args);
	}
	
	public int getCountByWsdl(String wsdl) {
		return serviceBeanDao.getCountByWsdl(wsdl);
	}
	@Override
	public List<ServiceBean> getBeanByOrgId(Long owner) {
		return serviceBeanDao.getBeanByOrgId(owner);
	}

}

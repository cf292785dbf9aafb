/*
 * Stores and loads service beans through BaseDao, and adds helpers to load an operation with its
 * parameters, run an operation on a service through MethodInvoker, and count services by WSDL
 * location. test depends on getOperation to fetch the operation before invoking it.
 */
package com.ixderio.agserver.onlineservice.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agserver.onlineservice.entity.AgOperationBean;
import com.ixderio.agserver.onlineservice.entity.AgParameterInfo;
import com.ixderio.agserver.onlineservice.entity.AgServiceBean;
import com.ixderio.agserver.onlineservice.utils.MethodInvoker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;
import org.springside.modules.orm.Page;

/**
 * AgServiceBean DAO 类.
 */
@Repository
public class AgServiceBeanDao extends BaseDao<AgServiceBean, Long> {

	public AgOperationBean getOperation(Long id) {

		String hql = "from AgOperationBean ob where ob.id=?";
		List values = new ArrayList();
		values.add(id);
		// Only the first match is used; an id with no row gives an empty list, and get(0) then
		// throws IndexOutOfBoundsException.
		List<AgOperationBean> obList = super.find(hql, values);
		AgOperationBean ob = obList.get(0);
		List<AgParameterInfo> pis = ob.getParameters();
		// 遍历参数以加载参数信息
		Iterator<AgParameterInfo> pit = pis.iterator();
		while (pit.hasNext()) {
			AgParameterInfo pi = pit.next();
			pi.getName();
		}

		return ob;
	}

	public Object test(Long serviceId, Long operationId, String... args) {
		AgServiceBean sb = super.get(serviceId);
		AgOperationBean ob = getOperation(operationId);
		Object results = MethodInvoker.invoke(sb, ob, args);
		System.err.println(results);

		return results;
	}

	public int getCountByWsdl(String wsdl) {
		int count = 0;
		// The count comes from loading every bean whose wsdllocation equals the argument and
		// taking the list size.
		List<AgServiceBean> sbs = super.findBy("wsdllocation", wsdl);
		count = sbs.size();

		return count;
	}
	
	
	public boolean mergePage(Page page,String hql,List values){
		
		
		Assert.notNull(page, "page不能为空");
		Object[] objs = values.toArray(new Object[values.size()]);
		long newtotal = super.countHqlResult(hql, objs);
		long oldtotalCount = page.getTotalItems();
		// A negative stored total is treated as 0, so a page at -1 with 25 new rows ends at 25
		// rather than 24.
		if(oldtotalCount<0){
		    oldtotalCount =0;
		}
		
		long totalCount = newtotal+oldtotalCount;
		page.setTotalItems(totalCount);
				
			
		return false;
	}

}

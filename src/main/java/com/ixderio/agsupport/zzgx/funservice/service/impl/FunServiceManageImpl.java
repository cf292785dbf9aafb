/*
 * Spring transactional service for function-service management. Only the search that takes a
 * parameter map does work. It builds an HQL query over ServiceBean from optional filters, pages it
 * through ServiceBeanDao, and converts the entities to ServiceBeanForm. It then wraps each form in
 * a FunServiceManageForm of type "1" and copies the results into the caller's page. The other
 * interface methods return null or do nothing.
 */
package com.ixderio.agsupport.zzgx.funservice.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.service.IAgSupDatasetDupService;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.zzgx.funservice.service.IFunServiceManage;
import com.ixderio.agsupport.zzgx.funservice.web.form.FunServiceManageForm;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class FunServiceManageImpl implements IFunServiceManage {

	@Autowired
	private AgSupLayerDao agSupLayerDao;
	@Autowired
	private ServiceBeanDao serviceBeanDao;

	@Autowired
	private IAgSupDatasetDupService agSupDatasetDupService;
	@Autowired
	private IOmOrgService omOrgService;
	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService;
	@Autowired
	private IAgSupMapLayerService agSupMapLayerService;
	
	@Autowired
	private IAgSupMapParamService agSupMapParamService;
	public Page<FunServiceManageForm> search(
			Page<FunServiceManageForm> page,
			Map<String, Object> para, List<PropertyFilter> filters) {
		return null;
	}

	/**
	 * 根据条件返回服务
	 */
	public Page<FunServiceManageForm> search(
			Page<FunServiceManageForm> page, Map<String, Object> para) {
		// pg carries the caller's paging settings but is untyped, so the DAO can fill it with
		// ServiceBean entities; the wrapped forms are copied back into page at the end.
		Page pg = PageUtils.newPageInstance(page);
		//后台动态查询的参数
		String searchType=(String)para.get("searchType");//状态
		
		String servername=(String)para.get("servername");//英文名称
		String serverNameCN=(String)para.get("serverNameCN");//中文名称
		String tileUrl=(String)para.get("tileUrl");//URL地址
		String layerType=(String)para.get("layerType");//服务类型
		
		List<FunServiceManageForm> funServiceManageList = new ArrayList<FunServiceManageForm>();
		
		//从service查询
		String hql = "from ServiceBean where 1=1 ";
		// Holds positional parameters in the same order as the "?" placeholders appended below,
		// which keeps user text out of the query string.
		List values = new ArrayList();
		//后台动态查询的sql拼接
		if(StringUtils.isNotBlank(searchType)){
			// A searchType of "0" also matches rows whose status is null; any other non-blank
			// value matches status '1'.
			if("0".equals(searchType)){
				hql += "and (status='0' or status is null) ";
			}else{
				hql += "and status='1'";
				
			}
		}
		if(StringUtils.isNotBlank(servername)){
		
			// Case-insensitive substring match: servername "Road" becomes parameter "%Road%" and
			// matches a name such as "main_road".
			hql += "and lower(name) like lower(?) ";
			values.add("%"+servername+"%");
		}
		if(StringUtils.isNotBlank(serverNameCN)){
			
			hql += "and lower(chineseName) like lower(?) ";
			values.add("%"+serverNameCN+"%");
	}
		if(StringUtils.isNotBlank(tileUrl)){
			
			hql += "and lower(wsdllocation) like lower(?) ";
			values.add("%"+tileUrl+"%");
	}
		if(StringUtils.isNotBlank(layerType)){
			
			// Unlike the other text filters, the service type must match exactly, ignoring case,
			// with no wildcards added.
			hql += "and lower(serviceType)=lower(?) ";
			values.add(layerType);
	}
		
		// Runs the assembled HQL with its parameters and returns one page of entities along with
		// the total count.
		pg = serviceBeanDao.findPage(pg, hql, values);
		List<ServiceBeanForm> list2 = ServiceBeanConverter.convertToFormList(pg.getResult());
		// Each converted bean is wrapped with type "1", marking it as coming from ServiceBean.
		if(list2 != null){
			for(ServiceBeanForm bean : list2){
				FunServiceManageForm element = new FunServiceManageForm();
				element.setType("1");
				element.setServiceBeanForm(bean);
				funServiceManageList.add(element);
			}
		}
		// Transfers pg's paging totals and the wrapped list into the caller's page, which is
		// returned.
		PageUtils.copy(pg, funServiceManageList, page);
		return page;
	}

	public Page<FunServiceManageForm> search(
			Page<FunServiceManageForm> page, FunServiceManageForm form) {
		return null;
	}

	public void delete(Long... ids) {
		
	}

	public FunServiceManageForm get(Long id) {
		return null;
	}

	public void save(FunServiceManageForm... forms) {
		
	}

}

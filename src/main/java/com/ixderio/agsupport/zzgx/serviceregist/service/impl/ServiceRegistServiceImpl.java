/*
 * Implements service registration over two tables: one ServiceBean row per service and, for WMS
 * and WFS services only, one AgSupMetadata row linked by serviceBeanId. Registering stores a new
 * bean with the unapproved status, approval and rejection switch that status, editing overwrites a
 * fixed set of fields on both rows, and deleting removes both. Each of these writes then fills a
 * LogDTO from authorityUtil.initLog() with the same fixed fields plus an event code and a detail
 * text naming the user and the service, and hands it to opusLogService. Searching builds an HQL
 * query whose positional parameters must line up with a values list, including a free-text filter
 * that reaches into metadata and district codes.
 */
package com.ixderio.agsupport.zzgx.serviceregist.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupMetadataConvertor;
import com.ixderio.agsupport.base.dao.AgSupDiscodeDao;
import com.ixderio.agsupport.base.dao.AgSupMetadataDao;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupMetadata;
import com.ixderio.agsupport.base.web.metadata.form.AgSupMetadataForm;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.IOpusLogService;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.serviceregist.service.IServiceRegistService;
import com.ixderio.agsupport.zzgx.serviceregist.web.form.ServiceRigistBeanForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;
import com.ixderio.agsupport.zzgx.util.ServDictionary;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class ServiceRegistServiceImpl implements IServiceRegistService {

	@Autowired
    private ServiceBeanDao serviceBeanDao;
	
	@Autowired
	private AgSupMetadataDao agSupMetadataDao;
	
	@Autowired
	private AgSupDiscodeDao agSupDiscodeDao;
	
	/**
	 * initLog() supplies the LogDTO that every write method fills in before handing it to
	 * opusLogService.
	 */
	@Autowired
    private AuthorityUtil authorityUtil;
    
    @Autowired
    private IOpusLogService opusLogService;
    @Autowired
    private AgSupMetadataConvertor agSupMetadataConvertor;
	
	@Override
	public void delete(Long... ids) {
		
	}

	@Override
	public ServiceBeanForm get(Long id) {
		return null;
	}

	@Override
	public void save(ServiceBeanForm... forms) {
	}
	
	/**
	 * Returns true only when the name is non-blank and no ServiceBean already has it, so true
	 * means the name is free; a blank or null name yields false without a query.
	 */
	@Override
	public boolean validateServiceName(ServiceBeanForm sbform) {
		String serviceName = sbform.getName();
		boolean result = false;
		if (StringUtils.isNotBlank(serviceName)) {
			ServiceBean sbean = serviceBeanDao.queryByServiceName(serviceName);
			if (sbean == null) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * A null form is ignored; the metadata part is read only when the service type is exactly WMS
	 * or WFS, case-sensitive.
	 */
	@Override
	public void save(ServiceRigistBeanForm srbform) {
		if (srbform != null) {
			ServiceBeanForm sbform = srbform.getSbform();
			AgSupMetadataForm mdform = srbform.getMdform();
			ServiceBean sbean = new ServiceBean();
			ServiceBeanConverter.convertToEntity(sbform, sbean);
			// A blank proxy URL falls back to the WSDL location from the form.
			if (StringUtils.isBlank(sbean.getProxyUrl())) {
				sbean.setProxyUrl(sbform.getWsdllocation());
			}
			sbean.setStatus(ServDictionary.STATUS_0);//注册默认未审批
			// Saved before the metadata is built, since the metadata row takes sbean.getId() as
			// its serviceBeanId link.
			serviceBeanDao.save(sbean);
			//只有WMS和WFS服务才需要填写元数据，其他的不填
			if ("WMS".equals(sbean.getServiceType()) || "WFS".equals(sbean.getServiceType())) {
				AgSupMetadata mdbean = new AgSupMetadata();
				new AgSupMetadataConvertor().convertFormToVo(mdform, mdbean);
				mdbean.setServiceBeanId(sbean.getId());
				// Publisher and publish time come from the service, overriding any value the
				// convertor set on the metadata.
				mdbean.setPublishOrg(sbean.getPublisher());
				mdbean.setPublishDate(sbean.getPublishTime());
				agSupMetadataDao.save(mdbean);
			}
			
			//注册服务日志
			LogDTO log = authorityUtil.initLog();
			
			// The certificate, layer name, entity id, comment and old/new values are the same
			// fixed literals in every log written by this class.
			log.setDigitalCertificate("0000");
			log.setLayerName("AG_SUP_SERVICE_POSITION");
			log.setEntityId(0L);
			log.setPropertyComment("000");
			log.setOldValue("00");
			log.setNewValue("00");
			String appcode_="AGSupport";
			String moduleName_="服务申请管理";
			log.setEventCode("01-001-004-0001");//服务注册
			log.setOperation("服务注册");
			
			log.setAppName("服务申请管理");
			// The detail text is org name, position name, the user name in brackets, then the
			// action and the service as name(chineseName).
			String operationDetail = new StringBuilder(String.valueOf(log.getOrgName())).append(log.getPositionName())
					.append("[").append(log.getUserName()).append("]")
					.append("注册服务，服务名为：").append(sbean.getName()).append("(").append(sbean.getChineseName()).append(")").toString();
			log.setOperationDetail(operationDetail);
			opusLogService.writeLogToOpus(log,appcode_,moduleName_);
		}
	}

	/**
	 * Every '?' appended to hql is matched by a value added to values in the same order, so a
	 * condition and its value must always be added together.
	 */
	@Override
	public Page<ServiceBeanForm> search(Page<ServiceBeanForm> page, ServiceBeanForm form) {
	    Page pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer(" from ServiceBean sb where 1 = 1 ");
        List<Object> values = new ArrayList<Object>();
        if(form != null){
            if(form.getJobId() != null && form.getJobId().toString().length() > 0){
                hql.append(" and sb.jobId = ?");
                values.add(form.getJobId());
            }
        	//根据名称获取
        	if(StringUtils.isNotBlank(form.getName())){
        		// One search text is matched against both name and chineseName, so its pattern is
        		// added twice.
        		hql.append(" and (sb.name like ? or sb.chineseName like ? )");
        		values.add("%" + form.getName() + "%");
        		values.add("%" + form.getName() + "%");
        	}
        	
        	//根据状态获取
        	if(form.getStatus()!=null){
        		hql.append(" and sb.status = ? ");
        		values.add(form.getStatus());
        	}
        	//通用查询条件 模糊查询
        	if(StringUtils.isNotBlank(form.getMetadataQuery())){
        		//sb
        		hql.append(" and sb.id in ( select sb2.id from ServiceBean sb2 where 0=1 ");
        		// The free-text subquery starts from an always-false 'where 0=1', so each ' or '
        		// condition can be appended uniformly and a row matches if any one does; the text
        		// is trimmed first, so ' abc ' becomes %abc%.
        		hql.append(" or sb2.chineseName like ?");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		hql.append(" or sb2.name like ? ");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		hql.append(" or sb2.serviceType like ?");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		hql.append(" or sb2.wsdllocation like ?");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		hql.append(" or sb2.userName like ?");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		hql.append(" or sb2.orgName like ?");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		// This nested subquery selects services whose metadata matches and stays open
        		// until the '))' on the last condition closes both subqueries.
        		hql.append(" or sb2.id in ( select a.serviceBeanId from AgSupMetadata a where 0=1 ");
        		hql.append(" or a.serviceDeclare like ?");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		//查询行政区划代码
    			List<AgSupDiscode> discodes = agSupDiscodeDao.queryByDisName(form.getMetadataQuery().trim(),3l);
    			// District codes whose names match become an IN list with one placeholder each:
    			// two codes give ' or a.coverRange in (?,?)' with both codes appended to values,
    			// and none leaves the clause out.
    			if (discodes != null && discodes.size() > 0) {
    				hql.append(" or a.coverRange in (");
    				for (int i = 0; i < discodes.size(); i++) {
        				AgSupDiscode discode = discodes.get(i);
        				if (i == 0) {
        					hql.append("?");
        				} else {
        					hql.append(",?");
        				}
        				values.add(discode.getDiscode());
    				}
    				hql.append(")");
    			}
    			
    			hql.append(" or a.dataProductOrgName like ?");
        		values.add("%" + form.getMetadataQuery().trim() + "%");

        		hql.append(" or a.earthBenchmark like ? ");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		
        		hql.append(" or a.sjtycs like ? ");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		
        		// With n district codes the free-text part binds 11 + n values: six on the
        		// service, serviceDeclare, the codes, then four metadata fields.
        		hql.append(" or a.sjgcjz like ? ))");
        		values.add("%" + form.getMetadataQuery().trim() + "%");
        		
        	}
        }
        hql.append(HqlUtils.buildOrderBy(page, "sb"));
        pg = serviceBeanDao.findPage(pg, hql.toString(), values);
        List<ServiceBeanForm> list = ServiceBeanConverter.convertToFormList(pg.getResult());
        // The converted forms end up in the caller's page object, which is what is returned rather
        // than the internal pg.
        PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * Each non-blank id is parsed and, if its service exists, set to STATUS_1 and logged; blank
	 * entries and unknown ids are skipped, while a non-numeric id throws NumberFormatException.
	 */
	@Override
	public void Approve(String[] ids) {
		if (ids != null && ids.length > 0) {
			for (String id_ : ids) {
				if (StringUtils.isNotBlank(id_)) {
					Long id = Long.parseLong(id_);
					ServiceBean bean = serviceBeanDao.get(id);
					if (bean != null) {
						bean.setStatus(ServDictionary.STATUS_1);
						serviceBeanDao.save(bean);
						
						//审批服务为通过日志
						LogDTO log = authorityUtil.initLog();
						
						log.setDigitalCertificate("0000");
						log.setLayerName("AG_SUP_SERVICE_POSITION");
						log.setEntityId(0L);
						log.setPropertyComment("000");
						log.setOldValue("00");
						log.setNewValue("00");
						String appcode_="AGSupport";
						String moduleName_="服务申请管理";
						// Approval and rejection log under the same event code and operation text
						// as registration; only the detail text tells them apart.
						log.setEventCode("01-001-004-0001");//服务注册
						log.setOperation("服务注册");
						
						log.setAppName("服务申请管理");
						String operationDetail = new StringBuilder(String.valueOf(log.getOrgName())).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("审批服务：").append(bean.getName()).append("(").append(bean.getChineseName()).append(")为通过").toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log,appcode_,moduleName_);
					}
				}
			}
		}

	}
	
	/**
	 * Same flow as Approve, but sets STATUS_2 and ends the detail text with the rejection wording.
	 */
	@Override
	public void Unapprove(String[] ids) {
		if (ids != null && ids.length > 0) {
			for (String id_ : ids) {
				if (StringUtils.isNotBlank(id_)) {
					Long id = Long.parseLong(id_);
					ServiceBean bean = serviceBeanDao.get(id);
					if (bean != null) {
						bean.setStatus(ServDictionary.STATUS_2);
						serviceBeanDao.save(bean);
						
						//审批服务为不通过日志
						LogDTO log = authorityUtil.initLog();
						
						log.setDigitalCertificate("0000");
						log.setLayerName("AG_SUP_SERVICE_POSITION");
						log.setEntityId(0L);
						log.setPropertyComment("000");
						log.setOldValue("00");
						log.setNewValue("00");
						String appcode_="AGSupport";
						String moduleName_="服务申请管理";
						log.setEventCode("01-001-004-0001");//服务注册
						log.setOperation("服务注册");
						
						log.setAppName("服务申请管理");
						String operationDetail = new StringBuilder(String.valueOf(log.getOrgName())).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("审批服务：").append(bean.getName()).append("(").append(bean.getChineseName()).append(")为不通过").toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log,appcode_,moduleName_);
					}
				}
			}
		}

	}

	/**
	 * With no form or no id this returns an empty registration form with neither part set;
	 * otherwise both parts are loaded by the service id.
	 */
	@Override
	public ServiceRigistBeanForm input(ServiceBeanForm form) {
		ServiceRigistBeanForm srbForm = new ServiceRigistBeanForm();
		if (form != null && form.getId() != null) {
			Long id = form.getId();
			ServiceBean sbbean = serviceBeanDao.get(id);
			ServiceBeanForm sbform = ServiceBeanConverter.convertToForm(sbbean);
			// Looks up the single metadata row linked by serviceBeanId; save writes none for
			// services other than WMS or WFS, so this can be null.
			AgSupMetadata metadatas = agSupMetadataDao.findUniqueBy("serviceBeanId", id);
			
			AgSupMetadataForm mdform = agSupMetadataConvertor.convertVoToForm(metadatas);
			srbForm.setSbform(sbform);
			srbForm.setMdform(mdform);
		}
		
		return srbForm;
	}
	
	/**
	 * Does nothing unless the service form and its id are present. Only name, chineseName,
	 * publisher, contact details, proxy URL and WSDL location are overwritten, so status and
	 * service type keep their stored values; unlike save, a blank proxy URL is stored as given.
	 */
	@Override
	public void update(ServiceRigistBeanForm srbForm) {
		if (srbForm != null && srbForm.getSbform() != null && srbForm.getSbform().getId() != null) {
			ServiceBeanForm sbform = srbForm.getSbform();
			AgSupMetadataForm mdform = srbForm.getMdform();
			ServiceBean sbean = serviceBeanDao.get(sbform.getId());
			sbean.setName(sbform.getName());
			sbean.setChineseName(sbform.getChineseName());
			sbean.setPublisher(sbform.getPublisher());
			sbean.setLinkPhone(sbform.getLinkPhone());
			sbean.setEmail(sbform.getEmail());
			sbean.setProxyUrl(sbform.getProxyUrl());
			sbean.setWsdllocation(sbform.getWsdllocation());
			serviceBeanDao.save(sbean);
			AgSupMetadata metadatas = agSupMetadataDao.findUniqueBy("serviceBeanId", sbform.getId());
			// A service saved without metadata, such as any type other than WMS or WFS, stays
			// without it after editing.
			if (metadatas != null) {//编辑只能是已经存在的
				metadatas.setServiceDeclare(mdform.getServiceDeclare());
				metadatas.setCoverRange(mdform.getCoverRange());
				metadatas.setYsjcjrq(mdform.getYsjcjrq());
				metadatas.setDataProductOrgName(mdform.getDataProductOrgName());
				metadatas.setEarthBenchmark(mdform.getEarthBenchmark());
				metadatas.setSjtycs(mdform.getSjtycs());
				metadatas.setSjgcjz(mdform.getSjgcjz());
				agSupMetadataDao.save(metadatas);
			}
			
			//编辑元数据日志
			LogDTO log = authorityUtil.initLog();
			
			log.setDigitalCertificate("0000");
			log.setLayerName("AG_SUP_SERVICE_POSITION");
			log.setEntityId(0L);
			log.setPropertyComment("000");
			log.setOldValue("00");
			log.setNewValue("00");
			String appcode_="AGSupport";
			String moduleName_="服务申请管理";
			// Logged even when no metadata row existed to edit.
			log.setEventCode("01-001-004-0004");
			log.setOperation("编辑服务元数据");
			
			log.setAppName("服务申请管理");
			String operationDetail = new StringBuilder(String.valueOf(log.getOrgName())).append(log.getPositionName())
					.append("[").append(log.getUserName()).append("]")
					.append("编辑").append(sbean.getName()).append("(").append(sbean.getChineseName()).append(")服务的元数据").toString();
			log.setOperationDetail(operationDetail);
			opusLogService.writeLogToOpus(log,appcode_,moduleName_);
			
		}
	}

	/**
	 * One LogDTO is built up front and reused for every deleted service, with only operationDetail
	 * rewritten before each write.
	 */
	@Override
	public void delete(String idsStr) {
		LogDTO log = authorityUtil.initLog();
		
		log.setDigitalCertificate("0000");
		log.setLayerName("AG_SUP_SERVICE_POSITION");
		log.setEntityId(0L);
		log.setPropertyComment("000");
		log.setOldValue("00");
		log.setNewValue("00");
		String appcode_="AGSupport";
		String moduleName_="服务申请管理";
		log.setEventCode("01-001-004-0003");
		log.setOperation("删除服务");
		
		log.setAppName("服务申请管理");
		if (StringUtils.isNotBlank(idsStr)) {
			// Only the whole string is trimmed; each piece goes to Long.parseLong as is, so '3, 4'
			// throws NumberFormatException on ' 4'.
			String[] ids = idsStr.trim().split(",");
			if (ids != null && ids.length > 0) {
				for (String id : ids) {
					Long serviceId = Long.parseLong(id);
					ServiceBean sbean = serviceBeanDao.get(serviceId);
					if (sbean != null) {
						serviceBeanDao.delete(sbean);
					}
					// The metadata row is looked up and deleted even when no service bean with
					// that id exists, but only existing services are logged.
					AgSupMetadata metadata = agSupMetadataDao.findUniqueBy("serviceBeanId", serviceId);
					if (metadata != null) {
						agSupMetadataDao.delete(metadata);
					}
					if (sbean != null) {
						String operationDetail = new StringBuilder(String.valueOf(log.getOrgName())).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("删除").append(sbean.getName()).append("(").append(sbean.getChineseName()).append(")服务").toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log,appcode_,moduleName_);
					}
				}
			}
		}

	}
		
}

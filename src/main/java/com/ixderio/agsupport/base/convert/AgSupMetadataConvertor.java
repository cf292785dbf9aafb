/*
 * Spring-managed converter between metadata entities and forms that leaves the generic copying to
 * BaseConvertor and overrides its hooks. After an entity becomes a form, the linked service bean
 * is loaded through the autowired DAO and its fields are copied onto the form, so one form
 * conversion can involve a DAO lookup. Two convertForm overloads move fields between the metadata
 * form and the service bean form under differing names, in opposite directions.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupMetadata;
import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.web.metadata.form.AgSupMetadataForm;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgSupMetadataConvertor extends BaseConvertor<AgSupMetadata,AgSupMetadataForm>{

	@Autowired
	private ServiceBeanDao serviceBeanDao;



	public AgSupMetadataForm convertVoToForm(AgSupMetadata entity){
		return convertToForm(entity);
	}
	

	
	public void convertFormToVo(AgSupMetadataForm form,AgSupMetadata entity){
		convertToEntity(form, entity);
	}	



	public List<AgSupMetadataForm> convertVoListToFormList(List<AgSupMetadata> agSupMetadataList){

		return convertToFormList(agSupMetadataList);
	}

	/**
	 * Does no extra work after a form is copied into an entity; the service bean fields on the
	 * form are not written back here.
	 */
	@Override
	protected void afterConvertToEntity(AgSupMetadataForm form, AgSupMetadata entity) {

	}

	@Override
	protected void afterConvertToForm(AgSupMetadata entity, AgSupMetadataForm form){
		Long serviceBeanId = form.getServiceBeanId();
		// The bean is fetched only when the form holds a service bean id that JSPUtil.isCheckNull
		// does not flag; otherwise the form stays as copied.
		if(!JSPUtil.isCheckNull(serviceBeanId)){
			ServiceBean bean = serviceBeanDao.get(serviceBeanId);
			ServiceBeanForm src = ServiceBeanConverter.convertToForm(bean);
			convertForm(src,form);
		}
	}
	/**
	 * Renames as it copies: for example uddi goes to serviceKey, publisher to linkOrg and
	 * chineseName to serviceNameCN. The overload below uses the same field pairs in reverse.
	 */
	public void convertForm(ServiceBeanForm src, AgSupMetadataForm desc){
		desc.setServiceKey(src.getUddi());
		desc.setLinkOrg(src.getPublisher());
		desc.setLinkMan(src.getLinkMan());
		desc.setLinkPhone(src.getLinkPhone());
		desc.setLinkEmail(src.getEmail());
		desc.setServiceName(src.getName());
		desc.setServiceNameCN(src.getChineseName());
		desc.setWsdllocation(src.getWsdllocation());
		desc.setServiceType(src.getServiceType());
		desc.setServiceDeclare(src.getServiceComment());
		desc.setServiceBeanId(src.getId());
		desc.setDescription(src.getDescription());
	}
	public void convertForm(AgSupMetadataForm src, ServiceBeanForm desc){
		desc.setId(src.getServiceBeanId());
		desc.setName(src.getServiceName());
		desc.setChineseName(src.getServiceNameCN());
		desc.setPublisher(src.getLinkOrg());
		desc.setServiceType(src.getServiceType());
		desc.setWsdllocation(src.getWsdllocation());
		desc.setLinkMan(src.getLinkMan());
		desc.setLinkPhone(src.getLinkPhone());
		desc.setEmail(src.getLinkEmail());
		desc.setUddi(src.getServiceKey());
		desc.setServiceComment(src.getServiceDeclare());
		desc.setDescription(src.getDescription());
	}
}

/*
 * Spring component that converts between AgSupServApply entities and their forms. After the base
 * copy to a form, it adds display fields looked up from their ids: service name and Chinese name
 * through ServiceBeanDao, and position name through the org query service. The entity direction
 * adds nothing.
 */
package com.ixderio.agsupport.zzgx.servapply.convert;

import com.ixderio.agsupport.base.entity.AgSupServApply;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.zzgx.servapply.web.form.AgSupServApplyForm;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgSupServApplyConvert extends BaseConvertor<AgSupServApply, AgSupServApplyForm> {

	@Autowired
	private ServiceBeanDao serviceBeanDao;
	
	@Autowired
	private IAgOpusQueryOrgService agOpusQueryOrgService;
	
	@Override
	protected void afterConvertToForm(AgSupServApply entity, AgSupServApplyForm form) {
		// 补充其他字段
		//服务名
		if (!JSPUtil.isCheckNull(form.getServiceId())) {
			ServiceBean bean = serviceBeanDao.get(form.getServiceId());
			if (bean != null) {
				form.setServiceName(bean.getName());
				form.setServiceNameCN(bean.getChineseName());
			}
		}
		
		//岗位名称
		if (!JSPUtil.isCheckNull(form.getJobId())) {
			String posName = agOpusQueryOrgService.getPosNameById(form.getJobId());
			form.setJobName(posName);
		}
		
	}

	@Override
	protected void afterConvertToEntity(AgSupServApplyForm form, AgSupServApply entity) {
		
	}

}

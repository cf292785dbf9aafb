/*
 * Converts service-position entities to forms and fills in display names that the entity itself
 * does not hold. The service name and Chinese name are looked up from the service record named by
 * serviceBeanId. The job name is looked up from the job id. Converting a form back to an entity
 * adds no extra step.
 */
package com.ixderio.agsupport.zzgx.servicerightmgr.convert;

import com.ixderio.agsupport.base.entity.AgSupServicePosition;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.servicerightmgr.web.form.AgSupServicePositionForm;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgSupServiceRightMgrConvert extends BaseConvertor<AgSupServicePosition, AgSupServicePositionForm> {

    @Autowired
    private ServiceBeanDao serviceBeanDao;

    @Autowired
    private IAgOpusQueryOrgService agOpusQueryOrgService;

    @Override
    protected void afterConvertToForm(AgSupServicePosition entity, AgSupServicePositionForm form) {

        //名称
        if (!JSPUtil.isCheckNull(form.getServiceBeanId())) {
            // If no service record matches the id, both name fields keep the values they already
            // had.
            ServiceBean sb = serviceBeanDao.get(form.getServiceBeanId());
            if (sb != null) {
                form.setServiceName(sb.getName());
                form.setServiceNameCN(sb.getChineseName());
            }
        }

        if (!JSPUtil.isCheckNull(form.getJobId())) {
            // The job name is set to whatever the lookup returns, even when that is null.
            String posName = agOpusQueryOrgService.getPosNameById(form.getJobId());
            form.setJobName(posName);

        }
    }

    /**
     * Left empty, so the display names set above are never copied back onto the entity.
     */
    @Override
    protected void afterConvertToEntity(AgSupServicePositionForm form, AgSupServicePosition entity) {
    }
}

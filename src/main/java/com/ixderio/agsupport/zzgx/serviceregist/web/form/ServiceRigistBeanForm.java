/*
 * Bundles a service form and a metadata form so that one object carries both parts of a service
 * registration into save and update.
 */
package com.ixderio.agsupport.zzgx.serviceregist.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import com.ixderio.agsupport.base.web.metadata.form.AgSupMetadataForm;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;

/**
 * 用于服务注册时所有实体的封装
 */
public class ServiceRigistBeanForm extends BaseForm {

    /**
     * ServiceRegistAction.prepareModel sets this to the action's own sbform instance.
     */
    private ServiceBeanForm sbform;

    private AgSupMetadataForm mdform;

    public ServiceBeanForm getSbform() {
        return sbform;
    }

    public void setSbform(ServiceBeanForm sbform) {
        this.sbform = sbform;
    }

    public AgSupMetadataForm getMdform() {
        return mdform;
    }

    public void setMdform(AgSupMetadataForm mdform) {
        this.mdform = mdform;
    }
}

/*
 * Holds one row for the combined list: a type string beside either a layer form or a service bean
 * form, the element type that FunServiceManageAction pages through.
 */
package com.ixderio.agsupport.zzgx.funservice.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;

public class FunServiceManageForm extends BaseForm {
	
	/**
	 * Kind of the row; which of the two nested forms is filled is not set here.
	 */
	private String type;
	private AgSupLayerForm agSupLayerForm;
	private ServiceBeanForm serviceBeanForm;
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	public ServiceBeanForm getServiceBeanForm() {
		return serviceBeanForm;
	}

	public void setServiceBeanForm(ServiceBeanForm serviceBeanForm) {
		this.serviceBeanForm = serviceBeanForm;
	}

	public AgSupLayerForm getAgSupLayerForm() {
		return agSupLayerForm;
	}
	public void setAgSupLayerForm(AgSupLayerForm agSupLayerForm) {
		this.agSupLayerForm = agSupLayerForm;
	}

	
}

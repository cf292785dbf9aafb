/*
 * Form bean on BaseForm that carries a type string together with a layer form and a service form,
 * so one request can bind all three. It only stores and returns these values.
 */
package com.ixderio.agserver.onlineservice.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;

public class AgFunServiceManageForm extends BaseForm {
	private String type;
	private AgSupLayerForm agSupLayerForm;
	private AgServiceBeanForm agServiceBeanForm;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public AgServiceBeanForm getAgServiceBeanForm() {
		return agServiceBeanForm;
	}

	public void setAgServiceBeanForm(AgServiceBeanForm agServiceBeanForm) {
		this.agServiceBeanForm = agServiceBeanForm;
	}

	public AgSupLayerForm getAgSupLayerForm() {
		return agSupLayerForm;
	}

	public void setAgSupLayerForm(AgSupLayerForm agSupLayerForm) {
		this.agSupLayerForm = agSupLayerForm;
	}
}

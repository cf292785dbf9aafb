/*
 * Grid row for service authorization that adds an organization id and name, a checked flag and
 * nested position and bean forms to the tree form it extends; getText derives a display label when
 * none is set.
 */
package com.ixderio.agsupport.zzgx.serviceauthorized.web.form;

import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServicePositionForm;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceTreeForm;

public class ServiceAuthorizedGridForm extends ServiceTreeForm {
	 private ServicePositionForm sposition = new ServicePositionForm();
	    private ServiceBeanForm sbean = new ServiceBeanForm();
	    private Long orgId;
	    private String orgName;
	    private boolean checked;
	    
		public boolean isChecked() {
			return checked;
		}
		public void setChecked(boolean checked) {
			this.checked = checked;
		}
		public ServicePositionForm getSposition() {
			return sposition;
		}
		public void setSposition(ServicePositionForm sposition) {
			this.sposition = sposition;
		}
		public ServiceBeanForm getSbean() {
			return sbean;
		}
		public void setSbean(ServiceBeanForm sbean) {
			this.sbean = sbean;
		}
		public Long getOrgId() {
			return orgId;
		}
		public void setOrgId(Long orgId) {
			this.orgId = orgId;
		}
		public String getOrgName() {
			return orgName;
		}
		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}
		@Override
		public String getText() {
			// When the inherited text is blank and a position exists, builds jobName【userName】,
			// for example Clerk and Li give Clerk【Li】, and stores it so later calls return it
			// unchanged; a null name appears as the text null.
			if(StringUtils.isBlank(super.getText()) && getSposition() != null){
				StringBuilder sb = new StringBuilder();
				String showText = sb.append(getSposition().getJobName()).append("【").append(getSposition().getUserName()).append("】").toString();
				setText(showText);
			}
			return super.getText();
		}
}

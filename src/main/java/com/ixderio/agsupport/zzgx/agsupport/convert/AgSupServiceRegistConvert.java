/*
 * Converts between ServiceBean entities and registration forms through BaseConvertor. Both
 * after-conversion hooks are empty, so this class adds nothing to the base conversion.
 */
package com.ixderio.agsupport.zzgx.agsupport.convert;

import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.zzgx.agsupport.web.serviceregist.form.AgSupServiceRegistForm;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;

import org.springframework.stereotype.Component;

@Component
public class AgSupServiceRegistConvert
    extends BaseConvertor<ServiceBean, AgSupServiceRegistForm> {


  @Override
  protected void afterConvertToEntity(AgSupServiceRegistForm sourceForm, ServiceBean targetEntity) {
  }


  @Override
  protected void afterConvertToForm(ServiceBean sourceEntity, AgSupServiceRegistForm targetForm) {
  }
}

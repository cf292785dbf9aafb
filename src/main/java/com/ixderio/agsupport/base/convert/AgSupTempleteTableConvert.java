/*
 * Spring component that ties BaseConvertor to the AgSupTempleteTable entity and its form type;
 * both override hooks have empty bodies, so this class adds no field handling of its own.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupTempleteTable;
import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteTableForm;

import org.springframework.stereotype.Component;

@Component
public class AgSupTempleteTableConvert extends BaseConvertor<AgSupTempleteTable,AgSupTempleteTableForm>{

	@Override
	protected void afterConvertToEntity(AgSupTempleteTableForm form, AgSupTempleteTable entity) {		
	}

	@Override
	protected void afterConvertToForm(AgSupTempleteTable entity, AgSupTempleteTableForm form) {		
	}

}

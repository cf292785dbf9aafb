/*
 * A Spring component that ties BaseConvertor to AgSupRelationField and AgSupRelationFieldForm,
 * with both after-conversion hooks left empty.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupRelationField;
import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;

import org.springframework.stereotype.Component;

@Component
public class AgSupRelationFieldConvert extends BaseConvertor<AgSupRelationField, AgSupRelationFieldForm> {


    /**
     * Nothing extra is done, so the result comes entirely from BaseConvertor.
     */
    @Override
    protected void afterConvertToEntity(AgSupRelationFieldForm form, AgSupRelationField bo) {
    }

    @Override
    protected void afterConvertToForm(AgSupRelationField bo, AgSupRelationFieldForm form) {
    }
}

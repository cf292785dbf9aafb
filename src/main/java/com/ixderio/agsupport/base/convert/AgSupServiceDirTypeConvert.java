/*
 * A Spring component that ties BaseConvertor to AgSupServiceDirType and AgSupServiceDirTypeForm,
 * with both hooks left empty.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupServiceDirType;
import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.base.web.form.AgSupServiceDirTypeForm;

import org.springframework.stereotype.Component;

@Component
public class AgSupServiceDirTypeConvert extends BaseConvertor<AgSupServiceDirType, AgSupServiceDirTypeForm> {


    /**
     * Both overrides are empty, so BaseConvertor alone decides the result.
     */
    @Override
    protected void afterConvertToEntity(AgSupServiceDirTypeForm form, AgSupServiceDirType bo) {
    }

    @Override
    protected void afterConvertToForm(AgSupServiceDirType bo, AgSupServiceDirTypeForm form) {
    }
}

/*
 * Spring-managed convertor between AgSupBindField and its form, built on BaseConvertor, that turns
 * a value of -1 in either layer field id into null on the entity.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.entity.AgSupBindField;
import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupBindFieldForm;

import org.springframework.stereotype.Component;

@Component
public class AgSupBindFieldConvert extends BaseConvertor<AgSupBindField,AgSupBindFieldForm> {

    @Override
    protected void afterConvertToEntity(AgSupBindFieldForm form, AgSupBindField entity) {
        // The SDE field id is compared as a number and the index field id as the string "-1"; any
        // other value, null included, is left untouched here.
        if(form.getSdeLayerFieldId()!=null&&form.getSdeLayerFieldId().longValue()==-1L){
            entity.setSdeLayerFieldId(null);
        }
        if(form.getIdxLayerFieldId()!=null&&"-1".equals(form.getIdxLayerFieldId())){
            entity.setIdxLayerFieldId(null);
        }

    }

    /**
     * Entity-to-form conversion adds nothing beyond what the base convertor does.
     */
    @Override
    protected void afterConvertToForm(AgSupBindField entity, AgSupBindFieldForm form) {

    }
}

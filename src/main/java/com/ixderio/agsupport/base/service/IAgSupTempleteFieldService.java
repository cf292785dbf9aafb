/*
 * Service contract over AgSupTempleteFieldForm with Long ids through ICrudServiceExt, adding a
 * field lookup by table id and field String.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.utils.ICrudServiceExt;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteFieldForm;

public interface IAgSupTempleteFieldService extends ICrudServiceExt<AgSupTempleteFieldForm, Long>{
    public AgSupTempleteFieldForm getField(Long tableId,String field);
}

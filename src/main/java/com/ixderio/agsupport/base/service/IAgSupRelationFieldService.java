/*
 * Extends the extended CRUD contract for relation fields with two lookups by relation layer ID.
 * One returns the layer's field forms as a list, the other a single form for the primary field.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.utils.ICrudServiceExt;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;

import java.util.List;

public interface IAgSupRelationFieldService extends ICrudServiceExt<AgSupRelationFieldForm,Long> {
    List<AgSupLayerFiledForm> getLayerFieldByLayerId(Long relationLayerId);
    AgSupRelationFieldForm getPrimaryLayerFieldFormByRelationLayerId(Long relationLayerId);
}

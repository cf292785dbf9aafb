/*
 * A Spring component that specialises BaseConvertor for relation layers. Going to the entity, it
 * resolves the layers chosen in the two LayerComboBoxForm selectors into ids and table names
 * through IAgSupLayerService. Going to the form, it adds the data source's display name loaded
 * through AgSupDatasourceDao. Both collaborators are injected into public fields and are used only
 * inside these hooks.
 */
package com.ixderio.agsupport.base.convert;

import com.ixderio.agsupport.base.dao.AgSupDatasourceDao;
import com.ixderio.agsupport.base.entity.AgSupDatasource;
import com.ixderio.agsupport.base.entity.AgSupRelationLayer;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.utils.BaseConvertor;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.form.LayerComboBoxForm;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AgSupRelationLayerConvert extends BaseConvertor<AgSupRelationLayer, AgSupRelationLayerForm> {
    @Autowired
    public AgSupDatasourceDao agSupDatasourceDao;
    @Autowired
    public IAgSupLayerService agSupLayerService;

    @Override
    protected void afterConvertToEntity(AgSupRelationLayerForm form, AgSupRelationLayer bo) {
        // The idx and sde selectors are handled the same way: each is applied only when the
        // selector exists and carries a layer id. Otherwise the matching entity fields keep the
        // values they already hold.
        LayerComboBoxForm idxComboBoxForm = form.getIdxComboBoxForm();
        if (idxComboBoxForm != null && idxComboBoxForm.getLayerId() != null) {
            bo.setIdxLayerId(idxComboBoxForm.getLayerId());
            // The service result is dereferenced without a check, so the id must belong to an
            // existing layer. Its layerTable becomes the entity's table name.
            AgSupLayerForm layerForm = agSupLayerService.get(bo.getIdxLayerId());
            bo.setIdxTableName(layerForm.getLayerTable());
        }

        LayerComboBoxForm sdeComboBoxForm = form.getSdeComboBoxForm();
        if (sdeComboBoxForm != null && sdeComboBoxForm.getLayerId() != null) {
            bo.setSdeLayerId(sdeComboBoxForm.getLayerId());
            AgSupLayerForm layerForm = agSupLayerService.get(bo.getSdeLayerId());
            bo.setSdeTableName(layerForm.getLayerTable());
        }
    }

    @Override
    protected void afterConvertToForm(AgSupRelationLayer bo, AgSupRelationLayerForm form) {
        // 根据数据源id查找数仓名
        if (!JSPUtil.isCheckNull(form.getDataSourceId())) {
            // A missing data source record leaves the form's data source name unset instead of
            // failing.
            AgSupDatasource dsForm = agSupDatasourceDao.get(form.getDataSourceId());
            if (dsForm != null) {
                form.setDataSourceName(dsForm.getName());
            }
        }
    }
}

package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;

/**
 * Field setup is given a SpringJdbcUtil by the caller rather than holding its own.
 */
public interface IInitDefaultLayerFieldService extends ICrudService<AgSupLayerFiledForm, Long> {
    /**
     * Field name, dictionary id and alias are set for one layer.
     */
    public void saveDefaultLayerField(SpringJdbcUtil jdbcUtil, String layerName, Long layerId, String fieldName, Long fieldDictId, String fieldAlias);
    /**
     * Uses the same caller-supplied SpringJdbcUtil.
     */
    public void initPostgisLayerField(SpringJdbcUtil jdbcUtil, String layerName, Long layerId);
}

package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;

/**
 * Field setup is given a SpringJdbcUtil by the caller rather than holding its own.
 */
public interface IInitDefaultLayerFieldService extends ICrudService<AgSupLayerFiledForm, Long> {
    /**
     * Saves the default field config of one layer table for one project layer.
     */
    public void saveDefaultLayerField(SpringJdbcUtil jdbcUtil, String sysUser, Long gdbObjclsId, String layerTable, Long projectLayerId, String sdeVersion);
    /**
     * Uses the same caller-supplied SpringJdbcUtil.
     */
    public void initPostgisLayerField(SpringJdbcUtil jdbcUtil, String layerTable, Long projectLayerId);
}

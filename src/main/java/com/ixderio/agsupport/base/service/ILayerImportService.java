/*
 * Service contract over LayerImportForm with Long ids, adding a deletion that takes no filter
 * argument.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.LayerImport.form.LayerImportForm;

public interface ILayerImportService extends ICrudService<LayerImportForm, Long> {
    public void deleteAllLayerImport();
}

/*
 * Declares a CRUD service over LayerVisitLogForm with Long keys, plus statDataByTicktIds, which
 * takes a Long array and returns a list of forms.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.LayerVisitLog.form.LayerVisitLogForm;

import java.util.List;

public interface ILayerVisitLogService extends ICrudService<LayerVisitLogForm, Long> {
    List<LayerVisitLogForm> statDataByTicktIds(Long[] ticktIds);
}

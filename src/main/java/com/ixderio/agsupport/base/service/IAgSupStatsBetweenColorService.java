/*
 * Service contract over AgSupStatsBetweenColorForm with Long ids, extending ICrudService with one
 * deletion keyed by stats id.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupStatsBetweenColorForm;

public interface IAgSupStatsBetweenColorService extends ICrudService<AgSupStatsBetweenColorForm, Long> {
    public void deleteStatsByStatsId(Long statsId);
}

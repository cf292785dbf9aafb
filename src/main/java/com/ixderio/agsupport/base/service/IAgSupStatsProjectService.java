/*
 * Service contract over AgSupStatsProjectForm with Long ids, adding a boolean check on a stats
 * name and a parameterless list lookup.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupStatsProjectForm;

import java.util.List;

public interface IAgSupStatsProjectService extends ICrudService<AgSupStatsProjectForm, Long>{

    public boolean checkStatsName(String statsname);
    public List<AgSupStatsProjectForm> findStatsList();
}

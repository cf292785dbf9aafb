/*
 * Service contract over AgSupStatsExtendProjectForm with Long ids, adding a lookup and a deletion
 * from each side of the stats-project link.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupStatsExtendProjectForm;

import java.util.List;

public interface IAgSupStatsExtendProjectService extends ICrudService<AgSupStatsExtendProjectForm, Long> {

    public List<AgSupStatsExtendProjectForm> findStatsByProjectId(Long projectId);
    /**
     * Mirror of findStatsByProjectId; both take one Long, so a project id passed here still
     * compiles.
     */
    public List<AgSupStatsExtendProjectForm> findProjectByStatsId(Long statsId);
    public void deleteStatsByProjectId(Long projectId);
    public void deleteStatsByStatsId(Long statsId);
}

/*
 * Extends the generic CRUD contract for projects with a paged search scoped by user, power code,
 * organisation and positions. Lookups go by state, by department and user, by map parameter or by
 * organisation. Tree and organisation listings serve authorisation, and helpers cover sort order
 * and a default project per department.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupProject;
import com.ixderio.agsupport.base.service.ws.dto.ProjectDTO;
import com.ixderio.agsupport.base.web.Project.form.AgSupProjectForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.CheckTreeForm;

import java.util.HashMap;
import java.util.List;

import org.springside.modules.orm.Page;

public interface IAgSupProjectService extends ICrudService<AgSupProjectForm, Long> {

    /**
     * orgId and posIds narrow the search; posIds is a plain array, so null compiles.
     */
    Page<AgSupProjectForm> search(Page<AgSupProjectForm> page,
                       AgSupProjectForm form, Long userId,
                      String powerCode,Long orgId,Long[] posIds);

    List<AgSupProject> findProjectByState(Long userId, String powerCode);

    /**
     * Each element is a map from Long to String; getListByDeptIdAndUserId below takes the same two
     * Longs, deptId first, and returns DTOs instead.
     */
    List<HashMap<Long,String>> getProjectByDeptIdAndUserId(Long deptId,Long userId);

    List<ProjectDTO> getListByDeptIdAndUserId(Long deptId,Long userId);

    /**
     * Takes a query string with positional values spread as an array and returns entities, unlike
     * the form-returning finders below.
     */
    List<AgSupProject> findByProperty(String sql,Object... objects);



    List<AgSupProjectForm> findByMapParamId(Long mapParamId);

    List<AgSupProjectForm> findProjectByOrgId(Long orgId);

    void deleteMsgByProjectLayerId(Long projectLayerId);

    Long queryMaxSortNo();

    List<AgSupProjectForm> findNotDefaultProject(Long projectId);

    List<AgSupProjectForm> getAllOrg(Long userId);

    List<AgSupProjectForm> getAppOrg(Long orgId);

    /**
     * orgId comes before userId, and admin sits between them.
     */
    List<CheckTreeForm> getProjectTree(AgSupProjectForm projectForm, Long orgId,boolean admin,Long userId);

    List<AgSupProjectForm> authorizedOrg(Long userId);

    List<AgSupProjectForm> findOpenPro();
    
    /**
     * Returns a String rather than a boolean, so callers read its value instead of testing a flag.
     */
    String isHaveDefault(Long deptId);

    List<AgSupProjectForm> getAllProject();

}

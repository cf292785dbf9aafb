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
     * userid and ids narrow the search; ids is a plain array, so null compiles.
     */
    Page<AgSupProjectForm> search(Page<AgSupProjectForm> page,
                       AgSupProjectForm form, Long parentId,
                      String searchText,Long userid,Long[] ids);

    List<AgSupProject> findProjectByState(Long defaultPId, String state);

    /**
     * Each element is a map from Long to String, so one call yields a list of maps.
     */
    List<HashMap<Long,String>> getProjectByDeptIdAndUserId(Long deptId,Long userId);

    List<ProjectDTO> getListByDeptIdAndUserId(Long deptId,Long userId);

    /**
     * Named findByProperty, singular, unlike the findByProperties methods in the other services.
     */
    List<AgSupProject> findByProperty(String projectType,Object... value);



    List<AgSupProjectForm> findByMapParamId(Long mapParamId);

    List<AgSupProjectForm> findProjectByOrgId(Long orgId);

    void deleteMsgByProjectLayerId(Long projectLayerId);

    /**
     * Returns a boxed Long, so null is possible, and unboxing it then throws NullPointerException.
     */
    Long queryMaxSortNo();

    List<AgSupProjectForm> findNotDefaultProject(Long deptId);

    List<AgSupProjectForm> getAllOrg(Long parentId);

    List<AgSupProjectForm> getAppOrg(Long parentId);

    /**
     * deptId comes before userId, and checked sits between them.
     */
    List<CheckTreeForm> getProjectTree(AgSupProjectForm projectForm, Long deptId,boolean checked,Long userId);

    List<AgSupProjectForm> authorizedOrg(Long userId);

    List<AgSupProjectForm> findOpenPro();
    
    /**
     * Returns a String, so callers compare its content rather than test it as a condition.
     */
    String isHaveDefault(Long deptId);

    List<AgSupProjectForm> getAllProject();

}

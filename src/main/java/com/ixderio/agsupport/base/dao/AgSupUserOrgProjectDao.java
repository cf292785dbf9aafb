/*
 * Manages AgSupUserOrgProject rows, which link a projectId to a userId, an orgId or a jobId, and
 * reads child OmOrg records as OrgForm objects. The authorizationObject value separates the kinds:
 * addProjectToUser writes 1 and getByProjectIdAndUserId reads only 1, while getByProjectIdAndJobId
 * reads rows where it is null or 0. The two getBy methods keep the first matching row and delete
 * the rest, so a read can change the table. Several methods return null instead of an empty list
 * when a required ID is null.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.convert.AgSupUserOrgProjectConvertor;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProject;
import com.ixderio.agsupport.base.web.UserOrgProject.form.AgSupUserOrgProjectForm;
import com.ixderio.agsupport.base.web.UserOrgProject.form.OrgForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupUserOrgProjectDao extends BaseDao<AgSupUserOrgProject, Long> {
    /**
     * 根据父类ID查询下属的子机构
     * @param parentOrgId 父类ID
     * @return 机构列表
     */
    public List<OrgForm> getChildOrgs(Long parentOrgId) {
        if (parentOrgId != null) {
            // Reads the OmOrg children of parentOrgId in sortNo order and converts them to OrgForm
            // objects; a null parent gives null.
            String hql = "from OmOrg ps where ps.parentOrgId=? order by ps.sortNo asc";
            List<Long> values = new ArrayList<>();
            values.add(parentOrgId);
            List<OmOrg> list = this.find(hql, values);
            return AgSupUserOrgProjectConvertor.convertOmOrgToFormList(list);
        }
        return null;
    }

    /**
     * 根据用户ID跟用户项目ID获取用户项目关系
     * @param userId    用户ID
     * @param projectId 项目ID
     * @return 用户项目关系对象
     */
    public AgSupUserOrgProject getUserProjectByUserIdAndProjectId(Long userId, Long projectId) {
        AgSupUserOrgProject agSupUserOrgProject = null;
        if ((userId != null) && (projectId != null)) {
            // Ordering by id ascending makes the lowest-ID row win among duplicates. This query
            // does not filter on authorizationObject, so a row of any kind for the user and
            // project is returned.
            String hql = "from AgSupUserOrgProject ps where ps.userId=? and ps.projectId=? order by ps.id asc";
            List<Long> values = new ArrayList<>();
            values.add(userId);
            values.add(projectId);
            List<AgSupUserOrgProject> list = this.find(hql, values);
            if (list != null && list.size() > 0) {
                agSupUserOrgProject = list.get(0);
            }
            return agSupUserOrgProject;
        }
        return null;
    }

    /**
     * 根据机构ID跟项目ID获取机构项目关系
     * @param orgId    机构ID
     * @param projectId 项目ID
     * @return 机构项目关系对象
     */
    public AgSupUserOrgProject getOrgProjectByOrgIdAndProjectId(Long orgId, Long projectId) {
        AgSupUserOrgProject agSupUserOrgProject = null;
        if ((orgId != null) && (projectId != null)) {
            // Matches on orgId instead of userId. As in the user variant, the first row by
            // ascending id is returned, or null when nothing matches.
            String hql = "from AgSupUserOrgProject ps where ps.orgId=? and ps.projectId=? order by ps.id asc";
            List<Long> values = new ArrayList<>();
            values.add(orgId);
            values.add(projectId);
            List<AgSupUserOrgProject> list = this.find(hql, values);
            if (list != null && list.size() > 0) {
                agSupUserOrgProject = list.get(0);
            }
            return agSupUserOrgProject;
        }
        return null;
    }

    /**
     * 根据用户ID跟项目ID获取用户项目关系ID
     * @param userId    用户ID
     * @param projectId 项目ID
     * @return 用户项目关系ID列表
     */
    public List<Long> getIdsByUserIdAndProjectId(Long userId, Long projectId) {
        if ((userId != null) && (projectId != null)) {
            // Returns only the row ids, in ascending order; more than one entry means the same
            // user and project pair is stored more than once.
            String hql = "select ps.id from AgSupUserOrgProject ps where ps.userId=? and ps.projectId=? order by ps.id asc";
            List<Long> values = new ArrayList<>();
            values.add(userId);
            values.add(projectId);
            return this.find(hql, values);
        }
        return null;
    }

    /**
     * 根据机构ID跟项目ID获取机构项目关系ID
     * @param orgId    机构ID
     * @param projectId 项目ID
     * @return 机构项目关系ID列表
     */
    public List<Long> getIdsByOrgIdAndProjectId(Long orgId, Long projectId) {
        if ((orgId != null) && (projectId != null)) {
            String hql = "select ps.id from AgSupUserOrgProject ps where ps.orgId=? and ps.projectId=? order by ps.id asc";
            List<Long> values = new ArrayList<>();
            values.add(orgId);
            values.add(projectId);
            return this.find(hql, values);
        }
        return null;
    }

    /**
     * 给用户添加项目权限
     * @param userId       用户Id
     * @param newProjectId 项目Id
     */
    public void addProjectToUser(Long userId, Long newProjectId) {
        if ((userId != null) && (newProjectId != null)) {
            // This existence check means a second call with the same pair finds the row saved by
            // the first call and saves nothing. Any existing row for the pair blocks the insert,
            // whatever its authorizationObject is.
            AgSupUserOrgProject agSupUserOrgProject = this.getUserProjectByUserIdAndProjectId(userId, newProjectId);
            if (agSupUserOrgProject == null) {
                agSupUserOrgProject = new AgSupUserOrgProject();
                agSupUserOrgProject.setUserId(userId);
                agSupUserOrgProject.setProjectId(newProjectId);
                // Marked as a user grant (1), as getByProjectIdAndUserId looks it up. orgId and
                // jobId are not set here.
                agSupUserOrgProject.setAuthorizationObject(1L);
                this.save(agSupUserOrgProject);
            }
        }
    }

    /**
     * 根据用户ID查询下属的所有项目
     * @param userId 用户ID
     * @return 项目ID列表
     */
    public List<Long> getIdsByUserId(Long userId) {
        if (userId != null) {
            // Selects projectId rather than the row id, so the result is a list of project IDs. A
            // project appears once for every row that repeats it.
            String hql = "select ps.projectId from AgSupUserOrgProject ps where ps.userId=?";
            List<Long> values = new ArrayList<>();
            values.add(userId);
            return this.find(hql, values);
        }
        return null;
    }

    /**
     * 根据机构ID查询下属的所有项目
     * @param orgId 机构ID
     * @return 项目ID列表
     */
    public List<Long> getIdsByOrgId(Long orgId) {
        if (orgId != null) {
            // Same as getIdsByUserId, but matched on orgId, so it lists the project IDs held by
            // the organization's rows.
            String hql = "select ps.projectId from AgSupUserOrgProject ps where ps.orgId=?";
            List<Long> values = new ArrayList<>();
            values.add(orgId);
            return this.find(hql, values);
        }
        return null;
    }

    /**
     * 根据项目ID删除项目数据
     * @param projectId 项目ID
     */
    public void deleteByProjectId(Long projectId) {
        if (projectId == null) {
            return;
        }
        // Removes every row with this projectId, whether it carries a userId, an orgId or a jobId.
        List<AgSupUserOrgProject> agSupUserOrgProjects = this.findBy("projectId", projectId);
        if (agSupUserOrgProjects != null && agSupUserOrgProjects.size() > 0) {
            this.delete(agSupUserOrgProjects);
        }
    }

    /**
     * 根据用户ID进行删除当前用户的项目关系记录
     * @param userId 用户ID
     */
    public void deleteByUserId(Long userId) {
        if (userId == null) {
            return;
        }
        // Only rows matched on userId are removed; rows keyed by orgId or jobId alone are left in
        // place.
        List<AgSupUserOrgProject> agSupUserOrgProjects = this.findBy("userId", userId);
        if (agSupUserOrgProjects != null && agSupUserOrgProjects.size() > 0) {
            this.delete(agSupUserOrgProjects);
        }
    }

    /**
     * 根据机构ID进行删除当前机构的项目关系记录
     * @param orgId 机构ID
     */
    public void deleteByOrgId(Long orgId) {
        if (orgId == null) {
            return;
        }
        // Only rows matched on orgId are removed; user and job rows for the same projects stay.
        List<AgSupUserOrgProject> agSupUserOrgProjects = this.findBy("orgId", orgId);
        if (agSupUserOrgProjects != null && agSupUserOrgProjects.size() > 0) {
            this.delete(agSupUserOrgProjects);
        }
    }

    /**
     * 根据项目ID获取关系记录
     * @param projectId 项目ID
     * @return 关系表单列表
     */
    public List<AgSupUserOrgProjectForm> getOrgIdsByProjectId(Long projectId) {
        if (projectId != null) {
            // Returns null, not an empty list, both for a null projectId and for a project with no
            // rows. Otherwise the rows are converted to forms in ascending id order.
            String hql = "from AgSupUserOrgProject ps where ps.projectId=? order by ps.id asc";
            List<Long> values = new ArrayList<>();
            values.add(projectId);
            List<AgSupUserOrgProject> list = this.find(hql, values);
            if (list != null && list.size() > 0) {
                return AgSupUserOrgProjectConvertor.convertVoListToFormList(list);
            }
        }
        return null;
    }

    /**
     * 根据机构ID跟项目ID获取机构项目关系
     * @param orgId    机构ID
     * @param projectId 项目ID
     * @return 机构项目关系表单
     */
    public AgSupUserOrgProjectForm getFormInfoByOrgIdAndProjectId(Long orgId, Long projectId) {
        // Uses the same filter and order as getOrgProjectByOrgIdAndProjectId. The lowest-ID row is
        // returned as a form built by the convertor, or null when nothing matches.
        AgSupUserOrgProject agSupUserOrgProject = null;
        String hql = "from AgSupUserOrgProject ps where ps.orgId=? and ps.projectId=? order by ps.id asc";
        List<Long> values = new ArrayList<>();
        values.add(orgId);
        values.add(projectId);
        List<AgSupUserOrgProject> list = this.find(hql, values);
        if (list != null && list.size() > 0) {
            agSupUserOrgProject = list.get(0);
            return AgSupUserOrgProjectConvertor.convertVoToForm(agSupUserOrgProject);
        }
        return null;
    }

    /**
     * 根据项目id和岗位id获取关系实体，多余的重复记录会被删除
     * @param projectId 项目ID
     * @param jobId 岗位ID
     */
    public AgSupUserOrgProject getByProjectIdAndJobId(Long projectId, Long jobId) {
        AgSupUserOrgProject entity = null;
        // Job grants are rows whose authorizationObject is null or 0. User grants marked 1 are
        // excluded even when they carry the same jobId.
        String hql = " from AgSupUserOrgProject where projectId = ? and jobId = ? and (authorizationObject is null or authorizationObject = 0)";
        List<Long> values = new ArrayList<>();
        values.add(projectId);
        values.add(jobId);
        List<AgSupUserOrgProject> list = this.find(hql, values);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
            // Every row after the first is deleted one by one, so at most one row is left for the
            // pair after this call. For example, when three rows are found, index 0 is returned
            // and indices 1 and 2 are deleted. The query has no order by, so which row survives
            // depends on the order the query returns.
            if (list.size() > 1) {
                for (int i = 1; i < list.size(); i++) {
                    AgSupUserOrgProject ent = list.get(i);
                    this.delete(ent);
                }
            }
        }
        return entity;
    }

    /**
     * 根据项目id和用户id获取关系实体，多余的重复记录会被删除
     * @param projectId 项目ID
     * @param userId 用户ID
     */
    public AgSupUserOrgProject getByProjectIdAndUserId(Long projectId, Long userId) {
        AgSupUserOrgProject entity = null;
        // Only rows with authorizationObject 1, the value addProjectToUser writes, count as user
        // grants here; job rows with null or 0 are not matched.
        String hql = " from AgSupUserOrgProject where projectId = ? and userId = ? and authorizationObject = 1";
        List<Long> values = new ArrayList<>();
        values.add(projectId);
        values.add(userId);
        List<AgSupUserOrgProject> list = this.find(hql, values);
        if (list != null && list.size() > 0) {
            entity = list.get(0);
            // As in getByProjectIdAndJobId, the first row is kept and returned, and the remaining
            // matches are deleted one at a time.
            if (list.size() > 1) {
                for (int i = 1; i < list.size(); i++) {
                    AgSupUserOrgProject ent = list.get(i);
                    this.delete(ent);
                }
            }
        }
        return entity;
    }

}

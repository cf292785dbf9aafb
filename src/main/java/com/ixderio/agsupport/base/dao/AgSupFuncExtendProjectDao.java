/*
 * Finds and deletes the links between function themes and extension results, keyed either by
 * project id or by function id. Each find query returns its rows converted to forms, and each
 * delete loads the matching rows first, then removes them as one batch.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.convert.AgSupFuncExtendProjectConvertor;
import com.ixderio.agsupport.base.entity.AgSupFuncExtendProject;
import com.ixderio.agsupport.base.web.form.AgSupFuncExtendProjectForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 功能主题与扩展成果对应关系的服务Dao
 */
@Repository
public class AgSupFuncExtendProjectDao extends BaseDao<AgSupFuncExtendProject, Long>{

    /**
     * 根据项目id查询功能与扩展成果的对应关系
     * @param projectId
     */
    public List<AgSupFuncExtendProjectForm> findFuncByProjectId(Long projectId){
        // A null projectId returns null without querying.
        if(projectId != null){
            String hql = " from AgSupFuncExtendProject ps where ps.projectId=? ";
            List values = new ArrayList();
            values.add(projectId);
            List<AgSupFuncExtendProject> list = this.find(hql,values);
            // The converter turns the entity list into forms, and the order follows the query
            // result.
            return AgSupFuncExtendProjectConvertor.convertVoListToFormList(list);
        }
        return null;
    }

    /**
     * 根据功能ID查询功能与扩展成果的对应关系
     * @param funcId
     */
    public List<AgSupFuncExtendProjectForm> findFuncProByFuncId(Long funcId){
        // A null funcId returns null. The lookup uses the agFuncId property, not a property named
        // funcId.
        if(funcId != null){
            String hql = " from AgSupFuncExtendProject ps where ps.agFuncId=? ";
            List values = new ArrayList();
            values.add(funcId);
            List<AgSupFuncExtendProject> list = this.find(hql,values);
            return AgSupFuncExtendProjectConvertor.convertVoListToFormList(list);
        }
        return null;
    }

    /**
     * 根据项目ID删除功能与扩展成果的对应关系
     * @param projectId
     */
    public void deleteFuncByProjectId(Long projectId) {
        if (projectId != null) {
            // A null projectId does nothing, and no delete call is made when no rows match.
            List<AgSupFuncExtendProject> entities = this.findBy("projectId", projectId);
            if (entities != null && entities.size() > 0) {
                this.delete(entities);
            }
        }
    }

    /**
     * 根据功能ID删除功能与扩展成果的对应关系
     * @param funcId
     */
    public void deleteFuncByFuncId(Long funcId) {
        if (funcId != null) {
            // Deletion matches on agFuncId, the same property findFuncProByFuncId queries.
            List<AgSupFuncExtendProject> entities = this.findBy("agFuncId", funcId);
            if (entities != null && entities.size() > 0) {
                this.delete(entities);
            }
        }
    }
}

/*
 * Lists the datasets a user may use within one project, using native SQL through the base DAO's
 * query helper. Each result row becomes a DataSet bean holding only an id and a display name.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.DataSet;
import com.ixderio.agsupport.base.entity.AgSupDataset;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 
 * <pre>
 * 业务： 数据集管理
 * 功能： 服务于数据集管理
 * </pre>
 */
@Repository
public class AgComDataSetDao extends BaseDao<AgSupDataset, Long> {

    /**
     * 获取用户在项目中可用的数据集列表
     * 
     */
    public List<DataSet> getUserDataSetList(Long userId, Long projectId) {
        List<DataSet> returnList = new ArrayList<>();
        // A dataset qualifies when one of its layers is both in the project and in a user-data row
        // with state 1 and data_state 0. Nested IN lists return each dataset once, even when
        // several of its layers qualify.
        String sql = "select t.ID,t.DATASET_NAME_CN from ag_sup_dataset t where t.id in("
                + " select i.dataset_id from ag_sup_layer i where i.id in("
                + " select j.layer_id from ag_sup_project_layer j where j.project_id = ? and j.layer_id in("
                + " select k.layer_id from ag_sup_user_data k where k.job_id = ? and k.state = 1 and k.data_state = 0 ) )"
                + " )";
        // Arguments bind in order: projectId fills the first ?, and userId fills the second, which
        // is compared with k.job_id.
        List<?> list = createSQLQuery(sql, projectId, userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP)
                .list();
        for (Object obj : list) {
            Map map = (Map) obj;
            DataSet bean = new DataSet();
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            // A NULL name becomes "", while a NULL id stays null.
            bean.setName(map.get("DATASET_NAME_CN") != null ? map.get("DATASET_NAME_CN").toString() : "");
            returnList.add(bean);
        }
        return returnList;
    }
}

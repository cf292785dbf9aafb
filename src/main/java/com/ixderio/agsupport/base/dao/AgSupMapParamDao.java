/*
 * Reads AgSupMapParam rows by id or by the isDefault flag and converts them to AgSupMapParamForm
 * lists with AgSupMapParamConvertor; IsExitDefault answers whether any default row exists.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.convert.AgSupMapParamConvertor;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 地图配置信息数据对象
 */
@Repository
public class AgSupMapParamDao extends BaseDao<AgSupMapParam, Long> {

    /**
     * 根据id查询地图配置信息
     * 
     * @param id
     * @return List<AgSupMapParamForm >
     */
    public List<AgSupMapParamForm> queryByMapPathId(Long id) {
        if (id == null)
            return null;

        // Goes through findBy on id, so the match comes back as a list, the shape the convertor
        // takes.
        List<AgSupMapParam> entities = this.findBy("id", id);
        return AgSupMapParamConvertor.convertVoListToFormList(entities);
    }

    /**
     * 查询isDefault=1的mappath
     * 
     * @return List<AgSupMapParamForm >
     */
    public List<AgSupMapParamForm> queryByMapIsDefault() {
        // Several rows may carry isDefault 1; all of them are converted and returned.
        List<AgSupMapParam> entities = this.findBy("isDefault", 1);
        return AgSupMapParamConvertor.convertVoListToFormList(entities);
    }

    public boolean IsExitDefault() {
        // Returns true when at least one row has isDefault 1, and false when the lookup yields
        // null or nothing.
        List<AgSupMapParam> entities = this.findBy("isDefault", 1);
        if (entities != null && entities.size() > 0) {
            return true;
        }
        return false;
    }
}

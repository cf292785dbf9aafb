/*
 * Links project layers to styles through AgSupLayerStyle rows: it finds them by projectLayerId or
 * styleId and deletes them by project layer or all at once. Finders bind a single Long to the ?
 * marker of an HQL string; deletes load the entities first and delete only when some were found.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayerStyle;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupLayerStyleDao  extends BaseDao<AgSupLayerStyle, Long>{

    /**
     * 根据图层id删除关联信息
     * @param id 项目图层Id
     */
	public void deleteByLayerId(Long id) {
		if (id ==null) return;
        List<AgSupLayerStyle> entities= this.findBy("projectLayerId",id);
        if (entities!=null&&entities.size()>0){
            this.delete(entities);
        }
	}

    /**
     * 根据图层项目ID获取图层样式信息
     * @param layerId
     * @return  图层相关信息对象
     */
	public List<AgSupLayerStyle> findByProjectLayerId(Long layerId) {
        // Unlike deleteByLayerId, a null layerId is not screened out here and is bound into the
        // query as is.
        String hql = "select obj from AgSupLayerStyle obj where projectLayerId=?";
        List<Long> values=new ArrayList<Long>();
        values.add(layerId);
        return find(hql, values);
	}

    /**
     * 根据样式ID获取图层样式关联信息
     * @param gyId
     * @return  图层样式关联信息对象
     */
	public List<AgSupLayerStyle> findByStyleId(Long gyId) {
        // Lists every project layer link that uses the given style.
        String hql = "select obj from AgSupLayerStyle obj where styleId=?";
        List<Long> values=new ArrayList<Long>();
        values.add(gyId);
        return find(hql, values);
	}

	/**
	 * 删除所有agSupLayerStyle对象
	 */
	public void deleteAllLayerStyle() {
		List<AgSupLayerStyle> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
	}
}

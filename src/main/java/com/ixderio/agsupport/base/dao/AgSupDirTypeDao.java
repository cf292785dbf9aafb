/*
 * Queries the AgSupDirType directory tree, where each directory points to its parent through
 * dependId and a dependId of 0 marks a root. The HQL methods list directories by type, parent or
 * id set and build IN lists with one positional placeholder per value. When the id set is empty
 * they return an empty list instead of querying. Three native Oracle queries walk from starting
 * directories up to the root with START WITH ... CONNECT BY PRIOR and collect the ancestors, keyed
 * by id, into maps of partly filled entities.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupDirType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupDirTypeDao extends BaseDao<AgSupDirType, Long> {
    /**
     * 返回所有目录类别，按id排序
     */
    public List<AgSupDirType> getAllItem() {
        // Passes a null parameter list because the query has no placeholders.
        String hql = " from AgSupDirType tb order by tb.id asc";
        List<Long> values = null;
        return this.find(hql, values);
    }

    /**
     * 返回指定类型类别
     */
    public List<AgSupDirType> getByItemType(Long itemType) {
        // Only shared directories (orgId null) of the given type, ordered by dirOrder.
        String hql = " from AgSupDirType tb where tb.itemType =? and tb.orgId is null order by tb.dirOrder asc";
        List<Object> values = new ArrayList<Object>();
        values.add(itemType);
        return this.find(hql, values);

    }

    /**
     * 返回所有的顶层目录类别
     */
    public List<AgSupDirType> getAllRootItem() {
        String hql = " from AgSupDirType tb where tb.dependId =0 order by tb.dirOrder asc";
        return this.find(hql);
    }

    /**
     * 根据目录id获取所有父目录
     */
    public Map<Long, AgSupDirType> getAllParentDirByDirId(Long dirId) {
        Map<Long, AgSupDirType> dirMap = new HashMap<Long, AgSupDirType>();

        // CONNECT BY PRIOR t.depend_id = t.id moves from each row to its parent, so the result is
        // dirId followed by its ancestors: for dir 5 with parent 3, and 3 with parent 0, rows 5
        // and 3 come back, plus 0 if such a row exists.
        String sql = "select t.id,t.item_name,t.item_type from ag_sup_dir_type t  start with id = ? connect by prior t.depend_id = t.id";

        List<Object[]> objList = this.createSQLQuery(sql, dirId).list();

        if (objList != null && objList.size() > 0) {
            for (Object[] objects : objList) {
                // Only id, itemName and itemType are filled; the other fields of these entities
                // stay unset. The map keeps the first row seen for each id.
                AgSupDirType entity = new AgSupDirType();
                entity.setId(Long.valueOf(objects[0].toString()));
                entity.setItemName(objects[1].toString());
                entity.setItemType(Long.valueOf(objects[2].toString()));

                if (dirMap.get(Long.valueOf(objects[0].toString())) == null) {
                    dirMap.put(Long.valueOf(objects[0].toString()), entity);
                }
            }
            return dirMap;
        }

        return dirMap;
    }

    /**
     * 根据图层名 获取所有父目录
     */
    public Map<Long, AgSupDirType> getAllParentDirByLayerName(String searchLayerName) {
        Map<Long, AgSupDirType> dirMap = new HashMap<Long, AgSupDirType>();

        // Starts the upward walk from every directory linked through ag_sup_layer_dir_type to a
        // layer whose name contains searchLayerName, which is wrapped in % for LIKE. Ancestors
        // shared by several start directories come back more than once, and the null check below
        // keeps one entry per id.
        String sql = "select t.id,t.item_name,t.item_type from ag_sup_dir_type t  start with id in (select a.dir_type_id from ag_sup_layer_dir_type a,ag_sup_layer b where b.id = a.layer_id and b.layer_name like ? ) connect by prior t.depend_id = t.id";

        List<Object[]> objList = this.createSQLQuery(sql, "%" + searchLayerName + "%").list();

        if (objList != null && objList.size() > 0) {
            for (Object[] objects : objList) {
                AgSupDirType entity = new AgSupDirType();
                entity.setId(Long.valueOf(objects[0].toString()));
                entity.setItemName(objects[1].toString());
                entity.setItemType(Long.valueOf(objects[2].toString()));

                if (dirMap.get(Long.valueOf(objects[0].toString())) == null) {
                    dirMap.put(Long.valueOf(objects[0].toString()), entity);
                }
            }
            return dirMap;
        }

        return dirMap;
    }

    /**
     * 根据目录id和图层名进行搜索
     */
    public Map<Long, AgSupDirType> getAllParentDirByDirIdAndLayerName(Long dirId, String searchLayerName) {
        Map<Long, AgSupDirType> dirMap = new HashMap<Long, AgSupDirType>();

        // As getAllParentDirByLayerName, but the start directory must also equal dirId, so the
        // result is either empty or dirId with its ancestors.
        String sql = "select t.id,t.item_name,t.item_type from ag_sup_dir_type t  start with id in (select a.dir_type_id from ag_sup_layer_dir_type a,ag_sup_layer b where b.id = a.layer_id and a.dir_type_id = ? and b.layer_name like ? ) connect by prior t.depend_id = t.id";

        List<Object[]> objList = this.createSQLQuery(sql, dirId, "%" + searchLayerName + "%").list();

        if (objList != null && objList.size() > 0) {
            for (Object[] objects : objList) {
                AgSupDirType entity = new AgSupDirType();
                entity.setId(Long.valueOf(objects[0].toString()));
                entity.setItemName(objects[1].toString());
                entity.setItemType(Long.valueOf(objects[2].toString()));

                if (dirMap.get(Long.valueOf(objects[0].toString())) == null) {
                    dirMap.put(Long.valueOf(objects[0].toString()), entity);
                }
            }
            return dirMap;
        }

        return dirMap;
    }

    /**
     * 获取子目录
     */
    public List<AgSupDirType> getChildDirByItemId(Long id) {
        // Direct children of id, sorted by name rather than by dirOrder.
        String hql = " from AgSupDirType tb where tb.dependId = ? order by tb.itemName asc";
        List<Object> values = new ArrayList<Object>();
        values.add(id);
        return this.find(hql, values);
    }

    /**
     * 获取子目录，限定在给定的目录id范围内
     */
    public List<AgSupDirType> getChildDirByItemId(Long id, List<Long> dirIds) {
        // A null or empty dirIds returns an empty list before any query, so no empty IN list is
        // built. For id 3 and dirIds [7, 8] the values are [3, 7, 8].
        if (dirIds == null || dirIds.isEmpty()) {
            return new ArrayList<AgSupDirType>();
        }
        StringBuffer hql = new StringBuffer(" from AgSupDirType tb where tb.dependId = ? and tb.id in (");
        List<Long> values = new ArrayList<Long>();
        values.add(id);
        if (dirIds != null && dirIds.size() > 0) {
            for (int i = 0; i < dirIds.size(); i++) {
                hql.append("?");
                if (i < dirIds.size() - 1) {
                    hql.append(",");
                }
                values.add(dirIds.get(i));
            }
        }
        hql.append(")");
        return this.find(hql.toString(), values);
    }

    /**
     * Unlike getByItemType, this includes organisation-specific directories and imposes no order.
     */
    public List<AgSupDirType> getDirByItemType(Long itemType) {
        String hql = " from  AgSupDirType tb where tb.itemType = ? ";
        List<Object> values = new ArrayList<Object>();
        values.add(itemType);
        return this.find(hql, values);
    }

    /**
     * 根据目录id获取目录的实体
     */
    public List<AgSupDirType> getDirByDirIds(List<Long> ids) {
        return this.get(ids);
    }

    /**
     * 根据id 反向查询父目录
     */
    public List<AgSupDirType> getParDirByDirIds(List<Long> ids) {
        // Returns the parents of the given directories: the subquery maps ids to their dependId
        // values and the outer IN collapses duplicates, so ids [5, 6] that both sit under 3 yield
        // one row for 3. Null or empty ids return an empty list.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<AgSupDirType>();
        }
        StringBuffer hql = new StringBuffer(" from AgSupDirType t where t.id in ( select tt.dependId from AgSupDirType tt where tt.id  in (");
        List<Long> values = new ArrayList<Long>();
        if (ids != null && ids.size() > 0) {
            for (int i = 0; i < ids.size(); i++) {
                hql.append("?");
                if (i < ids.size() - 1) {
                    hql.append(",");
                }
                values.add(ids.get(i));
            }
        }
        hql.append("))");
        return this.find(hql.toString(), values);
    }

    /**
     * 根据图层所属单位id获取所有的数据目录
     */
    public List<AgSupDirType> getDirDataSetByAuthOrg(String owners) {
        // owners is a comma-separated id list whose items may be single-quoted: "'12', 7" yields
        // [12, 7]. Blank items are skipped, and a non-numeric item makes Long.valueOf throw
        // NumberFormatException.
        List<Long> values = new ArrayList<Long>();
        if (owners != null) {
            for (String owner : owners.split(",")) {
                String item = owner.trim();
                if (item.length() > 1 && item.startsWith("'") && item.endsWith("'")) {
                    item = item.substring(1, item.length() - 1).trim();
                }
                if (item.length() > 0) {
                    values.add(Long.valueOf(item));
                }
            }
        }
        if (values.isEmpty()) {
            return new ArrayList<AgSupDirType>();
        }
        // Selects shared directories (orgId null) that hold at least one layer owned by one of
        // those ids, going through the layer-directory link table.
        StringBuffer hql = new StringBuffer(" select t from AgSupDirType t where t.orgId is null and t.id in (" +
                "select distinct dirTypeId from AgSupLayerDirType where layerId in (select id from AgSupLayer where owner in (");
        for (int i = 0; i < values.size(); i++) {
            hql.append("?");
            if (i < values.size() - 1) {
                hql.append(",");
            }
        }
        hql.append(")))");
        return this.find(hql.toString(), values);
    }

}

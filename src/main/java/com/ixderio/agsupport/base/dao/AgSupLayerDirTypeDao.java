/*
 * Queries the AgSupLayerDirType links between layers and directory-tree nodes. It finds the layer
 * ids or layer entities under a directory, optionally limited to given owner organisations or to
 * layers not yet in a project. It also finds the directories that hold given layers. Id lists
 * become ? runs built in loops with one value per placeholder. Comma-separated owner or type
 * strings go through a private inParams identical to AgSupLayerDao's, which adds values in
 * placeholder order. Methods differ in returning null or an empty list for empty input or results.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AgSupLayerDirTypeDao extends BaseDao<AgSupLayerDirType, Long> {

    /**
     * 删除所有的图层与目录树关联
     */
    public void deleteAllLayerDirType() {
        //查询待删除的实体
        List<AgSupLayerDirType> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }


    /**
     * 根据目录树结构id获取其的图层列表
     */
    public List<AgSupLayerDirType> getByDirTypeId(Long dirTypeId) {
        // A null dirTypeId is bound as is rather than rejected.
        String hql = " from AgSupLayerDirType where dirTypeId = ? ";
        List<Long> values = new ArrayList<Long>();
        values.add(dirTypeId);
        return this.find(hql, values);
    }

    /**
     * 根据目录树结构id获取其的图层列表
     */
    public List<AgSupLayerDirType> getByDirTypeId(List<Long> dirTypeIds) {
        List<AgSupLayerDirType> layerDis = null;
        // A null or empty id list returns null without querying.
        if (dirTypeIds != null && dirTypeIds.size() > 0) {
            List<Long> values = new ArrayList<Long>();
            StringBuffer hql = new StringBuffer(" from AgSupLayerDirType where dirTypeId in ( ");
            // E.g. ids [4, 9, 11] give "in ( ?,?,? )" with values [4, 9, 11].
            for (int i = 0; i < dirTypeIds.size(); i++) {
                hql.append("?");
                if (i < dirTypeIds.size() - 1) {
                    hql.append(",");
                }
                values.add(dirTypeIds.get(i));
            }
            hql.append(" )");
            layerDis = this.find(hql.toString(), values);
        }
        return layerDis;
    }

    /**
     * 根据目录树结构id获取其的图层id列表
     */
    public List<Long> getLayerIdsByDirTypeId(List<Long> dirTypeIds) {
        List<Long> layerIds = null;
        List<AgSupLayerDirType> dirIds = this.findBy("dirTypeId", dirTypeIds);
        if (dirIds != null && dirIds.size() > 0) {
            // Null when nothing matches; otherwise layer ids in returned order, duplicates kept.
            layerIds = new ArrayList<Long>();
            for (AgSupLayerDirType item : dirIds) {
                layerIds.add(item.getLayerId());
            }
        }
        return layerIds;
    }

    /**
     * 根据目录树Id获取所有图层id
     */
    public List<Long> getLayerIdsByDirTypeId(Long dirId) {
        String hql = " select layerId from AgSupLayerDirType where dirTypeId = ?";
        return this.createQuery(hql, dirId).list();
    }

    /**
     * 通过组织机构查询
     *
     * @return
     */
    public List<Long> getLayerIdsByDirTypeId(Long dirId, String owners) {
        List<Object> values = new ArrayList<Object>();
        // dirId is added before inParams runs because its placeholder precedes the owner
        // placeholders.
        values.add(dirId);
        String hql = " select layerId from AgSupLayerDirType where dirTypeId = ? and" +
                " layerId in (select id from AgSupLayer where owner in (" + inParams(owners, true, values) + "))";
        return this.createQuery(hql, values).list();
    }

    /**
     * 根据目录Id获取所有图层Id（处理非本组织机构）
     *
     * @return
     */
    public List<Long> getLayerIdsByDirTypeIdAndOuterOrg(Long dirId, Long orgId) {
        // Layers linked to the directory whose owner is not orgId.
        String hql = " select layerId from AgSupLayerDirType where dirTypeId = ? and layerId not in (select id from AgSupLayer where owner = ?)";
        List<Long> values = new ArrayList<Long>();
        values.add(dirId);
        values.add(orgId);
        return this.find(hql, values);
    }

    /**
     * 根据目录树Id获取所有图层Id（处理本组织机构）
     *
     * @param dirId
     * @param orgId
     * @return
     */
    public List<Long> getLayerIdsByDirTypeIdAndInnerOrg(Long dirId, Long orgId) {
        // Layers linked to the directory that orgId owns.
        String hql = " select layerId from AgSupLayerDirType where dirTypeId = ? and layerId in (select id from AgSupLayer where owner = ?)";
        List<Long> values = new ArrayList<Long>();
        values.add(dirId);
        values.add(orgId);
        return this.find(hql, values);
    }

    /**
     * 根据目录树id获取本机构图层(图层权限)
     *
     * @param dirId
     * @param orgId
     * @return
     */
    public List<AgSupLayer> getLayerByDirTypeIdAndInnerOrg(Long dirId, Long orgId) {
        // Returns the full AgSupLayer entities for the ids getLayerIdsByDirTypeIdAndInnerOrg would
        // return.
        String hql = " from AgSupLayer where " +
                " id in ( " +
                " select layerId from AgSupLayerDirType where dirTypeId = ? and layerId in (select id from AgSupLayer where owner = ?))";

        List<Long> values = new ArrayList<Long>();
        values.add(dirId);
        values.add(orgId);
        return (List<AgSupLayer>) this.find(hql, values);
    }

    /**
     * 根据目录树结构id获取其的图层列表(图层权限下)
     */
    public List<AgSupLayerDirType> getLayerDirByDirIdAndAuthOrg(Long dirId, String owners) {
        List<Object> values = new ArrayList<Object>();
        values.add(dirId);
        String hql = " from AgSupLayerDirType where dirTypeId = ? and" +
                " layerId in (select id from AgSupLayer where owner in (" + inParams(owners, true, values) + "))";
        return (List<AgSupLayerDirType>) this.find(hql, values);
    }

    /**
     * 图层权限授权下获取
     *
     * @param dirId  目录id
     * @param owners 组织机构id，逗号分隔
     * @return
     */
    public List<AgSupLayer> getLayerByDirIdAndAuthOrg(Long dirId, String owners) {

        List<Object> values = new ArrayList<Object>();
        values.add(dirId);
        // The outer in-subquery returns each layer entity once even when it is linked to the
        // directory more than once.
        String hql = "from AgSupLayer t where t.id in (select layerId  from AgSupLayerDirType where dirTypeId = ? and" +
                " layerId in (select id from AgSupLayer where owner in (" + inParams(owners, true, values) + ")))";
        return (List<AgSupLayer>) this.find(hql, values);
    }

    /**
     * 根据图层Id获取所有目录Id
     *
     * @param layerIds
     * @return
     */
    public List<Long> getDirIdsByLayerId(List<Long> layerIds) {
        // Null input yields null and an empty list yields an empty list, both without querying.
        if (layerIds == null) {
            return null;
        }
        if (layerIds.size() == 0) {
            return new ArrayList<Long>();
        }
        // distinct keeps each directory id once even when several of the given layers share it.
        StringBuffer hql = new StringBuffer(" select distinct tb.dirTypeId from AgSupLayerDirType tb where layerId in ( ");
        List<Long> values = new ArrayList<Long>();

        if (layerIds != null && layerIds.size() > 0) {
            for (int i = 0; i < layerIds.size(); i++) {
                hql.append("?");
                if (i < layerIds.size() - 1) {
                    hql.append(",");
                }
                values.add(layerIds.get(i));
            }
        }
        hql.append(")");
        return (List<Long>) this.createQuery(hql.toString(), values).list();
    }

    private static String inParams(String text, boolean numeric, List<Object> values) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (String item : text.split(",")) {
                String s = item.trim();
                if (s.length() > 1 && s.startsWith("'") && s.endsWith("'")) {
                    s = s.substring(1, s.length() - 1).trim();
                }
                if (s.length() > 0) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append("?");
                    values.add(numeric ? (Object) Long.valueOf(s) : s);
                }
            }
        }
        return sb.length() > 0 ? sb.toString() : "null";
    }

    /**
     * Adds id only when no equal element is present, by a linear scan; a null list reaches ids.add
     * and throws NullPointerException.
     */
    private void AddListElement(List<Long> ids, Long id) {
        if (ids != null && ids.size() > 0) {
            for (Long item : ids) {
                if (item.equals(id)) {
                    return;
                }
            }
        }
        ids.add(id);
    }

    /**
     * 根据图层id获取目录树关联信息
     *
     * @param layerIds
     * @return
     */
    public List<AgSupLayerDirType> getDirByLayerIds(List<Long> layerIds) {
        // Null for null or empty input.
        List<AgSupLayerDirType> dirs = null;
        if (layerIds != null && layerIds.size() > 0) {
            StringBuffer hql = new StringBuffer(" from AgSupLayerDirType where layerId in (");
            for (int i = 0; i < layerIds.size(); i++) {
                hql.append("?");
                if (i < layerIds.size() - 1) {
                    hql.append(",");
                }
            }
            hql.append(")");
            // layerIds itself is the values list, one element per placeholder in list order.
            dirs = (List<AgSupLayerDirType>) this.createQuery(hql.toString(), layerIds).list();
        } else {
            return dirs;
        }
        return dirs;
    }

    /**
     * 获取目录下的图层列表
     *
     * @param pid       目录id
     * @param projectId 项目id
     * @param layerType 图层类型：市-二三维图层
     * @param owners    组织机构id，逗号分隔
     * @return 图层列表
     */
    public List<AgSupLayerDirType> getAuthLayersByDirTypeId(Long pid, Long projectId, String layerType, String owners) {
        StringBuilder sb = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        // Owner placeholders come first, so their values are added first, then any layer types,
        // then pid and projectId. Empty or null owners give "in (null)" and no rows.
        sb.append("select a from AgSupLayerDirType a ," +
                "AgSupLayer c where c.id = a.layerId and c.owner in (" + inParams(owners, true, values) + ") ");
        if (layerType != null && !"".equals(layerType)) {
            sb.append("and c.layerType in (" + inParams(layerType, false, values) + ") ");
        }
        // Excludes layers already linked to the project.
        sb.append("and a.dirTypeId = ? and a.layerId not in (select b.layerId from AgSupProjectLayer b where b.projectId = ?)");
        values.add(pid);
        values.add(projectId);
        List<AgSupLayerDirType> list = this.find(sb.toString(), values);
        // An empty result is reported as null.
        if (list != null && list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * 获取所有的图层
     *
     * @param pid
     * @return
     */
    public List<AgSupLayerDirType> getLayersByDirTypeId(Long pid, String layerType, String owners) {
        StringBuilder sb = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        // Same as getAuthLayersByDirTypeId without the project exclusion.
        sb.append("select a from AgSupLayerDirType a ," +
                "AgSupLayer c where c.id = a.layerId and c.owner in (" + inParams(owners, true, values) + ")");
        if (layerType != null && !"".equals(layerType)) {
            sb.append(" and c.layerType in (" + inParams(layerType, false, values) + ")");
        }
        sb.append(" and a.dirTypeId = ? ");
        values.add(pid);
        List<AgSupLayerDirType> list = this.find(sb.toString(), values);
        if (list != null && list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * 根据目录id获取所有的图层信息
     *
     * @param dirId
     * @return
     */
    public List<AgSupLayer> queryLayersByDirId(Long dirId) {
        List<AgSupLayer> layerList = null;
        if (dirId != null) {
            // Joins layers to their directory links; a null dirId returns null without querying.
            String hql = " select a from AgSupLayer a,AgSupLayerDirType b where a.id= b.layerId and  b.dirTypeId=? order by a.id asc";
            layerList = this.find(hql, dirId);
        }
        return layerList;
    }
}

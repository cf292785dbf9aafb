/*
 * Queries and deletes AgSupLayer rows by owner organisation, dataset, physical table or name, and
 * runs fuzzy name searches joined with AgSupDepartData grants. Comma-separated owner or type
 * strings become placeholder runs through the private inParams helper. inParams appends to the
 * same values list the caller later passes to find, so values must be added in the order their
 * placeholders appear in the HQL. mergePage adds a count to a Page total that already holds an
 * earlier count. Several finders return null, not an empty list, for null input or for an empty
 * result.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.dataResourceManage.web.LayerPowerForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;
import org.springside.modules.orm.Page;

@Repository
public class AgSupLayerDao extends BaseDao<AgSupLayer, Long> {

    /**
     * 根据物理表名删除对应的图层
     */
    public void deleteByLayerTable(String layerTable) {
        // A null or empty table name deletes nothing.
        if (layerTable != null && !"".equals(layerTable)) {
            //查询待删除的实体
            List<AgSupLayer> entities = this.findBy("layerTable", layerTable);
            if (entities != null && entities.size() > 0) {
                this.delete(entities);
            }
        } else {
            return;
        }
    }

    /**
     * 根据图层所属机构ID获取图层所属信息
     */
    public List<AgSupLayer> queryLayerByOwner(Long owner) {
        if (owner != null) {
            String hql = "from AgSupLayer ps where ps.owner=? order by ps.id asc";
            List<Long> values = new ArrayList<Long>();
            values.add(owner);
            //获取数据
            return this.find(hql, values);
        } else {
            return null;
        }
    }

    /**
     * 根据图层所属机构ID获取图层所属信息
     */
    public List<AgSupLayer> queryLayerByOwner(String owners) {
        if (owners != null && !"".equals(owners)) {
            List<Object> values = new ArrayList<Object>();
            // inParams runs before find and fills values, e.g. owners "3, '5'" gives "?,?" with
            // values [3, 5] as Longs.
            String hql = "from AgSupLayer ps where ps.owner in (" + inParams(owners, true, values) + ") order by ps.id asc";

            //获取数据
            return this.find(hql, values);
        } else {
            return null;
        }
    }

    /**
     * 根据图层所属机构ID获取图层id
     */
    public List<Long> queryLayerIdByOwner(Long owner) {
        List<Long> ids = null;
        if (owner != null) {
            // Returns only ids in id order; a null owner gives null without querying.
            String hql = " select id from AgSupLayer ps where ps.owner=? order by ps.id asc";
            List<Long> values = new ArrayList<Long>();
            values.add(owner);
            //获取数据
            ids = this.createQuery(hql, values).list();
        }
        return ids;
    }

    /**
     * 删除所有的图层
     */
    public void deleteAllLayer() {
        //查询待删除的实体
        List<AgSupLayer> entities = this.getAll();
        if (entities != null && entities.size() > 0) {
            this.delete(entities);
        }
    }

    /**
     * 通过zk数据集id查询图层
     *
     * @return
     */
    public List<AgSupLayer> queryLayersByDatasetId(Long datasetId) {
        if (datasetId != null) {
            String hql = "from AgSupLayer ps where ps.datasetId=? order by ps.id asc";
            List<Long> values = new ArrayList<Long>();
            values.add(datasetId);
            //获取数据
            return this.find(hql, values);
        } else {
            return null;
        }
    }

    /**
     * 通过zk图层物理表名查询图层信息
     *
     * @return
     */
    public List<AgSupLayer> queryLayerLayerTable(String layerTable) {
        // Only null is rejected; an empty string is still queried.
        if (layerTable != null) {
            String hql = "from AgSupLayer ps where ps.layerTable=? order by ps.id asc";
            List<String> values = new ArrayList<String>();
            values.add(layerTable);
            //获取数据
            return this.find(hql, values);
        } else {
            return null;
        }
    }


    /**
     * 通过zk图层名称查询图层信息
     *
     * @return
     */
    public List<AgSupLayer> queryLayerByLayerName(String layerName) {
        // Exact match through findBy; no wildcard is added here.
        return this.findBy("layerName", layerName);
    }

    /**
     * 模糊搜索
     *
     * @param layerName
     * @return
     */
    public List<AgSupLayer> queryLayerByLikeLayerName(String layerName, Long orgId) {

        StringBuffer hql = new StringBuffer(" from AgSupLayer where layerName like ? ");

        List<String> values = new ArrayList<String>();
        // Wrapping in % makes this a contains match; a null name becomes the pattern "%null%".
        values.add("%" + layerName + "%");
        if (orgId != null) {
            // orgId is appended as its decimal text, not bound, so values holds only the name
            // pattern.
            hql.append(" and owner =  ");
            hql.append(orgId);
        }
        return (List<AgSupLayer>) this.find(hql.toString(), values);
    }

    public List<LayerPowerForm> queryLayerByLikeLayerNameAndOrgId(String layerName, Long orgId, Long state) {
        // Returns layers owned by other organisations that have an AgSupDepartData row for orgId;
        // orgId is bound twice, once for owner != and once for data.orgId.
        StringBuffer queryString = new StringBuffer(" select layer.id as id , layer.layerName as layerName ,data.state as state from AgSupLayer layer , AgSupDepartData data where layer.layerName like ?  and layer.owner != ? and  layer.id = data.dataId and data.orgId = ? ");
        List<Object> values = new ArrayList<Object>();
        values.add("%" + layerName + "%");
        values.add(orgId);
        values.add(orgId);
        if (state != null) {
            // The optional state placeholder comes last in the query, so its value is added last.
            queryString.append(" and data.state = ? ");
            values.add(state);
        }
        List<LayerPowerForm> layerFroms = new ArrayList<LayerPowerForm>();
        //获取实体数据
        List<Object> layers = this.createQuery(queryString.toString(), values).list();
        if (layers != null && layers.size() > 0) {
            for (Object item : layers) {
                LayerPowerForm form = new LayerPowerForm();
                // Each row is an Object[] in select order (id, layerName, state); the casts expect
                // Long, String and Long.
                Object[] layerObject = (Object[]) item;
                Long layid = (Long) layerObject[0];
                String layName = (String) layerObject[1];
                Long layState = (Long) layerObject[2];
                form.setId(layid);
                form.setLayerName(layName);
                form.setState(layState);
                layerFroms.add(form);
            }
        } else {
            return layerFroms;
        }

        return layerFroms;
    }

    public List<LayerPowerForm> queryLayerByLikeLayerNameAndOrgId(String layerName, Long orgId) {
        // Counterpart to the overload above that covers the organisation's own layers, with no
        // AgSupDepartData join.
        StringBuffer queryString = new StringBuffer(" from AgSupLayer layer where layer.layerName like ?  and layer.owner = ? ");
        List<Object> values = new ArrayList<Object>();
        values.add("%" + layerName + "%");
        values.add(orgId);

        List<LayerPowerForm> layerFroms = new ArrayList<LayerPowerForm>();
        //获取实体数据
        List<AgSupLayer> layers = this.createQuery(queryString.toString(), values).list();
        if (layers != null && layers.size() > 0) {
            for (AgSupLayer item : layers) {
                LayerPowerForm form = new LayerPowerForm();
                form.setId(item.getId());
                form.setLayerName(item.getLayerName());
                // Every own layer is reported with the fixed state DataDictionary.STATE_1.
                form.setState(DataDictionary.STATE_1);
                layerFroms.add(form);
            }
        } else {
            return layerFroms;
        }

        return layerFroms;
    }

    /**
     * 统计合并后的总记录数（始终返回false）
     *
     * @param page
     * @param hql
     * @param values
     * @return
     */
    public boolean mergePage(Page page, String hql, List values) {
        // Spring's Assert.notNull throws IllegalArgumentException for a null page.
        Assert.notNull(page, "page不能为空");

        Object[] objs = values.toArray(new Object[values.size()]);
        long newtotal = this.countHqlResult(hql, objs);
        long oldtotalCount = page.getTotalItems();
        // A negative old total counts as zero, e.g. old -1 plus new 12 gives 12, while old 30 plus
        // new 12 gives 42.
        if (oldtotalCount < 0) {
            oldtotalCount = 0;
        }
        long totalCount = newtotal + oldtotalCount;
        page.setTotalItems(totalCount);
        // The result is always false; the only effect is the updated total on page.
        return false;
    }

    /**
     * 获取数据集下的图层列表
     *
     * @param pid       数据集id
     * @param projectId 项目id
     * @param layerType 二维三维
     * @return 图层列表
     */
    public List<AgSupLayer> getAuthLayersByDatasetId(Long pid, Long projectId, String layerType) {
        StringBuilder sb = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        sb.append("select a from AgSupLayer a where 1=1");
        if (layerType != null && !"".equals(layerType)) {
            // Layer types are bound as strings; their values enter the list before pid and
            // projectId because their placeholders come first.
            sb.append("and a.layerType in (" + inParams(layerType, false, values) + ") ");
        }
        // Excludes layers already linked to the project through AgSupProjectLayer.
        sb.append("and a.datasetId = ? and a.id not in (select b.layerId from AgSupProjectLayer b where b.projectId = ?)");
        values.add(pid);
        values.add(projectId);
        List<AgSupLayer> list = this.find(sb.toString(), values);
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
    public List<AgSupLayer> getLayersByDatasetId(Long pid, String layerType) {
        StringBuilder sb = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        sb.append("select a from AgSupLayer a where 1=1");
        if (layerType != null && !"".equals(layerType)) {
            sb.append("and a.layerType in (" + inParams(layerType, false, values) + ") ");
        }
        sb.append("and a.datasetId = ? ");
        values.add(pid);
        List<AgSupLayer> list = this.find(sb.toString(), values);
        if (list != null && list.size() > 0) {
            return list;
        }
        return null;
    }

    /**
     * 获取数据集下所有图层id
     *
     * @param dirId
     * @return
     */
    public List<Long> getLayerIdsByDatasetId(Long dirId) {
        String hql = " select id from AgSupLayer where datasetId = ?";
        return this.createQuery(hql, dirId).list();
    }

    /**
     * Splits text on commas, trims each item, strips one pair of surrounding single quotes and
     * skips empty items. Each kept item adds a ? and a value, parsed to Long when numeric is true,
     * so a non-number then throws NumberFormatException. Example: "'a', ,'b'" gives "?,?" with
     * values ["a", "b"].
     */
    private static String inParams(String text, boolean numeric, List<Object> values) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (String item : text.split(",")) {
                String s = item.trim();
                // The length check keeps a lone quote from being cut to an empty range.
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
        // With no usable items it returns the literal null, and "in (null)" matches no row.
        return sb.length() > 0 ? sb.toString() : "null";
    }

}

/*
 * Loads legend rows from AG_SUP_LAYER_LEGEND for a comma-separated list of layer IDs and maps each
 * row to a LayerLegend. getLayerLegendByLayerId first has bindIdList turn the ID string into "?"
 * placeholders while it fills a parameter list in the same order. That list then goes to
 * createSQLQuery, so the IN clause and its bound values line up.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.LayerLegend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComLayerLegendDao extends BaseDao {
    /**
     * 获取配置的图层图例信息
     *
     * @param layerIds
     * @return List<LayerLegend>
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<LayerLegend> getLayerLegendByLayerId(String layerIds) {
        List<LayerLegend> returnList = new ArrayList<LayerLegend>();
        List<Object> params = new ArrayList<Object>();
        // Rows for all requested layers come back in one list sorted only by SEQUENCE, so entries
        // of different layers interleave by sequence number.
        String sql = new StringBuilder().append(
                "select * from AG_SUP_LAYER_LEGEND t ")
                .append("where t.LAYER_ID in (")
                .append(bindIdList(layerIds, params)).append(") ")
                .append("order by t.SEQUENCE").toString();
        List list = this.createSQLQuery(sql, params.toArray()).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object object : list) {
            Map map = (Map) object;
            LayerLegend bean = new LayerLegend();
            // Unlike the other mappers, a null column here leaves the property null rather than
            // "".
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setLayerId(map.get("LAYER_ID") != null ? map.get("LAYER_ID").toString() : null);
            bean.setLayerTable(map.get("LAYER_TABLE") != null ? map.get("LAYER_TABLE").toString() : null);
            bean.setSequence(map.get("SEQUENCE") != null ? map.get("SEQUENCE").toString() : null);
            bean.setUrl(map.get("URL") != null ? map.get("URL").toString() : null);
            bean.setValue(map.get("VALUE") != null ? map.get("VALUE").toString() : null);
            returnList.add(bean);
        }
        return returnList;
    }

    /**
     * Splits the input on commas, trims each entry, strips one pair of surrounding single quotes
     * and skips entries left empty. For example, "'a', b ,''" gives "?,?" with params [a, b], all
     * bound as strings. If nothing remains, including null input, it returns the text null, so the
     * clause reads "in (null)" and matches no rows.
     */
    private static String bindIdList(String ids, List<Object> params) {
        StringBuilder placeholders = new StringBuilder();
        if (ids != null) {
            for (String id : ids.split(",")) {
                String value = id.trim();
                // The length check keeps a lone quote character as a value instead of treating it
                // as both the opening and the closing quote.
                if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
                    value = value.substring(1, value.length() - 1);
                }
                if (value.length() == 0) {
                    continue;
                }
                if (placeholders.length() > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
                params.add(value);
            }
        }
        return placeholders.length() > 0 ? placeholders.toString() : "null";
    }


}

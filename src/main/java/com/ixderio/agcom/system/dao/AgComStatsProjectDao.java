/*
 * Reads statistics configuration with native SQL and turns each result row into beans. Every query
 * uses Hibernate's alias-to-map transformer, so each row arrives as a map of column names, and the
 * mapping code reads upper-case keys, turning a missing or null column into an empty string (or
 * null for some ids). getStatsProjectBean builds a StatsProject and, when the row holds STATS_ID,
 * calls getStatsSortsBySPId, which in turn calls getStatsSortTermsFields, so one project row can
 * cost two further queries. getStatsBetweenColor stands apart and is called directly with a
 * statistics id.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.StatsBetweenColor;
import com.ixderio.agcom.system.bean.StatsProject;
import com.ixderio.agcom.system.bean.StatsSort;
import com.ixderio.agcom.system.bean.StatsSortTerm;
import com.ixderio.agsupport.base.entity.AgSupStatsProject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 针对表ag_sup_STATS_PROJECT的数据访问接口
 */
@Repository
public class AgComStatsProjectDao extends BaseDao<AgSupStatsProject,Long> {


    /**
     * Expects obj to be one row from an ALIAS_TO_ENTITY_MAP query; any other type fails the cast
     * with ClassCastException. Each text field defaults to an empty string when its column is
     * absent or null, so callers never see null for these. Column keys and setter names do not
     * always match: LAYER_SHOW_FIELD feeds statsShowField and REF_VALUE feeds remark.
     */
    public StatsProject getStatsProjectBean(Object obj) {
        @SuppressWarnings("unchecked")
        Map<String,Object> map = (Map<String,Object>) obj;
        StatsProject statsProject = new StatsProject();
        statsProject.setStatsId(map.get("ID") !=null ? map.get("ID").toString() : "");
        statsProject.setTableName(map.get("TABLE_NAME") !=null ? map.get("TABLE_NAME").toString() : "");
        statsProject.setDsId(map.get("DS_ID") !=null ? map.get("DS_ID").toString() : "");
        statsProject.setStatsName(map.get("STATS_NAME") !=null ? map.get("STATS_NAME").toString() : "");
        statsProject.setStatsType(map.get("STATS_TYPE") !=null ? map.get("STATS_TYPE").toString() : "");
        statsProject.setStatsWay(map.get("STATS_WAY") !=null ? map.get("STATS_WAY").toString() : "");
        statsProject.setStatsDesc(map.get("STATS_DESC") !=null ? map.get("STATS_DESC").toString() : "");
        statsProject.setStatsShowField(map.get("LAYER_SHOW_FIELD") !=null ? map.get("LAYER_SHOW_FIELD").toString() : "");
        statsProject.setStatsShapeCids(map.get("LAYER_SHAPE_CIDS") !=null ? map.get("LAYER_SHAPE_CIDS").toString() : "");
        statsProject.setStatsSiftField(map.get("LAYER_SIFT_FIELD") !=null ? map.get("LAYER_SIFT_FIELD").toString() : "");
        statsProject.setStatsUnit(map.get("STATS_UNIT") !=null ? map.get("STATS_UNIT").toString() : "");
        statsProject.setStatsSortAlias(map.get("STATS_SORT_ALIAS")   !=null ? map.get("STATS_SORT_ALIAS").toString() : "");
        statsProject.setRemark(map.get("REF_VALUE") !=null ? map.get("REF_VALUE").toString() : "");


        //根据统计表的id获取分支details
        Long statsId = map.get("STATS_ID") != null ? Long.valueOf(map.get("STATS_ID").toString()) : null;
        // The sort lookup is keyed on STATS_ID, not on ID. A row without a STATS_ID value leaves
        // sorts unset, and a non-numeric value throws NumberFormatException in the Long.valueOf
        // above.
        if (statsId != null) {
            // The value round-trips through Long before it is passed on as a string, so "007"
            // arrives as "7".
            statsProject.setSorts(getStatsSortsBySPId(statsId.toString()));
        }
        return statsProject;
    }

    /**
     * 根据用户id和项目id获取统计表集合
     * @param userId
     * @param projectId
     * @return
     */
    public List<StatsProject> getStatsProjectList(String userId, String projectId) {
        List<StatsProject> returnList = new ArrayList<StatsProject>();
        // Inner-joins the project with both extend tables, so a project appears only when it is
        // linked to both the given user and the given project. A project linked several times in
        // either table yields one bean per joined row. projectId binds first to match the
        // placeholder order in the SQL.
        String sql = "select * from AG_SUP_STATS_PROJECT t,AG_SUP_STATS_EXTEND_USER t1,AG_SUP_STATS_EXTEND_PROJECT t2 where t.ID = t1.STATS_ID and t.ID = t2.STATS_ID and t2.PROJECT_ID = ? and t1.USER_ID = ?";
        List list = this.createSQLQuery(sql, projectId, userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj : list) {
            returnList.add(getStatsProjectBean(obj));
        }
        return returnList;
    }


    /**
     * 根据统计表id获取区间范围值
     * @param statsId
     * @return
     */
    public List<StatsBetweenColor> getStatsBetweenColor(String statsId) {
        List<StatsBetweenColor> returnList = new ArrayList<StatsBetweenColor>();
        // Rows come back in id order. An unknown statsId gives an empty list, not null.
        String sql = "select * from AG_SUP_STATS_BETWEEN_COLOR where STATS_ID = ? order by id";
        List nowList = this.createSQLQuery(sql, statsId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj : nowList) {
            @SuppressWarnings("unchecked")
            Map<String,Object> map = (Map<String,Object>) obj;
            StatsBetweenColor betweenColor = new StatsBetweenColor();
            // Unlike the other fields, a missing ID becomes null rather than an empty string.
            betweenColor.setBetweenId(map.get("ID") !=null ? map.get("ID").toString() : null);
            betweenColor.setMaxvalue(map.get("MAXVALUE") !=null ? map.get("MAXVALUE").toString() : "");
            betweenColor.setMinvalue(map.get("MINVALUE") !=null ? map.get("MINVALUE").toString() : "");
            betweenColor.setColor(map.get("COLOR") !=null ? map.get("COLOR").toString() : "");
            betweenColor.setMarkUrl(map.get("MARK_URL") !=null ? map.get("MARK_URL").toString() : "");
            returnList.add(betweenColor);
        }
        return returnList;
    }

    /**
     * 获取分支属性
     * @param sortId
     * @return
     */
    public List<StatsSortTerm> getStatsSortTermsFields(String sortId) {
        List<StatsSortTerm> returnList = new ArrayList<StatsSortTerm>();
        // Terms are returned in id order, and an unmatched sortId gives an empty list.
        String sql = "select t.* from AG_SUP_STATS_SORT_TERM t where t.SORT_ID = ? order by t.id";
        List nowList = this.createSQLQuery(sql, sortId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj : nowList) {
            @SuppressWarnings("unchecked")
            Map<String,Object> map = (Map<String,Object>) obj;
            StatsSortTerm term = new StatsSortTerm();
            term.setTermId(map.get("ID") !=null ? map.get("ID").toString() : null);
            term.setName(map.get("NAME") !=null ? map.get("NAME").toString() : "");
            term.setFieldType(map.get("FIELD_TYPE") !=null ? map.get("FIELD_TYPE").toString() : "");
            term.setCompareType(map.get("COMPARE_TYPE") !=null ? map.get("COMPARE_TYPE").toString() : "");
            term.setDefaultValue(map.get("DEFAULT_VALUE") !=null ? map.get("DEFAULT_VALUE").toString() : "");
            term.setFieldName(map.get("FIELD_NAME") !=null ? map.get("FIELD_NAME").toString() : "");
            returnList.add(term);
        }
        return returnList;
    }

    /**
     * 根据spId获取分支details
     * @param statsId
     */
    public StatsSort getStatsSortsBySPId(String statsId) {
        List<StatsSort> returnList = new ArrayList<StatsSort>();
        String sql = "select * from AG_SUP_STATS_SORT where STATS_ID = ?";
        List nowList = this.createSQLQuery(sql, statsId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        // Only the first sort row is used, and the query has no ORDER BY, so when several sorts
        // share a STATS_ID, which one is picked is not fixed. When none is found the method
        // returns null, and getStatsProjectBean stores that null as the project's sorts.
        if (nowList != null && nowList.size() > 0) {
            @SuppressWarnings("unchecked")
            Map<String,Object> map = (Map<String,Object>) nowList.get(0);
            StatsSort statsSort = new StatsSort();
            statsSort.setSortId(map.get("ID") !=null ? map.get("ID").toString() : null);
            statsSort.setSortName(map.get("SORT_NAME") !=null ? map.get("SORT_NAME").toString() : "");
            statsSort.setSortFieldName(map.get("SORT_FIELD_NAME") !=null ? map.get("SORT_FIELD_NAME").toString() : "");
            statsSort.setSortValueField(map.get("SORT_VALUE_FIELD") !=null ? map.get("SORT_VALUE_FIELD").toString() : "");
            statsSort.setMisTable(map.get("MIS_TABLE") !=null ? map.get("MIS_TABLE").toString() : "");
            statsSort.setMisExtendField(map.get("MIS_EXTEND_FIELD") !=null ? map.get("MIS_EXTEND_FIELD").toString() : "");
            statsSort.setDsId(map.get("DATASOURCE_ID") !=null ? map.get("DATASOURCE_ID").toString() : "");
            statsSort.setLayerExtendField(map.get("LAYER_EXTEND_FIELD") !=null ? map.get("LAYER_EXTEND_FIELD").toString() : "");
            // Loads the terms with a second query on the sort's own ID, so each sort fetch costs
            // two round trips.
            statsSort.setTerms(getStatsSortTermsFields(statsSort.getSortId()));
            return statsSort;
        }
        return null;
    }

    /**
     * 根据id获取统计表
     * @param id
     * @return
     */
    public StatsProject getStatsProjectById(String id) {
        // Looks up by ID only, with no user or project filter, and returns null when nothing
        // matches.
        String sql = "select * from AG_SUP_STATS_PROJECT  where ID = ?";
        List list = this.createSQLQuery(sql, id).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        if (list != null && list.size() > 0) {
            // Uses the same mapper as the list queries, so sorts are attached only if this row
            // carries a STATS_ID value.
            return getStatsProjectBean(list.get(0));
        }
        return null;
    }

	/**
	 * Returns every project with no filter. Each row may trigger the sort and term queries in
	 * getStatsProjectBean, so the cost grows with the table size.
	 */
	public List<StatsProject> getStatsProjectAllList() {
		List<StatsProject> returnList = new ArrayList<StatsProject>();
        String sql = " select * from AG_SUP_STATS_PROJECT t";
        List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj : list) {
            returnList.add(getStatsProjectBean(obj));
        }
        return returnList;
	}


}

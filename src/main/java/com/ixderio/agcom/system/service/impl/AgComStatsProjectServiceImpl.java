/*
 * Builds the statistics projects and the per-feature statistics results that a map shows.
 * getStatsProjectList loads project definitions through the statistics DAO and adds colour ranges
 * and the distinct values of enumerated term fields. Those values come either from a grouping
 * query on the project's layer or from a grouped SQL query on a linked table, reached through a
 * connection opened for the sort's data source. statsStatsProject parses a term-value list,
 * queries the project's layer for its features, and builds one StatsResult per feature. Each
 * result's sort entries come either from the feature's own attributes or from an aggregate query
 * on the linked table. Both paths read static lookup tables and a colour palette that the first
 * constructed instance fills.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.spatial.bean.AgFeature;
import com.ixderio.agcom.spatial.bean.AgFeatureSet;
import com.ixderio.agcom.spatial.bean.AgLayerQueryParam;
import com.ixderio.agcom.spatial.service.IAgSpatialQueryService;
import com.ixderio.agcom.spatial.service.IAgSpatialUtilsService;
import com.ixderio.agcom.system.bean.StatsBetweenColor;
import com.ixderio.agcom.system.bean.StatsProject;
import com.ixderio.agcom.system.bean.StatsResult;
import com.ixderio.agcom.system.bean.StatsSort;
import com.ixderio.agcom.system.bean.StatsSortResult;
import com.ixderio.agcom.system.bean.StatsSortTerm;
import com.ixderio.agcom.system.dao.AgComDataSourceDao;
import com.ixderio.agcom.system.dao.AgComProjectDao;
import com.ixderio.agcom.system.dao.AgComStatsProjectDao;
import com.ixderio.agcom.system.service.IAgComStatsProjectService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComStatsProjectServiceImpl implements IAgComStatsProjectService {

    @Autowired
    private AgComStatsProjectDao agComStatsProjectDao;

    @Autowired
    private AgComDataSourceDao agComDataSourceDao;

    @Autowired
    private AgComProjectDao agComProjectDao;

    @Autowired
    private IAgSpatialUtilsService agSpatialUtilsService;
    @Autowired
    private IAgSpatialQueryService agSpatialQueryService;

    public static Map STATS_PROJECT_AREA = new HashMap();
    /**
     * Maps a statsType code to the SQL aggregate function put into the select list. Codes "0" and
     * "5" both give sum.
     */
    public static Map STATS_PROJECT_TYPE = new HashMap();
    /**
     * Maps a compareType code from "0" to "4" to the SQL comparison operator written before a
     * term's placeholder. It stays null until the first constructor run, and that null check
     * decides whether the static tables are filled.
     */
    public static Map<String, String> COMPARETYPES = null;

    /**
     * Six colours handed to sort entries in row order, starting again from the first after the
     * sixth.
     */
    public static String[] COLORLIST = new String[6];

    /**
     * Fills the shared static tables only while COMPARETYPES is still null, so later instances
     * leave them as they are.
     */
    public AgComStatsProjectServiceImpl() {
        if (COMPARETYPES == null) {
            COMPARETYPES = new HashMap<String, String>();
            COMPARETYPES.put("0", ">");
            COMPARETYPES.put("1", "=");
            COMPARETYPES.put("2", "<");
            COMPARETYPES.put("3", ">=");
            COMPARETYPES.put("4", "<=");

            STATS_PROJECT_TYPE.put("0", "sum");
            STATS_PROJECT_TYPE.put("1", "avg");
            STATS_PROJECT_TYPE.put("2", "max");
            STATS_PROJECT_TYPE.put("3", "min");
            STATS_PROJECT_TYPE.put("4", "count");
            STATS_PROJECT_TYPE.put("5", "sum");

            COLORLIST[0] = "#E5818C";
            COLORLIST[1] = "#73E56D";
            COLORLIST[2] = "#E57268";
            COLORLIST[3] = "#E5E26D";
            COLORLIST[4] = "#7778E5";
            COLORLIST[5] = "#71E3E5";
        }
    }

    @Override
    public List<StatsProject> getStatsProjectList(String userId, String projectId) {
        // For each project, statsWay "1" gets its colour ranges, looked up by its statsId.
        // Every sort term with fieldType "3" gets a comma-joined list of its distinct values in
        // enumValue.
        List<StatsProject> statsProjects = agComStatsProjectDao.getStatsProjectList(userId, projectId);
        for (int i = 0, il = statsProjects.size(); i < il; i++) {
            if (statsProjects.get(i).getStatsWay().equals("1")) {
                statsProjects.get(i).setStatsBetweenColors(agComStatsProjectDao.getStatsBetweenColor(statsProjects.get(i).getStatsId()));
            }
            // Projects without sorts or terms come back with only the colour-range step applied.
            if (statsProjects.get(i).getSorts() != null && statsProjects.get(i).getSorts().getTerms() != null) {
                for (int j = 0, jl = statsProjects.get(i).getSorts().getTerms().size(); j < jl; j++) {
                    StatsSortTerm term = statsProjects.get(i).getSorts().getTerms().get(j);
                    if (term.getFieldType().equals("3")) {
                        // A null or empty misTable means the values come from the project's own
                        // layer. Otherwise they come from misTable through the data source named
                        // by the sort's dsId.
                        if (statsProjects.get(i).getSorts().getMisTable() == null || statsProjects.get(i).getSorts().getMisTable().equals("")) {
                            // Concatenating with an empty string turns the looked-up layer base id
                            // into the String that the group query takes.
                            String projectLayerId = agComProjectDao.getPorjectLayerBaseIdByLayerName(statsProjects.get(i).getTableName()) + "" ;
                            try {
                                List<String> fvalues = agSpatialQueryService.getLayerGroupInfo(projectLayerId, term.getFieldName(), null);
                                String values = "";
                                // Each value is followed by a comma and the last character is cut
                                // off. For example, values a and b build "a,b," and store "a,b",
                                // while no values store "".
                                for (int k = 0, kl = fvalues.size(); k < kl; k++) {
                                    values = values + fvalues.get(k) + ",";
                                }
                                statsProjects.get(i).getSorts().getTerms().get(j).setEnumValue(values.equals("") ? "" : values.substring(0, values.length() - 1));
                            } catch (Exception e) {
                                // The error is printed and the term keeps the enumValue it was
                                // loaded with. The loop goes on to the next term.
                                e.printStackTrace();
                            }

                        } else {
                            String sql = "";

                            // A new connection is opened for every enumerated term and closed in
                            // the finally block below.
                            Connection conn = agSpatialUtilsService.getConnection(agComDataSourceDao.getDataSourceInfoById(Long.valueOf(statsProjects.get(i).getSorts().getDsId())));
                            PreparedStatement stmt = null;
                            ResultSet rs = null;
                            try {
                                // Grouping by the field returns each distinct value once.
                                sql = "select " + term.getFieldName() + " from " + statsProjects.get(i).getSorts().getMisTable() + " group by " + term.getFieldName();
                                stmt = conn.prepareStatement(sql);
                                rs = stmt.executeQuery();
                                String values = "";
                                while (rs.next()) {
                                    // The column is read by its label. A null value is appended as
                                    // the text "null" by string concatenation.
                                    values = values + rs.getString(term.getFieldName()) + ",";
                                }
                                statsProjects.get(i).getSorts().getTerms().get(j).setEnumValue(values.equals("") ? "" : values.substring(0, values.length() - 1));
                                rs.close();
                                stmt.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Errors while closing the connection are ignored.
                                try {
                                    conn.close();
                                } catch (Exception ee) {

                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns the list the DAO produced, with its projects and terms filled in place.
        return statsProjects;
    }

    /**
     * 统计结果的展示
     *
     * @param statsId
     * @param statsTerms
     * @return
     */
    @Override
    public List<StatsResult> statsStatsProject(String statsId, String statsTerms, String size) {
        // One try wraps all the feature processing, so a failure returns the results built before
        // it, or an empty list.
        List<StatsResult> statsResults = new ArrayList<StatsResult>();
        Map<String, String> termMap = new HashMap<String, String>();
        if (statsTerms != null && !statsTerms.equals("")) {
            // statsTerms holds "termId:value" pairs separated by commas. For example,
            // "12:5,13:2020-01-01" gives 12→5 and 13→2020-01-01. The limit -1 keeps empty values,
            // so "14:" maps 14 to "". A repeated termId keeps its last value. A pair without a
            // colon has no second element and throws before the try is reached.
            String[] statsTermsArray = statsTerms.split(",");
            for (int i = 0, il = statsTermsArray.length; i < il; i++) {
                String[] statsTermArray = statsTermsArray[i].split(":", -1);
                termMap.put(statsTermArray[0], statsTermArray[1]);
            }
        }

        StatsProject statsProject = agComStatsProjectDao.getStatsProjectById(statsId);
        //获取汇总方式
        StatsSort statsSort = agComStatsProjectDao.getStatsSortsBySPId(statsId);

        try {
            String inwhere = "";
            // The feature query is narrowed only when both statsSiftField and statsShapeCids are
            // non-empty. Otherwise inwhere stays empty.
            if (statsProject.getStatsSiftField() != null && !statsProject.getStatsSiftField().equals("") && statsProject.getStatsShapeCids() != null && !statsProject.getStatsShapeCids().equals("")) {
                String[] fieldvalues = statsProject.getStatsShapeCids().split(",");
                String fieldvaluestr = "";
                // Each id is quoted and the trailing comma is removed. For example, field CODE
                // with ids "a,b" gives CODE in ('a','b').
                for (int i = 0, il = fieldvalues.length; i < il; i++) {
                    fieldvaluestr = fieldvaluestr + "'" + fieldvalues[i] + "',";
                }
                inwhere = statsProject.getStatsSiftField() + " in (" + fieldvaluestr.substring(0, fieldvaluestr.length() - 1) + ")";
            }
            //遍历当前行政区所有要素对象
            AgLayerQueryParam param = new AgLayerQueryParam();
            param.setLayerName(statsProject.getTableName());
            param.setReturnAlias(false);
            param.setReturnValues(true);
            param.setReturnGeometry(true);
            param.setIsReturnCount(false);
            param.setIsResultFiledEnum(false);
            param.setWhere(inwhere);
            // The parameters are serialised to JSON and wrapped in a one-element array. Only the
            // first feature set returned is read below.
            List<AgFeatureSet> agFeatureSets = agSpatialQueryService.spatialQueryByprojectLayerId("[" + JSONObject.fromObject(param).toString() + "]", null, null);
            // Each feature of that set produces one StatsResult.
            for (int k = 0, kl = agFeatureSets.get(0).getFeatures().size(); k < kl; k++) {
                StatsResult statsResult = new StatsResult();
                statsResult.setStatsUnit(statsProject.getStatsUnit());
                statsResult.setStatsSortAlias(statsSort.getSortName());
                List<StatsSortResult> sorts = new ArrayList<StatsSortResult>();
                //获取当前要素的唯一标识符
                statsResult.setObjectid(agFeatureSets.get(0).getFeatures().get(k).getObjectid());
                //获取当前统计要素的wkt
                String shapeWkt = agFeatureSets.get(0).getFeatures().get(k).getGeometry().getWkt();
                //如果指定了地图上工程要展示的字段，统计工程对象上面需要带上一个此字段的值
                if (statsProject.getStatsShowField() != null && !statsProject.getStatsShowField().equals("")) {
                    // Attribute values are looked up under the upper-cased field name. An absent
                    // attribute makes toString throw, and the outer catch ends the loop with the
                    // results gathered so far.
                    statsResult.setShowFieldValue(agFeatureSets.get(0).getFeatures().get(k).getValues().get(statsProject.getStatsShowField().toUpperCase()).toString());
                }
                statsResult.setWkt(shapeWkt);
                String sql = "";
                //统计汇总多少个字段的发生场景，这些字段在此处增加where语句，当前结果只统计这些场景下的统计结果和
                List<StatsSortTerm> statsSortTerms = agComStatsProjectDao.getStatsSortTermsFields(statsSort.getSortId());
                //如果没有关联另外一张表，就直接统计当前图层
                if (statsSort.getMisTable() == null || statsSort.getMisTable().equals("")) {
                    //没有关联另外一张表的话就直接统计当前对象的值，字段为sort的sortValueField
                    StatsSortResult statsSortResult = new StatsSortResult();
                    // Without a linked table there is exactly one sort entry per feature. It is
                    // named by the show field when one is set, valued by sortValueField, and takes
                    // the first colour.
                    if (statsProject.getStatsShowField() != null && !statsProject.getStatsShowField().equals("")) {
                        statsSortResult.setName(agFeatureSets.get(0).getFeatures().get(k).getValues().get(statsProject.getStatsShowField().toUpperCase()).toString());
                    }
                    statsSortResult.setValue(agFeatureSets.get(0).getFeatures().get(k).getValues().get(statsSort.getSortValueField().toUpperCase()).toString());
                    statsSortResult.setColor(COLORLIST[0]);
                    sorts.add(statsSortResult);
                } else {
                    //如果关联另外一张表的话对另外一张表中的数据按指定的sql格式进行查询统计后返回结果集
                    String where = "";
                    // Term values are bound as statement parameters, in the order they appear in the where clause
                    List<String> whereValues = new ArrayList<String>();
                    for (int j = 0, jl = statsSortTerms.size(); j < jl; j++) {
                        StatsSortTerm statsSortTerm = statsSortTerms.get(j);
                        if (termMap.get(statsSortTerm.getTermId()) == null) {
                            continue;
                        }
                        // Type "2" compares against to_date(?,'yyyy-mm-dd'), so its value must be
                        // text in that form. The other types bind the value as plain text. A
                        // compareType missing from COMPARETYPES gives null, and the toString call
                        // throws.
                        if (statsSortTerm.getFieldType().equals("0")) {
                            where = where + " and " + statsSortTerm.getFieldName() + " " + COMPARETYPES.get(statsSortTerm.getCompareType()).toString() + " ?";
                        } else if (statsSortTerm.getFieldType().equals("2")) {
                            where = where + " and " + statsSortTerm.getFieldName() + " " + COMPARETYPES.get(statsSortTerm.getCompareType()).toString() + "  to_date(?,'yyyy-mm-dd')";
                        } else {
                            where = where + " and " + statsSortTerm.getFieldName() + " " + COMPARETYPES.get(statsSortTerm.getCompareType()).toString() + " ?";
                        }
                        // Terms without a value in statsTerms are skipped. whereValues stays in
                        // the same order as the '?' marks appended above.
                        whereValues.add(termMap.get(statsSortTerm.getTermId()).toString());
                    }
                    // The feature's value of layerExtendField is the key bound to the first
                    // placeholder of the query.
                    String layerExtendFieldValue = agFeatureSets.get(0).getFeatures().get(k).getValues().get(statsSort.getLayerExtendField().toUpperCase()).toString();
                    if (statsSort.getMisExtendField() == null || statsSort.getMisExtendField().equals("")) {
                        // Without misExtendField, one aggregate is computed over the rows whose
                        // layerExtendField equals the feature's key. For example, statsType "1" on
                        // field AREA gives select avg(AREA) as value ... where F = ? ... group by
                        // F.
                        sql = "select " + STATS_PROJECT_TYPE.get(statsProject.getStatsType()) + "(" + statsSort.getSortValueField() + ") as value from " + statsSort.getMisTable() + " where " + statsSort.getLayerExtendField() + " = ? " + where + " group by " + statsSort.getLayerExtendField();
                    } else {
                        // With misExtendField, rows are matched on that field and grouped by
                        // sortFieldName, so each category returns a row with a name and a value,
                        // ordered by name.
                        sql = "select " + STATS_PROJECT_TYPE.get(statsProject.getStatsType()) + "(" + statsSort.getSortValueField() + ") as value," + statsSort.getSortFieldName() + " as name," + statsSort.getMisExtendField() + " from " + statsSort.getMisTable() + " where " + statsSort.getMisExtendField() + " = ? " + where + " group by " + statsSort.getSortFieldName() + "," + statsSort.getMisExtendField() + " order by " + statsSort.getSortFieldName();
                    }
                    Connection subonn = null;
                    PreparedStatement substmt = null;
                    ResultSet subrs = null;
                    try {
                        subonn = agSpatialUtilsService.getConnection(agComDataSourceDao.getDataSourceInfoById(Long.valueOf(statsSort.getDsId())));
                        substmt = subonn.prepareStatement(sql);
                        substmt.setString(1, layerExtendFieldValue);
                        for (int p = 0, pl = whereValues.size(); p < pl; p++) {
                            // Parameter 1 holds the feature key, so the term values start at index
                            // 2 in where-clause order.
                            substmt.setString(p + 2, whereValues.get(p));
                        }
                        subrs = substmt.executeQuery();
                        int index = 0;
                        while (subrs.next()) {
                            StatsSortResult statsSortResult = new StatsSortResult();
                            if ((statsSort.getMisExtendField() != null && !statsSort.getMisExtendField().equals(""))) {
                                statsSortResult.setName(subrs.getString("name"));
                            }
                            statsSortResult.setValue(subrs.getString("value"));
                            // Colours cycle by row. For example, the seventh row (index 6) gets
                            // COLORLIST[0] again.
                            statsSortResult.setColor(COLORLIST[index % COLORLIST.length]);
                            index++;
                            sorts.add(statsSortResult);
                        }
                        // Only the named, grouped query attaches its sorts here. The other cases
                        // are attached after the statsWay check.
                        if ((statsSort.getMisExtendField() != null && !statsSort.getMisExtendField().equals(""))) {
                            statsResult.setSorts(sorts);
                        }
                        subrs.close();
                        substmt.close();
                    } finally {
                        subonn.close();
                    }
                }
                // Statistics ways "0" and "2" add nothing. Way "1" attaches the project's colour
                // ranges, fetched again for every feature.
                if (statsProject.getStatsWay().equals("0")) {

                } else if (statsProject.getStatsWay().equals("2")) {

                } else if (statsProject.getStatsWay().equals("1")) {
                    List<StatsBetweenColor> statsBetweenColors = agComStatsProjectDao.getStatsBetweenColor(statsId);
                    statsResult.setStatsBetweenColors(statsBetweenColors);
                }
                // This makes every result carry its sort list, including the single entry built
                // from the layer's own attributes.
                if (statsResult.getSorts() == null) {
                    statsResult.setSorts(sorts);
                }
                statsResults.add(statsResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statsResults;
    }
}

/*
 * Reads organisation data from the AG_OPUS_* tables and assembles it into the nested forms
 * returned through IAgOpusQueryOrgService. Most public entry points take the shared helper from
 * the static WebsConstantsUtil.jdbcUtil and pass it to public helper queries. Each helper builds
 * one SQL string, maps rows with an anonymous RowMapper, and returns null if anything throws.
 * findOrgList and findOpusAreaOrgById build an area → org sort → organisation tree, and
 * getAllDeptPositionUserFormList builds department → position → user. The remaining methods are
 * single-query lookups of organisations, positions and users, and the class-level @Transactional
 * runs each public call inside a Spring transaction.
 */
package com.ixderio.agsupport.base.service.opus.impl;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusArea;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusBwbOrgSort;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusDepartment;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusPosition;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.entity.AgOpusUserPosition;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusAreaOrgForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusOrgForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusSortOrgForm;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Description: 查询opus的库
 */
@Service
@Transactional
public class AgOpusQueryOrgServiceImpl implements IAgOpusQueryOrgService {
    /**
     * Used only by findOrgList and findOpusAreaOrgById; the other methods print stack traces
     * without logging.
     */
    private static final Logger log = LoggerFactory.getLogger(AgOpusQueryOrgServiceImpl.class);

    //springjdbc工具类
    private SpringJdbcUtil jdbcUtil;
    /**
     * orgName switches between two modes. With a null or empty name, every area that has
     * organisations is returned, but only the first one gets its sort list, taken from
     * AG_OPUS_BWB_ORG_SORT. With a name, only areas whose organisations match it are returned,
     * each with the matching sorts from AG_OPUS_ORG_SORT. Any exception is logged and the areas
     * built before it are returned, so the result is never null.
     */
    @Override
    public List<AgOpusAreaOrgForm> findOrgList(String orgName) {
        // Created before the try so that both the normal path and the catch path return a list; an
        // empty list means no area matched or the first query failed.
        List<AgOpusAreaOrgForm> areaFormList = new ArrayList<AgOpusAreaOrgForm>();
        try {
            // The static helper from WebsConstantsUtil, not the jdbcUtil field, is handed to every
            // helper query below.
            SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
            // Holds the distinct AREA_ID values of organisations whose SHORT_NAME_FIRST contains
            // orgName, or of all organisations when orgName is empty; null here means the query
            // threw.
            List<Long> areaIds = queryAreaIdList(springJdbcUtil, orgName);
            // This guard matters because queryAreaList trims a trailing comma from its joined ids
            // and returns null when given an empty list.
            if (areaIds!=null && areaIds.size()>0){
                List<AgOpusArea> agOpusAreas = queryAreaList(springJdbcUtil, areaIds);
                if (agOpusAreas!=null && agOpusAreas.size()>0) {
                    // Counts areas added in the empty-name branch so that only the area at index 0
                    // pays for the sort and organisation queries. For areas A, B and C in query
                    // order, A gets its full sort list, and setSortOrgFormList is never called for
                    // B or C.
                    int index = 0;
                    for (AgOpusArea area : agOpusAreas) {
                        // Checked for each area, although orgName does not change inside the loop,
                        // so every area takes the same branch.
                        if (orgName==null || "".equals(orgName)){
                            AgOpusAreaOrgForm areaOrgForm = new AgOpusAreaOrgForm();
                            if (index==0){
                                List<AgOpusSortOrgForm> sortOrgFormList = new ArrayList<AgOpusSortOrgForm>();
                                // Returns the sorts that at least one organisation in this area
                                // points to, ordered by the sort's NO column, with sort ID 14 left
                                // out in the subquery. A null result from a failed query makes the
                                // for loop throw, which is handled by the catch below.
                                List<AgOpusBwbOrgSort> orgSortList = queryAgOpusBwbOrgSortList(springJdbcUtil, area.getId());
                                for (AgOpusBwbOrgSort orgSort : orgSortList){
                                    AgOpusSortOrgForm sortOrgForm = new AgOpusSortOrgForm();
                                    // orgName is empty here, so this returns only the area's
                                    // top-level organisations in this sort, those with no
                                    // BWB_PARENT_ORG_ID.
                                    List<AgOpusOrgForm> orgFormList = queryOrgListBySortId(springJdbcUtil, area.getId(), orgSort.getId(), orgName);
                                    sortOrgForm.setBwbOrgSortId(orgSort.getId());
                                    sortOrgForm.setOrgSortName(orgSort.getShortName());
                                    sortOrgForm.setOrgFormList(orgFormList);
                                    sortOrgFormList.add(sortOrgForm);
                                }
                                areaOrgForm.setSortOrgFormList(sortOrgFormList);
                            }
                            // Id and name are set for every area in this branch, including those
                            // without a sort list.
                            areaOrgForm.setAreaId(area.getId());
                            areaOrgForm.setAreaName(area.getName());
                            areaFormList.add(areaOrgForm);
                            // Incremented after the add, so only the very first iteration sees 0.
                            index++;
                        }else{
                            // Name-filter branch: the form is added only when at least one sort in
                            // this area has a matching organisation.
                            AgOpusAreaOrgForm areaOrgForm = new AgOpusAreaOrgForm();
                            List<AgOpusSortOrgForm> sortOrgFormList = new ArrayList<AgOpusSortOrgForm>();
                            // Returns the distinct BWB_ORG_SORT_ID values of this area's
                            // organisations whose SHORT_NAME_FIRST contains orgName.
                            List<Long> sortIds = querySortIdsList(springJdbcUtil, area.getId(), orgName);
                            if (sortIds!=null && sortIds.size()!=0){
                                // Resolves the sort ids to ID and NAME pairs from
                                // AG_OPUS_ORG_SORT. That SQL has no ORDER BY, so the sort order
                                // here follows whatever the database returns.
                                List<AgOpusSortOrgForm> orgSortList = queryAgOpusOrgSortList(springJdbcUtil, sortIds);
                                for (AgOpusSortOrgForm orgSort : orgSortList){
                                    AgOpusSortOrgForm sortOrgForm = new AgOpusSortOrgForm();
                                    // orgName is passed through, so each sort lists the matching
                                    // organisations at any level rather than only top-level ones.
                                    List<AgOpusOrgForm> orgFormList = queryOrgListBySortId(springJdbcUtil, area.getId(), orgSort.getBwbOrgSortId(), orgName);
                                    sortOrgForm.setBwbOrgSortId(orgSort.getBwbOrgSortId());
                                    sortOrgForm.setOrgSortName(orgSort.getOrgSortName());
                                    sortOrgForm.setOrgFormList(orgFormList);
                                    sortOrgFormList.add(sortOrgForm);
                                }
                                // Reached only when sortIds is non-empty, so areas with no
                                // matching sort id are left out entirely rather than returned with
                                // an empty list.
                                areaOrgForm.setAreaId(area.getId());
                                areaOrgForm.setAreaName(area.getName());
                                areaOrgForm.setSortOrgFormList(sortOrgFormList);
                                areaFormList.add(areaOrgForm);
                            }
                        }
                    }
                    // Returns the same list as the fall-through return below.
                    return areaFormList;
                }
            }
        } catch (Exception e) {
            // The exception is logged with its stack trace and also printed to standard error,
            // then the partly filled list is returned.
            log.error("不能查询数据，请确认后重试!", e);
            e.printStackTrace();
        }
        return areaFormList;
    }

    /**
     * Builds one area's form like the name-filter branch of findOrgList, but with no name. Every
     * sort used by the area's organisations is included, and each sort lists only top-level
     * organisations. If the area is not found, has no sort ids, or a query throws, the empty form
     * created below is returned instead of null.
     */
    @Override
    public AgOpusAreaOrgForm findOpusAreaOrgById(Long id) {
        AgOpusAreaOrgForm areaOrgForm = new AgOpusAreaOrgForm();
        try {
            SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
            List<Long> areaIds = new ArrayList<Long>();
            // Wraps the single id so that queryAreaList, which takes a list, can be reused; the
            // list holds exactly one element.
            areaIds.add(id);
            if (areaIds!=null && areaIds.size()>0){
                List<AgOpusArea> agOpusAreas = queryAreaList(springJdbcUtil, areaIds);
                if (agOpusAreas!=null && agOpusAreas.size()>0) {
                    // Only the first returned area is used.
                    AgOpusArea area = agOpusAreas.get(0);
                    List<AgOpusSortOrgForm> sortOrgFormList = new ArrayList<AgOpusSortOrgForm>();
                    // A null name makes querySortIdsList return every distinct sort id used in
                    // this area.
                    List<Long> sortIds = querySortIdsList(springJdbcUtil, area.getId(), null);
                    if (sortIds!=null && sortIds.size()!=0){
                        List<AgOpusSortOrgForm> orgSortList = queryAgOpusOrgSortList(springJdbcUtil, sortIds);
                        for (AgOpusSortOrgForm orgSort : orgSortList){
                            AgOpusSortOrgForm sortOrgForm = new AgOpusSortOrgForm();
                            // With a null name, queryOrgListBySortId adds the BWB_PARENT_ORG_ID is
                            // null filter, so each sort lists top-level organisations only.
                            List<AgOpusOrgForm> orgFormList = queryOrgListBySortId(springJdbcUtil, area.getId(), orgSort.getBwbOrgSortId(), null);
                            sortOrgForm.setBwbOrgSortId(orgSort.getBwbOrgSortId());
                            sortOrgForm.setOrgSortName(orgSort.getOrgSortName());
                            sortOrgForm.setOrgFormList(orgFormList);
                            sortOrgFormList.add(sortOrgForm);
                        }
                        areaOrgForm.setAreaId(area.getId());
                        areaOrgForm.setAreaName(area.getName());
                        areaOrgForm.setSortOrgFormList(sortOrgFormList);
                        // An area with no sort ids falls through to the final return. So "not
                        // found" and "no sorts" both yield a form with neither id nor name set.
                        return areaOrgForm;
                    }
                }
            }
        } catch (Exception e) {
            log.error("不能查询数据，请确认后重试!");
            e.printStackTrace();
        }
        // Also returned after a caught exception; that message is logged without the exception
        // object, and the stack trace goes only to standard error.
        return areaOrgForm;
    }
    //根据排序id查询排序id和名称
    public List<AgOpusSortOrgForm> queryAgOpusOrgSortList(SpringJdbcUtil springJdbcUtil, List<Long> sortIds){

        // Resolves a list of sort ids into AgOpusSortOrgForm objects holding ID and NAME from
        // AG_OPUS_ORG_SORT; returns null if joining the ids or the query throws.
        try {
            List<AgOpusSortOrgForm> agOpusOrgSorts  = new ArrayList<AgOpusSortOrgForm>();

            // Joins the ids with a trailing comma that is cut off below; for example, [3, 7] gives
            // "3,7," and then "3,7".
            StringBuilder sb = new StringBuilder();
            String ids = "";
            for (int i=0;i<sortIds.size();i++){
                sb.append(sortIds.get(i)+",");
            }

            // For an empty sortIds the buffer is empty, so substring(0, -1) throws
            // StringIndexOutOfBoundsException and the method returns null; the callers in this
            // class check the size first.
            ids = sb.substring(0,sb.length()-1);
            String sql = new StringBuilder("select ID,NAME from AG_OPUS_ORG_SORT where ID in (").append(ids).append(")").toString();
            agOpusOrgSorts = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusSortOrgForm>(){
                @Override
                public AgOpusSortOrgForm mapRow(ResultSet rs, int rowNum) throws SQLException {

                    AgOpusSortOrgForm agOpusArea = new AgOpusSortOrgForm();
                    // Column 1 is ID and column 2 is NAME, matching the select order. findOrgList
                    // and findOpusAreaOrgById read them back through getBwbOrgSortId and
                    // getOrgSortName.
                    agOpusArea.setBwbOrgSortId(rs.getLong(1));
                    agOpusArea.setOrgSortName(rs.getString(2));
                    return agOpusArea;
                }

            });
            return agOpusOrgSorts;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  null;
    }
    //根据区域id和机构名称查询排序id
    public List<Long> querySortIdsList(SpringJdbcUtil springJdbcUtil, Long areaId, String orgName){
        // Returns the distinct BWB_ORG_SORT_ID values of the area's organisations, optionally
        // limited to names containing orgName, or null on any exception. This query does not
        // filter on DEL_FLAG, while queryOrgListBySortId does, so a sort found here can still end
        // up with an empty organisation list.
        try {
            List<Long> sortIds = new ArrayList<Long>();
            StringBuilder sb = new StringBuilder();
            sb.append(new StringBuilder("select distinct BWB_ORG_SORT_ID from AG_OPUS_ORG where AREA_ID = ").append(areaId).toString());
            // A null or empty name adds no condition, so every sort used in the area is returned.
            if (orgName!=null && !"".equals(orgName)){
                // Single quotes in the name are doubled so the value stays inside the quoted LIKE
                // literal; for example, a'b becomes '%a''b%'. The % on each side makes this a
                // substring match.
                sb.append(new StringBuilder(" and SHORT_NAME_FIRST like '%").append(orgName.replace("'", "''")).append("%' ").toString());
            }
            String sql = sb.toString();
            sortIds = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<Long>(){
                @Override
                public Long mapRow(ResultSet rs, int rowNum) throws SQLException {
                    // getLong returns 0 for a SQL NULL, so organisations without a sort contribute
                    // a 0 id.
                    return rs.getLong(1);
                }

            });
            // May be empty, in which case findOrgList leaves the area out and findOpusAreaOrgById
            // returns a bare form.
            return sortIds;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //根据机构名称条件查询区域id
    public List<Long> queryAreaIdList(SpringJdbcUtil springJdbcUtil, String orgName){
        // Returns the distinct non-null AREA_ID values from AG_OPUS_ORG, optionally limited to
        // organisations whose SHORT_NAME_FIRST contains orgName, or null on any exception.
        try {
            List<Long> areaIds = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            // The IS NOT NULL condition gives the statement a WHERE clause in both cases, so the
            // optional name filter can start with "and".
            sb.append("select distinct AREA_ID from AG_OPUS_ORG where AREA_ID is not null ");
            if (orgName!=null && !"".equals(orgName)){
                // Uses the same quote doubling and %…% substring match as querySortIdsList.
                sb.append(new StringBuilder(" and SHORT_NAME_FIRST like '%").append(orgName.replace("'", "''")).append("%' ").toString());
            }
            String sql = sb.toString();
            areaIds = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<Long>(){
                @Override
                public Long mapRow(ResultSet rs, int rowNum) throws SQLException {
                    return rs.getLong(1);
                }

            });
            return areaIds;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  null;
    }
    //根据区域id list返回区域实体list
    public List<AgOpusArea> queryAreaList (SpringJdbcUtil springJdbcUtil, List<Long> areaIds){
        // Loads the ID and NAME of each area in areaIds from AG_OPUS_AREA; returns null on
        // failure, including when the id list is empty.
        try {
            List<AgOpusArea> agOpusAreas = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            String ids = "";
            // Uses the same join-then-trim approach as queryAgOpusOrgSortList: [5, 9] gives "5,9,"
            // trimmed to "5,9", while an empty list makes substring throw.
            for (int i=0;i<areaIds.size();i++){
                sb.append(areaIds.get(i)+",");
            }
            ids = sb.substring(0,sb.length()-1);
            // There is no ORDER BY, so the row order, and with it which area findOrgList treats as
            // first, is left to the database.
            String sql = new StringBuilder("select ID,NAME from AG_OPUS_AREA where ID in (").append(ids).append(")").toString();;
            agOpusAreas = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusArea>(){
                @Override
                public AgOpusArea mapRow(ResultSet rs, int rowNum) throws SQLException {

                    AgOpusArea agOpusArea = new AgOpusArea();
                    // Only ID and NAME are mapped onto the new AgOpusArea.
                    agOpusArea.setId(rs.getLong(1));
                    agOpusArea.setName(rs.getString(2));
                    return agOpusArea;
                }

            });
            return agOpusAreas;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return  null;
    }

    //根据区域id查找机构排序实体list
    public List<AgOpusBwbOrgSort> queryAgOpusBwbOrgSortList(SpringJdbcUtil springJdbcUtil, Long areaId){
        try {
            List<AgOpusBwbOrgSort> orgSortList = null;
            // Selects the sort rows of AG_OPUS_BWB_ORG_SORT that at least one organisation in the
            // area points to, ordered by NO. Sort ID 14 is left out in the subquery, and DEL_FLAG
            // is not checked here.
            String sql = new StringBuilder("select ID,SHORT_NAME from AG_OPUS_BWB_ORG_SORT orgSort where orgSort.ID in (select distinct org.BWB_ORG_SORT_ID from AG_OPUS_ORG org where org.BWB_ORG_SORT_ID!= 14 and org.AREA_ID=").append(areaId).append(") order by orgSort.NO").toString();
            orgSortList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusBwbOrgSort>(){
                @Override
                public AgOpusBwbOrgSort mapRow(ResultSet rs, int rowNum) throws SQLException {
                    // SHORT_NAME is what findOrgList shows as the sort's name in the empty-name
                    // mode.
                    AgOpusBwbOrgSort agOpusBwbOrgSort = new AgOpusBwbOrgSort();
                    agOpusBwbOrgSort.setId(rs.getLong(1));
                    agOpusBwbOrgSort.setShortName(rs.getString(2));
                    return agOpusBwbOrgSort;
                }

            });
            return orgSortList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //根据区域id和机构排序id以及机构名称查找机构实体list
    public List<AgOpusOrgForm> queryOrgListBySortId(SpringJdbcUtil springJdbcUtil, Long areaId, Long orgSortId, String orgName){

        try {
            // Lists the organisations of one area and sort that are not flagged deleted, ordered
            // by GROUP_ID, or returns null on failure. A non-empty orgName matches any level by
            // SHORT_NAME_FIRST substring; otherwise only top-level organisations come back.
            List<AgOpusOrgForm> orgFormList = null;
            StringBuilder sb = new StringBuilder();
            // Under SQL comparison rules, DEL_FLAG <> 1 is not true when DEL_FLAG is NULL, so such
            // rows are left out as well.
            sb.append(new StringBuilder("select ID,ORG_NAME,SHORT_NAME_FIRST,SHORT_NAME_SECOND,IS_LEAF from AG_OPUS_ORG org where org.AREA_ID=").append(areaId).append(" and org.BWB_ORG_SORT_ID=").append(orgSortId).append(" and org.DEL_FLAG <> 1").toString());
            if (orgName!=null && !"".equals(orgName)){

                sb.append(new StringBuilder(" and org.SHORT_NAME_FIRST like '%").append(orgName.replace("'", "''")).append("%' ").toString());

            }else{
                // Without a name, the list holds the roots of the BWB_PARENT_ORG_ID hierarchy;
                // findChildOrg selects children on that same column.
                sb.append(" and org.BWB_PARENT_ORG_ID is null ");
            }
            // Appended after the optional condition because ORDER BY has to end the statement.
            sb.append(" order by org.GROUP_ID");
            String sql = sb.toString();
            orgFormList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusOrgForm>() {
                @Override
                public AgOpusOrgForm mapRow(ResultSet rs, int rowNum) throws SQLException {
                    AgOpusOrgForm agOpusOrgForm = new AgOpusOrgForm();
                    agOpusOrgForm.setId(rs.getLong(1));
                    agOpusOrgForm.setOrgName(rs.getString(2));
                    agOpusOrgForm.setShortNameFirst(rs.getString(3));
                    agOpusOrgForm.setShortNameSecond(rs.getString(4));
                    // IS_LEAF is kept as the raw string column value.
                    agOpusOrgForm.setIsLeaf(rs.getString(5));
                    return agOpusOrgForm;
                }
            });
            return orgFormList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //根据机构id查找部门实体list
    public List<AgOpusDepartment> queryDepListByOrgId(SpringJdbcUtil springJdbcUtil, Long orgId){
        try {
            List<AgOpusDepartment> depList = null;
            // Returns the departments of one organisation not flagged deleted, ordered by DEPT_NO
            // ascending, or null on failure; getAllDeptPositionUserFormList turns that null into
            // an empty result.
            String sql = new StringBuilder("select ID,ORG_ID,FULL_NAME,SHORT_NAME from AG_OPUS_DEPARTMENT dept where dept.ORG_ID =").append(orgId).append(" and dept.DEL_FLAG <> 1 order by dept.DEPT_NO asc").toString();
            depList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusDepartment>() {
                @Override
                public AgOpusDepartment mapRow(ResultSet rs, int rowNum) throws SQLException {
                    AgOpusDepartment agOpusDepartment = new AgOpusDepartment();
                    agOpusDepartment.setId(rs.getLong(1));
                    agOpusDepartment.setOrgId(rs.getLong(2));
                    agOpusDepartment.setFullName(rs.getString(3));
                    agOpusDepartment.setShortName(rs.getString(4));
                    return agOpusDepartment;
                }
            });
            return depList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //根据部门id及岗位名称查找岗位实体list
    public List<AgOpusPosition> queryPositionListByDeptId(SpringJdbcUtil springJdbcUtil, Long deptId, String posName){
        try {
            StringBuilder sb = new StringBuilder();
            // Keeps positions of the department whose is_agent is null or non-zero and whose
            // del_flag is not 1, optionally with POS_NAME containing posName, ordered by NO.
            // Returns null on failure.
            sb.append(new StringBuilder("select ID,ORG_ID,DEPT_ID,POS_NAME from AG_OPUS_POSITION pos where (pos.is_agent is null or pos.is_agent<>0) and del_flag <>1 and pos.DEPT_ID =").append(deptId).toString());
            if (posName!=null && !"".equals(posName)){
                // Uses the same quote doubling and substring match as the organisation name
                // filters.
                sb.append(new StringBuilder(" and pos.POS_NAME like '%").append(posName.replace("'", "''")).append("%' ").toString());
            }

            // Appended last because the optional name filter has to come before ORDER BY.
            sb.append(" order by pos.NO");
            String sql = sb.toString();
            List<AgOpusPosition> positionList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusPosition>() {
                @Override
                public AgOpusPosition mapRow(ResultSet rs, int rowNum) throws SQLException {
                    AgOpusPosition agOpusPosition = new AgOpusPosition();
                    agOpusPosition.setId(rs.getLong(1));
                    agOpusPosition.setOrgId(rs.getLong(2));
                    agOpusPosition.setDeptId(rs.getLong(3));
                    agOpusPosition.setPosName(rs.getString(4));
                    return agOpusPosition;
                }
            });
            return positionList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //根据岗位id查用户岗位关联实体
    public List<AgOpusUserPosition> queryUserListByPosId(SpringJdbcUtil springJdbcUtil, Long posId){
        try {
            // Returns all user links of a position with their IS_MAIN value;
            // getAllPositionUserFormList uses only the first row.
            String sql = new StringBuilder("select ID,USER_ID,IS_MAIN from AG_OPUS_USER_POSITION where POS_ID=").append(posId).toString();
            List<AgOpusUserPosition> userPositionList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusUserPosition>() {
                @Override
                public AgOpusUserPosition mapRow(ResultSet rs, int rowNum) throws SQLException {
                    AgOpusUserPosition agOpusUserPosition = new AgOpusUserPosition();
                    agOpusUserPosition.setId(rs.getLong(1));
                    agOpusUserPosition.setUserId(rs.getLong(2));
                    agOpusUserPosition.setIsMain(rs.getString(3));
                    return agOpusUserPosition;
                }
            });
            return userPositionList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //根据用户ID查用户实体
    public List<AgOpusUser> queryUserListByUserId(SpringJdbcUtil springJdbcUtil, Long userId){
        try {
            // Looks a user up by USER_ID, mapping USER_NAME and PHOTO_URL, and returns a list
            // whose first element callers take.
            String sql = new StringBuilder("select USER_ID,USER_NAME,PHOTO_URL from AG_OPUS_USER where USER_ID=").append(userId).toString();
            List<AgOpusUser> userList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusUser>() {
                @Override
                public AgOpusUser mapRow(ResultSet rs, int rowNum) throws SQLException {

                    AgOpusUser agOpusUser = new AgOpusUser();
                    agOpusUser.setUserId(rs.getLong(1));
                    agOpusUser.setUserName(rs.getString(2));
                    agOpusUser.setPhotoUrl(rs.getString(3));
                    return agOpusUser;
                }
            });
            return userList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //根据部门id 查找岗位用户表单list
    public List<AgOpusPositionUserForm> getAllPositionUserFormList(SpringJdbcUtil springJdbcUtil, Long deptId, String posName){
        // Positions of the department, optionally filtered by posName; if this query fails and
        // returns null, the method returns an empty list, not null.
        List<AgOpusPosition> positionList = queryPositionListByDeptId(springJdbcUtil,deptId, posName);
        List<AgOpusPositionUserForm> positionUserFormList = new ArrayList<AgOpusPositionUserForm>();
        if (positionList!=null && positionList.size()>0){
            for (AgOpusPosition position : positionList){
                AgOpusPositionUserForm opusPositionUserForm = new AgOpusPositionUserForm();
                opusPositionUserForm.setPosition(position);
                // Runs one query per position and then one per user, so a department with n
                // positions costs up to 2n+1 queries.
                List<AgOpusUserPosition> userPositionList = queryUserListByPosId(springJdbcUtil, position.getId());
                if (userPositionList!=null && userPositionList.size()!=0 ){
                    // Only the first link is used; the link query has no ORDER BY, so for a
                    // position with several links, which user is picked depends on the database
                    // row order.
                    AgOpusUserPosition userPosition = userPositionList.get(0);
                    if (userPosition.getUserId()!=null){
                        List<AgOpusUser> userList = queryUserListByUserId(springJdbcUtil, userPosition.getUserId());
                        if (userList!=null && userList.size()>0){
                            opusPositionUserForm.setUser(userList.get(0));
                        }
                    }
                    // isMain is copied from the link even when no user row was found. A position
                    // without links keeps only its position.
                    opusPositionUserForm.setIsMain(userPosition.getIsMain());
                }
                // Every position is added, whether or not a user was attached.
                positionUserFormList.add(opusPositionUserForm);
            }
            return positionUserFormList;
        }
        return positionUserFormList;
    }
    @Override
    public List<AgOpusDeptPositionUserForm> getAllDeptPositionUserFormList(Long orgId, String posName) {
        // Turns each department of the organisation into one form holding its positions and each
        // position's first linked user. posName filters the positions, but a department with no
        // matching position is still included, with an empty list.
        SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
        List<AgOpusDeptPositionUserForm> deptPositionUserFormList = new ArrayList<AgOpusDeptPositionUserForm>();
        List<AgOpusDepartment> departments = queryDepListByOrgId(springJdbcUtil, orgId);
        // A failed department query gives an empty list; an organisation with no departments also
        // ends with an empty list through the empty loop.
        if (departments == null) {
            return deptPositionUserFormList;
        }
        for (AgOpusDepartment dept : departments){
            AgOpusDeptPositionUserForm deptPositionUserForm = new AgOpusDeptPositionUserForm();
            deptPositionUserForm.setDept(dept);
            List<AgOpusPositionUserForm> allPositionUserFormList = getAllPositionUserFormList(springJdbcUtil, dept.getId(), posName);
            deptPositionUserForm.setPositionUserFormList(allPositionUserFormList);
            deptPositionUserFormList.add(deptPositionUserForm);
        }
        return deptPositionUserFormList;
    }



    @Override
    public List<OrgDTO> getAllTopOrgs (){

        try {
            SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
            // Selects a fixed set of twelve organisation IDs. Rows come back in database order,
            // not the listed order, and an ID with no row is simply absent.
            String sql = "select ID,ORG_NAME,SHORT_NAME_FIRST,ORG_CODE,PARENT_ORG_ID from AG_OPUS_ORG where ID in(1025,432,976,709,812,802,498,863,838,589,1142,965)";
            List<OrgDTO> orgList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<OrgDTO>() {
                @Override
                public OrgDTO mapRow(ResultSet rs, int rowNum) throws SQLException {
                    OrgDTO orgDTO = new OrgDTO();
                    orgDTO.setId(rs.getLong(1));
                    orgDTO.setOrgName(rs.getString(2));
                    orgDTO.setShortNameFirst(rs.getString(3));
                    orgDTO.setOrgCode(rs.getString(4));
                    // getLong returns 0 when PARENT_ORG_ID is NULL, so a top-level organisation
                    // reports parent 0; the same holds in both getOrgById methods.
                    orgDTO.setParentOrgId(rs.getLong(5));
                    return orgDTO;
                }
            });

            return orgList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public OrgDTO getOrgById(Long orgId) {
        try {

            SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
            // Returns the first row with this ID, or null when none is found or the query throws.
            String sql = new StringBuilder("select ID,ORG_NAME,SHORT_NAME_FIRST,ORG_CODE,PARENT_ORG_ID from AG_OPUS_ORG where ID=").append(orgId).toString();
            List<OrgDTO> orgList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<OrgDTO>() {
                @Override
                public OrgDTO mapRow(ResultSet rs, int rowNum) throws SQLException {
                    OrgDTO orgDTO = new OrgDTO();
                    orgDTO.setId(rs.getLong(1));
                    orgDTO.setOrgName(rs.getString(2));
                    orgDTO.setShortNameFirst(rs.getString(3));
                    orgDTO.setOrgCode(rs.getString(4));
                    orgDTO.setParentOrgId(rs.getLong(5));
                    return orgDTO;
                }
            });
            if (orgList!=null && orgList.size()>0){
                return orgList.get(0);
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<OrgDTO> getOrgById(List<Long> orgIds) {
        try {

            SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
            StringBuffer sql = new StringBuffer("select ID,ORG_NAME,SHORT_NAME_FIRST,ORG_CODE,PARENT_ORG_ID from AG_OPUS_ORG where ID in (");
            // A comma goes before every element except the first, so [4, 8, 15] gives "in
            // (4,8,15)". An empty list leaves nothing between the parentheses, and a null list
            // throws and returns null.
            for (int i = 0; i < orgIds.size(); i++) {
                if (i!=0){
                    sql  = sql.append(",");
                }
                sql = sql.append(orgIds.get(i));
            }
            sql = sql.append(")");

            List<OrgDTO> orgList = springJdbcUtil.queryForListTemplate(null, sql.toString(), new RowMapper<OrgDTO>() {
                @Override
                public OrgDTO mapRow(ResultSet rs, int rowNum) throws SQLException {
                    OrgDTO orgDTO = new OrgDTO();
                    orgDTO.setId(rs.getLong(1));
                    orgDTO.setOrgName(rs.getString(2));
                    orgDTO.setShortNameFirst(rs.getString(3));
                    orgDTO.setOrgCode(rs.getString(4));
                    orgDTO.setParentOrgId(rs.getLong(5));
                    return orgDTO;
                }
            });
            // Returns null rather than an empty list when no row matches, so callers must check
            // for null.
            if (orgList!=null && orgList.size()>0){
                return orgList;
            }
            return null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the link, position and user tables for one position. It returns the first matching
     * user with id, name and SEX, or null when no user is linked or the query throws. Unlike
     * getAllPositionUserFormList, it does not look at IS_MAIN or any delete flag.
     */
    public AgOpusUser getUserByPosId(SpringJdbcUtil springJdbcUtil, Long posId){
        try {
            String sql = new StringBuilder("select u.USER_ID,u.USER_NAME,u.SEX from AG_OPUS_USER_POSITION up,AG_OPUS_POSITION p ,AG_OPUS_USER u where up.POS_ID = p.ID and up.USER_ID=u.USER_ID and p.ID=").append(posId).toString();
            List<AgOpusUser> userList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusUser>() {
                @Override
                public AgOpusUser mapRow(ResultSet rs, int rowNum) throws SQLException {
                    AgOpusUser agOpusUser = new AgOpusUser();
                    agOpusUser.setUserId(rs.getLong(1));
                    agOpusUser.setUserName(rs.getString(2));
                    agOpusUser.setSex(rs.getString(3));
                    return agOpusUser;
                }
            });
            if (userList!=null && userList.size()>0){
                return userList.get(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<AgOpusOrgForm> findChildOrg(Long orgId) {
        try {
            SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
            // Returns the direct children of an organisation by BWB_PARENT_ORG_ID, leaving out
            // DEL_FLAG 1, with no ORDER BY. Deeper levels need further calls with each child's id.
            String sql = new StringBuilder("select ID,ORG_NAME,SHORT_NAME_FIRST,SHORT_NAME_SECOND,IS_LEAF from AG_OPUS_ORG where DEL_FLAG <> 1 and BWB_PARENT_ORG_ID =").append(orgId).toString();
            List<AgOpusOrgForm> orgList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusOrgForm>() {
                @Override
                public AgOpusOrgForm mapRow(ResultSet rs, int rowNum) throws SQLException {
                    AgOpusOrgForm agOpusOrgForm = new AgOpusOrgForm();
                    agOpusOrgForm.setId(rs.getLong(1));
                    agOpusOrgForm.setOrgName(rs.getString(2));
                    agOpusOrgForm.setShortNameFirst(rs.getString(3));
                    agOpusOrgForm.setShortNameSecond(rs.getString(4));
                    agOpusOrgForm.setIsLeaf(rs.getString(5));
                    return agOpusOrgForm;
                }
            });
            return orgList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public List<OmOrgForm> getAllOrgs(){
        try {
            SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
            // Lists all organisations not flagged deleted, sorted by SHORT_NAME_FIRST; returns
            // null on failure.
            String sql = "select ID,ORG_NAME,SHORT_NAME_FIRST from AG_OPUS_ORG where DEL_FLAG<>1 order by SHORT_NAME_FIRST";
            List<OmOrgForm> orgList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<OmOrgForm>() {
                @Override
                public OmOrgForm mapRow(ResultSet rs, int rowNum) throws SQLException {
                    OmOrgForm omOrgForm = new OmOrgForm();
                    omOrgForm.setOrgId(rs.getLong(1));
                    // Column 3 is SHORT_NAME_FIRST, so the form's orgName carries the short name,
                    // which matches the sort order of the query.
                    omOrgForm.setOrgName(rs.getString(3));
                    return omOrgForm;
                }
            });
            return orgList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getOrgNameById(Long orgId) {
        SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
        // Uses a bound ? parameter for the id. There is no try/catch, so any exception from
        // queryForOjbectTemplate reaches the caller, and the result is cast to String.
        String sql = "select ORG_NAME from AG_OPUS_ORG where ID = ?";
        String name = (String) springJdbcUtil.queryForOjbectTemplate(sql, new RowMapper<String>() {
            @Override
            public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getString(1);
            }
        },orgId);
        return name;
    }

    @Override
    public String getPosNameById(Long posId) {
        SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
        // Same pattern as getOrgNameById but against AG_OPUS_POSITION; exceptions likewise reach
        // the caller.
        String sql = "select POS_NAME from AG_OPUS_POSITION where id = ?";
        String name = (String) springJdbcUtil.queryForOjbectTemplate(sql, new RowMapper<String>() {
            @Override
            public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getString(1);
            }
        },posId);
        return name;
    }

    @Override
    public List<AgOpusPosition> queryPositionListByDeptId(Long deptId) {
        try {
            SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
            StringBuilder sb = new StringBuilder();
            // Same query as the three-argument overload without the name filter, but it fetches
            // the helper itself instead of taking it as a parameter.
            sb.append(new StringBuilder("select ID,ORG_ID,DEPT_ID,POS_NAME from AG_OPUS_POSITION pos where (pos.is_agent is null or pos.is_agent<>0) and del_flag <>1 and pos.DEPT_ID =").append(deptId).toString());

            sb.append(" order by pos.NO");
            String sql = sb.toString();
            List<AgOpusPosition> positionList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AgOpusPosition>() {
                @Override
                public AgOpusPosition mapRow(ResultSet rs, int rowNum) throws SQLException {
                    AgOpusPosition agOpusPosition = new AgOpusPosition();
                    agOpusPosition.setId(rs.getLong(1));
                    agOpusPosition.setOrgId(rs.getLong(2));
                    agOpusPosition.setDeptId(rs.getLong(3));
                    agOpusPosition.setPosName(rs.getString(4));
                    return agOpusPosition;
                }
            });
            return positionList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<AuthUser> queryPosUser(Long deptId, String deptName) {
        try {
            SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
            // Each row is one position–user pair of the department: a position with several linked
            // users gives several rows, and a position with no user gives none. The del_flag
            // condition applies to the link table t2, not to the position.
            String sql = new StringBuilder("select ")
                    .append("  t1.id posId , t1.pos_name posName, t3.user_id userId, t3.user_name userName ")
                    .append("from ag_opus_position t1, ag_opus_user_position t2 , ag_opus_user t3 ")
                    .append("where (t1.is_agent is null or t1.is_agent<>0) and t2.del_flag <>1 and t2.pos_id=t1.id and t3.user_id= t2.user_id ")
                    .append("and t1.dept_id = ")
                    .append(deptId).toString();
            List<AuthUser> userList = springJdbcUtil.queryForListTemplate(null, sql, new RowMapper<AuthUser>() {
                @Override
                public AuthUser mapRow(ResultSet rs, int rowNum) throws SQLException {
                    AuthUser user = new AuthUser();

                    // Values are read by their column alias rather than by index, so the select
                    // order can change without touching the mapper.
                    Long posId = rs.getLong("posId");
                    String posName = rs.getString("posName");
                    Long userId = rs.getLong("userId");
                    String userName = rs.getString("userName");


                    // deptId and deptName are copied from the arguments into every row; deptName
                    // is not read from the database.
                    user.setDeptId(deptId);
                    user.setDeptName(deptName);
                    user.setJobId(posId);
                    user.setJobName(posName);
                    user.setUserId(userId);
                    user.setUserName(userName);
                    return user;
                }
            });
            return userList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Getter and setter for the jdbcUtil field; the query methods in this class take their helper
     * from WebsConstantsUtil.jdbcUtil instead.
     */
    public SpringJdbcUtil getJdbcUtil() {
        return jdbcUtil;
    }

    public void setJdbcUtil(SpringJdbcUtil jdbcUtil) {
        this.jdbcUtil = jdbcUtil;
    }
}

/*
 * Reads and writes the project tables of an Oracle schema (projects, project layers, map
 * parameters and user links) through native SQL, and turns result rows into beans. Most reads ask
 * Hibernate for each row as a Map keyed by upper-case column name, then pass it to one of the
 * getXxxBean converters at the top of the class. Layer rows whose project_id is 0 serve as the
 * base definition of each layer, and user grants in ag_sup_user_data filter what a user may see.
 * Writes take their ids from Oracle sequences, and each returns the count of rows changed.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.MapParam;
import com.ixderio.agcom.system.bean.Project;
import com.ixderio.agcom.system.bean.ProjectLayer;
import com.ixderio.agcom.system.bean.ProjectLayerResult;
import com.ixderio.agcom.system.bean.User;
import com.ixderio.agcom.system.bean.VectorLayer;
import com.ixderio.agsupport.base.entity.AgSupProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Spring repository over AgSupProject with Long keys; every method builds its SQL through the
 * inherited createSQLQuery rather than mapped entities.
 */
@Repository
public class AgComProjectDao extends BaseDao<AgSupProject, Long> {

    /**
     * Only getLayerByProjectId uses it, to convert project-layer rows into VectorLayer beans.
     */
    @Autowired
    private AgComLayerDao agComLayerDao;

        /**
         * 将数据库查询出的Map类型的数据转成ProjectLayer的实体类数据
         * @param obj Map对象
         * @return
         */
        public ProjectLayer getProjectLayerBean(Object obj) {
            // obj must be a row from an ALIAS_TO_ENTITY_MAP query; the keys are upper case because
            // Oracle returns unquoted column aliases in upper case.
            Map map = (Map)obj;
            // Columns the query did not select give null from map.get, so they fall back to the
            // defaults below. For example, getQeuryLayerListByObjId selects no MIN_SCALE or
            // DIR_TYPE_ID, so minScale stays null and dirTypeId becomes 0.
            ProjectLayer bean = new ProjectLayer();
            // Numeric columns are parsed from their string form, so a value with a fraction such
            // as "1.5" makes Long.valueOf throw NumberFormatException.
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setName(map.get("ALIAS") != null ? map.get("ALIAS").toString() : "");
            bean.setLayerType(map.get("LAYER_TYPE") != null ? map.get("LAYER_TYPE").toString() : "");
            bean.setLayerTable(map.get("LAYER_TABLE") != null ? map.get("LAYER_TABLE").toString() : "");
            bean.setLayerId(map.get("LAYER_ID") != null ? map.get("LAYER_ID").toString() : "");
            bean.setTileUrl(map.get("TILE_URL") != null ? map.get("TILE_URL").toString() : "");
            bean.setSrs(map.get("SRS") != null?map.get("SRS").toString():"");
            bean.setNsXml(map.get("NS_XML") != null?map.get("NS_XML").toString():"");
            bean.setSpName(map.get("SP_NAME") != null?map.get("SP_NAME").toString():"");
            bean.setAnnoField(map.get("ANNO_FIELD") != null?map.get("ANNO_FIELD").toString():"");
            bean.setMinScale(map.get("MIN_SCALE") != null ? Long.valueOf(map.get("MIN_SCALE").toString()) : null);
            bean.setMaxScale(map.get("MAX_SCALE") != null ? Long.valueOf(map.get("MAX_SCALE").toString()) : null);
            bean.setDefaultShow(map.get("DEFAULT_VISIBLE") != null ? map.get("DEFAULT_VISIBLE").toString() : "");
            // Unlike the other numeric fields, a missing DIR_TYPE_ID becomes 0 rather than null.
            bean.setDirTypeId(map.get("DIR_TYPE_ID") != null ? Long.valueOf(map.get("DIR_TYPE_ID").toString()) : 0);
            return bean;
        }

        /**
         * 将数据库查询的Map数据转成MapParam实体类
         * @param obj Map遍历对象
         * @return
         */
        public MapParam getMapParamBean(Object obj) {
            // Reads one AG_SUP_MAP_PARAM row; getProjectBean, getMapPrama and
            // getMapParamByProjectId all use it.
            Map map = (Map)obj;
            MapParam bean = new MapParam();
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setExtent(map.get("MAPEXTENT") !=null ? map.get("MAPEXTENT").toString() : "" );
            // ZOOM is parsed as an Integer, while the id columns below are parsed as Long.
            bean.setZoom(map.get("ZOOM") != null ? Integer.valueOf(map.get("ZOOM").toString()) : null);
            bean.setCenter(map.get("MAPXY") != null ? map.get("MAPXY").toString() : "");
            bean.setScales(map.get("ZOOMSCALES") != null ? map.get("ZOOMSCALES").toString() : "");
            bean.setReference(map.get("REFERENCE") !=null ? map.get("REFERENCE").toString() : "");
            bean.setName(map.get("NAME") != null ? map.get("NAME").toString() : "");
            bean.setRoadPathId(map.get("ROAD_PATH_ID") != null ? Long.valueOf(map.get("ROAD_PATH_ID").toString()) : null);
            bean.setBusChangeId(map.get("BUS_CHANGE_ID") != null ? Long.valueOf(map.get("BUS_CHANGE_ID").toString()) : null);
            bean.setIsDefault(map.get("IS_DEFAULT") != null ? Long.valueOf(map.get("IS_DEFAULT").toString()) : null);
            bean.setDiscodeId(map.get("DISCODE_ID") != null ? Long.valueOf(map.get("DISCODE_ID").toString()) : null);
            return bean;
        }

        /**
         * 将数据库查询的Map数据转成Project实体类
         * @param obj Map遍历对象
         * @return
         */
        public Project getProjectBean(Object obj) {
            // Builds a Project from one Ag_Sup_Project row and may run one more query to attach
            // its map parameters.
            Map map = (Map)obj;
            Project bean = new Project();
            bean.setId(map.get("ID") != null ? Long.valueOf(map.get("ID").toString()) : null);
            bean.setName(map.get("PROJECT_NAME") != null ? map.get("PROJECT_NAME").toString() : "");
            bean.setState(map.get("STATE") != null ? map.get("STATE").toString() : "");
            bean.setProjectIcon(map.get("PROJECT_ICON") != null ? map.get("PROJECT_ICON").toString() :"");
            bean.setAdminCreate(map.get("ADMIN_CREATE") != null ? map.get("ADMIN_CREATE").toString() :"");
            bean.setRemark(map.get("REMARK") != null ? map.get("REMARK").toString() :"");
            // MAP_PARAM_ID is only used for the lookup below and is not stored on the bean.
            Long mpi = map.get("MAP_PARAM_ID") != null ? Long.valueOf(map.get("MAP_PARAM_ID").toString()) : null;
            // Each project row that has a map parameter id costs one extra query. Converting 10
            // such projects therefore runs up to 11 queries in all.
            if(mpi!=null) {
                String mpisql = "select t.* from AG_SUP_MAP_PARAM t where t.id = ? ";
                List mpilist = this.createSQLQuery(mpisql, new Object[]{mpi}).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
                // If no map parameter row matches, param is left unset and the project is still
                // returned.
                if(null != mpilist && mpilist.size() > 0) {
                    bean.setParam(getMapParamBean(mpilist.get(0)));
                }
            }
            return bean;
    }

    /**
     * 获取项目数量
     * @return
     */
    public Long getProjectCount() {
        // The count comes from the inherited countSqlResult applied to this query over every row
        // of Ag_Sup_Project.
        String sql = "select * from Ag_Sup_Project t";
        return this.countSqlResult(sql);
    }
    /**
     * 根据项目ID查询用户可查询的图层信息
     * @param projectId 项目ID
     * @param userId 用户ID
     * @return
     */
    public List<ProjectLayer> getQeuryLayerListByObjId(Long projectId, Long userId) {
        // Builds the layers a user may query in a project. Each result is a base row (project_id
        // '0') that is selectable and has layer type 3, 5 or 6, in either of two cases. In the
        // first, AND binds before OR: the layer belongs to the project and the user holds an
        // active grant (state != 0, data_state = 0), or the layer belongs to any project with
        // power_code '1' and the user holds a grant for it. In the second, the union adds layers
        // the user linked to this project in ag_sup_user_project_layer, under the same grant
        // check.
        List returnList = new ArrayList();
        String sql = "select t.ID,t.ALIAS,b.LAYER_TYPE,b.LAYER_TABLE,t.LAYER_ID,b.TILE_URL,b.SRS,b.NS_XML,b.SP_NAME,t.ANNO_FIELD from ag_sup_project_layer t,ag_sup_layer b " +
                "where t.project_id = '0' and t.layer_id = b.id and t.selecteable = '1'  and (" +
                "t.layer_id in (select k.layer_id from ag_sup_project_layer k where k.project_id = :projectId) and t.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId  and r.state != 0 and r.data_state = 0) or t.layer_id in(" +
                "select k1.layer_id from ag_sup_project_layer k1 where k1.project_id in (select t3.id from ag_sup_project t3 where t3.power_code = '1') and k1.layer_id in(select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0  and r.data_state = 0))) and b.layer_type in (3,5,6) " +
                "union select t.ID,t.ALIAS,b.LAYER_TYPE,b.LAYER_TABLE,t.LAYER_ID,b.TILE_URL,b.SRS,b.NS_XML,b.SP_NAME,t.ANNO_FIELD from ag_sup_project_layer t,ag_sup_layer b where t.project_id = '0' and t.layer_id = b.id and t.selecteable = '1' and " +
                "t.layer_id in( select t1.layer_id from ag_sup_user_project_layer t1 where t1.user_id = :userId and t1.project_id = :projectId )and t.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId  and r.state != 0 and r.data_state = 0) and b.layer_type in (3,5,6) ";
        // Named parameters let :userId appear several times in the SQL while being bound once.
        Map<String,Object> par = new HashMap<String, Object>();
        par.put("projectId", projectId);
        par.put("userId", userId);
        // UNION drops rows that both halves return, so a layer that matches both branches appears
        // once.
        List list = this.createSQLQuery(sql, par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectLayerBean(obj));
        }
        return returnList;
    }

    /**
     * 根据项目ID查询项目定义图层指标信息
     * @param projectIds projectIds
     * @param userId 用户ID
     * @return
     */
    public List<ProjectLayer> getProjectLayerListByObjId(String projectIds, Long userId){
        // Returns every project-layer row for the listed projects that the user holds an active
        // grant for. Layer types 3, 5 and 6 count only when ACTIVE_IN_BS is '1'; types 1 and 4
        // count only when it is null.
        List returnList = new ArrayList();
                 /*查询项目数据*/

        String sql = "select t.ID,t.ALIAS,t.SEQUENCE,t.MIN_SCALE,t.MAX_SCALE,t.DEFAULT_VISIBLE,k.DIR_TYPE_ID,i.LAYER_TYPE,t.LAYER_ID" +
                " from ag_sup_project_layer t left join ag_sup_layer_dir_type k on t.layer_id = k.LAYER_ID" +
                " left join AG_SUP_LAYER i on i.id = t.layer_id " +
                " where t.project_id in(:projectIds)" +
                " and t.layer_id in(" +
                " select r.layer_id from ag_sup_user_data r where r.job_id = :userId  and r.state != 0 and r.data_state = 0)" +
                " and (((i.LAYER_TYPE= '3' or i.LAYER_TYPE= '5' or i.LAYER_TYPE= '6') and t.ACTIVE_IN_BS = '1')" +
                " or ((i.LAYER_TYPE= '1' or i.LAYER_TYPE= '4') and t.ACTIVE_IN_BS is null))";
        // The left join to ag_sup_layer_dir_type can give one row per directory type, so a layer
        // with two directory types is returned twice.
        Map<String,Object> par = new HashMap<String,Object>();
        // The comma-separated ids, for example "12,15", become the array ["12","15"] bound to the
        // in-list; a null projectIds throws NullPointerException here.
        par.put("projectIds", projectIds.split(","));
        par.put("userId", userId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectLayerBean(obj));
        }
        return returnList;
    }

    public MapParam  getMapPrama(){
        // rownum = 1 with no ORDER BY returns whichever single row Oracle reads first; an empty
        // table makes the method return null.
        String sql = "select t.* from AG_SUP_MAP_PARAM t where rownum = 1";
        List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
         if(list != null && list.size()>0){
             return getMapParamBean(list.get(0));
         }
         return null;
    }

    /**
     * 获取ag_sup_project
     * @return
     */
    public List<Project> getAgSupProjectListByUser(User user) {
        // user must not be null. Matches on job_id in the user–org–project link table, keeps only
        // active links (DATA_STATE '0', STATE '1') whose project also has STATE '1', and orders by
        // sort_no.
        List<Project> returnList = new ArrayList<Project>();
        String sql = "select t.* from Ag_Sup_Project t where id in (select project_Id from Ag_Sup_User_Org_Project where job_id = ? and DATA_STATE = '0' and STATE = '1') and t.STATE = '1'  order by t.sort_no ";
        List list = this.createSQLQuery(sql, user.getId()).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectBean(obj));
        }
        return returnList;
    }

    /**
     * 根据项目ID查询MAP_PARAM表信息
     * @param projectId 项目ID
     * @return
     */
    public List<MapParam> getMapParamByProjectId(Long projectId){
        List returnList = new ArrayList();
        // Goes through the project's MAP_PARAM_ID, so the list holds at most the one row that id
        // names and is empty when the project has none.
        String sql = "select t.* from Ag_Sup_Map_Param t where id in (select map_Param_Id from Ag_Sup_Project where id = ?)";
        List list = this.createSQLQuery(sql,new Object[] { projectId }).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getMapParamBean(obj));
        }
        return returnList;
    }

    /**
     * 查询项目相关的图层信息
     * @param projectId 项目ID
     * @return
     */
    public List<Map> getLayerInfoByProjectId(Long projectId){
        // Returns the raw row maps unconverted: every column of the project layer, of its layer
        // and of that layer's dataset. The left joins keep a project layer even when its layer or
        // dataset row is missing.
        String sql = "select t1.*, t2.*, t3.* from AG_SUP_PROJECT_LAYER t1 " +
                "left join AG_SUP_LAYER t2 on t1.layer_id = t2.id " +
                "left join AG_SUP_DATASET t3 on t2.dataset_id = t3.id " +
                "where t1.project_id = ?";
        return this.createSQLQuery(sql,projectId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
    }

    /**
     * 查询项目相关的项目信息
     * @return
     */
    public List<Project> getProjectInfoById(Long projectId){
        List returnList = new ArrayList();
        String sql = "select t.* from Ag_Sup_Project t where id = ? ";
        List list  = this.createSQLQuery(sql,new Object[]{projectId}).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectBean(obj));
        }
        return returnList;
    }

    /**
     *查询项目相关图层info
     * @param projectId 项目ID
     * @return
     */
    public List<VectorLayer> getLayerByProjectId(Long projectId) {
        // Reads all layers of one project, including project 0 when 0 is passed, and converts them
        // with the layer DAO.
        List returnList = new ArrayList();
        String sql = "select t.* from Ag_Sup_Project_Layer t where project_Id = ? ";
        List list = this.createSQLQuery(sql,new Object[]{projectId}).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(agComLayerDao.getVectorLayerBean(obj));
        }
        return returnList;
    }

    /**
     * 新增用户项目
     * @param project 新加的项目
     * @return
     */
    public Integer addProjectByUser(Project project){
        // ID is taken from seq_ag_sup_project and set on the bean; executeUpdate gives the number
        // of inserted rows.
        project.setId(Long.valueOf(this.createSQLQuery("select seq_ag_sup_project.nextVal from dual").uniqueResult().toString()));
        // The bean already holds the new sequence id, which it keeps after this call, so the
        // caller can reuse it for related rows.
        String sql = "insert into ag_sup_project( " +
                "ID, " +
                "PROJECT_NAME, " +
                "STATE, " +
                "CREATOR, " +
                "CREATE_TIME, " +
                "ORG_ID, " +
                "MAP_PARAM_ID, " +
                "POWER_CODE, " +
                "ADMIN_CREATE " +
                ")" +
                "values " +
                "(:ID, :PROJECT_NAME, :STATE, :CREATOR,:CREATE_TIME,:ORG_ID,:MAP_PARAM_ID,:POWER_CODE,:ADMIN_CREATE)";

        // Every named parameter must be in the map; a null getter value is bound as SQL NULL for
        // that column.
        Map map = new HashMap();
        map.put("ID",project.getId());
        map.put("PROJECT_NAME",project.getProjectName());
        map.put("STATE",project.getState());
        map.put("CREATOR",project.getCreator());
        map.put("CREATE_TIME",project.getCreateTime());
        map.put("ORG_ID",project.getOrgId());
        map.put("MAP_PARAM_ID",project.getMapParamId());
        map.put("POWER_CODE",project.getPoworCode());
        map.put("ADMIN_CREATE",project.getAdminCreate());
        return this.createSQLQuery(sql,map).executeUpdate();

    }

    /** 获取最大主鍵
     */
    public Long getMaxPrimary(){
        // Returns the highest project id, read from the single row the aggregate query yields.
        String sql = "select max(id) from ag_sup_project";
        List<Object> list = (List<Object>)this.createSQLQuery(sql).list();
        return  Long.valueOf(list.get(0).toString());
    }


    /**
     * 获取原始图层信息
     * @param layerId 图层ID
     */
    public ProjectLayerResult getDefaultStyle(Long layerId){
        // Reads the base definition of a layer, the row with PROJECT_ID '0', including its scale,
        // label and annotation settings.
        String sql = "select " +
                "ID, " +
                "PROJECT_ID, " +
                "LAYER_ID, " +
                "ALIAS, " +
                "SEQUENCE, " +
                "MIN_SCALE, " +
                "MAX_SCALE, " +
                "MIN_LABEL_SCALE, " +
                "MAX_LABEL_SCALE, " +
                "OPERATION, " +
                "ENTITYUNION, " +
                "SELECTEABLE, " +
                "DEFAULT_VISIBLE, " +
                "SHOW_LABEL, " +
                "ANNO_FEATURE_SHOW, " +
                "ANNO_FIELD, " +
                "THEME_FIELD, " +
                "ACTIVE_IN_BS, " +
                "ANNOSTRING, " +
                "ANNOSTRING_REPLACE, " +
                "REMARK, " +
                "ANNO_FIELD2, " +
                "ANNOSTRING2, " +
                "ANNOSTRING_REPLACE2, " +
                "GROUP_FIELD1, " +
                "GROUP_FIELD2, " +
                "BASIC_STYLE_ID " +
                "from ag_sup_project_layer where PROJECT_ID = '0' and LAYER_ID = ? ";
        // A ProjectLayerResult filled here carries every column that addProjectLayer writes except
        // ID, so its settings can be copied into a new project row.
        List list  = this.createSQLQuery(sql,layerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        ProjectLayerResult bean = null;
        for(Object obj : list){
            Map map = (Map) obj;
            // MIN_LABEL_SCALE and MAX_LABEL_SCALE are kept as strings, while MIN_SCALE and
            // MAX_SCALE are parsed to Long.
            bean = new ProjectLayerResult();
            bean.setId(map.get("ID") != null?Long.valueOf(map.get("ID").toString()):null);
            bean.setProjectId(map.get("PROJECT_ID") != null?Long.valueOf(map.get("PROJECT_ID").toString()):null);
            bean.setLayerId(map.get("LAYER_ID") != null?Long.valueOf(map.get("LAYER_ID").toString()):null);
            bean.setAlias(map.get("ALIAS") != null?map.get("ALIAS").toString():"");
            bean.setSequence(map.get("SEQUENCE") != null?Long.valueOf(map.get("SEQUENCE").toString()):null);
            bean.setMinScale(map.get("MIN_SCALE") != null?Long.valueOf(map.get("MIN_SCALE").toString()):null);
            bean.setMaxScale(map.get("MAX_SCALE") != null?Long.valueOf(map.get("MAX_SCALE").toString()):null);
            bean.setMinLabelScale(map.get("MIN_LABEL_SCALE") != null?map.get("MIN_LABEL_SCALE").toString():"");
            bean.setMaxLabelScale(map.get("MAX_LABEL_SCALE") != null?map.get("MAX_LABEL_SCALE").toString():"");
            bean.setOperation(map.get("OPERATION") != null?map.get("OPERATION").toString():"");
            bean.setEntityuion(map.get("ENTITYUNION") != null?map.get("ENTITYUNION").toString():"");
            bean.setSelecteable(map.get("SELECTEABLE") != null?map.get("SELECTEABLE").toString():"");
            bean.setDefaultVisible(map.get("DEFAULT_VISIBLE") != null?map.get("DEFAULT_VISIBLE").toString():"");
            bean.setShowLabel(map.get("SHOW_LABEL") != null?map.get("SHOW_LABEL").toString():"");
            bean.setAnnoFeatureShow(map.get("ANNO_FEATURE_SHOW") != null?map.get("ANNO_FEATURE_SHOW").toString():"");
            bean.setAnnoField(map.get("ANNO_FIELD") != null?map.get("ANNO_FIELD").toString():"");
            bean.setThemeField(map.get("THEME_FIELD") != null?map.get("THEME_FIELD").toString():"");
            bean.setActiveInBs(map.get("ACTIVE_IN_BS") != null?map.get("ACTIVE_IN_BS").toString():"");
            bean.setAnnostring(map.get("ANNOSTRING") != null?map.get("ANNOSTRING").toString():"");
            bean.setAnnostringReplace(map.get("ANNOSTRING_REPLACE") != null?map.get("ANNOSTRING_REPLACE").toString():"");
            bean.setRemark(map.get("REMARK") != null?map.get("REMARK").toString():"");
            bean.setAnnoField2(map.get("ANNO_FIELD2") != null?map.get("ANNO_FIELD2").toString():"");
            bean.setAnnoString2(map.get("ANNOSTRING2") != null?map.get("ANNOSTRING2").toString():"");
            bean.setAnnoStringReplace2(map.get("ANNOSTRING_REPLACE2") != null?map.get("ANNOSTRING_REPLACE2").toString():"");
            bean.setGroupField1(map.get("GROUP_FIELD1") != null?map.get("GROUP_FIELD1").toString():"");
            bean.setGroupField2(map.get("GROUP_FIELD2") != null?map.get("GROUP_FIELD2").toString():"");
            bean.setBasicStyleId(map.get("BASIC_STYLE_ID") != null?Long.valueOf(map.get("BASIC_STYLE_ID").toString()):null);
            // Only the first row is converted. If the layer has no base row, the method returns
            // null.
            break;
        }
        return bean;
    }

    /**
     * 保存项目图层
     * @param bean 项目图层
     * @return 保存自定义图层结果
     */
    public Integer addProjectLayer(ProjectLayerResult bean){
        // ID comes from seq_ag_sup_project_layer inside the SQL, so any id set on the bean is
        // ignored and not returned; the result is the count of inserted rows.
        String sql = "insert into ag_sup_project_layer( " +
                "ID, " +
                "PROJECT_ID, " +
                "LAYER_ID, " +
                "ALIAS, " +
                "SEQUENCE, " +
                "MIN_SCALE, " +
                "MAX_SCALE, " +
                "MIN_LABEL_SCALE, " +
                "MAX_LABEL_SCALE, " +
                "OPERATION, " +
                "ENTITYUNION, " +
                "SELECTEABLE, " +
                "DEFAULT_VISIBLE, " +
                "SHOW_LABEL, " +
                "ANNO_FEATURE_SHOW, " +
                "ANNO_FIELD, " +
                "THEME_FIELD, " +
                "ACTIVE_IN_BS, " +
                "ANNOSTRING, " +
                "ANNOSTRING_REPLACE, " +
                "REMARK, " +
                "ANNO_FIELD2, " +
                "ANNOSTRING2, " +
                "ANNOSTRING_REPLACE2, " +
                "GROUP_FIELD1, " +
                "GROUP_FIELD2, " +
                "BASIC_STYLE_ID " +
                ")" +
                "values " +
                "(seq_ag_sup_project_layer.nextVal, " +
                ":PROJECT_ID, " +
                ":LAYER_ID, " +
                ":ALIAS, " +
                ":SEQUENCE, " +
                ":MIN_SCALE, " +
                ":MAX_SCALE, " +
                ":MIN_LABEL_SCALE, " +
                ":MAX_LABEL_SCALE, " +
                ":OPERATION, " +
                ":ENTITYUNION," +
                ":SELECTEABLE," +
                ":DEFAULT_VISIBLE," +
                ":SHOW_LABEL," +
                ":ANNO_FEATURE_SHOW, " +
                ":ANNO_FIELD," +
                ":THEME_FIELD," +
                ":ACTIVE_IN_BS," +
                ":ANNOSTRING," +
                ":ANNOSTRING_REPLACE," +
                ":REMARK, " +
                ":ANNO_FIELD2," +
                ":ANNOSTRING2," +
                ":ANNOSTRING_REPLACE2, " +
                ":GROUP_FIELD1," +
                ":GROUP_FIELD2," +
                ":BASIC_STYLE_ID)";

        // Map keys must match the :NAME placeholders exactly; OPERATION and the other nullable
        // fields are bound as NULL when the bean leaves them unset.
        Map map = new HashMap();
        map.put("PROJECT_ID",bean.getProjectId());
        map.put("LAYER_ID",bean.getLayerId());
        map.put("ALIAS",bean.getAlias());
        map.put("SEQUENCE",bean.getSequence());
        map.put("MIN_SCALE",bean.getMinScale());
        map.put("MAX_SCALE",bean.getMaxScale());
        map.put("MIN_LABEL_SCALE",bean.getMinLabelScale());
        map.put("MAX_LABEL_SCALE",bean.getMaxLabelScale());
        map.put("OPERATION",bean.getOperation());
        map.put("ENTITYUNION",bean.getEntityuion());
        map.put("SELECTEABLE",bean.getSelecteable());
        map.put("DEFAULT_VISIBLE",bean.getDefaultVisible());
        map.put("SHOW_LABEL",bean.getShowLabel());
        map.put("ANNO_FEATURE_SHOW",bean.getAnnoFeatureShow());
        map.put("ANNO_FIELD",bean.getAnnoField());
        map.put("THEME_FIELD",bean.getThemeField());
        map.put("ACTIVE_IN_BS",bean.getActiveInBs());
        map.put("ANNOSTRING",bean.getAnnostring());
        map.put("ANNOSTRING_REPLACE",bean.getAnnostringReplace());
        map.put("REMARK",bean.getRemark());
        map.put("ANNO_FIELD2",bean.getAnnoField2());
        map.put("ANNOSTRING2",bean.getAnnoString2());
        map.put("ANNOSTRING_REPLACE2",bean.getAnnoStringReplace2());
        map.put("GROUP_FIELD1",bean.getGroupField1());
        map.put("GROUP_FIELD2",bean.getGroupField2());
        map.put("BASIC_STYLE_ID",bean.getBasicStyleId());
        return this.createSQLQuery(sql,map).executeUpdate();
    }

    /**
     * 获取单独授权的项目
     * @param userId 用户ID
     * @return 根据用户查询单独授权的项目
     */
    public List<Project> getGrantProjectByUser(Long userId) {
        // Projects assigned to the user directly (org_Id null, active link, project state '1'),
        // minus the user's custom projects. A custom project is one that has links in
        // ag_sup_user_project_layer for the user but no rows in ag_sup_project_layer other than
        // project 0.
        List returnList = new ArrayList();
        // MINUS compares whole rows, so both sides select t.* plus sortNo. The ORDER BY on the
        // alias applies to the combined result.
        String sql = "select t.*,t.sort_no as sortNo from Ag_Sup_Project t where id in( select project_Id from Ag_Sup_User_Org_Project where job_id = ? and org_Id is null and DATA_STATE = '0' and STATE = '1') " +
                "and t.state = '1' " +
                "minus " +
                "select t2.*,t2.sort_no as sortNo from ag_sup_project t2  where  t2.id in( " +
                "select t1.id from ag_sup_project t1 where id in( select t3.project_id from ag_sup_user_project_layer t3 where t3.user_id = ? ) " +
                "minus select distinct(r.project_id)  from ag_sup_project_layer r where r.project_id != 0 ) order by sortNo";
        // Each `?` takes its value by position: the first userId binds to the direct-assignment
        // subquery and the second to the custom-project subquery.
        List list = this.createSQLQuery(sql,new Object[] { userId, userId }).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectBean(obj));
        }
        return returnList;
    }

    /**
     * 获取自定义的项目
     * @param userId 用户ID
     * @return
     */
    public List<Project> getCustomProjectByUser(Long userId) {
        List returnList = new ArrayList();
        // For example, if the user has layer links for projects 5 and 7 and project 7 has rows in
        // ag_sup_project_layer, only project 5 is returned.
        String sql = " select t2.* from ag_sup_project t2  where  t2.id in( select t1.id from ag_sup_project t1 where id in( select t.project_id from ag_sup_user_project_layer t where t.user_id = ? ) " +
                "minus select distinct(r.project_id)  from ag_sup_project_layer r where r.project_id != 0 )";
        List list = this.createSQLQuery(sql,new Object[] { userId}).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectBean(obj));
        }
        return returnList;
    }

    /**
     * 删除一条自定义的项目
     * @param projectId 项目ID
     * @param userId 用户ID
     * @return
     */
    public Integer deleteCustomProjectByUser(Long projectId,Long userId){
        // Removes only the user's layer links for the project, which makes it stop counting as a
        // custom project. The ag_sup_project row is removed separately by deleteProjectById.
        String sql = "delete from ag_sup_user_project_layer  where user_id = ? and project_id = ?";
        return this.createSQLQuery(sql,new Object[] { userId, projectId }).executeUpdate();
    }

    /**
     * 更新项目名称
     * @param project
     * @return
     */
    public Integer updateProjectNameByProjectId(Project project){
        // Only PROJECT_NAME changes; the bean's id picks the row, and the result is 0 when no
        // project has that id.
        String sql = "update AG_SUP_PROJECT set PROJECT_NAME = ? where ID = ?";
        return this.createSQLQuery(sql,new Object[] { project.getProjectName(), project.getId() }).executeUpdate();
    }

    /**
     * 删除工程项目
     * @param projectId 项目ID
     * @return
     */
    public Integer deleteProjectById(Long projectId){
        // Oracle accepts DELETE without FROM. Link rows in AG_SUP_USER_ORG_PROJECT are cleared by
        // deleteUserOrgProjctByProjectId.
        String sql = "delete ag_sup_project t  where t.id = ?";
        return this.createSQLQuery(sql,new Object[] { projectId }).executeUpdate();
    }

    /**
     * 删除项目的用户关联记录
     * @param projectId
     * @return
     */
    public Integer deleteUserOrgProjctByProjectId(Long projectId){
        // Removes every user and org link to the project in one statement and returns how many
        // links were removed.
        String sql = "delete AG_SUP_USER_ORG_PROJECT t  where t.project_id = ?";
        return this.createSQLQuery(sql,new Object[] { projectId }).executeUpdate();
    }

    /**
     * 根据工程ID和用户ID查询自定义的图层
     * @param projectId 工程ID
     * @param userId 用户ID
     * @return
     */
    public List<ProjectLayer> getQeuryCustomLayerListByUserProjectId(Long projectId, Long userId) {
        List returnList = new ArrayList();
        // Same rule as the union's second half in getQeuryLayerListByObjId: base rows the user
        // linked to this project and holds a grant for. It has no layer-type filter, so layers of
        // any type can appear.
        String sql = "select t.ID,t.ALIAS,b.LAYER_TYPE,b.LAYER_TABLE,b.TILE_URL,b.SRS,b.NS_XML,b.SP_NAME,t.ANNO_FIELD,t.LAYER_ID from ag_sup_project_layer t,ag_sup_layer b where " +
                "t.project_id = '0' and t.layer_id = b.id and t.selecteable = '1' and " +
                "t.layer_id in( select r.layer_id from ag_sup_user_project_layer r where r.user_id = :userId and r.project_id = :projectId ) " +
                "and t.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId  and r.state != 0 and r.data_state = 0) ";
        Map<String,Object> par = new HashMap<String, Object>();
        par.put("projectId", projectId);
        par.put("userId", userId);
        List list = this.createSQLQuery(sql, par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectLayerBean(obj));
        }
        return returnList;
    }

    /**
     * 根据工程ID查询图层信息
     * @param projectId 工程ID
     * @return
     */
    public List<ProjectLayer> getProjectLayerByProjectId(Long projectId){
        List returnList = new ArrayList();
        // SELECT t.* reads only project-layer columns, so LAYER_TYPE, LAYER_TABLE and TILE_URL end
        // up as "" and dirTypeId as 0, while MIN_SCALE, MAX_SCALE and DEFAULT_VISIBLE are filled.
        String sql = "select t.* from Ag_Sup_Project_Layer t where project_Id = ? ";
        List list = this.createSQLQuery(sql,new Object[]{projectId}).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectLayerBean(obj));
        }
        return returnList;
    }

    /**
     * 查询用户可查询的图层，不包括在BS中激活的图层
     * @param projectId 工程ID
     * @param userId  用户ID
     * @return
     */
    public List<ProjectLayer> getQeuryLayerNoBsByObjId(Long projectId, Long userId) {
        List returnList = new ArrayList();
        // Same as the first half of getQeuryLayerListByObjId, plus ACTIVE_IN_BS != '1'. In SQL a
        // null ACTIVE_IN_BS fails that comparison, so only rows with a non-null value other than
        // '1' remain.
        String sql = "select t.ID,t.ALIAS,b.LAYER_TYPE,b.LAYER_TABLE,t.LAYER_ID,b.TILE_URL,b.SRS,b.NS_XML,b.SP_NAME," +
                "t.ANNO_FIELD from ag_sup_project_layer t,ag_sup_layer b " +
                "where t.project_id = '0' and t.layer_id = b.id and t.selecteable = '1' and t.ACTIVE_IN_BS != '1' " +
                "and (t.layer_id in (select k.layer_id from ag_sup_project_layer k where k.project_id = :projectId) " +
                "and t.layer_id in( select r.layer_id from ag_sup_user_data r where r.job_id = :userId  and r.state != 0 and r.data_state = 0) " +
                "or t.layer_id in (select k1.layer_id from ag_sup_project_layer k1 where k1.project_id in (select t3.id from ag_sup_project t3 where t3.power_code = '1') " +
                "and k1.layer_id in(select r.layer_id from ag_sup_user_data r where r.job_id = :userId and r.state != 0  and r.data_state = 0))) and b.layer_type in (3,5,6) ";
        Map<String,Object> par = new HashMap<String, Object>();
        par.put("projectId", projectId);
        par.put("userId", userId);
        List list = this.createSQLQuery(sql, par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectLayerBean(obj));
        }
        return returnList;
    }

    /**
     * 根据图层名称获取图层基本信息ID
     * @param layerName 图层名称
     * @return
     */
    public Integer getPorjectLayerBaseIdByLayerName(String layerName){
        // Matches layer_table case-insensitively; for example "roads" finds a table stored as
        // ROADS. Only the first base row's id is returned, and null when none matches.
        String sql = "select t.id from ag_sup_project_layer t,ag_sup_layer t2 where t.layer_id = t2.id and t.project_id = 0 and Upper(t2.layer_table) = Upper(?)";
        List<Object> list = (List<Object>) this.createSQLQuery(sql,layerName).list();
        if(list != null && list.size()>0){
            // Integer.valueOf throws NumberFormatException for an id beyond the int range.
            return Integer.valueOf(list.get(0).toString());
        }
        return null;
    }

    public Integer getPorjectLayerBaseIdByLayerId(String layerId){
        // layerId is bound as a string against the numeric t2.id, leaving the conversion to
        // Oracle; the first matching base row's id or null is returned.
        String sql = "select t.id from ag_sup_project_layer t,ag_sup_layer t2 where t.layer_id = t2.id and t.project_id = 0 and t2.id = ?";
        List<Object> list = (List<Object>) this.createSQLQuery(sql,layerId).list();
        if(list != null && list.size()>0){
            return Integer.valueOf(list.get(0).toString());
        }
        return null;
    }
    /**
     * 保存用户关联项目信息
     * @param userId 用户ID
     * @param projectId 项目ID
     * @return
     */
    public Integer addAgSubUserOrgProject(Long userId, Long projectId){

        // The id comes from seq_ag_sup_user_org_project. DATA_STATE and STATE are not set, so
        // whether the read queries' DATA_STATE = '0' and STATE = '1' filters accept the row
        // depends on the table's defaults.
        String sql = "insert into ag_sup_user_org_project(" +
                "ID," +
                "USER_ID," +
                "PROJECT_ID," +
                "JOB_ID" +
                ")" +
                "values " +
                "(seq_ag_sup_user_org_project.nextVal, ?, ?,?" +
                ")";
        // userId is bound twice, to USER_ID and JOB_ID, because the read queries in this class
        // match users on job_id.
        return this.createSQLQuery(sql,userId, projectId, userId).executeUpdate();
    }

    /**
     * 根据projectLayerId查询图层信息
     * @param projectLayerId 项目图层ID
     * @return
     */
    public List<ProjectLayer>  getLayerInfoByProjectLayerId(String projectLayerId) {
        List returnList = new ArrayList();
        // Looks up one project-layer row by its own id, in any project; the list is empty when the
        // id or its layer row is missing.
        String sql = "select t.ID,t.ALIAS,b.LAYER_TYPE,b.LAYER_TABLE,b.TILE_URL,b.SRS,b.NS_XML,b.SP_NAME,t.ANNO_FIELD,t.LAYER_ID from ag_sup_project_layer t,ag_sup_layer b " +
                "where t.layer_id = b.id and t.id =?";
        List list = this.createSQLQuery(sql,projectLayerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectLayerBean(obj));
        }
        return returnList;
    }

    public List<ProjectLayer> getPorjectLayerByLayerId(String layerId){
        List returnList = new ArrayList();
        // Returns base rows (project 0) for a layer id; the base-id methods return only the first
        // of these, but this one keeps all of them.
        String sql = "select t.* from ag_sup_project_layer t,ag_sup_layer t2 where t.layer_id = t2.id and t.project_id = 0 and t2.id = ?";
        List list = this.createSQLQuery(sql,layerId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectLayerBean(obj));
        }
        return returnList;
    }
    /**
     * 根据图层名称查询表信息
     * @param layerName 图层名称
     * @return
     */
    public List<ProjectLayer> getPorjectLayerByLayerName(String layerName){
        List returnList = new ArrayList();
        // Unlike getPorjectLayerBaseIdByLayerName, this match on layer_table is case-sensitive.
        String sql = "select t.* from ag_sup_project_layer t,ag_sup_layer t2 where t.layer_id = t2.id and t.project_id = 0 and t2.layer_table = ?";
        List list = this.createSQLQuery(sql,layerName).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectLayerBean(obj));
        }
        return returnList;
    }

    /**
     * 根据工程ID，图层Id查询项目图层ID
     * @param layerId 图层ID
     * @param projectId 工程ID
     */
    public Integer getPorjectLayerIdByLayerIdAndProId(Long layerId,Long projectId){
        // The arguments are passed as projectId then layerId to fit the placeholder order, which
        // is the reverse of the method's parameter order.
        String sql = "select t.id from ag_sup_project_layer t where t.project_id = ? and t.layer_id = ? and rownum = 1";
        List<Object> list = (List<Object>) this.createSQLQuery(sql,projectId,layerId).list();
        if(list != null && list.size()>0){
            return Integer.valueOf(list.get(0).toString());
        }
        return null;
    }

    /**
     * 获取默认的图层的projectInfo
     * @return
     */
    public List<Project> getDefalutProjectInfo(){
        List returnList = new ArrayList();
        // POWER_CODE '1' marks the projects whose layers getQeuryLayerListByObjId offers to a
        // granted user whatever project is requested; the state of these projects is not checked.
        String sql = "select t.* from Ag_Sup_Project t where t.POWER_CODE = '1' ";
        List list = this.createSQLQuery(sql).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectBean(obj));
        }
        return returnList;
    }

    public List<Project> getGrantAndCustomProByUserId(Long userId) {
        List returnList = new ArrayList();
        // Union of the user's active assigned projects, whether or not they belong to an org
        // (unlike getGrantProjectByUser), and the user's custom projects. UNION drops projects
        // that appear on both sides, and ORDER BY sortNo sorts the combined list.
        String sql = "select t.*,t.sort_no as sortNo from Ag_Sup_Project t where id in( select project_Id from Ag_Sup_User_Org_Project where job_id = :userId and DATA_STATE = '0' and STATE = '1') " +
                "and t.state = '1' " +
                "union select t2.*,t2.sort_no as sortNo from ag_sup_project t2  where  t2.id in( select t1.id from ag_sup_project t1 where id in( select t3.project_id from ag_sup_user_project_layer t3 where t3.user_id = :userId ) " +
                "minus select distinct(r.project_id)  from ag_sup_project_layer r where r.project_id != 0 ) order by sortNo";
        // The one :userId entry binds to both places it appears in the SQL.
        Map<String,Object> par = new HashMap<String, Object>();
        par.put("userId", userId);
        List list = this.createSQLQuery(sql,par).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
        for (Object obj: list) {
            returnList.add(getProjectBean(obj));
        }
        return returnList;
    }
}

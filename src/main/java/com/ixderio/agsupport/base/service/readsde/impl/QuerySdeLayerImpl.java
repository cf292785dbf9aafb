/*
 * Lists and fetches the feature classes (layers) of an ArcSDE geodatabase by querying its system
 * tables through an injected SpringJdbcUtil. As in the dataset lookup, an sdeVersion of exactly
 * "9.3" reads gdb_objectclasses joined with gdb_featureclasses, and any other value reads
 * gdb_items through gdb_itemrelationships. The list method rethrows failures as
 * IllegalStateException, while the single lookup returns null both on failure and for versions
 * other than "9.3". setJdbcUtil must be called before either query.
 */
package com.ixderio.agsupport.base.service.readsde.impl;

import com.ixderio.agsupport.base.service.readsde.IQuerySdeLayer;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbObjectClasses;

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
 * 查询sde数据库的图层接口实现类
 */
@Service
@Transactional
public class QuerySdeLayerImpl implements IQuerySdeLayer{
    private static final Logger log = LoggerFactory.getLogger(QuerySdeLayerImpl.class);
    /**
     * Query helper shared by both finder methods. It is null until setJdbcUtil assigns it.
     */
    private SpringJdbcUtil<GdbObjectClasses> jdbcUtil;

    /**
     * Returns the layers of one feature dataset, whose id is bound from values into the single "?"
     * of the chosen query.
     */
    @Override
    public List<GdbObjectClasses> findObjClsByGdbDatasetId(String sysUserName, Object[] values, String sdeVersion) {
        List<GdbObjectClasses> listObjCls = new ArrayList<>();
        try {
            // Only the exact string "9.3" selects the older table layout. Null, empty and every
            // other version use the gdb_items branch.
            if(sdeVersion!=null&&!"".equals(sdeVersion)&&sdeVersion.equals("9.3")){
                // The inner join on objectclassId keeps only object classes that have a
                // gdb_featureclasses row, which is where geometrytype comes from. Rows are
                // filtered by datasetid and ordered by id.
                StringBuilder sql=new StringBuilder("select a.id,a.databasename,a.owner,a.name,a.aliasName,a.datasetid,b.geometrytype from ");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_objectclasses a, ");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_featureclasses b where a.id=b.objectclassId and a.datasetid=? order by a.ID");
                listObjCls = getJdbcUtil()
                        .queryForListTemplate(values, sql.toString(), new RowMapper<GdbObjectClasses>() {
                            @Override
                            public GdbObjectClasses mapRow(ResultSet rs, int rowNum) throws SQLException {
                                GdbObjectClasses objCls = new GdbObjectClasses();
                                objCls.setId(rs.getLong("id"));
                                // Columns are read by label, and JDBC matches labels without
                                // regard to case, so "databaseName" finds the databasename column.
                                objCls.setDatabaseName(rs.getString("databaseName"));
                                objCls.setOwner(rs.getString("owner"));
                                objCls.setName(rs.getString("name"));
                                objCls.setAliasName(rs.getString("aliasName"));
                                objCls.setDatasetId(rs.getLong("datasetId"));
                                objCls.setGeometryType(rs.getString("geometrytype"));
                                return objCls;
                            }
                        });
            }else{
                // The subquery finds the 'Feature Dataset' item whose objectid equals the bound
                // value and collects the destid of each of its gdb_itemrelationships rows. The
                // outer query then returns the items with those uuids, which are the dataset's
                // child items.
                StringBuilder sql=new StringBuilder("select objectid,name,physicalname,datasetsubtype2 from ");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_items where uuid in (select c.destid from ");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_items a ,");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_itemtypes b ,");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_itemrelationships c where a.type = b.uuid and b.name = 'Feature Dataset' and a.uuid = c.originid and a.objectid=?) order by objectid");

                listObjCls = getJdbcUtil()
                        .queryForListTemplate(values, sql.toString(), new RowMapper<GdbObjectClasses>() {
                            @Override
                            public GdbObjectClasses mapRow(ResultSet rs, int rowNum) throws SQLException {
                                GdbObjectClasses objCls = new GdbObjectClasses();
                                objCls.setId(rs.getLong("objectid"));
                                String name=rs.getString("name");
                                // Strips a schema qualifier: "SDE.PARCELS" becomes "PARCELS". A
                                // name without a dot is kept whole.
                                if(name!=null && name.indexOf(".")!=-1){
                                    name=name.split("\\.")[1];
                                }
                                String physicalName=rs.getString("physicalname");
                                if(physicalName!=null && physicalName.indexOf(".")!=-1){
                                    physicalName=physicalName.split("\\.")[1];
                                }
                                objCls.setName(name);
                                // In this branch physicalname is stored as the alias and
                                // datasetsubtype2 as the geometry type. databaseName, owner and
                                // datasetId are never set.
                                objCls.setAliasName(physicalName);
                                objCls.setGeometryType(rs.getString("datasetsubtype2"));
                                return objCls;
                            }
                        });
            }
        }catch (Exception e){
            log.error("当前用户可能没有权限访问系统表，请确认后再试!", e);
            throw new IllegalStateException("当前用户可能没有权限访问系统表，请确认后再试!", e);
        }
        return listObjCls;
    }

    /**
     * Fetches one layer by id, bound from objects, using the same join and mapping as the 9.3 list
     * query. Other versions return null without querying.
     */
    @Override
    public GdbObjectClasses findObjClsById(String sysUserName, String sdeVersion, Object... objects) {
        try {
            GdbObjectClasses obj =null;
            if(sdeVersion!=null&&!"".equals(sdeVersion)&&sdeVersion.equals("9.3")){
                StringBuilder sql=new StringBuilder("select a.id,a.databasename,a.owner,a.name,a.aliasName,a.datasetid,b.geometrytype from ");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_objectclasses a, ");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_featureclasses b where a.id=b.objectclassId and a.id=?");
                obj = getJdbcUtil()
                        .queryForOjbectTemplate(sql.toString(), new RowMapper<GdbObjectClasses>() {
                            @Override
                            public GdbObjectClasses mapRow(ResultSet rs, int rowNum) throws SQLException {
                                GdbObjectClasses objCls = new GdbObjectClasses();
                                objCls.setId(rs.getLong("id"));
                                objCls.setDatabaseName(rs.getString("databaseName"));
                                objCls.setOwner(rs.getString("owner"));
                                objCls.setName(rs.getString("name"));
                                objCls.setAliasName(rs.getString("aliasName"));
                                objCls.setDatasetId(rs.getLong("datasetId"));
                                objCls.setGeometryType(rs.getString("geometrytype"));
                                return objCls;
                            }
                        }, objects);
            }
            return obj;
        }catch (Exception e){
            log.error("当前用户可能没有权限访问系统表，请确认后再试!");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both finder methods read the helper through this accessor.
     */
    @Override
    public SpringJdbcUtil<GdbObjectClasses> getJdbcUtil() {
        return jdbcUtil;
    }

    /**
     * Injection point for the query helper; no finder method works until it has been called.
     */
    @Override
    public void setJdbcUtil(SpringJdbcUtil<GdbObjectClasses> jdbcUtil) {
        this.jdbcUtil = jdbcUtil;
    }
}

/*
 * Looks up the feature datasets of an ArcSDE geodatabase by reading its system tables through a
 * SpringJdbcUtil that is injected with setJdbcUtil. The sdeVersion argument picks the schema to
 * read: exactly "9.3" reads the GDB_FEATUREDATASET table, and any other value reads the gdb_items
 * and gdb_itemtypes tables. Each query builds its SQL with the given sysUserName as the schema
 * prefix and maps each row to a GdbFeatureDataset with an anonymous RowMapper.
 */
package com.ixderio.agsupport.base.service.readsde.impl;

import com.ixderio.agsupport.base.service.readsde.IQuerySdeDataset;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFeatureDataset;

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
 * 查询sde数据库的数据集表接口实现类
 */
@Service
@Transactional
public class QuerySdeDatasetImpl implements IQuerySdeDataset{
    private static final Logger log = LoggerFactory.getLogger(QuerySdeDatasetImpl.class);
    /**
     * Holds the query helper that both finder methods use through getJdbcUtil(). It stays null
     * until setJdbcUtil is called.
     */
    private SpringJdbcUtil<GdbFeatureDataset> jdbcUtil;

    /**
     * Returns the feature datasets whose owner matches values[0], using the schema chosen by
     * sdeVersion. Any failure is logged and rethrown as IllegalStateException, so the caller gets
     * either the whole filtered list or an exception.
     */
    @Override
    public List<GdbFeatureDataset> findDatasetByOwner(String sysUserName, Object[] values, String sdeVersion) {
        List<GdbFeatureDataset> list = new ArrayList<>();
        try {
            // Null, empty or any version other than exactly "9.3" (for example "10.2") takes this
            // branch. Only "9.3" goes to the else branch.
            if(sdeVersion==null|| "".equals(sdeVersion)||!sdeVersion.equals("9.3")){
                // Joins each item to its type by uuid and keeps only items whose type name is
                // 'Feature Dataset'. The schema prefix is sysUserName in upper case.
                StringBuilder sql=new StringBuilder("select a.objectid,a.uuid,a.name,a.physicalname from ");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_items a,");
                sql.append(sysUserName.toUpperCase());
                sql.append(".gdb_itemtypes b ");
                sql.append(" where a.type = b.uuid and b.name = 'Feature Dataset' ");
                sql.append(" order by a.objectid");

                // No bind values are passed and the SQL has no owner condition, so every feature
                // dataset is fetched and the owner filter runs in Java below.
                List<GdbFeatureDataset> datasetList = getJdbcUtil().queryForListTemplate(null, sql.toString(), new RowMapper<GdbFeatureDataset>() {

                    @Override
                    public GdbFeatureDataset mapRow(ResultSet rs, int rowNum) throws SQLException {
                        GdbFeatureDataset dataset = new GdbFeatureDataset();
                        dataset.setId(rs.getLong("objectid"));
                        dataset.setUuid(rs.getString("uuid"));
                        String name=rs.getString("name");
                        String owner=null;
                        // A qualified name such as "SDE.ROADS" is split into owner "SDE" and name
                        // "ROADS". A name without a dot keeps its full text and leaves the owner
                        // null.
                        if(name!=null && name.indexOf(".")!=-1){
                            owner=name.split("\\.")[0];
                            name=name.split("\\.")[1];
                            dataset.setOwner(owner);
                        }
                        dataset.setName(name);
                        dataset.setDataBaseName(rs.getString("physicalname"));
                        return dataset;
                    }
                });
                //过滤
                for(GdbFeatureDataset dataset:datasetList){
                    // The owner match ignores case, so values[0] "sde" keeps "SDE.ROADS". Datasets
                    // with a null owner are never kept, and values[0] must be a String or the cast
                    // fails.
                    if(dataset.getOwner()!=null && dataset.getOwner().equalsIgnoreCase((String)values[0])){
                        list.add(dataset);
                    }
                }
            }else{
                // In the 9.3 schema the owner is a column, so the filter is bound in SQL from
                // values rather than applied after the query.
                StringBuilder sql=new StringBuilder("select ID,DATABASENAME,NAME,OWNER from ");
                sql.append(sysUserName.toUpperCase());
                sql.append(".GDB_FEATUREDATASET where OWNER=? order by ID ");
                list = getJdbcUtil()
                        .queryForListTemplate(values, sql.toString(), new RowMapper<GdbFeatureDataset>() {

                            @Override
                            public GdbFeatureDataset mapRow(ResultSet rs, int rowNum) throws SQLException {
                                GdbFeatureDataset dataset = new GdbFeatureDataset();
                                dataset.setId(rs.getLong("ID"));
                                dataset.setDataBaseName(rs.getString("DATABASENAME"));
                                dataset.setName(rs.getString("NAME"));
                                dataset.setOwner(rs.getString("OWNER"));
                                return dataset;
                            }
                        });
            }
        }catch (Exception e){
            log.error("当前用户可能没有权限访问系统表，请确认后再试!", e);
            throw new IllegalStateException("当前用户可能没有权限访问系统表，请确认后再试!", e);
        }
        return list;
    }

    /**
     * Returns one dataset by ID, bound from objects, but only for version exactly "9.3". Every
     * other version returns null without running a query.
     */
    @Override
    public GdbFeatureDataset findDatasetById(String sysUserName, String sdeVersion, Object... objects) {
        try {
            GdbFeatureDataset dataset = null;
            if(sdeVersion!=null&&!"".equals(sdeVersion)&&sdeVersion.equals("9.3")){
                StringBuilder sql=new StringBuilder("select ID,DATABASENAME,NAME,OWNER from ");
                String sql1="select ID,DATABASENAME,NAME,OWNER from GDB_FEATUREDATASET where ID=?  order by ID";

                // The schema name is appended as given here, without the upper-casing used in
                // findDatasetByOwner.
                sql.append(sysUserName);
                sql.append(".GDB_FEATUREDATASET where ID=?  order by ID");
                dataset = getJdbcUtil()
                        .queryForOjbectTemplate(sql.toString(),new RowMapper<GdbFeatureDataset>() {

                            @Override
                            public GdbFeatureDataset mapRow(ResultSet rs, int rowNum) throws SQLException {
                                GdbFeatureDataset dataset = new GdbFeatureDataset();
                                dataset.setId(rs.getLong("ID"));
                                dataset.setDataBaseName(rs.getString("DATABASENAME"));
                                dataset.setName(rs.getString("NAME"));
                                dataset.setOwner(rs.getString("OWNER"));
                                return dataset;
                            }
                        }, objects);
            }
            return dataset;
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
    public SpringJdbcUtil<GdbFeatureDataset> getJdbcUtil() {
        return jdbcUtil;
    }

    /**
     * Must be called before either finder method runs, because the field has no other assignment.
     */
    @Override
    public void setJdbcUtil(SpringJdbcUtil<GdbFeatureDataset> jdbcUtil) {
        this.jdbcUtil = jdbcUtil;
    }
}

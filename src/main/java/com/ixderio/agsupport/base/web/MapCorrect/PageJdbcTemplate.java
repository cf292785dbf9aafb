/*
 * JdbcTemplate subclass that adds page-at-a-time queries. The total comes from the count SQL built
 * by JdbcUtil.prepareCountSql. The page rows come from running the whole query through
 * PageResultSetExtractor, which skips to the requested page while reading. queryPage returns
 * either maps or beans copied from the maps by ReflectBeans.
 */
package com.ixderio.agsupport.base.web.MapCorrect;

import com.ixderio.agsupport.base.utils.ReflectBeans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PageRequest;
import org.springside.modules.utils.AssertUtils;

public class PageJdbcTemplate extends JdbcTemplate {

    /**
     * Kept alongside the superclass setting so that getDataSource returns what was set here. Both
     * the constructor and the setter update the two together.
     */
    private DataSource dataSource;

    public PageJdbcTemplate() {
    }

    public PageJdbcTemplate(DataSource dataSource) {
        this.dataSource = dataSource;
        super.setDataSource(dataSource);
    }

    /**
     * The complete query runs against the database; rows before the page are skipped while
     * reading, not limited in the SQL.
     */
    public <T> List<T> querySP(String sql, int pageNo, int pageSize,
            RowMapper<T> rowMapper) {
        return super.query(sql, new PageResultSetExtractor(rowMapper, pageNo,
                pageSize));
    }

    public <T> List<T> querySP(String sql, int pageNo, int pageSize,
            RowMapper<T> rowMapper, Object... values) {
        return super.query(sql, values, new PageResultSetExtractor(rowMapper,
                pageNo, pageSize));
    }

    /**
     * 根据sql查询结果集
     *
     * @param pageRequest 分页请求
     * @param sql
     * @param values
     * @return
     */
    @SuppressWarnings("rawtypes")
    public Page<Map> queryPage(PageRequest pageRequest, final String sql,
            Object... values) {
        AssertUtils.notNull(pageRequest, "pageRequest不能为空");
        AssertUtils.hasText(sql, "SQL不能为空");

        Page<Map> page = new Page<Map>(pageRequest);

        int pageNo = page.getPageNo();
        int pageSize = page.getPageSize();
        try {
            // The count query is given the same bind values, because cutting the select list and
            // the order-by leaves the placeholders of the where clause in place.
            page.setTotalItems(queryForLong(JdbcUtil.prepareCountSql(sql),
                    values));
            List<Map> mapList = querySP(sql, pageNo, pageSize,
                    new MapRowMapper(), values);
            page.setResult(mapList);
        } catch (Exception e) {
            e.printStackTrace();
            // Unchecked exceptions are rethrown as they are, and checked ones are wrapped.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
        return page;
    }

    /**
     * 根据sql查询结果集并转换为实体对象
     *
     * @param pageRequest 分页请求
     * @param sql
     * @param values
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T> Page<T> queryPage(Class<T> obj, PageRequest pageRequest,
            final String sql, Object... values) {
        AssertUtils.notNull(pageRequest, "pageRequest不能为空");
        AssertUtils.hasText(sql, "SQL不能为空");

        Page<T> page = new Page<T>(pageRequest);

        int pageNo = page.getPageNo();
        int pageSize = page.getPageSize();
        try {
            page.setTotalItems(queryForLong(JdbcUtil.prepareCountSql(sql),values));
            List<Map> mapList = querySP(sql, pageNo, pageSize,new MapRowMapper(), values);
            List<T> resultList = new ArrayList<T>();
            for (Iterator iterator = mapList.iterator(); iterator.hasNext();){
                Map srcMap = (Map) iterator.next();
                // Each map is copied into a new instance made through the class's no-argument
                // constructor.
                T dest = obj.newInstance();
                ReflectBeans.mapToBean(srcMap, dest);
                resultList.add(dest);
            }
            page.setResult(resultList);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
        return page;
    }

    @Override
    public DataSource getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        super.setDataSource(dataSource);
    }

    /**
     * 查询单个数值(如记录总数)，结果为空时返回0
     *
     * @param sql
     * @param values
     * @return
     */
    public long queryForLong(String sql, Object... values) {
        Number n = super.queryForObject(sql, values, Long.class);
        // A null count result is returned as 0.
        return n == null ? 0 : n.longValue();
    }

}

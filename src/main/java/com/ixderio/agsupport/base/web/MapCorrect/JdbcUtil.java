/*
 * Builds its own DBCP connection pool from a driver, URL and credentials, and runs paged queries
 * through a PageJdbcTemplate bound to that pool. setDataSource must be called before
 * queryForPageListTemplate or closeDs. A page is served in two steps: a count query derived from
 * the SQL text sets the total, then the full query is read while skipping to the requested page.
 */
package com.ixderio.agsupport.base.web.MapCorrect;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.dbcp.BasicDataSource;
import org.springframework.jdbc.core.RowMapper;
import org.springside.modules.orm.Page;

public class JdbcUtil {

    private BasicDataSource dataSource = null;

    /**
     * Created with no data source; setDataSource attaches the new pool to it.
     */
    private PageJdbcTemplate pageJdbcTemplate=new PageJdbcTemplate();

    public void setDataSource(String strDriver, String strUrl,
            String userName, String password) {
        dataSource = new BasicDataSource();
        dataSource.setDriverClassName(strDriver);
        dataSource.setUrl(strUrl);
        dataSource.setUsername(userName);
        dataSource.setPassword(password);
        pageJdbcTemplate.setDataSource(dataSource);
    }

    public BasicDataSource getDataSource() {
        return dataSource;
    }

    public void closeDs() {
        try {
            // Closing errors are printed and not passed on to the caller.
            dataSource.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据模板实体通过sql获取数据
     * 
     * @param sql
     *            sql
     * @param rowMapper
     *            模板
     * @return Page
     */
    public Page queryForPageListTemplate(String sql, RowMapper rowMapper,Page page) {
        // Reads pageNo and pageSize from the caller's page, fills that same object's total and
        // result, and returns it. Any failure is rethrown wrapped in a RuntimeException.
        int pageNo = page.getPageNo();
        int pageSize = page.getPageSize();
        try {
            page.setTotalItems(pageJdbcTemplate.queryForLong(prepareCountSql(sql)));
            page.setResult(pageJdbcTemplate.querySP(sql, pageNo, pageSize, rowMapper));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return page;
    }

    /**
     * 准备queryCount sql.
     */
    public static String prepareCountSql(String orgSql) {
        // Example: "select id, title from t where a=1 order by id" becomes "select count (1) from
        // t where a=1".
        return "select count (1) " + removeSelect(removeOrders(orgSql));
    }

    /**
     * 去除hql的select 子句，未考虑union的情况,用于pagedQuery.
     * 
     */
    private static String removeSelect(String sql) {

        // Cuts at the first "from" found in the lowercased text. That offset matches the original
        // string for ASCII SQL, because lowercasing keeps the length.
        int beginPos = sql.toLowerCase().indexOf("from");

        return sql.substring(beginPos);

    }

    /**
     * 去除qlString的orderby子句，用于pagedQuery.
     * 
     * 
     */
    private static String removeOrders(String sql) {
        // The character class matches any character, so a match runs from the first "order by"
        // (any case, any spacing) to the end of the string, and everything after it is dropped.
        Pattern p = Pattern.compile("order\\s*by[\\w|\\W|\\s|\\S]*",
                Pattern.CASE_INSENSITIVE);

        Matcher m = p.matcher(sql);

        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, "");
        }
        m.appendTail(sb);

        return sb.toString();

    }

}

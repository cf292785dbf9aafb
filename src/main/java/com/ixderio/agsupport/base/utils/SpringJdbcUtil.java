package com.ixderio.agsupport.base.utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Holds one DriverManagerDataSource shared by the template and the transaction manager. Call
 * setDataSource before any query, because the driver, URL and credentials are read from that
 * object each time a connection is opened.
 */
public class SpringJdbcUtil<T> {
	private DriverManagerDataSource dataSource = new DriverManagerDataSource();
	private DataSourceTransactionManager txManager = new DataSourceTransactionManager();
	private JdbcTemplate jdbcTemplate = new JdbcTemplate();

	/**
	 * <p>
	 * 函数功能说明：设置数据源
	 * </p>
	 * 
	 * @param strDriver
	 *            数据源驱动类
	 * @param strUrl
	 *            jdbc 连接字符串
	 * @param userName
	 *            用户名
	 * @param password
	 *            密码
	 */
	public void setDataSource(String strDriver, String strUrl, String userName, String password) {
		dataSource.setDriverClassName(strDriver);
		dataSource.setUrl(strUrl);
		dataSource.setUsername(userName);
		dataSource.setPassword(password);
	}

	/**
	 * <p>
	 * 函数功能说明：返回 springjdbc 数据源
	 * </p>
	 * 
	 * @return DriverManagerDataSource Spring jdbc 数据源
	 */
	public DriverManagerDataSource getDataSource() {
		return this.dataSource;
	}

	/**
	 * <p>
	 * 函数功能说明：查询(通用)
	 * </p>
	 * 
	 * @param args
	 *            查询参数
	 * @param sql
	 *            查询语句
	 * @param rowMapper
	 *            行映射器
	 * @return List<T> 查询结果
	 */
	public List<T> queryForListTemplate(Object[] args, String sql, RowMapper<T> rowMapper) throws Exception {
		List<T> listObj = new ArrayList<T>();
		// The same data source object is set here on every call. A later setDataSource call
		// changes that object's settings, so the next query uses the new connection details.
		this.txManager.setDataSource(dataSource);
		jdbcTemplate.setDataSource(dataSource);
		// Exceptions from the query reach the caller; nothing is caught in this method.
		listObj = jdbcTemplate.query(sql, args, rowMapper);
		return listObj;
	}
	
	/**
	 * <p>
	 * 函数功能说明：查询单列字符串结果（参数和行映射器未使用）
	 * </p>
	 * 
	 * @param args
	 *            查询参数
	 * @param sql
	 *            查询语句
	 * @param rowMapper
	 *            行映射器
	 * @return List<T> 查询结果
	 */
	@SuppressWarnings("unchecked")
	public List<T> queryForMisListTemplate(Object[] args, String sql, RowMapper<T> rowMapper) throws Exception {
		List<T> listObj = new ArrayList<T>();
		this.txManager.setDataSource(dataSource);
		jdbcTemplate.setDataSource(dataSource);
		// Each row must have exactly one column, read as a String. The result is then cast
		// unchecked to List<T>, so with a T other than String the elements fail only when a caller
		// reads them.
		listObj = (List<T>) jdbcTemplate.queryForList(sql,String.class);
		return listObj;
	}

	/**
	 * <p>
	 * 函数功能说明：查询指定条件下的对象，出错时返回 null
	 * </p>
	 * 
	 * @param sql
	 *            查询语句
	 * @param rowMapper
	 *            行映射器
	 * @param objects
	 *            查询参数
	 * @return T 查询结果
	 */
	@SuppressWarnings("unchecked")
	public T queryForOjbectTemplate(String sql, RowMapper<T> rowMapper, Object... objects) {
		this.txManager.setDataSource(dataSource);
		jdbcTemplate.setDataSource(dataSource);
		T t = null;
		try {
			// queryForObject throws when zero rows or more than one row come back. That case and
			// any SQL error are caught below, so null means "no single row" as well as "failure".
			t = jdbcTemplate.queryForObject(sql, rowMapper, objects);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return t;
	}

	/**
	 * <p>
	 * 函数功能说明：查询记录数
	 * </p>
	 * 
	 * @param sql
	 *            查询语句
	 * @return int 记录数
	 */
	public int queryForInt(String sql) throws Exception {
		this.txManager.setDataSource(dataSource);
		jdbcTemplate.setDataSource(dataSource);
		int count = 0;
		// The SQL must return one row with one numeric column, for example select count(*) from a
		// table.
		count = jdbcTemplate.queryForObject(sql, Integer.class);
		return count;
	}

	/**
	 * Opens one connection to test the data source and closes it again.
	 */
	public boolean isConnectionUnavailable() throws SQLException {
		Connection conn = dataSource.getConnection();
		if (conn == null)
			return true;
		try {
			return conn.isClosed();
		} finally {
			conn.close();
		}
	}

	/**
	 * Any exception while closing falls back to releaseConnection, which swallows SQLException, so
	 * this method never throws.
	 */
	public void closeConn() {
		try {
			Connection conn = dataSource.getConnection();
			if (!conn.isClosed()) {
				conn.close();
			}
		} catch (Exception e) {
			this.releaseConnection();
		}
	}

	public void releaseConnection() {
		try {
			Connection conn = dataSource.getConnection();
			if (!conn.isClosed()) {
				DataSourceUtils.releaseConnection(conn, dataSource);
			}
		} catch (SQLException e) {
		}
	}

}

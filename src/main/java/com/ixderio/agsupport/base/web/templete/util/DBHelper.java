/*
 * Extends DBUtil with a connection obtained through Spring's DataSourceUtils, so it joins a
 * transaction-bound connection when one exists. It also adds query methods that hand an open
 * ResultSet to a Spring ResultSetExtractor. The constructor stores the data source, opens the
 * shared conn field and passes it to construts. Both query methods use that field, so they must
 * run before close, which either hands the connection back through DataSourceUtils or closes it
 * directly when no data source was given.
 */
package com.ixderio.agsupport.base.web.templete.util;

import com.ixderio.agsupport.base.utils.DBUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.datasource.DataSourceUtils;

public class DBHelper extends DBUtil {
	/**
	 * A null value makes close call Connection.close directly instead of releasing the connection
	 * through Spring.
	 */
	protected DataSource ds = null;
	public DBHelper(){}
	public DBHelper(DataSource ds) {
		this.ds = ds;
		try {
			conn = DataSourceUtils.getConnection(ds);
			construts(conn);
		} catch (Exception e) {
			e.printStackTrace();
			// If construts fails, any connection already obtained is given back, leaving conn
			// null.
			close();
		}
	}
	
	public void close(){
		if(conn != null){
			if(ds != null){
				try {
		            DataSourceUtils.releaseConnection(conn, ds);
		        } catch (Exception e) { 
		        }finally {
		            // Setting conn to null makes any later close call do nothing.
		            conn = null;
		        }
			}else{
				try {
					if (conn != null && !conn.isClosed()) {
						conn.close();
					}
				} catch (Exception e) {
				} finally {
					try {
						if (conn != null && !conn.isClosed()) {
							conn.close();
						}
					} catch (SQLException e) {
					} finally {
						conn = null;
					}
				}
			}
		}
	}
	
	/**
	 * Shortcut with no bind parameters; it passes a null list, so setParameter is skipped.
	 */
	public <T> T query(String sql, ResultSetExtractor<T> extractor) throws Exception {
		return query(sql, null, extractor);
	}
	
	public <T> T query(String sql, List values, ResultSetExtractor<T> extractor) throws Exception {
	 	PreparedStatement pStmt = null;
	 	ResultSet resultSet = null;
	 	T result = null;
	 	try {
	 		pStmt = conn.prepareStatement(sql);
	 		if(values != null){
	 			// Binds the list items with the inherited setParameter.
	 			setParameter(pStmt, values);
	 		}
			resultSet = pStmt.executeQuery();
			// The extractor reads the rows while the result set is still open; the finally block
			// closes it afterwards, so the extractor must not keep the ResultSet.
			result = extractor.extractData(resultSet);
			// When the inherited isPrintSQL flag is set, the SQL and its parameters are printed,
			// e.g. "SQL: select ... : 5, abc".
			if(isPrintSQL){
	 			StringBuffer sb = new StringBuffer();
	 			for (int i = 0; values != null && i < values.size(); i++) {
					if (i == 0)
						sb.append(": " + values.get(i));
					else
						sb.append(", " + values.get(i));
				}
	 			System.out.println("SQL: " + sql + " " + sb);
			}
		} catch (SQLException e) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; values != null && i < values.size(); i++) {
				if (i == 0)
					sb.append(": " + values.get(i));
				else
					sb.append(", " + values.get(i));
			}
			// Wraps the SQLException with the SQL text and bound values added to the message; a
			// runtime exception thrown by the extractor is not wrapped.
			throw new Exception(e.getMessage() + " SQL: "+ sql + " " + sb , e);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
				} finally {
					resultSet = null;
				}
			}
			if (pStmt != null) {
				try {
					pStmt.close();
				} catch (SQLException e) {
				} finally {
					pStmt = null;
				}
			}
		}
		return result;
	}
}

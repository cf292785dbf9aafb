/*
 * Runs caller-supplied SQL through the configured JdbcUtil and turns each row of the requested
 * page into a MapCorrect entity read from fixed column names. jdbcUtil must be set before findPage
 * is called.
 */
package com.ixderio.agsupport.base.web.MapCorrect;

import com.ixderio.agsupport.base.entity.MapCorrect;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springside.modules.orm.Page;

public class MapCorrectUtil {
    private static final Logger log = LoggerFactory.getLogger(MapCorrectUtil.class);
    
    private JdbcUtil jdbcUtil;
    
    public Page<MapCorrect> findPage(Page<MapCorrect> page,final String sql){
    	// This new page is replaced at once: the returned object is the caller's `page`, filled in
    	// place by JdbcUtil.
    	Page<MapCorrect> pg=new Page<MapCorrect>();
    	pg=getJdbcUtil().queryForPageListTemplate(sql, new RowMapper<MapCorrect>() {
			@Override
			public MapCorrect mapRow(ResultSet rs, int arg1) throws SQLException {
				MapCorrect mapCorrect = new MapCorrect();
				// The id column is read as an int and then widened to long.
				mapCorrect.setId((long)rs.getInt("id"));
				mapCorrect.setTitle(rs.getString("title"));
				mapCorrect.setContact(rs.getString("contact"));
				mapCorrect.setContent(rs.getString("content"));
				mapCorrect.setPosition(rs.getString("position"));
				mapCorrect.setStatus(rs.getString("status"));
				mapCorrect.setRemark(rs.getString("remark"));
				return mapCorrect;
			}
		},page);
		return pg;
    }

	public JdbcUtil getJdbcUtil() {
		return jdbcUtil;
	}

	public void setJdbcUtil(JdbcUtil jdbcUtil) {
		this.jdbcUtil = jdbcUtil;
	}

	
	
}

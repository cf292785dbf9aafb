/*
 * Loads and saves system warnings through Hibernate. It also builds login-anomaly warnings from a
 * native SQL query on SYS_LOGIN_LOG, run through an injected JdbcTemplate. getForm and
 * saveAgSupSysWarnForm convert between the entity and its form. findLoginException only builds
 * unsaved AgSupSysWarn objects, and storing them is left to the caller.
 */
package com.ixderio.agsupport.base.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.agsupport.base.entity.AgSupSysWarn;
import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.base.web.form.AgSupSysWarnForm;
import com.ixderio.agsupport.common.utils.QueryDateFieldUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springside.modules.mapper.ObjectMapper;

@Repository
public class AgSupSysWarnDao extends BaseDao<AgSupSysWarn,Long> {
	
	/**
	 * Used only for the native grouped query in findLoginException, because that query reads a
	 * table outside this DAO's entity mapping.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Maps the loaded entity onto a new form with ObjectMapper. A null id returns null without
	 * touching the database.
	 */
	public AgSupSysWarnForm getForm(Long id) {
		if (id != null) {
			AgSupSysWarn entity = this.get(id);
			AgSupSysWarnForm form = ObjectMapper.map(entity,
					AgSupSysWarnForm.class);
			return form;
		}
		return null;
	}

	/**
	 * Updates the stored entity when the form carries an id, and creates a new one otherwise.
	 * After the save, the entity id is written back to the form so a caller that created a record
	 * learns its generated id.
	 */
	public void saveAgSupSysWarnForm(AgSupSysWarnForm form) {
		if (form != null) {
			AgSupSysWarn entity = null;
			if (form != null && form.getId() != null) {
				entity = this.get(form.getId());
			} else {
				entity = new AgSupSysWarn();
			}
			ReflectBeans.copy(form, entity);
			this.save(entity);
			form.setId(entity.getId());
		}
	}
	
	
	/**
	 * 用户登陆异常检测：15分钟内同一IP和用户登陆次数超过50次
	 */
	public List<AgSupSysWarn> findLoginException(){
		// 当前时间 称为当前时刻 nowDate
		Date nowDate = new Date();
		// 当前时刻的 String 类型
		String nowTime = DateUtils.dateTimeToString(nowDate);
		// 15分钟前的时刻的 String 类型
		String lastTime = DateUtils.dateTimeToString(QueryDateFieldUtils.getDateFromMinute(15));
		
		// sql语句
		StringBuilder sb = new StringBuilder();
		// Groups logins by IP and user name within the window. LOGIN_NUM is the per-pair count.
		sb.append("select T.CLIENT_IP,T.USER_NAME,count(*) as LOGIN_NUM from SYS_LOGIN_LOG T ");
		// The time strings are embedded as literals and parsed by Oracle TO_DATE, so
		// DateUtils.dateTimeToString must give text in the form year-month-day hour:minute:second
		// on a 24-hour clock. Both bounds are strict, so a login at exactly either instant is not
		// counted.
		sb.append("WHERE T.LOGIN_TIME > TO_DATE('").append(lastTime).append("','yyyy-mm-dd hh24:mi:ss') ");
		sb.append("AND T.LOGIN_TIME < TO_DATE('").append(nowTime).append("','yyyy-mm-dd hh24:mi:ss') ");
		// Only pairs with 51 or more logins in the window are returned.
		sb.append("group by T.CLIENT_IP,T.USER_NAME HAVING COUNT(*) > 50");
		
		String sql = sb.toString();
		
		List<Map> list 
			= jdbcTemplate.query(sql, new RowMapper(){
				// Copies the three columns into a map as strings, so the loop below reads
				// LOGIN_NUM as text.
				public Object mapRow(ResultSet rs, int rowNum)
				throws SQLException {
					Map m = new HashMap();
					m.put("CLIENT_IP", rs.getString("CLIENT_IP"));
					m.put("USER_NAME", rs.getString("USER_NAME"));
					m.put("LOGIN_NUM", rs.getString("LOGIN_NUM"));
					
					return m;
				}
			});	
		
		List returnList = new ArrayList();
		for (Map m : list) {
			// A row with a null CLIENT_IP, USER_NAME or LOGIN_NUM makes toString throw
			// NullPointerException.
			String clientIp = m.get("CLIENT_IP").toString();
			String userName = m.get("USER_NAME").toString();
			String loginNum = m.get("LOGIN_NUM").toString();
			
			AgSupSysWarn assw = new AgSupSysWarn();
			assw.setClientIp(clientIp);
			// The login user name is stored in the userId field of the warning.
			assw.setUserId(userName);
			assw.setInfo(new StringBuilder().append("用户登陆异常，在15分钟时间内登陆系统")
					.append(loginNum).toString());
			assw.setMemo("请管理员确认该用户是否是正常登陆系统");
			assw.setWarnType(AgSupSysWarnForm.LOGIN_MAX_TIMES_EXCPTION);
			// Every warning from one call shares the same nowDate that bounded the query.
			assw.setWarnTime(nowDate);
			
			returnList.add(assw);
		}
		
		return returnList;
	}
}

/*
 * Queries the SERVICE_ACT_MONITOR table for service call records. The Oracle SQL it builds uses
 * positional ? parameters taken from a filter form. Both queryServiceList variants apply the same
 * filters: a tree node type with a keyword (organisation or service name) and inclusive day
 * bounds. The paged variant also limits non-admins to their own login name. It runs a count
 * through queryTotalNumber, then wraps the query in rownum bounds. Rows become forms whose user
 * name is translated through OrgUseDictionary, so that dictionary must be filled for names to
 * appear. Both variants also write the chosen service or user back into the caller's form.
 */
package com.ixderio.agsupport.zzgx.serviceactmonitor.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.OrgUseDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceActMonitorJdbc;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.service.IServiceActMonitorService;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.ServiceActMonitorForm;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.ServriceOrgUserForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springside.modules.orm.Page;

/**
 * 
 * 类描述： 服务活跃度service实现类
 * 
 */

@Service
@Transactional
public class ServiceActMonitorServiceImpl implements IServiceActMonitorService {
	
	/**
	 * Used only by the paged query, to decide whether the caller is an admin and to get the
	 * caller's login name.
	 */
	@Autowired
	private AuthorityUtil authorityUtil;
	
	/**
	 * 根绝查询条件查询所需要的数据（不需要后台进行分页）
	 * 
	 * @param form
	 * @return
	 * @throws ParseException
	 */
	@Override
	public List<ServiceActMonitorForm> queryServiceList(
			ServiceActMonitorForm form) throws ParseException {
		// Any failure, including a date that will not parse, propagates to the caller.
		try {
			List<ServiceActMonitorForm> entitys = new ArrayList<ServiceActMonitorForm>();
			StringBuilder sb = new StringBuilder();
			sb.append("select ID, Service_name , USER_NAME , User_IP , to_char(BEGIN_TIME, 'yyyy-mm-dd hh24:mi:ss.ff3') BEGIN_TIME , to_char(END_TIME, 'yyyy-mm-dd hh24:mi:ss.ff3') END_TIME,ERROR_CODE , ERROR_DETAIL , CONSUME_FLAG , REQUEST_TRAFFIC , RESPONSE_TRAFFIC ");
			sb.append(" from SERVICE_ACT_MONITOR ");
			// The always-true "1=1" lets every later filter start with " and " whichever filters
			// apply.
			sb.append(" where 1=1 ");
			// 查询参数
			List ls = new ArrayList();
			// With a null form, no filter and no order by is added, so every row of the table
			// comes back in database order.
			if (form != null) {
				String orderByStr = " order by BEGIN_TIME desc";
				//分类
				if (StringUtils.isNotBlank(form.getDatatype())) {
					// The organisation tree is picked when datatype equals the string form of
					// TYPE_ID_0. The keyword must then be non-null.
					if(form.getDatatype().equals(ServiceDictionary.TYPE_ID_0.toString())){
						String keyword = form.getKeyword();
						// A keyword equal to TYPE_ID_0 itself adds no user filter.
						if(! keyword.equals(ServiceDictionary.TYPE_ID_0.toString())){
							// A keyword that is a known organisation expands to an IN list of its
							// members' login names. Example: logins a and b give " and user_Name
							// in ( ?,?)" with parameters [a, b]. An organisation with an empty
							// list adds no filter.
							if(OrgUseDictionary.orgUser.containsKey(keyword)){
								List<ServriceOrgUserForm> loginusers = OrgUseDictionary.orgUser.get(keyword);
								if(loginusers != null && loginusers.size() > 0){
									sb.append(" and user_Name in ( ");
									for(int i=0; i<loginusers.size(); i++){
										if(i == 0){
											sb.append("?");
										}else{
											sb.append(",?");
										}
										ls.add(loginusers.get(i).getLoginName());
									}
									sb.append(")");
								}
							}else{
								// Any other keyword is treated as one login name; it is copied
								// into the form as userName, and serviceName is cleared.
								sb.append(" and user_Name = ? ");
								ls.add(form.getKeyword());
								
								form.setServiceName(null);
								form.setUserName(form.getKeyword());
							}
						}
					}else if(form.getDatatype().equals(ServiceDictionary.TYPE_ID_1.toString())){
						// For the service tree, a keyword other than TYPE_ID_1 filters by exact
						// service name and is recorded in the form.
						if(!form.getKeyword().equals(ServiceDictionary.TYPE_ID_1.toString())){
							sb.append(" and Service_name = ? ");
							ls.add(form.getKeyword());
							
							form.setServiceName(form.getKeyword());
							form.setUserName(null);
						}
					}else{
						// Any other non-blank datatype adds no filter but still clears both form
						// fields.
						form.setServiceName(null);
						form.setUserName(null);
					}
				}
				//开始时间
				if (StringUtils.isNotBlank(form.getBeginTime())) {
					// Compares the day of BEGIN_TIME as zero-padded yyyy-mm-dd text, which sorts
					// the same way as the dates. Parsing and then formatting rewrites lenient
					// input into that padded form; text that cannot be parsed throws
					// ParseException.
					sb.append(" and to_char(BEGIN_TIME, 'yyyy-mm-dd') >= ? ");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date = sdf.parse(form.getBeginTime());
					String dateBegin = sdf.format(date);
					ls.add(dateBegin);
				}
				//结束时间
				if (StringUtils.isNotBlank(form.getEndTime())) {
					// The end bound also tests BEGIN_TIME, so any call that starts on the end day
					// is included, whatever its END_TIME.
					sb.append(" and to_char(BEGIN_TIME, 'yyyy-mm-dd') <= ? ");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date = sdf.parse(form.getEndTime());
					String dateEnd = sdf.format(date);
					ls.add(dateEnd);
				}
				sb.append(orderByStr);
			}
			// 数据集合获取
			String sql = sb.toString();
			// Parameters bind in the order their ? marks were appended, so ls and the SQL text
			// must always grow together.
			entitys = ServiceActMonitorJdbc.jdbcUtil.queryForListTemplate(ls.toArray(), sql,
					new RowMapper<ServiceActMonitorForm>() {
						@Override
						public ServiceActMonitorForm mapRow(ResultSet rs,int rowNum) throws SQLException {
							ServiceActMonitorForm entity = new ServiceActMonitorForm();
							
							String id = rs.getString("ID");
							String serviceName = rs.getString("Service_name");
							String userName = rs.getString("USER_NAME");
							String userIp = rs.getString("User_IP");
							String beginTime = rs.getString("BEGIN_TIME");
							String endTime = rs.getString("END_TIME");
							String errorCode = rs.getString("ERROR_CODE");
							String errorDetail = rs.getString("ERROR_DETAIL");
							String consumeFlag = rs.getString("CONSUME_FLAG");
							String requestTraffic = rs.getString("REQUEST_TRAFFIC");
							String responseTraffic = rs.getString("RESPONSE_TRAFFIC");
							
							entity.setId(id);
							entity.setServiceName(serviceName);
							// USER_NAME holds a login name and is replaced by the name from
							// OrgUseDictionary, which is null when the login is not in it.
							entity.setUserName(OrgUseDictionary.getUserName(userName));
							entity.setUserIp(userIp);
							entity.setBeginTime(beginTime);
							entity.setEndTime(endTime);
							entity.setErrorCode(errorCode);
							entity.setErrorDetail(errorDetail);
							entity.setConsumeFlag(consumeFlag);
							entity.setRequestTraffic(requestTraffic);
							entity.setResponseTraffic(responseTraffic);
							return entity;
						}
					});
			return entitys;
		} catch (ParseException e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			// Other checked exceptions are wrapped, so ParseException is the only checked
			// exception callers see.
			throw new RuntimeException(e);
		}
	}
	
	
	
	/**
	 * 根绝查询条件查询所需要的数据（需要后台进行分页）
	 * 
	 * @param page
	 * @param form
	 * @return
	 * @throws ParseException
	 */
	@Override
	public Page<ServiceActMonitorForm> queryServiceList(Page page,
			ServiceActMonitorForm form) throws ParseException {
		try {
			List<ServiceActMonitorForm> entitys = new ArrayList<ServiceActMonitorForm>();
			// 基础查询sql
			StringBuilder sb = new StringBuilder();
			// The select list is kept apart from the from/where text, so the same conditions can
			// follow SELECT count(*) as well.
			sb.append("select ID, Service_name , USER_NAME , User_IP , to_char(BEGIN_TIME, 'yyyy-mm-dd hh24:mi:ss.ff3') BEGIN_TIME , to_char(END_TIME, 'yyyy-mm-dd hh24:mi:ss.ff3') END_TIME,ERROR_CODE , ERROR_DETAIL , CONSUME_FLAG , REQUEST_TRAFFIC , RESPONSE_TRAFFIC  ");
			// 查询条件(组合有结果集和查询条件共同组成的sql)
			StringBuilder conditions = new StringBuilder();
			conditions.append(" from SERVICE_ACT_MONITOR ");
			conditions.append(" where 1=1 ");
			// 查询条件所需要
			List ls = new ArrayList();
			//判断是否管理员，是管理员则查看所有数据，非管理员则查找该用户的数据
			boolean bapp = authorityUtil.isBAppAdmin();
			// A non-admin's login name becomes the first parameter. Any organisation or user
			// keyword is ANDed with it, so keywords can only narrow that user's rows.
			if(!bapp){
				conditions.append(" and USER_NAME = ? ");
				String loginName = authorityUtil.getLoginName();
				ls.add(loginName);
			}
			if (form != null) {
				//分类
				if (StringUtils.isNotBlank(form.getDatatype())) {
					// Repeats the filter rules of the unpaged query; any change must be made in
					// both places to keep their results aligned.
					if(form.getDatatype().equals(ServiceDictionary.TYPE_ID_0.toString())){
						String keyword = form.getKeyword();
						if(! keyword.equals(ServiceDictionary.TYPE_ID_0.toString())){
							if(OrgUseDictionary.orgUser.containsKey(keyword)){
								List<ServriceOrgUserForm> loginusers = OrgUseDictionary.orgUser.get(keyword);
								if(loginusers != null && loginusers.size() > 0){
									conditions.append(" and user_Name in ( ");
									for(int i=0; i<loginusers.size(); i++){
										if(i == 0){
											conditions.append("?");
										}else{
											conditions.append(",?");
										}
										ls.add(loginusers.get(i).getLoginName());
									}
									conditions.append(")");
								}
							}else{
								conditions.append(" and user_Name = ? ");
								ls.add(form.getKeyword());
								
								form.setServiceName(null);
								form.setUserName(form.getKeyword());
							}
						}
					}else if(form.getDatatype().equals(ServiceDictionary.TYPE_ID_1.toString())){
						if(!form.getKeyword().equals(ServiceDictionary.TYPE_ID_1.toString())){
							conditions.append(" and Service_name = ? ");
							ls.add(form.getKeyword());
							
							form.setServiceName(form.getKeyword());
							form.setUserName(null);
						}
					}else{
						form.setServiceName(null);
						form.setUserName(null);
					}
				}
				//开始时间
				if (StringUtils.isNotBlank(form.getBeginTime())) {
					conditions.append(" and to_char(BEGIN_TIME, 'yyyy-mm-dd') >= ? ");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date = sdf.parse(form.getBeginTime());
					String dateBegin = sdf.format(date);
					ls.add(dateBegin);
				}
				//结束时间
				if (StringUtils.isNotBlank(form.getEndTime())) {
					conditions.append(" and to_char(BEGIN_TIME, 'yyyy-mm-dd') <= ? ");
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date = sdf.parse(form.getEndTime());
					String dateEnd = sdf.format(date);
					ls.add(dateEnd);
				}
			}
			// A null page throws here.
			Assert.notNull(page, "page不能为空");
			// 计算记录总数
			StringBuffer totalSQL = new StringBuffer(" SELECT count(*) ");
			// The count query uses the same conditions text, so the same parameter array lines up
			// with its ? marks.
			totalSQL.append(conditions.toString());
			// 排序条件（只用于取数据，计数时不排序）
			conditions.append("order by BEGIN_TIME desc");
			// 查询记录总数
			int count = queryTotalNumber(ls.toArray(), totalSQL.toString());
			// pg receives the total and the rows. The caller's page is what is returned, after
			// PageUtils.copy is given pg, its result and page.
			Page pg = PageUtils.newPageInstance(page);
			pg.setTotalItems(count);
			// 查询的起始点和结束点
			int pageSize = pg.getPageSize();
			// Treats pageNo as 1-based. Example: pageNo 3 and pageSize 10 give startIndex 20 and
			// endIndex 30, so rows with rnum 21 through 30 are kept.
			int startIndex = (pg.getPageNo() - 1) * pageSize;
			int endIndex = startIndex + pageSize;
			// 获取分页积累的修改sql语句
			StringBuilder sqlString = new StringBuilder("select * from( ");
			// The inner query is already sorted by BEGIN_TIME desc before the middle layer assigns
			// rownum, so rnum follows that order and the window picks the right rows. BEGIN_TIME
			// and END_TIME arrive here already formatted as text by the inner to_char aliases.
			sqlString.append("select ID, Service_name , USER_NAME , User_IP , BEGIN_TIME , END_TIME,ERROR_CODE , ERROR_DETAIL , CONSUME_FLAG , REQUEST_TRAFFIC , RESPONSE_TRAFFIC , rownum rnum ");
			sqlString.append(" from (");
			sqlString.append(sb.append(conditions.toString()).toString());
			// The bounds are ints concatenated into the SQL rather than bound, so ls needs no
			// extra entries for them.
			sqlString.append(" )) where rnum > " + startIndex);
			sqlString.append(" and rnum <=" + endIndex);
			// Sorts the page's formatted BEGIN_TIME text; the yyyy-mm-dd hh24:mi:ss.ff3 layout
			// sorts the same way as the time itself.
			sqlString.append(" order by BEGIN_TIME desc");
			// 取指定页大小的数据集合
			String sql = sqlString.toString();
			entitys = ServiceActMonitorJdbc.jdbcUtil.queryForListTemplate(ls.toArray(), sql,
					new RowMapper<ServiceActMonitorForm>() {
						@Override
						public ServiceActMonitorForm mapRow(ResultSet rs,int rowNum) throws SQLException {
							ServiceActMonitorForm entity = new ServiceActMonitorForm();
							
							String id = rs.getString("ID");
							String serviceName = rs.getString("Service_name");
							String userName = rs.getString("USER_NAME");
							String userIp = rs.getString("User_IP");
							String beginTime = rs.getString("BEGIN_TIME");
							String endTime = rs.getString("END_TIME");
							String errorCode = rs.getString("ERROR_CODE");
							String errorDetail = rs.getString("ERROR_DETAIL");
							String consumeFlag = rs.getString("CONSUME_FLAG");
							String requestTraffic = rs.getString("REQUEST_TRAFFIC");
							String responseTraffic = rs.getString("RESPONSE_TRAFFIC");
							
							entity.setId(id);
							entity.setServiceName(serviceName);
							// Same translation as the unpaged mapper: a login missing from
							// OrgUseDictionary gives a null user name.
							entity.setUserName(OrgUseDictionary.getUserName(userName));
							entity.setUserIp(userIp);
							entity.setBeginTime(beginTime);
							entity.setEndTime(endTime);
							entity.setErrorCode(errorCode);
							entity.setErrorDetail(errorDetail);
							entity.setConsumeFlag(consumeFlag);
							entity.setRequestTraffic(requestTraffic);
							entity.setResponseTraffic(responseTraffic);
							return entity;
						}
					});
			pg.setResult(entitys);
			List<ServiceActMonitorForm> list = pg.getResult();
			PageUtils.copy(pg, list, page);
			return page;
		} catch (ParseException e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}
	
	
	/**
	 * 查询总数
	 * 
	 * @param params
	 * @param sql
	 * @return
	 */
	private int queryTotalNumber(Object[] params, String sql) {
		// Runs the count SQL with the page query's parameters. Runtime exceptions pass through
		// unchanged, and checked ones are wrapped.
		try {
			// count(*) yields one row. No rows gives 0.
			List<Integer> counts = ServiceActMonitorJdbc.jdbcUtil.queryForListTemplate(params, sql, new RowMapper<Integer>() {
				@Override
				public Integer mapRow(ResultSet rs, int rowNum)
						throws SQLException {
					// Reads the single count(*) column by position.
					return rs.getInt(1);
				}
			});
			int i = 0;
			if (counts != null && counts.size() > 0) {
				i = counts.get(0);
			}
			return i;
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}

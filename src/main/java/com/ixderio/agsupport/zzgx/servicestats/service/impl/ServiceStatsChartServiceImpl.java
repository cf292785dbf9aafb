/*
 * Produces chart data for service call counts. Each public method reads the keyword of a
 * ServiceStatsChartForm, writes the chart caption and X-axis name back into that form, and returns
 * one ServiceStatsForm per X-axis category. Every point is a separate COUNT query against
 * SERVICE_ACT_MONITOR. The query is built by appending SQL fragments while collecting bind values
 * in the same order through setOrgUserNameQuery and setTimeQueryStrNoFormat, then run by
 * getCallNo. Organization membership comes from the shared OrgUseDictionary.orgUser map and
 * service names from ServiceSortDao, so the number of queries equals the number of organizations
 * or services on the axis.
 */
package com.ixderio.agsupport.zzgx.servicestats.service.impl;

import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.OrgUseDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceActMonitorJdbc;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.ServriceOrgUserForm;
import com.ixderio.agsupport.zzgx.servicesort.dao.ServiceSortDao;
import com.ixderio.agsupport.zzgx.servicestats.service.IServiceStatsChartService;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsChartForm;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsForm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ServiceStatsChartServiceImpl implements IServiceStatsChartService {
	@Autowired
	private ServiceSortDao serviceSortDao;

	@Override
	public List<ServiceStatsForm> getStatsChartByOrgName(ServiceStatsChartForm form) {
		//list表示中有几个服务调用线
		List<ServiceStatsForm> forms = new ArrayList<ServiceStatsForm>();
		// 如果是机构名统计视角
		if (form.getKeyword().equals(ServiceDictionary.TYPE_ID_0.toString())) {
			//设置标题
			form.setCaption("服务调用统计");
			//设置X轴名
			form.setXAxisName("机构名");
			//调用统计机构视角的方法，生成机构所有服务调用总数
			for (String orgName : OrgUseDictionary.orgUser.keySet()) {
				ServiceStatsForm serForm = statsChartOrgName(orgName, form.getBeginTime(), form.getEndTime());
				forms.add(serForm);
			}
			return forms;
		}
		//如果是人名统计视角
		else if (OrgUseDictionary.login_userName.containsKey(form.getKeyword())) {
			String userName = form.getKeyword();
			// The caption shows the display name looked up for the login, while the keyword itself
			// stays the login that is bound to the USER_NAME filter.
			form.setCaption("[" + OrgUseDictionary.getUserName(userName) + "]调用服务统计");
			form.setXAxisName("服务名");
			//查询所有服务名
			List<String> serviceNames = serviceSortDao.queryAllServiceName(null);
			// When there are no service names, an empty list is returned, but the caption and axis
			// name have already been set on the form.
			if (serviceNames != null && serviceNames.size() > 0) {
				//调用用户服务的调用统计
				for (String serviceName : serviceNames) {
					ServiceStatsForm serForm = getStatsChartByUserNameAndServiceName(userName, serviceName, form.getBeginTime(),
							form.getEndTime());
					forms.add(serForm);
				}
				return forms;
			} else {
				return forms;
			}
		} else {
			// Any other keyword is taken as an organization name; the X axis lists services, each
			// counted only over that organization's users.
			String orgName = form.getKeyword();
			form.setCaption("[" + orgName + "]调用服务统计");
			form.setXAxisName("服务名");
			//查询所有服务名
			List<String> serviceNames = serviceSortDao.queryAllServiceName(null);
			if (serviceNames != null && serviceNames.size() > 0) {
				//调用机构下的服务调用统计
				for (String serviceName : serviceNames) {
					ServiceStatsForm serForm = getStatsChartByOrgNameAndServiceName(orgName, serviceName, form.getBeginTime(),
							form.getEndTime());
					forms.add(serForm);
				}
				return forms;
			} else {
				return forms;
			}
		}
	}
	
	/**
	 * @Description : 机构统计视角，调用
	 * @Method_Name : statsChartOrgName;
	 * @param orgName
	 * @param beginTime
	 * @param endTime
	 * @return : ServiceStatsForm;
	 */
	private ServiceStatsForm statsChartOrgName(final String orgName, String beginTime, String endTime) {
		// sql拼接
		StringBuilder sql = new StringBuilder();
		// where 1=1 lets every later filter start with "and" no matter which filters are added.
		sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 ");

		List<String> values = new ArrayList<String>();
		// If orgName has no entry in the map, or an empty user list, no USER_NAME filter is added
		// and the count covers every user in the time range.
		List<ServriceOrgUserForm> users = OrgUseDictionary.orgUser.get(orgName);
		// Here the user filter is appended before the time filter, and values gets its binds in
		// that same sequence; the SQL placeholders and the values list must stay aligned one for
		// one.
		setOrgUserNameQuery(values, sql, users);
		setTimeQueryStrNoFormat(values, sql, beginTime, endTime);

		int callno = getCallNo(values, sql.toString());

		ServiceStatsForm serForm = new ServiceStatsForm();
		serForm.setName(orgName);
		serForm.setCallNumber(callno);
		// Only this organization-view point sets reqtype to ORG; the per-service points leave it
		// unset.
		serForm.setReqtype("ORG");
		return serForm;
	}

	/**
	 * @Description : 获取机构下用户服务统计
	 * @Method_Name : getStatsChartByOrgNameAndServiceName;
	 * @param orgName
	 * @param serviceName
	 * @param beginTime
	 * @param endTime
	 * @return : ServiceStatsForm;
	 */
	private ServiceStatsForm getStatsChartByOrgNameAndServiceName(final String orgName, String serviceName, String beginTime, String endTime) {
		// sql拼接
		StringBuilder sql = new StringBuilder();
		sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 and Service_name = ?");
		List<String> values = new ArrayList<String>();
		// serviceName goes in first because it binds the placeholder already present in the base
		// SQL.
		values.add(serviceName);
		//设置时间
		setTimeQueryStrNoFormat(values, sql, beginTime, endTime);
		//设置人名
		List<ServriceOrgUserForm> users = OrgUseDictionary.orgUser.get(orgName);
		setOrgUserNameQuery(values, sql, users);
		//查询数量
		int callno = getCallNo(values, sql.toString());

		ServiceStatsForm serForm = new ServiceStatsForm();
		serForm.setName(serviceName);
		serForm.setCallNumber(callno);
		return serForm;
	}

	/**
	 * @Description : 人名统计视角，调用
	 * @Method_Name : getStatsChartByUserNameAndServiceName;
	 * @param userName
	 * @param serviceName
	 * @param beginTime
	 * @param endTime
	 * @return : ServiceStatsForm;
	 */
	private ServiceStatsForm getStatsChartByUserNameAndServiceName(final String userName, String serviceName, String beginTime, String endTime) {
		// sql拼接
		StringBuilder sql = new StringBuilder();
		sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 and Service_name = ? and USER_NAME = ? ");
		List<String> values = new ArrayList<String>();
		values.add(serviceName);
		// Values are added as Service_name then USER_NAME, matching the order of the two
		// placeholders in the base SQL.
		values.add(userName);
		//设置时间
		setTimeQueryStrNoFormat(values, sql, beginTime, endTime);
		//查询数量
		int callno = getCallNo(values, sql.toString());

		ServiceStatsForm serForm = new ServiceStatsForm();
		serForm.setName(serviceName);
		serForm.setCallNumber(callno);
		return serForm;
	}

	/**
	 * @Description : 服务名称统计视角，调用
	 * @Method_Name : getStatsChartByServiceName;
	 * @param form
	 * @return : List<ServiceStatsForm>;
	 */
	@Override
	public List<ServiceStatsForm> getStatsChartByServiceName(ServiceStatsChartForm form) {
		//list表示中有几个服务调用线
		List<ServiceStatsForm> forms = new ArrayList<ServiceStatsForm>();
		
		// Any keyword other than TYPE_ID_1 is treated as a single service name, which is counted
		// once per organization in orgUser.
		if (!form.getKeyword().equals(ServiceDictionary.TYPE_ID_1.toString())) {
			// 选择的是某一个服务,X轴为机构名
			form.setCaption("[" + form.getKeyword() + "]服务调用统计");
			//设置X轴名
			form.setXAxisName("机构名");
			for (String orgName : OrgUseDictionary.orgUser.keySet()) {
				ServiceStatsForm serForm = statsChartServiceNameAndOrgName(form.getKeyword(), orgName, form.getBeginTime(),
						form.getEndTime());
				forms.add(serForm);
			}
			
			return forms;
		} else {
			// 选择的是所有服务名和统计方式等
			form.setCaption("服务调用统计");
			//设置X轴名
			form.setXAxisName("服务名");
			//查询所有服务名
			List<String> serviceNames = serviceSortDao.queryAllServiceName(null);
			// If no service names come back, the empty list is returned with the caption and axis
			// already set.
			if (serviceNames != null && serviceNames.size() > 0) {
				//调用各服务的调用统计
				for (String serviceName : serviceNames) {
					ServiceStatsForm serForm = statsChartServiceName(serviceName, form.getBeginTime(), form.getEndTime());
					forms.add(serForm);
				}
				return forms;
			} else {
				return forms;
			}
		}
	}
	
	/**
	 * @Description : 服务名统计视角，服务统计
	 * @Method_Name : statsChartServiceName;
	 * @param serviceName
	 * @param beginTime
	 * @param endTime
	 * @return : ServiceStatsForm;
	 */
	private ServiceStatsForm statsChartServiceName(String serviceName, String beginTime, String endTime) {
		// sql拼接
		StringBuilder sql = new StringBuilder();
		sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 and Service_name = ?");
		List<String> values = new ArrayList<String>();
		values.add(serviceName);
		setTimeQueryStrNoFormat(values, sql, beginTime, endTime);

		// 不按用户区分，统计该服务的全部调用
		int callno = getCallNo(values, sql.toString());

		ServiceStatsForm serForm = new ServiceStatsForm();
		serForm.setName(serviceName);
		serForm.setCallNumber(callno);
		return serForm;
	}

	/**
	 * 机构名和服务名统计图调用
	 * @param serviceName
	 * @param orgName
	 * @param beginTime
	 * @param endTime
	 * @return
	 */
	private ServiceStatsForm statsChartServiceNameAndOrgName(String serviceName, String orgName, String beginTime, String endTime) {
		// sql拼接
		StringBuilder sql = new StringBuilder();
		sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 and Service_name = ?");
		List<String> values = new ArrayList<String>();
		values.add(serviceName);
		setTimeQueryStrNoFormat(values, sql, beginTime, endTime);
		// The user filter follows the time filter, as in getStatsChartByOrgNameAndServiceName; an
		// organization missing from the map adds no user filter.
		List<ServriceOrgUserForm> users = OrgUseDictionary.orgUser.get(orgName);
		setOrgUserNameQuery(values, sql, users);
		int callno = getCallNo(values, sql.toString());

		ServiceStatsForm serForm = new ServiceStatsForm();
		serForm.setName(orgName);
		serForm.setCallNumber(callno);
		return serForm;
	}

	/**
	 * @Description : 执行已拼接好的统计sql，返回调用次数，出错时返回0
	 * @Method_Name : getCallNo;
	 * @param values
	 * @param sql
	 * @return : int;
	 */
	private int getCallNo(List values, String sql) {
		try {
			// values.toArray() binds in list order, and the RowMapper reads the callno alias that
			// every SQL string in this class defines.
			List<Integer> callnumber = ServiceActMonitorJdbc.jdbcUtil.queryForListTemplate(values.toArray(), sql.toString(),
					new RowMapper<Integer>() {
						@Override
						public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
							return rs.getInt("callno");
						}
					});
			// A COUNT query without grouping returns one row, so the first element is the count; a
			// null or empty result becomes 0.
			return callnumber != null && callnumber.size() > 0 ? callnumber.get(0) : 0;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * @Description : 拼接机构用户名称，附加在sql里面，改变values值
	 * @Method_Name : setOrgUserNameQuery;
	 * @param values
	 * @param sql
	 * @param users
	 * @return : void;
	 */
	private void setOrgUserNameQuery(List values, StringBuilder sql, List<ServriceOrgUserForm> users) {
		// For three users this appends " and  USER_NAME in ( ?,?,?)" and adds their three login
		// names to values; only the first placeholder has no leading comma.
		if (users != null && users.size() > 0) {
			sql.append(" and  USER_NAME in ( ");
			for (int i = 0; i < users.size(); i++) {
				if (i == 0) {
					sql.append("?");
				} else {
					sql.append(",?");
				}
				values.add(users.get(i).getLoginName());
			}
			sql.append(")");
		} else {
			return;
		}
	}

	/**
	 * @Description : 设置时间查询字符串
	 * @Method_Name : setTimeQueryStrNoFormat;
	 * @param values
	 * @param sb
	 * @param beginTime
	 * @param endTime
	 * @return : void;
	 */
	private void setTimeQueryStrNoFormat(List values, StringBuilder sb, String beginTime, String endTime) {
		// BEGIN_TIME is formatted to yyyy-mm-dd text and compared as a string, so the inputs must
		// use that same zero-padded form; both bounds are inclusive, and a blank bound adds
		// neither SQL nor a value.
		if (StringUtils.isNotBlank(beginTime)) {
			sb.append(" and to_char(BEGIN_TIME, 'yyyy-mm-dd') >= ? ");
			values.add(beginTime);
		}
		if (StringUtils.isNotBlank(endTime)) {
			sb.append(" and to_char(BEGIN_TIME, 'yyyy-mm-dd') <= ? ");
			values.add(endTime);
		}
	}
}

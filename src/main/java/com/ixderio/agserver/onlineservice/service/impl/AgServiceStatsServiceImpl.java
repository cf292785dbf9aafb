/*
 * Builds call statistics from the OGC server log for a tree of service, organisation and user
 * nodes. Each row holds total calls, successful calls (rows with ck>0) and failures (the
 * difference), plus display and drill-down attributes: level, icon, expanded, leaf and reqtype.
 * getStatsByServiceName starts from services and drills into organisations, then users.
 * getStatsByOrgName starts from organisations or a single user and drills into services, then
 * users. Each stats helper builds a SQL string with named parameters in a map, appends optional
 * time, user or service filters, and runs the count twice through the log DAO.
 */
package com.ixderio.agserver.onlineservice.service.impl;

import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agserver.onlineservice.dao.AgServerLogDao;
import com.ixderio.agserver.onlineservice.dao.AgServiceSortDao;
import com.ixderio.agserver.onlineservice.service.IAgServiceStatsService;
import com.ixderio.agserver.onlineservice.utils.OrgUseDictionary;
import com.ixderio.agserver.onlineservice.utils.ServiceDictionary;
import com.ixderio.agserver.onlineservice.web.form.AgServiceOrgUserForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceSortForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgServiceStatsServiceImpl implements IAgServiceStatsService {
	@Autowired
	private AgServiceSortDao serviceSortDao;
	@Autowired
	private AuthorityUtil authorityUtil;
	@Autowired
	private AgServerLogDao agServerLogDao;
	
	/**
	 * Chooses a branch from keyword, parName, reqName and reqtype, and returns one list of rows
	 * for a single tree level. A request that matches no branch, or whose reqtype does not fit its
	 * branch, returns an empty list.
	 */
	@Override
	public List<AgServiceStatsForm> getStatsByServiceName(AgServiceSortForm form){
		List<AgServiceStatsForm> forms=new ArrayList<AgServiceStatsForm>();
		// For a non-admin, logName holds the caller's login and limits the service list, the counts
		// and the per-user rows to that caller. For a B-app admin it stays null.
		boolean bapp=authorityUtil.isBAppAdmin();
		String logName=null;
		if(!bapp){
			logName=authorityUtil.getLoginName();
		}
		// Keyword equal to the text of ServiceDictionary.TYPE_ID_1 with both names blank gives one
		// level-1 row per service the DAO lists for logName.
		if(form.getKeyword().equals(ServiceDictionary.TYPE_ID_1.toString()) && StringUtils.isBlank(form.getParName()) && StringUtils.isBlank(form.getReqName())){//按服务名称统计
			List<String> serviceNames= serviceSortDao.queryAllServiceName(logName);
			// An empty or null service list returns the still-empty list, the same result as
			// falling through to the final return.
			if(serviceNames!=null && serviceNames.size()>0){
				for(String serviceName:serviceNames){
					AgServiceStatsForm serForm=statsServiceName(serviceName,logName,"1",form.getBeginTime(),form.getEndTime());
					forms.add(serForm);
				}
			}else{
				return forms;
			}
		}else if(StringUtils.isBlank(form.getParName()) && StringUtils.isBlank(form.getReqName())){//具体的服务
			AgServiceStatsForm serForm=statsServiceName(form.getKeyword(),logName,"1",form.getBeginTime(),form.getEndTime());
			forms.add(serForm);
		}else if(StringUtils.isBlank(form.getParName()) && StringUtils.isNotBlank(form.getReqName())){//服务与部门交叉统计
			// Only reqtype "SERVICE" expands a service into organisation rows; another reqtype
			// here returns an empty list.
			if("SERVICE".equals(form.getReqtype())){
				String serviceName=form.getReqName();
				List<String> loginNames=new ArrayList<String>();
				// Admins get every user the DAO finds for the service. A non-admin gets only their
				// own login, so at most their own organisations appear.
				if(bapp){
					loginNames=serviceSortDao.queryUserNameByServiceName(serviceName);
				}else{
					loginNames.add(logName);
				}
				List<AgServiceOrgUserForm> servOrgUser=OrgUseDictionary.getOrgNameByLoginName(loginNames);
				if(servOrgUser!=null && servOrgUser.size()>0){
					for(AgServiceOrgUserForm OrgUser:servOrgUser){
						String orgName=OrgUser.getOrgName();
						// logName is also passed here, so for a non-admin the organisation count
						// still covers only that caller's calls.
						AgServiceStatsForm serForm=statsServiceNameAndOrgName(form.getReqName(),orgName,logName,"2",form.getBeginTime(),form.getEndTime());
						forms.add(serForm);
					}
				}else{
					return forms;
				}
			}
		}else if(StringUtils.isNotBlank(form.getParName()) && StringUtils.isNotBlank(form.getReqName())){//点击部门交叉服务统计
			String serviceName=form.getParName();
			String orgName=form.getReqName();
			// parName is the service and reqName the organisation; only reqtype "ORG" expands into
			// user rows.
			if("ORG".equals(form.getReqtype())){
				List<AgServiceOrgUserForm> userForms=null;
				if(bapp){
					userForms=OrgUseDictionary.getUserByOrg(orgName);
				}else{
					// A non-admin ignores orgName and gets at most one row, their own. The helper
					// returns null when the user has no calls, and the null is skipped.
					AgServiceStatsForm serForm=statsServiceNameAndUserName(serviceName,logName,"3",form.getBeginTime(),form.getEndTime());
					if(serForm!=null){
						forms.add(serForm);
					}
					return forms;
				}
				if(userForms!=null && userForms.size()>0){//当前是部级管理员登录
					for(AgServiceOrgUserForm userForm:userForms){
						String loginName=userForm.getLoginName();
						AgServiceStatsForm serForm=statsServiceNameAndUserName(serviceName,loginName,"3",form.getBeginTime(),form.getEndTime());
						if(serForm!=null){
							forms.add(serForm);
						}
					}
				}else{
					return forms;
				}
			}
		}
		return forms;
	}
	
	/**
	 * Counts log rows joined to layers by REQUEST_SERVICE_ID whose layer SERVER_NAME matches.
	 * Example: 10 matching rows, 7 with ck>0, gives call 10, success 7, failure 3. The row is a
	 * level-1 expanded folder with reqtype "SERVICE", the value the service-to-organisation branch
	 * checks.
	 */
	private AgServiceStatsForm statsServiceName(String serviceName,String logName,String level,String beginTime,String endTime){
		StringBuilder sql=new StringBuilder();
		sql.append("select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay" +
				" where log.REQUEST_SERVICE_ID=lay.ID and lay.SERVER_NAME = :serviceName");
		Map<String, Object> values=new HashMap<String, Object>();
		values.put("serviceName", serviceName);
		// logName is null for admins: then calls of all users are counted.
		if(logName!=null){
			sql.append(" and log.REQUEST_USER_NAME = :logName");
			values.put("logName", logName);
		}
		setTimeQueryStrNoFormat(values,sql,beginTime,endTime);
		int callno=getCallNo(values,sql.toString());
		// Appending " and ck>0" to the finished SQL works because every filter added before it is
		// an AND condition and nothing follows the WHERE clause.
		int succno=getCallNo(values,sql.toString()+" and ck>0");
		int faileno=callno-succno;
		AgServiceStatsForm serForm=new AgServiceStatsForm();
		serForm.setName(serviceName);
		serForm.setIconCls("task-folder");
		serForm.setExpanded(true);
		serForm.setCallNumber(callno);
		serForm.setSuccessNumber(succno);
		serForm.setFaileNumber(faileno);
		serForm.setLevel(level);
		serForm.setReqtype("SERVICE");
		return serForm;
	}
	
	/**
	 * Same count as statsServiceName, further limited to the logins the organisation maps to. The
	 * row is a collapsed level-2 folder named after the organisation with reqtype "ORG".
	 */
	private AgServiceStatsForm statsServiceNameAndOrgName(String serviceName,String orgName,String logName,String level,String beginTime,String endTime){
		StringBuilder sql=new StringBuilder();
		sql.append("select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay" +
				" where log.REQUEST_SERVICE_ID=lay.ID and lay.SERVER_NAME = :serviceName");
		Map<String, Object> values=new HashMap<String, Object>();
		values.put("serviceName", serviceName);
		if(logName!=null){
			sql.append(" and log.REQUEST_USER_NAME = :logName");
			values.put("logName", logName);
		}
		setTimeQueryStrNoFormat(values,sql,beginTime,endTime);
		// An organisation missing from orgUser yields null, so no user condition is added and the
		// row counts every user of the service, still subject to logName.
		List<AgServiceOrgUserForm> users=OrgUseDictionary.orgUser.get(orgName);		
		setOrgUserNameQuery(values,sql,users);
		int callno=getCallNo(values,sql.toString());
		int succno=getCallNo(values,sql.toString()+" and ck>0");
		int faileno=callno-succno;
		AgServiceStatsForm serForm=new AgServiceStatsForm();
		serForm.setName(orgName);
		serForm.setIconCls("task-folder");
		serForm.setExpanded(false);
		serForm.setCallNumber(callno);
		serForm.setSuccessNumber(succno);
		serForm.setFaileNumber(faileno);
		serForm.setLevel(level);
		serForm.setReqtype("ORG");
		return serForm;
	}
	
	/**
	 * Counts one login's calls to one service. The name shown comes from
	 * OrgUseDictionary.getUserName, not the raw login. Rows are leaves with reqtype "ORG".
	 */
	private AgServiceStatsForm statsServiceNameAndUserName(String serviceName,String userName,String level,String beginTime,String endTime){
		StringBuilder sql=new StringBuilder();
		sql.append("select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay" +
				" where log.REQUEST_SERVICE_ID=lay.ID and lay.SERVER_NAME = :serviceName and log.REQUEST_USER_NAME = :userName ");
		Map<String, Object> values=new HashMap<String, Object>();
		values.put("serviceName", serviceName);
		values.put("userName", userName);
		setTimeQueryStrNoFormat(values,sql,beginTime,endTime);
		int callno=getCallNo(values,sql.toString());
		int succno=getCallNo(values,sql.toString()+" and ck>0");
		int faileno=callno-succno;
		// Zero or fewer calls returns null instead of a row, and both callers drop those nulls so
		// users without calls are left out.
		if(callno<=0){
			return null;
		}else{
			AgServiceStatsForm serForm=new AgServiceStatsForm();
			serForm.setName(OrgUseDictionary.getUserName(userName));
			serForm.setIconCls("task");
			serForm.setExpanded(false);
			serForm.setCallNumber(callno);
			serForm.setSuccessNumber(succno);
			serForm.setFaileNumber(faileno);
			serForm.setLevel(level);
			serForm.setLeaf(true);
			serForm.setReqtype("ORG");
			return serForm;
		}
	}
	
	/**
	 * Unlike getStatsByServiceName, this path applies no admin or login restriction. Service lists
	 * are fetched with a null login, so they cover all services.
	 */
	@Override
	public List<AgServiceStatsForm> getStatsByOrgName(AgServiceSortForm form){
		List<AgServiceStatsForm> forms=new ArrayList<AgServiceStatsForm>();
		if(form.getKeyword().equals(ServiceDictionary.TYPE_ID_0.toString()) && StringUtils.isBlank(form.getParName()) && StringUtils.isBlank(form.getReqName())){//按部门名称统计
			// Gives one level-1 row per key of the static orgUser map, in that map's iteration
			// order.
			for(String orgName:OrgUseDictionary.orgUser.keySet()){
				AgServiceStatsForm serForm=statsOrgName(orgName,"1",form.getBeginTime(),form.getEndTime());
				forms.add(serForm);
			}
		}else if(OrgUseDictionary.login_userName.containsKey(form.getKeyword())){//具体的人员用户
			if(StringUtils.isBlank(form.getParName()) && StringUtils.isBlank(form.getReqName())){
				String userName=form.getKeyword();
				//加载一级节点
				AgServiceStatsForm serForm=statsUserName(userName,"1",form.getBeginTime(),form.getEndTime());
				forms.add(serForm);
			}else{
				List<String> serviceNames= serviceSortDao.queryAllServiceName(null);
				if(serviceNames!=null && serviceNames.size()>0){
					String userName=form.getKeyword();
					for(String serviceName:serviceNames){
						AgServiceStatsForm serForm=statsUserNameAndServiceName(userName,serviceName,"2",form.getBeginTime(),form.getEndTime());
						forms.add(serForm);
					}
				}else{
					return forms;
				}
			}
		}else if(StringUtils.isBlank(form.getParName()) && StringUtils.isBlank(form.getReqName())){//具体的部门
			AgServiceStatsForm serForm=statsOrgName(form.getKeyword(),"1",form.getBeginTime(),form.getEndTime());
			forms.add(serForm);
		}else if(StringUtils.isBlank(form.getParName()) && StringUtils.isNotBlank(form.getReqName())){//部门与服务交叉统计
			// Only reqtype "ORG" expands an organisation into per-service rows; each row is
			// limited to that organisation's logins.
			if("ORG".equals(form.getReqtype())){
				List<String> serviceNames= serviceSortDao.queryAllServiceName(null);
				if(serviceNames!=null && serviceNames.size()>0){
					for(String serviceName:serviceNames){
						AgServiceStatsForm serForm=statsOrgNameAndServiceName(form.getReqName(),serviceName,"2",form.getBeginTime(),form.getEndTime());
						forms.add(serForm);
					}
				}else{
					return forms;
				}
			}
		}else if(StringUtils.isNotBlank(form.getParName()) && StringUtils.isNotBlank(form.getReqName())){//点击服务交叉部门统计
			// parName is the organisation and reqName the service. Users of that organisation with
			// no calls to the service return null and are skipped.
			if("SERVICE".equals(form.getReqtype())){
				String orgName=form.getParName();
				String serviceName=form.getReqName();
				List<AgServiceOrgUserForm> userForms=OrgUseDictionary.getUserByOrg(orgName);
				if(userForms!=null && userForms.size()>0){
					for(AgServiceOrgUserForm userForm:userForms){
						String loginName=userForm.getLoginName();
						AgServiceStatsForm serForm=statsServiceNameAndUserName(serviceName,loginName,"3",form.getBeginTime(),form.getEndTime());
						if(serForm!=null){
							forms.add(serForm);
						}
					}
				}else{
					return forms;
				}
			}
		}
		return forms;
	}
	
	/**
	 * Counts calls by an organisation's logins across all services, with no layer join. "where
	 * 1=1" lets every later filter start with " and". An unknown organisation, or one with no
	 * users, adds no user condition, so the count covers every log row in the time range.
	 */
	public AgServiceStatsForm statsOrgName(String orgName,String level,String beginTime,String endTime){
		StringBuilder sql=new StringBuilder();
		sql.append("select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log where 1=1 ");
		Map<String, Object> values=new HashMap<String, Object>();
		List<AgServiceOrgUserForm> users=OrgUseDictionary.orgUser.get(orgName);
		setOrgUserNameQuery(values,sql,users);
		setTimeQueryStrNoFormat(values,sql,beginTime,endTime);
		int callno=getCallNo(values,sql.toString());
		int succno=getCallNo(values,sql.toString()+" and ck>0");
		int faileno=callno-succno;
		AgServiceStatsForm serForm=new AgServiceStatsForm();
		serForm.setName(orgName);
		serForm.setIconCls("task-folder");
		serForm.setExpanded(true);
		serForm.setCallNumber(callno);
		serForm.setSuccessNumber(succno);
		serForm.setFaileNumber(faileno);
		serForm.setLevel(level);
		serForm.setReqtype("ORG");
		return serForm;
	}
	
	/**
	 * Counts one service's calls limited to an organisation's logins. Condition order does not
	 * matter because all conditions are ANDed. A null user list again removes the user
	 * restriction.
	 */
	public AgServiceStatsForm statsOrgNameAndServiceName(String orgName,String serviceName,String level,String beginTime,String endTime){
		StringBuilder sql=new StringBuilder();
		sql.append("select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay" +
				" where log.REQUEST_SERVICE_ID=lay.ID and lay.SERVER_NAME = :serviceName");
		Map<String, Object> values=new HashMap<String, Object>();
		values.put("serviceName", serviceName);
		setTimeQueryStrNoFormat(values,sql,beginTime,endTime);
		List<AgServiceOrgUserForm> users=OrgUseDictionary.orgUser.get(orgName);
		setOrgUserNameQuery(values,sql,users);
		int callno=getCallNo(values,sql.toString());
		int succno=getCallNo(values,sql.toString()+" and ck>0");
		int faileno=callno-succno;
		AgServiceStatsForm serForm=new AgServiceStatsForm();
		serForm.setName(serviceName);
		serForm.setIconCls("task-folder");
		serForm.setExpanded(false);
		serForm.setCallNumber(callno);
		serForm.setSuccessNumber(succno);
		serForm.setFaileNumber(faileno);
		serForm.setLevel(level);
		serForm.setReqtype("SERVICE");
		return serForm;
	}
	
	/**
	 * Counts a user's calls joined to layers. When the DAO returns service names they are bound as
	 * a list to :serviceName, so only calls to listed services count. With no names only the join
	 * restricts the rows.
	 */
	private AgServiceStatsForm statsUserName(String userName,String level,String beginTime,String endTime){
		StringBuilder sql=new StringBuilder();
		sql.append("select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay where log.REQUEST_SERVICE_ID=lay.ID " +
				" and log.REQUEST_USER_NAME = :userName ");
		Map<String, Object> values=new HashMap<String, Object>();
		values.put("userName", userName);
		setTimeQueryStrNoFormat(values,sql,beginTime,endTime);
		List<String> serviceNames= serviceSortDao.queryAllServiceName(null);
		setServiceNameQuery(values,sql,serviceNames);
		int callno=getCallNo(values,sql.toString());
		int succno=getCallNo(values,sql.toString()+" and ck>0");
		int faileno=callno-succno;
		AgServiceStatsForm serForm=new AgServiceStatsForm();
		// The row is level-1, expanded and not a leaf, with reqtype "USER" and the display name
		// from getUserName.
		serForm.setName(OrgUseDictionary.getUserName(userName));
		serForm.setIconCls("task-folder");
		serForm.setExpanded(true);
		serForm.setCallNumber(callno);
		serForm.setSuccessNumber(succno);
		serForm.setFaileNumber(faileno);
		serForm.setLevel(level);
		serForm.setLeaf(false);
		serForm.setReqtype("USER");
		return serForm;
	}
	
	/**
	 * Unlike statsServiceNameAndUserName, this always returns a row, even when the count is zero,
	 * so every listed service appears under the user.
	 */
	private AgServiceStatsForm statsUserNameAndServiceName(String userName,String serviceName,String level,String beginTime,String endTime){
		StringBuilder sql=new StringBuilder();
		sql.append("select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay" +
				" where lay.ID=log.REQUEST_SERVICE_ID and lay.SERVER_NAME = :serviceName and log.REQUEST_USER_NAME = :userName ");
		Map<String, Object> values=new HashMap<String, Object>();
		values.put("serviceName", serviceName);
		values.put("userName", userName);
		setTimeQueryStrNoFormat(values,sql,beginTime,endTime);
		int callno=getCallNo(values,sql.toString());
		int succno=getCallNo(values,sql.toString()+" and ck>0");
		int faileno=callno-succno;
		AgServiceStatsForm serForm=new AgServiceStatsForm();
		serForm.setName(serviceName);
		serForm.setIconCls("task");
		serForm.setExpanded(false);
		serForm.setCallNumber(callno);
		serForm.setSuccessNumber(succno);
		serForm.setFaileNumber(faileno);
		serForm.setLevel(level);
		serForm.setLeaf(true);
		serForm.setReqtype("USER");
		return serForm;
	}
	
	/**
	 * Passes the SQL first and the parameter map second to the DAO. The map must hold a value for
	 * every named parameter in the SQL.
	 */
	private int getCallNo(Map<String, Object> values, String sql) {
		return agServerLogDao.getCallNo(sql,values);
	}
			
	/**
	 * Appends an IN condition over an organisation's logins. Callers pass the orgUser entry
	 * directly, so a null entry must be tolerated.
	 */
	private void  setOrgUserNameQuery(Map<String, Object> values,StringBuilder sql,List<AgServiceOrgUserForm> users){
		// With a null or empty user list no user condition is added, so the count covers all
		// users. The login names are collected into a list, and that list is bound to :userName.
		if(users!=null && users.size()>0){
			sql.append(" and  log.REQUEST_USER_NAME in (:userName)");
			List<String> userName=new ArrayList<String>();
			for(int i=0;i<users.size();i++){
				userName.add(users.get(i).getLoginName());
			}
			values.put("userName", userName);
		}
	}
	
	private void setServiceNameQuery(Map<String, Object> values,StringBuilder sql,List<String> serviceNames){
		// With no service names no service condition is added. Otherwise the names are collected
		// into a list bound to :serviceName.
		if(serviceNames!=null && serviceNames.size()>0){
			sql.append(" and lay.SERVER_NAME in (:serviceName)");
			List<String>  serviceName=new ArrayList<String>();
			for(int i=0;i<serviceNames.size();i++){
				serviceName.add(serviceNames.get(i));
			}
			values.put("serviceName",serviceName );
		}
	}
	
	/**
	 * Both bounds compare text: the log time is parsed with 'YYYY-MM-DD HH24:MI:SS' and reduced to
	 * its 'YYYY-MM-DD' day. The bounds must therefore be day-only text in the same form for the
	 * comparison to follow calendar order. The start bound tests REQUEST_START_TIME and the end
	 * bound tests REQUEST_END_TIME, both inclusive of the bound day.
	 */
	private void setTimeQueryStrNoFormat(Map<String, Object> values,StringBuilder sb,String beginTime,String endTime){
		if(StringUtils.isNotBlank(beginTime)){
			sb.append(" and to_char(to_date(log.REQUEST_START_TIME, 'YYYY-MM-DD HH24:MI:SS'),'YYYY-MM-DD') >= :beginTime ");
			values.put("beginTime", beginTime);
		}
		// Either bound may be blank independently, which leaves that side of the range open.
		if(StringUtils.isNotBlank(endTime)){
			sb.append(" and to_char(to_date(log.REQUEST_END_TIME, 'YYYY-MM-DD HH24:MI:SS'),'YYYY-MM-DD')  <= :endTime ");
			values.put("endTime", endTime);
		}
	}
}

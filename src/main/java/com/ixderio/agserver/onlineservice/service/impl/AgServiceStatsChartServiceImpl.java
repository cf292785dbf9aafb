/*
 * Builds the bar data for service call charts, where each bar is an AgServiceStatsForm holding a
 * name and a count of rows in the server log table. The two public methods read the form's keyword
 * to choose the grouping and set the caption and x-axis label on the caller's form. They then loop
 * over organizations from OrgUseDictionary.orgUser or over service names from AgServiceSortDao.
 * Each bar comes from a private helper that builds a SQL count query with named parameters held in
 * a map, adds optional user and day filters through the two set helpers, and runs it through
 * AgServerLogDao.getCallNo.
 */
package com.ixderio.agserver.onlineservice.service.impl;

import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agserver.onlineservice.dao.AgServerLogDao;
import com.ixderio.agserver.onlineservice.dao.AgServiceSortDao;
import com.ixderio.agserver.onlineservice.service.IAgServiceStatsChartService;
import com.ixderio.agserver.onlineservice.utils.OrgUseDictionary;
import com.ixderio.agserver.onlineservice.utils.ServiceDictionary;
import com.ixderio.agserver.onlineservice.web.form.AgServiceOrgUserForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsChartForm;
import com.ixderio.agserver.onlineservice.web.form.AgServiceStatsForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgServiceStatsChartServiceImpl implements
    IAgServiceStatsChartService {

  @Autowired
  private AgServiceSortDao serviceSortDao;

  @Autowired
  private AgServerLogDao agServerLogDao;

  @Override
  public List<AgServiceStatsForm> getStatsChartByOrgName(AgServiceStatsChartForm form) {

    List<AgServiceStatsForm> forms = new ArrayList<AgServiceStatsForm>();
    // There are three cases. The TYPE_ID_0 string gives one bar per organization. A keyword found
    // in OrgUseDictionary.login_userName is taken as a user login and gives one bar per service
    // for that user. Any other keyword is taken as an organization name and gives one bar per
    // service for that organization's users. A null keyword throws NullPointerException here.
    if (form.getKeyword().equals(ServiceDictionary.TYPE_ID_0.toString())) {
      form.setCaption("服务调用统计"); /* 设置chart的表格标题 */
      form.setXAxisName("机构名");
      // Bar order follows the iteration order of orgUser's keys.
      for (String orgName : OrgUseDictionary.orgUser.keySet()) {
        AgServiceStatsForm serForm = statsChartOrgName(orgName, form.getBeginTime(),
            form.getEndTime());
        forms.add(serForm);
      }
      return forms;
    } else {
      if (OrgUseDictionary.login_userName.containsKey(form.getKeyword())) {
        String userName = form.getKeyword();
        form.setCaption(
            "[" + OrgUseDictionary.getUserName(userName) + "]" + "调用服务统计"); /* 设置chart的表格标题 */
        form.setXAxisName("服务名");
        // When the DAO returns null or no names, the loop is skipped and the empty list falls
        // through to the final return.
        List<String> serviceNames = serviceSortDao.queryAllServiceName(null);
        if (null != serviceNames && serviceNames.size() > 0) {
          for (String serviceName : serviceNames) {
            AgServiceStatsForm serForm = getStatsChartByUserNameAndServiceName(
                userName,
                serviceName,
                form.getBeginTime(),
                form.getEndTime());
            forms.add(serForm);
          }
          return forms;
        }
      } else {
        String orgName = form.getKeyword();
        form.setCaption("[" + orgName + "]调用服务统计");
        /* 设置chart的表格标题 */
        form.setXAxisName("服务名");
        List<String> serviceNames = serviceSortDao.queryAllServiceName(null);
        if (null != serviceNames && serviceNames.size() > 0) {
          for (String serviceName : serviceNames) {
            AgServiceStatsForm serForm = getStatsChartByOrgNameAndServiceName(
                orgName,
                serviceName,
                form.getBeginTime(),
                form.getEndTime());
            forms.add(serForm);
          }
          return forms;
        }
      }
    }
    return forms;
  }

  /*作用：通过机构名字获取服务调用量 统计数据里面数据是求和某个机构下的所有人的数据*/
  private AgServiceStatsForm statsChartOrgName(String orgName, String beginTime, String endTime) {
    // No join to the layer table here, so the count covers calls to every service. Only these
    // organization bars are tagged with reqtype ORG.
    StringBuilder sql = new StringBuilder();
    sql.append(
        "select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log where 1=1 ");
    Map<String, Object> values = new HashMap<String, Object>();
    List<AgServiceOrgUserForm> users = OrgUseDictionary.orgUser.get(orgName);
    setOrgUserNameQuery(values, sql, users);
    setTimeQueryStrNoFormat(values, sql, beginTime, endTime);
    int callno = this.getCallNo(values, sql.toString());
    AgServiceStatsForm serForm = new AgServiceStatsForm();
    serForm.setName(orgName);
    serForm.setCallNumber(callno);
    serForm.setReqtype("ORG");
    return serForm;
  }

  /*作用：通过机构名字和服务名获取服务调用量 统计数据里面数据是求和某个机构下的所有人的数据*/
  private AgServiceStatsForm getStatsChartByOrgNameAndServiceName(String orgName,
      String serviceName, String beginTime, String endTime) {
    // Joins the log to AG_SUP_LAYER on the requested service id so rows can be matched by server
    // name. The time filter is added before the user filter, which is harmless because every value
    // is bound by name.
    StringBuilder sql = new StringBuilder();
    sql.append(
        "select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay"
            + " where log.REQUEST_SERVICE_ID=lay.ID and lay.SERVER_NAME = :serviceName");
    Map<String, Object> values = new HashMap<String, Object>();
    values.put("serviceName", serviceName);
    setTimeQueryStrNoFormat(values, sql, beginTime, endTime);
    List<AgServiceOrgUserForm> users = OrgUseDictionary.orgUser.get(orgName);
    setOrgUserNameQuery(values, sql, users);
    int callno = this.getCallNo(values, sql.toString());
    AgServiceStatsForm serForm = new AgServiceStatsForm();
    serForm.setName(serviceName);
    serForm.setCallNumber(callno);
    return serForm;
  }

  /*作用：通过用户名和服务名获取该用户对该服务的调用量*/
  private AgServiceStatsForm getStatsChartByUserNameAndServiceName(String userName,
      String serviceName, String beginTime, String endTime) {
    // The user name is bound directly as a single value, so no organization lookup is needed.
    // setOrgUserNameQuery binds the same :userName key as a list, but the two never share one
    // query.
    StringBuilder sql = new StringBuilder();
    sql.append(
        "select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay"
            + " where log.REQUEST_SERVICE_ID=lay.ID and lay.SERVER_NAME = :serviceName"
            + " and log.REQUEST_USER_NAME = :userName ");
    Map<String, Object> values = new HashMap<String, Object>();
    values.put("serviceName", serviceName);
    values.put("userName", userName);
    setTimeQueryStrNoFormat(values, sql, beginTime, endTime);
    int callno = this.getCallNo(values, sql.toString());
    AgServiceStatsForm serForm = new AgServiceStatsForm();
    serForm.setName(serviceName);
    serForm.setCallNumber(callno);
    return serForm;
  }

  @Override
  public List<AgServiceStatsForm> getStatsChartByServiceName(AgServiceStatsChartForm form) {
    List<AgServiceStatsForm> forms = new ArrayList<AgServiceStatsForm>();
    // Any keyword other than the TYPE_ID_1 string is taken as a service name and split into one
    // bar per organization. The TYPE_ID_1 string gives one bar per service name across all users.
    if (!form.getKeyword().equals(ServiceDictionary.TYPE_ID_1.toString())) {
      form.setCaption("[" + form.getKeyword() + "]服务调用统计"); /* 设置chart的表格标题 */
      form.setXAxisName("机构名");
      for (String orgName : OrgUseDictionary.orgUser.keySet()) {
        AgServiceStatsForm serForm = statsChartServiceNameAndOrgName(form.getKeyword(), orgName,
            form.getBeginTime(), form.getEndTime());
        forms.add(serForm);
      }
      return forms;
    } else {
      form.setCaption("服务调用统计"); /* 设置chart的表格标题 */
      form.setXAxisName("服务名");
      List<String> serviceNames = serviceSortDao.queryAllServiceName(null);
      if (null != serviceNames && serviceNames.size() > 0) {
        for (String serviceName : serviceNames) {
          AgServiceStatsForm serForm = statsChartServiceName(serviceName, form.getBeginTime(),
              form.getEndTime());
          forms.add(serForm);
        }
        return forms;
      }
    }
    return forms;
  }

  private AgServiceStatsForm statsChartServiceName(String serviceName, String beginTime,
      String endTime) {
    // Counts every call to one service, with only the optional day filters applied.
    StringBuilder sql = new StringBuilder();
    sql.append(
        "select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay"
            + " where log.REQUEST_SERVICE_ID=lay.ID and lay.SERVER_NAME = :serviceName");
    Map<String, Object> values = new HashMap<String, Object>();
    values.put("serviceName", serviceName);
    setTimeQueryStrNoFormat(values, sql, beginTime, endTime);
    int callno = this.getCallNo(values, sql.toString());
    AgServiceStatsForm serForm = new AgServiceStatsForm();
    serForm.setName(serviceName);
    serForm.setCallNumber(callno);
    return serForm;
  }

  private AgServiceStatsForm statsChartServiceNameAndOrgName(String serviceName, String orgName,
      String beginTime, String endTime) {
    // Uses the same query as statsChartServiceName plus the organization's user filter. The bar is
    // named after the organization because these bars run along an organization axis.
    StringBuilder sql = new StringBuilder();
    sql.append(
        "select count(log.REQUEST_SERVICE_ID) callno from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay"
            + " where log.REQUEST_SERVICE_ID=lay.ID and lay.SERVER_NAME = :serviceName");
    Map<String, Object> values = new HashMap<String, Object>();
    values.put("serviceName", serviceName);
    setTimeQueryStrNoFormat(values, sql, beginTime, endTime);
    List<AgServiceOrgUserForm> users = OrgUseDictionary.orgUser.get(orgName);
    setOrgUserNameQuery(values, sql, users);
    int callno = this.getCallNo(values, sql.toString());
    AgServiceStatsForm serForm = new AgServiceStatsForm();
    serForm.setName(orgName);
    serForm.setCallNumber(callno);
    return serForm;
  }

  /*作用：获取调用服务总量*/
  private int getCallNo(Map<String, Object> values, String sql) {
    // Parameters are passed by name, so the map keys must match the :names placed in the SQL text.
    return agServerLogDao.getCallNo(sql, values);
  }

  /* 统计机构下的服务调用量时 用到的机构与人员*/
  private void setOrgUserNameQuery(Map<String,Object> values, StringBuilder sql,
      List<AgServiceOrgUserForm> users) {
    // With a null or empty list nothing is appended, so the count is not limited to any users.
    // This is also what happens for an organization name not present in orgUser.
    if (null != users && users.size() > 0) {
      sql.append(" and  log.REQUEST_USER_NAME in ( :userName )");

      // Login names are bound as a list: users "a" and "b" bind ["a", "b"] to :userName.
      List<String> userName = new ArrayList<String>();
      for (int i = 0; i < users.size(); i++) {
        userName.add(users.get(i).getLoginName());
      }
      values.put("userName", userName);
    }
  }

  private void setTimeQueryStrNoFormat(Map<String, Object> values,StringBuilder sb, String beginTime,
      String endTime) {
    // Each bound is optional and independent: the begin bound applies to REQUEST_START_TIME and
    // the end bound to REQUEST_END_TIME.
    if (StringUtils.isNotBlank(beginTime)) {
      // The stored text time is parsed with the full-seconds pattern, cut back to its day, and
      // compared as a string. So beginTime is expected as YYYY-MM-DD, and a call at any hour of
      // the begin day still passes.
      sb.append(
          " and to_char(to_date(log.REQUEST_START_TIME, 'YYYY-MM-DD HH24:MI:SS'),'YYYY-MM-DD') >= :beginTime ");
      values.put("beginTime",beginTime);
    }
    if (StringUtils.isNotBlank(endTime)) {
      // Cutting to the day makes endTime inclusive: every call ending on that day is counted.
      sb.append(
          " and to_char(to_date(log.REQUEST_END_TIME, 'YYYY-MM-DD HH24:MI:SS'),'YYYY-MM-DD') <= :endTime ");
      values.put("endTime",endTime);
    }
  }
}

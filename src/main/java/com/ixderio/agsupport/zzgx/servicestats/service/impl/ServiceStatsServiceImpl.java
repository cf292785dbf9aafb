/*
 * Builds tree-grid nodes of service call statistics from the SERVICE_ACT_MONITOR table, in two
 * layouts: service, then organisation, then user; or organisation or user, then service, then
 * user. Each public method reads keyword, parName, reqName and reqtype from the form to tell which
 * tree level is being opened, then calls one stats helper per child node. Every helper builds a
 * parameterised count query, runs it once for all calls and once more with consume_flag = 'Y', and
 * takes failures as the difference. Organisation membership and user display names come from
 * OrgUseDictionary. Placeholders are bound by position, so the SQL text and its values list must
 * always grow together and in the same order.
 */
package com.ixderio.agsupport.zzgx.servicestats.service.impl;

import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.OrgUseDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceActMonitorJdbc;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.ServriceOrgUserForm;
import com.ixderio.agsupport.zzgx.servicesort.dao.ServiceSortDao;
import com.ixderio.agsupport.zzgx.servicestats.service.IServiceStatsService;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceSortForm;
import com.ixderio.agsupport.zzgx.servicestats.web.form.ServiceStatsForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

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
public class ServiceStatsServiceImpl implements IServiceStatsService {
    /**
     * Supplies the lists of service names, either all of them or only those of one login name, and
     * the login names that called a given service.
     */
    @Autowired
    private ServiceSortDao serviceSortDao;
    /**
     * Tells whether the caller is an app admin; for anyone else it gives the login name that
     * limits their counts.
     */
    @Autowired
    private AuthorityUtil authorityUtil;

    /**
     * Service-first tree. A keyword equal to TYPE_ID_1 with blank parName and reqName lists every
     * service. Any other keyword with both blank gives one node for that service. A reqName alone
     * with reqtype SERVICE opens a service into organisations. Both names set with reqtype ORG
     * opens an organisation into users. Every other combination returns an empty list. The keyword
     * must not be null, since equals is called on it.
     */
    @Override
    public List<ServiceStatsForm> getStatsByServiceName(ServiceSortForm form) {
        List<ServiceStatsForm> forms = new ArrayList<>();
        // For non-admins, logName is set, and it then limits both the service list and every count
        // to that user's own calls.
        boolean bapp = authorityUtil.isBAppAdmin();
        String logName = null;
        if (!bapp) {
            logName = authorityUtil.getLoginName();
        }
        if (form.getKeyword().equals(ServiceDictionary.TYPE_ID_1.toString())&&StringUtils.isBlank(form.getParName())&&StringUtils.isBlank(form.getReqName())) {
            //所有服务分类
            List<String> serviceNames =serviceSortDao.queryAllServiceName(logName) ;
            // A null or empty service list falls through to the final return, which gives the
            // empty list.
            if (serviceNames!=null&&serviceNames.size()>0){
                for (String serviceName:serviceNames){
                    ServiceStatsForm serForm = statsServiceName(serviceName,logName,"1",form.getBeginTime(),form.getEndTime());
                    forms.add(serForm);
                }
                return forms;
            }

        } else {
            if (StringUtils.isBlank(form.getParName())&&StringUtils.isBlank(form.getReqName())){
                // Here the keyword itself is used as the service name, for a single root node.
                ServiceStatsForm serForm = statsServiceName(form.getKeyword(),logName,"1",form.getBeginTime(),form.getEndTime());
                forms.add(serForm);
            }else if (StringUtils.isBlank(form.getParName())&&StringUtils.isNotBlank(form.getReqName())){
                //展开的是服务分类 所以只会返回 机构
                if("SERVICE".equals(form.getReqtype())){
                    String serviceName=form.getReqName();
                    List<String> loginNames = new ArrayList<>();
                    // Admins get every user who called the service; a non-admin gets only their
                    // own login name. The login names are then mapped to their organisations.
                    if (bapp) {
                        loginNames = serviceSortDao.queryUserNameByServiceName(serviceName);

                    } else {
                        loginNames.add(logName);
                    }
                    List<ServriceOrgUserForm> servOrgUser=OrgUseDictionary.getOrgNameByLoginName(loginNames);
                    if (servOrgUser!=null&&servOrgUser.size()>0){
                        for (ServriceOrgUserForm OrgUser:servOrgUser){
                            String orgName = OrgUser.getOrgName();
                            // logName is passed along, so for a non-admin each organisation row
                            // still counts only that user's calls.
                            ServiceStatsForm serForm = statsServiceNameAndOrgName(form.getReqName(),orgName,logName,"2",form.getBeginTime(),form.getEndTime());
                            forms.add(serForm);
                        }
                        return forms;
                    }

                }
            }else if (StringUtils.isNotBlank(form.getParName())&&StringUtils.isNotBlank(form.getReqName())){
                // When both names are set, parName is the service and reqName is the organisation
                // being opened.
                String serviceName=form.getParName();
                String orgName=form.getReqName();
               //只查询机构的用户
               if("ORG".equals(form.getReqtype())){
                   // For admins there is one leaf per user of the organisation; users with no
                   // calls come back as null and are skipped. If every user is skipped, the empty
                   // list is returned.
                   if (bapp){
                       List<ServriceOrgUserForm> userForms = OrgUseDictionary.getUserByOrg(orgName);
                       if (userForms!=null&&userForms.size()>0){
                           for (ServriceOrgUserForm userForm:userForms){
                               String loginName =userForm.getLoginName();
                               ServiceStatsForm serForm = statsServiceNameAndUserName(serviceName,loginName,"3",form.getBeginTime(),form.getEndTime());
                               if (serForm!=null){
                                   forms.add(serForm);
                               }
                           }
                           return forms;
                       }
                   }else {
                       // For a non-admin, orgName is not used: the single leaf holds the caller's
                       // own counts for the service.
                       ServiceStatsForm serForm = statsServiceNameAndUserName(serviceName,logName,"3",form.getBeginTime(),form.getEndTime());
                       if (serForm!=null){
                           forms.add(serForm);
                       }
                   }

               }
            }

        }
        return forms;
    }
    /**
     * Root node for one service. With 10 matching rows, of which 7 have consume_flag 'Y', the node
     * shows 10 calls, 7 successes and 3 failures.
     */
    private ServiceStatsForm statsServiceName(String serviceName,String logName,String level,String beginTime,String endTime) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 and Service_name = ?");
        List<String> values = new ArrayList<>();
        values.add(serviceName);
        // logName is null for admins: then calls of all users are counted.
        if (logName != null) {
            sql.append(" and USER_NAME = ?");
            values.add(logName);
        }
        setTimeQueryStrNoFormat(values, sql, beginTime,endTime);
        int	callno=getCallNo(values,sql.toString());
        // The success query reuses the SQL and values built for the total and adds one more
        // condition, so it counts a subset of the first query. Appending this only after the first
        // getCallNo keeps the total unfiltered.
        sql.append(" and consume_flag = ?");
        values.add("Y");
        int	succno=getCallNo(values,sql.toString());
        int  faileno=callno-succno;

        ServiceStatsForm serForm = new ServiceStatsForm();
        serForm.setName(serviceName);
        // iconCls, expanded and level are display hints for the tree; root service nodes are shown
        // open.
        serForm.setIconCls("task-folder");
        serForm.setExpanded(true);
        serForm.setCallNumber(callno);
        serForm.setSuccessNumber(succno);
        serForm.setFaileNumber(faileno);
        serForm.setLevel(level);
        // reqtype SERVICE sends the next request for this node to the branch of
        // getStatsByServiceName that opens a service into organisations.
        serForm.setReqtype("SERVICE");
        return serForm;
    }
    /**
     * Counts calls to one service made by the users of one organisation, limited to logName when
     * it is set. The node is named after the organisation and gets reqtype ORG, so opening it
     * lists users.
     */
    private ServiceStatsForm statsServiceNameAndOrgName(String serviceName,String orgName,String logName,String level,String beginTime,String endTime) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 and Service_name = ?");
        List<String> values = new ArrayList<>();
        values.add(serviceName);
        if (logName != null) {
            sql.append(" and USER_NAME = ?");
            values.add(logName);
        }
        setTimeQueryStrNoFormat(values, sql, beginTime,endTime);
        // An orgName that is not a key of orgUser gives null users, which then match no calls.
        List<ServriceOrgUserForm> users = OrgUseDictionary.orgUser.get(orgName);
        // The IN list goes after the time filters, and its values are appended after the time
        // values, which keeps the placeholders and values in the same order.
        setOrgUserNameQuery(values,sql,users);
        int	callno=getCallNo(values,sql.toString());
        sql.append(" and consume_flag = ?");
        values.add("Y");
        int	succno=getCallNo(values,sql.toString());
        int  faileno=callno-succno;
        ServiceStatsForm serForm = new ServiceStatsForm();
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
     * Leaf node for one user's calls to one service. Both counts are run before the check below,
     * and null is returned when the user made no calls in the range; callers skip null.
     */
    private ServiceStatsForm statsServiceNameAndUserName(String serviceName,String userName,String level,String beginTime,String endTime) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 and Service_name = ? and USER_NAME = ? ");
        List<String> values = new ArrayList<>();
        values.add(serviceName);
        values.add(userName);
        setTimeQueryStrNoFormat(values, sql, beginTime,endTime);
        int	callno=getCallNo(values,sql.toString());
        sql.append(" and consume_flag = ?");
        values.add("Y");
        int	succno=getCallNo(values,sql.toString());
        int  faileno=callno-succno;
        if (callno<=0){
            return null;
        }
        ServiceStatsForm serForm = new ServiceStatsForm();
        // The node shows the user's display name, not the login name. Users are the last level, so
        // the node is a leaf.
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

    /**
     * Organisation-first tree. A keyword equal to TYPE_ID_0 with blank names lists every
     * organisation key. A keyword that is a known login name gives a user node or that user's
     * services. Otherwise the keyword is treated as an organisation name, and the reqtype decides
     * whether an organisation is opened into services or a service into users.
     */
    @Override
    public List<ServiceStatsForm> getStatsByOrgName(ServiceSortForm form) {
        List<ServiceStatsForm> forms = new ArrayList<>();
        if (form.getKeyword().equals(ServiceDictionary.TYPE_ID_0.toString())&&StringUtils.isBlank(form.getParName())&&StringUtils.isBlank(form.getReqName())) {
            //所有机构
            for (String orgName:OrgUseDictionary.orgUser.keySet()){
                ServiceStatsForm serForm = statsOrgName(orgName,"1",form.getBeginTime(),form.getEndTime());
                forms.add(serForm);
            }
            return forms;
        }else {
            // A keyword found among the login names is handled as a user before it is ever tried
            // as an organisation name.
            if (OrgUseDictionary.login_userName.containsKey(form.getKeyword())){
                if (StringUtils.isBlank(form.getParName())&&StringUtils.isBlank(form.getReqName())){
                  String userName= form.getKeyword();
                  ServiceStatsForm serForm = statsUserName(userName,"1",form.getBeginTime(),form.getEndTime());
                  forms.add(serForm);
                }else {
                  // With null, the DAO is asked for all service names, not only those of one user,
                  // the same as in the admin path above.
                  List<String> serviceNames=serviceSortDao.queryAllServiceName(null);
                  if (serviceNames!=null&&serviceNames.size()>0){
                      String userName=form.getKeyword();
                      for (String serviceName:serviceNames){
                          ServiceStatsForm serForm=statsUserNameAndServiceName(userName,serviceName,"2",form.getBeginTime(),form.getEndTime());
                          forms.add(serForm);
                      }
                      return forms;
                  }

                }

            }else if (StringUtils.isBlank(form.getParName())&&StringUtils.isBlank(form.getReqName())){
                ServiceStatsForm serForm = statsOrgName(form.getKeyword(),"1",form.getBeginTime(),form.getEndTime());
                forms.add(serForm);
            }else if (StringUtils.isBlank(form.getParName())&&StringUtils.isNotBlank(form.getReqName())){
                // Opens an organisation into one level-2 node per service; every service is
                // listed, even with zero calls.
                if("ORG".equals(form.getReqtype())){
                    List<String> serviceNames=serviceSortDao.queryAllServiceName(null);
                    if (serviceNames!=null&&serviceNames.size()>0){
                        for (String serviceName:serviceNames){
                            ServiceStatsForm serForm = statsOrgNameAndServiceName(form.getReqName(),serviceName,"2",form.getBeginTime(),form.getEndTime());
                            forms.add(serForm);
                        }
                        return forms;
                    }
                }
            }else if (StringUtils.isNotBlank(form.getParName())&&StringUtils.isNotBlank(form.getReqName())){
                // Here parName is the organisation and reqName the service. Users are listed
                // through statsServiceNameAndUserName, so only users with calls appear, and their
                // nodes carry reqtype ORG.
                if("SERVICE".equals(form.getReqtype())){
                    String orgName=form.getParName();
                    String serviceName=form.getReqName();
                    List<ServriceOrgUserForm> userForms = OrgUseDictionary.getUserByOrg(orgName);
                    if (userForms!=null&&userForms.size()>0){
                        for (ServriceOrgUserForm userForm:userForms){
                            String loginName =userForm.getLoginName();
                            ServiceStatsForm serForm = statsServiceNameAndUserName(serviceName,loginName,"3",form.getBeginTime(),form.getEndTime());
                            if (serForm!=null){
                                forms.add(serForm);
                            }
                        }
                        return forms;
                    }
                }
            }

        }
        return forms;
    }
    /**
     * Totals for all users of one organisation over every service. An unknown name or an
     * organisation with no users gets the "1=0" condition, giving 0 calls, 0 successes and 0
     * failures.
     */
    public ServiceStatsForm statsOrgName(String orgName,String level,String beginTime,String endTime){
        StringBuilder sql = new StringBuilder();
        sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 ");
        List<String> values = new ArrayList<>();
        List<ServriceOrgUserForm> users = OrgUseDictionary.orgUser.get(orgName);
        // The user filter comes before the time filter here; either order works as long as each
        // condition's values are appended together with its text.
        setOrgUserNameQuery(values,sql,users);
        setTimeQueryStrNoFormat(values, sql, beginTime,endTime);
        int	callno=getCallNo(values,sql.toString());
        sql.append(" and consume_flag = ?");
        values.add("Y");
        int	succno=getCallNo(values,sql.toString());
        int  faileno=callno-succno;
        ServiceStatsForm serForm = new ServiceStatsForm();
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
     * Counts one organisation's calls to one service. The node is named after the service and gets
     * reqtype SERVICE, so opening it reaches the branch of getStatsByOrgName that lists users.
     */
    public ServiceStatsForm statsOrgNameAndServiceName(String orgName,String serviceName,String level,String beginTime,String endTime){
        StringBuilder sql = new StringBuilder();
        sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 and Service_name = ?");
        List<String> values = new ArrayList<>();
        values.add(serviceName);
        setTimeQueryStrNoFormat(values, sql, beginTime,endTime);
        List<ServriceOrgUserForm> users = OrgUseDictionary.orgUser.get(orgName);
        setOrgUserNameQuery(values, sql, users);
        int	callno=getCallNo(values,sql.toString());
        sql.append(" and consume_flag = ?");
        values.add("Y");
        int	succno=getCallNo(values,sql.toString());
        int  faileno=callno-succno;
        ServiceStatsForm serForm = new ServiceStatsForm();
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
     * Totals for one login name over the services returned by the DAO. The node gets reqtype USER,
     * and a user keyword then opens it into services.
     */
    private ServiceStatsForm statsUserName(String userName,String level,String beginTime,String endTime) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1  and USER_NAME = ? ");
        List<String> values = new ArrayList<>();
        values.add(userName);
        setTimeQueryStrNoFormat(values, sql, beginTime,endTime);
        List<String> serviceNames=serviceSortDao.queryAllServiceName(null);
        // Unlike the organisation filter, an empty service list adds no condition at all, so the
        // user's calls to any service are then counted.
        setServiceNameQuery(values, sql, serviceNames);
        int callno = getCallNo(values, sql.toString());
        sql.append(" and consume_flag = ?");
        values.add("Y");
        int succno = getCallNo(values, sql.toString());
        int faileno = callno - succno;
        ServiceStatsForm serForm = new ServiceStatsForm();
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
     * Same counts as statsServiceNameAndUserName, but it never returns null and the leaf is named
     * after the service. Every service therefore shows up under a user, with zero counts where the
     * user made no calls.
     */
    private ServiceStatsForm statsUserNameAndServiceName(String userName,String serviceName,String level,String beginTime,String endTime) {
        StringBuilder sql = new StringBuilder();
        sql.append("select count(Service_name) callno from SERVICE_ACT_MONITOR where 1=1 and Service_name = ? and USER_NAME = ? ");
        List<String> values = new ArrayList<>();
        values.add(serviceName);
        values.add(userName);
        setTimeQueryStrNoFormat(values, sql, beginTime,endTime);
        int callno = getCallNo(values, sql.toString());
        sql.append(" and consume_flag = ?");
        values.add("Y");
        int succno = getCallNo(values, sql.toString());
        int faileno = callno - succno;
        ServiceStatsForm serForm = new ServiceStatsForm();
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
     * Runs a count query and returns the callno column of the first row. Any exception is printed
     * and passed on to the caller.
     */
    private int getCallNo(final List values,final String sql)
    {
        try {
            // The values are bound in list order to the "?" marks of the SQL. The query is a plain
            // count with no grouping, so it yields a single row.
            List<Integer> callnumber=ServiceActMonitorJdbc.jdbcUtil.queryForListTemplate(values.toArray(), sql
                    .toString(), new RowMapper<Integer>() {
                @Override
                public Integer mapRow(ResultSet rs, int rowNum)
                        throws SQLException {
                    return rs.getInt("callno");
                }
            });
            // An empty or null result counts as zero calls.
            return callnumber!=null&&callnumber.size()>0?callnumber.get(0):0;
        }  catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    /**
     * Adds one "?" per user of the organisation and appends the login names to values in the same
     * order, so three users give "in ( ?,?,?)". With a null or empty list a condition that matches
     * no rows is added, so the count is 0.
     */
    private void setOrgUserNameQuery(List values, StringBuilder sql, List<ServriceOrgUserForm> users) {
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
            sql.append(" and 1=0");
        }

    }
    /**
     * Builds an IN list of services with the same layout as setOrgUserNameQuery; two names give "
     * and Service_name in (?,?)". A null or empty list adds nothing, so the query is left
     * unrestricted.
     */
    private void setServiceNameQuery(List values, StringBuilder sql, List<String> serviceNames) {
        if (serviceNames != null && serviceNames.size() > 0) {
            sql.append(" and Service_name in (");
            for (int i = 0; i < serviceNames.size(); i++) {
                if (i == 0) {
                    sql.append("?");
                } else {
                    sql.append(",?");
                }
                values.add(serviceNames.get(i));
            }
            sql.append(")");

        }

    }
    /**
     * Compares the day of BEGIN_TIME, written as 'yyyy-mm-dd' text by the database's to_char, with
     * the given strings. Both bounds are inclusive, and a blank bound is skipped. The inputs must
     * use the same zero-padded format, because the comparison is done on strings.
     */
    private void setTimeQueryStrNoFormat(List values, StringBuilder sb, String beginTime, String endTime) {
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

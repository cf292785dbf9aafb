/*
 * Reads service-call monitoring rows and org membership to build the nodes of a statistics tree
 * that has two roots, orgs and service names. Service names and caller names come from grouped
 * queries on SERVICE_ACT_MONITOR. User-to-org data is loaded through getOUsers into the static
 * OrgUseDictionary cache by initOrgUser. getOrgNameStatsSortTree refreshes that cache before
 * listing orgs, while getAllUserTreeByOrgName reads users per org from it without refreshing. The
 * query methods print and swallow exceptions and return null, which their callers treat as no
 * data.
 */
package com.ixderio.agsupport.zzgx.servicesort.dao;

import com.ixderio.agsupport.base.web.form.SimpleTreeForm;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.OrgUseDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceActMonitorJdbc;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.ServriceOrgUserForm;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.StatsSortTree;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class ServiceSortDao{

	public List<String> queryAllServiceName(String loginName) {
		try {
			List<String> entitys = new ArrayList<String>();
			StringBuilder sb = new StringBuilder();
			// The 1=1 lets the optional user filter be appended with a plain "and".
			sb.append("select Service_name  from SERVICE_ACT_MONITOR where 1=1 ");
			
			String[] values = null;
			
			// A blank login name leaves values null and returns every service name; otherwise only
			// services called by that user are returned.
			if(StringUtils.isNotBlank(loginName)){
				 values = new String[1];
				 values[0]  = loginName;
				 sb.append("and User_name = ?");
			}
			
			// Grouping returns each service name once, in sorted order.
			sb.append(" group by Service_name order by Service_name");
			entitys= ServiceActMonitorJdbc.jdbcUtil.queryForListTemplate(values, sb.toString(), new RowMapper<String>(){  
		        	@Override  
		        	public String mapRow(ResultSet rs, int rowNum) throws SQLException {  
		        		return rs.getString("Service_name");  
		        	}  
		                });  
			return entitys;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the query threw, so null marks a failed lookup rather than an empty
		// one.
		return null;
	}
	
	public List<SimpleTreeForm<StatsSortTree>> getServiceNameStatsSortTree(String loginName) {
		List<SimpleTreeForm<StatsSortTree>> tree = new ArrayList<SimpleTreeForm<StatsSortTree>>();
		List<String> serviceNames=queryAllServiceName(loginName);
		SimpleTreeForm<StatsSortTree> treeForm =new SimpleTreeForm<StatsSortTree>();
		// Each name becomes a leaf whose id, real id and text are all the name, placed under the
		// service-name root TYPE_ID_1. No names gives an empty list.
		if (serviceNames!=null&&serviceNames.size()>0) {
			for (String serviceName : serviceNames) {
				treeForm = new SimpleTreeForm<StatsSortTree>();
				treeForm.setLeaf(true);
				treeForm.setId(serviceName);
				treeForm.setLevel("2");
				treeForm.setRealId(serviceName);
				treeForm.setParentId(ServiceDictionary.TYPE_ID_1);//根据父节点判断是服务分类还是服务机构
				treeForm.setText(serviceName);
				tree.add(treeForm);
			}
			return tree;
		}
		return tree;
	}
	
	/**
	 * Builds the two fixed level-1 roots, TYPE_ID_0 for orgs and TYPE_ID_1 for service names, each
	 * its own parent. Child nodes are told apart by which of these they carry as parentId.
	 */
	public List<SimpleTreeForm<StatsSortTree>> getAllStatsSortTree(){
		List<SimpleTreeForm<StatsSortTree>> tree = new ArrayList<SimpleTreeForm<StatsSortTree>>();
		SimpleTreeForm<StatsSortTree> treeForm =new SimpleTreeForm<StatsSortTree>();
		treeForm.setLeaf(false);
		treeForm.setId(ServiceDictionary.TYPE_ID_0.toString());
		treeForm.setTreeNo("treeOriginal");
		treeForm.setLevel("1");
		treeForm.setRealId(ServiceDictionary.TYPE_ID_0.toString());
		treeForm.setParentId(ServiceDictionary.TYPE_ID_0);
		treeForm.setText("机构");
		tree.add(treeForm);
		SimpleTreeForm<StatsSortTree> treeForm1 =new SimpleTreeForm<StatsSortTree>();
		treeForm1.setLeaf(false);
		treeForm1.setId(ServiceDictionary.TYPE_ID_1.toString());
		treeForm1.setTreeNo("treeOriginal");
		treeForm1.setLevel("1");
		treeForm1.setRealId(ServiceDictionary.TYPE_ID_1.toString());
		treeForm1.setParentId(ServiceDictionary.TYPE_ID_1);
		treeForm1.setText("服务名");
		tree.add(treeForm1);
		return tree;
	}
	
	public List<String> queryAllUserName() {
		try {
			List<String> entitys = new ArrayList<String>();
			StringBuilder sb = new StringBuilder();
			// Distinct non-null caller names; their count is what initOrgUser compares against the
			// cache.
			sb.append("select User_name  from SERVICE_ACT_MONITOR where 1=1 and User_name is not NULL ");
			sb.append(" group by User_name");
			entitys= ServiceActMonitorJdbc.jdbcUtil.queryForListTemplate(null, sb.toString(), new RowMapper<String>(){  
		        	@Override  
		        	public String mapRow(ResultSet rs, int rowNum) throws SQLException {  
		        		return rs.getString("User_name");  
		        	}  
		                });  
			return entitys;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public List<String> queryUserNameByServiceName(String serviceName) {
		try {
			List<String> entitys = new ArrayList<String>();
			StringBuilder sb = new StringBuilder();
			// The same distinct caller list, limited to callers of one service.
			sb.append("select User_name  from SERVICE_ACT_MONITOR where 1=1 and SERVICE_NAME = ? and User_name is not NULL ");
			sb.append("group by User_name");
			String[] params=new String[1];
			params[0]=serviceName;
			entitys= ServiceActMonitorJdbc.jdbcUtil.queryForListTemplate(params, sb.toString(), new RowMapper<String>(){  
		        	@Override  
		        	public String mapRow(ResultSet rs, int rowNum) throws SQLException {  
		        		return rs.getString("User_name");  
		        	}  
		                });  
			return entitys;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public List<SimpleTreeForm<StatsSortTree>> getOrgNameStatsSortTree(){
		List<SimpleTreeForm<StatsSortTree>> tree = new ArrayList<SimpleTreeForm<StatsSortTree>>();
		// Refreshes the org cache first so the keys below reflect current callers.
		initOrgUser();
		SimpleTreeForm<StatsSortTree> treeForm=null;
		if (OrgUseDictionary.orgUser.size()>0) {
			// Each cached org name becomes an expandable level-2 node under TYPE_ID_0, with the
			// name used as both id and label.
			Object[] orgs=OrgUseDictionary.orgUser.keySet().toArray();
			for (Object org : orgs) {
				treeForm = new SimpleTreeForm<StatsSortTree>();
				treeForm.setLeaf(false);
				treeForm.setId(org.toString());
				treeForm.setLevel("2");
				treeForm.setRealId(org.toString());
				treeForm.setParentId(ServiceDictionary.TYPE_ID_0);//根据父节点判断是服务分类还是服务机构
				treeForm.setText(org.toString());
				tree.add(treeForm);
			}
			return tree;
		}
		return tree;
	}

	public List<SimpleTreeForm<StatsSortTree>> getAllUserTreeByOrgName(String orgName) {
		List<SimpleTreeForm<StatsSortTree>> tree = new ArrayList<SimpleTreeForm<StatsSortTree>>();
		// Reads the cache filled by initOrgUser without refreshing it, so it relies on the org
		// level having been loaded first.
		List<ServriceOrgUserForm> orgUserForms=OrgUseDictionary.getUserByOrg(orgName);
		if (orgUserForms!=null&&orgUserForms.size()>0) {
			SimpleTreeForm<StatsSortTree> treeForm=null;
			for (ServriceOrgUserForm orgUserForm : orgUserForms) {
				treeForm = new SimpleTreeForm<StatsSortTree>();
				treeForm.setLeaf(true);
				// Nodes are keyed by login name but show the user's display name.
				treeForm.setId(orgUserForm.getLoginName());
				treeForm.setLevel("2");
				treeForm.setRealId(orgUserForm.getLoginName());
				treeForm.setParentId(ServiceDictionary.TYPE_ID_0);//根据父节点判断是服务分类还是服务机构
				treeForm.setText(orgUserForm.getUserName());
				tree.add(treeForm);
			}
			return tree;
		}
		return tree;
	}
	
	
	public List<ServriceOrgUserForm> getOUsers(List<String> loginNames) {
		try {
			List<String> values=null; 
			// Joins each user only to org links flagged main (is_main='1') to get the org name.
			StringBuffer hql = new StringBuffer("select  u.login_name loginName ,  u.user_name userName, o.org_name orgName  from ag_opus_user u, ag_opus_user_org ur, ag_opus_org o  where  u.user_id=ur.user_id and ur.is_main='1' and ur.org_id = o.id ");
			// With a null or empty list no in clause is added and every user is returned.
			// Otherwise one placeholder is added per name, so three names give "in ( ?,?,?)".
			if (loginNames!=null&&loginNames.size()>0) {
				values=new ArrayList<String>();  
				hql.append(" and u.login_name in ( ");
				for (int i=0; i<loginNames.size(); i++){
					if (i==0){
						hql.append("?");
					} else {
						hql.append(",?");
					}
					values.add(loginNames.get(i));
				}
				hql.append(")");
			}
			
			// values stays null when no filter was added, so no parameters are passed.
			List<ServriceOrgUserForm> entitys = WebsConstantsUtil.jdbcUtil.queryForListTemplate(values==null?null:values.toArray(), hql.toString(), new RowMapper<ServriceOrgUserForm>(){  
		        	@Override  
		        	public ServriceOrgUserForm mapRow(ResultSet rs, int rowNum) throws SQLException {  
		        		String loginName = rs.getString("loginName");
		        		String userName = rs.getString("userName");
		        		String orgName = rs.getString("orgName");
		        		ServriceOrgUserForm entity = new ServriceOrgUserForm();
		        		entity.setLoginName(loginName);
		        		entity.setUserName(userName);
		        		entity.setOrgName(orgName);
		        		return entity;  
		        	}  
		            });
			return entitys;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 机构用户缓存为空或用户数有变化时重新加载
	 */
	public void initOrgUser(){
		// Reloads the org/user cache when it is empty or when the number of distinct callers
		// differs from the cached login count. Only the count is compared, so a caller set of the
		// same size does not trigger a reload.
		List<String> userNames=queryAllUserName();
		// A failed caller query leaves the cache untouched.
		if (userNames==null) {
			return;
		}
		boolean userCountChanged=userNames.size()!=OrgUseDictionary.login_userName.size();
		if (OrgUseDictionary.orgUser.size()==0 || userCountChanged) {
			// With no callers the user lookup is skipped, and the cache is simply cleared below.
			List<ServriceOrgUserForm> orgForms=userNames.isEmpty()?new ArrayList<ServriceOrgUserForm>():getOUsers(userNames);
			// A failed user lookup returns before clearing, so the old cache is kept.
			if (orgForms==null) {
				return;
			}
			// Cleared before refilling so orgs whose callers are gone drop out.
			OrgUseDictionary.orgUser.clear();
			if (orgForms!=null&&orgForms.size()>0) {
				for (ServriceOrgUserForm orgForm : orgForms) {
					if (orgForm!=null) {
						// Null rows are skipped.
						OrgUseDictionary.addUser(orgForm);
					}
				}
			}
		}
	}
}

/*
 * Builds the statistics filter tree from the OGC server log: two fixed level-1 roots for
 * organisation and service name, service-name leaves taken from logged requests, and organisation
 * and user nodes taken from the OM_* user tables. User-to-organisation data is cached in the
 * static OrgUseDictionary. initOrgUser refreshes that cache, and getOrgNameStatsSortTree calls it
 * first. getAllUserTreeByOrgName only reads the cache, so it finds users only after a refresh has
 * run. All queries are native SQL run through createSQLQuery.
 */
package com.ixderio.agserver.onlineservice.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agserver.onlineservice.entity.AgOgcServerLog;
import com.ixderio.agserver.onlineservice.utils.OrgUseDictionary;
import com.ixderio.agserver.onlineservice.utils.ServiceDictionary;
import com.ixderio.agserver.onlineservice.web.form.AgServiceOrgUserForm;
import com.ixderio.agserver.onlineservice.web.form.AgStatsSortTree;
import com.ixderio.agsupport.base.web.form.SimpleTreeForm;
import com.ixderio.agsupport.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * AG_SERVER_OGC_SERVER_LOG(ogc网络服务日志) DAO 类.
 */
@Repository
public class AgServiceSortDao extends BaseDao<AgOgcServerLog,Long>{
	
	/**
	 * 获取所有的服务名称
	 * @return List<String>
	 */
	public List<String> queryAllServiceName(String loginName){
		StringBuilder sb = new StringBuilder();
		// The join keeps only log rows whose REQUEST_SERVICE_ID matches a layer id. The base text
		// ends in a space so the optional user filter can be appended directly.
		sb.append("select lay.SERVER_NAME from AG_SERVER_OGC_SERVER_LOG log,AG_SUP_LAYER lay where lay.ID = log.REQUEST_SERVICE_ID ");
		Map<String, Object> values = new HashMap<String, Object>();
		// A null or blank login name adds no filter, so service names for every user are returned.
		if(StringUtils.isNotBlank(loginName)){
			sb.append("and log.REQUEST_USER_NAME = :REQUEST_USER_NAME");
			values.put("REQUEST_USER_NAME", loginName);
		}
		// Grouping by the name returns each service name once, in sorted order.
		sb.append(" group by lay.SERVER_NAME order by lay.SERVER_NAME");
		return this.createSQLQuery(sb.toString(),values).list();
	} 
	
	/**
	 * 获取所有的服务名称
	 * @return List<SimpleTreeForm<AgStatsSortTree>>
	 */
	public List<SimpleTreeForm<AgStatsSortTree>> getServiceNameStatsSortTree(String loginName){
		List<SimpleTreeForm<AgStatsSortTree>> tree = new ArrayList<SimpleTreeForm<AgStatsSortTree>>();
		// Each name becomes a leaf at level 2 under the TYPE_ID_1 root from getAllStatsSortTree,
		// with the name as id, real id and text; an empty query result gives an empty list.
		List<String> serviceNames = this.queryAllServiceName(loginName);
		SimpleTreeForm<AgStatsSortTree> treeForm = new SimpleTreeForm<AgStatsSortTree>() ;
		if(serviceNames != null && serviceNames.size()>0){
			for(String serviceName : serviceNames){
				treeForm = new SimpleTreeForm<AgStatsSortTree>();
				treeForm.setLeaf(true);
				treeForm.setId(serviceName);
				treeForm.setLevel("2");
				treeForm.setRealId(serviceName);
				treeForm.setParentId(ServiceDictionary.TYPE_ID_1);
				treeForm.setText(serviceName);
				tree.add(treeForm);
			}
			return tree;
		}else{
			return tree;
		}
	}
	
	/**
	 * 初始化服务1级列表
	 * @return List<SimpleTreeForm<AgStatsSortTree>>
	 */
	public List<SimpleTreeForm<AgStatsSortTree>> getAllStatsSortTree(){
		List<SimpleTreeForm<AgStatsSortTree>> tree = new ArrayList<SimpleTreeForm<AgStatsSortTree>>();
		SimpleTreeForm<AgStatsSortTree> treeForm = new SimpleTreeForm<AgStatsSortTree>() ;
		//初始化机构1级列表
		treeForm.setLeaf(false);
		treeForm.setId(ServiceDictionary.TYPE_ID_0.toString());
		treeForm.setTreeNo("treeOriginal");
		treeForm.setLevel("1");
		treeForm.setRealId(ServiceDictionary.TYPE_ID_0.toString());
		// Root nodes use their own id as parent id, while child nodes point at TYPE_ID_0
		// (organisations) or TYPE_ID_1 (service names).
		treeForm.setParentId(ServiceDictionary.TYPE_ID_0);
		treeForm.setText("机构");
		tree.add(treeForm);
		//初始化服务1级列表
		SimpleTreeForm<AgStatsSortTree> treeForm1 = new SimpleTreeForm<AgStatsSortTree>() ;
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
	
	/**
	 * @return List<String>
	 * 显示所有用户
	 */
	public List<String> queryAllUserName() {
		StringBuilder sb = new StringBuilder();
		// Grouping returns each distinct non-null user name in the log once; initOrgUser compares
		// this count with the cache to decide whether to rebuild.
		sb.append("select REQUEST_USER_NAME from AG_SERVER_OGC_SERVER_LOG where 1=1 and REQUEST_USER_NAME is not NULL group by REQUEST_USER_NAME");
		return createSQLQuery(sb.toString()).list();
	}
	
	public List<String> queryUserNameByServiceName(String serviceName){
		StringBuilder sb = new StringBuilder();
		// The service name is bound to the single positional parameter; the result is the distinct
		// non-null users who called that service.
		sb.append("select log.REQUEST_USER_NAME from AG_SERVER_OGC_SERVER_LOG log ,AG_SUP_LAYER lay where log.REQUEST_SERVICE_ID=lay.ID and lay.SERVER_NAME = ? and log.REQUEST_USER_NAME is not NULL group by log.REQUEST_USER_NAME");
		return createSQLQuery(sb.toString(),serviceName).list();
	}

	
	/**
	 * 构建搜索树（机构）
	 * @return List<SimpleTreeForm<AgStatsSortTree>> treelists
	 */
	public List<SimpleTreeForm<AgStatsSortTree>>getOrgNameStatsSortTree(){
		List<SimpleTreeForm<AgStatsSortTree>> tree = new ArrayList<SimpleTreeForm<AgStatsSortTree>>();
		initOrgUser();
		SimpleTreeForm<AgStatsSortTree> treeForm = null ;
		// Organisation names are the keys of the cached map, in that map's iteration order, and
		// each becomes a non-leaf level-3 node under TYPE_ID_0.
		if(OrgUseDictionary.orgUser.size()>0){
			Object[] orgs =  OrgUseDictionary.orgUser.keySet().toArray();
			for(Object org:orgs){
				treeForm = new SimpleTreeForm<AgStatsSortTree>();
				treeForm.setLeaf(false);
				treeForm.setId(org.toString());
				treeForm.setLevel("3");
				treeForm.setRealId(org.toString());
				treeForm.setParentId(ServiceDictionary.TYPE_ID_0);
				treeForm.setText(org.toString());
				tree.add(treeForm);
			}
			return tree;
		}else{
			return tree;
		}
	}
	
	/**
	 * 根据用户获取机构
	 * @return List<AgServiceOrgUserForm>
	 */
	public List<AgServiceOrgUserForm> getOUsers(List<String> loginNames){
		StringBuffer hql = new StringBuffer();
		hql.append("select  U.login_name loginName ,  U.user_name userName, O.org_name orgName")
		.append("  from OM_USER U, OM_USER_ORG UR, OM_ORG O ")
		.append(" where  U.user_id=UR.user_id and UR.is_main='0' and UR.org_id = O.org_id ");
		Map<String, Object> values = new HashMap<String, Object>();
		// A null or empty list adds no IN filter and returns every linked user; initOrgUser avoids
		// this by never calling here with an empty list.
		if(loginNames != null && loginNames.size() > 0){
			hql.append(" and u.login_name in (:loginName)");
			// The list is bound to :loginName so each name is a separate IN value.
			values.put("loginName", loginNames);
		}
		List<Object[]> list = createSQLQuery(hql.toString(),values).list();
		List<AgServiceOrgUserForm> entitys = new ArrayList<AgServiceOrgUserForm>();
		if(list != null && list.size()>0){
			for(Object[] obj : list){
				 AgServiceOrgUserForm entity = new AgServiceOrgUserForm();
				 // Columns are read by position (login name, user name, org name); a null column
				 // value makes toString throw NullPointerException.
				 entity.setLoginName(obj[0].toString());
				 entity.setUserName(obj[1].toString());
				 entity.setOrgName(obj[2].toString());
				 entitys.add(entity);
			}
			return entitys;
		}else{
			return entitys;
		}
	}
	
	/**
	 * 获取用户和机构信息
	 */
	public void initOrgUser(){
		List<String> userNames = queryAllUserName();
		// The cache is rebuilt when it is empty or when the number of distinct logged users
		// differs from the size of OrgUseDictionary.login_userName. For example, 5 users in the
		// log against 4 cached triggers a rebuild.
		boolean bl = userNames.size() != OrgUseDictionary.login_userName.size()?true:false;
		if(OrgUseDictionary.orgUser.size() == 0 || bl){
			// With no logged users the query is skipped, so the map is cleared and stays empty.
			List<AgServiceOrgUserForm> orgForms = userNames.isEmpty() ? new ArrayList<AgServiceOrgUserForm>() : getOUsers(userNames);
			//初始化新增数据前，先清空已有数据
			OrgUseDictionary.orgUser.clear();
			if(orgForms != null && orgForms.size() >0){
				for (AgServiceOrgUserForm orgForm : orgForms) {
					if(orgForm != null){
						OrgUseDictionary.addUser(orgForm);
					}
				}
			}
		}
	}
	
	/**
	 * 构建机构所有用户
	 */
	public List<SimpleTreeForm<AgStatsSortTree>> getAllUserTreeByOrgName(String orgName){
		List<SimpleTreeForm<AgStatsSortTree>> tree = new ArrayList<SimpleTreeForm<AgStatsSortTree>>();
		// Only the cache is read, so an organisation name that is not in it, or a cache that has
		// not been filled yet, gives an empty list.
		List<AgServiceOrgUserForm> orgUserForms = OrgUseDictionary.getUserByOrg(orgName);
		if(orgUserForms != null && orgUserForms.size() >0){
			SimpleTreeForm<AgStatsSortTree> treeForm = null ;
			for(AgServiceOrgUserForm orgUserForm : orgUserForms){
				treeForm = new SimpleTreeForm<AgStatsSortTree>();
				treeForm.setLeaf(true);
				// Users become level-2 leaves keyed by login name and labelled with the display
				// name; their parent id is the TYPE_ID_0 root, not the organisation node.
				treeForm.setId(orgUserForm.getLoginName());
				treeForm.setLevel("2");
				treeForm.setRealId(orgUserForm.getLoginName());
				treeForm.setParentId(ServiceDictionary.TYPE_ID_0);
				treeForm.setText(orgUserForm.getUserName());
				tree.add(treeForm);
			}
			return tree;
		}else{
			return tree;
		}
	}
		
}

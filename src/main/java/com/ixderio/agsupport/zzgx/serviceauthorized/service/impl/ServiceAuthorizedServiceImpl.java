/*
 * Manages grants that let positions and users use published services. It builds the lazily loaded
 * trees and grids for the authorization screens, and it creates, copies, switches and deletes
 * AgSupServicePosition records. Tree queries branch on the role code: the "BAPPADMIN" code passes
 * null where other roles pass their own job id. saveService reads the chosen services and targets
 * through AuthorityUtil, expands organisations and departments into single position holders, and
 * sends each grant through saveAService. Each change also writes a log entry through one LogDTO
 * that is refilled before every write, and the class-level @Transactional runs each public method
 * in a Spring transaction.
 */
package com.ixderio.agsupport.zzgx.serviceauthorized.service.impl;

import com.ixderio.agsupport.base.dao.AgSupServicePositionDao;
import com.ixderio.agsupport.base.entity.AgSupServicePosition;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthDept;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthOrg;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.dataauthorized.authform.SaveAuthData;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.IOpusLogService;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.serviceapply.convert.ServicePositionConverter;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServicePositionForm;
import com.ixderio.agsupport.zzgx.serviceauthorized.service.IServiceAuthorizedService;
import com.ixderio.agsupport.zzgx.serviceauthorized.web.form.ServiceAuthorizedGridForm;
import com.ixderio.agsupport.zzgx.serviceauthorized.web.form.ServiceAuthorizedJSonForm;
import com.ixderio.agsupport.zzgx.serviceauthorized.web.form.ServiceAuthorizedTreeForm;
import com.ixderio.agsupport.zzgx.servicedir.service.IAgSupServiceDirService;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;
import com.ixderio.agsupport.zzgx.util.DateUtils;
import com.ixderio.agsupport.zzgx.util.ServDictionary;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 服务授权的业务逻辑类
 */

@Service
@Transactional
public class ServiceAuthorizedServiceImpl implements IServiceAuthorizedService{
	
	/**
	 * Source of service records, looked up by id, by job, or by publishing organisation and type.
	 */
	@Autowired
	private ServiceBeanDao serviceBeanDao;
	
	/**
	 * Reads and writes the grant rows (AgSupServicePosition), one row per service, position and
	 * user.
	 */
	@Autowired
	private AgSupServicePositionDao agSupServicePositionDao;
	
	@Autowired
	private IAgSupServiceDirService agSupServiceDirService;
	
	/**
	 * Supplies the logged-in user and job, the admin check, the parsed selections from the request
	 * and the starting LogDTO.
	 */
	@Autowired
	private AuthorityUtil authorityUtil;
	
	/**
	 * Resolves organisation ids to OrgDTOs and lists the departments, positions and users of an
	 * organisation or department.
	 */
	@Autowired
	private IAgOpusQueryOrgService agOpusQueryOrgService;
	
	//日志接口
	@Autowired
	private IOpusLogService opusLogService;
	
	/**
	 * 获取该岗位所有服务
	 */
	@Override
	public int dataPowerNumber(Long jobId) {
		// The result is the number of service records the DAO returns for this job.
		List<ServiceBean> services = serviceBeanDao.queryServiceByJobId(jobId);
		// A null list from the DAO counts as zero rather than throwing.
		if(services != null)
			return services.size();
		return 0;
	}
	
	/**
	 * 左边服务提供组织树动态加载  查询
	 */
	@Override
	public List<ServiceDirTreeForm> orgList(String roleCode,Long jobId) {
		List<OrgDTO> orgs = null;
		List<ServiceDirTreeForm> treeforms = new ArrayList<ServiceDirTreeForm>();
		// Only the exact role code "BAPPADMIN" takes this branch; any other value, including null,
		// is treated as an ordinary position.
		if("BAPPADMIN".equals(roleCode)){
			//系统管理员获取所有的机构
			List<Long> orgIds  = serviceBeanDao.queryAllOrgIds(null);
			// Null is passed in place of a job id for the admin role.
			orgs =  agOpusQueryOrgService.getOrgById(orgIds);
		} else{
			//普通用户，只有本岗位所使用的服务机构
			List<Long> orgIds  = serviceBeanDao.queryAllOrgIds(jobId);
			orgs =  agOpusQueryOrgService.getOrgById(orgIds);
		}
		// Appends one expanded level-1 node per organisation to treeforms; an empty or null org
		// list leaves the result empty.
		convertOrgToTree(orgs, treeforms);
		return treeforms;
	}
	
	/**
	 * 右边服务提供组织树动态加载  查询
	 */
	@Override
	public List<ServiceDirTreeForm> orgListForGrid(ServiceAuthorizedGridForm form) {
		// Needs form.getSposition() to be non-null, since it is dereferenced without a check.
		Long serviceId = form.getSposition().getServiceBeanId();
		// Asks for every organisation holding a grant for this service (null org filter), with
		// nodes not expanded.
		List<ServiceAuthorizedGridForm> services = this.SerachOrg(serviceId,null,false);
		List<ServiceDirTreeForm> dirforms = new ArrayList<ServiceDirTreeForm>();
		// SerachOrg returns null only for a null serviceId, so this guard covers that case as well
		// as an empty result.
		if(services != null && services.size() >0){
			for(ServiceAuthorizedGridForm gridform : services){
				ServiceDirTreeForm dirform = new ServiceDirTreeForm();
				// getOrgId() is safe to call toString on because SerachOrg's query excludes rows
				// whose orgId is null.
				dirform.setPkid(gridform.getOrgId().toString());
				// Uses the bare organisation name, not the "name(count)" text SerachOrg puts in
				// setText.
				dirform.setText(gridform.getOrgName());
				dirforms.add(dirform);
			}
		}
		return dirforms;
	}
	
	/**
	 * 获取树形结构展示服务树形图，可在此可得到已选的服务 , 用于动态加载
	 */
	@Override
	public List<ServiceDirTreeForm> getTreeList(String pkid, String publisher,String checked,Long jobId,String roleCode,boolean copytree) {
		List<ServiceDirTreeForm> treeforms = new ArrayList<ServiceDirTreeForm>();
		// Boolean.valueOf gives true only for "true" in any letter case; null or any other text
		// gives false, so service leaves start unchecked.
		boolean bcheck = Boolean.valueOf(checked);
		//判断是不是超级用户
		if("BAPPADMIN".equals(roleCode)){
			// The tree has three levels, picked by the request. No pkid gives level-1
			// organisations. A pkid with no publisher gives level-2 service names under that
			// organisation. A pkid with a publisher gives level-3 service leaves.
			if(StringUtils.isNotBlank(pkid)){//有父编号
				//获取下一级
				if(StringUtils.isNotBlank(publisher)){//有发布机构，说明点击的是服务名称，就可以显示服务了
					// publisher must be a numeric organisation id; other text makes parseLong
					// throw NumberFormatException.
					Long orgId = Long.parseLong(publisher);
					// pkid is passed as the type argument here. It is the same kind of string that
					// ServiceNameToTreeForm stores as a level-2 node's pkid. The null job id means
					// this query is not narrowed to one job.
					List<ServiceBean> serviceBeans = serviceBeanDao.queryServiceByOrgIdAndType(orgId,pkid,null);
					ServiceBeanToTreeForm(serviceBeans,treeforms,bcheck);
				}else{
					// In this branch pkid holds an organisation id, so it must be numeric.
					Long orgId = Long.parseLong(pkid);
					List<String> serviceNames = serviceBeanDao.queryServiceByOrgId(orgId,null);
					// copytree decides whether level-2 nodes are plain ServiceDirTreeForm or
					// ServiceAuthorizedTreeForm.
					ServiceNameToTreeForm(serviceNames,treeforms,copytree);
				}	
			}else{//没父编号，是第一级   根节点
				//返回所有的机构
				List<Long> orgIds  = serviceBeanDao.queryAllOrgIds(null);
				List<OrgDTO> orgs =  agOpusQueryOrgService.getOrgById(orgIds);
				convertOrgToTree(orgs, treeforms);
			}
		}else{//普通用户
			if(StringUtils.isNotBlank(pkid)){//有父编号
				//获取下一级
				if(StringUtils.isNotBlank(publisher)){//有发布机构，说明点击的是服务名称，就可以显示服务了
					Long servOrgId = Long.parseLong(publisher);
					// Same lookup as the admin branch, but narrowed by the caller's jobId.
					List<ServiceBean> serviceBeans = serviceBeanDao.queryServiceByOrgIdAndType(servOrgId,pkid,jobId);
					ServiceBeanToTreeForm(serviceBeans,treeforms,bcheck);
				}else{
					Long orgId = Long.parseLong(pkid);
					// Service names under the organisation are narrowed by jobId here as well.
					List<String> serviceNames = serviceBeanDao.queryServiceByOrgId(orgId,jobId);
					ServiceNameToTreeForm(serviceNames,treeforms,copytree);
				}	
			}else{//没父编号，是第一级   根节点
				//返回本岗位拥有的服务所关联机构
				List<Long> orgIds  = serviceBeanDao.queryAllOrgIds(jobId);
				List<OrgDTO> orgs =  agOpusQueryOrgService.getOrgById(orgIds);
				convertOrgToTree(orgs, treeforms);
			}
		}
		
		// Never null; a request that matches nothing returns an empty list.
		return treeforms;
	}

	/**
	 * Appends to the caller's list instead of building a new one. Each OrgDTO must have a non-null
	 * id, because it is turned into the string pkid.
	 */
	private void convertOrgToTree(List<OrgDTO> orgs, List<ServiceDirTreeForm> treeforms) {
		if(orgs != null && orgs.size()>0){
			for(OrgDTO org : orgs){
				ServiceDirTreeForm treeform = new ServiceDirTreeForm();
				Long id = org.getId();
				String name = org.getOrgName();
				treeform.setPkid(id.toString());
				treeform.setPkName(name);
				treeform.setText(name);
				// Level "1" marks organisation nodes, level "2" service names and level "3"
				// service leaves, across the three tree builders.
				treeform.setLevel("1");
				// Organisation nodes are sent already expanded.
				treeform.setExpanded(true);
				treeforms.add(treeform);
			}
		}
		
	}

	/**
	 * Turns service records into level-3 checkable leaves that show how many users hold each
	 * service.
	 */
	private void ServiceBeanToTreeForm(
			List<ServiceBean> serviceBeans,List<ServiceDirTreeForm> treeforms,boolean bcheck) {
		if(serviceBeans != null && serviceBeans.size()>0){
			for(ServiceBean serviceBean : serviceBeans){
				Long serviceId = serviceBean.getId();
				String name = serviceBean.getName();
				String chinese = serviceBean.getChineseName();
				//授权人数
				Long number = agSupServicePositionDao.getAuthorizedNumber(serviceId);
				// The label embeds HTML for the tree widget. For example, chinese name "S" with
				// number 3 gives "S<font color='green'>  (已授权3用户)</font>"; a null count prints as
				// "null".
				String showText = chinese + "<font color='green'>  (已授权"+number+"用户)</font>";
				ServiceAuthorizedTreeForm treeform = new ServiceAuthorizedTreeForm();
				treeform.setId(serviceId);
				treeform.setPkid(serviceId.toString());
				treeform.setPkName(chinese);
				treeform.setText(showText);
				treeform.setLevel("3");
				treeform.setLeaf(true);
				// Every leaf in one response gets the same checked state, taken from the request's
				// checked flag.
				treeform.setChecked(bcheck);
				treeforms.add(treeform);
			}
		}
	}
	/**
	 * Turns plain service-name strings into level-2 nodes whose pkid, text and pkName are all that
	 * name.
	 */
	private void ServiceNameToTreeForm(List<String> serviceNames,
			List<ServiceDirTreeForm> treeforms,boolean copytree) {
		ServiceDirTreeForm treeform;
		if(serviceNames != null && serviceNames.size()>0){
			for(String serviceName : serviceNames){
				// ServiceAuthorizedTreeForm is a subtype of ServiceDirTreeForm, so both fit the
				// same variable; only the concrete class sent back to the client changes.
				if(copytree){
					treeform = new ServiceDirTreeForm();
				}else{
					treeform = new ServiceAuthorizedTreeForm();					
				}
				treeform.setPkid(serviceName);
				treeform.setText(serviceName);
				treeform.setPkName(serviceName);
				treeform.setLevel("2");
				treeforms.add(treeform);
			}
		}
		
	}

	/**
	 * 动态加载查询 已经选择了服务机构或者服务类型
	 */
	@Override
	public List<ServiceAuthorizedGridForm> Serach(
			ServiceAuthorizedGridForm form) {
		List<ServiceAuthorizedGridForm> gridforms = new ArrayList<ServiceAuthorizedGridForm>();
		// Without a position carrying a service id, the empty list is returned and nothing is
		// queried.
		if(form.getSposition() != null && form.getSposition().getServiceBeanId() !=null){
			Long serviceId = form.getSposition().getServiceBeanId();
			// An org id on a collapsed row means the user opened one organisation, so its
			// individual grant rows are listed. Otherwise the organisation rows are listed.
			if(form.getOrgId() != null && !form.isExpanded())//到服务
			{
				// The service is loaded once and turned into a form for every grant row, so each
				// row carries its own ServiceBeanForm.
				ServiceBean serviceBean = serviceBeanDao.get(serviceId);
				List<AgSupServicePosition> servicepositions = agSupServicePositionDao.queryByServiceIdAndOrgId(serviceId,form.getOrgId());
				if(servicepositions != null && servicepositions.size()>0){
					for(AgSupServicePosition serviceposition : servicepositions){
						ServiceAuthorizedGridForm gridform = new ServiceAuthorizedGridForm();
						ServiceBeanForm serviceBeanForm = ServiceBeanConverter.convertToForm(serviceBean);
						ServicePositionForm servicePositionForm = ServicePositionConverter.convertToForm(serviceposition);
						gridform.setLeaf(true);
						// Grant rows are level-2 leaves beneath the level-1 organisation rows that
						// SerachOrg builds.
						gridform.setLevel("2");
						gridform.setSbean(serviceBeanForm);
						gridform.setSposition(servicePositionForm);
						// Rows inherit the checked state of the row that was expanded.
						gridform.setChecked(form.isChecked());
						gridforms.add(gridform);
					}
				}
			}else {
				// form.getOrgId() may be null here, in which case every organisation holding this
				// service is listed.
				gridforms = this.SerachOrg(serviceId,form.getOrgId(),form.isExpanded());
			}
		}
		return gridforms;
	}
	
	/**
	 * Builds one level-1 grid row per organisation that holds a grant for the service, labelled
	 * with how many grant rows that organisation has.
	 */
	public List<ServiceAuthorizedGridForm> SerachOrg(Long serviceId,Long org_Id,boolean expanded) {
		// A null service id returns null rather than an empty list; orgListForGrid checks for
		// that.
		if(serviceId == null) return null;
		List<ServiceAuthorizedGridForm> gridforms = new ArrayList<ServiceAuthorizedGridForm>();
		// Positional parameters are added to values in the same order as the "?" marks: service id
		// first, then the optional org id.
		StringBuffer hql = new StringBuffer("select distinct ps.orgId , ps.orgName " +
				"from AgSupServicePosition ps where ps.serviceBeanId = ? ");
		List<Object> values = new ArrayList<Object>();
		values.add(serviceId);
		if(org_Id !=null){
			hql.append(" and ps.orgId = ? ");
			values.add(org_Id);
		}
		// Rows with a null orgId are excluded, so callers can call toString on each org id; the
		// order by sorts organisations by name.
		hql.append(" and  ps.orgId is not NULL order by ps.orgName asc");
		//同一服务，相同的机构，结果是不同岗位的
		StringBuffer countSql = new StringBuffer("  select count(*) from AgSupServicePosition " +
				" ps where ps.serviceBeanId = ? and ps.orgId = ?");
		// Each result row is an Object[] holding orgId then orgName, in the select order.
		List<Object> servicePosts = agSupServicePositionDao.find(hql.toString(),values);
		if(servicePosts != null && servicePosts.size()>0){
			for(Object serviceposition: servicePosts){
				Object[] item = (Object[])serviceposition;
				// Goes through toString so the org id can be parsed whatever numeric type the
				// query returns.
				Long orgId = Long.parseLong(item[0].toString());
				String orgName = String.valueOf(item[1]);
				List<Long> countValues = new ArrayList<Long>();
				countValues.add(serviceId);
				countValues.add(orgId);
				// One count query per organisation. The count filters on orgId only, so if one
				// orgId appears under two names, both rows show the same full count.
				Long count = (Long) agSupServicePositionDao.findUnique(countSql.toString(), countValues.toArray());
				ServiceAuthorizedGridForm gridform = new ServiceAuthorizedGridForm();
				gridform.setOrgId(orgId);
				gridform.setOrgName(orgName);
				// For example, organisation "A" with 3 grant rows for this service gets the text
				// "A(3)".
				gridform.setText(orgName + "("+count+")");
				gridform.setLevel("1");
				// Each organisation row takes the caller's expanded flag.
				gridform.setExpanded(expanded);
				gridforms.add(gridform);
			}
		}
		return gridforms;
	}
	
	/**
	 * 保存授权
	 */
	@Override
	public void saveService() {
		// A single LogDTO is reused for every entry below; only operationDetail changes between
		// writes.
		LogDTO log = authorityUtil.initLog();
		//初始化得到登陆人信息和授权信息
		SaveAuthData authData = authorityUtil.initParam();
		// Stays null for the admin. canGrant then allows every service and the service queries get
		// a null job id. Otherwise it holds the granter's own job.
		Long impowerJobId = null;
		//判断不是超级管理员
		if(!authorityUtil.isBAppAdmin()){
			impowerJobId = authorityUtil.getLoginJobId();
		} 
		
		/**
		 * 已选择的服务
		 */
		Map<String,List<ServiceAuthorizedJSonForm>> dirLayers = authorityUtil.getServices(authData.getAuthorizationData());
		// "dir" entries stand for every service of one type under one publishing organisation;
		// "lay" entries name one service.
		List<ServiceAuthorizedJSonForm> dirs = dirLayers.get("dir");
		List<ServiceAuthorizedJSonForm> lays = dirLayers.get("lay");
		
		/**
		 * 经过树形选人界面已选择的岗位里人员
		 */
		Map<String,List> orgDeptUsers = authorityUtil.getOrgDeptUsers(authData.getAuthorizationUser());
		// Targets come in three kinds, each handled in its own section below: whole organisations,
		// whole departments and single users.
		List<AuthOrg> orgs = orgDeptUsers.get("org");
		List<AuthDept> depts = orgDeptUsers.get("dept");
		List<AuthUser> users = orgDeptUsers.get("user");
		
		// The same fixed values go into these fields before every write in this method.
		log.setDigitalCertificate("0000");
		log.setLayerName("AG_SUP_SERVICE_POSITION");
		log.setEntityId(0l);
		log.setPropertyComment("000");
		log.setOldValue("00");
		log.setNewValue("00");
		String appcode_ = "AGSupport";
		String moduleName_ = "服务授权管理";
		log.setEventCode("01-001-004-0007");
		log.setOperation("服务授权");
		log.setAppName("服务授权管理");
		//1
		if(orgs != null && orgs.size()>0){
			// For each organisation, all its departments, positions and users are fetched once and
			// reused for every selected service.
			for(AuthOrg org: orgs){
				Long orgId = org.getOrgId();
				String orgName = org.getOrgName();
				AuthUser authorizedUser = new AuthUser();
				authorizedUser.setOrgId(orgId);
				authorizedUser.setOrgName(orgName);
				//根据机构id获取机构下所有部门、所有岗位、所有在岗人员
				List<AgOpusDeptPositionUserForm> departUserForms = agOpusQueryOrgService.getAllDeptPositionUserFormList(orgId,null);
				if(dirs != null && dirs.size()>0){
					for(ServiceAuthorizedJSonForm dir:dirs){
						String serviceOrgId = dir.getOrgId(); 
						String serviceOrgName = dir.getOrgName();
						String serviceType = dir.getServiceType();
						// The detail text is built from the current user's org, position and name
						// held in the log, plus the target and service names.
						String operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]给"+
								org.getOrgName()+"下"+"的["+"所有岗位"+"]授予["+serviceOrgName+"]机构下的["+"所有"+serviceType+"服务]的使用权限";
						log.setOperationDetail(operationDetail);
						// The log entry is written before the grants it describes are saved.
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
						Long servOrgId = Long.parseLong(serviceOrgId);
						// For dir entries, the granter's limit comes from passing impowerJobId
						// into this query, not from canGrant.
						List<ServiceBean> serviceBeans = serviceBeanDao.queryServiceByOrgIdAndType(servOrgId,serviceType,impowerJobId);
						// Each matching service gives one grant for every position holder in the
						// organisation, so rows = services × holders.
						for(int i=0;i<serviceBeans.size();i++){
							ServiceBean serviceBean = serviceBeans.get(i);
							saveOrgService(departUserForms,orgId,orgName,serviceBean,authData);
						}
					}
				}
				if(lays != null && lays.size()>0){
					for(ServiceAuthorizedJSonForm lay:lays){
						// Skipped lay entries write no log entry and save nothing.
						if(!canGrant(impowerJobId, lay.getServiceId())) continue;
						String serviceorgid = lay.getOrgId();
						String serviceOrgName = lay.getOrgName();
						String servicetype = lay.getServiceType();
						String serviceName = lay.getServiceName();
						String operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]给"+
								org.getOrgName()+"下"+"的["+"所有岗位"+"]授予["+serviceOrgName+"]机构下的["+serviceName+"]服务的使用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
						Long serviceId = lay.getServiceId();
						// Looked up by the lay's service id; the lay's other fields are used only
						// for the log text.
						ServiceBean serviceBean = serviceBeanDao.get(serviceId);
						saveOrgService(departUserForms,orgId,orgName,serviceBean,authData);
					}
				}
			}
		}
		
		//2
		if(depts != null && depts.size()>0){
			// For each department, its position holders are fetched once through queryPosUser and
			// reused for every selected service.
			for(AuthDept dept: depts){
				Long orgid = dept.getOrgId();
				String orgName = dept.getOrgName();
				Long deptId = dept.getDeptId();
				String deptName = dept.getDeptName();
				List<AuthUser> authUsers = agOpusQueryOrgService.queryPosUser(deptId,deptName);
				
				if(dirs != null && dirs.size()>0){
					for(ServiceAuthorizedJSonForm dir:dirs){
						String serviceOrgId = dir.getOrgId(); 
						String serviceOrgName = dir.getOrgName();
						String serviceType = dir.getServiceType();
						String operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]给"+
								orgName+"-"+deptName+"部门下"+"的["+"所有岗位"+"]授予["+serviceOrgName+"]机构下的["+"所有"+serviceType+"服务]的使用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
						Long servOrgId = Long.parseLong(serviceOrgId);
						// Again, the granter's job id narrows the services for a dir entry.
						List<ServiceBean> serviceBeans = serviceBeanDao.queryServiceByOrgIdAndType(servOrgId,serviceType,impowerJobId);
						for(int i=0;i<serviceBeans.size();i++){
							ServiceBean serviceBean = serviceBeans.get(i);
							// Each matching service is granted to every holder in the department.
							saveDeptService(authUsers,orgid,orgName,serviceBean,authData);
						}
					}
				}
				if(lays != null && lays.size()>0){
					for(ServiceAuthorizedJSonForm lay:lays){
						String serviceOrgName = lay.getOrgName();
						Long serviceId = lay.getServiceId();
						// Checked before the log text is built, so a refused service leaves no log
						// entry.
						if(!canGrant(impowerJobId, serviceId)) continue;
						String serviceName = lay.getServiceName();
						String operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]给"+
								orgName+"-"+deptName+"部门下"+"的["+"所有岗位"+"]授予["+serviceOrgName+"]机构下的["+serviceName+"]服务的使用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
						ServiceBean serviceBean = serviceBeanDao.get(serviceId);
						saveDeptService(authUsers,orgid,orgName,serviceBean,authData);
					}
				}
				
			}
		}
		
		//3
		if(users != null && users.size()>0){
			// Single users come from the selection already filled in, so they are saved as given,
			// with no lookup.
			for(AuthUser authorizeduser :users){
				Long orgId = authorizeduser.getOrgId();
				String orgName = authorizeduser.getOrgName();
				String deptName = authorizeduser.getDeptName();
				if(dirs != null && dirs.size()>0){
					for(ServiceAuthorizedJSonForm dir:dirs){
						String serviceOrgId = dir.getOrgId(); 
						String serviceOrgName = dir.getOrgName();
						String serviceType = dir.getServiceType();
						String operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]给"+
								orgName+"-"+deptName+"部门下的"+authorizeduser.getJobName()+"["+authorizeduser.getUserName()+"]授予["+serviceOrgName+"]机构下的["+"所有"+serviceType+"服务]的使用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
						Long servOrgId = Long.parseLong(serviceOrgId);
						// Each dir entry expands into every matching service the granter may pass
						// on.
						List<ServiceBean> serviceBeans = serviceBeanDao.queryServiceByOrgIdAndType(servOrgId,serviceType,impowerJobId);
						for(int i=0;i<serviceBeans.size();i++){
							ServiceBean serviceBean = serviceBeans.get(i);
							saveAService(authorizeduser,serviceBean,authData);
						}
					}
				}
				
				if(lays != null && lays.size()>0){
					for(ServiceAuthorizedJSonForm lay:lays){
						String serviceOrgName = lay.getOrgName();
						Long serviceId = lay.getServiceId();
						// Each call to canGrant queries the granter's services again, so this
						// repeats for every user × lay pair.
						if(!canGrant(impowerJobId, serviceId)) continue;
						String serviceName = lay.getServiceName();
						String operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]给"+
								orgName+"-"+deptName+"部门下的"+authorizeduser.getJobName()+"["+authorizeduser.getUserName()+"]授予["+serviceOrgName+"]机构下的["+serviceName+"]服务的使用权限";
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
						ServiceBean serviceBean = serviceBeanDao.get(serviceId);
						// Each call inserts a new row; nothing here checks for an existing grant,
						// so overlapping selections give several rows for one user and service.
						saveAService(authorizeduser,serviceBean,authData);
					}
				}
			}
		}
	}

	/**
	 * Expands an organisation listing into one AuthUser per position holder and saves a grant for
	 * each.
	 */
	private void saveOrgService(
			List<AgOpusDeptPositionUserForm> departUserForms, Long orgId,
			String orgName, ServiceBean serviceBean, SaveAuthData authData) {
		if(departUserForms != null && departUserForms.size()>0){
			for(AgOpusDeptPositionUserForm departForm : departUserForms){
				List<AgOpusPositionUserForm> positionUserFormList = departForm.getPositionUserFormList();
				// Every holder in a department gets that department's full name, which
				// saveAService puts in front of the job name.
				String deptName = departForm.getDept().getFullName();
				if(positionUserFormList !=null && positionUserFormList.size()>0){
					for(AgOpusPositionUserForm userForm : positionUserFormList){
						// Entries without a position or a user are skipped, since both the job id
						// and the user id are needed for a grant row.
						if(userForm.getPosition() == null || userForm.getUser() == null) continue;
						Long jobId = userForm.getPosition().getId();
						String jobName = userForm.getPosition().getPosName();
						Long userId = userForm.getUser().getUserId();
						String userName = userForm.getUser().getUserName();
						// A new AuthUser is built per holder; orgId and orgName come from the
						// selected organisation, not from the listing.
						AuthUser authorizeduser = new AuthUser();
						authorizeduser.setOrgId(orgId);
						authorizeduser.setOrgName(orgName);
						authorizeduser.setJobId(jobId);
						authorizeduser.setJobName(jobName);
						authorizeduser.setUserId(userId);
						authorizeduser.setUserName(userName);
						authorizeduser.setDeptName(deptName);
						saveAService(authorizeduser,serviceBean,authData);
					}
				}
			}
		}
	}

	/**
	 * Stamps the selected department's organisation onto each holder and saves one grant per
	 * holder.
	 */
	private void saveDeptService(List<AuthUser> authUsers, Long orgId,
			String orgName, ServiceBean serviceBean, SaveAuthData authData) {
		if(authUsers != null && authUsers.size()>0){
			for(AuthUser authorizeduser : authUsers){
				// Changes the AuthUser objects from queryPosUser in place; the same list is reused
				// for each service, so the same values are written again.
				authorizeduser.setOrgId(orgId);
				authorizeduser.setOrgName(orgName);
				saveAService(authorizeduser,serviceBean,authData);
			}
		}
	}

	/**
	 * Builds and inserts one grant row. Holder, job and organisation fields come from
	 * authorizeduser; the impower fields come from the logged-in granter in authData.
	 */
	private void saveAService(AuthUser authorizeduser, ServiceBean serviceBean,SaveAuthData authData) {
		AuthUser impoweruser = authData.getAuthUser();
		Long jobId = authorizeduser.getJobId();
		//岗位名称带上部门名称
		String jobName = authorizeduser.getDeptName() + authorizeduser.getJobName();
		Long userId = authorizeduser.getUserId();
		String userName = authorizeduser.getUserName(); 
		Long orgId = authorizeduser.getOrgId();
		String orgName = authorizeduser.getOrgName();
		//生成数据
		AgSupServicePosition serviceposition = new AgSupServicePosition();
		// New grants start with dataState "0", the value the switch methods treat as enabled.
		serviceposition.setDataState("0");
		serviceposition.setImpowerJobId(impoweruser.getJobId());
		serviceposition.setImpowerJobName(impoweruser.getJobName());
		serviceposition.setImpowerTime(new Date());
		serviceposition.setImpowerUserId(impoweruser.getUserId());
		serviceposition.setImpowerUserName(impoweruser.getUserName());
		serviceposition.setOrgId(orgId);
		serviceposition.setOrgName(orgName);
		serviceposition.setJobId(jobId);
		serviceposition.setJobName(jobName);
		serviceposition.setUserId(userId);
		serviceposition.setUserName(userName);
		serviceposition.setServiceBeanId(serviceBean.getId());
		serviceposition.setServiceType(serviceBean.getServiceType());
		serviceposition.setStatus(ServDictionary.STATUS_1);
		//授权期限
		Integer n = Integer.parseInt(authData.getDayhow().toString());
		// The end date is derived from the current time and that day count.
		Date limitDate = DateUtils.addDayToDate(new Date(),n);
		serviceposition.setValidDay(limitDate);
		// Uses saveEntity to insert a new row for each call.
		agSupServicePositionDao.saveEntity(serviceposition);
	}

	/**
	 * Decides whether the granter may pass on one service. Null means admin and allows any
	 * service; otherwise the service must be among those the granter's job holds.
	 */
	private boolean canGrant(Long impowerJobId, Long serviceId) {
		if(impowerJobId == null) return true;
		// Reloaded on each call; a loop over n lay entries for m targets runs this query n×m
		// times.
		List<ServiceBean> owned = serviceBeanDao.queryServiceByJobId(impowerJobId);
		// A null list or a null service id refuses the grant.
		if(owned == null || serviceId == null) return false;
		for(ServiceBean s : owned){
			// For example, if the granter's job holds services 5 and 9, serviceId 9 returns true
			// and 7 returns false.
			if(serviceId.equals(s.getId())) return true;
		}
		return false;
	}


	@Override
	public void switchAuthorized(String serviceId, String orgIdsStr,
			String idsStr,String dataState) {
		// One LogDTO from initLog is shared by both the organisation-level and record-level
		// changes in this request.
		LogDTO log = authorityUtil.initLog();
		// Organisation-level switching needs both the comma-separated org ids and the service id.
		// The ids are split on commas and not trimmed, so "3, 7" would fail to parse.
		if(StringUtils.isNotBlank(orgIdsStr) && StringUtils.isNotBlank(serviceId)){
			String[] orgIds = orgIdsStr.split(",");
			Long layId =Long.parseLong(serviceId);
			switchOrgAuthorized(layId,orgIds,dataState,log);
		}
		// Record-level switching runs as well when grant ids are given, so one request may do
		// both.
		if(StringUtils.isNotBlank(idsStr)){
			String[] ids = idsStr.split(",");
			switchServiceAuthorized(ids,dataState,log);
		}
	}

	@Override
	public void deleteAuthorized(String serviceId, String orgIdsStr,
			String idsStr) {
		// Follows the same two-part pattern as switchAuthorized: whole organisations for one
		// service, then single grant rows by id.
		LogDTO log = authorityUtil.initLog();
		if(StringUtils.isNotBlank(orgIdsStr) && StringUtils.isNotBlank(serviceId)){
			String[] orgIds = orgIdsStr.split(",");
			Long layId = Long.parseLong(serviceId);
			deleteOrgAuthorized(layId,orgIds,log);
		}
		if(StringUtils.isNotBlank(idsStr)){
			String[] ids = idsStr.split(",");
			deleteServiceAuthorized(ids,log);
		}
	}
	
	/**
	 * Removes every grant row of one service in each listed organisation, writing one log entry
	 * per organisation.
	 */
	private void deleteOrgAuthorized(Long serviceId, String[] orgIds,LogDTO log) {
		if(orgIds != null && orgIds.length >0){
			for(String orgId : orgIds){
				Long oId = Long.parseLong(orgId);
				String hql = " from AgSupServicePosition ps where  ps.serviceBeanId = ? and ps.orgId = ? ";
				List <Long> values = new ArrayList <Long>();
				values.add(serviceId);
				values.add(oId);
				// The ids go into values in the same order as the placeholders: service first,
				// then organisation.
				List<AgSupServicePosition > entitys = agSupServicePositionDao.find(hql,values);
				// Organisations with no matching rows are skipped with no log entry.
				if(entitys != null && entitys.size()>0){
					// The first row supplies the organisation name for the log; all rows hold the
					// same service and org.
					AgSupServicePosition entity = entitys.get(0);
					ServiceBean serviceBean = serviceBeanDao.get(entity.getServiceBeanId());
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_SERVICE_POSITION");
					log.setEntityId(0l);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					String appcode_ = "AGSupport";
					String moduleName_ = "服务授权管理";
					String operationDetail = "00";
					log.setEventCode("服务权限回收");
					log.setOperation("服务权限回收");
					log.setAppName("服务授权管理");
					operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]回收"+
								entity.getOrgName()+"下[所有岗位]的["+serviceBean.getName()+"("+serviceBean.getChineseName()+")]服务"+"的权限";
					log.setOperationDetail(operationDetail);
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					// Deletes all matching rows at once, after the log entry is written.
					agSupServicePositionDao.delete(entitys);
				}
			}
		}
	} 

	/**
	 * Deletes single grant rows by primary key, writing one log entry for each row that exists.
	 */
	private void deleteServiceAuthorized(String[] ids,LogDTO log) {
		if(ids != null && ids.length >0){
			for(String id : ids){
				Long idl = Long.parseLong(id);
				AgSupServicePosition entity = agSupServicePositionDao.get(idl);
				// Ids with no row are skipped; a non-numeric id makes parseLong throw first.
				if(entity != null ){    
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_SERVICE_POSITION");
					log.setEntityId(0l);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					String appcode_ = "AGSupport";
					String moduleName_ = "服务授权管理";
					String operationDetail = "00";
					ServiceBean serviceBean = serviceBeanDao.get(entity.getServiceBeanId());
					log.setEventCode("服务权限回收");
					log.setOperation("服务权限回收");
					log.setAppName("服务授权管理");
					operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]回收"+
								entity.getOrgName()+entity.getJobName()+"["+entity.getUserName()+"]的["+serviceBean.getName()+"("+serviceBean.getChineseName()+")]服务"+"的权限";
					log.setOperationDetail(operationDetail);
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					agSupServicePositionDao.delete(entity);
				}
			}
		}
	}

	/**
	 * Sets dataState on every grant row of the service in each listed organisation, writing one
	 * log entry per organisation.
	 */
	private void switchOrgAuthorized(Long serviceId, String[] orgIds,
			String dataState,LogDTO log) {
		if(orgIds != null && orgIds.length >0){
			for(String orgId : orgIds){
				Long oId = Long.parseLong(orgId);
				String hql = " from AgSupServicePosition ps where  ps.serviceBeanId = ? and ps.orgId = ? ";
				List <Long> values = new ArrayList <Long>();
				values.add(serviceId);
				values.add(oId);
				List<AgSupServicePosition > entitys = agSupServicePositionDao.find(hql,values);
				if(entitys != null && entitys.size()>0){
					AgSupServicePosition servicePosition = entitys.get(0);
					ServiceBean serviceBean = serviceBeanDao.get(servicePosition.getServiceBeanId());
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_SERVICE_POSITION");
					log.setEntityId(0l);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					String appcode_ = "AGSupport";
					String moduleName_ = "服务授权管理";
					String operationDetail = "00";
					// These defaults are always replaced by one of the two branches below.
					log.setEventCode("服务权限启动");
					log.setOperation("服务权限启动");
					log.setAppName("服务授权管理");
					// Only "0" gets the enable wording. Any other value is logged as a suspension,
					// while the raw dataState is still stored.
					if("0".equals(dataState)){//启用
						log.setEventCode("服务权限启动");
						log.setOperation("服务权限启动");
						log.setAppName("服务授权管理");
						operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]启动"+
								servicePosition.getOrgName()+"[所有岗位]的["+serviceBean.getName()+"("+serviceBean.getChineseName()+")]服务"+"的权限";
					}else{//停用
						log.setEventCode("服务权限暂停");
						log.setOperation("服务权限暂停");
						log.setAppName("服务授权管理");
						operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]暂停"+
								servicePosition.getOrgName()+"[所有岗位]的["+serviceBean.getName()+"("+serviceBean.getChineseName()+")]服务"+"的权限";
					}
					log.setOperationDetail(operationDetail);
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					// Every matching row is changed, not only the first one used for the log text.
					for(AgSupServicePosition entity:entitys){
						entity.setDataState(dataState);
						agSupServicePositionDao.save(entity);
					}
				}
			}
		}
	}
	
	/**
	 * Sets dataState on single grant rows by id, logging each row that exists; missing ids are
	 * skipped.
	 */
	private void switchServiceAuthorized(String[] ids,String dataState,LogDTO log) {
		if(ids != null && ids.length >0){
			for(String id : ids){
				Long idl = Long.parseLong(id);
				AgSupServicePosition entity = agSupServicePositionDao.get(idl);
				if(entity != null ){
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_SERVICE_POSITION");
					log.setEntityId(0l);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					String appcode_ = "AGSupport";
					String moduleName_ = "服务授权管理";
					String operationDetail = "00";
					ServiceBean serviceBean = serviceBeanDao.get(entity.getServiceBeanId());
					// The same "0" test as switchOrgAuthorized chooses between the enable and
					// suspend wording.
					if("0".equals(dataState)){//启用
						log.setEventCode("服务权限启动");
						log.setOperation("服务权限启动");
						log.setAppName("服务授权管理");
						operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]启动"+
								entity.getOrgName()+entity.getJobName()+"["+entity.getUserName()+"]的["+serviceBean.getName()+"("+serviceBean.getChineseName()+")]服务"+"的权限";
					}else{//停用
						log.setEventCode("服务权限暂停");
						log.setOperation("服务权限暂停");
						log.setAppName("服务授权管理");
						operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]暂停"+
								entity.getOrgName()+entity.getJobName()+"["+entity.getUserName()+"]的["+serviceBean.getName()+"("+serviceBean.getChineseName()+")]服务"+"的权限";
					}
					log.setOperationDetail(operationDetail);
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					entity.setDataState(dataState);
					agSupServicePositionDao.save(entity);
				}
			}
		}
	}
	
	/**
	 * 复制服务权限
	 */
	@Override
	public void copyRightSave(String serviceBeanId, String idsStr,
			String dirIdsStr) {
		// serviceBeanId is the source service whose holders will receive the new grants; a
		// non-numeric value throws before anything is copied.
		Long serviceId = Long.parseLong(serviceBeanId);
		if(StringUtils.isNotBlank(idsStr)){
			String[] ids = idsStr.trim().split(",");
			// ids name the target services one by one.
			copyRightForSer(serviceId,ids);
		}
		if(StringUtils.isNotBlank(dirIdsStr)){
			// Each dir entry has the form "<publisher org id>-<service type>".
			String[] dirIds = dirIdsStr.trim().split(",");
			try {
				copyRightForDir(serviceId,dirIds);
			} catch (SQLException e) {
				// A SQLException is printed and swallowed, so the caller returns normally.
				e.printStackTrace();
			}
		}
	}

	/**
	 * For each holder of the source service, grants every service of each chosen organisation and
	 * type, copying the holder's fields.
	 */
	private void copyRightForDir(Long serviceId, String[] dirIds) throws SQLException {
		AuthUser authuser = authorityUtil.getUserMessage();
		LogDTO log = authorityUtil.initLog();
		List<AgSupServicePosition> entitys = agSupServicePositionDao.findBy("serviceBeanId", serviceId);
		ServiceBean sbean = serviceBeanDao.get(serviceId);
		if(entitys != null && entitys.size()>0){
			for(AgSupServicePosition entity :entitys){
				for(String dirId : dirIds){
					// Splits on "-": for example "12-typeA" gives publisher "12" and type "typeA".
					// An entry with no "-" throws ArrayIndexOutOfBoundsException, and a type
					// containing "-" keeps only its first part.
					String[] dir = dirId.split("-");
					String publisher = dir[0];
					String serviceType = dir[1];
					Long jobId = null;
					// For non-admins the login job id narrows the services found below, the same
					// way saveService does for dir entries.
					if(!(authorityUtil.isBAppAdmin())){
						jobId = authorityUtil.getLoginJobId();
					}
					// The organisation is looked up only for its name in the log text.
					OrgDTO orgdto = agOpusQueryOrgService.getOrgById(Long.valueOf(publisher));
					//日志
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_SERVICE_POSITION");
					log.setEntityId(0l);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					String appcode_ = "AGSupport";
					String moduleName_ = "服务授权管理";
					log.setEventCode("01-001-004-0007");
					log.setOperation("服务授权");
					log.setAppName("服务授权管理");
					String operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]给"+
							entity.getOrgName()+"部门下的"+entity.getJobName()+"["+entity.getUserName()+"]"+"授予["
									+orgdto.getOrgName()
									+"]机构下的[所有"+serviceType+"服务]的使用权限";
					log.setOperationDetail(operationDetail);
					// One log entry is written per source holder and dir entry, even when no
					// services match.
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					
					
					Long orgId = Long.parseLong(publisher);
					//根据本次的机构和类型数据  取得该岗位的服务
					List<ServiceBean> serviceBeans = serviceBeanDao.queryServiceByOrgIdAndType(orgId,serviceType,jobId);
					if(serviceBeans != null && serviceBeans.size()>0){
						for(ServiceBean serviceBean : serviceBeans){
							Long serviceBeanId = serviceBean.getId();
							//新增到数据库
							AgSupServicePosition newentity = new AgSupServicePosition();
							// The copy keeps the source row's state and end date, so a suspended
							// or short-lived grant is copied as such.
							newentity.setDataState(entity.getDataState());
							// The impower fields name the current user as granter, not the source
							// row's granter.
							newentity.setImpowerJobId(authuser.getJobId());
							newentity.setImpowerJobName(authuser.getJobName());
							newentity.setImpowerTime(new Date());
							newentity.setImpowerUserId(authuser.getUserId());
							newentity.setImpowerUserName(authuser.getUserName());
							newentity.setJobId(entity.getJobId());
							newentity.setJobName(entity.getJobName());
							newentity.setOrgId(entity.getOrgId());
							newentity.setOrgName(entity.getOrgName());
							newentity.setServiceBeanId(serviceBeanId);
							newentity.setServiceType(serviceType);
							newentity.setStatus(ServDictionary.STATUS_1);
							newentity.setUserId(entity.getUserId());
							newentity.setUserName(entity.getUserName());
							newentity.setValidDay(entity.getValidDay());
							// Inserts one new row per source holder × dir entry × matching
							// service.
							agSupServicePositionDao.saveEntity(newentity);
						}
					}
				}
			}
		}
	}

	/**
	 * For each holder of the source service, grants each listed target service with the same
	 * holder, state and end date.
	 */
	private void copyRightForSer(Long serviceId, String[] ids) {
		AuthUser authuser = authorityUtil.getUserMessage();
		Long jobId = null;
		// A null job id makes canGrant allow every target for the admin.
		if(!(authorityUtil.isBAppAdmin())){
			jobId = authorityUtil.getLoginJobId();
		}
		LogDTO log = authorityUtil.initLog();
		List<AgSupServicePosition> entitys = agSupServicePositionDao.findBy("serviceBeanId", serviceId);
		ServiceBean sbean = serviceBeanDao.get(serviceId);
		if(entitys != null && entitys.size()>0){
			for(AgSupServicePosition entity :entitys){
				//日志
				log.setDigitalCertificate("0000");
				log.setLayerName("AG_SUP_SERVICE_POSITION");
				log.setEntityId(0l);
				log.setPropertyComment("000");
				log.setOldValue("00");
				log.setNewValue("00");
				String appcode_ = "AGSupport";
				String moduleName_ = "服务授权管理";
				log.setEventCode("01-001-004-0007");
				log.setOperation("服务授权");
				log.setAppName("服务授权管理");
				String operationDetail = log.getOrgName()+log.getPositionName()+"["+log.getUserName()+"]给"+
						entity.getOrgName()+"部门下的"+entity.getJobName()+"["+entity.getUserName()+"]"+"授予["
								+sbean.getChineseName()+"]服务的使用权限";
				log.setOperationDetail(operationDetail);
				// Logged once per source holder before the targets are checked, so the entry is
				// written even if canGrant refuses every target.
				opusLogService.writeLogToOpus(log, appcode_, moduleName_);
				for(String idstr : ids){
					Long id = Long.parseLong(idstr);
					// Non-admins can copy only services their own job holds; refused ids are
					// skipped for this holder.
					if(!canGrant(jobId, id)) continue;
					ServiceBean serviceBean = serviceBeanDao.get(id);
					//新增到数据库
					AgSupServicePosition newentity = new AgSupServicePosition();
					newentity.setDataState(entity.getDataState());
					newentity.setImpowerJobId(authuser.getJobId());
					newentity.setImpowerJobName(authuser.getJobName());
					newentity.setImpowerTime(new Date());
					newentity.setImpowerUserId(authuser.getUserId());
					newentity.setImpowerUserName(authuser.getUserName());
					newentity.setJobId(entity.getJobId());
					newentity.setJobName(entity.getJobName());
					newentity.setOrgId(entity.getOrgId());
					newentity.setOrgName(entity.getOrgName());
					newentity.setServiceBeanId(id);
					newentity.setServiceType(serviceBean.getServiceType());
					newentity.setStatus(ServDictionary.STATUS_1);
					newentity.setUserId(entity.getUserId());
					newentity.setUserName(entity.getUserName());
					newentity.setValidDay(entity.getValidDay());
					// Each permitted target inserts one new row per source holder; existing grants
					// are not checked.
					agSupServicePositionDao.saveEntity(newentity);
				}
			}
		}
	}
	
}

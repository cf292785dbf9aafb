/*
 * Transactional Spring service for applications to use published services. Applicants submit one
 * application per selected service in status STATUS_0, and can page through their own job's
 * applications. Approvers page through applications for services their job published, then approve
 * or reject pending ones; an approval also creates an AgSupServicePosition grant whose expiry
 * comes from the requested number of days. Submissions and decisions are both written to the
 * operation log through IOpusLogService. Publisher organisation names come from getOrgById, which
 * queries AG_OPUS_ORG directly over JDBC instead of going through the DAOs.
 */
package com.ixderio.agsupport.zzgx.serviceapply.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.dao.AgSupDiscodeDao;
import com.ixderio.agsupport.base.dao.AgSupServApplyDao;
import com.ixderio.agsupport.base.dao.AgSupServicePositionDao;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupServApply;
import com.ixderio.agsupport.base.entity.AgSupServicePosition;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.IOpusLogService;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.serviceapply.convert.ServiceApplyConverter;
import com.ixderio.agsupport.zzgx.serviceapply.service.IServiceApplyService;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServiceApplyDataForm;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServiceApplyDataFormUtil;
import com.ixderio.agsupport.zzgx.serviceapply.web.form.ServiceApplyForm;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;
import com.ixderio.agsupport.zzgx.util.DateUtils;
import com.ixderio.agsupport.zzgx.util.ServDictionary;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 功  能：服务申请接口实现
 */
@Service
@Transactional
public class ServiceApplyServiceImpl implements IServiceApplyService {
	
	/**
	 * Looks up services by id for their type, names and publisher, and lists the services
	 * published by a job.
	 */
	@Autowired
	private ServiceBeanDao serviceBeanDao;
	/**
	 * Stores the usage grants created when an application is approved.
	 */
	@Autowired
	private AgSupServicePositionDao agSupServicePositionDao;
	/**
	 * Stores the application records that every search, submit and approve method reads or writes.
	 */
	@Autowired
	private AgSupServApplyDao agSupServApplyDao;
	/**
	 * Supplies the current user from the session, the login job id and a pre-filled log DTO.
	 */
	@Autowired
	private AuthorityUtil authorityUtil;
	@Autowired
	private IOpusLogService opusLogService;
	/**
	 * Used only by the metadata search, to turn district names into district codes.
	 */
	@Autowired
	private AgSupDiscodeDao agSupDiscodeDao;
	
	/**
	 * 请求方式类型树
	 */
	@Override
	public List<ServiceDirTreeForm> getServiceType(String pkid) {
		List<ServiceDirTreeForm> servicetree = new ArrayList<ServiceDirTreeForm>();
		// A blank pkid returns the single root node with pkid "SER". Any non-blank pkid returns
		// the same five fixed leaf types, whatever its value, each typed "SER" so it hangs under
		// that root.
		if(StringUtils.isBlank(pkid)){
			ServiceDirTreeForm serTree = new ServiceDirTreeForm();
	        serTree.setId(Long.valueOf(0));
	        serTree.setText("服务");
	        serTree.setPkid("SER");
	        serTree.setIconCls("icon-org");
	        serTree.setLevel("1");
	        serTree.setExpanded(true);
	        servicetree.add(serTree);
	        return servicetree;
		}else{
			String[] serviceNames = {"WCS","WFS","WMS","WebService","Rest"};
			for(String serviceNam:serviceNames){
				ServiceDirTreeForm treeform = new ServiceDirTreeForm();
				treeform.setText(serviceNam);
				treeform.setPkid(serviceNam);
				treeform.setType("SER");
				treeform.setLevel("2");
				treeform.setLeaf(true);
				servicetree.add(treeform);
			}
			return servicetree;
		}
	}

	/**
	 * 申请复合查询
	 */
	@Override
	public Page<ServiceApplyForm> search(Page<ServiceApplyForm> page,
			ServiceApplyForm form, AuthUser user) {
		// Queries run against this internal copy of the caller's page; the results are copied back
		// into the caller's page at the end.
		Page pg=PageUtils.newPageInstance(page);
		// The base filter keeps only applications made by the user's own job. Each later condition
		// appends its parameters to values in the same order as its placeholders.
		StringBuffer hql = new StringBuffer(" select ap from AgSupServApply ap where   ap.applyJobId = ? ");
		List<Object> values = new ArrayList<Object>();
		values.add(user.getJobId());//申请部门岗位id
		
		// 服务名称或服务中文名称模糊查询
		if(form!=null && form.getSbean()!=null){
			if(StringUtils.isNotBlank(form.getSbean().getName())){
				// The name filter matches either the name or the Chinese name. The OR sits inside
				// the subquery, so it cannot widen the job filter. Example: "road" adds two
				// parameters, both "%road%".
				hql.append(" and ap.serviceId in ( select ps.id from ServiceBean ps where  ps.name like ? ");
 				values.add("%"+form.getSbean().getName()+"%");
 				hql.append(" or ps.chineseName like ? )");
 				values.add("%"+form.getSbean().getName()+"%");
 			}
			
			// 服务的自由文本Metadata字符查询
			if(StringUtils.isNotBlank(form.getSbean().getMetadataQuery())){
				// Joins metadata to its service so that a single text can match metadata fields or
				// service fields, all as OR alternatives.
				hql.append(" and ap.serviceId in ( select a.serviceBeanId from AgSupMetadata a , ServiceBean sb where sb.id = a.serviceBeanId ");
				hql.append(" and ( a.serviceDeclare like ?");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
				// 根据行政区划名称模糊查询其空间范围Metadata
				List<AgSupDiscode> discodes = agSupDiscodeDao.queryByDisName(form.getSbean().getMetadataQuery(), 3l);
				if(discodes!=null && discodes.size()>0){
					// Builds one placeholder per matching district code; two codes give "in (?,?)"
					// and add both codes to values.
					hql.append(" or a.coverRange in (");
					for(int i=0;i<discodes.size();i++){
						AgSupDiscode discode = discodes.get(i);
						if(i==0){
							hql.append("?");
						}else{
							hql.append(",?");
						}
						values.add(discode.getDiscode());
					}
					hql.append(")");
				}
				hql.append(" or a.dataProductOrgName like ?");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
				hql.append(" or a.earthBenchmark like ? ");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
				hql.append(" or a.sjtycs like ? ");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
				hql.append(" or a.sjgcjz like ? ");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
				hql.append(" or sb.chineseName like ?");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
				hql.append(" or sb.name like ? ");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
				hql.append(" or sb.serviceType like ?");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
				hql.append(" or sb.wsdllocation like ?");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
				hql.append(" or sb.userName like ?");
				values.add("%"+form.getSbean().getMetadataQuery().trim()+"%");
			}
		}
		System.out.println(hql.toString());
		// The order-by clause is appended after every where condition, using the page's sort
		// settings on alias ap.
		hql.append(HqlUtils.buildOrderBy(page, "ap"));
		pg=agSupServApplyDao.findPage(pg, hql.toString(), values);
		List<ServiceApplyForm> list = ServiceApplyConverter.convertToFormList(pg.getResult());
		if(list!=null){
			// Each row needs one extra serviceBeanDao.get to attach its service form, so a page of
			// 20 rows costs 20 extra lookups.
			for(ServiceApplyForm apform:list){
				Long serviceId = apform.getServiceId();
				ServiceBean serviceBean = serviceBeanDao.get(serviceId);
				ServiceBeanForm sbean = ServiceBeanConverter.convertToForm(serviceBean);
				apform.setSbean(sbean);
			}
		}
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * 提交申请
	 */
	@Override
	public void serviceApply(String idsStr, String datatime, String applyreason, HttpSession session) {
		// The user is read from the session once and is stamped on every application in this call.
		AuthUser authuser = authorityUtil.getUserMessage(session);
		if(StringUtils.isNotBlank(idsStr)){
    		// Each comma-separated id becomes one application. A non-numeric id or datatime throws
    		// NumberFormatException, and the runtime exception rolls back the saves already made
    		// in this transactional call.
    		String[] ids = idsStr.split(",");
        	if(ids!=null&&ids.length>0){
        		for(String id:ids){
        			Long serviceId = Long.parseLong(id);
        			// The same day count is stored on every application; approval later adds it to
        			// the approval date to get the grant's expiry.
        			Long validDay = Long.parseLong(datatime);
        			//获取服务类型
        			ServiceBean sbean = serviceBeanDao.get(serviceId);
        			// A missing service leaves serviceType null, but the application is still
        			// saved.
        			String serviceType = null;
        			if(sbean!=null){
        				serviceType = sbean.getServiceType();
        			}
        			AgSupServApply entity = new AgSupServApply();
        			entity.setServiceId(serviceId);
        			entity.setApplyDate(new Date());//申请时间
        			entity.setApplyJobId(authuser.getJobId());
        			entity.setApplyJobName(authuser.getJobName());
        			entity.setApplyOrgId(authuser.getOrgId());
        			entity.setApplyOrgName(authuser.getOrgName());
        			entity.setApplyUserId(authuser.getUserId());
        			entity.setApplyUserName(authuser.getUserName());
        			entity.setServiceType(serviceType);
        			// STATUS_0 is the only status that serviceApprove acts on, so every new
        			// application can be approved exactly once.
        			entity.setStatus(ServDictionary.STATUS_0);//申请状态 0：未审批
        			entity.setApplyReason(applyreason);
        			entity.setValidDay(validDay);
        			agSupServApplyDao.saveApply(entity);
        			
        			// 日志实体初始化
					LogDTO log = authorityUtil.initLog();
					// 日志信息公用字段
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_SERVICE_POSITION");
					log.setEntityId(0L);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					// 日志服务地址需要
					String appcode_ = "AGSupport";
					String moduleName_ = "服务申请管理";
					// This event code marks submissions; approvals use 01-001-004-0006.
					log.setEventCode("01-001-004-0005");
					log.setOperation("服务申请");//服务申请，动词尽量与菜单一致
					log.setAppName("服务申请管理");//功能名称与菜单一致
					// The log text names the actor, then the service name and Chinese name. If the
					// service is missing, it uses the id and null; for id 42 it reads
					// "...申请服务42(null)的使用权限".
					String operationDetail = new StringBuilder(String.valueOf(log.getOrgName()))
							.append(log.getPositionName()).append("[")
							.append(log.getUserName()).append("]申请服务")
							.append(sbean != null ? sbean.getName() : String.valueOf(serviceId))
							.append("(").append(sbean != null ? sbean.getChineseName() : null).append(")的使用权限").toString();
					log.setOperationDetail(operationDetail);
					// 日志服务
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
        		}
        	}
    	}
	}

	/**
	 * 申请界面展示
	 */
	@Override
	public List<ServiceApplyDataForm> showApply(String idsStr) {
		// Collects one row per service that exists; unknown ids are skipped by the continue below.
		ServiceApplyDataFormUtil dataforms = new ServiceApplyDataFormUtil();
		if(StringUtils.isNotBlank(idsStr)){
			String [] ids = idsStr.split(",");//选中service_id
			// The array is sized to every id, so skipped services leave null entries, and those
			// are still bound as query parameters.
			String [] orgIds = new String[ids.length];//publisher实名字段
			for(int i=0;i<ids.length;i++){
				String id = ids[i].toString();
				Long idl = Long.parseLong(id);
				//获取服务的发布组织id
				ServiceBean servicebean = serviceBeanDao.get(idl);
				if(servicebean == null){
					continue;
				}
				String orgId = servicebean.getPublisher();//组织id
				String type = servicebean.getServiceType();//获取服务类型
				String name = servicebean.getChineseName();//获取服务名称
				orgIds[i] = orgId;
				dataforms.addResult(orgId,type,name);
			}
			//获取组织id对应org_name，传入orgIds,返回orgDTO集合
			List<OrgDTO> orgdto = getOrgById(orgIds);
			dataforms.setOrgName(orgdto);
		}
		return dataforms.getResult();
	}
	
	/**
	 * services中publisher实为组织id
	 * 根据publisher找到org_name
	 */
	@Override
	public List<OrgDTO> getOrgById(String... orgIds) {
		try {
			SpringJdbcUtil springJdbcUtil = WebsConstantsUtil.jdbcUtil;
			// Builds one placeholder per org id; ("7","9") gives "in (?,?)". Any exception from
			// the query, including one from an empty id list, is caught below.
			StringBuffer sql = new StringBuffer("select ID,ORG_NAME,SHORT_NAME_FIRST,ORG_CODE,PARENT_ORG_ID from AG_OPUS_ORG where ID in (");
			List<String> values = new ArrayList<String>();
			for(int i=0;i<orgIds.length;i++){
				if(i==0){
					sql.append("?");
				}else{
					sql.append(",?");
				}
				values.add(orgIds[i]);
			}
			sql.append(")");
			// Columns are read by position in the select order. getLong yields 0 for a SQL NULL id
			// or parent id.
			List<OrgDTO> orgList = springJdbcUtil.queryForListTemplate(values.toArray(), sql.toString(), new RowMapper<OrgDTO>() {
				@Override
				public OrgDTO mapRow(ResultSet rs, int index) throws SQLException {
					OrgDTO orgDTO = new OrgDTO();
					orgDTO.setId(rs.getLong(1));
					orgDTO.setOrgName(rs.getString(2));
					orgDTO.setShortNameFirst(rs.getString(3));
					orgDTO.setOrgCode(rs.getString(4));
					orgDTO.setParentOrgId(rs.getLong(5));
					return orgDTO;
				}
			});
			return orgList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 申请审核列表
	 */
	@Override
	public Page<ServiceApplyForm> approveList(Page<ServiceApplyForm> page,ServiceApplyForm form, AuthUser user) {
		Page pg=PageUtils.newPageInstance(page);
		//选出当前岗位发布的服务的申请，再根据status或serviceid筛选
		StringBuffer hql = new StringBuffer(" select ap from AgSupServApply ap where  ap.serviceId in ( ");
		hql.append(" select sb.id from ServiceBean sb where sb.jobId = ? )");
		List<Object> values = new ArrayList<Object>();
		values.add(user.getJobId());
		//按服务id或审核状态筛选
		if(form!=null && form.getSbean()!=null){
			// Optional exact filters on service id and status, each added only when set on the
			// form.
			if(form.getSbean().getId()!=null){//根据服务id精确查询
				hql.append(" and ap.serviceId = ?");
				values.add(form.getSbean().getId());
			}
			if(form.getSbean().getStatus()!=null){//根据status精确查询
				hql.append(" and ap.status = ?");
				values.add(form.getSbean().getStatus());
			}
		}
		System.out.println(hql.toString());
		// The caller's sort is overwritten with status ascending, so pending applications (status
		// 0) list before decided ones.
		page.setOrderBy("status");
		page.setOrderDir("asc");//设置排列规则，升序
		hql.append(HqlUtils.buildOrderBy(page, "ap"));
		pg=agSupServApplyDao.findPage(pg, hql.toString(), values);
		List<ServiceApplyForm> list = ServiceApplyConverter.convertToFormList(pg.getResult());
		if(list!=null){
			for(ServiceApplyForm apform:list){
				Long serviceId = apform.getServiceId();
				ServiceBean serviceBean = serviceBeanDao.get(serviceId);
				ServiceBeanForm sbean = ServiceBeanConverter.convertToForm(serviceBean);
				apform.setSbean(sbean);
			}
		}
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	/**
	 * 审核服务使用申请
	 */
	@Override
	public void serviceApprove(String idsStr, String opinion, String status,
			AuthUser user) {
		// idsStr must not be null, since split is called on it directly. split never returns null,
		// so the length check is what guards an empty array.
		String [] ids = idsStr.split(",");
		if(ids!=null && ids.length>0){
			for(String id:ids){
				Long idl = Long.parseLong(id);
				//同意/不同意，默认同意
				Long status_ = 1L;
				if(StringUtils.isNotBlank(status)){
					status_=Long.parseLong(status);
				}
				//根据id查找申请实体
				AgSupServApply entity = agSupServApplyDao.get(idl);
				// Only pending applications are processed; unknown ids and already-decided
				// applications are silently skipped, so a repeated call creates no duplicate
				// grants.
				if(entity!=null && ServDictionary.STATUS_0.equals(entity.getStatus())){
					AgSupServicePosition asp = new AgSupServicePosition();
					//设置申请对象entity审批信息
					entity.setImpowerJobId(user.getJobId());
					entity.setImpowerJobName(user.getJobName());
					entity.setImpowerUserId(user.getUserId());
					entity.setImpowerUserName(user.getUserName());
					entity.setImpowerOrgId(user.getOrgId());
					entity.setImpowerOrgName(user.getOrgName());
					entity.setImpowerTime(new Date());//审核时间
					entity.setStatus(status_);
					entity.setApproveOpinion(opinion);//审批意见
					//保存或更新
					agSupServApplyDao.save(entity);
					
					String operate = "不通过";
					// Only status 1 creates a grant; any other value, such as 2, records a
					// rejection and is logged as "不通过".
					if(1L == status_.longValue()){
						operate = "通过";
						//审核通过时保存服务授权信息
						asp.setApplyTime(entity.getApplyDate());
						asp.setImpowerTime(new Date());//当前时间来源（审批时间）
						asp.setImpowerUserId(entity.getImpowerUserId());//当前审批人用户id
						asp.setImpowerUserName(entity.getImpowerUserName());
						asp.setJobId(entity.getApplyJobId());//申请人岗位id
						asp.setJobName(entity.getApplyJobName());
						asp.setServiceBeanId(entity.getServiceId());//服务id
						asp.setServiceType(entity.getServiceType());
						asp.setUserId(entity.getApplyUserId());
						asp.setUserName(entity.getApplyUserName());
						asp.setOrgId(entity.getApplyOrgId());
						asp.setOrgName(entity.getApplyOrgName());
						// The expiry counts from the approval time, not the application time. A
						// validDay of 30 approved now gives now plus 30 days. validDay must be
						// non-null or intValue throws.
						asp.setValidDay(DateUtils.addDayToDate(new Date(), entity.getValidDay().intValue()));//有效期
						asp.setApplyId(entity.getId());
						asp.setImpowerJobId(entity.getImpowerJobId());//当前审批岗位id
						asp.setImpowerJobName(entity.getImpowerJobName());
						// The new grant starts with status 0 and data state "0".
						asp.setStatus(0L);
						asp.setDataState("0");//数据状态 0：正常
						agSupServicePositionDao.saveEntity(asp);
					}
				
					Long serviceId = entity.getServiceId();//服务id
					ServiceBean sbean = serviceBeanDao.get(serviceId);
					
					// 日志实体初始化
					LogDTO log = authorityUtil.initLog();
					// 日志信息公用字段
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_SERVICE_POSITION");
					log.setEntityId(0L);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					// 日志服务地址需要
					String appcode_ = "AGSupport";
					String moduleName_ = "服务申请管理";
					log.setEventCode("01-001-004-0006");
					log.setOperation("服务申请审批");
					log.setAppName("服务申请管理");
					// The log text combines the approver, the decision word, the applicant and the
					// service. A missing service falls back to its id, as at submission.
					String operationDetail = new StringBuilder(String.valueOf(log.getOrgName()))
							.append(log.getPositionName()).append("[")
							.append(log.getUserName()).append("]审批").append(operate)
							.append(entity.getApplyOrgName()).append(entity.getApplyJobName()).append("[")
							.append(entity.getApplyUserName()).append("]对").append(sbean != null ? sbean.getName() : String.valueOf(serviceId))
							.append("(").append(sbean != null ? sbean.getChineseName() : null).append("服务的申请使用!").toString();
					log.setOperationDetail(operationDetail);
					// 日志服务
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
				}
			}
		}
	}
	
	/**
	 * 申请使用查看
	 */
	@Override
	public ServiceApplyForm showApplyDetail(String id) {
		// Returns an empty form rather than null when the id is blank or no application exists.
		ServiceApplyForm form = new ServiceApplyForm();
		if(StringUtils.isNotBlank(id)){
			Long idl = Long.parseLong(id);
			AgSupServApply applyEntity= agSupServApplyDao.get(idl);
			if(applyEntity!=null){
				form = ServiceApplyConverter.convertToForm(applyEntity);
				
				Long serviceId = applyEntity.getServiceId();
				ServiceBean serviceBean = serviceBeanDao.get(serviceId);
				ServiceBeanForm sbean = ServiceBeanConverter.convertToForm(serviceBean);
				// The publisher's organisation name is set only when the service exists and the
				// lookup returns a row; the first row is used.
				if(serviceBean!=null){
 					String orgId = serviceBean.getPublisher();
 					List<OrgDTO> orgDto = getOrgById(orgId);
 					if(orgDto!=null && orgDto.size()>0){
 						String publisherOrgName = orgDto.get(0).getOrgName();
 						sbean.setPublisherOrgName(publisherOrgName);
 					}
 				}
				form.setSbean(sbean);
			}
		}
		return form;
	}
	
	/**
	 * 申请页面查询发布人岗位id所发布的所有服务名称
	 */
	@Override
	public List<ServiceBeanForm> queryServiceName() {
		// Lists the services published by the logged-in job, converted to forms.
		Long jobId = authorityUtil.getLoginJobId();
		List<ServiceBean> entities = serviceBeanDao.queryServiceByJobId(jobId);
		return ServiceBeanConverter.convertToFormList(entities);
	}

}

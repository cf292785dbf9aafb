/*
 * Builds a lazily expanded two-branch tree of published services (by organization and by service
 * type), runs paged HQL searches over services whose status is STATUS_1, and loads one service
 * with its metadata for editing. getServiceType reads the clicked node's type and pkid to decide
 * which child level to return, using the two convert helpers and addService to shape the nodes.
 * search and applyData build the same positional-parameter query, where a keyword can also match
 * the linked AgSupMetadata row. applyData also hides services already tied to the form's job
 * through AgSupServicePosition.
 */
package com.ixderio.agsupport.zzgx.servicedir.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupMetadataConvertor;
import com.ixderio.agsupport.base.dao.AgSupDiscodeDao;
import com.ixderio.agsupport.base.dao.AgSupMetadataDao;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupMetadata;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.metadata.form.AgSupMetadataForm;
import com.ixderio.agsupport.common.utils.StringUtils;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.zzgx.service.convert.ServiceBeanConverter;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.servicedir.service.IAgSupServiceDirService;
import com.ixderio.agsupport.zzgx.servicedir.web.form.ServiceDirTreeForm;
import com.ixderio.agsupport.zzgx.serviceregist.web.form.ServiceRigistBeanForm;
import com.ixderio.agsupport.zzgx.util.ServDictionary;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupServiceDirImpl implements IAgSupServiceDirService {

	@Autowired
	private ServiceBeanDao serviceBeanDao;
	
	@Autowired
	private AgSupDiscodeDao agSupDiscodeDao;

	@Autowired
	private AgSupMetadataDao agSupMetadataDao;

	@Autowired
	private AgSupMetadataConvertor agSupMetadataConvertor;

	@Autowired
    private IAgOpusQueryOrgService agOpusQueryOrgService;

	/**
	 * Returns the children of the tree node described by form. With no pkid it returns the two
	 * level-1 roots. Type "ORG" with pkid "ORG" gives the level-2 organizations; type "ORG" with a
	 * numeric pkid gives that organization's level-3 leaf service names. Any other type with pkid
	 * "SER" gives the fixed service types; any other pkid is a service type and gives its level-3
	 * leaf organizations. Example: type "SER", pkid "WMS" queries the org ids publishing WMS.
	 */
	@Override
	public List<ServiceDirTreeForm> getServiceType(ServiceDirTreeForm form) throws SQLException{
		// Stays null when no organization ids are found, so callers can get null here rather than
		// an empty list.
		List<ServiceDirTreeForm> servicetree=null;
		if(form!=null && StringUtils.isNotBlank(form.getPkid())){
			// Only "ORG" selects the organization branch; every other type, including null, falls
			// into the service-type branch.
			if("ORG".equals(form.getType())){
				if("ORG".equals(form.getPkid())){
					List<Long> orgIds= serviceBeanDao.queryAllOrgIds(null);
					if(orgIds!=null && orgIds.size()>0){
						List<OrgDTO> orgs=agOpusQueryOrgService.getOrgById(orgIds);
						servicetree=convertOrgToTree(orgs,"ORG", "2",false);
					}
				}else{
					String orgIdString=form.getPkid();
					// The pkid here is an org id that convertOrgToTree wrote with toString; a
					// non-numeric pkid makes parseLong throw NumberFormatException.
					Long orgId=Long.parseLong(orgIdString);
					List<String> serviceNames= serviceBeanDao.queryServiceByOrgId(orgId,null);
					servicetree=convertServiceBeanToTree(serviceNames,"ORG", "3",true);
				}

			}else{
				if("SER".equals(form.getPkid())){
					servicetree=addService("SER","2",false);
				}else{
					String serviceType=form.getPkid();
					List<Long> orgIds=serviceBeanDao.queryOrgIdsBySerType(serviceType);
					if(orgIds!=null && orgIds.size()>0){
						List<OrgDTO> orgs=agOpusQueryOrgService.getOrgById(orgIds);
						servicetree=convertOrgToTree(orgs,"SER", "3",true);
					}

				}
			}
		}else{
			// A null form or blank pkid means the tree is loading its roots. Both roots start
			// expanded, so the widget immediately asks for their children with pkid "ORG" or
			// "SER".
			servicetree = new ArrayList<ServiceDirTreeForm>();
			ServiceDirTreeForm orgTree =new ServiceDirTreeForm();
			orgTree.setText("机构");
			orgTree.setPkid("ORG");
			orgTree.setType("ORG");
			orgTree.setIconCls("icon-org");
			orgTree.setLevel("1");
			orgTree.setExpanded(true);
			servicetree.add(orgTree);
			
			ServiceDirTreeForm serTree =new ServiceDirTreeForm();
			serTree.setText("服务");
			serTree.setPkid("SER");
			serTree.setType("SER");
			serTree.setIconCls("icon-org");
			serTree.setLevel("1");
			serTree.setExpanded(true);
			servicetree.add(serTree);
		}
		return servicetree;
	}

	/**
	 * Returns the same five service-type nodes every time without touching the database. Each name
	 * becomes the pkid, which getServiceType later passes to queryOrgIdsBySerType when the node
	 * expands.
	 */
	private  List<ServiceDirTreeForm> addService(String type,String level,boolean leaf){
		List<ServiceDirTreeForm> treeforms=new  ArrayList<ServiceDirTreeForm>();
		String[] serviceNames=new String[]{"WCS","WFS","WMS","WebService","Rest"};
		for(String serviceNam:serviceNames){
			ServiceDirTreeForm treeform=new ServiceDirTreeForm();
			treeform.setText(serviceNam);
			treeform.setPkid(serviceNam);
			treeform.setType(type);
			treeform.setLevel(level);
			treeform.setLeaf(leaf);
			treeforms.add(treeform);
		}
		return treeforms;
	}
	
	/**
	 * Uses each string as both label and pkid. A null or empty input gives an empty list, unlike
	 * convertOrgToTree, which returns null.
	 */
	private List<ServiceDirTreeForm> convertServiceBeanToTree(List<String> serviceNames,String type,String level,boolean leaf){
		List<ServiceDirTreeForm> treeforms=new  ArrayList<ServiceDirTreeForm>();
		if(serviceNames!=null && serviceNames.size()>0){
			for(String serviceType:serviceNames){
				ServiceDirTreeForm treeform=new ServiceDirTreeForm();
				treeform.setText(serviceType);
				treeform.setPkid(serviceType);
				treeform.setType(type);
				treeform.setLevel(level);
				treeform.setLeaf(leaf);
				treeforms.add(treeform);
			}
			
		}
		return treeforms;
	}
	
	/**
	 * The org id becomes the node pkid as a string, and the name becomes the label. A null or
	 * empty input returns null, and an org with a null id would fail at toString.
	 */
	private List<ServiceDirTreeForm> convertOrgToTree(List<OrgDTO> orgs,String type,String level,boolean leaf){
		List<ServiceDirTreeForm> treeforms=null;
		if(orgs!=null && orgs.size()>0){
			treeforms=new  ArrayList<ServiceDirTreeForm>();
			for(OrgDTO org:orgs){
				ServiceDirTreeForm treeform=new ServiceDirTreeForm();
				Long id=org.getId();
				String name=org.getOrgName();
				treeform.setText(name);
				treeform.setPkid(id.toString());
				treeform.setType(type);
				treeform.setLevel(level);
				treeform.setLeaf(leaf);
				treeforms.add(treeform);
			}
			
		}
		return treeforms;
	}

	/**
	 * Conditions are joined with "and" onto the fixed status filter. Each placeholder's value is
	 * added to values at the moment its "?" is appended, because binding is positional. Reordering
	 * one without the other shifts every later parameter.
	 */
	@Override
	public Page<ServiceBeanForm> search(Page<ServiceBeanForm> page,ServiceBeanForm form) {
		Page pg=PageUtils.newPageInstance(page); 
		StringBuffer hql=new StringBuffer("select sb from ServiceBean sb  where  sb.status=? ");
		List<Object> values=new ArrayList<Object>();
		values.add(ServDictionary.STATUS_1);
		if(form!=null){
			if(form.getOrgId()!=null){
				hql.append(" and sb.publisher = ? ");
				// The publisher column is compared as text, so the numeric org id is turned into a
				// string before binding.
				values.add(form.getOrgId().toString());
			}
			// A jobId filter applies only when its string form is non-empty.
			if(form.getJobId()!=null && form.getJobId().toString().length()>0){
				hql.append(" and sb.jobId = ?");
				values.add(form.getJobId());		
			}
			if(StringUtils.isNotBlank(form.getServiceType())){
				hql.append(" and sb.serviceType = ?");
				values.add(form.getServiceType());
			}
			if(StringUtils.isNotBlank(form.getName())){
				hql.append(" and (sb.name like ? or sb.chineseName like ? )");
				values.add("%"+form.getName()+"%");
				values.add("%"+form.getName()+"%");
			}
			
			//关键字检索
			if(StringUtils.isNotBlank(form.getMetadataQuery())){
				// The "0=1" seed lets every keyword alternative start with " or ". When no
				// alternative matches, the subquery selects nothing.
				hql.append(" and sb.id in ( select sb2.id from ServiceBean sb2 where 0=1 ");
				//服务名称
				hql.append(" or sb2."+"chineseName"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				
				//服务英文名称
				hql.append(" or sb2."+"name"+" like ? ");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				
				//服务类型
				hql.append(" or sb2."+"serviceType"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				
				//服务地址
				hql.append(" or sb2."+"wsdllocation"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				
				//服务提供者
				hql.append(" or sb2."+"userName"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");

				hql.append(" or sb2.id in ( select a."+"serviceBeanId"+" from AgSupMetadata a where 0=1 ");
				//服务描述
				hql.append(" or a."+"serviceDeclare"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				//覆盖范围（按名称匹配的代码）
				List<AgSupDiscode> discodes=this.agSupDiscodeDao.queryByDisName(form.getMetadataQuery().trim(), 3L);
				if(discodes!=null && discodes.size()>0){
					hql.append(" or a."+"coverRange"+" in (");
					for(int i=0;i<discodes.size();i++){
						AgSupDiscode discode=discodes.get(i);
						if(i==0){
							hql.append("?");
						}else{
							hql.append(",?");
						}
						values.add(discode.getDiscode());
					}
					hql.append(")");
				}
				//数据提供机构
				hql.append(" or a."+"dataProductOrgName"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				//地理基准
				hql.append(" or a."+"earthBenchmark"+" like ? ");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				hql.append(" or a."+"sjtycs"+" like ? ");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				// The two closing parentheses end both the metadata subquery and the outer "sb.id
				// in (" subquery opened for the keyword.
				hql.append(" or a."+"sjgcjz"+" like ? ))");
				values.add("%"+form.getMetadataQuery().trim()+"%");
			}

		}
		// Ordering from the page's sort settings is appended only after every where condition,
		// with "sb" as the alias.
		hql.append(HqlUtils.buildOrderBy(page, "sb"));
		// The query runs on a raw copy of the page. The entities are then converted to forms and
		// copied back into the caller's page object, which is the one returned.
		pg=serviceBeanDao.findPage(pg, hql.toString(), values);
		List<ServiceBeanForm> list= ServiceBeanConverter.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * Builds the same query as search, and also lets the keyword match sb2.orgName. When a jobId
	 * is given, services that already have an AgSupServicePosition row for that job are removed
	 * from the results.
	 */
	@Override
	public Page<ServiceBeanForm> applyData(Page<ServiceBeanForm> page, ServiceBeanForm form) {
		Page pg=PageUtils.newPageInstance(page); 
		StringBuffer hql=new StringBuffer("select sb from ServiceBean sb  where  sb.status=? ");
		List<Object> values=new ArrayList<Object>();
		values.add(ServDictionary.STATUS_1);
		if(form!=null){
			if(form.getOrgId()!=null){
				hql.append(" and sb.publisher = ? ");
				values.add(form.getOrgId().toString());
			}
			if(form.getJobId()!=null && form.getJobId().toString().length()>0){
				hql.append(" and sb.jobId = ?");
				values.add(form.getJobId());		
			}
			if(StringUtils.isNotBlank(form.getServiceType())){
				hql.append(" and sb.serviceType = ?");
				values.add(form.getServiceType());
			}
			if(StringUtils.isNotBlank(form.getName())){
				hql.append(" and (sb.name like ? or sb.chineseName like ? )");
				values.add("%"+form.getName()+"%");
				values.add("%"+form.getName()+"%");
			}
			// When jobId is set and its text is non-empty, it is bound twice: once for the
			// sb.jobId equality and once for this not-exists subquery, in that order.
			if(form.getJobId()!=null){
				hql.append(" and   not exists ( select 1 from AgSupServicePosition ap where ap.jobId = ? and sb.id = ap.serviceBeanId) ");
				values.add(form.getJobId());
			}
			if(StringUtils.isNotBlank(form.getMetadataQuery())){
				hql.append(" and sb.id in ( select sb2.id from ServiceBean sb2 where 0=1 ");
				//服务名称
				hql.append(" or sb2."+"chineseName"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				
				//服务英文名称
				hql.append(" or sb2."+"name"+" like ? ");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				
				//服务类型
				hql.append(" or sb2."+"serviceType"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				
				//服务地址
				hql.append(" or sb2."+"wsdllocation"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				
				//服务提供者
				hql.append(" or sb2."+"userName"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				//机构
				hql.append(" or sb2.orgName like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");

				hql.append(" or sb2.id in ( select a."+"serviceBeanId"+" from AgSupMetadata a where 0=1 ");
				//服务描述
				hql.append(" or a."+"serviceDeclare"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				//覆盖范围（按名称匹配的代码）
				List<AgSupDiscode> discodes=this.agSupDiscodeDao.queryByDisName(form.getMetadataQuery().trim(), 3L);
				if(discodes!=null && discodes.size()>0){
					hql.append(" or a."+"coverRange"+" in (");
					for(int i=0;i<discodes.size();i++){
						AgSupDiscode discode=discodes.get(i);
						if(i==0){
							hql.append("?");
						}else{
							hql.append(",?");
						}
						values.add(discode.getDiscode());
					}
					hql.append(")");
				}
				//数据提供机构
				hql.append(" or a."+"dataProductOrgName"+" like ?");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				//地理基准
				hql.append(" or a."+"earthBenchmark"+" like ? ");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				hql.append(" or a."+"sjtycs"+" like ? ");
				values.add("%"+form.getMetadataQuery().trim()+"%");
				hql.append(" or a."+"sjgcjz"+" like ? ))");
				values.add("%"+form.getMetadataQuery().trim()+"%");
			}

		}
		hql.append(HqlUtils.buildOrderBy(page, "sb"));
		pg=serviceBeanDao.findPage(pg, hql.toString(), values);
		List<ServiceBeanForm> list= ServiceBeanConverter.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * Returns a ServiceRigistBeanForm with neither part set when form or its id is null. Otherwise
	 * it fills the service form and the metadata form for that id.
	 */
	@Override
	public ServiceRigistBeanForm input(ServiceBeanForm form) {
		ServiceRigistBeanForm srbForm=new ServiceRigistBeanForm();
		if(form!=null && form.getId()!=null){
			Long id=form.getId();
			ServiceBean sbbean=serviceBeanDao.get(id);
			ServiceBeanForm sbform=ServiceBeanConverter.convertToForm(sbbean);
			// findUniqueBy expects at most one metadata row per serviceBeanId.
			AgSupMetadata metadatas=agSupMetadataDao.findUniqueBy("serviceBeanId", id);

			AgSupMetadataForm mdform=agSupMetadataConvertor.convertVoToForm(metadatas);
			
			srbForm.setSbform(sbform);
			srbForm.setMdform(mdform);
		}
		return srbForm;
	}

}

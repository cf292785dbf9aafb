/*
 * Transactional service for temporary service records. CRUD calls go through AgSupTempServiceDao,
 * with the convertor mapping entities to forms and back. search pages only unclassified records;
 * fetchService stores newly collected services whose key is not yet present; synchronization
 * copies a temporary record's proxy URL onto the matching ServiceBean and marks the record
 * classified, which removes it from search. queryRight builds a permission table from a user's
 * positions, replacing each position id with a user login name through getUserPositions and
 * getPosUserMap.
 */
package com.ixderio.agsupport.zzgx.tempservice.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupServiceDirTypeDao;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.service.dao.ServiceBeanDao;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.tempservice.convert.AgSupTempServiceConvertor;
import com.ixderio.agsupport.zzgx.tempservice.dao.AgSupTempServiceDao;
import com.ixderio.agsupport.zzgx.tempservice.entity.AgSupTempService;
import com.ixderio.agsupport.zzgx.tempservice.service.IAgSupTempServiceService;
import com.ixderio.agsupport.zzgx.tempservice.utils.FetchServiceUtil;
import com.ixderio.agsupport.zzgx.tempservice.web.form.AgSupTempServiceForm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * Class-level transactions cover the writes; the read methods below override them with readOnly.
 */
@Service
@Transactional
public class AgSupTempServiceServiceImpl implements IAgSupTempServiceService {

	@Autowired
	private AgSupTempServiceDao agSupTempServiceDao;
	@Autowired
	private AgSupLayerDao agSupLayerDao;
	@Autowired
	private JdbcTemplate jdbcTemplate;
	@Autowired
	private ServiceBeanDao serviceBeanDao;
	
	@Autowired
	private AgSupServiceDirTypeDao agSupServiceDirTypeDao;
	
	@Transactional(readOnly = true)
	public AgSupTempServiceForm get(Long id) {
		AgSupTempService entity = agSupTempServiceDao.get(id);
		return AgSupTempServiceConvertor.convertVoToForm(entity);
	}

	public void delete(Long... ids) {
		this.agSupTempServiceDao.delete(ids);
	}

	/**
	 * A null array is ignored; each form is saved in turn through the single-form overload.
	 */
	public void save(AgSupTempServiceForm... forms) {
		if (forms != null) {
			for (AgSupTempServiceForm form : forms) {
				save(form);
			}
		}
	}

	public void save(AgSupTempServiceForm form) {
		if (form != null) {
			AgSupTempService entity =null;
			// A form with an id updates the loaded entity in place; without one a new entity is
			// created.
			if (form != null && form.getId() != null) {
				entity = agSupTempServiceDao.get(form.getId());
			}else{
				entity = new AgSupTempService();
			}
			AgSupTempServiceConvertor.convertFormToVo(form,entity);
			agSupTempServiceDao.save(entity);
			// The id assigned on save is written back to the form, so a caller saving a new record
			// can read its id afterwards.
			form.setId(entity.getId());
		}
	}

	@Transactional(readOnly = true)
	public Page<AgSupTempServiceForm> search(Page<AgSupTempServiceForm> page,
			AgSupTempServiceForm form) {
		Page pg = PageUtils.newPageInstance(page);
		// Only records with isClassify '0' are listed; synchronization sets '1', so synchronized
		// records drop out of this search.
		StringBuffer hql = new StringBuffer("from AgSupTempService ps where isClassify='0' ");
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			if (StringUtils.isNotBlank(form.getServiceName())) {
				hql.append(" and lower(ps.serviceName) like lower(?)");
				// The name filter is a trimmed, case-insensitive substring match, so "  road "
				// becomes the pattern %road%.
				values.add("%" + form.getServiceName().trim() + "%");
			}
		}
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		pg = agSupTempServiceDao.findPage(pg, hql.toString(), values);
		List<AgSupTempServiceForm> list = AgSupTempServiceConvertor.convertVoListToFormList(pg.getResult());
		// Paging data and the converted rows are copied into the caller's page object, which is
		// the one returned.
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Transactional(readOnly = true)
	public Page<AgSupTempServiceForm> search(Page<AgSupTempServiceForm> page,
			List<PropertyFilter> filters) {
		return null;
	}
	
	/**
	 * 判断临时服务是否存在
	 * @param serviceKey  服务标识
	 */
	public boolean isExistService(String serviceKey) {
		return agSupTempServiceDao.isExistService(serviceKey);
	}
	
	/**
	 * 查询所有目录类型
	 */		
	public List<Long> queryDirIds(){
		return agSupServiceDirTypeDao.findDirIds();
	}
	
	/**
	 * 查询服务关联的机构id
	 */		
	public List<Long> queryOrgIdsByService(){
		List<Long> list = new ArrayList<Long>();
		// The set of organisation ids is copied into a list; the order follows the set's iteration
		// order.
		HashSet<Long> layerOrgIds = serviceBeanDao.queryOrgIdsByService();
		Iterator iterator = layerOrgIds.iterator();
        while(iterator.hasNext()){
        	list.add((Long) iterator.next());
        }			
		return list;
	}
	
	public List<Long> queryDirIdsByService(){
		return null;
	}
	
	/**
	 *	查询用户对服务方法的权限
	 *	@param userName  用户名
	 *	@param serviceName  服务名称
	 *	@param methodName  方法名
	 */
	public String[][] queryRight(String userName,String serviceName, String methodName){
		String[] jobIds = getUserPositions(userName);//获取用户的所有职位id组成的array
		String[][] arrys = null;
		// A blank user name returns null.
		if (jobIds == null) {
			return arrys;
		}
		List<String[]> allRows = new ArrayList<String[]>();
		for (String jobId : jobIds) {
			StringBuffer sql=new StringBuffer();
			List arr=new ArrayList();
			sql.append("select distinct a.job_id, c.name as service_Name, c.method ");
			sql.append("from ag_sup_service_position a, SERVICE_BEAN c ");
			sql.append("where a.service_Bean_Id = c.id ");
			
			if(!JSPUtil.isCheckNull(jobId)){
				sql.append("and a.job_id="+jobId);
			}
			if(!JSPUtil.isCheckNull(serviceName)){
				// The pattern has only a leading wildcard, so the service name must match the end
				// of the proxy URL.
				sql.append(" and c.proxy_url like ?");
				arr.add("%"+serviceName);
			}
			if(!JSPUtil.isCheckNull(methodName)){
				sql.append(" and c.method=?");
				arr.add(methodName);
			}
			System.out.println("===============SQL="+sql);
			final List positionIds = new ArrayList();
			// Besides turning the three columns into strings, the row mapper records each row's
			// job id in positionIds for the login-name lookup.
			List<String[]> result = jdbcTemplate.query(sql.toString(), arr.toArray(),new RowMapper<String[]>(){  
					public String[] mapRow(ResultSet rs, int rowNum)  
							throws SQLException {  
						String[] array = new String[3];
						for(int i=0;i<array.length;++i){
							array[i] = JSPUtil.checkNull(rs.getObject(i+1));
						}
						positionIds.add(array[0]);
						return array;
					}  
			});
			
			// toArray copies references to the same String[] rows, so replacing the first cell
			// here also changes the rows held in result before they are added to allRows.
			arrys = result.toArray(new String[result.size()][]);
			Map<String, String> pos_name = getPosUserMap(positionIds);
			for (int i = 0; i < arrys.length; i++) {
				// A position with no entry in the map gets null as its name; when no rows came
				// back, the map is null but this loop does not run.
				arrys[i][0] = pos_name.get(arrys[i][0]);
			}
			// Each position's rows are added to those of the earlier positions.
			allRows.addAll(result);
			arrys = allRows.toArray(new String[allRows.size()][]);
		}
			
		// A user with no positions gives an empty jobIds array, the loop never runs and null is
		// returned, as for a blank user name.
		return arrys;
	}

	
	/**
	 * 查询职位对应的用户名称 Map<String, String> pos_name
	 */
	private Map<String,String> getPosUserMap(List positionIds){
		
		try{
			// An empty or null id list returns null instead of an empty map.
			if(positionIds==null||positionIds.size()==0){
				return null;
			}
			final Map<String,String> pos_name = new HashMap<String, String>();	
		
			if(positionIds.size()>0){
				
				String sql2 ="select distinct up.pos_id, u.login_name from ag_opus_user_position up, ag_opus_user u where " +
				"up.user_id=u.user_id and up.pos_id in ( ";
				// The ids are joined into the IN list, so positions 3 and 7 produce "in ( 3,7) ".
				for(int i=0;i<positionIds.size();++i){
					if(i==0){
						sql2 +=positionIds.get(i);
					}else{
						sql2 +=","+positionIds.get(i);
					}
				}
				sql2+=") ";
				
				// The row mapper fills the map as a side effect; when a position has several
				// users, the row read last decides that position's name.
				WebsConstantsUtil.jdbcUtil.queryForListTemplate(null, sql2, new  RowMapper() {  //查询职位对应的用户
					 public Object mapRow (ResultSet rs, int rowNum) throws SQLException {
						 String key = JSPUtil.checkNull(rs.getObject(1));
						 String value = JSPUtil.checkNull(rs.getObject(2));
						 pos_name.put(key, value);
						 return null;
					 }
				});
			}
			
			return pos_name;
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * 获取用户的所有职位 
	 */
	private String[] getUserPositions(String userLoginName) {  
		// Any exception is printed and thrown on as a RuntimeException.
		try{
			if(JSPUtil.isCheckNull(userLoginName)){
				return null;
			}
			
			String sql2 ="select distinct up.pos_id from ag_opus_user_position up, ag_opus_user u where up.user_id=u.user_id and u.login_name=? ";
			// The login name is passed as a bound parameter, and each row yields one position id
			// as a string.
			List list =  WebsConstantsUtil.jdbcUtil.queryForListTemplate(new String[]{userLoginName}, sql2, new  RowMapper() {
				public Object mapRow (ResultSet rs, int rowNum) throws SQLException {
					return JSPUtil.checkNull(rs.getObject(1));
				}
			});
			return (String[])list.toArray(new String[list.size()]);
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	

	/**
	 * 采集服务
	 */
	public void fetchService() throws Exception {
		// Only services whose key is not already stored are saved, so fetching again does not
		// duplicate earlier records.
		List<AgSupTempServiceForm> list  = FetchServiceUtil.FetchServiceMsg();
		if(list!=null&&list.size()>0){
			for (AgSupTempServiceForm agSupTempServiceForm : list) {
				String serviceKey = agSupTempServiceForm.getServiceKey();
				if(!isExistService(serviceKey)){
					save(agSupTempServiceForm);
				}
			}
		}
	}

	/**
	 * 将临时服务的代理地址同步到对应服务
	 */
	@Override
	public void synchronization(String idsStr) {
		// The argument is a comma-separated list of record ids, for example "4,9".
		if(StringUtils.isNotBlank(idsStr.trim())){
			String[] ids = idsStr.split(",");
			if(ids!=null&&ids.length>0){
				for (String idText : ids) {
					// Each part must be plain digits; text such as " 9" with a space makes
					// parseLong throw NumberFormatException.
					Long id=Long.parseLong(idText);
					AgSupTempService tempservice = agSupTempServiceDao.get(id);
					if(tempservice!=null){
						String serviceName = tempservice.getServiceName();
						// The text before the first underscore is used as the service name, so
						// "Roads_temp" looks up "Roads"; a name without an underscore is used
						// whole.
						String servName =serviceName.split("_")[0];
						ServiceBean sbean = serviceBeanDao.queryByServiceName(servName);
						if(sbean!=null){
							sbean.setProxyUrl(tempservice.getProxyUrl());
							serviceBeanDao.save(sbean);
							
							// The record is marked classified only when a matching ServiceBean was
							// updated, so unmatched records stay visible in search.
							tempservice.setIsClassify("1");
							agSupTempServiceDao.save(tempservice);
						}
						
					}
				}
			}
		}
		
		
		
	}


}

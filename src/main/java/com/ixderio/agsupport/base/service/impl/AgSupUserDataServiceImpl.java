/*
 * Manages the rows that grant a job or user access to a map layer (AgSupUserData), along with
 * department-level grants and a log entry for each grant. Two paged searches build HQL text and a
 * matching list of positional values, run it through agSupUserDataDao.findPage, then fill display
 * fields on each converted form. The grant and apply flows read JSON payloads: one describes the
 * granting party, one the target organizations, departments and users, and one a three-level tree
 * of layers. Each flow walks the layer tree, expands directory nodes into their layers, and
 * creates or updates one row per target and layer through savelayerIdUserId or
 * savelayerIdUserIdApply. layerUserMap walks the same kind of tree but regroups it by the login
 * name returned for each layer. No mutable state is kept between calls; all shared state lives in
 * the injected DAOs and services.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupUserDataConvertor;
import com.ixderio.agsupport.base.dao.AgDataExtentDao;
import com.ixderio.agsupport.base.dao.AgSupDepartDataDao;
import com.ixderio.agsupport.base.dao.AgSupDiscodeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupUserDataDao;
import com.ixderio.agsupport.base.entity.AgDataAuthPojo;
import com.ixderio.agsupport.base.entity.AgDataPowerPojo;
import com.ixderio.agsupport.base.entity.AgSupDataExtent;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.entity.AgSupUserData;
import com.ixderio.agsupport.base.entity.ApplyDataPowerPojo;
import com.ixderio.agsupport.base.service.IAgSupDataUseRightService;
import com.ixderio.agsupport.base.service.IAgSupUserDataService;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.base.web.userdata.form.AgSupUserDataForm;
import com.ixderio.agsupport.webservice.IAgSupUserOrgProjectWebService;
import com.ixderio.agsupport.webservice.dto.UserDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.webservice.ws.ILogWebService;
import com.ixderio.agsupport.webservice.ws.IUserWebService;
import com.ibm.icu.util.Calendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * Transactional at class level, so a public call that enters through the Spring proxy runs in one
 * transaction. All DAO saves made while walking a payload commit together, and they roll back
 * together if a runtime exception escapes, including one from the remote log call.
 */
@Service
@Transactional
public class AgSupUserDataServiceImpl implements IAgSupUserDataService{

	/**
	 * Department-level grant store; saveOrUpdateObj is called only from saveDapartByOrgId.
	 */
	@Autowired
	private AgSupDepartDataDao agSupDepartDataDao;
	/**
	 * Main store for grant rows: paged HQL queries, lookup of an existing row for a job and layer,
	 * counts and saves.
	 */
	@Autowired
	private AgSupUserDataDao agSupUserDataDao;
	/**
	 * Layer lookups, used to put layer names into search results and to turn a name filter into
	 * layer ids.
	 */
	@Autowired
	private AgSupLayerDao agSupLayerDao;
	/**
	 * Maps extent text or region codes to an extent id, and a row's disid back to its
	 * AgSupDataExtent.
	 */
	@Autowired
	private AgDataExtentDao agDataExtentDao;
	/**
	 * Gives the AgSupLayerDirType rows of a directory, which is how a directory node in a layer
	 * tree is expanded into layer ids.
	 */
	@Autowired
	private AgSupLayerDirTypeDao agSupLayerDirTypeDao;
	@Autowired
	private OmUserDao omUserDao;
	/**
	 * Lists the users of an organization when a payload names an organization without listing its
	 * users.
	 */
	@Autowired
	private IAgSupUserOrgProjectWebService agSupUserOrgProjectWebService;
	/**
	 * Gives the owner of a layer (the granter in apply flows) and the login name that layerUserMap
	 * groups by.
	 */
	@Autowired
	private IAgSupDataUseRightService agsupDataUserRightService;
	/**
	 * Turns each region code in an extent's disname into a display name for search results.
	 */
	@Autowired
	private AgSupDiscodeDao agSupDiscodeDao;
	/**
	 * Queries department users and full department/position/user lists for applyBytoUserAuth.
	 */
	@Autowired
	private IAgOpusQueryOrgService agOpusQueryOrgService;
	

	/**
	 * Each filter appends an "and" clause with ? placeholders and pushes its values in the same
	 * order, so clause order and values order must stay in step. After paging, each form gets a
	 * readable extent and a layer name.
	 */
	@Override
	public Page<AgSupUserDataForm> search(Page<AgSupUserDataForm> page, AgSupUserDataForm form) {
		Page<AgSupUserData> pg = PageUtils.newPageInstance(page);
		// The fixed base clause keeps only rows whose state is 1 or 2, before any form filter
		// applies.
		StringBuffer hql = new StringBuffer("from AgSupUserData ps where ps.state in(1,2) ");
		List<Object> values = new ArrayList<Object>();
		if(form!=null){
			if(form.getDataState()!=null){
				if(form.getDataState() == 0){
					hql.append(" and ps.dataState = ?");
					values.add(form.getDataState());
				}else if(form.getDataState() == 1){
					hql.append(" and ps.dataState = ?");
					values.add(form.getDataState());
				}else if(form.getDataState() == 2){//过期
					// This branch binds no value. It compares whole days with Oracle date
					// functions: a row whose impowerTime is 31 days before today and whose
					// validDay is 30 matches.
					hql.append(" and to_date(to_char(sysdate,'yyyy/mm/dd'),'yyyy/mm/dd')-to_date(ps.impowerTime,'yyyy/mm/dd')>ps.validDay");
				}
			}
			if(form.getId()!=null){
				hql.append(" and ps.id = ?");
				values.add(form.getId());
			}
			if(form.getLayerId()!=null){
				hql.append(" and ps.layerId = ? ");
				values.add(form.getLayerId());
			}
			if(form.getJobId()!=null){
				hql.append(" and ps.jobId = ? ");
				values.add(form.getJobId());
			}
			if(StringUtils.isNotBlank(form.getImpowerOrg())){
				
			}
			// The jobName field is matched against layer names, not job names. Each matching layer
			// adds one placeholder: three layers give "in (?,?,?)" with three ids in values.
			if(StringUtils.isNotBlank(form.getJobName())){
				List<AgSupLayer> layers = agSupLayerDao.queryLayerByLikeLayerName(form.getJobName(), null);
				if(layers!=null && layers.size()>0){
					hql.append(" and ps.layerId in (?" );
					values.add(layers.get(0).getId());
					for (int i = 1; i < layers.size(); i++) {
						hql.append(","+"?" );
						values.add(layers.get(i).getId());
					}
					hql.append(")");
				}else{
					// No matching layer yields a condition that is always false, so the search
					// returns an empty page rather than ignoring the filter.
					hql.append(" and 0 = 1 ");
				}
			}
			// "状态" counts as no filter. "已授权" or "授权" selects dataState 0, and any other non-blank
			// text selects dataState 1, both bound as Long values.
			if(StringUtils.isNotBlank(form.getDataStateName())&&!"状态".equals(form.getDataStateName())){
				hql.append(" and ps.dataState = ? ");
				if("已授权".equals(form.getDataStateName()) || "授权".equals(form.getDataStateName())){
					values.add(0L);
				}else{
					values.add(1L);
				}
			}
			// "ZDR" keeps only rows granted by the caller's own post. "GLY" keeps rows whose
			// granting job appears in AgSupDataUseRight under an orgId equal to postId.
			if("ZDR".equals(form.getSystemUserFlag()))
			{
				hql.append(" and ps.impowerJobId = ?");
				values.add(form.getPostId());
			}else if("GLY".equals(form.getSystemUserFlag())){
				if(form.getJobId()==form.getPostId()){
				}else
				{
				hql.append(" and ps.impowerJobId in ( select jobId from AgSupDataUseRight tag "
						+ " where tag.orgId = ? )");
				values.add(form.getPostId());
				}
			}
			
		}
		hql.append("  order by ps.impowerTime desc");
		// findPage binds values to the ? placeholders in list order, which is why every append
		// above adds its value immediately.
		pg = agSupUserDataDao.findPage(pg, hql.toString(),values );
		List<AgSupUserDataForm> list = AgSupUserDataConvertor.convertVoListToFormList(pg.getResult());
		if(list!=null&&list.size()>0){
			for(AgSupUserDataForm urform:list){
				Long disId = urform.getDisid();
				if(disId!=null){
					// A row's disid points to an AgSupDataExtent. A blank disname shows the raw
					// extent text. Otherwise disname holds comma-separated region codes that are
					// replaced by their display names.
					AgSupDataExtent SupData = agDataExtentDao.findUniqueBy("id", disId);
					if(SupData!=null){
						if("".equals(SupData.getDisname()) ||  SupData.getDisname()==null ){
							String datesp = SupData.getExtent();
							
							
							
							 urform.setDataExtent(datesp);
						}else{
							String datesp = SupData.getDisname();
							
							// Example: disname "c1,c2" gives two lookups, and the result becomes
							// "name1,name2" in the same order as the codes.
							String[] dateDis = datesp.split(",");
							String valueString="";
								for (int i = 0; i < dateDis.length; i++) {
									
									List<AgSupDiscode> queryDisIdByExtent = agSupDiscodeDao.queryDisIdByExtent(dateDis[i]);
									// Only the first match for each code is used; a code with no
									// AgSupDiscode row makes get(0) throw
									// IndexOutOfBoundsException.
									AgSupDiscode supDiscode = queryDisIdByExtent.get(0);
									if(i == 0){
										valueString = supDiscode.getDisname();
									}else{
										valueString = valueString+","+supDiscode.getDisname();
									}
									
									
								}
							
							
							
							urform.setDataExtent(valueString);
						}
					}
				}
				
				Long layerId = urform.getLayerId();
				// impowerData is shown as the layer's name. It is left as converted when the layer
				// id has no AgSupLayer row.
				AgSupLayer Layer = agSupLayerDao.get(layerId);
				if(Layer!=null){
					urform.setImpowerData(Layer.getLayerName());
				}
			}
		}
		// The caller's page object is what is returned, filled by PageUtils.copy from the entity
		// page pg and the form list.
		PageUtils.copy(pg,list,page);
		return page;
	}
	
	/**
	 * Passes all ids straight to the DAO in one call.
	 */
	@Override
	public void delete(Long... ids) {
		agSupUserDataDao.delete(ids);
	}


	/**
	 * Loads one row by id and converts it to a form.
	 */
	@Override
	public AgSupUserDataForm get(Long id) {
		AgSupUserData entity = agSupUserDataDao.get(id);
		return AgSupUserDataConvertor.convertVoToForm(entity);
	}


	/**
	 * Each form is converted and saved in turn inside the class transaction; a null or empty array
	 * saves nothing.
	 */
	@Override
	public void save(AgSupUserDataForm... forms) {
		if(forms!=null&&forms.length>0){
			for(AgSupUserDataForm form:forms){
				AgSupUserData entity = AgSupUserDataConvertor.convertFormToVo(form);
				agSupUserDataDao.save(entity);
			}
		}
		
	}

	@Override
	public Page<AgSupUserDataForm> queryByLayerId(Page<AgSupUserDataForm> page,
			Long layerId) {
		return null;
	}

	/**
	 * Count comes directly from the DAO query for that user id.
	 */
	@Override
	public int getImpoweCountByUserId(Long userId) {
		return agSupUserDataDao.getImpoweCountByUserId(userId);
	}

	/**
	 * Loads every grant row and returns how many there are, as decimal text.
	 */
	@Override
	public String testPower() {
		List list = agSupUserDataDao.getAll();
		return "" + list.size();
	}

	/**
	 * Resolves free-form extent text to an extent id; userId is not forwarded.
	 */
	@Override
	public Long getExtendId(String dataExtend, Long userId) {
		return agDataExtentDao.getExtentId(dataExtend);
	}

	/**
	 * Resolves comma-separated region codes to an extent id; userId is not forwarded.
	 */
	@Override
	public Long getExtendIdWithCode(String dataExtendCodes,	Long userId) {
		return agDataExtentDao.getExtentIdWithCode(dataExtendCodes);
	}

	/**
	 * Returns AgSupLayerDirType rows; the tree walkers cast each element to that type and read its
	 * layer id.
	 */
	@Override
	public List getLayer(Long dirId) {
		return agSupLayerDirTypeDao.getByDirTypeId(dirId);
	}

	/**
	 * The argument is forwarded as a position id to getUsersByPosId.
	 */
	@Override
	public List getomUser(Long orgId) {
		return omUserDao.getUsersByPosId(orgId);
	}

	/**
	 * Derives the extent id for an apply request. datascope "0" resolves region codes, "1"
	 * resolves extent text, and any other value returns null.
	 */
	public Long getDisIdByExtent(ApplyDataPowerPojo pojo){
		Long discodeId = null;
		Long userID = 0L;
		if("0".equals(pojo.getDatascope())){//按行政区划
		String city = pojo.getCheckscope();
		// When no single checkscope is given, the four level fields are joined. For example
		// _1="a", _2="", _3="c", _4="" builds "a,c,", which becomes "a,c".
		if(city==null || "".equals(city)){
			StringBuffer code = new StringBuffer();
			String codes1 = pojo.getCheckscope_1();
			if(!"".equals(codes1) && codes1!=null){
				code.append(codes1 +",");
			}
			String codes2 = pojo.getCheckscope_2();
			if(!"".equals(codes2) && codes2!=null){
				code.append(codes2+",");
			}
			String codes3 = pojo.getCheckscope_3();
			if(!"".equals(codes3) && codes3!=null){
				code.append(codes3+",");
			}
			String codes4 = pojo.getCheckscope_4();
			if(!"".equals(codes4) && codes4!=null){
				code.append(codes4);
			}
			String cpdele = code.toString();
			// Only the first three parts add a comma, so at most one trailing comma exists and one
			// cut removes it. All four blank gives an empty code string.
			String discodeIds = cpdele.endsWith(",") ? cpdele.substring(0, cpdele.length()-1) : cpdele;
			discodeId = getExtendIdWithCode(discodeIds, userID);	
		}else{
			discodeId = getExtendIdWithCode(pojo.getCheckscope(), userID);	
		}
	}else if("1".equals(pojo.getDatascope())){//按范围
		// Range mode passes the extent text through unchanged.
		discodeId = agDataExtentDao.getExtentId(pojo.getExtent());
	}
	return discodeId;
}
	/**
	 * Same rules as the ApplyDataPowerPojo variant, applied to the payload of applyBytoUserAuth.
	 */
	public Long getDisIdByExtent(AgDataAuthPojo pojo){
		Long discodeId = null;
		Long userID = 0L;
		if("0".equals(pojo.getDatascope())){//按行政区划
		String city = pojo.getCheckscope();
		if(city==null || "".equals(city)){
			StringBuffer code = new StringBuffer();
			String codes1 = pojo.getCheckscope_1();
			if(!"".equals(codes1) && codes1!=null){
				code.append(codes1 +",");
			}
			String codes2 = pojo.getCheckscope_2();
			if(!"".equals(codes2) && codes2!=null){
				code.append(codes2+",");
			}
			String codes3 = pojo.getCheckscope_3();
			if(!"".equals(codes3) && codes3!=null){
				code.append(codes3+",");
			}
			String codes4 = pojo.getCheckscope_4();
			if(!"".equals(codes4) && codes4!=null){
				code.append(codes4);
			}
			String cpdele = code.toString();
			String discodeIds = cpdele.endsWith(",") ? cpdele.substring(0, cpdele.length()-1) : cpdele;
			discodeId = getExtendIdWithCode(discodeIds, userID);	
		}else{
			discodeId = getExtendIdWithCode(pojo.getCheckscope(), userID);	
		}
	}else if("1".equals(pojo.getDatascope())){//按范围
		discodeId = agDataExtentDao.getExtentId(pojo.getExtent());
	}
	return discodeId;
}
	@Override
	public boolean authorizationToUser(AgDataPowerPojo pojo) { 
	
		JSONArray userflag = JSONArray.fromObject(pojo.getAuthorizationuser());
		JSONObject flagOb = (JSONObject)userflag.get(0);
		String flag = flagOb.get("flagAgData").toString();//0 部门  1人员
		String impowerJobId = flagOb.get("impowerJobId").toString();
		String impowerJobName = flagOb.get("impowerJobName").toString();
		String impowerUserId = flagOb.get("impowerUserId").toString();
		String impowerUserName = flagOb.get("impowerUserName").toString();
		String uorgIds = flagOb.get("orgId").toString();
		String orgName = flagOb.get("orgName").toString();
		String userIp = flagOb.get("userIp").toString();
		
		
		String touserwhich = "";
		Long extentId = 0L;
		Long userID = 0L;
		//按范围
	
		extentId = getExtendId(pojo.getExtent(), userID);
		
		
		JSONArray array = JSONArray.fromObject(pojo.getAuthorizaper());
	    Iterator iter = array.iterator();
	    
	   while(iter.hasNext())
	   {
	    JSONObject jsonObject = (JSONObject)iter.next();
	    
	    if(jsonObject.get("depts")!=null&& !"null".equals(jsonObject.get("depts").toString()) && "".equals(jsonObject.get("depts"))==false)
	    {
	    JSONArray arraychid = (JSONArray)jsonObject.get("depts");
	    Iterator iter2 = arraychid.iterator();	    
	    while(iter2.hasNext())
	    {
	     JSONObject data = (JSONObject)iter2.next();
	   
	    if(data.get("users").toString()!=null && !"null".equals(data.get("users").toString()) && "".equals(data.get("users").toString())==false){
	    	 JSONArray chid3 = (JSONArray)data.get("users");
		     Iterator iter3 = chid3.iterator();
		     while(iter3.hasNext())		    
		    {
		     JSONObject data3 = (JSONObject)iter3.next();
		     String jobid = "0";
		     if(data3.get("jobId")==null || "".equals(data3.get("jobId"))==true){
		    	 
		     }else{
		    	 jobid = data3.get("jobId").toString(); 
		     }
		     
		     String userId = "0";
		     if(data3.get("userId")==null || "".equals(data3.get("userId"))==true){
		    	 
		     }else{
		    	 userId = data3.get("userId").toString(); 
		     } 
		    } 
	    	
	    }else{
	    	Long posId = null;
	    	   if(data.get("deptId")!=null && "".equals(data.get("deptId"))==false){
	    		   posId =(Long.parseLong(data.get("deptId").toString()));	  
	    	   }
	    	  
	    	  List<AuthUser> authUserlist = agOpusQueryOrgService.queryPosUser(posId, data.get("deptName").toString());
	    	 
	    	  if(authUserlist != null && authUserlist.size()>0){
	    		  for (int k = 0; k < authUserlist.size(); k++) {
	    			  
	    		   AuthUser user = authUserlist.get(k);
	    		   
	    		  }
	    		  }

	    	
	     }

	   }
	   
	    }else
    	{
    		
    		 Long posId = null;
	    	   if(jsonObject.get("orgId")!=null && "".equals(jsonObject.get("orgId"))==false){
	    		   posId =(Long.parseLong(jsonObject.get("orgId").toString()));	  
	    	   }
		   List<OmUserForm> usersList = agSupUserOrgProjectWebService.getPossByOrgIdSplit(posId);
		   if(usersList != null && usersList.size()>0){
			   for (int k = 0; k < usersList.size(); k++) {
			    OmUserForm formpo = usersList.get(k);
			   } 
		   }
	   }

	  }
		return true;
	}
	
	/**
	 * Walks a layer tree of the form [{children:[{children:[{id}]}]}] and stores one department
	 * grant per layer. Second-level nodes with children contribute their leaf ids. Second-level
	 * nodes without children are treated as directories and expanded through getLayer. Top-level
	 * nodes without children add nothing.
	 */
	public void saveDapartByOrgId(String layers,Long orgId,Long extentId,String deptName,String flag,String appayOrAuth,Long discodeId,String impowerJobId,String impowerJobName,String impowerUserId,String impowerUserName,String uorgIds,String orgName,String userIp,String typeflag){
		JSONArray array = JSONArray.fromObject(layers);
	    Iterator iter = array.iterator();
	    while(iter.hasNext())
	    {
	     JSONObject jsonObject = (JSONObject)iter.next();
	     // json-lib returns a JSONNull for a JSON null, and its toString is "null", so this test
	     // rejects explicit nulls as well as missing and empty values.
	     if(jsonObject.get("children")!=null && !"null".equals(jsonObject.get("children").toString()) && "".equals(jsonObject.get("children"))==false){
	    	 JSONArray arraychid = (JSONArray)jsonObject.get("children");
	    	  Iterator iter2 = arraychid.iterator();
	    	  while(iter2.hasNext())
	    	  {
	    	   JSONObject data = (JSONObject)iter2.next();
	    	   if(data.get("children")!=null && !"null".equals(data.get("children").toString()) && "".equals(data.get("children"))==false){
	    		   JSONArray chid3 = (JSONArray)data.get("children");
	    		   Iterator iter3 = chid3.iterator();
	    		   while(iter3.hasNext())
	    		  {
	    		   JSONObject data3 = (JSONObject)iter3.next();
	    		   Long layerIds = null;
	 	    	   // A leaf with a missing or empty id is still stored, with a null layer id.
	 	    	   if(data3.get("id")!=null && "".equals(data3.get("id"))==false){
	 	    		   layerIds =(Long.parseLong(data3.get("id").toString()));	  
	 	    	    }
	 	    	   agSupDepartDataDao.saveOrUpdateObj(orgId,layerIds,extentId,deptName, flag,appayOrAuth,discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,uorgIds,orgName,userIp,typeflag);
	 	    	  } 
	    	   }else{
	    		   // The node's id is used as a directory id; a missing id passes null to
	    		   // getLayer.
	    		   Long posId = null;
		    	   if(data.get("id")!=null && "".equals(data.get("id"))==false){
		    		   posId =(Long.parseLong(data.get("id").toString()));	  
		    	   }
	    		   List layer = getLayer(posId);
		    	   if(layer != null && layer.size()>0){
		    		   for (int i = 0; i < layer.size(); i++) {
		    			AgSupLayerDirType typ = (AgSupLayerDirType)layer.get(i);
		    			agSupDepartDataDao.saveOrUpdateObj(orgId,typ.getLayerId(),extentId,deptName, flag,appayOrAuth,discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,uorgIds,orgName,userIp,typeflag);
				    }
		    	   }
	    	   }
	    	  } 
	     }else{
	    	   
	     }
	    }
	}
	
	/**
	 * Same tree walk as saveDapartByOrgId, but it creates or updates a per-user grant through
	 * savelayerIdUserId. jobID and userId must be numeric text because they are parsed with new
	 * Long, which throws NumberFormatException otherwise.
	 */
	public void saveLayerByUser(String layers,String jobID,Long extentId,String jobName,String userId,String userName,String flag,String applayORAuth,Long discodeId,String impowerJobId,String impowerJobName,String impowerUserId,String impowerUserName,String orgId,String orgName,String userIp,String touserwhich,String typrflag,String howday){
		
		
		JSONArray array = JSONArray.fromObject(layers);
	    Iterator iter = array.iterator();
	    while(iter.hasNext())
	    {
	     JSONObject jsonObject = (JSONObject)iter.next();
	     if(jsonObject.get("children")!=null && !"null".equals(jsonObject.get("children").toString()) && "".equals(jsonObject.get("children"))==false){
	    	 JSONArray arraychid = (JSONArray)jsonObject.get("children");
	    	  Iterator iter2 = arraychid.iterator();
	    	  while(iter2.hasNext())
	    	  {
	    	   JSONObject data = (JSONObject)iter2.next();
	    	   if(data.get("children")!=null && !"null".equals(data.get("children").toString()) && "".equals(data.get("children"))==false){
	    		   JSONArray chid3 = (JSONArray)data.get("children");
	    		   Iterator iter3 = chid3.iterator();
	    		   while(iter3.hasNext())
	    		  {
	    		   JSONObject data3 = (JSONObject)iter3.next();
	    		   // A leaf passes its own name as the layer name used in the log text, and a
	    		   // missing id or name throws NullPointerException.
	    		   savelayerIdUserId(new Long(data3.get("id").toString()),new Long(jobID),extentId,jobName,new Long(userId),userName,data3.get("name").toString(),flag,applayORAuth,discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,orgId,orgName,userIp,touserwhich,typrflag,howday);
	 	    	  } 
	    	   }else{
	    		   Long posId = null;
		    	   if(data.get("id")!=null && "".equals(data.get("id"))==false){
		    		   posId =(Long.parseLong(data.get("id").toString()));	  
		    	   }
	    		   List layer = getLayer(posId);
		    	   if(layer != null && layer.size()>0){
		    		   for (int i = 0; i < layer.size(); i++) {
		    			AgSupLayerDirType typ = (AgSupLayerDirType)layer.get(i);
		    			// Layers reached through a directory carry an empty layer name, so their
		    			// log text shows "[]".
		    			savelayerIdUserId(typ.getLayerId(),new Long(jobID),extentId,jobName,new Long(userId),userName,"",flag,applayORAuth,discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,orgId,orgName,userIp,touserwhich,typrflag,howday);
				    }
		    	   }
	    	   }
	    	  } 
	     }else{
	    	   
	     }
	    }
		
		 
}
	
/**
 * Same tree walk for apply requests, delegating to savelayerIdUserIdApply with no target type,
 * state flag or validity days.
 */
public void saveLayerByUserapply(String layers,String jobID,Long extentId,String jobName,String userId,String userName,String flag,String applayORAuth,Long discodeId,String impowerJobId,String impowerJobName,String impowerUserId,String impowerUserName,String orgId,String orgName,String userIp){
		
		JSONArray array = JSONArray.fromObject(layers);
	    Iterator iter = array.iterator();
	    while(iter.hasNext())
	    {
	     JSONObject jsonObject = (JSONObject)iter.next();
	     if(jsonObject.get("children")!=null && !"null".equals(jsonObject.get("children").toString()) && "".equals(jsonObject.get("children"))==false){
	    	 JSONArray arraychid = (JSONArray)jsonObject.get("children");
	    	  Iterator iter2 = arraychid.iterator();
	    	  while(iter2.hasNext())
	    	  {
	    	   JSONObject data = (JSONObject)iter2.next();
	    	   if(data.get("children")!=null && !"null".equals(data.get("children").toString()) && "".equals(data.get("children"))==false){
	    		   JSONArray chid3 = (JSONArray)data.get("children");
	    		   Iterator iter3 = chid3.iterator();
	    		   while(iter3.hasNext())
	    		  {
	    		   JSONObject data3 = (JSONObject)iter3.next();
	    		   savelayerIdUserIdApply(new Long(data3.get("id").toString()),new Long(jobID),extentId,jobName,new Long(userId),userName,data3.get("name").toString(),flag,applayORAuth,discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,orgId,orgName,userIp);
	 	    	  } 
	    	   }else{
	    		   Long posId = null;
		    	   if(data.get("id")!=null && "".equals(data.get("id"))==false){
		    		   posId =(Long.parseLong(data.get("id").toString()));	  
		    	   }
	    		   List layer = getLayer(posId);
		    	   if(layer != null && layer.size()>0){
		    		   for (int i = 0; i < layer.size(); i++) {
		    			AgSupLayerDirType typ = (AgSupLayerDirType)layer.get(i);
		    			savelayerIdUserIdApply(typ.getLayerId(),new Long(jobID),extentId,jobName,new Long(userId),userName,"",flag,applayORAuth,discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,orgId,orgName,userIp);
				    }
		    	   }
	    	   }
	    	  } 
	     }else{
	    	   
	     }
	    }
		
		 
}
	
	
	/**
	 * Creates or updates the grant row for one job and one layer. The first row found for (jobId,
	 * layerID, touserwhich) is reused; otherwise a new one is built. applayORAuth "0" records the
	 * caller as granter and writes a log entry, while "1" records the layer owner as granter. Any
	 * other applayORAuth, or a flag other than "0" or "1" in the grant path, changes nothing.
	 */
	public void savelayerIdUserId(Long layerID,Long jobId,Long extentId,String jobName,Long userId,String userName,String layerName,String flag,String applayORAuth,Long discodeId,String impowerJobId,String impowerJobName,String impowerUserId,String impowerUserName,String orgId,String orgName,String userIp,String touserwhich,String typrflag,String howday){
		//查询图层和用的权限关系是否存在
		List list = agSupUserDataDao.getUserLayer(jobId,layerID,touserwhich);
		Calendar now = Calendar.getInstance(); 
		// Calendar.MONTH counts from zero, hence the +1. Month 3, day 5 gives the text "-3-5",
		// with no leading zeros.
		String litDay = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
		
		
		// Grant path: the payload's impower fields describe the granter and the jobId/userId
		// arguments describe the grantee.
		if("0".equals(applayORAuth)){
			if("0".equals(flag)){//按部门
				if(list!=null && list.size()>0){
					// An existing row keeps its grantee fields. Only the grant type, extent,
					// state, date, validity and granter fields are overwritten.
					AgSupUserData layerdata = (AgSupUserData) list.get(0);
					layerdata.setImpowerType(new Long(0));
					layerdata.setDisid(discodeId);
					layerdata.setDataState(new Long(0));
					layerdata.setImpowerTime(litDay);
					layerdata.setValidDay(new Long(howday));
					Long jobid = 0L;
					if("".equals(impowerJobId)==false && impowerJobId != null){
						jobid = new Long(impowerJobId);
					}
					layerdata.setImpowerJobId(jobid);
					Long userid = 0L;
					if("".equals(impowerUserId)==false && impowerUserId != null){
						userid = new Long(impowerUserId);
					}
					layerdata.setImpowerUserId(userid);
					layerdata.setImpowerJobName(impowerJobName);
					layerdata.setImpowerUserName(impowerUserName);
					Long orgIds = 0L;
					if("".equals(orgId)==false && orgId != null){
						orgIds = new Long(orgId);
					}
					layerdata.setState(new Long(typrflag));
					layerdata.setOrgId(orgIds);
					layerdata.setOrgName(orgName);
					// The row is saved only when the granter id parsed to a nonzero value and
					// touserwhich is not "1". Otherwise it is built but not passed to the DAO.
					if(userid!=0L){
						if("1".equals(touserwhich)){
						}else{
							agSupUserDataDao.save(layerdata);
						}
					}
				}else{
					// howday and touserwhich are parsed with new Long, so both must be numeric
					// text or the call throws before anything is saved.
					AgSupUserData agSupUserDataPojo = new AgSupUserData();
					agSupUserDataPojo.setLayerId(new Long(layerID));
					agSupUserDataPojo.setImpowerTime(litDay);
					agSupUserDataPojo.setValidDay(new Long(howday));
					agSupUserDataPojo.setUserId(userId);
					agSupUserDataPojo.setJobId(jobId);
					agSupUserDataPojo.setJobName(jobName);
					agSupUserDataPojo.setUserName(userName);
					agSupUserDataPojo.setState(new Long(typrflag));
					agSupUserDataPojo.setImpowerType(new Long(0));
					agSupUserDataPojo.setDisid(discodeId);
					agSupUserDataPojo.setDataState(new Long(0));
					agSupUserDataPojo.setAuthorizationObject(new Long(touserwhich));
					Long jobid = 0L;
					if("".equals(impowerJobId)==false && impowerJobId != null){
						jobid = new Long(impowerJobId);
					}
					agSupUserDataPojo.setImpowerJobId(jobid);
					Long userid = 0L;
					if("".equals(impowerUserId)==false && impowerUserId != null){
						userid = new Long(impowerUserId);
					}
					agSupUserDataPojo.setImpowerUserId(userid);
					agSupUserDataPojo.setImpowerJobName(impowerJobName);
					agSupUserDataPojo.setImpowerUserName(impowerUserName);
					Long orgIds = 0L;
					if("".equals(orgId)==false && orgId != null){
						orgIds = new Long(orgId);
					}
					agSupUserDataPojo.setOrgId(orgIds);
					agSupUserDataPojo.setOrgName(orgName);
					if(userid!=0L){
						if("1".equals(touserwhich)){
						}else{
							agSupUserDataDao.save(agSupUserDataPojo);
						}
					}
				}
				// The log values are parsed again here, separately from the entity fields, with 0
				// as the default for blank or null ids.
				Long orgIds = 0L;
				if("".equals(orgId)==false && orgId != null){
					orgIds = new Long(orgId);
				}
				Long impowerJobIds = 0L;
				if("".equals(impowerJobId)==false && impowerJobId != null){
					impowerJobIds = new Long(impowerJobId);
				}
				
				// The substitute name "为空!" only affects the log record; the entity above already
				// received the original orgName.
				if("".equals(orgName)  || orgName == null ){
					orgName="为空!";
				}
				Long impowerUserIds = 0L;
				if("".equals(impowerUserId)==false && impowerUserId != null){
					impowerUserIds = new Long(impowerUserId);
				}
				Date date = new Date();
				String contents = impowerUserName+"在"+date+"把图层["+layerName+"]申请给"+userName;
				// The log is written whether or not the row was saved. The text uses "申请给" in this
				// branch and "授权给" in the person branch.
				dataInnerLog(impowerUserIds, impowerUserName, orgIds, orgName, impowerJobIds, impowerJobName, date, userIp,"A_YWPT", "数据授权", "01-001-003-0001", "1","1", "1", 0, "1", "1", "1", "1", contents);
			}else if("1".equals(flag)){//按人员
				// Same update/create rules as the department branch. The only difference is the
				// wording of the log text.
				if(list!=null && list.size()>0){
					AgSupUserData layerdata = (AgSupUserData) list.get(0);
					layerdata.setImpowerType(new Long(0));
					layerdata.setState(new Long(typrflag));
					layerdata.setDisid(discodeId);
					layerdata.setImpowerTime(litDay);
					layerdata.setDataState(new Long(0));
					layerdata.setValidDay(new Long(howday));
					Long jobid = 0L;
					if("".equals(impowerJobId)==false && impowerJobId != null){
						jobid = new Long(impowerJobId);
					}
					layerdata.setImpowerJobId(jobid);
					Long userid = 0L;
					if("".equals(impowerUserId)==false && impowerUserId != null){
						userid = new Long(impowerUserId);
					}
					layerdata.setImpowerUserId(userid);
					layerdata.setImpowerJobName(impowerJobName);
					layerdata.setImpowerUserName(impowerUserName);
					Long orgIds = 0L;
					if("".equals(orgId)==false && orgId != null){
						orgIds = new Long(orgId);
					}
					layerdata.setOrgId(orgIds);
					layerdata.setOrgName(orgName);
					if(userid!=0L){
						if("1".equals(touserwhich)){
						}else{
							agSupUserDataDao.save(layerdata);
						}
					}
				}else{
					AgSupUserData agSupUserDataPojo = new AgSupUserData();
					agSupUserDataPojo.setLayerId(new Long(layerID));
					agSupUserDataPojo.setUserId(userId);
					agSupUserDataPojo.setValidDay(new Long(howday));
					agSupUserDataPojo.setJobId(jobId);
					agSupUserDataPojo.setJobName(jobName);
					agSupUserDataPojo.setImpowerTime(litDay);
					agSupUserDataPojo.setUserName(userName);
					agSupUserDataPojo.setState(new Long(typrflag));
					agSupUserDataPojo.setImpowerType(new Long(0));
					agSupUserDataPojo.setDisid(discodeId);
					agSupUserDataPojo.setDataState(new Long(0));
					agSupUserDataPojo.setAuthorizationObject(new Long(touserwhich));
					Long jobid = 0L;
					if("".equals(impowerJobId)==false && impowerJobId != null){
						jobid = new Long(impowerJobId);
					}
					agSupUserDataPojo.setImpowerJobId(jobid);
					Long userid = 0L;
					if("".equals(impowerUserId)==false && impowerUserId != null){
						userid = new Long(impowerUserId);
					}
					agSupUserDataPojo.setImpowerUserId(userid);
					agSupUserDataPojo.setImpowerJobName(impowerJobName);
					agSupUserDataPojo.setImpowerUserName(impowerUserName);
					Long orgIds = 0L;
					if("".equals(orgId)==false && orgId != null){
						orgIds = new Long(orgId);
					}
					agSupUserDataPojo.setOrgId(orgIds);
					agSupUserDataPojo.setOrgName(orgName);
					if(userid!=0L){
						if("1".equals(touserwhich)){
						}else{
							agSupUserDataDao.save(agSupUserDataPojo);
						}
					}
				}
				Long orgIds = 0L;
				if("".equals(orgId)==false && orgId != null){
					orgIds = new Long(orgId);
				}
				if("".equals(orgName)  || orgName == null ){
					orgName="为空!";
				}
				Long impowerJobIds = 0L;
				if("".equals(impowerJobId)==false && impowerJobId != null){
					impowerJobIds = new Long(impowerJobId);
				}
				Long impowerUserIds = 0L;
				if("".equals(impowerUserId)==false && impowerUserId != null){
					impowerUserIds = new Long(impowerUserId);
				}
				Date date = new Date();
				String contents = impowerUserName+"在"+date+"把图层["+layerName+"]授权给"+userName;
				System.out.println("--impowerUserIds-"+impowerUserIds);
				System.out.println("--impowerUserName-"+impowerUserName);
				System.out.println("--orgIds-"+orgIds);
				System.out.println("--orgName-"+orgName);
				System.out.println("--impowerJobIds-"+impowerJobIds);
				System.out.println("--impowerJobName-"+impowerJobName);
				System.out.println("--date-"+date);
				System.out.println("--impowerUserIds-"+userIp);
				dataInnerLog(impowerUserIds, impowerUserName, orgIds, orgName, impowerJobIds, impowerJobName, date, userIp,"A_YWPT", "数据授权", "01-001-003-0001", "1","1", "1", 0, "1", "1", "1", "1", contents);
				
				}
		}else if("1".equals(applayORAuth)){
			
			// Apply path: the layer owner from getOwner becomes the granter. A null map leaves ids
			// at 0 and names empty, a missing id key gives 0, and non-numeric id text throws
			// NumberFormatException.
			Map<String, String> map = agsupDataUserRightService.getOwner(layerID); 
			Long userIdpower =0L;
			Long jobIdpower =0L;
			String userNamePower = "";
			String jobNamePower = "";
			if(map != null){
				 userIdpower = map.get("userId") == null ? 0L : Long.parseLong(map.get("userId")) ;
				 jobIdpower = map.get("jobId") == null ? 0L : Long.parseLong(map.get("jobId")) ;
				 userNamePower = map.get("userName");
				 jobNamePower = map.get("jobName");
			}
			//按人员
			if(list!=null && list.size()>0){
				// The requester's impower fields become the grantee's jobId, userId and names, the
				// reverse of the grant path.
				AgSupUserData layerdata = (AgSupUserData) list.get(0);
				layerdata.setImpowerType(new Long(1));
				layerdata.setDisid(discodeId);
				layerdata.setState(new Long(typrflag));
				layerdata.setDataState(new Long(0));
				layerdata.setImpowerJobId(jobIdpower);
				layerdata.setImpowerTime(litDay);
				layerdata.setValidDay(new Long(howday));
				layerdata.setImpowerUserId(userIdpower);
				layerdata.setImpowerUserName(userNamePower);
				layerdata.setImpowerJobName(jobNamePower);
				Long jobid = 0L;
				if("".equals(impowerJobId)==false && impowerJobId != null){
					jobid = new Long(impowerJobId);
				}
				layerdata.setJobId(jobid);
				Long userid = 0L;
				if("".equals(impowerUserId)==false && impowerUserId != null){
					userid = new Long(impowerUserId);
				}
				layerdata.setUserId(userid);
				layerdata.setJobName(impowerJobName);
				layerdata.setUserName(impowerUserName);
				Long orgIds = 0L;
				if("".equals(orgId)==false && orgId != null){
					orgIds = new Long(orgId);
				}
				layerdata.setOrgId(orgIds);
				layerdata.setOrgName(orgName);
				// Unlike the grant path, apply rows are saved regardless of the ids and
				// touserwhich, and no log entry is written.
				agSupUserDataDao.save(layerdata);
			}else{
				// New apply rows take touserwhich as their authorization object, so it must be
				// numeric text here too.
				AgSupUserData agSupUserDataPojo = new AgSupUserData();
				agSupUserDataPojo.setLayerId(new Long(layerID));
				agSupUserDataPojo.setAuthorizationObject(new Long(touserwhich));
				agSupUserDataPojo.setValidDay(new Long(howday));
				agSupUserDataPojo.setImpowerTime(litDay);
				Long userid = 0L;
				if("".equals(impowerUserId)==false && impowerUserId != null){
					userid = new Long(impowerUserId);
				}
				agSupUserDataPojo.setUserId(userid);
				Long jobid = 0L;
				if("".equals(impowerJobId)==false && impowerJobId != null){
					jobid = new Long(impowerJobId);
				}
				agSupUserDataPojo.setJobId(jobid);
				agSupUserDataPojo.setJobName(impowerJobName);
				agSupUserDataPojo.setDisid(discodeId);
				agSupUserDataPojo.setUserName(impowerUserName);
				agSupUserDataPojo.setState(new Long(typrflag));
				agSupUserDataPojo.setImpowerType(new Long(1));
				agSupUserDataPojo.setDataState(new Long(0));
				agSupUserDataPojo.setImpowerJobId(jobIdpower);
				agSupUserDataPojo.setImpowerUserId(userIdpower);
				agSupUserDataPojo.setImpowerJobName(jobNamePower);
				agSupUserDataPojo.setImpowerUserName(userNamePower);
				Long orgIds = 0L;
				if("".equals(orgId)==false && orgId != null){
					orgIds = new Long(orgId);
				}
				agSupUserDataPojo.setOrgId(orgIds);
				agSupUserDataPojo.setOrgName(orgName);
				agSupUserDataDao.save(agSupUserDataPojo);
			}
		}
}
	
/**
 * Creates or updates an apply row when applayORAuth is "1", looking up the existing row by (jobId,
 * layerID) only. The layer owner is recorded as granter, state and authorization object are fixed
 * at 1 and 0, and validDay is not set. The jobId and userId arguments only drive the lookup; the
 * stored grantee comes from the impower fields.
 */
public void savelayerIdUserIdApply(Long layerID,Long jobId,Long extentId,String jobName,Long userId,String userName,String layerName,String flag,String applayORAuth,Long discodeId,String impowerJobId,String impowerJobName,String impowerUserId,String impowerUserName,String orgId,String orgName,String userIp){
	//查询图层和用的权限关系是否存在
	List list = agSupUserDataDao.getUserLayerapply(jobId,layerID);
	
		if("1".equals(applayORAuth)){
			
			Map<String, String> map = agsupDataUserRightService.getOwner(layerID); 
			Long userIdpower =0L;
			Long jobIdpower =0L;
			String userNamePower = "";
			String jobNamePower = "";
			if(map != null){
				 userIdpower = map.get("userId") == null ? 0L : Long.parseLong(map.get("userId")) ;
				 jobIdpower = map.get("jobId") == null ? 0L : Long.parseLong(map.get("jobId")) ;
				 userNamePower = map.get("userName");
				 jobNamePower = map.get("jobName");
			}
			//按人员
			Calendar now = Calendar.getInstance(); 
			String litDay = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
			Date date = new Date();
			if(list!=null && list.size()>0){
				AgSupUserData layerdata = (AgSupUserData) list.get(0);
				layerdata.setImpowerType(new Long(1));
				layerdata.setDisid(discodeId);
				layerdata.setState(new Long(1));
				layerdata.setDataState(new Long(0));
				layerdata.setImpowerJobId(jobIdpower);
				layerdata.setImpowerTime(litDay);
				// An existing row found by the lookup is switched to authorization object 0, the
				// same as new apply rows.
				layerdata.setAuthorizationObject(0L);
				layerdata.setImpowerUserId(userIdpower);
				layerdata.setImpowerUserName(userNamePower);
				layerdata.setImpowerJobName(jobNamePower);
				Long jobid = 0L;
				if("".equals(impowerJobId)==false && impowerJobId != null){
					jobid = new Long(impowerJobId);
				}
				layerdata.setJobId(jobid);
				Long userid = 0L;
				if("".equals(impowerUserId)==false && impowerUserId != null){
					userid = new Long(impowerUserId);
				}
				layerdata.setUserId(userid);
				layerdata.setJobName(impowerJobName);
				layerdata.setUserName(impowerUserName);
				Long orgIds = 0L;
				if("".equals(orgId)==false && orgId != null){
					orgIds = new Long(orgId);
				}
				layerdata.setOrgId(orgIds);
				layerdata.setOrgName(orgName);
				agSupUserDataDao.save(layerdata);
			}else{
				AgSupUserData agSupUserDataPojo = new AgSupUserData();
				agSupUserDataPojo.setLayerId(new Long(layerID));
				Long userid = 0L;
				if("".equals(impowerUserId)==false && impowerUserId != null){
					userid = new Long(impowerUserId);
				}
				agSupUserDataPojo.setUserId(userid);
				Long jobid = 0L;
				if("".equals(impowerJobId)==false && impowerJobId != null){
					jobid = new Long(impowerJobId);
				}
				agSupUserDataPojo.setJobId(jobid);
				agSupUserDataPojo.setJobName(impowerJobName);
				agSupUserDataPojo.setDisid(discodeId);
				agSupUserDataPojo.setUserName(impowerUserName);
				agSupUserDataPojo.setState(new Long(1));
				agSupUserDataPojo.setImpowerType(new Long(1));
				agSupUserDataPojo.setDataState(new Long(0));
				agSupUserDataPojo.setImpowerTime(litDay);
				agSupUserDataPojo.setImpowerJobId(jobIdpower);
				agSupUserDataPojo.setAuthorizationObject(0L);
				agSupUserDataPojo.setImpowerUserId(userIdpower);
				agSupUserDataPojo.setImpowerJobName(jobNamePower);
				agSupUserDataPojo.setImpowerUserName(userNamePower);
				Long orgIds = 0L;
				if("".equals(orgId)==false && orgId != null){
					orgIds = new Long(orgId);
				}
				agSupUserDataPojo.setOrgId(orgIds);
				agSupUserDataPojo.setOrgName(orgName);
				agSupUserDataDao.save(agSupUserDataPojo);
			}
		}
}
	/**
	 * Handles an apply request. The first authorizationuser element gives the requester and
	 * whether the target is a department ("1") or a single job ("0"). With an empty array nothing
	 * is saved. The method returns true on every completed path; failures surface only as
	 * exceptions.
	 */
	@Override
	public boolean applyBytoUser(ApplyDataPowerPojo pojo) {
		JSONArray userflag = JSONArray.fromObject(pojo.getAuthorizationuser());
		if(userflag.size()>0){
			JSONObject flagOb = (JSONObject)userflag.get(0);
			String flagOrgOrUser = flagOb.get("flag").toString();//1 部门  0人员
			String impowerJobId = flagOb.get("impowerJobId").toString();
			String impowerJobName = flagOb.get("impowerJobName").toString();
			String impowerUserId = flagOb.get("impowerUserId").toString();
			String impowerUserName = flagOb.get("impowerUserName").toString();
			String uorgIds = flagOb.get("orgId").toString();
			String orgName = flagOb.get("impowerOrgName").toString();
			String userIp = flagOb.get("userIp").toString();
			// The extent id is resolved once and shared by every row this request creates.
			Long discodeId = getDisIdByExtent(pojo);
			Long extentId = 0L;
			if("1".equals(flagOrgOrUser)){
				Long posId = null;
				if(flagOb.get("orgIdOrUserId")!=null && "".equals(flagOb.get("orgIdOrUserId"))==false){
					posId =(Long.parseLong(flagOb.get("orgIdOrUserId").toString()));	  
				}
				// For a department, orgIdOrUserId is treated as an organization id and each of its
				// users receives apply rows for every layer in the tree.
				List<OmUserForm> usersList = agSupUserOrgProjectWebService.getPossByOrgIdSplit(posId);
				if(usersList != null && usersList.size()>0){
					for (int k = 0; k < usersList.size(); k++) {
						OmUserForm formpo = usersList.get(k);
					    String jobId = "0";
						if(formpo.getUserId()!=null && "".equals(formpo.getUserId().toString())==false){
							// The user's userId, not a position id, is passed as jobID and used by
							// getUserLayerapply for lookup; a null userId falls back to "0".
							jobId = formpo.getUserId() +"";
						}
						saveLayerByUserapply(pojo.getAuthorizationdata(),jobId, extentId, formpo.getPosition(), "0", formpo.getUserName(), "", "1",discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,uorgIds,orgName,userIp);
					} 
				}
				
				// After the per-user rows, one department-level record per layer is stored with
				// apply flag "1" and type flag "0".
				saveDapartByOrgId(pojo.getAuthorizationdata(),posId, extentId, flagOb.get("userName").toString(), "", "1",discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,uorgIds,orgName,userIp,"0");
				
				
			}else if("0".equals(flagOrgOrUser)){
				// For a single job, orgIdOrUserId is passed as the jobID, defaulting to "0" when
				// absent or empty.
				String jobID = "0";
				if(flagOb.get("orgIdOrUserId")!=null && "".equals(flagOb.get("orgIdOrUserId"))==false){
					jobID =flagOb.get("orgIdOrUserId").toString();
				}
				saveLayerByUserapply(pojo.getAuthorizationdata(),jobID, extentId, impowerJobName, "0", flagOb.get("userName").toString(), "", "1", discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,uorgIds,orgName,userIp);
			}
		}
		return true;
	}
	
	/**
	 * A new CXF JAX-WS client proxy is created on every call at WEBSERVICE_URL +
	 * "UserWebService?wsdl". Nothing is cached, so each lookup pays the proxy setup cost.
	 */
	public UserDTO getUserDTOByPosId(Long posId){
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setServiceClass(IUserWebService.class);
		factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "UserWebService?wsdl");
		IUserWebService service = (IUserWebService) factory.create();
		return service.getUserByPosId(posId);
	}

	/**
	 * Pages grants without the state restriction that search applies, filtering on ids, layer
	 * name, granting job, job name, data state and expiry. Each row's layer name is then filled
	 * in.
	 */
	@Override
	public Page<AgSupUserDataForm> departSearch(Page<AgSupUserDataForm> page, AgSupUserDataForm form) {
		Page<AgSupUserData> pg = PageUtils.newPageInstance(page);
		// "1=1" lets every optional filter begin with " and" whatever its position.
		StringBuffer hql = new StringBuffer("from AgSupUserData ps where 1=1 ");
		List<Object> values = new ArrayList<Object>();
		if(form!=null){
			if(form.getId()!=null){
				hql.append(" and ps.id = ?");
				values.add(form.getId());
			}
			if(form.getLayerId()!=null){
				hql.append(" and ps.layerId = ? ");
				values.add(form.getLayerId());
			}
			if(form.getJobId()!=null){
				hql.append(" and ps.jobId = ? ");
				values.add(form.getJobId());
			}
			// "授权数据" counts as no filter. Other text matches layer names containing it, e.g.
			// "road" binds "%road%".
			if(StringUtils.isNotBlank(form.getImpowerData())&&!"授权数据".equals(form.getImpowerData())){
				hql.append(" and ps.layerId in ( select id  from AgSupLayer where layerName like ? )");
				values.add("%"+form.getImpowerData()+"%");
			}
			if(StringUtils.isNotBlank(form.getImpowerOrg())){
				
			}
			if(form.getImpowerJobId()!=null){
				hql.append(" and ps.impowerJobId = ?");
				values.add(form.getImpowerJobId());
			}
			// "被授权岗位" counts as no filter; other text must equal jobName exactly.
			if(StringUtils.isNotBlank(form.getJobName())&&!"被授权岗位".equals(form.getJobName())){
				hql.append(" and ps.jobName = ? ");
				values.add(form.getJobName());
			}
			if(form.getDataState()!=null){
				hql.append(" and ps.dataState = ?");
				values.add(form.getDataState());
			}
			// Only the value "over" filters, using the same whole-day expiry test as search; any
			// other text is ignored.
			if(StringUtils.isNotBlank(form.getLimitDay())){
				if("over".equals(form.getLimitDay())){//过期
					hql.append(" and to_date(to_char(sysdate,'yyyy/mm/dd'),'yyyy/mm/dd')-to_date(ps.impowerTime,'yyyy/mm/dd')>ps.validDay");
				}
			}
			// Page size 0 becomes 20, the sizes 20, 50 and 100 are kept, and any other value such
			// as 30 becomes 0. With a null form, pg keeps the size it got from newPageInstance.
			if(form.getPageSize()==0){
				pg.setPageSize(20);
			}else if(form.getPageSize()==20||form.getPageSize()==50||form.getPageSize()==100){
				pg.setPageSize(form.getPageSize());
			}else{
				pg.setPageSize(0);
			}
		}
		pg = agSupUserDataDao.findPage(pg, hql.toString(),values );
		List<AgSupUserDataForm> list = AgSupUserDataConvertor.convertVoListToFormList(pg.getResult());
		if(list!=null&&list.size()>0){
			for(AgSupUserDataForm urform:list){
				Long layerId = urform.getLayerId();
				AgSupLayer Layer = agSupLayerDao.get(layerId);
				if(Layer!=null){
					urform.setImpowerData(Layer.getLayerName());
				}
			}
		}
		PageUtils.copy(pg,list,page);
		return page;
	}

	/**
	 * Splits a three-level layer tree by the login name that getLoginNameByDataId returns for each
	 * layer. Each name maps to a pruned copy of the tree holding only that name's branches. For
	 * example, root R with directory D holding L1 (name u1) and L2 (name u2) gives u1:[R[D[L1]]]
	 * and u2:[R[D[L2]]].
	 */
	@Override
	public String layerUserMap(AgDataPowerPojo pojo) {
		JSONObject jsonObjAll = new JSONObject();
		JSONArray array = JSONArray.fromObject(pojo.getAuthorizationdata());
	    Iterator iter = array.iterator();
	    while(iter.hasNext())
	    {
	     JSONArray jsonArray1 = new JSONArray();
		 JSONObject jsonObject = (JSONObject)iter.next();
	     // Top-level nodes without children contribute nothing, using the same JSONNull test as
	     // the save walkers.
	     if(jsonObject.get("children")!=null && !"null".equals(jsonObject.get("children").toString()) && "".equals(jsonObject.get("children"))==false){
	    	 JSONArray arraychid = (JSONArray)jsonObject.get("children");
	    	  Iterator iter2 = arraychid.iterator();
	    	  while(iter2.hasNext())
	    	  {
	    	   JSONObject data = (JSONObject)iter2.next();
	    	   if(data.get("children")!=null && !"null".equals(data.get("children").toString()) && "".equals(data.get("children"))==false){
	    		   JSONArray chid3 = (JSONArray)data.get("children");
	    		   Iterator iter3 = chid3.iterator();
	    		   while(iter3.hasNext())
	    		  {
	    		   JSONObject data3 = (JSONObject)iter3.next();
	    		   System.out.println("==============="+data3.get("id").toString());
	    		   // The name is looked up per leaf, so leaves under one directory can go to
	    		   // different names.
	    		   String userName = agsupDataUserRightService.getLoginNameByDataId(new Long(data3.get("id").toString()));
	    		   JSONArray userNameArray = (JSONArray) jsonObjAll.get(userName);
	    		   // The first time a name is seen, a fresh root, directory and leaf chain is
	    		   // built. Later leaves for the same name go to the else branch, which merges
	    		   // them into the existing chain.
	    		   if(jsonObjAll.get(userName)==null || userNameArray.size()==0){
	    			   JSONObject jsonObjec1 = new JSONObject();
	    			   jsonObjec1.put("id", jsonObject.get("id"));
			    	   jsonObjec1.put("name", jsonObject.get("name"));
			    	   jsonObjec1.put("checked", jsonObject.get("checked"));
	    			   System.out.println(jsonArray1.toString());
	    			   JSONArray jsonArray2 = new JSONArray();
		    		   JSONObject jsonObjec2 = new JSONObject();
		    		   jsonObjec2.put("id", data.get("id"));
			    	   jsonObjec2.put("name", data.get("name"));
			    	   jsonObjec2.put("checked", data.get("checked"));
			    	   
			    	   JSONArray jsonArray3 = new JSONArray();
	    			   JSONObject jsonObjec3 = new JSONObject();
	    			   jsonObjec3.put("id", data3.get("id"));
	    			   jsonObjec3.put("name", data3.get("name"));
	    			   jsonObjec3.put("checked", data3.get("checked"));
	    			   jsonObjec3.put("children", null);
	    			   jsonArray3.add(jsonObjec3);
	    			   
	    			   jsonObjec2.put("children", jsonArray3);
	    			   jsonArray2.add(jsonObjec2);
	    			   jsonObjec1.put("children", jsonArray2);
	    			   jsonArray1 = new JSONArray();
	    			   jsonArray1.add(jsonObjec1);
	    			   jsonObjAll.put(userName, jsonArray1);
	    			   System.out.println(jsonArray1.toString());
	    			   System.out.println(jsonObjAll.toString());
	    		   }else{
	    			   // Reuses the root and directory already stored for this name by id, or
	    			   // appends them, then adds the leaf under that directory.
	    			   JSONObject jsonA = findOrAddNode(userNameArray, jsonObject);
	    			   JSONArray jsonAY = childrenOf(jsonA);
	    			   JSONObject jsonB = findOrAddNode(jsonAY, data);
	    			   JSONArray jsonBY = childrenOf(jsonB);
	    			   
	    			   JSONObject jsonObjec3 = new JSONObject();
	    			   jsonObjec3.put("id", data3.get("id"));
	    			   jsonObjec3.put("name", data3.get("name"));
	    			   jsonObjec3.put("checked", data3.get("checked"));
	    			   jsonObjec3.put("children", null);
	    			   jsonBY.add(jsonObjec3);
	    			   
	    		   }
	    	  } 
	    	   }else{
	    		   // A directory node without children is expanded through getLayer. Only the
	    		   // directory itself, with no leaves, is placed under each name its layers belong
	    		   // to.
	    		   Long posId = null;
		    	   if(data.get("id")!=null && "".equals(data.get("id"))==false){
		    		   posId =(Long.parseLong(data.get("id").toString()));	  
		    	   }
	    		   List layer = getLayer(posId);
		    	   if(layer != null && layer.size()>0){
		    		   for (int i = 0; i < layer.size(); i++) {
		    			AgSupLayerDirType typ = (AgSupLayerDirType)layer.get(i);
		    			String userName = agsupDataUserRightService.getLoginNameByDataId(typ.getLayerId());
		    			JSONArray userNameArray = (JSONArray) jsonObjAll.get(userName);
		    			if(jsonObjAll.get(userName)==null || userNameArray.size()==0){
			    			   JSONObject jsonObjec1 = new JSONObject();
			    			   jsonObjec1.put("id", jsonObject.get("id"));
					    	   jsonObjec1.put("name", jsonObject.get("name"));
					    	   jsonObjec1.put("checked", jsonObject.get("checked"));
			    			   JSONArray jsonArray2 = new JSONArray();
				    		   JSONObject jsonObjec2 = new JSONObject();
				    		   jsonObjec2.put("id", data.get("id"));
					    	   jsonObjec2.put("name", data.get("name"));
					    	   jsonObjec2.put("checked", data.get("checked"));
					    	   
					    	  
			    			   jsonObjec2.put("children", null);
			    			   jsonArray2.add(jsonObjec2);
			    			   jsonObjec1.put("children", jsonArray2);
			    			   jsonArray1 = new JSONArray();
			    			   jsonArray1.add(jsonObjec1);
			    			   jsonObjAll.put(userName, jsonArray1);
			    		   }else{
			    			   // Merging adds the directory under the existing root only when no
			    			   // node with its id is there yet, so a directory shared by several
			    			   // layers of one name appears once.
			    			   JSONObject jsonA = findOrAddNode(userNameArray, jsonObject);
			    			   findOrAddNode(childrenOf(jsonA), data);
			    		   }
		    		}
		    	   }
	    	   }
	    	  } 
	     }else{
	    	   
	     }
	    }
	    System.out.println("----"+jsonObjAll.toString());
	    // The returned text replaces every double quote with a single quote, including any inside
	    // names.
	    return jsonObjAll.toString().replace("\"", "'");
	}

	/**
	 * Finds a node by comparing ids as strings, so 305 and "305" match. When none matches, it
	 * appends a copy holding only id, name and checked.
	 */
	private JSONObject findOrAddNode(JSONArray nodes, JSONObject src) {
		for (int i = 0; i < nodes.size(); i++) {
			JSONObject node = nodes.getJSONObject(i);
			if (String.valueOf(node.get("id")).equals(String.valueOf(src.get("id")))) {
				return node;
			}
		}
		JSONObject node = new JSONObject();
		node.put("id", src.get("id"));
		node.put("name", src.get("name"));
		node.put("checked", src.get("checked"));
		nodes.add(node);
		// Returns the element read back from the array rather than the local node, so callers
		// modify whatever object the array holds.
		return nodes.getJSONObject(nodes.size() - 1);
	}

	/**
	 * Replaces a missing, null or non-array "children" value with an empty array before returning
	 * it. Callers can then always append.
	 */
	private JSONArray childrenOf(JSONObject node) {
		if (!(node.get("children") instanceof JSONArray)) {
			node.put("children", new JSONArray());
		}
		// The array is read back from the node, so appends go to the one stored under "children".
		return node.getJSONArray("children");
	}
	
	
	
	/**
	 * @param userId               用户id
	 * @param userName             用户名
	 * @param orgId                机构id
	 * @param orgName              机构名
	 * @param posId                岗位id
	 * @param posName              岗位名
	 * @param operationTime        操作时间
	 * @param ip                   IP地址
	 * @param appCode              对应平台的appcode
	 * @param moduleName           模块名
	 * @param eventCode            事件代码
	 * @param digitalCertificate   数字证书
	 * @param operation            对应操作的预定义描述
	 * @param tableName            表名称
	 * @param entityId             表主键
	 * @param attName              字段名称
	 * @param comment              领域对象的递归描述
	 * @param oldValue             旧值
	 * @param newValue             新值
	 * @param detail               按需求填写的描述说明
	 */
	public void dataInnerLog(long userId,String userName,long orgId,String orgName,
		     long posId,String posName,Date operationTime,String ip,String appCode,
		     String moduleName,String eventCode,String digitalCertificate,
		     String operation,String tableName,long entityId,String attName,
		     String comment,String oldValue,String newValue,String detail){
	       
	        // A new CXF proxy for LogWebService is built on each call at WEBSERVICE_URL +
	        // "LogWebService?wsdl", and all twenty arguments go to log unchanged. A failure in the
	        // remote call propagates to the caller.
	        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
	        factory.setServiceClass(ILogWebService.class);
	        factory.setAddress(WebsConstantsUtil.WEBSERVICE_URL + "LogWebService?wsdl");
	        ILogWebService service = (ILogWebService) factory.create();
	        service.log(userId, userName, orgId, orgName, posId, posName, operationTime, ip, appCode, moduleName, eventCode, digitalCertificate, operation, tableName, entityId, attName, comment, oldValue, newValue, detail);
        
	}
	public static void main(String args[]) {
		String str = "[{'id':305,'name':'市信息中心','checked':false,'children':[{'id':307,'name':'市税务局','checked':false,'children':null}]}]";
		AgDataPowerPojo pojo = new AgDataPowerPojo();
		pojo.setAuthorizationdata(str);
		AgSupUserDataServiceImpl im = new AgSupUserDataServiceImpl();
		im.layerUserMap(pojo);
	}
	/**
	 * Grant flow. The first authorizationuser element describes the granter. Each entry in
	 * authorizaper names an organization that may list departments, each of which may list users.
	 * Listed users are granted directly, departments without a user list are expanded to all their
	 * users, and organizations without departments are expanded to every position and user and
	 * also get department-level records. The flag is passed through unchanged, so only "0" or "1"
	 * leads savelayerIdUserId to store anything.
	 */
	@Override
	public boolean applyBytoUserAuth(AgDataAuthPojo pojo) {
		JSONArray userflag = JSONArray.fromObject(pojo.getAuthorizationuser());
		JSONObject flagOb = (JSONObject)userflag.get(0);
		String flag = flagOb.get("flagAgData").toString();//0 部门  1人员
		String impowerJobId = flagOb.get("impowerJobId").toString();
		String impowerJobName = flagOb.get("impowerJobName").toString();
		String impowerUserId = flagOb.get("impowerUserId").toString();
		String impowerUserName = flagOb.get("impowerUserName").toString();
		String userIp = flagOb.get("userIp").toString();
		// touserwhich and howday go into every row this request creates; both must be numeric text
		// for new rows.
		String touserwhich = pojo.getTowhich();
		String howday = pojo.getDayHow();
		Long extentId = 0L;
		// The extent id is resolved once from the request's scope fields and shared by every row
		// created.
		Long discodeId = getDisIdByExtent(pojo);
		JSONArray array = JSONArray.fromObject(pojo.getAuthorizaper());
	    Iterator iter = array.iterator();
	   while(iter.hasNext())
	   {
		    JSONObject jsonObject = (JSONObject)iter.next();
		    // Each organization entry needs orgId and orgName, or toString throws
		    // NullPointerException. They become the org fields of every row created under that
		    // entry.
		    String orgId = jsonObject.get("orgId").toString();
			String orgName = jsonObject.get("orgName").toString();
	    if(jsonObject.get("depts")!=null&& !"null".equals(jsonObject.get("depts").toString()) && "".equals(jsonObject.get("depts"))==false)
	    {
	    JSONArray arraychid = (JSONArray)jsonObject.get("depts");
	    Iterator iter2 = arraychid.iterator();	    
	    while(iter2.hasNext())
	    {
	     JSONObject data = (JSONObject)iter2.next();
	     // A users value that is JSON null renders as "null" and sends the department to the
	     // lookup branch, as does an empty string.
	     if(data.get("users").toString()!=null && !"null".equals(data.get("users").toString()) && "".equals(data.get("users").toString())==false){
	    	 JSONArray chid3 = (JSONArray)data.get("users");
	    	 String deptName = data.get("deptName").toString();
	    	 Iterator iter3 = chid3.iterator();
		     while(iter3.hasNext())		    
		    {
		     JSONObject data3 = (JSONObject)iter3.next();
		     String jobid = "0";
		     if(data3.get("jobId")==null || "".equals(data3.get("jobId"))==true){
		    	 
		     }else{
		    	 jobid = data3.get("jobId").toString(); 
		     }
		     
		     String userId = "0";
		     if(data3.get("userId")==null || "".equals(data3.get("userId"))==true){
		    	 
		     }else{
		    	 userId = data3.get("userId").toString(); 
		     } 
		     // The stored job name is the department name followed by the user's job name.
		     String jobName = deptName + data3.get("jobName").toString();
		     saveLayerByUser(pojo.getAuthorizationdata(),jobid, extentId, jobName, userId, data3.get("userName").toString(), flag, "0",discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,orgId,orgName,userIp,touserwhich,pojo.getTypeflag(),howday);
		    } 
	    	
	    }else{
	    	// The department id falls back to null when absent or empty, and queryPosUser receives
	    	// the department name as well.
	    	Long posId = null;
	    	   if(data.get("deptId")!=null && "".equals(data.get("deptId"))==false){
	    		   posId =(Long.parseLong(data.get("deptId").toString()));	  
	    	   }
	    	  // Every user returned for the department gets a grant, with its job name built from
	    	  // department plus job name.
	    	  List<AuthUser> authUserlist = agOpusQueryOrgService.queryPosUser(posId, data.get("deptName").toString());
	    	  if(authUserlist != null && authUserlist.size()>0){
	    		  for (int k = 0; k < authUserlist.size(); k++) {
	    		   AuthUser formpo = authUserlist.get(k);
	    		   String JobName = formpo.getDeptName() + formpo.getJobName();
	    		   saveLayerByUser(pojo.getAuthorizationdata(),formpo.getJobId().toString(), extentId, JobName, formpo.getUserId().toString(), formpo.getUserName(), flag, "0",discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,orgId,orgName,userIp,touserwhich,pojo.getTypeflag(),howday);
	    		  }
	    	  }
	     }

	   }
	    }else
    	{
    		 // No department list: the entry's orgId drives both the full position/user listing
    		 // and the department-level records.
    		 Long posId = null;
	    	   if(jsonObject.get("orgId")!=null && "".equals(jsonObject.get("orgId"))==false){
	    		   posId =(Long.parseLong(jsonObject.get("orgId").toString()));	  
	    	   }
		   // Walks every department of the organization and every position user within it.
		   List<AgOpusDeptPositionUserForm> deptList = agOpusQueryOrgService.getAllDeptPositionUserFormList(posId, null);
		   if(deptList != null && deptList.size()>0){
			   for (int i = 0; i < deptList.size(); i++) {
				  AgOpusDeptPositionUserForm departform = deptList.get(i);
				  List<AgOpusPositionUserForm> usersList = departform.getPositionUserFormList();
				  if(usersList != null && usersList.size()>0){
					   for (int k = 0; k < usersList.size(); k++) {
						   //获取所有的部门岗位人员数据
						   AgOpusPositionUserForm formpo = usersList.get(k);
						    // The position id becomes the job id, and the stored job name is the
						    // department's full name followed by the position name.
						    saveLayerByUser(pojo.getAuthorizationdata(),formpo.getPosition().getId().toString(), extentId, departform.getDept().getFullName() + formpo.getPosition().getPosName(), formpo.getUser().getUserId().toString(), formpo.getUser().getUserName(), flag, "0",discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,orgId,orgName,userIp,touserwhich,pojo.getTypeflag(),howday);
					   } 
				   }
			   }
		   }
		   // Department-level records are stored after the per-user grants, using this entry's
		   // orgName as the department name and the payload's typeflag.
		   saveDapartByOrgId(pojo.getAuthorizationdata(),posId, extentId, jsonObject.get("orgName").toString(), flag, "0",discodeId,impowerJobId,impowerJobName,impowerUserId,impowerUserName,orgId,orgName,userIp,pojo.getTypeflag());
    	}
	  }
		
		// Returns true on every completed path; failures surface only as exceptions.
		return true;
	}
}

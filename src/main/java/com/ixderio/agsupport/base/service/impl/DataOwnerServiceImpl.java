/*
 * Serves the data-ownership screens: it builds the tree-grid that shows which org, job and user
 * hold each layer, and it grants or revokes that ownership. The tree mode is chosen on every call
 * by getDataAuthorizedTreeType. When root directory items exist, the tree follows the directory
 * hierarchy; otherwise it is built from orgs and their datasets. getUserDataRight is called once
 * per expanded node, with either an itemId (load child folders) or a dirId (load layer leaves).
 * The node ids it returns encode a kind, an id and a parent. authorized and deletePower take the
 * JSON of checked folders and layers, write or remove use-right rows layer by layer, and record
 * audit entries through the log service.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.base.convert.AgSupDirTypeConvertor;
import com.ixderio.agsupport.base.dao.AgSupDataUseRightDao;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.dao.AgSupDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupUserDataDao;
import com.ixderio.agsupport.base.entity.AgSupDataUseRight;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupUserData;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IDataOwnerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.dataowner.form.DataOwnerForm;
import com.ixderio.agsupport.base.web.dataowner.form.DataUserRightForm;
import com.ixderio.agsupport.base.web.dataowner.form.DataUserRightOrgForm;
import com.ixderio.agsupport.base.web.dataowner.form.TreeGridForm;
import com.ixderio.agsupport.base.web.datauseright.form.AgSupDataUseRightForm;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.webservice.IOpusLogService;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.zzgx.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Class-level transaction: each public call runs in one Spring transaction. The many saves and
 * deletes done by authorized or deletePower therefore commit together, or roll back together when
 * a runtime exception escapes.
 */
@Service
@Transactional
public class DataOwnerServiceImpl implements IDataOwnerService {
	/**
	 * Holds the directory tree. It also decides the tree mode, since the presence of root items
	 * switches every dispatcher to DIR mode.
	 */
	@Autowired
	private AgSupDirTypeDao agSupDirTypeDao;
	@Autowired
	private AgSupLayerDirTypeDao agSupLayerDirTypeDao;
	@Autowired
	private AgSupLayerDao agSupLayerDao;
	@Autowired
	private AgSupDataUseRightDao agSupDataUseRightDao;
	@Autowired
	private IOpusLogService opusLogService;
	@Autowired
	private AgSupUserDataDao agSupUserDataDao;
	@Autowired
	private IAgSupDirTypeService agSupDirTypeService;
	/**
	 * Used only by the ORG-mode tree builder, which calls checkUserRole before loading anything.
	 */
	@Autowired
	private IPowerFilter powerFilter;
	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	/**
	 * Resolves the orgs a user manages. They come in two shapes: a string handed to DAO filters,
	 * and a map keyed by org id used for node filtering.
	 */
	@Autowired
	private IOmOrgService omOrgService;
	@Autowired
	private OmOrgDao omOrgDao;
	@Autowired
	private AgSupDatasetDao agSupDatasetDao;
	@Autowired
	private OmUserDao omUserDao;
	
	/**
	 * Returns the top-level items for the ownership page in the current tree mode. Either branch
	 * yields null, not an empty list, when nothing matches.
	 */
	@Override
	public List<AgSupDirTypeForm> getAllOrg(Long userId) {
		List<AgSupDirTypeForm> forms = null;
		String treeType = getDataAuthorizedTreeType();
		if("DIR".equals(treeType)){
			forms = getAllDirTypeDataset(userId);
		}else{
			forms = getDefaultOrgDataset(userId);
		}
		
		return forms;
	}
	
	/**
	 * DIR mode: the directory datasets visible to the orgs that userId manages, converted to
	 * forms. Returns null when the DAO returns null or an empty list.
	 */
	private List<AgSupDirTypeForm> getAllDirTypeDataset(Long userId) {
		String orgs = omOrgService.getManageOrgsStr(userId);
		List<AgSupDirTypeForm> forms = null;
		List<AgSupDirType> datasetList = agSupDirTypeDao.getDirDataSetByAuthOrg(orgs);
		if(datasetList != null && datasetList.size() > 0 ){
			forms = new ArrayList();
			forms = AgSupDirTypeConvertor.convertVoListToFormList(datasetList);
		}
		return forms;
	}
	/**
	 * ORG mode: one form per dataset owned by the user's managed orgs. The item name is taken from
	 * the Chinese name, else the plain name, else the literal text "null".
	 */
	private List<AgSupDirTypeForm> getDefaultOrgDataset(Long userId) {
		String orgs = omOrgService.getManageOrgsStr(userId);
		List<AgSupDirTypeForm> forms = null;
		List<AgSupDataset> datasetList = agSupDatasetDao.queryDatasetByOwner(orgs);
		if(datasetList != null && datasetList.size() > 0){
			forms = new ArrayList();
			for (AgSupDataset agSupDataset : datasetList) {
				AgSupDirTypeForm form = new AgSupDirTypeForm();
				form.setId(agSupDataset.getId());
				form.setItemName(agSupDataset.getDatasetName());
				form.setId(agSupDataset.getId());
				if(agSupDataset.getDatasetNameCn()!= null){
					form.setItemName(agSupDataset.getDatasetNameCn());
				} else if(agSupDataset.getDatasetName()!= null){
					form.setItemName(agSupDataset.getDatasetName());
				}else{
					form.setItemName("null");
				}
				forms.add(form);
			}
		}
		return forms;
	}

	/**
	 * Finds the first directory whose item type is 1 and returns those of its children that are
	 * grandparents of layers owned by orgId. In the chain child → dir type → layer, each link
	 * comes from ag_sup_layer_dir_type and dir-type depend_id.
	 */
	@Override
	public List<AgSupDirTypeForm> getAppOrg(Long orgId) {
		List<AgSupDirType> firstItems = agSupDirTypeDao.getByItemType(1L);
		List<AgSupDirTypeForm> forms = null;
		if(firstItems!=null&&firstItems.size()>0){
			Long dirId = firstItems.get(0).getId();
			// Native SQL, with both values bound as named parameters. Of the six selected columns
			// only id, item_name and item_type are read below. The GROUP BYs inside the IN
			// subqueries only deduplicate.
			String sql = "select t.id ,t.item_name , t.item_type ,  t.depend_id ,t.icon_filename , t.if_release from ag_sup_dir_type t where t.depend_id = :dependId and t.id in (select t1.depend_id from ag_sup_dir_type t1 where t1.id in (select ldt.dir_type_id from ag_sup_layer_dir_type ldt where ldt.layer_id in (select l.id from ag_sup_layer l where  l.owner = :orgId group by l.id ) group by ldt.dir_type_id ) group by t1.depend_id )";
			Query qu = agSupDirTypeDao.getSession().createSQLQuery(sql);
			qu.setLong("dependId", dirId);
			qu.setLong("orgId", orgId);
			// Each row is an Object[] in SELECT order. Numeric columns go through toString and
			// parseLong, so the code does not depend on which Number subclass the driver returns.
			// A null name becomes the text "null" through String.valueOf.
			List<Object> rs = qu.list();
			if(rs!=null&&rs.size()>0){
				forms = new ArrayList();
				for(Object obj : rs){
					Object[] item = (Object[])obj;
					Long id = Long.parseLong(item[0].toString());
					String itemName = String.valueOf(item[1]);
					Long itemType= Long.parseLong(item[2].toString());
					AgSupDirTypeForm dirform = new AgSupDirTypeForm();
					dirform.setId(id);
					dirform.setItemName(itemName);
					dirform.setItemType(itemType);
					forms.add(dirform);
				}
			}
			
		}
		// Null when no type-1 directory exists or when no row matches.
		return forms;
	}
	
	/**
	 * Same two-level search as getAppOrg, but rooted at the first item of type 0. Layers are
	 * matched by name substring instead of owner.
	 */
	public List<AgSupDirTypeForm> getAllOrg(String layerName){
		List<AgSupDirType> firstItems = agSupDirTypeDao.getByItemType(0L);
		List<AgSupDirTypeForm> forms = null;
		if(firstItems!=null&&firstItems.size()>0){
			Long dirId = firstItems.get(0).getId();
			String hql = new StringBuilder(" from  AgSupDirType dt where dt.dependId = ")
			.append(dirId).append(" and  dt.id in ( select dt2.dependId from AgSupDirType dt2 where dt2.id ")
			.append(" in ( select ldt.dirTypeId from AgSupLayerDirType ldt where ldt.layerId in (")
			.append(" select l.id from AgSupLayer l where l.layerName like ? )))").toString();
			List values = new ArrayList();
			// Wraps the search text as %text% for LIKE. A null layerName would be appended as the
			// text "null" and search for that word.
			values.add(new StringBuilder("%").append(layerName).append("%").toString());
			List<AgSupDirType> entitys = agSupDirTypeDao.find(hql, values);
			forms = AgSupDirTypeConvertor.convertVoListToFormList(entitys);
		}
		return forms;
	}
	
	/**
	 * Combines both filters: children of the first type-1 directory that lead to layers whose name
	 * contains layerName and whose owner is orgId. orgId is concatenated into the HQL, while the
	 * name is bound as a positional parameter.
	 */
	public List<AgSupDirTypeForm> getAppOrg(Long orgId, String layerName){
		List<AgSupDirType> firstItems = agSupDirTypeDao.getByItemType(1L);
		List<AgSupDirTypeForm> forms = null;
		if(firstItems!=null&&firstItems.size()>0){
			Long dirId = firstItems.get(0).getId();
			String hql = new StringBuilder(" from  AgSupDirType dt where dt.dependId = ")
			.append(dirId).append(" and  dt.id in ( select dt2.dependId from AgSupDirType dt2 where dt2.id ")
			.append(" in ( select ldt.dirTypeId from AgSupLayerDirType ldt where ldt.layerId in (")
			.append(" select l.id from AgSupLayer l where l.layerName like ? and l.owner = ").append(orgId).append(")))").toString();
			List values = new ArrayList();
			values.add(new StringBuilder("%").append(layerName).append("%").toString());
			List<AgSupDirType> entitys = agSupDirTypeDao.find(hql, values);
			forms = AgSupDirTypeConvertor.convertVoListToFormList(entitys);
		}
		return forms;
	}
	
	/**
	 * One level only: direct children of dirId that are themselves linked to a layer whose name
	 * contains layerName.
	 */
	public List<AgSupDirType> getOrgDir(Long dirId, String layerName){
		String hql = new StringBuilder(" from AgSupDirType dt2 where dt2.dependId = ")
		.append(dirId).append(" and dt2.id ").append(" in ( select ldt.dirTypeId from AgSupLayerDirType ldt where ldt.layerId in (")
		.append(" select l.id from AgSupLayer l where l.layerName like ? ))").toString();
		List values = new ArrayList();
		values.add(new StringBuilder("%").append(layerName).append("%").toString());
		return agSupDirTypeDao.find(hql, values);
	}
	
	/**
	 * Use-right rows for layers that are linked directly to dirId and whose name contains
	 * layerName.
	 */
	public List<AgSupDataUseRight> getUserData(Long dirId, String layerName){
		String hql = new StringBuilder(" from AgSupDataUseRight ur where  ur.dataId in (  select l.id from AgSupLayer l where l.layerName like ? ")
		.append(" and l.id in ( select ldt.layerId from AgSupLayerDirType ldt where ldt.dirTypeId = ")
		.append(dirId).append("))").toString();
		List values = new ArrayList();
		values.add(new StringBuilder("%").append(layerName).append("%").toString());
		return agSupDataUseRightDao.find(hql, values);
	}

	/**
	 * Entry point for the lazy tree-grid. The form carries either itemId (expanding a folder) or
	 * dirId (listing layers), plus optional search fields. jobId and admin are only passed to the
	 * ORG-mode builder.
	 */
	@Override
	public List<TreeGridForm> getUserDataRight(DataOwnerForm form, Long jobId,boolean admin,Long loginUserId) {
		List<TreeGridForm> treeNodeList = null;
		String treeType = getDataAuthorizedTreeType();
		if("DIR".equals(treeType)){
			treeNodeList = getDirTypeOrgLayerTree(form,loginUserId);
		}else{
			treeNodeList = getDefaultOrgLayerTree(form,jobId,admin,loginUserId);
		}
		
		return treeNodeList;
	}

	/**
	 * DIR-mode builder. For a folder request it lists the child directories and keeps only those
	 * in dirMap when dirMap is non-empty. For a dirId request it lists the layers under that
	 * directory that the user's managed orgs may authorize.
	 */
	private List<TreeGridForm> getDirTypeOrgLayerTree(DataOwnerForm form,Long loginUserId){
		List<TreeGridForm> treeNodeList = null;
		String orgs = omOrgService.getManageOrgsStr(loginUserId);
		Map<Long, AgSupDirType> dirMap = new HashMap<Long, AgSupDirType>();
		boolean expanded = false;
		if(form!=null){	
			if(form.getItemId()!=null){	
				List<AgSupDirType> dirTypeList = null;
				// An itemId of -1 is the request for the root level. Any other value loads the
				// children of that directory.
				if(form.getItemId()==-1){
					 dirTypeList = agSupDirTypeDao.getAllRootItem();
				}else{
					dirTypeList = agSupDirTypeService.getDirTypeByDependId(form.getItemId());
				}
				if(form.getSearchDatasetId()!=null){//数据集Id不为空
					if(form.getSearchLayerName()!=null&&!"".equals(form.getSearchLayerName())){//图层名称不为空，过滤
						// dirMap collects the ancestor directories of the searched dataset that
						// lead to matching layers. When none do, the whole level is emptied so the
						// search shows nothing, instead of falling through to the unfiltered list.
						dirMap = agSupDirTypeDao.getAllParentDirByDirIdAndLayerName(form.getSearchDatasetId(),form.getSearchLayerName());
						if(dirMap==null||dirMap.size()==0){
							dirTypeList = null;
						}
					}else{
						dirMap = agSupDirTypeDao.getAllParentDirByDirId(form.getSearchDatasetId());
					}
					// Search results open their folders so the matches are visible without extra
					// clicks.
					expanded = true;
				}else if(form.getSearchLayerName()!=null&&!"".equals(form.getSearchLayerName())){//数据集Id为空，图层名称不为空
					dirMap = agSupDirTypeDao.getAllParentDirByLayerName(form.getSearchLayerName());
					if(dirMap==null||dirMap.size()==0){
						dirTypeList = null;
					}
					expanded = true;
				}else{
					// With no search, the ancestors of every dataset the user's orgs may see are
					// merged into dirMap. A key that is already present keeps its first value. If
					// the user has no datasets, dirMap stays empty and the level below is not
					// filtered at all.
					List<AgSupDirType> datasetList = agSupDirTypeDao.getDirDataSetByAuthOrg(orgs);
					if(datasetList!=null&&datasetList.size()>0){
						Map<Long, AgSupDirType> datasetMap = null;
						for(AgSupDirType dirType : datasetList){
							datasetMap = agSupDirTypeDao.getAllParentDirByDirId(dirType.getId());
							if(datasetMap!=null&&datasetMap.size()>0){
								for(Long key : datasetMap.keySet()){
									if(dirMap.get(key)==null){
										dirMap.put(key, datasetMap.get(key));
									}
								}
							}
						}
					}					
				}
				
				if(dirTypeList!=null&&dirTypeList.size()>0){
					treeNodeList = new ArrayList<TreeGridForm>();
					for(AgSupDirType agSupDirType : dirTypeList){
						// An empty dirMap means no filter. When dirMap has entries, any child
						// directory that is not one of them is skipped.
						if(dirMap != null && dirMap.size() > 0){
							if(dirMap.get(agSupDirType.getId()) == null){
								continue;
							}
						}
						// Item type 0 is drawn as an always-expanded org node. Any other type
						// becomes a folder whose expansion follows the search state. Example id:
						// directory 12 under the root gives "ORG#12#-1".
						if(agSupDirType.getItemType()==0){
							DataUserRightOrgForm dataform = new DataUserRightOrgForm();
							dataform.setId(new StringBuilder("ORG#").append(agSupDirType.getId()).append("#").append(form.getItemId()).toString());
							dataform.setDataId(agSupDirType.getId());
							dataform.setDataName(agSupDirType.getItemName());
							dataform.setExpanded(true);
							dataform.setIconCls("icon-org");
							dataform.setLeaf(false);
							dataform.setItemType(agSupDirType.getItemType().toString());
							treeNodeList.add(dataform);
						}else{
							DataUserRightForm dataform = new DataUserRightForm();
							dataform.setId(new StringBuilder("ORG#").append(agSupDirType.getId()).append("#").append(form.getItemId()).toString());
							dataform.setDataId(agSupDirType.getId());
							dataform.setDataName(agSupDirType.getItemName());
							dataform.setItemType("1");
							dataform.setExpanded(expanded);
							dataform.setIconCls("task-folder");
							dataform.setLeaf(false);
							treeNodeList.add(dataform);
						}
					}
				}
			}else if(form.getDirId()!=null){										
				// Layer leaves: the DAO applies the layer-name search and the managed-org filter.
				// Each row carries the current holder and grant details.
				List<AgSupDataUseRightForm> dataUserRightFormList =  agSupDataUseRightDao.getDataByDirIdAndAuthOrg(form.getDirId(), form.getSearchLayerName(),orgs);
				if(dataUserRightFormList!=null&&dataUserRightFormList.size()>0){
					treeNodeList = new ArrayList<TreeGridForm>();	
					for(AgSupDataUseRightForm dataUserRightForm : dataUserRightFormList){
							DataUserRightForm dataform = new DataUserRightForm();
							// Leaf ids use the LAYER prefix so the client can tell them from
							// folders, for example "LAYER#55#12" for layer 55 in directory 12.
							dataform.setId(new StringBuilder("LAYER#").append(dataUserRightForm.getDataId()).append("#").append(form.getDirId()).toString());
							dataform.setDataId(dataUserRightForm.getDataId());
							if(dataUserRightForm.getDataName()!=null){
								dataform.setDataName(dataUserRightForm.getDataName());
							}else{
								dataform.setDataName("null");
							}
							
							dataform.setJobName(dataUserRightForm.getJobName());
							dataform.setUserName(dataUserRightForm.getUserName());
							if(dataUserRightForm.getOrgId()!= null){
								// The holder's org name is looked up from its id instead of being
								// taken from the row. A row with no orgId shows an empty org name.
								OmOrg org = omOrgDao.buildChildByChildOrgId(dataUserRightForm.getOrgId());
								dataform.setOrgName(org.getOrgName());
							}else{
								dataform.setOrgName("");
							}
							dataform.setImpowerUserName(dataUserRightForm.getImpowerUserName());
							dataform.setImpowerJobName(dataUserRightForm.getImpowerJobName());
							dataform.setImpowerTime(dataUserRightForm.getImpowerTime());
							dataform.setValidDay(dataUserRightForm.getValidDay());
							dataform.setExpanded(false);
							dataform.setIconCls("task-file");
							dataform.setLeaf(true);
							// The leaf checkbox mirrors the checked state the client sent for its
							// parent.
							dataform.setChecked(form.isChecked());
							treeNodeList.add(dataform);				
					}
				}
			}
		}
		return treeNodeList;
	}
	
	
	/**
	 * ORG-mode builder. It first gathers the layers the user administers, or one searched dataset,
	 * into datasetMap and orgMap. It then answers a root request with org nodes, an org request
	 * with dataset nodes, and a dataset request with layer leaves.
	 */
	private List<TreeGridForm> getDefaultOrgLayerTree(DataOwnerForm form, Long jobId,boolean admin,Long loginUserId){
		// Called before any data is read; what it enforces is not shown here.
		powerFilter.checkUserRole();
		List<AgSupLayer> totalList = null;
		boolean expanded = false;
		totalList = agSupOrgLayerService.getAdminManageLayersList(loginUserId);
		Map<Long,OmOrgForm> orgMap = new HashMap<Long, OmOrgForm>();
		Map<Long,AgSupDataset> datasetMap = new HashMap<Long, AgSupDataset>();
		if(form.getSearchDatasetId() == null){
			// Each administered layer whose name passes the search adds its dataset and the
			// dataset's owner org. Duplicates are ignored, so five layers in one dataset produce a
			// single dataset entry.
			for(AgSupLayer agSupLayer : totalList){
				if((form.getSearchLayerName()!= null && !"".equals(form.getSearchLayerName()))){ //图层名称不为空
					// The layer-name filter here is Java's case-sensitive String.contains. The
					// DIR-mode filters use SQL LIKE instead.
					if(agSupLayer.getLayerName()== null || "".equals(agSupLayer.getLayerName()) || !agSupLayer.getLayerName().contains(form.getSearchLayerName())){
						continue;
					}
				}
				AgSupDataset dataset = agSupDatasetDao.get(agSupLayer.getDatasetId());
				if(datasetMap.get(dataset.getId()) == null){
					datasetMap.put(dataset.getId(), dataset);
				}
				OmOrgForm omOrgForm = omOrgService.getOrg(dataset.getOwner());
				if(orgMap.get(omOrgForm.getOrgId()) == null){
					orgMap.put(omOrgForm.getOrgId(), omOrgForm);
				}				
			}
		}else{
			// Searching a specific dataset reduces both maps to that dataset and its owner.
			// Nothing is added when the dataset is not found, or when it has no layer matching the
			// name.
			expanded = true;
			AgSupDataset dataset = null;
			if((form.getSearchLayerName()!= null && !"".equals(form.getSearchLayerName()))){ //图层名称不为空,展开
				dataset = agSupDatasetDao.getByDatasetIdAndLayerName(form.getSearchDatasetId(),form.getSearchLayerName());
			}else{
				dataset = agSupDatasetDao.get(form.getSearchDatasetId());
			}
			if(dataset !=null){
				if(datasetMap.get(dataset.getId()) == null){
					datasetMap.put(dataset.getId(), dataset);
				}
				OmOrgForm omOrgForm = omOrgService.getOrg(dataset.getOwner());
				if(orgMap.get(omOrgForm.getOrgId()) == null){
					orgMap.put(omOrgForm.getOrgId(), omOrgForm);				
				}
			}	
		}
		
		// A non-empty layer-name search opens folders even when no dataset was chosen.
		if((form.getSearchLayerName()!= null && !"".equals(form.getSearchLayerName()))){
			expanded = true;
		}
		List<TreeGridForm> treeNodeList = null;
		
		// Orgs the login user manages. Only these appear at the root, even if an administered
		// layer belongs to a dataset owned elsewhere.
		Map<Long, OmOrgForm> adminOrgMap = omOrgService.getManageOrgs(loginUserId);
		if(form!=null){
			if(form.getItemId()!=null){
				List<AgSupDirType> dirTypeList = null;
				// Root level: one node per collected owner org that is also managed, with itemType
				// "0" and always expanded. The order follows HashMap iteration, not the org order.
				if(form.getItemId()==-1){
					if(orgMap != null && orgMap.size() > 0){
						treeNodeList = new ArrayList<TreeGridForm>();
						 Iterator iter = orgMap.keySet().iterator();						
						 while(iter.hasNext()){
							 Long key = (Long)iter.next();
							 if(adminOrgMap.get(key) != null){
								 OmOrgForm omOrgForm = orgMap.get(key);
								 DataUserRightOrgForm dataform = new DataUserRightOrgForm();
									dataform.setId(new StringBuilder("ORG#").append(omOrgForm.getOrgId()).append("#").append(form.getItemId()).toString());
									dataform.setDataId(omOrgForm.getOrgId());
									dataform.setDataName(omOrgForm.getOrgName());				
									dataform.setItemType("0");
									dataform.setExpanded(true);
									dataform.setIconCls("icon-org");
									dataform.setLeaf(false);
									treeNodeList.add(dataform);
							 }							 					 
						 }					 
					}		
				}else{					
					// Below an org node, itemId is an org id. Only datasets owned by that org are
					// listed, for example itemId 7 keeps datasets whose owner is 7, and each gets
					// the id "ORG#<datasetId>#7".
					if(datasetMap != null && datasetMap.size() > 0){// 有数据集
						treeNodeList = new ArrayList<TreeGridForm>();
						 Iterator iter = datasetMap.keySet().iterator();
						 while(iter.hasNext()){
							 Long key = (Long)iter.next();
							 AgSupDataset dataset = datasetMap.get(key);
							 if(dataset.getOwner().longValue()==form.getItemId().longValue()){
								DataUserRightForm dataform = new DataUserRightForm();
								dataform.setId(new StringBuilder("ORG#").append(dataset.getId()).append("#").append(form.getItemId()).toString());
								dataform.setDataId(dataset.getId());
								if(dataset.getDatasetNameCn()!=null){
									dataform.setDataName(dataset.getDatasetNameCn());
								}else if(dataset.getDatasetName()!=null){
									dataform.setDataName(dataset.getDatasetName());
								}else{
									dataform.setDataName("null");
								}
								dataform.setItemType("1");
								dataform.setExpanded(expanded);
								dataform.setIconCls("task-folder");
								dataform.setLeaf(false);							
								treeNodeList.add(dataform);
							 }								
						 }					 
					}	
				}							
			}else if(form.getDirId()!=null){										
				// In ORG mode, dirId is a dataset id. Rows whose datasetId differs from it are
				// dropped below.
				List<AgSupDataUseRightForm> dataUserRightFormList = agSupDataUseRightDao.getDefaultDataByDirId(form.getDirId(),form.getSearchLayerName());			
				if(dataUserRightFormList!=null&&dataUserRightFormList.size()>0){
					treeNodeList = new ArrayList<TreeGridForm>();	
					for(AgSupDataUseRightForm dataUserRightForm : dataUserRightFormList){
						if(dataUserRightForm.getDatasetId().longValue()==form.getDirId().longValue()){
							DataUserRightForm dataform = new DataUserRightForm();
							dataform.setId(new StringBuilder("LAYER#").append(dataUserRightForm.getDataId()).append("#").append(form.getDirId()).toString());
							dataform.setDataId(dataUserRightForm.getDataId());
							if(dataUserRightForm.getDataName()!=null){
								dataform.setDataName(dataUserRightForm.getDataName());
							}else{
								dataform.setDataName("null");
							}							
							dataform.setJobName(dataUserRightForm.getJobName());
							dataform.setUserName(dataUserRightForm.getUserName());
							if(dataUserRightForm.getOrgId()!= null){
								OmOrg org = omOrgDao.buildChildByChildOrgId(dataUserRightForm.getOrgId());
								dataform.setOrgName(org.getOrgName());
							}else{
								dataform.setOrgName("");
							}
							dataform.setImpowerUserName(dataUserRightForm.getImpowerUserName());
							dataform.setImpowerJobName(dataUserRightForm.getImpowerJobName());
							dataform.setImpowerTime(dataUserRightForm.getImpowerTime());
							dataform.setValidDay(dataUserRightForm.getValidDay());
							dataform.setExpanded(false);
							dataform.setIconCls("task-file");
							dataform.setLeaf(true);
							dataform.setChecked(form.isChecked());
							treeNodeList.add(dataform);	
						}					
							
					}
				}
			}
		}
		return treeNodeList;
	}
	
	// 存在根目录时使用目录树，否则使用机构树
	private String getDataAuthorizedTreeType(){
		// Returns "DIR" or "ORG". Callers test only for "DIR", so ORG mode is the fallback.
		String type = "ORG";
		List<AgSupDirType> rootItems = agSupDirTypeDao.getAllRootItem();
		if(rootItems != null && rootItems.size() > 0 ){
			type = "DIR";
		}
		return type;
	}
	

	/**
	 * Grants ownership of the checked layers to one recipient. AUTHORIZATIONDATA is a JSON array
	 * of folders, each with an optional children array of layers. AUTHORIZAPER describes the
	 * recipient, and DAY_HOW gives the valid days. The granter comes from authuser, and the grant
	 * time is today.
	 */
	@Override
	public void authorized(Map<String, String> authorizedData, AuthUser authuser,LogDTO log) {
		String layerData = authorizedData.get("AUTHORIZATIONDATA");
		String orgUserData = authorizedData.get("AUTHORIZAPER");
		String authtime = DateUtils.toDay();
		String dayhow = authorizedData.get("DAY_HOW");
		Long impowerJobId = authuser.getJobId();
		String impowerJobName = authuser.getJobName();
		Long impowerUserId = authuser.getUserId();
		String impowerUserName = authuser.getUserName();
		// parseLong throws NumberFormatException when DAY_HOW is missing or not numeric. The
		// exception then aborts the whole grant.
		Long validDay = Long.parseLong(dayhow);
		Map<String,String> orgUserDataMap = this.getOrgUser(orgUserData);
		// getOrgUser returns an empty map when the recipient JSON has neither users nor positions.
		// orgId then parses as null and the method fails before anything is saved. userId alone
		// may be absent and is stored as null.
		Long orgId = Long.parseLong(orgUserDataMap.get("orgId"));
		String orgName = orgUserDataMap.get("orgName");
		String deptName = orgUserDataMap.get("deptName");
		Long jobId = Long.parseLong(orgUserDataMap.get("jobId"));
		String jobName  = orgUserDataMap.get("jobName");
		Long userId = orgUserDataMap.get("userId") == null ? null : Long.parseLong(orgUserDataMap.get("userId"));
		String userName = orgUserDataMap.get("userName");

		// Orgs the granter manages. In DIR mode this limits which layers a whole-folder grant
		// reaches.
		String owners = omOrgService.getManageOrgsStr(impowerUserId);
		JSONArray jsonArray = JSONArray.fromObject(layerData);
		if(isNotBank(jsonArray)&&jsonArray.size()>0){			
			for(int j=0; j<jsonArray.size(); j++ ){
				JSONObject jDirObj = jsonArray.getJSONObject(j);
				Long dirId = jDirObj.getLong("id");
				String dirName = jDirObj.getString("name");
				Object obj = jDirObj.get("children");
				// The same LogDTO is refilled for each folder. Only operationDetail differs
				// between the entries written below.
				log.setEventCode("01-001-001-0004");// 事件编码
				log.setDigitalCertificate("0000");// 数字证书编号
				log.setOperation("权属授权");// 操作类名
				log.setLayerName("AG_SUP_DATA_USER_RIGHT");// 对象名(对应数据库表名)
				log.setEntityId(0L);// 对象ID
				log.setAppName("数据权属管理");// 操作功能描述
				log.setPropertyComment("000");// 属性注释
				log.setOldValue("00");// 原值
				log.setNewValue("00");// 新值
				String appCode = "AGSupport"; // 系统来源
				String moduleName = "数据权属管理";
				
				// When the folder has a children array, only those layers are granted and one log
				// entry is written per layer. Otherwise every layer of the folder is granted and a
				// single entry is written for the folder.
				if(isNotBank(obj)){
					JSONArray layerchild = (JSONArray) obj;
					for(int k=0; k<layerchild.size(); k++ ){				
						JSONObject jLayerObj = layerchild.getJSONObject(k);
						Long layerId = jLayerObj.getLong("id");
						String layerName = jLayerObj.getString("name");

						// One use-right row per layer: an existing row is overwritten with the new
						// holder, so granting layer 55 to user B replaces user A's row.
						AgSupDataUseRight entity = agSupDataUseRightDao.getUniqueByDataId(layerId);
						if(entity == null)
							entity = new AgSupDataUseRight();
						entity.setDataId(layerId);
						entity.setDataName(layerName);
						entity.setImpowerJobId(impowerJobId);
						entity.setImpowerJobName(impowerJobName);
						entity.setImpowerUserId(impowerUserId);
						entity.setImpowerUserName(impowerUserName);
						entity.setJobId(jobId);
						entity.setJobName(jobName);
						entity.setUserId(userId);
						entity.setUserName(userName);
						entity.setOrgId(orgId);
						entity.setOrgName(orgName);
						entity.setImpowerTime(authtime);
						entity.setValidDay(validDay);
						agSupDataUseRightDao.save(entity);
						
						// The per-job record is looked up by layer and recipient job. A grant of
						// the same layer to a different job therefore creates a second record
						// instead of replacing the first.
						AgSupUserData uData = agSupUserDataDao.getByLayerIdAndJobId(layerId, jobId);
						if(uData==null)
							uData = new AgSupUserData();
						// Data state 0 and impower type 0 are written as constant codes, and the
						// extent is cleared on each grant.
						uData.setDataState(0l);
						uData.setDisid(DataDictionary.DISID);
						uData.setExtentId(null);
						uData.setImpowerJobId(impowerJobId);
						uData.setImpowerJobName(impowerJobName);
						uData.setImpowerTime(authtime);
						uData.setImpowerType(0l);
						uData.setImpowerUserId(impowerUserId);
						uData.setImpowerUserName(impowerUserName);
						uData.setJobId(jobId);
						uData.setJobName(jobName);
						uData.setLayerId(layerId);
						uData.setState(DataDictionary.STATE_1);
						uData.setUserId(userId);
						uData.setUserName(userName);
						uData.setValidDay(validDay);
						uData.setOrgId(orgId);
						uData.setOrgName(orgName);//所属单位
						agSupUserDataDao.save(uData);
						// The text joins the granter's org, position and name taken from the log
						// with the layer and recipient. A null granter org becomes "null" through
						// String.valueOf.
						String operationDetail = new StringBuilder(String.valueOf(log.getOrgName())).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]把[").append(layerName).append("]数据图层的权属人设置为").append(orgName)
								.append(jobName).append("[").append(userName).append("]").toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appCode, moduleName);						
					}					
				}else{
					String operationDetail = new StringBuilder(String.valueOf(log.getOrgName())).append(log.getPositionName())
							.append("[").append(log.getUserName()).append("]把[").append(dirName).append("]数据集下的权属人设置为").append(orgName)
							.append(jobName).append("[").append(userName).append("]").toString();
					log.setOperationDetail(operationDetail);
					opusLogService.writeLogToOpus(log, appCode, moduleName);
					// Whole-folder grant: the layer list comes from the directory link table
					// filtered by the granter's managed orgs in DIR mode, or from the dataset's
					// layers in ORG mode.
					String treeType = getDataAuthorizedTreeType();
					List<AgSupLayer> layerList = new ArrayList<AgSupLayer>();
					if("DIR".equals(treeType)){
						layerList =  agSupLayerDirTypeDao.getLayerByDirIdAndAuthOrg(dirId,owners);
					}else{
						layerList =  agSupLayerDao.queryLayersByDatasetId(dirId);		
					}
									
					if(layerList!=null&&layerList.size()>0){					
						for(AgSupLayer layer : layerList){
							Long layerId = layer.getId();
							// The layer is reloaded to get its name. A missing layer is stored
							// with an empty name instead of failing.
							AgSupLayer layerEnity = agSupLayerDao.get(layerId);
							String layerName = layerEnity==null?"":layerEnity.getLayerName();
							AgSupDataUseRight entity = agSupDataUseRightDao.getUniqueByDataId(layerId);
							if(entity == null)
								entity = new AgSupDataUseRight();
							entity.setDataId(layerId);
							entity.setDataName(layerName);
							entity.setImpowerJobId(impowerJobId);
							entity.setImpowerJobName(impowerJobName);
							entity.setImpowerUserId(impowerUserId);
							entity.setImpowerUserName(impowerUserName);
							entity.setJobId(jobId);
							entity.setJobName(jobName);
							entity.setUserId(userId);
							entity.setUserName(userName);
							entity.setOrgId(orgId);
							entity.setOrgName(orgName);
							entity.setImpowerTime(authtime);
							entity.setValidDay(validDay);
							agSupDataUseRightDao.save(entity);
							
							AgSupUserData uData = agSupUserDataDao.getByLayerIdAndJobId(layerId, jobId);
							if(uData==null)
								uData = new AgSupUserData();
							uData.setDataState(0l);
							uData.setDisid(DataDictionary.DISID);
							uData.setExtentId(null);
							uData.setImpowerJobId(impowerJobId);
							uData.setImpowerJobName(impowerJobName);
							uData.setImpowerTime(authtime);
							uData.setImpowerType(0l);
							uData.setImpowerUserId(impowerUserId);
							uData.setImpowerUserName(impowerUserName);
							uData.setJobId(jobId);
							uData.setJobName(jobName);
							uData.setLayerId(layerId);
							uData.setState(DataDictionary.STATE_1);
							uData.setUserId(userId);
							uData.setUserName(userName);
							uData.setValidDay(validDay);
							uData.setOrgId(orgId);
							uData.setOrgName(orgName);
							agSupUserDataDao.save(uData);
						}
					}
				}			
			}				
		}		
	}
	
	/**
	 * Turns the recipient JSON into flat string fields, reading only the first org, the first dept
	 * and the first user or position. A dept with users takes the job from that user's posId and
	 * posName. A dept with positions takes the first position and its first user, or else the
	 * first user the user DAO finds for that position.
	 */
	public Map<String,String> getOrgUser(String orgUserData){
		Map<String,String> orgUser = new HashMap<String, String>();
		JSONArray jsonArray = JSONArray.fromObject(orgUserData);
		// An empty array, or a dept with neither users nor positions, leaves the map empty. The
		// caller must cope with the missing keys.
		if(jsonArray!=null&&jsonArray.size()>0){
			JSONObject jobject = jsonArray.getJSONObject(0);
			Long orgId = jobject.getLong("orgId");
			String orgName = jobject.getString("orgName");
			JSONArray arraychid = (JSONArray) jobject.get("depts");
			if(isNotBank(arraychid)&&arraychid.size()>0){
				JSONObject jDirObj = arraychid.getJSONObject(0);
				Long deptId = jDirObj.getLong("deptId");
				String deptName = jDirObj.getString("deptName");
				Object userObjs = jDirObj.get("users");
				Object posObjs = jDirObj.get("poses");
				// A users value of JSON null counts as absent, so a dept that lists only positions
				// falls through to the position branch.
				if(isNotBank(userObjs)&&!userObjs.equals(JSONNull.getInstance())){
					JSONArray userchild = (JSONArray) userObjs;		
					JSONObject jUserObj = userchild.getJSONObject(0);
					Long userId = jUserObj.getLong("userId");
					String userName = jUserObj.getString("userName");
					orgUser.put("orgId", orgId.toString());
					orgUser.put("orgName", orgName);
					orgUser.put("deptId", deptId.toString());
					orgUser.put("deptName", deptName);
					orgUser.put("jobId", jUserObj.getString("posId"));
					orgUser.put("jobName", jUserObj.getString("posName"));
					orgUser.put("userId", userId.toString());
					orgUser.put("userName", userName);
				}else if(isNotBank(posObjs)&&!posObjs.equals(JSONNull.getInstance())){
					JSONArray poschild = (JSONArray) posObjs;		
					JSONObject jPosObj = poschild.getJSONObject(0);
					Long jobId = jPosObj.getLong("posId");
					String jobName = jPosObj.getString("posName");
					Object posUserObjs = jPosObj.get("users");
					if(isNotBank(posUserObjs)&&!posUserObjs.equals(JSONNull.getInstance())){
						JSONArray posUserchild = (JSONArray) posUserObjs;		
						JSONObject jPosUserObj = posUserchild.getJSONObject(0);
						Long userId = jPosUserObj.getLong("userId");
						String userName = jPosUserObj.getString("userName");
						orgUser.put("userId", userId.toString());
						orgUser.put("userName", userName);
					}else{
						// The fallback user is the first one the DAO returns for the position.
						// With no users at all, userId and userName stay absent while job and org
						// are still set.
						List<OmUserForm> list = omUserDao.getUsersByPosId(jobId);
						if(list!=null&&list.size()>0){
							orgUser.put("userId", list.get(0).getUserId().toString());
							orgUser.put("userName", list.get(0).getUserName());
						}
					}
					orgUser.put("jobId", jobId.toString());
					orgUser.put("jobName", jobName);
					orgUser.put("orgId", orgId.toString());
					orgUser.put("orgName", orgName);
					orgUser.put("deptId", deptId.toString());
					orgUser.put("deptName", deptName);
				}
			}
		}
		return orgUser;
	}
	
	/**
	 * Reads the granter fields from the first element of a JSON array, as strings exactly as sent.
	 * Returns an empty map for an empty array.
	 */
	public Map<String,String> getUserData(String userData){
		Map<String,String> userdata = new HashMap<String, String>();
		JSONArray jsonArray = JSONArray.fromObject(userData);
		if(jsonArray!=null&&jsonArray.size()>0){
			JSONObject jobject = jsonArray.getJSONObject(0);
			String impowerJobId = jobject.getString("impowerJobId");
			String impowerJobName = jobject.getString("impowerJobName");
			String impowerUserId = jobject.getString("impowerUserId");
			String impowerUserName = jobject.getString("impowerUserName");
			userdata.put("impowerJobId", impowerJobId);
			userdata.put("impowerJobName", impowerJobName);
			userdata.put("impowerUserId", impowerUserId);
			userdata.put("impowerUserName", impowerUserName);
		}
		return userdata;
	}
	
	/**
	 * False for Java null, the string "null", the empty string and JSONNull. Any JSONArray, even
	 * an empty one, counts as present, so callers still check size.
	 */
	private boolean isNotBank(Object obj){
		if(obj == null || ("null").equals(obj) || ("").equals(obj) || obj.equals(JSONNull.getInstance())){
			return false;
		}
		return true;
	}
	@Override
	public void deletePower(String layerData,Long userId,LogDTO log) {
		// Log fields are set once for the whole call, because every entry written below shares
		// them.
		log.setEventCode("01-001-001-0005");// 事件编码
		log.setDigitalCertificate("0000");// 数字证书编号
		log.setOperation("权属回收");// 操作类名
		log.setLayerName("AG_SUP_DATA_USER_RIGHT");// 对象名(对应数据库表名)
		log.setEntityId(0L);// 对象ID
		log.setAppName("数据权属管理");// 操作功能描述
		log.setPropertyComment("000");// 属性注释
		log.setOldValue("00");// 原值
		log.setNewValue("00");// 新值
		String appCode = "AGSupport"; // 系统来源
		String moduleName = "数据权属管理";
		
		JSONArray jsonArray = JSONArray.fromObject(layerData);
		// The revoker's managed orgs limit whole-folder revocation in DIR mode, just as in
		// authorized.
		String owners = omOrgService.getManageOrgsStr(userId);
		if(isNotBank(jsonArray) && jsonArray.size() > 0){										
			for(int j=0; j<jsonArray.size(); j++ ){
				JSONObject jDirObj = jsonArray.getJSONObject(j);
				Long dirId = jDirObj.getLong("id");
				String dirName = jDirObj.getString("name");
				Object obj = jDirObj.get("children");
				if(isNotBank(obj)){
					JSONArray layerchild = (JSONArray) obj;
					for(int k=0; k<layerchild.size(); k++ ){				
						JSONObject jLayerObj = layerchild.getJSONObject(k);
						Long layerId = jLayerObj.getLong("id");
						// Layers that have no use-right row are skipped silently and produce no
						// log entry.
						AgSupDataUseRight entity = agSupDataUseRightDao.getUniqueByDataId(layerId);
						if(entity!=null){
							// The log is written before the delete, so the text can still read the
							// holder and layer name from the row being removed.
							String operationDetail = new StringBuilder(String.valueOf(log.getOrgName())).append(log.getPositionName())
									.append("[").append(log.getUserName()).append("]回收").append(entity.getOrgName())
									.append(entity.getJobName()).append("[").append(entity.getUserName()).append("]的[")
									.append(entity.getDataName()).append("]数据图层的权属").toString();
							log.setOperationDetail(operationDetail);
							opusLogService.writeLogToOpus(log, appCode, moduleName);
							agSupDataUseRightDao.delete(entity);							
						}
					}
				}else{
					// Whole-folder revocation writes one summary entry and then deletes the right
					// of every layer that resolves for the folder. Layers without a right are
					// ignored.
					String operationDetail = new StringBuilder(String.valueOf(log.getOrgName())).append(log.getPositionName())
							.append("[").append(log.getUserName()).append("]回收").append(dirName)
							.append("数据集下所有数据图层的权属人的数据权属").toString();
					log.setOperationDetail(operationDetail);
					opusLogService.writeLogToOpus(log, appCode, moduleName);
					String treeType = getDataAuthorizedTreeType();
					List<AgSupLayer> layerList = new ArrayList<AgSupLayer>();
					if("DIR".equals(treeType)){
						layerList = agSupLayerDirTypeDao.getLayerByDirIdAndAuthOrg(dirId,owners);
					}else{
						layerList =  agSupLayerDao.queryLayersByDatasetId(dirId);
					}
										
					if(layerList!=null&&layerList.size()>0){
						for(AgSupLayer layer : layerList){
							Long layerId = layer.getId();
							AgSupDataUseRight entity = agSupDataUseRightDao.getUniqueByDataId(layerId);
							if(entity!=null){									
								agSupDataUseRightDao.delete(entity);								
							}
						}
					}
				}
			}
		}				
	}

}

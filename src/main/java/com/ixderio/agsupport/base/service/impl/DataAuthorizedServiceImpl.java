/*
 * Serves the data-authorization screens. It builds lazily loaded check trees of directories or
 * organizations, datasets and layers, lists existing grants, and creates, starts, stops, revokes
 * and copies per-layer grants stored as AgSupUserData rows. getDataAuthorizedTreeType picks the
 * tree shape again on every call: if any root directory item exists, the directory tables drive
 * the tree; otherwise datasets grouped by their owning organization do. authorized parses two JSON
 * payloads, one into whole directories and single layers and one into organizations, departments,
 * posts and users. It resolves the data extent once, then upserts one row per recipient and layer
 * through the save helpers. All writes go through the DAOs and log entries through the log
 * service, inside the class-level transaction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.common.dao.OmOrgDao;
import com.ixderio.ads.org.sc.common.dao.OmPosDao;
import com.ixderio.ads.org.sc.common.dao.OmUserDao;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.AgSupDirTypeConvertor;
import com.ixderio.agsupport.base.convert.AgSupDiscodeConvertor;
import com.ixderio.agsupport.base.convert.AgSupUserDataConvertor;
import com.ixderio.agsupport.base.dao.AgDataExtentDao;
import com.ixderio.agsupport.base.dao.AgSupDataUseRightDao;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.dao.AgSupDepartDataDao;
import com.ixderio.agsupport.base.dao.AgSupDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupDiscodeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupUserDataDao;
import com.ixderio.agsupport.base.entity.AgSupDataExtent;
import com.ixderio.agsupport.base.entity.AgSupDataUseRight;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDepartData;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupUserData;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IDataAuthorizedService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.dataResourceManage.util.DataDictionary;
import com.ixderio.agsupport.base.web.dataResourceManage.web.LayerPowerForm;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthDept;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthOrg;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthPosition;
import com.ixderio.agsupport.base.web.dataauthorized.authform.AuthUser;
import com.ixderio.agsupport.base.web.dataauthorized.authform.SaveAuthData;
import com.ixderio.agsupport.base.web.dataauthorized.form.CheckTreeForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.DataAuthorizedForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.DirTreeForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.LayerTreeForm;
import com.ixderio.agsupport.base.web.dataauthorized.form.TreeUserDataForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerDirTypeForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusDeptPositionUserForm;
import com.ixderio.agsupport.base.web.read.data.from.opus.form.AgOpusPositionUserForm;
import com.ixderio.agsupport.base.web.userdata.form.AgSupUserDataForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.webservice.IOpusLogService;
import com.ixderio.agsupport.webservice.dto.LogDTO;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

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
import org.springside.modules.orm.Page;

@Service
@Transactional
public class DataAuthorizedServiceImpl implements IDataAuthorizedService {

	/**
	 * Besides directory lookups, its session runs the hand-written native SQL of the directory
	 * tree and the grant-count queries.
	 */
	@Autowired
	private AgSupDirTypeDao agSupDirTypeDao;

	/**
	 * Reads and writes the AgSupUserData grant rows; its session also runs the native SQL behind
	 * the grant tree search.
	 */
	@Autowired
	private AgSupUserDataDao agSupUserDataDao;

	@Autowired
	private AgSupLayerDao agSupLayerDao;

	@Autowired
	private AgSupDataUseRightDao agSupDataUseRightDao;

	@Autowired
	private AgDataExtentDao agDataExtentDao;

	@Autowired
	private AgSupDiscodeDao agSupDiscodeDao;

	@Autowired
	private AgSupDepartDataDao agSupDepartDataDao;

	/**
	 * Supplies the department, post and user lists of an organization or department when a grant
	 * targets a whole organization or department.
	 */
	@Autowired
	private IAgOpusQueryOrgService agOpusQueryOrgService;

	/**
	 * Receives one log entry per grant, start, stop or revocation performed here.
	 */
	@Autowired
	private IOpusLogService opusLogService;

	@Autowired
	private AgSupLayerDirTypeDao agSupLayerDirTypeDao;

	@Autowired
	private IAgOmOrgService  agOmOrgService;

	@Autowired
	private IPowerFilter powerFilter;

	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService;

	@Autowired
	private IAgSupLayerService agSupLayerService;

	@Autowired
	private IAgSupDatasetService agSupDatasetService;

	/**
	 * Its getManageOrgsStr result, the organizations a user manages, limits which directories,
	 * datasets and layers appear in trees and receive grants.
	 */
	@Autowired
	private IOmOrgService omOrgService;

	@Autowired
	private IAgSupLayerDirTypeService agSupLayerDirTypeService;

	@Autowired
	private OmOrgDao omOrgDao;

	@Autowired
	private OmPosDao omPosDao;

	@Autowired
	private OmUserDao omUserDao;

	@Autowired
	private AgSupDatasetDao agSupDatasetDao;

	@Autowired
	private IAgSupDirTypeService agSupDirTypeService;

	/**
	 * Returns an Oracle predicate, without a leading "and", that holds while a right row is still
	 * inside its validity window. The impower_time text is parsed as a date, valid_day days are
	 * added, and the sum must not be before today. For alias "ur" and valid_day 30, a right stays
	 * visible through the thirtieth day after it was granted, inclusive. The alias is pasted into
	 * the SQL text, so callers pass fixed aliases from their own query.
	 */
	public String getCompareTime(String obj){
		String timeCompare = new StringBuilder()
				.append(" to_date( ").append(obj).append(".impower_time , 'yyyy-mm-dd')+")
				.append(obj).append(".valid_day  >= ")
				.append(" to_date(to_char(sysdate ,'yyyy-mm-dd'),'yyyy-mm-dd') ").toString();
		return timeCompare;
	}

	
	/**
	 * 返回当前用户可管理的数据集，按树形类型取数据目录或组织下的数据集
	 */
	@Override
	public List<AgSupDirTypeForm> getAllOrg(Long userId) {
		// Stays null when nothing is found in either mode, so callers must handle a null list
		// rather than an empty one.
		List<AgSupDirTypeForm> forms = null;
		/**
		 * 焦点操作：获取配置中的树形类型
		 */
		String treeType = this.getDataAuthorizedTreeType();
		if("DIR".equals(treeType)){
			forms  = this.getAllDirTypeDataset(userId);
		}else{
			forms  = this.getDefaultOrgDataset(userId);
		}

		return forms;
	}
	
	/**
	 * Lists the directory datasets owned by organizations the user manages. It returns the list
	 * produced by the convertor, or null when the query yields nothing.
	 */
	private List<AgSupDirTypeForm> getAllDirTypeDataset(Long userId){

		String orgs = omOrgService.getManageOrgsStr(userId);
		List<AgSupDirTypeForm> forms = null;
		List<AgSupDirType> datasetList = agSupDirTypeDao.getDirDataSetByAuthOrg(orgs);
        if (datasetList != null && datasetList.size() > 0) {
			forms = new ArrayList<AgSupDirTypeForm>();
			forms = AgSupDirTypeConvertor.convertVoListToFormList(datasetList);
        }
		return forms;
	}

	/**
	 * Builds one form per dataset owned by a managed organization, so in this mode the dataset id
	 * is what the caller receives as the item id.
	 */
	private List<AgSupDirTypeForm> getDefaultOrgDataset(Long userId){

		String orgs = omOrgService.getManageOrgsStr(userId);
		List<AgSupDirTypeForm> forms = null;
		List<AgSupDataset> datasetList = agSupDatasetDao.queryDatasetByOwner(orgs);
        if (datasetList != null && datasetList.size() > 0) {
			forms = new ArrayList<AgSupDirTypeForm>();
            for (AgSupDataset agSupDataset : datasetList) {
                AgSupDirTypeForm form = new AgSupDirTypeForm();
                form.setId(agSupDataset.getId());
                form.setItemName(agSupDataset.getDatasetName());
                form.setId(agSupDataset.getId());
                // The display name prefers the Chinese dataset name, then the plain name. Failing
                // both, it uses the literal text "null", so the label is never a null reference.
                if(agSupDataset.getDatasetNameCn() != null){
                    form.setItemName(agSupDataset.getDatasetNameCn());
                }else {
                    if(agSupDataset.getDatasetName()!= null){
                        form.setItemName(agSupDataset.getDatasetName());
                    }else{
                        form.setItemName("null");
                    }

                }
                forms.add(form);
            }
		}
		return forms;
	}

	/**
	 * 返回根目录下、其图层对该岗位仍在有效期内授权的一级目录
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AgSupDirTypeForm> getAppOrg(Long jobId) {
		// Items of type 0 are read as first-level items, and the first one returned is taken as
		// the root whose children are searched.
		List<AgSupDirType> firstItems = agSupDirTypeDao.getByItemType(0L);
		List<AgSupDirTypeForm> forms = null;
		if (firstItems != null && firstItems.size() > 0) {
			Long dirId = firstItems.get(0).getId();
			// The query reads inside out. It takes the layer ids on which the job holds a
			// still-valid right, then the directories holding those layers, then those
			// directories' parents, keeping only parents that hang directly under the root. For
			// example, a valid right on layer 7, filed in directory 12 whose parent is 3, with 3
			// under the root, yields directory 3. Each level groups by id, so duplicates collapse.
			String sql = new StringBuilder()
					.append("select t.id ,t.item_name , t.item_type ,  t.depend_id ,t.icon_filename , t.if_release from ag_sup_dir_type t where t.depend_id = :dependId")
					.append(" and t.id in (select t1.depend_id from ag_sup_dir_type t1 where t1.id in (select ldt.dir_type_id from ag_sup_layer_dir_type ldt where ldt.layer_id in (select l.data_id from ag_sup_data_use_right  l where ")
					.append(this.getCompareTime("l")).append("and l.job_id = :jobId group by l.data_id ")
					.append(" )").append(" group by ldt.dir_type_id )").append(" group by t1.depend_id )").toString();
			Query qu = agSupDirTypeDao.getSession().createSQLQuery(sql);
			qu.setLong("dependId", dirId);
			qu.setLong("jobId", jobId);
			List<Object> rs = qu.list();
			if (rs != null && rs.size() > 0) {
				forms = new ArrayList<AgSupDirTypeForm>();
				for (Object obj : rs) {
					Object[] item = (Object[]) obj;
					// Columns come back by position: 0 is id, 1 is name, 2 is type. Parsing
					// through toString accepts whichever Number type the driver returns.
					Long id = Long.parseLong(item[0].toString());
					String itemName = String.valueOf(item[1]);
					Long itemType = Long.parseLong(item[2].toString());
					AgSupDirTypeForm dirform = new AgSupDirTypeForm();
					dirform.setId(id);
					dirform.setItemName(itemName);
					dirform.setItemType(itemType);
					forms.add(dirform);
				}
				return forms;
			}

		}
		// Null when there is no root item or the job has no valid rights below it.
		return forms;
	}

	/**
	 * Returns one level of a lazily loaded tree. The client sends back the itemId or dirId carried
	 * in the node ids to ask for the next level, and the meaning of those ids depends on the tree
	 * type.
	 */
	@Override
	public List<CheckTreeForm> getLayerData(DataAuthorizedForm form, Long jobId,
			boolean admin,Long loginUserId) {
		List<CheckTreeForm> treeNodeList = null;
		/**
		 * 焦点操作：获取配置中的树形类型
		 */
		String treeType = this.getDataAuthorizedTreeType();
		if("DIR".equals(treeType)){
			treeNodeList = this.getDirTypeOrgLayerTree(form,loginUserId);
		}else{
			treeNodeList = this.getDefaultOrgLayerTree(form, jobId, admin,loginUserId);
		}

		return treeNodeList;
	}

	/**
	 * Each call answers one expansion. With itemId it returns the child directories of that item,
	 * where -1 means the root. With dirId it returns the layers filed under that dataset
	 * directory. Any other input, including a null form, yields null.
	 */
	private List<CheckTreeForm> getDirTypeOrgLayerTree(DataAuthorizedForm form,Long loginUserId){
		List<CheckTreeForm> treeNodeList = null;
		String orgs = omOrgService.getManageOrgsStr(loginUserId);
		// Acts as a whitelist of directory ids. With a search it holds the searched dataset and
		// its ancestors; otherwise it holds the ancestors of every dataset owned by a managed
		// organization.
		Map<Long, AgSupDirType> dirMap = new HashMap<Long, AgSupDirType>();
		boolean expanded = false;
		if (form != null) {
			if (form.getSearchDatasetId() != null) {
				// With a search dataset, only its branch is kept, and dataset nodes open expanded
				// so the match is visible at once.
				dirMap = agSupDirTypeDao.getAllParentDirByDirId(form.getSearchDatasetId());
				expanded = true;
			}else{
				List<AgSupDirType> datasetList = agSupDirTypeDao.getDirDataSetByAuthOrg(orgs);
				if (datasetList != null && datasetList.size() > 0) {
					for (AgSupDirType dirType : datasetList) {
						Map<Long, AgSupDirType>  datasetMap = agSupDirTypeDao.getAllParentDirByDirId(dirType.getId());
						if(datasetMap != null && datasetMap.size() > 0){
							// Merges each dataset's ancestor map into the whitelist, keeping the
							// first entry stored for a key.
							for(Long key : datasetMap.keySet()){
								if(dirMap.get(key) == null){
									dirMap.put(key, datasetMap.get(key));
								}
							}
						}
					}
				}
			}

			if (form.getItemId() != null) {
				List<AgSupDirType> dirTypeList = null;
				if (form.getItemId() == -1) {// 点击根目录的时候
					dirTypeList = agSupDirTypeDao.getAllRootItem();
				} else {
					dirTypeList = agSupDirTypeService.getDirTypeByDependId(form.getItemId());
				}
				if (dirTypeList != null && dirTypeList.size() > 0) {
					treeNodeList = new ArrayList<CheckTreeForm>();
					for (AgSupDirType agSupDirType : dirTypeList) {
						// A child is skipped only when the whitelist is non-empty and lacks it. An
						// empty whitelist means no filtering, so every child is shown.
						if(dirMap != null && dirMap.size() > 0 && dirMap.get(agSupDirType.getId()) == null){
							continue;
						}
						// Item type 0 marks a folder directory; other types are treated as dataset
						// nodes that expand into layers. Node ids read "ORG#<dir id>#<parent item
						// id>", e.g. "ORG#12#-1" for a folder directly under the root.
						if (agSupDirType.getItemType() == 0) {
							DirTreeForm dataform = new DirTreeForm();
							dataform.setExpanded(true);
							dataform.setId("ORG#" + agSupDirType.getId() + "#" + form.getItemId());
							dataform.setDirId(agSupDirType.getId());
							dataform.setDirName(agSupDirType.getItemName());
							dataform.setItemType(agSupDirType.getItemType().toString());
							dataform.setCls("task-folder");
							dataform.setLeaf(false);
							treeNodeList.add(dataform);

						} else {
							LayerTreeForm dataform = new LayerTreeForm();
							dataform.setId("ORG#" + agSupDirType.getId() + "#" + form.getItemId());
							dataform.setLayerId(agSupDirType.getId());
							dataform.setLayerName(agSupDirType.getItemName());
							dataform.setExpanded(expanded);
							dataform.setItemType("1");
							dataform.setCls("task-folder");
							dataform.setLeaf(false);
							treeNodeList.add(dataform);
						}
					}

					return treeNodeList;
				}
			} else if (form.getDirId() != null) {
				// Only layers in this directory that a managed organization may authorize are
				// returned.
				List<AgSupLayerDirTypeForm> layerDirTypeFormList = agSupLayerDirTypeService.getLayerDirByDirIdAndAuthOrg(form.getDirId(),orgs);
				if(layerDirTypeFormList != null && layerDirTypeFormList.size() > 0){
					treeNodeList = new ArrayList<CheckTreeForm>();
					for (AgSupLayerDirTypeForm agSupLayerDirTypeForm : layerDirTypeFormList) {
						AgSupLayerForm layerFrom = agSupLayerService.get(agSupLayerDirTypeForm.getLayerId());
						LayerTreeForm dataform = new LayerTreeForm();
						// Layer leaf ids read "LAYER#<layer id>#<dir id>", e.g. "LAYER#15#12".
						dataform.setId("LAYER#" + layerFrom.getId() + "#"  + form.getDirId());
						dataform.setLayerId(layerFrom.getId());
						dataform.setLayerName(layerFrom.getLayerName());

						// Counts the layer's grant rows whose state is not 0; the leaf shows this
						// as its number of grants.
						String sql = "select count(t.id) from ag_sup_user_data t where t.state!=0  and t.layer_id = ?";
						List<Number> list = agSupDirTypeDao.createSQLQuery(sql, layerFrom.getId()).list();
						Integer count = 0;
						// Exactly one row is expected from the count; any other result leaves 0.
						// The Number is parsed through its text, so any numeric type the driver
						// returns works.
						if (list != null && list.size() == 1) {
							Number obj = list.get(0);
							count = obj == null ? 0 : Integer.parseInt(obj.toString());
						}
						dataform.setAuthorizedNumber(count);
						dataform.setExpanded(false);
						dataform.setItemType( "-1");
						dataform.setCls("task-file");
						// Leaves take the checked state of the node being expanded, so a checked
						// dataset opens with its layers checked.
						dataform.setChecked(form.isChecked());
						dataform.setLeaf(true);
						treeNodeList.add(dataform);
					}
					return treeNodeList;
				}
			}
		}
		return treeNodeList;
	}
	/**
	 * Builds an organization, dataset, layer tree from the layers the login user may administer.
	 * Organization nodes sit at the root, the datasets each organization owns sit below them, and
	 * a dataset's layers are the leaves.
	 */
	private List<CheckTreeForm> getDefaultOrgLayerTree(DataAuthorizedForm form, Long jobId,
													   boolean admin,Long loginUserId) {
		List<AgSupLayer> totalList = null;
		boolean expanded = false;
		// Holds every layer the user administers. datasetMap and orgMap are derived from it, so
		// only organizations and datasets that own at least one such layer appear.
		totalList = agSupOrgLayerService.getAdminManageLayersList(loginUserId);
		Map<Long, OmOrgForm> orgMap = new HashMap<Long, OmOrgForm>();
		Map<Long, AgSupDatasetForm> datasetMap = new HashMap<Long, AgSupDatasetForm>();
		// The caller must pass a non-null form, because its search dataset id is read here.
		if(form.getSearchDatasetId() == null){
			for (AgSupLayer agSupLayer : totalList) {
				// Each layer costs one dataset lookup and one organization lookup. Maps keyed by
				// id keep one entry per dataset and per owning organization.
				AgSupDatasetForm datasetForm = agSupDatasetService.get(agSupLayer.getDatasetId());
				if(datasetMap.get(datasetForm.getId()) == null){
					datasetMap.put(datasetForm.getId(),datasetForm);
				}
				OmOrgForm omOrgForm = omOrgService.getOrg(datasetForm.getOwner());
				if(orgMap.get(omOrgForm.getOrgId()) == null){
					orgMap.put(omOrgForm.getOrgId(),omOrgForm);
				}
			}
		}else{
			// A search limits both maps to the searched dataset and its owner, and dataset nodes
			// open expanded.
			expanded = true;
			AgSupDatasetForm datasetForm = agSupDatasetService.get(form.getSearchDatasetId());
			if(datasetMap.get(datasetForm.getId()) == null){
				datasetMap.put(datasetForm.getId(),datasetForm);
			}
			OmOrgForm omOrgForm = omOrgService.getOrg(datasetForm.getOwner());
			if(orgMap.get(omOrgForm.getOrgId()) == null){
				orgMap.put(omOrgForm.getOrgId(),omOrgForm);
			}
		}
		List<CheckTreeForm> treeNodeList = null;
		// An organization node appears at the root only if the user also manages that
		// organization, which is checked against this map.
		Map<Long, OmOrgForm> adminOrgMap = omOrgService.getManageOrgs(loginUserId);
		if (form != null) {
			if (form.getItemId() != null) {
				List<AgSupDirType> dirTypeList = null;
				// At the root, one folder node is made per owning organization, with id "ORG#<org
				// id>#-1". The client sends the org id back as itemId for the next level.
				if (form.getItemId() == -1) {// 点击根目录的时候
					if(orgMap != null && orgMap.size() > 0){
						treeNodeList = new ArrayList<CheckTreeForm>();
						Iterator iter = orgMap.keySet().iterator();
						while (iter.hasNext()) {
							Long key = (Long) iter.next();
							if(adminOrgMap.get(key) != null){
								OmOrgForm omOrgForm = orgMap.get(key);
								DirTreeForm dataform = new DirTreeForm();
								dataform.setExpanded(true);
								dataform.setId("ORG#" + omOrgForm.getOrgId() + "#" + form.getItemId());
								dataform.setDirId(omOrgForm.getOrgId());
								dataform.setDirName(omOrgForm.getOrgName());
								dataform.setItemType("0");
								dataform.setCls("task-folder");
								dataform.setLeaf(false);
								treeNodeList.add(dataform);
							}

						}
						return treeNodeList;
					}
				} else {
					// Below the root, itemId is an organization id. Each dataset it owns becomes a
					// node with item type "1", and the client later sends that node's id back as
					// dirId.
					if(datasetMap != null && datasetMap.size() > 0){
						treeNodeList = new ArrayList<CheckTreeForm>();
						Iterator iter = datasetMap.keySet().iterator();
						while (iter.hasNext()) {
							Long key = (Long) iter.next();
							AgSupDatasetForm datasetForm = datasetMap.get(key);
							// Compared via longValue because two Long objects of equal value can
							// be distinct instances, so == on the wrappers could miss a match.
							if(datasetForm.getOwner().longValue() == form.getItemId().longValue()){
								LayerTreeForm dataform = new LayerTreeForm();
								dataform.setId("ORG#" + datasetForm.getId() + "#" + form.getItemId());
								dataform.setLayerId(datasetForm.getId());
								if(datasetForm.getDatasetNameCn() != null){
									dataform.setLayerName(datasetForm.getDatasetNameCn());
								}else {
									if(datasetForm.getDatasetName() != null){
										dataform.setLayerName(datasetForm.getDatasetName());
									}else{
										dataform.setLayerName("null");
									}
								}
								dataform.setExpanded(expanded);
								dataform.setItemType("1");
								dataform.setCls("task-folder");
								dataform.setLeaf(false);
								treeNodeList.add(dataform);
							}

						}
						return treeNodeList;
					}

				}
			} else if (form.getDirId() != null) {
				// Here dirId is a dataset id. The leaves are the administered layers of that
				// dataset, each with its count of grant rows whose state is not 0.
				if(totalList != null && totalList.size() > 0){
					treeNodeList = new ArrayList<CheckTreeForm>();
					for (AgSupLayer layer : totalList) {
						if(layer.getDatasetId().longValue() == form.getDirId().longValue()){
							LayerTreeForm dataform = new LayerTreeForm();
							dataform.setId("LAYER#" + layer.getId() + "#" + form.getDirId());
							dataform.setLayerId(layer.getId());
							if(layer.getLayerName() != null){
								dataform.setLayerName(layer.getLayerName());
							}
							else{
								dataform.setLayerName("null");
							}
							String sql = "select count(t.id) from ag_sup_user_data t where t.state!=0 and t.layer_id = ?";
							List<Number> list = agSupDirTypeDao.createSQLQuery(sql, layer.getId()).list();
							Integer count = 0;
							if (list != null && list.size() == 1) {
								Number obj = list.get(0);
								count = obj == null ? 0 : Integer.parseInt(obj.toString());
							}
							dataform.setAuthorizedNumber(count);
							dataform.setExpanded(false);
							dataform.setItemType( "-1");
							dataform.setCls("task-file");
							dataform.setChecked(form.isChecked());
							dataform.setLeaf(true);
							treeNodeList.add(dataform);
						}
					}

					return treeNodeList;
				}

			}
		}
		// Null when no branch produced nodes, e.g. an organization with no administered datasets.
		return treeNodeList;

	}


	/**
	 * Makes a level "3" leaf for every layer filed under the directory, then fills each leaf's
	 * grant count from a grouped second query. For layers 5 and 6 with counts {5: 3}, layer 5
	 * shows 3 and layer 6 shows 0. Returns null when the directory holds no layers.
	 */
	private List<CheckTreeForm> getUserDataByDir(Long dirId, boolean checked) {
		List<CheckTreeForm> forms = null;
		String sql = "select  l.id ,   l.layer_name  from ag_sup_layer l where l.id  in ( select t.layer_id from ag_sup_layer_dir_type t where t.dir_type_id = :dirId)";
		Query qu = agSupDirTypeDao.getSession().createSQLQuery(sql);
		qu.setLong("dirId", dirId);
		List<Object> rs = qu.list();
		List<LayerTreeForm> tempforms = new ArrayList<LayerTreeForm>();
		if (rs != null && rs.size() > 0) {
			for (Object obj : rs) {
				Object[] item = (Object[]) obj;
				LayerTreeForm dataform = new LayerTreeForm();
				Long layerId = Long.parseLong(String.valueOf(item[0]));
				String layerName = String.valueOf(item[1]);
				dataform.setId(layerId.toString());
				dataform.setLayerId(layerId);
				dataform.setLayerName(layerName);
				dataform.setExpanded(false);
				dataform.setLeaf(true);
				dataform.setChecked(checked);
				dataform.setLevel("3");
				tempforms.add(dataform);
			}
		}
		// The inner alias t shadows the outer t only inside the subquery, so the outer t.state and
		// t.layer_id still refer to ag_sup_user_data.
		sql = "select t.layer_id , count(t.layer_id)  from  ag_sup_user_data t  where t.state!=0 and t.layer_id in ( select t.layer_id from ag_sup_layer_dir_type t where t.dir_type_id = :dirId)  GROUP BY t.layer_id";
		qu = agSupDirTypeDao.getSession().createSQLQuery(sql);
		qu.setLong("dirId", dirId);
		Map<Long, Integer> stats = new HashMap<Long, Integer>();
		rs = qu.list();
		if (rs != null && rs.size() > 0) {
			for (Object obj : rs) {
				Object[] item = (Object[]) obj;
				Long layerId = Long.parseLong(String.valueOf(item[0]));
				int count = item[1] == null ? 0 : Integer.parseInt(item[1].toString());
				stats.put(layerId, count);
			}
		}
		if (tempforms != null && tempforms.size() > 0) {
			forms = new ArrayList<CheckTreeForm>();
			for (LayerTreeForm dform : tempforms) {
				Long layerId = dform.getLayerId();
				// Layers absent from the grouped result have no grant rows with a non-zero state
				// and get 0.
				Integer count = stats.get(layerId) == null ? 0 : stats.get(layerId);
				dform.setAuthorizedNumber(count);
				forms.add(dform);
			}
			return forms;
		}
		return forms;
	}
	
	/**
	 * Uses the same two-query merge as getUserDataByDir, but both queries keep only layers on
	 * which the job holds a right still inside its validity window, as tested by getCompareTime.
	 */
	private List<CheckTreeForm> getUserDataByJobAndDir(Long jobId, Long dirId, boolean checked) {
		List<CheckTreeForm> forms = null;
		String sql = new StringBuilder()
				.append("select  l.id ,   l.layer_name  from ag_sup_layer l where l.id  in ( select t.layer_id from ag_sup_layer_dir_type t where t.dir_type_id = :dirId ")
				.append(" and t.layer_id in (select ur.data_id from ag_sup_data_use_right ur where ")
				.append(this.getCompareTime("ur")).append(" and ur.job_id = :jobId))").toString();
		Query qu = agSupDirTypeDao.getSession().createSQLQuery(sql);
		qu.setLong("dirId", dirId);
		qu.setLong("jobId", jobId);
		List<Object> rs = qu.list();
		List<LayerTreeForm> tempforms = new ArrayList<LayerTreeForm>();
		if (rs != null && rs.size() > 0) {
			for (Object obj : rs) {
				Object[] item = (Object[]) obj;
				LayerTreeForm dataform = new LayerTreeForm();
				Long layerId = Long.parseLong(String.valueOf(item[0]));
				String layerName = String.valueOf(item[1]);
				dataform.setId(layerId.toString());
				dataform.setLayerId(layerId);
				dataform.setLayerName(layerName);
				dataform.setExpanded(false);
				dataform.setLeaf(true);
				dataform.setChecked(checked);
				dataform.setLevel("3");
				tempforms.add(dataform);
			}
		}
		sql = new StringBuilder().append("select t.layer_id , count(t.layer_id)  from  ag_sup_user_data t  where t.state!=0 and t.layer_id in ( select t.layer_id from ag_sup_layer_dir_type t ")
				.append("where t.dir_type_id = :dirId and t.layer_id in (select ur.data_id from ag_sup_data_use_right ur where ")
				.append(this.getCompareTime("ur")).append(" and ur.job_id = :jobId)) ").append(" GROUP BY t.layer_id").toString();
		qu = agSupDirTypeDao.getSession().createSQLQuery(sql);
		qu.setLong("dirId", dirId);
		qu.setLong("jobId", jobId);
		Map<Long, Integer> stats = new HashMap<Long, Integer>();
		rs = qu.list();
		if (rs != null && rs.size() > 0) {
			for (Object obj : rs) {
				Object[] item = (Object[]) obj;
				Long layerId = Long.parseLong(String.valueOf(item[0]));
				int count = item[1] == null ? 0 : Integer.parseInt(item[1].toString());
				stats.put(layerId, count);
			}
		}
		if (tempforms != null && tempforms.size() > 0) {
			forms = new ArrayList<CheckTreeForm>();
			for (LayerTreeForm dform : tempforms) {
				Long layerId = dform.getLayerId();
				Integer count = stats.get(layerId) == null ? 0 : stats.get(layerId);
				dform.setAuthorizedNumber(count);
				forms.add(dform);
			}
			return forms;
		}
		return forms;
	}

	@Override
	public Page<AgSupUserDataForm> SearchAuthorizedData(Page<AgSupUserDataForm> page, AgSupUserDataForm form) {
		// A page of entities is filled using the caller's page settings, converted to forms, and
		// copied back into the caller's page object, which is then returned.
		Page<AgSupUserData> pg = PageUtils.newPageInstance(page);
		// "1=1" lets each optional filter start with "and", and rows with state 0 never appear.
		// Each "?" takes its value from the list in the same order, so a new filter must add its
		// value at the matching point.
		StringBuffer hql = new StringBuffer("from AgSupUserData ps where 1=1 and ps.state !=0 ");
		List<Object> values = new ArrayList<Object>();
		if (form != null) {
			if (form.getId() != null) {
				hql.append(" and ps.id = ?");
				values.add(form.getId());
			}
			if (form.getLayerId() != null) {
				hql.append(" and ps.layerId = ? ");
				values.add(form.getLayerId());
			}

			if (form.getOrgName() != null && form.getOrgName().trim().length() > 0) {
				hql.append(" and ps.orgName like ? ");
				// The organization name matches as a substring on both sides, e.g. "Water" finds
				// any name containing it.
				values.add("%" + form.getOrgName() + "%");
			}
			if(form.getDataState() != null){
				hql.append(" and ps.dataState = ? ");
				values.add(form.getDataState());
			}
		} else {
			// A null form adds an always-false condition, so an empty page comes back instead of
			// every row.
			hql.append(" and 0 =1 ");
		}

		// findPage applies the page's number and size to the HQL and the positional values.
		pg = agSupUserDataDao.findPage(pg, hql.toString(), values);
		List<AgSupUserDataForm> list = AgSupUserDataConvertor.convertVoListToFormList(pg.getResult());
		if (list != null && list.size() > 0) {
			for (AgSupUserDataForm urform : list) {
				Long disId = urform.getDisid();
				Long exentId = urform.getExtentId();
				// A district-based extent becomes a list of district names. If the row also has an
				// extent id, the stored extent text is set afterwards and replaces those names.
				if (disId != null) {
					urform.setDataExtent(this.getAuthorizedExtent(disId));
				}
				if (exentId != null) {
					AgSupDataExtent extent = agDataExtentDao.findUniqueBy("id", exentId);
					if (extent != null) {
						String dataExtent = extent.getExtent();
						urform.setDataExtent(dataExtent);
					}
				}

			}
		}
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * 启动或停止指定授权数据的权限，并写入操作日志
	 */
	@Override
	public void switchAuthorized(String[] ids, Long dataState,LogDTO  log) {
		// Each id must parse as a long, or NumberFormatException stops the loop part-way; ids with
		// no row are skipped. A dataState of 0 is logged as starting the right and any other value
		// as stopping it. dataState must not be null, because it is unboxed in the comparison. The
		// same log object is refilled and written once per row.
		if (ids != null && ids.length > 0) {
			for (String id : ids) {
				Long idl = Long.parseLong(id);
				AgSupUserData userdata = agSupUserDataDao.get(idl);
				if (userdata != null) {
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_USER_DATA");
					log.setEntityId(0L);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					String appcode_ = "AGSupport";
					String moduleName_ = "数据授权管理";
					String operationDetail = "00";

					// The layer is loaded only for its name in the log text, so the layer row must
					// exist.
					AgSupLayer entity =agSupLayerDao.get(userdata.getLayerId());
					if(dataState == 0){
						log.setEventCode("启动数据权限");
						log.setOperation("启动数据权限");
						log.setAppName("数据授权管理");
						operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName())
								.append("]启动")
								.append(userdata.getOrgName()).append(userdata.getJobName())
								.append("[").append(userdata.getUserName()).append("]的[")
								.append(entity.getLayerName())
								.append("]数据图层的权限")
								.toString();

					}else {
						log.setEventCode("停止数据权限");
						log.setOperation("停止数据权限");
						log.setAppName("数据授权管理");
						operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName())
								.append("]停止")
								.append(userdata.getOrgName()).append(userdata.getJobName())
								.append("[").append(userdata.getUserName()).append("]的[")
								.append(entity.getLayerName())
								.append("]数据图层的权限")
								.toString();

					}
					log.setOperationDetail(operationDetail);
					// The log entry is written before the new state is saved; both share the
					// method's transaction.
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					userdata.setDataState(dataState);
					agSupUserDataDao.save(userdata);
				}
			}
		}
	}

	@Override
	public void deleteAuthorized(String[] ids,LogDTO log) {
		if (ids != null && ids.length > 0) {
			for (String id : ids) {
				Long idl = Long.parseLong(id);
				AgSupUserData userdata = agSupUserDataDao.get(idl);
				if (userdata != null) {
					log.setDigitalCertificate("0000");
					log.setLayerName("AG_SUP_USER_DATA");
					log.setEntityId(0L);
					log.setPropertyComment("000");
					log.setOldValue("00");
					log.setNewValue("00");
					String appcode_ = "AGSupport";
					String moduleName_ = "数据授权管理";

					AgSupLayer entity =agSupLayerDao.get(userdata.getLayerId());
					log.setEventCode("01-001-001-0003");
					log.setOperation("回收数据权限");
					log.setAppName("数据授权管理");
					String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
							.append("[").append(log.getUserName())
							.append("]回收")
							.append(userdata.getOrgName()).append(userdata.getJobName())
							.append("[").append(userdata.getUserName()).append("]的[")
							.append(entity.getLayerName())
							.append("]数据图层的权限")
							.toString();
					log.setOperationDetail(operationDetail);
					opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					// Only state changes, so a later grant through authorized finds this row by
					// its layer and post or user and overwrites it rather than adding one.
					userdata.setState(DataDictionary.STATE_0);
					agSupUserDataDao.save(userdata);
				}
			}
		}
	}

	/**
	 * Grants rights for each recipient and layer in four passes: whole organizations, departments,
	 * posts, then single users. Each selected directory expands to its layers, either the
	 * directory-linked layers of managed organizations or a dataset's layers, depending on the
	 * tree type. Single layers are used as given. Existing rows for the same layer and post or
	 * user are overwritten, so granting twice updates instead of duplicating.
	 */
	@Override
	public void authorized( SaveAuthData authorizedData, Long userId,LogDTO  log) {
		String datascope = authorizedData.getDatascope();
		String[] hkarea = authorizedData.getHkarea();
		String extent = authorizedData.getExtent();
		String layerData = authorizedData.getAuthorizationData();
		String orgUserData = authorizedData.getAuthorizationUser();
		String authtime =authorizedData.getAuthtime();
		Long validDay  = authorizedData.getDayhow();
		Long authoriztionObject = authorizedData.getAuthorizationObject();//授权对象
		Long rightType = authorizedData.getRightType(); //权限类型
		AuthUser impowerUser = authorizedData.getAuthUser();
		//匹配行政区面域、数据范围
		Long DISID = null;
		// datascope "1" means a free-form extent, looked up by its text. Any other value means the
		// selected district codes, which getDisIdByExtent finds or creates as an extent.
		if("1".equals(datascope)){
			DISID = getExtendId(extent,null);
		}else{
			DISID = getDisIdByExtent(hkarea);
		}
		if(validDay.equals(36500L)){
		}
		//预处理图层权限信息
		Map<String, List<LayerPowerForm>> dirLayers = getLayers(layerData);
		List<LayerPowerForm> dirs =dirLayers.get("dir");
		List<LayerPowerForm>  lays = dirLayers.get("lay");
		//授权组织
		Map<String, List> orgDeptUsers = getOrgDeptUsers(orgUserData,authoriztionObject);
		List<AuthOrg> orgs = orgDeptUsers.get("org");
		List<AuthDept> depts = orgDeptUsers.get("dept");
		List<AuthPosition> poses = orgDeptUsers.get("pos");
		List<AuthUser> users = orgDeptUsers.get("user");

		log.setDigitalCertificate("0000");
		log.setLayerName("AG_SUP_USER_DATA");
		log.setEntityId(0L);
		log.setPropertyComment("000");
		log.setOldValue("00");
		log.setNewValue("00");
		String appcode_ = "AGSupport";
		String moduleName_ = "数据授权管理";
		log.setEventCode("01-001-001-0001");
		log.setOperation("数据授权");
		log.setAppName("数据授权管理");
		// An authorization object of 1 grants per user and anything else per post; these strings
		// only feed the log text. Likewise, right types 0, 1 and anything else are logged as
		// directory, use and edit rights.
		String authObjectString = "岗位";
		if(authoriztionObject.equals(1L)){
			authObjectString = "用户";
		}
		String rightTypeString = "";
		if(rightType == 0){
			rightTypeString = "目录";
		}else if(rightType == 1){
			rightTypeString = "使用";
		}else{
			rightTypeString = "编辑";
		}
		//先判断是否是组织之间的授权
		boolean isorg = "ORG".toUpperCase().equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME.toUpperCase());
		/**
		 * 焦点操作，获取树的类型
		 */
		String treeType = this.getDataAuthorizedTreeType();
		String  owners  = omOrgService.getManageOrgsStr(userId);
		if(orgs != null && orgs.size() > 0){
			for(AuthOrg org : orgs){
				Long orgId = org.getOrgId();
				String orgName = org.getOrgName();
				List<AgOpusDeptPositionUserForm> departUserForms = null;
				// The department-post-user list is fetched once per organization and reused for
				// every layer granted to it.
				if(isorg){
					departUserForms = agOmOrgService.findInnerOrg(orgId);
				}else{
					departUserForms = agOpusQueryOrgService.getAllDeptPositionUserFormList(orgId, null);
				}
				if(dirs != null && dirs.size() > 0){
					for(LayerPowerForm dir:dirs){
						Long dirId = dir.getId();
						String dirName = dir.getLayerName();
						String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("给").append(org.getOrgName()).append("下的[所有").append(authObjectString)
								.append("]授予[").append(dirName).append("]数据集下[所有图层]的")
								.append(rightTypeString).append("权限")
								.toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);

						List<AgSupLayer> layerList = new ArrayList<AgSupLayer>();
						// In directory mode, only the directory's layers that managed
						// organizations own are granted. In organization mode, the directory id is
						// a dataset id and all its layers are granted.
						if("DIR".equals(treeType)){
							layerList = agSupLayerDirTypeDao.getLayerByDirIdAndAuthOrg(dirId, owners);
						}else{
							layerList = agSupLayerDao.queryLayersByDatasetId(dirId);
						}
						if(layerList != null && layerList.size() > 0){
							for(AgSupLayer layer : layerList){
								Long layerId = layer.getId();
								// Each layer gets the per-recipient rows and also one
								// organization-level row through saveOrgDepart.
								saveOrgLayer(departUserForms, layerId, DISID, authtime, validDay, impowerUser,authoriztionObject,rightType);
								saveOrgDepart(layerId, DISID, authtime, orgId, orgName, validDay, impowerUser,rightType);
							}
						}
					}
				}

				if(lays != null && lays.size() > 0){
					for(LayerPowerForm lay : lays){
						Long layerId = lay.getId();
						String layerName = lay.getLayerName();
						saveOrgLayer(departUserForms, layerId, DISID, authtime, validDay, impowerUser,authoriztionObject,rightType);
						saveOrgDepart(layerId, DISID, authtime, orgId, orgName, validDay, impowerUser,rightType);
						String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("给").append(org.getOrgName()).append("下的[所有").append(authObjectString)
								.append("]授予[").append(layerName).append("]数据图层的")
								.append(rightTypeString).append("权限")
								.toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					}
				}

			}
		}

		// Departments are expanded to their post users through the query service, and every row
		// made for a department carries the department's organization id and name.
		if(depts != null && depts.size() > 0 && !isorg){
			for(AuthDept dept : depts){
				Long orgId = dept.getOrgId();
				String orgName = dept.getOrgName();
				Long deptId = dept.getDeptId();
				String deptName = dept.getDeptName();
				List<AuthUser> authUsers = agOpusQueryOrgService.queryPosUser(deptId, deptName);
				if(dirs != null && dirs.size() > 0){
					for(LayerPowerForm dir:dirs){
						Long dirId = dir.getId();
						String dirName = dir.getLayerName();
						String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("给").append(orgName).append("-").append(deptName)
								.append("部门下的[所有").append(authObjectString)
								.append("]授予[").append(dirName).append("]数据集下[所有图层]的")
								.append(rightTypeString).append("权限")
								.toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);

						List<AgSupLayer> layerList = new ArrayList<AgSupLayer>();
						if("DIR".equals(treeType)){
							layerList = agSupLayerDirTypeDao.getLayerByDirIdAndAuthOrg(dirId, owners);
						}else{
							layerList = agSupLayerDao.queryLayersByDatasetId(dirId);
						}
						if(layerList != null && layerList.size() > 0){
							for(AgSupLayer layer : layerList){
								Long layerId = layer.getId();
								saveAuthUserLayer(authUsers, layerId, DISID, authtime, validDay, orgId, orgName, impowerUser,authoriztionObject,rightType);
							}
						}
					}
				}

				if(lays != null && lays.size() > 0){
					for(LayerPowerForm lay : lays){
						Long layerId = lay.getId();
						String layerName = lay.getLayerName();
						saveAuthUserLayer(authUsers, layerId, DISID, authtime, validDay, orgId, orgName, impowerUser,authoriztionObject,rightType);
						String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("给").append(orgName).append("-").append(deptName)
								.append("部门下的[所有").append(authObjectString)
								.append("]授予[").append(layerName).append("]数据图层的")
								.append(rightTypeString).append("权限")
								.toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					}
				}
			}
		}

		// A post is expanded to its users. Under a per-post grant, each user's row is looked up by
		// the user's post, so users sharing a post update the same row, which ends up holding the
		// last user's id and name.
		if(poses != null && poses.size() > 0){
			for(AuthPosition pos : poses){
				Long orgId = pos.getOrgId();
				String orgName = pos.getOrgName();
				Long deptId = pos.getDeptId();
				String deptName = pos.getDeptName();
				Long posId  = pos.getPosId();
				String posName = pos.getPosName();
				List<AuthUser> authUsers = agOmOrgService.getAuthUsersByPosId(posId, posName, deptId, deptName);
				if(dirs != null && dirs.size() > 0){
					for(LayerPowerForm dir:dirs){
						Long dirId = dir.getId();
						String dirName = dir.getLayerName();
						String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("给").append(orgName).append("-").append(deptName)
								.append("部门下的[所有").append(authObjectString)
								.append("]授予[").append(dirName).append("]数据集下[所有图层]的")
								.append(rightTypeString).append("权限")
								.toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);

						List<AgSupLayer> layerList = new ArrayList<AgSupLayer>();
						if("DIR".equals(treeType)){
							layerList = agSupLayerDirTypeDao.getLayerByDirIdAndAuthOrg(dirId, owners);
						}else{
							layerList = agSupLayerDao.queryLayersByDatasetId(dirId);
						}
						if(layerList != null && layerList.size() > 0){
							for(AgSupLayer layer : layerList){
								Long layerId = layer.getId();
								saveAuthUserLayer(authUsers, layerId, DISID, authtime, validDay, orgId, orgName, impowerUser,authoriztionObject,rightType);
							}
						}
					}
				}

				if(lays != null && lays.size() > 0){
					for(LayerPowerForm lay : lays){
						Long layerId = lay.getId();
						String layerName = lay.getLayerName();
						saveAuthUserLayer(authUsers, layerId, DISID, authtime, validDay, orgId, orgName, impowerUser,authoriztionObject,rightType);
						String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("给").append(orgName).append("-").append(deptName)
								.append("部门下的[所有").append(authObjectString)
								.append("]授予[").append(layerName).append("]数据图层的")
								.append(rightTypeString).append("权限")
								.toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					}
				}
			}
		}

		// Single users are granted directly, and their own organization, post and name are stored.
		if(users != null && users.size() > 0){
			for(AuthUser authUser : users){
				if(dirs != null && dirs.size() > 0){
					for(LayerPowerForm dir:dirs){
						Long dirId = dir.getId();
						String dirName = dir.getLayerName();
						String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("给").append(authUser.getOrgName()).append("-").append(authUser.getDeptName())
								.append("部门下的").append(authUser.getJobName()).append("[").append(authUser.getUserName()).append("]")
								.append("授予[").append(dirName).append("]数据集下[所有图层]的")
								.append(rightTypeString).append("权限")
								.toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);

						List<AgSupLayer> layerList = new ArrayList<AgSupLayer>();
						if("DIR".equals(treeType)){
							layerList = agSupLayerDirTypeDao.getLayerByDirIdAndAuthOrg(dirId, owners);
						}else{
							layerList = agSupLayerDao.queryLayersByDatasetId(dirId);
						}
						if(layerList != null && layerList.size() > 0){
							for(AgSupLayer layer : layerList){
								Long layerId = layer.getId();
								this.saveAUserLayer(authUser, layerId, DISID, authtime, validDay, impowerUser,authoriztionObject,rightType);
							}
						}
					}
				}

				if(lays != null && lays.size() > 0){
					for(LayerPowerForm lay : lays){
						Long layerId = lay.getId();
						String layerName = lay.getLayerName();
						saveAUserLayer(authUser, layerId, DISID, authtime, validDay, impowerUser,authoriztionObject,rightType);
						String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName()).append("]")
								.append("给").append(authUser.getOrgName()).append("-").append(authUser.getDeptName())
								.append("部门下的").append(authUser.getJobName()).append("[").append(authUser.getUserName()).append("]")
								.append("授予[").append(layerName).append("]数据图层的")
								.append(rightTypeString).append("权限")
								.toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
					}
				}
			}
		}
	}
	/**
	 * 焦点操作，获取树的类型，根据根目录数据集是否存在决定树的类型。
	 */
	private String getDataAuthorizedTreeType(){
		// Nothing is cached: the root items are queried on every call. So adding or removing the
		// last root item switches trees, grants and copies to the other mode on the next request.
		String type = "ORG";
		List<AgSupDirType> rootItems = agSupDirTypeDao.getAllRootItem();
		if(rootItems != null && rootItems.size() > 0 ){
			type = "DIR";
		}
		return type;
	}
	/**
	 * Walks every department's post-user pairs. For object 0 it upserts one row per post, keyed by
	 * layer and post, and stores the pair's user if there is one. For object 1 it upserts one row
	 * per user, keyed by layer and user. Pairs lacking the needed post or user are skipped.
	 */
	private void saveOrgLayer(List<AgOpusDeptPositionUserForm> departUserForms,Long layerId,Long DISID,String authtime,Long validDay,AuthUser impowerUser,Long authoriztionObject,Long rightType){
		if(departUserForms != null && departUserForms.size() > 0){
			for(AgOpusDeptPositionUserForm departForm : departUserForms){
				List<AgOpusPositionUserForm> positionUserFormList = departForm.getPositionUserFormList();
				if(positionUserFormList != null && positionUserFormList.size() > 0){
					for(AgOpusPositionUserForm userForm : positionUserFormList){
						if(authoriztionObject.equals(0L) && userForm.getPosition() != null){
							Long orgId = userForm.getPosition().getOrgId();
							String orgName = userForm.getPosition().getOrgName();
							Long posId = userForm.getPosition().getId();
							String posName = userForm.getPosition().getPosName();
							Long userId = userForm.getUser() == null ? null : userForm.getUser().getUserId();
							String userName = userForm.getUser() == null ? null : userForm.getUser().getUserName();
							AgSupUserData  entity = agSupUserDataDao.getByLayerIdAndJobId(layerId, posId);
							if(entity == null){
								entity = new AgSupUserData();
							}
							// The granting post and user come from impowerUser, which must be
							// non-null.
							saveUserData(entity, layerId, DISID, impowerUser.getJobId(), impowerUser.getJobName(), authtime, impowerUser.getUserId(), impowerUser.getUserName(), posId, posName, userId, userName, validDay, orgId, orgName, authoriztionObject, rightType);
						}
						if(authoriztionObject.equals(1L) && userForm.getUser() != null){
							//根据用户权限
							Long orgId = userForm.getUser().getOrgId();
							String orgName = userForm.getUser().getOrgName();
							Long userId = userForm.getUser().getUserId();
							String userName = userForm.getUser().getUserName();
							// A user without a post has their own id and name written into the job
							// columns, so the row still carries a job value.
							Long posId = userForm.getPosition() == null ? userId :userForm.getPosition().getId();
							String posName = userForm.getPosition() == null ? userName :userForm.getPosition().getPosName();
							AgSupUserData  entity = agSupUserDataDao.getByLayerIdAndUserId(layerId, userId);
							if(entity == null){
								entity = new AgSupUserData();
							}
							saveUserData(entity, layerId, DISID, impowerUser.getJobId(), impowerUser.getJobName(), authtime, impowerUser.getUserId(), impowerUser.getUserName(), posId, posName, userId, userName, validDay, orgId, orgName, authoriztionObject, rightType);
						}
					}
				}
			}
		}
	}

	/**
	 * Upserts one row per listed user. The grant's organization is stored unless it is null, in
	 * which case the user's own is used. The lookup key is the post for object 0 and the user for
	 * object 1; any other object value always creates a new row.
	 */
	private void saveAuthUserLayer(List<AuthUser> authUsers,Long layerId,Long DISID,String authtime,Long validDay,Long orgId,String orgName,AuthUser impowerUser,Long authoriztionObject,Long rightType){
		if(authUsers != null && authUsers.size() > 0){
			for(AuthUser authUser : authUsers){
				Long posId  = authUser.getJobId();
				String posName = authUser.getJobName();
				Long userId = authUser.getUserId();
				String userName = authUser.getUserName();
				Long saveOrgId = orgId == null ? authUser.getOrgId() : orgId;
				String saveOrgName = orgName == null ? authUser.getOrgName() : orgName;
				AgSupUserData entity = null;
				if(authoriztionObject.equals(0L)){
					entity = agSupUserDataDao.getByLayerIdAndJobId(layerId, posId);
				}else if(authoriztionObject.equals(1L)){
					entity = agSupUserDataDao.getByLayerIdAndUserId(layerId, userId);
				}
				if(entity == null){
					entity = new AgSupUserData();
				}
				saveUserData(entity, layerId, DISID, impowerUser.getJobId(), impowerUser.getJobName(), authtime, impowerUser.getUserId(), impowerUser.getUserName(), posId, posName, userId, userName, validDay, saveOrgId, saveOrgName, authoriztionObject, rightType);
			}
		}
	}

	/**
	 * A per-post grant needs both a job id and a job name, or nothing is saved. A per-user grant
	 * always saves, putting the user's id and name in the job columns when no post is known.
	 */
	private void saveAUserLayer(AuthUser authUser,Long layerId,Long DISID,String authtime,Long validDay,AuthUser impowerUser,Long authoriztionObject,Long rightType){
		Long jobId  = authUser.getJobId();
		String jobName = authUser.getJobName();
		Long userId = authUser.getUserId();
		String userName = authUser.getUserName();
		Long saveOrgId = authUser.getOrgId();
		String saveOrgName = authUser.getOrgName();
		AgSupUserData entity = null;
		if(authoriztionObject.equals(0L) && jobId != null && jobName != null){
			entity = agSupUserDataDao.getByLayerIdAndJobId(layerId, jobId);
			if(entity == null){
				entity = new AgSupUserData();
			}
			saveUserData(entity, layerId, DISID, impowerUser.getJobId(), impowerUser.getJobName(), authtime, impowerUser.getUserId(), impowerUser.getUserName(), jobId, jobName, userId, userName, validDay, saveOrgId, saveOrgName, authoriztionObject, rightType);
		}

		if(authoriztionObject.equals(1L)){
			entity = agSupUserDataDao.getByLayerIdAndUserId(layerId, userId);
			if(entity == null){
				entity = new AgSupUserData();
			}
			saveUserData(entity, layerId, DISID, impowerUser.getJobId(), impowerUser.getJobName(), authtime, impowerUser.getUserId(), impowerUser.getUserName(), jobId == null ? userId : jobId, jobName == null ? userName:jobName, userId, userName, validDay, saveOrgId, saveOrgName, authoriztionObject, rightType);
		}
	}

	/**
	 * Overwrites every grant field on the given row and saves it. dataState is reset to
	 * DATASTATE_0, so granting again over a stopped row also restarts it. state receives the right
	 * type, and that is the same column the listings test with state != 0.
	 */
	private void saveUserData(AgSupUserData entity,Long layerId,Long DISID,Long impowerJobId,String impowerJobName,String authtime,
							  Long impowerUserId,String impowerUserName,Long jobId,String jobName,Long userId,String userName,
							  Long validDay,Long saveOrgId,String saveOrgName,Long authoriztionObject,Long rightType){
		entity.setDataState(DataDictionary.DATASTATE_0);
		entity.setDisid(DISID);
		entity.setImpowerJobId(impowerJobId);
		entity.setImpowerJobName(impowerJobName);
		entity.setImpowerTime(authtime);
		entity.setImpowerType(DataDictionary.IMPOWERTYPE_0);
		entity.setImpowerUserId(impowerUserId);
		entity.setImpowerUserName(impowerUserName);
		entity.setJobId(jobId);
		entity.setJobName(jobName);
		entity.setLayerId(layerId);
		entity.setState(rightType);
		entity.setUserId(userId);
		entity.setUserName(userName);
		entity.setValidDay(validDay);
		entity.setOrgId(saveOrgId);
		entity.setOrgName(saveOrgName);
		entity.setAuthorizationObject(authoriztionObject);
		agSupUserDataDao.save(entity);
	}
	/**
	 * Upserts one organization-level record per layer and organization, reusing the first match
	 * found.
	 */
	private void saveOrgDepart(Long layerId,Long DISID,String authtime,Long orgId,String orgName,Long validDay,AuthUser impowerUser,Long rightType){
		String hql = " from AgSupDepartData  ps where ps.dataId = ? and ps.orgId = ?";
		List<Object> values = new ArrayList<Object>();
		values.add(layerId);
		values.add(orgId);
		// Values bind in order: layer id first, then organization id.
		List<AgSupDepartData> entitys = agSupDepartDataDao.find(hql, values);
		AgSupDepartData departData = new AgSupDepartData();
		if(entitys != null && entitys.size() > 0){
			departData = entitys.get(0);
		}
		departData.setDataId(layerId);
		departData.setDataState(DataDictionary.DATASTATE_0);
		departData.setDisid(DISID);
		departData.setImpowerJobId(impowerUser.getJobId());
		departData.setImpowerJobName(impowerUser.getJobName());
		departData.setImpowerTime(authtime);
		departData.setImpowerType(DataDictionary.IMPOWERTYPE_0);
		departData.setImpowerUserId(impowerUser.getUserId());
		departData.setImpowerUserName(impowerUser.getUserName());
		departData.setOrgId(orgId);
		departData.setOrgName(orgName);
		departData.setState(rightType);
		departData.setValidDay(validDay);
		agSupDepartDataDao.save(departData);
	}

	/**
	 * Expects a JSON array of directory nodes, each with id, name and optional children layers.
	 * For [{"id":3,"name":"A","children":[{"id":7,"name":"L"}]},{"id":4,"name":"B"}], the result
	 * is lay = [7 L] and dir = [4 B]. Both keys are always present, possibly with empty lists.
	 */
	private Map<String, List<LayerPowerForm>> getLayers(String layerData){
		Map<String, List<LayerPowerForm>> dirLayers = new HashMap<String, List<LayerPowerForm>>();
		List<LayerPowerForm> dirs = new ArrayList<LayerPowerForm>();
		List<LayerPowerForm> lays = new ArrayList<LayerPowerForm>();
		dirLayers.put("dir", dirs);
		dirLayers.put("lay", lays);
		// Each element must carry a numeric id and a name, which are read through getLong and
		// getString.
		JSONArray  jsonArray  =  JSONArray.fromObject(layerData);
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject jDirObj = jsonArray.getJSONObject(i);
			Long dirId = jDirObj.getLong("id");
			String dirName = jDirObj.getString("name");
			Object layChild = jDirObj.get("children");
			// 有子节点时只取所选图层，否则按整个目录授权
			if(isNotJsonBank(layChild)){
				JSONArray layerchild = (JSONArray)layChild;
				for (int k = 0; k < layerchild.size(); k++) {
					JSONObject jLayerObj = layerchild.getJSONObject(k);
					Long layerId = jLayerObj.getLong("id");
					String layerName = jLayerObj.getString("name");
					LayerPowerForm layForm = new LayerPowerForm();
					layForm.setId(layerId);
					layForm.setLayerName(layerName);
					lays.add(layForm);
				}
			}else{
				LayerPowerForm dirForm = new LayerPowerForm();
				dirForm.setId(dirId);
				dirForm.setLayerName(dirName);
				dirs.add(dirForm);
			}
		}
		return dirLayers;
	}

	/**
	 * Turns the recipient JSON into lists under the keys "org", "dept", "pos" and "user", and all
	 * four keys are always present. An organization whose selectAll is anything but "false" is
	 * taken whole. Otherwise its depts are walked, adding direct users and posts.
	 */
	private Map<String,List> getOrgDeptUsers(String orgUserData,Long authoriztionObject){
		Map<String,List> orgDeptUsers = new HashMap<String,List>();
		List<AuthOrg> orgs = new ArrayList<AuthOrg>();
		List<AuthDept> depts = new ArrayList<AuthDept>();
		List<AuthPosition> poses = new ArrayList<AuthPosition>();
		List<AuthUser> users = new ArrayList<AuthUser>();
		orgDeptUsers.put("org", orgs);
		orgDeptUsers.put("dept", depts);
		orgDeptUsers.put("pos", poses);
		orgDeptUsers.put("user", users);
		// The payload must be a JSON array, each element one organization with orgId, orgName,
		// selectAll and optional depts.
		JSONArray jsonArray = JSONArray.fromObject(orgUserData);
		if(jsonArray != null && jsonArray.size() > 0){
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jobject = 	jsonArray.getJSONObject(i);
				String orgId_ = jobject.getString("orgId");
				String orgName = jobject.getString("orgName");
				String selectAll = jobject.getString("selectAll");
				Long orgId = null;
				if(StringUtils.isNotBlank(orgId_)){
					orgId = Long.parseLong(orgId_);
				}
				Object arrChild = jobject.get("depts");
				// Only the exact text "false" means a partial selection; any other selectAll value
				// takes the organization whole.
				if(selectAll != null && "false".equals(selectAll)){
					if(isNotJsonBank(arrChild)){
						JSONArray arraychid = (JSONArray)arrChild;
						for (int j = 0; j < arraychid.size(); j++) {
							JSONObject jDirObj = arraychid.getJSONObject(j);
							String deptId_ = jDirObj.getString("deptId");
							String deptName = jDirObj.getString("deptName");
							Long deptId = null;
							if(StringUtils.isNotBlank(deptId_)){
								deptId = Long.parseLong(deptId_);
							}
							Object userObjs = jDirObj.get("users");
							if(isNotJsonBank(userObjs)){
								JSONArray userchild = (JSONArray)userObjs;
								for(int k = 0; k < userchild.size(); k++){
									JSONObject jUserObj = userchild.getJSONObject(k);
									// Blank ids and names become null rather than failing to
									// parse, so AuthUser fields may be null.
									Long posId = StringUtils.isNotBlank(jUserObj.getString("posId")) ? Long.parseLong(jUserObj.getString("posId")) : null;
									String posName = StringUtils.isNotBlank(jUserObj.getString("posName")) ? jUserObj.getString("posName") : null;
									Long userId = StringUtils.isNotBlank(jUserObj.getString("userId")) ? Long.parseLong(jUserObj.getString("userId")) : null;
									String userName = StringUtils.isNotBlank(jUserObj.getString("userName")) ? jUserObj.getString("userName") : null;
									AuthUser authuser = new AuthUser(posId, posName, userId, userName,orgId, orgName,deptId, deptName);
									users.add(authuser);
								}
							}
							Object posObjs = jDirObj.get("poses");
							if(isNotJsonBank(posObjs)){
								JSONArray poschild = (JSONArray)posObjs;
								for(int k = 0 ; k < poschild.size(); k++){
									JSONObject jPosObj = poschild.getJSONObject(k);
									Long posId = StringUtils.isNotBlank(jPosObj.getString("posId")) ? Long.parseLong(jPosObj.getString("posId")): null;
									String posName = StringUtils.isNotBlank(jPosObj.getString("posName")) ? jPosObj.getString("posName") : null;
									// Under a per-post grant, every post is listed. Its users are
									// still added to the user list, and when their post name is
									// set they save again under the same post key, landing on the
									// same rows.
									if(authoriztionObject == 0){ //授权对象是岗位
										AuthPosition authpos = new AuthPosition(orgId, orgName, deptId, deptName, posId, posName);
										poses.add(authpos);
									}
									Object posUserObjs = jPosObj.get("users");
									if(isNotJsonBank(posUserObjs)){
										JSONArray userchild = (JSONArray)posUserObjs;
										for(int m = 0; m < userchild.size(); m++){
											JSONObject jUserObj = userchild.getJSONObject(m);
											Long userId = StringUtils.isNotBlank(jUserObj.getString("userId")) ? Long.parseLong(jUserObj.getString("userId")) : null;
											String userName = StringUtils.isNotBlank(jUserObj.getString("userName")) ? jUserObj.getString("userName") : null;
											AuthUser authuser = new AuthUser(posId, posName, userId, userName,orgId, orgName,deptId, deptName);
											users.add(authuser);
										}
									}else if(authoriztionObject == 1){
										AuthPosition authpos = new AuthPosition(orgId, orgName, deptId, deptName, posId, posName);
										poses.add(authpos);
									}
								}
							}
						}
					}
				}else{
					AuthOrg authOrg = new AuthOrg(orgId, orgName);
					orgs.add(authOrg);
				}
			}
			return orgDeptUsers;
		}
		return orgDeptUsers;
	}

	/**
	 * Treats Java null, the text "null", the empty string and json-lib's JSONNull as absent;
	 * anything else, including an empty array, counts as present.
	 */
	private boolean  isNotJsonBank(Object obj){
		if(obj != null && !"null".equals(obj) && !"".equals(obj) && !obj.equals(JSONNull.getInstance())){
			return true;
		}
		return false;
	}

	/**
	 * Reads the granting post and user from the first element of a JSON array; later elements are
	 * ignored. An empty array yields an AuthUser with no fields set.
	 */
	public AuthUser getUserData(String userData){
		AuthUser userdata = new AuthUser();
		JSONArray jsonArray = JSONArray.fromObject(userData);
		if(jsonArray != null && jsonArray.size() > 0){
			JSONObject jobject = 	jsonArray.getJSONObject(0);
			Long impowerJobId = jobject.getLong("impowerJobId");
			String  impowerJobName = jobject.getString("impowerJobName");
			Long impowerUserId = jobject.getLong("impowerUserId");
			String  impowerUserName = jobject.getString("impowerUserName");
			userdata.setJobId(impowerJobId);
			userdata.setJobName(impowerJobName);
			userdata.setUserId(impowerUserId);
			userdata.setUserName(impowerUserName);
		}
		return userdata;
	}

	/**
	 * 根据数据范围字符串获取数据范围ID，为空时按空格查询
	 */
	public Long getExtendId(String dataExtend, Long userId) {
		if (dataExtend == null || "".equals(dataExtend)) {
			dataExtend = " ";
		}
		return agDataExtentDao.getExtentId(dataExtend);
	}

	/**
	 * 按所选行政区代码查找或新建数据范围；含等级为1的行政区时只取该行政区
	 */
	public Long getDisIdByExtent(String[] hkarea) {
		// Worked case: for selected codes c1 at level 2 and c2 at level 1, the buffer briefly
		// holds "c1,c2", then the level-1 code replaces it with "c2" and the loop ends.
		StringBuffer disCode = new StringBuffer();
		if (hkarea != null && hkarea.length > 0) {

			for (int i = 0; i < hkarea.length; i++) {
				AgSupDiscode entity = agSupDiscodeDao.findUniqueBy("discode", hkarea[i]);
				if (i != 0) {
					disCode.append(",");
				}
				if (entity != null) {

					disCode.append(entity.getDiscode());
					Long discodeLevel = entity.getDiscodeLevel();
					if (discodeLevel == 1) {
						disCode = new StringBuffer(entity.getDiscode());
						break;
					}
				}
			}
		}

		// The joined text is matched exactly against disname, so the same codes in a different
		// order lead to a different extent.
		List<AgSupDataExtent> dataExtent = agDataExtentDao.findBy("disname", disCode.toString());
		AgSupDataExtent dataExt;
		if (dataExtent != null && dataExtent.size() > 0) {
			dataExt = dataExtent.get(0);
		} else {
			// 如果不存在，需要新建一个数据范围。
			dataExt = new AgSupDataExtent();
			dataExt.setDisname(disCode.toString());
			agDataExtentDao.save(dataExt);
		}

		// Returns the id of the found extent or of the one just saved.
		return dataExt.getId();
	}

	/**
	 * Counts every use-right row for the post, without the validity window applied in the tree
	 * queries.
	 */
	@Override
	public int dataPowerNumber(Long posId) {

		List<AgSupDataUseRight> useright = agSupDataUseRightDao.findBy("jobId", posId);

		return useright.size();
	}

	/**
	 * Lists each organization with grant rows whose state is not 0 on the layer, once each,
	 * ordered by id. A name is prefixed with its parent's when the parent exists and is not -1,
	 * e.g. "Parent - Child". Returns null for a null layer id; otherwise the list may be empty.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<AgSupDirTypeForm> authorizedOrg(Long layerId) {
		List<AgSupDirTypeForm> mapOrg = null;
		if (layerId != null) {
			mapOrg = new ArrayList<AgSupDirTypeForm>();
			String sql = "select t.org_id,t.org_name from ag_sup_user_data t where  t.state!=0 and t.layer_id = :layerId group by  t.org_name,t.org_id order by t.org_id asc";
			Query qu = agSupDirTypeDao.getSession().createSQLQuery(sql);
			qu.setLong("layerId", layerId);
			List<Object[]> rs = qu.list();

			if (rs != null && rs.size() > 0) {
				for (Object[] obj : rs) {
					// org_id comes back as some Number type; going through its text turns it into
					// a Long.
					Long orgId = Long.valueOf(String.valueOf(obj[0]));
					String orgName = String.valueOf(obj[1]);
					AgSupDirTypeForm form = new AgSupDirTypeForm();
					form.setOrgId(orgId);
					form.setOrgName(orgName);
					OmOrg org1 = omOrgDao.get(orgId);
					if(org1 != null){
						Long parentOrgId = org1.getParentOrgId();
						if(parentOrgId != null && parentOrgId != -1){
							OmOrg parentOrg = omOrgDao.get(parentOrgId);
							if(parentOrg != null){
								form.setOrgName(parentOrg.getOrgName() +" - "+orgName);
							}
						}
					}
					mapOrg.add(form);
				}
			}
			return mapOrg;
		}
		return mapOrg;
	}

	/**
	 * Returns one tree level of grants on a layer. Without orgId, it returns one node per
	 * organization holding grants. With orgId and id 1, it returns that organization's node alone,
	 * expanded. With orgId and any other id, it returns one leaf per grant row. form.getLayerId()
	 * must be non-null, since it is unboxed.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<TreeUserDataForm> SearchAuthorizedData(AgSupUserDataForm form, boolean checked) {
		List<TreeUserDataForm> rlist = new ArrayList<TreeUserDataForm>();
		if(form.getOrgId() != null){
			Long id = 1L;
			if(form.getId()!=null && id.equals(form.getId())){
				// CONNECT BY, starting from the top organizations, builds each organization's full
				// path joined by " - ". substr from position 4 drops the leading three-character
				// separator. The count is grant rows per organization, shown as e.g. "Name (3)".
				String sql = new StringBuilder().append("select a.org_id,a.org_name,count(a.org_id) as ct from ag_sup_user_data t,")
						.append("(select a.org_id,substr(sys_connect_by_path(a.org_name, ' - '), 4) org_name from om_org a where 1 = 1 start with a.org_id in ")
						.append("(select org_id from om_org where (parent_org_id is null or parent_org_id=-1)) connect by prior a.org_id = a.parent_org_id) a where a.org_id in t.org_id and t.layer_id = :layerId ")
						.append(" and t.state !=0 and t.org_id = ").append(form.getOrgId())
						.append("group by a.org_name,a.org_id order by a.org_id asc").toString();
				Query qu = agSupUserDataDao.getSession().createSQLQuery(sql);
				qu.setLong("layerId", (long)form.getLayerId());
				List<Object> rs = qu.list();
				if (rs != null && rs.size() > 0) {
					for (Object obj : rs) {
						Object[] item = (Object[]) obj;
						Long orgId = Long.valueOf(String.valueOf(item[0]));
						String orgName = String.valueOf(item[1]);
						String count = String.valueOf(item[2]);
						TreeUserDataForm tform = new TreeUserDataForm();
						tform.setOrgId(orgId);
						tform.setOrgName(orgName);
						tform.setText(orgName +" ("+count+")");
						tform.setLevel("1");
						tform.setLeaf(false);
						tform.setExpanded(true);
						rlist.add(tform);
					}
					return rlist;
				}
			}else{
				String hql = new StringBuilder()
						.append(" from AgSupUserData ps where 1=1 and ps.state !=0 ")
						.append(" and ps.layerId =  ? and ps.orgId =  ").append(form.getOrgId()).toString();
				List<Long> values = new ArrayList<Long>();
				values.add((form.getLayerId()));
				List<AgSupUserData> datas = agSupUserDataDao.find(hql, values);
				if (datas != null && datas.size() > 0) {
					for (AgSupUserData data : datas) {
						AgSupUserDataForm f = AgSupUserDataConvertor.convertVoToForm(data);
						TreeUserDataForm tform = new TreeUserDataForm(f);
						String dataExtent = this.getAuthorizedExtent(f.getDisid());
						// Leaf text is the post name, followed by the user name in brackets when
						// one is set.
						String text = data.getJobName();
						if(StringUtils.isNotBlank(data.getUserName())){
							text += "【" + data.getUserName() + "】";
						}
						tform.setText(text);
						tform.setDataExtent(dataExtent);
						tform.setLevel("2");
						tform.setLeaf(true);
						tform.setChecked(checked);
						tform.setExpanded(false);
						tform.setRightType(data.getState());
						// Rows granted per user get a user icon; per-post rows keep the default
						// icon.
						if(data.getAuthorizationObject() != null && 1 == data.getAuthorizationObject().longValue()){
							tform.setIconCls("icon-user-male");
						}
						rlist.add(tform);
					}
					return rlist;
				}
			}
		}else{
			String sql = "select a.org_id,a.org_name , count(a.org_id) as ct from ag_sup_user_data t,(select a.org_id,substr(sys_connect_by_path(a.org_name, ' - '), 4) org_name from om_org a where 1 = 1 start with a.org_id in (select org_id from om_org where (parent_org_id is null or parent_org_id=-1)) connect by prior a.org_id = a.parent_org_id) a where a.org_id in t.org_id and t.layer_id = :layerId  and t.state !=0 group by a.org_name,a.org_id order by a.org_id asc";
			Query qu = agSupUserDataDao.getSession().createSQLQuery(sql);
			qu.setLong("layerId", (long)form.getLayerId());
			List<Object> rs = qu.list();
			if (rs != null && rs.size() > 0) {
				for (Object obj : rs) {
					Object[] item = (Object[]) obj;
					Long orgId = Long.valueOf(String.valueOf(item[0]));
					String orgName = String.valueOf(item[1]);
					String count = String.valueOf(item[2]);
					TreeUserDataForm tform = new TreeUserDataForm();
					tform.setOrgId(orgId);
					tform.setOrgName(orgName);
					tform.setText(orgName +" ("+count+")");
					tform.setLevel("1");
					tform.setLeaf(false);
					tform.setExpanded(false);
					rlist.add(tform);
				}
				return rlist;
			}
		}
		return rlist;
	}

	/**
	 * For each organization id, sets dataState on the layer's grant rows whose state is not 0,
	 * saving only the rows whose value actually changes. Each organization id must parse as a
	 * long.
	 */
	private void switchAuthorized(Long layerId, String[] orgIds,Long dataState,LogDTO log) {
		List<Long> values = new ArrayList<Long>();
		values.add((layerId));
		if (orgIds != null && orgIds.length > 0) {
			for (String orgId : orgIds) {
				String hql = new StringBuilder()
						.append(" from AgSupUserData ps where 1=1 and ps.state !=0 and ps.layerId = ? and orgId = ")
						.append(Long.valueOf(orgId)).toString();
				List<AgSupUserData> datas = agSupUserDataDao.find(hql, values);
				if (datas != null && datas.size() > 0) {
					for (AgSupUserData data : datas) {
						if (!dataState.equals(data.getDataState())) {
							data.setDataState(dataState);
							agSupUserDataDao.save(data);
						}
					}
				}
			}
		}
	}

	/**
	 * Both the organization route and the row-id route run when both inputs are given; ids on each
	 * route are comma-separated.
	 */
	@Override
	public void switchAuthorized(String layerId, String orgIdsStr,String idsStr,Long dataState,LogDTO log) {
		if(StringUtils.isNotBlank(orgIdsStr) && StringUtils.isNotBlank(layerId)){
			String[] orgIds = orgIdsStr.split(",");
			Long layId =  Long.parseLong(layerId);
			this.switchAuthorized(layId, orgIds, dataState,log);
		}
		if(StringUtils.isNotBlank(idsStr)){
			String[] ids = idsStr.split(",");
			this.switchAuthorized(ids, dataState,log);
		}

	}

	/**
	 * Routes the same way as switchAuthorized: by layer and organizations, by row ids, or both.
	 */
	@Override
	public void deleteAuthorized(String layerId, String orgIdsStr,String idsStr,LogDTO log) {
		if(StringUtils.isNotBlank(orgIdsStr) && StringUtils.isNotBlank(layerId)){
			String[] orgIds = orgIdsStr.split(",");
			Long layId =  Long.parseLong(layerId);
			this.deleteAuthorized(layId, orgIds,log);
		}
		if(StringUtils.isNotBlank(idsStr)){
			String[] ids = idsStr.split(",");
			this.deleteAuthorized(ids,log);
		}
	}

	/**
	 * Soft-revokes the layer's grant rows whose state is not 0 in each listed organization,
	 * logging each row the same way the row-id variant does.
	 */
	private void deleteAuthorized(Long layerId, String[] orgIds,LogDTO  log) {
		List<Long> values = new ArrayList<Long>();
		values.add((layerId));
		if (orgIds != null && orgIds.length > 0) {
			for (String orgId : orgIds) {
				String hql = new StringBuilder()
						.append(" from AgSupUserData ps where 1=1 and ps.state !=0 and ps.layerId = ? and orgId = ")
						.append(Long.valueOf(orgId)).toString();
				List<AgSupUserData> datas = agSupUserDataDao.find(hql, values);
				if (datas != null && datas.size() > 0) {
					for (AgSupUserData data : datas) {
						log.setDigitalCertificate("0000");
						log.setLayerName("AG_SUP_USER_DATA");
						log.setEntityId(0L);
						log.setPropertyComment("000");
						log.setOldValue("00");
						log.setNewValue("00");
						String appcode_ = "AGSupport";
						String moduleName_ = "数据授权管理";

						AgSupLayer entity =agSupLayerDao.get(data.getLayerId());
						log.setEventCode("01-001-001-0003");
						log.setOperation("回收数据权限");
						log.setAppName("数据授权管理");
						String operationDetail =  new StringBuilder().append(log.getOrgName()).append(log.getPositionName())
								.append("[").append(log.getUserName())
								.append("]回收")
								.append(data.getOrgName()).append(data.getJobName())
								.append("[").append(data.getUserName()).append("]的[")
								.append(entity.getLayerName())
								.append("]数据图层的权限")
								.toString();
						log.setOperationDetail(operationDetail);
						opusLogService.writeLogToOpus(log, appcode_, moduleName_);
						data.setState(DataDictionary.STATE_0);
						agSupUserDataDao.save(data);
					}
				}
			}
		}
	}

	/**
	 * Copies every grant with a non-zero state on the source layer onto each layer in clayerIds
	 * and onto each layer of the directories or datasets in cdirIds. The directory layer lists are
	 * resolved once, before the grant loop. Targets are upserted by post or user key, so copying
	 * twice overwrites rather than duplicates.
	 */
	@Override
	public void copyRight(Long layerId, List<Long> clayerIds,
			List<Long> cdirIds,Long userId) {
		String hql = " from AgSupUserData ps where 1=1 and ps.state !=0 and layerId = ?";
		List<Long> values = new ArrayList<Long>();
		values.add(layerId);
		List<AgSupUserData> entitys = agSupUserDataDao.find(hql, values);
		/**
		 * 判断树形类型进行不同的处理
		 */
		String treeType = getDataAuthorizedTreeType();
		String owners = omOrgService.getManageOrgsStr(userId);
		List<List<Long>> dirLayerIds = new ArrayList<List<Long>>();
		if (cdirIds != null && cdirIds.size() > 0) {
			for (Long cdirId : cdirIds) {
				List<Long>  lids = new ArrayList<Long>();
				if("DIR".equals(treeType)){
					lids = agSupLayerDirTypeDao.getLayerIdsByDirTypeId(cdirId,owners);
					dirLayerIds.add(lids);
				}else{
					lids = agSupLayerDao.getLayerIdsByDatasetId(cdirId);
					dirLayerIds.add(lids);
				}
			}
		}
		if (entitys != null && entitys.size() > 0) {
			for (AgSupUserData entity : entitys) {
				this.copyData(entity, clayerIds);
				if (dirLayerIds != null && dirLayerIds.size() > 0) {
					for (List<Long> dirLayerId : dirLayerIds) {
						this.copyData(entity, dirLayerId);
					}
				}
			}
		}
	}

	/**
	 * A target row is matched by post when the authorization object is 0 and by user otherwise.
	 * The object must be non-null, because it is unboxed. Every field, including dataState and
	 * extentId, comes from the source; only the layer id changes.
	 */
	private void copyData(AgSupUserData entity, List<Long> clayerIds) {//复制的图层
		//从已有授权数据中复制授权数据
		Long jobId = entity.getJobId();
		Long userId = entity.getUserId();
		if (clayerIds != null && clayerIds.size() > 0) {
			for (Long clayerId : clayerIds) {
				AgSupUserData ety = null;
				Long authorizedObject = entity.getAuthorizationObject();//授权对象
				if(authorizedObject == 0){
					ety = agSupUserDataDao.getByLayerIdAndJobId(clayerId, jobId);
				}else{
					ety = agSupUserDataDao.getByLayerIdAndUserId(clayerId, userId);
				}
				if (ety == null) {
					// With no existing row for the target, a new row is created, so copying can
					// add grants as well as update them.
					ety = new AgSupUserData();
				}
				ety.setDataState(entity.getDataState());
				ety.setDisid(entity.getDisid());
				ety.setExtentId(entity.getExtentId());
				ety.setImpowerJobId(entity.getImpowerJobId());
				ety.setImpowerJobName(entity.getImpowerJobName());
				ety.setImpowerTime(entity.getImpowerTime());
				ety.setImpowerType(entity.getImpowerType());
				ety.setImpowerUserId(entity.getImpowerUserId());
				ety.setImpowerUserName(entity.getImpowerUserName());
				ety.setJobId(entity.getJobId());
				ety.setJobName(entity.getJobName());
				ety.setLayerId(clayerId);
				ety.setState(entity.getState());
				ety.setUserId(entity.getUserId());
				ety.setUserName(entity.getUserName());
				ety.setValidDay(entity.getValidDay());
				ety.setOrgId(entity.getOrgId());
				ety.setOrgName(entity.getOrgName());
				ety.setAuthorizationObject(authorizedObject);
				agSupUserDataDao.save(ety);
			}
		}
	}

	/**
	 * Returns district codes of levels 1 and 2, level 1 first, for choosing a data extent.
	 */
	@Override
	public List<AgSupDiscodeForm> getAtuhorizedDisCode() {
		String hql = " from AgSupDiscode ps where ps.discodeLevel = ? or ps.discodeLevel = ?  order by ps.discodeLevel asc";
		List<Long> values = new ArrayList<Long>();
		values.add(1L);
		values.add(2L);
		List<AgSupDiscode> entitys = agSupDiscodeDao.find(hql, values);
		return AgSupDiscodeConvertor.convertVoListToFormList(entitys);
	}

	/**
	 * For a district-based extent, resolves each comma-separated code in disname to its district
	 * name and joins them with a full-width comma. Otherwise it returns the stored extent text for
	 * extentId. Codes with no matching district are left out.
	 */
	private String getAuthorizedExtent(Long disId, Long extentId) {
		StringBuffer extentStr = new StringBuffer();
		if (disId != null) {
			AgSupDataExtent entity = agDataExtentDao.find(disId);
			if (entity != null && StringUtils.isNotBlank(entity.getDisname())) {
				String disname = entity.getDisname();
				String[] discodes = disname.split(",");
				for (String discode : discodes) {
					List<AgSupDiscode> discodeEntitys = agSupDiscodeDao.findBy("discode", discode);
					if (discodeEntitys != null && discodeEntitys.size() > 0) {
						String discodeName = discodeEntitys.get(0).getDisname();
						if(StringUtils.isNotBlank(extentStr.toString())){
							extentStr.append("，");
						}
						extentStr.append(discodeName);
					}
				}
			}
		} else {
			if (extentId != null) {
				AgSupDataExtent entity = agDataExtentDao.get(extentId);
				String extent = entity.getExtent();
				extentStr.append(extent);
			}
		}
		return extentStr.toString();
	}

	/**
	 * Returns district names for a district-based extent, e.g. disname "c1,c2" gives
	 * "Name1，Name2". When disname is blank it returns the raw extent text instead, and a null or
	 * unknown id yields "".
	 */
	private String getAuthorizedExtent(Long disId) {
		StringBuffer extentStr = new StringBuffer();
		AgSupDataExtent entity = null;
		if (disId != null) {
			entity = agDataExtentDao.find(disId);
		}
		if (entity != null) {
			if (StringUtils.isNotBlank(entity.getDisname())) {
				String disname = entity.getDisname();
				String[] discodes = disname.split(",");
				for (String discode : discodes) {
					List<AgSupDiscode> discodeEntitys = agSupDiscodeDao.findBy("discode", discode);
					if (discodeEntitys != null && discodeEntitys.size() > 0) {
						String discodeName = discodeEntitys.get(0).getDisname();
						// The separator is added only when something has already been written, so
						// no leading comma appears.
						if(StringUtils.isNotBlank(extentStr.toString())){
							extentStr.append("，");
						}
						extentStr.append(discodeName);
					}
				}
			}else{
				String extent = entity.getExtent();
				extentStr.append(extent);
			}
		}
		return extentStr.toString();
	}
	
	/**
	 * Builds the whole district tree eagerly, with one query per node. Roots are codes whose
	 * parent is null or "-1", and each root's children are loaded recursively. A node's id is the
	 * entity id; its nodeId is the district code.
	 */
	@Override
    public List<ExtCheckTreeNode> getDataExtentTree() {
        String hql = "from AgSupDiscode a where (a.parentDiscodeId is null or a.parentDiscodeId = '-1')";
        List<AgSupDiscode> rootList = agSupDiscodeDao.getByProperty(hql,null);
        List<ExtCheckTreeNode> nodeList = new ArrayList<ExtCheckTreeNode>();
        ExtCheckTreeNode node = null;
        for (AgSupDiscode agSupDiscode : rootList) {
            node = new ExtCheckTreeNode();
            node.setId(agSupDiscode.getId().toString());
            node.setText(agSupDiscode.getDisname());
            node.setChecked(false);
			node.setNodeId(agSupDiscode.getDiscode());
			node.setIconCls("icon-org");
            node = this.buildDataExtentChildrenTree(node);
            nodeList.add(node);
        }
        return nodeList;
    }
    /**
     * Fills the node's children in place, then recurses into each child, so the returned node is
     * the argument itself. The parent links must form a tree, or the recursion never ends.
     */
    private ExtCheckTreeNode  buildDataExtentChildrenTree(ExtCheckTreeNode node){
        List<AgSupDiscode> childDiscodeList = agSupDiscodeDao.partSelectByParentDiscodeId(Long.valueOf(node.getId()));
        List<ExtCheckTreeNode> childList = new ArrayList<ExtCheckTreeNode>();
        ExtCheckTreeNode childNode = null;
        for (AgSupDiscode agSupDiscode : childDiscodeList) {
            childNode = new ExtCheckTreeNode();
            childNode.setId(agSupDiscode.getId().toString());
            childNode.setText(agSupDiscode.getDisname());
            childNode.setChecked(false);
			childNode.setNodeId(agSupDiscode.getDiscode());
			childNode.setIconCls("icon-org");
            childList.add(childNode);
        }
        node.setChildren(childList);
        for (ExtCheckTreeNode extCheckTreeNode : childList) {
            this.buildDataExtentChildrenTree(extCheckTreeNode);
        }
        return  node;
    }

}

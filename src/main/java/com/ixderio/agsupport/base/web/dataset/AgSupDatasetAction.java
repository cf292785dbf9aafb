/*
 * Serves Ext grids, combo boxes and forms for dataset records, and imports datasets and layers
 * from an external spatial database (ArcSDE on Oracle, PostGIS on PostgreSQL) into the local
 * dataset and layer tables. makeTree reads the source database and returns a checkbox tree as
 * JSON. The client sends the checked nodes back as the strGdbDataes string, and
 * loadGdbDatasetAndObjCls turns them into dataset, layer, default project layer, field and
 * user-layer rows. Request values reach the action through the setters of form, page and the str*
 * fields, and each action method reads them from there. Every action writes its own response and
 * returns null, and each source connection is opened through SpringJdbcUtil and closed with
 * closeConn.
 */
package com.ixderio.agsupport.base.web.dataset;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.service.IInitDefaultLayerFieldService;
import com.ixderio.agsupport.base.service.IInitDefaultProjectLayerService;
import com.ixderio.agsupport.base.service.readsde.IQuerySdeDataset;
import com.ixderio.agsupport.base.service.readsde.IQuerySdeLayer;
import com.ixderio.agsupport.base.utils.ConstantsUtil;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.QueryPostgisUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFeatureDataset;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.utils.sdeobj.GdbObjectClasses;
import com.ixderio.agsupport.base.web.UserLayer.form.AgSupUserLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.SimpleTreeWithCheckForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;

import java.io.PrintWriter;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springside.modules.orm.Page;

/**
 * Typed on AgSupDatasetForm for the CRUD base class; no public action returns a result name, so
 * every output goes through the extRender helpers or the response writer.
 */
public class AgSupDatasetAction extends Ext3CrudActionSupport
<AgSupDatasetForm> 
{
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	@Autowired
	private IAgOmOrgService agOmOrgService;
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	
	@Autowired
	private IInitDefaultProjectLayerService defaultProjectLayerService;
	
	@Autowired
	private IInitDefaultLayerFieldService defaultlayerFieldService;
	
	@Autowired
	private IAgSupUserLayerService agSupUserLayerService;
	
	@Autowired
	private IQuerySdeLayer querySdeLayer;
	@Autowired
	private IQuerySdeDataset querySdeDataset;
	
	/**
	 * Its getManageOrgsStr result is pasted as-is inside an HQL "in (...)" clause, so it must
	 * already be a comma-separated id list.
	 */
	@Autowired
	private IOmOrgService omOrgService;// 机构 service

	
	/**
	 * Bound request form; list and comboBoxDatasetList use it as the search filter, save persists
	 * it, and both load methods read its owner for the rows they create.
	 */
	private AgSupDatasetForm form;

	private Long id;
	
	private Long[] checkedIds;

	/**
	 * Created once per action instance; ExtUtils fills its paging from the grid request and the
	 * service fills its result list.
	 */
	private Page<AgSupDatasetForm> page = new Page<AgSupDatasetForm>();

	/**
	 * Parsed with Long.valueOf wherever it is used, so a null or non-numeric value throws
	 * NumberFormatException.
	 */
	private String strDatasourceId;
	/**
	 * Becomes the owner of datasets created by loadGdbDataset and filters the datasets it compares
	 * against.
	 */
	private String strOrgId;
	/**
	 * Semicolon-separated checked tree nodes, each a comma-separated field list; field 2 is the
	 * node type "GdbDataset" or "GdbObjCls", and the helper methods below read the other fields by
	 * position.
	 */
	private String strGdbDataes;
	/**
	 * Target dataset for layers imported from PostGIS; parsed with Long.parseLong for each new
	 * layer.
	 */
	private String  strDatasetId;


	
	
	public String getStrDatasetId() {
		return strDatasetId;
	}

	public void setStrDatasetId(String strDatasetId) {
		this.strDatasetId = strDatasetId;
	}
	
	/**
	 * Reads paging from the grid request, limits the search to what the logged-in user may see,
	 * and renders the page as grid JSON.
	 */
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);

		agSupDatasetService.search(page, form,this.getLoginUserId());

		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * Aim:
	 * 		getUserDifineDatsetList
	 * note:
	 * 		用户自定义数据集信息
	 * */
	public String getUserDifineDatsetList() {
		// The "1=1" base lets every later condition be appended with a leading "and".
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		String orgs=omOrgService.getManageOrgsStr(getLoginUserId());
		
		StringBuffer sql=new StringBuffer();
		sql.append("select a from AgSupDataset a where 1=1 and a.owner in ("+orgs+")");
		
		// Comma-separated ids of datasets that are already added; only read when doType is "add".
		String datasetIds=getRequest().getParameter("datasetIds");// 已添加的领域主题ID
		
		String doType=getRequest().getParameter("doType");//操作类型标识
		
		// 只加载"资源定制/自定义图层"中的领域主题数据
		if (doType != null && "add".equals(doType)) {
			
			sql.append("and a.manualAddFlag='Y' ");//自定义的
			// 根据领域主题Id过滤
			if (datasetIds != null && !"".equals(datasetIds)) {
				// 只拼接数字Id，防止查询注入
				StringBuilder safeIds = new StringBuilder();
				// Only tokens that are whole integers survive, so "3, x,-7" becomes "3,-7" and the
				// rest of the input never reaches the query text.
				for (String datasetId : datasetIds.split(",")) {
					if (datasetId.trim().matches("-?\\d+")) {
						if (safeIds.length() > 0) {
							safeIds.append(",");
						}
						safeIds.append(datasetId.trim());
					}
				}
				sql.append("and a.manualAddFlag='Y'" + " and a.id in (" + safeIds + ")");
			}
		}
		
		// Runs the assembled HQL with the paging already read from the request and stores the rows
		// in page.
		agSupDatasetService.findPageByProperties(page, sql.toString());
		
		extRenderGridJson(page);
		return null;
	}
	
	/**
	 * Aim:
	 * 		getDatasetOwner
	 * note:
	 * 		获取指定领域主题所属机构信息
	 * */
	public String getDatasetOwner() {
		// A non-numeric id throws from Long.valueOf; if the dataset or its owner org is missing,
		// no response is written at all.
		String datasetId=getRequest().getParameter("datasetId");
		if (datasetId != null && !"".equals(datasetId)) {
			//获取指定领域主题信息
			AgSupDatasetForm  datasetForm=agSupDatasetService.get(Long.valueOf(datasetId));
			if (datasetForm != null) {
				OmOrgForm orgForm=agOmOrgService.getOrg(datasetForm.getOwner());
				if (orgForm != null) {
					// The reply is the org id and org name joined by one comma, for example
					// "12,Planning".
					extRenderSuccess(orgForm.getOrgId()+","+orgForm.getOrgName());
				}
			}
		}
		return null;
	}

	/**
	 * Aim:
	 * 		getDatasourceDatasetList
	 * note:
	 * 		获取数据源中所有的领域主题数据
	 * */
	public String getDatasourceDatasetList() {
		// Every dataset linked to a datasource; page is not read from the grid request here, so it
		// keeps whatever paging it already has.
		String sql="select a from AgSupDataset a where a.datasourceId is not null";
		agSupDatasetService.findPageByProperties(page, sql);
		extRenderGridJson(page);
		return null;
	}

	public String getListBySourceId() throws Exception {
		try {
			// A form is created when none was bound, so the datasource filter below always has
			// somewhere to go.
			if (form == null) {
				form = new AgSupDatasetForm();
			}

			// A blank or missing sourceId leaves the filter untouched; a non-numeric one throws
			// and ends in the failure render.
			if (getRequest().getParameter("sourceId") != null && getRequest().getParameter("sourceId").trim().length() > 0) {
				Long sourceId = Long.valueOf(getRequest().getParameter("sourceId"));
				form.setDatasourceId(sourceId);
			}

			ExtUtils.initPageFromExtGridParam(getRequest(), page);

			// Uses the two-argument search, so unlike list the results are not limited to the
			// logged-in user.
			agSupDatasetService.search(page, form);

			extRenderGridJson(page);
		} catch (Exception e) {
			extRenderFailture();
			e.printStackTrace();
		}
		return null;
	}

	public String getListBySourceIdAllowNull() throws Exception {
		try {
			if (form == null) {
				form = new AgSupDatasetForm();
			}

			if (getRequest().getParameter("sourceId") != null && getRequest().getParameter("sourceId").trim().length() > 0) {
				Long sourceId = Long.valueOf(getRequest().getParameter("sourceId"));
				form.setDatasourceId(sourceId);
			}

			ExtUtils.initPageFromExtGridParam(getRequest(), page);
			// Placeholder row with id 0 so the combo can offer an empty choice; it is put into the
			// result list ahead of the search.
			AgSupDatasetForm first = new AgSupDatasetForm();
			first.setId(0L);
			first.setDatasetName("请选择...");
			page.getResult().add(0, first);
			agSupDatasetService.search(page, form, this.getLoginUserId());

			extRenderGridJson(page);
		} catch (Exception e) {
			extRenderFailture();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Aim:
	 * 		datasetComboBoxByDatasourceId
	 * note:
	 * 		根据数据源Id获取相应的领域主题数据,用于数据源下拉框
	 * */
	public String datasetComboBoxByDatasourceId() {
		String datasource = getRequest().getParameter("datasourceId");

		String orgs = omOrgService.getManageOrgsStr(getLoginUserId());
		
		if (datasource != null && !"".equals(datasource)) {
			// Throws NumberFormatException on a non-numeric id; with no datasourceId the method
			// writes nothing.
			Long datasourceId = Long.parseLong(datasource);
			StringBuffer sql = new StringBuffer();
			sql.append("select a from AgSupDataset a where a.datasourceId=? and a.owner in ("+orgs+")");
			List<AgSupDataset> list = agSupDatasetService.findByProperties(sql.toString(), datasourceId);
			List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
			if (list != null && list.size() > 0) {
				for (AgSupDataset agSupDataset : list) {
					// Each dataset is wrapped as a GdbFieldInfo so the shared converter can be
					// reused: alias holds the display name and fieldName holds the id as a string.
					GdbFieldInfo gfi = new GdbFieldInfo();
					gfi.setAliasName(agSupDataset.getDatasetName());
					gfi.setFieldName(agSupDataset.getId().toString());
					resultList.add(gfi);
				}
			}
			// The true flag is passed through to the converter as well as to extRenderListJson.
			List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
			extRenderListJson(comboList, true);
		}
		return null;
	}

	public String input() throws Exception {

		// Without an id parameter nothing is rendered.
		if (getRequest().getParameter("id") != null) {
			Long id = Long.valueOf(getRequest().getParameter("id"));

			try {
				form = agSupDatasetService.get(id);

				// Datasets without a datasource skip the name lookup; if get returns null, the
				// next call throws and the catch renders failure.
				if (form.getDatasourceId() != null) {
					String datasourceName = agSupDatasourceService.get(form.getDatasourceId()).getName();
					form.setSourceName(datasourceName);
				}
				String orgName = agOmOrgService.getOrgName(form.getOwner());
				form.setOrgName(orgName);
				extRenderFormJson(form);
			} catch (Exception e) {
				extRenderFailture();
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Aim:
	 * 		delete
	 * note:
	 * 		删除领域主题信息以及其下所有图层信息
	 */
	public String delete() throws Exception {
		try {
			if (getRequest().getParameter("ids") != null && getRequest().getParameter("ids").trim().length() > 0) {
				// The ids are URL-decoded first, so an encoded list like "5%2C9" is split into 5
				// and 9.
				String ids = URLDecoder.decode(getRequest().getParameter("ids"), "utf-8");
				String[] arrayStrId = ids.split(",");
				Long[] arrayLongId = new Long[arrayStrId.length];

				for (int i = 0; i < arrayStrId.length; i++) {
					// Any token that is not a number throws here, and the catch then writes the
					// same reply as a failed delete.
					arrayLongId[i] = Long.valueOf(arrayStrId[i]);
				}
				if (arrayLongId.length > 0) {
					agSupDatasetService.delete(arrayLongId);
				}
				getResponse().setContentType("text/html;charset=utf-8");
				getResponse().getWriter().write("数据集已被成功删除！");
			}
		} catch (Exception e) {
			getResponse().setContentType("text/html;charset=utf-8");
			// Every failure, whether a parse error or a service error, gets this one reply, which
			// asks the user to remove the related records first.
			getResponse().getWriter().write("请先删除与数据集相关的信息！");
			e.printStackTrace();
		}
		return null;
	}

	public String save() throws Exception {
		try {
			System.out.println("save owner:" + form.getOwner());
			//设置未手动添加
			if (form.getManualAddFlag() == null || form.getManualAddFlag().trim().length()==0) {
				form.setManualAddFlag("N");
			}
			// datasourceId==null?查找unique条件修改;
			if (form.getDatasourceId()==null || form.getDatasourceId().intValue()==0||form.getDatasourceId().intValue()==-1) {
				form.setDatasourceId(null);
			}
			// Only new records (id null or 0) are checked, so editing an existing one never trips
			// the duplicate test.
			if (form.getId()==null || form.getId().intValue()==0) {
				//数据集名称唯一性验证
				String sql = null;
				List<AgSupDataset>  listDataset=null;
				// After the normalization above this is simply a non-null test: names must be
				// unique within one datasource, or among datasets that have no datasource.
				if (form.getDatasourceId()!=null && form.getDatasourceId().intValue()!=0 &&  form.getDatasourceId().intValue() != -1 ) {
					sql = "select a from AgSupDataset a, AgSupDatasource b where a.datasourceId=b.id and "
							+ "a.datasetName=? and a.datasourceId=? ";
					listDataset = agSupDatasetService.findByProperties(sql, form.getDatasetName(), form.getDatasourceId());
				} else {
					sql = "select a from AgSupDataset a  where "
							+ "a.datasetName=? and a.datasourceId is null ";
					listDataset = agSupDatasetService.findByProperties(sql, form.getDatasetName());
				}
				if (listDataset != null && listDataset.size() > 0) {
					// A duplicate is answered with hand-written JSON and returns before save, so
					// nothing is stored.
					getResponse().setContentType("text/javascript;charset=UTF-8");
					getResponse().getWriter().write("{success:false,msg:'当前数据集已经存在!'}");
					return null;
				}
			}
			agSupDatasetService.save(form);
			extRenderSuccess();
		} catch (Exception e) {
			// Any exception, including one from save, is reported only as a generic failure.
			extRenderFailture();
		}
		return null;
	}

	public String comboBoxOrgList() {
		// Fresh page with default paging, so only the first page of orgs is listed.
		Page<OmOrgForm> orgPage = new Page<OmOrgForm>();
		agOmOrgService.findViaPage(orgPage);
		extRenderGridJson(orgPage);
		return null;

	}

	public String queryAllOrgList() {

		List<OmOrgForm> omOrgList = agOmOrgService.getAllOrgs();
		extRenderListJson(omOrgList, true);
		return null;
	}

	public String comboBoxOrgAllowNullList() {
		Page<OmOrgForm> orgPage = new Page<OmOrgForm>();
		agOmOrgService.findViaPage(orgPage);
		OmOrgForm first = new OmOrgForm();
		first.setOrgId(0L);
		first.setOrgName("请选择...");
		// The "please choose" entry with id 0 is put at the head after the query, so it is the
		// first combo item.
		orgPage.getResult().add(0, first);
		extRenderGridJson(orgPage);
		return null;

	}

	public String comboBoxOrgAllList() {
		// Only orgs the logged-in user administers; if there are none, nothing is rendered.
		List<OmOrgForm> omOrgList = agOmOrgService.getAdminOrgs(this.getLoginUserId());
		if (omOrgList != null && omOrgList.size() > 0) {
			List<OmOrgForm> comboList = new ArrayList<OmOrgForm>();
			OmOrgForm firstCombo = new OmOrgForm();
			firstCombo.setOrgName("请选择...");
			firstCombo.setOrgId(0L);
			comboList.add(firstCombo);
			for (OmOrgForm omOrgForm : omOrgList) {
				comboList.add(omOrgForm);
			}
			extRenderListJson(comboList, true);
		}
		return null;

	}

	public String comboBoxDatasetList() {
		// Fresh page with default paging, filtered by whatever form was bound, which may be null.
		Page<AgSupDatasetForm> datasetPage = new Page<AgSupDatasetForm>();
		agSupDatasetService.search(datasetPage, form);
		extRenderGridJson(datasetPage);
		return null;
	}

	/**
	 * Aim:
	 * 		loadGdbDataset
	 * note:
	 * 		增量获取GDB数据集信息
	 * */
	public String loadGdbDataset() throws Exception {
		System.out.println("to load data");
		// Matches datasets of one org and datasource against the source by gdb dataset id, adding
		// those that are missing and deleting those that are gone.
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(Long.valueOf(strDatasourceId));
		// 根据源数据创建数据源操作对象
		SpringJdbcUtil<GdbFeatureDataset> jdbcUtil = new SpringJdbcUtil<GdbFeatureDataset>();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		// The connection URL is built from the datasource's trimmed ip, port and sid for its
		// dbType; a null field throws here, before the try.
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(), datasourceForm.getSid().trim());
		
		// The stored password is decrypted before use; a null password is passed through as null.
		jdbcUtil.setDataSource(strDriver, strConn.toString(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));

		try {
			// If no connection can be made nothing is synchronized, yet the method still renders
			// success below.
			if (!jdbcUtil.isConnectionUnavailable()) {
				// 根据源数据创建数据源操作对象
				querySdeDataset.setJdbcUtil(jdbcUtil);
				// 获取Gisedit服务中指定组织机构和数据源对应的领域主题
				List<AgSupDataset> listDataset = agSupDatasetService.findByProperties(
						"select a from AgSupDataset a where a.owner=? and a.datasourceId=?", Long.valueOf(strOrgId), Long.valueOf(strDatasourceId));
				// 获取所有gdb数据集
				List<GdbFeatureDataset> listGdbDataset = querySdeDataset.findDatasetByOwner(datasourceForm.getSysUser(),
						new Object[] { datasourceForm.getUserName().toUpperCase() }, datasourceForm.getSdeVersion());
				// 根据数据集判断是否在gisedit服务中已经动态加载
				for (GdbFeatureDataset gdbDataset : listGdbDataset) {
					// listDataset was read before any insert, so datasets saved in this loop are
					// not seen by the delete loop that follows.
					if (!checkIfAdded(listDataset, gdbDataset.getId())) {
						// 执行插入操作
						AgSupDatasetForm datasetForm = new AgSupDatasetForm();
						datasetForm.setDatasetName(gdbDataset.getName());
						datasetForm.setDatasourceId(datasourceForm.getId());
						datasetForm.setOwner(Long.valueOf(strOrgId));
						datasetForm.setGdbDatasetId(gdbDataset.getId());
						agSupDatasetService.save(datasetForm);
					}
				}
				// 在gdb中已找不到的数据集则删除
				for (AgSupDataset dataset : listDataset) {
					// checkIfNeedToDelete is true only when the gdb id still exists, so datasets
					// that are gone, or whose gdbDatasetId is null, are deleted here.
					if (!checkIfNeedToDelete(listGdbDataset, dataset)) {
						agSupDatasetService.delete(new Long[] { dataset.getId() });
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
			return null;
		} finally {
			jdbcUtil.closeConn();
		}
		extRenderSuccess();
		return null;
	}
	/**
	 * Aim:
	 * 		loadWfsFeature
	 * note:
	 * 		增量获取WFS layer信息
	 * */
	public String loadWfsFeature(AgSupDatasourceForm datasourceForm) throws Exception {
		extRenderSuccess();
		return null;
	}
	
	/**
	 * Aim:
	 * 		loadAndSaveLayersFromPostgis
	 * note:
	 * 		增量获取Postgis 库中的layer
	 * */
	public void loadAndSaveLayersFromPostgis(SpringJdbcUtil jdbcUtil, AgSupDatasourceForm datasourceForm, String strDatasetId) throws Exception {
		//根据源数据创建数据源操作对象
		QueryPostgisUtil layerJdbcUtil = new QueryPostgisUtil();
		layerJdbcUtil.setLayerJdbcUtil(jdbcUtil);
		
		List<AgSupLayer> listAllLayer=new ArrayList<AgSupLayer>();
		
		
		List<GdbObjectClasses> listGdbObjCls = layerJdbcUtil.findLayersFromPostgis();
		for (GdbObjectClasses gdbObjectClasses : listGdbObjCls) {
			// A stored layer counts as matched only when both its objclass id and its table name
			// agree with the PostGIS entry.
			List<AgSupLayer> agSupLayers = agSupLayerService.findByProperties(
					"select a from AgSupLayer a where a.gdbObjclsId=? and layerTable=? ",
					gdbObjectClasses.getId(), gdbObjectClasses.getName());
			if(agSupLayers!=null && agSupLayers.size()>0){
				listAllLayer.addAll(agSupLayers);
			}
		}
		
		
		// Every "GdbObjCls" entry of the selection, duplicates included; the check below filters
		// out the ones already stored.
		List<String[]> listGdbObjeClsStr =getSomeGdbObjCls(strGdbDataes,listAllLayer);
		for (String[] arrryGdbObjeClsStr : listGdbObjeClsStr) {
			// Field 0 carries the "aa_" node prefix added when the tree was built, so substring(3)
			// turns "aa_42" into 42.
			if (!checkIfAddedToLayer(listAllLayer, Long.valueOf(arrryGdbObjeClsStr[0].substring(3)))) {
				
				AgSupLayerForm layerForm = new AgSupLayerForm();
				layerForm.setLayerTable(arrryGdbObjeClsStr[1]);
				layerForm.setLayerName(arrryGdbObjeClsStr[3]);
				layerForm.setGdbObjclsId(Long.valueOf(arrryGdbObjeClsStr[0].substring(3)));
				layerForm.setFeatureType(arrryGdbObjeClsStr[5]);
					
				// Parsed on each new layer, so a null or non-numeric strDatasetId fails only when
				// there is something to add.
				Long datasetId = Long.parseLong(strDatasetId);
				layerForm.setDatasetId(datasetId);
				layerForm.setOwner(form.getOwner());
				layerForm.setMetadataExist("0");

				// 设置自动添加标识
				layerForm.setManualAddFlag("N");
				layerForm.setLayerType(ConstantsUtil.DEFAULT_LAYER_TYPE_VALUE);
				// 默认第一个字段是主键
				layerForm.setKeyName("OBJECTID");
				layerForm.setHaveSetLayer("1");
				layerForm.setHaveSetField("1");
				agSupLayerService.save(layerForm);

				// 保存关联的默认图层信息
				// 图层添加成功后为其初始化默认项目图层信息
				Long projectLayerId = defaultProjectLayerService.saveDefaultProejctLayer(layerForm.getId(), arrryGdbObjeClsStr[1], arrryGdbObjeClsStr[3], arrryGdbObjeClsStr[5]);
				// 实例化默认字段信息及初始化字段信息
				defaultlayerFieldService.initPostgisLayerField(jdbcUtil, arrryGdbObjeClsStr[1], projectLayerId);
				// 添加图层和所有用户的关系数据
				List<Long> userIds = agSupUserLayerService.getAllUserId();
				if (userIds != null && userIds.size() > 0) {
					for (Long userId : userIds) {
						AgSupUserLayerForm agSupUserLayerForm = new AgSupUserLayerForm();
						agSupUserLayerForm.setUserId(userId);
						agSupUserLayerForm.setLayerId(layerForm.getId());
						agSupUserLayerService.save(agSupUserLayerForm);
					}
				}
			}
		}
		// The caller's finally block calls closeConn on the same object as well.
		jdbcUtil.closeConn();
	}
		
	
	public String loadGdbDatasetAndObjCls() throws Exception {
		// An owner of 0 means "none" from the combo, so it is stored as null on the new rows.
		if(form.getOwner()==null||form.getOwner().intValue()==0){
			Long noOwner = null;
			form.setOwner(noOwner);
		}
		// With no selection nothing is loaded and the method falls through to the success render.
		if (strGdbDataes != null && strGdbDataes.trim().length() > 0) {
			AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(Long.valueOf(strDatasourceId));
			// Sources of the WFS type skip the database path and return through loadWfsFeature.
			if(datasourceForm.getType().equals("WFS数据源")){
				return this.loadWfsFeature(datasourceForm);
			}else{
			// 根据源数据创建数据源操作对象
			String dbType = datasourceForm.getDbType();
			String geoDbType = datasourceForm.getGeoDbType();
			SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
				String strDriver = SrcDbUtil.getDriverClassStr(dbType);
				String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(), datasourceForm.getSid().trim());
			jdbcUtil.setDataSource(strDriver, strConn.toString(), datasourceForm.getUserName().trim(),
					DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
			try {
				if (!jdbcUtil.isConnectionUnavailable()) {
					// Only Oracle with ArcSDE and PostgreSQL with PostGIS do any work; other type
					// pairs end with a success render and nothing loaded.
					if(dbType!=null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())){
						if(geoDbType!=null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())){
					// 根据源数据创建数据源操作对象
					querySdeDataset.setJdbcUtil(jdbcUtil);
					// 获取Gisedit服务中指定数据源对应的领域主题
						List<AgSupDataset> listDataset = agSupDatasetService.findByProperties("select a from AgSupDataset a where a.datasourceId=? and a.manualAddFlag='N' ",
								Long.valueOf(strDatasourceId));
						// 已加载的数据集名称与Id的对应关系
					Map<String, Long> mapDatasetId = new HashMap<String, Long>();
					// Name-to-id map; datasets created below are added too, so each selected layer
					// can find its dataset by name.
					for (AgSupDataset tempDataset : listDataset) {
						mapDatasetId.put(tempDataset.getDatasetName(), tempDataset.getId());
					}
					// 获取所有gdb数据集
					List<GdbFeatureDataset> listAllGdbDataset = querySdeDataset.findDatasetByOwner(datasourceForm.getSysUser(),
							new Object[] { datasourceForm.getUserName().toUpperCase() }, datasourceForm.getSdeVersion());
					// 查询选择的gdb_feature_dataset
					List<String> listAllSelectStrGdbDatasetIds = getAllStrGdbDatasetIds(strGdbDataes);
					List<GdbFeatureDataset> listSelectedGdbDdbDataet = getSelectedGdbFeatureList(listAllGdbDataset, listAllSelectStrGdbDatasetIds);
					// 根据数据集判断是否在gisedit服务中已经动态加载
						for (GdbFeatureDataset gdbDataset : listSelectedGdbDdbDataet) {
						// Matching is by name, so a dataset already imported under the same name
						// is reused, not duplicated.
						if (!checkIfAdded(listDataset, gdbDataset.getName())) {
							// 执行插入操作
							AgSupDatasetForm datasetForm = new AgSupDatasetForm();
							datasetForm.setDatasetName(gdbDataset.getName());
							datasetForm.setDatasourceId(datasourceForm.getId());
							datasetForm.setOwner(form.getOwner());
							// 设置用户未添加
							datasetForm.setManualAddFlag("N");
							agSupDatasetService.save(datasetForm);
							// The id the form holds after save goes into the map so layers of this
							// new dataset resolve to it.
							mapDatasetId.put(gdbDataset.getName(), datasetForm.getId());
						}
					}

					// 加载数据集要素
					querySdeLayer.setJdbcUtil(jdbcUtil);
					List<AgSupLayer> listAllLayer = new ArrayList<AgSupLayer>();
					List<Long> listRefDatasetIds = new ArrayList<Long>();
					listRefDatasetIds.addAll(mapDatasetId.values());
					for (Long id : listRefDatasetIds) {
						// Existing auto-imported layers of every dataset in the map, used for the
						// table-name check below.
						listAllLayer.addAll(agSupLayerService.findByProperties("select a from AgSupLayer a where a.datasetId=? and a.manualAddFlag='N' ", id));
					}
					// 获取所有的GdbObjectClasses ,扩展点，表名相同的要素只能加载一次
					List<String[]> listGdbObjeClsStr = getSomeGdbObjCls(strGdbDataes, listAllLayer);
					for (String[] arrryGdbObjeClsStr : listGdbObjeClsStr) {
						// Compared against layers that existed before this request; a table
						// already imported under any of these datasets is skipped.
						if (!checkIfAddedToLayer(listAllLayer, arrryGdbObjeClsStr[1])) {
							// 保存图层信息
							AgSupLayerForm layerForm = new AgSupLayerForm();
							layerForm.setLayerTable(arrryGdbObjeClsStr[1]);
							layerForm.setLayerName(arrryGdbObjeClsStr[3]);
							layerForm.setFeatureType(arrryGdbObjeClsStr[5]);
							// 判断所属数据集
							Long datasetId = mapDatasetId.get(arrryGdbObjeClsStr[6]);
							if (datasetId == null) {
								datasetId = Long.valueOf(arrryGdbObjeClsStr[4]);
							}
							layerForm.setDatasetId(datasetId);
							layerForm.setOwner(form.getOwner());
							layerForm.setMetadataExist("0"); 

							// 设置自动添加标识
							layerForm.setManualAddFlag("N");
							layerForm.setLayerType(ConstantsUtil.DEFAULT_LAYER_TYPE_VALUE);
							// 默认第一个字段是主键
							layerForm.setKeyName("OBJECTID");
							layerForm.setHaveSetLayer("1");
							layerForm.setHaveSetField("1");
							agSupLayerService.save(layerForm);

							// 保存关联的默认图层信息
							// 图层添加成功后为其初始化默认项目图层信息
							Long projectLayerId = defaultProjectLayerService.saveDefaultProejctLayer(layerForm.getId(), arrryGdbObjeClsStr[1], arrryGdbObjeClsStr[3], arrryGdbObjeClsStr[5]);
							// 实例化默认字段信息及初始化字段信息
							defaultlayerFieldService.saveDefaultLayerField(jdbcUtil, datasourceForm.getSysUser(), Long.valueOf(arrryGdbObjeClsStr[0].substring(3)),
									arrryGdbObjeClsStr[1], projectLayerId, datasourceForm.getSdeVersion());
							// 获取所有用户
							// 添加图层和所有用户的关系数据
							List<Long> userIds = agSupUserLayerService.getAllUserId();
							if (userIds != null && userIds.size() > 0) {
								for (Long userId : userIds) {
									AgSupUserLayerForm agSupUserLayerForm = new AgSupUserLayerForm();
									agSupUserLayerForm.setUserId(userId);
									agSupUserLayerForm.setLayerId(layerForm.getId());
									agSupUserLayerService.save(agSupUserLayerForm);
								}
							}
						}
					}
							}
					}else if(dbType!=null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())){
						if(geoDbType!=null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())){
							// PostGIS layers all go into the one dataset named by strDatasetId,
							// not into datasets derived from the selection.
							this.loadAndSaveLayersFromPostgis(jdbcUtil, datasourceForm, this.strDatasetId);
						}
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
				extRenderFailture();
				return null;
			} finally {
				jdbcUtil.closeConn();
				}
			}
		}
		// Reached after every path that did not hit an SQLException, including the ones that
		// loaded nothing.
		extRenderSuccess();
		return null;

	}
	
	/**
	 * Aim:
	 * 		makeTree
	 * note:
	 * 		生成相应的目录树json数据
	 * */
	public String makeTree() throws Exception {
		System.out.println("makeTreeAction");
		Long gdbDatasetId = null;
		JSONArray jsonArray = null;
		// A missing or non-numeric sourceId throws before any check.
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(Long.valueOf(getRequest().getParameter("sourceId")));
		String geoDbType = datasourceForm != null ? datasourceForm.getGeoDbType() : null;
		String dbType = datasourceForm != null ? datasourceForm.getDbType() : null;
		if (datasourceForm != null && !datasourceForm.getType().equals("WFS数据源")){
			// 根据源数据创建数据源操作对象
			SpringJdbcUtil jdbcUtil = createSpringJdbcUtil(datasourceForm);
			if (!jdbcUtil.isConnectionUnavailable()) {
				if(dbType!=null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())){
					if(geoDbType!=null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())){
				try {
					// No id or "-1" asks for the root level (all datasets of the schema); any
					// other id asks for the object classes of that gdb dataset.
					if (getRequest().getParameter("id") != null && !getRequest().getParameter("id").equals("-1")) {
						gdbDatasetId = Long.valueOf(getRequest().getParameter("id"));
						String datasetName = getRequest().getParameter("name");
						querySdeLayer.setJdbcUtil(jdbcUtil);
						List<GdbObjectClasses> listGdbObjCls = querySdeLayer.findObjClsByGdbDatasetId(datasourceForm.getSysUser(), new Object[] { gdbDatasetId },
								datasourceForm.getSdeVersion());
						// Boolean.valueOf is true only for "true" in any letter case; every other
						// value gives false.
						jsonArray = JSONArray.fromObject(converToGdbObjClsTreeCheckFormList(listGdbObjCls,
								Boolean.valueOf(getRequest().getParameter("ifChecked").trim()), datasourceForm.getId(), gdbDatasetId, datasetName));
					} else {
						querySdeDataset.setJdbcUtil(jdbcUtil);
						List<GdbFeatureDataset> listGdbDataset = querySdeDataset.findDatasetByOwner(datasourceForm.getSysUser(), new Object[] { datasourceForm.getUserName()
								.toUpperCase() }, datasourceForm.getSdeVersion());
							System.out.println("List<GdbFeatureDataset> listGdbDataset size is: " + listGdbDataset.size());
						// Root nodes are checked all at once when ifChecked is true; otherwise
						// each is checked by whether it was already imported.
						jsonArray = JSONArray.fromObject(convertToGdbDatasetTreeCheckFormList(listGdbDataset, datasourceForm.getId(), Boolean.valueOf(getRequest().getParameter(
										"ifChecked").trim())));// 首次加载所有节点不选择和全部加载时都选择所有节点
					}
					if (jsonArray != null) {
						HttpServletResponse response = getResponse();
						response.setContentType("text/javascript;charset=UTF-8");
						PrintWriter out = response.getWriter();
						out.write(jsonArray.toString());
						System.out.println(jsonArray.toString());
					} else {
						extRenderSuccess();
					}
				} catch (Exception ex) {
					extRenderFailture();
					ex.printStackTrace();
				}
				// Placed after the catch, so it runs whether the tree was written or a failure was
				// rendered.
				jdbcUtil.closeConn();
					}else{
					
						// Oracle sources without ArcSDE cannot be browsed and get a failure reply.
						extRenderFailture();
					}
			
				}else if(dbType!=null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())){
					if(geoDbType!=null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())){
						try {
							// PostGIS has no dataset level: only the root request returns a flat
							// list of layers, all given dataset id 0.
							if (getRequest().getParameter("id") != null && getRequest().getParameter("id").equals("-1")) {
								Long tempDatasetId = 0L;
								//根据源数据创建数据源操作对象
								QueryPostgisUtil layerJdbcUtil = new QueryPostgisUtil();
								layerJdbcUtil.setLayerJdbcUtil(jdbcUtil);
								
								List<GdbObjectClasses> listGdbObjCls = layerJdbcUtil.findLayersFromPostgis();
								//将Layer转换成类似于GdbObjectClasses 的GdbObjectClasses
								jsonArray = JSONArray.fromObject(converToPostgisLayerTreeCheckList(listGdbObjCls,
										Boolean.valueOf(getRequest().getParameter("ifChecked").trim()), datasourceForm.getId(), tempDatasetId));
							}
							if (jsonArray != null) {
								HttpServletResponse response = getResponse();
								response.setContentType("text/javascript;charset=UTF-8");
								PrintWriter out = response.getWriter();
								out.write(jsonArray.toString());
							} else {
								// Any id other than "-1" leaves jsonArray null, so the reply is a
								// plain success with no nodes.
								extRenderSuccess();
							}
						} catch (Exception ex) {
							extRenderFailture();
							ex.printStackTrace();
						}
						jdbcUtil.closeConn();
						}
				}
			}
		}else if(datasourceForm!=null && datasourceForm.getType().equals("WFS数据源")){
			
		}else {
			extRenderFailture();
		}
		return null;
	}

	/**
	 * Aim:
	 * 		getStrGdbDataseIdFullList
	 * note:
	 * 		在点击全部加载时获取查询的gdb数据集Id
	 */
	private List<String> getStrGdbDataseIdFullList(String strGdbDatasetAndObjCls) {
		// Maps each selected "GdbDataset" id to "id@name", then drops every dataset that a
		// "GdbObjCls" entry points to through field 4; for example "7,DS,GdbDataset" alone gives
		// "7@DS", but adding "aa_3,T,GdbObjCls,L,7" removes it. Order follows HashMap iteration,
		// not the input.
		List<String> listGdbDatsetId = new ArrayList<String>();
		if (strGdbDatasetAndObjCls != null && strGdbDatasetAndObjCls.trim().length() > 0) {
			Map<String, String> mapGdbDatasetId = new HashMap<String, String>();
			String[] arrayStrGdbDataes = strGdbDatasetAndObjCls.split(";");
			for (String arrayGdbData : arrayStrGdbDataes) {
				String[] arrayAtribute = arrayGdbData.split(",");
				// Each entry needs at least three comma fields, otherwise index 2 throws
				// ArrayIndexOutOfBoundsException.
				if (arrayAtribute[2].equals("GdbDataset") && !mapGdbDatasetId.containsKey(arrayAtribute[0])) {
					
					mapGdbDatasetId.put(arrayAtribute[0], arrayAtribute[0]+"@"+arrayAtribute[1]);
				}
			}
			// 删除选择节点中，已经添加图层的自定义的gdbdataset ,防止数据集重复
			for (String arrayGdbData : arrayStrGdbDataes) {
				String[] arrayAtribute = arrayGdbData.split(",");
				if (arrayAtribute[2].equals("GdbObjCls") && mapGdbDatasetId.containsKey(arrayAtribute[4])) {
					mapGdbDatasetId.remove(arrayAtribute[4]);
				}
			}
			listGdbDatsetId.addAll(mapGdbDatasetId.values());
			return listGdbDatsetId;
		} else {
			return listGdbDatsetId;
		}
	}

	/**
	 * Aim:
	 * 		getStrGdbDataseIdFullNoObjClsList
	 * note:
	 * 		在点击全部加载时获取查询的gdb数据集Id
	 */
	private List<String> getStrGdbDataseIdFullNoObjClsList(String strGdbDatasetAndObjCls) {
		// Same filtering as getStrGdbDataseIdFullList, but the values are the bare dataset ids
		// without "@name".
		List<String> listGdbDatsetId = new ArrayList<String>();
		if (strGdbDatasetAndObjCls != null && strGdbDatasetAndObjCls.trim().length() > 0) {
			Map<String, String> mapGdbDatasetId = new HashMap<String, String>();
			String[] arrayStrGdbDataes = strGdbDatasetAndObjCls.split(";");
			for (String arrayGdbData : arrayStrGdbDataes) {
				String[] arrayAtribute = arrayGdbData.split(",");
				if (arrayAtribute[2].equals("GdbDataset") && !mapGdbDatasetId.containsKey(arrayAtribute[0])) {
					mapGdbDatasetId.put(arrayAtribute[0], arrayAtribute[0]);
				}
			}
			// 删除选择节点中，已经添加图层的自定义的gdbdataset ,防止数据集重复 ,删除图层中的主键节点
			for (String arrayGdbData : arrayStrGdbDataes) {
				String[] arrayAtribute = arrayGdbData.split(",");
				if (arrayAtribute[2].equals("GdbObjCls") && mapGdbDatasetId.containsKey(arrayAtribute[4])) {
					mapGdbDatasetId.remove(arrayAtribute[4]);
				}
			}
			listGdbDatsetId.addAll(mapGdbDatasetId.values());
			return listGdbDatsetId;
		} else {
			return listGdbDatsetId;
		}
	}

	/**
	 * Aim:
	 * 		getStrGdbDataseIdNotFullList
	 * note:
	 * 		在点击部分加载时获取查询的gdb数据集Id
	 */
	private List<String> getStrGdbDataseIdNotFullList(String strGdbDatasetAndObjCls) {
		// Returns the field-4 dataset ids of selected object classes whose dataset node is not
		// itself selected, each once in input order; for example a lone "aa_3,T,GdbObjCls,L,9"
		// gives "9".
		List<String> listGdbDatsetId = new ArrayList<String>();
		if (strGdbDatasetAndObjCls != null && strGdbDatasetAndObjCls.trim().length() > 0) {
			// 首次遍历所有的gdbdataset ，确定对等gdbobjectclasses 对应的GisDataset 已经存在
			Map<String, String> mapGdbDatasetId = new HashMap<String, String>();
			String[] arrayStrGdbDataes = strGdbDatasetAndObjCls.split(";");
			for (String arrayGdbData : arrayStrGdbDataes) {
				String[] arrayAtribute = arrayGdbData.split(",");
				if (arrayAtribute[2].equals("GdbDataset") && !mapGdbDatasetId.containsKey(arrayAtribute[0])) {
					mapGdbDatasetId.put(arrayAtribute[0], arrayAtribute[0]);
				}
			}
			// 收集未被选中的要素类所属的gdbdataset ,防止数据集重复
			for (String arrayGdbData : arrayStrGdbDataes) {
				String[] arrayAtribute = arrayGdbData.split(",");
				// Putting the id into the map after adding it keeps a second child of the same
				// dataset from adding it again.
				if (arrayAtribute[2].equals("GdbObjCls") && !mapGdbDatasetId.containsKey(arrayAtribute[4])) {
					listGdbDatsetId.add(arrayAtribute[4]);
					mapGdbDatasetId.put(arrayAtribute[4], arrayAtribute[4]);
				}
			}
			return listGdbDatsetId;
		} else {
			return listGdbDatsetId;
		}
	}

	/**
	 * Aim:
	 * 		getAllStrGdbDatasetIds
	 * note:
	 * 		获取选中的gdb数据集名称列表
	 */
	private List<String> getAllStrGdbDatasetIds(String strGdbDatasetAndObjCls) {
		// Field 1 of each "GdbDataset" entry is collected once, in input order.
		List<String> listGdbDatsetId = new ArrayList<String>();
		if (strGdbDatasetAndObjCls != null && strGdbDatasetAndObjCls.trim().length() > 0) {

			Map<String, String> mapGdbDatasetId = new HashMap<String, String>();
			String[] arrayStrGdbDataes = strGdbDatasetAndObjCls.split(";");
			for (String arrayGdbData : arrayStrGdbDataes) {
				String[] arrayAtribute = arrayGdbData.split(",");
				if (arrayAtribute[2].equals("GdbDataset") && !mapGdbDatasetId.containsKey(arrayAtribute[1])) {
					listGdbDatsetId.add(arrayAtribute[1]);
					mapGdbDatasetId.put(arrayAtribute[1], arrayAtribute[1]);
				}
			}
			return listGdbDatsetId;
		} else {
			return listGdbDatsetId;
		}
	}

	/**
	 * Aim:
	 * 		getSelectedGdbFeatureList
	 * note:
	 * 		从所有gdb数据集中按名称筛选出选中的数据集
	 */
	private List<GdbFeatureDataset> getSelectedGdbFeatureList(List<GdbFeatureDataset> listAllGdbDatset, List<String> listStrGdbDataIds) {
		// For each selected name, every source dataset with that exact name is added, so the
		// result follows the order of the names.
		List<GdbFeatureDataset> selectedList = new ArrayList<GdbFeatureDataset>();
		if (listStrGdbDataIds != null && listStrGdbDataIds.size() > 0 && listAllGdbDatset != null && listAllGdbDatset.size() > 0) {
			for (String strId : listStrGdbDataIds) {
				System.out.println("GdbDataset String Id: " + strId);
				for (GdbFeatureDataset gdbDataset : listAllGdbDatset) {
					if (gdbDataset.getName().equals(strId)) {
						selectedList.add(gdbDataset);
					}
				}
			}
			return selectedList;
		} else {
			return selectedList;
		}
	}

	/**
	 * Aim:
	 * 		getGdbObjCls
	 * note:
	 * 		获取需要加载的GbdObjectClasses
	 */
	private List<String[]> getGdbObjCls(String strGdbDatasetAndObjCls, List<AgSupLayer> listLayer) {
		// Object-class entries kept in input order, with later entries that repeat field 0
		// dropped.
		List<String[]> listArray = new ArrayList<String[]>();
		if (strGdbDatasetAndObjCls != null && strGdbDatasetAndObjCls.trim().length() > 0) {

			Map<String, String> mapGdbObjClsId = new HashMap<String, String>();
			String[] arrayStrGdbDataes = strGdbDatasetAndObjCls.split(";");
			for (String arrayGdbData : arrayStrGdbDataes) {
				String[] arrayAtribute = arrayGdbData.split(",");
				if (arrayAtribute[2].equals("GdbObjCls") && !mapGdbObjClsId.containsKey(arrayAtribute[0])) {
						listArray.add(arrayAtribute);

					mapGdbObjClsId.put(arrayAtribute[0], arrayAtribute[0]);
				}
			}
			return listArray;
		} else {
			return listArray;
		}
	}

	/**
	 * Aim:
	 * 		getSomeGdbObjCls
	 * note:
	 * 		获取需要加载的GbdObjectClasses
	 * */
	private List<String[]> getSomeGdbObjCls(String strGdbDatasetAndObjCls, List<AgSupLayer> listLayer) {
		// Unlike getGdbObjCls, repeated entries are kept; callers filter against stored layers
		// instead.
		List<String[]> listArray = new ArrayList<String[]>();
		if (strGdbDatasetAndObjCls != null && strGdbDatasetAndObjCls.trim().length() > 0) {
			String[] arrayStrGdbDataes = strGdbDatasetAndObjCls.split(";");
			for (String arrayGdbData : arrayStrGdbDataes) {
				String[] arrayAtribute = arrayGdbData.split(",");
				if (arrayAtribute[2].equals("GdbObjCls")) {
					listArray.add(arrayAtribute);
				}
			}
			return listArray;
		} else {
			return listArray;
		}
	}

	/**
	 * Aim:
	 * 		checkIfAdded
	 * note:
	 * 		根据已加载的数据集判断该数据集是否已经加载
	 */
	private boolean checkIfAdded(List<AgSupDataset> listDataset, Long gdbDatasetId) {
		// Linear scan that stops at the first stored dataset whose gdb dataset id equals the given
		// one.
		boolean result = false;
		for (AgSupDataset dataset : listDataset) {
			if (gdbDatasetId.intValue() == dataset.getGdbDatasetId().intValue()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Aim:
	 * 		checkIfAdded
	 * note:
	 * 		根据已加载的数据集判断该数据集是否已经加载
	 */
	private boolean checkIfAdded(List<AgSupDataset> listDataset, String datasetName) {
		// Exact, case-sensitive name match against the stored dataset names.
		boolean result = false;
		for (AgSupDataset dataset : listDataset) {
			if (datasetName.equals(dataset.getDatasetName())) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Aim:
	 * 		checkIfNeedToDelete
	 * note:
	 * 		根据已加载的数据集判断该数据集是否已经需要删除
	 */
	private boolean checkIfNeedToDelete(List<GdbFeatureDataset> listGdbDataset, AgSupDataset dataset) {
		// True means the dataset's gdb id is still in the source list; a null gdbDatasetId never
		// matches, so such datasets count as gone.
		boolean result = false;
		for (GdbFeatureDataset gdbDataset : listGdbDataset) {
			if (dataset.getGdbDatasetId() != null && dataset.getGdbDatasetId().intValue() == gdbDataset.getId().intValue()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Aim:
	 * 		checkIfAddedToLayer
	 * note:
	 * 		根据已加载的要素类判断该要素类是否已经加载
	 */
	private boolean checkIfAddedToLayer(List<AgSupLayer> listAllLayer, Long gdbObjClsId) {
		// Stops at the first stored layer whose objclass id equals the given one.
		boolean result = false;
		for (AgSupLayer layer : listAllLayer) {
			if (layer.getGdbObjclsId().intValue() == gdbObjClsId.intValue()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Exact, case-sensitive match on the stored table name.
	 */
	private boolean checkIfAddedToLayer(List<AgSupLayer> listAllLayer, String layerTable) {
		boolean result = false;
		for (AgSupLayer layer : listAllLayer) {
			if (layerTable.equals(layer.getLayerTable())) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Aim:
	 * 		convertToGdbDatasetTreeCheckFormList
	 * note:
	 * 		将gdb数据集转换为带复选框的树节点
	 */
	private List<SimpleTreeWithCheckForm<GdbFeatureDataset>> convertToGdbDatasetTreeCheckFormList(List<GdbFeatureDataset> listGdbDataset, Long datasourceId, boolean ifCheck) {
		// Datasets become root nodes (parentId -1, not leaves, type "GdbDataset"); when ifCheck is
		// false an already-imported dataset is shown checked and disabled, and when true every
		// node is checked and none is disabled.
		List<SimpleTreeWithCheckForm<GdbFeatureDataset>> listGdbDatasetTreeCheckForm = new ArrayList<SimpleTreeWithCheckForm<GdbFeatureDataset>>();
		for (GdbFeatureDataset gdbDataset : listGdbDataset) {
			SimpleTreeWithCheckForm<GdbFeatureDataset> gdbTreeForm = new SimpleTreeWithCheckForm<GdbFeatureDataset>();
			gdbTreeForm.setId(gdbDataset.getId().toString());
			gdbTreeForm.setText(gdbDataset.getName());
			gdbTreeForm.setEnName(gdbDataset.getName());
			gdbTreeForm.setLeaf(false);
			gdbTreeForm.setParentId(-1L);
			if (!ifCheck) {
				boolean result = checkGdbDatasetIfLoaded(datasourceId, gdbDataset.getName());
				gdbTreeForm.setChecked(result);// 点击加载子节点时，如果父节点为空，父节点不选中。
				if (result) {
					gdbTreeForm.setDisabled(true);
				}
			} else {
				gdbTreeForm.setChecked(ifCheck);
			}
			gdbTreeForm.setStrType("GdbDataset");
			listGdbDatasetTreeCheckForm.add(gdbTreeForm);
		}
		return listGdbDatasetTreeCheckForm;
	}

	/**
	 * Aim:
	 * 		converToGdbObjClsTreeCheckFormList
	 * note:
	 * 		将gdb要素类转换为带复选框的树节点
	 */
	private List<SimpleTreeWithCheckForm<GdbObjectClasses>> converToGdbObjClsTreeCheckFormList(List<GdbObjectClasses> listGdbObjCls, boolean ifCheck, Long datasourceId,
			Long gdbDatasetId, String datasetName) {
		// Leaf nodes for the object classes of one dataset; while that dataset already has layers,
		// each node reflects whether its table is imported (checked and disabled if so), otherwise
		// every node takes the ifCheck value.
		List<SimpleTreeWithCheckForm<GdbObjectClasses>> listGdbObjClsTreeCheckForm = new ArrayList<SimpleTreeWithCheckForm<GdbObjectClasses>>();
		for (GdbObjectClasses gdbObjCls : listGdbObjCls) {
			SimpleTreeWithCheckForm<GdbObjectClasses> gdbTreeFrom = new SimpleTreeWithCheckForm<GdbObjectClasses>();
			// 只有在新选择的节点中id id不一样，否则会覆盖掉已经添加主键-要素类点
			gdbTreeFrom.setId("aa_" + gdbObjCls.getId().toString());
			if(gdbObjCls.getAliasName()!=null && gdbObjCls.getAliasName().trim().length()>0){
				gdbTreeFrom.setText(gdbObjCls.getAliasName());
			}else{
				gdbTreeFrom.setText(gdbObjCls.getName());
			}
			gdbTreeFrom.setEnName(gdbObjCls.getName());
			gdbTreeFrom.setParentId(gdbObjCls.getDatasetId());
			gdbTreeFrom.setLeaf(true);
			boolean result0 = checkIfNotNullLayerUnderDatasetId(datasourceId, datasetName);
			if (result0) {
				boolean result1 = checkGdbLayerIfLoaded(datasourceId, datasetName, gdbObjCls.getName());
				gdbTreeFrom.setChecked(result1);// 点击加载子节点时，如果父节点为空，父节点不选中。
				if (result1) {
					gdbTreeFrom.setDisabled(true);
				}
			} else {
				gdbTreeFrom.setChecked(ifCheck);
			}
			gdbTreeFrom.setStrType("GdbObjCls");
			gdbTreeFrom.setStrName(gdbObjCls.getAliasName());
			gdbTreeFrom.setFeatureType(gdbObjCls.getGeometryType());
			gdbTreeFrom.setParentName(datasetName);
			listGdbObjClsTreeCheckForm.add(gdbTreeFrom);
		}
		return listGdbObjClsTreeCheckForm;
	}

	/**
	 * Aim:
	 * 		converToPostgisLayerTreeCheckList
	 * note:
	 * 		将Postgis图层转换为带复选框的树节点
	 */
	private List<SimpleTreeWithCheckForm<GdbObjectClasses>> converToPostgisLayerTreeCheckList(List<GdbObjectClasses> listGdbObjCls, boolean ifCheck, Long datasourceId,
			Long gdbDatasetId) {
		// Leaf nodes for PostGIS layers; each is checked and disabled when a layer with the same
		// objclass id and table already exists.
		List<SimpleTreeWithCheckForm<GdbObjectClasses>> listGdbObjClsTreeCheckForm = new ArrayList<SimpleTreeWithCheckForm<GdbObjectClasses>>();
		for (GdbObjectClasses gdbObjCls : listGdbObjCls) {
			SimpleTreeWithCheckForm<GdbObjectClasses> gdbTreeFrom = new SimpleTreeWithCheckForm<GdbObjectClasses>();
			// 只有在新选择的节点中id id不一样，否则会覆盖掉已经添加主键-要素类点
			gdbTreeFrom.setId("aa_" + gdbObjCls.getId().toString());
			if(gdbObjCls.getAliasName()!=null && gdbObjCls.getAliasName().trim().length()>0){
				gdbTreeFrom.setText(gdbObjCls.getAliasName());
			}else{
				gdbTreeFrom.setText(gdbObjCls.getName());
			}
			gdbTreeFrom.setEnName(gdbObjCls.getName());
			gdbTreeFrom.setParentId(gdbObjCls.getDatasetId());
			gdbTreeFrom.setLeaf(true);
				boolean result = checkPostGisLayerIfLoaded(gdbObjCls.getId(), gdbObjCls.getName());
			gdbTreeFrom.setChecked(result);// 已加载的图层选中并禁用
			if (result) {
				gdbTreeFrom.setDisabled(true);
			}
			gdbTreeFrom.setStrType("GdbObjCls");
			gdbTreeFrom.setStrName(gdbObjCls.getAliasName());
			gdbTreeFrom.setFeatureType(gdbObjCls.getGeometryType());
			listGdbObjClsTreeCheckForm.add(gdbTreeFrom);
		}
		return listGdbObjClsTreeCheckForm;
	}

	/**
	 * Builds the data source from the stored settings with the decrypted password; it does not
	 * test the connection, so callers do.
	 */
	private SpringJdbcUtil createSpringJdbcUtil(AgSupDatasourceForm datasourceForm) {
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(), datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.toString(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		return jdbcUtil;
	}

	/**
	 * True when any dataset of this datasource carries the given gdb dataset id.
	 */
	private boolean checkGdbDatasetIfLoaded(Long datasourceId, Long gdbDatsetId) {
		boolean result = false;
		List<AgSupDataset> listChecked = agSupDatasetService.findByProperties("select a from AgSupDataset a where a.datasourceId=? and a.gdbDatasetId=? ", datasourceId,
				gdbDatsetId);
		if (listChecked != null && listChecked.size() > 0) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Only auto-imported datasets (flag "N") count, matched by datasource and exact name.
	 */
	private boolean checkGdbDatasetIfLoaded(Long datasourceId, String datasetName) {
		boolean result = false;
		List<AgSupDataset> listChecked = agSupDatasetService.findByProperties("select a from AgSupDataset a where a.manualAddFlag='N' and a.datasourceId=? and a.datasetName=? ",
				datasourceId, datasetName);
		if (listChecked != null && listChecked.size() > 0) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Only the first dataset matched by the query is checked for layers; if none matches, the
	 * result is false.
	 */
	private boolean checkIfNotNullLayerUnderDatasetId(Long datasourceId, Long gdbDatasetId) {
		boolean result = false;
		List<AgSupDataset> listAgSupLayer = agSupDatasetService.findByProperties("select a from AgSupDataset a where a.datasourceId=? and a.gdbDatasetId=? ", datasourceId,
				gdbDatasetId);
		if (listAgSupLayer != null && listAgSupLayer.size() > 0) {
			List<AgSupLayer> listCheck = agSupLayerService.findByProperties("select a from AgSupLayer a where a.datasetId=? ", listAgSupLayer.get(0).getId());
			if (listCheck != null && listCheck.size() > 0) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Same test as the id version, but the dataset is found by name among auto-imported ones.
	 */
	private boolean checkIfNotNullLayerUnderDatasetId(Long datasourceId, String datasetName) {
		boolean result = false;
		List<AgSupDataset> listAgSupLayer = agSupDatasetService.findByProperties(
				"select a from AgSupDataset a where a.manualAddFlag='N' and a.datasourceId=? and a.datasetName=? ", datasourceId, datasetName);
		if (listAgSupLayer != null && listAgSupLayer.size() > 0) {
			List<AgSupLayer> listCheck = agSupLayerService.findByProperties("select a from AgSupLayer a where a.datasetId=? ", listAgSupLayer.get(0).getId());
			if (listCheck != null && listCheck.size() > 0) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Looks for the objclass in the first matching dataset only.
	 */
	private boolean checkGdbLayerIfLoaded(Long datasourceId, Long gdbDatasetId, Long gdbLayerId) {
		boolean result = false;
		List<AgSupDataset> listAgSupLayer = agSupDatasetService.findByProperties("select a from AgSupDataset a where a.datasourceId=? and a.gdbDatasetId=? ", datasourceId,
				gdbDatasetId);
		if (listAgSupLayer != null && listAgSupLayer.size() > 0) {
			List<AgSupLayer> listCheck = agSupLayerService.findByProperties("select a from AgSupLayer a where a.datasetId=? and a.gdbObjclsId=? ", listAgSupLayer.get(0)
					.getId(), gdbLayerId);
			if (listCheck != null && listCheck.size() > 0) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Looks for the table name in the first matching auto-imported dataset only.
	 */
	private boolean checkGdbLayerIfLoaded(Long datasourceId, String datasetName, String tableName) {
		boolean result = false;
		List<AgSupDataset> listAgSupLayer = agSupDatasetService.findByProperties(
				"select a from AgSupDataset a where a.manualAddFlag='N' and a.datasourceId=? and a.datasetName=? ", datasourceId, datasetName);
		if (listAgSupLayer != null && listAgSupLayer.size() > 0) {
			List<AgSupLayer> listCheck = agSupLayerService.findByProperties("select a from AgSupLayer a where a.datasetId=? and a.layerTable=? ", listAgSupLayer.get(0)
					.getId(), tableName);
			if (listCheck != null && listCheck.size() > 0) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Not limited to one datasource or dataset: any stored layer with this objclass id and table
	 * counts as loaded.
	 */
	private boolean checkPostGisLayerIfLoaded(Long gdbLayerId, String layerTable) {
		boolean result = false;
		List<AgSupLayer> listCheck = agSupLayerService.findByProperties("select a from AgSupLayer a where a.gdbObjclsId=? and layerTable=? ", gdbLayerId, layerTable);
		if (listCheck != null && listCheck.size() > 0) {
			result = true;
		}
		return result;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long[] getCheckedIds() {
		return checkedIds;
	}

	public void setCheckedIds(Long[] checkedIds) {
		this.checkedIds = checkedIds;
	}

	public Page<AgSupDatasetForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupDatasetForm> page) {
		this.page = page;
	}

	protected void prepareModel() throws Exception {
		
	}

	@Override
	public AgSupDatasetForm getModel() {
		return null;
	}

	private ApplicationContext getApplicationContext() {
		return WebApplicationContextUtils.getWebApplicationContext(getRequest().getSession().getServletContext());
	}

	/**
	 * Reads and writes the agOmOrgService field, not the omOrgService field, despite the accessor
	 * names.
	 */
	public IAgOmOrgService getOmOrgService() {
		return agOmOrgService;
	}

	public void setOmOrgService(IAgOmOrgService omOrgService) {
		this.agOmOrgService = omOrgService;
	}

	public AgSupDatasetForm getForm() {
		return form;
	}

	public void setForm(AgSupDatasetForm form) {
		this.form = form;
	}

	public String getStrDatasourceId() {
		return strDatasourceId;
	}

	public void setStrDatasourceId(String strDatasourceId) {
		this.strDatasourceId = strDatasourceId;
	}

	public String getStrOrgId() {
		return strOrgId;
	}

	public void setStrOrgId(String strOrgId) {
		this.strOrgId = strOrgId;
	}

	public String getStrGdbDataes() {
		return strGdbDataes;
	}

	public void setStrGdbDataes(String strGdbDataes) {
		this.strGdbDataes = strGdbDataes;
	}
}

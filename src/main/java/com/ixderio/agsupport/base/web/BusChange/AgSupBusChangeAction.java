/*
 * Serves a back-office screen for bus-change records: it lists, loads, saves and deletes them, and
 * answers lookups that read layer trees and column lists from a configured spatial database.
 * prepareModel fills the shared form from the request id, either as a stored record or as a new
 * empty one. input, save, delete and list then work on that form, while id, ids and page carry the
 * request parameters. The tree and field-combo methods resolve a datasource, open a SpringJdbcUtil
 * connection and branch on Oracle/ArcSDE versus PostgreSQL/PostGIS. They turn the query results
 * into tree nodes or combo items and close the connection afterwards. Every handler writes its own
 * JSON and returns null, so none of the mapped results is rendered by them.
 */
package com.ixderio.agsupport.base.web.BusChange;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.service.IAgSupBusChangeService;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.readsde.IQueryFieldNote;
import com.ixderio.agsupport.base.service.readsde.IQuerySdeDataset;
import com.ixderio.agsupport.base.service.readsde.IQuerySdeLayer;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.QueryPostgisUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFeatureDataset;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.utils.sdeobj.GdbObjectClasses;
import com.ixderio.agsupport.base.web.BusChange.form.AgSupBusChangeForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.SimpleTreeWithCheckForm;
import com.ixderio.agsupport.base.web.form.SimpleTreeWithNoCheckForm;

import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * The "reload" result redirects back to this action and "success" shows the bus-change page; the
 * handlers below return null and so bypass these results.
 */
@Results({
		@Result(name = "reload", location = "ag-sup-bus-change.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/SystemSet/BusChange/AgSupBusChange.jsp"),
		@Result(name = "input", location = "/agsupport/AgSupRoadPath/AgSupRoadPath-input.jsp") })
public class AgSupBusChangeAction extends Ext3CrudActionSupport<AgSupBusChangeForm> {
	@Autowired
	private IAgSupBusChangeService agSupBusChangeService;
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	@Autowired
	private IAgSupDatasetService agSupDatasetService;

	// 读sde用的实现类
	@Autowired
	private IQuerySdeLayer querySdeLayer;
	@Autowired
	private IQuerySdeDataset querySdeDataset;
	// 读取字段注释的接口
	@Autowired
	private IQueryFieldNote queryFieldNote;

	// The form is set by prepareModel and exposed through getModel, so the bound request fields
	// land on this instance and input and save read it directly.
	private AgSupBusChangeForm form;// MVC框架中的ModelDriven将要新建或特定条件查询出来的数据对象
	private Long id;// MVC框架中Action接收页面参数的id属性
	private Long[] ids;
	// The page starts out non-null so list can copy the Ext grid paging parameters into it without
	// a null check.
	private Page<AgSupBusChangeForm> page = new Page<AgSupBusChangeForm>();

	
	// All selected ids are passed to the service in a single call, and a success JSON is written
	// once the call returns.
	public String delete() throws Exception {
		agSupBusChangeService.delete(ids);
		extRenderSuccess();

		return null;
	}

	
	// Paging and sorting come from the Ext grid request parameters, and the filter comes from the
	// bound form fields; the service fills page with the matching rows.
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), this.page);
		agSupBusChangeService.search(this.page, form);
		this.extRenderGridJson(this.page);
		return null;
	}

	
	// For each of the five layer ids (station, route and the three auxiliary layers), the layer is
	// looked up and its display name is copied onto the form so the edit dialog can show names
	// rather than ids. A null id or an unknown layer leaves that name unchanged.
	public String input() throws Exception {
		Long stationLayerId=form.getStationLayerId();
		if(stationLayerId!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(stationLayerId);
			if(layerForm!=null)form.setStationLayerName(layerForm.getLayerName());
		}
		Long routeLayerId=form.getRouteLayerId();
		if(routeLayerId!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(routeLayerId);
			if(layerForm!=null)form.setRouteLayerName(layerForm.getLayerName());
		}
		Long auxiliaryLayerId1=form.getAuxiliaryLayerId1();
		if(auxiliaryLayerId1!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(auxiliaryLayerId1);
			if(layerForm!=null)form.setAuxiliaryLayerName1(layerForm.getLayerName());
		}
		Long auxiliaryLayerId2=form.getAuxiliaryLayerId2();
		if(auxiliaryLayerId2!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(auxiliaryLayerId2);
			if(layerForm!=null)form.setAuxiliaryLayerName2(layerForm.getLayerName());
		}
		Long auxiliaryLayerId3=form.getAuxiliaryLayerId3();
		if(auxiliaryLayerId3!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(auxiliaryLayerId3);
			if(layerForm!=null)form.setAuxiliaryLayerName3(layerForm.getLayerName());
		}
		this.extRenderFormJson(form);
		return null;
	}

	
	// Before persisting, each selected layer's table name is copied into the matching db-name
	// field. For example, a station layer whose table is "BUS_STOP" sets stationDbName to
	// "BUS_STOP".
	public String save() throws Exception {
		Long stationLayerId=form.getStationLayerId();
		if(stationLayerId!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(stationLayerId);
			if(layerForm!=null){
				form.setStationDbName(layerForm.getLayerTable());
				// Only the station layer sets dsId, through its dataset's datasource. If that
				// layer or its dataset is missing, dsId keeps whatever value the request bound.
				Long datasetId=layerForm.getDatasetId();
				if(datasetId!=null){
					AgSupDatasetForm datasetForm=agSupDatasetService.get(datasetId);
					if(datasetForm!=null){
						form.setDsId(datasetForm.getDatasourceId());
					}
				}
			}
		}
		Long routeLayerId=form.getRouteLayerId();
		if(routeLayerId!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(routeLayerId);
			if(layerForm!=null)
				form.setRouteDbName(layerForm.getLayerTable());
		}
		Long auxiliaryLayerId1=form.getAuxiliaryLayerId1();
		if(auxiliaryLayerId1!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(auxiliaryLayerId1);
			if(layerForm!=null)form.setAuxiliaryDbName1(layerForm.getLayerTable());
		}
		Long auxiliaryLayerId2=form.getAuxiliaryLayerId2();
		if(auxiliaryLayerId2!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(auxiliaryLayerId2);
			if(layerForm!=null)form.setAuxiliaryDbName2(layerForm.getLayerTable());
		}
		Long auxiliaryLayerId3=form.getAuxiliaryLayerId3();
		if(auxiliaryLayerId3!=null){
			AgSupLayerForm layerForm=agSupLayerService.get(auxiliaryLayerId3);
			if(layerForm!=null)form.setAuxiliaryDbName3(layerForm.getLayerTable());
		}
		// The single form is wrapped in a one-element array because the service saves an array of
		// forms.
		agSupBusChangeService.save(new AgSupBusChangeForm[]{form});
		extRenderSuccess();
		return null;
	}
	
	
	// Searches with a fresh page and an empty form, so no filter fields are set.
	public String busChangeComboBox(){
		Page<AgSupBusChangeForm> busChangePage = new Page<AgSupBusChangeForm>();
		AgSupBusChangeForm busChangeForm = new AgSupBusChangeForm();
		agSupBusChangeService.search(busChangePage, busChangeForm);
		// A placeholder entry with a null id and the text "please select" is inserted at index 0,
		// so the combo always offers an empty choice first.
		AgSupBusChangeForm busChange = new AgSupBusChangeForm();
		busChange.setId(null);
		busChange.setName("请选择...");
		// A null result list is replaced with an empty one, so the placeholder is still returned
		// when there are no records.
		if(busChangePage.getResult() == null)	busChangePage.setResult(new ArrayList<AgSupBusChangeForm>());
		busChangePage.getResult().add(0,busChange);
		extRenderGridJson(busChangePage);
		return null;
	}

	/**
	 * 提供给应用扩展的SDE接口，传输GDB图层树形结构的JSON串
	 * @return
	 * @throws Exception
	 */
	public String creatNoCheckGDBTree() throws Exception{
		Long gdbDatasetId = null;
		JSONArray jsonArray = null;
		// The sourceId parameter is required: a missing or non-numeric value throws here, before
		// any try block catches it.
		AgSupDatasourceForm datasourceForm = this.agSupDatasourceService.get(Long.valueOf(this.getRequest().getParameter("sourceId")));
		String geoDbType = datasourceForm == null ? null : datasourceForm.getGeoDbType();
		String dbType = datasourceForm == null ? null : datasourceForm.getDbType();
		// A WFS datasource has no JDBC connection to query, so it gets a failure response.
		if (datasourceForm != null && !datasourceForm.getType().equals("WFS数据源")) {
			SpringJdbcUtil jdbcUtil = createSpringJdbcUtil(datasourceForm);
			// 如果配置的数据源地址连接不上,退出
			if (jdbcUtil.isConnectionUnavailable()) {
				jdbcUtil.closeConn();
				return null;
			}
			if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
				if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
					try {
						// With id absent or equal to "-1", the root level is built: feature
						// datasets owned by the datasource user, whose name is upper-cased for the
						// Oracle lookup. Any other id is read as a dataset id and returns that
						// dataset's object classes as leaves. For example, id=12 yields leaves
						// under parent 12.
						if (this.getRequest().getParameter("id") != null && !this.getRequest().getParameter("id").equals("-1")) {
							gdbDatasetId = Long.valueOf(this.getRequest().getParameter("id"));
							String datasetName = this.getRequest().getParameter("name");
							this.querySdeLayer.setJdbcUtil(jdbcUtil);
							List<GdbObjectClasses> listGdbObjCls = this.querySdeLayer.findObjClsByGdbDatasetId(datasourceForm.getSysUser(), new Object[]{gdbDatasetId}, datasourceForm.getSdeVersion());
							jsonArray = JSONArray.fromObject(converToGdbObjClsTreeNoCheckFormList(listGdbObjCls, datasourceForm.getId(), gdbDatasetId, datasetName));
						} else {
							this.querySdeDataset.setJdbcUtil(jdbcUtil);
							List<GdbFeatureDataset> listGdbDataset = this.querySdeDataset.findDatasetByOwner(datasourceForm.getSysUser(), new Object[]{datasourceForm.getUserName().toUpperCase()}, datasourceForm.getSdeVersion());
							jsonArray = JSONArray.fromObject(convertToGdbDatasetTreeNoCheckFormList(listGdbDataset, datasourceForm.getId()));
						}
						// The array is written raw with a JavaScript content type, so the tree
						// receives a bare JSON array rather than a wrapped success object.
						if (jsonArray != null) {
							HttpServletResponse response = this.getResponse();
							response.setContentType("text/javascript;charset=UTF-8");
							PrintWriter out = response.getWriter();
							out.write(jsonArray.toString());
						} else {
							extRenderSuccess();
						}
					} catch (Exception ex) {
						extRenderFailture();
						ex.printStackTrace();
					}
					jdbcUtil.closeConn();
				} else {
					extRenderFailture();
				}
			}else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
				if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
					try {
						// PostGIS has no dataset level here. Only id "-1" loads anything, listing
						// every layer flat under dataset id 0, and any other id leaves jsonArray
						// null, which falls through to the plain success response.
						if (this.getRequest().getParameter("id") != null && this.getRequest().getParameter("id").equals("-1")) {
							// 初始化数据源操作
							gdbDatasetId=0l;
							QueryPostgisUtil layerJdbcUtil=new QueryPostgisUtil();
							layerJdbcUtil.setLayerJdbcUtil(jdbcUtil);
							List<GdbObjectClasses> listGdbObjCls = layerJdbcUtil.findLayersFromPostgis();
							jsonArray = JSONArray.fromObject(this.converToPostgisLayerTreeNoCheckList(listGdbObjCls, datasourceForm.getId(), gdbDatasetId));
						} 
						if (jsonArray != null) {
							HttpServletResponse response = this.getResponse();
							response.setContentType("text/javascript;charset=UTF-8");
							PrintWriter out = response.getWriter();
							out.write(jsonArray.toString());
						} else {
							extRenderSuccess();
						}
					} catch (Exception ex) {
						extRenderFailture();
						ex.printStackTrace();
					}
					jdbcUtil.closeConn();
				} else {
					extRenderFailture();
					jdbcUtil.closeConn();
				}
			} else {
				extRenderFailture();
				jdbcUtil.closeConn();
			}
		} else {
			extRenderFailture();
		}

		return null;
	}
	
	/**
	 * 创建字段信息下拉框
	 * @return
	 */
	public String createLayerFieldCombox() {
		String layerTable = this.getRequest().getParameter("layerTable");
		String datasourceId = this.getRequest().getParameter("dsId");
		// If either the datasource id or the table name is empty, the method returns null and
		// writes no response.
		if (!StringUtils.isNotEmpty(datasourceId) || !StringUtils.isNotEmpty(layerTable)) {
			return null;
		}
		Long dsId = Long.parseLong(datasourceId);
		AgSupDatasourceForm datasourceForm = this.agSupDatasourceService.get(dsId);
		// The connection is built as in createSpringJdbcUtil, except that the URL is also trimmed.
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
        String dbType = datasourceForm.getDbType();
		String geoDbType=datasourceForm.getGeoDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), 
				datasourceForm.getPort().trim(), datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), 
				datasourceForm.getUserName().trim(), 
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try{
			if(!jdbcUtil.isConnectionUnavailable()){
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
						
						this.queryFieldNote.setStringUtil(jdbcUtil);
						// The table name is URL-decoded as UTF-8, re-encoded to ISO-8859-1 bytes
						// and decoded again as UTF-8. This undoes UTF-8 bytes that were read as
						// Latin-1 on the way in. Only the ArcSDE branch does this; PostGIS uses
						// the raw parameter.
						layerTable = new String(URLDecoder.decode(layerTable, "UTF-8").getBytes("ISO-8859-1"), "UTF-8");
						List<String> columnList = this.queryFieldNote.queryColumnName(new Object[]{layerTable});
						// Each column name becomes a combo item whose label and value are both the
						// name.
						List<BasicCombo> comboList = new ArrayList();
						for (String value : columnList) {
							BasicCombo combo = new BasicCombo();
							combo.setLabel(value);
							combo.setValue(value);
							comboList.add(combo);
						}
						extRenderListJson(comboList, true);
					}
				}else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
						QueryPostgisUtil layerFieldUtil=new QueryPostgisUtil();
						layerFieldUtil.setLayerFieldUtil(jdbcUtil);
						List<AgSupLayerFiledForm> layerfieldList=layerFieldUtil.queryFieldMsg(layerTable);
						List<GdbFieldInfo> resultList=new ArrayList<GdbFieldInfo>();
						if (layerfieldList != null && layerfieldList.size() > 0) {
							// 此处过滤掉几何字段
							for (AgSupLayerFiledForm agSupLayerFiledForm : layerfieldList) {
								GdbFieldInfo gfi = new GdbFieldInfo();
								String fieldName = agSupLayerFiledForm.getFieldName();
								gfi.setFieldName(fieldName);
								gfi.setAliasName(agSupLayerFiledForm.getFieldNameCn());
								// Any field whose name contains "geom" is dropped, for example
								// "the_geom" and also "geometry_type".
								if (fieldName.indexOf("geom") != -1) {
									continue;
								}
								resultList.add(gfi);
							}
						}
						List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
						extRenderListJson(comboList, true);
					}	
					
				}
			}
		}catch (Exception e) {
			// Any query or decode error renders a failure response.
			extRenderFailture();
			e.printStackTrace();
		}finally {
			// The finally block closes the connection on every path, including database types that
			// match neither branch, where no response is written.
			jdbcUtil.closeConn();
		}
		return null;
	}
	/**
	 * 将实体Bean的List对象转变为数据源图层树状可选节点数据结构的Bean对象
	 * 
	 * @param listGdbObjCls GdbObjectClasses的实体Bean的List对象
	 * @return List<SimpleTreeWithCheckForm<GdbObjectClasses>>
	 */
	private List<SimpleTreeWithCheckForm<GdbObjectClasses>> converToGdbObjClsTreeNoCheckFormList(List<GdbObjectClasses> listGdbObjCls,
			Long datasourceId, Long gdbDatasetId, String datasetName) {
		// Each object class becomes a leaf node. Its id is prefixed "aa_" (class 7 becomes
		// "aa_7"), so it never equals a dataset node's bare numeric id.
		List<SimpleTreeWithCheckForm<GdbObjectClasses>> listGdbObjClsTreeNoCheckForm = new ArrayList<SimpleTreeWithCheckForm<GdbObjectClasses>>();

		for (GdbObjectClasses gdbObjCls : listGdbObjCls) {
			SimpleTreeWithCheckForm<GdbObjectClasses> gdbTreeFrom = new SimpleTreeWithCheckForm<GdbObjectClasses>();
			gdbTreeFrom.setId(new StringBuilder("aa_").append(gdbObjCls.getId().toString()).toString());
			// The node text is the alias when it has non-blank text, and the name otherwise. For
			// example, an alias of "  " shows the name.
			if(gdbObjCls.getAliasName()!=null&&gdbObjCls.getAliasName().trim().length()>0)
				gdbTreeFrom.setText(gdbObjCls.getAliasName());
			else
				gdbTreeFrom.setText(gdbObjCls.getName());
			gdbTreeFrom.setEnName(gdbObjCls.getName());
			gdbTreeFrom.setParentId(gdbObjCls.getDatasetId());
			gdbTreeFrom.setLeaf(true);
			gdbTreeFrom.setStrType("GdbObjCls");

			gdbTreeFrom.setStrName(gdbObjCls.getAliasName());
			gdbTreeFrom.setFeatureType(gdbObjCls.getGeometryType());
			// The parent dataset's name, taken from the request, is stored on each leaf so the
			// client knows which dataset the layer came from.
			gdbTreeFrom.setParentName(datasetName);

			listGdbObjClsTreeNoCheckForm.add(gdbTreeFrom);
		}

		return listGdbObjClsTreeNoCheckForm;
	}

	/**
	 * 将实体Bean的List对象转变为数据源数据集树状不可选节点数据结构的Bean对象
	 * 
	 * @param listGdbDataset
	 *            GdbDataset实体Bean的List对象
	 * @return List<SimpleTreeWithNoCheckForm<GdbFeatureDataset>>
	 */
	private List<SimpleTreeWithNoCheckForm<GdbFeatureDataset>> convertToGdbDatasetTreeNoCheckFormList(
			List<GdbFeatureDataset> listGdbDataset, Long datasourceId) {
		// Dataset nodes are non-leaf with parentId -1, which matches the "-1" root id that
		// creatNoCheckGDBTree treats as a request for the top level.
		List<SimpleTreeWithNoCheckForm<GdbFeatureDataset>> listGdbDatasetTreeNoCheckForm = new ArrayList<SimpleTreeWithNoCheckForm<GdbFeatureDataset>>();

		for (GdbFeatureDataset gdbDataset : listGdbDataset) {
			SimpleTreeWithNoCheckForm<GdbFeatureDataset> gdbTreeForm = new SimpleTreeWithNoCheckForm<GdbFeatureDataset>();
			gdbTreeForm.setId(gdbDataset.getId().toString());
			gdbTreeForm.setText(gdbDataset.getName());
			gdbTreeForm.setEnName(gdbDataset.getName());
			gdbTreeForm.setLeaf(false);
			gdbTreeForm.setParentId(-1L);
			gdbTreeForm.setStrType("GdbDataset");

			listGdbDatasetTreeNoCheckForm.add(gdbTreeForm);
		}

		return listGdbDatasetTreeNoCheckForm;
	}
	/**
	 * 将postgis图层的List对象封装 出树状对象 
	 * @param listGdbObjCls
	 * @param datasourceId
	 * @param gdbDatasetId
	 * @return
	 */
	private List<SimpleTreeWithCheckForm<GdbObjectClasses>> converToPostgisLayerTreeNoCheckList(List<GdbObjectClasses> listGdbObjCls,
			Long datasourceId, Long gdbDatasetId) {
		// Builds the same leaf nodes as the ArcSDE object-class conversion, but sets no parent
		// name, because PostGIS layers are listed without a dataset.
		List<SimpleTreeWithCheckForm<GdbObjectClasses>> listGdbObjClsTreeNoCheckForm = new ArrayList<SimpleTreeWithCheckForm<GdbObjectClasses>>();

		for (GdbObjectClasses gdbObjCls : listGdbObjCls) {
			SimpleTreeWithCheckForm<GdbObjectClasses> gdbTreeFrom = new SimpleTreeWithCheckForm<GdbObjectClasses>();
			gdbTreeFrom.setId(new StringBuilder("aa_").append(gdbObjCls.getId().toString()).toString());
			if(gdbObjCls.getAliasName()!=null&&gdbObjCls.getAliasName().trim().length()>0)
				gdbTreeFrom.setText(gdbObjCls.getAliasName());
			else
				gdbTreeFrom.setText(gdbObjCls.getName());
			gdbTreeFrom.setEnName(gdbObjCls.getName());
			gdbTreeFrom.setParentId(gdbObjCls.getDatasetId());
			gdbTreeFrom.setLeaf(true);
			gdbTreeFrom.setStrType("GdbObjCls");

			gdbTreeFrom.setStrName(gdbObjCls.getAliasName());
			gdbTreeFrom.setFeatureType(gdbObjCls.getGeometryType());
			listGdbObjClsTreeNoCheckForm.add(gdbTreeFrom);
		}

		return listGdbObjClsTreeNoCheckForm;
	}

	/**
	 * 将数据源对象转变为可以操作arcgis图层的操作类
	 * 
	 * @param datasourceForm
	 * @return
	 */
	private SpringJdbcUtil createSpringJdbcUtil(AgSupDatasourceForm datasourceForm) {
		// The JDBC URL comes from the database type plus the trimmed ip, port and sid. The stored
		// password is DESede-decrypted after trimming, and a null password is passed on as null.
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
        String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(), datasourceForm.getSid().trim());

		jdbcUtil.setDataSource(strDriver, strConn.toString(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		return jdbcUtil;
	}

	/**
	 * 表单展现之前执行
	 */
	protected void prepareModel() throws Exception {
		// With no id in the request a new empty form is used, so the create path reads and saves a
		// fresh record instead of a stored one.
		if (id != null) {
			form = agSupBusChangeService.get(id);
		} else {
			form = new AgSupBusChangeForm();
		}

	}

	/**
	 * ModelDriven接口要求的方法
	 */
	@Override
	public AgSupBusChangeForm getModel() {
		// Returns the instance prepared by prepareModel, which is what the framework binds request
		// fields onto.
		return form;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public Page<AgSupBusChangeForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupBusChangeForm> page) {
		this.page = page;
	}

	

}

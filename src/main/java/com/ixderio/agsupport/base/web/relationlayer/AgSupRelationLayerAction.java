/*
 * Serves the browser-side grid, forms and combo boxes for relation-layer records, and the table
 * and layer tools around them. Each public action reads request parameters or the bound fields,
 * delegates to IAgSupRelationLayerService or IAgSupRelationFieldService, writes a JSON response
 * itself and returns null, so Struts renders no result page. The fields id, ids, form, page and
 * tables are filled from the request through their setters and shared by the actions; prepareModel
 * and getModel supply the form for model binding. Many write actions catch exceptions and turn
 * them into a failure JSON message instead of letting them propagate.
 */
package com.ixderio.agsupport.base.web.relationlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.service.IAgSupRelationFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.utils.RequestUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.SimpleTreeWithCheckForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.form.ChartForm;
import com.ixderio.agsupport.base.web.relationlayer.form.TableForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 关联图层Action
 */
@Results({
        // The "success" result maps to the relation-table JSP, and "reload" redirects back to this
        // action's own URL.
        @Result(name = "success", location = "/agsupport/agcom/agsupport/relationMapping/relationtable/AgSupRelationTable.jsp"),
        @Result(name = "reload", location = "/relationlayer/ag-sup-relation-layer.action", type = "redirect"),
})
@SuppressWarnings("unchecked")
public class AgSupRelationLayerAction extends Ext3CrudActionSupport<AgSupRelationLayerForm> {
    public String list() throws Exception {
        // Copies the grid's paging parameters from the request into the shared page; search then
        // fills that same object, which extRenderGridJson serialises.
        ExtUtils.initPageFromExtGridParam(getRequest(), page);

        agSupRelationLayerService.search(page, form);

        extRenderGridJson(page);
        return null;
    }

    public String save() throws Exception {
        agSupRelationLayerService.save(form);
        extRenderSuccess("操作成功");
        return null;
    }

    public String delete() throws Exception {
        agSupRelationLayerService.delete(ids);
        extRenderSuccess("操作成功");
        return null;
    }

    protected void prepareModel() throws Exception {
        // An id of -1 is treated like a missing id, so a client can explicitly ask for a blank
        // form instead of loading a stored record.
        if (id == null || id.longValue() == -1L) {
            form = new AgSupRelationLayerForm();
        } else {
            form = agSupRelationLayerService.get(id);
        }
    }

    @Override
    public AgSupRelationLayerForm getModel() {
        return form;
    }

    public String initComboBox(){
    	String id = this.getParameter("id");
    	// Reads the raw "id" parameter rather than the bound id field, and uses getEditForm (the
    	// edit-view variant) where goForm uses get.
    	AgSupRelationLayerForm form = agSupRelationLayerService.getEditForm(Long.valueOf(id));
    	this.renderJson(form);
    	return null;
    }

    // 编辑
    public String goForm() {
        AgSupRelationLayerForm form = this.agSupRelationLayerService.get(this.getId());
        this.extRenderFormJson(form);
        return null;
    }
    public String inputEdit() {
        AgSupRelationLayerForm form = this.agSupRelationLayerService.getEditForm(this.getId());
        this.extRenderFormJson(form);
        return null;
    }
    public String saveEdit() {
    	 // Builds a map with the same keys check() reads from the request, so the same
    	 // checkSeLayer validation runs before any write; the combo box form's layer and
    	 // datasource ids must be non-null, otherwise toString throws before the try and no
    	 // failure JSON is written.
    	 Map<String, String> param = new ReflectMap();
    	 param.put("sdeLayerId",form.getSdeComboBoxForm().getLayerId().toString()); //空间图层
    	 param.put("sdeDatasourceId", form.getSdeComboBoxForm().getDatasourceId().toString()); //空间数据源
    	 try {
			//校验
			agSupRelationLayerService.checkSeLayer(param);
    		agSupRelationLayerService.saveEdit(form);
    		agSupRelationLayerService.extSdeTableStruct(form);
    		agSupRelationLayerService.addFieldComment(form.getDataSourceId(), form.getTableName(), form.getSdeComboBoxForm().getLayerId());
    		extRenderSuccess();
		}catch (Exception e) {
			extRenderFailture("异常: " + e.getMessage());
			e.printStackTrace();
		}
        return null;
    }
    public String extSdeTableStruct() {
    	try {
    		agSupRelationLayerService.extSdeTableStruct(form);
    		extRenderSuccess();
		}catch (Exception e) {
			extRenderFailture("异常: " + e.getMessage());
			e.printStackTrace();
		}
        return null;
    }
    public String fieldsCombobox(){
    	String relationLayerId = this.getParameter("parentId");
    	// A missing parent id yields an empty list rather than an error, and a null result is
    	// replaced by an empty list, so the combo box always receives a list.
    	if(JSPUtil.isCheckNull(relationLayerId)){
    		extRenderListJson(new ArrayList(), true);
    		return null ;
    	}
    	List<AgSupRelationFieldForm> list = agSupRelationFieldService.findBy("relationLayerId", Long.valueOf(relationLayerId));
    	if(list==null||list.size()==0){
    		list = new ArrayList();
    	}
    	extRenderListJson(list, true) ;
    	return null ;
    }

    public String fieldsComboboxByTableName(){
    	String dataSourceId = this.getParameter("dataSourceId") ;
    	String tableName = this.getParameter("tableName") ;
    	if(JSPUtil.isCheckNull(dataSourceId)){
    		extRenderListJson(new ArrayList(), true);
    		return null ;
    	}
    	// tableName is passed through as given and may be null when the parameter is absent.
    	List<AgSupRelationFieldForm> list = agSupRelationLayerService.fieldList(Long.valueOf(dataSourceId),tableName) ;
    	if(list==null||list.size()==0){
    		list = new ArrayList();
    	}
    	extRenderListJson(list, true) ;
    	return null ;
    }

    public String datasouceCombox(){
    	// Offers only data sources whose type is the literal "GIS数据源"; this is the first step of
    	// the data source, dataset and layer cascade below, each step keyed by the previous
    	// choice's parentId.
    	List<AgSupDatasourceForm> list = agSupRelationLayerService.findDatasourceForm("from AgSupDatasource where type=?", "GIS数据源");
    	extRenderListJson(list, true) ;
    	return null ;
    }

    public String datasetCombox(){
    	String datasourceId = this.getParameter("parentId");
    	if(JSPUtil.isCheckNull(datasourceId)){
    		extRenderListJson(new ArrayList(), true);
    		return null ;
    	}
    	List<AgSupDatasetForm> list = agSupRelationLayerService.findDatasetForm("from AgSupDataset where datasourceId=?", Long.valueOf(datasourceId));
    	if(list==null||list.size()==0){
    		list = new ArrayList();
    	}
    	extRenderListJson(list, true) ;
    	return null ;
    }

    public String layerCombox(){
    	String datasetId = this.getParameter("parentId");
    	if(JSPUtil.isCheckNull(datasetId)){
    		extRenderListJson(new ArrayList(), true);
    		return null ;
    	}
    	List<AgSupLayerForm> list = agSupRelationLayerService.findLayerForm("from AgSupLayer where datasetId=?", Long.valueOf(datasetId));
    	if(list==null||list.size()==0){
    		list = new ArrayList();
    	}
    	extRenderListJson(list, true) ;
    	return null ;
    }

    public String showTablesCombobox(){
    	String dataSourceId = this.getParameter("dataSourceId");
    	if(JSPUtil.isCheckNull(dataSourceId)){
    		extRenderListJson(new ArrayList(), true);
    		return null ;
    	}
    	List<AgSupRelationLayerForm> list = agSupRelationLayerService.listRelationLayer(Long.valueOf(dataSourceId));
    	if(list==null||list.size()==0){
    		list = new ArrayList();
    	}
    	extRenderListJson(list, true) ;
    	return null ;
    }

    public String listTableCombobox(){
    	String relationId = this.getParameter("relationId") ;
    	String misDataSourceId = this.getParameter("misDataSourceId") ;
    	// Picks the data source whose tables are listed: relationId wins over misDataSourceId, and
    	// within a relation the SDE layer wins over the idx layer. For example, relationId 5 with
    	// an SDE layer set resolves to the data source owning that layer; if nothing resolves,
    	// list stays null and falls back to the GIS data sources.
    	List<AgSupDatasourceForm> list = null ;
    	if(!JSPUtil.isCheckNull(relationId)){
    		AgSupRelationLayerForm form = agSupRelationLayerService.get(Long.valueOf(relationId)) ;
    		if (!JSPUtil.isCheckNull(form.getSdeLayerId())) {
    			Long dsId = agSupRelationLayerService.getDsByLayerId(form.getSdeLayerId()).getId() ;
    			list = agSupRelationLayerService.findDatasourceForm("from AgSupDatasource where id=?", dsId);
    		}else if(!JSPUtil.isCheckNull(form.getIdxLayerId())){
    			Long dsId = agSupRelationLayerService.getDsByLayerId(form.getIdxLayerId()).getId() ;
    			list = agSupRelationLayerService.findDatasourceForm("from AgSupDatasource where id=?", dsId);
    		}
		}else if(!JSPUtil.isCheckNull(misDataSourceId)){
			list = agSupRelationLayerService.findDatasourceForm("from AgSupDatasource where id=?", Long.valueOf(misDataSourceId));
		}
    	if(list == null){
    		list = agSupRelationLayerService.findDatasourceForm("from AgSupDatasource where type=?", "GIS数据源");
    	}
    	// Only the first data source's tables are returned; with an empty list no response is
    	// written at all.
    	if(list.size() > 0){
    		AgSupDatasourceForm agSupDatasourceForm = list.get(0) ;
    		// Passes null as the table name, where tableTree passes the requested one.
    		List<TableForm> tableForm = agSupRelationLayerService.getTableList(agSupDatasourceForm.getId(),null) ;
    		extRenderListJson(tableForm, true);
    	}
    	return null ;
    }

    public String addLayerDesc(){
    	String dataSourceId = this.getParameter("dataSourceId");
    	// Without a data source id, or with no table names bound through setTables, the action
    	// returns without writing any response.
    	if(JSPUtil.isCheckNull(dataSourceId)){
    		return null ;
    	}
    	if(tables == null ||tables.length==0){
    		return null ;
    	}
    	try {
    		agSupRelationLayerService.addLayerDesc(Long.valueOf(dataSourceId), tables) ;
    		extRenderSuccess("成功!") ;
		} catch (Exception e) {
			extRenderFailture(e.getMessage()) ;
			e.printStackTrace();
		}
    	return null ;
    }

    public String tableTree(){
    	String dataSourceId = this.getParameter("dataSourceId");
    	String tableName = this.getParameter("tableName") ;
    	if(JSPUtil.isCheckNull(dataSourceId)){
    		this.renderJson(new ArrayList());
    	}else {
    		List<TableForm> tableForm = agSupRelationLayerService.getTableList(Long.valueOf(dataSourceId),tableName) ;
        	// Turns the table list into tree nodes for a checkable tree widget.
        	List<SimpleTreeWithCheckForm> tree = covertTableList(tableForm) ;
        	this.renderJson(tree);
		}
    	System.gc();
    	return null ;
    }

    // Each table becomes a leaf under parent -1, so the tree is one flat level; text and enName
    // both carry the table name, and the disabled flag is copied so already-used tables can be
    // shown unchecked.
    private List<SimpleTreeWithCheckForm> covertTableList(List<TableForm> tableForm) {
		List<SimpleTreeWithCheckForm> list = new ArrayList<SimpleTreeWithCheckForm>();
		for (TableForm srcForm : tableForm) {
			SimpleTreeWithCheckForm treeForm = new SimpleTreeWithCheckForm();
			treeForm.setId(srcForm.getId().toString());
			treeForm.setText(srcForm.getName());
			treeForm.setEnName(srcForm.getName());
			treeForm.setLeaf(true);
			treeForm.setParentId(-1L);
			treeForm.setDisabled(srcForm.isDisabled());
			list.add(treeForm);
		}
		return list;
	}

    public String total(){
    	String relationId = this.getParameter("relationId") ;
    	// relationId is parsed without a null check, and the chart rows are rendered as grid JSON.
    	List<ChartForm> list = agSupRelationLayerService.total(Long.valueOf(relationId));
    	extRenderGridJson(list) ;
    	return null ;
    }

    public String build(){
    	Map<String, String> requestMap = RequestUtil.getMapByRequest(getRequest());
    	String sdeTableName = "";
    	try {
    		agSupRelationLayerService.addSeLayer(requestMap);
    		// The table name is read only after addSeLayer succeeds, so when it throws
    		// sdeTableName is still "" and the failure message is just "表创建失败!".
    		sdeTableName = requestMap.get("buildTableName") ;
    		extRenderSuccess(sdeTableName + "表创建成功!") ;
		}catch (Exception e) {
			extRenderFailture(sdeTableName + "表创建失败!") ;
			e.printStackTrace() ;
		}
    	return null ;
    }

    public String queryLayerBy(){
    	ReflectMap request = RequestUtil.getMapByRequest(getRequest());
    	try {
    		// Uses ReflectMap's typed getters to read the data source id as a Long and the layer
    		// table as a String, then serialises the found layer with toJson before rendering.
    		AgSupLayerForm agSupLayer = agSupRelationLayerService.queryLayerBy(request.getLong("dataSourceId"), request.getString("layerTable")) ;
    		renderJson(toJson(agSupLayer)) ;
		}catch (Exception e) {
			extRenderFailture(e.getMessage()) ;
			e.printStackTrace() ;
		}
    	return null ;
    }

    public String check(){
    	Map<String, String> requestMap = RequestUtil.getMapByRequest(getRequest());
    	try {
			agSupRelationLayerService.checkSeLayer(requestMap);
			extRenderSuccess("该表可以使用!");
		}catch (Exception e) {
			// An exception with a null or empty message gets a generic text and a stack trace;
			// otherwise its message is sent to the client and no trace is printed. fixTableField,
			// showDetail, searchMatches and fixPoint follow the same pattern.
			if(JSPUtil.isCheckNull(e.getMessage())){
				extRenderFailture("空间图层名称异常！");
				e.printStackTrace();
			}else{
				extRenderFailture(e.getMessage());
			}
		}
    	return null ;
    }

    public String fixTableField(){
    	Map<String, String> requestMap = RequestUtil.getMapByRequest(getRequest());
    	try {
    		// Applies the field changes with the whole request map, then rebuilds the SDE table
    		// structure from three keys of that same map: sdeDatasourceId (must parse as a Long),
    		// buildTableName and bridgeFields.
    		agSupRelationLayerService.fixTableField(requestMap) ;
    		String sdeDatasourceId = requestMap.get("sdeDatasourceId") ;
    		String buildTableName = requestMap.get("buildTableName") ;
    		String bridgeFields = requestMap.get("bridgeFields") ;
    		agSupRelationLayerService.extSdeTableStruct(Long.valueOf(sdeDatasourceId),buildTableName,bridgeFields);
    		extRenderSuccess("成功!") ;
		}catch (Exception e) {
			if(JSPUtil.isCheckNull(e.getMessage())){
				extRenderFailture("异常！");
				e.printStackTrace();
			}else{
				extRenderFailture(e.getMessage());
			}
		}
    	return null ;
    }

    public String showDetail(){
    	Map request = RequestUtil.getMapByRequest(getRequest());
    	// Uses a fresh local Page rather than the shared page field, so these detail rows never
    	// land in the relation-layer page.
    	Page page = new Page();
    	ExtUtils.initPageFromExtGridParam(getRequest(), page);
    	try {
    		agSupRelationLayerService.showDetail(page, request) ;
    		extRenderGridJson(page);
		}catch (Exception e) {
			if(JSPUtil.isCheckNull(e.getMessage())){
				extRenderFailture("异常！");
				e.printStackTrace();
			}else{
				extRenderFailture(e.getMessage());
			}
		}
    	return null ;
    }

    public String searchMatches(){
    	Map request = RequestUtil.getMapByRequest(getRequest());
    	try {
    		// Adds the web application's real file path under the "path" key before handing the
    		// map to the service.
    		String path = getRequest().getRealPath("/");
    		request.put("path", path);
    		List<Map> result = agSupRelationLayerService.searchMatches(request) ;
    		extRenderGridJson(result) ;
		}catch (Exception e) {
			if(JSPUtil.isCheckNull(e.getMessage())){
				extRenderFailture("异常！");
				e.printStackTrace();
			}else{
				extRenderFailture(e.getMessage());
			}
		}
    	return null ;
    }

    public String fixPoint(){
    	Map request = RequestUtil.getMapByRequest(getRequest());
    	try {
    		agSupRelationLayerService.fixPoint(request) ;
    		extRenderSuccess("修改成功!") ;
		}catch (Exception e) {
			if(JSPUtil.isCheckNull(e.getMessage())){
				extRenderFailture("异常！");
				e.printStackTrace();
			}else{
				extRenderFailture(e.getMessage());
			}
		}
    	return null ;
    }




	// Single record id bound from the request; null or -1 makes prepareModel create a new form.
	private Long id;
    // Record ids bound from the request for batch deletion in delete().
    private Long[] ids;
    private AgSupRelationLayerForm form;
    // Created eagerly so list() always has an object for ExtUtils to fill with the grid's paging
    // values.
    private Page<AgSupRelationLayerForm> page = new Page<AgSupRelationLayerForm>();
    // Table names bound from the request for addLayerDesc; null or empty stops that action early.
    private String[] tables ;


    @Autowired
    private IAgSupRelationLayerService agSupRelationLayerService;
    @Autowired
    private IAgSupRelationFieldService agSupRelationFieldService;

    @Autowired
    public AgSupLayerDao agSupLayerDao;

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


	public AgSupRelationLayerForm getForm() {
		return form;
	}


	public void setForm(AgSupRelationLayerForm form) {
		this.form = form;
	}


	public Page<AgSupRelationLayerForm> getPage() {
		return page;
	}


	public void setPage(Page<AgSupRelationLayerForm> page) {
		this.page = page;
	}

	public String[] getTables() {
		return tables;
	}

	public void setTables(String[] tables) {
		this.tables = tables;
	}



}

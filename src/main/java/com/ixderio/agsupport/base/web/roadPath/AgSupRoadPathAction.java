/*
 * Struts2 action that answers Ext JS requests for road path records: listing, form loading,
 * saving, deleting, a combo box source and a directory tree. prepareModel supplies the form that
 * getModel exposes for request binding. Each handler writes JSON through the base class render
 * helpers and returns null. save and delete keep the in-memory road networks of RoadAnalysis in
 * step with the stored records, and delete first unlinks map parameter records from the deleted
 * paths.
 */
package com.ixderio.agsupport.base.web.roadPath;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agcom.roadAnalysis.RoadAnalysis;
import com.ixderio.agcom.roadAnalysis.topo.AnalysisParam;
import com.ixderio.agsupport.base.convert.AgSupRoadPathConvertor;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupRoadPathService;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.roadPath.form.AgSupRoadPathForm;
import com.ixderio.agsupport.common.extmodel.ExtNotLeafNode;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * The handlers shown return null after writing JSON, so none of them selects these named results.
 */
@Results({@Result(name="reload", location="ag-sup-road-path.action", type="redirect"),
		  @Result(name="success", location="/agsupport/agcom/agsupport/SystemSet/RoadPath/AgSupRoadPath.jsp"), 
		  @Result(name="input", location="/agsupport/AgSupRoadPath/AgSupRoadPath-input.jsp")})
public class AgSupRoadPathAction extends Ext3CrudActionSupport<AgSupRoadPathForm> {

	@Autowired
	private IAgSupRoadPathService agSupRoadPathService;
	
	@Autowired
	private IAgSupMapParamService agSupMapParamService;
	
	@Autowired
	private IAgSupLayerService agSupLayerService;
	
	@Autowired
	private IAgSupDirTypeService agSupDirTypeService;
	
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;
	
	// This is the bound model: getModel returns it, so request parameters are copied onto it.
	private AgSupRoadPathForm form;
	
	// Selects the record that prepareModel loads; when it is absent, an empty form is used.
	private Long id;
	private Long[] ids;
	
	// list fills this page's paging values from the Ext grid request parameters before searching.
	private Page<AgSupRoadPathForm> page = new Page<AgSupRoadPathForm>();
	
	//删除道路状态信息
	public String delete() throws Exception{
		// Links are cleared and networks unloaded before any row is deleted. If a step throws,
		// including when no ids are given, the rows stay, links already cleared stay cleared, and
		// the error is passed on to the caller.
		boolean result=true;
		
		try{
			for(int i = 0 ;i<ids.length ;i++ ){
				//查询该道路状态关联图谱
				List<AgSupMapParamForm> lists = agSupMapParamService.queryByMapPathId(ids[i]);
				// Each linked map parameter record is saved separately with its road path id
				// cleared.
				if(lists!=null && lists.size()>0){
					//如果关联，删除关联
					for (AgSupMapParamForm agSupMapParamForm : lists) {
						 agSupMapParamForm.setRoadPathId(null);
						 agSupMapParamService.save(new AgSupMapParamForm[]{agSupMapParamForm});
					}
				}
				//停止加载路网信息到内存
				RoadAnalysis.removeRoadNetWork(ids[i].toString());
				 
			}
		}catch(Exception e){
			result=false;
			throw e;
		}
		if(result){
			// All rows are removed in one service call, only after every link has been cleared and
			// every network removed.
			agSupRoadPathService.delete(ids);
		}
		extRenderSuccess();
		return null;
	}
	
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), this.page);
		agSupRoadPathService.search(page, form);
		this.extRenderGridJson(page);
		return null;
	}

	// When layerId names an existing layer, its name is set as the road table name. A missing
	// layer leaves the form unchanged.
	public String input() throws Exception {
		//设置道路状态表名
		Long layerId = form.getLayerId();
		
		if(layerId!=null){
			AgSupLayerForm layerForm = agSupLayerService.get(layerId);
			if(layerForm!=null){
				form.setRoadTableName(layerForm.getLayerName());
			}
		}
		
		this.extRenderFormJson(form);
		return null;
	}

	// Searches with an empty filter and a fresh page, then puts a "Please select..." entry with a
	// null id first. A null result is replaced by an empty list so this entry can always be
	// inserted at index 0.
	public String roadPathComboBox() {
		Page<AgSupRoadPathForm> roadPathPage = new Page<AgSupRoadPathForm>();
		
		AgSupRoadPathForm roadPathForm = new AgSupRoadPathForm();
		agSupRoadPathService.search(roadPathPage, roadPathForm);
		
		AgSupRoadPathForm first = new AgSupRoadPathForm();
		first.setId(null);
		first.setName("请选择...");
		
		if(roadPathPage.getResult() == null){
			roadPathPage.setResult(new ArrayList<AgSupRoadPathForm>());
		}
		
		roadPathPage.getResult().add(0, first);
		
		AgSupRoadPathAction.extRenderGridJson(roadPathPage);
		return null;
	}
	
	protected void prepareModel() throws Exception {
		if(this.id != null){
			this.form = this.agSupRoadPathService.get(this.id);
		}else{
			this.form = new AgSupRoadPathForm();
		}
	}

	// For type "2", only id, name, url, type and loadstart are copied into a new form before
	// saving, and no network is loaded or removed. For any other type, url is cleared, the form is
	// saved, and then the network is loaded when loadstart is 1 and removed by id otherwise.
	public String save() throws Exception {
		//初始化的时候将地址属性去掉
		AgSupRoadPathForm roadPathForm=new AgSupRoadPathForm();
		if(form.getType()!=null && "2".equals(form.getType())){
			
			roadPathForm.setId(form.getId());
			roadPathForm.setName(form.getName());
			roadPathForm.setUrl(form.getUrl());
			roadPathForm.setType(form.getType());
			roadPathForm.setLoadstart(form.getLoadstart());
			agSupRoadPathService.save(new AgSupRoadPathForm[]{roadPathForm});
		}else{
			form.setUrl(null);
			
			agSupRoadPathService.save(new AgSupRoadPathForm[]{form});
			
			//若加载为开启则将路网加载到内存
			if(form.getLoadstart() != null && form.getLoadstart().longValue() == 1){
				AnalysisParam param = new AnalysisParam();
				// The form and the datasource record found by its dsId are both passed to the
				// convertor to fill the analysis parameters.
				AgSupDatasourceForm dsForm = agSupDatasourceService.get(form.getDsId());
				AgSupRoadPathConvertor.convertFormToAnalysisParam(form, param, dsForm);
				RoadAnalysis.loadRoadNetWork(param);
			}else{
				RoadAnalysis.removeRoadNetWork(form.getId().toString());
			}
		}
		this.extRenderSuccess();
		return null;
	}
	
	@Override
	public AgSupRoadPathForm getModel() {
		return this.form;
	}

	
	/**
	 * 
	* @Description 获取道路状态信息，如果树的根节点为空以该用户的角色的默认根节点 为根节点 ，如果树的根节点不为空以树的根节点为根节点
	 */
	public String roadPathlayerTree() {
		// Long.valueOf below throws NumberFormatException when the "id" parameter is missing or
		// not numeric.
		String pid = getRequest().getParameter("id");
		String dirType = getRequest().getParameter("dirType");
		//获取图层类型
		String layerType=getRequest().getParameter("layerType");
		
		List<ExtNotLeafNode> treeNodeList = null;
		//查询所有树的根节点
		List<AgSupDirType> rootItems = agSupDirTypeService.getAllRootItem();
		//判断是否为null
		if(rootItems!=null && rootItems.size()>0){
			
			// When root directory types exist, the tree is grouped by directory type and dirType
			// is not used. Otherwise the default tree is built with dirType.
			treeNodeList = agSupRoadPathService.getRoadPathDirTypeOrgLayerTree(getLoginUserId() ,Long.valueOf(pid),layerType);
		}
		else{
			
			treeNodeList = agSupRoadPathService.getRoadPathDefaultOrgLayerTree(getLoginUserId() ,Long.valueOf(pid),layerType, dirType);
		}
		
		this.extRenderListJson(treeNodeList,false);
		return null;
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

	public Page<AgSupRoadPathForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupRoadPathForm> page) {
		this.page = page;
	}

}

/*
 * Struts2 action for a tree of directory types: it serves tree nodes on demand, loads and saves a
 * directory type with an optional icon upload, deletes nodes and their resource links, and lists
 * datasets and layers as JSON for grids. Directory types form a tree through dependId. A node's
 * attached resources are AgSupLayerDirType rows whose resType is "1" for layers, "2" for MIS
 * tables and "3" for URLs. Most handlers read raw request parameters, while save relies on form,
 * icon and id-list fields that Struts fills first. updateDfaltDirType rebuilds a generated
 * org/dataset/layer branch under a root whose orgId is -2.
 */
package com.ixderio.agsupport.base.web.dirtype;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.agsupport.base.convert.AgSupDirTypeConvertor;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.entity.AgSupLayerMis;
import com.ixderio.agsupport.base.entity.AgSupLayerUrl;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerDirTypeForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.SimpleGridForm;
import com.ixderio.agsupport.base.web.form.SimpleTreeForm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

public class AgSupDirTypeAction extends Ext3CrudActionSupport<AgSupDirTypeForm> {
	/**
	 * Injected services, each used for HQL lookups, saves and deletes by id arrays on one entity
	 * type.
	 */
	@Autowired
	private IAgSupDirTypeService agSupDirTypeService;
	@Autowired
	private IAgSupLayerDirTypeService agSupLayerDirTypeService;
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	@Autowired
	private IAgSupLayerMisService agSupLayerMisService;
	@Autowired
	private IAgSupLayerUrlService agSupLayerUrlService;
	
	/**
	 * Bound from the request before save and persisted there; input replaces it with the loaded
	 * record.
	 */
	private AgSupDirTypeForm form;
	
	private Long id;
	
	private Long[] checkedIds;

	@SuppressWarnings("unchecked")
	private Page<AgSupDirTypeForm> page = new Page<AgSupDirTypeForm>();
	
	/**
	 * Filled by Struts file upload together with fileIconFileName; save reads it only when a file
	 * name was sent.
	 */
	private File fileIcon;//上传的文件
	private String fileIconFileName;//上传的文件名称
	
	/**
	 * Comma-separated ids that save turns into AgSupLayerDirType links of resType "1"; strMisIds
	 * gives "2" and strUrlIds gives "3".
	 */
	private String strLayerIds;//在编辑目录类型时 传递的layerID
	private String strMisIds;  //在编辑目录类型时 传递的misID
	private String strUrlIds;  //在编辑目录类型时 传递的urlID
	
	/**
	 * 动态获取目录
	 */
	@SuppressWarnings("unchecked")
	public String list() throws Exception {
		Long parentId = null ;
		List<SimpleTreeForm<AgSupDirType>> dirTypeFormList= new ArrayList<SimpleTreeForm<AgSupDirType>>();
		List<AgSupDirType> dirTypelist= new ArrayList<AgSupDirType>();
		// A missing id, "-1" or "0" means the tree root, so top-level nodes whose dependId is null
		// or 0 are returned in dirOrder.
		if((getRequest().getParameter("id")==null)||(getRequest().getParameter("id").equals("-1")||getRequest().getParameter("id").equals("0"))){
			dirTypelist=agSupDirTypeService.findByPerporties("select a from AgSupDirType a where a.dependId is null or a.dependId=0 order by a.dirOrder asc");
			dirTypeFormList=AgSupDirTypeConvertor.convertDirTypeToTreeNode(dirTypelist);
		}else{
			String strId=getRequest().getParameter("id");
			parentId=Long.valueOf(strId);
			// level "0" marks a directory node whose children are further directory types; any
			// other level lists the layers, MIS tables and URLs linked to that node instead.
			if(getRequest().getParameter("level")!=null &&getRequest().getParameter("level").equals("0")){
				dirTypelist=agSupDirTypeService.findByPerporties("select a from AgSupDirType a where a.dependId=? order by a.dirOrder asc", parentId);
				dirTypeFormList=AgSupDirTypeConvertor.convertDirTypeToTreeNode(dirTypelist);
			}else{
				List<AgSupLayer> listLayer=getLayerByTypeId(parentId);
				dirTypeFormList=AgSupDirTypeConvertor.convertLayerToDirTypeTreeNode(listLayer, parentId);
			}
		}
		// The tree client expects a bare JSON array of nodes, written as text/html; returning null
		// stops Struts from rendering a result page.
		JSONArray jsonArray = JSONArray.fromObject(dirTypeFormList);
		try {
			HttpServletResponse response = getResponse();
			response.setContentType("text/html;charset=UTF-8");
			PrintWriter out = response.getWriter();
			out.write(jsonArray.toString());
		} catch (Exception ex) {
			extRenderFailture();
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 生成新增表单或生成编辑表单
	 * 
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public String input() throws Exception {
		// Without an id nothing is written, so a new record starts from an empty client form.
		if (getRequest().getParameter("id")!=null) {
			try {
				Long id=Long.valueOf(getRequest().getParameter("id"));
				form = agSupDirTypeService.get(id);
				// dependName is not stored; it is taken from the parent's itemName so the form can
				// show it, and a dependId of 0 means top level.
				if(form.getDependId()!=null&&form.getDependId().intValue()!=0){
					form.setDependName(agSupDirTypeService.get(form.getDependId()).getItemName());
				}
				extRenderFormJson(form);
			} catch (Exception e) {
				extRenderFailture();
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 删除
	 */
	public String delete() throws Exception {
		getResponse().setContentType("text/html;charset=UTF-8");
		try {
			// A missing or blank id is reported as a failure without touching any data.
			if(getRequest().getParameter("id")!=null&&getRequest().getParameter("id").trim().length()>0){
				Long id=Long.valueOf(getRequest().getParameter("id"));
				String sql="select a from AgSupDirType a where a.dependId=? ";
				List<AgSupDirType> listDirType=agSupDirTypeService.findByPerporties(sql,id);
				// A node with child directory types is refused; otherwise its resource links are
				// removed before the node itself.
				if(listDirType==null||listDirType.size()==0){//检查下级目录
					deleteLayerDirTypeByTypeId(id);
					agSupDirTypeService.delete(new Long[]{id});
					getResponse().getWriter().write( "删除成功！");
				
				}else{
					getResponse().getWriter().write( "删除失败，请先删除下级目录！" );
				}
			}
			else{
				getResponse().getWriter().write( "删除失败!" );
			}	
		} catch (Exception e) {
			e.printStackTrace();
			getResponse().getWriter().write( "删除失败！" );
		}
		return null;
	}
	
	/**
	 * 删除用作默认目录结构的节点
	 */
	public String deleteDefault() throws Exception {
		getResponse().setContentType("text/html;charset=UTF-8");
		try {
				// Every directory type with a non-null orgId counts as part of the generated
				// structure and is deleted here.
				String layerHql="select a from AgSupDirType a where a.orgId is not null";
				List<AgSupDirType> listDirType=agSupDirTypeService.findByPerporties(layerHql);
				if(listDirType!=null&&listDirType.size()>0){
					for(AgSupDirType agSupDirType:listDirType){
						// Only nodes with itemType 1 have their resource links removed before
						// deletion; other nodes are deleted directly.
						if(agSupDirType.getItemType()==1){
							deleteLayerDirTypeByTypeId(agSupDirType.getId());
						}
						agSupDirTypeService.delete(new Long[]{agSupDirType.getId()});
					}
					getResponse().getWriter().write( "删除成功！");
				}else{
					// An empty result is reported as a failure even though nothing went wrong.
					getResponse().getWriter().write( "删除失败！" );
				}	
		} catch (Exception e) {
			e.printStackTrace();
			getResponse().getWriter().write( "删除失败！" );
		}
		return null;
	}
	
	public String deleteLayerDirType() throws Exception {
		getResponse().setContentType("text/html;charset=UTF-8");
		try {
			if(getRequest().getParameter("layerId")!=null&&getRequest().getParameter("layerId").trim().length()>0
				   && getRequest().getParameter("typeId")!=null&&getRequest().getParameter("typeId").trim().length()>0){
				// The first six characters of layerId are dropped before parsing, so a value such
				// as "abcdef42" gives layer 42.
				Long layerId=Long.valueOf(getRequest().getParameter("layerId").substring(6));
				Long typeId=Long.valueOf(getRequest().getParameter("typeId"));
				String sql="select a from AgSupLayerDirType a where a.layerId=? and a.dirTypeId=?";
				List<AgSupLayerDirType> listLayerDirtType=agSupLayerDirTypeService.findByProperties(sql, layerId,typeId);
				// Only the first matching link is deleted; when none matches, success is still
				// reported.
				if(listLayerDirtType!=null&&listLayerDirtType.size()>0){
					agSupLayerDirTypeService.delete(new Long[]{listLayerDirtType.get(0).getId()});
				}
				getResponse().getWriter().write( "图层删除成功！" );
			}
			else{
				getResponse().getWriter().write( "图层删除失败!" );
			}	
		} catch (Exception e) {
			e.printStackTrace();
			getResponse().getWriter().write( "图层删除失败！" );
		}
		return null;
	}
	
	/**
	 * 保存方法
	 */
	public String save() throws Exception {
		try {
			// A save with no uploaded file keeps the icon fields as bound on the form and goes
			// straight to the plain save below.
			if (fileIconFileName != null && fileIconFileName.length() > 0) {
				InputStream in = new FileInputStream(fileIcon);
				try {
				// The check is a case-insensitive "contains", so "Logo.PNG" passes and "logo.jpg"
				// is rejected before anything is saved.
				if (!(fileIconFileName.toLowerCase().contains(".png")||fileIconFileName.toLowerCase().contains(".gif"))) {
					getResponse().setContentType("text/html;charset=UTF-8");
					getResponse().getWriter().write("{success:false,msg:\"上传的图标的格式不对，只允许上传png与gif格式!\"}");
					return null;
				}
				ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
				int len = 0;
				byte[] buffer = new byte[1024];
				long fileTatolLen = 0;
				while ((len = in.read(buffer)) != -1) {
					byteOut.write(buffer, 0, len);
					fileTatolLen += len;
					// The limit is 1024 * 1024 * 0.5 = 524288 bytes; it is checked after each
					// 1024-byte chunk, so reading stops in the first chunk that takes the total
					// past it.
					if (fileTatolLen > 1024 * 1024 * 0.5) {
						getResponse().setContentType("text/html;charset=UTF-8");
						getResponse().getWriter().write("{success:false,msg:\"上传的图标太大\"}");
						byteOut.close();
						return null;
					}
				}

				// Icon bytes and file name go into the form so both are stored by the same save
				// call.
				form.setItemIcon(byteOut.toByteArray());
				form.setIconFilename(this.fileIconFileName);
				
				agSupDirTypeService.save(form);

				byteOut.flush();
				byteOut.close();
				} finally {
					in.close();
				}
			} else {
				agSupDirTypeService.save(form);
			}
			// The form must be saved first so a new record has an id to link resources to.
			Long typeId=form.getId();
			// Every existing link of this type is removed and then rebuilt from the three id
			// lists, so an id list that is missing or blank leaves no links of that kind.
			deleteLayerDirTypeByTypeId(form.getId());
			
			// A non-numeric id in the list throws inside addLayerDirTypeList; the catch below then
			// renders failure, after the directory type has already been saved and its old links
			// deleted.
			List<AgSupLayerDirTypeForm> listLayerDirTypeForm=this.addLayerDirTypeList(this.strLayerIds, typeId);
			if(listLayerDirTypeForm!=null&&listLayerDirTypeForm.size()>0){
				for(AgSupLayerDirTypeForm layerDirTypeForm:listLayerDirTypeForm){
					layerDirTypeForm.setResType("1");
					agSupLayerDirTypeService.save(layerDirTypeForm);
				}
			}
			
			List<AgSupLayerDirTypeForm> listMisDirTypeForm=this.addLayerDirTypeList(this.strMisIds, typeId);
			if(listMisDirTypeForm!=null&&listMisDirTypeForm.size()>0){
				for(AgSupLayerDirTypeForm layerDirTypeForm:listMisDirTypeForm){
					layerDirTypeForm.setResType("2");
					agSupLayerDirTypeService.save(layerDirTypeForm);
				}
			}
			
			List<AgSupLayerDirTypeForm> listUrlDirTypeForm=this.addLayerDirTypeList(this.strUrlIds, typeId);
			if(listUrlDirTypeForm!=null&&listUrlDirTypeForm.size()>0){
				for(AgSupLayerDirTypeForm layerDirTypeForm:listUrlDirTypeForm){
					layerDirTypeForm.setResType("3");
					agSupLayerDirTypeService.save(layerDirTypeForm);
				}
			}
			
			getResponse().setContentType("text/html;charset=UTF-8");
			getResponse().getWriter().write("{success:true}");
			
		} catch (Exception e) {
			e.printStackTrace();
			extRenderFailture();
		}
		return null;
	}
	
	/**
	 * 根据数据源ID返回有关联的数据集
	 * @return
	 */
	public String getDatasetBySourceId(){
		try {
			List<AgSupDataset> listDataset=new ArrayList<AgSupDataset>();
			if(getRequest().getParameter("sourceId")!=null&&getRequest().getParameter("sourceId").trim().length()>0
					&&!getRequest().getParameter("sourceId").equals("0")){
				Long sourceId=Long.valueOf(getRequest().getParameter("sourceId"));
				// The datasource is loaded first and its own id is used in the dataset query.
				AgSupDatasourceForm sourceForm=agSupDatasourceService.get(sourceId);
				String sql="select a from AgSupDataset a where a.datasourceId=? order by a.datasetName ";
				listDataset=agSupDatasetService.findByProperties(sql,sourceForm.getId());	
			}else{
				String sql="select a from AgSupDataset a order by a.datasetName ";
				listDataset=agSupDatasetService.findByProperties(sql);	
			}
			
			@SuppressWarnings("unchecked")
			SimpleGridForm<AgSupDataset> simpleGridForm = new SimpleGridForm<AgSupDataset>();
			simpleGridForm.setResult(listDataset);
			simpleGridForm.setSuccess(true);
			simpleGridForm.setTotalCount(listDataset.size());

			// The grid is serialized through JSONArray here, unlike the JSONObject used by
			// getDatasetListByTypeId.
			JSONArray jsonArray = JSONArray.fromObject(simpleGridForm);
			getResponse().setContentType("text/html;charset=UTF-8");
			getResponse().getWriter().write(jsonArray.toString());

			
		} catch (Exception e) {
			e.printStackTrace();
			extRenderFailture();
		}
		return null;
	}
	
	/**
	 * 根据目录类型ID，返回有关联的数据集
	 * @return
	 */
	public String getDatasetListByTypeId(){
		try {
			List<AgSupDataset> listDataset=null;
			// Without typeId the result stays null and the grid is still written with success
			// true.
			if(getRequest().getParameter("typeId")!=null&&getRequest().getParameter("typeId").trim().length()>0){
				Long dirTypeId=Long.valueOf(getRequest().getParameter("typeId"));
				// Datasets are reached through the AgSupDatasetDirType join rows, not through
				// AgSupLayerDirType.
				String sql="select a from AgSupDataset a,AgSupDatasetDirType b where a.id=b.datasetId and b.dirTypeId=? order by a.datasetName ";
				listDataset=agSupDatasetService.findByProperties(sql,dirTypeId);	
			}
			SimpleGridForm<AgSupDataset> simpleGridForm = new SimpleGridForm<AgSupDataset>();
			simpleGridForm.setResult(listDataset);
			simpleGridForm.setSuccess(true);
			JSONObject jsonObject = JSONObject.fromObject(simpleGridForm);

			getResponse().setContentType("text/html;charset=UTF-8");
			getResponse().getWriter().write(jsonObject.toString());
			System.out.println("根据当前目录，返回关联的数据集:\n"+jsonObject.toString());

			
		} catch (Exception e) {
			e.printStackTrace();
			extRenderFailture();
		}
		return null;
	}
	
	/**
	 *  根据数据集ID，分页返回关联的图层
	 *  
	 */
	public String getLayerByDatasetId() {
		AgSupLayerForm layerForm=null;
		// Without datasetId the layer form stays null and is passed that way to search.
		if(getRequest().getParameter("datasetId")!=null&&getRequest().getParameter("datasetId").trim().length()>0){

			layerForm=new AgSupLayerForm();
			layerForm.setStrDatasetIds(getRequest().getParameter("datasetId"));
		}
		
		Page<AgSupLayerForm> layerFormPage=new  Page<AgSupLayerForm> ();
		// Paging values come from the grid request parameters via ExtUtils before the search fills
		// the page.
		ExtUtils.initPageFromExtGridParam(getRequest(), layerFormPage);
		agSupLayerService.search(layerFormPage, layerForm);
			
		extRenderGridJson(layerFormPage);
		return null;
	}
	
	/**
	 *  根据数据源ID，分页返回关联的图层
	 */
	public String getLayerByDataSourceId() {
		AgSupLayerForm layerForm=null;

		if(getRequest().getParameter("sourceId")!=null&&getRequest().getParameter("sourceId").trim().length()>0){
			//根据数据源ID，获取图层
			Long dsId=Long.parseLong(getRequest().getParameter("sourceId"));
			
			List<AgSupDataset> agSupDatasetList=agSupDatasetService.queryDatasetsByDatasourceId(dsId);
			
			// The dataset ids are joined with commas so they can go through the same strDatasetIds
			// filter as getLayerByDatasetId; ids 4, 7 and 9 give "4,7,9", and one dataset gives
			// "4".
			String ids="";
			int num=1;
			if(agSupDatasetList!=null&&agSupDatasetList.size()>0){
				if(agSupDatasetList.size()==1){
					for(AgSupDataset agSupDataSet:agSupDatasetList){
						ids=agSupDataSet.getId()+"";
					}
				}else{
					for(AgSupDataset agSupDataSet:agSupDatasetList){
						// num counts the ids written so far; the last dataset reaches num == size
						// and is appended without a trailing comma.
						if(num<agSupDatasetList.size()){
							ids=ids+agSupDataSet.getId()+",";
							num++;
						}else{
							ids=ids+agSupDataSet.getId();
						}
					}
				}
			}
			// When the datasource has no datasets, the filter is set to an empty string rather
			// than left null.
			layerForm=new AgSupLayerForm();
			layerForm.setStrDatasetIds(ids);
		}
		Page<AgSupLayerForm> layerFormPage=new  Page<AgSupLayerForm> ();
		ExtUtils.initPageFromExtGridParam(getRequest(), layerFormPage);
		agSupLayerService.search(layerFormPage, layerForm);
			
		extRenderGridJson(layerFormPage);
		return null;
	}
	
	/**
	 * 根据目录类型ID，返回关联的图层
	 */
	public String getLayerByTypeId() {
		try {
			List<AgSupLayer> listLayer=null;	
			if (getRequest().getParameter("typeId") != null
					&& getRequest().getParameter("typeId").trim().length() > 0) {
				Long dirTypeId=Long.valueOf(getRequest().getParameter("typeId"));
				// Only resType "1" links are listed here, so MIS and URL entries attached to the
				// type do not appear in this grid.
				String sql="select a from AgSupLayer a,AgSupLayerDirType b where a.id=b.layerId and b.dirTypeId=? and b.resType=? order by a.layerTable ";
				listLayer=agSupLayerService.findByProperties(sql, dirTypeId,"1");
				
				SimpleGridForm<AgSupLayer> gridForm=new SimpleGridForm<AgSupLayer>();
				
				gridForm.setResult(listLayer);
				gridForm.setSuccess(true);
				JSONObject jsonObject = JSONObject.fromObject(gridForm);

				getResponse().setContentType("text/html;charset=UTF-8");
				getResponse().getWriter().write(jsonObject.toString());
			}
		} catch (Exception e) {
			extRenderFailture();
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * misList 转换为 LayerList,用于展示图层和MIS表
	 * @param listMis
	 * @return
	 */
	private List<AgSupLayer> misListTolayerList(List<AgSupLayerMis> listMis){
		// Maps MIS rows onto AgSupLayer so the tree can show them beside real layers; id,
		// relationName and misTable become id, layerName and layerTable.
		List<AgSupLayer> layerList=null;
		// A null or empty input yields null rather than an empty list, which callers must check.
		if(listMis!=null&&listMis.size()>0){
			layerList=new ArrayList<AgSupLayer>(); 
			for(AgSupLayerMis agSupLayerMis:listMis){
				AgSupLayer agSupLayer =new AgSupLayer();
				agSupLayer.setId(agSupLayerMis.getId());
				agSupLayer.setLayerName(agSupLayerMis.getRelationName());
				agSupLayer.setLayerTable(agSupLayerMis.getMisTable());
				agSupLayer.setDescribe("2");//图层类别说明,1图层,2MIS表,3URL
				layerList.add(agSupLayer);
			}
			return layerList;
		}else{
			return layerList;
		}
	}
	
	/**
	 * Same mapping for URL rows: urlName becomes layerName, no table is set, and describe is "3".
	 */
	private List<AgSupLayer> urlListTolayerList(List<AgSupLayerUrl> listUrl){
		List<AgSupLayer> layerList=null;
		if(listUrl!=null&&listUrl.size()>0){
			layerList=new ArrayList<AgSupLayer>(); 
			for(AgSupLayerUrl agSupLayerUrl:listUrl){
				AgSupLayer agSupLayer =new AgSupLayer();
				agSupLayer.setId(agSupLayerUrl.getId());
				agSupLayer.setLayerName(agSupLayerUrl.getUrlName());
				agSupLayer.setDescribe("3");//图层类别说明,1图层,2MIS表,3URL
				layerList.add(agSupLayer);
			}
			return layerList;
		}else{
			return layerList;
		}
	}
	
	/**
	 * 根据typeId获取layer类(包括图层、MIS表、URL)列表
	 * @param typeId
	 * @return
	 */
	private List<AgSupLayer> getLayerByTypeId(Long typeId){
		// Builds one list from three queries in the order layers, MIS tables, URLs, each filtered
		// by its own resType and sorted separately.
		String sql="select a from AgSupLayer a,AgSupLayerDirType b where a.id=b.layerId and b.dirTypeId=? and b.resType=? order by a.layerTable ";
		List<AgSupLayer> listLayer=agSupLayerService.findByProperties(sql, typeId,"1");
		
		String sqlMis="select a from AgSupLayerMis a,AgSupLayerDirType b where a.id=b.layerId and b.dirTypeId=? and b.resType=? order by a.misTable ";
		List<AgSupLayerMis> listMis=agSupLayerMisService.findByProperties(sqlMis, typeId,"2");
		List<AgSupLayer> misToLayerList=misListTolayerList(listMis);
		if(misToLayerList!=null){
			// The layer query's result is extended in place; MIS and URL entries are appended only
			// when their converter returned a list.
			listLayer.addAll(misToLayerList);
		}
		
		String sqlUrl="select a from AgSupLayerUrl a,AgSupLayerDirType b where a.id=b.layerId and b.dirTypeId=? and b.resType=? order by a.id ";
		List<AgSupLayerUrl> listUrl=agSupLayerUrlService.findByProperties(sqlUrl, typeId,"3");
		List<AgSupLayer> urlToLayerList=urlListTolayerList(listUrl);
		if(urlToLayerList!=null){
			listLayer.addAll(urlToLayerList);
		}
		return listLayer;
	}
	/**
	 * 根据layerIds获取agSupLayerDirTypeForm对象列表
	 * @param layerIds
	 * @param dirTypeId
	 * @return List<AgSupLayerDirTypeForm>
	 */
	private List<AgSupLayerDirTypeForm> addLayerDirTypeList(String layerIds,Long dirTypeId){
		// Always returns a list, empty for a null or blank input, so save can loop without a null
		// check.
		List<AgSupLayerDirTypeForm> list =new ArrayList<AgSupLayerDirTypeForm>();
		if(layerIds!=null&&layerIds.trim().length()>0){
			// Each comma-separated piece becomes one link for dirTypeId; "3,5" yields two forms,
			// and an empty piece such as in "3,,5" makes Long.valueOf throw.
			String[] arrayStrDatasetIds=layerIds.split(",");		
			for(String strLayerId:arrayStrDatasetIds){
				Long layerId=Long.valueOf(strLayerId);
				AgSupLayerDirTypeForm tempObj=new AgSupLayerDirTypeForm();
				tempObj.setLayerId(layerId);
				tempObj.setDirTypeId(dirTypeId);
				list.add(tempObj);
			}
			return list;
		}else{
			return list;
		}
	}
	
	/**
	 * 通过目录类型ID删除目录中所有图层列表
	 * @param typeId
	 */
	private void deleteLayerDirTypeByTypeId(Long typeId){
		// A null type id deletes nothing.
		if(typeId!=null){
			String sql="select a from AgSupLayerDirType a where a.dirTypeId=? ";
			List<AgSupLayerDirType> listLayerDirType=agSupLayerDirTypeService.findByProperties(sql, typeId);
			if(listLayerDirType!=null&&listLayerDirType.size()>0){
				// All matching link ids are gathered so they are removed in a single delete call.
				Long[] deleteIds=new Long[listLayerDirType.size()];
				for(int i=0;i<listLayerDirType.size();i++){
					deleteIds[i]=listLayerDirType.get(i).getId();
				}
				agSupLayerDirTypeService.delete(deleteIds);
			}
		}
	}
	
	/**
	 * 刷新默认目录结构
	 */
	public void updateDfaltDirType() throws Exception{

		try {
			// The root is looked up or created first because both following steps need its id.
			Long rootId = createDfaltRootNode();
			// The old generated branch is cleared before rebuilding; reversing these two calls
			// would leave every org and dataset node twice.
			deleteOrgDatasetLayer(rootId);
			createOrgDatasetLayer(rootId);
			// Any exception from the three steps skips this and reports "刷新失败" instead.
			extRenderSuccess("刷新成功");
		} catch (Exception e) {
			e.printStackTrace();
			extRenderFailture("刷新失败");
		}
	}
	
	/**
	 * 创建默认树 根节点
	 */
	private Long createDfaltRootNode(){
		Long rootId = null;
		List<AgSupDirType> dirTypelist= new ArrayList<AgSupDirType>();
		// The generated root is recognised as a top-level node whose orgId is -2.
		dirTypelist=agSupDirTypeService.findByPerporties(
										"select a from AgSupDirType a where ( a.dependId is null or a.dependId=0 ) and a.orgId = ?" , -2L);
		if(dirTypelist.size()<=0){
			AgSupDirTypeForm dirTypeform = AgSupDirTypeConvertor.createDfaltRootDirTypeForm();
			agSupDirTypeService.save(dirTypeform);
			rootId = dirTypeform.getId();
		}else{
			// When several such roots exist, only the first is used.
			rootId= dirTypelist.get(0).getId();
		}
		
		return rootId;
	}
	
	/**
	 * 删除机构、数据集、图层 dir type 节点
	 * @param rootId
	 */
	private void deleteOrgDatasetLayer(Long rootId) throws Exception{
		try {
			// Removes two levels below the root: org nodes and the dataset nodes under them.
			List<AgSupDirType> dirTypelist=agSupDirTypeService.findByPerporties(
										"select a from AgSupDirType a where a.dependId = ?" , rootId);
			
			if(dirTypelist.size()>0){
				for (AgSupDirType dirType : dirTypelist) {
					List<AgSupDirType> dList=agSupDirTypeService.findByPerporties(
							"select a from AgSupDirType a where a.dependId = ?" , dirType.getId());
					if(dList.size()>0){
						for (AgSupDirType agSupDirType : dList) {
							// Layer links are removed only for the dataset-level nodes, before
							// each node is deleted.
							List<AgSupLayerDirType> lList=agSupLayerDirTypeService.findByPerporties(
									"select a from AgSupLayerDirType a where a.dirTypeId = ?" , agSupDirType.getId());
							if(lList.size()>0){
								for (AgSupLayerDirType agSupLayerDirType : lList) {
									agSupLayerDirTypeService.delete(new Long[]{agSupLayerDirType.getId()});
								}
							}
							agSupDirTypeService.delete(new Long[]{agSupDirType.getId()});
						}
					}
					// The org node is deleted after all of its children.
					agSupDirTypeService.delete(new Long[]{dirType.getId()});
				}
			}
		} catch (Exception e) {
			// Errors are printed and passed on, so updateDfaltDirType stops and reports failure.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * 创建机构、数据集、图层denpend
	 * @param rootId
	 */
	private void createOrgDatasetLayer(Long rootId) throws Exception{
		try {
			// Only organisations returned by queryOrgByDataset get a node, each placed directly
			// under the root.
			List<OmOrg> orgList=agSupDatasetService.queryOrgByDataset();
			
			if(orgList.size()>0){
				//创建机构dir type，并配置layer到dir type
				for (OmOrg omOrg : orgList) {
					//创建机构目录
					AgSupDirTypeForm orgform = AgSupDirTypeConvertor.createOrgDirTypeForm(omOrg, rootId);
					// The org node is saved before its children so its generated id can be their
					// dependId.
					agSupDirTypeService.save(orgform);
					//查找数据集
					List<AgSupDataset> datasetList= agSupDatasetService.queryDatasetByOrgId(omOrg.getOrgId());
					if(datasetList.size()>0){
						for (AgSupDataset agSupDataset : datasetList) {
							//创建数据集目录
							AgSupDirTypeForm datasetform = AgSupDirTypeConvertor.createDatasetDirTypeForm(agSupDataset, orgform.getId());
							agSupDirTypeService.save(datasetform);
							//查找图层
							List<AgSupLayer> layerList = agSupLayerService.queryLayersByDatasetId(agSupDataset.getId());
							if(layerList.size()>0){
								for (AgSupLayer agSupLayer : layerList) {
									// createLayerDirTypeForm builds one link per layer to the
									// dataset node just saved.
									AgSupLayerDirTypeForm layerform = AgSupDirTypeConvertor.createLayerDirTypeForm(agSupLayer,datasetform.getId());
									agSupLayerDirTypeService.save(layerform);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors are printed and passed on, so a partly built tree is followed by "刷新失败".
			e.printStackTrace();
			throw e;
		}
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

	@SuppressWarnings("unchecked")
	public Page<AgSupDirTypeForm> getPage() {
		return page;
	}

	@SuppressWarnings("unchecked")
	public void setPage(Page<AgSupDirTypeForm> page) {
		this.page = page;
	}

	public AgSupDirTypeForm getForm() {
		return form;
	}

	public void setForm(AgSupDirTypeForm form) {
		this.form = form;
	}

	public File getFileIcon() {
		return fileIcon;
	}

	public void setFileIcon(File fileIcon) {
		this.fileIcon = fileIcon;
	}

	public String getFileIconFileName() {
		return fileIconFileName;
	}

	public void setFileIconFileName(String fileIconFileName) {
		this.fileIconFileName = fileIconFileName;
	}

	public IAgSupDirTypeService getAgSupDirTypeService() {
		return agSupDirTypeService;
	}

	public void setAgSupDirTypeService(IAgSupDirTypeService agSupDirTypeService) {
		this.agSupDirTypeService = agSupDirTypeService;
	}

	public IAgSupDatasetService getAgSupDatasetService() {
		return agSupDatasetService;
	}

	public void setAgSupDatasetService(IAgSupDatasetService agSupDatasetService) {
		this.agSupDatasetService = agSupDatasetService;
	}

	public IAgSupDatasourceService getAgSupDatasourceService() {
		return agSupDatasourceService;
	}

	public void setAgSupDatasourceService(
			IAgSupDatasourceService agSupDatasourceService) {
		this.agSupDatasourceService = agSupDatasourceService;
	}

	/**
	 * Left empty; nothing is prepared before binding.
	 */
	protected void prepareModel() throws Exception {
		
	}

	@Override
	public AgSupDirTypeForm getModel() {
		return null;
	}

	public IAgSupLayerDirTypeService getAgSupLayerDirTypeService() {
		return agSupLayerDirTypeService;
	}

	public void setAgSupLayerDirTypeService(
			IAgSupLayerDirTypeService agSupLayerDirTypeService) {
		this.agSupLayerDirTypeService = agSupLayerDirTypeService;
	}

	public String getStrLayerIds() {
		return strLayerIds;
	}

	public void setStrLayerIds(String strLayerIds) {
		this.strLayerIds = strLayerIds;
	}

	public IAgSupLayerService getAgSupLayerService() {
		return agSupLayerService;
	}

	public void setAgSupLayerService(IAgSupLayerService agSupLayerService) {
		this.agSupLayerService = agSupLayerService;
	}

	public String getStrMisIds() {
		return strMisIds;
	}

	public void setStrMisIds(String strMisIds) {
		this.strMisIds = strMisIds;
	}

	public String getStrUrlIds() {
		return strUrlIds;
	}

	public void setStrUrlIds(String strUrlIds) {
		this.strUrlIds = strUrlIds;
	}
	
}

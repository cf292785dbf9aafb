/*
 * Struts2 action for an Ext-based UI that lists, edits, saves, copies and deletes layer records,
 * grants layers to organisations, and feeds form combos from remote map services. Input comes
 * either from bound properties (form, page, strDatasetId, layerIds, orgIds) or straight from
 * request parameters. Each action writes its own JSON or text reply and returns null, so no result
 * view is rendered. save runs in a fixed order: it saves the layer, replaces its map binding, then
 * inserts or updates its project-layer row, and the later steps read the layer id after the first
 * save. loadGdbLayer opens a JDBC connection from a stored datasource and syncs layer rows with
 * the object classes found there, while the getWMTS/WMS/WFS/WCS/Rest methods build a
 * capabilities-style URL from tileUrl and turn ReadUrlUtil's answer into combo entries or a
 * delimited string.
 */
package com.ixderio.agsupport.base.web.layer;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.ac.web.form.AcRoleForm;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agserver.onlineservice.utils.UrlPrivaryUtil;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.convert.AgSupProjectLayerConvertor;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupMapLayer;
import com.ixderio.agsupport.base.entity.AgSupOrgLayer;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.service.readsde.IQueryFieldNote;
import com.ixderio.agsupport.base.service.readsde.IQuerySdeLayer;
import com.ixderio.agsupport.base.utils.ConstantsUtil;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.ReadUrlUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.utils.VectorLayerConstant;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.utils.sdeobj.GdbObjectClasses;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupMapLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupOrgLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;
import com.ixderio.agsupport.base.web.form.SimpleGridForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Typed to AgSupLayerForm for the CRUD base class, but the actions below read the bound form field
 * or raw request parameters rather than a model object.
 */
@SuppressWarnings("serial")
public class AgSupLayerAction extends Ext3CrudActionSupport<AgSupLayerForm> {
	@Autowired
	private IAgSupLayerService agSupLayerService;
	
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;
	
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	
	@Autowired
	private IAgOmOrgService omOrgService;
	
	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService;
	
	@Autowired
	private IAgSupMapParamService agSupMapParamService;
	
	@Autowired
	private IAgSupMapLayerService agSupMapLayerService;
	
	@Autowired
	private IAcRoleService acRoleService;
	
	/**
	 * Gate for list and checkLayerPower: checkUserRole decides whether they go on, and
	 * checkPowerLevel supplies the code list passes to the search.
	 */
	@Autowired
    private IPowerFilter powerFilter;
	
	@Autowired
	private IAgSupUserLayerService agSupUserLayerService;
	
	/**
	 * Stateful helper: loadGdbLayer gives it the current JDBC utility with setJdbcUtil before
	 * querying, so every use must set it first.
	 */
	@Autowired
	private IQuerySdeLayer querySdeLayer;
	
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	
	
	@Autowired
	private AuthorityUtil  authorityUtil;
	/**
	 * Stateful in the same way: queryLayerTableList calls setStringUtil with its own connection
	 * before queryMisTableList.
	 */
	@Autowired
	private IQueryFieldNote queryFieldNote;
	@Autowired
	private IAgSupLayerFiledService agSupLayerFiledService;
	/**
	 * Bound from form.* request parameters; list uses it as search criteria and save as the record
	 * to store.
	 */
	private AgSupLayerForm form;
	private Long id;
	private Long[] checkedIds;
	/**
	 * Created up front so initPageFromExtGridParam can copy paging and sorting into it before a
	 * search fills in the results.
	 */
	private Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();
	/**
	 * Dataset id as text; loadGdbLayer parses it with Long.valueOf, so a missing or non-numeric
	 * value throws NumberFormatException.
	 */
	private String strDatasetId;
	private String strOrgId;
	/**
	 * Comma-separated id lists for addOrgLayer, for example "3,7"; orgIds below has the same
	 * format.
	 */
	private String layerIds;
	private String orgIds;

	@Override
	public AgSupLayerForm getModel() {
		return null;
	}
	
	
	@Override
	public String list() throws Exception {
		
		//1.检测用户的权限层级
		boolean flag = powerFilter.checkUserRole();
		// When checkUserRole is false nothing is written to the response at all.
		if(flag==true){
		    authorityUtil.getRoleCode(getSession());
		    // Passed to search together with the login user id, default org id and position ids
		    // read below.
		    String powerCode = powerFilter.checkPowerLevel();

	        // Copies paging and sorting from the Ext grid request into page; search then fills the
	        // result rows into the same object, which extRenderGridJson writes out.
	        ExtUtils.initPageFromExtGridParam(getRequest(), page);
	        
	        Long[] posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
	        Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
			  
	        agSupLayerService.search(page, form,this.getLoginUserId(),powerCode,orgId,posIds);
	        extRenderGridJson(page);
		}
        return null;
	}
	
	/**
	 * Reads layerName, layerId and flag from the request and refuses when isExistLayerName reports
	 * the name as taken; otherwise the service copies the layer and the reply carries the new
	 * project-layer id.
	 */
	public String copyVectorLayer() throws Exception {
		String layerName =  Ext3CrudActionSupport.getRequest().getParameter("layerName");
		String layerId =  Ext3CrudActionSupport.getRequest().getParameter("layerId");
		String flag =  Ext3CrudActionSupport.getRequest().getParameter("flag");
		boolean isExist = agSupLayerService.isExistLayerName(layerId,layerName,flag);
		if(isExist){
			extRenderFailture("图层名称已经存在！");
		}else{
			AgSupProjectLayerForm  projectLayerForm  = agSupLayerService.copyVectorLayer(layerId, layerName, flag);
			// A null form from copyVectorLayer gets a plain failure reply with no message.
			if(projectLayerForm!=null)
				extRenderSuccess(projectLayerForm.getId().toString());
			else extRenderFailture();
		}
            
        return null;
	}
	
	/**
	 * Uses the two-argument search with only the bound form as criteria, without the user, org and
	 * power parameters that list passes.
	 */
	public String listUderDataset() throws Exception {
		// Creates an empty form when no form.* parameters were bound, so search never receives
		// null criteria.
		if(form==null) form = new AgSupLayerForm();
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupLayerService.search(page, form);
        extRenderGridJson(page);
        return null;
	}

	
	
	@Override
	public String input() throws Exception {
		// Loads one layer by the id parameter, adds the map parameter name and owner org name, and
		// writes it as form JSON; without an id parameter nothing is written.
		if(Ext3CrudActionSupport.getRequest().getParameter("id") != null)
		{
			// This parse sits outside the try, so a non-numeric id leaves the action as
			// NumberFormatException instead of a failure reply.
			Long id = Long.valueOf(Ext3CrudActionSupport.getRequest().getParameter("id"));
			try {
				form = agSupLayerService.get(id);
				//将二维地图参数名加入对象中
		        if(form.getFzLayerFilename() != null && ! "".endsWith(form.getFzLayerFilename())){
			        // fzLayerFilename holds a map parameter id as text; the check above skips null
			        // and empty values because "".endsWith(s) is true only for an empty s. A
			        // non-numeric value throws here and the catch replies with failure.
			        Long mapParamId = Long.valueOf(form.getFzLayerFilename());
			        AgSupMapParamForm mapParamForm = agSupMapParamService.get(mapParamId);
			        form.setMapParamName(mapParamForm.getName());
		        }
		        //将部门名加入对象中
		        String orgName = omOrgService.getOrgName(form.getOwner());
		        // The org name comes from getOrgName on the layer's owner.
		        form.setOrgName(orgName);
		        extRenderFormJson(form);
			} catch (Exception e) {
				extRenderFailture();
				e.printStackTrace();
			}
			
		}
		return null;
	}

	@Override
	public String delete() throws Exception {
		try {
			// Expects a URL-encoded comma list, for example ids=12,15, which becomes the array
			// [12, 15].
			if(Ext3CrudActionSupport.getRequest().getParameter("ids") != null && Ext3CrudActionSupport.getRequest().getParameter("ids").trim().length() > 0)
			{
				String ids = URLDecoder.decode(getRequest().getParameter("ids"),"utf-8"); 
				// An inner empty entry such as "1,,2" makes Long.valueOf throw, and the catch then
				// gives the same message as a refused delete; an input made only of commas such as
				// "," splits to an empty array.
				String[] arrayStrId = ids.split(",");
				Long[] arrayLongId = new Long[arrayStrId.length];
				for(int i=0;i<arrayStrId.length;i++)
				{
					arrayLongId[i] = Long.valueOf(arrayStrId[i]);
				}
				// Starts as true, so an empty id array skips the service call and still gives the
				// success message.
				boolean flag = true;

				//若flag为true,则说明图层与其他表没有关联关系.
				if(arrayLongId.length>0) flag = agSupLayerService.deleteLayerReference(arrayLongId);
				// Replies are plain text messages written directly to the response, not the JSON
				// of the extRender helpers.
				if(flag){
					getResponse().setContentType("text/html;charset=utf-8");
					getResponse().getWriter().write("图层已被成功删除！");
				}else{
					getResponse().setContentType("text/html;charset=utf-8");
					getResponse().getWriter().write("请先删除与图层相关的信息！");
				}
			}
		} catch (Exception e) {
			// Every exception, whether from parsing or from the service, is answered with the
			// related-information message.
			e.printStackTrace();
			getResponse().setContentType("text/html;charset=utf-8");
		    getResponse().getWriter().write("请先删除与图层相关的信息！");
		}
		
		return null;
	}

	

	
	/**
	 * Saves a layer and then keeps its map binding and project-layer row in step with it; any
	 * exception along the chain ends in a failure reply.
	 */
	public String save() {
		try {
			//新增时先判断同一数据集下是否已存在相同表名的图层
			if(form.getId()==null){
				// Runs only for new records with a null id: it looks for a layer with the same
				// layerTable in the same dataset, limited to layerType '3'; the two placeholders
				// take layerTable and datasetId in that order.
				String sql = "select a from AgSupLayer a,AgSupDataset b where a.datasetId=b.id and a.layerTable=? and a.datasetId=? and a.layerType='3'";
				List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sql,form.getLayerTable(),form.getDatasetId());
				if(listLayer!=null&&listLayer.size()>0){
					// Written by hand as a JavaScript object literal with success false and a msg,
					// and the method returns before anything is saved.
					getResponse().setContentType("text/javascript;charset=UTF-8");
					getResponse().getWriter().write("{success:false,msg:'当前图层已经存在!'}");
					return null;
				}
			}

			//设置SerialName
			form.setSerialName(ConstantsUtil.SEQ_FOR_ARCSDE);
			//判读是否是WFS-T图层,若是需要填写属性featureType（要素类型）
			if("5".equals(form.getLayerType()) || "6".equals(form.getLayerType())){
				// Layer types 5 and 6 send
				// <tileUrl>?request=DescribeFeatureType&version=1.0.0&typename=<layerTable> and
				// store the feature type read from the reply; before that, the serial name is set
				// to the ArcSDE sequence constant for every save, new or existing.
				StringBuilder readUrl  = new StringBuilder();
				String url = form.getTileUrl();
				// A tileUrl containing "proxy" is first turned back into the direct URL by
				// UrlPrivaryUtil; a null tileUrl throws here and ends in the failure reply.
				if(form.getTileUrl().indexOf("proxy") != -1){
					url = UrlPrivaryUtil.getUpu().getDePrivaryUrl(form.getTileUrl());
				}
			   readUrl.append(url);
			   readUrl.append("?request=DescribeFeatureType&version=1.0.0&typename=");
			   readUrl.append(form.getLayerTable());
			   String type = ReadUrlUtil.queryWfsFeatureType(readUrl.toString());
			   form.setFeatureType(type);
			}	
			//REST类型的图层处理
			if("11".equals(form.getLayerType())){
				// Layer type 11 requests <tileUrl>/<layerTable>?f=pjson and takes the feature type
				// from that reply.
				StringBuilder readUrl  = new StringBuilder();
				String url = form.getTileUrl();
				if(form.getTileUrl().indexOf("proxy") != -1){
					url = UrlPrivaryUtil.getUpu().getDePrivaryUrl(form.getTileUrl());
				}
			   readUrl.append(url+"/");
			   readUrl.append(form.getLayerTable()+"?f=pjson");
			   String type = ReadUrlUtil.queryRestFeatureType(readUrl.toString());
			   form.setFeatureType(type);
			}	
			// Everything after this reads form.getId(), so this save has to run first.
			agSupLayerService.save(form);
			
			//若果之前二维地图参数有绑定图层，先将其删除
			this.deleteMapLayerByLayerId(form.getId());
			//将图层绑定二维地图
			AgSupMapLayerForm mapLayerForm = new AgSupMapLayerForm();
			// The binding is saved right after the layer's existing bindings are removed, so
			// repeated saves replace the binding instead of adding another.
			mapLayerForm.setLayerId(form.getId());
			mapLayerForm.setMapId(form.getMapParamId());
			agSupMapLayerService.save(mapLayerForm);
            
            //获取当前工程
			Long projectId = VectorLayerConstant.projectId;
			Long layId = form.getId();
			//判断选择的图层是否在项目中已经存在
			List<AgSupProjectLayer> projectLayers =  agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layId);
			AgSupProjectLayerForm  agSupProjectLayerForm  = new AgSupProjectLayerForm();
			// With two or more matches neither branch runs, and a fresh form carrying only the
			// style ids set below is saved.
			if(projectLayers.size()==1){
				AgSupProjectLayer agSupProjectLayer =   projectLayers.get(0);
				agSupProjectLayerForm = AgSupProjectLayerConvertor.convertVoToForm(agSupProjectLayer);
				agSupProjectLayerForm.setAlias(form.getLayerName());
			}
			  // No match builds a new row with scales 0, sequence 1 and fixed flag values.
			  if(projectLayers.size()==0){
				    agSupProjectLayerForm.setProjectId(projectId);
				    agSupProjectLayerForm.setLayerId(form.getId());
				    agSupProjectLayerForm.setAlias(form.getLayerName());
				    agSupProjectLayerForm.setMinScale(0L);
				    agSupProjectLayerForm.setMaxScale(0L);
				    agSupProjectLayerForm.setMinLabelScale(0L);
				    agSupProjectLayerForm.setMaxLabelScale(0L);
				    agSupProjectLayerForm.setSequence(1L);
				    agSupProjectLayerForm.setThemeField("0");
				    agSupProjectLayerForm.setActiveInBs("1");
				    agSupProjectLayerForm.setShowLabel("1");
				    agSupProjectLayerForm.setOperation("0");
				    agSupProjectLayerForm.setSelecteable("1");
				    agSupProjectLayerForm.setDefaultVisible("0");
				    agSupProjectLayerForm.setAnnoFeatureShow("0");
			  }
			  // Style ids apply in both cases: the tagging style is always set, and the basic
			  // style follows the feature type, '1' to the point style, '3' to line and '4' to
			  // polygon; any other value leaves the basic style as it was.
			  Long defaultPointStyleId = VectorLayerConstant.defaultPointStyleId;
			  Long defaultLineStyleId = VectorLayerConstant.defaultLineStyleId;
			  Long defaultPolygonStyleId = VectorLayerConstant.defaultPolygonStyleId;
			  Long defaultTaggingStyleId = VectorLayerConstant.defaultTaggingStyleId;
			  agSupProjectLayerForm.setTaggingStyleId(defaultTaggingStyleId);
			  if("1".equals(form.getFeatureType())){
				  agSupProjectLayerForm.setBasicStyleId(defaultPointStyleId);
			  }
			  if("3".equals(form.getFeatureType())){
				  agSupProjectLayerForm.setBasicStyleId(defaultLineStyleId);
			  }
			  if("4".equals(form.getFeatureType())){
				  agSupProjectLayerForm.setBasicStyleId(defaultPolygonStyleId);
			  }
			  
			//往工程图层表插入数据
			  agSupProjectLayerService.save(agSupProjectLayerForm);
			
			extRenderSuccess();
		} catch (Exception e) {
			// Remote lookups, parsing and every save share this one catch, so a failure at any
			// step gives the same reply.
			e.printStackTrace();
			extRenderFailture();
		}
		return null;
	}
	

	/**
	 * 根据图层Id，删除图层与二维地图关联表中记录
	 * @param layerId
	 */
	private void deleteMapLayerByLayerId(Long layerId){
		// Joins through AgSupLayer, so only bindings whose layer row still exists are found; their
		// ids are collected and removed with one delete call.
		String sql = "select a from AgSupMapLayer a, AgSupLayer b where a.layerId=b.id and b.id=? ";
		List<AgSupMapLayer> listMapLayer = agSupMapLayerService.findByProperties(sql,layerId);
		if(listMapLayer!=null&&listMapLayer.size()>0){
			Long[] ids = new Long[listMapLayer.size()];
			for(int i=0;i<listMapLayer.size();i++){
				ids[i] = listMapLayer.get(i).getId();
			}
			agSupMapLayerService.delete(ids);
		}
	}
	
	
	/**
	 * 加载图层列表，根据图层对应的Dataset是否有效和是否是要素集类型
	 * @return
	 */
	public String loadGdbLayer() throws Exception{
		
		// The dataset and datasource lookups run before the try, so failures here leave the action
		// without a reply.
		AgSupDatasetForm datasetForm = agSupDatasetService.get(Long.valueOf(strDatasetId));
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
		// The connection is built from the datasource's ip, port, sid and userName, each trimmed,
		// so a null in any of them throws a NullPointerException.
		SpringJdbcUtil<GdbObjectClasses> jdbcUtil = new SpringJdbcUtil<GdbObjectClasses>();
		String geoDbType = datasourceForm.getGeoDbType();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType,datasourceForm.getIp().trim(),datasourceForm.getPort().trim(),datasourceForm.getSid().trim());
		// The stored password is decrypted with DESedeUtil; a null password is passed through as
		// null by the ternary.
		jdbcUtil.setDataSource(strDriver, strConn.toString(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword()==null?null:datasourceForm.getPassword().trim()));
		try {
			// When the connection cannot be opened nothing is synced, yet the success reply after
			// the finally block is still written.
			if(!jdbcUtil.isConnectionUnavailable()){	
				// Only an Oracle database with an ArcSDE geodatabase type is synced; other
				// database types do nothing here.
				if(dbType!=null&&!"".equals(dbType)&&"ORACLE".equals(dbType.toUpperCase())){
				    if(geoDbType!=null&&!"".equals(geoDbType)&&"ARCSDE".equals(geoDbType.toUpperCase())){
				    	querySdeLayer.setJdbcUtil(jdbcUtil);
				    	String sdeVersion = datasourceForm.getSdeVersion();
				    	// Object classes of the dataset's gdbDatasetId, read under the
				    	// datasource's system user and SDE version.
				    	List<GdbObjectClasses> listObjCls = querySdeLayer.findObjClsByGdbDatasetId(datasourceForm.getSysUser(),new Object[]{datasetForm.getGdbDatasetId()}, sdeVersion);
					   	// Layer rows already stored for this dataset; this same list is used by
					   	// both the add pass and the delete pass.
					   	List<AgSupLayer> listLayer = agSupLayerService.findByProperties("select a from AgSupLayer a where a.datasetId=? ",datasetForm.getId());
					   	// Add pass: each object class that no stored layer references through
					   	// gdbObjclsId becomes a new layer, with table set to the class name, layer
					   	// name to its alias and feature type to its geometry type.
					   	for(GdbObjectClasses objCls:listObjCls){
					   		if(!checkIfAdded(listLayer,objCls)){
					   			AgSupLayer layer = new AgSupLayer();
					   			layer.setDatasetId(Long.valueOf(strDatasetId));
					   			layer.setLayerTable(objCls.getName());
					   			layer.setLayerName(objCls.getAliasName());
					   			layer.setGdbObjclsId(objCls.getId());
					   			layer.setFeatureType(objCls.getGeometryType());
					   			agSupLayerService.save(AgSupLayerConvertor.convertVoToForm(layer));
					   		}
					   	}
					   	//最后做删除操作
					   	for(AgSupLayer layer:listLayer){
					   		// Delete pass over the list fetched before the add pass, so layers
					   		// just created are not checked; checkNeedToDelete returns false when
					   		// the layer's object class is gone, and that layer is deleted.
					   		if(!this.checkNeedToDelete(listObjCls, layer)){ //不存在的需要删除
					   			agSupLayerService.delete(layer.getId());
					   		}
					   	}
				   	}
			    }
				else if(dbType!=null&&!"".equals(dbType)){
					boolean isPostgreSql = "POSTGRESQL".equals(dbType.toUpperCase());
				}
			}
			
		} catch (SQLException e) {
			// Only SQLException gets a failure reply; other exceptions leave the action, though
			// the finally block still closes the connection.
			e.printStackTrace();
			extRenderFailture();
			return null;
		} finally {
			// Closes the connection on every path through the try, including the early return
			// above.
			jdbcUtil.closeConn();
		}
		extRenderSuccess();
		return null;
	}

	
	//加载所有组织,并过滤当前登录用户所在的组织
	public String orgList(){
		// Lists every org except those the user belongs to, written as SimpleGridForm JSON whose
		// totalCount is the size of the filtered list; the JSON is also printed to standard
		// output.
		List<OmOrgForm> allOrgList = omOrgService.getAllOrgs();
		SimpleGridForm<OmOrgForm> simpleGridForm = new SimpleGridForm<OmOrgForm>();
			List<OmOrgForm> gridOrgList = new ArrayList<OmOrgForm>();
			List<OmOrg> curOrgList = this.getCurOrgList();
			for(OmOrgForm selectedOrgForm:allOrgList){
				if(!this.checkIfCurOrg(selectedOrgForm, curOrgList)){
					gridOrgList.add(selectedOrgForm);
				}
			}
			simpleGridForm.setResult(gridOrgList);
			simpleGridForm.setSuccess(true);
			simpleGridForm.setTotalCount(gridOrgList.size());
            JSONObject jsonObject = JSONObject.fromObject(simpleGridForm);
			getResponse().setContentType("text/javascript;charset=UTF-8");
			System.out.println(jsonObject.toString());
			try {
				getResponse().getWriter().write(jsonObject.toString());
			} catch (Exception e) {
				extRenderFailture();
				e.printStackTrace();
			}
		return null;
	}
	
	public String addOrgLayer(){
		// Both id lists must be non-blank, or a failure reply is written and nothing changes.
		if(layerIds==null||layerIds.trim().length()<=0||orgIds==null||orgIds.trim().length()<=0){
			Ext3CrudActionSupport.extRenderFailture();
			return null;
		}
		// One row per layer and org pair: layerIds "1,2" with orgIds "5" give rows (1,5) and
		// (2,5).
		List<AgSupOrgLayerForm> listForm  = new ArrayList<AgSupOrgLayerForm>();
    	String[] strLayerIds = layerIds.split(",");
    	Long[] arrayLayerIds = new Long[strLayerIds.length];
    	String[] strOrgIds = orgIds.split(",");
    	Long[] arrayOrgIds = new Long[strOrgIds.length];
    	
        // Org ids are parsed once, before the layer loop reuses them; a non-numeric entry throws
        // here, outside any try, before any rows are deleted.
        for(int j=0;j<strOrgIds.length;j++){
        	String strOrgId = strOrgIds[j];
        	Long orgId = Long.valueOf(strOrgId);
        	arrayOrgIds[j] = orgId;
         }
        
    	for(int i=0;i<strLayerIds.length;i++){
    		String strLayerId = strLayerIds[i];
    		Long layerId = Long.valueOf(strLayerId);
    		arrayLayerIds[i] = layerId;
    		for(Long orgId:arrayOrgIds){
    			AgSupOrgLayerForm  agSupOrgLayerForm  = new AgSupOrgLayerForm();
    			agSupOrgLayerForm.setLayerId(layerId);
    			agSupOrgLayerForm.setOrgId(orgId);
    			listForm.add(agSupOrgLayerForm);
    		}
    	}
		//将原先数据库中存在的图层和部门关系清除
    	List<AgSupOrgLayer> listAgSupOrgLayer =null;
    	// Every existing grant of the given layers is removed before the new rows are saved, so
    	// the orgs listed in this request replace the old set.
    	StringBuilder sql = new StringBuilder("select a from AgSupOrgLayer a where a.layerId in ");
		if(arrayLayerIds!=null&&arrayLayerIds.length>0){
			// Arrays.toString gives "[1, 2]", and cutting the first and last characters leaves "1,
			// 2", so the query ends in "in (1, 2)".
			String  whereSql = Arrays.toString(arrayLayerIds);
			System.out.println("whereSql:  "+whereSql);
			sql.append("(");
			sql.append(whereSql.substring(1,whereSql.length()-1));
			sql.append(")");
			listAgSupOrgLayer = agSupOrgLayerService.findByProperties(sql.toString());
		}
     	// The delete and the save share one try, and any failure in either gives the failure
     	// reply.
     	try {
     		//删除原有数据
			if(listAgSupOrgLayer!=null && listAgSupOrgLayer.size()>0){
					Long[] agSupOrgLayerIds = new Long[listAgSupOrgLayer.size()];
					for(int a=0;a<listAgSupOrgLayer.size();a++){
						agSupOrgLayerIds[a] = listAgSupOrgLayer.get(a).getId();
					}
					agSupOrgLayerService.delete(agSupOrgLayerIds);
			}
			// Copied into an array because the service's save takes an array of forms.
			AgSupOrgLayerForm[] forms = new AgSupOrgLayerForm[listForm.size()];
			//保存
			for(int index=0;index<listForm.size();index++){
				forms[index]= listForm.get(index);
			}
			
			agSupOrgLayerService.save(forms);
			Ext3CrudActionSupport.extRenderSuccess();
		} catch (Exception e) {
			Ext3CrudActionSupport.extRenderFailture();
			e.printStackTrace();
		}
        
		return null;
	}
	
	/**
	 * 查询某个图层的授权给了哪些组织，某个图层对应的组织列表
	 * @return
	 */
	public String orgListByLayerId(){
		// Lists the orgs a layer is granted to, sorted by orgName; without a layerId parameter no
		// reply is written.
		if(Ext3CrudActionSupport.getRequest().getParameter("layerId") != null
			&& Ext3CrudActionSupport.getRequest().getParameter("layerId").trim().length() > 0){
			String sql = " select a from OmOrg a,AgSupOrgLayer b where a.orgId=b.orgId and b.layerId=? order by a.orgName ";
			// The value parsed here is the layerId parameter and fills the single placeholder of
			// the query.
			Long datasetId = Long.valueOf(Ext3CrudActionSupport.getRequest().getParameter("layerId"));
			List<OmOrg>list =omOrgService.findByProperties(sql, datasetId);
			SimpleGridForm<OmOrg> gridForm = new SimpleGridForm<OmOrg>();
	        gridForm.setResult(list);
	        gridForm.setSuccess(true);
	        JSONObject jsonObject = JSONObject.fromObject(gridForm);
	        try {
	        	getResponse().setContentType("text/javascript;charset=UTF-8");
				getResponse().getWriter().write(jsonObject.toString());
			} catch (Exception e) {
				extRenderFailture();
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public String checkLayerPower(){
		try {
			
			// Writes a refusal message only when permission is denied; an empty response body is
			// the allowed case.
			boolean flag = powerFilter.checkUserRole();
			
			//0.判断上级关联角色：部门或者人员
			if("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
		    	// With APP_ABOVE_LAYER_NAME equal to "ORG" the check is skipped and nothing is
		    	// written.
		    	return null;
		    }
	        //1.检测用户的权限层级
			if(flag==true){
	            
				powerFilter.queryPowerOrgs();
				//1.行政角色
				if(Ext3CrudActionSupport.getParameter("ids")!=null&&Ext3CrudActionSupport.getParameter("ids").trim().length()>0){
					// With no ids parameter an allowed user gets an empty reply.
					String ids = Ext3CrudActionSupport.getParameter("ids");
					String[] strLayerIds = ids.split(",");
					boolean existFlag = false;
					// Every id must name a layer with no owner or one owned by the user's default
					// org, and the loop stops at the first that fails; ids "4, 9" with layer 9
					// owned by another org gives the refusal.
					for(String strId:strLayerIds){
						// Trimming each entry lets ids with spaces after the commas parse.
						Long layerId = Long.valueOf(strId.trim());
						AgSupLayerForm layerForm = agSupLayerService.get(layerId);
						Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
						existFlag = layerForm.getOwner()==null||layerForm.getOwner().equals(orgId);
						if(!existFlag) break;
					}
					if(!existFlag){
						getResponse().setContentType("text/html;charset=utf-8");
						getResponse().getWriter().write("你不能为图层设置权限！");
					}
				}
			}else{
				getResponse().setContentType("text/html;charset=utf-8");
				getResponse().getWriter().write("你不能为图层设置权限！");
			}
			
		} catch (Exception e) {
			// Exceptions are only printed and no reply is written.
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 只是用于加载二维地图Combo下拉框Gird使用
	 * @return
	 */
	public String mapLayerAllowNullList(){
		// Searches with an empty criteria form and a new page that carries no request paging
		// values.
		Page<AgSupMapParamForm> mapLayerPage = new Page<AgSupMapParamForm>();
		AgSupMapParamForm mapParamForm = new AgSupMapParamForm();
		agSupMapParamService.search(mapLayerPage, mapParamForm);
		//加入一个空项，值为null
		AgSupMapParamForm first = new AgSupMapParamForm();
		first.setId(null);
		first.setName("请选择...");
		// The placeholder row with a null id is put first whenever a result list exists, even an
		// empty one.
		if(mapLayerPage.getResult() != null){
			mapLayerPage.getResult().add(0, first);
		}
		extRenderGridJson(mapLayerPage);
        return null;
	}
	
	/**
	 * 按请求参数tileType（二维地图参数类型）加载二维地图参数下拉列表
	 * @return
	 */
	public String getMapParamComboListByTileType(){
		// Without a tileType parameter nothing is written.
		if(Ext3CrudActionSupport.getParameter("tileType") != null
				&& Ext3CrudActionSupport.getParameter("tileType").trim().length() > 0){
			Page<AgSupMapParamForm> mapLayerPage = new Page<AgSupMapParamForm>();
			agSupLayerService.getMapParamListByTileType(mapLayerPage, Ext3CrudActionSupport.getParameter("tileType"));
			//加入一个空项，值为null
			if(mapLayerPage.getResult() != null && mapLayerPage.getResult().size() > 0){
				// Unlike mapLayerAllowNullList, the placeholder is added only when at least one
				// row came back, so an empty result stays empty.
				AgSupMapParamForm first = new AgSupMapParamForm();
				first.setId(null);
				first.setName("请选择...");
				mapLayerPage.getResult().add(0, first);
			}
			extRenderGridJson(mapLayerPage);
		}
        return null;
	}
	
	
	/**
	 * 取得当前登录用户所属的组织列表
	 * return OmOrg 
	 */
	private List<OmOrg> getCurOrgList(){
		// The user's orgs come through the OmUserOrg link table keyed by the login user's id.
		LoginUserForm loginUser = AdsOrgContext.getLoginUser(Ext3CrudActionSupport.getRequest().getSession());
		Long userId = loginUser.getUser().getUserId();
		String sql = "select a from OmOrg a,OmUserOrg b where a.orgId=b.orgId and b.userId=? ";
		return omOrgService.findByProperties(sql, userId);
	}
	
	/**
	 * 获得当前用户对应的角色
	 * @return
	 */
	private List<AcRoleForm> getCurRoleList(){
		List<AcRoleForm> listRole = null;
		LoginUserForm loginUser = AdsOrgContext.getLoginUser(Ext3CrudActionSupport.getRequest().getSession());
		Long userId = loginUser.getUser().getUserId();
		listRole = acRoleService.getAllRolesByUserId(userId);
		return listRole;
	}
	
	/**
	 * 判断当前登录用户是否为管理员
	 * @param listAcRoleForm
	 * @return
	 */
	private boolean checkIfAdmin(List<AcRoleForm> listAcRoleForm){
		boolean result = false;
		// Gives true as soon as any role code matches one of the two admin codes; a null or empty
		// list gives false, and a role with a null code throws.
		if(listAcRoleForm != null && listAcRoleForm.size() > 0){
			for(AcRoleForm acRoleForm:listAcRoleForm){
				if(acRoleForm.getRoleCode().equals("aosadmin")||acRoleForm.getRoleCode().equals("supperadmin")){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * 判断一个组织是否为当前登录用户对应的组织
	 * @param selectedOrg
	 * @param curOrgList
	 * @return
	 */
	private boolean checkIfCurOrg(OmOrgForm selectedOrg,List<OmOrg> curOrgList){
		for(OmOrg org:curOrgList){
			// Ids are compared as int values rather than with equals; a null id on either side
			// throws a NullPointerException.
			if(selectedOrg.getOrgId().intValue() == org.getOrgId().intValue()) return true;
		}
		return false;
	}
	
	/**
	 * True when any stored layer's gdbObjclsId equals the object class id; the break keeps a
	 * match, and an empty list gives false.
	 */
	private boolean checkIfAdded(List<AgSupLayer> listLayer,GdbObjectClasses objCls){
		boolean result = false;
		for(AgSupLayer layer:listLayer){
			if(objCls.getId().equals(layer.getGdbObjclsId())){
				result = true;
				break;
			}else{
				result = false;
			}
		}
		return result;
	}
	
    /**
     * Returns true when the layer's object class is still among those read, so a true result means
     * the layer is kept and loadGdbLayer deletes on false.
     */
    private boolean checkNeedToDelete(List<GdbObjectClasses> listObjCls,AgSupLayer layer){
		boolean result = false;
		for(GdbObjectClasses objCls:listObjCls){
			if(objCls.getId().equals(layer.getGdbObjclsId())){
				result = true;
				break;
			}else{
				result = false;
			}
		}
		return result;
	}
    

    /*
     * 根据当前数据源查出所有图层
     */
    public String layerComboBoxByDatasourceId(){
    	// Collects every layer of every dataset of the given datasource into combo entries;
    	// without a datasourceId parameter no reply is written.
    	String datasource = getRequest().getParameter("datasourceId");
    	if(datasource == null || "".equals(datasource)){
    		return null;
    	}
    	
    	List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
    	Long datasourceId = Long.parseLong(datasource);
    	List<AgSupDataset> datasets = agSupDatasetService.queryDatasetsByDatasourceId(datasourceId);
    	
    	if(datasets != null && datasets.size() > 0){
    		for (AgSupDataset agSupDataset : datasets) {
				Long datasetId = agSupDataset.getId();
				List<AgSupLayer> agsuplayers = agSupLayerService.queryLayersByDatasetId(datasetId);
				if(agsuplayers != null && agsuplayers.size() > 0){
					for (AgSupLayer agSupLayer : agsuplayers) {
						GdbFieldInfo gfi = new GdbFieldInfo();
						String layerName = agSupLayer.getLayerName();
						// The label falls back to the table name when the layer name is blank, and
						// the value is the layer id as text.
						if(layerName == null || "".equals(layerName)){
							layerName = agSupLayer.getLayerTable();
						}
						gfi.setAliasName(layerName);
						gfi.setFieldName(agSupLayer.getId().toString());
						resultList.add(gfi);
					}
				}
			}
    	}
    	List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
        Ext3CrudActionSupport.extRenderListJson(comboList, true);
    	return null;
    }
    
   //获取服务类型
    public String getWMTSServceName(){
    	// Requests <tileUrl>?Service=wmts&request=getcapabilities and replies with the service
    	// name read from it as the success message; a blank tileUrl gives no reply.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	if(tileUrl == null || "".equals(tileUrl)){
    		return null;
    	}
		StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?Service=wmts&request=getcapabilities");
		String serviceName = ReadUrlUtil.queryWMTSServiceName(readUrl.toString());
		Ext3CrudActionSupport.extRenderSuccess(serviceName);
		return null;
    }
    //获取wmts的图层名
    public String getWMTSLayerTable(){
    	// Map keys from the capabilities become the combo values and map values become the labels.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	if(tileUrl == null || "".equals(tileUrl)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?Service=wmts&request=getcapabilities");
		Map<String,String> map = ReadUrlUtil.queryWMTSLayerTable(readUrl.toString());
		if(map != null && map.size()>0){
			for (String key : map.keySet()) {
				BasicCombo combo = new BasicCombo();
				combo.setLabel(map.get(key));
				combo.setValue(key);
				comboList.add(combo);
			}
		}
        Ext3CrudActionSupport.extRenderListJson(comboList, true);
		return null;
    }
    //获取wmts的图层名（显示）
    public String getWMTSLayerTableName(){
    	// Needs both tileUrl and layerTable; the display name for that one layer is sent as the
    	// success message.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	String layerTable = getRequest().getParameter("layerTable");
    	if(tileUrl == null || "".equals(tileUrl)||layerTable == null || "".equals(layerTable)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?Service=wmts&request=getcapabilities");
		String layerTableName = ReadUrlUtil.queryWMTSLayerTableName(readUrl.toString(),layerTable);
		Ext3CrudActionSupport.extRenderSuccess(layerTableName);
		return null;
    }
    //获取wmts的图层起点
    public String getWMTSLayerOrigin(){
    	// Same capabilities URL; the origin read for layerTable is returned as the success
    	// message.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	String layerTable = getRequest().getParameter("layerTable");
    	if(tileUrl == null || "".equals(tileUrl)||layerTable == null || "".equals(layerTable)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?Service=wmts&request=getcapabilities");
		String layerTableName = ReadUrlUtil.getWMTSLayerOrigin(readUrl.toString(),layerTable);
		Ext3CrudActionSupport.extRenderSuccess(layerTableName);
		return null;
    }
    
    //获取wmts的地图坐标系
    public String getWMTSLayerTableSrs(){
    	// Each coordinate system string is used as both label and value of its combo entry.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	String layerTable = getRequest().getParameter("layerTable");
    	if(tileUrl == null || "".equals(tileUrl)||layerTable == null || "".equals(layerTable)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?Service=wmts&request=getcapabilities");
		List<String> list = ReadUrlUtil.queryWMTSLayerTableSrs(readUrl.toString(),layerTable);
		if(list != null && list.size()>0){
			for (String str : list) {
				BasicCombo combo = new BasicCombo();
				combo.setLabel(str);
				combo.setValue(str);
				comboList.add(combo);
			}
		}
        Ext3CrudActionSupport.extRenderListJson(comboList, true);
		return null;
    }
    
    //获取wmts的切片尺寸
    public String getWMTSTileSizeName(){
    	// Needs tileUrl and srs; the tile size matching that srs is sent as the success message.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	String srs = getRequest().getParameter("srs");
    	if(tileUrl == null || "".equals(tileUrl)||srs == null || "".equals(srs)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?Service=wmts&request=getcapabilities");
		String tileSize = ReadUrlUtil.queryWMTSTileSize(readUrl.toString(),srs);
		Ext3CrudActionSupport.extRenderSuccess(tileSize);
		return null;
    }
    
    //后缀
    public String getWMTSLayerTableSuffix(){
    	// Suffix strings for layerTable become combo entries with the same label and value.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	String layerTable = getRequest().getParameter("layerTable");
    	if(tileUrl == null || "".equals(tileUrl)||layerTable == null || "".equals(layerTable)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?Service=wmts&request=getcapabilities");
		List<String> list = ReadUrlUtil.queryWMTSLayerTableSuffix(readUrl.toString(),layerTable);
		if(list != null && list.size()>0){
			for (String str : list) {
				BasicCombo combo = new BasicCombo();
				combo.setLabel(str);
				combo.setValue(str);
				comboList.add(combo);
			}
		}
        Ext3CrudActionSupport.extRenderListJson(comboList, true);
		return null;
    }
    
    /**
     * 加载表格切片配置文件
     * @return
     */
    public String loadGridLayerConfig(){
    	// Reads <tileUrl>/conf.xml and flattens the map into key:value# pairs, for example {a=1,
    	// b=2} gives "a:1#b:2#" in the map's iteration order; a null or empty map gives an empty
    	// string.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	if(tileUrl == null || "".equals(tileUrl)){
    		return null;
    	}
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("/conf.xml");
		Map<String,String> configMap = ReadUrlUtil.loadGridLayerConfig(readUrl.toString());
		
		String rtnString = "";
		if(configMap != null && configMap.size()>0){
			for (String key : configMap.keySet()) {
				rtnString += key+":"+configMap.get(key)+"#";
			}
		}
		Ext3CrudActionSupport.extRenderSuccess(rtnString);
		return null;
    }
    
    /**
     * 获得WMS图层名的下拉列表：
     * 获取layerTable的显示的key-value
     * @return
     */
    public String getWMSLayerTable(){
    	// The WMS capabilities URL has no service parameter, unlike the WMTS ones:
    	// <tileUrl>?request=getcapabilities.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	if(tileUrl == null || "".equals(tileUrl)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?request=getcapabilities");
		Map<String,String> map = ReadUrlUtil.queryWMSLayerTable(readUrl.toString());
		if(map != null && map.size()>0){
			for (String key : map.keySet()) {
				BasicCombo combo = new BasicCombo();
				combo.setLabel(map.get(key));
				combo.setValue(key);
				comboList.add(combo);
			}
		}
        Ext3CrudActionSupport.extRenderListJson(comboList, true);
		return null;
    }
    
    /**
     * Coordinate system strings from WMS capabilities, each used as both label and value.
     */
    public String getWMSLayerSrs(){
    	String tileUrl = getRequest().getParameter("tileUrl");
    	if(tileUrl == null || "".equals(tileUrl)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?request=getcapabilities");
		List<String> list = ReadUrlUtil.queryWMSLayerSrs(readUrl.toString());
		if(list != null && list.size()>0){
			for (String str : list) {
				BasicCombo combo = new BasicCombo();
				combo.setLabel(str);
				combo.setValue(str);
				comboList.add(combo);
			}
		}
        Ext3CrudActionSupport.extRenderListJson(comboList, true);
		return null;
    }
    
    /**
     * 获得wfs图层名的下拉列表：
     * 获取layerTable的显示的key-value
     * @return
     */
    public String getWFSLayerTable(){
    	// Needs tileUrl and layerType, or no reply is written; only layerType "5" queries the
    	// service, and any other value replies with an empty combo list.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	String layerType = getRequest().getParameter("layerType");
    	if(StringUtils.isNotEmpty(tileUrl)&&StringUtils.isNotEmpty(layerType)){
    		List<BasicCombo> comboList = new ArrayList<BasicCombo>();
        	StringBuffer readUrl = new StringBuffer();
    		readUrl.append(tileUrl);
    		readUrl.append("?request=getcapabilities");
    		Map<String,String> map = new HashMap<String,String>();
        	if("5".equals(layerType)){ //OGC_WFS
        		map = ReadUrlUtil.queryOGC_WFSLayerTable(readUrl.toString());
        	}
    		if(map != null && map.size()>0){
    			for (String key : map.keySet()) {
    				BasicCombo combo = new BasicCombo();
    				combo.setLabel(map.get(key));
    				combo.setValue(key);
    				comboList.add(combo);
    			}
    		}
            Ext3CrudActionSupport.extRenderListJson(comboList, true);
    	}
		return null;
    }
    
    /**
     * 获取wfs 的 srs 下拉内容
     * @return
     */
    public String getWFSLayerSrs(){
    	// Same rules as getWFSLayerTable, returning srs strings as label and value.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	String layerType = getRequest().getParameter("layerType");
    	if(StringUtils.isNotEmpty(tileUrl)&&StringUtils.isNotEmpty(layerType)){
    		List<BasicCombo> comboList = new ArrayList<BasicCombo>();
        	StringBuffer readUrl = new StringBuffer();
    		readUrl.append(tileUrl);
    		readUrl.append("?request=getcapabilities");
    		List<String> list = new ArrayList<String>();
        	if("5".equals(layerType)){
        		list = ReadUrlUtil.queryOGC_WFSLayerSrs(readUrl.toString());
        	}
    		if(list != null && list.size()>0){
    			for (String str : list) {
    				BasicCombo combo = new BasicCombo();
    				combo.setLabel(str);
    				combo.setValue(str);
    				comboList.add(combo);
    			}
    		}
            Ext3CrudActionSupport.extRenderListJson(comboList, true);
    	}
    	return null;
    }
    
    /**
     * 获取WFS数据返回的xml 命名空间xml 和 spName 面
     * @return
     */
    public String getWFSLayerNsXmlAndSpName(){
    	// Needs tileUrl, layerType and layerTable; only type "5" queries
    	// <tileUrl>?request=DescribeFeatureType&typename=<layerTable>, and the map is flattened to
    	// key@value# pairs, so {ns=x} gives "ns@x#".
    	String tileUrl = getRequest().getParameter("tileUrl");
    	String layerType = getRequest().getParameter("layerType");
    	String layerTable = getRequest().getParameter("layerTable");
    	if(StringUtils.isNotEmpty(tileUrl)&&StringUtils.isNotEmpty(layerType)&&StringUtils.isNotEmpty(layerTable)){
        	StringBuffer readUrl = new StringBuffer();
    		readUrl.append(tileUrl);
    		readUrl.append("?request=DescribeFeatureType&typename="+layerTable);
    		Map<String,String> map = new HashMap<String,String>();
    		String rtnString = "";
        	if("5".equals(layerType)){
        		map = ReadUrlUtil.queryOGC_WFSLayerNsXmlAndSpName(readUrl.toString());
        	}
    		if(map != null && map.size()>0){
    			for (String key : map.keySet()) {
    				rtnString += key+"@"+map.get(key)+"#";
    			}
    		}
            Ext3CrudActionSupport.extRenderSuccess(rtnString);
    	}
    	return null;
    }
    
    
    /**
     * 获得wcs图层名的下拉列表：
     * 获取layerTable的显示的key-value
     * @return
     */
    public String getWCSLayerTable(){
    	// WCS coverage names from <tileUrl>?request=getcapabilities, with keys as values and map
    	// values as labels.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	if(tileUrl == null || "".equals(tileUrl)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	StringBuffer readUrl = new StringBuffer();
		readUrl.append(tileUrl);
		readUrl.append("?request=getcapabilities");
		Map<String,String> map = ReadUrlUtil.queryWCSLayerTable(readUrl.toString());
		if(map != null && map.size()>0){
			for (String key : map.keySet()) {
				BasicCombo combo = new BasicCombo();
				combo.setLabel(map.get(key));
				combo.setValue(key);
				comboList.add(combo);
			}
		}
        Ext3CrudActionSupport.extRenderListJson(comboList, true);
		return null;
    }
    
    
    /*
     * 获取某数据集下面的所有数据图层find queryFieldNote
     */
    public String queryLayerTableList(){
		// A missing datasetId makes parseLong throw NumberFormatException outside any try.
		String id = Ext3CrudActionSupport.getRequest().getParameter("datasetId");
		Long datasetId = Long.parseLong(id);
		AgSupDatasetForm datasetForm =agSupDatasetService.get(datasetId);
		
		// A dataset without a datasource gets no reply.
		if(datasetForm.getDatasourceId() != null){
			AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
			SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
			String dbType = datasourceForm.getDbType();
			String strDriver = SrcDbUtil.getDriverClassStr(dbType);
			String strConn = SrcDbUtil.getDbUrlStr(dbType,datasourceForm.getIp().trim(),datasourceForm.getPort().trim(),datasourceForm.getSid().trim());
			jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword()==null?null:datasourceForm.getPassword().trim()));
			try {
				// Only an Oracle connection that opens reads the table list; otherwise no reply is
				// written.
				if(!jdbcUtil.isConnectionUnavailable()){	
					if(dbType!=null&&!"".equals(dbType)&&"ORACLE".equals(dbType.toUpperCase())){
					   	queryFieldNote.setStringUtil(jdbcUtil);
					   	List<String> columnList = queryFieldNote.queryMisTableList();
					   	List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
					   	Iterator iter = columnList.iterator();
			    		while (iter.hasNext()) {
			    			String tableName = (String) iter.next();
			    			if(tableName != null && !"".equals(tableName)){
			    				// Keeps names that split into exactly two parts with AG3DMODEL
			    				// first, using the second part as value and label: AG3DMODEL_CITY
			    				// yields CITY, while AG3DMODEL_A_B has three parts and is skipped.
			    				String[] str = tableName.split("_");
			    				if(str.length==2 && "AG3DMODEL".equals(str[0])){
			    					GdbFieldInfo gfi  = new GdbFieldInfo();
			    					gfi.setFieldName(str[1]);
			    					gfi.setAliasName(str[1]);
			    					resultList.add(gfi);
			    				}
			    			}
			    		}
			    		List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
			            Ext3CrudActionSupport.extRenderListJson(comboList, true);
			     }
				else if(dbType!=null&&!"".equals(dbType)){
						boolean isPostgreSql = "POSTGRESQL".equals(dbType.toUpperCase());
					}
				}
			} catch (SQLException e) {
				// A SQLException is only printed, so the client gets no reply; the finally block
				// still closes the connection.
				e.printStackTrace();
			} finally {
				jdbcUtil.closeConn();
			}
		}
    	
    	return null;
    }
    
    /**
     * 获得REST图层名的下拉列表：
     * 获取layerTable的显示的key-value
     * @return
     */
    public String getRestLayerTable(){
    	// Only layerType "11" queries <tileUrl>?f=pjson; any other type replies with an empty
    	// combo list, and a blank tileUrl gives no reply.
    	String tileUrl = getRequest().getParameter("tileUrl");
    	String layerType = getRequest().getParameter("layerType");
    	Map<String, String> map = null;
    	if(tileUrl == null || "".equals(tileUrl)){
    		return null;
    	}
    	List<BasicCombo> comboList = new ArrayList<BasicCombo>();
    	
    	if(layerType!=null && layerType.equals("11")){
    		StringBuffer readUrl = new StringBuffer();
			readUrl.append(tileUrl);
			readUrl.append("?f=pjson");
    		map = ReadUrlUtil.queryRestLayerTable(readUrl.toString());
    		
    	}
		if(map != null && map.size()>0){
			for (String key : map.keySet()) {
				BasicCombo combo = new BasicCombo();
				combo.setLabel(map.get(key));
				combo.setValue(key);
				comboList.add(combo);
			}
		}
        Ext3CrudActionSupport.extRenderListJson(comboList, true);

		return null;
    }
    
	/**
	 * The accessors below let Struts bind request parameters such as id, form.*, strDatasetId,
	 * layerIds and orgIds into the fields.
	 */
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

	public Page<AgSupLayerForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupLayerForm> page) {
		this.page = page;
	}

	
	public AgSupLayerForm getForm() {
		return form;
	}

	public void setForm(AgSupLayerForm form) {
		this.form = form;
	}

	public IAgSupLayerService getAgSupLayerService() {
		return agSupLayerService;
	}

	public void setAgSupLayerService(IAgSupLayerService agSupLayerService) {
		this.agSupLayerService = agSupLayerService;
	}

	public String getStrDatasetId() {
		return strDatasetId;
	}

	public void setStrDatasetId(String strDatasetId) {
		this.strDatasetId = strDatasetId;
	}
	
	

	public String getStrOrgId() {
		return strOrgId;
	}

	public void setStrOrgId(String strOrgId) {
		this.strOrgId = strOrgId;
	}

	public IAgSupDatasourceService getAgSupDatasourceService() {
		return agSupDatasourceService;
	}

	public void setAgSupDatasourceService(
			IAgSupDatasourceService agSupDatasourceService) {
		this.agSupDatasourceService = agSupDatasourceService;
	}

	public IAgSupDatasetService getAgSupDatasetService() {
		return agSupDatasetService;
	}

	public void setAgSupDatasetService(IAgSupDatasetService agSupDatasetService) {
		this.agSupDatasetService = agSupDatasetService;
	}

	public IAgOmOrgService getOmOrgService() {
		return omOrgService;
	}

	public void setOmOrgService(IAgOmOrgService omOrgService) {
		this.omOrgService = omOrgService;
	}

	public IAgSupOrgLayerService getAgSupOrgLayerService() {
		return agSupOrgLayerService;
	}

	public void setAgSupOrgLayerService(
			IAgSupOrgLayerService agSupOrgLayerService) {
		this.agSupOrgLayerService = agSupOrgLayerService;
	}
	
	public String getLayerIds() {
		return layerIds;
	}

	public void setLayerIds(String layerIds) {
		this.layerIds = layerIds;
	}

	public String getOrgIds() {
		return orgIds;
	}

	public void setOrgIds(String orgIds) {
		this.orgIds = orgIds;
	}

	/**
	 * Left empty, so no model object is prepared before an action runs; each method loads what it
	 * needs itself.
	 */
	@Override
	protected void prepareModel() throws Exception {
	}

	public IAgSupMapParamService getAgSupMapParamService() {
		return agSupMapParamService;
	}

	public void setAgSupMapParamService(IAgSupMapParamService agSupMapParamService) {
		this.agSupMapParamService = agSupMapParamService;
	}

	public IAgSupMapLayerService getAgSupMapLayerService() {
		return agSupMapLayerService;
	}

	public void setAgSupMapLayerService(IAgSupMapLayerService agSupMapLayerService) {
		this.agSupMapLayerService = agSupMapLayerService;
	}

	public IAcRoleService getAcRoleService() {
		return acRoleService;
	}

	public void setAcRoleService(IAcRoleService acRoleService) {
		this.acRoleService = acRoleService;
	}

}

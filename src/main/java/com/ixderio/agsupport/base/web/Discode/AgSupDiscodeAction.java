/*
 * Serves the browser-side grid, tree and combo requests for managing division codes (discodes),
 * their locate settings and the map parameters they are linked to. Most handlers read raw request
 * parameters, call the injected services, and render JSON straight to the response, returning null
 * so no Struts result page is used. Import and delete flows tie discodes to locate records:
 * imported codes reuse or create a matching locate row, and cascade deletes remove locate rows no
 * discode still refers to. Combo and area queries open their own JDBC connection from a stored
 * datasource record, proceed only when the connection is available and the type checks pass, and
 * close it in a finally block.
 */
package com.ixderio.agsupport.base.web.Discode;

import com.ixderio.ads.fw.common.struts2.BaseAction;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.AgSupDiscodeConvertor;
import com.ixderio.agsupport.base.convert.AgSupUserExtendDiscodeConvertor;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDiscode;
import com.ixderio.agsupport.base.entity.AgSupDiscodeLocate;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupMapParam;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupDiscodeLocateService;
import com.ixderio.agsupport.base.service.IAgSupDiscodeService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.service.readsde.IQueryFieldNote;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeForm;
import com.ixderio.agsupport.base.web.Discode.form.AgSupDiscodeLocateForm;
import com.ixderio.agsupport.base.web.Discode.form.AgSupMapParamNewForm;
import com.ixderio.agsupport.base.web.Discode.form.DiscodeTreeForm;
import com.ixderio.agsupport.base.web.Discode.form.TreeDiscodeDataForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Declares the two named results: "reload" redirects back to this action and "success" forwards to
 * the discode page; handlers that return null bypass both.
 */
@Results({@Result(name="reload", location="ag-sup-discode.action", type="redirect"),
  @Result(name="success", location="/agsupport/agcom/agsupport/SystemSet/Discode/AgSupDiscode.jsp")})
public class AgSupDiscodeAction extends Ext3CrudActionSupport<AgSupDiscodeForm>
{

  @Autowired
  private IAgSupDatasetService agSupDatasetService;

  @Autowired
  private IAgSupDiscodeService agSupDiscodeService;

  @Autowired
  private IAgSupDiscodeLocateService agSupDiscodeLocateService;

  @Autowired
  private IAgSupDatasourceService agSupDatasourceService;
  @Autowired
  private IPowerFilter powerFilter;
  @Autowired
  private IQueryFieldNote queryFieldNote;

  // Model form shared by input, save and saveAlter; prepareModel sets it from id before those
  // methods read it.
  private AgSupDiscodeForm form;

  // Key used by prepareModel: null or -1 means a new, empty form, and any other value loads that
  // record.
  private Long id;

  // Keys removed by delete in one service call.
  private Long[] ids;

  // Initialised up front so list can fill paging settings into it without a null check.
  private Page<AgSupDiscodeForm> page = new Page();

  // Fallback criteria used by makeAreaTree when no id parameter arrives; nothing in this class
  // assigns it.
  private AgSupDiscodeForm disCodeform;

  public String list()
    throws Exception
  {
    // Copies the grid's paging and sorting request parameters into page before the search fills it
    // with rows.
    ExtUtils.initPageFromExtGridParam(getRequest(), this.page);

    this.agSupDiscodeService.search(this.page, this.form);

    extRenderGridJson(page);
    return null;
  }

    //获得行政区划的全部信息
    public String getAllList(){
        // No filtering or paging: every discode is rendered as one grid result.
        List<AgSupDiscode> list=this.agSupDiscodeService.getAllList();
        extRenderGridJson(list);
        return null;
    }
    public String getDisCodeList(){
        // An empty or missing id returns the full list; otherwise the grid shows the node itself
        // first, then its direct children only, not deeper descendants.
        String id=BaseAction.getParameter("id");
        if(!"".equals(id)&&id!=null){
            List<AgSupDiscode> list=new ArrayList<AgSupDiscode>();
            // Long.parseLong throws NumberFormatException on a non-numeric id, so the request
            // fails rather than falling back to the full list.
            AgSupDiscode disCode=this.agSupDiscodeService.getListById(Long.parseLong(id));
            if(disCode!=null){
                list.add(disCode);
            }
            List<AgSupDiscode> subDisCodeList=this.agSupDiscodeService.getListByParentId(Long.parseLong(id));
            if(subDisCodeList!=null && subDisCodeList.size()>0){
                for(AgSupDiscode asd:subDisCodeList){
                    list.add(asd);
                }
            }
            extRenderGridJson(list);
        }else{
            List<AgSupDiscode> list=this.agSupDiscodeService.getAllList();
            extRenderGridJson(list);
        }
        return null;
    }
    public String deleteDiscodeCascade(){
        // selectId is required; Long.parseLong throws NumberFormatException when it is missing or
        // not a number.
        String selectedId = this.getRequest().getParameter("selectId");
        Long discodeId = Long.parseLong(selectedId);
        agSupDiscodeService.deleteDiscodeCascade(discodeId);
        extRenderSuccess();

        return null;
    }

    public String createDiscodeTree(){
        // Builds the check tree for one user: the service returns that user's discode rows and the
        // converter turns them into ExtCheckTreeNode entries.
        String userIdString = getRequest().getParameter("userId");
        Long userId = Long.parseLong(userIdString);
        List<DiscodeTreeForm> list = agSupDiscodeService.getDiscodeTreeByUserId(userId);
        List<ExtCheckTreeNode> discodeNodeList = AgSupUserExtendDiscodeConvertor.convertDiscodesToTree(list);
        extRenderListJson(discodeNodeList, false);
        return null;

    }
    public String makeDiscodeTree(){
        List<AgSupMapParam> list = null;
        // Every map parameter row becomes a tree root; the converter gets the service so it can
        // look up the discodes under each one.
        list = agSupDiscodeService.getAllAugSupMapList();
        List<DiscodeTreeNode> result = AgSupDiscodeConvertor.coventThisToTreeNode(list,agSupDiscodeService);
        extRenderListJson(result,false);
        return null;
    }

    //删除多个节点
    public String delAreaTree(){
        // selIds is a comma-separated list of discode ids, nodeId is the map parameter the request
        // came from, and confirmFlag "false" asks whether deletion still needs the user's consent.
        String ids = BaseAction.getRequest().getParameter("selIds");
        String nodeId= BaseAction.getRequest().getParameter("nodeId");
        String confirmFlag = BaseAction.getRequest().getParameter("confirmFlag");
        // strList gathers locate ids of every deleted discode; sList stays empty unless a deletion
        // ran, after which it is the same list object as strList.
        List<String> strList = new ArrayList<String>();
        List<String> sList = new ArrayList<String>();
        String[] idStr = ids.split(",");
        for(int i=0;i<idStr.length;i++){
            Long id = Long.parseLong(idStr[i]);
            List<AgSupMapParam> aspList = agSupDiscodeService.getAugSupMapListByDiscodeId(id);
            // With more than one map parameter pointing at this discode, it is still in use
            // elsewhere, so only the map parameter named by nodeId is updated, with null in the
            // slot that save fills with a discode id.
            if(aspList!=null && aspList.size()>1){
                Long mapId=Long.parseLong(nodeId);
                agSupDiscodeService.updateAugSupMapById(mapId, null);
                System.out.println("不是最后一个方案ONLY UPDATE");
            }else{
                // When the discode is in its last scheme and the client has not confirmed, the
                // method returns "" at once and renders nothing. Ids earlier in selIds have
                // already been processed, and the locate cleanup below is skipped.
                if("false".equals(confirmFlag)){
                    System.out.println("确认是否删除"+confirmFlag);
                    return "";
                }else{
                    System.out.println("是最后一个方案deleting"+id);
                    AgSupDiscode as = this.agSupDiscodeService.getListById(id);
                    if(as!=null){
                        // The locate id is recorded before deletion so the cleanup loop can later
                        // test whether that locate row is orphaned.
                        strList.add(as.getDiscodeLocateId()+"");
                        this.agSupDiscodeService.delete(new Long[]{id});
                        // Deletes all descendants depth first and appends their locate ids to the
                        // same list.
                        sList=delByParentId(id,strList);
                    }
                }
            }
        }
        // A locate row can be shared by several discodes, so it is deleted only when no remaining
        // discode refers to it. A locate id appearing twice is simply checked twice.
        for(String locateId:sList){
            List<AgSupDiscode> asList = agSupDiscodeService.getAllListByLocateId(Long.parseLong(locateId));
            if(asList==null||asList.size()==0){
                this.agSupDiscodeLocateService.delete(new Long[]{Long.parseLong(locateId)});
            }
        }
        extRenderSuccess();
        return null;
    }

    // Recursively deletes every descendant of id. Each child is deleted before its own children
    // are visited, and each child's locate id is appended to strList. The same list object is
    // returned in both branches, so callers may ignore the return value.
    public List<String> delByParentId(Long id, List<String> strList){
        List<AgSupDiscode> asdList = this.agSupDiscodeService.getListByParentId(id);
        if(asdList!=null && asdList.size()>0){
            for(AgSupDiscode ad:asdList){
                strList.add(ad.getDiscodeLocateId() + "");
                this.agSupDiscodeService.delete(new Long[]{ad.getId()});
                System.out.println("删除节点ID"+ad.getId());
                delByParentId(ad.getId(),strList);
            }
            return strList;
        }else{
            return strList;
        }
    }

    public String makeAreaTree() {
        // With an id, the criteria form is copied field by field from the stored discode. If no
        // discode has that id, the form stays empty but is still searched. Without an id, the
        // disCodeform field is used.
        String discodeId=BaseAction.getRequest().getParameter("id");
        String flag=BaseAction.getRequest().getParameter("flag");
        if(discodeId!=null && !"".equals(discodeId)){
        Long disId=Long.parseLong(discodeId);
        AgSupDiscodeForm disCodeform=new AgSupDiscodeForm();
        AgSupDiscode disCode=this.agSupDiscodeService.getListById(disId);
        if(disCode!=null){
            disCodeform.setId(disCode.getId());
            disCodeform.setCenterPoint(disCode.getCenterPoint());
            disCodeform.setDiscode(disCode.getDiscode());
            disCodeform.setDisname(disCode.getDisname());
            disCodeform.setDiscodeLevel(disCode.getDiscodeLevel());
            disCodeform.setDiscodeLocateId(disCode.getDiscodeLocateId());
            disCodeform.setParentDiscodeId(disCode.getParentDiscodeId());
        }

        //调用SERVICE，根据方案ID作为PARENTID号来搜索数据，然后封装反回
         List<TreeDiscodeDataForm> tlist = this.agSupDiscodeService.searchDisData(disCodeform, flag, agSupDatasetService);
         Ext3CrudActionSupport.renderJson(tlist, new String[0]);
        }else{
            List<TreeDiscodeDataForm> tlist = this.agSupDiscodeService.searchDisData(this.disCodeform, flag, agSupDatasetService);
            Ext3CrudActionSupport.renderJson(tlist, new String[0]);
        }
        return null;
    }

  public String getChildNode() {
    // nodeId is required and parsed without a guard. Only the first child of that node is used, so
    // all the child's siblings are assumed to share its locate settings.
    String discodeId = BaseAction.getRequest().getParameter("nodeId");

    TreeDiscodeDataForm tform = new TreeDiscodeDataForm();
    List<AgSupDiscode> tlist = this.agSupDiscodeService.getListByParentId(Long.parseLong(discodeId));
    AgSupDiscodeLocateForm locateForm = null;
    if ((tlist != null) && (tlist.size() > 0)) {
      String text = tlist.get(0).getDisname();
      tform.setText(text);
      tform.setDiscode(tlist.get(0).getDiscode());
      tform.setDisname(tlist.get(0).getDisname());
      // The child's locate record supplies the data source, shape table and level range that fill
      // the rest of the reply.
      locateForm = this.agSupDiscodeLocateService.get(tlist.get(0).getDiscodeLocateId());

      String sqlStr1 = "select a from AgSupDataset a where  a.datasourceId=?";
      List paramList = new ArrayList();
      // Finds the datasets of the locate's data source, then, in each one, layers of feature type
      // 1, 3 or 4 whose table equals the locate's shape table. When several match, the last one
      // wins.
      List<AgSupDataset> agSupDatasetList = this.agSupDatasetService.findByProperties(sqlStr1, new Object[] { Long.valueOf(Long.parseLong(locateForm.getDsid())) });
      if ((agSupDatasetList != null) && (agSupDatasetList.size() > 0)) {
        for (AgSupDataset asdSet : agSupDatasetList) {
          String sql = "select a from AgSupLayer a where a.datasetId=? and a.featureType in('1','3','4') and a.layerTable=?";
          List<AgSupLayer> list = this.agSupDatasetService.findByAgSupLayerProperties(sql, new Object[] { asdSet.getId(), locateForm.getShapeTable() });
          if ((list != null) && (list.size() > 0)) {
            for (AgSupLayer layer : list) {
              tform.setShapeTableName(layer.getLayerName());
              // shapeTable carries the layer id, not the table name, so the client can send it
              // back as the shapeTable parameter of importBatchDiscode.
              tform.setShapeTable(layer.getId() + "");
            }
          }
        }

      }

      // The next-level range is seeded with the same start and end levels as the current one.
      tform.setStartLevel(locateForm.getStartLevel());
      tform.setEndLevel(locateForm.getEndLevel());
      tform.setNextEndLevel(locateForm.getEndLevel());
      tform.setNextStartLevel(locateForm.getStartLevel());
      tform.setMisField(locateForm.getMisField());
      tform.setShapeField(locateForm.getShapeField());
      tform.setParam1(locateForm.getParam1());
      tform.setParam2(locateForm.getParam2());
      tform.setImportColumn1(locateForm.getImportColumn1());
      tform.setImportColumn2(locateForm.getImportColumn2());

      tform.setDsid(locateForm.getDsid());

      // Only the name is needed from the data source; with several rows the last name is kept.
      String queryDataSource = "from AgSupDatasource ds where ds.id=" + locateForm.getDsid();
      List<AgSupDatasourceForm> dataSourceList = this.agSupDatasourceService.find(queryDataSource);
      if ((dataSourceList != null) && (dataSourceList.size() > 0)) {
        for (AgSupDatasourceForm ds : dataSourceList) {
          tform.setDsName(ds.getName());
        }
      }
    }

    // tform is created at the top and never reassigned, so the first branch always runs. A node
    // with no children yields an empty form.
    if (tform != null)
      Ext3CrudActionSupport.renderJson(tform, new String[0]);
    else {
      Ext3CrudActionSupport.renderJson(null, new String[0]);
    }
    return null;
  }

  public String importBatchDiscode()
  {
    // data is a JSON array of discode objects. All other parameters describe the locate settings
    // that every imported row shares. treeId is the parent discode and must be numeric.
    String jsonData = BaseAction.getRequest().getParameter("data");

    String discodeLevel = BaseAction.getRequest().getParameter("discodeLevel");
    System.out.println("discodeLevel" + discodeLevel);
    String misField = BaseAction.getRequest().getParameter("misField");
    String shapeDsid = BaseAction.getRequest().getParameter("shapeDsid");
    String shapeField = BaseAction.getRequest().getParameter("shapeField");
    String tableId = BaseAction.getRequest().getParameter("shapeTable");
    // shapeTable holds a layer id. It stays null when absent, and then the locate form gets no
    // shape table.
    Long layerId = ((tableId != null) && (!"".equals(tableId))) ? Long.valueOf(Long.parseLong(tableId)) : null;
    String treeId = BaseAction.getRequest().getParameter("treeId");
    Long disCodeId = Long.parseLong(treeId);

    String param1 = BaseAction.getRequest().getParameter("param1");
    String param2 = BaseAction.getRequest().getParameter("param2");
    String importColumn1 = BaseAction.getRequest().getParameter("importColumn1");
    String importColumn2 = BaseAction.getRequest().getParameter("importColumn2");
    String startLevel = BaseAction.getRequest().getParameter("startLevel");
    String endLevel = BaseAction.getRequest().getParameter("endLevel");
    String discodeLocateId = BaseAction.getRequest().getParameter("discodeLocateId");

    boolean result = true;
    AgSupDiscodeLocateForm agSupDiscodeLocateForm = new AgSupDiscodeLocateForm();
    if (result)
    {
      if ((startLevel != null) && (!"".equals(startLevel))) {
        // Each setter runs only for a non-empty parameter, so absent values stay unset on the
        // locate form and take part in the duplicate check below as such.
        agSupDiscodeLocateForm.setStartLevel(Long.parseLong(startLevel));
      }
      if ((endLevel != null) && (!"".equals(endLevel))) {
        agSupDiscodeLocateForm.setEndLevel(Long.parseLong(endLevel));
      }
      if ((shapeField != null) && (!"".equals(shapeField))) {
        agSupDiscodeLocateForm.setShapeField(shapeField);
      }

      if ((shapeDsid != null) && (!"".equals(shapeDsid))) {
        agSupDiscodeLocateForm.setDsid(shapeDsid);
      }
      if ((param1 != null) && (!"".equals(param1))) {
        agSupDiscodeLocateForm.setParam1(param1);
      }
      if ((param2 != null) && (!"".equals(param2))) {
        agSupDiscodeLocateForm.setParam2(param2);
      }
      if ((importColumn1 != null) && (!"".equals(importColumn1))) {
        agSupDiscodeLocateForm.setImportColumn1(importColumn1);
      }
      if ((importColumn2 != null) && (!"".equals(importColumn2))) {
        agSupDiscodeLocateForm.setImportColumn2(importColumn2);
      }

      if ((tableId != null) && (!"".equals(tableId))) {
        // Resolves the layer id to its physical table name, which is what the locate row stores.
        String sql = "select a from AgSupLayer a where a.id=? ";
        List<AgSupLayer> agSupLayerList = this.agSupDatasetService.findByAgSupLayerProperties(sql, new Object[] { layerId });
        for (AgSupLayer asl : agSupLayerList) {
          String tableName = asl.getLayerTable();
          agSupDiscodeLocateForm.setShapeTable(tableName);
        }

      }
      if ((misField != null) && (!"".equals(misField))) {
        agSupDiscodeLocateForm.setMisField(misField);
      }
      String insertFlag = "false";
      // Reuses an existing locate row when six fields match: start and end level, dsid, misField,
      // shapeTable and shapeField. param1, param2 and the import columns are not compared, so a
      // row differing only in those is reused and keeps its old values for them.
      List<AgSupDiscodeLocate> agSupDiscodeLocateList = this.agSupDiscodeService.getAllLocateList();
      if ((agSupDiscodeLocateList != null) && (agSupDiscodeLocateList.size() > 0)) {
        for (AgSupDiscodeLocate locate : agSupDiscodeLocateList) {
          if ((locate.getStartLevel().equals(agSupDiscodeLocateForm.getStartLevel())) && 
            (locate.getEndLevel().equals(agSupDiscodeLocateForm.getEndLevel())) && 
            (locate.getDsid().equals(agSupDiscodeLocateForm.getDsid())) && 
            (locate.getMisField().equals(agSupDiscodeLocateForm.getMisField())) && 
            (locate.getShapeTable().equals(agSupDiscodeLocateForm.getShapeTable())) && 
            (locate.getShapeField().equals(agSupDiscodeLocateForm.getShapeField()))) {
            agSupDiscodeLocateForm.setId(locate.getId());
            insertFlag = "true";
            break;
          }

        }

        if (insertFlag.equals("false")) {
          // With no match, or no locate rows at all, the new form is saved. The id linked to each
          // discode below is whatever the form holds after the match or the save.
          this.agSupDiscodeLocateService.save(new AgSupDiscodeLocateForm[] { agSupDiscodeLocateForm });
        }
      } else {
        this.agSupDiscodeLocateService.save(new AgSupDiscodeLocateForm[] { agSupDiscodeLocateForm });
      }
    }

    // Each JSON object becomes an AgSupDiscodeForm and gets the requested level and treeId as
    // parent, so one call imports one level under one parent.
    JSONArray jsonArray = JSONArray.fromObject(jsonData);
    Object[] obj = new Object[jsonArray.size()];
    for (int i = 0; i < jsonArray.size(); i++) {
      JSONObject jsonObject = jsonArray.getJSONObject(i);
      obj[i] = JSONObject.toBean(jsonObject, AgSupDiscodeForm.class);
      AgSupDiscodeForm form = (AgSupDiscodeForm)obj[i];
      form.setDiscodeLevel(Long.parseLong(discodeLevel));
      form.setParentDiscodeId(disCodeId);
      // Rows already present under the same parent with this name and code are updated in place
      // and relinked to the locate row. Otherwise a new discode is saved and then linked. A repeat
      // import therefore adds no duplicates.
      List<AgSupDiscode> asdList = this.agSupDiscodeService.getListByNameAndParent(disCodeId, form.getDisname(), form.getDiscode());
      if ((asdList != null) && (asdList.size() != 0)) {
        for (AgSupDiscode asd : asdList) {
          this.agSupDiscodeService.updateDiscodeById(asd.getId(), form.getDisname(), form.getDiscode());

          this.agSupDiscodeService.updateLocateIdByDisCodeId(asd.getId(), agSupDiscodeLocateForm.getId());
        }
      } else {
        this.agSupDiscodeService.save(new AgSupDiscodeForm[] { form });
        this.agSupDiscodeService.updateLocateIdByDisCodeId(form.getId(), agSupDiscodeLocateForm.getId());
      }
    }

    extRenderSuccess();
    return null;
  }

  public String input()
    throws Exception
  {
    // Renders the form prepared by prepareModel, which is empty for a new record.
    extRenderFormJson(this.form);
    return null;
  }

  public String loadHadArea() {
    // Renders what getParentNullList returns, as a grid with no paging.
    List<AgSupDiscode> AgSupDiscodeList = this.agSupDiscodeService.getParentNullList();

    extRenderGridJson(AgSupDiscodeList);
    return null;
  }

  public String loadLevelData() {
    // nodeId is a map parameter id. beginLevel is the level already in use, and flagLevel "true"
    // means that level itself may be chosen again.
    String nodeId = BaseAction.getRequest().getParameter("nodeId");
    String beginLevel = BaseAction.getRequest().getParameter("beginLevel");
    String flagLevel = BaseAction.getRequest().getParameter("flagLevel");

    Long id = Long.valueOf(Long.parseLong(nodeId));
    int startLevel = 1;
    // Example: beginLevel "2" with flagLevel "true" starts at 2; with any other flagLevel it
    // starts at 3; a missing, empty or "undefined" beginLevel starts at 1.
    if ((beginLevel != null) && (!"".equals(beginLevel)) && (!"undefined".equals(beginLevel))) {
      if ("true".equals(flagLevel))
        startLevel = Integer.parseInt(beginLevel);
      else {
        startLevel = Integer.parseInt(beginLevel) + 1;
      }
    }

    List<AgSupMapParam> asMapList = this.agSupDiscodeService.getAugSupMapById(id);
    List<AgSupMapParamNewForm> asMapFormList = new ArrayList();
    for (AgSupMapParam asMap : asMapList) {
      // The number of comma-separated zoom scales sets the top level. With 5 scales and startLevel
      // 3, rows 3, 4 and 5 are produced, each with equal start, end and id. Each map parameter
      // adds its own rows.
      String[] zoom = asMap.getZoomscales().split(",");
      for (int i = startLevel; i <= zoom.length; i++) {
        AgSupMapParamNewForm form = new AgSupMapParamNewForm();
        form.setStartLevel(i + "");
        form.setEndLevel(i + "");
        form.setId(Long.parseLong(i + ""));
        asMapFormList.add(form);
      }

    }

    extRenderGridJson(asMapFormList);
    return null;
  }

  public String save()
    throws Exception
  {
    // Renders "false" for a blank name and "exist" when a discode with that name already exists;
    // only otherwise is anything saved. A null name throws here.
    if ("".equals(this.form.getDisname().trim())) {
      extRenderSuccess("false");
    } else {
      List agDisCodeList = this.agSupDiscodeService.getListByDisCodeName(this.form.getDisname());
      if (agDisCodeList.size() > 0) {
        extRenderSuccess("exist");
      } else {
        String parentId = BaseAction.getRequest().getParameter("parentId");
        // Without an explicit org, the first org returned by the power filter is used. If it
        // returns none, orgId stays null.
        if (this.form.getOrgId() == null) {
          List<OmOrgForm> list = this.powerFilter.queryPowerOrgs();
          if ((list != null) && (list.size()>0)) {
            this.form.setOrgId(list.get(0).getOrgId());
          }
        }
        // Discodes created here are always top level, level 1.
        this.form.setDiscodeLevel(Long.valueOf(1L));
        this.agSupDiscodeService.save(new AgSupDiscodeForm[] { this.form });
        // The record is reloaded by the form's id after saving. Its id is then written into the
        // map parameter named by parentId, which is parsed without a guard.
        AgSupDiscode agSupDiscode = this.agSupDiscodeService.getListById(this.form.getId());
        this.agSupDiscodeService.updateAugSupMapById(Long.parseLong(parentId), agSupDiscode.getId());
        extRenderSuccess();
      }
    }
    return null;
  }

  public String saveAlter()
    throws Exception
  {
    // Only the name and code are updated, by the form's id; other fields sent by the client are
    // ignored.
    if ("".equals(this.form.getDisname().trim()))
      extRenderSuccess("false");
    else {
      System.out.println(this.form.getId());
      this.agSupDiscodeService.updateDiscodeById(this.form.getId(), this.form.getDisname(), this.form.getDiscode());
      extRenderSuccess();
    }

    return null;
  }

  public String saveHadArea() throws Exception
  {
    String parentId = BaseAction.getRequest().getParameter("parentId");
    String id = BaseAction.getRequest().getParameter("discodeId");
    // Links an existing discode, discodeId, to the map parameter parentId. Both must be numeric.
    this.agSupDiscodeService.updateAugSupMapById(Long.parseLong(parentId), Long.parseLong(id));

    extRenderSuccess();
    return null;
  }

  public String delete()
    throws Exception
  {
    // Deletes only the listed rows; unlike deleteDiscodeCascade, children are not touched here.
    this.agSupDiscodeService.delete(this.ids);
    extRenderSuccess();
    return null;
  }
  public String queryAllDataSets()
  {
      String sql = "select a from AgSupDataset a ";
    // Every dataset becomes one combo entry: its id is the value and its name the label.
    List<AgSupDataset> list = this.agSupDatasetService.findByProperties(sql);
    List resultList = new ArrayList();

    if ((list != null) && (list.size() > 0))
    {
      for (AgSupDataset agSupDataset : list)
      {
        GdbFieldInfo gfi = new GdbFieldInfo();

        gfi.setAliasName(agSupDataset.getDatasetName());
        gfi.setFieldName(agSupDataset.getId().toString());

        resultList.add(gfi);
      }
    }
    List comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
    extRenderListJson(comboList, true);
    return null;
  }
  public String queryAllLayerTablesByDataSet()
  {
    // The datasourceId parameter is matched against the layers' datasetId, so the client sends a
    // dataset id under this name.
    String id = getRequest().getParameter("datasourceId");
    Long datasourceId = Long.valueOf(Long.parseLong(id));
    String sql = "select a from AgSupLayer a where a.datasetId=?";
    List<AgSupLayer> list = this.agSupDatasetService.findByAgSupLayerProperties(sql, new Object[] { datasourceId });
    List resultList = new ArrayList();

    if ((list != null) && (list.size() > 0))
    {
      for (AgSupLayer agSupLayer : list)
      {
        GdbFieldInfo gfi = new GdbFieldInfo();

        gfi.setAliasName(agSupLayer.getLayerName());
        gfi.setFieldName(agSupLayer.getId().toString());

        resultList.add(gfi);
      }
    }
    List comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
    extRenderListJson(comboList, true);
    return null;
  }
  public String queryDataSetPic()
  {
      String datasourceid=getRequest().getParameter("datasourceId");
      Long sqlDataSet=null;
      // A missing, empty or "undefined" datasourceId renders nothing and returns null. The null
      // test comes last, but the two equals calls before it are null-safe.
      if(!"undefined".equals(datasourceid) && !"".equals(datasourceid) && datasourceid!=null )
      {
          sqlDataSet=Long.parseLong(datasourceid);
    String sqlStr1 = "select a from AgSupDataset a where  a.datasourceId=?";
    List<AgSupDataset> agSupDatasetList = this.agSupDatasetService.findByProperties(sqlStr1, new Object[] { sqlDataSet });
    List resultList = new ArrayList();

    if ((agSupDatasetList != null) && (agSupDatasetList.size() > 0))
    {
      for (AgSupDataset agSupDataset : agSupDatasetList)
      {
        // Only layers of feature type 1, 3 or 4 are offered, the same filter getChildNode uses
        // when resolving a locate's shape table.
        String sql = "select a from AgSupLayer a where a.datasetId=? and a.featureType in('1','3','4')";
        List<AgSupLayer> list = this.agSupDatasetService.findByAgSupLayerProperties(sql, new Object[] { agSupDataset.getId() });
        if ((list != null) && (list.size() > 0))
        {
          for (AgSupLayer agSupLayer : list)
          {
            GdbFieldInfo gfi = new GdbFieldInfo();

            gfi.setAliasName(agSupLayer.getLayerName());
            gfi.setFieldName(agSupLayer.getId().toString());

            resultList.add(gfi);
          }

        }

      }

    }
    List comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
    extRenderListJson(comboList, true);
  }
    return null;
     
  }
  public String queryTableColumn()
  {
    // tableName carries a layer id. Blank or "undefined" values render nothing.
    String tableId = getRequest().getParameter("tableName");
    if(tableId!=null && !"undefined".equals(tableId) && !"".equals(tableId))
    {
        Long id=Long.parseLong(tableId);
    // Fields come from the project-layer entry of this layer that has projectId 0. Each field's
    // Chinese name becomes the label and its column name the value.
    String sql = "select a from AgSupProjectLayer a where a.projectId=0 and  a.layerId=?";
    List<AgSupProjectLayer> AgSupProjectLayerList = this.agSupDatasetService.findByLayId(sql, new Object[] { id });
    List resultList = new ArrayList();

    if ((AgSupProjectLayerList != null) && (AgSupProjectLayerList.size() > 0))
    {
      for (AgSupProjectLayer agSupProjectLayer : AgSupProjectLayerList)
      {
         String sql1 = "select a from AgSupLayerFiled a where  a.projectLayerId=?";
    List<AgSupLayerFiled> agSupLayerFiledList = this.agSupDatasetService.findFieldByProjectLayerId(sql1, new Object[] { agSupProjectLayer.getId() });
    if ((agSupLayerFiledList != null) && (agSupLayerFiledList.size() > 0))
    {
      for (AgSupLayerFiled agSupLayerFiled : agSupLayerFiledList)
      {
        GdbFieldInfo gfi = new GdbFieldInfo();

        gfi.setAliasName(agSupLayerFiled.getFieldNameCn());
        gfi.setFieldName(agSupLayerFiled.getFieldName());

        resultList.add(gfi);
      }
    }
    
      }
    }
    List comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
    extRenderListJson(comboList, true);
    }

        
    return null;
    
  }

  public String queryAllLayerTables()
  {
    String id = getRequest().getParameter("datasourceId");
    // Connects directly to the stored data source, using its type, host, port and SID and the
    // decrypted password, to list its layer tables.
    Long datasourceId = Long.valueOf(Long.parseLong(id));

    AgSupDatasourceForm datasourceForm = this.agSupDatasourceService.get(datasourceId);

    SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();

    String geoDbType = datasourceForm.getGeoDbType();
    String dbType = datasourceForm.getDbType();
    String strDriver = SrcDbUtil.getDriverClassStr(dbType);
    String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(), datasourceForm.getSid().trim());
    jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
    try
    {
      // Every early return comes before any rendering, so the client gets an empty response; the
      // finally block still closes the connection.
      if (jdbcUtil.isConnectionUnavailable())
      {
        return null; }
      if ((dbType == null) || ("".equals(dbType)) || (!"ORACLE".equals(dbType.toUpperCase())))
      {
        // only Oracle ArcSDE sources are queried
        return null;
      } else if ((geoDbType == null) || ("".equals(geoDbType)) || (!"ARCSDE".equals(geoDbType.toUpperCase())))
      {
        return null;
      }

      String sys_user = datasourceForm.getSysUser().trim();
      String sdeVersion = datasourceForm.getSdeVersion();
      // The helper must get this connection before the query, since queryAllLayerTables is called
      // on the shared queryFieldNote bean.
      this.queryFieldNote.setStringUtil(jdbcUtil);
      List columnList = this.queryFieldNote.queryAllLayerTables(sys_user, datasourceForm.getUserName().trim(), sdeVersion);
      List resultList = new ArrayList();
      Iterator iter = columnList.iterator();
      while (iter.hasNext()) {
        String tableName = (String)iter.next();
        // Null or empty table names are dropped. Each remaining name is both label and value of
        // its combo entry.
        if ((tableName != null) && (!"".equals(tableName))) {
          GdbFieldInfo gfi = new GdbFieldInfo();

          gfi.setFieldName(tableName);
          gfi.setAliasName(tableName);

          resultList.add(gfi);
        }
      }
      List comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
      extRenderListJson(comboList, true);
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      // SQL failures are wrapped in a RuntimeException after the finally block closes the
      // connection, so the request fails instead of rendering an empty list.
      throw new RuntimeException(e);
    } finally {
      jdbcUtil.closeConn();
    }
    return null;
  }

  public String queryDisCode()
    throws UnsupportedEncodingException
  {
    String columnName1 = BaseAction.getRequest().getParameter("columnName1");
    String columnName2 = BaseAction.getRequest().getParameter("columnName2");

    // filterParam arrives URL-encoded and is decoded as UTF-8 below; filterColumnName names the
    // column it is matched against.
    String filterParamName = BaseAction.getRequest().getParameter("filterParam");
    String filterColumnName = BaseAction.getRequest().getParameter("filterColumnName");


    String datasource = BaseAction.getRequest().getParameter("datasourceId");
    // Without a usable datasourceId nothing is rendered and no connection is opened.
    if ((datasource==null) || ("".equals(datasource)) ||"undefined".equals(datasource)) {
        return null;
    }
    Long datasourceId = Long.valueOf(Long.parseLong(datasource));
    String flagColumn="";
    String filterParam="";
    String flagParam="";


    String layerName = getRequest().getParameter("tableName");




    // "1": only the second column is chosen, "2": only the first one, "3": otherwise
    if((!"undefined".equals(columnName1) && !"".equals(columnName1) && columnName1!=null && columnName1.indexOf("请选择")==-1) || columnName2==null || "".equals(columnName2) || columnName2.indexOf("请选择")!=-1)
    {
        // Example: columnName1 "" and columnName2 "" pass the outer test through the empty second
        // column and the inner test through the empty first column, giving "3".
        if((!"undefined".equals(columnName2) && !"".equals(columnName2) && columnName2!=null && columnName2.indexOf("请选择")==-1) || columnName1==null || "".equals(columnName1) || columnName1.indexOf("请选择")!=-1)
        {
            flagColumn="3";
        }
        else
        {
            flagColumn="2";
        }
    }
    else
    {
        flagColumn="1";
    }

    System.out.println("flagColumn:" + flagColumn);
    // flagParam is "yes" only when a non-empty filter was sent, and tells the query helper whether
    // to apply filterParam.
    if((filterParamName!=null)&&(!"".equals(filterParamName)))
    {
      flagParam="yes";
      filterParam=URLDecoder.decode(filterParamName, "UTF-8");
      System.out.println("yes filterParam:" + filterParam);
    }
    else
    {
       flagParam="no";
    }
    AgSupDatasourceForm datasourceForm = this.agSupDatasourceService.get(datasourceId);

    SpringJdbcUtil discodeUtil = new SpringJdbcUtil();

    String geoDbType = datasourceForm.getGeoDbType();
    String dbType = datasourceForm.getDbType();
    String strDriver = SrcDbUtil.getDriverClassStr(dbType);
    String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(), datasourceForm.getSid().trim());
    discodeUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
    try
    {
      if (discodeUtil.isConnectionUnavailable())
      {
        return null; }
      if ((dbType == null) || ("".equals(dbType)) || (!"ORACLE".equals(dbType.toUpperCase())))
      {
        // only Oracle ArcSDE sources are queried
        return null;
      } else if ((geoDbType == null) || ("".equals(geoDbType)) || (!"ARCSDE".equals(geoDbType.toUpperCase())))
      {
        return null;
      }

      String sys_user = datasourceForm.getSysUser().trim();

      // The query helper gets this connection through setDiscodeUtil, a different setter from the
      // one used by the table and shape-name queries.
      this.queryFieldNote.setDiscodeUtil(discodeUtil);
      System.out.println("layid" + layerName);
      // tableName carries a layer id and is parsed without a guard, so a missing value throws
      // here, inside the try, and the connection is still closed.
      Long layer_id=Long.parseLong(layerName);
      String sql="select a from AgSupLayer a where a.id=? ";
        List<AgSupLayer> agSupLayerList=this.agSupDatasetService.findByAgSupLayerProperties(sql,new Object[]{layer_id});
       List<AgSupDiscodeForm> resultList = new ArrayList();
       for(AgSupLayer agSupLayer:agSupLayerList)
       {
           String tableName=agSupLayer.getLayerTable();
           // Lookup is by primary key, so at most one layer is expected. With several, only the
           // last layer's rows would be rendered.
           resultList=this.queryFieldNote.queryAreaDisCodeInfo(sys_user, tableName, columnName1, columnName2, filterColumnName,filterParam,flagColumn,flagParam);

       }
        extRenderGridJson(resultList);
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new RuntimeException(e);
    } finally {
      discodeUtil.closeConn();
    }
    return null;
  }
  public String queryAreaList()
  {
      // All numeric parameters are parsed without guards, so a missing datasourceId, discodeLevel
      // or parentDiscodeId throws NumberFormatException before any connection is opened.
      String columnName = getRequest().getParameter("columnName");

    String tableName = getRequest().getParameter("tableName");
    String datasource = getRequest().getParameter("datasourceId");
    Long datasourceId = Long.valueOf(Long.parseLong(datasource));
    String discodeLevel = getRequest().getParameter("discodeLevel");
    Long level = Long.valueOf(Long.parseLong(discodeLevel));
    String parentDiscodeId = getRequest().getParameter("parentDiscodeId");
    Long parentId = Long.valueOf(Long.parseLong(parentDiscodeId));
    // The shape column name is resolved first through its own connection, which is closed before
    // the second one below opens. It may be null when that lookup fails.
    String shapeName=this.getExtentColumnName(datasourceId,tableName);

    AgSupDatasourceForm datasourceForm = this.agSupDatasourceService.get(datasourceId);

    SpringJdbcUtil discodeUtil = new SpringJdbcUtil();

    String geoDbType = datasourceForm.getGeoDbType();
    String dbType = datasourceForm.getDbType();
    String strDriver = SrcDbUtil.getDriverClassStr(dbType);
    String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(), datasourceForm.getSid().trim());
    discodeUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
    try
    {
      if (discodeUtil.isConnectionUnavailable())
      {
        return null; }
      if ((dbType == null) || ("".equals(dbType)) || (!"ORACLE".equals(dbType.toUpperCase())))
      {
        // only Oracle ArcSDE sources are queried
        return null;
      } else if ((geoDbType == null) || ("".equals(geoDbType)) || (!"ARCSDE".equals(geoDbType.toUpperCase())))
      {
        return null;
      }

      String sys_user = datasourceForm.getSysUser().trim();

      this.queryFieldNote.setDiscodeUtil(discodeUtil);

      // Level and parentId are passed through so the rows returned can be imported under that
      // parent at that level.
      List<AgSupDiscodeForm> resultList = this.queryFieldNote.queryAreaInfo(sys_user, tableName, columnName,shapeName, level,parentId);
      extRenderGridJson(resultList);
    }
    catch (SQLException e)
    {
      e.printStackTrace();
      throw new RuntimeException(e);
    } finally {
      discodeUtil.closeConn();
    }
    return null;
  }
  // Returns the first shape column name the helper finds for the table. It returns null when the
  // connection is unavailable, the type checks fail, no column is found or a SQLException occurs;
  // unlike the other queries, the exception is only printed.
  public String getExtentColumnName(Long datasourceId,String tableName)
  {
      String result=null;
    AgSupDatasourceForm datasourceForm = this.agSupDatasourceService.get(datasourceId);

    SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();

    String geoDbType = datasourceForm.getGeoDbType();
    String dbType = datasourceForm.getDbType();
    String strDriver = SrcDbUtil.getDriverClassStr(dbType);
    String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(), datasourceForm.getSid().trim());
    jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
    try
    {
      if (jdbcUtil.isConnectionUnavailable())
      {
        return null; }
      if ((dbType == null) || ("".equals(dbType)) || (!"ORACLE".equals(dbType.toUpperCase())))
      {
        // only Oracle ArcSDE sources are queried
        return null;
      } else if ((geoDbType == null) || ("".equals(geoDbType)) || (!"ARCSDE".equals(geoDbType.toUpperCase())))
      {
        return null;
      }

      String sys_user = datasourceForm.getSysUser().trim();
      // Uses the same setter as queryAllLayerTables, since queryShapeName runs through the same
      // connection slot.
      this.queryFieldNote.setStringUtil(jdbcUtil);
      List<String> columnList = this.queryFieldNote.queryShapeName(sys_user, datasourceForm.getUserName().trim(), tableName);
      if((columnList!=null)&&(columnList.size()>0))
      {
          result=columnList.get(0);
      }


    }
    catch (SQLException e)
    {
      e.printStackTrace();
    } finally {
      jdbcUtil.closeConn();
    }
    return result;
  }

  protected void prepareModel()
    throws Exception
  {
    // -1 is treated like a missing id, so a client can ask explicitly for a fresh form.
    if ((this.id == null) || (this.id.longValue() == -1L)) {
      this.form = new AgSupDiscodeForm();
    } else {
      this.form = this.agSupDiscodeService.get(this.id);
    }
  }

  public AgSupDiscodeForm getModel() {
    return this.form;
  }

  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Long[] getIds() {
    return this.ids;
  }

  public void setIds(Long[] ids) {
    this.ids = ids;
  }

  public Page<AgSupDiscodeForm> getPage() {
    return this.page;
  }

  public void setPage(Page<AgSupDiscodeForm> page) {
    this.page = page;
  }
}

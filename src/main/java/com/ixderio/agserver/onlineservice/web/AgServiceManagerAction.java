/*
 * Registers external OGC map and feature services (WMS, WMS-C, WFS) as layer records through a
 * multi-step Struts2 wizard, and lists, tests, previews, deletes and changes the status of those
 * records. Through Preparable, prepare fills form either from the stored layer for id or as a
 * fresh form. Through ModelDriven, the request parameters bind onto that form. Each step returns a
 * result name that the @Results table maps to a JSP or a redirect. Wizard steps read the service's
 * GetCapabilities document through OgcServiceReader into the list fields the JSPs read back
 * through getters. Save methods set the org code, type code, status and extent, then rewrite
 * tileUrl into its proxy form before persisting. The check methods write plain text straight to
 * the response and return null, so no result page is rendered.
 */
package com.ixderio.agserver.onlineservice.web;

import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agserver.onlineservice.domain.OGCType;
import com.ixderio.agserver.onlineservice.service.IAgSupOgcLayerService;
import com.ixderio.agserver.onlineservice.utils.JspPageUtils;
import com.ixderio.agserver.onlineservice.utils.OgcServiceReader;
import com.ixderio.agserver.onlineservice.utils.PrivaryConstant;
import com.ixderio.agserver.onlineservice.utils.ServiceUtil;
import com.ixderio.agserver.onlineservice.utils.UrlPrivaryUtil;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupLayerDirTypeService;
import com.ixderio.agsupport.base.web.form.AgSupLayerDirTypeForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.common.action.ProjBaseAction;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Each result name is a String returned by a method below. The redirect results send the browser
 * back to the list action after saving, deleting, linking or changing state. wmsSaveStep1ForArcgis
 * redirects to the wmsSaveStep2 action instead of rendering a page.
 */
@Results({
        @Result(name="step1", location="/agserver/servicemanage/resource-register-step1.jsp"),
        @Result(name="step2", location="/agserver/servicemanage/resource-register-step2.jsp"),
        @Result(name="business", location="/agserver/service/fsregister-step2.jsp"),
        @Result(name="step2FindResourceType", location="/agserver/servicemanage/resource-register-step2FindResourceType.jsp"),
        @Result(name="WCS", location="/agserver/servicemanage/resource-register-step3WCS.jsp"),
        @Result(name="WFS", location="/agserver/servicemanage/resource-register-step3WFS.jsp"),
        @Result(name="WMS", location="/agserver/servicemanage/resource-register-step3WMS.jsp"),
        @Result(name="WMS-C", location="/agserver/servicemanage/resource-register-step3WMS_C.jsp"),
        @Result(name="wmsSaveStep1", location="/agserver/servicemanage/resource-register-step4WMS.jsp"),
        @Result(name="wms_cSaveStep1", location="/agserver/servicemanage/resource-register-step4WMS_C.jsp"),
        @Result(name="wmsSaveStep1ForArcgis", location="/agserver/onlineservice/ag-service-manager!wmsSaveStep2.action", type="redirect"),
        @Result(name="wmsSaveStep2", location="/agserver/servicemanage/resource-register-step5WMS.jsp"),
        @Result(name="wms_cSaveStep2", location="/agserver/servicemanage/resource-register-step5WMS_C.jsp"),
        @Result(name="wfsSaveStep1", location="/agserver/servicemanage/resource-register-step4WFS.jsp"),
        @Result(name="wfsSaveStep2", location="/agserver/servicemanage/resource-register-step5WFS.jsp"),
        @Result(name="wms-register-success", location="/agserver/servicemanage/resource-register-step6WMS.jsp"),
        @Result(name="wms_c-register-success", location="/agserver/servicemanage/resource-register-step6WMS_C.jsp"),
        @Result(name="wms-test", location="/agserver/servicemanage/wms-test.jsp"),
        @Result(name="wms_c-test", location="/agserver/servicemanage/wms_c-test.jsp"),
        @Result(name="wms-arcgis-test", location="/agserver/servicemanage/wms-arcgis-test.jsp"),
        @Result(name="wfs-test", location="/agserver/servicemanage/wfs-test.jsp"),
        @Result(name="wfs-register-success", location="/agserver/servicemanage/resource-register-step6WFS.jsp"),
		@Result(name="service-dir-linked-success", location="/agserver/onlineservice/ag-service-manager.action", type="redirect"),
		@Result(name="delete-success", location="/agserver/onlineservice/ag-service-manager.action", type="redirect"),
		@Result(name="save-success", location="/agserver/onlineservice/ag-service-manager.action", type="redirect"),
		@Result(name ="ogcList", location ="/agserver/servicemanage/ogc_list.jsp"),
		@Result(name="metadata-preview", location="/agserver/servicemanage/metadata-preview.jsp"),
		@Result(name="alter-metadata-info", location="/agserver/servicemanage/alter-metadata-info.jsp"),
		@Result(name="wmspreview", location="/agserver/servicemanage/wms-preview.jsp"),
		@Result(name="wmscpreview", location="/agserver/servicemanage/wmsc-preview.jsp"),
		@Result(name="alterServiceStateSuccess", location="/agserver/onlineservice/ag-service-manager.action", type="redirect"),
})
public class AgServiceManagerAction extends ProjBaseAction implements ModelDriven<AgSupLayerForm>, Preparable {
	
	private static final long serialVersionUID = 1L;
	
	// Injected by Spring. Although its type is the OGC layer service, this field handles every
	// layer search, get, save, delete and state change in this action.
	@Autowired
	private IAgSupOgcLayerService agSupLayerService;
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	@Autowired
	private IOmOrgService omOrgService;
	@Autowired
	private IAgSupLayerDirTypeService agSupLayerDirTypeService;
	
	// Filled by execute from the same grid parameters. page uses whatever status filter was bound,
	// page2 is forced to status "1", and page3 is forced to status "0".
	private Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();  
	private Page<AgSupLayerForm> page2 = new Page<AgSupLayerForm>();
	private Page<AgSupLayerForm> page3 = new Page<AgSupLayerForm>();
	// When set at the time prepare runs, prepareModel loads that stored layer into form instead of
	// creating an empty one.
	private Long id;
	// Selected layer ids for delete and alterServiceState. alterMetadataInfo uses only the first
	// entry.
	private Long[] ids;
	// Directory-type node that serviceDirLinked attaches the layer id to.
	private Long selectedNodeId;
	private AgSupLayerForm form;
	// Chooses the branch taken in step2FindResourceType. Only SERVICE, BUSINESS and DATA are given
	// labels in findResourceTypeMap.
	private String resourceType = "SERVICE"; 
	// Chosen service kind. step3 returns it as the result name, so it must match one of the
	// @Results names such as WMS, WFS, WCS or WMS-C.
	private String ogcType;
	// Filled from GetCapabilities by the save steps and the check methods, and read by the JSPs
	// through the getter.
	private List<String> layerNameList;
	private List<String> wmsCRSList;
	private List<String> wfsCRSList;
	private List<String> formatList;
	private List<String> styleList;
	// Extent string taken from the form or fetched from capabilities. It is stored as layerExtent
	// on save and shown on the test pages.
	private String bbox;
	private String arcgisTileUrl;
	// Target state handed unchanged to the service by alterServiceState.
	private String server_state;
	// Datasets and organisations loaded by the second save steps, presumably to offer as choices
	// on the next page.
	List<AgSupDataset> agSupDatasetList;
	List<OmOrgForm> omOrgFormList;
	// Result name returned by resourceRegister. Its default is step1, and it can be overridden by
	// a bound step parameter.
	private String step = "step1";
	// When "1", checkAddressAvaliable decrypts the proxy-form tileUrl before probing it.
	private String isDecrypt;
	private String isReturn = "1";
	
	// Normalises the layerType filter before searching. The label 全部 and an empty value become
	// "ogc", and WMS, WFS and WMS-C in any case become "4", "5" and "6". For example "wms" becomes
	// "4", while an unrecognised value is passed through unchanged.
	public String execute() throws Exception{
		JspPageUtils.initPageFromJspGridParam(getRequest(), page);
		if(form.getLayerType()!=null&&form.getLayerType().length()>0){
			// These are separate ifs, not an else chain. After a value is rewritten to a code such
			// as "ogc" or "4", none of the later label tests can match it.
			if(form.getLayerType().equals("全部")){
				form.setLayerType("ogc");
			}
			if(form.getLayerType().equalsIgnoreCase("WMS")){
				form.setLayerType("4");
			}
			if(form.getLayerType().equalsIgnoreCase("WFS")){
				form.setLayerType("5");
			}
			if(form.getLayerType().equalsIgnoreCase("WMS-C")){
				form.setLayerType("6");
			}
		}else{
			form.setLayerType("ogc");
		}
		
		agSupLayerService.search(page, form);
		getRequest().setAttribute("page", page);
		
		// The same form object is reused, so the status set here stays set for the page3 search
		// until it is overwritten on the next line.
		JspPageUtils.initPageFromJspGridParam(getRequest(), page2);
		form.setStatus("1");
		agSupLayerService.search(page2, form);
		getRequest().setAttribute("page2", page2);
		
		JspPageUtils.initPageFromJspGridParam(getRequest(), page3);
		form.setStatus("0");
		agSupLayerService.search(page3, form);
		getRequest().setAttribute("page3", page3);
		
		return "ogcList";
	}
	
	// Returns whatever step is bound or defaulted, so the wizard opens at that step's page.
	public String resourceRegister(){
		return step;
	}
	
	// backStep1 below does the same. Both reset step so a later resourceRegister returns the first
	// page.
	public String step1() throws Exception {
		step = "step1";
		return "step1";
	}
	public String backStep1() throws Exception {
		step = "step1";
		return "step1";
	}
	
	public String step2() throws Exception {
		step = "step2";
		return "step2";
	}
	
	// MAPSERVER in any case is sent to the WMS page. Any other value is used verbatim as the
	// result name.
	public String step3() throws Exception {
		step = "step3";
		System.out.println("你选择的OGC服务为："+ogcType);
		if(ogcType.equalsIgnoreCase("MAPSERVER")){
			return ("WMS");
		}else{
			return ogcType;
		}
	}
	
	public String backStep2() throws Exception {
		step = "step2";
		return "step2";
	}
	
	// Only the SERVICE branch puts the OGC type list and resource-type labels on the request and
	// defaults ogcType to WMS. BUSINESS jumps to the business registration page. DATA and any
	// other value reach the same JSP without those attributes and without changing step.
	public String step2FindResourceType() throws Exception {
		if(resourceType.equalsIgnoreCase("SERVICE")){
			step = "step2FindResourceType";
			List<OGCType> OGCTypeList = ServiceUtil.initializaOGCTypeList();
			ProjBaseAction.getRequest().setAttribute("OGCTypeList", OGCTypeList);
			ProjBaseAction.getRequest().setAttribute("resourceTypeMap", findResourceTypeMap());
			if(ogcType==null){
				ogcType="WMS";
			}
			return "step2FindResourceType";
		}else if(resourceType.equalsIgnoreCase("BUSINESS")){
			return "business";
		}else if(resourceType.equalsIgnoreCase("DATA")){
			return "step2FindResourceType";
		}else{
			return "step2FindResourceType";
		}
	}
	// Appends "?request=GetCapabilities" to tileUrl, so tileUrl must be the bare service address
	// without its own query string.
	public String wmsSaveStep1(){
		OgcServiceReader ogcServiceReader = new OgcServiceReader();
		layerNameList = ogcServiceReader.getWmsLayerNameList(form.getTileUrl() + "?request=GetCapabilities");
		return "wmsSaveStep1";
	}
	
	// Same lookup as the WMS variant, with the same layer-name reader. Only the result page
	// differs.
	public String wms_cSaveStep1(){
		OgcServiceReader ogcServiceReader = new OgcServiceReader();
		layerNameList = ogcServiceReader.getWmsLayerNameList(form.getTileUrl() + "?request=GetCapabilities");
		return "wms_cSaveStep1";
	}
	
	// For addresses containing "arcgis" anywhere, the single layer name is read from capabilities
	// and written into form. Otherwise the layer name the user picked in step 1 is kept. The layer
	// table, CRS list and format list are then read for that layer. Each reader call is given the
	// same capabilities URL.
	public String wmsSaveStep2(){
		agSupDatasetList = agSupDatasetService.findByProperties("select a from AgSupDataset a");
		String service_address=form.getTileUrl();
		omOrgFormList = omOrgService.getAllOrgs();
		OgcServiceReader ogcServiceReader = new OgcServiceReader();
		if (service_address.indexOf("arcgis")!=-1){
			String layerName = ogcServiceReader.getWmsLayerNameForArcgis(service_address + "?request=GetCapabilities");
			form.setLayerName(layerName);
			String layerTable = ogcServiceReader.getLayerTableName(service_address + "?request=GetCapabilities", layerName);
			form.setLayerTable(layerTable);
			wmsCRSList = ogcServiceReader.getWmsCRSForArcgis(service_address + "?request=GetCapabilities");
			formatList = ogcServiceReader.getFormatForArcgis(service_address + "?request=GetCapabilities");
			return "wmsSaveStep2";
		}else{
			String layerName = form.getLayerName();
			String layerTable = ogcServiceReader.getLayerTableName(service_address + "?request=GetCapabilities", layerName);
			form.setLayerTable(layerTable);
			wmsCRSList = ogcServiceReader.getWmsCRS(service_address + "?request=GetCapabilities", layerName);
			formatList = ogcServiceReader.getFormat(service_address + "?request=GetCapabilities", layerName);
			return "wmsSaveStep2";
		}
		
		
	}
	
	// Same flow as wmsSaveStep2, ending on the WMS-C page. The layer table is also printed to
	// standard output.
	public String wms_cSaveStep2(){
		agSupDatasetList = agSupDatasetService.findByProperties("select a from AgSupDataset a");
		String service_address=form.getTileUrl();
		omOrgFormList = omOrgService.getAllOrgs();
		OgcServiceReader ogcServiceReader = new OgcServiceReader();
		if (service_address.indexOf("arcgis")!=-1){
			String layerName = ogcServiceReader.getWmsLayerNameForArcgis(service_address + "?request=GetCapabilities");
			form.setLayerName(layerName);
			String layerTable = ogcServiceReader.getLayerTableName(service_address + "?request=GetCapabilities", layerName);
			System.out.println("layerTable:"+layerTable);
			form.setLayerTable(layerTable);
			wmsCRSList = ogcServiceReader.getWmsCRSForArcgis(service_address + "?request=GetCapabilities");
			formatList = ogcServiceReader.getFormatForArcgis(service_address + "?request=GetCapabilities");
			return "wms_cSaveStep2";
		}else{
			String layerName = form.getLayerName();
			String layerTable = ogcServiceReader.getLayerTableName(service_address + "?request=GetCapabilities", layerName);
			System.out.println("layerTable:"+layerTable);
			form.setLayerTable(layerTable);
			wmsCRSList = ogcServiceReader.getWmsCRS(service_address + "?request=GetCapabilities", layerName);
			formatList = ogcServiceReader.getFormat(service_address + "?request=GetCapabilities", layerName);
			return "wms_cSaveStep2";
		}
		
		
	}
	
	// Both branches fill layerNameList from the capabilities document. Only the reader method
	// chosen depends on whether "arcgis" appears in the address.
	public String wfsSaveStep1(){
		if(form.getTileUrl().indexOf("arcgis")>0){
			OgcServiceReader ogcServiceReader = new OgcServiceReader();
			layerNameList = ogcServiceReader.getWfsLayerNameArcgis(form.getTileUrl() + "?request=GetCapabilities");
		}else{
			OgcServiceReader ogcServiceReader = new OgcServiceReader();
			layerNameList = ogcServiceReader.getWfsLayerName(form.getTileUrl() + "?request=GetCapabilities");
		}
		return "wfsSaveStep1";
	}
	
	public String wfsSaveStep2(){
		agSupDatasetList = agSupDatasetService.findByProperties("select a from AgSupDataset a");
		omOrgFormList = omOrgService.getAllOrgs();
		String service_address=form.getTileUrl();
		OgcServiceReader ogcServiceReader = new OgcServiceReader();
		wfsCRSList = new ArrayList<String>();
		if(service_address.indexOf("arcgis")>0){
			
			String layerTable = form.getLayerTable();
			String layerName = ogcServiceReader.getWfsLayerNameArcgis(service_address + "?request=GetCapabilities", layerTable);
			form.setLayerName(layerName);
			form.setLayerTable(layerTable);
			String nameSpace = ogcServiceReader.getNsByLayerNameForArcgisWfs(service_address + "?request=GetCapabilities", service_address.split("/")[5]);
			form.setNsXml(nameSpace);
			String srs = ogcServiceReader.getCRSByLayerNameForArcgisWfs(service_address + "?request=GetCapabilities", layerTable);
			wfsCRSList.add(srs);
		}else{
			String layerTable = form.getLayerTable();
			String layerName = ogcServiceReader.getTitleByLayerName(service_address + "?request=GetCapabilities", layerTable);
			System.out.println("layerName:"+layerName);
			form.setLayerName(layerName);
			String crs = ogcServiceReader.getCRSByLayerNameForGeoWfs(service_address + "?request=GetCapabilities", layerTable);
			wfsCRSList.add(crs);
			String nameSpace = ogcServiceReader.getNameSpaceByLayerName(service_address + "?request=GetCapabilities", layerTable);
			form.setNsXml(nameSpace);
		}
		return "wfsSaveStep2";
	}
	
	// The owner org's code becomes powerCode, and the type is fixed to "4" with status "0". The
	// extent is fetched from capabilities before urlPrivary runs, because the reader needs the
	// real service address and not its proxy form. The stored tileUrl is the encrypted proxy form.
	public String wmsSave(){
		Long owner = form.getOwner();
		OmOrgForm omOrgForm = omOrgService.getOrg(owner);
		String powerCode = omOrgForm.getOrgCode();
		form.setPowerCode(powerCode);
		
		form.setLayerType("4");
		form.setStatus("0");
		OgcServiceReader ogcServiceReader = new OgcServiceReader();
		String url = form.getTileUrl() + "?request=GetCapabilities";
		String layerTableName = form.getLayerTable();
		// Addresses containing "arcgis" get a service-wide bbox without a layer argument. Others
		// get the bbox of the chosen layer table.
		if (url.indexOf("arcgis")!=-1){
			bbox = ogcServiceReader.getBboxForArcgis(url);
		}else{
			bbox = ogcServiceReader.getBbox(url , layerTableName);
		}
		
		form.setLayerExtent(bbox);
		urlPrivary(form, PrivaryConstant.ENCRYPT);
		agSupLayerService.save(form);
		return "wms-register-success";
	}

	public String wmspreview(){
		return "wmspreview";
	}
	public String wmscpreview(){
		return "wmscpreview";
	}
	// Type "6" with status "0". The resolution is read from the capabilities URL with
	// "&TILED=true" appended. There is no arcgis branch here, so the bbox is always looked up by
	// layer table.
	public String wms_cSave(){
		Long owner = form.getOwner();
		OmOrgForm omOrgForm = omOrgService.getOrg(owner);
		String powerCode = omOrgForm.getOrgCode();
		form.setPowerCode(powerCode);
		
		form.setLayerType("6");
		form.setStatus("0");
		OgcServiceReader ogcServiceReader = new OgcServiceReader();
		String url = form.getTileUrl() + "?request=GetCapabilities";
		String layerTableName = form.getLayerTable();
		bbox = ogcServiceReader.getBbox(url , layerTableName);
		form.setLayerExtent(bbox);
		
		form.setResolution(ogcServiceReader.getResolutionForWms_c(url + "&TILED=true",layerTableName));
		urlPrivary(form, PrivaryConstant.ENCRYPT);
		agSupLayerService.save(form);
		return "wms_c-register-success";
	}
	
	public String wmsTest(){
		if(form.getTileUrl().indexOf("arcgis")!=-1 && form.getTileUrl().split("/").length > 8){
			bbox = form.getLayerExtent();
			String s[] = form.getTileUrl().split("/");
			String a = s[0] + "//"+ s[2] + "/" +s[3] + "/" + s[4] + "/"+ s[5] +"/arcgis/rest/services/" + s[8] + "/MapServer/export";
			this.arcgisTileUrl = a;
			return "wms-arcgis-test";
		}else{
			OgcServiceReader ogcServiceReader = new OgcServiceReader();
			// Works on a copy so that decrypting the proxy URL leaves form.tileUrl, which the test
			// page still shows, unchanged.
			AgSupLayerForm temp=new AgSupLayerForm();
			temp.setTileUrl(form.getTileUrl());
			temp.setLayerTable(form.getLayerTable());
			if(temp.getTileUrl().indexOf("proxy")>0){
				urlPrivary(temp, PrivaryConstant.DECRYPT);
			}
			String url = temp.getTileUrl() + "?request=GetCapabilities";
			String layerTableName = temp.getLayerTable();
			styleList = ogcServiceReader.getStyleByLayerTableName(url , layerTableName);
			bbox = form.getLayerExtent();
			// A stored extent is preferred. Capabilities are only fetched when the extent is null
			// or blank.
			if(bbox == null || bbox.trim().length() <= 0) {
				bbox = ogcServiceReader.getBbox(url , layerTableName);
			}
			return "wms-test";
		}
	}
	
	// Copies the stored extent into bbox so the preview page can read it through getBbox.
	public String metadataPreview(){
		bbox = form.getLayerExtent();
		return "metadata-preview";
	}
	
	// Replaces the prepared form with the first selected record. Without ids, the form from
	// prepare is kept.
	public String alterMetadataInfo(){
		if(ids!=null){
			form = agSupLayerService.get(ids[0]);
		}
		return "alter-metadata-info";
	}
	
	// Persists the form exactly as bound, with no type, status, extent or URL rewriting, unlike
	// the wms, wms_c and wfs save methods.
	public String save(){
		agSupLayerService.save(form);
		return "save-success";
	}
	
	public String wms_cTest(){
		OgcServiceReader ogcServiceReader = new OgcServiceReader();
		AgSupLayerForm temp=new AgSupLayerForm();
		temp.setTileUrl(form.getTileUrl());
		temp.setLayerTable(form.getLayerTable());
		if(temp.getTileUrl().indexOf("proxy")>0){
			urlPrivary(temp, PrivaryConstant.DECRYPT);
		}
		String url = temp.getTileUrl() + "?request=GetCapabilities";
		String layerTableName = temp.getLayerTable();
		if(url.indexOf("arcgis")!=-1){
			bbox = form.getLayerExtent();
			String s[] = url.split("/");
			String a = "http://"+ s[2] + "/arcgis/rest/services/" + s[5] + "/MapServer/export";
			form.setTileUrl(a);
			return "wms-arcgis-test";
		}else{
			styleList = ogcServiceReader.getStyleByLayerTableName(url , layerTableName);
			bbox = form.getLayerExtent();
			if(bbox == null || bbox.trim().length() <= 0) {
				bbox = ogcServiceReader.getBbox(url , layerTableName);
			}
			return "wms_c-test";
		}
	}
	
	public String wfsTest(){
		return "wfs-test"; 
	}
	
	// Only creates the directory link when both the node and the layer id are bound. Otherwise it
	// just redirects to the list.
	public String serviceDirLinked(){
		
		if(selectedNodeId!=null && id!=null){
			
			AgSupLayerDirTypeForm agSupLayerDirTypeForm = new AgSupLayerDirTypeForm();
			agSupLayerDirTypeForm.setDirTypeId(selectedNodeId);
			agSupLayerDirTypeForm.setLayerId(id);
			agSupLayerDirTypeService.save(agSupLayerDirTypeForm);
			System.out.println("selectedNodeId:"+selectedNodeId+",id:"+id);
		}
		return "service-dir-linked-success";
	}
	
	// AJAX probe. An empty body means the address answered its GetCapabilities request, and any
	// text is the error shown to the user. Returning null makes Struts render no result.
	public String checkAddressAvaliable(){
		OgcServiceReader ogcServiceReader = new OgcServiceReader();
		HttpServletResponse response = ServletActionContext.getResponse();  
		PrintWriter out = null;
		try {
			out = response.getWriter();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if ("1".equals(isDecrypt)) {
			urlPrivary(form, PrivaryConstant.DECRYPT);
		}
		if(ogcServiceReader.checkAddressAvaliable(form.getTileUrl().trim()+"?request=GetCapabilities")){
			out.write("");
		}else{
			out.write("服务地址不可用！");
		}
		out.flush();
		out.close(); 
		return null;
	}

	// Duplicate check keyed on layer name plus tileUrl. The URL is encrypted the same way the save
	// methods store it, so the comparison matches saved records. An empty body means not yet
	// registered.
	public String checkServiceLayer(){
		String sql = "select a from AgSupLayer a where  a.layerName=? and a.tileUrl=? ";
		 List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sql, form.getLayerName(),urlPrivary(form.getTileUrl(), PrivaryConstant.ENCRYPT));
         HttpServletResponse response = ServletActionContext.getResponse();  
         PrintWriter out = null;
         try {
              out = response.getWriter();
              if(listLayer!=null&&listLayer.size()>0){
            	  out.write("当前服务已经注册!");
              }else{
            	  out.write("");
              }
         } catch (IOException e1) {
              e1.printStackTrace();
         }
         out.flush();
         out.close(); 
         return null;
	}
	
	// Checks for duplicates by URL alone. If there are none, it checks that the service has
	// content: an address containing "wms" in any case is tested through its arcgis layer name,
	// and anything else through its WFS layer list. Either empty result produces the no-content
	// message.
	public String checkServiceLayerForArcgis(){
		String sql = "select a from AgSupLayer a where a.tileUrl=? ";
		 List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sql,urlPrivary(form.getTileUrl(), PrivaryConstant.ENCRYPT));
		 HttpServletResponse response = ServletActionContext.getResponse();  
         PrintWriter out = null;
         try {
              out = response.getWriter();
              if(listLayer!=null&&listLayer.size()>0){
            	  out.write("当前服务已经注册!");
              }else{
            	  if(form.getTileUrl().toLowerCase().indexOf("wms")!=-1){
            		  OgcServiceReader ogcServiceReader = new OgcServiceReader();
            		  String layerName = ogcServiceReader.getWmsLayerNameForArcgis(form.getTileUrl().trim()+"?request=GetCapabilities");
            		  if(layerName==null||layerName.length()==0){
            			  out.write("当前服务不包含任何内容!");
            		  }else{
            			  out.write("");
            		  }
            	  }else{
            		  OgcServiceReader ogcServiceReader = new OgcServiceReader();
            		  layerNameList = ogcServiceReader.getWfsLayerName(form.getTileUrl() + "?request=GetCapabilities");
            		  if(layerNameList==null||layerNameList.size()==0){
            			  out.write("当前服务不包含任何内容!");
            		  }else{
            			  out.write("");
            		  }
            	  }
              }
         } catch (IOException e1) {
              e1.printStackTrace();
         }
         out.flush();
         out.close(); 
         return null;
	}
	
	// Performs no duplicate lookup. Only an address containing "wfs" in any case is checked for
	// layers, and every other address gets an empty body.
	public String checkServiceLayerForArcgisOfBlank(){
		String sql = "select a from AgSupLayer a where a.tileUrl=? ";
		 HttpServletResponse response = ServletActionContext.getResponse();  
        PrintWriter out = null;
         try {
              out = response.getWriter();
              if(form.getTileUrl().toLowerCase().indexOf("wfs")!=-1){
        		  OgcServiceReader ogcServiceReader = new OgcServiceReader();
        		  layerNameList = ogcServiceReader.getWfsLayerName(form.getTileUrl() + "?request=GetCapabilities");
        		  if(layerNameList==null||layerNameList.size()==0){
        			  out.write("当前服务不包含任何内容!");
        		  }else{
        			  out.write("");
        		  }
        	  }
        	  else{
        		  out.write("");
        	  }
         } catch (IOException e1) {
              e1.printStackTrace();
         }
         out.flush();
         out.close(); 
         return null;
	}
	
	// Keyed on layer table plus encrypted URL. Text is written only when a duplicate exists, so an
	// empty body means the layer is free to register.
	public String checkServiceLayerForWfs(){
		String sql = "select a from AgSupLayer a where  a.layerTable=? and a.tileUrl=? ";
		 List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sql, form.getLayerTable(),urlPrivary(form.getTileUrl(), PrivaryConstant.ENCRYPT));
         if(listLayer!=null&&listLayer.size()>0){
              try {
				    getResponse().getWriter().write("当前服务已经注册!");
			} catch (IOException e) {
				e.printStackTrace();
			}
         }
		return null;
	}
	
	// Type "5" with status "0". No extent is fetched for WFS before the URL is encrypted and
	// saved.
	public String wfsSave(){
		Long owner = form.getOwner();
		OmOrgForm omOrgForm = omOrgService.getOrg(owner);
		String powerCode = omOrgForm.getOrgCode();
		form.setPowerCode(powerCode);
		
		form.setLayerType("5");
		form.setStatus("0");
		urlPrivary(form, PrivaryConstant.ENCRYPT);
		agSupLayerService.save(form);
		return "wfs-register-success";
	}
	
	// Deletes the layers first, then their directory links for the same ids.
	public String delete(){
		agSupLayerService.delete(ids);
		agSupLayerDirTypeService.deleteLayerDirTypeByLayerId(ids);
		return "delete-success";
	}
	
	public void urlPrivary(AgSupLayerForm form,String operate){
		UrlPrivaryUtil upu=UrlPrivaryUtil.getUpu();
		HttpServletRequest request=this.getRequest();
		String path=request.getContextPath();
		String basePath=request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+path+"/proxy";
		if(operate.equalsIgnoreCase(PrivaryConstant.ENCRYPT)){
			form.setTileUrl(upu.getEnPrivaryUrl(form.getTileUrl(), basePath));
		}else{
			form.setTileUrl(upu.getDePrivaryUrl(form.getTileUrl()));
		}
	}
	
	// Same conversion as the form variant, but it returns the result and leaves its argument
	// alone. The lookups use it to compare against stored URLs. The base passed in depends on the
	// host and port of the current request.
	public String urlPrivary(String tileStr,String operate){
		UrlPrivaryUtil upu=UrlPrivaryUtil.getUpu();
		HttpServletRequest request=this.getRequest();
		String path=request.getContextPath();
		String basePath=request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+path+"/proxy";
		String tileUrl;
		if(operate.equalsIgnoreCase(PrivaryConstant.ENCRYPT)){
			tileUrl= upu.getEnPrivaryUrl(tileStr, basePath);
		}else{
			tileUrl=upu.getDePrivaryUrl(tileStr);
		}
		return tileUrl;
		
	}
	// Does nothing for a missing or empty selection, but still redirects to the list.
	public String alterServiceState(){
		if(ids!=null&&ids.length>0){
			agSupLayerService.alterServiceState(ids, server_state);
		}
		
		return "alterServiceStateSuccess";
	}
	
	// Display labels keyed by the resourceType values that step2FindResourceType distinguishes.
	private Map<String,String> findResourceTypeMap(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("SERVICE", "OGC服务");
		map.put("BUSINESS", "功能服务");
		map.put("DATA", "数据服务");
		return map;
	}
	
    public String getResourceType() {
		return resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
	
	// Exposes the current step to the wizard pages. setStep lets a request choose which page
	// resourceRegister returns.
	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getOgcType() {
		return ogcType;
	}

	public void setOgcType(String ogcType) {
		this.ogcType = ogcType;
	}
	
    // Runs from prepare. A bound id loads the stored layer, so later parameters overwrite its
    // fields. Without an id, a new empty form is created.
    protected void prepareModel() throws Exception {
		if (id != null) {
			form = agSupLayerService.get(id);
		} else {
			form = new AgSupLayerForm();
		}
    }
    
    // Struts binds request parameters onto the object returned here, which is how form fields such
    // as tileUrl and layerTable are filled.
    @Override
    public AgSupLayerForm getModel() {
		return form;
    }
    
	// Preparable hook. It delegates so the model exists before the action method runs.
	public void prepare() throws Exception {
		prepareModel();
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
	
	public List<AgSupDataset> getAgSupDatasetList() {
		return agSupDatasetList;
	}

	public void setAgSupDatasetList(List<AgSupDataset> agSupDatasetList) {
		this.agSupDatasetList = agSupDatasetList;
	}
	
	public List<OmOrgForm> getOmOrgFormList() {
		return omOrgFormList;
	}

	public void setOmOrgFormList(List<OmOrgForm> omOrgFormList) {
		this.omOrgFormList = omOrgFormList;
	}

	public List<String> getLayerNameList() {
		return layerNameList;
	}

	public void setLayerNameList(List<String> layerNameList) {
		this.layerNameList = layerNameList;
	}

	public List<String> getWmsCRSList() {
		return wmsCRSList;
	}

	public void setWmsCRSList(List<String> wmsCRSList) {
		this.wmsCRSList = wmsCRSList;
	}

	public List<String> getFormatList() {
		return formatList;
	}

	public void setFormatList(List<String> formatList) {
		this.formatList = formatList;
	}

	public AgSupLayerForm getForm() {
		return form;
	}

	public void setForm(AgSupLayerForm form) {
		this.form = form;
	}

	public List<String> getWfsCRSList() {
		return wfsCRSList;
	}

	public void setWfsCRSList(List<String> wfsCRSList) {
		this.wfsCRSList = wfsCRSList;
	}

    public Long getSelectedNodeId() {
		return selectedNodeId;
	}

	public void setSelectedNodeId(Long selectedNodeId) {
		this.selectedNodeId = selectedNodeId;
	}

	public List<String> getStyleList() {
		return styleList;
	}

	public void setStyleList(List<String> styleList) {
		this.styleList = styleList;
	}

	public String getBbox() {
		return bbox;
	}

	public void setBbox(String bbox) {
		this.bbox = bbox;
	}

	public Page<AgSupLayerForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupLayerForm> page) {
		this.page = page;
	}
	// Read only by checkAddressAvaliable, where "1" triggers decryption.
	public String getIsDecrypt() {
		return isDecrypt;
	}

	public void setIsDecrypt(String isDecrypt) {
		this.isDecrypt = isDecrypt;
	}

	public String getIsReturn() {
		return isReturn;
	}

	public void setIsReturn(String isReturn) {
		this.isReturn = isReturn;
	}

	public Page<AgSupLayerForm> getPage2() {
		return page2;
	}

	public void setPage2(Page<AgSupLayerForm> page2) {
		this.page2 = page2;
	}

	public Page<AgSupLayerForm> getPage3() {
		return page3;
	}

	public void setPage3(Page<AgSupLayerForm> page3) {
		this.page3 = page3;
	}

	public String getArcgisTileUrl() {
		return arcgisTileUrl;
	}

	public void setArcgisTileUrl(String arcgisTileUrl) {
		this.arcgisTileUrl = arcgisTileUrl;
	}

	// Bound from the request and passed unchanged to the service by alterServiceState.
	public String getServer_state() {
		return server_state;
	}

	public void setServer_state(String server_state) {
		this.server_state = server_state;
	}
	
}

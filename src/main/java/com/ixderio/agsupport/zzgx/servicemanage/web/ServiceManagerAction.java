/*
 * Runs a Struts2 wizard that registers OGC map and feature services, either WMS or WFS, into the
 * support platform. Before parameters are bound, prepare() creates a fresh AgSupLayerForm.
 * getModel() hands it to Struts as the model, so request fields such as tileUrl, layerName and
 * layerTable land on that shared form. The step methods set the step field and return result names
 * that the @Results table maps to JSPs. The save steps read the service's capabilities document
 * through OgcServiceReader at tileUrl plus "?request=GetCapabilities" and fill list fields for the
 * next page. wmsSave and wfsSave then copy the form into a ServiceBeanForm and persist it. The
 * check methods write plain text to the response and return null; an empty body means the check
 * passed.
 */
package com.ixderio.agsupport.zzgx.servicemanage.web;

import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupServiceDirTypeService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupServiceDirTypeForm;
import com.ixderio.agsupport.common.action.ProjBaseAction;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.zzgx.service.service.IServiceBeanService;
import com.ixderio.agsupport.zzgx.service.web.form.ServiceBeanForm;
import com.ixderio.agsupport.zzgx.servicemanage.domain.OGCType;
import com.ixderio.agsupport.zzgx.servicemanage.util.OgcServiceReader;
import com.ixderio.agsupport.zzgx.servicemanage.util.ServiceUtil;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 此Action主要的作用在于给用户提供注册的信息的一个录入和查询的接口。
 */
@Results({
        // Each method's return value selects one of these result names. The redirect entries send
        // the browser to another action instead of rendering a JSP. The names "WCS", "WFS" and
        // "WMS" are matched exactly against the string that step3 returns from ogcType.
        @Result(name = "step1", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step1.jsp"),
        @Result(name = "step2", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step2.jsp"),
        @Result(name = "business", location = "/agsupport/agcom/zzgx/service/fsregister-step2.jsp"),
        @Result(name = "step2FindResourceType", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step2FindResourceType.jsp"),
        @Result(name = "WCS", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step3WCS.jsp"),
        @Result(name = "WFS", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step3WFS.jsp"),
        @Result(name = "WMS", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step3WMS.jsp"),
        @Result(name = "wmsSaveStep1", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step4WMS.jsp"),
        @Result(name = "wmsSaveStep1ForArcgis", location = "/agsupport/agcom/service-manager!wmsSaveStep2.action", type = "redirect"),
        @Result(name = "wmsSaveStep2", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step5WMS.jsp"),
        @Result(name = "wfsSaveStep1", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step4WFS.jsp"),
        @Result(name = "wfsSaveStep2", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step5WFS.jsp"),
        @Result(name = "wms-register-success", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step6WMS.jsp"),
        @Result(name = "wms-test", location = "/agsupport/agcom/zzgx/servicemanage/wms-test.jsp"),
        @Result(name = "wms-arcgis-test", location = "/agsupport/agcom/zzgx/servicemanage/wms-arcgis-test.jsp"),
        @Result(name = "wfs-test", location = "/agsupport/agcom/zzgx/servicemanage/wfs-test.jsp"),
        @Result(name = "wfs-register-success", location = "/agsupport/agcom/zzgx/servicemanage/resource-register-step6WFS.jsp"),
        @Result(name = "service-dir-linked-success", location = "/agsupport/agcom/zzgx/servicemanage/success.jsp", type = "redirect"),
        @Result(name = "delete-success", location = "/agsupport/agcom/service-manager.action", type = "redirect"),
        @Result(name = "ogcList", location = "/agsupport/agcom/fun-service-manage.action", type = "redirect")
})
public class ServiceManagerAction extends ProjBaseAction implements ModelDriven<AgSupLayerForm>, Preparable {


    private static final long serialVersionUID = -4371598194285133420L;

    @Autowired
    private IAgSupLayerService agSupLayerService;

    @Autowired
    private IAgSupDatasetService agSupDatasetService;

    @Autowired
    private IAgOmOrgService omOrgService;

    @Autowired
    private IAgSupServiceDirTypeService agSupServiceDirTypeService;

    @Autowired
    private IServiceBeanService serviceBeanService;

    // Page holder exposed to the view through getPage and setPage.
    private Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();

    private Long id;

    private Long[] ids;

    private Long selectedNodeId;

    private AgSupLayerForm form;

    // Defaults to "SERVICE" when the request binds no value. step2FindResourceType compares it
    // case-insensitively against the keys used in findResourceTypeMap.
    private String resourceType = "SERVICE";// 资源类型

    // step3 returns this value directly as the result name, so it must be spelled exactly WMS, WFS
    // or WCS to reach a configured page.
    private String ogcType = "WMS";// OGC类型

    // Layer names read from the capabilities document by wmsSaveStep1, wfsSaveStep1 and the check
    // methods. It stays null when the fetch is skipped.
    private List<String> layerNameList;

    // Coordinate systems for the chosen WMS layer, filled by wmsSaveStep2 for the next page.
    private List<String> wmsCRSList;

    // Filled by wfsSaveStep2, always with a single element: the CRS of the selected feature type.
    private List<String> wfsCRSList;

    // Output formats offered by the WMS service, filled by wmsSaveStep2.
    private List<String> formatList;

    // Styles for the tested layer, filled only on the non-ArcGIS branch of wmsTest.
    private List<String> styleList;

    // Bounding box text read from the capabilities in wmsTest, so the test page can frame the
    // layer.
    private String bbox;

    // Filled by wmsSaveStep2 and wfsSaveStep2 with every AgSupDataset, and read by the view
    // through its getter.
    List<AgSupDataset> agSupDatasetList;// 数据集列表

    // Organisations loaded through omOrgService.findViaPage, for the same step-2 pages.
    List<OmOrgForm> omOrgFormList;// 组织机构列表

    // Wizard position. It starts at "step1", and the step methods or a bound step parameter
    // replace it.
    private String step = "step1";

    // The default action entry redirects to the function-service management list.
    public String execute() throws Exception {
        return "ogcList";
    }

    /**
     * 返回当前所在的注册步骤
     */
    public String resourceRegister() {
        // Returns the bound or default step as the result name, so only values that match a key in
        // @Results, such as "step1" or "step2", resolve to a page.
        return step;
    }

    /**
     * 选择资源类型
     */
    public String step1() throws Exception {
        this.step = "step1";
        return "step1";
    }

    public String backStep1() throws Exception {
        this.step = "step1";
        return "step1";
    }

    /**
     * 选择OGC类型
     */
    public String step2() throws Exception {
        this.step = "step2";
        return "step2";
    }

    public String step3() throws Exception {
        // Moves to step three. The page is chosen by OGC type, so the default "WMS" renders
        // resource-register-step3WMS.jsp.
        this.step = "step3";
        return this.ogcType;
    }

    public String backStep2() throws Exception {
        this.step = "step2";
        return "step2";
    }

    public String step2FindResourceType() throws Exception {
        // "service", "SERVICE" and "Service" all take this branch. Only this branch puts
        // OGCTypeList and resourceTypeMap into the request, which the type-selection page reads.
        if (resourceType.equalsIgnoreCase("SERVICE")) {
            this.step = "step2FindResourceType";
            List<OGCType> OGCTypeList = ServiceUtil.initializaOGCTypeList();
            ProjBaseAction.getRequest().setAttribute("OGCTypeList", OGCTypeList);
            ProjBaseAction.getRequest().setAttribute("resourceTypeMap", findResourceTypeMap());
            return "step2FindResourceType";
        } else if (resourceType.equalsIgnoreCase("BUSINESS")) {
            // Business resources leave this wizard for the function-service registration page.
            return "business";
        } else if (resourceType.equalsIgnoreCase("DATA")) {
            // DATA and any unrecognised type render the same page, but without the request
            // attributes set in the SERVICE branch.
            return "step2FindResourceType";
        }
        return "step2FindResourceType";
    }

    /**
     * 根据WMS资源地址获取图层名称列表
     */
    public String wmsSaveStep1() {
        // A timeout parameter of "true" skips the remote capabilities request entirely, and the
        // page renders with layerNameList null.
        String timeout = getParameter("timeout");
        if (!"true".equalsIgnoreCase(timeout)) {
            try {
                // Any failure while reading the capabilities is caught and printed to stdout. The
                // step page still renders, with layerNameList left null.
                layerNameList = new OgcServiceReader(form.getTileUrl() + "?request=GetCapabilities").getWmsLayerNameList();
            } catch (Exception e) {
                System.out.println("图层名称获取不到");
            }
        }

        return "wmsSaveStep1";
    }

    public String wmsSaveStep2() {
        // Loads every dataset and the organisation page so the detail form can offer them, then
        // reads the capabilities of the address on the form.
        agSupDatasetList = agSupDatasetService.findByProperties("select a from AgSupDataset a");
        Page<OmOrgForm> orgPage = new Page<OmOrgForm>();
        String service_address = form.getTileUrl();
        // findViaPage fills orgPage in place, and its result list is then exposed as
        // omOrgFormList.
        omOrgService.findViaPage(orgPage);// 组织机构
        omOrgFormList = orgPage.getResult();

        OgcServiceReader ogcServiceReader = new OgcServiceReader(service_address + "?request=GetCapabilities");

        // The address is tested for the substring "arcgis", case-sensitively. For ArcGIS the layer
        // name comes from the capabilities and overwrites the form value. Otherwise the layer name
        // chosen in step one is kept and used to look up the table, CRS list and formats. Both
        // branches render the same page.
        if (service_address.indexOf("arcgis") != -1) {
            String layerName = ogcServiceReader.getWmsLayerNameForArcgis();
            form.setLayerName(layerName);
            String layerTable = ogcServiceReader.getLayerTableName(layerName);
            form.setLayerTable(layerTable);
            wmsCRSList = ogcServiceReader.getWmsCRSForArcgis();
            formatList = ogcServiceReader.getFormatForArcgis();
            return "wmsSaveStep2";
        } else {
            String layerName = form.getLayerName();
            String layerTable = ogcServiceReader.getLayerTableName(layerName);
            form.setLayerTable(layerTable);
            wmsCRSList = ogcServiceReader.getWmsCRS(layerName);
            formatList = ogcServiceReader.getFormat(layerName);
            return "wmsSaveStep2";
        }

    }

    public String wfsSaveStep1() {
        String timeout = this.getParameter("timeout");
        if (!"true".equalsIgnoreCase(timeout)) {
            layerNameList = new OgcServiceReader(form.getTileUrl() + "?request=GetCapabilities").getWfsLayerName();
        }
        return "wfsSaveStep1";
    }

    public String wfsSaveStep2() {
        // Same dataset and organisation loading as wmsSaveStep2. For WFS, the layerTable on the
        // form is the key: the reader resolves its title into layerName, its CRS and its namespace
        // from it.
        agSupDatasetList = agSupDatasetService.findByProperties("select a from AgSupDataset a");
        Page<OmOrgForm> orgPage = new Page<OmOrgForm>();
        String service_address = form.getTileUrl();
        String layerTable = form.getLayerTable();
        omOrgService.findViaPage(orgPage);// 组织机构
        omOrgFormList = orgPage.getResult();
        OgcServiceReader ogcServiceReader = new OgcServiceReader(service_address + "?request=GetCapabilities");
        String layerName = ogcServiceReader.getTitleByLayerName(layerTable);
        form.setLayerName(layerName);
        String crs = ogcServiceReader.getCRSByLayerNameForGeoWfs(layerTable);
        wfsCRSList = new ArrayList<String>();
        wfsCRSList.add(crs);

        String nameSpace = ogcServiceReader.getNameSpaceByLayerName(layerTable);
        // The namespace read from the capabilities is stored on the form as nsXml.
        form.setNsXml(nameSpace);
        return "wfsSaveStep2";
    }

    public String wmsSave() {
        // wmsSave sets type "4" and wfsSave sets "5". The same string is copied into serviceType
        // below.
        form.setLayerType("4");// 资源格式类型
        ServiceBeanForm serviceBeanForm = new ServiceBeanForm();
        serviceBeanForm.setDatasetId(form.getDatasetId());
        // The publisher is set only when JSPUtil.isCheckNull reports the owner as non-empty.
        // Otherwise the ServiceBeanForm keeps its default publisher.
        if (!JSPUtil.isCheckNull(form.getOwner())) {
            serviceBeanForm.setPublisher(String.valueOf(form.getOwner()));
        }
        serviceBeanForm.setLayerName(form.getLayerName());
        serviceBeanForm.setLayerTable(form.getLayerTable());
        serviceBeanForm.setName(form.getServerName());
        serviceBeanForm.setChineseName(form.getServerNameCN());
        serviceBeanForm.setServiceType(form.getLayerType());
        serviceBeanForm.setWsdllocation(form.getTileUrl());
        serviceBeanForm.setServiceComment(form.getRemark());
        // The service layer takes an array, here holding one element.
        serviceBeanService.save(new ServiceBeanForm[]{serviceBeanForm});
        // The id is read from serviceBeanForm after save, so the success page shows whatever id
        // the save left on that object.
        form.setId(serviceBeanForm.getId());
        return "wms-register-success";
    }

    public String wmsTest() {
        // The query string is appended before the ArcGIS test, so the split below also sees it in
        // its last segment.
        String url = form.getTileUrl() + "?request=GetCapabilities";
        OgcServiceReader ogcServiceReader = new OgcServiceReader(url);
        String layerTableName = form.getLayerTable();

        if (url.indexOf("arcgis") != -1 && url.split("/").length > 5) {
            bbox = ogcServiceReader.getBboxForArcgis();
            String[] urlParts = url.split("/");
            String exportUrl = urlParts[0] + "//" + urlParts[2] + "/arcgis/rest/services/" + urlParts[5] + "/MapServer/export";
            // Replaces the form's address, so the ArcGIS test page draws through the REST export
            // endpoint and not the WMS address.
            form.setTileUrl(exportUrl);
            return "wms-arcgis-test";
        } else {
            // Non-ArcGIS services, and ArcGIS addresses too short to rebuild, get the styles and
            // bounding box of the chosen layer table.
            styleList = ogcServiceReader.getStyleByLayerTableName(layerTableName);

            bbox = ogcServiceReader.getBbox(layerTableName);
            return "wms-test";
        }
    }

    public String wfsTest() {
        return "wfs-test";
    }

    /**
     * 根据选定的数据集树选择的节点，关联到该服务
     *
     * @return
     */
    public String serviceDirLinked() {
        // Both the selected directory-tree node and the service id must be bound. Otherwise the
        // response body is the literal text "{success : false}".
        if (selectedNodeId != null && id != null) {
            String dirTypeId = getParameter("dirTypeId");
            AgSupServiceDirTypeForm agSupServiceDirTypeForm = new AgSupServiceDirTypeForm();
            agSupServiceDirTypeForm.setDirTypeId(selectedNodeId);
            agSupServiceDirTypeForm.setServiceId(id);
            // A non-empty dirTypeId parameter becomes the id of the link record being saved. An
            // empty one leaves the id unset.
            if (!JSPUtil.isCheckNull(dirTypeId)) {
                agSupServiceDirTypeForm.setId(Long.valueOf(dirTypeId));
            }
            agSupServiceDirTypeService.save(new AgSupServiceDirTypeForm[]{agSupServiceDirTypeForm});// 保存服务目录关联信息
            // The response body is the id the link form carries after the save. Returning null
            // tells Struts to render no result.
            renderText(String.valueOf(agSupServiceDirTypeForm.getId()));
        } else {
            renderText("{success : false}");
        }

        return null;
    }

    // The response body is empty when OgcServiceReader.checkAddressAvaliable accepts the
    // capabilities URL, and holds an error message when it does not.
    public String checkAddressAvaliable() {
        HttpServletResponse response = ServletActionContext.getResponse();
        PrintWriter out = null;
        try {
            out = response.getWriter();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (OgcServiceReader.checkAddressAvaliable(form.getTileUrl() + "?request=GetCapabilities")) {
            out.write("");
        } else {
            out.write("服务地址不可用！");
        }
        out.flush();
        out.close();
        return null;
    }

    public String checkServiceLayer() {
        // The layer table is resolved from the capabilities for the chosen layer name. A record
        // with the same table and address already present counts as registered.
        String layerTable = new OgcServiceReader(form.getTileUrl() + "?request=GetCapabilities").getLayerTableName(form.getLayerName());// 图层表名
        String sql = "select a from AgSupLayer a where  a.layerTable=? and a.tileUrl=? ";

        List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sql, new Object[]{layerTable, form.getTileUrl()});

        HttpServletResponse response = ServletActionContext.getResponse();
        PrintWriter out = null;
        try {
            out = response.getWriter();
            if (listLayer != null && listLayer.size() > 0) {
                out.write("当前服务已经注册!");
            } else {
                out.write("");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        out.flush();
        out.close();
        return null;
    }

    public String checkServiceLayerForArcgis() {
        // ArcGIS services are matched on the address alone. When none is registered, a lowercase
        // "wms" in the address selects the WMS layer-name check; every other address gets the WFS
        // layer-name list.
        String sql = "select a from AgSupLayer a where a.tileUrl=? ";

        List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sql, new Object[]{form.getTileUrl()});

        HttpServletResponse response = ServletActionContext.getResponse();
        PrintWriter out = null;
        try {
            out = response.getWriter();
            if (listLayer != null && listLayer.size() > 0) {
                out.write("当前服务已经注册!");
            } else {
                if (form.getTileUrl().toLowerCase().indexOf("wms") != -1) {
                    String layerName = new OgcServiceReader(form.getTileUrl() + "?request=GetCapabilities").getWmsLayerNameForArcgis();
                    if (layerName == null || layerName.length() == 0) {
                        out.write("当前服务不包含任何内容!");
                    } else {
                        out.write("");
                    }
                } else {
                    layerNameList = new OgcServiceReader(form.getTileUrl() + "?request=GetCapabilities").getWfsLayerName();
                    if (layerNameList == null || layerNameList.size() == 0) {
                        out.write("当前服务不包含任何内容!");
                    } else {
                        out.write("");
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            if (out != null) {
                out.write("服务地址不可用！");
            }
        }
        if (out != null) {
            out.flush();
            out.close();
        }
        return null;
    }

    public String checkServiceLayerForArcgisOfBlank() {
        // No registration message is written here. Only addresses containing "wfs", in any case,
        // are checked for layers, and every other address gets an empty body.
        String sql = "select a from AgSupLayer a where a.tileUrl=? ";

        agSupLayerService.findByProperties(sql, new Object[]{form.getTileUrl()});
        HttpServletResponse response = ServletActionContext.getResponse();
        PrintWriter out = null;
        try {
            out = response.getWriter();
            if (form.getTileUrl().toLowerCase().indexOf("wfs") != -1) {
                layerNameList = new OgcServiceReader(form.getTileUrl() + "?request=GetCapabilities").getWfsLayerName();
                if (layerNameList == null || layerNameList.size() == 0) {
                    out.write("当前服务不包含任何内容!");
                } else {
                    out.write("");
                }
            } else {
                out.write("");
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        out.flush();
        out.close();
        return null;
    }

    public String checkServiceLayerForWfs() {
        // Uses the layerTable already on the form, with no capabilities request. Nothing is
        // written when no matching record exists, so the client sees an empty body.
        String sql = "select a from AgSupLayer a where  a.layerTable=? and a.tileUrl=? ";

        List<AgSupLayer> listLayer = agSupLayerService.findByProperties(sql, new Object[]{form.getLayerTable(), form.getTileUrl()});

        if (listLayer != null && listLayer.size() > 0) {
            try {
                getResponse().getWriter().write("当前服务已经注册!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String wfsSave() {
        // Mirrors wmsSave with type "5" and the WFS success page. The two methods copy the same
        // fields.
        form.setLayerType("5");// 资源格式类型
        ServiceBeanForm serviceBeanForm = new ServiceBeanForm();
        serviceBeanForm.setDatasetId(form.getDatasetId());
        if (!JSPUtil.isCheckNull(form.getOwner())) {
            serviceBeanForm.setPublisher(String.valueOf(form.getOwner()));
        }
        serviceBeanForm.setLayerName(form.getLayerName());
        serviceBeanForm.setLayerTable(form.getLayerTable());
        serviceBeanForm.setName(form.getServerName());
        serviceBeanForm.setChineseName(form.getServerNameCN());
        serviceBeanForm.setServiceType(form.getLayerType());
        serviceBeanForm.setWsdllocation(form.getTileUrl());
        serviceBeanForm.setServiceComment(form.getRemark());
        serviceBeanService.save(new ServiceBeanForm[]{serviceBeanForm});
        form.setId(serviceBeanForm.getId());
        return "wfs-register-success";
    }

    /**
     * 删除图层并且弹出删除成功后的界面
     *
     * @return
     */
    public String delete() {
        // Deletes the layers whose ids were bound from the request, then redirects to this
        // action's default entry.
        agSupLayerService.delete(ids);
        return "delete-success";
    }


    // Keys match the resource-type codes tested in step2FindResourceType. The values are the
    // labels shown on the page.
    private Map findResourceTypeMap() {
        Map map = new HashMap();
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

    // Runs through prepare() before the model is exposed and parameters are bound, so each request
    // starts with an empty form. The form is not shared with earlier requests.
    protected void prepareModel() throws Exception {
        form = new AgSupLayerForm();

    }

    // Struts pushes this object onto the value stack, so unprefixed parameters such as tileUrl
    // bind directly onto the form.
    @Override
    public AgSupLayerForm getModel() {
        return form;
    }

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

    // Replaces the model object. Later getModel calls and action methods then work on the new
    // instance.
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

}

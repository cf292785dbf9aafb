/*
 * Serves an Ext JS front end that manages metadata records attached to map layers, and each action
 * method writes its own JSON or text response and returns null. Before a method runs, prepareModel
 * fills the shared form model from the id parameter, and request values then bind onto it. Saving
 * writes the metadata XML under the web application root through the service, stores that relative
 * path on the record, and sets the owning layer's metadataExist flag to "1". Deleting removes the
 * files and the record and sets the flag back to "0". loadMdFromSDE instead reads metadata from
 * the external database described by a dataset's datasource.
 */
package com.ixderio.agsupport.base.web.metadata;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.Struts2Utils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.agsupport.base.convert.AgSupMetadataConvertor;
import com.ixderio.agsupport.base.entity.AgSupMetadata;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupMetadataService;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.metadata.form.AgSupMetadataForm;
import com.ixderio.agsupport.base.web.metadata.helpclass.ViewXmlSaveTxt;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Named results used when a method returns one of these strings; the methods shown here return
 * null after rendering, so they select none of them.
 */
@Results({
        @Result(name = "reload", location = "ag-sup-metadata.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/agcom/agsupport/DirMgt/AgSupMetadata/AgSupMetadata.jsp"),
        @Result(name = "input", location = "/agsupport/AgSupMetadata/AgSupMetadata-input.jsp")})
public class AgSupMetadataAction extends Ext3CrudActionSupport<AgSupMetadataForm> {


    // Reads and writes metadata records, their XML files and lookups by layer, service or name.
    @Autowired
    private IAgSupMetadataService agSupMetadataService;
    @Autowired
    private IAgSupDatasourceService agSupDatasourceService;
    @Autowired
    private IAgSupDatasetService agSupDatasetService;
    @Autowired
    private IAgSupLayerService agSupLayerService;
    // Model object shared by every action method: prepareModel loads or creates it, then request
    // parameters are bound onto it.
    private AgSupMetadataForm form;
    // When bound from the request, prepareModel loads the existing record with this id instead of
    // creating an empty form.
    private Long id;
    // Ids selected in the grid; both delete methods iterate this array directly, so the request
    // has to supply it.
    private Long[] checkedIds;
    // Created up front so that list can fill it with the grid's paging parameters without a null
    // check.
    private Page<AgSupMetadataForm> page = new Page<AgSupMetadataForm>();

    // Copies the Ext grid paging and sorting parameters into page, lets the service fill it using
    // form as the filter, and renders it as grid JSON.
    public String list() throws Exception {
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupMetadataService.search(page, form);
        extRenderGridJson(page);
        return null;
    }

    /**
     * updateMetadata:更新元数据改变的情况 <br/>
     */
    public String updateMetadata() {
        // The session is passed so the service can use the logged-in context; the reply reports
        // the form's id and serviceBeanId as they stand after the save.
        agSupMetadataService.save(form, Ext3CrudActionSupport.getSession());
        Struts2Utils.renderText("{success:true, id:" + form.getId() + ", serviceBeanId:" + form.getServiceBeanId()
                + "}");
        return null;
    }

    /**
     * queryMetadata:根据图层ID查询元数据信息 <br/>
     */
    public String queryMetadata() {
        // Without a layerId parameter nothing is rendered and the response stays empty.
        String layerId = getRequest().getParameter("layerId");
        if (layerId != null) {

            // Only the first record found for the layer is converted and returned; a non-numeric
            // layerId throws NumberFormatException here.
            List<AgSupMetadata> forms = agSupMetadataService.findByLayerId(Long.valueOf(layerId));
            if (forms.size() > 0) {
                AgSupMetadataConvertor agSupMetadataConvertor = new AgSupMetadataConvertor();
                extRenderFormJson(agSupMetadataConvertor.convertVoToForm(forms.get(0)));
            }
        }
        return null;
    }

    /**
     * saveMetadata:保存元数据信息 <br/>
     */
    public String saveMetadata() {
        // Saves the metadata first, then loads the full layer form by the form's layerId and saves
        // it back with the flag set, so the layer's other fields are carried through.
        agSupMetadataService.save(form);
        AgSupLayerForm agSupLayer = agSupLayerService.get(form.getLayerId());
        agSupLayer.setMetadataExist("1");
        agSupLayerService.save(agSupLayer);
        Struts2Utils.renderText("{success:true, id:" + form.getId() + ", serviceBeanId:" + form.getServiceBeanId() + "}");
        return null;
    }

    /**
     * isHaveSaveMetadata:判断该图层的元数据是否已经存在. <br/>
     *
     * @throws IOException
     */
    public String isHaveSaveMetadata() throws IOException {
        // The layerId parameter is passed to findByServiceId here, unlike isSavedMetadata, which
        // queries by layer id.
        String layerId = getRequest().getParameter("layerId");
        List<AgSupMetadata> list = agSupMetadataService.findByServiceId(Long.parseLong(layerId));
        Long metadataId = null;
        if (list != null && list.size() > 0) {
            metadataId = list.get(0).getId();
        }
        // Renders the id of the first match through JSPUtil.checkNull; when nothing matches it
        // receives null.
        Struts2Utils.renderText(JSPUtil.checkNull(metadataId));
        return null;
    }

    // Same check as isHaveSaveMetadata but matched on the layer id; a missing or non-numeric
    // parameter makes parseLong throw.
    public String isSavedMetadata() throws IOException {
        String layerId = getRequest().getParameter("layerId");
        List<AgSupMetadata> list = agSupMetadataService.findByLayerId(Long.parseLong(layerId));
        Long metadataId = null;
        if (list != null && list.size() > 0) {
            metadataId = list.get(0).getId();
        }
        Struts2Utils.renderText(JSPUtil.checkNull(metadataId));
        return null;
    }

    public String detailPanel() {
        // This local id is read straight from the request and shadows the field, so prepareModel's
        // loaded form is not used here.
        String id = getRequest().getParameter("id");
        AgSupMetadataForm form = agSupMetadataService.get(Long.parseLong(id));
        extRenderFormJson(form);

        return null;
    }

    /**
     * serviceUsedSet:将数组对象保存到Session中. <br/>
     */

    public String serviceUsedSet() {
        // Wraps the raw array text as an object literal, e.g. arrayData "[3,7]" becomes
        // "{'data':[3,7]}", before handing it to the service with the logged-in user.
        String arrayData = getRequest().getParameter("arrayData");
        StringBuffer jsonBuffer = new StringBuffer();
        jsonBuffer.append("{'data':").append(arrayData).append("}");
        System.out.println(jsonBuffer);
        List<Long> idList = agSupMetadataService.serviceUsedSet(jsonBuffer, AdsOrgContext.getLoginUser(getSession()));
        // The resulting id list is kept in the HTTP session under this key for later requests to
        // read.
        getRequest().getSession().setAttribute("AgSupMetadataAction_idList", idList);
        return null;
    }


    public String showData() {

        // serviceBeanId comes from the request-bound form; only the first matching record is used,
        // and it is reloaded by id to get a complete form.
        List<AgSupMetadata> list = agSupMetadataService.findByServiceId(form.getServiceBeanId());
        Long metadataId = null;
        if (list != null && list.size() > 0) {
            metadataId = list.get(0).getId();
        }
        if (metadataId != null) {
            form = this.agSupMetadataService.get(metadataId);
            extRenderFormJson(this.form);
        } else {
            // An empty string is rendered when no metadata exists for the service.
            renderJson("");
        }
        return null;
    }

    // Renders the model that prepareModel produced, so with an id it is the stored record and
    // without one an empty form.
    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }

    // getRealPath("/") gives the web application root on disk, which the service uses as the base
    // for metadata XML files.
    public String editMetadata() throws Exception {
        String rootRealPath = getApplication().getRealPath("/");
        Long mdId = form.getId();
        AgSupMetadata md = null;
        // With no id on the form, md stays null and editMetaDataXml is still called with null.
        if (mdId != null) {
            md = agSupMetadataService.findMetaDataById(mdId);
        }
        // The XML file is edited before the record is saved, so a failure in the file step leaves
        // the database row unchanged.
        agSupMetadataService.editMetaDataXml(rootRealPath, md);
        agSupMetadataService.save(form);
        extRenderSuccess();
        return null;
    }


    public String save() throws Exception {
        String rootRealPath = getApplication().getRealPath("/");
        // Data set names must be unique; a duplicate sjjmc is rejected before any file is written.
        Boolean isExist = agSupMetadataService.exist(form.getSjjmc());
        if (isExist) {
            extRenderFailture();
        } else {
            // 把元数据保存到XML中
            String metadataxml = form.getMetadataxml();
            // The XML is written first so its returned path can be stored on the record in the
            // same save.
            String metadatafilepath = agSupMetadataService.saveMdToXML(metadataxml, rootRealPath);
            form.setPath(metadatafilepath);
            agSupMetadataService.save(form);
            extRenderSuccess();
        }
        return null;
    }

    /**
     * @Description 加载sde元数据信息
     */
    public String loadMdFromSDE() throws IOException {
        // datasetId must be numeric; its dataset points to the datasource whose connection details
        // are used below.
        String sjjmc = getRequest().getParameter("sjjmc");
        String datasetId = getRequest().getParameter("datasetId");
        String jsonStr = null;
        // 获取数据库的相关信息
        AgSupDatasetForm datasetForm = agSupDatasetService.get(Long.parseLong(datasetId));
        AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
        SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
        String geoDbType = datasourceForm.getGeoDbType();
        String dbType = datasourceForm.getDbType();
        String strDriver = SrcDbUtil.getDriverClassStr(dbType);
        // Driver class and URL are chosen by dbType; host, port and SID are trimmed because stored
        // values may carry spaces.
        String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(), datasourceForm.getSid().trim());
        // setdatasource
        jdbcUtil.setDataSource(strDriver, strConn.toString(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
        // This connection is only used to test that the source is reachable; the metadata query
        // itself goes through jdbcUtil.
        Connection conn = null;
        try {
            conn = jdbcUtil.getDataSource().getConnection();
            if (conn != null) {
                if (!conn.isClosed()) {
                    // Only an Oracle source with an ArcSDE spatial engine yields data; every other
                    // combination, including PostgreSQL, leaves jsonStr null and renders that.
                    if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {// oracle
                        if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {// 空间引擎为arcsde
                            // sdeoracle
                            String sys_user = datasourceForm.getSysUser().trim();
                            jsonStr = agSupMetadataService.getSdeStrByDSName(jdbcUtil, sjjmc, sys_user);
                        }
                    } else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {// 数据库为postgresql
                    }
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
            // On SQLException a failure message is rendered and the method returns, while the
            // finally block still closes the probe connection and jdbcUtil.
            renderJson("{'success':false,msg:'加载元数据失败!'}");
            return null;
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            // Closes jdbcUtil's own connection separately from the probe connection above.
            jdbcUtil.closeConn();
        }
        renderJson(jsonStr);
        return null;
    }

    /**
     * @throws IOException
     * @Description 编辑元数据信息.
     */
    public String saveMetaData() throws IOException {
        // Unlike save, this method builds a fresh form from raw request parameters and ignores the
        // bound model.
        String rootRealPath = getApplication().getRealPath("/");
        HttpServletRequest request = getRequest();
        // layerId is required; a missing or non-numeric value makes parseLong throw before
        // anything is stored.
        Long layerId = Long.parseLong(request.getParameter("layerId"));
        String sjjms = null;
        String blc = null;
        String zbczx = null;
        String cj = null;
        String sjjmc = null;
        String sjjyyrq = null;
        String sjjyz = null;
        String sjjztfl = null;
        String sjjzysm = null;
        String ysjlxf = null;
        String ysjcjrq = null;
        String sjjdlwzxbjd = null;
        String sjjdlwzdbjd = null;
        String sjjdlwznbwd = null;
        String sjjdlwzbbwd = null;
        Date sjjyyrqDate = null;
        Date ysjcjrqDate = null;
        String metadatafilepath = null;

        // metadataxml is required: new String on a null parameter throws NullPointerException.
        String metadataxml = new String(request.getParameter("metadataxml"));

        // Each optional field stays null when its parameter is absent or empty, so the record
        // stores null rather than an empty string.
        if (request.getParameter("sjjms") != null && !request.getParameter("sjjms").equals(""))
            sjjms = new String(request.getParameter("sjjms"));// 描述
        if (request.getParameter("blc") != null && !request.getParameter("blc").equals(""))
            blc = new String(request.getParameter("blc"));// 比例尺
        if (request.getParameter("zbczx") != null && !request.getParameter("zbczx").equals(""))
            zbczx = new String(request.getParameter("zbczx"));// 坐标参照系
        if (request.getParameter("cj") != null && !request.getParameter("cj").equals(""))
            cj = new String(request.getParameter("cj"));// 层级
        if (request.getParameter("sjjmc") != null && !request.getParameter("sjjmc").equals(""))
            sjjmc = new String(request.getParameter("sjjmc")).trim();// //数据集名称
        if (request.getParameter("sjjyyrq") != null
                && !request.getParameter("sjjyyrq").equals("")) {
            sjjyyrq = new String(request.getParameter("sjjyyrq"));// //数据集有效日期
            try {
                // The pattern has a two-digit year field; text that fails to parse ends the
                // request with an error message and nothing saved.
                sjjyyrqDate = new SimpleDateFormat("yy-MM-dd").parse(sjjyyrq);
            } catch (ParseException e) {
                e.printStackTrace();
                this.getResponse().setContentType("text/javascript;charset=UTF-8");
                renderJson("{'success':false,msg:'日期格式不正确!'}");
                return null;
            }
        }

        if (request.getParameter("sjjyz") != null && !request.getParameter("sjjyz").equals(""))
            sjjyz = new String(request.getParameter("sjjyz"));// //数据集要诀
        if (request.getParameter("sjjztfl") != null
                && !request.getParameter("sjjztfl").equals(""))
            sjjztfl = new String(request.getParameter("sjjztfl"));// //数据集主体分类
        if (request.getParameter("sjjzysm") != null
                && !request.getParameter("sjjzysm").equals(""))
            sjjzysm = new String(request.getParameter("sjjzysm"));// //数据集摘要说明
        if (request.getParameter("ysjlxf") != null
                && !request.getParameter("ysjlxf").equals(""))
            ysjlxf = new String(request.getParameter("ysjlxf"));// //源数据联系方式
        if (request.getParameter("ysjcjrq") != null
                && !request.getParameter("ysjcjrq").equals("")) {
            ysjcjrq = new String(request.getParameter("ysjcjrq"));// //源数据创建日期
            try {
                ysjcjrqDate = new SimpleDateFormat("yy-MM-dd").parse(ysjcjrq);
            } catch (ParseException e) {
                e.printStackTrace();
                this.getResponse().setContentType("text/javascript;charset=UTF-8");
                renderJson("{'success':false,msg:'日期格式不正确!'}");
                return null;
            }
        }

        if (request.getParameter("sjjdlwzxbjd") != null
                && !request.getParameter("sjjdlwzxbjd").equals(""))
            sjjdlwzxbjd = new String(request.getParameter("sjjdlwzxbjd"));// //数据集地理位置西边经度
        if (request.getParameter("sjjdlwzdbjd") != null
                && !request.getParameter("sjjdlwzdbjd").equals(""))
            sjjdlwzdbjd = new String(request.getParameter("sjjdlwzdbjd"));// //数据集地理位置东边经度
        if (request.getParameter("sjjdlwznbwd") != null
                && !request.getParameter("sjjdlwznbwd").equals(""))
            sjjdlwznbwd = new String(request.getParameter("sjjdlwznbwd"));// //数据集地理位置南边纬度
        if (request.getParameter("sjjdlwzbbwd") != null
                && !request.getParameter("sjjdlwzbbwd").equals(""))
            sjjdlwzbbwd = new String(request.getParameter("sjjdlwzbbwd"));// //数据集地理位置北边纬度

        System.out.println("sjjms=" + sjjms + ",zbczx=" + zbczx + ",blc=" + blc
                + ",cj=" + cj + ",sjjmc=" + sjjmc + ",sjjyyrq=" + sjjyyrq
                + ",sjjyz=" + sjjyz + ",sjjztfl=" + sjjztfl + ",sjjzysm="
                + sjjzysm + ",ysjlxf=" + ysjlxf + ",ysjcjrq=" + ysjcjrq
                + ",sjjdlwzxbjd=" + sjjdlwzxbjd + ",sjjdlwzdbjd="
                + sjjdlwzdbjd + ",sjjdlwznbwd=" + sjjdlwznbwd + ",sjjdlwzbbwd="
                + sjjdlwzbbwd);

        // Name uniqueness is checked before the XML is written, so a rejected request leaves no
        // file behind.
        List<AgSupMetadata> metaDataList = agSupMetadataService
                .findMetaDataListByName(sjjmc);
        if (metaDataList.size() > 0) {
            this.getResponse().setContentType("text/javascript;charset=UTF-8");
            renderJson("{'success':false,msg:'您录入的元数据名称已经存在!'}");
            return null;
        }

        // 把元数据保存到XML中
        metadatafilepath = agSupMetadataService.saveMdToXML(metadataxml,
                rootRealPath);

        // The path returned by saveMdToXML links this record to its XML file.
        AgSupMetadataForm metadataForm = new AgSupMetadataForm();
        metadataForm.setSjjms(sjjms);
        // Scale and level are stored as Long; a non-numeric value throws NumberFormatException
        // after the XML file has already been written.
        metadataForm.setBlc(blc == null ? null : Long.parseLong(blc));
        metadataForm.setZbczx(zbczx);
        metadataForm.setCj(cj == null ? null : Long.parseLong(cj));
        metadataForm.setSjjmc(sjjmc);
        metadataForm.setSjjyyrq(sjjyyrqDate);
        metadataForm.setSjjyz(sjjyz);
        metadataForm.setSjjztfl(sjjztfl);
        metadataForm.setSjjzysm(sjjzysm);
        metadataForm.setYsjlxf(ysjlxf);
        metadataForm.setYsjcjrq(ysjcjrqDate);
        metadataForm.setSjjdlwznbwd(sjjdlwznbwd);
        metadataForm.setSjjdlwzbbwd(sjjdlwzbbwd);
        metadataForm.setSjjdlwzxbjd(sjjdlwzxbjd);
        metadataForm.setSjjdlwzdbjd(sjjdlwzdbjd);
        metadataForm.setPath(metadatafilepath);
        metadataForm.setLayerId(layerId);
        agSupMetadataService.save(metadataForm);
        //修改图层信息
        AgSupLayerForm agSupLayerForm = new AgSupLayerForm();
        // Builds a layer form carrying only the id and the flag, unlike saveMetadata, which loads
        // the layer before saving it.
        agSupLayerForm.setMetadataExist("1");
        agSupLayerForm.setId(layerId);
        agSupLayerService.save(agSupLayerForm);
        extRenderSuccess();
        return null;
    }

    // Removes only the records; XML and text files and the layers' metadataExist flags are left
    // untouched, unlike deleteMetaData.
    public String delete() throws Exception {

        for (int i = 0; i < checkedIds.length; i++) {
            agSupMetadataService.delete(checkedIds[i]);
        }
        extRenderSuccess();

        return null;
    }

    // Each id is handled in turn: files are removed first, then the record, then the owning
    // layer's flag is reset.
    public String deleteMetaData() throws IOException {
        for (int i = 0; i < checkedIds.length; i++) {
            AgSupMetadataForm agSupMetadataFrom = agSupMetadataService
                    .get(checkedIds[i]);

            String rootRealPath = getApplication().getRealPath("/");
            // The stored path is relative to the web root; e.g. root "/srv/app/" and path
            // "md/a.xml" give "/srv/app/md/a.xml" and the sibling "/srv/app/md/a.txt".
            String xmlPath = rootRealPath
                    + agSupMetadataFrom.getPath();
            // replace changes every ".xml" in the string, not only the extension.
            String txtPath = xmlPath.replace(".xml", ".txt");
            File rootDir = new File(String.valueOf(rootRealPath));

            File xmlFile = new File(xmlPath);
            // A file is deleted only if its canonical path lies under the web root, so a stored
            // path containing ".." cannot reach files outside it.
            if (xmlFile.exists() && isInsideFolder(rootDir, xmlFile)) {
                if (xmlFile.isFile()) {
                    xmlFile.delete();
                }
            }
            File txtFile = new File(txtPath);
            if (txtFile.exists() && isInsideFolder(rootDir, txtFile)) {
                if (txtFile.isFile()) {
                    txtFile.delete();
                }

            }

            agSupMetadataService.delete(checkedIds[i]);
            //set exist flag to "0"
            AgSupLayerForm agSupLayerForm = new AgSupLayerForm();
            agSupLayerForm.setMetadataExist("0");
            // The layer id comes from the record loaded before deletion, since the record is gone
            // by this point.
            agSupLayerForm.setId(agSupMetadataFrom.getLayerId());
            agSupLayerService.save(agSupLayerForm);
        }

        extRenderSuccess();

        return null;
    }

    /**
     * @Description 查询元数据xml文件的内容.
     */

    public String queryMetadataXmlMsg() throws IOException {
        String rootRealPath = getApplication().getRealPath("/");
        HttpServletRequest request = getRequest();
        String resHtmlStr = null;
        String path = null;
        String layerId = request.getParameter("layerId");
        // Only the first record for the layer supplies the path; with none, path stays null and
        // the not-found message is returned.
        List<AgSupMetadata> agSupMetadatas = agSupMetadataService.findByLayerId(Long.parseLong(layerId));
        if (agSupMetadatas.size() > 0) {
            path = agSupMetadatas.get(0).getPath();
        }
        try {
            ViewXmlSaveTxt vxst = new ViewXmlSaveTxt();
            // The file is read only when the path is non-empty and resolves inside the web root.
            if (path != null && !path.equals("")
                    && isInsideFolder(new File(String.valueOf(rootRealPath)), new File(rootRealPath + path))) {
                path = rootRealPath + path;
                resHtmlStr = vxst.viewXML(path);
            } else {
                resHtmlStr = "找不到元数据文件!";
            }
        } catch (Exception e) {
            e.printStackTrace();
            resHtmlStr = "读取元数据文件失败!";
        }

        // Single quotes become double quotes because the text is placed inside a single-quoted
        // string in the reply below.
        resHtmlStr = resHtmlStr.replaceAll("'", "\"");

        this.getResponse().setContentType("text/javascript;charset=UTF-8");

        // success is true even when the file was missing or unreadable; the message text carries
        // that outcome.
        this.getResponse().getWriter().write("{success:true,resultMsg:'" + resHtmlStr + "'}");

        return null;
    }

    // Canonical paths resolve ".." and symbolic links before comparison; the trailing separator
    // keeps "/srv/app" from matching "/srv/app2/x", while "/srv/app/x" and the base itself match.
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    @Override
    protected void prepareModel() throws Exception {
        if (id != null) {
            form = agSupMetadataService.get(id);
        } else {
            form = new AgSupMetadataForm();
        }
    }

    @Override
    public AgSupMetadataForm getModel() {
        return form;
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

    public Page<AgSupMetadataForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupMetadataForm> page) {
        this.page = page;
    }

}

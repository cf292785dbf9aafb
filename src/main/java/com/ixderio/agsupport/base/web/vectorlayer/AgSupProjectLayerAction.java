/*
 * Manages a layer's link to a project: its base and tagging styles and its order in the project.
 * Replies are mostly hand-written JSON or plain text. save and saveGridLayer upsert the
 * project-layer row, copy it into the default project when that project has none, and mark the
 * layer as configured. save also returns the row ids that the client later sends to saveStyles,
 * which writes the grid's style rows against them. The lookups read one layer in one project, with
 * an empty projectId meaning VectorLayerConstant.projectId, and sortProjectLayer rewrites
 * sequences from the client's drag order.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.convert.AgSupProjectLayerConvertor;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerStyleService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupStyleService;
import com.ixderio.agsupport.base.utils.ReadUrlUtil;
import com.ixderio.agsupport.base.utils.VectorLayerConstant;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerStyleForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;
import com.ixderio.agsupport.base.web.mapstyle.form.AgSupStyleForm;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results(
        {@Result(name = "reload", location = "ag-sup-project-layer.action", type = "redirect"),
                @Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/AgSupProjectLayer/AgSupProjectLayer.jsp"),
                @Result(name = Ext3CrudActionSupport.INPUT, location = "/agsupport/AgSupProjectLayer/AgSupProjectLayer-input.jsp")}
)
public class AgSupProjectLayerAction extends Ext3CrudActionSupport<AgSupProjectLayerForm> {
    
    @Autowired
    private IAgSupProjectLayerService agSupProjectLayerService;
    @Autowired
    private IAgSupLayerStyleService agSupLayerStyleService;
    @Autowired
    private IAgSupStyleService agSupStyleService;
    @Autowired
    private IAgSupLayerService agSupLayerService;
    @Autowired
    private AsmSubSysService asmSubSysService;

    private AgSupProjectLayerForm form;
    private Long id;
    private Long[] checkedIds;
    private Page<AgSupProjectLayerForm> page = new Page<>();
    public static final Logger dbLogger = LoggerFactory.getLogger(AgSupProjectLayerAction.class);


    @Override
    public String list() throws Exception {
        // search fills the page field using the bound form, and SUCCESS renders
        // AgSupProjectLayer.jsp.
        agSupProjectLayerService.search(page, form);
        return SUCCESS;
    }

    /**
     * 以JSON返回图层在项目中的配置及其样式信息
     *
     * @return
     * @throws Exception
     */
    @Override
    public String input() throws Exception {
        // Without a layerId nothing is written and null is returned, so the client gets an empty
        // response.
        if (getRequest().getParameter("layerId") != null) {
            Long layerId = Long.valueOf(getRequest().getParameter("layerId"));
            String tmpProjectId = getRequest().getParameter("projectId");
            Long projectId;
            if (!"".equals(tmpProjectId) && tmpProjectId != null) {
                projectId = Long.valueOf(tmpProjectId);
            } else
                projectId = VectorLayerConstant.projectId;
            List<AgSupProjectLayer> projectLayer = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
            try {
                // Only the first matching row is used; with no match nothing is rendered.
                if (projectLayer.size() > 0) {
                    form = agSupProjectLayerService.get(projectLayer.get(0).getId());
                    String styleName = null;
                    String styleDispaly = null;
                    String taggingStyleName = null;
                    String taggingStyleDispaly = null;
                    if (form.getBasicStyleId() != null) {
                        AgSupStyleForm agSupStyleForm = agSupStyleService.get(form.getBasicStyleId());
                        styleName = agSupStyleForm.getName();
                        String styleType = agSupStyleForm.getType();
                        // This follows the same type rule as the layer-style list. "1" gives a
                        // symbol file path, "3" the outline color and "4" the fill color; other
                        // types leave styleDispaly null.
                        if ("1".equals(styleType)) {
                            styleDispaly = "/agsupport/agsupport/upload/style/" + agSupStyleForm.getSymbol_type();
                        } else if ("3".equals(styleType)) {
                            styleDispaly = agSupStyleForm.getOutline_color();
                        } else if ("4".equals(styleType)) {
                            styleDispaly = agSupStyleForm.getFill_color();
                        }
                    }
                    if (form.getTaggingStyleId() != null) {
                        AgSupStyleForm agSupStyleForm = agSupStyleService.get(form.getTaggingStyleId());
                        if (agSupStyleForm != null) {
                            taggingStyleName = agSupStyleForm.getName();
                            // The tagging style always shows its outline color, whatever its type,
                            // and a missing style record leaves both tagging fields unset.
                            taggingStyleDispaly = agSupStyleForm.getOutline_color();
                            form.setTaggingStyleName(taggingStyleName);
                            form.setTaggingStyleDisplay(taggingStyleDispaly);
                        }
                    }
                    form.setStyleDisplay(styleDispaly);
                    form.setStyleName(styleName);
                    extRenderFormJson(form);
                }
            } catch (Exception e) {
                // Any exception while loading the row or its styles becomes a failure response
                // instead of propagating.
                extRenderFailture();
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 保存操作
     *
     * @return
     * @throws Exception
     */
    @Override
    public String save() throws Exception {
        Long layerId = form.getLayerId();
        Long projectId = form.getProjectId();

        List<AgSupProjectLayer> projectLayer = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
        // When the layer is already in this project, that row's id is reused so the save targets
        // it. Its attribute configuration rows are first removed by deleteByProjectLayerId.
        if (projectLayer.size() > 0) {
            AgSupProjectLayer agSupProjectLayer = projectLayer.get(0);
            //删除属性配置数据
            agSupProjectLayerService.deleteByProjectLayerId(agSupProjectLayer.getId());
            form.setId(agSupProjectLayer.getId());
        }
        agSupProjectLayerService.save(form);
        // This must be read now, because the default-project copy below resets the form's id and
        // project.
        Long projectLayerId = form.getId();
        // This stays '0' unless a copy is inserted into the default project below; saveStyles reads
        // '0' as "no default-project copy".
        Long defaultProjectLayerId = 0L;
        //默认项目里记录单个新增页面保存的样式
        Long projectDefault = VectorLayerConstant.projectId;
        if (!Objects.equals(projectId, projectDefault)) {
            // A copy is made only when the default project has no row for this layer; an existing
            // default row is left as it is.
            List<AgSupProjectLayer> projectLayer_default = agSupProjectLayerService.findByLayerIdAndProjectId(projectDefault, layerId);
            if (projectLayer_default == null || projectLayer_default.size() == 0) {
                form.setId(null);
                form.setProjectId(projectDefault);
                agSupProjectLayerService.save(form);
                defaultProjectLayerId = form.getId();
            }
        }

        //如果是地图应用（公共）服务的，那么，保存后，要把对应的属性配置的图层也要保存
        if (0L == projectId) {
            // When projectId is 0, the form's content is written to every row of this layer. Each
            // row keeps its own id, project, layer and sequence, so the default-project values set
            // above are replaced on each pass.
            List<AgSupProjectLayer> agSupProjectLayers = agSupProjectLayerService.findByLayerId(layerId);
            for (AgSupProjectLayer agSupProjectLayer : agSupProjectLayers) {
                form.setId(agSupProjectLayer.getId());
                form.setProjectId(agSupProjectLayer.getProjectId());
                form.setLayerId(agSupProjectLayer.getLayerId());
                form.setSequence(agSupProjectLayer.getSequence());
                agSupProjectLayerService.save(form);
            }
        }
        //将表示图层标注状态改为1
        AgSupLayerForm agsupLayerform = agSupLayerService.get(layerId);
        // The layer's name follows the project-layer alias, and haveSetLayer "1" marks the layer
        // as configured.
        agsupLayerform.setLayerName(form.getAlias());
        agsupLayerform.setHaveSetLayer("1");
        agSupLayerService.save(agsupLayerform);
        //返回gridpanel可显示状态项对应的id
        getResponse().setContentType("text/javascript;charset=UTF-8");
        // Example: if the project row is 12 and a default copy 30 was inserted, the body is
        // {success:true,projectLayerId:'12',defaultProjectLayerId:'30'}. With no copy the second
        // value is '0'.
        getResponse().getWriter().write("{success:true,projectLayerId:'" + projectLayerId + "',defaultProjectLayerId:'" + defaultProjectLayerId + "'}");

        return null;
    }

    /**
     * 保存操作
     *
     * @return
     * @throws Exception
     */
    public String saveGridLayer() throws Exception {

        // Same upsert as save, but it keeps the existing row's configuration, leaves the layer
        // name as it is and skips the projectId 0 branch. It answers with a generic success.
        Long layerId = form.getLayerId();
        Long projectId = form.getProjectId();

        List<AgSupProjectLayer> projectLayer = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
        if (projectLayer.size() > 0) {
            AgSupProjectLayer agSupProjectLayer = projectLayer.get(0);
            form.setId(agSupProjectLayer.getId());
        }
        agSupProjectLayerService.save(form);
        //默认项目里记录单个新增页面保存的样式
        Long projectDefault = VectorLayerConstant.projectId;
        if (!Objects.equals(projectId, projectDefault)) {
            List<AgSupProjectLayer> projectLayer_default = agSupProjectLayerService.findByLayerIdAndProjectId(projectDefault, layerId);
            if (projectLayer_default == null || projectLayer_default.size() == 0) {
                form.setId(null);
                form.setProjectId(projectDefault);
                agSupProjectLayerService.save(form);
            }
        }
        //将表示图层标注状态改为1
        AgSupLayerForm agsupLayerform = agSupLayerService.get(layerId);
        agsupLayerform.setHaveSetLayer("1");
        agSupLayerService.save(agsupLayerform);
        extRenderSuccess();
        return null;
    }

    /**
     * 保存样式
     *
     * @return
     * @throws IOException
     */
    public String saveStyles() throws IOException {
        //获取默认项目图层id
        String defaultProjectLayerId = getRequest().getParameter("defaultProjectLayerId");
        //分组字段
        String groupField = getRequest().getParameter("groupField");
        //序列化的数据
        String jsonData = getRequest().getParameter("data");
        //状态项关联对象id
        String projectLayerId = getRequest().getParameter("projectLayerId");
        // The whole data array is converted to AgSupLayerStyleForm objects before the first row is
        // saved.
        JSONArray jsonArray = JSONArray.fromObject(jsonData);
        Object[] obj = new Object[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            obj[i] = JSONObject.toBean(jsonObject, AgSupLayerStyleForm.class);
        }
        for (int i = 0; i < obj.length; i++) {
            AgSupLayerStyleForm agSupLayerStyleForm = (AgSupLayerStyleForm) obj[i];
            //根据前端传入的值设置关联项目图层的外键id
            agSupLayerStyleForm.setProjectLayerId(Long.parseLong(projectLayerId));
            // Any id sent by the client is dropped, and it is cleared again before the default
            // copy, so the second save does not carry the id left by the first.
            agSupLayerStyleForm.setId(null);
            agSupLayerStyleForm.setGroupField(groupField);
            agSupLayerStyleService.save(agSupLayerStyleForm);
            //如果有多个项目存在，那么将样式配置在默认项目
            if (!"0".equals(defaultProjectLayerId)) {
                // Only the exact string "0" skips the copy. Example: two rows with projectLayerId
                // 12 and defaultProjectLayerId 30 give four saves, two under 12 and two under 30.
                agSupLayerStyleForm.setId(null);
                agSupLayerStyleForm.setProjectLayerId(Long.parseLong(defaultProjectLayerId));
                agSupLayerStyleService.save(agSupLayerStyleForm);
            }
        }
        extRenderSuccess();
        return null;
    }

    /**
     * 判断图层是否已在项目中配置
     *
     * @return
     * @throws IOException
     */
    public String isHaveSaveProjectLayer() throws IOException {
        String id = getRequest().getParameter("layerId");
        Long layerId = Long.parseLong(id);
        String project = getRequest().getParameter("projectId");
        Long projectId = null;
        if (project != null && !"".equals(project)) {
            projectId = Long.parseLong(project);
        } else
            projectId = VectorLayerConstant.projectId;

        List<AgSupProjectLayer> projectLayer = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
        // Both answers carry success:true, so the client must read resultMsg: 'success' when a row
        // exists and 'failture' when not.
        if (projectLayer.size() > 0) {
            getResponse().setContentType("text/javascript;charset=UTF-8");
            getResponse().getWriter().write("{success:true,resultMsg:'success'}");
        } else {
            getResponse().setContentType("text/javascript;charset=UTF-8");
            getResponse().getWriter().write("{success:true,resultMsg:'failture'}");
        }
        return null;
    }

    /**
     * 验证图层是否已在项目中配置；未配置的wfs图层返回其要素类型
     *
     * @return
     * @throws IOException
     */
    public String checkSaveProjectLayer() throws IOException {
        String id = getRequest().getParameter("layerId");
        Long layerId = Long.parseLong(id);
        String project = getRequest().getParameter("projectId");
        String layerType = getRequest().getParameter("layerType");
        Long projectId = null;
        if (project != null && !"".equals(project)) {
            projectId = Long.parseLong(project);
        } else
            projectId = VectorLayerConstant.projectId;

        List<AgSupProjectLayer> projectLayer = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
        // The plain-text body is "success" when the layer is already in the project. An
        // unconfigured wfs layer gets its feature type code, and anything else gets "failture".
        if (projectLayer.size() > 0) {
            getResponse().setContentType("text/javascript;charset=UTF-8");
            //在状态项中找到图层或者在图层属性配置里面找到相互对应的图层
            getResponse().getWriter().write("success");
        } else {
            if ("wfs".equals(layerType)) {
                AgSupLayerForm layerForm = agSupLayerService.get(layerId);
                // "1" is also sent when no shape field is found or its type matches none of the
                // tests; in that case the layer is not saved.
                String featureType = "1";
                // The URL is the layer's tileUrl followed by a WFS DescribeFeatureType query,
                // version 1.0.0, with the layer table as typename.
                StringBuilder readUrl = new StringBuilder();
                readUrl.append(layerForm.getTileUrl());
                readUrl.append("?request=DescribeFeatureType&version=1.0.0&typename=");
                readUrl.append(layerForm.getLayerTable());
                Map<String, String> map = ReadUrlUtil.queryWfsField(readUrl.toString());
                Set keySet = map.keySet();
                Iterator it = keySet.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    // Only a field named "shape", in any letter case, decides the geometry. Its
                    // type text is tested for point, then line, then polygon or surface. Example:
                    // "gml:MultiLineStringPropertyType" contains "line", so featureType "3" is
                    // stored.
                    if ("shape".equals(key.toLowerCase())) {
                        String shape = map.get(key);
                        if (shape.toLowerCase().indexOf("point") != -1) {
                            //返回点数据
                            layerForm.setFeatureType("1");
                            agSupLayerService.save(layerForm);
                            featureType = "1";
                        } else if (shape.toLowerCase().indexOf("line") != -1) {
                            //返回线数据
                            layerForm.setFeatureType("3");
                            agSupLayerService.save(layerForm);
                            featureType = "3";
                        } else if (shape.toLowerCase().indexOf("polygon") != -1 || shape.toLowerCase().indexOf("surface") != -1) {
                            //返回面数据
                            layerForm.setFeatureType("4");
                            agSupLayerService.save(layerForm);
                            featureType = "4";
                        }
                    }
                }
                getResponse().setContentType("text/javascript;charset=UTF-8");
                getResponse().getWriter().write(featureType);
            } else {
                //找到类型错误或者未找到
                getResponse().setContentType("text/javascript;charset=UTF-8");
                getResponse().getWriter().write("failture");
            }

        }
        return null;
    }

    /**
     * 删除操作
     *
     * @return
     * @throws Exception
     */
    @Override
    public String delete() throws Exception {
        // After deleting, "reload" redirects to ag-sup-project-layer.action.
        agSupProjectLayerService.delete(id);
        return "reload";
    }

    /**
     * 图层拖动更新图层顺序
     *
     * @return
     */
    public String sortProjectLayer() {
        String jsonData = getRequest().getParameter("data");
        Long projectId = Long.valueOf(getRequest().getParameter("projectId"));
        JSONArray jsonArray = JSONArray.fromObject(jsonData);
        Object[] obj = new Object[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Each element's id must be a JSON string, since it is cast to String before parsing.
            Long layerId = Long.valueOf((String) jsonObject.get("id"));//图层id
            // The sequence is the 1-based position in the array: for ids "7" and "3", layer 7 gets
            // 1 and layer 3 gets 2.
            Long sequence = new Long(i + 1);
            // Every listed layer must already have a row in this project, because the first match
            // is taken without a size check.
            List<AgSupProjectLayer> agSupProjectLayers = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
            agSupProjectLayers.get(0).setSequence(sequence);
            // The new sequence is set on the entity first, so the converted form carries it into
            // the save.
            AgSupProjectLayerForm agSupProjectLayerForm = AgSupProjectLayerConvertor.convertVoToForm(agSupProjectLayers.get(0));
            agSupProjectLayerService.save(agSupProjectLayerForm);
        }
        extRenderSuccess();
        return null;
    }

    @Override
    protected void prepareModel() throws Exception {
        if (id != null) {
            // With an id the stored project-layer form is loaded; without one a new empty form is
            // used.
            form = agSupProjectLayerService.get(id);
        } else {
            form = new AgSupProjectLayerForm();
        }
    }

    @Override
    public AgSupProjectLayerForm getModel() {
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

    public Page<AgSupProjectLayerForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupProjectLayerForm> page) {
        this.page = page;
    }

}

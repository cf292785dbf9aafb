/*
 * Serves layer-style records to an Ext grid. list joins project-layer rows to layer-style rows for
 * one layer in one project. It adds each style's name, type and display value, then writes the
 * rows as grid JSON. save and delete pass the bound form or id to the layer-style service and
 * redirect through the "reload" result. prepareModel chooses the form that getModel hands out.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.convert.AgSupLayerStyleConvertor;
import com.ixderio.agsupport.base.entity.AgSupLayerStyle;
import com.ixderio.agsupport.base.service.IAgSupLayerStyleService;
import com.ixderio.agsupport.base.service.IAgSupStyleService;
import com.ixderio.agsupport.base.utils.VectorLayerConstant;
import com.ixderio.agsupport.base.web.form.AgSupLayerStyleForm;
import com.ixderio.agsupport.base.web.mapstyle.form.AgSupStyleForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 图层风格配置
 *
 */
@Results(
        {@Result(name = "reload", location = "ag-sup-layer-style.action", type = "redirect"),
                @Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/AgSupLayerStyle/AgSupLayerStyle.jsp"),
                @Result(name = Ext3CrudActionSupport.INPUT, location = "/agsupport/AgSupLayerStyle/AgSupLayerStyle-input.jsp")}
)
public class AgSupLayerStyleAction extends Ext3CrudActionSupport<AgSupLayerStyleForm> {
    
    @Autowired
    private IAgSupLayerStyleService agSupLayerStyleService;
    @Autowired
    private IAgSupStyleService agSupStyleService;

    private AgSupLayerStyleForm form;
    private Long id;
    private Long[] checkedIds;
    private Page<AgSupLayerStyleForm> page = new Page<>();

    /**
     * 图层风格列表
     *
     * @return
     * @throws Exception
     */
    @Override
    public String list() throws Exception {
        // layerId is required; a missing or non-numeric value makes Long.valueOf throw before any
        // query runs.
        Long layerId = Long.valueOf(getRequest().getParameter("layerId"));
        String tmpProjectId = getRequest().getParameter("projectId");
        Long projectId;
        // An empty or absent projectId falls back to VectorLayerConstant.projectId, so a request
        // without a project reads the default project's styles.
        if (!"".equals(tmpProjectId) && tmpProjectId != null) {
            projectId = Long.valueOf(tmpProjectId);
        } else
            projectId = VectorLayerConstant.projectId;

        // The placeholders bind by position: layerId fills the first and projectId the second,
        // matching the argument order on the next line.
        String sql = "select obj2 from AgSupProjectLayer obj1 ,AgSupLayerStyle obj2 where obj2.projectLayerId=obj1.id and obj1.layerId=? and obj1.projectId=?";
        List<AgSupLayerStyle> layerStyleList = agSupLayerStyleService.findByProperties(sql, layerId, projectId);
        List<AgSupLayerStyleForm> layerStyleFormList = new ArrayList<>();
        // An empty result skips the loop and still renders an empty grid.
        if (layerStyleList.size() > 0) {
            Iterator<AgSupLayerStyle> iter = layerStyleList.iterator();
            while (iter.hasNext()) {
                AgSupLayerStyle layerStyle = iter.next();
                // Each row costs one more style lookup, and the style's id, name and type replace
                // what the converter copied from the layer-style row.
                AgSupStyleForm agSupStyleForm = agSupStyleService.get(layerStyle.getStyleId());
                Long styleId = agSupStyleForm.getId();
                String styleName = agSupStyleForm.getName();
                String type = agSupStyleForm.getType();
                String symbolType = agSupStyleForm.getSymbol_type();
                String outlineColor = agSupStyleForm.getOutline_color();
                String fillColor = agSupStyleForm.getFill_color();
                AgSupLayerStyleForm layerStyleForm = AgSupLayerStyleConvertor.convertVoToForm(layerStyle);
                layerStyleForm.setStyleId(styleId);
                layerStyleForm.setStyleName(styleName);
                layerStyleForm.setType(type);
                // The display value depends on the style type. Type "1" gives the symbol file path
                // under /agsupport/upload/style/, "3" gives the outline color and "4" the fill
                // color. Any other type leaves symbolType as the converter set it.
                if ("1".equals(type)) {
                    layerStyleForm.setSymbolType("/agsupport/upload/style/" + symbolType);
                } else if ("3".equals(type)) {
                    layerStyleForm.setSymbolType(outlineColor);
                } else if ("4".equals(type)) {
                    layerStyleForm.setSymbolType(fillColor);
                }
                layerStyleFormList.add(layerStyleForm);
            }
        }

        // Returns null because the JSON is already written to the response, so no JSP result is
        // rendered.
        extRenderGridJson(layerStyleFormList);
        return null;
    }

    /**
     * 跳转操作视图
     *
     * @return
     * @throws Exception
     */
    @Override
    public String input() throws Exception {
        return INPUT;
    }

    /**
     * 保存操作
     *
     * @return
     * @throws Exception
     */
    @Override
    public String save() throws Exception {
        agSupLayerStyleService.save(form);
        // "reload" redirects to ag-sup-layer-style.action as declared in @Results, so the page
        // reloads after the save.
        return "reload";
    }

    /**
     * 删除操作
     *
     * @return
     * @throws Exception
     */
    @Override
    public String delete() throws Exception {
        agSupLayerStyleService.delete(id);
        return "reload";
    }

    @Override
    protected void prepareModel() throws Exception {
        if (id != null) {
            // With an id the stored layer-style form is loaded; without one a new empty form is
            // used.
            form = agSupLayerStyleService.get(id);
        } else {
            form = new AgSupLayerStyleForm();
        }
    }

    @Override
    public AgSupLayerStyleForm getModel() {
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

    public Page<AgSupLayerStyleForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupLayerStyleForm> page) {
        this.page = page;
    }

}

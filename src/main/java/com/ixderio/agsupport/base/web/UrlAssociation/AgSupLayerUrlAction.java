/*
 * Struts2 action for the URLs attached to a layer inside a project. Each URL belongs to a
 * project-layer row, which list and saveUrl look up from the layerId and projectId request
 * parameters. saveUrl first deletes the parameter rows of any URL being replaced, and
 * AgSupLayerUrlParamAction.saveUrlParams then stores the new rows under the returned urlId. delete
 * removes each URL together with its parameter rows. getUrlByTypeId builds and writes its JSON by
 * hand instead of using the render helpers.
 */
package com.ixderio.agsupport.base.web.UrlAssociation;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.entity.AgSupLayerUrl;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlParamService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.web.UrlAssociation.form.AgSupLayerUrlForm;
import com.ixderio.agsupport.base.web.form.SimpleGridForm;

import java.io.IOException;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
        @Result(name = "reload", location = "ag-sup-layer-url.action", type = "redirect"),
        @Result(name = Ext3CrudActionSupport.SUCCESS, location = "/urlassociation/UrlAssociation/UrlAssociation.jsp"),
        @Result(name = Ext3CrudActionSupport.INPUT, location = "/urlassociation/UrlAssociation/UrlAssociation-input.jsp")
})
public class AgSupLayerUrlAction extends Ext3CrudActionSupport<AgSupLayerUrlForm> {

    @Autowired
    private IAgSupLayerUrlService agSupLayerUrlService;

    @Autowired
    private IAgSupProjectLayerService agSupProjectLayerService;

    @Autowired
    private IAgSupLayerUrlParamService agSupLayerUrlParamService;

    private AgSupLayerUrlForm form;

    private Long id;
    private Long[] checkedIds;
    private Page<AgSupLayerUrlForm> page = new Page<AgSupLayerUrlForm>();


    public String list() throws Exception {
        // The paging settings of page are taken from the grid's request parameters before the
        // search fills it.
        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        // Both ids are required: Long.parseLong throws when either parameter is missing or not
        // numeric.
        Long layerId = Long.parseLong(getRequest().getParameter("layerId"));
        Long projectId = Long.parseLong(getRequest().getParameter("projectId"));
        Long projectLayerId = null;
        // projectId is passed first, then layerId. Only the first matching row is used.
        List<AgSupProjectLayer> projectLayers = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
        if (projectLayers.size() > 0) {
            projectLayerId = projectLayers.get(0).getId();
        }
        // If no row matched, projectLayerId is null here and the search runs with that null value.
        form.setProjectLayerId(projectLayerId);
        agSupLayerUrlService.search(page, form);
        extRenderGridJson(page);
        return null;
    }

    public String urlList() throws Exception {

        ExtUtils.initPageFromExtGridParam(getRequest(), page);
        agSupLayerUrlService.searchUrlList(page, form);
        extRenderGridJson(page);
        return null;
    }

    public String getUrlByTypeId() {
        try {
            // A missing or blank typeId writes nothing to the response and still returns null.
            if (getRequest().getParameter("typeId") != null && getRequest().getParameter("typeId").trim().length() > 0) {
                Long dirTypeId = Long.valueOf(getRequest().getParameter("typeId"));
                // Links URLs to a directory type through AgSupLayerDirType, with b.layerId holding
                // the URL id and resType fixed to "3" by the call below.
                String sql = "select a from AgSupLayerUrl a,AgSupLayerDirType b where a.id=b.layerId and b.dirTypeId=? and b.resType=? order by a.id ";
                List<AgSupLayerUrl> listUrl = agSupLayerUrlService.findByProperties(sql, dirTypeId, "3");
                SimpleGridForm<AgSupLayerUrl> gridForm = new SimpleGridForm<AgSupLayerUrl>();
                gridForm.setResult(listUrl);
                gridForm.setSuccess(true);
                // The list is wrapped with success=true and serialised with json-lib; the response
                // is sent as text/html.
                JSONObject jsonObject = JSONObject.fromObject(gridForm);
                getResponse().setContentType("text/html;charset=UTF-8");
                getResponse().getWriter().write(jsonObject.toString());
            }
        } catch (Exception e) {
            // Any failure, including a non-numeric typeId, renders a failure response and prints
            // the stack trace.
            extRenderFailture();
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }


    public String save() throws Exception {
        return null;
    }

    public String saveUrl() throws IOException {
        String id = getRequest().getParameter("layerId");
        Long layerId = Long.parseLong(id);
        String project = getRequest().getParameter("projectId");
        Long projectId = Long.parseLong(project);
        String url = getRequest().getParameter("urlId");
        // When an existing urlId is sent, its parameter rows are deleted first, so the parameters
        // saved next for this URL replace them instead of adding to them.
        if (url != null && !"".equals(url)) {
            Long oldUrlId = Long.parseLong(url);
            agSupLayerUrlParamService.deleteByUrlid(oldUrlId);
        }
        List<AgSupProjectLayer> projectLayers = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
        // The form is saved only when a project-layer row exists for the pair; with no match
        // nothing is stored.
        if (projectLayers.size() > 0) {
            Long projectLayerId = projectLayers.get(0).getId();
            form.setProjectLayerId(projectLayerId);
            agSupLayerUrlService.save(new AgSupLayerUrlForm[]{form});
        }
        // The id is read from form after the save. A null id is concatenated as the text null,
        // giving urlId:'null'.
        Long urlId = form.getId();
        getResponse().setContentType("text/javascript;charset=UTF-8");
        // Written as a JavaScript object literal with unquoted keys, to match the text/javascript
        // content type.
        getResponse().getWriter().write("{success:true,urlId:'" + urlId + "'}");
        return null;
    }

    public String delete() throws Exception {
        // For each checked id the URL is deleted first and then its parameter rows, one id per
        // service call.
        for (int i = 0; i < checkedIds.length; i++) {
            agSupLayerUrlService.delete(new Long[]{checkedIds[i]});
            agSupLayerUrlParamService.deleteByUrlId(checkedIds[i]);
        }
        extRenderSuccess();
        return null;
    }


    @Override
    protected void prepareModel() throws Exception {
        // Without an id a new empty form is used; with one, the stored URL is loaded for the
        // action to bind onto.
        if (id != null) {
            form = agSupLayerUrlService.get(id);
        } else {
            form = new AgSupLayerUrlForm();
        }
    }

    @Override
    public AgSupLayerUrlForm getModel() {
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

    public Page<AgSupLayerUrlForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupLayerUrlForm> page) {
        this.page = page;
    }
}

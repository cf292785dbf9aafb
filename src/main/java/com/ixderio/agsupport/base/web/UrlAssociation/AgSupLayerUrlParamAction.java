/*
 * Struts2 action for the parameter rows of a layer URL, keyed by urlId. paramList loads a URL's
 * parameter entities and converts them to forms for the grid. saveUrlParams takes a JSON array
 * from the data parameter and stores each element as a new row under the given urlId. It pairs
 * with AgSupLayerUrlAction.saveUrl, which clears a URL's old rows before the new ones are posted.
 */
package com.ixderio.agsupport.base.web.UrlAssociation;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.convert.AgSupLayerUrlParamConvertor;
import com.ixderio.agsupport.base.entity.AgSupLayerUrlParam;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlParamService;
import com.ixderio.agsupport.base.web.UrlAssociation.form.AgSupLayerUrlParamForm;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
        @Result(name = "reload", location = "ag-sup-layer-url-param.action", type = "redirect"),
        @Result(name = Ext3CrudActionSupport.SUCCESS, location = "/urlassociation/UrlAssociation/UrlAssociation.jsp"),
        @Result(name = Ext3CrudActionSupport.INPUT, location = "/urlassociation/UrlAssociation/UrlAssociation-input.jsp")
})
public class AgSupLayerUrlParamAction extends Ext3CrudActionSupport<AgSupLayerUrlParamForm> {

    @Autowired
    private IAgSupLayerUrlParamService agSupLayerUrlParamService;

    private AgSupLayerUrlParamForm form;

    private Long id;
    private Long[] checkedIds;
    private Page<AgSupLayerUrlParamForm> page = new Page<AgSupLayerUrlParamForm>();


    public String list() throws Exception {
        // Renders nothing; the parameter grid is served by paramList.
        return null;
    }

    public String paramList() {
        String url = getRequest().getParameter("urlId");
        // urlId is required: Long.parseLong throws when it is missing or not numeric.
        Long urlId = Long.parseLong(url);
        List<AgSupLayerUrlParam> entities = agSupLayerUrlParamService.findUrlParamByUrlId(urlId);
        List<AgSupLayerUrlParamForm> formList = AgSupLayerUrlParamConvertor.convertVoListToFormList(entities);
        extRenderGridJson(formList);
        return null;
    }

    @Override
    public String input() throws Exception {
        extRenderFormJson(form);
        return null;
    }

    @Override
    public String save() throws Exception {
        extRenderSuccess();
        return null;
    }

    public String saveUrlParams() {
        String jsonData = getRequest().getParameter("data");
        String urlId = getRequest().getParameter("urlId");
        // data must parse as a JSON array. Every element is turned into a form bean first, before
        // any save runs.
        JSONArray jsonArray = JSONArray.fromObject(jsonData);
        Object[] obj = new Object[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            obj[i] = JSONObject.toBean(jsonObject, AgSupLayerUrlParamForm.class);
        }
        for (int i = 0; i < obj.length; i++) {
            AgSupLayerUrlParamForm agSupLayerUrlParamForm = (AgSupLayerUrlParamForm) obj[i];
            // urlId is parsed inside the loop, so a bad value throws on the first element before
            // anything is saved. An empty array saves nothing and still reports success.
            agSupLayerUrlParamForm.setUrlId(Long.parseLong(urlId));
            // Clearing the id makes each element a new row rather than an update of an existing
            // one.
            agSupLayerUrlParamForm.setId(null);
            agSupLayerUrlParamService.save(new AgSupLayerUrlParamForm[]{agSupLayerUrlParamForm});
        }
        extRenderSuccess();
        return null;
    }

    public String delete() throws Exception {
        agSupLayerUrlParamService.delete(checkedIds);
        extRenderSuccess();
        return null;
    }

    @Override
    protected void prepareModel() throws Exception {
        // A missing id gives a new empty form; otherwise the stored parameter row is loaded.
        if (id != null) {
            form = agSupLayerUrlParamService.get(id);
        } else {
            form = new AgSupLayerUrlParamForm();
        }
    }

    @Override
    public AgSupLayerUrlParamForm getModel() {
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

    public Page<AgSupLayerUrlParamForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupLayerUrlParamForm> page) {
        this.page = page;
    }
}

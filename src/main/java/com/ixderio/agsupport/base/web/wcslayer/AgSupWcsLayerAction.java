/*
 * Struts action behind a WCS layer grid page, answering Ext requests by writing JSON straight to
 * the response and returning null so no JSP result runs. list and serverList fill the shared page
 * from Ext paging parameters and run a grid layer search. startServer and stopServer switch one
 * layer's cache settings on or off, save the layer, then call the service subsystem's reload
 * endpoint. getServerUrlPath supplies the base URL for both the cache URL and that reload call.
 * prepareModel loads or creates the form that getModel exposes.
 */
package com.ixderio.agsupport.base.web.wcslayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.agsupport.base.entity.AsmSubSys;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupGridLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.utils.ReadUrlUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
		@Result(name = "reload", location = "ag-sup-wcs-layer.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/DataManage/WcsLayer/AgSupWcsLayer.jsp"),
		@Result(name = "input", location = "/agsupport/agcom/agsupport/DataManage/GridLayer/AgSupGridLayer-input.jsp")
})
public class AgSupWcsLayerAction extends Ext3CrudActionSupport<AgSupLayerForm> {
    @Autowired
    private IAgSupLayerService agSupLayerService;
    @Autowired
    private IAgSupGridLayerService agSupGridLayerService;
    @Autowired
    private IAgSupProjectLayerService agSupProjectLayerService;
	@Autowired
	private IPowerFilter powerFilter;
	@Autowired
	private AsmSubSysService asmSubSysService;


    private AgSupLayerForm form;
	private AgSupProjectLayerForm projectLayerForm;
    private Long id;
    private Long[] checkedIds;

    private Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();

	// Lists layers only when the current user passes the role check; otherwise nothing is written
	// and the action still returns null.
	public String list() throws Exception {
		boolean flag = powerFilter.checkUserRole();
		if(flag)
		{
			String powerCode = powerFilter.checkPowerLevel();
			// Paging and sorting from the Ext grid request must be copied into page before the
			// search, because the search fills that same page object with the rows that
			// extRenderGridJson then writes.
			ExtUtils.initPageFromExtGridParam(getRequest(), page);
			Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();
			Long[] posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
			// Fixed layer type code, handed to the search together with the user id, power code,
			// default org id and position ids.
			String layerType = "8";
			agSupGridLayerService.search(page, form, getLoginUserId(), powerCode, layerType, orgId, posIds);
			extRenderGridJson(page);
		}
        return null;
    }
	// Takes the URL of the first subsystem record found under the fixed name; returns null when no
	// record matches.
	public String getServerUrlPath() {
		String path = null;
		List<AsmSubSys> list = asmSubSysService.getServerUrlByName("AGCOM-服务子系统");
		if (list != null && list.size() > 0) {
			AsmSubSys asmSubSys = list.get(0);
			path = asmSubSys.getSubSysUrl();
		}
		return path;
	}

	// Reads the layer id from the wcsId request parameter; a missing or non-numeric value makes
	// parseLong throw before anything is saved.
	public String startServer() {
		String wcsId = getRequest().getParameter("wcsId");
		Long layerId = Long.parseLong(wcsId);
		AgSupLayerForm agSupLayerForm = agSupLayerService.get(layerId);
		String cacheUrl = getServerUrlPath();
		// A subsystem base path B gives a cache URL of B/service/wcs.
		cacheUrl = cacheUrl + "/service/wcs";
		agSupLayerForm.setCacheUrl(cacheUrl);
		agSupLayerForm.setIsUseCache("1");
		// The layer record is saved before the reload request is sent, and the text that request
		// returns is ignored.
		agSupLayerService.save(agSupLayerForm);
        // 重新加载所有cache
        String urlStr = getServerUrlPath() + "/tilerest/reload";
        ReadUrlUtil.getStringByUrl(urlStr);
		return null;
	}

	// Reverses startServer: clears the cache URL, sets the flag to "0", saves, then triggers the
	// same reload; wcsId is parsed the same way.
	public String stopServer() {
		String wcsId = getRequest().getParameter("wcsId");
		Long layerId = Long.parseLong(wcsId);
		AgSupLayerForm agSupLayerForm = agSupLayerService.get(layerId);
		agSupLayerForm.setCacheUrl(null);
		agSupLayerForm.setIsUseCache("0");
		agSupLayerService.save(agSupLayerForm);
        // 重新加载所有cache
        String urlStr = getServerUrlPath() + "/tilerest/reload";
        ReadUrlUtil.getStringByUrl(urlStr);
		return null;
	}

    public String input() throws Exception {
        return null;
    }

    // Unlike list, runs the two-argument search with no role check and no user, org or position
    // arguments.
    public String serverList() throws Exception {

        ExtUtils.initPageFromExtGridParam(getRequest(), page);

        agSupGridLayerService.search(page, form);
        extRenderGridJson(page);
        return null;
    }

    // Saves the bound projectLayerForm rather than the model form, then writes a success response.
    public String save() throws Exception {
        agSupProjectLayerService.save(projectLayerForm);
        extRenderSuccess();
        return null;
    }

    // Deletes by the id bound from the request and returns "reload", which redirects back to
    // ag-sup-wcs-layer.action.
    public String delete() throws Exception {
        agSupLayerService.delete(id);
        return "reload";
    }


    @Override
    protected void prepareModel() throws Exception {
        // An id of -1 is handled like a missing id, giving a fresh empty form instead of a lookup.
        if (id != null && id != -1L) {
            form = agSupLayerService.get(id);
        } else {
            form = new AgSupLayerForm();
        }
    }

    @Override
    public AgSupLayerForm getModel() {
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

    public Page<AgSupLayerForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupLayerForm> page) {
        this.page = page;
    }

	public AgSupProjectLayerForm getProjectLayerForm() {
		return projectLayerForm;
	}

	public void setProjectLayerForm(AgSupProjectLayerForm projectLayerForm) {
		this.projectLayerForm = projectLayerForm;
	}

}

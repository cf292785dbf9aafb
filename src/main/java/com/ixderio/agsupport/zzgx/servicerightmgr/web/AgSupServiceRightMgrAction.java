/*
 * Struts2 action behind an ExtJS grid of service-position records: it lists them by page, saves or
 * deletes them, switches their data state, files or withdraws applications for the logged-in user,
 * and feeds a lazily loaded tree of orgs and their services. Request parameters fill the id, ids
 * and form fields before an action method runs, prepareModel loads form by id, and the injected
 * services do the work. Each handler writes its JSON or success/failure reply straight to the
 * response and returns null, so none of these methods reaches the declared results.
 */
package com.ixderio.agsupport.zzgx.servicerightmgr.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.agsupport.base.service.opus.IAgOpusQueryOrgService;
import com.ixderio.agsupport.webservice.dto.OrgDTO;
import com.ixderio.agsupport.zzgx.service.entity.ServiceBean;
import com.ixderio.agsupport.zzgx.service.service.IServiceBeanService;
import com.ixderio.agsupport.zzgx.servicerightmgr.service.IAgSupServiceRightMgrService;
import com.ixderio.agsupport.zzgx.servicerightmgr.web.form.AgSupServicePositionForm;
import com.ixderio.agsupport.zzgx.tempservice.service.IAgSupTempServiceService;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 *
 * @类功能说明：分配服务权限
 */
@Results({
	@Result(name = "reload", location = "/ag-sup-service-right-mgr.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/zzgx/servicerightmgr/AgSupServiceRightMgr.jsp") // 查看
	})
public class AgSupServiceRightMgrAction extends Ext3CrudActionSupport<AgSupServicePositionForm> {

    @Autowired
    private IAgSupServiceRightMgrService agSupServiceRightMgrService;
    
    @Autowired
    private IAgSupTempServiceService agSupTempServiceService;
    
    @Autowired
    private IAgOpusQueryOrgService agOpusQueryOrgService;
    
    @Autowired
    private IServiceBeanService serviceBeanService;
    
    // Holds the grid's query criteria or the record being edited, and is also the object getModel
    // hands to the framework.
    private AgSupServicePositionForm form;
    
    private Long id;
    
    private Long[] ids;

    // Created up front so the grid's paging parameters always have an object to fill.
    private Page<AgSupServicePositionForm> page=new Page<AgSupServicePositionForm>();

    public String delete() throws Exception {
        // Deletes every record whose id was posted and writes no reply body.
        agSupServiceRightMgrService.delete(ids);
        return null;
    }

    public String list() throws Exception {
    	// An id filter left in the session under a key shared with another action. When it is
    	// present it narrows this one search and is then cleared, so the next listing is
    	// unfiltered.
    	List<Long> idList = (List<Long>) getRequest().getSession().getAttribute("AgSupMetadataAction_idList");
    	if(idList != null){
    		form.setIdList(idList);
    		ExtUtils.initPageFromExtGridParam(getRequest(), page);
    		agSupServiceRightMgrService.search(page, form);
    		extRenderGridJson(page);
    		getRequest().getSession().setAttribute("AgSupMetadataAction_idList", null);
    	}else{
	        // 属性page的initPageFromExtGridParam用于初始化时，传递一些特殊参数
	        ExtUtils.initPageFromExtGridParam(getRequest(), page);
	        agSupServiceRightMgrService.search(page,form);
	        extRenderGridJson(page);
    	}
        return null;
    }

    protected void prepareModel() throws Exception {
        // An id of -1 is treated like no id and gives a blank form for a new record.
        if (id != null && id.longValue() != -1L) {
            form = agSupServiceRightMgrService.get(id);
        } else {
            form = new AgSupServicePositionForm();
        }
    }

    public String save() throws Exception {
        // The single bound form is wrapped in a one-element array because the service saves in
        // batches.
        agSupServiceRightMgrService.save(new AgSupServicePositionForm[]{form});
        this.extRenderSuccess();
        return null;
    }

    @Override
    public AgSupServicePositionForm getModel() {
        return form;
    }
    
	public String start(){
    	
    	try {
    		List<AgSupServicePositionForm> forms = new ArrayList<AgSupServicePositionForm>();
			// Each posted id becomes a bare form carrying only its id and data state "0". If ids
			// was not posted, the loop throws and the catch sends a failure reply.
			for (int i = 0; i < ids.length; i++) {
				
				AgSupServicePositionForm form = new AgSupServicePositionForm();
				form.setId(ids[i]);
				form.setDataState("0");
				forms.add(form);
			}
			agSupServiceRightMgrService.save(forms.toArray(new AgSupServicePositionForm[forms.size()]));	
			this.extRenderSuccess();
			return null;
		} catch (Exception e) {
			this.extRenderFailture();
			e.printStackTrace();
		}
		return null;
    }
    
	public String stop(){
    	
    	try {
    		List<AgSupServicePositionForm> forms = new ArrayList<AgSupServicePositionForm>();
			for (int i = 0; i < ids.length; i++) {
				
				AgSupServicePositionForm form = new AgSupServicePositionForm();
				form.setId(ids[i]);
				// Same as start, except the state written is "1".
				form.setDataState("1");
				forms.add(form);
			}
			agSupServiceRightMgrService.save(forms.toArray(new AgSupServicePositionForm[forms.size()]));	
			this.extRenderSuccess();
			return null;
		} catch (Exception e) {
			this.extRenderFailture();
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * description：申请服务
     * @return String
     */
	public String apply(){
    	try {
    		// The logged-in user is read from the session and passed with the ids, and any
    		// exception becomes a failure reply.
    		agSupServiceRightMgrService.apply(ids, AdsOrgContext.getLoginUser(getSession()).getUser());
    		this.extRenderSuccess();
    	} catch (Exception e) {
    		this.extRenderFailture();
    		e.printStackTrace();
    	}
    	return null;
    }
    
    /**
     * description：取消申请
     * @return String
     */
	public String cancelApply(){
    	try {
    		// Mirrors apply, withdrawing the same user's application for the posted ids.
    		agSupServiceRightMgrService.cancelApply(ids, AdsOrgContext.getLoginUser(getSession()).getUser());
    		this.extRenderSuccess();
    	} catch (Exception e) {
    		this.extRenderFailture();
    		e.printStackTrace();
    	}
    	return null;
    }
    
    
    /**
     * 构建服务权限授权用户树
     * @return
     */
	public String makeServiceRightTree() {
  		// The tree asks for the children of one node: id is the parent and level is its depth, so
  		// a request with level 1 gets child nodes at level 2. A missing or non-numeric value makes
  		// parseLong throw.
  		String level = getRequest().getParameter("level");
        String parent = getRequest().getParameter("id");
        Long parentId = Long.parseLong(parent);
        Long childLevel = Long.parseLong(level);
        childLevel = childLevel +1;
        List<ServiceTreeNode> result = new ArrayList<ServiceTreeNode>();
        // Parent -1 is the root, and its children are the orgs that have services, each marked
        // non-leaf so the tree can expand it.
        if(parentId == -1){
        	List<Long> orgIds = agSupTempServiceService.queryOrgIdsByService();
        	if(null != orgIds && orgIds.size() >0){
        		for(Long orgId : orgIds){
        			// Org ids are resolved one by one to get their display names.
        			OrgDTO orgDTO = agOpusQueryOrgService.getOrgById(orgId);
        			ServiceTreeNode node = new ServiceTreeNode();
        			node.setId(orgDTO.getId().toString());
        			node.setText(orgDTO.getOrgName());
        			node.setOrgName(orgDTO.getOrgName());
        			node.setOrgId(orgDTO.getId());
        			node.setLevel(childLevel);
        			node.setLeaf(false);
        			node.setIconCls("icon-org");
        			result.add(node);
        		}
        	}
        }else{
        	// Any other parent id is taken as an org id, and that org's services come back as
        	// leaves labelled name(type).
        	List<ServiceBean> list = serviceBeanService.getBeanByOrgId(parentId);
        	if(null != list && list.size() >0){
        		ServiceTreeNode node = null;
        		for(ServiceBean serviceBean : list){
        			node = new ServiceTreeNode();
        			node.setId(serviceBean.getId().toString());
        			node.setText(serviceBean.getName()+"("+serviceBean.getServiceType()+")");
        			node.setServiceName(serviceBean.getName());
        			node.setLevel(childLevel);
        			node.setLeaf(true);
        			node.setIconCls("icon-org");
        			result.add(node);
        		}
        	}
        }
  		// An empty result is still sent as a list.
  		extRenderListJson(result,false);
  		return null;
  	}
    
    

    public AgSupServicePositionForm getForm() {
        return form;
    }

    public Long getId() {
        return id;
    }

    public Page<AgSupServicePositionForm> getPage() {
        return page;
    }

    public void setForm(AgSupServicePositionForm model) {
        this.form = model;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPage(Page<AgSupServicePositionForm> page) {
        this.page = page;
    }

    public Long[] getIds() {
        return ids;
    }

    public void setIds(Long[] ids) {
        this.ids = ids;
    }
}

/*
 * Handles Ext grid and form requests for subsystem records, passing storage work to the subsystem
 * service and writing JSON straight to the response, so every action method returns null instead
 * of a view name. prepareModel fills asmSubSysForm, which getModel exposes and which input and
 * save then read. list fills a page from the grid's paging parameters, and getSubSysTree lists
 * every subsystem, but only when the requested node is the root.
 */
package com.ixderio.agsupport.base.web.subsys;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.convert.AsmSubSysConvert;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.web.extmodel.SubSysTreeNode;
import com.ixderio.agsupport.base.web.form.AsmSubSysForm;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * @Description: 子系统信息Action
 */
@Results({
		@Result(name = "reload", location = "asm-sub-sys.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport" + "/subsys/asm-sub-sys.jsp") })

public class AsmSubSysAction extends Ext3CrudActionSupport<AsmSubSysForm> {
	@Autowired
	private AsmSubSysService asmSubSysService;

	private AsmSubSysForm asmSubSysForm;

	@Autowired
	private AsmSubSysConvert asmSubSysConvert;

	private String nodeId;

	private Long subSysId;

	private Long[] subSysIds;

	public Long getSubSysId() {
		return subSysId;
	}

	public void setSubSysId(Long subSysId) {
		this.subSysId = subSysId;
	}

	public AsmSubSysForm getAsmSubSysForm() {
		return asmSubSysForm;
	}

	public void setAsmSubSysForm(AsmSubSysForm asmSubSysForm) {
		this.asmSubSysForm = asmSubSysForm;
	}

	// Paging state for list: initPageFromExtGridParam first sets it from the grid request, then
	// the service fills in the results.
	private Page<AsmSubSysForm> page = new Page<AsmSubSysForm>();

	/**
	 * @Description: 删除子系统信息
	 */
	public String delete() throws Exception {
		// subSysIds is bound from the request, and the whole array goes to the service in one
		// call.
		asmSubSysService.deleteSubSys(subSysIds);
		extRenderSuccess();
		return null;
	}

	/**
	 * @Description: 查询子系统信息
	 */
	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		asmSubSysService.getAllApps(page, asmSubSysForm);
		extRenderGridJson(page);
		return null;
	}

	/**
	 * 取得此对象
	 **/
	protected void prepareModel() throws Exception {
		// A null id means a new record, so an empty form is created; otherwise the stored form
		// returned by the service replaces the field.
		if (subSysId != null) {
			asmSubSysForm = asmSubSysService.get(subSysId);
		} else {
			asmSubSysForm = new AsmSubSysForm();
		}
	}

	public String input() throws Exception {
		extRenderFormJson(asmSubSysForm);
		return null;
	}

	/**
	 * @Description: 保存子系统明细信息
	 */
	public String save() throws Exception {
		asmSubSysService.saveAsmSubSysForm(asmSubSysForm);
		extRenderSuccess();
		return null;
	}

	@Override
	public AsmSubSysForm getModel() {
		return asmSubSysForm;
	}

	/**
	 * @Description: 树形子系统信息
	 */
	public String getSubSysTree() throws Exception {
		SubSysTreeNode node = SubSysTreeNode.build(nodeId);
		List<SubSysTreeNode> result = getChildren(node);
		this.extRenderListJson(result, false);
		return null;
	}

	// A null node gives null. A non-root node gives an empty list. The root is expanded flat:
	// every subsystem becomes one tree node, and no deeper levels are fetched here.
	private List<SubSysTreeNode> getChildren(SubSysTreeNode node) {
		List<SubSysTreeNode> result = null;
		if (node != null) {
			result = new ArrayList<SubSysTreeNode>();
			if (SubSysTreeNode.isRootNode(node.getId())) {
				List<AsmSubSysForm> list = asmSubSysService.getAllSubSys();
				result = asmSubSysConvert.convertSubSysToTreeNode(list);
			}
		}
		return result;
	}

	/**
	 * 根据系统名称查询所属子系统的路径
	 */
	public String querySubSysURL() throws Exception {
		String subSys = getRequest().getParameter("subSys");
		// A missing or empty subSys parameter writes no response at all. Otherwise a null URL from
		// the service is reported as failure, and a found URL is sent back with the success
		// response.
		if (subSys != null && !"".equals(subSys)) {
			String url = asmSubSysService.querySubSysURL(subSys);
			if (url != null) {
				extRenderSuccess(url);
			} else {
				extRenderFailture();
			}
		}
		return null;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public Long[] getSubSysIds() {
		return subSysIds;
	}

	public void setSubSysIds(Long[] subSysIds) {
		this.subSysIds = subSysIds;
	}

}

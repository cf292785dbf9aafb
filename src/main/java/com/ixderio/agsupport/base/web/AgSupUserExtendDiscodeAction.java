/*
 * Manages the links between users and administrative areas. Besides the usual list, input, save
 * and delete actions, saveUserAreas replaces a user's whole set of area links from request
 * parameters, and findAreasByUserId returns one user's links as grid JSON. Both Ajax methods write
 * their reply themselves and return null, so no result page is dispatched; prepareModel and
 * getModel supply the form the other actions use.
 */
package com.ixderio.agsupport.base.web;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.entity.AgSupUserExtendDiscode;
import com.ixderio.agsupport.base.service.IAgSupUserExtendDiscodeService;
import com.ixderio.agsupport.base.web.form.AgSupUserExtendDiscodeForm;
import com.ixderio.agsupport.common.utils.StringUtils;

import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 功能描述：AGSUP_行政区UserId关联表Action
 * 
 */
@Results({ @Result(name = AgSupUserExtendDiscodeAction.RELOAD, location = "ag-sup-user-extend-discode.action", type = "redirect"),
		@Result(name = AgSupUserExtendDiscodeAction.SUCCESS, location = "/agsupport/AgSupLayerMis/AgSupLayerMis.jsp"),
		@Result(name = AgSupUserExtendDiscodeAction.INPUT, location = "/agsupport/AgSupLayerMis/AgSupLayerMis-input.jsp") })
public class AgSupUserExtendDiscodeAction extends Ext3CrudActionSupport<AgSupUserExtendDiscodeForm> {
	@Autowired
	private IAgSupUserExtendDiscodeService agSupUserExtendDiscodeService;
	private AgSupUserExtendDiscodeForm form;
	private Long id;
	private Long[] checkedIds;
	private Page<AgSupUserExtendDiscodeForm> page = new Page<AgSupUserExtendDiscodeForm>();

	public String list() throws Exception {
		agSupUserExtendDiscodeService.search(page, form);
		return SUCCESS;
	}

	public String input() throws Exception {
		return INPUT;
	}

	public String save() throws Exception {
		agSupUserExtendDiscodeService.save(form);
		return RELOAD;
	}

	public String saveUserAreas() {
		// 获取用户ID
		String userIdString = this.getRequest().getParameter("userId");
		// A missing or non-numeric userId makes parseLong throw NumberFormatException before
		// anything is deleted.
		Long userId = Long.parseLong(userIdString);

		// Deleting every existing link first makes the save a full replacement: areas left out of
		// checkArea lose their link.
		agSupUserExtendDiscodeService.deleteByUserId(userId);

		// 取出行政区ID数组
		String checkAreas = this.getRequest().getParameter("checkArea");
		// Example: userId=7 and checkArea="3,5" delete all rows for user 7, then save the links
		// (7,3) and (7,5).
		Long[] areas = StringUtils.splitStringToArray(checkAreas, ",");

		// One new form is saved per array element, so an area listed twice in checkArea is saved
		// twice.
		for (int i = 0; i < areas.length; i++) {
			AgSupUserExtendDiscodeForm agSupUserExtendDiscodeForm = new AgSupUserExtendDiscodeForm();
			agSupUserExtendDiscodeForm.setUserId(userId);
			agSupUserExtendDiscodeForm.setDisid(areas[i]);
			agSupUserExtendDiscodeService.save(agSupUserExtendDiscodeForm);
		}
		this.extRenderSuccess();
		return null;
	}

	public String findAreasByUserId() {
		String userIdString = this.getRequest().getParameter("userId");
		// Parsed the same way as in saveUserAreas, so a bad userId throws before the service is
		// called.
		long userId = Long.parseLong(userIdString);
		List<AgSupUserExtendDiscode> list = agSupUserExtendDiscodeService.findAreasByUserId(userId);
		this.extRenderGridJson(list);
		return null;
	}

	public String delete() throws Exception {
		agSupUserExtendDiscodeService.delete(id);
		return RELOAD;
	}

	/**
	 * 设置getModel类型的对象
	 * 
	 * @throws Exception
	 */
	@Override
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = agSupUserExtendDiscodeService.get(id);
		} else {
			form = new AgSupUserExtendDiscodeForm();
		}
	}

	@Override
	public AgSupUserExtendDiscodeForm getModel() {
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

	public Page<AgSupUserExtendDiscodeForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupUserExtendDiscodeForm> page) {
		this.page = page;
	}
}

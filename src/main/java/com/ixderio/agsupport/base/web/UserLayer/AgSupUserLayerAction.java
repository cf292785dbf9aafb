/*
 * Serves web requests that manage which map layers are assigned to a user, answering with grid,
 * form or success JSON rendered by the base class instead of forwarding to a named result. Request
 * parameters are bound into userId, ids, newIds and id, then one action method reads or changes
 * the user-layer links through the user-layer service. The save path diffs the user's stored layer
 * ids against the submitted list, so only added ids are associated and only removed ids are
 * detached.
 */
package com.ixderio.agsupport.base.web.UserLayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.base.convert.AgSupUserLayerConvertor;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupUserLayer;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.web.UserLayer.form.LayerForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
	@Result( name = "reload", location="ag-sup-user-layer.action", type = "redirect"),
	@Result(name = "success", location="/asupport/AgSupUserLayer/AgSupUserLayer.jsp")
})
public class AgSupUserLayerAction extends Ext3CrudActionSupport<LayerForm>{
	@Autowired
	private IAgSupUserLayerService agSupUserLayerService;
	@Autowired
	private IAgSupLayerService agSupLayerService;
	// Model exposed through getModel; prepareModel builds a fresh one only when no id was bound,
	// and otherwise leaves it as it is.
	private LayerForm form;
	private Long id;
	private Long[] ids;
	private Page<LayerForm> page = new Page<LayerForm>();
	private Long userId;//用户ID
	private Long adminId;//管理员权限ID
	// Raw comma-separated layer id string from the request, parsed in save, e.g. "3,5,8".
	private String newIds;
	
	
	// Lists every layer as a LayerForm and marks check=true for each layer already linked to
	// userId, so one service lookup runs per layer.
	public String list() throws Exception {
		List<AgSupLayerForm> list = agSupLayerService.getAll();
		List<LayerForm> layerList = new ArrayList<LayerForm>();
		LayerForm form = null;
		if(list != null && list.size() > 0){
			for(AgSupLayerForm layerForm : list){
				 form = new LayerForm();
				
				 form = AgSupUserLayerConvertor.convertAgSupLayerFormToLayerForm(layerForm);
				
				AgSupUserLayer agSupUserLayer =  agSupUserLayerService.getByUserIdAndLayerId(userId, layerForm.getId());
				if(agSupUserLayer != null){
					form.setCheck(true);
				}
				layerList.add(form);
				
			}
			
		}
		// Writes the grid JSON straight to the response; returning null means no Struts result is
		// used.
		extRenderGridJson(layerList);
		return null;
	}
	
	// 获取已分配图层，含权限
	public String authList() throws Exception {
		// The service receives both the logged-in user's id and the target userId.
		List<AgSupLayer> authlist = agSupUserLayerService.getAuthLayersList(getLoginUserId(),userId);
		extRenderGridJson(authlist);
		return null;
	}
	
	// 获取未分配图层，含权限
	public String disAuthList() throws Exception {
		List<AgSupLayer> authlist = agSupUserLayerService.getDisAuthLayersList(getLoginUserId(),userId);
		extRenderGridJson(authlist);
		return null;
	}
	
	public String input() throws Exception {
		extRenderFormJson(form);
		return null;
	}
	
	public String saveMore() throws Exception{
		agSupUserLayerService.associateLayersToUser(ids, userId);
		extRenderSuccess();
		return null;
	}
	
	// Replaces the user's layer set with the submitted one by difference: with stored {3,5,7} and
	// submitted "5,8", 8 is associated, 3 and 7 are detached, and 5 is untouched.
	public String save() throws Exception {
		
		//设置原有IDs数组
		Long[] oldIds = CollectionUtils.toLongArray(agSupUserLayerService.getLayerIdsByUserId(userId));
		//设置用户本次所选新ID数组
		Long[] newIds = StringUtils.splitStringToArray(this.newIds, ",");
		// No stored ids: every submitted id is associated.
		if(oldIds == null){
			agSupUserLayerService.associateLayersToUser(newIds, userId);
		}else{
			// Both arrays must be sorted before the helpers run, since Arrays.binarySearch gives
			// undefined results on unsorted input.
			Arrays.sort(oldIds);//先对原有ids排序
			// Nothing submitted: every stored id is detached.
			if(newIds == null){
				agSupUserLayerService.disAssociateLayersFromUser(oldIds, userId);
			}else{
				Arrays.sort(newIds);//对本次ids排序
				//获取还未关联图层ID集合
				List<Long> needAddLayerIds = getNeedAddIds(newIds, oldIds);
				//获取应移除图层ID集合
				List<Long> needDeleteLayerIds = getNeedDeleteIds(newIds, oldIds);
				//分配新增图层
				if(needAddLayerIds != null && needAddLayerIds.size() > 0){
					agSupUserLayerService.associateLayersToUser(CollectionUtils.toLongArray(needAddLayerIds), userId);
				}
				//移除需要删除的图层
				if(needDeleteLayerIds != null && needDeleteLayerIds.size() > 0){
					agSupUserLayerService.disAssociateLayersFromUser(CollectionUtils.toLongArray(needDeleteLayerIds), userId);
				}
			}
		}
		extRenderSuccess();
		return null;
	}
	
	// Collects submitted ids absent from the sorted oldIds; returns an empty list, not null, when
	// newIds is null or empty.
	private List<Long> getNeedAddIds(Long[] newIds, Long[] oldIds){
		List<Long> needAddIds = null;
		
		//应新增图层ID集合
		needAddIds = new ArrayList<Long>();
		
		//查询出还未关联图层ID集合
		if(newIds != null && newIds.length > 0){
			for(Long Id : newIds ){
				//当一个新选ID在原ID集合中不存在时
				if(Arrays.binarySearch(oldIds, Id) < 0){
					needAddIds.add(Id);
				}
			}
			return needAddIds;
		}
		
		
		return needAddIds;
	}
	
	// Collects stored ids absent from the sorted newIds, which must be non-null; save only calls
	// it after checking that.
	private List<Long> getNeedDeleteIds(Long[] newIds, Long[] oldIds){
		List<Long> needDeleteIds = new ArrayList<Long>();
		if(oldIds != null && oldIds.length > 0){
			for(Long Id : oldIds ){
				//当一个原ID在新增ID集合中不存在时
				if(Arrays.binarySearch(newIds, Id) < 0){
					needDeleteIds.add(Id);
				}
			}
			return needDeleteIds;
		}
		
		return needDeleteIds;
	}
	
	public String delete() throws Exception {
		agSupUserLayerService.delete(ids);
		extRenderSuccess();
		return null;
	}
	
	// Detaches the ids in ids from userId only, unlike delete, which passes just ids to the
	// service.
	public String disAssociateLayersFormUser() throws Exception{
		agSupUserLayerService.disAssociateLayersFromUser(ids, userId);
		extRenderSuccess();
		return null;
	}
	
	protected void prepareModel() throws Exception {
		if(id == null){
			form = new LayerForm();
		}
	}
	
	@Override
	public LayerForm getModel() {
		
		return form;
	}
	
	/**** Begin: Getter/Setter Methods ****/
	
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
	
	public Page<LayerForm> getPage() {
		return page;
	}

	public void setPage(Page<LayerForm> page) {
		this.page = page;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getNewIds() {
		return newIds;
	}

	public void setNewIds(String newIds) {
		this.newIds = newIds;
	}

	public Long getAdminId() {
		return adminId;
	}

	public void setAdminId(Long adminId) {
		this.adminId = adminId;
	}
	
}

/*
 * Handles template table records and the Excel import workflow built on them. The CRUD handlers
 * and prepareModel follow the same pattern as the field action. perform builds a form from posted
 * JSON, saveEditGrid saves column edits, and parseXlsHead and saveXlsData parse an uploaded
 * workbook, create its table and import its rows. saveXlsLayer runs a six-step import, guarded by
 * a flag in RelationLock so only one import runs at a time. It records the current stage in the
 * static RelationLock.STEP, which updateStep, called by separate polling requests, turns into a
 * percentage and a message. addFieldComment moves the progress to steps 7 and 8, and all this
 * progress state lives in RelationLock statics shared by every request.
 */
package com.ixderio.agsupport.base.web.templete;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.fw.utils.JsonUtils;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.service.IAgSupTempleteTableService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.RequestUtil;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteFieldForm;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteTableForm;
import com.ixderio.agsupport.base.web.templete.util.RelationLock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results({
		@org.apache.struts2.convention.annotation.Result(name = "reload", location = "/templete/ag-sup-templete-table.action", type = "redirect"),
		@org.apache.struts2.convention.annotation.Result(name = "success", location = "/agsupport/agcom/agsupport/templete/templeteMgr/AgSupTempleteMgr.jsp") })
public class AgSupTempleteTableAction extends
		Ext3CrudActionSupport<AgSupTempleteTableForm> {

	private Long id;
	private Long[] ids;
	private AgSupTempleteTableForm form;
	private Page<AgSupTempleteTableForm> page = new Page<AgSupTempleteTableForm>();

	@Autowired
	private IAgSupTempleteTableService agSupTempleteTableService;
	@Autowired
	private IAgSupRelationLayerService agSupRelationLayerService;

	public String list() throws Exception {
		ExtUtils.initPageFromExtGridParam(this.getRequest(), page);
		agSupTempleteTableService.search(page, form);
		extRenderGridJson(page);
		return null;
	}

	public String save() throws Exception {
		agSupTempleteTableService.save(form);
		extRenderSuccess("操作成功");
		return null;
	}

	public String delete() throws Exception {
		agSupTempleteTableService.delete(ids);
		extRenderSuccess("操作成功");
		return null;
	}

	// As in the field action, a null id or -1 gives a new empty form, and any other id is loaded
	// through the service.
	protected void prepareModel() throws Exception {
		if (id != null && !"-1".equals(id.toString())) {
			form = agSupTempleteTableService.get(id);
		} else {
			form = new AgSupTempleteTableForm();
		}
	}

	@Override
	public AgSupTempleteTableForm getModel() {
		return form;
	}

	/**
	 * @MethodName: perform
	 * @Description: 由界面数据生成模板表单并返回
	 * 
	 * @return [String]
	 */
	public String perform() {
		String jsonData = this.getRequest().getParameter("data");
		String templeteTableId = this.getRequest().getParameter("id");
		// JSON is parsed only when no id is sent and data is present; in every other case the form
		// the action already holds is rendered unchanged.
		if (JSPUtil.isCheckNull(templeteTableId) && !JSPUtil.isCheckNull(jsonData)) {
			JSONObject jsonObject = JSONObject.fromObject(jsonData);
			Map<Object, Object> classMap = new HashMap<Object, Object>();
			classMap.put("templeteFields", AgSupTempleteFieldForm.class);
			form = (AgSupTempleteTableForm) JSONObject.toBean(jsonObject, AgSupTempleteTableForm.class, classMap);
		}
		
		extRenderFormJson(form);
		return null;
	}

	/**
	 * @MethodName: saveEditGrid
	 * @Description: 更新列信息
	 * 
	 * @return [String]
	 */
	public String saveEditGrid() {
		// Passes every request parameter together with the bound form; if the saved form has a
		// null id, the resulting exception falls into the failure branch.
		Map<String, String> param = RequestUtil.getMapByRequest(this.getRequest());;
		try {
			agSupTempleteTableService.saveEditGrid(param, form);
			// The #id placeholder is swapped for the saved id, so for example id 42 gives "id:
			// 42".
			String json = "{success:true,message:'成功!', id: #id}";
			json = json.replaceAll("#id", form.getId().toString());
			this.renderHtml(json);
		} catch (Exception e) {
			this.extRenderFailture("\u5931\u8d25\uff01\ufffd\ufffd\ufffd\ufffd\ufffd\u0279\ufffd");
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * @MethodName: parseXlsHead
	 * @Description: 解析Xls头
	 * 
	 * @return [String]
	 */
	public String parseXlsHead() {
		Map<String, String> requestMap = RequestUtil.getMapByRequest(this.getRequest());
		List<Attachment> attachmentList = this.getAttachmentList();
		try {
			AgSupTempleteTableForm table = agSupTempleteTableService.parseXlsHead(attachmentList, requestMap);
			String json = "{success:true,message:'成功！', data: #jsonData}";
			// replace works on literal text, so any $ or backslash in the serialized table is
			// inserted as is.
			json = json.replace("#jsonData", JsonUtils.toJson(table));
			this.renderHtml(json);
		} catch (Exception e) {
			e.printStackTrace();
			// String.valueOf turns a null message into "null"; line breaks and double quotes are
			// removed so the message fits in the one-line quoted reply.
			this.renderHtml("{success:false, message:'" + String.valueOf(e.getMessage()).replaceAll("(\r?\n)|(\")", "") + "'}");
		}
		return null;
	}
	
	/**
	 * @MethodName: saveXlsData
	 * @Description: 建表并导入Xls数据
	 * 
	 * @return [String]
	 */
	public String saveXlsData() {
		Map<String, String> requestMap = RequestUtil.getMapByRequest(this.getRequest());
		List<Attachment> attachmentList = this.getAttachmentList();
		try {
			// The order matters: the table is created first, then the rows are read into it,
			// passing 3000 as given, and the layer form is registered last.
			agSupTempleteTableService.createXlsTable(requestMap);
			agSupTempleteTableService.readSaveXls(attachmentList, requestMap, 3000);
			agSupTempleteTableService.addLayerFormTemplete(requestMap);
			
			String json = "{success:true, message:'成功！'}";
			this.renderHtml(json);
		} catch (Exception e) {
			String json = "{success:false, message:'"+  e.getMessage() +"'}";
			this.renderHtml(json);
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * @MethodName: saveXlsLayer
	 * @Description: 保存xls并检测图层，登记专题
	 * 
	 * @return [String]
	 */
	public String saveXlsLayer() {
		// The check and the set happen together while holding the class lock, so two requests
		// cannot both see the flag unlocked; a request that loses gets the wait message and leaves
		// STEP as it was.
		synchronized (RelationLock.class) {
			if (RelationLock.IMPORT == RelationLock.LOCK_CONSTANT_LOCK) {
				String json = "{success:false, message:'其他人正在导入数据，请等候!'}";
				this.renderHtml(json);
				return null;
			}
			
			RelationLock.IMPORT = RelationLock.LOCK_CONSTANT_LOCK;
		}
		RelationLock.validate();
		Map<String, String> requestMap = RequestUtil.getMapByRequest(this.getRequest());
		Long relationId = null;
		try {
			// 1.上传Excel，检测生成图层，检测模板
			RelationLock.STEP = 1;
			List<Attachment> attachmentList = this.getAttachmentList();
			agSupRelationLayerService.checkSeLayer(requestMap);
			agSupTempleteTableService.checkTempleteTable(requestMap, form);
			
			// 2.保存模板
			RelationLock.STEP = 2;
			agSupTempleteTableService.saveEditGrid(requestMap, form);
			
			// 3.自动生成属性定义-登记层号-登记专题
			RelationLock.STEP = 3;
			relationId = agSupTempleteTableService.addLayerFormTemplete(requestMap);
			// relationId is added to the shared parameter map so the later calls (addSeLayer,
			// readSaveXls, matchLayer) receive it.
			requestMap.put("relationId", relationId.toString()); // 添加relationId

			// 4.登记图例
			RelationLock.STEP = 4;
			Long symbolId = agSupRelationLayerService.addSeLayer(requestMap);
			// A symbol id of -1 counts as none, and the form's layer id is filled only if it had
			// no value.
			if (form.getSdeLayerId() == null && symbolId.longValue() != -1L) {
				form.setSdeLayerId(symbolId);
			}

			// 5.读取并入库
			RelationLock.STEP = 5;
			agSupTempleteTableService.readSaveXls(attachmentList, requestMap, 3000);
			
			// 6.匹配图例到地图配置
			RelationLock.STEP = 6;
			agSupRelationLayerService.matchLayer(requestMap);

			String json = "{success:true,message:'成功!', id: #id}";
			json = json.replaceAll("#id", form.getId().toString());
			this.renderHtml(json);
		} catch (Exception e) {
			String json = "{success:false, message:'";
			// EXCEPTION_ERROR is indexed by stage, and the stage prefix is added only for stages 1
			// to 6.
			if (RelationLock.STEP <= 6 && RelationLock.STEP >= 1) {
				json += RelationLock.EXCEPTION_ERROR[RelationLock.STEP] + "   出错原因：";
			}
			json +=  e.getMessage() +"'}";
			// These are stored so that polling through updateStep shows the error instead of the
			// usual step text.
			RelationLock.ERROR_MESSAGE = RelationLock.EXCEPTION_ERROR[RelationLock.STEP] + "  出错原因：" + e.getMessage(); // 保存错误信息
			RelationLock.EXCEPTION = true;
			this.renderHtml(json);
			e.printStackTrace();
		} finally {
			// The flag is released after both success and failure; the early wait return above
			// never reaches this point.
			synchronized (RelationLock.class) {
				RelationLock.IMPORT = RelationLock.LOCK_CONSTANT_UNLOCK;
			}
		}
		return null;
	}
	

	/**
	 * @MethodName: addFieldComment
	 * @Description: 更新注释，完成数据入库
	 * 
	 * @return [String]
	 */
	public String addFieldComment() {
		Map<String, String> requestMap = RequestUtil.getMapByRequest(this.getRequest());
		// The stage becomes 7 here and 8 only after both services succeed; a non-numeric
		// dataSourceId makes Long.valueOf throw, and nothing here catches it.
		RelationLock.STEP = 7;
		String dataSourceId = this.getRequest().getParameter("dataSourceId");
		String tableName = this.getRequest().getParameter("tableName");
		agSupRelationLayerService.addFieldComment(Long.valueOf(dataSourceId), tableName, null);
		
		agSupTempleteTableService.inputRelationLayer(requestMap);
		this.extRenderSuccess("成功!");
		RelationLock.STEP = 8;
		return null;
	}
	
	
	/**
	 * @MethodName: updateStep
	 * @Description: 进度
	 * 
	 * @return [String]
	 */
	public String updateStep() {
		int step = 0;
		// Maps the stage to a percentage: stages 1 to 4 give 5 to 20, stage 5 adds the row share
		// of 70, and stages 6 to 8 give 93, 95 and 100.
		switch (RelationLock.STEP) {
		case 0:
			step = 0;
			break;
		case 1:
			step = 5;
			break;
		case 2:
			step = 10;
			break;
		case 3:
			step = 15;
			break;
		case 4:
			step = 20;
			break;
		case 5:
			step = 20;
			// The TOTAL check avoids division by zero; until a total is known the value stays at
			// 20. Example: CURRENT 150 and TOTAL 300 give 20 + 35 = 55.
			if(RelationLock.TOTAL > 0) {
				step += Math.round(RelationLock.CURRENT * 70/RelationLock.TOTAL);
			}
			break;
		case 6:
			step = 93;
			break;
		case 7:
			step = 95;
			break;
		case 8:
			step = 100;
			// Reports 100 once and resets the stage, so the text below is read for stage 0 and the
			// next poll starts from 0.
			RelationLock.STEP = 0;
			break;
		}
		
		String stepText = null;
		// After an error, text is set only for stages 1 to 7; otherwise it stays null and is
		// written out as "null".
		if (RelationLock.EXCEPTION) {
			if (RelationLock.STEP <= 7 && RelationLock.STEP >= 1) {
				stepText = RelationLock.ERROR_MESSAGE;
			}
		} else {
			stepText = RelationLock.STEP_MESSAGE[RelationLock.STEP];
		}
		
		this.renderText("{step: " + step + ",text: '" + stepText
				+ "',exception:" + RelationLock.EXCEPTION + "}");
		return null;
	}
	
	/**
	 * @MethodName: finishStep
	 * @Description: 进度最终步
	 * 
	 * @return [String]
	 */
	public String finishStep() {
		// The final step only calls RelationLock.validate.
		RelationLock.validate();
		return null;
	}
	

	/**
	 * @MethodName: getTemplete
	 * @Description: 获取数据表对应的模板
	 * 
	 * @return [String]
	 */
	public String getTemplete() {
		// 获得参数
		String dataSourceId = getParameter("dataSourceId");
		String tableName = getParameter("tableName");
		// 如果模板存在则返回模板
		AgSupTempleteTableForm templeteTable = agSupTempleteTableService.checkTempleteTable(Long.valueOf(dataSourceId), tableName);
		this.extRenderFormJson(templeteTable);
		return null;
	}

	/* getter and setter method */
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

	public AgSupTempleteTableForm getForm() {
		return form;
	}

	public void setForm(AgSupTempleteTableForm form) {
		this.form = form;
	}

	public Page<AgSupTempleteTableForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupTempleteTableForm> page) {
		this.page = page;
	}

	

}

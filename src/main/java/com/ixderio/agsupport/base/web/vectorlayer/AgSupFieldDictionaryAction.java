/*
 * A Struts2 CRUD action over field-dictionary entries, backed by IAgSupFieldDictionaryService.
 * prepareModel loads or creates the form from id, and getModel exposes it. list, save and delete
 * then act on that form and id. enumList and saveEnumListMsg work outside the page results: they
 * read request parameters and write an Ext JSON reply directly. saveEnumListMsg replaces every
 * entry of one field at once: it deletes the old rows first, then saves each row parsed from the
 * submitted JSON.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.convert.AgSupFieldDictionaryConvertor;
import com.ixderio.agsupport.base.entity.AgSupFieldDictionary;
import com.ixderio.agsupport.base.service.IAgSupFieldDictionaryService;
import com.ixderio.agsupport.base.web.form.AgSupFieldDictionaryForm;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * 字段字典表
 */
@Results({
        // After save or delete, "reload" redirects back to this action, so the browser lands on a
        // fresh list request.
        @Result(name = "reload", location = "ag-sup-field-dictionary.action", type = "redirect"),
        @Result(name = "success", location = "/asupport/AgSupFieldEnum/AgSupFieldEnum.jsp"),
        @Result(name = "input", location = "/asupport/AgSupFieldEnum/AgSupFieldEnum-input.jsp")
})
public class AgSupFieldDictionaryAction extends Ext3CrudActionSupport<AgSupFieldDictionaryForm> {

	@Autowired
	private IAgSupFieldDictionaryService agSupFieldDictionaryService;

	private AgSupFieldDictionaryForm form;
	private Long id;
	private Long[] checkedIds;

	// Created up front so list always has a non-null page to pass to search, which fills it.
	private Page<AgSupFieldDictionaryForm> page = new Page<AgSupFieldDictionaryForm>();


    @Override
	public String list() throws Exception {
		agSupFieldDictionaryService.search(page, form);
		return "success";
	}
    
    public String enumList(){
    	String layerFieldId = getRequest().getParameter("layerFieldId");
    	// A missing or non-numeric layerFieldId makes parseLong throw NumberFormatException before
    	// any query runs.
    	Long fieldId = Long.parseLong(layerFieldId);
    	// The single positional parameter is bound to the fieldId passed in the next call.
    	String sql = "select obj from AgSupFieldDictionary obj where fieldId=?";
    	List<AgSupFieldDictionary> fieldEnums = agSupFieldDictionaryService.findByProperties(sql, fieldId);
    	// When the field has no entries, nothing is rendered, so the client gets an empty
    	// response, not an empty grid.
    	if(fieldEnums.size()>0){
    		List<AgSupFieldDictionaryForm> fieldEnumForms = AgSupFieldDictionaryConvertor.convertVoListToFormList(fieldEnums);
    		extRenderGridJson(fieldEnumForms);
    	} 
    	// Returning null tells Struts2 to run no result, because the response was already written
    	// by extRenderGridJson.
    	return null;
    }
    
    public String saveEnumListMsg(){
    	String layerFieldId = getRequest().getParameter("layerFieldId");
    	Long fieldId = Long.parseLong(layerFieldId);
    	String fieldName = getRequest().getParameter("fieldName");
    	// The delete runs before the JSON is parsed. The submitted array is therefore the complete
    	// new list for this field, and an empty array leaves the field with no entries.
    	agSupFieldDictionaryService.deleteByFieldId(fieldId);
    	String jsonData = getRequest().getParameter("data");
    	// The data parameter must be a JSON array of objects. Each object is mapped onto
    	// AgSupFieldDictionaryForm properties by json-lib.
    	JSONArray jsonArray=JSONArray.fromObject(jsonData);
    	Object[] obj=new Object[jsonArray.size()];  
    	for (int i = 0; i < jsonArray.size(); i++) {  
    		JSONObject jsonObject = jsonArray.getJSONObject(i);  
    		obj[i]=JSONObject.toBean(jsonObject,AgSupFieldDictionaryForm.class);
    		AgSupFieldDictionaryForm form = (AgSupFieldDictionaryForm)obj[i];
    	}
    	for(int i=0;i < obj.length ;i++){
    		AgSupFieldDictionaryForm agSupFieldEnumForm = (AgSupFieldDictionaryForm)obj[i];
    		// fieldId and fieldName come from the request parameters and override any values
    		// inside the JSON rows, so every saved row belongs to this field.
    		agSupFieldEnumForm.setFieldId(fieldId);
    		agSupFieldEnumForm.setFieldName(fieldName);
    		// The submitted id is cleared, so each row is saved without the id of a row that the
    		// delete above has already removed.
    		agSupFieldEnumForm.setId(null);
			agSupFieldDictionaryService.save(agSupFieldEnumForm);
		}
		// The success reply is written only after every save returns. An exception in any save
		// skips it.
		extRenderSuccess();
		return null;
    }

	@Override
	public String input() throws Exception {
		return "input";
	}

	@Override
	public String save() throws Exception {
		agSupFieldDictionaryService.save(form);
		return "reload";
	}

	@Override
	public String delete() throws Exception {
		agSupFieldDictionaryService.delete(id);
		return "reload";
	}

	@Override
	protected void prepareModel() throws Exception {
		// When id is null, a new empty form is used, so input and save work on a blank record.
		if (id != null) {
			form=agSupFieldDictionaryService.get(id);
		} else {
			form=new AgSupFieldDictionaryForm();
		}
	}

	@Override
	public AgSupFieldDictionaryForm getModel() {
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

	public Page<AgSupFieldDictionaryForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupFieldDictionaryForm> page) {
		this.page = page;
	}
}

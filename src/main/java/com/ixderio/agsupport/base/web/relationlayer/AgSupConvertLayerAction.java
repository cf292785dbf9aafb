/*
 * Routes pages for layer conversion. list opens the conversion page, and inputBySingle and
 * inputByBatch open the input page, with both of those result names mapped to the same JSP.
 */
package com.ixderio.agsupport.base.web.relationlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationCrudForm;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;

@Results({ @Result(name = "reload", location = "/relationlayer/ag-sup-convert-layer.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/agcom/agsupport/relationMapping/convertLayer/AgSupConvertCrud.jsp"),
		@Result(name = "INPUTBYSINGLE", location = "/agsupport/agcom/agsupport/relationMapping/convertLayerInput/AgSupConvertCrud.jsp"),
		@Result(name = "INPUTBYBATCH", location = "/agsupport/agcom/agsupport/relationMapping/convertLayerInput/AgSupConvertCrud.jsp") })
public class AgSupConvertLayerAction extends Ext3CrudActionSupport<AgSupRelationCrudForm>
{

	@Override
	public String delete() throws Exception
	{
		return null;
	}

	@Override
	public String list() throws Exception
	{
		return SUCCESS;
	}

	@Override
	protected void prepareModel() throws Exception
	{
	}

	@Override
	public String save() throws Exception
	{
		return null;
	}

	// No model is supplied. The CRUD hooks do nothing, and save and delete return null without
	// writing a response.
	@Override
	public AgSupRelationCrudForm getModel()
	{
		return null;
	}

	public String inputBySingle()
	{
		// The returned name must match a @Result name above to reach its JSP.
		return "INPUTBYSINGLE";
	}
	
	public String inputByBatch()
	{
		return "INPUTBYBATCH";
	}

}

/*
 * Declares the same two methods, on the same ICrudServiceExt base over AgSupBindFieldForm, as
 * IAgSupBindFieldService. Grid edits arrive as a String map, and the id lookup takes one String
 * and returns AgSupLayerFiledForm items.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.utils.ICrudServiceExt;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupBindFieldForm;

import java.util.List;
import java.util.Map;

public interface IAgSupConvertLayerService extends ICrudServiceExt<AgSupBindFieldForm, Long> {	
	
	public void saveEditGrid(Map<String, String> params);
	
	public List<AgSupLayerFiledForm> getListByIdsSplitByComma(String ids);

}

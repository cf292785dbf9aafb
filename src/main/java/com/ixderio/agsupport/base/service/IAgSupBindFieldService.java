/*
 * Extends ICrudServiceExt, not ICrudService, over AgSupBindFieldForm with Long keys. saveEditGrid
 * takes its input as a String-to-String map, and the lookup takes its ids as one String and
 * returns AgSupLayerFiledForm items.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.agsupport.base.utils.ICrudServiceExt;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupBindFieldForm;

import java.util.List;
import java.util.Map;

public interface IAgSupBindFieldService extends ICrudServiceExt<AgSupBindFieldForm, Long>  {
	
	public void saveEditGrid(Map<String, String> params);
	
	public List<AgSupLayerFiledForm> getListByIdsSplitByComma(String ids);

}

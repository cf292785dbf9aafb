/*
 * Turns column metadata records into relation field forms, one form per record in list order. Each
 * form gets the record's scale, size, type, name, and its remarks as the Chinese name.
 */
package com.ixderio.agsupport.base.web.relationlayer.convert;

import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.model.MetaModel;

import java.util.ArrayList;
import java.util.List;

public class MetaModelConvertor {
	
	/**
	 * A null list throws NullPointerException, and an empty list gives an empty result.
	 */
	public static List<AgSupRelationFieldForm> convertToFieldFormList(List<MetaModel> metaModelList){
		List<AgSupRelationFieldForm> result=new ArrayList<AgSupRelationFieldForm>();
		for(int i=0;i<metaModelList.size();i++){
			MetaModel metaModel=metaModelList.get(i);
			AgSupRelationFieldForm form=convertToFieldForm(metaModel);
			result.add(form);
		}
		return result;
	}
	
	/**
	 * Only these five values are set and isUsed stays null, so relationLayerToMapLayer skips these
	 * forms until a caller sets it to "1".
	 */
	public static AgSupRelationFieldForm convertToFieldForm(MetaModel metaModel){
		AgSupRelationFieldForm form=new AgSupRelationFieldForm();
		form.setFieldScale(new Long(metaModel.getDecimalDigits()));
		form.setFieldSize(new Long(metaModel.getColumnSize()));
		form.setFieldType(metaModel.getTypeName());
		form.setFieldName(metaModel.getColumnName());
		form.setFieldNameCh(metaModel.getRemarks());
		return form;
	}


}

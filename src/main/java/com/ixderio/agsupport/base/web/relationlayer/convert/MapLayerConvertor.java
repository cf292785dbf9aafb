/*
 * Builds a MapLayer from a relation-layer form by copying the table name, Chinese table name and
 * shape type. Each relation field whose isUsed flag equals "1" becomes a MapLayerField with its
 * name, type, scale and size. The fields are gathered in a LinkedHashSet, so the layer's field
 * order follows the order of the form's list.
 */
package com.ixderio.agsupport.base.web.relationlayer.convert;

import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.model.MapLayer;
import com.ixderio.agsupport.base.web.relationlayer.model.MapLayerField;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MapLayerConvertor {


	/**
	 * Returns null for a null form. A form whose relation field list is null throws
	 * NullPointerException when the loop starts.
	 */
	public static MapLayer relationLayerToMapLayer(AgSupRelationLayerForm form){
		if(form==null){
			return null;
		}
		MapLayer mapLayer=new MapLayer();
		mapLayer.setName(form.getTableName());
		mapLayer.setChName(form.getTableNameCh());
		mapLayer.setFeaType(form.getShapeType());
		Set<MapLayerField> set=new LinkedHashSet<MapLayerField>();
		 Map<String, String> fieldNameMap=new ReflectMap();
		for(AgSupRelationFieldForm relationFieldForm:form.getRelationFields()){
			// Putting the literal first makes a null isUsed count as unused instead of throwing.
			if("1".equals(relationFieldForm.getIsUsed())){
				fieldNameMap.put(relationFieldForm.getFieldName(), relationFieldForm.getFieldType());

				MapLayerField mapLayerField=new MapLayerField();
				mapLayerField.setFieldType(relationFieldForm.getFieldType());
				mapLayerField.setName(relationFieldForm.getFieldName());
				// Scale and size go through toString and parseInt. A null value throws
				// NullPointerException, and a value outside the int range throws
				// NumberFormatException, which stops the whole conversion.
				mapLayerField.setScale(Integer.parseInt(relationFieldForm.getFieldScale().toString()));
				mapLayerField.setSize(Integer.parseInt(relationFieldForm.getFieldSize().toString()));
				set.add(mapLayerField);
			}
		}
		mapLayer.setMapFields(set);
		return mapLayer;
	}
  
}

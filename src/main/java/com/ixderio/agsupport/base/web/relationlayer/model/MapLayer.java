/*
 * Mutable definition of one layer to create: table name, feature type, description and a set of
 * field definitions, which CreateLayer_sde.execute reads to build the table and the layer.
 */
package com.ixderio.agsupport.base.web.relationlayer.model;

import java.util.HashSet;
import java.util.Set;

public class MapLayer {

	/**注册表名 */
	private String name;
	/**图层字段列表 */
	private Set<MapLayerField> mapFields;
	
	//登记的要素类型：点、线、面、注记......
	private String feaType;
	
	//描述
	private String chName;
	
	
	
	public MapLayer() {
		super();
	}
	
	/**
	 * Creates the HashSet on first use, so mapFields stays null until this or setMapFields is
	 * called; duplicate fields are dropped by MapLayerField equality.
	 */
	public void addMapField(MapLayerField mapfield) {
		
		if(mapFields==null){
			mapFields = new HashSet<MapLayerField>();
		}
		
		mapFields.add(mapfield);
		
	}
	
	public String getFeaType() {
		return feaType;
	}

	public void setFeaType(String feaType) {
		this.feaType = feaType;
	}
	
	
	public String getChName() {
		return chName;
	}

	public void setChName(String chName) {
		this.chName = chName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Set<MapLayerField> getMapFields() {
		return mapFields;
	}

	public void setMapFields(Set<MapLayerField> mapFields) {
		this.mapFields = mapFields;
	}
	


}

/*
 * Abstract entry point for creating, checking and unregistering layers against a datasource;
 * getInstance picks the concrete class from the form's driver class, and callers then use only the
 * abstract methods.
 */
package com.ixderio.agsupport.base.web.relationlayer.util.createLayer;

import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.relationlayer.model.MapLayer;
import com.esri.sde.sdk.client.SeException;

import java.util.List;

public abstract class CreateLayerManger {
	
	
	/**
	 * 创建图层
	 */
	public abstract String addSeLayer(MapLayer ml) throws Exception;
	
	/**
	 * 批量创建图层
	 */
	public abstract String addSeLayer(List<MapLayer> mls) throws Exception;
	
	/**
	 * 判断表是否登记
	 **/
	public abstract String check(String tbName) throws SeException;
	
	/**
	 * 判断sde和数据库的连接是否正常
	 **/
	public abstract String checkConnection() throws SeException;
	
	/**
	 * 删除登记
	 **/
	public abstract void unregisterTable(String tableName) throws Exception;
	
	
	public static CreateLayerManger getInstance(AgSupDatasourceForm dataSouceForm){
		String driverClass = dataSouceForm.getDriverClass();
		
		int dbType = 0; // sde
		// Case-sensitive substring test: "org.postgresql.Driver" contains "postg" and yields
		// CreateLayer_pos, any other driver class yields CreateLayer_sde, and a null driver class
		// throws NullPointerException.
		if (driverClass.contains("postg")) {
			dbType = 1; // postgreSQL
		}
		
		CreateLayerManger createLayer = null;
		
		if(dbType == 0){// sde
			createLayer = new CreateLayer_sde(dataSouceForm);
		}else{//postgreSQL
			createLayer = new CreateLayer_pos(dataSouceForm);
		}
		
		return createLayer;
		
	}
	
}

/*
 * ArcSDE implementation of CreateLayerManger: each public method opens its own SeConnection from
 * the form's settings, does its work and closes the connection in finally. execute turns a
 * MapLayer into a table of string columns, registers it and builds a spatial layer on SHAPE;
 * addSeLayer runs it for one layer or for a list over one shared connection. check and
 * checkConnection report success only by returning without an exception.
 */
package com.ixderio.agsupport.base.web.relationlayer.util.createLayer;

import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.relationlayer.model.MapLayer;
import com.ixderio.agsupport.base.web.relationlayer.model.MapLayerField;
import com.ixderio.agsupport.search.common.Util;
import com.esri.sde.sdk.client.SeColumnDefinition;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeCoordinateReference;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeExtent;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CreateLayer_sde extends CreateLayerManger{

	/**
	 * Also set by getSeConnection, though the public methods work with the local connection they
	 * receive.
	 */
	private SeConnection conn = null;
	private AgSupDatasourceForm dataSouceForm;
	
	public CreateLayer_sde(AgSupDatasourceForm dataSouceForm){
		this.dataSouceForm = dataSouceForm;
	}
	
	/**
	 * 获得sde连接
	 * @return
	 * @throws SeException 
	 */
	private SeConnection getSeConnection() throws SeException{
		String server =  dataSouceForm.getIp();
		String port =  dataSouceForm.getGeoPort();
		// The SDE database argument comes from the form's sysUser value, and the password is
		// stored encrypted and decrypted just before use.
		String database =  dataSouceForm.getSysUser();
		String userName =  dataSouceForm.getUserName();
		String password =  dataSouceForm.getPassword();
		password = DESedeUtil.desDecrypt(password);
		
		conn = new SeConnection(server, port, database, userName, password);
		return conn;
	}
	
	/**
	 * 关闭SDE连接
	 * 
	 * @param conn
	 */
	private void closeSeConnection(SeConnection conn) {
		try {
			conn.close();
		} catch (SeException e) {
			System.out.println(e.getMessage());
		} finally {
			conn = null;
		}
	}
	
	
	
	/**
	 * 按图层定义建表、登记并创建图层
	 */
	public String execute(SeConnection conn, MapLayer ml) throws SeException {
		SeLayer layer = new SeLayer(conn);

		SeTable table = null;

		String tbName = ml.getName();
		// Normalizes the name to owner.table: with user GIS, both "GIS.ROADS" and "ROADS" give
		// "GIS.ROADS". The user name is matched as a regex and case-sensitively.
		String tbName_ = tbName.replaceAll("^" + conn.getUser() + "\\.", "");
		String tableName = conn.getUser() + "." + tbName_;

		table = new SeTable(conn, tableName);
		
		Set<MapLayerField> mapLayerFields = ml.getMapFields();
		//用于添加到表中的字段列表
		List<SeColumnDefinition> colDefsList = new ArrayList<SeColumnDefinition>();
		// mapFields must be non-null, so at least one field has to be added first, otherwise this
		// loop throws NullPointerException. SHAPE and OBJECTID are skipped whatever their case.
		for (MapLayerField mlf : mapLayerFields) {
			// 已经默认有shape和objectID字段
			if ("SHAPE".equalsIgnoreCase(mlf.getName())|| "OBJECTID".equalsIgnoreCase(mlf.getName())) {
				continue;
			}
			
			// Sizes are changed on the MapLayerField objects themselves: a BigDecimal with size 10
			// and scale 2 becomes size 13, scale 0, and running the same MapLayer again grows it
			// to 14.
			if("BigDecimal".equalsIgnoreCase(mlf.getFieldType())){
				mlf.setSize(mlf.getSize() + mlf.getScale() + 1);
				mlf.setScale(0);
			}else if("Date".equalsIgnoreCase(mlf.getFieldType())){
				mlf.setSize(30);
			}

			// Every column gets the type mapped from "NVARCHAR2", so the field type only affects
			// the size.
			int dataType = Util.getSdeDataTypeByAgcom("NVARCHAR2");
			colDefsList.add(new SeColumnDefinition(mlf.getName(), dataType,mlf.getSize(), mlf.getScale(), true));
		}

		SeColumnDefinition[] colDefs = colDefsList
				.toArray(new SeColumnDefinition[colDefsList.size()]);

		// The table has to exist and be registered before the layer is built on its SHAPE column.
		table.create(colDefs, "DEFAULTS");
		
		Util.registerTable(conn, tableName);

		// 设置几何字段
		layer.setSpatialColumnName("SHAPE");

		// 表中图层名
		layer.setTableName(tbName);

		// 设置几何类型
		layer.setShapeTypes(Util.getShapeType(ml.getFeaType()));

		// 设置网格大小
		layer.setGridSizes(1100, 0, 0);

		// 设置描述
		layer.setDescription(ml.getChName());

		// 设置整个图层的全局区域
		SeExtent ext = new SeExtent(0, 0, 1000, 1000);
		layer.setExtent(ext);

		// 设置座标
		SeCoordinateReference coordref = new SeCoordinateReference();
		coordref.setXY(-400, -400, 1000000000);
		layer.setCoordRef(coordref);

		// 最终创建图层表
		layer.create(3, 4);

		System.out.println("建表成功：" + tableName);
		
		
		// Always returns null; failure reaches the caller only as SeException.
		return null;

	}


	@Override
	public String addSeLayer(MapLayer ml) throws Exception {
		SeConnection conn = null;
		try {
			conn = this.getSeConnection();
			this.execute(conn, ml);
		} finally {
			if (conn != null) {
				this.closeSeConnection(conn);
			}
		}
		return null;
	}

	
	@Override
	public void unregisterTable(String tableName) throws Exception {

		SeConnection conn = null;
		try {
			conn = this.getSeConnection();
			Util.unregisterTable(conn, tableName);
		} finally {
			if (conn != null) {
				this.closeSeConnection(conn);
			}
			System.gc();
		}

	}


	/**
	 * 批量建表
	 */
	@Override
	public String addSeLayer(List<MapLayer> mls) throws Exception {
		SeConnection conn = null;
		try {
			conn = this.getSeConnection();

			// All layers share one connection and run in order; an exception stops the loop and
			// leaves the earlier layers created.
			for (MapLayer ml : mls) {
				this.execute(conn, ml);
			}
		} finally {
			if (conn != null) {
				this.closeSeConnection(conn);
			}
		}
		return null;
	}

	/**
	 * 判断表是否登记
	 **/
	@Override
	public String check(String tbName) throws SeException {
		SeConnection conn = null;
		try {
			conn = this.getSeConnection();

			// The name is lowercased and the lowercased user prefix removed, then the user name is
			// prepended in its original case: user GIS and "GIS.Roads" give "GIS.roads".
			tbName = tbName.toLowerCase();
			tbName = tbName.replaceAll("^" + dataSouceForm.getUserName().toLowerCase() + "\\.", "");
			String tableName = dataSouceForm.getUserName() + "." + tbName;

			// The layer object is discarded; only whether this constructor throws reaches the
			// caller.
			new SeLayer(conn, tableName, "SHAPE");

		} finally {
			if (conn != null) {
				this.closeSeConnection(conn);
			}
			System.gc();
		}

		return null;
	}

	/**
	 * 判断sde和数据库的连接是否正常
	 **/
	@Override
	public String checkConnection() throws SeException {
		SeConnection conn = null;
		try {
			// Success is reported by returning null; a failure propagates as the SeException from
			// getSeConnection.
			conn = this.getSeConnection();
		} finally {
			if (conn != null) {
				this.closeSeConnection(conn);
			}
			System.gc();
		}

		return null;
	}
	
}

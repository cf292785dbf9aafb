/*
 * PostgreSQL-side CreateLayerManger, built by getInstance when the driver class contains "postg";
 * it opens a JDBC connection from the form's settings and keeps it in conn so closeSeConnection
 * can release it.
 */
package com.ixderio.agsupport.base.web.relationlayer.util.createLayer;

import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.relationlayer.model.MapLayer;
import com.esri.sde.sdk.client.SeException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

public class CreateLayer_pos extends CreateLayerManger{
	
	private AgSupDatasourceForm dataSouceForm;
	private Connection conn;
	
	public CreateLayer_pos(AgSupDatasourceForm dataSouceForm){
		this.dataSouceForm = dataSouceForm;
	}
	
	/**
	 * Decrypts the stored password with DESedeUtil before connecting; a missing driver class is
	 * only printed and connecting is still attempted. The new connection is also stored in conn.
	 */
	private Connection getConnection() throws SQLException{
		String driverClass = dataSouceForm.getDriverClass();
		String dbUrl = dataSouceForm.getDbUrl();
		String user = dataSouceForm.getUserName();
		String pass = dataSouceForm.getPassword();
		pass = DESedeUtil.desDecrypt(pass);
		try {
			Class.forName(driverClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		conn = DriverManager.getConnection(dbUrl, user, pass);
		return conn;
	}
	
	/**
	 * Does nothing when no connection is open, and clears conn in finally so a failed close still
	 * leaves the field null and a second call is harmless.
	 */
	private void closeSeConnection(){
		if (conn == null) {
			return;
		}
		try {
			conn.close();
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}finally{
			conn = null;
		}
	}
	
	
	@Override
	public String addSeLayer(MapLayer ml) throws Exception {
		this.closeSeConnection();
		return null;
	}

	@Override
	public String addSeLayer(List<MapLayer> mls) throws Exception {
		return null;
	}

	@Override
	public String check(String tbName) throws SeException {
		return null;
	}

	@Override
	public void unregisterTable(String tableName) throws Exception {
		
	}

	@Override
	public String checkConnection() throws SeException {
		return null;
	}

	
}

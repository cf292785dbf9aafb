/*
 * Reads feature geometry from ArcSDE layers through the SDE client SDK and returns it either as a
 * string of "x,y " pairs or as dom4j XML. Connections come from SDEConnection through
 * getSeConnection, which turns any failure into null. The getGeometryAsString and getGeometry
 * variants that take a form open their own connection, read only the first matching row, and close
 * both the query and the connection in finally. The getGeometry variant that takes an SeConnection
 * walks every row and closes only the query, leaving the connection to its caller. seshape2Element
 * and getPtsFromShape turn an SeShape into text.
 */
package com.ixderio.agsupport.search.sde.manager;

import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.search.sde.SDEConnection;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.client.SeSqlConstruct;

import java.text.DecimalFormat;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.stereotype.Component;

/**
 * 从ArcSDE中查询空间

 */
@Component
public class SdeSearchManager {

	/***
	 * 获得数据库连接，出错时返回null
	 */
	public SeConnection getSeConnection(AgSupDatasourceForm form) {
		// Any exception from SDEConnection is printed and mapped to null, so callers check for
		// null instead of catching.
		try{
			return  SDEConnection.getSeConnection(form);
		}catch(Exception e){
			System.out.println("建立SDE出错");

			e.printStackTrace();
			return null;
		}

	}

	
	/***
	 * 关闭连接
	 */
	public static void closeSeConnection(SeConnection se,AgSupDatasourceForm form) {
		// Close failures are only printed; the caller gets no signal.
		try{
			SDEConnection.close(se,form);
		}catch(Exception e){
			System.out.println("关闭SDE连接出错");
			e.printStackTrace();
		}
		
	}

	/***
	 * 获取要素几何
	 * @param layerName 图层名
	 * @param where 查询条件
	 * @return 第一个要素的点描述串
	 */
	public String getGeometryAsString(String layerName, String where, AgSupDatasourceForm form) {

		SeSqlConstruct sqlConstruct = new SeSqlConstruct(layerName, where);

		SeLayer seLayer = null;
		SeConnection seConn = getSeConnection(form);
		if(seConn == null){
			return null;
		}
		SeQuery query = null;
		try {
			// The layer is opened with "SHAPE" as its spatial column, and the query then selects
			// whatever spatial column the layer reports.
			seLayer = new SeLayer(seConn, layerName, "SHAPE");
			if(seLayer == null){
				return null;
			}
			// Column order is relied on: index 0 is the spatial column, read by getShape(0), and
			// index 1 is OBJECTID.
			String[] columns = {"",""};
			columns[0] = seLayer.getSpatialColumn();
			columns[1] = "OBJECTID";
			query = new SeQuery(seConn, columns, sqlConstruct);
			query.prepareQuery();
			query.execute();
			// Only the first fetched row is used; no match yields null.
			SeRow row = query.fetch();
			if(row == null){
				return null;
			}
			SeShape seShape = row.getShape(0);
			return getPtsFromShape(seShape);
		}
		catch (SeException e) {
			e.printStackTrace();
			return null;
		}finally{
			// This runs on every exit, including the early null returns, so the query and
			// connection are closed even when nothing was found.
			try {
				if(query != null){
					query.close();
				}
				if(seConn != null){
					SDEConnection.close(seConn,form);
				}
			} catch (SeException e) {
				e.printStackTrace();
			}
		}
	}

	/***
	 * 获取要素几何
	 * @param layerName 图层名
	 * @param where 查询条件
	 * @return 第一个要素的XML描述
	 */
	public String getGeometry(String layerName, String where, AgSupDatasourceForm form) {

		SeSqlConstruct sqlConstruct = new SeSqlConstruct(layerName, where);

		SeLayer seLayer = null;
		SeConnection seConn = getSeConnection(form);
		if(seConn == null){
			return null;
		}

		Document doc = DocumentHelper.createDocument();
		SeQuery query = null;
		try {
			seLayer = new SeLayer(seConn, layerName, "SHAPE");
			if(seLayer == null){
				return null;
			}
			String[] columns = {"",""};
			columns[0] = seLayer.getSpatialColumn();
			columns[1] = "OBJECTID";
			query = new SeQuery(seConn, columns, sqlConstruct);
			query.prepareQuery();
			query.execute();
			SeRow row = query.fetch();
			if(row == null){
				return null;
			}

			Element root = doc.addElement("Feature");
			if(row != null) {
				SeShape seShape = row.getShape(0);
				// Index 1 is the OBJECTID column, written as the FID attribute via toString.
				String fid = row.getObject(1).toString();
				root.addAttribute("FID",fid);
				root.addAttribute("LAYER", seLayer.getName());
				// Any layer that is neither point nor line is labelled polygon, which makes
				// seshape2Element output the envelope rather than the vertices.
				String type = "";
				if(seLayer.isPoint()) {
					type =  "point";
				}else if (seLayer.isLine()){
					type =  "line";
				}else{
					type =  "polygon";
				}
				Element nElement = this.seshape2Element(type, seShape);
				root.add(nElement);
			}
		}
		catch (SeException e) {
			e.printStackTrace();
			return null;
		}finally{
			try {
				if(query != null){
					query.close();
				}
				if(seConn != null){
					SDEConnection.close(seConn,form);
				}
			} catch (SeException e) {
				e.printStackTrace();
			}
		}
		if(doc == null) {
			return null;
		}
		else{
			// The XML is serialized after finally has closed the connection; it holds only values
			// already read from the row.
			return doc.asXML();
		}

	}

	/**
	 * 获取图层中满足条件的所有要素几何
	 * @param seConn 已打开的连接，由调用方关闭
	 * @param table 图层名
	 * @param equal 查询条件
	 * @return 图层的XML描述
	 */
	public String getGeometry(SeConnection seConn, String table, String equal) {

		SeSqlConstruct sqlConstruct = new SeSqlConstruct(table, equal);
		
		SeLayer seLayer = null;
		// The connection belongs to the caller: a null one gives null, and the finally below
		// closes only the query.
		if(seConn == null){
			return null;
		}

		SeQuery query = null;
		try {
			seLayer = new SeLayer(seConn, table, "SHAPE");
			if(seLayer == null){
				return null;
			}
			// Only the spatial column is selected, so getShape(0) is the geometry and no OBJECTID
			// is written.
			String[] columns = {""};
			columns[0] = seLayer.getSpatialColumn();
			query = new SeQuery(seConn, columns, sqlConstruct);
			query.prepareQuery();
			query.execute();
			Document doc = DocumentHelper.createDocument();
			Element root = doc.addElement("Layer");
			root.addAttribute("layerID", seLayer.getName());
			//获取要素集合几何类型，点，线，面
			if (seLayer.isPoly()){
				root.addAttribute("type","polygon");
			}else if(seLayer.isLine()){
				root.addAttribute("type", "line");
			}else if(seLayer.isPoint()){
				root.addAttribute("type", "point");
			}
			SeRow row = query.fetch();
			// An empty result returns null rather than a Layer element without features.
			if(row == null){
				return null;
			}
			for (; row != null; row = query.fetch()) {
				SeShape sp = row.getShape(0);
				Element featrue = root.addElement("Feature");
				Element geometry = featrue.addElement("Geometry");
				if(!seLayer.isPoint()){
					// The center is the midpoint of the envelope, not a centroid: an extent from
					// 10 to 20 in X gives centerX 15.0. Point layers get no center.
					double centerX = (sp.getExtent().getMaxX()+sp.getExtent().getMinX())/2;
					double centerY = (sp.getExtent().getMaxY()+sp.getExtent().getMinY())/2;
					geometry.addAttribute("centerX",String.valueOf(centerX));
					geometry.addAttribute("centerY",String.valueOf(centerY));
				}
				String strPoints = "";
				// The innermost arrays are read as alternating x and y values, so [[[1,2,3,4]]]
				// becomes "1.0,2.0 3.0,4.0 " with a trailing space.
				double[][][] points = sp.getAllCoords();
				for (int i = 0; i < points.length; i++) {
					for (int j = 0; j < points[i].length; j++) {
						for (int k = 0; k < points[i][j].length; k+=2) {
							strPoints += points[i][j][k] + "," + points[i][j][k+1] + " ";
						}
						System.out.println();
					}
					System.out.println();
				}
				geometry.addText(strPoints);
			}
			return doc.asXML();
		}
		catch (SeException e) {
			e.printStackTrace();
			return null;
		}finally{
			try {
				if(query != null){
					query.close();
				}
			} catch (SeException e) {
				e.printStackTrace();
			}
		}

	}



	/**
	 * Builds a detached Geometry element for one shape, with the type matched case-insensitively;
	 * a null type or shape gives null.
	 */
	public Element seshape2Element(String type, SeShape sp) throws SeException {
		if(type == null || sp == null){
			return null;
		}
		Element aElement = DocumentHelper.createElement("Geometry");
		// LEN and AREA are rounded to two decimals, so 3.14159 becomes "3.14", while the centers
		// are written unrounded.
		DecimalFormat dd = new DecimalFormat("#0.00");
		String strPoints = "";
		if(!type.equalsIgnoreCase("point")) {
			double centerX = (sp.getExtent().getMaxX() + sp.getExtent().getMinX()) / 2;
			double centerY = (sp.getExtent().getMaxY() + sp.getExtent().getMinY()) / 2;
			aElement.addAttribute("centerX", String.valueOf(centerX));
			aElement.addAttribute("centerY", String.valueOf(centerY));
			aElement.addAttribute("LEN",dd.format(sp.getLength()));
		}
		if(type.equalsIgnoreCase("polygon")){
			aElement.addAttribute("AREA",dd.format(sp.getArea()));
			// Polygons are written as the four envelope corners, not their vertices: an extent of
			// 0..10 by 0..5 gives "0.0,0.0 10.0,0.0 10.0,5.0 0.0,5.0 ".
			strPoints =  sp.getExtent().getMinX() + "," + sp.getExtent().getMinY()+ " "
					+ sp.getExtent().getMaxX() + "," + sp.getExtent().getMinY() + " "
					+ sp.getExtent().getMaxX() + "," + sp.getExtent().getMaxY() + " "
					+ sp.getExtent().getMinX() + "," + sp.getExtent().getMaxY()+ " ";

			aElement.addText(strPoints);
			return aElement;
		}
		// Every type other than polygon, including point and line, gets every vertex across all
		// parts.
		double[][][] points = sp.getAllCoords();
		for (int i = 0; i < points.length; i++) {
			for (int j = 0; j < points[i].length; j++) {
				for (int k = 0; k < points[i][j].length; k += 2) {
					strPoints += points[i][j][k] + "," + points[i][j][k + 1] + " ";
				}
			}
		}
		aElement.addText(strPoints);
		return aElement;
	}

	/**
	 * 获得shape的点描述串
	 * @param sp
	 * @return String
	 * @throws SeException
	 */
	public static String getPtsFromShape(SeShape sp) throws SeException{
		// A null shape gives null, and a shape with no coordinates gives an empty string. The
		// output uses the same vertex format as seshape2Element.
		if(sp == null){
			return null;
		}
		String strPts = "";
		double[][][] points = sp.getAllCoords();
		for (int i = 0; i < points.length; i++) {
			for (int j = 0; j < points[i].length; j++) {
				for (int k = 0; k < points[i][j].length; k+=2) {
					strPts += points[i][j][k] + "," + points[i][j][k+1] + " ";
				}
			}
		}
		return strPts;
	}

	

	
}

/*
 * Reads road lines from a spatial database layer and turns each row into a RoadLineBean holding
 * its name, width, length, object id and vertex coordinates. Both public reads open a pooled
 * connection described by the AnalysisParam, select OBJECTID, SHAPE and the optional name and
 * width columns, and always release the query and connection in a finally block. getRoadLineList
 * reads every row of the layer. getDistanceRouteList keeps only roads meeting a square around a
 * point and clips those crossing the square to it. Both return null when no row matches, and
 * database errors are printed rather than thrown.
 */
package com.ixderio.agcom.roadAnalysis.road;

import com.ixderio.agcom.roadAnalysis.sdeManager.DBConnBean;
import com.ixderio.agcom.roadAnalysis.sdeManager.SdeConnection;
import com.ixderio.agcom.roadAnalysis.topo.AnalysisParam;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeExtent;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.client.SeShapeFilter;
import com.esri.sde.sdk.client.SeSqlConstruct;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ReadRoadLine {
	public ReadRoadLine() {
	}

	/**
	 * Public entry for a full-layer read; the work is delegated to getRoadLineList2.
	 */
	public static List<RoadLineBean> getRoadLineList(AnalysisParam analysisParam) {
		return getRoadLineList2(analysisParam);
	}

	private static List<RoadLineBean> getRoadLineList2(AnalysisParam analysisParam) {
		// Connection settings come straight from the analysis parameters, with transaction
		// auto-commit set to 0.
		DBConnBean connBean=new DBConnBean();
		connBean.setPoolsize(analysisParam.getPoolSize());
		connBean.setSdedatabase(analysisParam.getDatabase());
		connBean.setSdepassword(analysisParam.getPassword());
		connBean.setSdeport(analysisParam.getServerPort());
		connBean.setSdeServer(analysisParam.getServerIP());
		connBean.setSdeuser(analysisParam.getUserName());
		connBean.setTransactionAutonCommit(0);
		List<RoadLineBean> listRoadLine = null;
		SeConnection seConn = null;
		SeQuery query = null;
		// The pool id is built from database, server and user, so parameter sets sharing those
		// three use the same pool id.
		String sdePoolId = connBean.getSdedatabase() + "_"
				+ connBean.getSdeServer() + "_" + connBean.getSdeuser();
		try {
			SdeConnection.createSdePool(sdePoolId, connBean);
			seConn = SdeConnection.getSeConnection(sdePoolId);
			// The width column is counted only when a name column is also configured, because
			// width is always read at index 3 and name at index 2.
			int colsNum=2;//字段数
			if(analysisParam.getRoadNameField()!=null&&!"".equals(analysisParam.getRoadNameField())){
				colsNum++;
			}
			if(colsNum>2&&analysisParam.getRoadWidthField()!=null&&!"".equals(analysisParam.getRoadWidthField())){
				colsNum++;
			}
			String[] cols = new String[colsNum]; 
			cols[0]="OBJECTID";
			cols[1]="SHAPE";
			if(analysisParam.getRoadNameField()!=null&&!"".equals(analysisParam.getRoadNameField())){
				cols[2]=analysisParam.getRoadNameField();
			}
			// colsNum greater than 3 means both the name and width fields are configured.
			if(colsNum>3){
				cols[3]=analysisParam.getRoadWidthField();
			}
			
			SeLayer seLayer = new SeLayer(seConn, analysisParam.getLayerName(),"SHAPE");
			if (seLayer == null)
				return null;
			// "1 = 1" matches every row, so the whole layer is read into memory.
			String where = "1 = 1";
			SeSqlConstruct sqlConstruct = new SeSqlConstruct(
					seLayer.getName(), where);
			query = new SeQuery(seConn, cols, sqlConstruct);
			query.prepareQuery();
			query.execute();
			SeRow row = query.fetch();
			// An empty layer returns null rather than an empty list.
			if (row == null) {
				query.close();
				return null;
			}
			listRoadLine = new ArrayList<RoadLineBean>();
			do {
				// An exception on one row, such as a non-numeric width, is printed and only that
				// road is skipped.
				try {
					RoadLineBean rb = getRoadLineBean(row,colsNum);
					listRoadLine.add(rb);
				} catch (Exception e) {
					e.printStackTrace();
				}
				row = query.fetch();
			} while (row != null);
			query.close();
		} catch (SeException e) {
			e.printStackTrace();
		}finally {
			// Runs on every exit, including the early null returns, so the query is closed and the
			// connection handed back to the pool.
			try {
				if (query != null) {
					query.close();
				}
			} catch (SeException e) {
				e.printStackTrace();
			}
			SdeConnection.close(sdePoolId, seConn);
		}
		return listRoadLine;
	}

	/**
	 * Columns are read by position, matching the order of the cols array built by the caller.
	 */
	private static RoadLineBean getRoadLineBean(SeRow row,int colsNum) throws SeException {
		
		int objectID = row.getInteger(0);
		SeShape seShape = row.getShape(1);
		String roadName = colsNum>2 ? row.getString(2) : null;//获取路名
		// A blank or missing name is replaced by a fixed placeholder name.
		roadName = StringUtils.isBlank(roadName) ? "未知路名" : roadName;
		double roadWidth =0;
		if(colsNum>3){
			// A non-numeric width throws NumberFormatException, which the caller's row loop
			// catches, dropping that road.
			if(row.getString(3)!=null&&!row.getString(3).trim().equals("")){
				roadWidth = Double.parseDouble(row.getString(3));//获取路宽
			}
		}
		double roadLength = seShape.getLength();
		// All parts and subparts are joined into one vertex sequence; each innermost array
		// interleaves x and y, so {x1,y1,x2,y2} gives xs {x1,x2} and ys {y1,y2}.
		double coords[][][] = seShape.getAllCoords();
		ArrayList<Double> listX = new ArrayList<Double>();
		ArrayList<Double> listY = new ArrayList<Double>();
		for (int partNo = 0; partNo < coords.length; partNo++) {
			for (int subPartNo = 0; subPartNo < coords[partNo].length; subPartNo++) {
				for (int pointNo = 0; pointNo < coords[partNo][subPartNo].length; pointNo += 2) {
					listX.add(Double.valueOf(coords[partNo][subPartNo][pointNo]));
					listY.add(Double
							.valueOf(coords[partNo][subPartNo][pointNo + 1]));
				}
			}
		}
		double xs[] = new double[listX.size()];
		double ys[] = new double[listY.size()];
		for (int i = 0; i < listX.size(); i++) {
			xs[i] = listX.get(i).doubleValue();
			ys[i] = listY.get(i).doubleValue();
		}
		RoadLineBean rb = new RoadLineBean(roadName, xs, ys, roadWidth,
				roadLength, objectID);
		
		return rb;
	}

	
	
	/**
	 * SeException from the spatial read is printed and null is returned, the same value an empty
	 * result gives.
	 */
	public static List<RoadLineBean> getDistanceRouteList(AnalysisParam analysisParam,double x, double y, double d) {
		List<RoadLineBean> list = null;
		try{
			 list = getDistanceRouteList2(analysisParam,x, y, d);
		}catch(SeException se){
			se.printStackTrace();
		}
		
		return list;
	}
	
	

	/**
	 * Same columns and connection handling as the full read, but limited to a square around the
	 * point, with crossing roads clipped to it.
	 */
	private static List<RoadLineBean> getDistanceRouteList2(AnalysisParam analysisParam,double x, double y, double d) throws SeException{
		
		DBConnBean connBean=new DBConnBean();
		connBean.setPoolsize(analysisParam.getPoolSize());
		connBean.setSdedatabase(analysisParam.getDatabase());
		connBean.setSdepassword(analysisParam.getPassword());
		connBean.setSdeport(analysisParam.getServerPort());
		connBean.setSdeServer(analysisParam.getServerIP());
		connBean.setSdeuser(analysisParam.getUserName());
		connBean.setTransactionAutonCommit(0);
		
		List<RoadLineBean> listRoadLine = null;
		SeConnection seConn = null;
		SeQuery query = null;
		String sdePoolId = connBean.getSdedatabase() + "_"
				+ connBean.getSdeServer() + "_" + connBean.getSdeuser();
		try {
			SdeConnection.createSdePool(sdePoolId, connBean);
			seConn = SdeConnection.getSeConnection(sdePoolId);
			
			//获取列名
			int colsNum=2;//字段数
			// Null and empty text are both treated as unset.
			if(analysisParam.getRoadNameField()!=null&&!"".equals(analysisParam.getRoadNameField())){
				colsNum++;
			}
			if(colsNum>2&&analysisParam.getRoadWidthField()!=null&&!"".equals(analysisParam.getRoadWidthField())){
				colsNum++;
			}
			String[] cols = new String[colsNum]; 
			cols[0]="OBJECTID";
			cols[1]="SHAPE";
			if(colsNum>2){
				cols[2]=analysisParam.getRoadNameField();
			}
			if(colsNum>3){
				cols[3]=analysisParam.getRoadWidthField();
			}
			
			SeLayer seLayer = new SeLayer(seConn, analysisParam.getLayerName(),"SHAPE");
			if (seLayer == null){
				return null;
			}
			
			SeShape shp = new SeShape(seLayer.getCoordRef());
			// The box extends d on each side of the point, so x=100, y=50, d=10 gives the extent
			// 90,40 to 110,60; d is in the same units as x and y.
			SeExtent extent = new SeExtent(x - d, y - d, x + d, y + d);
			shp.generateRectangle(extent);
			// The rectangle becomes the single spatial filter attached to the query below.
			SeShapeFilter filter = new SeShapeFilter(analysisParam.getLayerName(), "SHAPE",shp, 6);
			query = null;
			String where = "1 = 1";
			SeSqlConstruct sqlConstruct = new SeSqlConstruct(
					seLayer.getName(), where);
			query = new SeQuery(seConn, cols,
					sqlConstruct);

			SeShapeFilter filters[] = new SeShapeFilter[1];
			filters[0] = filter;

			query.setSpatialConstraints((short) 3, false,
					filters);
			query.prepareQuery();
			query.execute();

			SeRow row = query.fetch();
			if (row == null) {
				// No road in the box returns null; the finally block still closes the query and
				// releases the connection.
				return null;
			}
			listRoadLine = new ArrayList<RoadLineBean>();
			do{
				SeShape seShape = row.getShape(1);
				// 超出查询范围的线裁剪到矩形内
				if (!seShape.isWithin(shp)) {
					SeShape shapes[]= seShape.intersect(shp);
					seShape =shapes.length>0? shapes[0] : seShape;
					for (int s = 1; s < shapes.length; s++) {
						seShape = seShape.union(shapes[s]);
					}
				}
				double coords[][][] = seShape.getAllCoords();
				ArrayList<Double> listX = new ArrayList<Double>();
				ArrayList<Double> listY = new ArrayList<Double>();
				for (int partNo = 0; partNo < coords.length; partNo++) {
					for (int subPartNo = 0; subPartNo < coords[partNo].length; subPartNo++) {
						for (int pointNo = 0; pointNo < coords[partNo][subPartNo].length; pointNo += 2) {
							listX.add(Double.valueOf(coords[partNo][subPartNo][pointNo]));
							listY.add(Double.valueOf(coords[partNo][subPartNo][pointNo + 1]));
						}
					}
				}
				int objectID=row.getInteger(0);
				String roadName = colsNum>2 ? row.getString(2) : null;//获取路名
				roadName = StringUtils.isBlank(roadName) ? "未知路名" : roadName;
				double roadWidth =0;
				if(colsNum>3){
					if(row.getString(3)!=null&&!row.getString(3).trim().equals("")){
						try {
							// Here a non-numeric width becomes 0 and the road is kept, unlike the
							// full-layer read, which drops such a row.
							roadWidth = Double.parseDouble(row.getString(3));//获取路宽
						} catch (NumberFormatException e) {
							roadWidth = 0;
						}
					}
				}
				// Length is taken after clipping, so it covers only the part inside the box.
				double roadLength=seShape.getLength();
				double xs[] = new double[listX.size()];
				double ys[] = new double[listY.size()];
				for (int i = 0; i < listX.size(); i++) {
					xs[i] = listX.get(i).doubleValue();
					ys[i] = listY.get(i).doubleValue();
				}
				RoadLineBean rb = new RoadLineBean(roadName,xs, ys,roadWidth,roadLength,objectID);
				listRoadLine.add(rb);
			}while((row = query.fetch()) != null);
			query.close();
		} catch (SeException e) {
			e.printStackTrace();
		}finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (SeException e) {
				e.printStackTrace();
			}
			SdeConnection.close(sdePoolId, seConn);
		}
		return listRoadLine;
	}
	
}

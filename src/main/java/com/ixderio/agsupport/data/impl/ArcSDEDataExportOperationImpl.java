/*
 * Reads one ArcSDE layer, chosen by layer id, into plain Java values for export. It can produce
 * every row as a map from upper-cased column name to text, the columns as ShapeFileField
 * descriptors with JTS geometry classes, or the layer's coordinate system as text. Each public
 * method first calls the inherited init(layerId), which must leave layer and seConnection ready.
 * Each one closes and nulls seConnection in its finally block, so every call opens its own
 * connection. Progress and errors collect in the inherited message buffer, which findExportMessage
 * and getMessageContext expose.
 */
package com.ixderio.agsupport.data.impl;

import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.data.DataExportOperation;
import com.esri.sde.sdk.client.SeColumnDefinition;
import com.esri.sde.sdk.client.SeCoordinateReference;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.client.SeSqlConstruct;
import com.esri.sde.sdk.client.SeTable;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPoint;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * arcsde 数据导出
 *
 */
public class ArcSDEDataExportOperationImpl extends ArcSDEBaseDataOperationImpl implements DataExportOperation {
    /**
     * Only findShapeFileField logs through this; the other methods report through message.
     */
    Logger logger = LoggerFactory.getLogger(ArcSDEDataExportOperationImpl.class);

    /**
     * Private, so the class can only be built with the three services that the base class's init
     * needs.
     */
    private ArcSDEDataExportOperationImpl(){}

    public ArcSDEDataExportOperationImpl(IAgSupDatasetService agSupDatasetService,IAgSupDatasourceService agSupDatasourceService,IAgSupLayerService agSupLayerService){
        super.setAgSupDatasetService(agSupDatasetService);
        super.setAgSupDatasourceService(agSupDatasourceService);
        super.setAgSupLayerService(agSupLayerService);
    }

    /**
     * Appends one map per layer row to the caller's list and returns 0 on success, -1 on a query
     * error, or init's own nonzero code unchanged; with an empty layer it still returns 0 and adds
     * nothing.
     */
    @Override
    public int dataExport(List<Map<String, String>> list, Long layerId) {
        message.append("开始执行导出备份程序..\n");

        //加载sde配置参数,创建连接
        int flg = init(layerId);
        if(flg != 0){
            return flg;
        }
        SeQuery query = null;
        try {
            // The "1=1" condition selects every row of the layer table.
            SeSqlConstruct sqlCons = new SeSqlConstruct(layer.getLayerTable(),"1=1");
            //加载layer中的列
            SeTable table = new SeTable(seConnection,layer.getLayerTable());
            SeColumnDefinition[] tableDef = table.describe();

            //查询表中的全部字段
            int numColumns = tableDef.length;
            String[] cols = new String[numColumns];
            // Asks for all described columns by name, so each map holds every column, geometry
            // included.
            for (int count = 0; count < numColumns; count++) {
                cols[count] = tableDef[count].getName();
            }

            //创建查询
            query = new SeQuery(seConnection, cols, sqlCons);
            query.prepareQuery();
            query.execute();
            SeRow row = query.fetch();
            // Column types are read once from the first row, since every fetched row has the same
            // columns.
            if(row != null){
                SeColumnDefinition colDef[] = row.getColumns();
                int nums = row.getNumColumns();
                int[] type = new int[nums];
                String value = null;

                //获得全部字段的类型
                for (int colNum = 0; colNum < nums; colNum++) {
                    type[colNum] = colDef[colNum].getType();
                }
                while (row != null) {
                    Map resultMap = new HashMap();
                    //获得字段的值与colName
                    for (int colNum = 0; colNum < nums; colNum++) {
                        //从seRow获得相应字段的值
                        value = findRowValue(row,type[colNum],colNum);
                        // Keys are upper-cased, so a column named objectid is stored as OBJECTID
                        // whatever its case in the table.
                        resultMap.put(colDef[colNum].getName().toUpperCase(),value);
                    }
                    // The next row is fetched before the current map is added; the loop ends when
                    // fetch returns null.
                    row = query.fetch();
                    list.add(resultMap);
                }
            }else {
                message.append("图层里无数据!\n");
                query.close();
            }
            message.append("导出备份程序执行完成..\n");
        } catch (SeException e) {
            message.append("查询原图层数据时出错:" + e.getMessage() + ",导出终止\n");
            e.printStackTrace();
            return -1;
        } finally {
            try {
                if (query != null){
                    query.close();
                }
            } catch (SeException e) {
                e.printStackTrace();
            }
            try {
                if (seConnection != null) {
                    seConnection.close();
                    seConnection = null;
                }
            } catch (SeException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 获得字段的值
     */
    protected String findRowValue(SeRow row,int rowType,int colNum){
        //rowType为SeColumnDefinition的字段类型代码
        switch (rowType) {
            case 14:
                return row.getNString(colNum);
            case 8:
                try {
                    SeShape shape = row.getShape(colNum);
                    if (shape == null) {
                        return "";
                    }
                    // The geometry is returned as its asText form, with the largest int as the
                    // argument.
                    return shape.asText(Integer.MAX_VALUE);
                } catch (SeException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // The numeric getters return objects that may be null, and textOf maps null to ""
                // instead of "null".
                return textOf(row.getShort(colNum));
            case 5:
                return row.getString(colNum);
            case 11:
                return textOf(row.getLong(colNum));
            case 2:
                return textOf(row.getInteger(colNum));
            case 3:
                return textOf(row.getFloat(colNum));
            case 4:
                return textOf(row.getDouble(colNum));
            default:
                break;
        }
        return "";
    }

    private String textOf(Object value){
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public String findExportMessage() {
        return message.toString();
    }

    /**
     * Lists each column except OBJECTID (any case) with its table size as length, so every field
     * uses the three-argument constructor; on init failure or any exception the list returned may
     * be empty or partial.
     */
    @Override
    public List<ShapeFileField> findShapeFileField(Long layerId) {
        List<ShapeFileField> returnList = new ArrayList<ShapeFileField>();
        try {
            //加载sde配置参数,创建连接
            int flg = init(layerId);
            if(flg != 0){
                logger.error("初始化对象时发生错误，详细错误内容如下：\n"+findExportMessage());
                return returnList;
            }
            //加载layer中的列
            SeTable table = new SeTable(seConnection,layer.getLayerTable());
            // The spatial column is looked up under the fixed name SHAPE, and its shape-type mask
            // drives the geometry class of type-8 columns.
            SeLayer seLayer = new SeLayer(seConnection, layer.getLayerTable(), "SHAPE");
            SeColumnDefinition[] tableDef = table.describe();
            for(SeColumnDefinition col:tableDef){
                if(col.getName().toUpperCase().equals("OBJECTID")){
                    continue;
                }
                Class colType = findColType(col,seLayer.getShapeTypes());
                ShapeFileField shapeField = new ShapeFileField(col.getName().toUpperCase(),colType,col.getSize());
                returnList.add(shapeField);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            try {
                if (seConnection != null) {
                    seConnection.close();
                    seConnection = null;
                }
            } catch (SeException e) {
                e.printStackTrace();
            }
        }
        return returnList;
    }

    @Override
    public String findSeLayerCoordinateReference(Long layerId) {
        try {
            //加载sde配置参数,创建连接
            int flg = init(layerId);
            if(flg != 0){
                return null;
            }
            SeLayer seLayer = new SeLayer(seConnection, layer.getLayerTable(), "SHAPE");
            SeCoordinateReference coor = seLayer.getCoordRef();
            if(coor.getCoordSys() == null){
                return null;
            }else{
                return coor.getCoordSys().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            try {
                if (seConnection != null) {
                    seConnection.close();
                    seConnection = null;
                }
            } catch (SeException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 判断字段类型
     */
    private Class findColType(SeColumnDefinition col,int shapeType){
        switch (col.getType()) {
            default:
                break;
            case 5:
            case 14:
                return String.class;
            case 1:
                return Integer.class;
            case 11:
                return Long.class;
            case 2:
                return Integer.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
        }
        //几何字段,按图层的形状类型掩码确定几何类型
        if(col.getType() == 8){
            // The layer's mask is OR-ed with SE_NIL_TYPE_MASK before comparison, so only these
            // exact combined values pick a JTS class.
            shapeType |= SeLayer.SE_NIL_TYPE_MASK;
            if(shapeType == 3){
                return Point.class;
            }else if(shapeType == 262147){
                return MultiPoint.class;
            }else if(shapeType == 262157){
                return MultiLineString.class;
            }else if(shapeType == 13){
                return LineString.class;
            }else if(shapeType == 17){
                return Polygon.class;
            }else if(shapeType == 262161){
                return MultiPolygon.class;
            }
        }
        return String.class;
    }

    @Override
    public MessageContext getMessageContext() {
        return super.getMessage();
    }
}

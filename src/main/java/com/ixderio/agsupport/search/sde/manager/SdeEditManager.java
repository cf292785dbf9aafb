/*
 * Creates SDE tables and layers and inserts feature rows, using connections borrowed from
 * SDEConnection and handed back through closeSeConnection in finally blocks. addSeLayer builds an
 * attribute table from field forms, registers it and adds a SHAPE spatial column. The two insert
 * methods open the named layer and append its spatial column name and type code 8 to the caller's
 * vectors. They build a shape from the points with generateSeShape and fill the row by position
 * through setRowValue and setOneCol. Failures are printed and reported as false or an error text
 * rather than thrown.
 */
package com.ixderio.agsupport.search.sde.manager;

import com.ixderio.ads.fw.utils.DateUtils;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.search.common.Util;
import com.ixderio.agsupport.search.sde.SDEConnection;
import com.esri.sde.sdk.client.SDEPoint;
import com.esri.sde.sdk.client.SeColumnDefinition;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeCoordinateReference;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeExtent;
import com.esri.sde.sdk.client.SeInsert;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeShape;
import com.esri.sde.sdk.client.SeTable;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class SdeEditManager {


    public SdeEditManager() {
    }


    /**
     * Returns null instead of throwing when no connection can be had, which is why each caller
     * below checks for null before use.
     */
    public SeConnection getSeConnection(AgSupDatasourceForm form) {
        SeConnection connection = null;
        try {
            connection = SDEConnection.getSeConnection(form);
        } catch (Exception e) {
            System.out.println("建立SDE出错");
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * 关闭SDE连接，放回连接池
     *
     * @param se
     * @param form
     */
    public static void closeSeConnection(SeConnection se, AgSupDatasourceForm form) {
        // Swallows every failure, including a failed commit (SDEConnection.close has already
        // closed the connection by then), so the callers' finally blocks run to the end.
        try {
            SDEConnection.close(se, form);
        } catch (Exception e) {
            System.out.println("关闭SDE连接出错");
            e.printStackTrace();
        }
    }

    /**
     * 给出表名以及表中几个字段，根据形状类型，创建图层，构造插入空间字段
     *
     * @param form
     * @param fieldList
     * @param datasourceForm
     * @return
     */
    public String addSeLayer(AgSupLayerForm form, List<AgSupLayerFiledForm> fieldList, AgSupDatasourceForm datasourceForm) {
        SeConnection conn = null;
        try {
            conn = getSeConnection(datasourceForm);
            if (conn == null) {
                return "create SDE failed";
            }
            SeLayer layer = new SeLayer(conn);
            SeTable table = null;
            // The table name is qualified with the connection's user, e.g. user GIS and layer
            // table ROADS give GIS.ROADS. Registration and the layer settings below use the bare
            // table name.
            String tableName = conn.getUser() + "." + form.getLayerTable();
            table = new SeTable(conn, tableName);
            boolean isNullable = true;
            // One column per field form, in list order. Each column is nullable, takes its SDE
            // type from Util's mapping of the field type, and gets the fixed arguments 200 and 0.
            SeColumnDefinition[] colDefs = new SeColumnDefinition[fieldList.size()];
            int i = 0;
            for (AgSupLayerFiledForm mlf : fieldList) {
                colDefs[i] = new SeColumnDefinition(
                        mlf.getFieldName(), Util.getSdeDataTypeByAgcom(mlf.getFieldType()), 200, 0, isNullable);
                i++;
            }
            System.out.println("\n--> Creating a table using DBMS Default Keyword");
            // The table has to exist before layer.create adds the SHAPE column to it, so it is
            // created and registered first.
            table.create(colDefs, "DEFAULTS");
            //将表注册到sde
            Util.registerTable(conn, form.getLayerTable());
            System.out.println(" - Done.");
            layer.setSpatialColumnName("SHAPE");

            layer.setTableName(form.getLayerTable());
            // The shape type comes from the form's feature type code (3 line, 4 polygon, else point).
            layer.setShapeTypes(Util.getShapeTypeByAgcom(form.getFeatureType()));
            /**
             * 格网层，可变大小时，1维格网大小传SE_MUIT_GRID_SIZE;二三维格网大小传0.0;
             */
            layer.setGridSizes(1100, 0.0, 0.0);// 格栅信息
            layer.setDescription(form.getLayerName());
            // The extent, the coordinate reference and the two arguments of layer.create below are
            // fixed values, the same for every layer built here.
            SeExtent ext = new SeExtent(0, 0, 1000, 1000);
            layer.setExtent(ext);
            SeCoordinateReference coordref = new SeCoordinateReference();
            coordref.setXY(-400, -400, 1000000000);// 设置坐标参照
            layer.setCoordRef(coordref);
            System.out.println("\n--> Adding spatial column \"SHAPE\"...");
            /**
             * 创建图层，要设置的内容：列、配置关键字、图层配置
             */
            layer.create(3, 4);// 创建表图层、列、配置关键字;
            System.out.println(" - Done.");

            // The result is "success", "create SDE failed", or the SDE error description from the
            // catch below.
            return "success";
        } catch (SeException e) {
            e.printStackTrace();
            return e.getSeError().getErrDesc();
        } finally {
            // Runs on success and on failure, so the borrowed connection is committed and returned
            // either way.
            if (conn != null) {
                closeSeConnection(conn, datasourceForm);
            }
        }

    }

    /**
     * 给出一个图层的全部信息，插入到数据库中
     *
     * @param layerName 图层名
     * @param colsName  图层表中的字段名
     * @param colsType  字段类型
     * @param colsValue 字段值
     * @param points    图形点
     * @return
     */

    public boolean addSingleSeShape(String layerName, Vector<String> colsName, Vector<Integer> colsType,
                                    Vector<Object> colsValue, Vector<SDEPoint> points, AgSupDatasourceForm form) {
        // Any null argument ends the call before a connection is borrowed; colsName, colsType and
        // colsValue must be non-null because each gets an element appended below.
        if (layerName == null || colsName == null || colsValue == null || colsType == null || points == null) {
            System.out.println("can shu is null!");
            return false;
        }
        // From here on, every return passes through the finally, which hands the connection back
        // to the pool.
        SeConnection conn = getSeConnection(form);
        SeInsert insert = null;
        try {
            if (conn == null) {
                System.out.println("create sde failed");
                return false;
            }
            SeLayer seLayer = null;
            try {
                seLayer = getSeLayer(conn, layerName);
            } catch (SeException e1) {
                e1.printStackTrace();
                return false;
            }
            if (seLayer == null) {
                System.out.println("layer not exits");
                return false;
            }
            // 追加空间字段（类型8：形状）
            colsType.add(Integer.valueOf(8));
            // The caller's vectors are changed in place: names, types and values each gain one
            // element. They must line up position by position, with the spatial column last.
            colsName.add(seLayer.getSpatialColumn());
            String[] strCols = new String[colsName.size()];
            colsName.toArray(strCols);
            insert = new SeInsert(conn);// 新建一个空间数据插入类型
            insert.intoTable(layerName, strCols);// 设置插入表
            // 设置写入SDE数据库的方式
            insert.setWriteMode(true);
            // 过程1：生成一个SDE形状实例进行图形的进一步设置
            SeShape seShape = generateSeShape(seLayer, points);
            // 向数据表中构造图形属性中的字段值
            colsValue.add(seShape);
            // 获得SeRow对象的引用
            SeRow seRow = insert.getRowToSet();
            // 过程2：给SeRow赋值
            setRowValue(seRow, colsType, colsValue);
            // 将上述过程执行
            insert.execute();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // The insert is closed before the connection goes back to the pool.
                if (insert != null) {
                    insert.close();
                }
                closeSeConnection(conn, form);
            } catch (SeException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 向SDE数据库中插入数据
     *
     * @param layerName 图层名称
     * @param cols      列名称
     * @param values    字段
     * @param points    空间字段
     * @return
     */
    public boolean addSeShape(String layerName, Vector<String> cols, Vector<Integer> colsType, Vector<Vector> values,
                              Vector<Vector> points, AgSupDatasourceForm form) {
        // Each values.get(i) is paired with points.get(i), and the loop runs over values, so
        // points needs at least as many entries.
        if (layerName == null || cols == null || values == null || points == null) {
            System.out.println("can shu is null\ufffd\ufffd");
            return false;
        }
        SeConnection conn = getSeConnection(form);
        SeInsert insert = null;
        try {
            if (conn == null) {
                System.out.println("create SDE failed");
                return false;
            }
            SeLayer seLayer = null;
            try {
                seLayer = getSeLayer(conn, layerName);
            } catch (SeException e1) {
                e1.printStackTrace();
                return false;
            }
            if (seLayer == null) {
                System.out.println("layer is null\ufffd\ufffd");
                return false;
            }
            // 追加空间字段（类型8：形状）
            colsType.add(Integer.valueOf(8));
            cols.add(seLayer.getSpatialColumn());
            String[] strCols = new String[cols.size()];
            cols.toArray(strCols);
            // Each feature gets its own SeInsert on the shared connection, closed at the end of
            // its pass. The finally closes the last one assigned, which covers an insert that
            // failed mid-loop.
            for (int i = 0; i < values.size(); i++) {
                // 获得一个图形的点集合
                Vector listSDEPoints = points.get(i);
                // 获得一个图形的属性集合
                Vector temp = values.get(i);
                insert = new SeInsert(conn);// 新建一个空间数据插入类型
                // 设置要插入的表与字段
                insert.intoTable(layerName, strCols);
                // 设置写入SDE数据库的方式
                insert.setWriteMode(true);
                // 过程1：生成一个SDE形状实例进行图形的进一步设置
                SeShape seShape = generateSeShape(seLayer, listSDEPoints);
                // 向数据表中构造图形属性中的字段值
                temp.add(seShape);
                // 获得SeRow对象的引用
                SeRow seRow = insert.getRowToSet();
                // 过程2：给SeRow赋值
                setRowValue(seRow, colsType, temp);
                // 将上述过程执行
                insert.execute();
                insert.close();
            }
            // All features go through one borrowed connection, and SDEConnection.close commits
            // them when the finally returns it. If a feature fails part-way, false is returned,
            // but the rows already executed reach that same commit.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (insert != null) {
                    insert.close();
                }
                closeSeConnection(conn, form);
            } catch (SeException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 根据图层名，获得SeLayer对象
     *
     * @param conn
     * @param layerName
     * @return
     * @throws SeException
     */
    public SeLayer getSeLayer(SeConnection conn, String layerName) throws SeException {
        // A layer that cannot be opened by name with spatial column SHAPE gives null, and its
        // error is printed, so callers get null rather than an exception.
        SeLayer layer = null;
        try {
            layer = new SeLayer(conn, layerName, "SHAPE");
        } catch (SeException e) {
            System.out.println(e.getSeError().getErrDesc());
        }
        return layer;
    }

    /**
     * 功能说明：生成一个SDE形状实例
     *
     * @param seLayer
     * @param points
     * @return
     * @throws SeException
     */
    public SeShape generateSeShape(SeLayer seLayer, Vector points) throws SeException {
        // A null layer, null points or empty points give a null shape.
        if (seLayer == null || points == null || points.size() == 0) {
            return null;
        }
        SeShape seShape = null;
        SDEPoint[] sdePoints = new SDEPoint[points.size()];
        points.toArray(sdePoints);
        seShape = new SeShape(seLayer.getCoordRef());
        // 图形的部件数
        int numParts = 1;
        int[] partOffSets = new int[numParts];
        partOffSets[0] = 0;
        int numPts = points.size();
        // The layer's shape type picks the generator. A layer that reports none of point, line or
        // polygon gets back a shape built from the coordinate reference but with no geometry
        // generated.
        if (seLayer.isPoint()) {
            seShape.generatePoint(numParts, sdePoints);
        } else if (seLayer.isLine()) {
            seShape.generateLine(numPts, numParts, partOffSets, sdePoints);
        } else if (seLayer.isPoly()) {
            seShape.generatePolygon(numPts, numParts, partOffSets, sdePoints);
        }
        return seShape;
    }

    /**
     * 功能描述：对SeRow对象进行赋值
     *
     * @param seRow
     * @param colsType
     * @param values
     * @return
     */
    protected SeRow setRowValue(SeRow seRow, Vector<Integer> colsType, Vector<Object> values) {
        // Pairs values.get(i) with colsType.get(i) by position. setOneCol's boolean result is not
        // checked, so the loop carries on past a column that failed to set.
        for (int i = 0; i < values.size(); i++) {
            this.setOneCol(seRow, i, colsType.get(i), values.get(i));
        }
        return seRow;
    }

    /**
     * 功能描述：根据字段类型，对SeRow对象的某一列进行赋值
     *
     * @param seRow
     * @param pos
     * @param colType
     * @param value
     * @return
     */
    protected boolean setOneCol(SeRow seRow, int pos, Integer colType, Object value) {
        // Each case follows its label. An unlisted code leaves the column unset and still returns
        // true. Number or date parse errors are not SeException, so they pass out to the caller.
        int type = colType.intValue();
        String temp = null;
        try {
            switch (type) {
                // 短整型范围是 –32768 到 32767
                // 长整型 –2,147,483,648 到 2,147,483,647.
                case 1: // short
                    // Parsing is done as int, e.g. value 12 becomes "12" and stores 12. Text
                    // outside the int range throws NumberFormatException.
                    temp = value == null ? "" : String.valueOf(value);
                    Integer i = 0;
                    // A null or blank value stores 0, and any other text must parse as an int.
                    if (StringUtils.isNotBlank(temp)) {
                        i = Integer.valueOf(temp);
                    }
                    seRow.setInteger(pos, i);
                    break;
                case 2: // integer
                    temp = value == null ? "" : String.valueOf(value);
                    Integer i2 = 0;
                    if (StringUtils.isNotBlank(temp)) {
                        i2 = Integer.valueOf(temp);
                    }
                    seRow.setInteger(pos, i2);
                    break;
                case 3:// 单精度浮点型
                    temp = value == null ? "" : String.valueOf(value);
                    // For example, value 2.5 becomes "2.5" and stores 2.5f; a null or blank value
                    // stores 0.0f.
                    float f = 0.0f;
                    if (StringUtils.isNotBlank(temp)) {
                        f = Float.valueOf(temp);
                    }
                    seRow.setFloat(pos, f);
                    break;
                case 4:// 双精度浮点型
                    temp = value == null ? "" : String.valueOf(value);
                    Double d = 0.0;
                    if (StringUtils.isNotBlank(temp)) {
                        d = Double.valueOf(temp);
                    }
                    seRow.setDouble(pos, d);
                    break;
                case 14:// nchar nvarchar2
                    // In both string cases a null value is stored as an empty string.
                    if (value == null) {
                        temp = "";
                    } else {
                        temp = String.valueOf(value);
                    }
                    seRow.setNString(pos, temp);
                    break;
                case 5:// varchar2
                    if (value == null) {
                        temp = "";
                    } else {
                        temp = String.valueOf(value);
                    }
                    seRow.setString(pos, temp);
                    break;
                case 7: // date
                    // 采用Date类型
                    Calendar c = Calendar.getInstance();
                    // Strings containing ":" are parsed with the default pattern and others as
                    // yyyy-MM-dd. Any other value type leaves the current time, and a failed
                    // parse of the first kind is thrown to the caller.
                    if (value instanceof Date) {
                        c.setTime((Date) value);
                    } else if (value instanceof String) {
                        String timeStr = value.toString();
                        if (timeStr.contains(":")) {
                            try {
                                c.setTime(DateUtils.stringToDate(timeStr));
                            } catch (ParseException e) {
                                throw new IllegalArgumentException(e);
                            }
                        } else {
                            c.setTime(DateUtils.stringToDate(timeStr, "yyyy-MM-dd"));
                        }
                    }
                    seRow.setTime(pos, c);
                    break;
                case 8: // 形状
                    // Expects the SeShape that the insert methods append; a value of any other
                    // type throws ClassCastException.
                    seRow.setShape(pos, (SeShape) value);
                    break;
                case 11: // long
                    // Covers the whole long range, e.g. "3000000000" parses here but would throw
                    // in the integer case.
                    temp = value == null ? "" : String.valueOf(value);
                    Long l = 0L;
                    if (StringUtils.isNotBlank(temp)) {
                        l = Long.valueOf(temp);
                    }
                    seRow.setLong(pos, l);
                    break;
            }
        } catch (SeException e) {
            // Only SDE setter failures are turned into a false return here.
            e.printStackTrace();
            return false;
        }
        return true;
    }
}

/*
 * Loads rows into an ArcSDE layer table, each row a map keyed by upper-case column name with
 * string values. It either wipes the table and inserts every row (dataImport, and dataRestore,
 * which first deletes through SDE and then calls dataImport) or reconciles with the stored rows by
 * key (importDataByMore): rows whose key exists are updated, new ones are inserted, and stored
 * keys absent from the input are deleted. Each entry point first calls init(layerId) from the base
 * class and then works on the inherited seConnection, layer, datasource and message, plus a
 * short-lived JdbcTemplate pool for plain SQL deletes and sequence reads. Input keys are resolved
 * against the layer's described columns, including ten-character truncated names, and the THE_GEOM
 * entry becomes the spatial column through generateSeShape. Once past init, each import ends in a
 * finally block that closes the pool, commits the SDE transaction, closes seConnection and sets it
 * to null, so the next call depends on init again.
 */
package com.ixderio.agsupport.data.impl;

import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.data.DataImportOperation;
import com.esri.sde.sdk.client.SeColumnDefinition;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeDelete;
import com.esri.sde.sdk.client.SeException;
import com.esri.sde.sdk.client.SeInsert;
import com.esri.sde.sdk.client.SeLayer;
import com.esri.sde.sdk.client.SeQuery;
import com.esri.sde.sdk.client.SeRow;
import com.esri.sde.sdk.client.SeSqlConstruct;
import com.esri.sde.sdk.client.SeTable;
import com.esri.sde.sdk.client.SeUpdate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 利用ArcSDE实现导入功能
 */
public class ArcSDEDataImportOperationImpl extends ArcSDEBaseDataOperationImpl implements DataImportOperation {

    /**
     * Used only for the debug summary in importDataByMore; every other progress line goes to the
     * inherited message buffer.
     */
    Logger logger = LoggerFactory.getLogger(ArcSDEDataImportOperationImpl.class);
    private double processPercent = 0D; //进度

    /**
     * Private, so instances can only be built from outside through the constructor that takes the
     * three services.
     */
    private ArcSDEDataImportOperationImpl() {
        super();
    }

    /**
     * Stores the three services through the base-class setters; no connection or pool is opened
     * until an import runs.
     */
    public ArcSDEDataImportOperationImpl(IAgSupDatasetService agSupDatasetService, IAgSupDatasourceService agSupDatasourceService, IAgSupLayerService agSupLayerService) {
        super();
        super.setAgSupDatasetService(agSupDatasetService);
        super.setAgSupDatasourceService(agSupDatasourceService);
        super.setAgSupLayerService(agSupLayerService);
    }

    /**
     * Null between calls: each import builds it lazily from datasource, and closeJdbcTemplate
     * closes and clears it in the finally block. Like seConnection and message, it is per-instance
     * state, so calls on one instance must not overlap.
     */
    private JdbcTemplate jdbcTemplate;

    /**
     * Replaces the whole content of the layer table: every stored row is deleted over JDBC, then
     * each source map is inserted as one row through SDE. Returns init's code if that fails, -11
     * if the table cannot be described, -1 on any other exception and 0 otherwise. Source keys
     * that match no column do not fail the import but are listed in message at the end.
     */
    @Override
    public int dataImport(List<Map<String, String>> sourceDataList, Long layerId) {
        message.append("开始执行导入程序..\n");
        int flg;
        // A non-zero code from init is returned before the try, so no pool is built and the
        // finally block's commit and close do not run.
        flg = init(layerId);
        if (flg != 0) {
            return flg;
        }
        SeLayer sl = null;
        SeUpdate seUpdate = null;
        SeInsert seInsert = null;
        try {
            // The JdbcTemplate is built for this call from the datasource selected by
            // init(layerId), and its pool is closed when the call ends. The
            // stored password is decrypted before use.
            if (jdbcTemplate == null) {
                jdbcTemplate = new JdbcTemplate();
                BasicDataSource bds = new BasicDataSource();
                bds.setDriverClassName(datasource.getDriverClass());
                bds.setUrl(datasource.getDbUrl());
                bds.setUsername(datasource.getUserName());
                bds.setPassword(DESedeUtil.desDecrypt(datasource.getPassword()));
                jdbcTemplate.setDataSource(bds);
            }

            // layerColumnMap maps each full upper-case column name to its SDE type code;
            // layerShortColumnMap maps the form a source key may take back to the full name. For
            // example, a column DISTRICT_NAME is reached only through the key DISTRICT_N. If two
            // long columns share their first ten characters, the one described later wins.
            Map<String, Integer> layerColumnMap = new HashMap<String, Integer>();
            Map<String, String> layerShortColumnMap = new HashMap<String, String>();
            SeTable seTable = null;
            SeColumnDefinition[] colDefs = null;
            try {
                seTable = new SeTable(seConnection, layer.getLayerTable());
                colDefs = seTable.describe();
                for (int i = 0; i < colDefs.length; i++) {
                    layerColumnMap.put(colDefs[i].getName().toUpperCase(), colDefs[i].getType());
                    if (colDefs[i].getName().length() > 10) {
                        layerShortColumnMap.put(colDefs[i].getName().substring(0, 10).toUpperCase(), colDefs[i].getName().toUpperCase());
                    } else {
                        layerShortColumnMap.put(colDefs[i].getName().toUpperCase(), colDefs[i].getName().toUpperCase());
                    }
                }
            } catch (SeException e2) {
                message.append("创建SeTable出错:" + e2.getMessage() + ",导入终止\n");
                // Returning here still runs the finally block, which closes the pool and commits
                // and closes seConnection.
                return -11;
            }

            message.append("获取图层字段配置信息成功!\n");

            //直接删除图层已有数据
            message.append("开始删除图层已有数据!\n");
            int deleteNum = 0;
            // An Oracle-style "delete <table>" sent over the pool's own JDBC connection, not
            // through seConnection, so it is not part of the SDE transaction that the catch block
            // rolls back.
            deleteNum = jdbcTemplate.update("delete " + layer.getLayerTable());
            message.append("已删除数据:" + deleteNum + "\n");

            // The spatial column is opened under the name SHAPE; sl then supplies the spatial
            // column name used in each row and is passed to generateSeShape.
            sl = new SeLayer(seConnection, layer.getLayerTable(), "SHAPE");
            if (sl == null) {
                message.append("指定的图层" + layer.getLayerTable() + "不存在,导入终止\n");
                return -13;
            }
            // 做新增
            Vector<String> cols = new Vector<String>();
            // cols, colsType and colsValue are parallel: index i of each describes the same
            // column, and paraCols is built from cols in that order, so setRowValue fills the row
            // by position. They are cleared and reused for every source row.
            Vector<Integer> colsType = new Vector<Integer>();
            Vector<Object> colsValue = new Vector<Object>();
            // Each source key that matched no layer column is recorded once, to be listed after
            // the loop rather than failing the row.
            Map<String, String> nomatchColMap = new HashMap<String, String>();
            int addNum = 0;
            message.append("开始新增数据,待新增数据量:" + sourceDataList.size() + "!\n");
            for (Map<String, String> map1 : sourceDataList) {
                // A fresh SeInsert per row, because the column list follows the keys present in
                // that particular map and can differ from row to row.
                seInsert = new SeInsert(seConnection);
                cols.clear();
                colsType.clear();
                colsValue.clear();
                String shape = null;
                Set<String> colkey2 = map1.keySet();
                for (Iterator it3 = colkey2.iterator(); it3.hasNext(); ) {
                    String columnName2 = (String) it3.next();
                    // THE_GEOM is held back and appended last as the spatial column. Every other
                    // key goes through the short-name map, so a key that is not upper-case, or is
                    // a long name not cut to ten characters, finds no column.
                    if (columnName2.equals("THE_GEOM")) {
                        shape = map1.get(columnName2);
                    } else {
                        String columnName = layerShortColumnMap.get(columnName2);
                        Integer columnType = layerColumnMap.get(columnName);
                        if (columnType != null) {
                            cols.add(columnName);
                            colsType.add(columnType);
                            colsValue.add(map1.get(columnName2));
                        } else {
                            if (!nomatchColMap.containsKey(columnName2)) {
                                nomatchColMap.put(columnName2, "1");
                            }
                        }
                    }
                }
                // A missing or empty THE_GEOM inserts the row without geometry; the other columns
                // are still written.
                if (shape != null && shape.length() > 0) {
                    cols.add(sl.getSpatialColumn());
                    colsType.add(8); // 空间字段类型
                    colsValue.add(generateSeShape(sl, shape));
                }
                String[] paraCols = new String[cols.size()];
                cols.toArray(paraCols);
                // The column order is fixed by intoTable before the row is taken and filled, and
                // flushBufferedWrites runs before close so each single-row insert is sent.
                seInsert.intoTable(layer.getLayerTable(), paraCols);
                seInsert.setWriteMode(true);
                SeRow row1 = seInsert.getRowToSet();
                setRowValue(row1, colsType, colsValue);
                seInsert.execute();
                seInsert.flushBufferedWrites();
                seInsert.close();
                addNum++;
                // Progress is reported after every hundredth row, e.g. after rows 100 and 200, not
                // after a final partial batch.
                if (addNum % 100 == 0) {
                    message.append("已新增数据：" + addNum + "\n");
                }
            }
            message.append("新增数据完成!\n");

            // Unmatched keys are reported once each, in the HashMap's iteration order.
            Set nomatchKeyset = nomatchColMap.keySet();
            if (nomatchKeyset.size() != 0) {
                message.append("不能在SDE库里找到对应的字段有：!\n");
            }
            for (Iterator iter = nomatchKeyset.iterator(); iter.hasNext(); ) {
                String element = (String) iter.next();
                message.append(element + "\n");
            }
            message.append("导入程序执行完成..\n");

        } catch (Exception e) {
            // Any exception from the import ends up here. The statements are closed and the SDE
            // transaction rolled back, but the finally block below still runs after this return,
            // so commitTransaction follows the rollback.
            e.printStackTrace();
            message.append("导入程序执行出错:" + e.getMessage() + ",导入终止\n");
            try {
                if (seUpdate != null) {
                    seUpdate.close();
                }
                if (seInsert != null) {
                    seInsert.close();
                }
                this.seConnection.rollbackTransaction();
                // This path returns -1, so the return value separates it from a finished
                // import. The stack trace goes to standard error and the error text to message.
                return -1;
            } catch (SeException e1) {
                e1.printStackTrace();
            }
            return -1;
        } finally {
            // Runs on every exit from the try, including the early returns and the catch's return:
            // the pool is closed first, then the SDE statements, then the transaction is committed
            // and seConnection closed and set to null.
            closeJdbcTemplate();
            try {
                if (seUpdate != null) {
                    seUpdate.close();
                }
                if (seInsert != null) {
                    seInsert.close();
                }
                if (seConnection != null) {
                    seConnection.commitTransaction();
                    seConnection.close();
                    seConnection = null;
                }
            } catch (SeException e1) {
                e1.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Synchronises the layer with the source rows through the layer's key column. Stored keys are
     * updated, new ones inserted (taking a sequence value when the key is blank or "0"), and
     * stored keys missing from the source are deleted. Besides dataImport's codes it returns -20
     * or -21 if the layer has no key or sequence name, -12 if the stored keys cannot be read, and
     * -201 if a source row lacks the key.
     */
    public int importDataByMore(List<Map<String, String>> sourceDataList, Long layerId) {
        message.append("开始执行导入程序..\n");
        int flg;
        flg = init(layerId);
        if (flg != 0) {
            return flg;
        }
        SeLayer sl = null;
        SeUpdate seUpdate = null;
        SeInsert seInsert = null;

        try {
            // Same pool setup as in dataImport; it is closed in the finally block by
            // closeJdbcTemplate.
            if (jdbcTemplate == null) {
                jdbcTemplate = new JdbcTemplate();
                BasicDataSource bds = new BasicDataSource();
                bds.setDriverClassName(datasource.getDriverClass());
                bds.setUrl(datasource.getDbUrl());
                bds.setUsername(datasource.getUserName());
                bds.setPassword(DESedeUtil.desDecrypt(datasource.getPassword()));
                jdbcTemplate.setDataSource(bds);
            }

            Map<String, Integer> layerColumnMap = new HashMap<String, Integer>();
            Map<String, String> layerShortColumnMap = new HashMap<String, String>();
            SeTable seTable = null;
            SeColumnDefinition[] colDefs = null;
            // Same column maps as in dataImport; layerColumnMap also supplies the key column's
            // type for layerKeyForm below.
            try {
                seTable = new SeTable(seConnection, layer.getLayerTable());
                colDefs = seTable.describe();
                for (int i = 0; i < colDefs.length; i++) {
                    layerColumnMap.put(colDefs[i].getName().toUpperCase(), colDefs[i].getType());
                    if (colDefs[i].getName().length() > 10) {
                        layerShortColumnMap.put(colDefs[i].getName().substring(0, 10).toUpperCase(), colDefs[i].getName().toUpperCase());
                    } else {
                        layerShortColumnMap.put(colDefs[i].getName().toUpperCase(), colDefs[i].getName().toUpperCase());
                    }
                }
            } catch (SeException e2) {
                message.append("创建SeTable出错:" + e2.getMessage() + ",导入终止\n");
                return -11;
            }

            message.append("获取图层字段配置信息成功!\n");
            String keyName = layer.getKeyName();
            String serialName = layer.getSerialName();
            // Both names come from the layer configuration and are checked before anything is read
            // or written. keyName is then upper-cased to match the upper-case source keys and
            // column names.
            if (keyName == null) {
                message.append("图层唯一标识字段未指定，无法判断数据是否新增或覆盖,导入终止\n");
                return -20;
            }
            if (serialName == null) {
                message.append("图层序列号未指定,需要建立图层表名+_SEQ的序列号，导入终止\n");
                return -21;
            }
            keyName = keyName.toUpperCase();
            message.append("开始查询图层已有数据!\n");
            //先查询原始图层数据,判断哪些是新增,哪些是更新,哪些是删除
            Set<String> oldLayerKeySet = null;
            // null means the query failed and the reason is already in message. An empty map means
            // an empty table: every source row is then added and nothing is deleted.
            Map<String, String> oldLayerMap = findOldLayersKeyValue(this.seConnection, layer.getLayerTable(), keyName);
            if (oldLayerMap != null) {
                oldLayerKeySet = oldLayerMap.keySet();
                message.append("查询图层已有数据完成,原图层共有数据:" + oldLayerKeySet.size() + "!\n");
            } else {
                return -12;
            }

            List<Map<String, String>> needUpdateList = new ArrayList<Map<String, String>>();
            List<Map<String, String>> needAddList = new ArrayList<Map<String, String>>();
            List<String> needDeleteList = new ArrayList<String>();
            // Holds the normalised key of each source row that has a non-blank key; stored keys
            // not in it are deleted below.
            Map noNeedDeleteMap = new HashMap();
            //最先整理更新和新增
            for (Map<String, String> map : sourceDataList) {
                // A single row without the key column stops the whole call before anything is
                // written, although the finally block still commits and closes the connection.
                if (!map.containsKey(keyName.toUpperCase())) {
                    message.append("导入的数据中没有指定的唯一标识字段" + keyName + ",导入终止\n");
                    return -201;
                }
                // A null column type, as when the key column is not in the layer, leaves the value
                // unchanged.
                String keyValue = layerKeyForm(map.get(keyName.toUpperCase()), layerColumnMap.get(keyName.toUpperCase()));
                if (StringUtils.isNotBlank(keyValue)) {
                    noNeedDeleteMap.put(keyValue, "1");
                }
                // Keys from the layer are string forms of the stored values; for a FLOAT or
                // DOUBLE key column the source key is first brought to the same form, so a
                // source value "42" matches a stored "42.0".
                if (oldLayerMap.containsKey(keyValue)) {
                    needUpdateList.add(map);
                } else {
                    needAddList.add(map);
                }
            }

            // Worked example: stored keys {1, 2, 3} and source keys {2, 3, 4} give updates for 2
            // and 3, an insert for 4 and a delete for 1. Two source rows with the same new key are
            // both inserted.
            for (String key : oldLayerKeySet) {
                if (!noNeedDeleteMap.containsKey(key)) {
                    needDeleteList.add(key);
                }
            }
            message.append("整理待导入数据完成\n" + "需更新的数据:" + needUpdateList.size() + "\n需新增的数据:" + needAddList.size() + "\n需要删除的数据:" + needDeleteList.size() + "!\n");
            if (logger.isDebugEnabled()) {
                logger.debug("整理待导入数据完成,需更新的数据:" + needUpdateList.size() + ",需新增的数据:" + needAddList.size() + "!");
            }
            message.append("开始更新数据!\n");
            sl = new SeLayer(seConnection, layer.getLayerTable(), "SHAPE");
            if (sl == null) {
                message.append("指定的图层" + layer.getLayerTable() + "不存在,导入终止\n");
                return -13;
            }
            // 更新操作
            Vector<String> cols = new Vector<String>();
            Vector<Integer> colsType = new Vector<Integer>();
            Vector<Object> colsValue = new Vector<Object>();
            Map<String, String> nomatchColMap = new HashMap<String, String>();
            int updateNum = 0;//已经更新数
            int addNum = 0;//已经新增数
            int delNum = 0;//已经删除数

            // Each row becomes one SeUpdate that writes every mapped column except the key and
            // THE_GEOM, limited to the row whose key matches.
            for (Map<String, String> map : needUpdateList) {
                seUpdate = new SeUpdate(seConnection);
                cols.clear();
                colsType.clear();
                colsValue.clear();
                // The key is read with the upper-cased keyName, as the rows were classified.
                String key = map.get(keyName);
                String shape = null;
                Set<String> colkey = map.keySet();
                for (Iterator it2 = colkey.iterator(); it2.hasNext(); ) {
                    String columnName2 = (String) it2.next();
                    if (columnName2.equals(keyName) || columnName2.equals("THE_GEOM")) {
                        if (columnName2.equals("THE_GEOM")) {
                            shape = map.get(columnName2);
                        }
                        continue;
                    }
                    String columnName = layerShortColumnMap.get(columnName2);
                    Integer columnType = layerColumnMap.get(columnName);
                    if (columnType != null) {
                        cols.add(columnName);
                        colsType.add(columnType);
                        colsValue.add(map.get(columnName2));
                    } else {
                        if (!nomatchColMap.containsKey(columnName2)) {
                            nomatchColMap.put(columnName2, "1");
                        }
                    }
                }
                if (shape != null && shape.length() > 0) {
                    cols.add(sl.getSpatialColumn());
                    colsType.add(8); // 空间字段类型
                    colsValue.add(generateSeShape(sl, shape));
                }
                String[] paraCols = new String[cols.size()];
                cols.toArray(paraCols);
                // The raw source key, not the normalised one, goes into the where clause as a
                // quoted literal with single quotes doubled, so A'B becomes KEYNAME='A''B'.
                seUpdate.toTable(layer.getLayerTable(), paraCols, keyName + "='" + StringUtils.replace(key, "'", "''") + "'");
                SeRow updaterow = seUpdate.getRowToSet();
                setRowValue(updaterow, colsType, colsValue);
                seUpdate.execute();
                seUpdate.close();
                updateNum++;
                if (updateNum % 100 == 0) {
                    message.append("已更新数据：" + updateNum + "\n");
                }
            }
            message.append("更新数据完成!\n");

            //做新增
            message.append("开始新增数据!\n");
            // needAddList holds the caller's own map objects, so a key generated here is also
            // written back into the source data.
            for (Map<String, String> map1 : needAddList) {
                seInsert = new SeInsert(seConnection);
                cols.clear();
                colsType.clear();
                colsValue.clear();
                String key = map1.get(keyName);
                // A blank key or the literal "0" counts as unset: the next value of the sequence
                // named by serialName is read over JDBC and stored under keyName before the
                // columns are collected.
                if (StringUtils.isBlank(key) || key.equals("0")) {
                    long value = jdbcTemplate.queryForObject("select " + serialName + ".nextval from dual", Long.class);
                    map1.put(keyName, String.valueOf(value));
                }
                String shape = null;
                Set<String> colkey2 = map1.keySet();
                // Unlike the update loop, the key column is not skipped here; it is inserted like
                // any other column once it resolves through the short-name map.
                for (Iterator it3 = colkey2.iterator(); it3.hasNext(); ) {
                    String columnName2 = (String) it3.next();
                    if (columnName2.equals("THE_GEOM")) {
                        shape = map1.get(columnName2);
                    } else {
                        String columnName = layerShortColumnMap.get(columnName2);
                        Integer columnType = layerColumnMap.get(columnName);
                        if (columnType != null) {
                            cols.add(columnName);
                            colsType.add(columnType);
                            colsValue.add(map1.get(columnName2));
                        } else {
                            if (!nomatchColMap.containsKey(columnName2)) {
                                nomatchColMap.put(columnName2, "1");
                            }
                        }
                    }
                }
                if (shape != null && shape.length() > 0) {
                    cols.add(sl.getSpatialColumn());
                    colsType.add(8); // 空间字段类型
                    colsValue.add(generateSeShape(sl, shape));
                }
                String[] paraCols = new String[cols.size()];
                cols.toArray(paraCols);
                seInsert.intoTable(layer.getLayerTable(), paraCols);
                seInsert.setWriteMode(true);
                SeRow row1 = seInsert.getRowToSet();
                setRowValue(row1, colsType, colsValue);
                seInsert.execute();
                seInsert.flushBufferedWrites();
                seInsert.close();
                addNum++;
                if (addNum % 100 == 0) {
                    message.append("已新增数据：" + addNum + "\n");
                }
            }
            message.append("新增数据完成!\n");

            //做删除
            message.append("开始删除数据!\n");
            //循环单个删除
            for (String s : needDeleteList) {
                // One delete per stale key, sent through the JDBC pool with the key bound as a
                // parameter and outside the SDE transaction. The list was fixed before the
                // inserts, so rows added above are never in it.
                jdbcTemplate.update("delete " + layer.getLayerTable() + " where " + keyName + "=?", s);
                delNum++;
                if (delNum % 100 == 0) {
                    message.append("已删除数据：" + delNum + "\n");
                }
            }
            message.append("删除数据完成!\n");
            Set nomatchKeyset = nomatchColMap.keySet();
            if (nomatchKeyset.size() != 0) {
                message.append("不能在SDE库里找到对应的字段有：!\n");
            }
            for (Iterator iter = nomatchKeyset.iterator(); iter.hasNext(); ) {
                String element = (String) iter.next();
                message.append(element + "\n");
            }
            message.append("导入程序执行完成..\n");
        } catch (Exception e) {
            // Unlike dataImport, no error text is appended to message here, so the printed stack
            // trace is the only record. The finally block still commits after the rollback.
            e.printStackTrace();
            try {
                if (seUpdate != null) {
                    seUpdate.close();
                }
                if (seInsert != null) {
                    seInsert.close();
                }
                this.seConnection.rollbackTransaction();
                return -1;
            } catch (SeException e1) {
                e1.printStackTrace();
            }
            return -1;
        } finally {
            // Same teardown as in dataImport: pool closed, statements closed, SDE transaction
            // committed and seConnection cleared.
            closeJdbcTemplate();
            try {
                if (seUpdate != null) {
                    seUpdate.close();
                }
                if (seInsert != null) {
                    seInsert.close();
                }
                if (seConnection != null) {
                    seConnection.commitTransaction();
                    seConnection.close();
                    seConnection = null;
                }
            } catch (SeException e1) {
                e1.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Deletes every row through SDE, commits and closes the connection, then reloads dataList
     * through dataImport, which calls init(layerId) again. A failed delete is reported and rolled
     * back, but the reload still runs. The result is init's code if the first init fails, and
     * dataImport's code otherwise.
     */
    @Override
    public int dataRestore(List<Map<String, String>> dataList, Long layerId) {
        message.append("开始执行删除程序..\n");
        SeDelete seDelete = null;
        int flg;
        flg = init(layerId);
        if (flg != 0) {
            message.append("删除程序初始化出错,终止删除..\n");
            return flg;
        }

        try {
            seDelete = new SeDelete(seConnection);
            // The condition 1=1 matches every row of the layer table. Only SeException is caught,
            // and its rollback is followed by the commit in the finally block.
            seDelete.fromTable(layer.getLayerTable(), "1=1");
            message.append("删除程序执行完成..\n");
        } catch (SeException e) {
            message.append("删除程序执行出错,终止删除..\n");
            e.printStackTrace();
            try {
                this.seConnection.rollbackTransaction();
            } catch (SeException e2) {
                e2.printStackTrace();
            }
        } finally {
            try {
                if (seDelete != null) {
                    seDelete.close();
                }
                if (seConnection != null) {
                    seConnection.commitTransaction();
                    seConnection.close();
                    seConnection = null;
                }
            } catch (SeException e1) {
                e1.printStackTrace();
            }
        }

        // dataImport empties the table again over JDBC before inserting, so an empty dataList
        // leaves the layer empty.
        flg = dataImport(dataList, layerId);

        return flg;
    }

    /**
     * Closes the DBCP pool behind the template and clears the field so the next import builds a
     * fresh one. The cast holds because both import methods install a BasicDataSource. A close
     * failure is printed and the field is still cleared.
     */
    private void closeJdbcTemplate() {
        if (jdbcTemplate != null) {
            try {
                ((BasicDataSource) jdbcTemplate.getDataSource()).close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            jdbcTemplate = null;
        }
    }

    /**
     * Brings a source key to the string form findOldLayersKeyValue produces for FLOAT (3) and
     * DOUBLE (4) key columns: "42" becomes "42.0" and " 7 " becomes "7.0". Unparseable text, null
     * input and all other types come back unchanged and untrimmed, so for those the source text
     * must equal the stored string exactly.
     */
    private String layerKeyForm(String keyValue, Integer keyType) {
        if (keyValue == null || keyType == null) {
            return keyValue;
        }
        try {
            if (keyType == 3) {
                return String.valueOf(Float.parseFloat(keyValue.trim()));
            }
            if (keyType == 4) {
                return String.valueOf(Double.parseDouble(keyValue.trim()));
            }
        } catch (NumberFormatException e) {
            // not numeric: kept as given
        }
        return keyValue;
    }

    /**
     * Reads only the key column of every row and returns a map whose keys are the stored values as
     * strings, each mapped to "1". It returns null after an SDE error, with the reason in message.
     * Column types come from the first fetched row, and a key column of a type outside the listed
     * cases adds nothing, leaving the map empty.
     */
    @SuppressWarnings("rawtypes")
    private Map findOldLayersKeyValue(SeConnection conn, String tableName, String keyName) {
        SeQuery oldLayerquery = null;
        Map returnMap = new HashMap();
        try {
            SeRow oldlayerrow;
            String[] oldLayerQueryCols = new String[1];
            oldLayerQueryCols[0] = keyName;
            // The where clause 1=1 selects every row of the table.
            SeSqlConstruct oldLayerSqlCons = new SeSqlConstruct(tableName, "1=1");
            oldLayerquery = new SeQuery(conn, oldLayerQueryCols, oldLayerSqlCons);
            // 准备查询
            oldLayerquery.prepareQuery();
            // 执行
            oldLayerquery.execute();
            // 取出查询数据
            oldlayerrow = oldLayerquery.fetch();
            // An empty table yields an empty map rather than null, so the caller goes on and
            // treats every source row as new.
            if (oldlayerrow == null) {
                message.append("图层里无数据!\n");
                oldLayerquery.close();
                return returnMap;
            }
            SeColumnDefinition[] colDef = oldlayerrow.getColumns();
            int numColumns = oldlayerrow.getNumColumns();
            int[] type = new int[numColumns];
            for (int colNum = 0; colNum < numColumns; colNum++) {
                type[colNum] = colDef[colNum].getType();
            }
            while (oldlayerrow != null) {
                for (int colNum = 0; colNum < numColumns; colNum++) {
                    switch (type[colNum]) {
                        case 1: // smallint
                            // A key is recorded only when the upper-cased column name equals
                            // keyName exactly; importDataByMore passes keyName upper-cased.
                            if (colDef[colNum].getName().toUpperCase().equals(keyName)) {
                                String value = String.valueOf(oldlayerrow.getShort(colNum));
                                returnMap.put(value, "1");
                            }
                            break;
                        case 2: // integer
                            if (colDef[colNum].getName().toUpperCase().equals(keyName)) {
                                String value = String.valueOf(oldlayerrow.getInteger(colNum));
                                returnMap.put(value, "1");
                            }
                            break;
                        case 3: // float
                            if (colDef[colNum].getName().toUpperCase().equals(keyName)) {
                                // String.valueOf gives float and double keys the form "42.0",
                                // which layerKeyForm also gives source keys for these types.
                                String value = String.valueOf(oldlayerrow.getFloat(colNum));
                                returnMap.put(value, "1");
                            }
                            break;
                        case 4: // double
                            if (colDef[colNum].getName().toUpperCase().equals(keyName)) {
                                String value = String.valueOf(oldlayerrow.getDouble(colNum));
                                returnMap.put(value, "1");
                            }
                            break;
                        case 5: // string
                            if (colDef[colNum].getName().toUpperCase().equals(keyName)) {
                                String value = oldlayerrow.getString(colNum);
                                returnMap.put(value, "1");
                            }
                            break;
                        case 11: // 64-bit integer
                            if (colDef[colNum].getName().toUpperCase().equals(keyName)) {
                                String value = String.valueOf(oldlayerrow.getLong(colNum));
                                returnMap.put(value, "1");
                            }
                            break;
                        case 14: // nstring
                            if (colDef[colNum].getName().toUpperCase().equals(keyName)) {
                                String value = oldlayerrow.getNString(colNum);
                                returnMap.put(value, "1");
                            }
                            break;
                        default:
                            break;
                    }
                }
                oldlayerrow = oldLayerquery.fetch();
            }
        } catch (SeException e2) {
            message.append("查询原图层数据时出错:" + e2.getMessage() + ",导入终止\n");
            // A null result makes importDataByMore stop with -12; the finally block still closes
            // the query.
            return null;
        } finally {
            try {
                if (oldLayerquery != null) {
                    oldLayerquery.close();
                }
            } catch (SeException e1) {
                e1.printStackTrace();
            }
        }
        return returnMap;
    }

    @Override
    public String findImportMessage() {
        // Returns everything appended by any call on this instance, in order; nothing in this
        // class clears the buffer.
        return message.toString();
    }

    @Override
    public double findImportProcessPercent() {
        return processPercent;
    }

    @Override
    public MessageContext getMessageContext() {
        return super.getMessage();
    }
}

/*
 * Keeps a static pool of SDE connections for each datasource, keyed by the form's id.
 * getSeConnection builds a datasource's pool the first time it is asked for one. It hands out
 * connections from the end of the list and opens an unpooled connection once the list is empty.
 * close(se, form) commits the connection and puts it back while the list holds fewer than poolSize
 * entries, and otherwise closes it. The static no-argument close() closes and empties every pooled
 * list, and every read or write of the maps happens while holding the class lock.
 */
package com.ixderio.agsupport.search.sde;

import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SDEConnection {
    private SDEConnection() {
    }

    /**
     * Maps a datasource id to its list of idle connections: checkout removes a connection from the
     * list and close(se, form) adds it back.
     */
    private static final Map<Long, List> connectionMap = new HashMap();
    //给定连接数量变量值
    private static int poolSize = 4;
    /**
     * Per-datasource count of checked-out connections, set to 0 each time a pool is built.
     */
    private static Map<Long, Long> checkedOutMap = new HashMap();

    /**
     * Opens poolSize connections and calls setTransactionAutoCommit(0) on each before pooling it.
     * A connection that fails to open is printed and skipped, so a pool can start with fewer than
     * poolSize entries, or none. The new list replaces any earlier one for this id.
     */
    public static synchronized void CreateSeConnectionPool(AgSupDatasourceForm form) {
        List<SeConnection> connectionList = new ArrayList();
        for (int i = 0; i < poolSize; i++) {
            try {
                SeConnection seConn = CreateSeConnection(form);
                seConn.setTransactionAutoCommit(0);
                connectionList.add(seConn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        connectionMap.put(form.getId(), connectionList);
        checkedOutMap.put(form.getId(), new Long(0));
    }

    /**
     * Opens a new connection to the datasource's ip and geoPort, with instance "sde", the stored
     * user name, and the stored password after DESedeUtil decrypts it.
     */
    public static SeConnection CreateSeConnection(AgSupDatasourceForm datasource) throws SeException {
        return new SeConnection(datasource.getIp(), datasource.getGeoPort(), "sde", datasource.getUserName(), DESedeUtil.desDecrypt(datasource.getPassword()));
    }

    public static synchronized SeConnection getSeConnection(AgSupDatasourceForm form) throws SeException {
        if (!connectionMap.containsKey(form.getId())) {//如果连接池不存在，先创建一个连接池
            CreateSeConnectionPool(form);
        }
        List<SeConnection> connectionList = connectionMap.get(form.getId());
        // An empty list means every pooled connection is checked out or none could be opened, so a
        // fresh unpooled connection is returned instead of waiting.
        if (!connectionList.isEmpty()) {
            int last = connectionList.size() - 1;
            // Taking from the end makes the list act as a stack: the connection returned most
            // recently is handed out first.
            SeConnection seConn = connectionList.remove(last);
            Long checkedOut = checkedOutMap.get(form.getId());
            if (checkedOut < poolSize) { // 如果工作连接数小于连接数
                checkedOut += 1;
            }
            return seConn;
        } else {
            return CreateSeConnection(form);
        }
    }

    /**
     * Commits pending work before anything else. If that commit fails, the connection is closed
     * and the error rethrown, so it never goes back to the pool. If the pool has room, the
     * connection stays open for reuse; if it already holds poolSize idle entries, control leaves
     * the block and the connection is closed.
     */
    public static void close(SeConnection se, AgSupDatasourceForm form) throws SeException {
        synchronized (SDEConnection.class) {
            if (se == null) {
                return;
            }
            try {
                se.commitTransaction();
            } catch (SeException e) {
                try {
                    se.close();
                } catch (SeException ignored) {
                }
                throw e;
            }
            List connectionList = connectionMap.get(form.getId());
            Long checkedOut = checkedOutMap.get(form.getId());
            int currentSize = connectionList.size();
            if (currentSize < poolSize) { // 如果连接池没有满
                connectionList.add(se);
                if (checkedOut > 0L) { // 将工作连接减1
                    checkedOut = checkedOut - 1L;
                }

                return;
            }
        }
        if (se != null) {
            se.close();
        }
    }

    public void commit(SeConnection se) throws SeException {
        if (se != null) {
            se.commitTransaction();
        }
    }

    @Override
    protected void finalize() {
        close();
    }

    /**
     * Closes every idle pooled connection of every datasource and empties their lists, keeping the
     * map keys. Connections that are checked out are not touched, and a failed close is printed
     * before the loop moves on.
     */
    public static synchronized void close() {
        Set<Long> set = connectionMap.keySet();
        for (Long dsId : set) {
            List connectionList = connectionMap.get(dsId);
            Iterator<SeConnection> iter = connectionList.iterator();

            while (iter.hasNext()) {
                try {
                    iter.next().close();
                    System.out.println("close");
                } catch (SeException sqle) {
                    System.out.println(" closing pooled connection cause error");
                }
            }
            connectionList.clear();
        }
    }
}

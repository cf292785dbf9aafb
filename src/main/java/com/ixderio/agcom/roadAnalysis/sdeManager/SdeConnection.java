/*
 * Keeps static pools of ArcSDE SeConnection objects, each keyed by a string id in three maps: the
 * settings bean, the list of idle connections and a checked-out counter. createSdePool must run
 * first for an id. After that, getSeConnection pops the last idle connection, or opens a new one
 * when the list is empty. close commits a connection and puts it back while the idle list is below
 * the pool size, and otherwise closes it. destroy closes every idle connection and swaps in empty
 * maps.
 */
package com.ixderio.agcom.roadAnalysis.sdeManager;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * sde连接类
 * 数据库连接池
 */
public class SdeConnection {
	/**
	 * All pooling state is static, and the private constructor blocks instantiation from outside
	 * the class.
	 */
	private SdeConnection() {}

	 // 连接池参数
    private static Map<String, DBConnBean> dbConnBeanMap=new HashMap<String, DBConnBean>();
    
    /**
     * The raw List holds SeConnection objects and contains only idle connections; those handed out
     * are not referenced here.
     */
    private static Map<String, List> connectionPoolMap=new HashMap<String, List>(); // 连接池集合

    /**
     * getSeConnection and close keep this between 0 and the pool size, for example never above 2
     * with the default bean, so it stops counting once the cap is reached.
     */
    private static Map<String, Integer> checkedOutMap=new HashMap<String, Integer>(); // 保存出连接池的连接个数
     /**
      * 创建连接池
      */
    public static  void createSdePool(String id,DBConnBean connBean){
    	// A repeated call with an id that is already registered is ignored, and the first bean and
    	// pool are kept.
    	if(!dbConnBeanMap.containsKey(id)){
    		// The bean must be stored before the loop, because CreateSeConnection looks it up by
    		// id.
    		dbConnBeanMap.put(id, connBean);
    		int poolSize = connBean.getPoolsize();
    		int transactionAutonCommit = connBean.getTransactionAutonCommit();
    		
    		// Only the password is masked in the logged settings.
    		System.out.println("====================================================\n" + 
					"SDE连接参数:\n" + 
					"Server:" + connBean.getSdeServer() + "\n" + 
					"Port:" + connBean.getSdeport() + "\n" + 
					"Database:" + connBean.getSdedatabase() + "\n" + 
					"User:" + connBean.getSdeuser() + "\n" +
					"Password:******\n" +
					"=============================================");
    		checkedOutMap.put(id,0);
    		connectionPoolMap.put(id, new ArrayList<SeConnection>());
    		for (int i = 0; i < poolSize; i++) {
    			// A failed connection is only printed, so the pool can hold fewer than poolSize
    			// entries. If every attempt fails, the list for the id stays empty.
    			try {
    				SeConnection seConn = null;
    				seConn = CreateSeConnection(id);
    				// The auto-commit value is applied only when it is positive, so 0 or a
    				// negative value skips the call.
    				if (transactionAutonCommit > 0) {
    					seConn.setTransactionAutoCommit(transactionAutonCommit);
    				}
        			if(!connectionPoolMap.containsKey(id)){
        				List<SeConnection> connList=new ArrayList<SeConnection>();
        				connectionPoolMap.put(id, connList);
        			}
        			connectionPoolMap.get(id).add(seConn); // 加入list
    			}
    			catch(Exception e){
    				e.printStackTrace();
    			}
    		}
    	}
    }

    /**
     *  创建
     */
    public static SeConnection CreateSeConnection(String poolId) throws SeException {
    	// poolId must have been registered by createSdePool, or dbConnBean is null and the first
    	// getter throws NullPointerException. The new connection is neither added to the pool nor
    	// counted.
    	DBConnBean dbConnBean = dbConnBeanMap.get(poolId);
    	return new SeConnection(dbConnBean.getSdeServer(),
    							dbConnBean.getSdeport(),
    							dbConnBean.getSdedatabase(),
    							dbConnBean.getSdeuser(),
    							dbConnBean.getSdepassword());
    }

    /**
     * 从连接池中取出一个连接，池为空时新建连接
     */
    public static synchronized SeConnection getSeConnection(String poolId) throws SeException {
        SeConnection seConn = null;
        // An id that was never registered returns null rather than a connection.
        if(connectionPoolMap.containsKey(poolId)){
        	List connectionList = connectionPoolMap.get(poolId);
        	if (!connectionList.isEmpty()) {
        		// The pool is taken from its end, so the most recently returned connection is
        		// reused first.
        		int last = connectionList.size() - 1;
        		seConn = (SeConnection) connectionList.remove(last);
        		connectionPoolMap.put(poolId, connectionList);
        		int checkedOut = checkedOutMap.get(poolId);
        		// The counter is capped at the pool size. With a pool size of 2 and a count of 2,
        		// it stays at 2.
        		if (checkedOut < dbConnBeanMap.get(poolId).getPoolsize()) {
        			checkedOut++;
        			checkedOutMap.put(poolId, checkedOut);
        		}
        		System.out.println("checkedOut:" + checkedOut);
        	} else {
        		// A connection made here is not counted; close later decides whether it joins the
        		// pool or is closed.
        		seConn = CreateSeConnection(poolId);
        	}
        }
        return seConn;
    }

    /**
     *  将链接放回池中
     */
    public static void close(String poolId,SeConnection se) {
        try {
        	// For an unknown id nothing happens and the connection is left open.
        	if(connectionPoolMap.containsKey(poolId)){
        		List connectionList = connectionPoolMap.get(poolId);
        		// The class lock matches getSeConnection's, so a return cannot interleave with a
        		// take on the same list.
        		synchronized (SdeConnection.class) {
        			if (se == null) {
        				return;
        			}
        			try {
        				// Each connection is committed before reuse. If the commit fails, it is
        				// closed and discarded instead of being pooled.
        				se.commitTransaction();
        			} catch (SeException e) {
        				e.printStackTrace();
        				se.close();
        				return;
        			}
					int currentSize = connectionList.size();
					// A connection is pooled only while the idle list is below the pool size. With
					// size 2 and 2 idle, control falls through to the close below.
					if (currentSize < dbConnBeanMap.get(poolId).getPoolsize()) {
						connectionList.add(se);
						connectionPoolMap.put(poolId, connectionList);
						int checkedOut = checkedOutMap.get(poolId);
						// The counter never goes below zero, even when an uncounted connection
						// comes back.
						if (checkedOut > 0) {
							checkedOut--;
							checkedOutMap.put(poolId, checkedOut);
						}
						return;
        			}
        		}
        		
        		if (se != null) {
        			// 连接池已满时，对多出的连接进行关闭而不是放回池子里
        			se.close();
        		}
        	}
        } catch (Exception e) {
        	// Any failure, including one from se.close, is printed and not rethrown.
        	e.printStackTrace();
        }
    }
    /**
     * 事务控制
     * @param se
     * @throws SeException
     */
    public void commit(SeConnection se) throws SeException {
        // A null connection is ignored.
        if (se != null)
            se.commitTransaction();
    }

    /**
     * Because the pools are static, collecting any instance tears down every pool.
     */
    @Override
    protected void finalize() {
        // 当垃圾收集时候，关闭连接池
        destroy();
    }

    // 关闭连接池
    public static void destroy(){
        // Only idle connections are closed; connections currently handed out are not tracked and
        // stay open.
        Iterator it=connectionPoolMap.keySet().iterator();
        List connectList1=null;
        while(it.hasNext()){
        	connectList1=connectionPoolMap.get(it.next());
        	Iterator<SeConnection> iter=connectList1.iterator();
        	while (iter.hasNext()) {
                try {
                    iter.next().close();
                    System.out.println("close");
                } catch (SeException sqle) {
                    // A failed close is printed and the loop moves on to the next connection.
                    System.out.println(" closing pooled connection cause error");
                }
            }

        }
    
    // The maps are replaced with empty ones, so createSdePool can register the same ids again
    // afterwards.
    connectionPoolMap = null;
    connectionPoolMap = new HashMap<String, List>();
    dbConnBeanMap=null;
    dbConnBeanMap=new HashMap<String, DBConnBean>();
    checkedOutMap=null;
    checkedOutMap=new HashMap<String, Integer>();

    }
    
    /**
     * 获取数据库连接的数量
     * @return
     */
    public static int getCheckedOut(int poolId) {
		// 连接池以字符串为键保存
		return checkedOutMap.get(String.valueOf(poolId));
	}
}

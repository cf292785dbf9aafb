/*
 * Keeps a static pool of ArcSDE SeConnection objects, filled when the class loads with up to
 * poolsize connections. If a value is configured, transaction autocommit is set on each.
 * getSeConnection lends the last pooled connection, replacing it if dead, or opens a new one when
 * the pool is empty. close(SeConnection) commits, and on failure rolls back and rethrows, then
 * returns the connection to the pool only while the pool is below poolsize. checkedOut counts lent
 * pooled connections between these two calls.
 */
package com.ixderio.agsupport.base.utils;

import com.esri.sde.sdk.client.SeConnection;
import com.esri.sde.sdk.client.SeException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SDE连接池管理类
 * 
 */
public class SEDSConnection {
	private static final List connectionList = new ArrayList();
	private static int checkedOut = 0;
	static {
		int poolSize = InitProperties.getPoolsize();
		String transactionAutonCommit = InitProperties.getTransactionAutonCommit();
		System.out.println("transactionAutonCommit:" + transactionAutonCommit);
		// Any exception, including a non-numeric autocommit setting, drops that connection, so the
		// pool can start with fewer than poolsize connections.
		for (int i = 0; i < poolSize; i++) {
			try {
				SeConnection seConn = CreateSeConnection();
				if (transactionAutonCommit != null
						&& transactionAutonCommit.length() > 0) {
					System.out.println(Integer.parseInt(transactionAutonCommit));
					seConn.setTransactionAutoCommit(Integer
							.parseInt(transactionAutonCommit));
				}
				connectionList.add(seConn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private SEDSConnection() {

	}

	/**
	 * 根据SDE用户密码创建新的SdeConnection
	 */
	public static SeConnection CreateSeConnection() throws SeException {
		return new SeConnection(InitProperties.getSdeServer(), InitProperties
				.getSdeport(), InitProperties.getSdedatabase(), InitProperties
				.getSdeuser(), InitProperties.getSdepassword());
	}

	/**
	 * 返回可用的SeConnection
	 */
	public synchronized static SeConnection getSeConnection() throws SeException {
		if (!connectionList.isEmpty()) {
			// Connections are taken from the end of the list, so the one returned most recently is
			// reused first.
			int last = connectionList.size() - 1;
			SeConnection seConn = (SeConnection) connectionList.remove(last);
			// A failed getLayers call marks the connection as dead; it is closed quietly and
			// replaced by a new one.
			if (!connTest(seConn)) {
				try {
					seConn.close();
				} catch (SeException e) {
				}
				seConn = CreateSeConnection(); // 链接已经关闭，重新创建
			}
			// The count never goes above poolsize.
			if (checkedOut < InitProperties.getPoolsize())
				checkedOut++;
			return seConn;
		} else {
			// Connections opened here are not counted in checkedOut, but close may still add them
			// to the pool.
			return CreateSeConnection(); // 连接链表为空，创建新的
		}
	}

	/**
	 * 测试SdeConnection的获得连接是否可用
	 * 
	 */
	private static boolean connTest(SeConnection seConn) {
		try {
			// getLayers serves only as a liveness probe; any exception at all counts as unusable.
			seConn.getLayers();
		} catch (SeException e) {
			return false;
		} catch (Exception ee) {
			return false;
		}
		return true;
	}

	/**
	 * 将连接的状态设置为可用的，以供其它用户进行访问
	 * 
	 */
	public static void close(SeConnection se) throws SeException {
		synchronized (SEDSConnection.class) {
			if (se == null) {
				return;
			}

			try {
				se.commitTransaction();//手动提交
			} catch (SeException e) {
				se.rollbackTransaction();// 回滚
				throw e;
			} finally {// 将SeConnection放回到池中
				int currentSize = connectionList.size();
				// For example, with poolsize 5 and 5 connections already pooled, the returned
				// connection is closed instead of being kept.
				if (currentSize < InitProperties.getPoolsize()) { // 将可用的SeConnection放回到pool中
					connectionList.add(se);
					if (checkedOut > 0)
						checkedOut--;
				} else if (se != null) { // 如果pool中的SeConnection个数超过设定的大小，则将这些SeConnection释放掉
					se.close();
				}
			}
		}
	}

	// *************************************************************************************************************
	/**
	 * 以下为事务操作方法：
	 * 
	 */
	// *************************************************************************************************************

	/**
	 * 提交事务
	 * 
	 */
	public void commit(SeConnection se) throws SeException {
		// Does nothing for a null connection.
		if (se != null) {
			se.commitTransaction();
		}
	}

	/**
	 * finalize为java 总所有方法都继承Object类 虽然Obeject本身不会执行多少操作 但子类通常会重写finalize方法
	 * 执行一些在释放对象前必须的清除操作
	 */
	@Override
	protected void finalize() {
		// Delegates to the static close, which empties the whole shared pool.
		close();
	}

	/**
	 * 关闭所有connection
	 */
	public static void close() {
		// A connection that fails to close is reported and skipped, and the list is cleared
		// afterwards either way. checkedOut is left unchanged.
		Iterator iter = connectionList.iterator();

		while (iter.hasNext()) {
			try {
				((SeConnection) iter.next()).close();
				System.out.println("close");
			} catch (SeException sqle) {
				System.out.println(" closing pooled connection cause error");
			}
		}
		
		connectionList.clear();
	}

	public static int getCheckedOut() {
		return checkedOut;
	}
}

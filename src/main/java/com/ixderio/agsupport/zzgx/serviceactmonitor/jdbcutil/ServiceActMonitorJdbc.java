/*
 * Holds the static SpringJdbcUtil that the monitor queries run through; it must be assigned before
 * any query runs.
 */
package com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil;

import com.ixderio.agsupport.base.utils.SpringJdbcUtil;

public class ServiceActMonitorJdbc {
	public static SpringJdbcUtil jdbcUtil;
}

package com.ixderio.ads.fw.common.dao;

import org.hibernate.dialect.H2Dialect;

/**
 * Hibernate's H2 dialect for H2 2.x in Oracle mode, which takes no LIMIT clause: pages with the standard
 * OFFSET ... FETCH, offset bound first.
 */
public class H2OracleDialect extends H2Dialect {

	public String getLimitString(String sql, boolean hasOffset) {
		return sql + (hasOffset ? " offset ? rows fetch next ? rows only" : " fetch first ? rows only");
	}

	public boolean bindLimitParametersInReverseOrder() {
		return false;
	}
}

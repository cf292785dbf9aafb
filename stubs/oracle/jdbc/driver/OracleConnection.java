/*
 * Stand-in for the Oracle JDBC driver (oracle.jdbc.*), not Oracle's code: the Oracle-specific
 * side of a connection that the stand-in driver (OracleDriver) hands out.
 */
package oracle.jdbc.driver;

import java.sql.Connection;

public interface OracleConnection extends Connection {

	/**
	 * Whether the metadata answer column comments (REMARKS). H2, behind the stand-in, always
	 * answers them, so this changes nothing.
	 */
	void setRemarksReporting(boolean reportRemarks);
}

/*
 * Stand-in for the Oracle JDBC driver (oracle.jdbc.*), not Oracle's code: the SQL type codes of
 * the Oracle-specific types, beside java.sql.Types.
 */
package oracle.jdbc;

public class OracleTypes {

	/** A REF CURSOR, the result set that a stored procedure hands back. */
	public static final int CURSOR = -10;
}

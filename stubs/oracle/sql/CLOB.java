/*
 * Stand-in for the Oracle JDBC driver (oracle.sql.*), not Oracle's code: a character large object
 * of a connection. A temporary CLOB is the connection's own Clob (Connection.createClob), so it is
 * written and read as that database keeps it.
 */
package oracle.sql;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;

public class CLOB implements Clob {

	public static final int DURATION_SESSION = 10;
	public static final int DURATION_CALL = 12;
	public static final int MODE_READONLY = 0;
	public static final int MODE_READWRITE = 1;

	private final Clob clob;

	private CLOB(Clob clob) {
		this.clob = clob;
	}

	/** A new empty CLOB of conn; cache and duration are the server's business. */
	public static CLOB createTemporary(Connection conn, boolean cache, int duration) throws SQLException {
		return new CLOB(conn.createClob());
	}

	/** Opening and closing only mark a series of writes; the writes go to the CLOB at once. */
	public void open(int mode) throws SQLException {
	}

	public void close() throws SQLException {
	}

	/** A writer that replaces the text from the start. */
	public Writer getCharacterOutputStream() throws SQLException {
		return clob.setCharacterStream(1);
	}

	public long length() throws SQLException {
		return clob.length();
	}

	public String getSubString(long pos, int length) throws SQLException {
		return clob.getSubString(pos, length);
	}

	public Reader getCharacterStream() throws SQLException {
		return clob.getCharacterStream();
	}

	public InputStream getAsciiStream() throws SQLException {
		return clob.getAsciiStream();
	}

	public long position(String searchstr, long start) throws SQLException {
		return clob.position(searchstr, start);
	}

	public long position(Clob searchstr, long start) throws SQLException {
		return clob.position(searchstr, start);
	}

	public int setString(long pos, String str) throws SQLException {
		return clob.setString(pos, str);
	}

	public int setString(long pos, String str, int offset, int len) throws SQLException {
		return clob.setString(pos, str, offset, len);
	}

	public OutputStream setAsciiStream(long pos) throws SQLException {
		return clob.setAsciiStream(pos);
	}

	public Writer setCharacterStream(long pos) throws SQLException {
		return clob.setCharacterStream(pos);
	}

	public void truncate(long len) throws SQLException {
		clob.truncate(len);
	}

	public void free() throws SQLException {
		clob.free();
	}

	public Reader getCharacterStream(long pos, long length) throws SQLException {
		return clob.getCharacterStream(pos, length);
	}
}

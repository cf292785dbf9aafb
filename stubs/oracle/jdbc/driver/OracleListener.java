/*
 * Stand-in for the Oracle database server (its listener and instances), not Oracle's code: it
 * serves this machine's H2 databases (in Oracle mode) at a port, as H2's TCP server, so that the
 * stand-in driver (OracleDriver) reaches them with jdbc:oracle:thin:@host:port:sid. An instance
 * (sid) is the in-memory H2 database of that name in this JVM; it lives while the JVM runs.
 */
package oracle.jdbc.driver;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.h2.tools.Server;

public class OracleListener {

	/** The listeners of this JVM by port. */
	private static final Map<Integer, Server> RUNNING = new HashMap<Integer, Server>();

	private final int port;
	private final String sid;
	private Server server;

	/** Listens at port for the instance sid (and the other instances of this JVM). */
	public OracleListener(int port, String sid) {
		this.port = port;
		this.sid = sid;
	}

	/** Starts listening (unless this JVM listens at the port already) and opens the instance. */
	public void start() throws SQLException {
		synchronized (RUNNING) {
			if (!RUNNING.containsKey(port)) {
				server = Server.createTcpServer("-tcpPort", String.valueOf(port)).start();
				RUNNING.put(port, server);
			}
		}
		Connection c = DriverManager.getConnection(OracleDriver.H2 + "mem:" + sid + OracleDriver.SETTINGS, "sa", "");
		c.close();
	}

	/** Stops listening, if this listener started it. */
	public void stop() {
		if (server != null) {
			synchronized (RUNNING) {
				RUNNING.remove(port);
			}
			server.stop();
		}
	}

	/** Whether a listener of this JVM listens at host:port. */
	static boolean inThisJvm(String host, int port) {
		synchronized (RUNNING) {
			if (!RUNNING.containsKey(port)) {
				return false;
			}
		}
		try {
			InetAddress a = InetAddress.getByName(host);
			return a.isLoopbackAddress() || NetworkInterface.getByInetAddress(a) != null;
		} catch (Exception e) {
			return false;
		}
	}
}

package com.ixderio.agsupport.base.web.login;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.xml.XmlConfiguration;
import org.junit.Test;

/**
 * mvn jetty:run 的 https 配置（src/main/jetty/jetty-https.xml）：CAS 客户端的 https 校验信任构建生成的密钥，
 * 即使此前 Maven 的 https 下载已用 JDK 自带的信任库建好了默认上下文
 */
public class JettyHttpsXmlTest {

	@Test
	public void casClientCallsTrustTheBuildKeyAfterAnEarlierDefaultContext() throws Exception {
		Properties saved = (Properties) System.getProperties().clone();
		SSLSocketFactory savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		Server server = new Server();
		try {
			// what Maven's earlier https download leaves: a default that trusts the JDK's own store only
			System.clearProperty("javax.net.ssl.trustStore");
			SSLContext jdk = SSLContext.getInstance("TLS");
			jdk.init(null, null, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(jdk.getSocketFactory());
			// then the jetty plugin's system properties (pom.xml) and its jetty xml
			System.setProperty("javax.net.ssl.trustStore", "target/cas-keystore.p12");
			System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
			System.setProperty("cas.https.port", "0");
			new XmlConfiguration(Resource.newResource("src/main/jetty/jetty-https.xml")).configure(server);
			server.start();
			int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
			HttpsURLConnection https = (HttpsURLConnection) new URL("https://127.0.0.1:" + port + "/casserver/login").openConnection();
			assertEquals(404, https.getResponseCode());
		} finally {
			server.stop();
			HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
			System.setProperties(saved);
		}
	}
}

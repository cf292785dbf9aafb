/*
 * A Spring bean that loads a database instance name, user name and password from config.properties
 * on the classpath. It reads the file once, in its constructor, and exposes the values through
 * getters.
 */
package com.ixderio.agsupport.base.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.stereotype.Component;

/**
 * 备份数据库所用的数据库连接信息（实例名、用户名、密码），
 * 启动时从config.properties的 agcom.db.sid、agcom.db.username、agcom.db.password 读取。
 */
@Component("agcomDBConstants")
public class AgcomDBConstants {

	private String sid;

	private String userName;

	private String password;

	public AgcomDBConstants() {
		Properties properties = new Properties();
		InputStream in = AgcomDBConstants.class.getResourceAsStream("/config.properties");
		// If the config file is missing, all three values stay null and no error is raised.
		if (in == null) {
			return;
		}
		try {
			properties.load(in);
			// A missing key yields null for that value.
			sid = properties.getProperty("agcom.db.sid");
			userName = properties.getProperty("agcom.db.username");
			password = properties.getProperty("agcom.db.password");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

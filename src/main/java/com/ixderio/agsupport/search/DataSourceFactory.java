/*
 * Builds JDBC access for configured datasources. createJdbcTemplate wraps the pool returned by
 * getDataSource in a fresh PageJdbcTemplate. getDataSource rebuilds a cached pool whenever the
 * stored URL, user name or password changes, and falls back to the datasource named LOCAL when the
 * id is unknown. close runs at bean shutdown and disposes of every pool.
 */
package com.ixderio.agsupport.search;

import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.web.MapCorrect.PageJdbcTemplate;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.PreDestroy;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Single Spring bean that caches one connection pool per datasource id, keyed by id.toString(), in
 * a HashMap accessed only under the bean's lock.
 */
@Component // 单态模式
public class DataSourceFactory
{
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;

	private Map<String, DataSource> dataSourceMap = new HashMap<String, DataSource>();

	/**获取JdbcTemplate*/
	public PageJdbcTemplate createJdbcTemplate(Long dsId)
	{
		// Each call makes a new template, but templates for the same id share one cached pool.
		PageJdbcTemplate j = new PageJdbcTemplate();
		setDs(j, dsId);
		return j;
	}
	
	
	/**获取DataSource*/
	public synchronized DataSource getDataSource(Long dsId)
	{
		// 获取数据库信息类
		BasicDataSource dataSource = null;

		// The configuration is read on every call, including cache hits, so that a change can be
		// detected.
		AgSupDatasourceForm dsForm = agSupDatasourceService.get(dsId);
		if (!dataSourceMap.containsKey(dsId.toString()))
		{
			if (dsForm != null)
			{
				if (dataSource == null)
				{
					dataSource = new BasicDataSource();
				}

				dataSource.setDriverClassName(dsForm.getDriverClass());
				dataSource.setUrl(dsForm.getDbUrl());
				dataSource.setUsername(dsForm.getUserName());
				dataSource.setPassword(DESedeUtil.desDecrypt(dsForm.getPassword()));
				
				// A blank max-connection value becomes "10", which is also written back into the
				// form. A non-numeric value makes parseInt throw NumberFormatException.
				if(JSPUtil.isCheckNull(dsForm.getMaxconnection()))
					dsForm.setMaxconnection("10");

				dataSource.setMaxActive(Integer.parseInt(dsForm.getMaxconnection()));
				dataSource.setTimeBetweenEvictionRunsMillis(2 * 60 * 1000); // 设置每隔两分钟运行一次空闲连接回收器
				// The evictor tests as many idle connections per run as maxActive allows, for
				// example 10 with the default.
				dataSource.setNumTestsPerEvictionRun(dataSource.getMaxActive()); // 每次空闲连接回收器运行时检查的连接数量，也设置为这个值
				dataSource.setMinEvictableIdleTimeMillis(600000); // 连接在池中空闲10分钟后可被回收

				String dbType = dsForm.getDbType();
				// Only Oracle and PostgreSQL get a validation query; any other type gets none.
				if (dbType.trim().equalsIgnoreCase("Oracle"))
				{
					dataSource.setValidationQuery("select 1 from dual");
				} else if (dbType.trim().equalsIgnoreCase("PostgreSQL"))
				{
					dataSource.setValidationQuery("SELECT CURRENT_DATE");
				}

				dataSourceMap.put(dsForm.getId().toString(), dataSource);
			} else
			{
				/** 加载本地底层扩展map数据库配置 */

				String querySQL = "from AgSupDatasource where upper(name)='LOCAL'";
				// The recursive call re-enters this synchronized method. The LOCAL pool is cached
				// under LOCAL's id, not dsId, so every later call with the unknown id repeats this
				// lookup. When no LOCAL row exists, the method returns null.
				List<AgSupDatasourceForm> list = agSupDatasourceService.find(querySQL);
				if (list != null && list.size() > 0)
				{
					dataSource = (BasicDataSource) this.getDataSource(list.get(0).getId());
				}
			}
		} // 如果已经缓存则判断是否配置变更
		else
		{
			dataSource = (BasicDataSource) dataSourceMap.get(dsId.toString());
			// Only URL and user name (ignoring case) and decrypted password (exactly) are compared. Changes to
			// driver, pool size or db type keep the old pool.
			if (dsForm == null || !JSPUtil.checkNull(dataSource.getUrl()).equalsIgnoreCase(JSPUtil.checkNull(dsForm.getDbUrl())) 
					|| !JSPUtil.checkNull(dataSource.getUsername()).equalsIgnoreCase(JSPUtil.checkNull(dsForm.getUserName()))
					|| !JSPUtil.checkNull(dataSource.getPassword()).equals(JSPUtil.checkNull(DESedeUtil.desDecrypt(dsForm.getPassword()))))
			{
				// After the pool is closed and removed, the recursive call rebuilds it. When
				// dsForm is null, the rebuild takes the LOCAL fallback path instead.
				closeBy(dsId);
				dataSource = (BasicDataSource)this.getDataSource(dsId);
			}
		}
		return dataSource;
	}

	
	/**
	 * 设置数据源
	 * @param jdbcTemplate
	 * @param dsId
	 * @return
	 */
	private DataSource setDs(JdbcTemplate jdbcTemplate, Long dsId)
	{
		DataSource ds = getDataSource(dsId);
		jdbcTemplate.setDataSource(ds);
		return ds;
	}
	
	
	@PreDestroy
	public synchronized void close()
	{
		Iterator<Map.Entry<String, DataSource>> it = dataSourceMap.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry<String, DataSource> entry = it.next();
			BasicDataSource dataSource = (BasicDataSource) entry.getValue();
			try
			{
				// Close failures are swallowed so that the remaining pools are still closed.
				dataSource.close();
			} catch (SQLException e)
			{
			}
		}
		// A fresh map replaces the old one, so later calls build new pools.
		dataSourceMap = new HashMap<String, DataSource>();
	}

	private void closeBy(Long dsId)
	{
		// Does nothing when the id is null or not cached.
		if (dsId != null && dataSourceMap.containsKey(dsId.toString()))
		{
			BasicDataSource dataSource = (BasicDataSource) dataSourceMap.get(dsId.toString());
			try
			{
				dataSource.close();
			} catch (SQLException e)
			{
			}
			dataSourceMap.remove(dsId.toString());
		}
	}
	
}

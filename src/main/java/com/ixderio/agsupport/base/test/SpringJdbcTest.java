/*
 * Manual Oracle connectivity checks that run from main rather than from a test runner. testFirst
 * wires a DriverManagerDataSource into a JdbcTemplate and prints a row count. getList and getObj
 * build a SpringJdbcUtil, hand it to QuerySdeDatasetImpl and print the datasets found by owner or
 * by id.
 */
package com.ixderio.agsupport.base.test;

import com.ixderio.agsupport.base.service.readsde.impl.QuerySdeDatasetImpl;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFeatureDataset;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class SpringJdbcTest {
	
	public static void testFirst(){
		
		//创建数据源
		DriverManagerDataSource datasource = new DriverManagerDataSource();
		datasource.setUrl("jdbc:oracle:thin:@192.168.11.33:1521:ht10g");
		datasource.setDriverClassName("oracle.jdbc.driver.OracleDriver");
		datasource.setUsername("agcom");
		datasource.setPassword("<password>");
		
		//spring事务管理器
		DataSourceTransactionManager txManager = new DataSourceTransactionManager();
		txManager.setDataSource(datasource);
		
		//创建jdbcTemplate
		JdbcTemplate jdbcTemplate = new JdbcTemplate();
		jdbcTemplate.setDataSource(datasource);
		
		// queryForObject with Integer.class returns an Integer, which is unboxed into count.
		int count = jdbcTemplate.queryForObject("select count(*) from ag_sup_datasource", Integer.class);
		
		System.out.println(count);
	}
	
	public static void getList(){
		SpringJdbcUtil<GdbFeatureDataset> jdbcUtil = new SpringJdbcUtil<GdbFeatureDataset>();
		
		// The arguments are driver class, JDBC URL, user and password, and the data source is set
		// before the util is handed to the query class.
		jdbcUtil.setDataSource("oracle.jdbc.driver.OracleDriver", "jdbc:oracle:thin:@192.168.13.59:1521:orcl", "sde", "<password>");
	
		QuerySdeDatasetImpl datasetUtil = new QuerySdeDatasetImpl();
		datasetUtil.setJdbcUtil(jdbcUtil);
		
		List<GdbFeatureDataset> list = datasetUtil.findDatasetByOwner("sde", new Object[]{"PY_YTT_SDE"}, "9.3");
		
		System.out.println(list.size());
		
		for(GdbFeatureDataset dataset : list){
			System.out.println(dataset.getOwner() + "    " + dataset.getName());
		}
	}
	
	public static void getObj(){
		SpringJdbcUtil<GdbFeatureDataset> jdbcUtil = new SpringJdbcUtil<GdbFeatureDataset>();
		
		jdbcUtil.setDataSource("oracle.jdbc.driver.OracleDriver", "jdbc:oracle:thin:@192.168.13.59:1521:orcl", "sde", "<password>");
	
		QuerySdeDatasetImpl datasetUtil = new QuerySdeDatasetImpl();
		datasetUtil.setJdbcUtil(jdbcUtil);
		
		GdbFeatureDataset dataset = datasetUtil.findDatasetById("sde", "9.3", 85L);
		
		System.out.println(dataset.getOwner() + "    " + dataset.getName());
		
	}
	
	/**
	 * Only getList runs; change this call to run testFirst or getObj.
	 */
	public static void main(String ...strings){
		
		SpringJdbcTest.getList();
		
	}
}

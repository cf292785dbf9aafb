/*
 * Startup hook for full-text search. Given the servlet context event, init records the web root
 * path and puts the Spring context and its JdbcTemplate in static fields. It then caches every
 * search topic by id, fills the CacheDataListener character and polyphone maps from bundled GBK
 * text files, and has the index service load its topic directories. The static helpers below read
 * those static fields, so they only work after init has run.
 */
package com.ixderio.agsupport.search.tools;

import com.ixderio.agsupport.search.common.CacheDataListener;
import com.ixderio.agsupport.search.lucene.Segment;
import com.ixderio.agsupport.search.lucene.analysis.cn.ChineseWordTokenizer;
import com.ixderio.agsupport.search.service.FieldValueService;
import com.ixderio.agsupport.search.service.IAgServerSearchTopicFieldService;
import com.ixderio.agsupport.search.service.IAgServerSearchTopicService;
import com.ixderio.agsupport.search.service.IndexService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 全文检索插件
 * 
 */
public class SearchConfigPlus {
	Logger logger = Logger.getLogger(SearchConfigPlus.class);
	/**
	 * Static so the static helpers can reach beans; it stays null until init sets it.
	 */
	private static WebApplicationContext wac = null;

	private static JdbcTemplate jdbcTemplate;
	
	/**
	 * 需要在Spring中配置该类服务
	 */
	private IndexService indexService;

	public void destroy() {
	}

	/**
	 * 初始化全文检索配置
	 */
	public void init(ServletContextEvent sce) throws ServletException {
		SearchConfigParameter.ROOT_PATH = sce.getServletContext().getRealPath("/");
		logger.info("初始化全文检索配置....");
		wac = WebApplicationContextUtils.getRequiredWebApplicationContext(sce
				.getServletContext());
		jdbcTemplate = (JdbcTemplate)wac.getBean("jdbcTemplate");
		indexService =  (IndexService)wac.getBean("indexServiceImpl");
		// This depends on wac being set just above. It runs outside the try block, so its
		// exceptions propagate as they are instead of as ServletException.
		initSegment();
		try {
			// Any failure in the dictionary loads or the directory load is logged and rethrown as
			// ServletException, which stops startup.
			this.loadWordMap();
			this.loadPolyphonyWordMap();
			indexService.loadAllTopicWordDirectory();
		} catch (Exception e) {
			logger.error("初始化全文检索配置失败", e);
			throw new ServletException("初始化全文检索配置失败", e);
		}
		logger.info("全文检索配置完成....");
	}

	/**
	 * 加载汉字转换字库MAP
	 */
	private void loadWordMap() throws Exception {
		InputStream setdata = this.getClass().getResourceAsStream(
				"/com/ixderio/agsupport/search/lucene/analysis/data/cword.txt");
		BufferedReader in = new BufferedReader(new InputStreamReader(setdata,
				"gb2312"));
		String dataline = null;
		while ((dataline = in.readLine()) != null) {
			// A line with '#' anywhere in it is skipped, not only a line that starts with '#'.
			if (dataline.indexOf("#") <= -1 && dataline.length() != 0) {
				String[] parts = dataline.split(",");//,分裂为（汉字，拼音）
				// The first field must encode to at least two GBK bytes, and only the first two
				// are used.
				byte[] uniCode = parts[0].getBytes("gbk");//汉字转GBK值
				for (int i = 0; i < uniCode.length; i++) {
					// Subtracting 160 wraps within a signed byte. For example, bytes 0xB0 and 0xA1
					// (-80 and -95) become 16 and 1.
					uniCode[i] -= 160;
				}

				// The key is first byte × 100 + second byte, so 16 and 1 give 1601.
				int secPosValue = uniCode[0] * 100 + uniCode[1];
				CacheDataListener.wordMap.put(secPosValue, parts[1]);
			}
		}
		in.close();
		setdata.close();
	}
	
	/**
	 * 加载多音字映射MAP
	 */
	private void loadPolyphonyWordMap() throws Exception {
		InputStream setdata = this.getClass().getResourceAsStream("/com/ixderio/agsupport/search/lucene/analysis/data/polyphonyword.txt");
		BufferedReader in = new BufferedReader(new InputStreamReader(setdata,"gbk"));
		String dataline = null;
		while ((dataline = in.readLine()) != null) {
			if (dataline.indexOf("#") <= -1 && dataline.length() != 0) {
				String[] parts = dataline.split(",");
				// The value is everything from index 2 on, which assumes a one-character key and a
				// comma. For example, "X,a,b" stores "a,b" under "X".
				CacheDataListener.polyphonywordMap.put(parts[0], dataline.substring(2,dataline.length()));
			}
		}
		in.close();
		setdata.close();
	}

	/**
	 * 加载特殊数字映射MAP
	 */
	private void loadNumMap() throws Exception {
		InputStream setdata = this.getClass().getResourceAsStream("/resources/number.txt");
		BufferedReader in = new BufferedReader(new InputStreamReader(setdata,"gbk"));
		String dataline = null;
		while ((dataline = in.readLine()) != null) {
			if (dataline.indexOf("#") <= -1 && dataline.length() != 0) {
				String[] parts = dataline.split(",");
				// Maps the first comma field to the second; any later fields are ignored.
				CacheDataListener.numMap.put(parts[0], parts[1]);
			}
		}
		in.close();
		setdata.close();
	}
	
	/**
	 * Rebuilds searchTopicMap from every topic, and the clear removes topics that no longer exist.
	 */
	public static void initSegment() {
		IAgServerSearchTopicService searchTopicManager = (IAgServerSearchTopicService)wac.getBean("agServerSearchTopicServiceImpl");
		IAgServerSearchTopicFieldService agServerSearchTopicFieldService = (IAgServerSearchTopicFieldService)wac.getBean("agServerSearchTopicFieldServiceImpl");
		List<AgServerSearchTopicForm> list = searchTopicManager.getAll();
		if(!SearchConfigParameter.searchTopicMap.isEmpty()) {
			SearchConfigParameter.searchTopicMap.clear();
		}
		for(AgServerSearchTopicForm searchTopic : list) {
			initSegment(searchTopic);
		}
	}
	
	/**
	 * Can also be called alone to add or replace one topic, keyed by its id.
	 */
	public static void initSegment(AgServerSearchTopicForm searchTopic) {
		//加载主题MAP
		SearchConfigParameter.searchTopicMap.put(searchTopic.getSearchTopicId(), searchTopic);
	}
	
	
	
	//加载分词
	public static void loadSegment(Segment segment, AgServerSearchTopicForm searchTopic, String searchField) {
		//查询主题中数据
		String sql = "select " + searchField + " from " 
			+ searchTopic.getTableUser() + "." + searchTopic.getTableName();
		// The condition is appended only when it is not blank. For example, field title, owner
		// app, table doc and condition flag=1 give "select title from app.doc where flag=1".
		if(searchTopic.getWhereCondition() != null && searchTopic.getWhereCondition().trim().length() > 0) {
			sql += " where " + searchTopic.getWhereCondition();
		}
		// The query must return a single column. Each value is passed to updateSegment with the
		// segment itself as the first argument.
		List<String> list = jdbcTemplate.queryForList(sql, String.class);
		for(String item : list) {
			segment.updateSegment(segment, item);
		}
	}
	
	//获取处理类
	public static FieldValueService getFieldValueService(String beanId) {
		// A bean of a different type causes a ClassCastException here.
		return (FieldValueService)wac.getBean(beanId);
	}
	
	//获取处理类
	public static ChineseWordTokenizer getChineseWordTokenizer(String beanId) {
		return (ChineseWordTokenizer)wac.getBean(beanId);
	}
	
	/**
	 * Returns the bean without a cast and, like the other accessors, needs init to have run.
	 */
	public static Object getBean(String beanId) {
		return wac.getBean(beanId);
	}

}

/*
 * Holds shared static codes and lookup tables for search configuration. Topic type, field storage,
 * field indexing, class type and yes/no flags are string codes, and each group has a getter that
 * builds a map from code to display label. It also holds mutable global state:
 * SearchConfigPlus.init fills ROOT_PATH and searchTopicMap at startup, and segmentMap and
 * keyWordMap are shared by reference.
 */
package com.ixderio.agsupport.search.tools;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.store.Directory;

public class SearchConfigParameter {
	
	//搜索主题类型
	public static String topicTypeDataBase = "1";//字段搜索
	public static String topicTypeDataBaseFile = "2";//文档搜索

	/**
	 * Null until SearchConfigPlus.init stores the web application's real root path.
	 */
	public static String ROOT_PATH = null;
	
	/**
	 * Builds a new map on every call, so a caller can change it without affecting other callers.
	 */
	public static Map getTopicTypeMap() {
		Map map = new HashMap();
		map.put(topicTypeDataBase, "字段搜索");
		map.put(topicTypeDataBaseFile, "文档搜索");
		return map;
	}
	
	//字段信息	
	public static String fieldStoreYes = "1";//存储
	public static String fieldStoreNo = "0";//不存储
	public static String fieldStoreCompress = "2";//压缩存储

	/**
	 * The index codes do not line up with the store codes: "0" means indexed without analysis
	 * here, but not stored in the store group.
	 */
	public static String fieldIndexUnTokenized = "0"; //索引，不分析
	public static String fieldIndexTokenized = "1"; //索引，分析
	public static String fieldIndexNo = "2"; //不索引，不分析
	
	public static String classTypeDefault = "0";//无类
	public static String classTypeSpring = "1";//Spring中类
	public static String classTypeNoSpring = "2";//非Spring中类
	
	public static String isTrue = "1";//是
	public static String isFalse = "0";//否

	//lucene分词MAP
	public static Map segmentMap = new HashMap();
	//lucene搜索主题MAP
	public static Map searchTopicMap = new HashMap();
	
	/**
	 * The keys here are names, not the numeric codes used by the other label maps.
	 */
	public static Map getTokenizerMap() {
		Map map = new HashMap();
		map.put("indexChineseWordTokenizer", "无词库");
		map.put("defaultSegmenterService", "简明汉语词库");
		return map;
	}
	
	public static Map getFieldStoreMap() {
		Map map = new HashMap();
		map.put(fieldStoreYes, "存储");
		map.put(fieldStoreNo, "不存储");
		map.put(fieldStoreCompress, "压缩存储");
		return map;
	}
	
	public static Map getFieldIndexMap() {
		Map map = new HashMap();
		map.put(fieldIndexTokenized, "索引且分析");
		map.put(fieldIndexUnTokenized, "索引不分析");
		map.put(fieldIndexNo, "不索引不分析");
		return map;
	}
	
	public static Map getClassTypeMap() {
		Map map = new HashMap();
		map.put(classTypeDefault, "nobean");
		map.put(classTypeSpring, "beanInSpring");
		map.put(classTypeNoSpring, "beanNoSpring");
		return map;
	}
	
	public static Map getTrueOrFalseMap() {
		Map map = new HashMap();
		map.put(isTrue, "是");
		map.put(isFalse, "否");
		return map;
	}
	
	/**
	 * The reference is final but the contents can change; it maps a string key to a Lucene
	 * Directory.
	 */
	public final static Map<String, Directory> keyWordMap = new HashMap();

}

/*
 * Shared constants for the relation workflow: fields added to imported tables, numeric state and
 * name-type codes, and index flags stored as strings.
 */
package com.ixderio.agsupport.base.web.relationlayer.util;

public class RelationConstants {

	/**导入过程建表加的必要字段 */
	public static String[] sdeTableNeedFields = {"ag_score", "ag_bs_match","imp_type"};
	
	/**
	 * The codes are distinct values 1 to 8; INDEXING (7) and MATCHING (8) are numbered after
	 * MATCHED (6), not next to INDEXED and MATCHED.
	 */
	public static Long RELATION_STATE_LOADED = 1l;
	public static Long RELATION_STATE_CONFIGED = 2l;
	public static Long RELATION_STATE_RELATIONED = 3l;
	public static Long RELATION_STATE_CONSTRUCTED = 4l;
	public static Long RELATION_STATE_INDEXED = 5l;
	public static Long RELATION_STATE_MATCHED = 6l;
	public static Long RELATION_STATE_INDEXING = 7l;
	public static Long RELATION_STATE_MATCHING = 8l;
	
	public static Long RELATION_NAME_TYPE_NAME = 1l;
	public static Long RELATION_NAME_TYPE_ADDRESS = 2l;

	public static String RELATION_IS_INDEX = "1";//已经创建索引的字段
	public static String RELATION_IS_NOT_INDEX = "0";//没有创建索引的字段
	
}

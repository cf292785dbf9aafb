/*
 * Holds shared constants: fixed JSON reply strings for database-type choices, the Oracle driver
 * class name, tree and role codes, relative directory paths with Windows backslashes, a sequence
 * name, default layer type values and three subsystem display names.
 */
package com.ixderio.agsupport.base.utils;

/**
 * 定义的常量
 *
 */
public class ConstantsUtil {
	/**
	 * Each is a whole reply body written with unquoted keys and single-quoted values.
	 */
	public static final String DB_TYPE_STR_JASON="{result:[{name:'Oracle'}],success:true}";
	public static final String GEO_DB_TYPE_STR_JASON="{result:[{name:'ArcSDE'}],success:true}";
	public static final String DB_DRIVER_ORACLE="oracle.jdbc.driver.OracleDriver";

    public static final String ORIGIANL_TREE_FLAG="treeOriginal";//原始树状标志
    public static final String LAYER_TREE_NODE="LayerTreeNode";//树状图层节点

    public static final String AC_ROLE_CODE_AOS_ADMIN="aosadmin";
    public static final String AC_ROLE_CODE_SUPPOR_ADMIN="supperadmin";//AGSUPPORT的管理员

	/**
	 * Unlike the final constants, these fields are mutable statics, so any code can reassign them
	 * at runtime.
	 */
	public static String AG_SUP_SRC_MAINTAIN_PATH="agsupport\\agcom\\agsupport\\DirMgt\\AgSupSrcMaintain\\SrcUpload";
	public static String AG_SUP_BACKUP_CMD_PATH="agsupport\\agcom\\agsupport\\DirMgt\\AgSupSrcMaintain\\expcmd";
	public static String AG_SUP_BACKUP_RAR_PATH="agsupport\\agcom\\agsupport\\DirMgt\\AgSupSrcMaintain\\rarexe";
	public static String SEQ_FOR_ARCSDE="SEQ_FOR_ARCSDE";
	public static String DEFAULT_LAYER_TYPE_TEXT="矢量";
	public static String DEFAULT_LAYER_TYPE_VALUE="3";
	public static final String DEFAULT_ROOT_NODE="机构";

	public static final String  AGCOM_APP_SHOW_SYS = "AGCOM-应用展示系统";
	public static final String  AGSUPPORT_APP_SHOW_SYS = "AGCOM-运维子系统";
	public static final String  AGSERVER_APP_SHOW_SYS = "AGCOM-服务子系统";
}

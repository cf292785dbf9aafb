/*
 * Shared static constants for vector layers, read directly by callers with nothing computed: the
 * default project id 0 and the name of the unclassified-layer group, layer source codes GIS and
 * MIS, a configuration key for the icon upload path, default symbol style ids, subsystem display
 * names, style, legend and logo folder paths, spatial database type codes, an SDE version string,
 * and resource-layer type codes "1" to "3".
 */
package com.ixderio.agsupport.base.utils;

public class VectorLayerConstant {
	/** 工程ID */
	public static final Long projectId = 0L;
	/** 未分类图层的名字 */
	public static final String layerProjectName = "未分类图层";

	/**
	 * 图层来源类型
	 */
	public static final String ownerByGis = "GIS";// 注册图层
	public static final String ownerByMis = "MIS";// 管理系统
	
	/** 上传图标路径名称 */
	public static final String picPath = "SYS_ICON_UPLOAD_PATH";

	/**
	 * The default style ids run 1 to 4 for point, line, polygon and label; they are boxed Long, so
	 * compare them with equals.
	 */
	public static final Long defaultPointStyleId = 1L;// 默认点符号样式id
	public static final Long defaultLineStyleId = 2L;// 默认线符号样式id
	public static final Long defaultPolygonStyleId = 3L;// 默认面符号样式id
	public static final Long defaultTaggingStyleId = 4L;// 默认标注样式id

	/** AGCOM-服务子系统 */
	public static final String subServerName = "AGCOM-服务子系统";
	/** AGCOM-应用展示系统 */
	public static final String subDisplayName = "AGCOM-应用展示系统";

	/** 默认的样式地址 */
	public static final String defaultPicPath = "resources/style";
	public static final String agsupportPicPath = "agsupport/upload/style";
	public static final String agsupportLegendPath = "agsupport/upload/legend";
	public static final String agsupportLogoPicPath = "agsupport/upload/logo";

	/** arcsde */
	public static final String arcSde = "ARCSDE";
	/** postgis */
	public static final String postgis = "POSTGIS";
	/** Sde的版本 */
	public static final String sdeVersion = "9.3";
	
	/**资源图层的类型:图层**/
	public static final String RES_LAYER_TYPE = "1";
	/**资源图层的类型:专题**/
	public static final String RES_MIS_TYPE = "2";
	/**资源图层的类型:URL**/
	public static final String RES_URL_TYPE = "3";
}

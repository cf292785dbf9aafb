/*
 * Declares no fields or methods beyond its serial version, so instances carry no data.
 */
package com.ixderio.agsupport.zzgx.serviceactmonitor.web.form;

import java.io.Serializable;

/**
 * 服务统计分类树（SimpleTreeForm&lt;StatsSortTree&gt;）的节点数据类型；节点本身的属性都在SimpleTreeForm中。
 */
public class StatsSortTree implements Serializable {

	private static final long serialVersionUID = 1L;


}

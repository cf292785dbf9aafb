/*
 * Declares an empty serializable type with no fields or methods of its own.
 */
package com.ixderio.agserver.onlineservice.web.form;

import java.io.Serializable;

/**
 * 服务统计分类树（SimpleTreeForm&lt;AgStatsSortTree&gt;）的节点数据类型；节点本身的属性都在SimpleTreeForm中。
 */
public class AgStatsSortTree implements Serializable {

	private static final long serialVersionUID = 1L;


}

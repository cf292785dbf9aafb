/*
 * Plain serializable value bean naming one OGC service type by its code name, Chinese name and
 * description; it does no checking, and all three fields start as null.
 */
package com.ixderio.agsupport.zzgx.servicemanage.domain;

import java.io.Serializable;

/**
 * OGC服务类型（名称、中文名称、说明），见ServiceUtil.initializaOGCTypeList
 */
public class OGCType implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable across rebuilds that leave the
	 * fields unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** 服务类型名称（WMS、WFS...） */
	private String name;
	/** 中文名称 */
	private String chineseName;
	/** 服务类型说明 */
	private String desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}

/*
 * Adds to the common tree-node bean the key, display name and kind of the object behind a node.
 * All three are unchecked Strings that start as null, and the class has no logic beyond its
 * accessors.
 */
package com.ixderio.agsupport.zzgx.servicedir.web.form;


/**
 * 服务目录树的节点：节点对应的对象（服务类型、机构、服务）的键、名称与类型。
 */
public class ServiceDirTreeForm extends ServiceTreeForm {

	/** 节点对应对象的键（服务类型名、机构ID或服务ID） */
	private String pkid;
	/** 节点对应对象的名称 */
	private String pkName;
	/** 节点类型，展开时据此查询下级 */
	private String type;

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getPkName() {
		return pkName;
	}

	public void setPkName(String pkName) {
		this.pkName = pkName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}

/*
 * Bean for one map label: a String id, a name, its content, a geometry as WKT text, a state, and
 * the owning user.
 */
package com.ixderio.agsupport.base.web.label.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 标注表单
 */
public class AgSupLabelForm extends BaseForm {

	/**
	 * The id is a String, unlike the Long ids of most other forms here.
	 */
	private String id;// 主键
	private String name;// 名称
	private String context;// 内容
	/**
	 * The geometry stays a WKT String here; this class never parses or validates it.
	 */
	private String geometrytext;// 几何(WKT)
	private String state;// 状态
	private String userId;// 用户

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getGeometrytext() {
		return geometrytext;
	}

	public void setGeometrytext(String geometrytext) {
		this.geometrytext = geometrytext;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

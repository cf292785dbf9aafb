/*
 * Mutable form bean extending BaseForm that carries an id, two Long scores, a bridge-field string
 * and an srid string through getter/setter pairs with no validation or conversion.
 */
package com.ixderio.agsupport.locate.web.form;

import com.ixderio.ads.fw.common.form.BaseForm;

public class RelationIndexForm extends BaseForm {

	// 空间关系索引定义表.id
	private Long id;

	// 可用性得分
	private Long availScore;

	// 测试显示得分
	private Long showScore;

	// 字段名
	private String bridgeFields;

	/**
	 * Kept as a String, unlike the Long fields above, and stored exactly as set.
	 */
	private String srid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAvailScore() {
		return availScore;
	}

	public void setAvailScore(Long availScore) {
		this.availScore = availScore;
	}

	public Long getShowScore() {
		return showScore;
	}

	public void setShowScore(Long showScore) {
		this.showScore = showScore;
	}

	public String getBridgeFields() {
		return bridgeFields;
	}

	public void setBridgeFields(String bridgeFields) {
		this.bridgeFields = bridgeFields;
	}

	public String getSrid() {
		return srid;
	}

	public void setSrid(String srid) {
		this.srid = srid;
	}

}

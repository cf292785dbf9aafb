/*
 * Holds a map-correction report as a BaseForm bean: title, contact, content, position, status,
 * remark, handling opinion and an attached-image address. Every field is a String except the Long
 * id. All start null, and nothing is validated or derived.
 */
package com.ixderio.agsupport.base.web.MapCorrect.form;

import com.ixderio.ads.fw.common.form.BaseForm;

/**
 * 地图纠错表单
 */
public class MapCorrectForm extends BaseForm {

	private Long id;// 主键
	private String title;// 标题
	private String contact;// 联系方式
	private String content;// 纠错内容
	private String position;// 位置
	/**
	 * status is free text. The class enforces no set of allowed values.
	 */
	private String status;// 处理状态
	private String remark;// 备注
	private String opinion;// 处理意见
	/**
	 * url is stored exactly as given, with no format check here.
	 */
	private String url;// 附图地址

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

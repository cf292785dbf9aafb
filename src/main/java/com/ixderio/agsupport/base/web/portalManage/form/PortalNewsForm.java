/*
 * Plain bean for one portal news item, whose getters and setters only copy field references.
 */
package com.ixderio.agsupport.base.web.portalManage.form;

import com.ixderio.ads.fw.common.form.BaseForm;
import java.util.Date;

/**
 * 门户新闻表单：标题、作者、内容、发布时间、新闻类型和图片地址。
 */
public class PortalNewsForm extends BaseForm {

	/** 主键 */
	private Long id;
	/** 标题 */
	private String title;
	/** 作者 */
	private String author;
	/** 内容 */
	private String content;
	/** 发布时间 */
	private Date submitTime;
	/** 新闻类型 */
	private String newsType;
	/** 图片地址 */
	private String imageUrl;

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

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	/**
	 * content is held as one String, with no length limit or escaping applied here.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public Date getSubmitTime() {
		return submitTime;
	}

	/**
	 * setSubmitTime keeps the Date object passed in, so later changes to that object show through
	 * getSubmitTime. Nothing sets a default time.
	 */
	public void setSubmitTime(Date submitTime) {
		this.submitTime = submitTime;
	}

	public String getNewsType() {
		return newsType;
	}

	/**
	 * newsType is a free String, and the allowed kinds of news are not defined in this class.
	 */
	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}

/*
 * Holds one metadata record from a catalogue service query result, with the identifier, title,
 * type, keywords, abstract, date and publisher all kept as strings and no parsing or validation
 * applied.
 */
package com.ixderio.agsupport.base.web.dirservice.form;

/**
 * 目录服务(CSW)查询结果中的一条元数据记录
 */
public class AgSupDirserviceRecordItemForm {

	private String id;// 元数据标识
	private String title;// 标题
	private String type;// 类型
	private String subject;// 关键字
	private String summary;// 摘要
	private String date;// 日期
	private String publisher;// 发布单位

	/**
	 * The identifier is a string, not a number, so it is passed as received.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * The date is stored as text as received, not parsed, so it compares as a string.
	 */
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
}

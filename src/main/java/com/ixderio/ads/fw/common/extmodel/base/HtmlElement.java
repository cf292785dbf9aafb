/*
 * Adds a title and raw HTML content to the basic element properties; both are stored as given with
 * no processing.
 */
package com.ixderio.ads.fw.common.extmodel.base;

/**
 * 带Html内容的Ext组件，如Accordion面板：标题与Html内容.
 */
@SuppressWarnings("serial")
public class HtmlElement extends ExtElement {

	/** 标题 */
	protected String title;

	/** Html内容 */
	protected String html;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}
}

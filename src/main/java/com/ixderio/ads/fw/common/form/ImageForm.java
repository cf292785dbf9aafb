/*
 * Value object for one image entry: file name, shortened display name, access address and display
 * size. All four are independent strings with no derivation between them, and size is kept as
 * text.
 */
package com.ixderio.ads.fw.common.form;

/**
 * 图片表单.
 * 
 * 用于前台图片选择列表：图片名称、缩略名称、访问地址及显示尺寸。
 */
@SuppressWarnings("serial")
public class ImageForm extends BaseForm {

	/** 图片文件名 */
	private String name;

	/** 缩略显示的名称 */
	private String shortName;

	/** 图片访问地址 */
	private String url;

	/** 显示尺寸 */
	private String size;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}
}
